/*
 * Shows one dated group of book page thumbnails in a six-column grid for a
 * ThumbnailAndMarkFragment. setData installs the list and the mode flag together. In selection
 * mode a tap flips the item's selected flag in the shared list and redraws that cell. Otherwise
 * the tap asks the fragment to open the tapped page. getData exposes the same list, so the host
 * can read the selections.
 */
package cn.selritor.notepad.widget;

import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.selritor.notepad.adapter.ThumbnailAdapter;
import cn.selritor.notepad.bean.BookThumbnailBean;
import cn.selritor.notepad.databinding.LayoutThumbnailBinding;
import cn.selritor.notepad.fragment.ThumbnailAndMarkFragment;

import java.util.List;

public class LayoutThumbnail extends ConstraintLayout {
    private final LayoutThumbnailBinding mBinding;
    private ThumbnailAdapter mAdapter;
    private List<BookThumbnailBean.BookMarkBean> mList;
    private final ThumbnailAndMarkFragment mContext;
    /**
     * Fixed per setData call and read by the tap handler at click time.
     */
    private boolean setSelect;

    public LayoutThumbnail(ThumbnailAndMarkFragment context) {
        super(context.requireContext());
        mContext = context;
        mBinding = LayoutThumbnailBinding.inflate(LayoutInflater.from(context.requireContext()), this, true);
    }

    /**
     * Returns the live list, not a copy, so any selection flags flipped by taps are visible here.
     */
    public List<BookThumbnailBean.BookMarkBean> getData() {
        return mList;
    }

    public void setData(BookThumbnailBean.DataBean dataBean, boolean setSelect) {
        mBinding.tvThumbnailTime.setText(dataBean.getTime());
        mList = dataBean.getBookMarks();
        this.setSelect = setSelect;
        mAdapter = new ThumbnailAdapter(mContext.requireContext(),mList, setSelect);
        // Six thumbnails per row; for example, 13 pages give rows of 6, 6 and 1.
        mBinding.rvLayoutThumbnail.setLayoutManager(new GridLayoutManager(mContext.requireContext(), 6));
        mBinding.rvLayoutThumbnail.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        setListener();

    }

    private void setListener() {
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (setSelect){
                // The flag is flipped in place, and only the changed cell is rebound, so the other
                // cells do not redraw.
                mList.get(position).setSelected(!mList.get(position).isSelected());
                mAdapter.notifyItemChanged(position);
            }else {
                mContext.clickSelectThumbnail(mList.get(position).getPageId());
            }
        });
    }
}
