/*
 * Base for fragments that pairs a presenter with a view binding. It inflates the binding by
 * reflection from the second type argument. In onActivityCreated it reads the "stack" argument,
 * creates the presenter, then calls initData and setListener in that order. Navigation and result
 * passing go to MainActivity under this fragment's stack id and do nothing under any other host.
 * The user-visible hint, hidden state, resume and pause all feed two hooks, onVisible and
 * onInVisible. A single lazily created loading popup is shown and dismissed through runnables
 * posted to the decor view.
 */
package cn.selritor.notepad.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.popup.LoadingPopupWindow;
import cn.selritor.notepad.popup.ResultPopup;
import cn.selritor.notepad.presenter.IBasePresenter;
import cn.selritor.notepad.view.IBaseView;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Fragment的基类,采用MVP架构
 *  @param <P> {@link IBasePresenter}的子类
 *  @param <W> {@link ViewBinding}的子类
 */
public abstract class BaseFragment<P extends IBasePresenter, W extends ViewBinding> extends Fragment implements IBaseView, View.OnClickListener {

    /**
     * Set in onCreateView. It stays null if the reflective inflate lookup fails.
     */
    protected W mBinding;

    /** MainActivity中所属栈的标识 */
    public int stack ;

    /**
     * Casts the context, so the host must be an Activity.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    /** 当前关联的Activity */
    protected Activity mContext = null;

    protected abstract void initData(@Nullable Bundle savedInstanceState);

    protected P mPresenter;

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        // Fallbacks that fill the activity and presenter only when they are still unset.
        if (null == mContext) {
            mContext = getActivity();
        }
        // onActivityCreated runs before this callback, so the presenter it creates is normally
        // kept by this null check.
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        /* 移除残留的子Fragment */
        FragmentManager fm = getChildFragmentManager();
        // Leftover child fragments are all removed in one transaction before the view is built.
        // commit is not immediate.
        if (fm.getFragments() != null && fm.getFragments().size() > 0) {
            FragmentTransaction transaction = fm.beginTransaction();
            for (Fragment f : fm.getFragments()) {
                transaction.remove(f);
            }
            transaction.commit();
        }

        // Only a direct subclass with concrete type arguments yields a ParameterizedType.
        // AssistWrongTopicFragment gives [IBasePresenter, ActivityAssistWrongTopicBinding], and
        // index 1 is the binding. A subclass of that subclass sees a plain Class, so mBinding is
        // left unset.
        Type superclass = getClass().getGenericSuperclass();

