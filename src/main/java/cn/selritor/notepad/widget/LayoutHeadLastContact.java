/*
 * Builds the header of the last-contact screen from its binding, and passes taps on its
 * select-team and select-contact items to the LastContactActivity that created it.
 */
package cn.selritor.notepad.widget;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.selritor.notepad.activity.LastContactActivity;
import cn.selritor.notepad.databinding.LayoutHeadLastContactBinding;

public class LayoutHeadLastContact extends ConstraintLayout {
    private final LayoutHeadLastContactBinding mBinding;
    private final LastContactActivity mActivity;

    public LayoutHeadLastContact(@NonNull LastContactActivity activity) {
        super(activity);
        // setListener must follow this inflation, since both handlers are attached to views
        // reached through mBinding.
        mBinding = LayoutHeadLastContactBinding.inflate(LayoutInflater.from(activity), this, true);
        mActivity = activity;
        setListener();
    }


    private void setListener() {
        mBinding.itemHeadLastContactSelectTeam.setOnClickListener(v -> {
            if (null != mActivity) {
                mActivity.onClickSelectTeam();
            }
        });

        mBinding.itemHeadLastContactSelectContact.setOnClickListener(v -> {
            if (null != mActivity) {
                mActivity.onClickSelectContact();
            }
        });
    }
}
