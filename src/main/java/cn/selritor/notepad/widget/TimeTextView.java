/*
 * Runs the countdown on the view's own message queue. Each tick shows the remaining seconds and
 * reposts itself one second later, and the tick that finds zero hands over to onStop.
 */
package cn.selritor.notepad.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * "Get code" button. onStart() disables it and counts 60 seconds down in its text; at the end
 * the original text comes back and it can be tapped again.
 */
public class TimeTextView extends AppCompatTextView {
    private static final int SECONDS = 60;
    private int mRemain;
    private CharSequence mOriginText;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mRemain <= 0) {
                onStop();
                return;
            }
            // Shows the count before decrementing: the first text says 60, the last says 1, and
            // the tick after that stops.
            setText(mRemain + "s后重新获取");
            mRemain--;
            postDelayed(this, 1000);
        }
    };

    public TimeTextView(Context context) {
        this(context, null);
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onStart() {
        // A running countdown is left alone, so repeated taps neither restart it nor overwrite the
        // saved text.
        if (mRemain > 0) {
            return;
        }
        mOriginText = getText();
        mRemain = SECONDS;
        setEnabled(false);
        // Drops any tick that is still queued, so only one chain of ticks runs.
        removeCallbacks(mTick);
        mTick.run();
    }

    public void onStop() {
        removeCallbacks(mTick);
        mRemain = 0;
        if (mOriginText != null) {
            setText(mOriginText);
        }
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending tick so it does not stay posted after the view leaves the window.
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }
}
