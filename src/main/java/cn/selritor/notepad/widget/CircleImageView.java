package cn.selritor.notepad.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Portrait ImageView whose image is clipped to the circle inscribed in its content area.
 */
public class CircleImageView extends ShapedImageView {

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected float getCornerRadius(float width, float height) {
        return Math.min(width, height) / 2f;
    }
}
