/*
 * Keeps the page ids in mPageIds parallel to the adapter's label list, so a position means the
 * same page in both. Every path ends in select, which checks the range, moves the adapter
 * highlight and scrolls. It reports the position only for taps and clickThumbnail; setData and the
 * move methods follow the host silently.
 */
package cn.selritor.notepad.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import cn.selritor.notepad.adapter.PageMenuAdapter;
import cn.selritor.notepad.bean.NoteCloudBookBean;
import cn.selritor.notepad.databinding.LayoutPageMenuBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal strip of the printed page numbers of the open note book's pages. The current page is
 * highlighted and kept in view; a tap on a number reports that page's index.
 */
public class LayoutPageMenu extends ConstraintLayout {
    private final LayoutPageMenuBinding mBinding;
    private final CenterLayoutManager mManager;
    private final PageMenuAdapter mAdapter;
    /**
     * Full page ids, in the same order as the labels derived from them in the adapter.
     */
    private final List<String> mPageIds = new ArrayList<>();
    private ClickListener mListener;

    public LayoutPageMenu(Context context) {
        this(context, null);
    }

    public LayoutPageMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = LayoutPageMenuBinding.inflate(LayoutInflater.from(context), this, true);
        mManager = new CenterLayoutManager(context);
        mManager.setOrientation(RecyclerView.HORIZONTAL);
        mBinding.rvLayoutPageMenu.setLayoutManager(mManager);
        mAdapter = new PageMenuAdapter(context, new ArrayList<>());
        mBinding.rvLayoutPageMenu.setAdapter(mAdapter);
        // Taps in the adapter notify the listener.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> select(position, true));
    }

    public void setData(List<NoteCloudBookBean.DataBean> list, int current) {
        mPageIds.clear();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            mPageIds.add(list.get(i).getPageId());
            // The label is the text after the first '.': '3.12' gives '12', and an id without '.'
            // gives index -1 + 1 = 0, the whole id.
            labels.add(list.get(i).getPageId().substring(list.get(i).getPageId().indexOf('.') + 1));
        }
        mAdapter.setNewData(labels);
        // Without notify, loading data does not look like a user tap.
        select(current, false);
    }

    public void setNoData() {
        mPageIds.clear();
        // Emptying mPageIds makes later select calls no-ops.
        mAdapter.setNewData(new ArrayList<>());
    }

    /**
     * Selects the page with this id, as if its number had been tapped.
     */
    public void clickThumbnail(String pageId) {
        for (int i = 0; i < mPageIds.size(); i++) {
            // TextUtils.equals tolerates null, and an unknown id changes nothing.
            if (TextUtils.equals(pageId, mPageIds.get(i))) {
                select(i, true);
                return;
            }
        }
    }

    public void onMoveLeft(int current) {
        // Both move methods only follow the host's index and do not notify.
        select(current, false);
    }

    public void onMoveRight(int current) {
        select(current, false);
    }

    private void select(int position, boolean notify) {
        // Out-of-range positions are ignored, including every position after setNoData.
        if (position < 0 || position >= mPageIds.size()) return;
        mAdapter.setSelectPosition(position);
        // Scrolling goes through the layout manager so the selected number comes into view.
        mManager.smoothScrollToPosition(mBinding.rvLayoutPageMenu, new RecyclerView.State(), position);
        if (notify && mListener != null) mListener.onClick(position);
    }

    public void setClickListener(ClickListener listener) {
        mListener = listener;
    }

    public interface ClickListener {
        void onClick(int position);
    }
}
