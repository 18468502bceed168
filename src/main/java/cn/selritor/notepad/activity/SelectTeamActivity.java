/*
 * Lists the teams the user created and then the teams they joined, with each team as a row that
 * opens the add-member screen for that team. Both loads share one presenter callback. The first
 * request asks for "1", and its success switches type to 2 and asks for "2". The type field
 * therefore tells getMyTeamSuccess which list has arrived. Section titles and rows are all
 * appended to one linear layout, in arrival order.
 */
package cn.selritor.notepad.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.MyCreateJoinTeamBean;
import cn.selritor.notepad.databinding.ActivitySelectTeamBinding;
import cn.selritor.notepad.presenter.MyTeamPresenter;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.view.MyTeamView;
import cn.selritor.notepad.widget.ItemSelectTitle;
import cn.selritor.notepad.widget.ItemSetting;

public class SelectTeamActivity extends BaseActivity<MyTeamPresenter, ActivitySelectTeamBinding> implements MyTeamView {

    /**
     * Holds 1 while the created-team response is awaited and 2 after the chained joined-team
     * request is made.
     */
    private int type = 1;
    /**
     * Makes sure the joined-team header is added only once.
     */
    private boolean needAddTitle = true;

    public static void startActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, SelectTeamActivity.class));
    }

    @Override
    protected MyTeamPresenter createPresenter() {
        return new MyTeamPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ItemSelectTitle selectTitle = new ItemSelectTitle(mActivity,getString(R.string.my_team));
        mBinding.llSelectTeam.addView(selectTitle);
        mPresenter.getMyTeamData("1");
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleSelectTeam.setOnClickListener(() -> finish());
    }

    @Override
    public void getMyTeamSuccess(MyCreateJoinTeamBean teamBean) {
        // The created list adds rows only when it is non-empty, while the joined list always adds
        // its header. For example, 0 created and 3 joined teams give the initial title, the joined
        // header and 3 rows.
        if (teamBean != null && ((type == 1 && teamBean.getData().size() != 0) || type == 2)) {
            if (type == 2 && needAddTitle){
                needAddTitle = false;
                ItemSelectTitle selectTitle = new ItemSelectTitle(mActivity,getString(R.string.my_joint_team));
                mBinding.llSelectTeam.addView(selectTitle);
            }
            for (MyCreateJoinTeamBean.DataBean bean : teamBean.getData()) {
                ItemSetting item = new ItemSetting(mContext);
                item.setTip1(bean.getGroupName());
                item.setData(bean,SelectTeamActivity.this);
                item.setOnClickListener(view -> {
                    Click(bean);
                });
                mBinding.llSelectTeam.addView(item);
            }
        }
        // The joined-team request is chained only from a successful first response. If the first
        // call fails, the second request is not made.
        if (type == 1) {
            type = 2;
            mPresenter.getMyTeamData("2");
        }
    }

    @Override
    public void getMyTeamFailure(String errorMsg) {
        // A null message ends quietly without a toast.
        if (errorMsg == null) {
            return;
        }
        ToastUtil.showToast("Server Data Error:" + errorMsg);
    }

    public void Click(MyCreateJoinTeamBean.DataBean bean) {
        AddTeamMemberActivity.startActivity(mActivity, bean.getId(),bean.getGroupName());
    }
}
