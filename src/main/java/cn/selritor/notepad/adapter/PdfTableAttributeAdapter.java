/*
 * Binds a two-level expandable list of table attributes, with section headers of type 0 and
 * attribute rows of type 1. Tapping a header collapses or expands its section, optionally keeping
 * only one open. Tapping an attribute row only reports its adapter position to the
 * OnCheckedCallback, and payload 0 repaints a row's checked look from its bean. The info icon
 * opens a tip bubble anchored to it.
 */
package cn.selritor.notepad.adapter;

import android.graphics.Color;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.PdfTableAttributeBean;
import cn.selritor.notepad.bean.PdfTableAttributeSectionBean;
import cn.selritor.notepad.widget.CheckableTextView;
import cn.selritor.notepad.widget.pop.SimpleXPopupCallback;
import cn.selritor.notepad.widget.pop.TipHorizontalBubbleAttachPopup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.util.List;

public class PdfTableAttributeAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private OnCheckedCallback callback;
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    /**
     * When true, opening a section first collapses the expanded ones; false by default.
     */
    private boolean isOnlyExpandOne = false;

    public PdfTableAttributeAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_text_simple_head);
        addItemType(TYPE_LEVEL_1, R.layout.item_text_simple);
    }

    @Override
    protected void convertPayloads(BaseViewHolder helper, MultiItemEntity item, List<Object> payloads) {
        super.convertPayloads(helper, item, payloads);
        if (payloads.isEmpty()) {
            return;
        }
        for (int i : (List<Integer>) (List) payloads) {
            // Payload 0 only restyles attribute rows, and headers ignore it. The highlight and
            // checkmark come straight from bean.isChecked(), so the bean must be updated before
            // notifying.
            if (i == 0 && helper.getItemViewType() == TYPE_LEVEL_1) {
                PdfTableAttributeBean bean = (PdfTableAttributeBean) item;
                helper.setBackgroundColor(R.id.ll, bean.isChecked() ? Color.parseColor("#f2f2f2") : Color.TRANSPARENT);
                CheckableTextView textView = helper.getView(R.id.text);
                textView.setChecked(bean.isChecked());
            }
        }
    }

    @Override
    protected void convert(final BaseViewHolder holder, final MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                PdfTableAttributeSectionBean sectionBean = (PdfTableAttributeSectionBean) item;
                holder.setText(R.id.text, sectionBean.title);
                CheckableTextView textView = holder.getView(R.id.text);
                // The header shows as checked while its section is expanded.
                textView.setChecked(sectionBean.isExpanded());
                holder.itemView.setOnClickListener(v -> {
                    // Position is read at click time, not bind time, because expanding and
                    // collapsing shift rows after binding.
                    int pos = holder.getAdapterPosition();
                    if (sectionBean.isExpanded()) {
                        collapse(pos);
                    } else {
                        if (isOnlyExpandOne) {
                            // collapse every other section before expanding this one
                            IExpandable expandable = (IExpandable) getData().get(pos);
                            for (int i = getHeaderLayoutCount(); i < getData().size(); i++) {
                                IExpandable iExpandable = (IExpandable) getData().get(i);
                                if (iExpandable.isExpanded()) {
                                    collapse(i);
                                }
                            }
                            // Finds the section's new index after the collapses. For example, if
                            // section A at 0 had three open children and section B was tapped at
                            // 4, B is at 1 once A closes, and that index plus the header count is
                            // expanded.
                            expand(getData().indexOf(expandable) + getHeaderLayoutCount());
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                PdfTableAttributeBean bean = (PdfTableAttributeBean) item;
                CheckableTextView view = holder.getView(R.id.text);
                view.setText(bean.getName());
                view.setChecked(bean.isChecked());
                holder.setBackgroundColor(R.id.ll, bean.isChecked() ? Color.parseColor("#f2f2f2") : Color.TRANSPARENT);
                holder.getView(R.id.img).setOnClickListener(v -> {
                    // The icon stays selected while the tip bubble is open, and the dismiss
                    // callback clears it.
                    v.setSelected(true);
                    new XPopup.Builder(mContext)
                            .atView(v)
                            .isViewMode(true)
                            .hasNavigationBar(false)
                            .hasShadowBg(false)
                            .setPopupCallback(new SimpleXPopupCallback(){
                                @Override
                                public void onDismiss(BasePopupView popupView) {
                                    super.onDismiss(popupView);
                                    v.setSelected(false);
                                }
                            })
                            .asCustom(new TipHorizontalBubbleAttachPopup(mContext, bean.getTip()))
                            .show();
                });
                // Rows only report their position; this adapter never changes the checked state
                // itself.
                holder.itemView.setOnClickListener(v -> {
                    int pos = holder.getAdapterPosition();
                    if (callback != null) {
                        callback.onPosition(pos);
                    }
                });
                break;
        }
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public PdfTableAttributeAdapter setOnCheckedCallback(OnCheckedCallback callback) {
        this.callback = callback;
        return this;
    }

    public interface OnCheckedCallback {
        void onPosition(int position);
    }

    public boolean isOnlyExpandOne() {
        return isOnlyExpandOne;
    }

    public void setOnlyExpandOne(boolean onlyExpandOne) {
        isOnlyExpandOne = onlyExpandOne;
    }
}
