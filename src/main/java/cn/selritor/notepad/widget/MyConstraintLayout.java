/*
 * Declares a ConstraintLayout subclass that adds no behaviour of its own; each of its three
 * constructors passes its arguments straight to the matching ConstraintLayout constructor.
 */
package cn.selritor.notepad.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Root ConstraintLayout of the draw, video and conversation screens.
 */
public class MyConstraintLayout extends ConstraintLayout {

    public MyConstraintLayout(Context context) {
        super(context);
    }

    public MyConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
