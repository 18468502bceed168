/*
 * Shows a centred popup whose image plays a frame animation while writing is in progress. The
 * start and stop methods fetch the AnimationDrawable from the image on first use and cache it.
 * When the popup leaves the window it resets two static fields in MyApplication, so another
 * instance can be created later.
 */
package cn.selritor.notepad.widget.pop;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;

import cn.selritor.notepad.R;
import cn.selritor.notepad.application.MyApplication;
import cn.selritor.notepad.databinding.PopWriteAnimationBinding;

import com.lxj.xpopup.core.CenterPopupView;

/**
 * 书写等待动画
 */
public class WriteAnimPop extends CenterPopupView {

    private PopWriteAnimationBinding mBinding;
    /**
     * Cached on the first start or stop call; null until then, so isAnimationRunning reports false
     * before that.
     */
    private AnimationDrawable animationDrawable;

    public WriteAnimPop(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mBinding = PopWriteAnimationBinding.bind(getPopupImplView());
    }

    /**
     * 开始动画
     */
    public void startAnimation() {
        // Reads mBinding, so this and stopAnimation need onCreate to have run first; if the image
        // has no drawable, nothing is started.
        if (null == animationDrawable) {
            animationDrawable = (AnimationDrawable) mBinding.writeAnim.getDrawable();
        }
        if (null != animationDrawable) {
            animationDrawable.start();
        }
    }

    public boolean isAnimationRunning() {
        // Returns false when no drawable has been fetched yet.
        return null != animationDrawable ? animationDrawable.isRunning() : false;
    }

    /**
     * 停止动画
     */
    public void stopAnimation() {
        if (null == animationDrawable) {
            animationDrawable = (AnimationDrawable) mBinding.writeAnim.getDrawable();
        }
        if (null != animationDrawable) {
            animationDrawable.stop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {

        // Both fields are reset before super so that the app no longer sees this popup as existing
        // or being created once it is detached.
        MyApplication.writeAnimPop = null;
        MyApplication.isWritePopCreating = false;

        super.onDetachedFromWindow();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_write_animation;
    }
}
