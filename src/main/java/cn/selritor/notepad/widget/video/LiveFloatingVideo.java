package cn.selritor.notepad.widget.video;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Small player for the floating window, with a close button and a button back to full screen.
 * Its title bar and fullscreen button are hidden.
 */
public class LiveFloatingVideo extends StandardGSYVideoPlayer {
    private final ImageView mFloatClose, mFloatSwitchWindow;

    public LiveFloatingVideo(Context context) {
        super(context);
        int dp = Math.round(getResources().getDisplayMetrics().density);
        ((android.view.View) getBackButton().getParent()).setVisibility(GONE);
        getFullscreenButton().setVisibility(GONE);
        mFloatClose = new ImageView(context);
        mFloatClose.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        addView(mFloatClose, new LayoutParams(32 * dp, 32 * dp, Gravity.TOP | Gravity.END));
        mFloatSwitchWindow = new ImageView(context);
        mFloatSwitchWindow.setImageResource(android.R.drawable.ic_menu_zoom);
        addView(mFloatSwitchWindow, new LayoutParams(32 * dp, 32 * dp, Gravity.TOP | Gravity.START));
    }

    public ImageView getFloatClose() {
        return mFloatClose;
    }

    public ImageView getFloatSwitchWindow() {
        return mFloatSwitchWindow;
    }
}
