/*
 * Shows a title, an optional subtitle and a percent progress bar in a dialog that cannot be
 * cancelled by back or by an outside tap. The close icon is the only built-in way out, and it
 * tells the stop listener after dismissing the dialog.
 */
package cn.selritor.notepad.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import cn.selritor.notepad.R;
import cn.selritor.notepad.databinding.DialogUploadOfflineDataDialogBinding;

/**
 * Progress dialog for an upload or download. Its close button dismisses it and tells the stop
 * listener, which cancels the work.
 */
public class UploadOfflineDataDialog extends Dialog {
    private final DialogUploadOfflineDataDialogBinding mBinding;
    private OnStopListener mStopListener;

    public UploadOfflineDataDialog(Context context) {
        super(context, R.style.dialog_center);
        mBinding = DialogUploadOfflineDataDialogBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // Without this, back or an outside tap could close the dialog without the stop listener
        // hearing of it.
        setCancelable(false);
        mBinding.pbCommonDialogProgress.setMax(100);
        setProgress(0);
        mBinding.ivCommonDialogClose.setOnClickListener(v -> {
            dismiss();
            if (mStopListener != null) mStopListener.onStop();
        });
    }

    public void setData(String title, String secTitle) {
        mBinding.tvCommonDialogTitle.setText(title);
        mBinding.tvCommonDialogSectitle.setText(secTitle);
        // A null or empty subtitle hides its view so that it takes no space.
        mBinding.tvCommonDialogSectitle.setVisibility(secTitle == null || secTitle.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * @param progress percent, 0 to 100
     */
    public void setProgress(int progress) {
        // Values out of range are clamped: 130 shows 100%, and -5 shows 0%.
        progress = Math.max(0, Math.min(100, progress));
        mBinding.pbCommonDialogProgress.setProgress(progress);
        mBinding.tvCommonDialogProgressTip.setText(progress + "%");
    }

    public void setOnStopListener(OnStopListener listener) {
        mStopListener = listener;
    }

    public interface OnStopListener {
        void onStop();
    }
}
