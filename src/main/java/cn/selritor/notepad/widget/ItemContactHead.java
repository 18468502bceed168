/*
 * Builds its three children in code as one horizontal row, then fills the icon and the tip from
 * the XML attributes when there are any. The icon size comes from the overridable getIconSizeDp,
 * which the constructor calls. A subclass can therefore change the size by overriding that method
 * alone.
 */
package cn.selritor.notepad.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selritor.notepad.R;

/**
 * Contact list entry row: icon, tip and a count badge hidden at 0. The icon and tip can come
 * from android:src and android:text in XML.
 */
public class ItemContactHead extends LinearLayout {
    /**
     * The TypedArray indices follow this order: 0 is src, 1 is text.
     */
    private static final int[] ATTRS = {android.R.attr.src, android.R.attr.text};
    private final ImageView mIcon;
    private final TextView mTip;
    private final TextView mBadge;

    public ItemContactHead(Context context) {
        this(context, null);
    }

    public ItemContactHead(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemContactHead(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(12);
        setPadding(pad, pad, pad, pad);
        // This is called during construction, so an override runs before the subclass's own fields
        // are set and must not depend on them.
        int size = dp(getIconSizeDp());
        mIcon = new ImageView(context);
        addView(mIcon, new LayoutParams(size, size));
        mTip = new TextView(context);
        mTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTip.setTextColor(getResources().getColor(R.color.color_212121));
        mTip.setPadding(pad, 0, pad, 0);
        // Width 0 and weight 1 make the tip fill the space between icon and badge, which pushes
        // the badge to the end.
        addView(mTip, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mBadge = new TextView(context);
        mBadge.setGravity(Gravity.CENTER);
        mBadge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        mBadge.setTextColor(getResources().getColor(R.color.white));
        mBadge.setBackgroundResource(R.drawable.shape_solid_ff6155_circle);
        // The min width and the fixed 18dp height keep a one-digit badge circular; longer counts
        // widen it.
        mBadge.setMinWidth(dp(18));
        mBadge.setVisibility(GONE);
        addView(mBadge, new LayoutParams(LayoutParams.WRAP_CONTENT, dp(18)));
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, ATTRS);
            Drawable icon = ta.getDrawable(0);
            // Without android:src the icon stays empty rather than being cleared.
            if (icon != null) {
                mIcon.setImageDrawable(icon);
            }
            // A missing android:text yields null, which shows as empty.
            mTip.setText(ta.getText(1));
            // A TypedArray is a pooled resource and must be recycled once it has been read.
            ta.recycle();
        }
    }

    protected int getIconSizeDp() {
        return 40;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public void setIcon(int resId) {
        mIcon.setImageResource(resId);
    }

    public void setTip(String tip) {
        mTip.setText(tip);
    }

    /**
     * Shows the count on the badge; 0 or less hides it, above 99 shows "99+".
     */
    public void setMessage(int count) {
        mBadge.setVisibility(count > 0 ? VISIBLE : GONE);
        // The text is set even while the badge is hidden, so it is already current if a later
        // count shows it.
        mBadge.setText(count > 99 ? "99+" : String.valueOf(count));
    }
}
