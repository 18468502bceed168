/*
 * Spins an image without end: at construction an animator turns the view's rotation from 0 to 360
 * degrees every 4000 ms at constant speed and restarts each turn. Detaching the view from the
 * window cancels the animator.
 */
package cn.selritor.notepad.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

public class WriteRotateView extends AppCompatImageView {
    private ObjectAnimator objectAnimator;

    public WriteRotateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        objectAnimator = ObjectAnimator.ofFloat(this, "rotation", 0, 360);
        objectAnimator.setDuration(4000);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setRepeatMode(ValueAnimator.RESTART);
        objectAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (objectAnimator != null) {
            // Cancelling keeps the infinite animator from running on after the view has left the
            // window.
            objectAnimator.cancel();
        }
    }

}
