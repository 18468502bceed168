/*
 * Plays one video from a URL passed as an intent extra, with an optional title. initData
 * configures the GSYVideoPlayer view, wires its back button to finish and starts playback. The
 * lifecycle overrides pause, resume and release the current player in step with the activity.
 * setStatusBarColor also hides the status and navigation bars, so the video fills the screen.
 */
package cn.selritor.notepad.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import cn.selritor.notepad.databinding.ActivityVideoPlayBinding;
import cn.selritor.notepad.presenter.IBasePresenter;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

public class VideoPlayActivity extends BaseActivity<IBasePresenter, ActivityVideoPlayBinding> {

    public String videoUrl;

    /**
     * Without a name, the player's title later receives null from getStringExtra.
     */
    public static void startActivity(Context mContext, String videoUrl) {
        Intent intent = new Intent(mContext, VideoPlayActivity.class);
        intent.putExtra("videoUrl", videoUrl);
        mContext.startActivity(intent);
    }

    public static void startActivity(Context mContext, String videoUrl, String videoName) {
        Intent intent = new Intent(mContext, VideoPlayActivity.class);
        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("videoName", videoName);
        mContext.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        videoUrl = getIntent().getStringExtra("videoUrl");

        // Full-screen animation and orientation handling are turned off for this player; the
        // callback only records when the video becomes prepared.
        new GSYVideoOptionBuilder()
                .setShowFullAnimation(false)
                .setNeedOrientationUtils(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                isPlay = true;
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
            }
        }).build(mBinding.videoView);
        //设置返回按键功能
        mBinding.videoView.getBackButton().setOnClickListener(view -> finish());
        // The title is read straight from the extra and is null when the one-argument starter was
        // used.
        mBinding.videoView.setUp(videoUrl, false, getIntent().getStringExtra("videoName"));
        mBinding.videoView.startPlayLogic();
        //隐藏全屏播放按钮
        mBinding.videoView.getFullscreenButton().setVisibility(View.GONE);

    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onBackPressed() {
        // Back first leaves the library's window full-screen mode if it is active; only otherwise
        // does the activity close.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    protected void onPause() {
        // The player is paused before the activity's own onPause runs. isPause records whether
        // pause or resume ran last.
        mBinding.videoView.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        // Playback resumes before the activity's own onResume runs.
        mBinding.videoView.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The current player is released after the activity's own teardown, so nothing keeps
        // playing once the screen is gone.
        mBinding.videoView.getCurrentPlayer().release();
    }

    private boolean isPlay, isPause;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    void setStatusBarColor(int color) {
        super.setStatusBarColor(color);
        // Both branches set the same layout flags and hide both bars. On KitKat and later,
        // IMMERSIVE_STICKY makes bars that are swiped in hide again; older versions get
        // LOW_PROFILE instead.
        getWindow().getDecorView().setSystemUiVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY : View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LOW_PROFILE

        );
        // A transparent status bar lets the video drawn beneath it show through.
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}
