/*
 * Binds a grid of rendered PDF page thumbnails, each with the page bitmap, a position label, an
 * optional group title and colored border, and a selection checkbox. The four mode flags are
 * shared by every row. Each mode setter switches the adapter into one edit variant, or resetMode
 * leaves all of them, and then notifies the whole range with payload 0. That payload makes
 * convertPayloads repaint labels, borders and checkboxes without rebinding the bitmap, which only
 * convert sets.
 */
package cn.selritor.notepad.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.PdfPageBean;
import cn.selritor.notepad.widget.FixedImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PdfPageAdapter extends BaseQuickAdapter<PdfPageBean, BaseViewHolder> {
    /**
     * True in all three edit variants and false only after resetMode; it decides whether
     * checkboxes show. The other three flags are mutually exclusive, since each setter clears the
     * rest.
     */
    private boolean isEditMode;
    private boolean isCopyMode;
    private boolean isCreateGroupMode;
    private boolean isGroupCopyMode;

    public PdfPageAdapter(List<PdfPageBean> data) {
        super(R.layout.item_pdf_page, data);
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    public boolean isCopyMode() {
        return isCopyMode;
    }

    public boolean isCreateGroupMode() {
        return isCreateGroupMode;
    }

    public boolean isGroupCopyMode() {
        return isGroupCopyMode;
    }

    public void setCopyMode() {
        isEditMode = true;
        isCopyMode = true;
        isCreateGroupMode = false;
        isGroupCopyMode = false;
        // Payload 0 over positions 0 to getItemCount() sends every row through convertPayloads
        // instead of a full convert.
        notifyItemRangeChanged(0, getItemCount(), 0);
    }

    public void setCreateGroupMode() {
        isEditMode = true;
        isCopyMode = false;
        isCreateGroupMode = true;
        isGroupCopyMode = false;
        notifyItemRangeChanged(0, getItemCount(), 0);
    }

    public void setGroupCopyMode() {
        isEditMode = true;
        isCopyMode = false;
        isCreateGroupMode = false;
        isGroupCopyMode = true;
        notifyItemRangeChanged(0, getItemCount(), 0);
    }

    public void resetMode() {
        isEditMode = false;
        isCopyMode = false;
        isCreateGroupMode = false;
        isGroupCopyMode = false;
        notifyItemRangeChanged(0, getItemCount(), 0);
    }

    @Override
    protected void convertPayloads(BaseViewHolder helper, PdfPageBean item, List<Object> payloads) {
        super.convertPayloads(helper, item, payloads);
        if (payloads.isEmpty()) {
            return;
        }
        // Payloads are integers: 0 repaints label, title, border and checkbox, 1 only the border,
        // 2 only the checkbox, and other values do nothing. Every payload in the list is applied
        // in turn.
        for (int i : (List<Integer>) (List) payloads) {
            // Whether the page belongs to an attribute relation, judged against the whole data
            // list and the page's parent index; it decides the border below.
            boolean isRelated = item.isRelatedAttribute(getData(), item.getParentIndex());
            if (i == 0) {
                // The label is checked for group members or highlighted pages, while the title and
                // row background appear only when a group member is also highlighted.
                // Color.parseColor throws on a malformed string, so getColor must hold a parseable
                // color whenever isRelatedGroup is true.
                helper.setChecked(R.id.text, item.isRelatedGroup() || item.isHighLight())
                        .setVisible(R.id.title, item.isRelatedGroup() && item.isHighLight())
                        .setText(R.id.title, item.getGroupName())
                        .setBackgroundColor(R.id.text, item.isRelatedGroup() ? Color.parseColor(item.getColor()) : Color.TRANSPARENT)
                        .setBackgroundColor(R.id.ll, item.isRelatedGroup() && item.isHighLight() ? Color.parseColor(item.getColor()) : Color.TRANSPARENT);
                View shapeView = helper.getView(R.id.shape);
                if (isRelated) {
                    // The stroke drawable is set first so the background is a GradientDrawable the
                    // cast can restyle; the stroke uses the group color for group members and a
                    // fixed color otherwise, at the sw_3dp width.
                    shapeView.setBackgroundResource(R.drawable.shape_stroke_gray);
                    GradientDrawable drawable = (GradientDrawable) shapeView.getBackground();
                    int width = mContext.getResources().getDimensionPixelSize(R.dimen.sw_3dp);
                    drawable.setStroke(width, Color.parseColor(item.isRelatedGroup() ? item.getColor() : "#bfbfbf"));
                } else {
                    // A transparent background removes any border left on a recycled view.
                    shapeView.setBackgroundResource(R.color.transparent);
                }

                if (isEditMode) {
                    // In edit mode the box hides for pages flagged to ignore and locks for group
                    // members or disabled pages. Group members also show as checked, so a grouped
                    // page cannot be unticked here.
                    helper.setVisible(R.id.checkbox, !item.isIgnoreStatus())
                            .setEnabled(R.id.checkbox, !item.isRelatedGroup() && item.isEnable())
                            .setChecked(R.id.checkbox, item.isChecked() || item.isRelatedGroup());
                } else {
                    // Outside edit mode all three states are cleared so a recycled row never keeps
                    // a stale tick.
                    helper.setVisible(R.id.checkbox, false)
                            .setEnabled(R.id.checkbox, false)
                            .setChecked(R.id.checkbox, false);
                }

            } else if (i == 1) {
                View shapeView = helper.getView(R.id.shape);
                if (isRelated) {
                    shapeView.setBackgroundResource(R.drawable.shape_stroke_gray);
                    GradientDrawable drawable = (GradientDrawable) shapeView.getBackground();
                    int width = mContext.getResources().getDimensionPixelSize(R.dimen.sw_3dp);
                    drawable.setStroke(width, Color.parseColor(item.isRelatedGroup() ? item.getColor() : "#bfbfbf"));
                } else {
                    shapeView.setBackgroundResource(R.color.transparent);
                }
            } else if (i == 2) {
                if (isEditMode) {
                    helper.setVisible(R.id.checkbox, !item.isIgnoreStatus())
                            .setEnabled(R.id.checkbox, !item.isRelatedGroup() && item.isEnable())
                            .setChecked(R.id.checkbox, item.isChecked() || item.isRelatedGroup());
                } else {
                    helper.setVisible(R.id.checkbox, false)
                            .setEnabled(R.id.checkbox, false)
                            .setChecked(R.id.checkbox, false);
                }
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, PdfPageBean item) {
        FixedImageView img = helper.getView(R.id.img);
        // The height-to-width ratio lets FixedImageView size itself to the page; a 1000 by 1414
        // pixel bitmap gives 1.414.
        img.setRatio(item.getBitmap().getHeight() * 1f / item.getBitmap().getWidth());
        img.setImageBitmap(item.getBitmap());
        boolean isRelated = item.isRelatedAttribute(getData(), item.getParentIndex());

        // Position 0 gets a fixed text label, and each later row shows its layout position, so the
        // row at position 3 reads 3.
        helper.setText(R.id.text, helper.getLayoutPosition() == 0 ? "封面" : String.valueOf(helper.getLayoutPosition()))
                .setChecked(R.id.text, item.isRelatedGroup() || item.isHighLight())
                .setBackgroundColor(R.id.text, item.isRelatedGroup() ? Color.parseColor(item.getColor()) : Color.TRANSPARENT)
                .setVisible(R.id.title, item.isRelatedGroup() && item.isHighLight())
                .setText(R.id.title, item.getGroupName())
                .setBackgroundColor(R.id.ll, item.isRelatedGroup() && item.isHighLight() ? Color.parseColor(item.getColor()) : Color.TRANSPARENT);
        // This border and checkbox logic matches the payload 0 path, so both must change together.
        View shapeView = helper.getView(R.id.shape);
        if (isRelated) {
            shapeView.setBackgroundResource(R.drawable.shape_stroke_gray);
            GradientDrawable drawable = (GradientDrawable) shapeView.getBackground();
            int width = mContext.getResources().getDimensionPixelSize(R.dimen.sw_3dp);
            drawable.setStroke(width, Color.parseColor(item.isRelatedGroup() ? item.getColor() : "#bfbfbf"));
        } else {
            shapeView.setBackgroundResource(R.color.transparent);
        }

        if (isEditMode) {
            helper.setVisible(R.id.checkbox, !item.isIgnoreStatus())
                    .setEnabled(R.id.checkbox, !item.isRelatedGroup() && item.isEnable())
                    .setChecked(R.id.checkbox, item.isChecked() || item.isRelatedGroup());
        } else {
            helper.setVisible(R.id.checkbox, false)
                    .setEnabled(R.id.checkbox, false)
                    .setChecked(R.id.checkbox, false);
        }
    }
}
