/*
 * Records or plays back a short voice comment in a centred popup, with the mode fixed by type. In
 * record mode the start button's selected state means idle: a tap asks the listener to start, and
 * hasPermission then starts a MediaRecorder writing to a scratch file, plus a background ticker; a
 * second tap stops it. The ticker posts a message every 100 ms to two handlers. One updates the
 * elapsed or remaining time text, the other feeds the recorder's amplitude to the volume line.
 * Finishing a recording longer than one second renames the file to encode tap position and length,
 * then hands it to the listener.
 */
package cn.selritor.notepad.popup;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.selritor.notepad.R;
import cn.selritor.notepad.application.MyApplication;
import cn.selritor.notepad.bean.WindowDetailBean;
import cn.selritor.notepad.databinding.PopupVoiceCommentBinding;
import cn.selritor.notepad.play.VoicePlayerManager;
import cn.selritor.notepad.util.HLog;
import cn.selritor.notepad.util.TimeUtil;

import com.lxj.xpopup.core.CenterPopupView;

import java.io.File;
import java.io.IOException;

public class VoiceCommentPopup extends CenterPopupView implements View.OnClickListener {
    public static final int TYPE_PLAY = 1;
    public static final int TYPE_RECORD = 2;
    private PopupVoiceCommentBinding mBinding;
    private ClickListener mListener;
    private Fragment mContext;
    private String basePath;
    private MediaRecorder mr;
    /**
     * startTime is when recording began, in ms; allTime is the wall-clock ms at which playback
     * should end; recordLong is the latest elapsed (record) or remaining (play) duration, in ms,
     * from the handler tick.
     */
    private long startTime, allTime, recordLong;
    /**
     * Cleared only by destroy, which lets the ticker loop exit after its current sleep.
     */
    private boolean threadRun = true;
    private final int type;
    private MyThread myThread;
    /**
     * Gates the time display: ticks keep arriving while it is false, but the time handler ignores
     * them.
     */
    private boolean countTime = false;
    private int clickX, clickY;
    private final WindowDetailBean.VoiceCorrectionBean bean;
    private String recordPath;

    public VoiceCommentPopup(Fragment mContext, int type, WindowDetailBean.VoiceCorrectionBean voiceCorrectionBean) {
        super(mContext.requireContext());
        this.mContext = mContext;
        this.type = type;
        this.bean = voiceCorrectionBean;
    }

    /**
     * Actually starts recording. The ticker is created on the first call and reused afterwards,
     * while startTime is reset each time so the clock restarts from zero.
     */
    public void hasPermission() {
        mBinding.ivPopupVoiceCommentStart.setSelected(false);
        countTime = true;
        startTime = System.currentTimeMillis();
        if (myThread == null) {
            myThread = new MyThread();
            myThread.start();
        }
        startRecord();
        mBinding.voiceLine.setVisibility(VISIBLE);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mBinding = PopupVoiceCommentBinding.bind(getPopupImplView());

        setFocusable(true);

        mBinding.ivPopupVoiceCommentStart.setSelected(true);
        // Recordings go to the app-specific external files directory, and recordPath is one
        // scratch file reused by every recording.
        basePath = MyApplication.getInstance().getExternalFilesDir(null).getPath();
        recordPath = basePath + "/00" + ".wav";

        setListener();
        if (TYPE_PLAY == type) {
            HLog.e("TYPE_PLAY == type");
            // The stored length is seconds as text, padded to two digits: "5" shows 00:05 and "12"
            // shows 00:12.
            mBinding.tvPopupVoiceCommentTime.setText("00:" + (bean.getVoiceTime().length() > 1 ? bean.getVoiceTime() : "0" + bean.getVoiceTime()));
            mBinding.ivPopupVoiceCommentPlay.setVisibility(VISIBLE);
            mBinding.ivPopupVoiceCommentStart.setVisibility(GONE);
            // Simulates a tap so playback and the countdown begin as soon as the popup opens.
            mBinding.ivPopupVoiceCommentPlay.performClick();
        } else {
            HLog.e("TYPE_PLAY != type");
            mBinding.ivPopupVoiceCommentPlay.setVisibility(GONE);
            mBinding.ivPopupVoiceCommentStart.setVisibility(VISIBLE);
        }
    }

    /**
     * 作用：设置点击坐标
     */
    public VoiceCommentPopup setCoordinate(int x, int y) {
        clickX = x;
        clickY = y;
        return this;
    }

    private void setListener() {
        mBinding.ivPopupVoiceCommentDelete.setOnClickListener(this);
        mBinding.ivPopupVoiceCommentFinish.setOnClickListener(this);
        mBinding.ivPopupVoiceCommentPlay.setOnClickListener(this);
        mBinding.ivPopupVoiceCommentStart.setOnClickListener(this);
    }

    /**
     * Created during construction, so it handles messages on the looper of the thread that builds
     * the popup; the views are updated there.
     */
    Handler myHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (!countTime) return;

