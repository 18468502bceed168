/*
 * Shows page titles with at most one highlighted row, which gets blue text and a visible
 * indicator. setSelectPosition moves the highlight and rebinds the list. Entries equal to
 * GlobalNoteBook.NO_PAGE are not registered for clicks.
 */
package cn.selritor.notepad.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.selritor.notepad.R;
import cn.selritor.notepad.global.GlobalNoteBook;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PageMenuAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private final int colorBlue;
    private final int colorGray;
    /**
     * -1 matches no layout position, so nothing is highlighted at first.
     */
    private int selectPosition = -1;

    public PageMenuAdapter(Context mContext, List<String> data) {
        super(R.layout.item_page_menu, data);

        // Colours are resolved once here rather than on each bind.
        colorBlue = ContextCompat.getColor(mContext, R.color.color_668cff);
        colorGray = ContextCompat.getColor(mContext, R.color.color_212121);
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Both the old and the new selected rows change, so the whole list is rebound.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Compared with layout position, e.g. selectPosition 2 highlights the third row.
        boolean isSelect = helper.getLayoutPosition() == selectPosition;
        TextView tvTitle = helper.getView(R.id.tv_item_page_menu);
        tvTitle.setText(item);
        tvTitle.setTextColor(isSelect ? colorBlue : colorGray);
        helper.setVisible(R.id.view_item_page_menu, isSelect);

        // The NO_PAGE entry never registers a child click, so it cannot be chosen.
        if (!GlobalNoteBook.NO_PAGE.equals(item))
            helper.addOnClickListener(R.id.tv_item_page_menu);
    }

}
