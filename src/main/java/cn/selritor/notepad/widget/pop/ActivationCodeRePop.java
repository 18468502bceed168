package cn.selritor.notepad.widget.pop;

import android.app.Activity;

/**
 * Same code entry as ActivationCodePop, for a module whose activation has lapsed.
 */
public class ActivationCodeRePop extends ActivationCodePop {
    public ActivationCodeRePop(Activity activity, String type) {
        super(activity, type);
    }

    @Override
    protected String title() {
        return moduleName() + "激活已失效，请重新输入激活码";
    }
}
