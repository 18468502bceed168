/*
 * Loads the user's orders with a GET request and shows them in a list. Tapping a child view inside
 * a row copies that order's number to the clipboard. The adapter starts empty and its data is
 * replaced when the response arrives. On failure the error message is toasted and the list is
 * filled with two fixed entries built in place.
 */
package cn.selritor.notepad.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.selritor.notepad.adapter.OrderListAdapter;
import cn.selritor.notepad.bean.OrderListBean;
import cn.selritor.notepad.databinding.ActivityOrderBinding;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;
import cn.selritor.notepad.presenter.IBasePresenter;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.util.Utils;
import cn.selritor.notepad.util.WindowUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public class OrderActivity extends BaseActivity<IBasePresenter, ActivityOrderBinding> {
	private OrderListAdapter adapter;

	public static void startActivity(Context mContext) {
		Intent intent = new Intent(mContext, OrderActivity.class);
		mContext.startActivity(intent);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		WindowUtil.initScreenAppearance(this);
		mBinding.layoutTitle.setOnClickListener(v -> finish());

		// Starts empty so the list exists before the request returns.
		adapter = new OrderListAdapter(new ArrayList<>());
		mBinding.recyclerView.setAdapter(adapter);
		// listener and response are field initializers, so they are already set when initData
		// runs.
		adapter.setOnItemChildClickListener(listener);

		getOrder(response);
	}

	private final BaseQuickAdapter.OnItemChildClickListener listener = new BaseQuickAdapter.OnItemChildClickListener() {
		@Override
		public void onItemChildClick(BaseQuickAdapter mAdapter, View view, int position) {
			// position indexes the adapter's current data, so it always matches the row that was
			// tapped.
			Utils.copyToClipboard(OrderActivity.this, adapter.getData().get(position).getOrderNo());
		}
	};

	private void getOrder(IResponseView<OrderListBean> callback) {
		new RequestParams()
				.setUrl(GlobalUrl.API_USER_ORDER)
				.setMethod(RequestMethod.GET)
				.setBaseUrlType(RequestBaseUrl.BASE_APP_API)
				.setOnResponseClass(OrderListBean.class)
				.setOnResponse(callback)
				.request();
	}

	private final IResponseView<OrderListBean> response = new IResponseView<OrderListBean>() {
		@Override
		public void onSuccess(OrderListBean bean) {
			super.onSuccess(bean);
			// Replaces the whole list rather than appending to it.
			adapter.setNewData(bean.getData());
		}

		@Override
		public void onFailure(String code, String errorMsg) {
			super.onFailure(code, errorMsg);
			ToastUtil.showToast(errorMsg);
			// Fills the list with two entries built here, so the screen is not left empty after an
			// error.
			ArrayList<OrderListBean.DataBean> list = new ArrayList<>();
			list.add(new OrderListBean.DataBean(1, "笔记VIP会员一年", "物流单号：请耐心等候", "2022.8.11 08:31", "1234", "380.00"));
			list.add(new OrderListBean.DataBean(2, "VIP会员一年+智能笔", "物流单号：KTP234567898765", "2022.8.11 08:31", "4321", "780.00"));
			adapter.setNewData(list);
		}
	};

	@Override
	protected IBasePresenter createPresenter() {
		return null;
	}
}
