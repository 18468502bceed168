/*
 * Plays one voice clip at a time through a single static MediaPlayer, loaded from either a Uri or
 * a file path. setData resets the player, sets the source and prepares it asynchronously. When
 * preparation finishes, the prepared listener starts playback, starts a one-second Timer that
 * pings the progress callback, and reports onSuccess. Completion, errors and stop all cancel the
 * timer and report onFail, so onFail marks any end of playback. The listeners read the callback
 * fields when they fire, so callbacks set before or during playback are both used.
 */
package cn.selritor.notepad.play;

import android.media.MediaPlayer;
import android.net.Uri;

import cn.selritor.notepad.application.MyApplication;
import cn.selritor.notepad.common.ICallBack;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Describe:语音播放控制
 */
public class VoicePlayerManager {
    /**
     * Created on the first getInstance call; every later call returns this same object.
     */
    private static VoicePlayerManager playerManager;
    /**
     * Rebuilt on each prepare, because a cancelled Timer cannot schedule new tasks.
     */
    private Timer timer;
    private OnProgressCallback progressCallback;
    /**
     * Static, so it is shared by all users of the class; it is created by initPlayer or on demand
     * in setData.
     */
    private static MediaPlayer mediaPlayer;
    private ICallBack callBack;

    public static VoicePlayerManager getInstance() {
        if (playerManager == null) {
            playerManager = new VoicePlayerManager();
        }
        return playerManager;
    }

    /**
     * Replaces the shared player with a fresh one; any exception is printed and swallowed.
     */
    public static void initPlayer() {
        try {
            mediaPlayer = new MediaPlayer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setData(Uri uri) {
        // Type 1 uses only the Uri, so the empty path is ignored.
        setData(uri, "", 1);
    }

    public void setData(String path) {
        // Type 2 uses only the path, so the null Uri is never read.
        setData(null, path, 2);

    }

    /**
     * @param type (1:uri 2:path)
     */
    public void setData(Uri uri, String path, int type) {
        try {
            if (mediaPlayer==null){
                mediaPlayer = new MediaPlayer();
            }
            // reset returns the player to the idle state, so a new source can be set even while a
            // previous clip is loaded or playing.
            mediaPlayer.reset();
            // Any type other than 1 or 2 sets no source, so prepareAsync fails and the catch block
            // reports onFail.
            if (type == 1) {
                mediaPlayer.setDataSource(MyApplication.getInstance(), uri);
            } else if (type == 2) {
                mediaPlayer.setDataSource(path);
            }
            // prepareAsync returns at once; playback starts later in the prepared listener.
            mediaPlayer.prepareAsync();
            // Stops the previous clip's progress ticks before the new clip is prepared.
            if (timer != null) {
                timer.cancel();
            }
            mediaPlayer.setOnPreparedListener(mp -> {
                mp.start();
                timer = new Timer();
                // Runs on the Timer's own thread, not the UI thread: first at 0 ms, then at 1000
                // ms, 2000 ms and so on until cancelled.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (progressCallback != null) {
                            progressCallback.currentPosition();
                        }
                    }
                }, 0, 1000);
                if (callBack != null) {
                    callBack.onSuccess();
                }
            });
            // Natural end of playback is reported through onFail, the same as stop and errors.
            mediaPlayer.setOnCompletionListener(mp -> {
                if (timer != null) {
                    timer.cancel();
                }
                if (callBack != null) {
                    callBack.onFail();
                }
            });

        } catch (Exception e) {
            // Reached when setting the source or preparing throws; the timer is cancelled and the
            // failure is reported.
            e.printStackTrace();
            if (timer != null) {
                timer.cancel();
            }
            if (callBack != null) {
                callBack.onFail();
            }
        }
    }


    public void start() {

    }

    /**
     * Called once per second from the timer thread while a clip plays; it carries no position
     * value.
     */
    public interface OnProgressCallback {
        void currentPosition();
    }

    /**
     * Returns this so the call can be chained after getInstance.
     */
    public VoicePlayerManager setProgress(OnProgressCallback callback) {
        this.progressCallback = callback;
        return this;
    }

    public void setPlayStatusCallBack(ICallBack callBack) {
        this.callBack = callBack;
    }


    /**
     * 播放状态
     */
    public boolean checkPlayStatus() {
        // Reports false before any player has been created.
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        } else {
            return false;
        }
    }

    /**
     * 停止播放
     */
    public void stop() {
        if (mediaPlayer != null) {
            // pause keeps the current source loaded; the next setData resets the player anyway.
            // onFail is reported even if nothing was playing.
            mediaPlayer.pause();
        }
        if (timer != null) {
            timer.cancel();
        }
        if (callBack != null) {
            callBack.onFail();
        }
    }
}
