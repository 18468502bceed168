// Stand-in for XPopup (not served by any registry): only the members this app calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

/** A spinner with an optional title. */
public class LoadingPopupView extends CenterPopupView {
    private CharSequence title;
    private TextView tv_title;

    public LoadingPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        // This returns 0, so the view comes from createImplView. XPopup's LoadingPopupView returns
        // its bound layout, or its own loading layout when none is bound.
        return 0;
    }

    @Override
    protected View createImplView() {
        int p = XPopupUtils.dp2px(getContext(), 20);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(p, p, p, p);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(p / 2f);
        root.setBackground(bg);
        root.addView(new ProgressBar(getContext()));
        tv_title = new TextView(getContext());
        tv_title.setTextColor(Color.WHITE);
        tv_title.setPadding(0, p / 2, 0, 0);
        root.addView(tv_title);
        setTitle(title);
        return root;
    }

    public LoadingPopupView setTitle(CharSequence title) {
        this.title = title;
        if (tv_title != null) {
            tv_title.setText(title);
            tv_title.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        }
        return this;
    }
}
