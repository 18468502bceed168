/*
 * Lists a group's members, except those whose post is 1 or 2, filters them by name as the user
 * types, and removes the members ticked in the adapter when the title bar's save button is
 * pressed. initData reads groupId from the arguments and requests the members, and getDataSuccess
 * fills mList and attaches the adapter. clickSure gathers the ids selected in the adapter and
 * sends them as JSON together with groupId. After a successful removal the list is loaded again,
 * the group's cached contact entry is dropped, and two EventBus events are posted.
 */
package cn.selritor.notepad.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.selritor.notepad.adapter.MemberListAdapter;
import cn.selritor.notepad.application.TemporaryEntity;
import cn.selritor.notepad.bean.AddGroupPeopleBean;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.bean.MemberListBean;
import cn.selritor.notepad.databinding.ActivityMemberListBinding;
import cn.selritor.notepad.presenter.MemberListPresenter;
import cn.selritor.notepad.util.GsonUtil;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.view.MemberListView;
import cn.selritor.notepad.widget.LayoutTitleActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MemberListFragment extends BaseFragment<MemberListPresenter, ActivityMemberListBinding> implements MemberListView {
    private String groupId;
    private List<MemberListBean.DataBean> mList;
    private MemberListAdapter mAdapter;
    /**
     * Set to true once a removal succeeds.
     */
    private boolean isChange;

    public static MemberListFragment getInstance(String groupId) {
        Bundle args = new Bundle();
        args.putString("groupId", groupId);
        MemberListFragment fragment = new MemberListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected MemberListPresenter createPresenter() {
        return new MemberListPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getArguments() == null) return;

        // This is null if the fragment was built without the "groupId" key.
        this.groupId = getArguments().getString("groupId");

        // getDataSuccess writes into mList and mAdapter, so the response must not be handled
        // before the next two lines have created them.
        this.mPresenter.getData(this.groupId);

        this.mList = new ArrayList<>();
        this.mAdapter = new MemberListAdapter(this.mList);
    }

    @Override
    public void setListener() {
        super.setListener();
        this.mBinding.layoutTitleMemberList.setOnClickListener(this::finish);
        this.mBinding.search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text restores the full mList. Otherwise a new list holds the members whose
                // name contains the text, using case-sensitive String.contains, so "an" matches
                // "Joan" but not "Anna".
                if (TextUtils.isEmpty(s.toString())) {
                    mAdapter.setNewData(mList);
                } else {
                    List<MemberListBean.DataBean> list = new ArrayList<>();
                    for (MemberListBean.DataBean bean : mList) {
                        if (bean.getName().contains(s.toString())) {
                            list.add(bean);
                        }
                    }
                    mAdapter.setNewData(list);
                }
            }
        });
        this.mBinding.layoutTitleMemberList.setOnClickSaveListener(new LayoutTitleActivity.OnClickSaveListener() {
            @Override
            public void onClickSave() {
                clickSure();
            }

            @Override
            public void onClickScan() {
            }
        });
        // The adapter may show a filtered list, so the item is taken from its own data
        this.mAdapter.setOnItemChildClickListener((adapter, view, i) -> mAdapter.onClick(mAdapter.getData().get(i).getFriendId()));
    }

    /**
     * Collects every id whose selection value is true. If none is selected, nothing is sent and no
     * loading indicator is shown.
     */
    private void clickSure() {
        Map<String, Boolean> mapSelect = this.mAdapter.getMapSelect();
        ArrayList<String> list = new ArrayList<>();
        for (Map.Entry<String, Boolean> entry : mapSelect.entrySet()) {
            if (entry == null) continue;
            String id = entry.getKey();
            // A false value marks a member that was ticked and then unticked, so it is skipped.
            boolean value = entry.getValue();
            if (value) {
                list.add(id);
            }
        }
        if (list.size() > 0) {
            AddGroupPeopleBean bean = new AddGroupPeopleBean();
            bean.setGroupId(this.groupId);
            bean.setIds(list);
            showLoading();
            // The request body is AddGroupPeopleBean serialized by GsonUtil, holding groupId and
            // the selected ids.
            this.mPresenter.removeGroupMember(GsonUtil.toJson(bean));
        }
    }

    @Override
    public void getDataSuccess(MemberListBean bean) {
        // Cleared first, so a reload after a removal does not duplicate members.
        this.mList.clear();
        List<MemberListBean.DataBean> data = bean.getData();
        for (MemberListBean.DataBean dataBean : data) {
            // Members with post 1 or 2 are never listed, so they cannot be selected for removal.
            if (dataBean.getPost() != 1 && dataBean.getPost() != 2) {
                this.mList.add(dataBean);
            }
        }

        // The adapter and layout manager are attached again on every successful load, including
        // the reload after a removal.
        this.mBinding.rvMemberList.setAdapter(this.mAdapter);
        this.mBinding.rvMemberList.setLayoutManager(new LinearLayoutManager(this.mContext));
        this.mAdapter.setNewData(this.mList);
        hideLoading();
    }

    @Override
    public void getDataFailure(String error) {
        hideLoading();
        if (error == null) return;
        ToastUtil.showToast("Server Data Error:" + error);
    }

    @Override
    public void removeGroupMemberSuccess(BaseStringBean bean) {
        hideLoading();
        this.isChange = true;
        // Reloading runs getDataSuccess again, which rebuilds mList and shows the current
        // membership.
        this.mPresenter.getData(this.groupId);
        // Drops this group's entry from TemporaryEntity's contact map and then notifies EventBus
        // subscribers that the member data and the contact list changed.
        TemporaryEntity.getInstance().getMapContact().remove(this.groupId);
        EventBus.getDefault().post(new EventBean(EventBean.CODE_CHANGE_GROUP_MEMBER_DATA));
        EventBus.getDefault().post(new EventBean(EventBean.CODE_REFRESH_CONTACT_LIST));
    }

    @Override
    public void removeGroupMemberFailure(String error) {
        hideLoading();
        if (error == null) return;
        ToastUtil.showToast("Server Data Error:" + error);
    }

    @Override
    public void onClick(View view) {
    }
}
