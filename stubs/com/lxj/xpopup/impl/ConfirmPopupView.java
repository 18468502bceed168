// Stand-in for XPopup (not served by any registry): only the members this app calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;

/**
 * Title, content, cancel and confirm. A bind layout is used when it has the views named tv_title,
 * tv_content, tv_cancel and tv_confirm (looked up by name); otherwise the views are built here.
 */
public class ConfirmPopupView extends CenterPopupView {
    private final int bindLayoutId;
    private CharSequence title, content, cancelText, confirmText;
    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;
    private boolean hideCancel;
    protected TextView tv_title, tv_content, tv_cancel, tv_confirm;

    public ConfirmPopupView(Context context, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
    }

    public ConfirmPopupView setConfirm(CharSequence title, CharSequence content, CharSequence cancelText,
                                       CharSequence confirmText, OnConfirmListener confirmListener,
                                       OnCancelListener cancelListener, boolean hideCancel) {
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.hideCancel = hideCancel;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        // A bind layout id of 0 is passed through in this stub, and createImplView then builds the
        // views in code, unlike XPopup, which falls back to a confirm layout of its own.
        return bindLayoutId;
    }

    protected View find(View root, String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : root.findViewById(id);
    }

    protected boolean bind(View root) {
        tv_title = (TextView) find(root, "tv_title");
        tv_content = (TextView) find(root, "tv_content");
        tv_cancel = (TextView) find(root, "tv_cancel");
        tv_confirm = (TextView) find(root, "tv_confirm");
        return tv_confirm != null;
    }

    @Override
    protected View createImplView() {
        if (bindLayoutId != 0) {
            View v = super.createImplView();
            if (bind(v)) return v;
        }
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int p = dp(20);
        root.setPadding(p, p, p, dp(8));
        root.setMinimumWidth(dp(280));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(10));
        root.setBackground(bg);
        tv_title = text(18);
        tv_title.setTypeface(Typeface.DEFAULT_BOLD);
        tv_content = text(15);
        tv_content.setPadding(0, dp(10), 0, 0);
        root.addView(tv_title);
        root.addView(tv_content);
        addExtraViews(root);
        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setGravity(Gravity.END);
        tv_cancel = text(16);
        // Both default button labels are fixed strings in this stub, unlike XPopup, which reads
        // them from its string resources.
        tv_cancel.setText("取消");
        tv_confirm = text(16);
        tv_confirm.setText("确定");
        tv_confirm.setTextColor(0xFF1E88E5);
        for (TextView b : new TextView[]{tv_cancel, tv_confirm}) {
            b.setPadding(dp(16), dp(12), dp(16), dp(12));
            buttons.addView(b);
        }
        root.addView(buttons);
        return root;
    }

    /** Views added between the content and the buttons of the built-in layout. */
    protected void addExtraViews(LinearLayout root) {
    }

    protected TextView text(int sp) {
        TextView t = new TextView(getContext());
        t.setTextSize(sp);
        t.setTextColor(0xFF333333);
        return t;
    }

    protected int dp(float dp) {
        return XPopupUtils.dp2px(getContext(), dp);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        fill(tv_title, title);
        fill(tv_content, content);
        if (!TextUtils.isEmpty(confirmText)) tv_confirm.setText(confirmText);
        tv_confirm.setOnClickListener(v -> {
            onConfirmClick();
            if (popupInfo.autoDismiss) dismiss();
        });
        if (tv_cancel != null) {
            if (!TextUtils.isEmpty(cancelText)) tv_cancel.setText(cancelText);
            tv_cancel.setVisibility(hideCancel ? GONE : VISIBLE);
            tv_cancel.setOnClickListener(v -> {
                if (cancelListener != null) cancelListener.onCancel();
                dismiss();
            });
        }
    }

    protected void onConfirmClick() {
        if (confirmListener != null) confirmListener.onConfirm();
    }

    private static void fill(TextView t, CharSequence s) {
        if (t == null) return;
        t.setText(s);
        t.setVisibility(TextUtils.isEmpty(s) ? GONE : VISIBLE);
    }
}
