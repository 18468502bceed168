/*
 * Lists a group's members for one notebook and sends the selected ones to the presenter, either as
 * collaborators (type 0) or as share targets (type 1). The launcher passes book id, group id and
 * type as extras, and initData reads them, sets up the list and titles, and asks the presenter for
 * the member list. The presenter answers through onGetShareUsersSuccess or onGetShareUsersFail,
 * which fill the adapter or show a toast. The submit button hands the adapter's data to
 * doShareNote. On success only type 0 reports RESULT_OK back to the caller, and both types then
 * close the screen.
 */
package cn.selritor.notepad.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.selritor.notepad.R;
import cn.selritor.notepad.adapter.ShareNote2MembersAdapter;
import cn.selritor.notepad.bean.ShareNoteGroupBean;
import cn.selritor.notepad.databinding.ActivityShareNote2MembersBinding;
import cn.selritor.notepad.presenter.ShareNote2MembersPresenter;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.util.WindowUtil;
import cn.selritor.notepad.view.ShareNote2MembersView;

import java.util.ArrayList;
import java.util.List;

public class ShareNote2MembersActivity extends BaseActivity<ShareNote2MembersPresenter,
        ActivityShareNote2MembersBinding> implements ShareNote2MembersView {
    /**
     * Casts the context to Activity to start for result, so callers must pass an Activity or this
     * throws ClassCastException; the request code 0 is not checked by ShareNoteActivity, which
     * looks only at the result code.
     */
    public static void startShareNote2Members(Context context, String bookId, String groupId,
                                              int type) {
        Intent intent = new Intent(context, ShareNote2MembersActivity.class);
        intent.putExtra("bookId", bookId);
        intent.putExtra("groupId", groupId);
        intent.putExtra("type", type);
        ((Activity) context).startActivityForResult(intent, 0);
    }

    private ShareNote2MembersAdapter adapter;

    private String groupId;
    private String bookId;

    // 启动类型：0是协作，1是分享
    private int type;

    @Override
    protected void initData(Bundle savedInstanceState) {
        WindowUtil.initScreenAppearance(this);
        groupId = getIntent().getStringExtra("groupId");
        bookId = getIntent().getStringExtra("bookId");
        // A missing extra defaults to 0, so the screen then behaves as the collaboration picker.
        type = getIntent().getIntExtra("type", 0);
        adapter = new ShareNote2MembersAdapter(R.layout.item_share_note_2_members_user,
                new ArrayList<>());

        // The listener receives the adapter's running total and formats it into the count label.
        adapter.setOnSelcetedChangeListener(totalCount -> {
            mBinding.tvShareNote2MemberCount.setText(String.format(getString(R.string.share_note_activity_share_count), totalCount));

        });

        mBinding.rvShareNote2MemberUserlist.setAdapter(adapter);
        mBinding.rvShareNote2MemberUserlist.setLayoutManager(new LinearLayoutManager(this));

        // Only the value 0 selects the first title and button text; every other value, not just 1,
        // gets the second pair.
        if (type == 0) {
            mBinding.layoutTitleShareNoteMembers.setTitle(getString(R.string.share_note_activity_share_title_1));
            mBinding.tvShareNote2MemberSubmit.setText(getString(R.string.share_note_activity_share_submit_1));
        } else {
            mBinding.layoutTitleShareNoteMembers.setTitle(getString(R.string.share_note_activity_share_title_2));
            mBinding.tvShareNote2MemberSubmit.setText(getString(R.string.share_note_activity_share_submit_2));
        }

        // The request runs through the presenter, and its answer arrives later in
        // onGetShareUsersSuccess or onGetShareUsersFail; note its argument order is book then
        // group.
        mPresenter.getShareInfos(bookId, groupId);

        // Passing this routes submit taps to onClick below; the title bar's own listener just
        // closes the screen.
        mBinding.tvShareNote2MemberSubmit.setOnClickListener(this);
        mBinding.layoutTitleShareNoteMembers.setOnClickListener(() -> {
            finish();
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_share_note_2_member_submit) {
            // Sends the adapter's getTotalDatas list with group id before book id, the reverse
            // order of getShareInfos.
            mPresenter.doShareNote(adapter.getTotalDatas(), groupId, bookId);
        }
    }

    @Override
    protected ShareNote2MembersPresenter createPresenter() {
        return new ShareNote2MembersPresenter(this);
    }

    @Override
    public void onGetShareUsersSuccess(ShareNoteGroupBean shareNoteGroupBean) {
        // A null response, null data, or an adapter not yet created leaves the current list
        // untouched.
        if (shareNoteGroupBean != null) {

            if (shareNoteGroupBean.getData() != null) {

                if (adapter != null) {
                    List<ShareNoteGroupBean.GroupUserBean> newData = shareNoteGroupBean.getData();
                    List<ShareNoteGroupBean.GroupUserBean> shareData = new ArrayList<>();
                    // Example: with 5 members of which 2 have isShared true, type 0 shows all 5
                    // and type 1 shows only those 2.
                    if (type == 0) {
                        shareData.addAll(newData);
                    } else {
                        for (ShareNoteGroupBean.GroupUserBean bean : newData) {
                            if (bean.isShared()) {
                                shareData.add(bean);
                            }
                        }
                    }
                    adapter.setNewData(shareData);
                    // Called after the data swap so the count label matches the new list.
                    adapter.refreshCountNum();
                }
            }
        }
    }

    @Override
    public void onGetShareUsersFail(String state) {
        ToastUtil.showToast("Server Data Error:" + state);
    }

    @Override
    public void onDoShareSuccess() {
        // Only type 0 sets RESULT_OK, so ShareNoteActivity closes itself only after a
        // collaboration submit; after a type 1 submit it stays open.
        if (type == 0) {
            ToastUtil.showToast(getString(R.string.share_note_activity_share_doshare_success));
            setResult(RESULT_OK);
        } else {
            ToastUtil.showToast(getString(R.string.share_note_activity_share_cancelshare_success));
        }

        // finish is posted through runOnUiThread so it runs on the main thread whichever thread
        // the presenter calls back on.
        runOnUiThread(() -> finish());
    }

    @Override
    public void onDoShareFail(String state) {
        ToastUtil.showToast("Server Data Error:" + state);
    }
}
