/*
 * Centered popup showing a progress bar and a status text, which the caller updates through
 * setProgress; it closes itself on reaching 100.
 */
package cn.selritor.notepad.widget.pop;

import android.content.Context;

import androidx.annotation.NonNull;

import cn.selritor.notepad.R;
import cn.selritor.notepad.databinding.PopTableOperateProgressBinding;

import com.lxj.xpopup.core.CenterPopupView;

/**
 * 表格操作进度
 */

public class TableOperateProgressPop extends CenterPopupView {
    private PopTableOperateProgressBinding mBinding;

    public TableOperateProgressPop(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getPopupWidth() {
        return super.getPopupWidth();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mBinding = PopTableOperateProgressBinding.bind(getPopupImplView());
    }

    /**
     * Must run after onCreate, since the binding is assigned there. Only exactly 100 dismisses: 99
     * leaves the popup open, and values past 100 do not close it.
     */
    public void setProgress(int pro, String text) {
        mBinding.pbProgress.setProgress(pro);
        mBinding.tvProgress.setText(text);
        if (pro == 100) {
            dismiss();
        }
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_table_operate_progress;
    }
}
