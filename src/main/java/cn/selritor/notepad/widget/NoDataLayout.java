/*
 * Container that inflates the no-data layout into itself with view binding. Only a Context
 * constructor exists, so it is built in code rather than inflated from XML.
 */
package cn.selritor.notepad.widget;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.selritor.notepad.databinding.LayoutNoDataBinding;

public class NoDataLayout extends ConstraintLayout {

    private LayoutNoDataBinding mBinding;

    public NoDataLayout(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context mContext) {
        mBinding = LayoutNoDataBinding.inflate(LayoutInflater.from(mContext), this, true);
    }

}
