/*
 * Lets the user choose between creating and joining a team, and hides the create option for
 * students. The screen closes when joining starts or when the create screen returns RESULT_OK
 * under request code 0. It also closes when a create-team-finish event arrives on the bus, which
 * it joins in initData and leaves in onDestroy.
 */
package cn.selritor.notepad.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.databinding.ActivityCreateOrJoinTeamBinding;
import cn.selritor.notepad.presenter.IBasePresenter;
import cn.selritor.notepad.util.WindowUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreateOrJoinTeamActivity extends BaseActivity<IBasePresenter, ActivityCreateOrJoinTeamBinding> {

    public static void startActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, CreateOrJoinTeamActivity.class));
    }

    @Override
    protected IBasePresenter createPresenter() {
        // There is no presenter, because this screen only routes to other screens.
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        WindowUtil.initScreenAppearance(this);

        EventBus.getDefault().register(this);
        if(UserManager.isStudent()){
            mBinding.itemCreateNewTeam.setVisibility(View.GONE);
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleCreateOrJoinTeam.setOnClickListener(() -> finish());
        // CreateTeamNewActivity starts for a result with request code 0, which onActivityResult
        // checks.
        mBinding.itemCreateNewTeam.setOnClickListener(view -> CreateTeamNewActivity.startActivity(mActivity));
        mBinding.itemJoinNewTeam.setOnClickListener(view -> {
            JoinNewTeamActivity.startActivity(mActivity);
            // Finishes right after launching the join screen, so going back from there skips this
            // chooser.
            runOnUiThread(()-> finish());
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the setResult(RESULT_OK) that the create screen calls once a team is created.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLoadFriend(EventBean events) {
        if (events == null) {
            return;
        }
        if (EventBean.CODE_CREATE_TEAM_FINISH == events.getCode()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
