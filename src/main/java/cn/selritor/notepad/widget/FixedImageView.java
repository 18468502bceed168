/*
 * ImageView that, once a positive ratio is set, derives its height from the width its parent
 * allows, so a picture keeps a fixed proportion whatever height the parent offers.
 */
package cn.selritor.notepad.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose height follows its measured width: height = width * ratio (height / width).
 * A ratio of 0 or less measures as a plain ImageView.
 */
public class FixedImageView extends AppCompatImageView {
    private float mRatio;

    public FixedImageView(Context context) {
        this(context, null);
    }

    public FixedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRatio(float ratio) {
        // NaN or infinite would give a meaningless height, so they fall back to 0, which is the
        // plain-ImageView mode.
        if (Float.isNaN(ratio) || Float.isInfinite(ratio)) {
            ratio = 0;
        }
        // Skipping an equal value avoids a needless layout pass.
        if (mRatio != ratio) {
            mRatio = ratio;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call runs first so the measured width already respects the parent's width
        // spec.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mRatio > 0) {
            int width = getMeasuredWidth();
            // The height ignores heightMeasureSpec: width 300 at ratio 0.75 gives round(225.0) =
            // 225.
            setMeasuredDimension(width, Math.round(width * mRatio));
        }
    }
}
