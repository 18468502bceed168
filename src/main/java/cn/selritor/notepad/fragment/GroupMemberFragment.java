/*
 * Shows a group's members in an eight-column grid and, by type, either opens a member's personal
 * page (0) or offers to transfer group ownership (1). initData sets up an empty adapter, adds the
 * search box and title for transfer mode, and asks the presenter for the members;
 * getGroupMemberSuccess swaps in the list from the server. A tap stores the member in currentBean;
 * in transfer mode a confirm popup then sends the transfer. Success posts CODE_TRANSFER_GROUP,
 * which GroupManagerFragment uses to close itself.
 */
package cn.selritor.notepad.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.selritor.notepad.R;
import cn.selritor.notepad.activity.PersonalPageActivity;
import cn.selritor.notepad.adapter.GroupMemberAdapter;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.bean.GroupMemberBean;
import cn.selritor.notepad.databinding.ActivityGroupMemberBinding;
import cn.selritor.notepad.popup.TipPopup;
import cn.selritor.notepad.presenter.GroupMemberPresenter;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.view.GroupMemberView;

import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupMemberFragment extends BaseFragment<GroupMemberPresenter, ActivityGroupMemberBinding>
        implements GroupMemberView {

    /**
     * Read with a default of 0, so missing arguments mean plain member viewing.
     */
    private int type;
    private String groupId;
    private List<GroupMemberBean.DataBean> mList;
    private GroupMemberAdapter mAdapter;
    /**
     * Set on each tap and read later by showPop and its confirm callback, so the popup always
     * refers to the last tapped member.
     */
    private GroupMemberBean.DataBean currentBean;//当前点击项

    public static GroupMemberFragment getInstance(String groupId, int type ) {

        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupId);
        bundle.putInt("type", type);
        GroupMemberFragment groupMemberFragment = new GroupMemberFragment();
        groupMemberFragment.setArguments(bundle);

        return groupMemberFragment;
    }

    @Override
    protected GroupMemberPresenter createPresenter() {
        return new GroupMemberPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        if (getArguments() == null)
            return;

        // Starts empty so the adapter exists before the fetch; getGroupMemberSuccess later
        // replaces the data.
        mList = new ArrayList<>();
        mAdapter = new GroupMemberAdapter(mList);
        mBinding.rvGroupMember.setAdapter(mAdapter);
        mBinding.rvGroupMember.setLayoutManager(new GridLayoutManager(mContext, 8));

        type = getArguments().getInt("type", 0);//0-看群成员1-转让群主
        // The search box and its icon are made visible only here, so filtering is offered only in
        // transfer mode.
        if (type==1){
            mBinding.search.setVisibility(View.VISIBLE);
            mBinding.searchIcon.setVisibility(View.VISIBLE);
            mBinding.layoutTitleGroupMember.setTitle(getString(R.string.transfer_owner));
        }
        groupId = getArguments().getString("groupId");
        mPresenter.getGroupMember(groupId);
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleGroupMember.setOnClickListener(this::finish);
        mBinding.search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // An empty query restores mList, the list from the last successful fetch.
                if (TextUtils.isEmpty(s.toString())) {
                    mAdapter.setNewData(mList);
                } else {

                    List<GroupMemberBean.DataBean> mListSearch = new ArrayList<>();

                    for (GroupMemberBean.DataBean teamUserBean : mList) {

                        // Case-sensitive substring match on the member name, as in the admin list
                        // screen.
                        if (teamUserBean.getName().contains(s.toString())) {
                            mListSearch.add(teamUserBean);
                        }
                    }

                    mAdapter.setNewData(mListSearch);
                }
            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            // position refers to the shown (possibly filtered) list
            currentBean = mAdapter.getData().get(i);
            // Any type other than 0 leads to the transfer popup.
            if (type==0) {//跳转个人主页
                PersonalPageActivity.startActivity(
                        mContext, currentBean.getFriendId(),"");
            }else {//转让群组
                showPop();
            }
        });
    }

    private void showPop() {
        new XPopup.Builder(mContext).hasNavigationBar(false).
                asCustom(new TipPopup(mContext).setTip("是否转让群主给“" + currentBean.getName()+ "”", "")
                        .setClickListener(new TipPopup.ClickListener() {
                            @Override
                            public void onClickSure() {
                                // Uses currentBean as it is when the user confirms, not when the
                                // popup was built.
                                mPresenter.transferGroup(groupId,currentBean.getFriendId());
                                showLoading();
                            }

                            @Override
                            public void onClickCancel() {

                            }
                        })).show();
    }

    @Override
    public void getGroupMemberSuccess(GroupMemberBean groupMemberBean) {
        if (groupMemberBean == null)
            return;

        // Keeps the fetched list in mList so clearing the search can restore it.
        mList = groupMemberBean.getData();
        mAdapter.setNewData(mList);
    }

    @Override
    public void getGroupMemberFailure(String errorMsg) {
        if (errorMsg == null)
            return;

        ToastUtil.showToast("Server Data Error:" + errorMsg);
    }

    @Override
    public void transferGroupSuccess(BaseStringBean baseStringBean) {
        // This screen itself stays open; only subscribers to the event react, and the loading
        // indicator is hidden afterwards.
        EventBus.getDefault().post(new EventBean(EventBean.CODE_TRANSFER_GROUP));
        ToastUtil.showToast("转让成功");
        hideLoading();
    }

    @Override
    public void transferGroupFailure(String errorMsg) {
        hideLoading();
        // A null message hides the loading indicator but shows no toast.
        if (errorMsg == null)
            return;

        ToastUtil.showToast("Server Data Error:" + errorMsg);
    }

    @Override
    public void onClick(View view) {

    }
}
