/*
 * Settings screen that routes a list of rows to other screens, web pages, cache cleanup, an update
 * check and logout, and keeps two switches in sync with FileManager. initData registers the rows
 * for clicks, reads the current user id and sets the switches from stored values; the switch
 * listeners in setListener then save changes under that same id. onResume refreshes the update row
 * from stored version data each time the screen comes back. Logout goes from a confirmation popup
 * to the presenter, which answers through logoutSuccess or logoutFailure, and both of these end
 * the loading state.
 */
package cn.selritor.notepad.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.selritor.notepad.R;
import cn.selritor.notepad.application.TemporaryEntity;
import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.data.FileManager;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.databinding.ActivitySystemSettingBinding;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.popup.LogoutPopup;
import cn.selritor.notepad.popup.TipPopup;
import cn.selritor.notepad.presenter.SystemSettingPresenter;
import cn.selritor.notepad.room.AppDatabase;
import cn.selritor.notepad.service.CheckUpdateService;
import cn.selritor.notepad.util.CacheClean;
import cn.selritor.notepad.util.SharedUtils.SharedPreferenceUtils;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.util.Utils;
import cn.selritor.notepad.util.WindowUtil;
import cn.selritor.notepad.view.SystemSettingView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

import io.rong.imkit.RongIM;

import org.greenrobot.eventbus.EventBus;

/**
 * @描述: 类的描述 ${系统设置}
 */
public class SystemSettingActivity extends BaseActivity<SystemSettingPresenter, ActivitySystemSettingBinding> implements SystemSettingView {

    /**
     * Id of the signed-in user, read in initData; the switch listeners pass it as the key when
     * saving the recommend and floating-window choices.
     */
    private String currentUserId;

