/*
 * Single-choice list of strings: the row at selectPosition gets a highlight background and text
 * color, and every other row gets the default pair. Row taps go to OnItemClickListner with the
 * bound position and text. The adapter never changes selectPosition itself; the host sets it and
 * refreshes the list.
 */
package cn.selritor.notepad.adapter;

import android.view.View;

import cn.selritor.notepad.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SelectAadapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * -1 means no row is highlighted, since layout positions start at 0.
     */
    private int selectPosition = -1;
    private OnItemClickListner listner;

    public SelectAadapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        // The position is captured at bind time, and the click listener reports this captured
        // value.
        final int position = helper.getLayoutPosition();
        helper.setText(R.id.tv_select_dialog_item_content, item);
        if (position == selectPosition) {
            helper.setBackgroundColor(R.id.ll_item_collect, mContext.getResources().getColor(R.color.color_e4e4e7));
            helper.setTextColor(R.id.tv_select_dialog_item_content, mContext.getResources().getColor(R.color.color_136cf2));
        } else {
            helper.setBackgroundColor(R.id.ll_item_collect, mContext.getResources().getColor(R.color.white));
            helper.setTextColor(R.id.tv_select_dialog_item_content, mContext.getResources().getColor(R.color.color_212121));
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
     * Swaps mData directly without notifying, so the host must trigger a refresh itself.
     */
    public void setDatas(List<String> datas) {
        mData =datas;
    }
    public void setOnItemClickListner(OnItemClickListner listner) {
        this.listner = listner;
    }

    public interface OnItemClickListner {
        void onItemClicked(int position, String title);
    }
}
