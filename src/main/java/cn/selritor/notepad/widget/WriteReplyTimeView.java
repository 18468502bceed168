/*
 * Shows a running count of elapsed seconds over a rounded bar whose color keeps blending back and
 * forth between two colors. startDraw records the start time and runs a background thread that
 * calls postInvalidate about every 5 ms. Each redraw in onDraw works out the color from the clock
 * and redraws the count. The thread and the view share the volatile threadRun flag; onDestroy
 * clears it, and the loop ends after its current sleep.
 */
package cn.selritor.notepad.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.selritor.notepad.R;
import cn.selritor.notepad.util.WindowUtil;

public class WriteReplyTimeView extends View {

    private MyThread myThread;
    /**
     * Volatile so the worker thread sees a change made on the caller's thread.
     */
    private volatile boolean threadRun = false;
    /**
     * timeStart drives the seconds count and timeColor drives the color phase; startDraw sets both
     * to the same instant.
     */
    private long timeStart = 0;
    private long timeColor = 0;

    private final Paint mPaintBg = new Paint();
    private final float lineWidth;

    private final Paint mPaintText;
    private final float textTop;

    private final int colorStart;
    private final int colorEnd;

    public WriteReplyTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mPaintBg.setStrokeCap(Paint.Cap.ROUND);
        mPaintBg.setAntiAlias(true);
        lineWidth = WindowUtil.dp2px(context, 15f);
        mPaintBg.setStrokeWidth(lineWidth);

        mPaintText = new Paint();
        mPaintText.setTextSize(WindowUtil.dp2px(context, 12f));
        textTop = WindowUtil.dp2px(context, 11f);
        mPaintText.setTextAlign(Paint.Align.CENTER);
        mPaintText.setColor(ContextCompat.getColor(context, R.color.white));

        colorStart = ContextCompat.getColor(context, R.color.color_668cff);
        colorEnd = ContextCompat.getColor(context, R.color.color_ffae01);
    }

    public void startDraw() {
        timeStart = System.currentTimeMillis();
        timeColor = timeStart;

        threadRun = true;
        // A finished thread cannot be started again, so a dead one is replaced; a running one is
        // kept and simply continues because threadRun is true again.
        if (myThread == null || !myThread.isAlive()) {
            myThread = new MyThread();
        }

        if (!myThread.isAlive()) {
            myThread.start();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        mPaintBg.setColor(getCurrentColor());
        // Both ends are inset by half the stroke width, so the round caps and the stroke's
        // thickness stay inside the view.
        canvas.drawLine(lineWidth / 2, lineWidth / 2, getWidth() - lineWidth / 2, lineWidth / 2, mPaintBg);

        // Integer division gives whole seconds; for example, 2999 ms elapsed shows 2.
        canvas.drawText((System.currentTimeMillis() - timeStart) / 1000 + "", getWidth() / 2, textTop, mPaintText);
    }

    private int getCurrentColor() {
        int color1 = colorStart;
        int color2 = colorEnd;

        // In even seconds the blend runs from colorEnd toward colorStart, and in odd seconds it
        // runs back, making a two-second cycle; for example, 1500 ms elapsed is second 1, so the
        // color is halfway from colorStart to colorEnd.
        if ((System.currentTimeMillis() - timeColor) / (long) 1000 % 2 == 0) {
            color1 = colorEnd;
            color2 = colorStart;
        }

        // Fraction of the current second, from 0 up to just under 1; 2250 ms elapsed gives 0.25.
        float progress = (System.currentTimeMillis() - timeColor) % (long) 1000 * (1f / 1000);
        int red1 = Color.red(color1);
        int blue1 = Color.blue(color1);
        int green1 = Color.green(color1);
        int alpha1 = Color.alpha(color1);
        int red2 = Color.red(color2);
        int blue2 = Color.blue(color2);
        int green2 = Color.green(color2);
        int alpha2 = Color.alpha(color2);
        // Each ARGB channel is interpolated linearly and truncated to int.
        return Color.argb((int) (alpha1 + ((alpha2 - alpha1) * progress)),
                (int) (red1 + ((red2 - red1) * progress)),
                (int) (green1 + ((green2 - green1) * progress)),
                (int) (blue1 + ((blue2 - blue1) * progress)));
    }

    private class MyThread extends Thread {

        @Override
        public void run() {
            super.run();

            while (true) {
                postInvalidate();
                try {
                    sleep(5);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // The flag is read only after each sleep, so a stop takes effect within about one
                // more frame.
                if (!threadRun) {
                    break;
                }
            }
        }
    }

    /**
     * The thread is not interrupted; it exits at its next flag check.
     */
    public void onDestroy() {
        threadRun = false;
    }

}
