/*
 * Shows one titled section of search results inside a SearchFragment as a vertical list. The title
 * given at construction decides what a tap does: one fixed label opens a conversation with the
 * tapped result, and any other title opens a record by the result's target id. setData installs a
 * new adapter and then registers the tap handler.
 */
package cn.selritor.notepad.widget;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.selritor.notepad.adapter.LayoutSearchAdapter;
import cn.selritor.notepad.bean.SearchBean;
import cn.selritor.notepad.databinding.LayoutSearchBinding;
import cn.selritor.notepad.fragment.SearchFragment;

import java.util.List;

public class LayoutSearch extends ConstraintLayout {
    private final String title;
    private final Context mContext;
    private final LayoutSearchBinding mBinding;
    private LayoutSearchAdapter mAdapter;
    private List<SearchBean> mList;
    private final SearchFragment mActivity;

    /**
     * requireContext throws IllegalStateException if the fragment is not attached, so this view
     * can only be built while the fragment has a context.
     */
    public LayoutSearch(SearchFragment fragment, String title) {
        super(fragment.requireContext());
        this.title = title;
        this.mActivity = fragment;
        mContext = fragment.requireContext();
        mBinding = LayoutSearchBinding.inflate(LayoutInflater.from(mContext), this, true);
        mBinding.tvLayoutSearchTitle.setText(title);
    }

    /**
     * The handler indexes into the given list, so the adapter and handler always use the same
     * list.
     */
    public void setData(List<SearchBean> list) {
        this.mList = list;
        mAdapter = new LayoutSearchAdapter(list);
        mBinding.rvLayoutSearch.setAdapter(mAdapter);
        mBinding.rvLayoutSearch.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter.notifyDataSetChanged();
        setListener();
    }

    private void setListener() {
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The check uses the exact title text, so a section whose title differs from this
            // label in any way goes to toRecord.
            if ("联系人".equals(title)) {
                mActivity.toConversation(mList.get(position));
            } else {
                mActivity.toRecord(mList.get(position).getTargetId());
            }
        });
    }
}
