/*
 * Shows a group's announcements in a list and lets the user add, edit, pin or unpin, and delete
 * them through TeamAnnouncementPresenter. The group id comes from the launching Intent and is
 * passed to each presenter call and to AddTeamAnnouncementActivity. The list reloads in onResume,
 * so returning from the add or edit screen refreshes it. A successful pin or delete also reloads
 * the list and posts CODE_CHANGE_GROUP_MEMBER_DATA. Failure callbacks show the status text in a
 * toast and stay silent when the status is null.
 */
package cn.selritor.notepad.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.selritor.notepad.R;
import cn.selritor.notepad.adapter.TeamAnnouncementAdapter;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.bean.TeamAnnouncementBean;
import cn.selritor.notepad.databinding.ActivityTeamAnnouncementBinding;
import cn.selritor.notepad.presenter.TeamAnnouncementPresenter;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.util.WindowUtil;
import cn.selritor.notepad.view.TeamAnnouncementView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @描述: 类的描述 ${群公告}
 */
public class TeamAnnouncementActivity extends BaseActivity<TeamAnnouncementPresenter, ActivityTeamAnnouncementBinding> implements TeamAnnouncementView {

    private String groupId;
    /**
     * Backing list that click handlers read by position; getTeamAnnouncementSuccess replaces it
     * with the server's list, so positions line up with what the adapter shows.
     */
    private List<TeamAnnouncementBean.DataBean> mList;
    private TeamAnnouncementAdapter mAdapter;

    public static void startActivity(Context mContext, String groupId) {
        Intent intent = new Intent(mContext, TeamAnnouncementActivity.class);
        intent.putExtra("groupId", groupId);
        mContext.startActivity(intent);
    }

    @Override
    protected TeamAnnouncementPresenter createPresenter() {
        return new TeamAnnouncementPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        WindowUtil.initScreenAppearance(this);
        groupId = getIntent().getStringExtra("groupId");

        // Starts empty so the adapter can be attached before the first load arrives.
        mList = new ArrayList<>();
        mAdapter = new TeamAnnouncementAdapter(mActivity, mList);
        mBinding.rvTeamAnnouncement.setAdapter(mAdapter);
        mBinding.rvTeamAnnouncement.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen becomes visible, which covers the first display and the
        // return from AddTeamAnnouncementActivity.
        mPresenter.getTeamAnnouncement(groupId);
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.ivLayoutTitleBack.setOnClickListener(view -> {
            finish();
        });
        mBinding.tvAdd.setOnClickListener(view -> {
            // Adding from either the text or the icon opens the editor with an empty id, empty
            // content and TYPE_ADD.
            AddTeamAnnouncementActivity.startActivity(mActivity, groupId, "", "", AddTeamAnnouncementActivity.TYPE_ADD);
        });
        mBinding.ivAdd.setOnClickListener(view -> {
            AddTeamAnnouncementActivity.startActivity(mActivity, groupId, "", "", AddTeamAnnouncementActivity.TYPE_ADD);
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.cl_item_announcement_content:
                    TeamAnnouncementBean.DataBean dataBean = mList.get(position);
                    // Tapping the body opens the editor in TYPE_EDIT with the announcement's id as
                    // a string and its current text.
                    AddTeamAnnouncementActivity.startActivity(mActivity, groupId, dataBean.getId() + "", dataBean.getNoticeContent(), AddTeamAnnouncementActivity.TYPE_EDIT);
                    break;
                case R.id.tv_item_announcement_top:
                    // Toggles the pin: a current isTop of 1 sends 0, and any other value, such as
                    // 0, sends 1.
                    int isTop = mList.get(position).getIsTop();
                    mPresenter.topTeamAnnouncement(mList.get(position).getId() + "", isTop == 1 ? 0 : 1);
                    break;
                case R.id.tv_item_announcement_delete:
                    mPresenter.deleteTeamAnnouncement(mList.get(position).getId() + "");
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void getTeamAnnouncementSuccess(TeamAnnouncementBean mBean) {
        // A null response keeps the current list; otherwise both the field and the adapter switch
        // to the new data.
        if (mBean != null) {
            mList = mBean.getData();
            mAdapter.setNewData(mList);
        }
    }

    @Override
    public void getTeamAnnouncementFailure(String status) {
        // A null status produces no toast.
        if (status == null) return;
        ToastUtil.showToast("Server Data Error:" + status);
    }

    @Override
    public void topTeamAnnouncementSuccess(BaseStringBean mBean) {
        // Fetches the list again instead of editing the row locally, so the list reflects the
        // server's state after the change.
        mPresenter.getTeamAnnouncement(groupId);
        EventBus.getDefault().post(new EventBean(EventBean.CODE_CHANGE_GROUP_MEMBER_DATA));
    }

    @Override
    public void topTeamAnnouncementFailure(String status) {
        if (status == null) return;
        ToastUtil.showToast("Server Data Error:" + status);
    }

    @Override
    public void deleteTeamAnnouncementSuccess(BaseStringBean mBean) {
        // As with pinning, a successful delete reloads from the server and notifies group-data
        // subscribers.
        mPresenter.getTeamAnnouncement(groupId);
        EventBus.getDefault().post(new EventBean(EventBean.CODE_CHANGE_GROUP_MEMBER_DATA));
    }

    @Override
    public void deleteTeamAnnouncementFailure(String status) {
        if (status == null) return;
        ToastUtil.showToast("Server Data Error:" + status);
    }
}
