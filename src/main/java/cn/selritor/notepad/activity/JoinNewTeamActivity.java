/*
 * Lets the user join a team or group by typing a numeric code or by scanning a QR code. Both paths
 * call the presenter's getGroupInfo. Its success callback opens a popup that either reports
 * existing membership or asks to apply, and confirming calls joinNewTeam. On a successful join the
 * returned group is marked active and stored through UserManager and FileManager, and sticky
 * EventBus events tell other screens to refresh. Scan results arrive in onActivityResult under
 * request code 1010 and are dispatched by codeType, so this screen also opens shared notes and
 * personal pages.
 */
package cn.selritor.notepad.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.selritor.notepad.R;
import cn.selritor.notepad.application.TemporaryEntity;
import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.bean.JoinTeamGetGroupInfoBean;
import cn.selritor.notepad.bean.QRBean;
import cn.selritor.notepad.bean.ServerUserGroupBean;
import cn.selritor.notepad.data.FileManager;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.databinding.ActivityJoinNewTeamBinding;
import cn.selritor.notepad.dialog.CodePromptDialog;
import cn.selritor.notepad.popup.JoinTeamPopup;
import cn.selritor.notepad.presenter.JoinNewTeamPresenter;
import cn.selritor.notepad.util.Events;
import cn.selritor.notepad.util.GsonUtil;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.util.WindowUtil;
import cn.selritor.notepad.view.JoinNewTeamView;
import cn.selritor.notepad.widget.LayoutTitleActivity;

import com.lxj.xpopup.XPopup;

import org.greenrobot.eventbus.EventBus;

public class JoinNewTeamActivity extends BaseActivity<JoinNewTeamPresenter, ActivityJoinNewTeamBinding> implements JoinNewTeamView {
    public static void startActivity(Context mContext) {
        mContext.startActivity(new Intent(mContext, JoinNewTeamActivity.class));
    }

    /**
     * Launches with request code 0 and the isNewUser flag, which decides whether a successful join
     * reports RESULT_OK back to the caller.
     */
    public static void startActivityForResult(Activity mContext, boolean isNewUser) {
        Intent intent = new Intent(mContext, JoinNewTeamActivity.class);
        intent.putExtra("isNewUser", isNewUser);
        mContext.startActivityForResult(intent, 0);
    }

    private boolean isNewUser;

    @Override
    protected JoinNewTeamPresenter createPresenter() {
        return new JoinNewTeamPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        WindowUtil.initScreenAppearance(this);
        // Defaults to false when the screen is started through startActivity, so such launches
        // never set a result.
        isNewUser = getIntent().getBooleanExtra("isNewUser", false);
        mBinding.layoutTitleJoinNewTeam.setIcon(R.drawable.bg_scan);
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleJoinNewTeam.setOnClickListener(() -> finish());
        // The value 2 is InputType.TYPE_CLASS_NUMBER.
        mBinding.etJoinNewTeamCode.setInputType(2); // 只能输数字
        mBinding.tvJoinNewTeamNext.setOnClickListener(view -> {

            String teamCode = mBinding.etJoinNewTeamCode.getText().toString();
            // An empty code is rejected locally; any non-empty text goes to the presenter
            // unchecked, and the keyboard is hidden after the request starts.
            if (teamCode.length() > 0) {
                mPresenter.getGroupInfo(teamCode);
                WindowUtil.hideKeyboard(mActivity);
            } else {
                ToastUtil.showToast("团队码不能为空");
            }
        });

        mBinding.layoutTitleJoinNewTeam.setOnClickSaveListener(new LayoutTitleActivity.OnClickSaveListener() {
            @Override
            public void onClickScan() {
                // The scan screen's result comes back to onActivityResult with this same request
                // code 1010.
                ScanActivity.startActivity(mActivity, 1010);
            }

            @Override
            public void onClickSave() {

            }
        });

    }

