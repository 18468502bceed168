/*
 * Shows the about screen. It applies the shared screen appearance, fills the version label from
 * build constants, and lets a tap on the title bar close the screen.
 */
package cn.selritor.notepad.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.selritor.notepad.BuildConfig;
import cn.selritor.notepad.R;
import cn.selritor.notepad.databinding.ActivityAboutUsBinding;
import cn.selritor.notepad.presenter.IBasePresenter;
import cn.selritor.notepad.util.WindowUtil;

/**
 * 说明：关于我们
 */
public class AboutUsActivity extends BaseActivity<IBasePresenter, ActivityAboutUsBinding> {


    public static void startActivity(Context mContext) {
        Intent intent = new Intent(mContext, AboutUsActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        WindowUtil.initScreenAppearance(AboutUsActivity.this);

        String version = BuildConfig.VERSION_NAME;
        String timestamp = BuildConfig.BUILD_TIMESTAMP;
        // The resource format receives the version name first and the build timestamp second, so
        // its placeholders must consume them in that order.
        String VERSION = (String.format(getString(R.string.about_version_timestamp), version, timestamp));
        mBinding.tvAboutUsVersion.setText(VERSION);
    }

    @Override
    public void setListener() {
        super.setListener();
        // The title widget's listener takes no arguments, so finish is passed directly as a method
        // reference, and tapping the title closes the screen.
        mBinding.layoutTitleAboutUs.setOnClickListener(AboutUsActivity.this::finish);
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }
}
