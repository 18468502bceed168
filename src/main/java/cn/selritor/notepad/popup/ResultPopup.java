/*
 * Full-screen, focusable PopupWindow showing a tip message that closes itself one second after it
 * is constructed. The timer starts in the constructor, not at show, so a popup shown late stays
 * visible for less than that second.
 */
package cn.selritor.notepad.popup;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.selritor.notepad.databinding.PopupResultBinding;

public class ResultPopup extends PopupWindow {

    private final PopupResultBinding mBinding;

    public ResultPopup(Context mContext, String tip) {
        mBinding = PopupResultBinding.inflate(LayoutInflater.from(mContext));
        setContentView(mBinding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        mBinding.tvPopupResultTip.setText(tip);
        // Handler() binds to the constructing thread's looper, so build this on a thread that has
        // one, normally the main thread.
        new Handler().postDelayed(this::dismiss, 1000);
    }
}
