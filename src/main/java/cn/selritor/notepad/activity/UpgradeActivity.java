/*
 * Shows an app upgrade prompt and drives downloading and installing the new APK. Upgrade details
 * come either as a serialized "data" extra or, when that is absent, from a GET to the update-check
 * endpoint. init stores them in entity and fills the version, size and notes views. upgrade either
 * installs an APK already in the app's downloads directory or starts UpgradeManager. Its update
 * and error callbacks change the button and the isConstraint flag that blocks back navigation.
 */
package cn.selritor.notepad.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import cn.selritor.notepad.BuildConfig;
import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.UpgradeEntity;
import cn.selritor.notepad.databinding.ActivityUpgradeBinding;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;
import cn.selritor.notepad.util.SharedUtils.SharedPreferenceUtils;
import cn.selritor.notepad.util.TimeUtil;
import cn.selritor.notepad.util.UpgradeManager;
import cn.selritor.notepad.util.Utils;
import cn.selritor.notepad.util.WindowUtil;

import java.io.File;
import java.util.Objects;

public class UpgradeActivity extends AppCompatActivity implements UpgradeManager.OnUpdateListener {

    @Override
    public Resources getResources() {
        // fontScale is boxed for the comparison, so an exact 1.0 skips the update, while any other
        // value, such as 1.15, is reset to 1.0 before the resources are returned.
        Resources resources = super.getResources();
        if (null != resources) {
            Configuration config = resources.getConfiguration();
            if (null != config
                    && !Float.valueOf(1.0f).equals(config.fontScale)) {
                config.fontScale = 1.0f; // 用于适配字体大小，体验下来，如果不适配的话，应用的字体大小会跟随系统的大小而发生改变。
                resources.updateConfiguration(config,
                        resources.getDisplayMetrics());
            }
        }
        return resources;
    }

    private UpgradeManager manager;

    //1表示强制更新，此时隐藏取消按钮且不能点击返回
    private int isConstraint = 0;

    private ActivityUpgradeBinding mBinding;
    /**
     * Holds the upgrade details currently shown. It is null until init runs, and upgrade() re-runs
     * the check while it is null or lacks an APK URL or version name.
     */
    private UpgradeEntity.DataBean entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtil.hideNavigation(this);
        // Keeps the screen from turning off while this screen is up, including while download
        // progress is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mBinding = ActivityUpgradeBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sets fade animations each time the activity pauses.
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    protected void initView() {
        // A caller may pass details it already fetched; otherwise they are requested from the
        // server.
        UpgradeEntity.DataBean data = (UpgradeEntity.DataBean) getIntent().getSerializableExtra("data");
        if (data != null) {
            init(data);
        } else {
            checkUpgrade();
        }

    }

    private void checkUpgrade() {
        checkUpgrade(new IResponseView<UpgradeEntity>() {
            @Override
            public void onSuccess(UpgradeEntity result) {
                super.onSuccess(result);
                UpgradeEntity.DataBean dataBean = result.getData();
                // A response is saved to shared preferences and shown only when it flags an
                // update; otherwise nothing changes.
                if (null != dataBean && dataBean.isCheckUpdate()) {
                    SharedPreferenceUtils.setUpgradeInfo(UpgradeActivity.this, dataBean);
                    init(dataBean);
                }
            }
        });
    }


    /**
     * Sends this build's VERSION_CODE and source 3 as parameters. The caller's IResponseView
     * receives the parsed UpgradeEntity.
     */
    private void checkUpgrade(IResponseView iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_CHECK_UPDATE)
                .setMethod(RequestMethod.GET)
                .addParams("versionCode", BuildConfig.VERSION_CODE)
                .addParams("source", 3)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(UpgradeEntity.class)
                .setOnResponse(iResponse)
                .request();
    }


    private void init(UpgradeEntity.DataBean data) {
        entity = data;
        if (null == data) {
            return;
        }
        isConstraint = data.getIsConstraint();
        mBinding.versionName.setText(String.format(getString(R.string.app_upgrade_version), data.getVersionName()));
        mBinding.size.setText(String.format(getString(R.string.app_upgrade_size), data.getSize()));
        // The upgrade notes use ';' as a line separator, so "Fix A;Add B" shows as two lines.
        mBinding.info.setText(data.getUpgradeInfo().replace(";", "\n"));
        // A forced update (isConstraint 1) hides cancel; any other value shows it.
        mBinding.cancel.setVisibility(isConstraint == 1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed while isConstraint is 1. That covers forced updates and also any
        // running download, since update() sets the flag to 1.
        if (isConstraint == 1) {
            return;
        }
        super.onBackPressed();
    }

    public void upgrade(View view) {
        // Ignores repeated rapid taps.
        if (TimeUtil.isFastClick()) {
            return;
        }
        // Without an entity, an APK URL and a version name, the tap re-runs the server check
        // instead of downloading.
        if (null == entity || TextUtils.isEmpty(entity.getApkUrl())
                || TextUtils.isEmpty(entity.getVersionName())) {
            checkUpgrade();
            return;
        }

        // The path is the app's external downloads directory plus RZ_note_<version>.apk, so
        // version 2.1.0 gives RZ_note_2.1.0.apk. getExternalFilesDir returns null when shared
        // storage is unavailable, and requireNonNull then throws NullPointerException.
        String apkPath = Objects.requireNonNull(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)).getAbsolutePath()
                + File.separator + "RZ_note_" + entity.getVersionName()
                + ".apk";
        // An APK already at that path is installed directly rather than downloaded again.
        if (Utils.isApkFile(this, apkPath, false)) {
            mBinding.upgrade.setText(R.string.install_app);
            Utils.installApk(this, apkPath);
            return;
        }
        // Each tap that gets here creates a new manager and overwrites the field, so ignore()
        // cancels only the latest download.
        manager = new UpgradeManager(this);
        manager.setUpdateListener(this).downloadApk(entity.getApkUrl(), entity.getVersionName());

    }

    public void ignore(View view) {
        if (manager != null) {
            manager.cancelDownload();
        }
        finish();
    }

    @Override
    public void update(final String progress) {
        // Progress arrives as a percentage string. Only exactly "100%" turns the button into
        // install and re-enables it; any other value becomes the label with the button disabled.
        if (isFinishing() || TextUtils.isEmpty(progress)) {
            return;
        }
        // From the first progress report on, back is blocked. The flag stays 1 after completion
        // until error() resets it.
        isConstraint = 1;
        // runOnUiThread keeps these view changes on the UI thread, whichever thread reports
        // progress.
        runOnUiThread(() -> {
            if (TextUtils.equals(progress, "100%")) {
                mBinding.upgrade.setText(R.string.install_app);
                mBinding.upgrade.setEnabled(true);
                mBinding.upgrade.setClickable(true);
            } else {
                mBinding.upgrade.setText(progress);
                mBinding.upgrade.setEnabled(false);
                mBinding.upgrade.setClickable(false);
            }
        });
    }


    @Override
    public void error() {
        if (isFinishing()) {
            return;
        }
        // A failure resets the flag to 0, so back works again even for a forced update, and the
        // button can be tapped to retry.
        isConstraint = 0;
        runOnUiThread(() -> {
            mBinding.upgrade.setText(R.string.upgrade_error);
            mBinding.upgrade.setEnabled(true);
            mBinding.upgrade.setClickable(true);
        });
    }

}
