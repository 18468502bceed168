/*
 * Shows the teams the user has joined as a vertical list of ItemCreateTeam rows, with a header
 * item that opens JoinNewTeamActivity. The presenter loads the data in initData and again whenever
 * getData is called. Its success callback rebuilds every row, and tapping a row posts a group
 * ConversationSwitchEvent on EventBus carrying that team's name and id.
 */
package cn.selritor.notepad.fragment;

import android.os.Bundle;
import android.view.View;

import cn.selritor.notepad.activity.JoinNewTeamActivity;
import cn.selritor.notepad.bean.MyCreateJoinTeamBean;
import cn.selritor.notepad.databinding.FragmentMyJoinBinding;
import cn.selritor.notepad.presenter.MyTeamPresenter;
import cn.selritor.notepad.util.Events;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.view.MyTeamView;
import cn.selritor.notepad.widget.ItemCreateTeam;

import io.rong.imlib.model.Conversation;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyJoinFragment extends BaseFragment<MyTeamPresenter, FragmentMyJoinBinding>
        implements MyTeamView {
    private List<MyCreateJoinTeamBean.DataBean> mList;

    @Override
    protected MyTeamPresenter createPresenter() {
        return new MyTeamPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPresenter.getMyTeamData("2");
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.itemMyJoinTeam.setOnClickListener(v ->
                JoinNewTeamActivity.startActivity(mContext));
    }

    /**
     * Public refresh hook that MyTeamFragment calls on team events; it sends the same request as
     * initData.
     */
    public void getData() {
        mPresenter.getMyTeamData("2");
    }

    @Override
    public void getMyTeamSuccess(MyCreateJoinTeamBean bean) {
        // Rows are cleared before the empty check, so an empty or null result leaves the list
        // blank instead of showing old teams.
        mBinding.llMyJoin.removeAllViews();
        if (bean == null || bean.getData().size() == 0) {
            return;
        }
        mList = bean.getData();
        parseData();
    }

    private void parseData() {
        for (MyCreateJoinTeamBean.DataBean bean : mList) {
            ItemCreateTeam team = new ItemCreateTeam(mContext);
            team.setData(bean);
            String conversationId = bean.getId();
            mBinding.llMyJoin.addView(team);
            // The lambda captures this row's bean, so each click sends its own team; the same id
            // fills both the id and targetId keys.
            team.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("name", bean.getGroupName());
                bundle.putString("id", conversationId);
                bundle.putString("ConversationType", Conversation.ConversationType.GROUP.getName().toLowerCase());
                bundle.putString("targetId", conversationId);
                EventBus.getDefault()
                        .post(new Events.ConversationSwitchEvent(Conversation.ConversationType.GROUP, bean.getId(), bundle));
            });
        }
    }

    @Override
    public void getMyTeamFailure(String errorMsg) {
        if (errorMsg == null) {
            return;
        }
        ToastUtil.showToast("Server Data Error:" + errorMsg);
    }

    @Override
    public void onClick(View v) {

    }
}
