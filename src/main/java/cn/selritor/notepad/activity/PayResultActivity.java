/*
 * A screen that only sets the window appearance and closes when the title bar is tapped. It binds
 * to the address layout's binding class and creates no presenter.
 */
package cn.selritor.notepad.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.selritor.notepad.databinding.ActivityAddressBinding;
import cn.selritor.notepad.presenter.IBasePresenter;
import cn.selritor.notepad.util.WindowUtil;

public class PayResultActivity extends BaseActivity<IBasePresenter, ActivityAddressBinding> {

	public static void startActivity(Context mContext) {
		Intent intent = new Intent(mContext, PayResultActivity.class);
		mContext.startActivity(intent);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		WindowUtil.initScreenAppearance(this);
		mBinding.layoutTitle.setOnClickListener(v -> finish());
	}

	@Override
	protected IBasePresenter createPresenter() {
		return null;
	}
}
