/*
 * The letter lives only in mText: setText stores it and repaints, onDraw paints it after the
 * image, and setBackground resets it. A caller that sets a new background must therefore call
 * setText afterwards to keep the letter.
 */
package cn.selritor.notepad.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Portrait ImageView that draws the first character of a name over its background when no
 * picture could be loaded. A new background drawable clears the text.
 */
public class ImageViewWithText extends AppCompatImageView {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mText;

    public ImageViewWithText(Context context) {
        this(context, null);
    }

    public ImageViewWithText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewWithText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(CharSequence text) {
        // Empty or null becomes null, so onDraw never sees an empty string and the code-point
        // offset below always has a character to take.
        mText = TextUtils.isEmpty(text) ? null : text.toString();
        invalidate();
    }

    @Override
    public void setBackground(Drawable background) {
        mText = null;
        super.setBackground(background);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mText == null) {
            return;
        }
        // Taking one code point rather than charAt(0) keeps a surrogate pair, such as an emoji,
        // whole.
        String shown = mText.substring(0, mText.offsetByCodePoints(0, 1));
        // The text is 45% of the shorter side: a 100x80 view gets 80 * 0.45 = 36px.
        mPaint.setTextSize(Math.min(getWidth(), getHeight()) * 0.45f);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // ascent is negative, so subtracting the mean of ascent and descent moves the baseline
        // down until the glyph box is centred vertically.
        canvas.drawText(shown, getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2f, mPaint);
    }
}
