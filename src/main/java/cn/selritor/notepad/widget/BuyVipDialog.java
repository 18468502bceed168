package cn.selritor.notepad.widget;

import android.content.Context;

/**
 * Tells the user the feature needs a higher VIP level. Submit only reports the tap (callers open
 * the VIP centre); cancel dismisses, and every dismissal is reported through onDismiss.
 */
public class BuyVipDialog extends CommonDialog {
    private OnMenuClickListener mBuyListener;

    public BuyVipDialog(Context context) {
        super(context);
        setData("开通会员", "当前会员等级不支持此功能，升级会员后即可使用");
        super.setOnMenuClickListener(new CommonDialog.OnMenuClickListener() {
            @Override
            public void onSubmitClicked() {
                if (mBuyListener != null) {
                    mBuyListener.onSubmitClicked();
                }
            }

            @Override
            public void onCancelClicked() {
                dismiss();
            }
        });
        setOnDismissListener(dialog -> {
            if (mBuyListener != null) {
                mBuyListener.onDismiss();
            }
        });
    }

    public void setOnMenuClickListener(OnMenuClickListener listener) {
        mBuyListener = listener;
    }

    public interface OnMenuClickListener {
        void onSubmitClicked();

        void onDismiss();
    }
}
