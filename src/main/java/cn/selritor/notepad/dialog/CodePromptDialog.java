/*
 * Shows a cancelable confirmation prompt with a fixed message and reports a confirm tap through a
 * one-method listener, keeping the dialog window immersive with the navigation bar hidden.
 * onCreate sets the layout, prepares the window, finds the views, fills the text and wires both
 * buttons, in that order, because each later step needs the views found before it. Cancel, a tap
 * outside or back only dismiss; confirm calls the listener if one is set and then dismisses.
 */
package cn.selritor.notepad.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.QRBean;

public class CodePromptDialog extends Dialog implements View.OnClickListener {
    private final Context mContext;

    private String mTitle;
    private String mMessage;
    private TextView mTvContent;
    private TextView mTvCancel;
    private TextView mTvSure;
    private onDialogOnclickListener onclickListeners;
    private QRBean bean;

    /**
     * Read only when the confirm button is tapped, so it may be set before or after show().
     */
    public void setOnclickListener(onDialogOnclickListener onclickListener) {
        this.onclickListeners = onclickListener;
    }

    public CodePromptDialog(@NonNull Context context, QRBean bean) {
        super(context, R.style.customDialog);
        mContext = context;
        this.bean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_code_prompt);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Needs only the window and its decor view, so it can run before the views are looked up.
        initHideBottomNavInner();
        initView();
        // Must follow initView, since setMessage writes to the content view only once it has been
        // found.
        initData();
        initEvent();
    }

    private void initHideBottomNavInner() {
        Window w = getWindow();//获取窗口
        if (w == null || w.getDecorView() == null) {
            return;
        }
        //把dialog的窗口置为不可聚焦
        w.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        this.setOnShowListener(dialog -> {
            //dialog显示后恢复可聚焦
            w.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        });
        w.getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> {
            //系统UI可见性变化时重新隐藏导航栏
            hideBottomNavInner();
        });

        hideBottomNavInner();
    }

    private void hideBottomNavInner() {
        final View decorView = getWindow().getDecorView();
        // ORs the flags into the current value so visibility flags already set stay in place.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    private void initView() {
        mTvContent = findViewById(R.id.tv_content);
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvSure = findViewById(R.id.tv_sure);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                // The listener is optional; without one the confirm button just closes the dialog.
                if (onclickListeners != null) {
                    onclickListeners.onClickBtn();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    private void initData() {
        setMessage("识别到书本码,是否去云记模块添加");
    }

    private void initEvent() {
        mTvCancel.setOnClickListener(this);
        mTvSure.setOnClickListener(this);
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    /**
     * Before onCreate the view is still null, so only the field changes; initData then sets the
     * fixed prompt, so text set earlier is not what shows.
     */
    public void setMessage(String message) {
        this.mMessage = message;
        if (null != mTvContent) {
            mTvContent.setText(message);
        }
    }

    public interface onDialogOnclickListener {
        void onClickBtn();
    }
}
