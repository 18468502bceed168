/*
 * Shows a small grid of a group's member avatars that takes no touches. It lays them out in two
 * columns for up to four people and three beyond that, and reuses its grid layout manager and
 * AvatarAdapter across setList calls.
 */
package cn.selritor.notepad.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.selritor.notepad.adapter.AvatarAdapter;
import cn.selritor.notepad.bean.ContactBean;
import cn.selritor.notepad.databinding.LayoutGroupAvatarBinding;

import java.util.ArrayList;
import java.util.List;

public class LayoutGroupAvatar extends ConstraintLayout {
    private final LayoutGroupAvatarBinding mBinding;

    public LayoutGroupAvatar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mBinding = LayoutGroupAvatarBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setList(List<ContactBean.UserBean> list) {
        // A null list is treated as empty, which yields a two-column grid with no items.
        if (null == list) {
            list = new ArrayList<>();
        }
        // Example: 4 users give 2 columns and 2 rows; 7 users give 3 columns and 3 rows.
        int spanCount = (list.size() <= 4) ? 2 : 3;
        GridLayoutManager gridLayoutManager;
        if (mBinding.recyclerView.getLayoutManager() == null) {
            gridLayoutManager = new GridLayoutManager(getContext(), spanCount);
        } else {
            gridLayoutManager = (GridLayoutManager) mBinding.recyclerView.getLayoutManager();
            if (gridLayoutManager.getSpanCount() != spanCount) {
                gridLayoutManager.setSpanCount(spanCount);
            }
        }
        mBinding.recyclerView.setLayoutManager(gridLayoutManager);
        if (mBinding.recyclerView.getAdapter() == null) {
            mBinding.recyclerView.setAdapter(new AvatarAdapter(getContext(), list));
        } else {
            // On later calls the existing adapter is updated in place rather than replaced.
            AvatarAdapter adapter = (AvatarAdapter) mBinding.recyclerView.getAdapter();
            adapter.setType(getContext(), list);
            adapter.setNewData(list);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false without calling super keeps every touch from reaching this view or its
        // grid, so the event is left to the parent.
        return false;
    }
}
