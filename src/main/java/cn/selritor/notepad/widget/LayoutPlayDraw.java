/*
 * Provides playback controls for a drawing: close, a play/stop toggle and a seek bar. Each user
 * action goes to one ClickListener set by the host. The play button's selected state is the only
 * record of whether playback is on. Taps flip that state before calling onClickPlay or
 * onClickStop, while setStart and setStop let the host change it without triggering callbacks.
 */
package cn.selritor.notepad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.selritor.notepad.databinding.LayoutPlayDrawBinding;

public class LayoutPlayDraw extends ConstraintLayout {
    private final LayoutPlayDrawBinding mBinding;
    private ClickListener mClickListener;

    public LayoutPlayDraw(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mBinding = LayoutPlayDrawBinding.inflate(LayoutInflater.from(context), this, true);
        setListener();
    }

    private void setListener() {
        mBinding.ivIvPlayDrawClose.setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.onClickClose();
            }
        });
        mBinding.ivIvPlayDrawPlay.setOnClickListener(v -> {
            // With no listener, the tap is ignored entirely and the selected state stays
            // unchanged.
            if (mClickListener == null){
                return;
            }
            // Selected means playing. A tap on a selected button stops playback, and a tap on an
            // unselected one starts it.
            if (mBinding.ivIvPlayDrawPlay.isSelected()) {
                mBinding.ivIvPlayDrawPlay.setSelected(false);
                mClickListener.onClickStop();
            } else {
                mBinding.ivIvPlayDrawPlay.setSelected(true);
                mClickListener.onClickPlay();
            }
        });
        mBinding.pbWindowVideo.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (mClickListener != null) {
                    mClickListener.onSeekBarStart();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mClickListener != null) {
                    // Reports the position where the user let go, within the seek bar's range.
                    mClickListener.onSeekBarStop(seekBar.getProgress());
                }
            }
        });
    }

    /**
     * Only the visual state changes; no listener callback fires, so the host can sync the button
     * after playback ends by itself.
     */
    public void setStop(){
        mBinding.ivIvPlayDrawPlay.setSelected(false);
    }
    public void setStart(){
        mBinding.ivIvPlayDrawPlay.setSelected(true);
    }

    /**
     * Updates the bar silently, because onProgressChanged does nothing.
     */
    public void setProgress(int progress) {
        mBinding.pbWindowVideo.setProgress(progress);
    }

    public void setClickListener(ClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public interface ClickListener {
        void onClickClose();

        void onClickPlay();

        void onClickStop();

        void onSeekBarStart();

        void onSeekBarStop(int progress);
    }
}