    public static void startActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, SystemSettingActivity.class));
    }

    @Override
    protected SystemSettingPresenter createPresenter() {
        return new SystemSettingPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        WindowUtil.initScreenAppearance(this);
        // Hands the rows to the base class's click registration so taps can reach onClick; each id
        // handled in the switch in onClick has its view listed here.
        getOnClicksViewList(mBinding.itemAccountSecurity,
                mBinding.itemNotification, mBinding.itemCommentsAndFeedback, mBinding.itemCleanCache,
                mBinding.itemAbout, mBinding.itemUserProtocol, mBinding.itemPrivacyProtocol,
                mBinding.itemPermissionDescription, mBinding.itemCheckUpdate, mBinding.itemThirdPartyInformationManifest,
                mBinding.itemAccountLogout, mBinding.tvItemLogout);

        // Read before the switches are set because the recommend lookup on the next line is keyed
        // by this id.
        currentUserId = FileManager.getCurrentUserId();
        mBinding.switchRecommend.setChecked(FileManager.getCustomRecommend(currentUserId));
        mBinding.switchWindow.setChecked(FileManager.getWindowShow());

        //获取缓存
        mBinding.itemCleanCache.setTip2(CacheClean.getInstance().getCacheSize());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the row picks up any version status stored while
        // the screen was hidden; a newer version is highlighted, otherwise the colour is removed.
        if (SharedPreferenceUtils.getVersionStatus(this)) {
            mBinding.itemCheckUpdate.showColor();
            // newest_version is a format string whose placeholder takes the stored version name.
            String tip = String.format(getString(R.string.newest_version), SharedPreferenceUtils.getVersionName(this));
            mBinding.itemCheckUpdate.setTip2(tip);
        } else {
            mBinding.itemCheckUpdate.hideColor();
            mBinding.itemCheckUpdate.setTip2(getString(R.string.latest_version));
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleSystemSetting.setOnClickListener(this::finish);
        //悬浮窗展示
        mBinding.switchWindow.setOnCheckedChangeListener((compoundButton, b) -> {
            // Each toggle is saved as soon as it changes; there is no separate save step.
            FileManager.setWindowShow(currentUserId, b);
        });
        mBinding.switchRecommend.setOnCheckedChangeListener((compoundButton, b) -> {
            FileManager.saveCustomRecommend(currentUserId, b);
        });
    }

    @Override
    public void onClick(View v) {
        // Base handling runs first, then the view id picks the action; ids not listed reach the
        // empty default and do nothing.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.item_account_security:
                AccountSecurityActivity.startActivity(mContext);
                break;
            case R.id.item_notification:
                WindowUtil.notificationSetting(this);
                break;
            case R.id.item_comments_and_feedback:
                FeedBackActivity.startActivity(mActivity);
                break;
            case R.id.item_clean_cache:
                showCleanCachePop();
                break;
            case R.id.item_about:
                AboutUsActivity.startActivity(mContext);
                break;
            case R.id.item_user_protocol:
                // The document rows and the account cancellation row all open WebActivity with a
                // fixed GlobalUrl address and a localized title.
                WebActivity.startActivity(mContext, GlobalUrl.API_USER_PROTOCOL, getString(R.string.user_protocol));
                break;
            case R.id.item_privacy_protocol:
                WebActivity.startActivity(mContext, GlobalUrl.API_PRIVACY_PROTOCOL, getString(R.string.privacy_protocol));
                break;
            case R.id.item_permission_description:
                WebActivity.startActivity(mContext, GlobalUrl.API_PERMISSION_DESCRIPTION, getString(R.string.permission_description));
                break;
            case R.id.item_third_party_information_manifest:
                WebActivity.startActivity(mContext, GlobalUrl.API_THIRD_PARTY_INFORMATION_MANIFEST, getString(R.string.third_party_information_manifest));
                break;
            case R.id.item_check_update:
                // Starts the update check with the extra "boolean" set to true.
                Utils.startService(this, new Intent(this, CheckUpdateService.class).putExtra("boolean", true));
                break;
            case R.id.item_account_logout:
                WebActivity.startActivity(mContext, GlobalUrl.API_ACCOUNT_LOGOUT, getString(R.string.account_logout));
                break;
            case R.id.tv_item_logout:
                showLogoutPopup();
                break;
            default:
        }
    }

    /**
     * Bottom-sliding confirmation anchored at mBinding.attach; confirming shows loading before the
     * presenter request so that logoutSuccess or logoutFailure can hide it.
     */
    private void showLogoutPopup() {
        new XPopup.Builder(this)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .atView(mBinding.attach)
                .hasNavigationBar(false)
                .asCustom(new LogoutPopup(this).setClickListener(() -> {
                    showLoading();
                    mPresenter.logout();
                }))
                .show();
    }

    /**
     * Asks before clearing; on confirm it deletes the cache, reads the size again so the row shows
     * the new value, then shows a toast. Cancel does nothing.
     */
    private void showCleanCachePop() {
        new XPopup.Builder(this)
                .hasNavigationBar(false)
                .asCustom(new TipPopup(this).setTip("是否要清除缓存？", "")
                        .setClickListener(new TipPopup.ClickListener() {
                            @Override
                            public void onClickSure() {
                                CacheClean.getInstance().deleteCache();
                                mBinding.itemCleanCache.setTip2(CacheClean.getInstance().getCacheSize());
                                ToastUtil.showToast("清除成功");
                            }

                            @Override
                            public void onClickCancel() {

                            }
                        }))
                .show();
    }

    /**
     * Clears local state first: user record, files, the Room database and both contact maps. Then
     * it closes this screen, opens login, logs out of the RongIM session and posts
     * CODE_CLICK_LOGOUT so subscribers can react.
     */
    @Override
    public void logoutSuccess() {
        hideLoading();
        ToastUtil.showToast(getString(R.string.logout_success));
        UserManager.cleanUser();
        FileManager.cleanFile();
        AppDatabase.getInstance().clear();
        TemporaryEntity.getInstance().clearMapContact();
        TemporaryEntity.getInstance().clearMapRecentContact();
        finish();
        LoginActivity.startActivity(mActivity);
        RongIM.getInstance().logout();
        EventBus.getDefault().post(new EventBean(EventBean.CODE_CLICK_LOGOUT));
    }

    /**
     * Only ends loading and reports the failure; local user data is left untouched.
     */
    @Override
    public void logoutFailure() {
        hideLoading();
        ToastUtil.showToast(getString(R.string.logout_failure));
    }
}
