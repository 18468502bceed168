// Stand-in for XPopup (not served by any registry): only the members this app calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.util.XPopupUtils;

/** A list of texts (with an icon where iconIds has one) next to the atView; a tap selects. */
public class AttachListPopupView extends AttachPopupView {
    private final String[] data;
    private final int[] iconIds;
    private final OnSelectListener listener;

    public AttachListPopupView(Context context, String[] data, int[] iconIds, OnSelectListener listener) {
        super(context);
        this.data = data;
        this.iconIds = iconIds;
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        // Gives 0 because createImplView builds the list in code and never inflates this id,
        // unlike XPopup, which inflates a list layout of its own.
        return 0;
    }

    @Override
    protected View createImplView() {
        int p = XPopupUtils.dp2px(getContext(), 12);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(p / 2f);
        root.setBackground(bg);
        for (int i = 0; i < data.length; i++) {
            TextView item = new TextView(getContext());
            item.setText(data[i]);
            item.setTextColor(0xFF333333);
            item.setPadding(p * 2, p, p * 2, p);
            if (iconIds != null && i < iconIds.length) {
                item.setCompoundDrawablesRelativeWithIntrinsicBounds(iconIds[i], 0, 0, 0);
                item.setCompoundDrawablePadding(p);
            }
            int position = i;
            item.setOnClickListener(v -> {
                if (listener != null) listener.onSelect(position, data[position]);
                if (popupInfo.autoDismiss) dismiss();
            });
            root.addView(item);
        }
        return root;
    }
}
