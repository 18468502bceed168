/*
 * Account and security screen: it shows the stored phone number on one list item and opens the
 * password-setting screen from another, while a tap on the title bar closes it.
 */
package cn.selritor.notepad.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.databinding.ActivityAccountSecurityBinding;
import cn.selritor.notepad.presenter.IBasePresenter;
import cn.selritor.notepad.util.WindowUtil;

/**
 * 说明：账号与安全
 */
public class AccountSecurityActivity extends BaseActivity<IBasePresenter, ActivityAccountSecurityBinding> {


    public static void startActivity(Context mContext) {
        Intent intent = new Intent(mContext, AccountSecurityActivity.class);
        mContext.startActivity(intent);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        WindowUtil.initScreenAppearance(this);
        // The phone number is read from UserManager and shown as the secondary tip of the item
        // bound as itemNotification.
        String userPhone = UserManager.getUserPhone();
        mBinding.itemNotification.setTip2(userPhone);
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleAccountSecurity.setOnClickListener(() -> finish());

        // Opens SettingPasswordActivity on top, and this screen stays on the back stack behind it.
        mBinding.itemPasswordSetting.setOnClickListener(view -> {
            SettingPasswordActivity.startActivity(mActivity);
        });
    }


    @Override
    protected IBasePresenter createPresenter() {
        // Returns null because the screen makes no presenter calls.
        return null;
    }
}
