/*
 * Lists the teams of the user whose id arrives in the "userId" extra. initData asks
 * FriendJoinTeamPresenter for that user's team info. The presenter answers through the
 * FriendJoinTeamView callbacks, which either fill the list or show an error toast.
 */
package cn.selritor.notepad.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.selritor.notepad.adapter.FriendJoinTeamAdapter;
import cn.selritor.notepad.bean.FriendJoinTeamBean;
import cn.selritor.notepad.databinding.ActivityFriendJoinTeamBinding;
import cn.selritor.notepad.presenter.FriendJoinTeamPresenter;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.view.FriendJoinTeamView;

public class FriendJoinTeamActivity extends BaseActivity<FriendJoinTeamPresenter, ActivityFriendJoinTeamBinding> implements FriendJoinTeamView {

    /**
     * Read from the intent in initData; a missing extra gives null, which is passed to the
     * presenter as is.
     */
    private String userId;
    private FriendJoinTeamAdapter mAdapter;

    public static void startActivity(Context mContext, String userId) {
        Intent intent = new Intent(mContext, FriendJoinTeamActivity.class);
        intent.putExtra("userId", userId);
        mContext.startActivity(intent);
    }

    @Override
    protected FriendJoinTeamPresenter createPresenter() {
        return new FriendJoinTeamPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        userId = getIntent().getStringExtra("userId");
        mPresenter.getAllTeamInfo(userId);
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleFriendJoinTeam.setOnClickListener(this::finish);
    }

    @Override
    public void getAllTeamInfoSuccess(FriendJoinTeamBean bean) {
        // A null bean leaves the list empty. Each success builds a new adapter over bean.getData()
        // and attaches it with a vertical linear layout.
        if (bean != null) {
            mAdapter = new FriendJoinTeamAdapter(bean.getData());
            mBinding.rvFriendJoinTeam.setAdapter(mAdapter);
            mBinding.rvFriendJoinTeam.setLayoutManager(new LinearLayoutManager(this));
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getAllTeamInfoFailure(String errorMsg) {
        // A null message shows nothing; any other message is shown with a "Server Data Error:"
        // prefix.
        if (errorMsg == null) return;
        ToastUtil.showToast("Server Data Error:" + errorMsg);
    }
}
