/*
 * Inflates a bound layout into itself, then fills it for one textbook in setData. The header shows
 * the book name and a time, and a vertical list gets one text row per video. The expanded flag
 * lives only in this view, so binding new data keeps the current open or closed state.
 */
package cn.selritor.notepad.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.VideoPlayActivity;
import cn.selritor.notepad.bean.CloudBookBean;
import cn.selritor.notepad.bean.NoteTeaMaterialBean;
import cn.selritor.notepad.databinding.ItemNoteMaterialFolderBinding;

import java.util.List;

/**
 * Folder of one textbook's teaching videos. Tapping the header opens or closes the list; tapping
 * a video plays it.
 */
public class ItemNoteMaterialFolder extends FrameLayout {
    private final ItemNoteMaterialFolderBinding mBinding;
    private boolean mExpanded;

    public ItemNoteMaterialFolder(Context context) {
        super(context);
        // attachToRoot true places the inflated layout inside this FrameLayout.
        mBinding = ItemNoteMaterialFolderBinding.inflate(LayoutInflater.from(context), this, true);
        mBinding.llItemNoteMaterialFolder.setOrientation(LinearLayout.VERTICAL);
        // Taps anywhere on the inflated root toggle the folder; a video row consumes its own tap
        // with its own listener.
        mBinding.getRoot().setOnClickListener(v -> setExpanded(!mExpanded));
        // The folder starts collapsed, with the arrow unrotated.
        setExpanded(false);
    }

    private void setExpanded(boolean expanded) {
        mExpanded = expanded;
        mBinding.llItemNoteMaterialFolder.setVisibility(expanded ? VISIBLE : GONE);
        mBinding.ivItemNoteMaterialFolderSwitch.setRotation(expanded ? 180 : 0);
    }

    /**
     * The folder time is the latest browse time among its videos.
     */
    public void setData(CloudBookBean.TextbookCollectionBean bean) {
        mBinding.tvItemNoteMaterialFolderName.setText(bean.getBookName());
        // Rows from an earlier bind are dropped so that reuse does not duplicate them.
        mBinding.llItemNoteMaterialFolder.removeAllViews();
        // Times are compared as strings, so the greatest in text order wins; a null or empty list
        // leaves the time blank.
        String latest = "";
        List<NoteTeaMaterialBean.DataBean> list = bean.getData();
        if (list != null) {
            int pad = Math.round(12 * getResources().getDisplayMetrics().density);
            for (NoteTeaMaterialBean.DataBean item : list) {
                TextView row = new TextView(getContext());
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                row.setTextColor(getResources().getColor(R.color.color_212121));
                // Rows are indented three times the base padding, 36dp, under the header.
                row.setPadding(pad * 3, pad, pad, pad);
                row.setText(item.getVideoName());
                // item is a fresh variable on each pass, so each row plays its own video.
                row.setOnClickListener(v -> VideoPlayActivity.startActivity(getContext(), item.getBookVideo(), item.getVideoName()));
                mBinding.llItemNoteMaterialFolder.addView(row);
                if (item.getBrowseTime().compareTo(latest) > 0) {
                    latest = item.getBrowseTime();
                }
            }
        }
        mBinding.tvItemNoteMaterialFolderTime.setText(latest);
    }
}
