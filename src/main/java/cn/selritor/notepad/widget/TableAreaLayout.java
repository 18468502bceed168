/*
 * Draws one labelled cell and turns touches into tap and double-tap callbacks through a
 * GestureDetector, tagging each with the region index fixed at construction. The label is rebuilt
 * from the current PdfTableAttributeBean whenever setAttribute runs, or when requestText is called
 * after the bean has been changed in place. The view is focusable in touch mode, and losing focus
 * is reported to the same MoveListener.
 */
package cn.selritor.notepad.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import cn.selritor.notepad.bean.PdfTableAttributeBean;
import cn.selritor.notepad.databinding.ItemTableAreaBinding;

/**
 * One table cell laid over a parsed page. It keeps the cell's attribute and shows its name; a tap,
 * a double tap and the loss of focus are reported with the cell's region index.
 */
public class TableAreaLayout extends RelativeLayout {
    private final ItemTableAreaBinding mBinding;
    private final int mRegionIndex;
    private final GestureDetector mDetector;
    private PdfTableAttributeBean mAttribute;
    private MoveListener mListener;

    public TableAreaLayout(Context context, int regionIndex) {
        super(context);
        mRegionIndex = regionIndex;
        // Inflates the item layout and attaches it directly to this view.
        mBinding = ItemTableAreaBinding.inflate(LayoutInflater.from(context), this, true);
        mBinding.text.setTextColor(Color.WHITE);
        mBinding.text.setGravity(Gravity.CENTER);
        setFocusable(true);
        setFocusableInTouchMode(true);
        mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // This value becomes onTouchEvent's result for the down event; true keeps the view
                // receiving the rest of the gesture, so taps and double taps can be detected.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only after the double-tap timeout passes with no second tap, so a double
                // tap never also reports a single tap.
                if (mListener != null) mListener.onClick(TableAreaLayout.this, mRegionIndex);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mListener != null) mListener.onDoubleClick(TableAreaLayout.this, mRegionIndex);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events are not passed to the base class, so its own click and touch-focus handling does
        // not run; only the detector reacts.
        return mDetector.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Only the loss of focus is reported; gaining focus produces no callback.
        if (!gainFocus && mListener != null) mListener.onLostFocus(this);
    }

    public PdfTableAttributeBean getAttribute() {
        return mAttribute;
    }

    public void setAttribute(PdfTableAttributeBean attribute) {
        mAttribute = attribute;
        requestText();
    }

    /**
     * Shows the attribute's name; rating attributes (type 1) add their numbering, e.g. "2-3".
     */
    public void requestText() {
        // With no attribute the label is cleared.
        if (mAttribute == null) {
            mBinding.text.setText("");
            return;
        }
        StringBuilder text = new StringBuilder(mAttribute.getName() == null ? "" : mAttribute.getName());
        if (mAttribute.getType() == 1) {
            text.append(mAttribute.getRateFirstNumber());
            // The first rate number is always appended, even when it is 0; each later number is
            // added after a dash only when it is non-zero. Name "A" with numbers 2, 3, 0, 5 gives
            // "A2-3-5".
            for (int n : new int[]{mAttribute.getRateSecondNumber(), mAttribute.getRateThirdNumber(), mAttribute.getRateAreaNumber()}) {
                if (n != 0) text.append('-').append(n);
            }
        }
        mBinding.text.setText(text);
    }

    public void setMoveListener(MoveListener listener) {
        mListener = listener;
    }

    public interface MoveListener {
        void onClick(TableAreaLayout v, int regionIndex);

        void onDoubleClick(TableAreaLayout v, int regionIndex);

        void onLostFocus(TableAreaLayout v);
    }
}
