package cn.selritor.notepad.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.selritor.notepad.application.MyApplication;
import cn.selritor.notepad.popup.LoadingPopupWindow;
import cn.selritor.notepad.presenter.IBasePresenter;
import cn.selritor.notepad.view.IBaseView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Activity的基类,采用MVP架构
 *  @param <P> {@link IBasePresenter}的子类
 *  @param <W> {@link ViewBinding}的子类
 */
public abstract class BaseActivity<P extends IBasePresenter, W extends ViewBinding> extends BaseTakePictureActivity implements IBaseView, View.OnClickListener {

    /**
     * Created by reflection in onCreate through W's static inflate(LayoutInflater). The subclass
     * must extend BaseActivity<P, W> directly with concrete types.
     */
    protected W mBinding;

    protected P mPresenter;

    protected Activity mActivity;

    protected Context mContext;

    /** 是否首次进入 */
    public boolean firstCome = true;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            try {
                Class<W> binding = (Class<W>) ((ParameterizedType) superclass).getActualTypeArguments()[1];
                mBinding = (W) binding.getDeclaredMethod("inflate", LayoutInflater.class)
                        .invoke(null, getLayoutInflater());
            } catch (Exception e) { e.printStackTrace(); }
        }
        setContentView(mBinding.getRoot());
        setStatusBarColor(Color.WHITE);
        // The presenter exists before initData runs, and listeners are set only after data setup.
        mPresenter = createPresenter();
        initData(savedInstanceState);
        setListener();
    }

    protected abstract void initData(@Nullable Bundle savedInstanceState);

    protected abstract P createPresenter();

    /**
     * 监听
     */
    public void setListener() {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * A null or empty varargs call does nothing.
     */
    protected void getOnClicksViewList(View... views) {
        if (views == null) return;
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    /** 设置状态栏颜色，默认白底深色图标 */
    void setStatusBarColor(int color) {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        setAndroidNativeLightStatusBar(true);
    }

    /**
     * true: dark status bar icons (for a light background); false: light icons. Other system UI
     * flags are kept.
     */
    void setAndroidNativeLightStatusBar(boolean dark) {
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** 加载等待框 */
    private LoadingPopupWindow mLoading;

    void showLoading() {
        showLoadingWithHint(null);
    }

    /**
     * An existing popup is reused with its old hint. A null hint uses the popup's default text.
     */
    void showLoadingWithHint(String hint) {
        if (isFinishing() || isDestroyed()) return;
        if (mLoading == null) {
            mLoading = hint == null ? new LoadingPopupWindow(this) : new LoadingPopupWindow(this, hint);
        }
        if (!mLoading.isShowing()) {
            // Posted so that it also works before the window is attached and from any thread.
            getWindow().getDecorView().post(() -> {
                try {
                    mLoading.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                } catch (Exception ignore) {}
            });
        }
    }

    void hideLoading() {
        LoadingPopupWindow loading = mLoading;
        if (loading == null) return;
        mLoading = null;
        loading.getViewRoot().post(() -> {
            try {
                loading.dismiss();
            } catch (Exception ignore) {}
        });
    }

    void hideKeyboard() {
        View v = getCurrentFocus();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /** 连接蓝牙设备 */
    void deviceConnect(String name, String id) {
        MyApplication.getInstance().deviceConnect(name, id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
        mLoading = null;
        if (mPresenter != null) {
            mPresenter.destroy();
            mPresenter = null;
        }
    }
}