        if (superclass instanceof ParameterizedType) {
            try {
                Class<W> dataBinding = (Class<W>) ((ParameterizedType) superclass)
                        .getActualTypeArguments()[1];
                // Calls the static inflate(LayoutInflater, ViewGroup, boolean) of the binding
                // class. Passing false leaves attaching the root to the fragment manager.
                Method creatorView = dataBinding.getDeclaredMethod("inflate",
                        LayoutInflater.class, ViewGroup.class, boolean.class);
                mBinding = (W) creatorView.invoke(null, getLayoutInflater(),
                        container, false);
            } catch (Exception e) { e.printStackTrace(); }
        }

        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A missing "stack" key reads as 0.
        if (getArguments() != null) {
            stack = getArguments().getInt("stack");
        }
        mPresenter = createPresenter();
        initData(savedInstanceState);
        setListener();
    }

    /**
     * Pops the newest fragment on this fragment's stack in MainActivity.
     */
    public void finish() {
        if (mContext instanceof MainActivity) {
            ((MainActivity) mContext).popLatest(stack);
        }
    }

    /**
     * Pops to the root of this fragment's own stack. The overload below takes the stack id
     * explicitly.
     */
    public void finishToRoot() {
        if (mContext instanceof MainActivity) {
            ((MainActivity) mContext).popToRoot(stack);
        }
    }

    public void finishToRoot(int stack) {
        if (mContext instanceof MainActivity) {
            ((MainActivity) mContext).popToRoot(stack);
        }
    }

    /**
     * A null fragment is ignored. Otherwise it is pushed onto the given stack.
     */
    public void startFragment(Fragment fragment, int stack) {
        if (fragment == null) return;
        if (mContext instanceof MainActivity) {
            ((MainActivity) mContext).pushFragment(fragment, stack);
        }
    }

    public void startFragment(Fragment fragment, int stack, boolean forbidAnim) {
        if (fragment == null) return;
        if (mContext instanceof MainActivity) {
            ((MainActivity) mContext).pushFragment(fragment, stack, forbidAnim);
        }
    }
    /** 注册接收回传值 */
    public void registerPassParameter(String key,
                                       LifecycleOwner lifecycleOwner,
                                       SimpleFragmentResultListener l) {
        // Registers under this fragment's stack and the key. The wrapper tolerates a null
        // listener, so results then arrive and are dropped.
        if (mContext instanceof MainActivity) {
            ((MainActivity) mContext).registerPassParameter(stack, key, lifecycleOwner,  bundle -> {
                if (l != null) {
                    l.result(bundle);
                }
            });
        }
    }

    /**
     * Sends the bundle under this stack and key, to be received by registerPassParameter with the
     * same pair.
     */
    public void passParameter(String key, Bundle bundle) {
        if (mContext instanceof MainActivity) {
            ((MainActivity) mContext).passParameter(stack, key, bundle);
        }
    }

    /** 是否首次进入 */
    public boolean firstCome = true;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Compared before super updates the hint. Hooks fire only on a real change while resumed,
        // so false to true calls onVisible and true to true calls nothing.
        boolean visibleChanged = (isVisibleToUser != getUserVisibleHint());

        super.setUserVisibleHint(isVisibleToUser);

        if (isResumed() && visibleChanged) {
            if (getUserVisibleHint()) {
                onVisible();
            } else {
                onInVisible();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onInVisible();
        } else {
            onVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume counts as visible only if the hint is set and the fragment is not hidden. Pause
        // always calls onInVisible, even without a prior onVisible.
        if (getUserVisibleHint() && !isHidden()) {
            onVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onInVisible();
    }

    protected void onVisible() {
        // do nothing
    }
    protected void onInVisible() {
        // do nothing
    }

    /**
     * Routes each view's clicks to this fragment's onClick. A null or empty array does nothing.
     */
    protected void getOnClicksViewList(View... views) {
        if (views == null) return ;
        if (views.length == 0) return ;
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    /**
     * 监听
     */
    public void setListener() {
    }

    /** 加载等待框 */
    private LoadingPopupWindow mLoading;

    /**
     * The popup is created once and reused. Showing is posted to the decor view so it runs on a
     * later UI pass, and failures are dropped.
     */
    void showLoading() {
        if (mLoading == null) {
            mLoading = new LoadingPopupWindow(mContext);
        }
        if (!mLoading.isShowing()) {
            mContext.getWindow().getDecorView().post(() -> {
                try {
                    mLoading.showAtLocation(
                            mContext.getWindow().getDecorView(),
                            Gravity.CENTER, 0, 0);
                } catch (Exception ignore) {}
            });
        }
    }

    /**
     * Returns early when no live activity is present. The hint is used only when the popup is
     * first created, so an existing popup keeps its text until updateLoadingHint changes it.
     */
    void showLoadingWithHint(String hint) {
        if (mContext == null || mContext.isDestroyed()) return;
        if (mLoading == null) {
            mLoading = new LoadingPopupWindow(mContext, hint);
        }
        if (!mLoading.isShowing()) {
            mContext.getWindow().getDecorView().post(() -> {
                try {
                    mLoading.showAtLocation(
                            mContext.getWindow().getDecorView(),
                            Gravity.CENTER, 0, 0);
                } catch (Exception ignore) {}
            });
        }
    }

    /**
     * Posts the new text to the popup's hint view. With no popup, the exception is swallowed and
     * nothing changes.
     */
    void updateLoadingHint(String hint) {
        try {
            TextView tv = mLoading.getViewRoot().findViewById(R.id.hint);
            tv.post(() -> tv.setText(hint));
        } catch (Exception exception) {
        }
    }

    /**
     * Dismisses and clears the popup in a posted runnable, so the next showLoading builds a new
     * one. With no popup, the call is a silent no-op.
     */
    void hideLoading() {
        try {
            mLoading.getViewRoot().post(() -> {
                try {
                    mLoading.dismiss();
                    mLoading = null;
                } catch (Exception ignore) {}
            });
        } catch (Exception ignore) {}
    }

    protected abstract P createPresenter();

    /**
     * Builds a new result popup on each call and shows it centred after a post.
     */
    void showResultPopup(String hint) {
        ResultPopup resultPopup = new ResultPopup(mContext, hint);
        mContext.getWindow().getDecorView().post(() -> {
            try {
                resultPopup.showAtLocation(
                        mContext.getWindow().getDecorView(),
                        Gravity.CENTER, 0, 0);
            } catch (Exception ignore) {}
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is destroyed after super and then cleared so it is not used again.
        if (mPresenter != null) {
            mPresenter.destroy();
            mPresenter = null;
        }
    }

    /**
     * Hides the soft keyboard for the focused view. Nothing happens when no view has focus.
     */
    public void hideKeyboard(Activity activity) {
        View v = activity.getCurrentFocus();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Forwards the result to every child fragment that is neither detached nor being removed. With
     * no children, it returns at once.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fragmentManager = getChildFragmentManager();
        if (fragmentManager != null) {
            List<Fragment> fragments = fragmentManager.getFragments();
            if (fragments == null || fragments.size() == 0) {
                return;
            }
            for (Fragment fragment : fragments) {
                if (fragment != null && !fragment.isDetached() && !fragment.isRemoving()) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }
}
