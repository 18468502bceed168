/*
 * Fetches a team join code for one group through the presenter and lets the user copy it or share
 * it as invitation text. The group id and name come in as intent extras written by startActivity.
 * initData reads them, asks the presenter for a code and builds a share board. The presenter
 * answers through createTeamCodeSuccess, which fills the code and expiry views. The copy and share
 * handlers read the code back from that text view, so they use whatever it shows when tapped.
 */
package cn.selritor.notepad.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.CreateTeamCodeBean;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.databinding.ActivityTeamCodeBinding;
import cn.selritor.notepad.presenter.TeamCodePresenter;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.util.WindowUtil;
import cn.selritor.notepad.view.TeamCodeView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class TeamCodeActivity extends BaseActivity<TeamCodePresenter, ActivityTeamCodeBinding> implements TeamCodeView {
    private String groupId;
    private String groupName;
    private ClipboardManager myClipboard;
    private ClipData myClip;
    private ShareAction mShareAction;

    /**
     * The extra keys written here must match the getStringExtra keys read in initData.
     */
    public static void startActivity(Context mContext, String groupId, String groupName){
        Intent intent=new Intent(mContext,TeamCodeActivity.class);
        intent.putExtra("groupId",groupId);
        intent.putExtra("groupName",groupName);
        mContext.startActivity(intent);
    }

    @Override
    protected TeamCodePresenter createPresenter() {
        return new TeamCodePresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        WindowUtil.initScreenAppearance(this);
        groupId=getIntent().getStringExtra("groupId");
        groupName=getIntent().getStringExtra("groupName");
        mBinding.layoutTitleAddTeamMember.setTitle(groupName);
        // The result comes back through createTeamCodeSuccess or createTeamCodeFailure.
        mPresenter.createTeamCode(groupId);
        mShareAction = new ShareAction(this).setDisplayList(
                SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE
        ).setShareboardclickCallback((snsPlatform, media) -> {
            // The code is read at click time, so the share always sends the code currently on
            // screen rather than a copy taken earlier.
            String teamCode = mBinding.tvTeamCode.getText().toString();
            String application_name = getString(R.string.application_name);
            // The invitation wraps the code in underscores, so code 123456 appears as _123456_.
            // The message also names the current user from UserManager and the group.
            String full_rul = "【"+application_name+"】\""+ UserManager.getUserName()+"\"邀请你加入\"" + groupName + "\"的团队，可通过6位码 _" + teamCode + "_ 加入团队。" + application_name + "下载链接：http://www.notepad-download.example 复制此信息打开【" + application_name + "】即可加入团队。";
            // A second ShareAction sends the text to the platform picked on the board;
            // mShareAction itself only opens the board.
            new ShareAction(mActivity).withText(full_rul).setPlatform(media).share();
        });
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleAddTeamMember.setOnClickListener(()->finish());
        mBinding.tvTeamCodeCopy.setOnClickListener(view -> copyTeamCode());
        mBinding.tvTeamCodeShared.setOnClickListener(view -> mShareAction.open());
    }

    private void copyTeamCode() {
        // The code is put on the system clipboard as plain text labelled "text", replacing the
        // current primary clip.
        myClipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        myClip = ClipData.newPlainText("text", mBinding.tvTeamCode.getText().toString());
        myClipboard.setPrimaryClip(myClip);
        ToastUtil.showToast("邀请码已复制");
    }

    @Override
    public void createTeamCodeSuccess(CreateTeamCodeBean bean) {
        // The expiry time is shown exactly as the server string returns it, after the label.
        mBinding.tvTeamCode.setText(bean.getData().getTeamCode());
        String timeStr = "失效时间：" + bean.getData().getTime();
        mBinding.tvTeamCodeTime.setText(timeStr);
    }

    @Override
    public void createTeamCodeFailure(String errorMsg) {
        // A null message is dropped silently; any other message is shown in a toast.
        if (errorMsg == null) return;
        ToastUtil.showToast("Server Data Error:"+ errorMsg);
    }


}
