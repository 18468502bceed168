/*
 * Shows the pop_activation_success layout in a centred popup whose sure button just dismisses it.
 * It holds no state, and ActivationCodePop shows it after the server accepts a code.
 */
package cn.selritor.notepad.widget.pop;

import android.content.Context;

import cn.selritor.notepad.R;

import com.lxj.xpopup.core.CenterPopupView;

/**
 * Tells that a module was activated; its button only closes it.
 */
public class ActivationSuccessPop extends CenterPopupView {
    public ActivationSuccessPop(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.sure).setOnClickListener(v -> dismiss());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_activation_success;
    }
}
