/*
 * Draws a vertical column of index letters and turns touches on it into a selected letter.
 * setIndex supplies the list and triggers a new layout, because the measured height grows with the
 * list size. onDraw puts letter i on a baseline at perTextHeight * (i + 1). onTouchEvent maps a
 * touch's y back to the same row with y / perTextHeight, updates selectedPos, redraws, and reports
 * the letter through the OnIndexCallback set with setOnLetterIndexCallback.
 */
package cn.selritor.notepad.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.selritor.notepad.R;
import cn.selritor.notepad.common.OnIndexCallback;
import cn.selritor.notepad.util.WindowUtil;

import java.util.List;

public class LetterView extends View {
    private final int selectedColor;
    private final int defaultColor;
    private final float letterSize;
    private final float perTextHeight;
    /**
     * -1 means no letter is highlighted; it is only ever set to an index inside the current list.
     */
    private int selectedPos = -1;
    private Paint paint;
    private List<String> letters;
    private OnIndexCallback callback;

    public LetterView(Context context) {
        this(context, null);
    }

    public LetterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Styled attributes are read by index: 3 gives letterSize (default 10dp), 1 the row height
        // (default 24dp), 0 the normal color and 2 the highlighted color.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.LetterView, defStyleAttr, 0);
        letterSize = ta.getDimension(3,
                WindowUtil.dp2px(context, 10f));
        perTextHeight = ta.getDimension(1,
                WindowUtil.dp2px(context, 24f));
        defaultColor = ta.getColor(0, Color.GRAY);
        selectedColor = ta.getColor(2, Color.BLUE);
        // init reads letterSize, so it has to run after that field is assigned above.
        init();
        ta.recycle();
    }

    public void init() {
        paint = new Paint();
        paint.setAntiAlias(true); // 抗锯齿
        paint.setTextSize(letterSize);// 字体大小
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // Any mode other than EXACTLY gives width 0, so the view needs a fixed width in its layout
        // to show anything.
        int width = (widthSpecMode == MeasureSpec.EXACTLY) ? widthSpecSize : 0;
        int height;
        if (heightSpecMode == MeasureSpec.EXACTLY) {
            height = heightSpecSize;
        } else {
            // One row per letter plus one extra row: 26 letters with a 24dp row and no padding
            // give 27 * 24 = 648dp; a null or empty list gives 0.
            int mHeightIndex = (letters == null || letters.isEmpty()) ? 0 :
                    (int) (getPaddingTop() +
                            perTextHeight * (letters.size() + 1) + getPaddingBottom());
            height = mHeightIndex;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (letters == null) {
            return;
        }
        for (int i = 0; i < letters.size(); i++) {
            if (i == selectedPos) {
                // 给paint设置颜色
                paint.setColor(selectedColor);
            } else {
                paint.setColor(defaultColor);
            }
            // 字母水平居中，纵向按行高依次排列
            float x = (getWidth() - paint.measureText(letters.get(i))) / 2;
            // Baselines ignore top padding, so row i spans y from i * perTextHeight up to this
            // baseline, which is the band the touch handler maps back to i.
            float y = perTextHeight * (i + 1);
            canvas.drawText(letters.get(i), x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters == null) {
            return true;
        }
        // 判断所点击的位置字母在右边数组的index
        int position = (int) (event.getY() / perTextHeight);
        // Truncation toward zero already turns y between -perTextHeight and 0 into 0; this clamps
        // touches further above the view to the first letter.
        if (position < 0) {
            position = 0;
        }
        // Touches below the last row are consumed but change nothing, so the current selection
        // stays.
        if (position >= letters.size()) {
            return true;
        }
        // The selection moves on every action, including UP and CANCEL, before the action is
        // checked.
        updateLetterIndex(position);
        // 要显示的字母
        String str = letters.get(position);

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                break;
            // DOWN and each MOVE land here, so the callback fires again and again while the finger
            // stays in one row; for example y = 50 with a 24px row reports letters.get(2).
            default:
                if (callback != null) {
                    callback.onIndexChange(str);//回调用
                }
                selectedPos = position;
                break;
        }
        invalidate();
        // Returning true for every event, even with no list, keeps the rest of the gesture coming
        // to this view.
        return true;
    }

    /**
     * Expects a list already set through setIndex; out-of-range positions are ignored and the
     * highlight stays where it was.
     */
    public void updateLetterIndex(int position) {
        if (position < 0 || position >= letters.size()) {
            return;
        }
        this.selectedPos = position;
        invalidate();
    }

    public void setOnLetterIndexCallback(OnIndexCallback callback) {
        this.callback = callback;
    }

    public void setIndex(List<String> index) {
        // Keeps the caller's list reference; requestLayout is needed because onMeasure derives the
        // height from its size.
        this.letters = index;
        requestLayout();
    }
}
