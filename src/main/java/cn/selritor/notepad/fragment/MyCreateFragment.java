/*
 * Requests the user's teams from the presenter and shows each one as an ItemCreateTeam row in
 * llMyCreate. Tapping a row posts a ConversationSwitchEvent for that group conversation with a
 * Bundle of its name and id. initData and the public getData send the same request, so callers can
 * reload, and each success clears the existing rows first.
 */
package cn.selritor.notepad.fragment;

import android.os.Bundle;
import android.view.View;

import cn.selritor.notepad.bean.MyCreateJoinTeamBean;
import cn.selritor.notepad.databinding.FragmentMyCreateBinding;
import cn.selritor.notepad.presenter.MyTeamPresenter;
import cn.selritor.notepad.util.Events;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.view.MyTeamView;
import cn.selritor.notepad.widget.ItemCreateTeam;

import io.rong.imlib.model.Conversation;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyCreateFragment extends BaseFragment<MyTeamPresenter, FragmentMyCreateBinding> implements MyTeamView {
    /**
     * Replaced on each successful load and read only by parseData.
     */
    private List<MyCreateJoinTeamBean.DataBean> mList;

    @Override
    protected MyTeamPresenter createPresenter() {
        return new MyTeamPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        this.mPresenter.getMyTeamData("1");
    }

    @Override
    public void setListener() {
        super.setListener();
    }

    public void getData(){
        this.mPresenter.getMyTeamData("1");
    }

    @Override
    public void getMyTeamSuccess(MyCreateJoinTeamBean bean) {
        this.mBinding.llMyCreate.removeAllViews();
        // Clearing before the check means a null or empty response leaves the container empty
        // instead of showing old teams.
        if (bean == null || bean.getData().size() == 0) return;

        this.mList = bean.getData();
        parseData();
    }

    private void parseData() {
        for (MyCreateJoinTeamBean.DataBean bean : mList) {
            ItemCreateTeam itemCreateTeam = new ItemCreateTeam(this.mContext);
            itemCreateTeam.setData(bean);
            String id = bean.getId();
            this.mBinding.llMyCreate.addView(itemCreateTeam);
            // Each listener keeps its own bean and id. The Bundle uses the id for both "id" and
            // "targetId", and the lowercase group type name for "ConversationType".
            itemCreateTeam.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("name", bean.getGroupName());
                bundle.putString("id", id);
                bundle.putString("ConversationType", Conversation.ConversationType.GROUP.getName().toLowerCase());
                bundle.putString("targetId", id);
                EventBus.getDefault().post(new Events.ConversationSwitchEvent(Conversation.ConversationType.GROUP, bean.getId(), bundle));
            });
        }
    }

    @Override
    public void getMyTeamFailure(String error) {
        // A failure keeps the rows already shown and shows a toast only when error is not null.
        if (error == null) return;
        ToastUtil.showToast("Server Data Error:" + error);
    }

    @Override
    public void onClick(View view) {

    }
}
