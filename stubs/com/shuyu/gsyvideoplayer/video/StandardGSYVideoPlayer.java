// Stand-in for GSYVideoPlayer (not served by any registry): only the members this app calls.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;
import java.util.Map;

/**
 * A player view over android.widget.VideoView with a title bar (back button, title), a centre
 * start/pause button and a fullscreen button. Fullscreen moves this view over the activity's
 * content and back, keeping the position.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    /**
     * Playback here goes through the platform VideoView. GSYVideoPlayer plays through its own
     * player kernels instead.
     */
    protected final VideoView mVideoView;
    protected final TextView mTitleTextView;
    protected final ImageView mBackButton, mStartButton, mFullscreenButton;
    protected String mUrl, mTitle;
    protected Map<String, String> mMapHeadData;
    protected VideoAllCallBack mVideoAllCallBack;
    protected MediaPlayer mMediaPlayer;
    protected int mPlayPosition = -1;
    protected int mEnlargeImageRes = android.R.drawable.ic_menu_zoom;
    protected int mShrinkImageRes = android.R.drawable.ic_menu_close_clear_cancel;
    protected boolean mIsTouchWiget, mIsTouchWigetFull, mAutoFullWithSize, mShowFullAnimation, mNeedOrientationUtils,
            mRotateViewAuto, mLockLand, mReleaseWhenLossAudio, mRotateWithSystem, mNeedLockFull;
    protected boolean mIfCurrentIsFullscreen;
    private boolean mStarted, mWasPlaying;
    private int mPausedAt;
    private Activity mFullActivity;
    private View mPlaceholder;
    private int mOrientationBeforeFull;
    private boolean mStatusBarHidden;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    /**
     * The views are built in code with platform icons. GSYVideoPlayer inflates its own standard
     * layout and drawables instead.
     */
    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        int dp = Math.round(getResources().getDisplayMetrics().density);
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x66000000);
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        bar.addView(mBackButton, new LinearLayout.LayoutParams(40 * dp, 40 * dp));
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        mTitleTextView.setSingleLine(true);
        bar.addView(mTitleTextView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mStartButton = new ImageView(context);
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
        addView(mStartButton, new LayoutParams(56 * dp, 56 * dp, Gravity.CENTER));
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(mEnlargeImageRes);
        addView(mFullscreenButton, new LayoutParams(40 * dp, 40 * dp, Gravity.BOTTOM | Gravity.END));

        mBackButton.setOnClickListener(v -> {
            if (mIfCurrentIsFullscreen) quitFullscreen();
        });
        mFullscreenButton.setOnClickListener(v -> startWindowFullscreen(getContext(), false, true));
        mStartButton.setOnClickListener(v -> {
            if (mVideoView.isPlaying()) {
                onVideoPause();
                return;
            }
            if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStartIcon(mUrl, mTitle, this);
            if (mStarted) {
                mVideoView.start();
                mStartButton.setImageResource(android.R.drawable.ic_media_pause);
            } else {
                startPlayLogic();
            }
        });
        mVideoView.setOnPreparedListener(mp -> {
            mMediaPlayer = mp;
            if (GSYVideoManager.instance().isNeedMute()) mp.setVolume(0f, 0f);
            if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        });
        mVideoView.setOnCompletionListener(mp -> {
            mStartButton.setImageResource(android.R.drawable.ic_media_play);
            if (mVideoAllCallBack != null) mVideoAllCallBack.onAutoComplete(mUrl, mTitle, this);
        });
        mVideoView.setOnErrorListener((mp, what, extra) -> {
            mStarted = false;
            mStartButton.setImageResource(android.R.drawable.ic_media_play);
            return true;
        });
    }

    /**
     * cacheWithPlay is ignored here, as is cachePath in setUpLazy. GSYVideoPlayer uses them to
     * cache the video while it plays.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUpLazy(url, cacheWithPlay, null, null, title);
    }

    /** The source is opened only by startPlayLogic. */
    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> mapHeadData, String title) {
        mUrl = url;
        mTitle = title;
        mMapHeadData = mapHeadData;
        mStarted = false;
        mTitleTextView.setText(title);
        return true;
    }

    public void startPlayLogic() {
        if (mUrl == null) return;
        GSYVideoManager.instance().setCurrent(this, mPlayPosition);
        if (mMapHeadData == null) mVideoView.setVideoURI(Uri.parse(mUrl));
        else mVideoView.setVideoURI(Uri.parse(mUrl), mMapHeadData);
        mVideoView.start();
        mStarted = true;
        mStartButton.setImageResource(android.R.drawable.ic_media_pause);
    }

    /**
     * This always returns this view, because fullscreen moves the view itself. GSYVideoPlayer
     * returns its separate fullscreen player here while one is showing.
     */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    public void onVideoPause() {
        mWasPlaying = mVideoView.isPlaying();
        mPausedAt = mVideoView.getCurrentPosition();
        mVideoView.pause();
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
    }

    /** Continues playback that onVideoPause interrupted; seek also restores the paused position. */
    public void onVideoResume(boolean seek) {
        if (!mWasPlaying) return;
        mWasPlaying = false;
        if (seek && mPausedAt > 0) mVideoView.seekTo(mPausedAt);
        mVideoView.start();
        mStartButton.setImageResource(android.R.drawable.ic_media_pause);
    }

    public void release() {
        mVideoView.stopPlayback();
        mMediaPlayer = null;
        mStarted = mWasPlaying = false;
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
        GSYVideoManager.instance().released(this);
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /** Shows this player over the whole content of context's activity; a second call returns it. */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (mIfCurrentIsFullscreen) {
            quitFullscreen();
            return this;
        }
        // Fullscreen here reparents this same view under the activity's content and returns it.
        // GSYVideoPlayer instead creates a new player instance for fullscreen and returns that
        // one.
        Activity activity = activityOf(context);
        ViewGroup parent = (ViewGroup) getParent();
        if (activity == null || parent == null) return this;
        ViewGroup content = activity.findViewById(android.R.id.content);
        int at = mVideoView.getCurrentPosition();
        boolean playing = mVideoView.isPlaying();
        mPlaceholder = new View(getContext());
        parent.addView(mPlaceholder, parent.indexOfChild(this), getLayoutParams());
        parent.removeView(this);
        content.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mFullActivity = activity;
        mStatusBarHidden = statusBar;
        if (statusBar) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (actionBar && activity.getActionBar() != null) activity.getActionBar().hide();
        mOrientationBeforeFull = activity.getRequestedOrientation();
        if (mLockLand) activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        mIfCurrentIsFullscreen = true;
        mFullscreenButton.setImageResource(mShrinkImageRes);
        continueAt(at, playing);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, this);
        return this;
    }

    /** Puts the player back where startWindowFullscreen took it from. */
    public void quitFullscreen() {
        if (!mIfCurrentIsFullscreen) return;
        int at = mVideoView.getCurrentPosition();
        boolean playing = mVideoView.isPlaying();
        ((ViewGroup) getParent()).removeView(this);
        ViewGroup parent = (ViewGroup) mPlaceholder.getParent();
        if (parent != null) {
            parent.addView(this, parent.indexOfChild(mPlaceholder), mPlaceholder.getLayoutParams());
            parent.removeView(mPlaceholder);
        }
        if (mStatusBarHidden) mFullActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (mLockLand) mFullActivity.setRequestedOrientation(mOrientationBeforeFull);
        mIfCurrentIsFullscreen = false;
        mFullActivity = null;
        mPlaceholder = null;
        mFullscreenButton.setImageResource(mEnlargeImageRes);
        continueAt(at, playing);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
    }

    public Activity getFullActivity() {
        return mFullActivity;
    }

    // Moving the view recreates the VideoView surface, which reopens the source: ask it to seek
    // back and go on playing.
    private void continueAt(int at, boolean playing) {
        if (!mStarted) return;
        if (at > 0) mVideoView.seekTo(at);
        if (playing) mVideoView.start();
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public MediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setEnlargeImageRes(int res) {
        mEnlargeImageRes = res;
        if (!mIfCurrentIsFullscreen) mFullscreenButton.setImageResource(res);
    }

    public void setShrinkImageRes(int res) {
        mShrinkImageRes = res;
        if (mIfCurrentIsFullscreen) mFullscreenButton.setImageResource(res);
    }

    /** Fullscreen turns the activity to landscape and back. */
    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    // Options of gesture, rotation and audio-focus handling this player keeps but has no use for.
    public void setIsTouchWiget(boolean b) { mIsTouchWiget = b; }

    public void setIsTouchWigetFull(boolean b) { mIsTouchWigetFull = b; }

    public void setAutoFullWithSize(boolean b) { mAutoFullWithSize = b; }

    public void setShowFullAnimation(boolean b) { mShowFullAnimation = b; }

    public void setNeedOrientationUtils(boolean b) { mNeedOrientationUtils = b; }

    public void setRotateViewAuto(boolean b) { mRotateViewAuto = b; }

    public void setReleaseWhenLossAudio(boolean b) { mReleaseWhenLossAudio = b; }

    public void setRotateWithSystem(boolean b) { mRotateWithSystem = b; }

    public void setNeedLockFull(boolean b) { mNeedLockFull = b; }
}
