/*
 * Resets the signed-in user's password with a verification code sent to the phone number stored in
 * UserManager. That phone number is shown on screen and used both to request the code and to
 * submit the reset. The presenter reports back through the ForgetPassWordView callbacks. Submit is
 * enabled only while all three fields are non-empty. checkInput then validates the code and both
 * passwords before resetPassword is called.
 */
package cn.selritor.notepad.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.databinding.ActivitySettingPasswordBinding;
import cn.selritor.notepad.presenter.SettingPasswordPresenter;
import cn.selritor.notepad.util.StringUtil;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.util.WindowUtil;
import cn.selritor.notepad.view.ForgetPassWordView;

import io.rong.imkit.picture.tools.ToastUtils;

public class SettingPasswordActivity extends BaseActivity<SettingPasswordPresenter, ActivitySettingPasswordBinding> implements ForgetPassWordView {
    public static void startActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, SettingPasswordActivity.class));
    }

    @Override
    protected SettingPasswordPresenter createPresenter() {
        return new SettingPasswordPresenter(SettingPasswordActivity.this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        WindowUtil.initScreenAppearance(this);
        mBinding.tvSettingPasswordPhone.setText(UserManager.getUserPhone());
        getOnClicksViewList(mBinding.tvSettingTime);
    }

    @Override
    public void setListener() {
        super.setListener();

        // Brings up a numeric keyboard for the verification code.
        mBinding.tvSettingVerificationCode.setInputType(InputType.TYPE_CLASS_NUMBER);

        mBinding.layoutTitleSettingPassword.setOnClickListener(() -> finish());
        // All three fields share this pattern: after every edit the submit button's enabled state
        // is recomputed.
        mBinding.tvSettingVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                refreshButtonStatus();
            }
        });
        // Limits the password field to the listed letters, digits and symbols, and any other typed
        // character is dropped.
        mBinding.etSettingPasswordInputPassword.setKeyListener(new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return ("01234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ" +
                        "!-¥）（；：？！，。《》～“”!$%^&*()_:;\"',<>?.!$%^&*()_:;\"',<.>").toCharArray();
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
        });
        mBinding.etSettingPasswordInputPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                refreshButtonStatus();
            }
        });
        // The confirm field gets the same character set as the password field, so both can hold
        // identical text.
        mBinding.etSettingPasswordConfirm.setKeyListener(new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return ("01234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ" +
                        "!-¥）（；：？！，。《》～“”!$%^&*()_:;\"',<>?.!$%^&*()_:;\"',<.>").toCharArray();
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
        });
        mBinding.etSettingPasswordConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                refreshButtonStatus();
            }
        });
        // The activity itself handles the click, and onClick dispatches by view id.
        mBinding.tvSettingPasswordSubmit.setOnClickListener(this);
    }

    /**
     * Checks the fields in order and disables submit at the first empty one. Submit is enabled
     * only when the code, the password and the confirmation all have text.
     */
    private void refreshButtonStatus() {
        if (TextUtils.isEmpty(mBinding.tvSettingVerificationCode.getText().toString())) {
            mBinding.tvSettingPasswordSubmit.setEnabled(false);
            return;
        }
        if (TextUtils.isEmpty(mBinding.etSettingPasswordInputPassword.getText().toString())) {
            mBinding.tvSettingPasswordSubmit.setEnabled(false);
            return;

        }
        if (TextUtils.isEmpty(mBinding.etSettingPasswordConfirm.getText().toString())) {
            mBinding.tvSettingPasswordSubmit.setEnabled(false);
            return;
        }
        mBinding.tvSettingPasswordSubmit.setEnabled(true);
    }

    @Override
    public void onClick(View view) {
        // The base class's click handling runs before the id-specific cases.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_setting_password_submit:
                if (checkInput()) {
                    // Only the first password is sent, because checkInput has already required the
                    // confirmation to equal it.
                    mPresenter.resetPassword(
                            UserManager.getUserPhone(),
                            mBinding.tvSettingVerificationCode.getText().toString(),
                            mBinding.etSettingPasswordInputPassword.getText().toString()
                    );
                }
                break;
            case R.id.tv_setting_time:
                mPresenter.getVerificationCode(UserManager.getUserPhone());
                // The loading indicator is hidden by either verification-code callback.
                showLoading();
                break;
        }
    }

    /**
     * Stops at the first failing rule and shows one toast. The rules run in order: code format,
     * password format, confirmation format, then exact equality of the two passwords.
     */
    private boolean checkInput(){
        String verifyCode = mBinding.tvSettingVerificationCode.getText().toString();
        String inputPassword = mBinding.etSettingPasswordInputPassword.getText().toString();
        String confirmPassword = mBinding.etSettingPasswordConfirm.getText().toString();
        if (!StringUtil.checkVerfyCode(verifyCode)){
            ToastUtils.s(this,"验证码输入错误");
            return false;
        }
        if (!StringUtil.checkPassword(inputPassword)) {
            ToastUtils.s(this,"输入的密码格式错误，密码格式为8-16位的大小写字母，数字及符号");
            return false;
        }
        if (!StringUtil.checkPassword(confirmPassword)) {
            ToastUtils.s(this,"再次输入的密码格式错误，密码格式为8-16位的大小写字母，数字及符号");
            return false;
        }
        if (!inputPassword.equals(confirmPassword)) {
            ToastUtils.s(this,"两次输入的密码不同，请重新输入！");
            return false;
        }
        return true;
    }
    @Override
    public void getVerificationCodeSuccess() {
        // The view's onStart runs only after the server confirms that the code request succeeded.
        mBinding.tvSettingTime.onStart();
        hideLoading();
    }

    @Override
    public void getVerificationCodeFailure(String errorMsg) {
        hideLoading();
        if (errorMsg == null) {
            return;
        }
        ToastUtil.showToast("Server Data Error:" + errorMsg);
    }

    @Override
    public void submitSuccess(BaseStringBean bean) {
        hideLoading();
        // The server's data string is shown as the message before the screen closes.
        ToastUtil.showToast(bean.getData());
        finish();
    }

    @Override
    public void submitFailure(String errorMessage) {
        hideLoading();
        // On failure the screen stays open with its input intact, so the user can retry.
        ToastUtil.showToast(errorMessage);
    }
}
