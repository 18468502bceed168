/*
 * Center popup that asks for an e-mail address and sends the file at path through MailSender. The
 * address is checked on every change, and the confirm button does nothing while the error hint is
 * visible. On confirm the address is saved and a loading popup is shown. The result callbacks
 * update the UI through the main looper. Cancel only closes the popup.
 */
package cn.selritor.notepad.widget.pop;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import cn.selritor.notepad.R;
import cn.selritor.notepad.common.ICallBack;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.databinding.PopEmailSendBinding;
import cn.selritor.notepad.util.MailSender;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.util.Utils;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;

public class EmailSendPop extends CenterPopupView {

    private final String path;
    private final String title;
    private final LoadingPopupView loading;
    private final int type;

    public EmailSendPop(Context context, String path, String title, int type) {
        super(context);
        this.path = path;
        this.title = title;
        this.type = type;
        // One loading popup is built per instance and reused for every send attempt.
        loading = new XPopup.Builder(getContext())
                .hasNavigationBar(false)
                .hasShadowBg(false)
                .asLoading();
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        PopEmailSendBinding mBinding = PopEmailSendBinding.bind(getPopupImplView());

        mBinding.title.setText(title);
        mBinding.sure.setOnClickListener(view -> {
            // The hint is visible exactly when the address is empty or fails Utils.isEmail, so an
            // invalid address is never sent.
            if (mBinding.hint.getVisibility() == View.VISIBLE) {
                return;
            }
            // The address is saved before sending, so it is kept for next time even if the send
            // fails.
            UserManager.saveEmail(mBinding.email.getText().toString());
            // Clears any failure title left over from an earlier attempt.
            loading.setTitle("");
            loading.show();
            MailSender.send(type, UserManager.getUserName(), mBinding.email.getText().toString(), path, new ICallBack() {
                @Override
                public void onSuccess() {
                    // Posting to the main looper keeps the UI work on the main thread whatever
                    // thread MailSender calls back on.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        loading.dismiss();
                        dismiss();
                        ToastUtil.showToast(R.string.wrong_question_email_send_success);
                    });
                }

                @Override
                public void onFail() {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        loading.setTitle(EmailSendPop.this.getContext().getString(R.string.wrong_question_email_send_failed));
                        // On failure only the loading popup closes, 1500 ms after it shows the
                        // failure text, and the form stays open for another try.
                        loading.delayDismiss(1500);
                    });
                }
            });
        });
        mBinding.cancel.setOnClickListener(view -> dismiss());

        mBinding.email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mBinding.hint.setVisibility(!TextUtils.isEmpty(editable) && Utils.isEmail(editable.toString()) ? View.GONE : VISIBLE);
            }
        });

        // The watcher is already attached, so filling in the saved address also sets the hint. The
        // cursor is then placed at the end of the text.
        mBinding.email.setText(UserManager.getEmail());
        mBinding.email.setSelection(UserManager.getEmail().length());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_email_send;
    }
}
