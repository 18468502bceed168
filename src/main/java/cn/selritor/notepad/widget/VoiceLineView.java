package cn.selritor.notepad.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Recording level: a wave across the view whose height follows the last volume (dB, 0 to about
 * 50) given to setVolume. Each new volume also shifts the wave a little.
 */
public class VoiceLineView extends View {
    private static final float MAX_VOLUME = 50f;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private float mLevel;
    private float mPhase;

    public VoiceLineView(Context context) {
        this(context, null);
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.parseColor("#4A90E2"));
    }

    public void setVolume(int volume) {
        mLevel = Math.max(0f, Math.min(1f, volume / MAX_VOLUME));
        mPhase += 0.6f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        float centerY = getHeight() / 2f;
        // Never perfectly flat, so the line shows even in silence.
        float amplitude = Math.max(0.05f, mLevel) * (centerY - mPaint.getStrokeWidth());
        mPath.reset();
        mPath.moveTo(0, centerY);
        for (int x = 1; x <= width; x += 2) {
            double angle = 4 * Math.PI * x / width + mPhase;
            // Tapered towards both ends.
            double taper = Math.sin(Math.PI * x / width);
            mPath.lineTo(x, (float) (centerY + amplitude * taper * Math.sin(angle)));
        }
        canvas.drawPath(mPath, mPaint);
    }
}
