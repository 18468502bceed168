package cn.selritor.notepad.widget.pop;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.WindowDetailBean;
import cn.selritor.notepad.play.VoicePlayerManager;

import com.lxj.xpopup.core.AttachPopupView;

/**
 * Small bubble next to a voice mark while the manager plays its voice (the caller has set it), showing
 * its length. Tapping it stops playback or plays the voice again. Direction 0 means the bubble sits left of the mark, so
 * the play icon goes to its right end, next to the mark.
 */
public class BubbleAttachPopup extends AttachPopupView {
    private final VoicePlayerManager mManager;
    private final WindowDetailBean.VoiceCorrectionBean mVoice;
    private final int mDirection;

    public BubbleAttachPopup(Context context, VoicePlayerManager manager, WindowDetailBean.VoiceCorrectionBean voice, int direction) {
        super(context);
        mManager = manager;
        mVoice = voice;
        mDirection = direction;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout root = (LinearLayout) getPopupImplView();
        ImageView play = findViewById(R.id.play);
        if (mDirection == 0) {
            root.removeView(play);
            root.addView(play);
        }
        ((TextView) findViewById(R.id.time)).setText(mVoice.getVoiceTime() + "″");
        root.setOnClickListener(v -> {
            if (mManager.checkPlayStatus()) {
                mManager.stop();
                play.setImageResource(android.R.drawable.ic_media_play);
            } else {
                mManager.setData(mVoice.getVoice());
                play.setImageResource(android.R.drawable.ic_media_pause);
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_bubble_voice;
    }
}
