/*
 * Offers four sharing actions for one notebook inside a group: share to the whole group, pick
 * members, pick collaborators, or close group sharing. Book and group ids arrive as extras and are
 * checked on every click before any action runs. Whole-group sharing and closing go through the
 * presenter, whose callbacks show toasts. The two pickers open ShareNote2MembersActivity for
 * result with type 1 or 0. A RESULT_OK coming back closes this screen too.
 */
package cn.selritor.notepad.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import cn.selritor.notepad.R;
import cn.selritor.notepad.databinding.ActivityShareNoteBinding;
import cn.selritor.notepad.presenter.ShareNotePresenter;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.util.WindowUtil;
import cn.selritor.notepad.view.ShareNoteView;

public class ShareNoteActivity extends BaseActivity<ShareNotePresenter, ActivityShareNoteBinding> implements ShareNoteView {
    private String groupId;
    private String bookId;

    /**
     * Starts the screen with a plain startActivity, so no result flows back to the caller.
     */
    public static void startShareActivity(Context context, String groupId, String bookId) {
        Intent intent = new Intent(context, ShareNoteActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("bookId", bookId);
        context.startActivity(intent);
    }


    @Override
    protected ShareNotePresenter createPresenter() {
        return new ShareNotePresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        WindowUtil.initScreenAppearance(this);
        bookId = getIntent().getStringExtra("bookId");
        groupId = getIntent().getStringExtra("groupId");

        mBinding.llShareNoteShareGroup.setOnClickListener(this);
        mBinding.llShareNoteShareMembers.setOnClickListener(this);
        mBinding.llShareNoteSharePartner.setOnClickListener(this);
        mBinding.tvShareNoteClose.setOnClickListener(this);
        mBinding.layoutTitleShareNote.setOnClickListener(() -> {
            finish();
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The check runs after super.onClick and before the switch, so a null or empty id blocks
        // all four actions, including closing, with one toast.
        if (TextUtils.isEmpty(groupId) || TextUtils.isEmpty(bookId)) {
            ToastUtil.showToast(getString(R.string.share_note_dialog_share_grouperror));
            return;
        }
        switch (v.getId()) {
            case R.id.ll_share_note_share_group:
                // The outcome comes back in onShareAllGroupSuceess, which closes the screen, or in
                // onShareAllGroupFail.
                mPresenter.shareNoteBook2Group(bookId, groupId, 1);
                break;
            case R.id.ll_share_note_share_members:
                ShareNote2MembersActivity.startShareNote2Members(ShareNoteActivity.this,
                        bookId, groupId + "", 1);
                break;
            case R.id.ll_share_note_share_partner:
                // Type 0 is the collaborator picker, the only mode whose success returns
                // RESULT_OK.
                ShareNote2MembersActivity.startShareNote2Members(ShareNoteActivity.this,
                        bookId, groupId + "", 0);
                break;
            case R.id.tv_share_note_close:
                mPresenter.closeShareNoteBook2Group(bookId, groupId);
                break;
            default:
                break;
        }
    }

    @Override
    public void onShareAllGroupSuceess() {
        ToastUtil.showToast(getString(R.string.share_note_activity_share_success2));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any request code is accepted; only the result code decides.
        super.onActivityResult(requestCode, resultCode, data);
        // 来自协作成员界面的协作执行成功的返回
        if (resultCode == RESULT_OK) {
            // Only a successful collaboration submit sets RESULT_OK, so after back navigation or a
            // member-share submit this screen stays open.
            finish();
        }
    }

    @Override
    public void onShareAllGroupFail(String state) {
        ToastUtil.showToast("Server Data Error:" + state);
    }

    @Override
    public void onCloseShareGroupSuceess() {
        // Unlike whole-group sharing, a successful close only shows a toast and leaves the screen
        // open.
        ToastUtil.showToast(getString(R.string.share_note_activity_share_close));
    }
}
