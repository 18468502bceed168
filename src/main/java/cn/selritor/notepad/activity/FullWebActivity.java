/*
 * Hosts the WebFragment declared in the layout and loads the URL passed in the "data" extra into
 * it. Back presses go to the fragment, the close button ends the activity, and activity results
 * are forwarded to every attached fragment.
 */
package cn.selritor.notepad.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.selritor.notepad.R;
import cn.selritor.notepad.databinding.ActivityFullWebBinding;
import cn.selritor.notepad.fragment.WebFragment;
import cn.selritor.notepad.presenter.IBasePresenter;
import cn.selritor.notepad.util.Utils;

public class FullWebActivity extends BaseActivity<IBasePresenter, ActivityFullWebBinding> {

    //url
    public String url;
    private WebFragment fragment;

    public static void startActivity(Context mContext, String url) {
        Intent intent = new Intent(mContext, FullWebActivity.class);
        intent.putExtra("data", url);
        mContext.startActivity(intent);
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String data = getIntent().getStringExtra("data");
        // The fragment comes from the layout under R.id.fragment, and a value that Utils.isWebUrl
        // rejects is never loaded.
        fragment = (WebFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        if (Utils.isWebUrl(data)) {
            fragment.loadUrl(data);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the activity itself does not finish on back; closing is left to
        // the fragment's goBack or the close button.
        if (fragment != null) {
            fragment.goBack();
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.close.setOnClickListener(view -> finish());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to each attached fragment, so the web fragment receives results of
        // activities it started.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            f.onActivityResult(requestCode, resultCode, data);
        }
    }
}
