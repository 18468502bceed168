/*
 * Address screen with no data of its own: it applies the shared screen appearance and lets a click
 * on the title bar close it.
 */
package cn.selritor.notepad.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.selritor.notepad.databinding.ActivityAddressBinding;
import cn.selritor.notepad.presenter.IBasePresenter;
import cn.selritor.notepad.util.WindowUtil;

public class AddressActivity extends BaseActivity<IBasePresenter, ActivityAddressBinding> {
    public static void startActivity(Context mContext) {

        Intent intent = new Intent(mContext, AddressActivity.class);

        mContext.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        WindowUtil.initScreenAppearance(this);
        mBinding.layoutTitle.setOnClickListener(this::finish);

    }

    @Override
    protected IBasePresenter createPresenter() {
        // Returns null because the screen makes no presenter calls.
        return null;
    }
}
