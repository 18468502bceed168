/*
 * Binds one editable row per page group, showing its type, keyword, tag, ordinal name and member
 * pages. The type and keyword popups write the chosen value into the row's views and straight into
 * the bound PdfPageGroupBean, so the data stays current without a notify. The unbind button is
 * left to the host through the adapter's child-click listener.
 */
package cn.selritor.notepad.adapter;

import android.widget.TextView;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.PdfPageGroupBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;

import java.util.List;

public class PdfPageGroupAdapter extends BaseQuickAdapter<PdfPageGroupBean, BaseViewHolder> {
    public PdfPageGroupAdapter(List<PdfPageGroupBean> data) {
        super(R.layout.item_pdf_page_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PdfPageGroupBean item) {
        StringBuilder builder = new StringBuilder();
        // The first member uses the item1 format and each later one the item2 format, so members 3
        // and 5 become item1(3) followed by item2(5).
        for (int i = 0; i < item.getMember().size(); i++) {
            if (i == 0) {
                builder.append(String.format(mContext.getString(R.string.table_operate_copy_item1), item.getMember().get(i)));
            } else {
                builder.append(String.format(mContext.getString(R.string.table_operate_copy_item2), item.getMember().get(i)));
            }
        }
        // The name uses position plus one, so the first row is numbered 1.
        helper.setText(R.id.type, String.format(mContext.getString(R.string.table_operate_group_type), item.getType()))
                .setText(R.id.keyword, item.getKeyword())
                .setText(R.id.tag, String.valueOf(item.getTag()))
                .setText(R.id.name, String.format(mContext.getString(R.string.table_operate_group_name), helper.getLayoutPosition() + 1))
                .setText(R.id.pages, builder);
        helper.getView(R.id.type).setOnClickListener(view -> new XPopup.Builder(mContext)
                .hasNavigationBar(false)
                .isViewMode(true)
                .atView(view)
                .asAttachList(mContext.getResources().getStringArray(R.array.operateType), new int[0], (position, text) -> {
                    ((TextView) view).setText(String.format(mContext.getString(R.string.table_operate_group_type), text));
                    // Choosing a type also overwrites the group's name with the same text.
                    item.setType(text);
                    item.setName(text);
                }).show());
        helper.getView(R.id.add).setOnClickListener(view -> new XPopup.Builder(mContext)
                .hasNavigationBar(false)
                .isViewMode(true)
                .popupWidth(mContext.getResources().getDimensionPixelSize(R.dimen.sw_300dp))
                .asInputConfirm(mContext.getString(R.string.table_operate_keyword), null, item.getKeyword(), mContext.getString(R.string.table_operate_keyword_hint),
                        text -> {
                            helper.setText(R.id.keyword, text);
                            item.setKeyword(text);
                        }, null, R.layout._xpopup_center_impl_confirm_override).show());
        // Registered as a child click so the host's item-child listener handles unbinding.
        helper.addOnClickListener(R.id.unbind);
    }
}
