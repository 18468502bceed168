package cn.selritor.notepad.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import cn.selritor.notepad.R;
import cn.selritor.notepad.databinding.DialogUploadOfflineDataDialogBinding;

/**
 * Progress dialog shown while the pen's offline data is read. It has no stop button; the views
 * exist from construction, so setData and setProgress work before show().
 */
public class CheckOfflineDataDialog extends Dialog {
    private final DialogUploadOfflineDataDialogBinding mBinding;

    public CheckOfflineDataDialog(Context context) {
        super(context, R.style.dialog_center);
        mBinding = DialogUploadOfflineDataDialogBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setCanceledOnTouchOutside(false);
        mBinding.ivCommonDialogClose.setVisibility(View.GONE);
        mBinding.pbCommonDialogProgress.setMax(100);
        setProgress(0);
    }

    public void setData(String title, String secTitle) {
        mBinding.tvCommonDialogTitle.setText(title);
        mBinding.tvCommonDialogSectitle.setText(secTitle);
        mBinding.tvCommonDialogSectitle.setVisibility(secTitle == null || secTitle.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * @param progress percent, 0 to 100
     */
    public void setProgress(int progress) {
        progress = Math.max(0, Math.min(100, progress));
        mBinding.pbCommonDialogProgress.setProgress(progress);
        mBinding.tvCommonDialogProgressTip.setText(progress + "%");
    }
}
