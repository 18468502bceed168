/*
 * Provides a calendar title bar with a date title, a search icon and a pair of left and right
 * icons. At most one of the left and right icons is visible at a time. The search icon's handler
 * calls into the CalendarFragment given through setFragment. That means setFragment must be called
 * before the first tap.
 */
package cn.selritor.notepad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.databinding.LayoutTitleCalendarBinding;
import cn.selritor.notepad.fragment.CalendarFragment;

public class LayoutTitleCalendar extends ConstraintLayout {
    private final LayoutTitleCalendarBinding mBinding;
    private CalendarFragment mFragment;
    private MainActivity mainActivity;

    public LayoutTitleCalendar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mBinding = LayoutTitleCalendarBinding.inflate(LayoutInflater.from(context), this, true);
        setListener();
    }

    /**
     * Stores both references. The search handler reads mFragment when it is clicked, not when it
     * is registered.
     */
    public void setFragment(CalendarFragment fragment,MainActivity mainActivity) {
        this.mFragment = fragment;
        this.mainActivity = mainActivity;
    }

    private void setListener() {
        mBinding.ivTitleCalendarSearch.setOnClickListener(v -> mFragment.startSearch());
    }

    public void setTitleDate(String date) {
        mBinding.tvTitleCalendarTitle.setText(date);
    }

    /**
     * Each of the three icon methods sets both icons, so no call ever leaves both visible.
     */
    public void onShowLeftIcon() {
        mBinding.ivTitleCalendarLeft.setVisibility(VISIBLE);
        mBinding.ivTitleCalendarRight.setVisibility(GONE);
    }

    public void onShowRightIcon() {
        mBinding.ivTitleCalendarLeft.setVisibility(GONE);
        mBinding.ivTitleCalendarRight.setVisibility(VISIBLE);
    }

    /**
     * Uses GONE, so the hidden icons release their layout space.
     */
    public void hideAllIcon() {
        mBinding.ivTitleCalendarLeft.setVisibility(GONE);
        mBinding.ivTitleCalendarRight.setVisibility(GONE);
    }
}
