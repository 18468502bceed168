/*
 * Subclasses the Material bottom sheet behaviour so that from() returns this subclass. It reuses
 * one already set on the view's CoordinatorLayout params, or installs a fresh default one and asks
 * for a new layout.
 */
package cn.selritor.notepad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Bottom sheet behaviour for the note material panel. from() also attaches one to a
 * CoordinatorLayout child that does not name a behaviour in its layout.
 */
public class BottomSheetBehavior<V extends View> extends com.google.android.material.bottomsheet.BottomSheetBehavior<V> {

    public BottomSheetBehavior() {
        super();
    }

    public BottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Params from any other parent fail this test and throw, and so do null params, for
        // example when the view has not been added to a parent yet.
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) params;
        // A behaviour that is only the Material base class fails this check and is replaced below.
        if (lp.getBehavior() instanceof BottomSheetBehavior) {
            return (BottomSheetBehavior<V>) lp.getBehavior();
        }
        BottomSheetBehavior<V> behavior = new BottomSheetBehavior<>();
        lp.setBehavior(behavior);
        // Asks for a new layout pass so the coordinator lays the view out with the new behaviour.
        view.requestLayout();
        return behavior;
    }

    public abstract static class BottomSheetCallback extends com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback {
    }
}
