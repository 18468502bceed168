/*
 * Resets a password from a phone number, a verification code and a new password entered twice.
 * Network work is handed to ForgetPassWordPresenter, and results come back through the
 * ForgetPassWordView callbacks. Text watchers copy each field into phone, verificationCode, p1 and
 * p2, then recompute whether submit is enabled. Focus listeners and text changes together decide
 * whether each field's clear icon shows. Requesting a code or submitting shows a loading state,
 * which every result callback hides.
 */
package cn.selritor.notepad.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.databinding.ActivityForgetPassWordBinding;
import cn.selritor.notepad.presenter.ForgetPassWordPresenter;
import cn.selritor.notepad.util.StringUtil;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.view.ForgetPassWordView;

public class ForgetPassWordActivity extends BaseActivity<ForgetPassWordPresenter, ActivityForgetPassWordBinding> implements ForgetPassWordView {

    /**
     * Latest text of the four inputs, updated by the text watchers. Each is null until its first
     * edit, which checkAbleLogin treats as invalid.
     */
    private String phone;
    private String verificationCode;
    private String p1;
    private String p2;

    /**
     * Focus flags set by the focus listeners; a clear icon shows only while its field is focused
     * and not empty.
     */
    private boolean hasFocusPhone;
    private boolean hasFocusVerificationCode;
    private boolean hasFocusP1;
    private boolean hasFocusP2;


