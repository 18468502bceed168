/*
 * Shows which module an activation code is being obtained for, based on the "type" extra. The
 * title is formatted with the module name and an image is set for that module. "CT", "CO" and "CE"
 * are recognised; any other value formats an empty name and sets image resource 0.
 */
package cn.selritor.notepad.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.selritor.notepad.R;
import cn.selritor.notepad.databinding.ActivityModuleActivationCodeGetBinding;
import cn.selritor.notepad.presenter.IBasePresenter;
import cn.selritor.notepad.util.WindowUtil;

public class ModuleActivationCodeGetActivity extends BaseActivity<IBasePresenter, ActivityModuleActivationCodeGetBinding> {

	public static void startActivity(Context mContext, String type) {
		Intent intent = new Intent(mContext, ModuleActivationCodeGetActivity.class);
		intent.putExtra("type", type);
		mContext.startActivity(intent);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		WindowUtil.initScreenAppearance(this);
		mBinding.layoutTitle.setOnClickListener(v -> finish());

		String type_ = getIntent().getStringExtra("type");
		// A missing or empty type leaves the title and image as the layout defines them.
		if (TextUtils.isEmpty(type_)) return;
		mBinding.title.setText(String.format(getString(R.string.activation_code_get), TextUtils.equals(type_, "CT") ? getString(R.string.module_activation_assist_search) : TextUtils.equals(type_, "CO") ? getString(R.string.module_activation_assist_study) : TextUtils.equals(type_, "CE") ? getString(R.string.module_activation_english_weekly) : ""));
		// "CE" uses the same image as "CT"; only "CO" has its own.
		mBinding.imgType.setImageResource(TextUtils.equals(type_, "CT") ? R.mipmap.module_activation_code_assist_search : TextUtils.equals(type_, "CO") ? R.mipmap.module_activation_code_assist_study : TextUtils.equals(type_, "CE") ? R.mipmap.module_activation_code_assist_search : 0);
	}

	@Override
	protected IBasePresenter createPresenter() {
		return null;
	}
}
