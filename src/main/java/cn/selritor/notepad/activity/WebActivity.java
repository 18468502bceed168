/*
 * Hosts a web page in an embedded WebFragment under a title bar. startActivity packs the url and
 * title into Intent extras, and initData reads them back. It loads the url only when
 * Utils.isWebUrl accepts it, and sets the title only when it is non-empty. Back presses go to the
 * fragment, and activity results are forwarded to every attached fragment.
 */
package cn.selritor.notepad.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import cn.selritor.notepad.R;
import cn.selritor.notepad.databinding.ActivityWebBinding;
import cn.selritor.notepad.fragment.WebFragment;
import cn.selritor.notepad.presenter.IBasePresenter;
import cn.selritor.notepad.util.Utils;
import cn.selritor.notepad.util.WindowUtil;

/**
 * 内置浏览器
 */
public class WebActivity extends BaseActivity<IBasePresenter, ActivityWebBinding> {
    private WebFragment fragment;
    private String title;

    /**
     * The extras are stored under "url" and "title", the same keys initData reads; renaming one
     * side only leaves the value null.
     */
    public static void startActivity(Context mContext, String url, String title) {
        Intent intent = new Intent(mContext, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        mContext.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        WindowUtil.initScreenAppearance(this);
        String url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // The fragment must be declared in the layout under R.id.fragment; the cast assumes it is
        // a WebFragment.
        fragment = (WebFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        if (Utils.isWebUrl(url)) {
            fragment.loadUrl(url);
        }
        if (!TextUtils.isEmpty(title)) {
            updateTitle(title);
        }
    }

    public void updateTitle(String title) {
        mBinding.layoutTitleWeb.setTitle(title);
    }

    /**
     * Returns the title from the launching Intent, not one later passed to updateTitle.
     */
    public String getCustomTitle() {
        return title;
    }

    /**
     * Back goes to the fragment's goBack; the activity itself is not finished here.
     */
    @Override
    public void onBackPressed() {
        if (fragment != null) {
            fragment.goBack();
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleWeb.setOnClickListener(this::finish);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each attached fragment receives the result, so whichever one started the request can
        // handle it.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

}
