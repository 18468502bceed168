/*
 * Single-choice list of country codes: each row shows a name, a second name in parentheses and the
 * dialing number after a plus, with a check image only on the row at selectPosition. Row taps go
 * to OnItemClickListner with the position and the bean. The host sets selectPosition and refreshes
 * the list.
 */
package cn.selritor.notepad.adapter;

import android.view.View;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.CoutryCodeBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectCountryAadapter extends BaseQuickAdapter<CoutryCodeBean, BaseViewHolder> {

    private int selectPosition = -1;
    private OnItemClickListner listner;

    public SelectCountryAadapter(int layoutResId, List<CoutryCodeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CoutryCodeBean item) {
        final int position = helper.getLayoutPosition();
        // For example, cnm "A", nm "B" and num 86 give "A(B) +86".
        helper.setText(R.id.tv_select_dialog_item_content, item.getCnm() + "(" + item.getNm() + ") +" + item.getNum());
        // -1, the initial selectPosition, matches no row, so no check image shows until the host
        // sets a position.
        if (position == selectPosition) {
            helper.setVisible(R.id.iv_select_dialog_item_checked, true);
        } else {
            helper.setVisible(R.id.iv_select_dialog_item_checked, false);
        }

        helper.setOnClickListener(R.id.ll_item_collect, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listner) {
                    listner.onItemClicked(position, item);
                }
            }
        });

    }

    public void setSelectPosition(int pos) {
        selectPosition = pos;
    }


    /**
     * Replaces mData without notifying, so the host must refresh the list itself.
     */
    public void setDatas(List<CoutryCodeBean> datas) {
        mData = datas;
    }

    public void setOnItemClickListner(OnItemClickListner listner) {
        this.listner = listner;
    }

    public interface OnItemClickListner {
        void onItemClicked(int position, CoutryCodeBean item);
    }
}
