/*
 * Creates or edits a team announcement. The launching intent supplies the group id, note id,
 * existing text and a mode; the mode picks the title and button labels and decides whether save
 * calls addTeamAnnouncement or editTeamAnnouncement on the presenter. A loading flag blocks
 * repeated saves while a request runs. On success an EventBean is posted on the default EventBus
 * so group data can be refreshed elsewhere, and the screen closes after a short delay.
 */
package cn.selritor.notepad.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.databinding.ActivityAddTeamAnnouncementBinding;
import cn.selritor.notepad.presenter.AddTeamAnnouncementPresenter;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.util.WindowUtil;
import cn.selritor.notepad.view.AddTeamAnnouncementView;

import org.greenrobot.eventbus.EventBus;

/**
 * 说明：新建团队公告
 */
public class AddTeamAnnouncementActivity extends BaseActivity<AddTeamAnnouncementPresenter, ActivityAddTeamAnnouncementBinding> implements AddTeamAnnouncementView {

    //添加
    public static int TYPE_ADD = 1;
    //编辑
    public static int TYPE_EDIT = 2;

    /**
     * Holds TYPE_ADD or TYPE_EDIT, and is 0 when the intent carries no "type" extra.
     */
    private int type;
    private String groupId;
    /**
     * Announcement id, sent only with edit requests.
     */
    private String noteId;
    private String content;

    /**
     * True from the moment a request is sent until its callback clears it; save taps are ignored
     * meanwhile.
     */
    private boolean loading;

    public static void startActivity(Context mContext, String groupId, String noteId, String content, int type) {
        Intent intent = new Intent(mContext, AddTeamAnnouncementActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("noteId", noteId);
        intent.putExtra("type", type);
        intent.putExtra("content", content);
        mContext.startActivity(intent);
    }

    @Override
    protected AddTeamAnnouncementPresenter createPresenter() {
        return new AddTeamAnnouncementPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        WindowUtil.initScreenAppearance(this);
        type = getIntent().getIntExtra("type", 0);

        groupId = getIntent().getStringExtra("groupId");
        noteId = getIntent().getStringExtra("noteId");
        content = getIntent().getStringExtra("content");

        // A type of 0 matches neither branch, so both labels keep their layout text.
        if (TYPE_ADD == type) {
            mBinding.tvSave.setText(getString(R.string.add));
            mBinding.tvTitle.setText(R.string.team_announcement_add);
        } else if (TYPE_EDIT == type) {
            mBinding.tvSave.setText(getString(R.string.save));
            mBinding.tvTitle.setText(R.string.team_announcement_update);
        }

        // In add mode the content may be null, and the editor then starts empty.
        mBinding.etTeamAnnouncement.setText(content);
        mBinding.ivLayoutTitleBack.setOnClickListener(view -> finish());

        mBinding.tvSave.setOnClickListener(view -> {
            if (loading) return;
            String string = mBinding.etTeamAnnouncement.getText().toString();
            // Only non-empty text is sent, and text made only of whitespace passes this check.
            if (string.length() > 0) {
                showLoading();
                loading = true;
                if (TYPE_ADD == type) {
                    mPresenter.addTeamAnnouncement(groupId, string);
                } else if (TYPE_EDIT == type) {
                    mPresenter.editTeamAnnouncement(groupId, string, noteId);
                }
                WindowUtil.hideKeyboard(mBinding.etTeamAnnouncement);
            } else {
                ToastUtil.showToast("请输入公告内容");
                loading = false;
            }
        });

        // The keyboard is opened and the editor focused so typing can start at once.
        WindowUtil.showKeyboard(mBinding.etTeamAnnouncement);
        mBinding.etTeamAnnouncement.requestFocus();
    }


    @Override
    public void addTeamAnnouncementSuccess(BaseStringBean bean) {
        hideLoading();
        EventBus.getDefault().post(new EventBean(EventBean.CODE_CHANGE_GROUP_MEMBER_DATA));
        ToastUtil.showToast(bean.getData());
        // loading stays true during the 500 ms delay, so a tap before the screen closes cannot
        // send the request again.
        new Handler().postDelayed(() -> {
            loading = false;
            finish();
        }, 500);
    }

    @Override
    public void addTeamAnnouncementFailure(String error) {
        hideLoading();
        // Cleared at once on failure so the user can retry.
        loading = false;
        if (error == null) return;
        ToastUtil.showToast("Server Data Error:" + error);
    }

    @Override
    public void editTeamAnnouncementSuccess(BaseStringBean bean) {
        hideLoading();
        EventBus.getDefault().post(new EventBean(EventBean.CODE_CHANGE_GROUP_MEMBER_DATA));
        ToastUtil.showToast(bean.getData());
        new Handler().postDelayed(() -> {
            loading = false;
            finish();
        }, 500);
    }

}
