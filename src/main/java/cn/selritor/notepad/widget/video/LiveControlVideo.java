/*
 * Extends the library's standard player with three views added in code: a full-size hint panel
 * holding a picture and a line of text, a close button at the top end, and a switch button at the
 * bottom start. Callers wire the buttons through the getters. When the player goes fullscreen, the
 * library builds a new player, and the callback set here is wired onto that copy's buttons.
 */
package cn.selritor.notepad.widget.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Live player with a close button, a button that switches to the floating window, and a hint
 * (picture and text) shown instead of the picture while the live has not started or has ended.
 */
public class LiveControlVideo extends StandardGSYVideoPlayer {
    private final ImageView mClose, mSwitchWindow, mHintImage;
    private final TextView mHintText;
    private final LinearLayout mHint;
    private ComponentCallback mCallback;

    public LiveControlVideo(Context context) {
        this(context, null);
    }

    public LiveControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The density is rounded to a whole pixel factor, so on a 2.75 density screen the buttons
        // are 120px square.
        int dp = Math.round(getResources().getDisplayMetrics().density);
        mHint = new LinearLayout(context);
        mHint.setOrientation(LinearLayout.VERTICAL);
        mHint.setGravity(Gravity.CENTER);
        mHint.setBackgroundColor(Color.BLACK);
        mHintImage = new ImageView(context);
        mHint.addView(mHintImage);
        mHintText = new TextView(context);
        mHintText.setPadding(0, 10 * dp, 0, 0);
        mHint.addView(mHintText);
        mHint.setVisibility(GONE);
        // Added after the player's own children so the black hint covers the video. The buttons
        // are added after it so they stay visible and tappable over the hint.
        addView(mHint, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mClose = new ImageView(context);
        mClose.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        addView(mClose, new LayoutParams(40 * dp, 40 * dp, Gravity.TOP | Gravity.END));
        mSwitchWindow = new ImageView(context);
        mSwitchWindow.setImageResource(android.R.drawable.ic_menu_crop);
        addView(mSwitchWindow, new LayoutParams(40 * dp, 40 * dp, Gravity.BOTTOM | Gravity.START));
    }

    public ImageView getClose() {
        return mClose;
    }

    public ImageView getSwitchWindow() {
        return mSwitchWindow;
    }

    public void setHintVisible(boolean visible) {
        mHint.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setHintContent(int imageRes, int textRes, String textColor) {
        mHintImage.setImageResource(imageRes);
        mHintText.setText(textRes);
        // The colour string must be something Color.parseColor accepts, such as "#FFFFFF"; other
        // text makes it throw.
        mHintText.setTextColor(Color.parseColor(textColor));
    }

    /**
     * Close and switch while in fullscreen: they leave fullscreen first, then run the callback.
     */
    public void setFullScreenComponentCallback(ComponentCallback callback) {
        mCallback = callback;
    }

    @Override
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // The returned player is a separate instance, so its buttons need their own listeners. The
        // private fields are reachable here because it is the same class.
        StandardGSYVideoPlayer player = super.startWindowFullscreen(context, actionBar, statusBar);
        // Nothing is wired when no callback was set before going fullscreen, so the fullscreen
        // buttons then do nothing here.
        if (player instanceof LiveControlVideo && mCallback != null) {
            LiveControlVideo full = (LiveControlVideo) player;
            // Fullscreen is left before the callback runs, so the callback acts on the normal-size
            // player.
            full.mClose.setOnClickListener(v -> { quitFullscreen(); mCallback.onClose(); });
            full.mSwitchWindow.setOnClickListener(v -> { quitFullscreen(); mCallback.onSwitch(); });
        }
        return player;
    }

    public interface ComponentCallback {
        void onClose();

        void onSwitch();
    }
}