    public static void startActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, ForgetPassWordActivity.class));
    }

    @Override
    protected ForgetPassWordPresenter createPresenter() {
        return new ForgetPassWordPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.layoutTitleForgetPassWord.setTitle(getString(R.string.forget_pass_word));

        // Registers the four clear icons for clicks; their ids are the cases handled in onClick.
        getOnClicksViewList(mBinding.ivCleanPassWord, mBinding.ivCleanPassWordConfirm, mBinding.ivCleanPhoneNumber, mBinding.ivCleanVerificationCode);

    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleForgetPassWord.setOnClickListener(this::finish);
        // The phone and code fields take digits only; the password fields' input types are not
        // changed here.
        mBinding.etPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        mBinding.etVerificationCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        mBinding.tvGetVerificationCode.setOnClickListener(view -> onClickGetVerificationCode());
        mBinding.tvForgetPassWordSubmit.setOnClickListener(view -> onClickSubmit());
        mBinding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkCleanPhoneShow();
                // The value is stored before checkAbleLogin so the check sees the new text; the
                // icon check above reads the EditText directly and does not depend on it.
                phone = s.toString();
                checkAbleLogin();
            }
        });
        mBinding.etVerificationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkCleanVerificationShow();
                verificationCode = s.toString();
                checkAbleLogin();
            }
        });
        mBinding.etPassWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkCleanP1Show();
                p1 = s.toString();
                checkAbleLogin();
            }
        });
        mBinding.etPassWordConfirm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkCleanP2Show();
                p2 = s.toString();
                checkAbleLogin();
            }
        });
        // Each focus change updates its flag before the icon check, so leaving a field hides its
        // icon even when the field has text.
        mBinding.etPhone.setOnFocusChangeListener((view, hasFocus) -> {
            hasFocusPhone = hasFocus;
            checkCleanPhoneShow();
        });
        mBinding.etVerificationCode.setOnFocusChangeListener((view, hasFocus) -> {
            hasFocusVerificationCode = hasFocus;
            checkCleanVerificationShow();
        });
        mBinding.etPassWord.setOnFocusChangeListener((view, hasFocus) -> {
            hasFocusP1 = hasFocus;
            checkCleanP1Show();
        });
        mBinding.etPassWordConfirm.setOnFocusChangeListener((view, hasFocus) -> {
            hasFocusP2 = hasFocus;
            checkCleanP2Show();
        });
    }

    /**
     * For example, "1" in a focused field gives VISIBLE, and the same text after focus leaves
     * gives GONE.
     */
    private void checkCleanPhoneShow() {
        String phone = mBinding.etPhone.getText().toString();
        mBinding.ivCleanPhoneNumber.setVisibility(phone.length() > 0 && hasFocusPhone ? View.VISIBLE : View.GONE);
    }

    private void checkCleanVerificationShow() {
        String code = mBinding.etVerificationCode.getText().toString();
        mBinding.ivCleanVerificationCode.setVisibility(code.length() > 0 && hasFocusVerificationCode ? View.VISIBLE : View.GONE);
    }

    private void checkCleanP1Show() {
        String code = mBinding.etPassWord.getText().toString();
        mBinding.ivCleanPassWord.setVisibility(code.length() > 0 && hasFocusP1 ? View.VISIBLE : View.GONE);
    }

    private void checkCleanP2Show() {
        String code = mBinding.etPassWordConfirm.getText().toString();
        mBinding.ivCleanPassWordConfirm.setVisibility(code.length() > 0 && hasFocusP2 ? View.VISIBLE : View.GONE);
    }

    /**
     * Enables submit and marks it selected only when the phone has exactly 11 characters, the code
     * at least 6, and both passwords 8 to 16 characters. Only lengths are compared here, not
     * whether the passwords match. For example, a 6-character code with passwords of 8 and 7
     * characters keeps the button disabled, because the second is under 8.
     */
    private void checkAbleLogin() {
        boolean ableCode = phone != null && phone.length() == 11 && verificationCode != null && verificationCode.length() >= 6;
        boolean ablePassWord = p1 != null && p1.length() >= 8 && p1.length() <= 16 && p2 != null && p2.length() >= 8 && p2.length() <= 16;
        if (ableCode && ablePassWord) {
            mBinding.tvForgetPassWordSubmit.setSelected(true);
            mBinding.tvForgetPassWordSubmit.setEnabled(true);
        } else {
            mBinding.tvForgetPassWordSubmit.setSelected(false);
            mBinding.tvForgetPassWordSubmit.setEnabled(false);
        }
    }

    /**
     * Re-reads the fields instead of using the cached copies and rejects an empty phone, an empty
     * code or mismatched passwords. It then passes only the first password to the presenter and
     * shows loading, which submitSuccess or submitFailure hides again.
     */
    private void onClickSubmit() {
        String mPhone = mBinding.etPhone.getText().toString();
        String mCode = mBinding.etVerificationCode.getText().toString();
        String password = mBinding.etPassWord.getText().toString();
        String password2 = mBinding.etPassWordConfirm.getText().toString();
        if (mPhone.length() == 0) {
            ToastUtil.showToast(getString(R.string.input_phone_number));
            return;
        }
        if (mCode.length() == 0) {
            ToastUtil.showToast(getString(R.string.input_verification_code));
            return;
        }
        if (!password.equals(password2)) {
            ToastUtil.showToast("两次密码不一致");
            return;
        }
        mPresenter.submit(mPhone, mCode, password);
        showLoading();
    }

    /**
     * Requests a code only when StringUtil.isPhone accepts the number; otherwise it shows a
     * message and no loading starts.
     */
    private void onClickGetVerificationCode() {
        String mPhone = mBinding.etPhone.getText().toString();
        if (StringUtil.isPhone(mPhone)) {
            showLoading();
            mPresenter.getVerificationCode(mPhone);
        } else {
            ToastUtil.showToast(getString(R.string.input_right_phone_number));
        }
    }


    /**
     * Clearing a field with setText fires its text watcher, which updates the cached value, hides
     * the icon and re-evaluates the submit button.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_clean_phone_number:
                mBinding.etPhone.setText("");
                break;
            case R.id.iv_clean_pass_word:
                mBinding.etPassWord.setText("");
                break;
            case R.id.iv_clean_pass_word_confirm:
                mBinding.etPassWordConfirm.setText("");
                break;
            case R.id.iv_clean_verification_code:
                mBinding.etVerificationCode.setText("");
                break;
        }
    }

    @Override
    public void submitSuccess(BaseStringBean s) {
        hideLoading();
        ToastUtil.showToast(s.getData());
        finish();
    }

    @Override
    public void submitFailure(String errorMessage) {
        hideLoading();
        // All inputs are left as they were, so the user can submit again.
        ToastUtil.showToast(errorMessage);
    }

    @Override
    public void getVerificationCodeSuccess() {
        // Moves focus to the code field, which also sets hasFocusVerificationCode through that
        // field's focus listener.
        hideLoading();
        ToastUtil.showToast("发送成功");
        mBinding.etVerificationCode.requestFocus();
    }

    @Override
    public void getVerificationCodeFailure(String errorMessage) {
        hideLoading();
        ToastUtil.showToast(errorMessage);
    }
}
