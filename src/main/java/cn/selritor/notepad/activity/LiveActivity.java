/*
 * Shows a live stream in a GSY video player and fills the title, description, date, lecturer and
 * state texts from a POST request keyed by the live id. onCreate reads id and url from the intent,
 * configures the player in setPlayer, then calls getLiveInfo, whose callbacks go to
 * liveInfoSuccess or liveInfoFailure. The embedded player starts only when the reported state is
 * 1. The switch-window controls first check overlay permission, then floatVideo moves the stream
 * into a FloatWindow built on the application context and finishes this activity. The floating
 * window's switch button relaunches this activity with the same id and url.
 */
package cn.selritor.notepad.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.LiveInfoBean;
import cn.selritor.notepad.databinding.ActivityLiveInfoBinding;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.util.WindowUtil;
import cn.selritor.notepad.widget.video.FloatWindow;
import cn.selritor.notepad.widget.video.LiveControlVideo;
import cn.selritor.notepad.widget.video.LiveFloatingVideo;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

public class LiveActivity extends AppCompatActivity {

    /**
     * Created in onCreate and read by almost every other method, so no player or view code may run
     * before onCreate has set it.
     */
    private ActivityLiveInfoBinding mBinding;

    /**
     * id is sent as liveId and url is played by both the embedded and the floating player; either
     * is null if the intent lacks that extra.
     */
    private String id, url;
    /**
     * isPlay becomes true in the player's onPrepared callback; isPause is set in onPause and
     * cleared in onResume.
     */
    private boolean isPause, isPlay;

    /**
     * The extra keys "id" and "url" must match the keys read in onCreate and those written by the
     * relaunch intent in floatVideo.
     */
    public static void startActivity(Context mContext, String id, String url) {
        Intent mIntent = new Intent(mContext, LiveActivity.class);
        mIntent.putExtra("id", id);
        mIntent.putExtra("url", url);
        mContext.startActivity(mIntent);
    }

    /**
     * The two layout flags let content draw under a status bar that is made transparent, giving an
     * edge-to-edge video header.
     */
    void setStatusBarColor() {
        View decorView = getWindow().getDecorView();
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(option);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        decorView.setSystemUiVisibility(option);
    }

    /**
     * Every resource lookup resets fontScale to 1.0, so the system font-size setting never scales
     * this screen's text; the configuration is only updated when the scale differs.
     */
    @Override
    public Resources getResources() {
        Resources mResources = super.getResources();
        if (mResources != null) {
            Configuration mConfig = mResources.getConfiguration();
            if (mConfig != null) {
                if (mConfig.fontScale != 1.0f) {
                    mConfig.fontScale = 1.0f;
                    mResources.updateConfiguration(mConfig, mResources.getDisplayMetrics());
                }
            }
        }
        return mResources;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtil.hideNavigation(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mBinding = ActivityLiveInfoBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Removes any floating window that floatVideo left open, for example when its switch
        // button relaunched this activity, before the embedded player is set up.
        FloatWindow.destroy();
        setStatusBarColor();
        id = getIntent().getStringExtra("id");
        url = getIntent().getStringExtra("url");
        // setPlayer must run before getLiveInfo, because the success callback may call
        // startPlayLogic on the player that setUp has already given the url.
        setPlayer();
        getLiveInfo();
    }

    private void getLiveInfo() {
        // The request body carries only liveId. The response is parsed into LiveInfoBean before
        // either callback runs.
        new RequestParams().setUrl(GlobalUrl.API_GET_LIVE_DETAILS)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("liveId", id)
                .setOnResponseClass(LiveInfoBean.class)
                .setOnResponse(new IResponseView<LiveInfoBean>() {
                    @Override
                    public void onSuccess(LiveInfoBean data) {
                        super.onSuccess(data);
                        liveInfoSuccess(data);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        super.onFailure(errorCode, errorMessage);
                        liveInfoFailure(errorMessage);
                    }
                }).request();
    }

    private void setPlayer() {
        // Touch gestures are off in both normal and fullscreen mode, and fullscreen follows the
        // video size without orientation handling.
        new GSYVideoOptionBuilder()
                .setIsTouchWiget(false)
                .setIsTouchWigetFull(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setEnlargeImageRes(R.drawable.video_enlarge_new)
                .setShrinkImageRes(R.drawable.video_shrink_new)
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
                })
                .build(mBinding.layoutVideo);

        // Only prepares the url; playback is started later by liveInfoSuccess when the state is 1.
        mBinding.layoutVideo.setUp(url, false, null);
        mBinding.layoutVideo.getFullscreenButton().setOnClickListener(v -> mBinding.layoutVideo.startWindowFullscreen(this, true, true));

        // The fullscreen view's close and switch actions mirror the normal close and switch
        // buttons set just below.
        mBinding.layoutVideo.setFullScreenComponentCallback(new LiveControlVideo.ComponentCallback() {
            @Override
            public void onClose() {
                finish();
            }

            @Override
            public void onSwitch() {
                applyFloatPermission();
            }
        });
        mBinding.layoutVideo.getClose().setOnClickListener(v -> finish());
        mBinding.layoutVideo.getSwitchWindow().setOnClickListener(v -> applyFloatPermission());
    }

