/*
 * Edits one text value, either a team name or the user's own nickname, prefilled from the "data"
 * extra and sent through EditDataPresenter together with the edit type. On success, the server
 * message is shown as a toast, the activity closes and a contact-list refresh event is posted. On
 * failure, an error toast is shown if there is a message.
 */
package cn.selritor.notepad.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.databinding.ActivityEditDataBinding;
import cn.selritor.notepad.presenter.EditDataPresenter;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.util.WindowUtil;
import cn.selritor.notepad.view.EditDataView;

import org.greenrobot.eventbus.EventBus;

public class EditDataActivity extends BaseActivity<EditDataPresenter, ActivityEditDataBinding> implements EditDataView {

    private boolean isTeam;
    private String teamId;
    private int type;

    public static final int TYPE_EDIT_TEAM_NAME = 0;
    public static final int TYPE_EDIT_MY_NIKE_NAME = 1;

    /**
     * The edit type doubles as the request code, so the caller can tell which edit returned.
     */
    public static void startActivity(Activity mContext, String teamId, String data, int type, boolean isTeam) {
        Intent intent = new Intent(mContext, EditDataActivity.class);
        intent.putExtra("teamId", teamId);
        intent.putExtra("data", data);
        intent.putExtra("type", type);
        intent.putExtra("isTeam", isTeam);
        mContext.startActivityForResult(intent, type);
    }

    @Override
    protected EditDataPresenter createPresenter() {
        return new EditDataPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        WindowUtil.initScreenAppearance(this);
        String data = getIntent().getStringExtra("data");
        isTeam = getIntent().getBooleanExtra("isTeam", false);
        teamId = getIntent().getStringExtra("teamId");
        type = getIntent().getIntExtra("type", 0);

        mBinding.etEditData.setText(data);
        // Only the two known types set a title; any other type keeps the layout's default.
        if (type == TYPE_EDIT_TEAM_NAME) {
            mBinding.layoutTitleEditData.setTitle("修改名称");
            mBinding.tvEditDataFinish.setText(getString(R.string.sure));
        } else if (TYPE_EDIT_MY_NIKE_NAME == type) {
            // The isTeam flag selects which nickname label is used as the title.
            mBinding.layoutTitleEditData.setTitle(isTeam ? "团队昵称" : "群昵称");
            mBinding.tvEditDataFinish.setText(getString(R.string.sure));
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleEditData.setOnClickListener(this::finish);
        mBinding.tvEditDataFinish.setOnClickListener(view -> {
            String teamName = mBinding.etEditData.getText().toString();
            // Only a completely empty field is rejected; text made only of spaces is still sent.
            if (teamName.length() == 0) {
                ToastUtil.showToast("输入内容为空");
                return;
            }
            // The type is forwarded so the presenter can tell a name edit from a nickname edit
            // through the same call.
            mPresenter.editTeamName(teamId, teamName, type);
        });
    }

    @Override
    public void editTeamNameSuccess(BaseStringBean bean, String teamName) {
        // The toast shows the server's own data string rather than a fixed message.
        ToastUtil.showToast(bean.getData());
        finish();
        // The refresh event is posted after finish so contact screens reload with the new name.
        EventBus.getDefault().post(new EventBean(EventBean.CODE_REFRESH_CONTACT_LIST));
    }

    @Override
    public void editTeamNameFailure(String errorMsg) {
        // A null error message is dropped without any toast.
        if (errorMsg == null) return;
        ToastUtil.showToast("Server Data Error:" + errorMsg);
    }
}