    @Override
    public void joinNewTeamSuccess(ServerUserGroupBean bean) {
        hideLoading();
        ToastUtil.showToast("加入团队成功");
        if (bean != null && bean.getData() != null) {
            // The group is flagged active before it is passed to updateUserGroupInfo, whose
            // boolean result gates the refresh events below.
            bean.getData().setActive(true);
            boolean isUpdate = UserManager.updateUserGroupInfo(bean.getData());
            // For team type 2 the group's own id is also saved as the user id.
            if (bean.getData().getTeamType() == 2) {
                UserManager.saveUserId(bean.getData().getId() + "");
            }
            UserManager.saveRongToken(bean.getData().getRongToken());
            //保存当前用户最后使用的信息
            FileManager.saveCurrentUserId(bean.getData().getId() + "");

            // EventBus keeps sticky posts, so subscribers that register later still receive the
            // create-team refresh and the shared-book group id.
            if (isUpdate) {
                //刷新分享来的内容
                EventBus.getDefault().postSticky(new EventBean(EventBean.CODE_CREATE_NEW_TEAM));
                EventBus.getDefault().postSticky(new Events.ReceiveShareBookGroupId(bean.getData().getId()));
            }

        }
        // Only the isNewUser launch waits for a result; the screen closes in every case, even when
        // the response body is empty.
        if (isNewUser) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void joinNewTeamFailure(String errorMsg) {
        hideLoading();
        // A null message closes the loading view without a toast.
        if (errorMsg == null) return;

        ToastUtil.showToast("Server Data Error:" + errorMsg);
    }

    @Override
    public void getGroupInfoSuccess(JoinTeamGetGroupInfoBean bean) {
        // 先判断加没有加入团队
        showJoinPop(bean);

    }

    @Override
    public void getGroupInfoFailure(String errorMsg) {
        if (errorMsg == null) return;

        ToastUtil.showToast("Server Data Error:" + errorMsg);
    }

    private void showJoinPop(JoinTeamGetGroupInfoBean bean) {
        // Requires a non-null data body; isTeam "1" selects the team wording and any other value
        // selects the group wording.
        JoinTeamGetGroupInfoBean.DataBean bean1 = bean.getData();
        boolean isIn = bean1.isIn();
        int start;
        int end;
        String groupName = "";
        if (bean1.getIsTeam().equals("1")) {
            //是团队
            groupName = "团队";
        } else {
            groupName = "群组";
        }
        String tip = "";
        if (isIn) {
            tip = "您已加入\"" + bean1.getGroupName() + "\"" + groupName;
            // The start index counts the characters before the quoted name: the joined prefix has
            // four plus the opening quote, giving 5, and the apply prefix has six plus the quote,
            // giving 7. For a name of length 3, end is 8 or 10, and that range is handed to
            // setTipColor.
            start = 5;


        } else {
            tip = "是否申请加入\"" + bean1.getGroupName() + "\"" + groupName;
            start = 7;

        }
        end = start + bean1.getGroupName().length();
        boolean finalIsIn = isIn;
        new XPopup.Builder(this).hasNavigationBar(false).asCustom(new JoinTeamPopup(mActivity)
                .setTipColor(tip, start, end)
                .setClickListener(() -> {
                    // When the user is already a member, the confirm click starts no request;
                    // otherwise the join call is made and then loading is shown.
                    if (!finalIsIn) {
                        mPresenter.joinNewTeam(bean.getData().getId());
                        showLoading();
                    }
                }))
                .show();

    }


    /**
     * 扫描二维码接 结果
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1010) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // A null parse result is reported as an unreadable QR code, and handling stops
                    // there.
                    QRBean qrBean = GsonUtil.fromJson(data.getStringExtra("SCAN_RESULT"), QRBean.class);
                    if (qrBean == null) {
                        Toast.makeText(this, "识别二维码失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String code = qrBean.getCode();
                    String codeType = qrBean.getCodeType();
                    // A null codeType is mapped to an empty string because switching on a null
                    // String throws NullPointerException; unknown types, including the empty one,
                    // match no case and are ignored.
                    switch (codeType == null ? "" : codeType) {
                        case "book":
                            // 扫描分享的笔记
                            showCodeDialog(qrBean);
                            break;
                        case "group":
                            // 扫描分享的群组
                            mPresenter.getGroupInfo(code);
                            break;
                        case "personal":
                            // 扫描分享的个人
                            if (TemporaryEntity.getInstance().getMapContact().containsKey(code)) {
                                //已添加
                                PersonalPageActivity.startActivity(mActivity, code, "");
                            } else {
                                //未添加
                                PersonalPageActivity.startActivity(mActivity, code, "type_add");
                            }
                            break;
                    }
                }
            }
        }
    }

    CodePromptDialog codePromptDialog;

    private void showCodeDialog(QRBean qrBean) {
        // Any dialog still held is dismissed first, so a repeated book scan replaces the earlier
        // dialog.
        if (codePromptDialog != null) {
            codePromptDialog.dismiss();
        }
        codePromptDialog = new CodePromptDialog(this, qrBean);
        codePromptDialog.show();
        codePromptDialog.setOnclickListener(new CodePromptDialog.onDialogOnclickListener() {
            @Override
            public void onClickBtn() {
                // Confirming hands the scanned QRBean to MainActivity; nothing here finishes this
                // screen.
                MainActivity.startActivity(JoinNewTeamActivity.this, qrBean);
            }
        });
    }
}
