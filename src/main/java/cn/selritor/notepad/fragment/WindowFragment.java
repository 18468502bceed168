package cn.selritor.notepad.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.adapter.WindowAdapter;
import cn.selritor.notepad.bean.ContactUnReadBean;
import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.bean.WindowBean;
import cn.selritor.notepad.databinding.FragmentWindowBinding;
import cn.selritor.notepad.presenter.WindowPresenter;
import cn.selritor.notepad.util.Events;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.view.WindowView;
import cn.selritor.notepad.widget.LayoutWindowMessage;
import cn.selritor.notepad.widget.NoDataLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WindowFragment extends BaseFragment<WindowPresenter, FragmentWindowBinding> implements WindowView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    private WindowAdapter mAdapter;
    private int current = 1;
    private int page = 1;

    @Override
    protected WindowPresenter createPresenter() {
        return new WindowPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mBinding.layoutTitleWindow.setMainActivity((MainActivity) getActivity());
        mAdapter = new WindowAdapter(new ArrayList<>());
        mAdapter.setEnableLoadMore(false);
        mAdapter.setOnLoadMoreListener(this, mBinding.rvWindow);
        mBinding.rvWindow.setAdapter(mAdapter);
        mBinding.rvWindow.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        ((DefaultItemAnimator) Objects.requireNonNull(mBinding.rvWindow.getItemAnimator())).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) mBinding.rvWindow.getItemAnimator()).setSupportsChangeAnimations(false);
        mBinding.rvWindow.getItemAnimator().setChangeDuration(0);
        mBinding.rvWindow.setAdapter(mAdapter);
        mBinding.layoutTitleWindow.setIcon(R.drawable.icon_window_message);
        EventBus.getDefault().register(this);
        mBinding.refreshLayout.setHeaderTriggerRate(0.6f);
        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setOnRefreshListener(this);
        onRefresh(mBinding.refreshLayout);
    }

    @Override
    public void onClick(View view) {

    }

    private void getData(int current) {
        mPresenter.getWindowData(String.valueOf(current), "10");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        current = 1;
        getData(1);
        mPresenter.getUnReadData();

    }

    @Override
    public void onLoadMoreRequested() {
        getData(current);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLoadFriend(EventBean events) {
        if (events == null) {
            return;
        }
        switch (events.getCode()) {
            case EventBean.CODE_GET_WINDOW_DATA:
                mBinding.refreshLayout.autoRefresh();
                break;
            case EventBean.CODE_CHANGE_TEAM_SUCCESS:
                if (mAdapter != null) {
                    mAdapter.setNewData(null);
                    mAdapter.setEmptyView(new NoDataLayout(mContext));
                }
                mBinding.refreshLayout.autoRefresh();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receive(Events.ReceiveWindowPromptMsgCount promptMsg) {
        showMessageView("" + promptMsg.count + "条未读消息", promptMsg.count != 0);
    }

    private void showMessageView(String tip, boolean isShow) {
        if (isShow) {
            if (mAdapter.getHeaderLayoutCount() == 0) {
                LayoutWindowMessage message = new LayoutWindowMessage(mContext, tip);
                mAdapter.addHeaderView(message);
                message.setOnClickListener(view -> {
                    mAdapter.removeAllHeaderView();
                    ((MainActivity) requireActivity()).setUnReadPrompt(0);
                    startFragment(InteractiveMessageFragment.getInstance(), 2, true);
                });
            } else {
                LayoutWindowMessage view = (LayoutWindowMessage) mAdapter.getHeaderLayout().getChildAt(0);
                view.setNewValue(tip);
            }
        } else {
            mAdapter.removeAllHeaderView();
            ((MainActivity) requireActivity()).setUnReadPrompt(0);
        }
        Objects.requireNonNull(mBinding.rvWindow.getLayoutManager()).scrollToPosition(0);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    public void setListener() {
        super.setListener();
        mAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            if (view.getId() == R.id.cl_item_window) {
                WindowBean.RecordsBean bean = mAdapter.getData().get(i);
                finishToRoot(2);
                startFragment(WindowDetailFragment.getInstance(bean.getTaskId(), "" + bean.getId(), "",
                        bean.getTeacherId()), 2, true);
            }
        });
        mBinding.layoutTitleWindow.setClickListener(() -> {
            mAdapter.removeAllHeaderView();
            ((MainActivity) requireActivity()).setUnReadPrompt(0);
            startFragment(InteractiveMessageFragment.getInstance(), 2, true);
        });
    }

    @Override
    public void getWindowDataSuccess(WindowBean bean) {
        mBinding.refreshLayout.finishRefresh();
        mAdapter.loadMoreComplete();
        if (bean != null) {
            List<WindowBean.RecordsBean> records = bean.getData().getRecords();
            current = bean.getData().getCurrent();
            page = bean.getData().getPages();
            mAdapter.loadMoreEnd(records.size() < 10 || current == page);
            if (current == 1) {
                mAdapter.setNewData(records);
                if (records.isEmpty())
                    mAdapter.setEmptyView(new NoDataLayout(mContext));
            } else {
                mAdapter.addData(records);
            }
            mAdapter.disableLoadMoreIfNotFullPage();
            boolean isLoadMore = bean.getData().getTotal() > mAdapter.getItemCount() - mAdapter.getHeaderLayoutCount();
            mAdapter.setEnableLoadMore(isLoadMore);
            if (isLoadMore) {
                current = current + 1;
            }
        }
    }

    @Override
    public void getWindowDataFailure(String errorMsg) {
        mBinding.refreshLayout.finishRefresh();
        mAdapter.loadMoreComplete();
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtil.showToast("Server Data Error:" + errorMsg);
        }
    }

    @Override
    public void getUnReadDataSuccess(ContactUnReadBean bean) {
        if (bean != null) {
            Integer data = bean.getData();
            if (data > 0) {
                showMessageView("" + data + "条未读消息", true);
            } else
                showMessageView("" + data + "条未读消息", false);
        }
    }

    @Override
    public void getUnReadDataFailure(String errorMsg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
