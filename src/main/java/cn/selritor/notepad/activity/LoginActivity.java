/*
 * Signs the user in with a phone number and either an SMS code or a password. Both modes share one
 * screen: setMode switches which fields are visible, and every text or focus change runs refresh.
 * refresh updates the clear icons and enables the login button only when the phone and the current
 * mode's second field pass their checks. The chosen calling code (roaming) decides how the phone
 * is validated and is sent with code requests and code logins. The presenter answers through
 * loginSuccess or loginFailure; on success the account is saved, the IM session is opened, and the
 * user moves on to the main screen.
 */
package cn.selritor.notepad.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.selritor.notepad.R;
import cn.selritor.notepad.adapter.SelectCountryAadapter;
import cn.selritor.notepad.bean.CoutryCodeBean;
import cn.selritor.notepad.bean.LoginBean;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.databinding.ActivityLoginBinding;
import cn.selritor.notepad.databinding.DialogSelectCountryBinding;
import cn.selritor.notepad.global.GlobalNoteBook;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.presenter.LoginPresenter;
import cn.selritor.notepad.util.RongCloudLoginUtil;
import cn.selritor.notepad.util.StringUtil;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.util.Utils;
import cn.selritor.notepad.view.AccountAndPasswordLoginView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 登录: phone + SMS code (the default) or phone + password, with an optional country code.
 */
public class LoginActivity extends BaseActivity<LoginPresenter, ActivityLoginBinding> implements AccountAndPasswordLoginView {

    /** ISO region and calling code of the country picker, China first. */
    private static final String[] COUNTRIES = {"CN86", "HK852", "MO853", "TW886", "US1", "CA1", "GB44", "FR33",
            "DE49", "IT39", "ES34", "RU7", "JP81", "KR82", "SG65", "MY60", "TH66", "VN84", "PH63", "ID62", "IN91",
            "AU61", "NZ64", "AE971", "BR55", "ZA27"};

    /**
     * Only under this calling code is the number checked with StringUtil.isPhone; any other code
     * accepts 5 to 15 digits.
     */
    private static final String DEFAULT_ROAMING = "86";

    /**
     * True while the password form is shown; refresh and onClickLogin read it to pick the field
     * and the presenter call that apply.
     */
    private boolean pwdMode;
    /**
     * Digits only, without "+"; every label that shows it adds the plus sign.
     */
    private String roaming = DEFAULT_ROAMING;

