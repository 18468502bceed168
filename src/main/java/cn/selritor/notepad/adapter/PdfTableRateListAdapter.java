/*
 * Renders a flat list of rating rows in four layouts chosen by item type 1 to 4: a named indicator
 * row, a plain numbered row, a row with a fixed explanatory tip, and a row that nests its own list
 * of area entries. convert first builds a dash-joined number code from the bean's first, second,
 * third and area numbers. It then switches on the holder's view type to bind the text, the checked
 * state and the background. Types 1, 3 and 4 open an attached bubble popup from the image view and
 * pass row taps to OnItemCheckedCallback; type 2 sets no click listeners here.
 */
package cn.selritor.notepad.adapter;

import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.PdfTableRateList;
import cn.selritor.notepad.widget.pop.SimpleXPopupCallback;
import cn.selritor.notepad.widget.pop.TipHorizontalBubbleAttachPopup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.util.List;

public class PdfTableRateListAdapter extends BaseMultiItemQuickAdapter<PdfTableRateList.PdfTableRateBean, BaseViewHolder> {

    /**
     * Receives row taps from type 1, 3 and 4 rows; it may be null, in which case taps do nothing.
     */
    private final OnItemCheckedCallback callback;

    /**
     * Maps each view type to its layout; a bean's item type must be one of 1 to 4, the values the
     * switch in convert handles.
     */
    public PdfTableRateListAdapter(List<PdfTableRateList.PdfTableRateBean> data, OnItemCheckedCallback callback) {
        super(data);
        addItemType(1, R.layout.item_text_simple_rate_item_indicator);
        addItemType(2, R.layout.item_text_simple_rate_item);
        addItemType(3, R.layout.item_text_simple_rate_item_normal_relate);
        addItemType(4, R.layout.item_text_simple_rate_item_area_relate);
        this.callback = callback;
    }

    @Override
    protected void convert(BaseViewHolder holder, PdfTableRateList.PdfTableRateBean bean) {

        // The code always starts with the first number, then adds each nonzero later number after
        // a dash, so 2, 0, 3, 1 gives "2-3-1" and 5, 0, 0, 0 gives "5"; a zero in the middle is
        // dropped rather than kept as a gap.
        StringBuilder builder = new StringBuilder();
        builder.append(bean.getFirstNumber());

        if (bean.getSecondNumber() != 0) {
            builder.append("-");
            builder.append(bean.getSecondNumber());
        }

        if (bean.getThirdNumber() != 0) {
            builder.append("-");
            builder.append(bean.getThirdNumber());
        }

        if (bean.getAreaNumber() != 0) {
            builder.append("-");
            builder.append(bean.getAreaNumber());
        }

        switch (holder.getItemViewType()) {

            // The indicator row shows only the name, without the number code, and hides the tip
            // image when the current level is 3.
            case 1:
                holder
                        .setText(R.id.text, bean.getName())
                        .setChecked(R.id.text, bean.isChecked())
                        .setBackgroundColor(R.id.ll, bean.isChecked() ? Color.parseColor("#f2f2f2") : Color.TRANSPARENT);
                holder.setVisible(R.id.img, bean.getCurrentLevel() != 3);
                holder.getView(R.id.img).setOnClickListener(v -> {
                    // Marks the icon selected while the bubble is open; the dismiss callback
                    // clears it, so the icon tracks the popup state.
                    v.setSelected(true);
                    new XPopup.Builder(mContext)
                            .atView(v)
                            .isViewMode(true)
                            .hasNavigationBar(false)
                            .hasShadowBg(false)
                            .setPopupCallback(new SimpleXPopupCallback() {
                                @Override
                                public void onDismiss(BasePopupView popupView) {
                                    super.onDismiss(popupView);
                                    v.setSelected(false);
                                }
                            })
                            .asCustom(new TipHorizontalBubbleAttachPopup(mContext, bean.getTip()))
                            .show();
                });
                // The listener is set again on each bind, so a recycled holder reports the bean it
                // currently shows.
                holder.itemView.setOnClickListener(view -> {
                    if (callback != null) callback.onItem(bean);
                });
                break;

            // Plain row: name plus number code and the checked state only, with no background
            // highlight and no listeners set here.
            case 2:
                holder
                        .setText(R.id.text, bean.getName() + builder)
                        .setChecked(R.id.text, bean.isChecked());
                break;

            case 3:
                holder
                        .setText(R.id.text, bean.getName() + builder)
                        .setChecked(R.id.text, bean.isChecked())
                        .setBackgroundColor(R.id.ll, bean.isChecked() ? Color.parseColor("#f2f2f2") : Color.TRANSPARENT);
                // Same popup setup as type 1, but with a fixed tip text instead of the bean's own
                // tip.
                holder.getView(R.id.img).setOnClickListener(v -> {
                    v.setSelected(true);
                    new XPopup.Builder(mContext)
                            .atView(v)
                            .isViewMode(true)
                            .hasNavigationBar(false)
                            .hasShadowBg(false)
                            .setPopupCallback(new SimpleXPopupCallback() {
                                @Override
                                public void onDismiss(BasePopupView popupView) {
                                    super.onDismiss(popupView);
                                    v.setSelected(false);
                                }
                            })
                            .asCustom(new TipHorizontalBubbleAttachPopup(mContext, "指二级指标下的考核内容"))
                            .show();
                });
                holder.itemView.setOnClickListener(view -> {
                    if (callback != null) callback.onItem(bean);
                });
                break;

            case 4:
                holder
                        .setText(R.id.text, bean.getName() + builder)
                        .setChecked(R.id.text, bean.isChecked())
                        .setBackgroundColor(R.id.ll, bean.isChecked() ? Color.parseColor("#f2f2f2") : Color.TRANSPARENT);
                ((RecyclerView) holder.getView(R.id.recyclerView))
                        .setAdapter(new PdfTableRateAreaAdapter(bean.getData()));
                holder.getView(R.id.img).setOnClickListener(v -> {
                    v.setSelected(true);
                    new XPopup.Builder(mContext)
                            .atView(v)
                            .isViewMode(true)
                            .hasNavigationBar(false)
                            .hasShadowBg(false)
                            .setPopupCallback(new SimpleXPopupCallback() {
                                @Override
                                public void onDismiss(BasePopupView popupView) {
                                    super.onDismiss(popupView);
                                    v.setSelected(false);
                                }
                            })
                            .asCustom(new TipHorizontalBubbleAttachPopup(mContext, "评价指标对应的打分区域"))
                            .show();
                });
                holder.itemView.setOnClickListener(view -> {
                    if (callback != null) callback.onItem(bean);
                });
                break;
        }
    }

    /**
     * Called with the bound bean when a type 1, 3 or 4 row is tapped.
     */
    public interface OnItemCheckedCallback {
        void onItem(PdfTableRateList.PdfTableRateBean bean);
    }
}
