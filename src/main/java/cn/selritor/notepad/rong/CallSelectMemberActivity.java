/*
 * Builds a multiple-choice list of member ids from the launching intent, labels each id with a
 * display name from RongUserInfoManager, and returns the checked ids when OK is pressed. memberIds
 * and names are parallel lists: position i in the ListView, in names and in memberIds refers to
 * the same member, and selectedIds relies on this. Names are rebuilt by an observer that initData
 * registers and onDestroy removes. No presenter is used.
 */
package cn.selritor.notepad.rong;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.selritor.notepad.activity.BaseActivity;
import cn.selritor.notepad.databinding.ActivityCallSelectMember2Binding;
import cn.selritor.notepad.presenter.IBasePresenter;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.model.GroupUserInfo;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 多人语音通话选人：列出群成员（allObserver，去掉已在通话中的 invitedMembers），
 * 确定后把选中的成员以 "invited" 返回给 AudioCallPlugin
 */
public class CallSelectMemberActivity extends BaseActivity<IBasePresenter, ActivityCallSelectMember2Binding> {

    private final List<String> memberIds = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private String groupId;
    /**
     * Kept in a field so the same Runnable instance can be removed in onDestroy. It posts
     * loadNames to the UI thread because loadNames updates the adapter.
     */
    private final Runnable refreshNames = () -> runOnUiThread(this::loadNames);

    @Override
    protected void initData(Bundle savedInstanceState) {
        groupId = getIntent().getStringExtra("groupId");
        ArrayList<String> all = getIntent().getStringArrayListExtra("allObserver");
        ArrayList<String> invited = getIntent().getStringArrayListExtra("invitedMembers");
        if (all != null) {
            for (String id : all) {
                // Skips empty ids, ids already in invitedMembers and duplicates. Example:
                // allObserver [a, b, a, c] with invitedMembers [c] gives memberIds [a, b].
                if (!TextUtils.isEmpty(id) && (invited == null || !invited.contains(id)) && !memberIds.contains(id)) {
                    memberIds.add(id);
                }
            }
        }
        ListView listView = mBinding.calkitListViewSelectMember;
        // Height 0 with weight 1 assumes the list's parent is a LinearLayout, where the list takes
        // the remaining space.
        listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // The adapter is backed by the names list itself, so loadNames updates it by refilling
        // that list and calling notifyDataSetChanged.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names);
        listView.setAdapter(adapter);
        mBinding.callkitBtnOk.setText("确定");
        loadNames();
        // Nothing is checked yet, so this shows a count of 0 and disables OK.
        updateSelected();
        // 用户信息异步到达后刷新名称
        RongUserInfoManager.getInstance().addObserver(refreshNames);
    }

    @Override
    public void setListener() {
        super.setListener();
        // In CHOICE_MODE_MULTIPLE a click toggles the item's check state, so the count and the OK
        // state are recomputed after each click.
        mBinding.calkitListViewSelectMember.setOnItemClickListener((parent, view, position, id) -> updateSelected());
        mBinding.callkitBtnOk.setOnClickListener(v -> {
            ArrayList<String> selected = selectedIds();
            // Guards against an empty result in case OK is clicked while nothing is checked.
            if (selected.isEmpty()) return;
            Intent data = new Intent();
            data.putStringArrayListExtra("invited", selected);
            // observers is always returned as an empty list alongside invited.
            data.putStringArrayListExtra("observers", new ArrayList<>());
            setResult(RESULT_OK, data);
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        RongUserInfoManager.getInstance().removeObserver(refreshNames);
        super.onDestroy();
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    private void loadNames() {
        names.clear();
        for (String id : memberIds) {
            // Lookup order: the group nickname (only when groupId was given), then the user name,
            // then the raw id, so every row gets some label.
            GroupUserInfo groupUser = groupId == null ? null : RongUserInfoManager.getInstance().getGroupUserInfo(groupId, id);
            UserInfo user = RongUserInfoManager.getInstance().getUserInfo(id);
            names.add(groupUser != null && !TextUtils.isEmpty(groupUser.getNickname()) ? groupUser.getNickname()
                    : user != null && !TextUtils.isEmpty(user.getName()) ? user.getName() : id);
        }
        adapter.notifyDataSetChanged();
    }

    private ArrayList<String> selectedIds() {
        ArrayList<String> selected = new ArrayList<>();
        // getCheckedItemPositions may return null; the check inside the loop then yields an empty
        // selection.
        SparseBooleanArray checked = mBinding.calkitListViewSelectMember.getCheckedItemPositions();
        for (int i = 0; i < memberIds.size(); i++) {
            if (checked != null && checked.get(i)) selected.add(memberIds.get(i));
        }
        return selected;
    }

    private void updateSelected() {
        int count = selectedIds().size();
        mBinding.callkitConferenceSelectedNumber.setText(String.format("已选择 %d 人", count));
        mBinding.callkitBtnOk.setEnabled(count > 0);
    }
}
