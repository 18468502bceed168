/*
 * Lets normal ImageView measuring settle the height, then replaces only the width with height
 * times the stored ratio, so the width tracks whatever height the parent gives.
 */
package cn.selritor.notepad.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose width follows its measured height: width = height * ratio (width / height).
 * A ratio of 0 or less measures as a plain ImageView.
 */
public class FixedHeightImageView extends AppCompatImageView {
    private float mRatio;

    public FixedHeightImageView(Context context) {
        this(context, null);
    }

    public FixedHeightImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedHeightImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRatio(float ratio) {
        // NaN or infinite ratios are stored as 0, which turns the override off. Only a changed
        // ratio triggers a new layout.
        if (Float.isNaN(ratio) || Float.isInfinite(ratio)) {
            ratio = 0;
        }
        if (mRatio != ratio) {
            mRatio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mRatio > 0) {
            int height = getMeasuredHeight();
            // For example, a ratio of 0.75 with a height of 400 px gives a width of 300. The width
            // spec is not consulted here.
            setMeasuredDimension(Math.round(height * mRatio), height);
        }
    }
}
