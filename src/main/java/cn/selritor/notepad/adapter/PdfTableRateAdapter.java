/*
 * Binds an expandable list of rate sections. Each type 0 header has a title and a delete button,
 * toggles its section on tap, and looks checked while expanded. Type 1 children each hold a
 * PdfTableRateList shown in a nested RecyclerView through PdfTableRateListAdapter. Deletes and
 * nested item taps go to the OnCheckedCallback, with a nested tap reported against the owning
 * header's position.
 */
package cn.selritor.notepad.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.PdfTableRateList;
import cn.selritor.notepad.bean.PdfTableRateSectionBean;
import cn.selritor.notepad.widget.CheckableTextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Collections;
import java.util.List;

public class PdfTableRateAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private OnCheckedCallback callback;
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    private final boolean isOnlyExpandOne = false;

    public PdfTableRateAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_rate_head);
        addItemType(TYPE_LEVEL_1, R.layout.item_rate_body);
    }

    @Override
    protected void convertPayloads(BaseViewHolder helper, MultiItemEntity item, List<Object> payloads) {
        super.convertPayloads(helper, item, payloads);
        if (payloads.isEmpty()) {
            return;
        }
        for (int i : (List<Integer>) (List) payloads) {
            if (i == 0) {
                switch (helper.getItemViewType()) {
                    case TYPE_LEVEL_0:

                        break;
                    case TYPE_LEVEL_1:

                        break;
                }
            }
        }
    }

    @Override
    protected void convert(final BaseViewHolder holder, final MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0: {
                PdfTableRateSectionBean sectionBean = (PdfTableRateSectionBean) item;
                holder.setText(R.id.text, sectionBean.title);
                CheckableTextView textView = holder.getView(R.id.text);
                textView.setChecked(sectionBean.isExpanded());
                holder.getView(R.id.delete).setOnClickListener(v -> {
                    if (callback != null) {
                        // Passes the header's adapter position read at click time, so expansions
                        // above it cannot make it stale.
                        callback.onDelete(holder.getAdapterPosition());
                    }
                });
                holder.itemView.setOnClickListener(v -> {
                    int pos = holder.getAdapterPosition();
                    if (sectionBean.isExpanded()) {
                        collapse(pos);
                    } else {
                        expand(pos);
                    }
                });
                break;
            }
            case TYPE_LEVEL_1: {
                PdfTableRateList bean = (PdfTableRateList) item;
                RecyclerView view = holder.getView(R.id.recyclerView);
                // order by level, then parent id, then id
                Collections.sort(bean.getData(), (o1, o2) -> {
                    // Sorts the bean's own list in place on each bind, so the new order stays in
                    // the data. For example, entries (level 1, parent 0, id 5) and (level 0,
                    // parent 2, id 9) put the level 0 entry first. Integer.compare avoids the
                    // overflow that subtracting values could cause.
                    if (o1.getCurrentLevel() != o2.getCurrentLevel()) {
                        return Integer.compare((o1).getCurrentLevel(), o2.getCurrentLevel());
                    } else if (o1.getParentId() != o2.getParentId()) {
                        return Integer.compare((o1).getParentId(), o2.getParentId());
                    } else {
                        return Integer.compare((o1).getId(), o2.getId());
                    }
                });
                // A new nested adapter is created on each bind, holding the sorted list.
                view.setAdapter(new PdfTableRateListAdapter(
                        bean.getData(), item1 -> {
                    if (callback != null) {
                        // getParentPositionInAll maps this child row to its section header's
                        // position, so the callback learns which section the tapped rate belongs
                        // to.
                        callback.onPosition((getParentPositionInAll(holder.getAdapterPosition())), item1);
                    }
                }));
                break;
            }
        }
    }

    public PdfTableRateAdapter setOnCheckedCallback(OnCheckedCallback callback) {
        this.callback = callback;
        return this;
    }

    public interface OnCheckedCallback {
        void onPosition(int position, PdfTableRateList.PdfTableRateBean item);

        void onDelete(int position);
    }
}
