/*
 * Lists activatable modules, currently a single "CT" entry whose active flag comes from a stored
 * status of 2. When the adapter reports an entered code, the code is posted to the
 * module-activation API. On success the status and the returned term of use are saved, the row is
 * marked active, and a popup is shown that can't be dismissed. isActive is also set, which changes
 * how leaving works: back and the title bar then bring MainActivity forward with CLEAR_TOP instead
 * of just finishing. On failure the server message is toasted.
 */
package cn.selritor.notepad.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.selritor.notepad.R;
import cn.selritor.notepad.adapter.ModuleActivationAdapter;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.ModuleActivationBean;
import cn.selritor.notepad.common.OnModuleActivationCallback;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.databinding.ActivityModuleActivationBinding;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;
import cn.selritor.notepad.presenter.IBasePresenter;
import cn.selritor.notepad.util.NumberUtil;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.util.WindowUtil;
import cn.selritor.notepad.widget.pop.ActivationSuccessPop;

import com.lxj.xpopup.XPopup;

import java.util.ArrayList;

public class ModuleActivationActivity extends BaseActivity<IBasePresenter,ActivityModuleActivationBinding> {
	private ModuleActivationAdapter adapter;
	/**
	 * Set only by a successful activation during this visit; it is not read back from UserManager.
	 */
	private boolean isActive;

	public static void startActivity(Context mContext) {
		Intent intent = new Intent(mContext, ModuleActivationActivity.class);
		mContext.startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		onFinish();
	}

	private void onFinish() {
		if (isActive) {
			// CLEAR_TOP drops the activities above an existing MainActivity, this one included.
			startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		} else {
			finish();
		}
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		WindowUtil.initScreenAppearance(this);

		// Uses the same exit path as the back button, so both honour isActive.
		mBinding.layoutTitle.setOnClickListener(v -> onFinish());

		ArrayList<ModuleActivationBean> list = new ArrayList<>();
		// status 2 means the module is activated
		list.add(new ModuleActivationBean("CT", R.mipmap.module_activation_assist_search, UserManager.getModuleActivationStatus("CT") == 2, ""));
		// The adapter calls onResult with the row position, the module type and the entered code.
		adapter = new ModuleActivationAdapter(list).setOnActivatingCallback(new OnModuleActivationCallback() {
			@Override
			public void onResult(int position, String type, String code) {
				showLoading();
				moduleActivation(type, code, new IResponseView<BaseStringBean>() {
					@Override
					public void onSuccess(BaseStringBean bean) {
						super.onSuccess(bean);
						hideKeyboard();
						hideLoading();
						isActive = true;

						// Saving 2 matches the check used when the list is built, so the row shows
						// as active the next time the screen opens.
						UserManager.saveModuleActivationStatus(type, 2);
						// The response data is parsed as a long before it is stored as the term of
						// use.
						UserManager.saveTermOfUse(NumberUtil.parseLong(bean.getData()));

						// Updates the row object in place, then redraws only that position.
						ModuleActivationBean bean1 = adapter.getData().get(position);
						bean1.setActivating(false);
						bean1.setActive(true);
						adapter.notifyItemChanged(position);

						showSuccessDialog();
					}

					@Override
					public void onFailure(String code, String errorMsg) {
						super.onFailure(code, errorMsg);
						// The row is left as it was; only the message is shown and the loading
						// view hidden.
						ToastUtil.showToast(errorMsg);
						hideLoading();
					}
				});
			}
		});
		mBinding.recyclerView.setAdapter(adapter);
	}

	private void showSuccessDialog() {
		new XPopup.Builder(this)
				.dismissOnTouchOutside(false)
				.dismissOnBackPressed(false)
				.hasNavigationBar(false)
				.asCustom(new ActivationSuccessPop(this))
				.show();
	}

	/**
	 * Posts user id, product type and code as a JSON body; the result arrives on the given
	 * callback.
	 */
	private void moduleActivation(String moduleType, String moduleCode, IResponseView<BaseStringBean> callback) {
		new RequestParams().setUrl(GlobalUrl.API_MODULE_ACTIVATION)
				.setMethod(RequestMethod.POST_JSON)
				.addParams("userId", UserManager.getUserId())
				.addParams("productType", moduleType)
				.addParams("productCode", moduleCode)
				.setBaseUrlType(RequestBaseUrl.BASE_APP_API)
				.setOnResponseClass(BaseStringBean.class)
				.setOnResponse(callback)
				.request();
	}

	@Override
	protected IBasePresenter createPresenter() {
		return null;
	}
}
