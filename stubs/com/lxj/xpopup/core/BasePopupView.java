// Stand-in for XPopup (not served by any registry): only the members this app calls.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * A full-window layer added to the activity's decor view: optional dim background, the popup content
 * placed by the subclass, outside touches and the back key handled per {@link PopupInfo}.
 */
public abstract class BasePopupView extends FrameLayout {
    private static final int DISMISSED = 0, SHOWING = 1, SHOWN = 2, DISMISSING = 3;
    private static final long DURATION = 200;
    private static final XPopupCallback NONE = new SimpleCallback();

    public PopupInfo popupInfo = new PopupInfo();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View implView, content;
    private int state, xmlWidth, xmlHeight;
    private boolean downOutside;
    private LifecycleOwner owner;
    private final LifecycleEventObserver observer = (source, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) {
            detach();
            onDestroy();
        }
    };
    private final Runnable afterShow = () -> {
        state = SHOWN;
        callback().onShow(this);
    };
    private final Runnable afterDismiss = () -> {
        detach();
        onDismiss();
        callback().onDismiss(this);
    };

    public BasePopupView(Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    /** Called once, before the first show, when {@link #getPopupImplView()} exists. */
    protected void onCreate() {
    }

    protected void onDismiss() {
    }

    protected int getPopupWidth() {
        return popupInfo.popupWidth;
    }

    protected int getPopupHeight() {
        return 0;
    }

    public View getPopupImplView() {
        return implView;
    }

    protected View createImplView() {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
    }

    /** The view that is placed and animated; the impl view itself unless a subclass wraps it. */
    protected View wrapImplView(View impl) {
        return impl;
    }

    protected int getContentGravity() {
        return Gravity.CENTER;
    }

    protected PopupAnimation getDefaultAnimation() {
        return PopupAnimation.ScaleAlphaFromCenter;
    }

    /** Lets a subclass move the laid-out content, e.g. next to the atView. */
    protected void placeContent(View content) {
    }

    protected XPopupCallback callback() {
        return popupInfo.xPopupCallback != null ? popupInfo.xPopupCallback : NONE;
    }

    public BasePopupView show() {
        if (state == SHOWING || state == SHOWN) return this;
        if (state == DISMISSING) {
            handler.removeCallbacks(afterDismiss);
            afterDismiss.run();
        }
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return this;
        if (content == null) {
            implView = createImplView();
            content = wrapImplView(implView);
            if (content.getLayoutParams() == null) content.setLayoutParams(new LayoutParams(-2, -2));
            xmlWidth = content.getLayoutParams().width;
            xmlHeight = content.getLayoutParams().height;
            addView(content);
            onCreate();
            callback().onCreated(this);
        }
        LayoutParams lp = (LayoutParams) content.getLayoutParams();
        lp.width = getPopupWidth() > 0 ? getPopupWidth() : xmlWidth;
        lp.height = getPopupHeight() > 0 ? getPopupHeight() : xmlHeight;
        lp.gravity = getContentGravity();
        content.setLayoutParams(lp);
        // The dim background is set at once in this stub, unlike XPopup, which fades it in on show
        // and out on dismiss.
        setBackgroundColor(popupInfo.hasShadowBg ? 0x7F000000 : 0);
        setKeepScreenOn(popupInfo.keepScreenOn);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this, new ViewGroup.LayoutParams(-1, -1));
        setFocusableInTouchMode(true);
        requestFocus();
        state = SHOWING;
        if (owner == null && activity instanceof LifecycleOwner) {
            owner = (LifecycleOwner) activity;
            owner.getLifecycle().addObserver(observer);
        }
        callback().beforeShow(this);
        handler.postDelayed(afterShow, animate(true));
        return this;
    }

    public void dismiss() {
        if (state == DISMISSED || state == DISMISSING) return;
        handler.removeCallbacks(afterShow);
        state = DISMISSING;
        callback().beforeDismiss(this);
        if (getWindowToken() != null) {
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getWindowToken(), 0);
        }
        handler.postDelayed(afterDismiss, animate(false));
    }

    public void delayDismiss(long delay) {
        handler.postDelayed(this::dismiss, delay);
    }

    public boolean isShow() {
        return state == SHOWING || state == SHOWN;
    }

    /** Removes the popup at once, without dismiss callbacks, and releases it. */
    public void destroy() {
        detach();
        onDestroy();
    }

    /** Called when the host activity is destroyed, or from {@link #destroy()}. */
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (owner != null) owner.getLifecycle().removeObserver(observer);
        owner = null;
    }

    private void detach() {
        handler.removeCallbacks(afterShow);
        state = DISMISSED;
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
    }

    private long animate(boolean in) {
        View c = content;
        c.animate().cancel();
        PopupAnimation type = popupInfo.popupAnimation != null ? popupInfo.popupAnimation : getDefaultAnimation();
        if (type == PopupAnimation.NoAnimation) {
            if (in) {
                c.setAlpha(1f);
                c.setScaleX(1f);
                c.setScaleY(1f);
                c.setTranslationY(0f);
            }
            return 0;
        }
        ViewPropertyAnimator anim = c.animate().setDuration(DURATION);
        if (type == PopupAnimation.TranslateFromBottom) {
            float h = getResources().getDisplayMetrics().heightPixels;
            if (in) c.setTranslationY(h);
            anim.translationY(in ? 0f : h);
        } else {
            if (in) {
                c.setAlpha(0f);
                c.setScaleX(.85f);
                c.setScaleY(.85f);
            }
            anim.alpha(in ? 1f : 0f).scaleX(in ? 1f : .85f).scaleY(in ? 1f : .85f);
        }
        anim.start();
        return DURATION;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (content != null) placeContent(content);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (content == null) return true;
        Rect r = new Rect();
        content.getHitRect(r);
        boolean outside = !r.contains((int) event.getX(), (int) event.getY());
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downOutside = outside;
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && downOutside && outside && isShow()) {
            downOutside = false;
            callback().onClickOutside(this);
            if (popupInfo.dismissOnTouchOutside) dismiss();
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK || !isShow()) return super.dispatchKeyEvent(event);
        if (event.getAction() == KeyEvent.ACTION_UP && !callback().onBackPressed(this)
                && popupInfo.dismissOnBackPressed) {
            dismiss();
        }
        return true;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
