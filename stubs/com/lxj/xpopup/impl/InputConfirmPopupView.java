// Stand-in for XPopup (not served by any registry): only the members this app calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lxj.xpopup.interfaces.OnInputConfirmListener;

/** A confirm popup with a text field (et_input in a bind layout) whose text goes to the listener. */
public class InputConfirmPopupView extends ConfirmPopupView {
    private CharSequence inputContent, hint;
    private OnInputConfirmListener inputListener;
    protected EditText et_input;

    public InputConfirmPopupView(Context context, int bindLayoutId) {
        super(context, bindLayoutId);
    }

    public InputConfirmPopupView setInput(CharSequence inputContent, CharSequence hint, OnInputConfirmListener listener) {
        this.inputContent = inputContent;
        this.hint = hint;
        this.inputListener = listener;
        return this;
    }

    @Override
    protected boolean bind(View root) {
        et_input = (EditText) find(root, "et_input");
        return super.bind(root) && et_input != null;
    }

    @Override
    protected void addExtraViews(LinearLayout root) {
        et_input = new EditText(getContext());
        et_input.setId(getResources().getIdentifier("et_input", "id", getContext().getPackageName()));
        et_input.setSingleLine();
        root.addView(et_input);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (inputContent != null) {
            et_input.setText(inputContent);
            et_input.setSelection(et_input.length());
        }
        et_input.setHint(hint);
    }

    @Override
    protected void onConfirmClick() {
        if (inputListener != null) inputListener.onConfirm(et_input.getText().toString());
    }
}
