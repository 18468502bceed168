/*
 * Shows the interaction-message list, where a row can be opened in WindowDetailFragment or
 * deleted, and the title bar's save button clears every message. initData builds the list and
 * adapter, then asks the presenter for data. The presenter's success callbacks replace or edit
 * mList and pass it back to the adapter with setNewData. Deleting and clearing show a loading
 * indicator that their success and failure callbacks hide. setListener uses mAdapter, so it relies
 * on initData having created it.
 */
package cn.selritor.notepad.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.selritor.notepad.R;
import cn.selritor.notepad.adapter.InteractiveMessageAdapter;
import cn.selritor.notepad.bean.BaseBooleanBean;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.InteractiveMessageBean;
import cn.selritor.notepad.databinding.ActivityInteractiveMessageBinding;
import cn.selritor.notepad.presenter.InteractiveMessagePresenter;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.view.InteractiveMessageView;
import cn.selritor.notepad.widget.LayoutTitleActivity;
import cn.selritor.notepad.widget.NoDataLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InteractiveMessageFragment extends BaseFragment<InteractiveMessagePresenter, ActivityInteractiveMessageBinding>
        implements InteractiveMessageView {
    /**
     * Replaced wholesale by getDataSuccess; deleteSuccess and resetSuccessAll change it in place
     * and then pass it to the adapter again.
     */
    private List<InteractiveMessageBean.DataBean> mList;
    private InteractiveMessageAdapter mAdapter;

    public static InteractiveMessageFragment getInstance() {
        Bundle args = new Bundle();
        InteractiveMessageFragment fragment = new InteractiveMessageFragment();
        // The Bundle is empty, but setting it lets initData pass its getArguments() null check.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected InteractiveMessagePresenter createPresenter() {
        return new InteractiveMessagePresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // If the fragment has no arguments, nothing below runs and mAdapter stays null.
        if (getArguments() == null) return;

        // The title bar's save slot is relabelled with the clear-empty text, and its click clears
        // all messages in setListener.
        this.mBinding.layoutTitleInteractiveMessage.setSave(getString(R.string.clear_empty));
        this.mList = new ArrayList<>();
        this.mAdapter = new InteractiveMessageAdapter(this.mContext, this.mList);
        this.mBinding.rvInteractiveMessage.setLayoutManager(new LinearLayoutManager(this.mContext));
        this.mBinding.rvInteractiveMessage.setAdapter(this.mAdapter);
        this.mAdapter.setEmptyView(new NoDataLayout(this.mContext));

        // The result arrives in getDataSuccess or getDataFailure, and no loading indicator is
        // shown for this first load.
        this.mPresenter.getData("1", "100");
    }

    @Override
    public void setListener() {
        super.setListener();
        this.mBinding.layoutTitleInteractiveMessage.setOnClickListener(this::finish);
        this.mBinding.layoutTitleInteractiveMessage.setOnClickSaveListener(new LayoutTitleActivity.OnClickSaveListener() {
            @Override
            public void onClickSave() {
                // The loading indicator shown here is hidden by resetSuccessAll or resetFailure.
                mPresenter.resetWindowData();
                showLoading();
            }

            @Override
            public void onClickScan() {
            }
        });
        // Positions index mList directly, which matches the adapter because every update passes
        // the same list object that mList refers to.
        this.mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int id = view.getId();
            if (id == R.id.cl_item_message_content) {
                // Returns to the root fragment first, then opens the detail screen with the row's
                // id and msgId, an empty string and null.
                finishToRoot();
                startFragment(WindowDetailFragment.getInstance(mList.get(position).getId(), mList.get(position).getMsgId(),
                        "", null), stack);
            } else if (id == R.id.tv_item_message_delete) {
                showLoading();
                // The row's commentId is sent to the presenter, and deleteSuccess gets it back as
                // id so it can find the row.
                this.mPresenter.deleteData(mList.get(position).getCommentId());
            }
        });
    }

    @Override
    public void getDataSuccess(InteractiveMessageBean bean) {
        List<InteractiveMessageBean.DataBean> data = bean.getData();
        this.mList = data;
        this.mAdapter.setNewData(data);
    }

    @Override
    public void getDataFailure(String error) {
        // A null error is ignored without a toast.
        if (error == null) return;
        ToastUtil.showToast("Server Data Error:" + error);
    }

    @Override
    public void deleteSuccess(BaseBooleanBean bean, String id) {
        // Removes only the first row whose commentId equals id. If no row matches, the list is
        // still passed to the adapter again and loading is hidden.
        for (Iterator<InteractiveMessageBean.DataBean> iterator = this.mList.iterator(); iterator.hasNext(); ) {
            if (iterator.next().getCommentId().equals(id)) {
                iterator.remove();
                break;
            }
        }
        this.mAdapter.setNewData(this.mList);
        hideLoading();
    }

    @Override
    public void deleteFailure(String error) {
        hideLoading();
        if (error == null) return;
        ToastUtil.showToast("Server Data Error:" + error);
    }

    @Override
    public void resetSuccessAll(BaseStringBean bean) {
        // Clears in place, so the adapter shows its empty view.
        this.mList.clear();
        this.mAdapter.setNewData(this.mList);
        hideLoading();
    }

    @Override
    public void resetFailure(String error) {
        // A failed clear only hides loading, keeps the list and shows no message.
        hideLoading();
    }

    @Override
    public void onClick(View view) {
    }
}