            if (TYPE_RECORD == type) {
                recordLong = System.currentTimeMillis() - startTime;
                String formatTime = TimeUtil.getDateWithMinuteSecond(recordLong);
                mBinding.tvPopupVoiceCommentTime.setText(formatTime);
            } else {
                // Play mode counts down: a 10 s clip started at time T sets allTime to T+10000, so
                // 4 s later this shows 6 s, and it clamps to 0 once that time has passed.
                recordLong = allTime - System.currentTimeMillis();
                if (recordLong < 0) recordLong = 0;
                String formatTime = TimeUtil.getDateWithMinuteSecond(recordLong);
                mBinding.tvPopupVoiceCommentTime.setText(formatTime);
            }

        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_popup_voice_comment_start:
                // Selected means not recording (set in onCreate and after each stop), so this
                // branch only asks the listener to start; recording begins when hasPermission is
                // called.
                if (mBinding.ivPopupVoiceCommentStart.isSelected()) {
                    if (mListener != null) mListener.onClickStart();
                } else {
                    mBinding.ivPopupVoiceCommentStart.setSelected(true);
                    if (mListener != null) mListener.onClickStop();
                    // Stopping the clock freezes recordLong at the last tick's value, which finish
                    // later compares with one second.
                    countTime = false;
                    stopRecord();
                    mBinding.voiceLine.setVisibility(GONE);
                }
                break;
            case R.id.iv_popup_voice_comment_finish:
                if (TYPE_RECORD == type) {
                    stopRecord();
                    // Recordings of 1000 ms or less are stopped but not delivered; the popup
                    // closes either way.
                    if (recordLong > 1000) {
                        uploadRecord();
                    }
                }
                dismiss();
                break;
            case R.id.iv_popup_voice_comment_delete:
                if (mListener != null) mListener.onCLickDelete(bean.getVoiceId());
                dismiss();
                break;
            case R.id.iv_popup_voice_comment_play:
                if (mListener != null) mListener.onClickPlay();
                // A voiceId of "id" skips playback, and the time label keeps its initial value.
                if (bean != null && !"id".equals(bean.getVoiceId())) {
                    VoicePlayerManager.getInstance().setData(bean.getVoice());
                    VoicePlayerManager.getInstance().start();
                    // voiceTime must be whole seconds as text, or parseLong throws; e.g. "8" sets
                    // the end 8000 ms ahead.
                    allTime = System.currentTimeMillis() + Long.parseLong(bean.getVoiceTime()) * 1000;
                    if (myThread == null) {
                        myThread = new MyThread();
                        myThread.start();
                        // countTime is switched on only when this call creates the ticker.
                        countTime = true;
                    }
                }
                break;
        }
    }

    private class MyThread extends Thread {
        @Override
        public void run() {
            super.run();
            // Each pass sleeps about 100 ms, then pings both handlers, so the time text and volume
            // line refresh roughly ten times a second; an interrupt is printed and the loop
            // carries on.
            while (threadRun) {
                try {
                    sleep(100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                myHandler.sendEmptyMessage(0);
                voiceHandler.sendEmptyMessage(0);
            }
        }
    }
    private final Handler voiceHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (mr == null) return;
            // getMaxAmplitude gives the peak since the previous call. Dividing by 100 and taking
            // 20·log10 yields a rough decibel figure: 10000 gives ratio 100, which gives 40, while
            // ratios of 1 or less stay 0.
            double ratio = (double) mr.getMaxAmplitude() / 100;
            double db = 0;// 分贝
            if (ratio > 1)
                db = (20 * Math.log10(ratio));

            int _db = (int) db;

            mBinding.voiceLine.setVolume(_db);
        }
    };

    /**
     * If any setup step throws, the recorder is released and mr is left null; the volume handler
     * and stopRecord treat null as not recording.
     */
    private void startRecord() {
        File mRecAudioFile = new File(recordPath);
        try {
            mr = new MediaRecorder();
            mr.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
            mr.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mr.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mr.setOutputFile(mRecAudioFile.getAbsolutePath());
            mRecAudioFile.createNewFile();
            mr.prepare();
            mr.start();
        } catch (Exception e) {
            e.printStackTrace();
            if (mr != null) {
                mr.release();
                mr = null;
            }
        }
    }

    private void stopRecord() {
        if (mr != null) {
            try {
                // stop can throw, for example right after start. The recorder is released
                // regardless, and mr is cleared so a repeated call does nothing.
                mr.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mr.release();
            mr = null;
        }
    }

    private void uploadRecord() {
        // The name encodes tap coordinates and whole seconds: a tap at (120, 300) with recordLong
        // 3500 gives "120,300,3.wav".
        String fileName = basePath + "/" + clickX + "," + clickY + "," + (recordLong / 1000) + ".wav";
        File file = new File(fileName);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The scratch recording is moved onto that name, and the listener gets the file and the
        // truncated seconds as text.
        new File(recordPath).renameTo(file);

        if (mListener != null) mListener.onClickFinish(file, "" + (recordLong / 1000));
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_voice_comment;
    }


    public interface ClickListener {
        void onClickStart();

        void onClickStop();

        void onClickPlay();

        void onClickFinish(File file, String voiceTime);

        void onCLickDelete(String voiceId);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroy();
    }

    @Override
    public void destroy() {
        // Ends the ticker loop, any active recording and the shared player; onDestroy routes here
        // too.
        threadRun = false;
        stopRecord();
        VoicePlayerManager.getInstance().stop();
    }

    public VoiceCommentPopup setClickListener(ClickListener mListener) {
        this.mListener = mListener;
        return this;
    }
}
