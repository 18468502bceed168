/*
 * Plays a voice comment next to an image and shows a countdown of the remaining play time and a
 * volume line while the popup is open. onCreate starts the shared VoicePlayerManager, sets the end
 * time from the duration, loads the image with Glide and starts one background thread. That thread
 * posts to two handlers every 100 ms, and they update the countdown text and the volume line on
 * the looper that built the popup. onDestroy stops the thread loop, the player and the recorder.
 */
package cn.selritor.notepad.widget.pop;

import android.annotation.SuppressLint;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.Fragment;

import cn.selritor.notepad.R;
import cn.selritor.notepad.databinding.PopCommentVoiceImgBinding;
import cn.selritor.notepad.play.VoicePlayerManager;
import cn.selritor.notepad.util.NumberUtil;
import cn.selritor.notepad.util.TimeUtil;

import com.bumptech.glide.Glide;
import com.lxj.xpopup.core.AttachPopupView;

public class CommentVoiceImgPopup extends AttachPopupView {

    private final Fragment mContext;

    private final String audio;
    private final String duration;
    private final String img;
    private PopCommentVoiceImgBinding mBinding;

    /**
     * duration is a count of seconds as text, parsed in onCreate.
     */
    public CommentVoiceImgPopup(Fragment context, String audio, String duration,String img) {
        super(context.requireContext());
        this.mContext = context;
        this.audio = audio;
        this.duration = duration;
        this.img = img;
    }

    @Override
    protected int getPopupWidth() {
        // Uses the width of the fragment's root view when it exists, otherwise the library
        // default.
        if (mContext.getView() != null) {
            return mContext.getView().getWidth();
        } else {
            return super.getPopupWidth();
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mBinding = PopCommentVoiceImgBinding.bind(getPopupImplView());
        mr = new MediaRecorder();

        VoicePlayerManager.getInstance().setData(audio);
        VoicePlayerManager.getInstance().start();

        // End time in epoch millis; a duration of "15" gives now plus 15000 ms.
        allTime = System.currentTimeMillis() + NumberUtil.parseLong(duration) * 1000;

        // The null check means this popup instance starts only one ticker thread.
        if (myThread == null) {
            myThread = new MyThread();
            myThread.start();
        }

        Glide.with(this).load(img).placeholder(R.mipmap.place_holder).error(R.mipmap.place_holder).into(mBinding.iv);
    }

    @Override
    public void onDestroy() {
        // The ticker loop checks this flag after each sleep, so it ends within about 100 ms.
        threadRun = false;
        VoicePlayerManager.getInstance().stop();
        if (mr != null) {
            mr.release();
            mr = null;
        }
        super.onDestroy();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_comment_voice_img;
    }

    private MediaRecorder mr;
    private MyThread myThread;
    private long allTime;
    private boolean threadRun = true;

    private class MyThread extends Thread {
        @Override
        public void run() {
            super.run();
            while (threadRun) {
                try {
                    Thread.sleep(100);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Both handlers run on the looper captured when they were created, so the view
                // updates happen off this ticker thread.
                myHandler.sendEmptyMessage(0);
                voiceHandler.sendEmptyMessage(0);
            }
        }
    }

    @SuppressLint("HandlerLeak")
    Handler myHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Remaining millis; once it goes negative it is clamped to 0, the volume line is
            // hidden and queued volume messages are dropped.
            long time = allTime - System.currentTimeMillis();
            if (time < 0) {
                mBinding.voiceLine.setVisibility(INVISIBLE);
                voiceHandler.removeCallbacksAndMessages(null);
                time = 0;
            }
            String date = TimeUtil.getDateWithMinuteSecond(time);
            mBinding.tvPopupVoiceCommentTime.setText(date);

        }
    };

    private final Handler voiceHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mr == null) {
                return;
            }
            double ratio;
            try {
                // The amplitude is divided by 100 and turned into decibels: an amplitude of 10000
                // gives a ratio of 100 and 20 × log10(100) = 40. A ratio of 1 or less, or an
                // IllegalStateException from the recorder, gives 0.
                ratio = (double) mr.getMaxAmplitude() / 100;
            } catch (IllegalStateException e) {
                ratio = 0;
            }
            double db = 0;// 分贝
            if (ratio > 1) {
                db = 20 * Math.log10(ratio);
            }
            int volume = (int) (db);
            mBinding.voiceLine.setVolume(volume);
        }
    };
}
