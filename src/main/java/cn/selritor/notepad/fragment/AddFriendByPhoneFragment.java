/*
 * Looks up users by the phone number typed into the field, then lets the user either open a
 * contact-confirmation screen or invite the chosen user into a group. The "type" argument sets the
 * mode. Type 1 invites into groupId, and type 2 (the default) adds a contact. The mode decides
 * both the title and what a tap on a result does. The keyboard's search action sends the number,
 * mode and group id to the presenter, whose callbacks hide the loading indicator and either refill
 * the adapter or show a toast. mList is shared by the adapter, the tap handler and the callbacks,
 * and each successful lookup replaces it.
 */
package cn.selritor.notepad.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.AddContactSureActivity;
import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.adapter.AddFriendByPhoneAdapter;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.PersonalDynamicBean;
import cn.selritor.notepad.bean.UserInfoByPhoneBean;
import cn.selritor.notepad.databinding.ActivityAddFriendByPhoneBinding;
import cn.selritor.notepad.presenter.AddFriendByPhonePresenter;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.util.WindowUtil;
import cn.selritor.notepad.view.AddFriendByPhoneView;

import java.util.ArrayList;
import java.util.List;

public class AddFriendByPhoneFragment extends BaseFragment<AddFriendByPhonePresenter, ActivityAddFriendByPhoneBinding> implements AddFriendByPhoneView {
    private AddFriendByPhoneAdapter mAdapter;
    private String groupId;
    private List<UserInfoByPhoneBean.DataBean> mList;
    /**
     * Stays 2 when the bundle holds no "type" entry.
     */
    private int type = 2;

    /**
     * Passes an empty bundle, so initData falls back to type 2 and a null groupId.
     */
    public static AddFriendByPhoneFragment getInstance() {
        Bundle bundle = new Bundle();
        AddFriendByPhoneFragment fragment = new AddFriendByPhoneFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static AddFriendByPhoneFragment getInstance(int type, String groupId) {
        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupId);
        bundle.putInt("type", type);
        AddFriendByPhoneFragment fragment = new AddFriendByPhoneFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected AddFriendByPhonePresenter createPresenter() {
        return new AddFriendByPhonePresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Outside MainActivity the title bar gets a white background.
        if (!(mContext instanceof MainActivity)) {
            mBinding.layoutTitleAddFriendByPhone.setBackgroundResource(R.color.white);
        }
        // Both factories attach a bundle, so fragments built by them always get past this check.
        if (getArguments() == null) {
            return;
        }
        type = getArguments().getInt("type", 2);
        groupId = getArguments().getString("groupId");
        // Any other type value keeps the layout's default title but still runs the list setup
        // below.
        if (type == 1) {
            mBinding.layoutTitleAddFriendByPhone.setTitle(getString(R.string.qr_code_title_add_team_member));

        } else if (type == 2) {
            mBinding.layoutTitleAddFriendByPhone.setTitle(getString(R.string.phone_number_add));

        }
        // The adapter starts on this list, and the tap handler indexes mList by adapter position,
        // so the two must stay the same list.
        mList = new ArrayList<>();
        mAdapter = new AddFriendByPhoneAdapter(mContext, mList);
        mBinding.rvAddFriendByPhone.setAdapter(mAdapter);
        mBinding.rvAddFriendByPhone.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.etAddFriendByPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Inside MainActivity the title bar closes the screen. Elsewhere it removes only this
        // fragment, and commitAllowingStateLoss lets the removal go through even after state is
        // saved.
        mBinding.layoutTitleAddFriendByPhone.setOnClickListener(() -> {
            if (mContext instanceof MainActivity) {
                finish();
            } else {
                requireActivity().getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        });
        // Only the search action starts a lookup, with type sent as text, for example "2".
        // Returning false leaves the editor's default handling of the action in place.
        mBinding.etAddFriendByPhone.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                WindowUtil.hideKeyboard(mContext);
                showLoading();
                mPresenter.getUserInfoByPhone(mBinding.etAddFriendByPhone.getText().toString(), type + "", groupId);
            }
            return false;
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Entries with the flag set ignore taps; addFriendsByPhoneSuccess sets it on the first
            // entry.
            if (mList.get(position).isFlag()) return;
            WindowUtil.hideKeyboard(mContext);
            if (type == 2) {
                // Icon, name and team name are copied into a PersonalDynamicBean for the
                // confirmation screen, and the user's id is passed separately.
                UserInfoByPhoneBean.DataBean bean = mAdapter.getData().get(position);
                PersonalDynamicBean.DataBean authorBean = new PersonalDynamicBean.DataBean();
                authorBean.setUserIcon(bean.getUserIcon());
                authorBean.setUserName(bean.getName());
                authorBean.setGroupName(bean.getTeamName());
                AddContactSureActivity.startActivity(mContext, authorBean, bean.getId());
            } else if (type == 1) {
                showLoading();
                mPresenter.inviteGroupMemberById(groupId, mList.get(position));
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void getUserInfoByPhoneSuccess(UserInfoByPhoneBean userInfoByPhoneBean) {
        hideLoading();
        // Replacing mList here keeps the tap handler and the flag update below indexing the same
        // data the adapter shows.
        mList = userInfoByPhoneBean.getData();
        mAdapter.setNewData(mList);
    }

    @Override
    public void getUserInfoByPhoneFailure(String message) {
        hideLoading();
        // A null message closes the loading indicator without any toast.
        if (message == null) return;
        ToastUtil.showToast("Server Data Error:" + message);

    }

    @Override
    public void onInviteGroupMemberSuccess() {
        hideLoading();
        ToastUtil.showToast(getResources().getString(R.string.invite_member_join_success));
    }

    @Override
    public void onInviteGroupMemberFail(String msg) {
        hideLoading();
        ToastUtil.showToast(msg);

    }

    @Override
    public void addFriendsByPhoneSuccess(BaseStringBean baseStringBean) {
        hideLoading();
        ToastUtil.showToast(baseStringBean.getData());
        // Only the first entry is marked, so its later taps are ignored; a null or empty list
        // skips marking but still refreshes the adapter.
        if (mList != null && mList.size() > 0) {
            mList.get(0).setFlag(true);
        }
        mAdapter.setNewData(mList);

    }

    @Override
    public void addFriendsByPhoneFailure(String message) {
        hideLoading();
        if (message == null) return;
        ToastUtil.showToast("Server Data Error:" + message);
    }
}
