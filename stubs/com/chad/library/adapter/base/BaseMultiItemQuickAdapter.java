// Stand-in for BaseRecyclerViewAdapterHelper 2.9 (not served by any registry): only the members this app calls.
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(@Nullable List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        int layout = layouts.get(viewType, 0);
        if (layout == 0) throw new IllegalStateException("no layout added for item type " + viewType);
        return createBaseViewHolder(parent, layout);
    }

    /** Removing an expanded item also removes its shown children, and a child leaves its parent's list. */
    @Override
    public void remove(int position) {
        if (position < 0 || position >= mData.size()) return;
        T item = mData.get(position);
        int removed = collapseChildren(position);
        if (removed > 0) notifyItemRangeRemoved(position + 1 + getHeaderLayoutCount(), removed);
        int parent = getParentPositionInAll(position);
        if (parent >= 0) {
            List<?> subs = ((IExpandable<?>) mData.get(parent)).getSubItems();
            if (subs != null) subs.remove(item);
        }
        super.remove(position);
    }

    /** Data position of the nearest expandable item above this one at a lower level, or -1. */
    public int getParentPositionInAll(int position) {
        T item = getItem(position);
        if (item == null) return -1;
        for (int i = position - 1; i >= 0; i--) {
            T candidate = mData.get(i);
            if (candidate instanceof IExpandable && (!(item instanceof IExpandable)
                    || ((IExpandable<?>) item).getLevel() > ((IExpandable<?>) candidate).getLevel())) {
                return i;
            }
        }
        return -1;
    }
}
