// Stand-in for GSYVideoPlayer (not served by any registry): only the members this app calls.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.List;

/** Keeps the one player that is playing: starting another releases it. */
public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private StandardGSYVideoPlayer current, lastListener;
    private int playPosition = -1;
    private boolean needMute;
    private List<VideoOptionModel> optionModelList;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** Called by a player that starts; position is its place in a list, or negative. */
    public void setCurrent(StandardGSYVideoPlayer player, int position) {
        if (current != null && current != player) current.release();
        current = player;
        playPosition = position;
    }

    /** Called by a player that released; the last play position stays readable. */
    public void released(StandardGSYVideoPlayer player) {
        if (current == player) current = null;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    /** The list player that a fullscreen session belongs to. */
    public void setLastListener(StandardGSYVideoPlayer player) {
        lastListener = player;
    }

    public boolean isNeedMute() {
        return needMute;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
        MediaPlayer mp = current == null ? null : current.getMediaPlayer();
        if (mp != null) mp.setVolume(needMute ? 0f : 1f, needMute ? 0f : 1f);
    }

    /** Options for the decoder; android.widget.VideoView takes none, so they are only kept. */
    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
        this.optionModelList = optionModelList;
    }

    public static void releaseAllVideos() {
        if (INSTANCE.current != null) INSTANCE.current.release();
        INSTANCE.lastListener = null;
    }

    /** Leaves fullscreen when the playing player is fullscreen; true if it did. */
    public static boolean backFromWindowFull(Context context) {
        StandardGSYVideoPlayer p = INSTANCE.current;
        if (p == null || !p.isIfCurrentIsFullscreen()) return false;
        p.quitFullscreen();
        return true;
    }

    public static boolean isFullState(Activity activity) {
        StandardGSYVideoPlayer p = INSTANCE.current;
        return p != null && p.isIfCurrentIsFullscreen() && p.getFullActivity() == activity;
    }

    public static void onPause() {
        if (INSTANCE.current != null) INSTANCE.current.onVideoPause();
    }

    public static void onResume() {
        if (INSTANCE.current != null) INSTANCE.current.onVideoResume(false);
    }
}
