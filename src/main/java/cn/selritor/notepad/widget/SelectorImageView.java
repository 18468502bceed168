/*
 * Dims the image to half opacity while the view is pressed or selected and restores full opacity
 * otherwise, re-checking both states each time the drawable state changes.
 */
package cn.selritor.notepad.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that shows its pressed or selected state by dimming the image.
 */
public class SelectorImageView extends AppCompatImageView {

    public SelectorImageView(Context context) {
        this(context, null);
    }

    public SelectorImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectorImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // setImageAlpha affects only the image, not the background; 0x80 out of 0xFF is about 50%.
        setImageAlpha(isPressed() || isSelected() ? 0x80 : 0xFF);
    }
}