    /**
     * From API 23 drawing over other apps needs a user grant. Without it, the system overlay
     * settings page for this package opens with request code 1, and onActivityResult handles the
     * return. Older versions float at once.
     */
    private void applyFloatPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(LiveActivity.this)) {
                floatVideo();
            } else {
                Intent m_intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                m_intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(m_intent, 1);
            }
        } else {
            floatVideo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns only when the request code is not 1 and the result is not RESULT_OK. Code 1 with
        // RESULT_CANCELED still falls through, so canDrawOverlays decides.
        if (requestCode != 1 && resultCode != RESULT_OK) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                floatVideo();
            } else {
                ToastUtil.showToast(getString(R.string.need_this_permission_and_to_user));
            }
        } else {
            floatVideo();
        }
    }

    private void floatVideo() {
        // Returns early when a floating window already exists, so a second one is never built.
        if (FloatWindow.get() != null) {
            return;
        }
        // The application context lets the window outlive this activity, which finishes at the
        // end. id and url are copied to locals so the listeners below capture the strings instead
        // of the activity fields.
        Context mAppContext = getApplicationContext();
        String mId = id;
        String mUrl = url;
        FrameLayout mParent = new FrameLayout(mAppContext);
        LiveFloatingVideo mFloat = new LiveFloatingVideo(mAppContext);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        mParent.addView(mFloat, params);
        // The floating player starts at once, whatever live state the details reported.
        mFloat.setUp(url, false, null);
        mFloat.setIsTouchWiget(false);
        mFloat.startPlayLogic();
        // Close removes the window and releases every GSY player.
        mFloat.getFloatClose().setOnClickListener(v -> {
            FloatWindow.destroy();
            GSYVideoManager.releaseAllVideos();
        });
        mFloat.getFloatSwitchWindow().setOnClickListener(v -> {
            FloatWindow.destroy();
            GSYVideoManager.releaseAllVideos();
            // NEW_TASK is required because this start comes from the application context, not from
            // an activity.
            Intent mIntent = new Intent(mAppContext, LiveActivity.class);
            mIntent.putExtra("id", mId);
            mIntent.putExtra("url", mUrl);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mAppContext.startActivity(mIntent);
        });
        // The window is built from the parent frame that holds the floating player;
        // FloatWindow.get() returns it afterwards for show.
        FloatWindow.with(getApplicationContext())
                .setView(mParent)
                .setWidth(0, 0.48f)
                .setHeight(0, 0.3f)
                .setX(0, 0.8f)
                .setY(1, 0.3f)
                .setMoveType(3)
                .setFilter(false)
                .setMoveStyle(500, new LinearInterpolator())
                .build();
        FloatWindow.get().show();
        // Finishing here leaves the floating window as the only player on screen.
        finish();
    }


    @Override
    public void onBackPressed() {
        // A press while in window fullscreen only leaves fullscreen; otherwise the activity
        // closes.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // getCurrentPlayer is used so that the fullscreen player, when shown, is the one paused
        // and resumed.
        mBinding.layoutVideo.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        mBinding.layoutVideo.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases whichever player is current when the activity is destroyed, including after
        // floatVideo finishes it.
        mBinding.layoutVideo.getCurrentPlayer().release();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public void liveInfoSuccess(LiveInfoBean bean) {
        // A null bean or null data leaves every view unchanged.
        if (bean != null && bean.getData() != null) {
            mBinding.tvTitle.setText(bean.getData().getLiveTitle());
            mBinding.tvDesc.setVisibility(TextUtils.isEmpty(bean.getData().getLiveIntroduct()) ? View.GONE : View.VISIBLE);
            mBinding.tvDesc.setText(bean.getData().getLiveIntroduct());
            // The start time is inserted into the live_date_prefix format string.
            mBinding.tvDate.setText(String.format(getString(R.string.live_date_prefix), bean.getData().getLiveStartTime()));
            mBinding.tvLecturerName.setText(bean.getData().getLiveLecturer());
            // The intro views are hidden when their text is null or empty, so no blank line
            // remains.
            mBinding.tvLecturerDesc.setVisibility(TextUtils.isEmpty(bean.getData().getLiveLecturerIntroduct()) ? View.GONE : View.VISIBLE);
            mBinding.tvLecturerDesc.setText(bean.getData().getLiveLecturerIntroduct());
            // State 0 shows the waiting text, 1 the live text, and any other value the end text;
            // Html.fromHtml allows markup inside those strings.
            mBinding.tvState.setText(Html.fromHtml(getString(
                    bean.getData().getState() == 0 ? R.string.live_state_wait :
                            (bean.getData().getState() == 1 ? R.string.live_state_ing : R.string.end)))
            );
            // Only state 1 starts playback. States 0 and 2 show a hint image and text with a
            // colour, and other values leave the player unchanged.
            switch (bean.getData().getState()) {
                case 0:
                    mBinding.layoutVideo.setHintVisible(true);
                    mBinding.layoutVideo.setHintContent(R.mipmap.live_wait, R.string.live_waiting, "#8dffff");
                    break;
                case 1:
                    mBinding.layoutVideo.setHintVisible(false);
                    mBinding.layoutVideo.startPlayLogic();
                    break;
                case 2:
                    mBinding.layoutVideo.setHintVisible(true);
                    mBinding.layoutVideo.setHintContent(R.mipmap.live_end, R.string.live_end, "#ffffff");
                    break;
            }
        }
    }


    public void liveInfoFailure(String error) {
        // A failure with no message is ignored silently; otherwise the message is shown after a
        // fixed prefix.
        if (error == null) {
            return;
        }
        ToastUtil.showToast("Server Data Error:" + error);
    }

}
