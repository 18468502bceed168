/*
 * Shows each rate area as its name followed by a dash-joined number, plus a line giving its
 * method, with the value added only for methods other than the digit and char methods.
 */
package cn.selritor.notepad.adapter;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.PdfTableRateList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Arrays;
import java.util.List;

public class PdfTableRateAreaAdapter extends BaseQuickAdapter<PdfTableRateList.PdfTableRateBean, BaseViewHolder> {
    public PdfTableRateAreaAdapter(List<PdfTableRateList.PdfTableRateBean> data) {
        super(R.layout.item_text_simple_rate_item_area, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PdfTableRateList.PdfTableRateBean item) {
        StringBuilder number = new StringBuilder();
        number.append(item.getFirstNumber());
        // Only the first number always appears, and later parts appear only when nonzero, so 2, 0,
        // 4, 0 gives 2-4.
        if (item.getSecondNumber() != 0) {
            number.append("-").append(item.getSecondNumber());
        }
        if (item.getThirdNumber() != 0) {
            number.append("-").append(item.getThirdNumber());
        }
        if (item.getAreaNumber() != 0) {
            number.append("-").append(item.getAreaNumber());
        }
        // Name and number are joined with no separator, so name A with number 2-4 shows A2-4.
        helper.setText(R.id.text, item.getName() + number)
                .setText(R.id.methodValue, Arrays.asList(mContext.getResources().getString(R.string.rate_area_method_digit), mContext.getResources().getString(R.string.rate_area_method_char))
                        .contains(item.getMethod()) ? String.format(mContext.getString(R.string.rate_area_method_only), item.getMethod())
                        : String.format(mContext.getString(R.string.rate_area_method_and_value), item.getMethod(), item.getValue()));
    }
}
