/*
 * Clips whatever onDraw paints to a rounded rectangle inside the padding. The radius comes from
 * getCornerRadius, which a subclass may override to size the corners from the content width and
 * height.
 */
package cn.selritor.notepad.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose image is clipped to a rounded rectangle; the background is left as is.
 */
public class ShapedImageView extends AppCompatImageView {
    /**
     * The path and rect are reused on every draw, so onDraw allocates no new objects.
     */
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();

    public ShapedImageView(Context context) {
        this(context, null);
    }

    public ShapedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Corner radius for a content area of the given size: 8dp.
     */
    protected float getCornerRadius(float width, float height) {
        // The size arguments are not used here; at density 3 the radius is 24 px.
        return 8 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        float radius = getCornerRadius(mRect.width(), mRect.height());
        mPath.reset();
        mPath.addRoundRect(mRect, radius, radius, Path.Direction.CW);
        // Restoring to the saved count confines the clip to the image, so drawing done after
        // onDraw is not clipped.
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
