/*
 * Shows a swipeable pager of pictures from the static mList, opened at the index passed by the
 * caller. An optional OnLifecycleCallback is held statically between the static starter and the
 * new instance. It is told onCreate once the pager is set up and onDestroy when the screen goes
 * away, then cleared. Callers must assign mList before starting the screen, because initData
 * builds the adapter straight from it.
 */
package cn.selritor.notepad.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import cn.selritor.notepad.adapter.LookPictureAdapter;
import cn.selritor.notepad.bean.LookPictureBean;
import cn.selritor.notepad.common.OnLifecycleCallback;
import cn.selritor.notepad.databinding.ActivityLookPictureMessageBinding;
import cn.selritor.notepad.presenter.IBasePresenter;

import java.util.List;

public class LookPictureMessageActivity extends BaseActivity<IBasePresenter, ActivityLookPictureMessageBinding> {

	/**
	 * Static and read only in initData, so it must hold the pictures before startActivity is
	 * called.
	 */
	public static List<LookPictureBean> mList;
	private int position;
	private LookPictureAdapter mAdapter;
	/**
	 * Static so it can pass from the static starter to the new instance; a second start before
	 * onDestroy overwrites the first callback.
	 */
	private static OnLifecycleCallback callback;

	public static void startActivity(Context mContext, int position) {
		Intent intent = new Intent(mContext, LookPictureMessageActivity.class);
		intent.putExtra("position", position);
		mContext.startActivity(intent);
	}

	public static void startActivity(Context mContext, int position, OnLifecycleCallback callback) {
		LookPictureMessageActivity.callback = callback;
		startActivity(mContext, position);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	void setStatusBarColor(int color) {
		super.setStatusBarColor(color);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// Lets the content draw behind a transparent status bar, so pictures can reach the top
			// edge.
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			getWindow().setStatusBarColor(Color.TRANSPARENT);
		}
		setAndroidNativeLightStatusBar(true);
	}

	@Override
	void setAndroidNativeLightStatusBar(boolean dark) {
		super.setAndroidNativeLightStatusBar(dark);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// Falls back to the first picture when the extra is missing.
		this.position = getIntent().getIntExtra("position", 0);

		mAdapter = new LookPictureAdapter(this, mList);
		mBinding.vp.setAdapter(mAdapter);
		// Must come after setAdapter, since the pager has no pages to jump to before then.
		mBinding.vp.setCurrentItem(position);
		mAdapter.notifyDataSetChanged();

		if (callback != null) {
			callback.onCreate();
		}
	}

	public void clickFinish(){
		finish();
	}

	@Override
	protected IBasePresenter createPresenter() {
		return null;
	}

	@Override
	protected void onDestroy() {
		if (callback != null) {
			callback.onDestroy();
			// Cleared so a later start without a callback cannot fire this one again.
			callback = null;
		}
		super.onDestroy();
	}

}
