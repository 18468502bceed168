/*
 * Binds a read-only result list in which each row shows a page's index through the copy-item
 * format and a success or failure label, chosen by whether the page's isMatcher flag is set.
 */
package cn.selritor.notepad.adapter;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.PdfPageBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PdfPageResultAdapter extends BaseQuickAdapter<PdfPageBean, BaseViewHolder> {
    public PdfPageResultAdapter(List<PdfPageBean> data) {
        super(R.layout.item_pdf_page_result, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PdfPageBean item) {
        helper.setText(R.id.tv, String.format(mContext.getResources().getString(R.string.table_operate_copy_item), item.getIndex()))
                .setText(R.id.tv2, item.isMatcher() ? R.string.table_operate_result_success : R.string.table_operate_result_failed);
    }
}