    /** Every login path ends here, so the task under it (a signed-out session) is cleared. */
    public static void startActivity(Context mContext) {
        // NEW_TASK lets a non-activity context start this screen, and with CLEAR_TASK this becomes
        // the only activity in its task.
        mContext.startActivity(new Intent(mContext, LoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Input types are set in code so the phone and code fields get numeric keyboards and the
        // password is masked.
        mBinding.etPhoneNumber.setInputType(InputType.TYPE_CLASS_PHONE);
        mBinding.etVerificationCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        mBinding.etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The countdown view keeps its own label; the default text is set only when the layout
        // left it empty.
        if (TextUtils.isEmpty(mBinding.tvGetVerificationCode.getText())) {
            mBinding.tvGetVerificationCode.setText("获取验证码");
        }
        mBinding.tvPhoneRoaming.setText("+" + roaming);
        mBinding.tvProtocol.setText(Utils.getClickableHtml(this, "登录即表示同意<a href=\"" + GlobalUrl.API_USER_PROTOCOL + "\">《"
                + getString(R.string.user_protocol) + "》</a>和<a href=\"" + GlobalUrl.API_PRIVACY_PROTOCOL + "\">《"
                + getString(R.string.privacy_protocol) + "》</a>"));
        mBinding.tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        // These three clear icons are routed to onClick below; the other controls get lambdas in
        // setListener.
        getOnClicksViewList(mBinding.ivCleanPhoneNumber, mBinding.ivCleanPwd, mBinding.ivCleanVerificationCode);
        // Starts in SMS-code mode and runs refresh once, so the button state matches the empty
        // fields from the start.
        setMode(false);
    }

    @Override
    public void setListener() {
        super.setListener();
        // Every field gets the same watcher and focus listener, because a change in any of them
        // can change both the clear icons and the login state. Focus matters because an icon shows
        // only on the focused field.
        for (EditText et : new EditText[]{mBinding.etPhoneNumber, mBinding.etVerificationCode, mBinding.etPwd}) {
            et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    refresh();
                }
            });
            et.setOnFocusChangeListener((view, hasFocus) -> refresh());
        }
        mBinding.tvGetVerificationCode.setOnClickListener(view -> onClickGetVerificationCode());
        mBinding.tvLogin.setOnClickListener(view -> onClickLogin());
        mBinding.tvLoginMode.setOnClickListener(view -> setMode(!pwdMode));
        mBinding.tvLostPassword.setOnClickListener(view -> ForgetPassWordActivity.startActivity(mContext));
        mBinding.tvPhoneRoaming.setOnClickListener(view -> showCountryDialog());
        mBinding.ivSelect.setOnClickListener(view -> showCountryDialog());
    }

    /**
     * Switching mode keeps the text typed in both fields; only visibility changes, and refresh
     * re-checks the button against the new mode's field.
     */
    private void setMode(boolean pwd) {
        pwdMode = pwd;
        int code = pwd ? View.GONE : View.VISIBLE;
        int password = pwd ? View.VISIBLE : View.GONE;
        mBinding.modeCode.setVisibility(code);
        mBinding.modePwd.setVisibility(password);
        mBinding.etVerificationCode.setVisibility(code);
        mBinding.tvGetVerificationCode.setVisibility(code);
        mBinding.etPwd.setVisibility(password);
        mBinding.tvLostPassword.setVisibility(password);
        mBinding.tvLoginMode.setChecked(pwd);
        mBinding.tvLoginMode.setText(pwd ? "验证码登录" : "密码登录");
        refresh();
    }

    /** Clear icons show on a focused, non-empty field; login is enabled once the input is complete. */
    private void refresh() {
        showClean(mBinding.ivCleanPhoneNumber, mBinding.etPhoneNumber);
        showClean(mBinding.ivCleanVerificationCode, mBinding.etVerificationCode);
        showClean(mBinding.ivCleanPwd, mBinding.etPwd);
        // In password mode any non-blank password is enough; in code mode the code must pass
        // StringUtil.checkVerfyCode.
        boolean able = isPhoneValid() && (pwdMode ? text(mBinding.etPwd).length() > 0
                : StringUtil.checkVerfyCode(text(mBinding.etVerificationCode)));
        mBinding.tvLogin.setEnabled(able);
        mBinding.tvLogin.setSelected(able);
    }

    private void showClean(View clean, EditText et) {
        // A hidden field never shows its icon, so switching modes also hides the icon of the field
        // that went away.
        clean.setVisibility(et.getVisibility() == View.VISIBLE && et.hasFocus() && et.length() > 0 ? View.VISIBLE : View.GONE);
    }

    private String text(EditText et) {
        // Trimmed, so a field holding only spaces counts as empty. The password is sent untrimmed
        // in onClickLogin.
        return et.getText().toString().trim();
    }

    private boolean isPhoneValid() {
        String phone = text(mBinding.etPhoneNumber);
        // Example: with roaming "86", "13800000000" goes through StringUtil.isPhone. With "852",
        // "12345678" passes because it has 8 digits, while "1234" fails.
        return DEFAULT_ROAMING.equals(roaming) ? StringUtil.isPhone(phone) : phone.matches("\\d{5,15}");
    }

    private void onClickGetVerificationCode() {
        if (!isPhoneValid()) {
            ToastUtil.showToast(getString(R.string.input_right_phone_number));
            return;
        }
        // The countdown view starts before the request, and the callback given to the presenter
        // runs onStop on the same view. Focus then moves to the code field.
        mBinding.tvGetVerificationCode.onStart();
        mBinding.etVerificationCode.requestFocus();
        mPresenter.getVerificationCode(text(mBinding.etPhoneNumber), roaming, () -> mBinding.tvGetVerificationCode.onStop());
    }

    private void onClickLogin() {
        if (!isPhoneValid()) {
            ToastUtil.showToast(getString(R.string.input_right_phone_number));
            return;
        }
        // The keyboard is hidden and loading is shown before the request; loginSuccess or
        // loginFailure hides the loading again.
        hideKeyboard();
        showLoading();
        if (pwdMode) {
            // Only the password keeps its spaces, since text() trims; loginByPassword gets no
            // calling code.
            mPresenter.loginByPassword(text(mBinding.etPhoneNumber), mBinding.etPwd.getText().toString());
        } else {
            mPresenter.loginByCode(text(mBinding.etPhoneNumber), text(mBinding.etVerificationCode), roaming);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Clearing with setText("") also fires the text watcher, so refresh runs and the icon
        // hides itself.
        switch (view.getId()) {
            case R.id.iv_clean_phone_number:
                mBinding.etPhoneNumber.setText("");
                break;
            case R.id.iv_clean_pwd:
                mBinding.etPwd.setText("");
                break;
            case R.id.iv_clean_verification_code:
                mBinding.etVerificationCode.setText("");
                break;
        }
    }

    private void showCountryDialog() {
        List<CoutryCodeBean> list = new ArrayList<>();
        // Index of the first country whose code equals roaming; -1 leaves nothing preselected.
        // Example: "US1" and "CA1" share "1", so after choosing Canada the list still preselects
        // the United States, because only the first match is kept.
        int selected = -1;
        for (String c : COUNTRIES) {
            // The first two characters are the region and the rest is the calling code; e.g.
            // "HK852" gives region "HK" and number "852". Names come from Locale in Chinese and
            // English, so no name table is needed.
            Locale locale = new Locale("", c.substring(0, 2));
            CoutryCodeBean bean = new CoutryCodeBean();
            bean.setCnm(locale.getDisplayCountry(Locale.CHINA));
            bean.setNm(locale.getDisplayCountry(Locale.ENGLISH));
            bean.setNum(c.substring(2));
            if (selected < 0 && bean.getNum().equals(roaming)) selected = list.size();
            list.add(bean);
        }
        Dialog dialog = new Dialog(this);
        DialogSelectCountryBinding binding = DialogSelectCountryBinding.inflate(getLayoutInflater());
        dialog.setContentView(binding.getRoot());
        binding.tvSelectDialogFirstTitle.setText("选择国家和地区");
        binding.ivSelectDialogClose.setOnClickListener(v -> dialog.dismiss());
        SelectCountryAadapter adapter = new SelectCountryAadapter(R.layout.item_select_country_dialog, list);
        adapter.setSelectPosition(selected);
        // A choice updates roaming and its label, and marks the label checked when it is not the
        // default. refresh runs again because the phone rule may have changed.
        adapter.setOnItemClickListner((position, item) -> {
            roaming = item.getNum();
            mBinding.tvPhoneRoaming.setText("+" + roaming);
            mBinding.tvPhoneRoaming.setChecked(!DEFAULT_ROAMING.equals(roaming));
            refresh();
            dialog.dismiss();
        });
        binding.rcvSelectedList.setLayoutManager(new LinearLayoutManager(this));
        binding.rcvSelectedList.setAdapter(adapter);
        dialog.show();
    }

    /**
     * The account is stored first, then the IM is signed in; a user without a name is new and
     * fills in the profile before the main screen.
     */
    @Override
    public void loginSuccess(LoginBean loginBean) {
        // A missing body or data counts as failure, so nothing is stored.
        LoginBean.Data data = loginBean == null ? null : loginBean.getData();
        if (data == null) {
            loginFailure("登录失败");
            return;
        }
        UserManager.saveUserInfo(data);
        // Set before the IM login and reset only when that login fails.
        GlobalNoteBook.LOGIN_NEW_USER = true;
        // Both onLoginSuccess and onError continue to next with the saved account. Only
        // onLoginFailure undoes the save, resets the flag and reports an error, so the user stays
        // on this screen.
        RongCloudLoginUtil.loginRongCloud(UserManager.getRongToken(), new RongCloudLoginUtil.RongCloudLoginListener() {
            @Override
            public void onLoginSuccess() {
                next(data);
            }

            @Override
            public void onError() {
                next(data);
            }

            @Override
            public void onLoginFailure() {
                UserManager.cleanUser();
                GlobalNoteBook.LOGIN_NEW_USER = false;
                loginFailure("登录失败，请重试");
            }
        });
    }

    /**
     * Loading is hidden before leaving, and finish removes this screen so back from the main
     * screen does not return to the login.
     */
    private void next(LoginBean.Data data) {
        hideLoading();
        MainActivity.startActivity(this);
        // A new user fills in the profile over the main screen, which its save reveals.
        if (TextUtils.isEmpty(data.getName())) {
            startActivity(new Intent(this, EditPersonalInfoActivity.class).putExtra("newUser", true));
        }
        finish();
    }

    @Override
    public void loginFailure(String error) {
        hideLoading();
        ToastUtil.showToast(error);
    }
}
