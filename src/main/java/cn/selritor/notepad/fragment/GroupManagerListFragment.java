/*
 * Lists group members so the user can make some of them group admins or remove their admin rights,
 * and submits the ticked ids. The factory packs the group id, a mode string and the member and
 * admin lists into arguments. initData reads them back and, by mode, either records the current
 * admin ids so those rows cannot be ticked, or cuts the member list down to admins only. A text
 * watcher filters the adapter by name, a row click marks selection in the adapter, and Save sends
 * the ticked ids with status "1" or "2". On success the screen closes and passes a result under
 * this class's name.
 */
package cn.selritor.notepad.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.selritor.notepad.adapter.GroupManagerListAdapter;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.GroupInfoBean.TeamUserBean;
import cn.selritor.notepad.databinding.ActivityGroupManagerListBinding;
import cn.selritor.notepad.presenter.GroupManagerListPresenter;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.view.GroupManagerListView;
import cn.selritor.notepad.widget.LayoutTitleActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GroupManagerListFragment extends BaseFragment<GroupManagerListPresenter, ActivityGroupManagerListBinding>
        implements GroupManagerListView {

    private String type;
    private String groupId;
    private List<TeamUserBean> mListManager;
    private List<TeamUserBean> mListMember;
    private GroupManagerListAdapter mAdapter;
    /**
     * Filled only in "add_add" mode with the current admins' ids; their rows ignore clicks. It
     * stays empty in remove mode, so every shown row can be picked.
     */
    private final List<String> mListIsManager = new ArrayList<>();

    public static GroupManagerListFragment getInstance(String groupId, String type,
                                                       List<TeamUserBean> mListMember,
                                                       List<TeamUserBean> mListManager) {

        Bundle bundle = new Bundle();
        bundle.putString("type", type);// add or remove
        bundle.putString("groupId", groupId);
        bundle.putSerializable("mListManager", (Serializable) mListManager);
        bundle.putSerializable("mListMember", (Serializable) mListMember);
        GroupManagerListFragment groupManagerListFragment = new GroupManagerListFragment();
        groupManagerListFragment.setArguments(bundle);

        return groupManagerListFragment;
    }

    @Override
    protected GroupManagerListPresenter createPresenter() {
        return new GroupManagerListPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        if (getArguments() == null)
            return;

        type = getArguments().getString("type");
        groupId = getArguments().getString("groupId");
        mListManager = getArguments().getParcelableArrayList("mListManager");
        mListMember = getArguments().getParcelableArrayList("mListMember");

        // In add mode all members stay listed and existing admins are only marked.
        if ("add_add".equals(type)) {// 添加管理员

            for (TeamUserBean teamUserBean : mListManager) {
                mListIsManager.add(teamUserBean.getFriendId());
            }

        } else if ("remove_remove".equals(type)) {// 删除管理员

            // Admin ids collected first so each member can be checked against them.
            List<String> mListFinal = new ArrayList<>();

            for (TeamUserBean teamUserBean : mListManager) {
                mListFinal.add(teamUserBean.getFriendId());
            }

            // Removal goes through the iterator because removing inside a for-each loop throws
            // ConcurrentModificationException. For example, members A, B and C with admin B leave
            // only B.
            Iterator<TeamUserBean> iterator = mListMember.iterator();

            while (iterator.hasNext()) {
                TeamUserBean teamUserBean = iterator.next();
                if (!mListFinal.contains(teamUserBean.getFriendId())) {

                    iterator.remove();
                }
            }
        }

        // The adapter gets mListMember itself, so in remove mode it shows the trimmed list.
        mAdapter = new GroupManagerListAdapter(mListMember, mListIsManager);
        mBinding.rvGroupMemberList.setAdapter(mAdapter);
        mBinding.rvGroupMemberList.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleGroupManagerList.setOnClickListener(() -> finish());
        mBinding.search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // An empty query restores mListMember, which in remove mode is already only the
                // admins.
                if (TextUtils.isEmpty(s.toString())) {
                    mAdapter.setNewData(mListMember);
                } else {

                    List<TeamUserBean> mListSearch = new ArrayList<>();

                    for (TeamUserBean teamUserBean : mListMember) {

                        // Case-sensitive substring match: "an" matches "Dan" but not "DAN".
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
            TeamUserBean teamUserBean = mAdapter.getData().get(i);
            // Existing admins (add mode only) are skipped; any other id goes to adapter.click,
            // whose state is read back through getMapSelect on save.
            if (mListIsManager.contains(teamUserBean.getFriendId())) {
                return;
            }
            mAdapter.click(teamUserBean.getFriendId());
        });

        mBinding.layoutTitleGroupManagerList.setOnClickSaveListener(new LayoutTitleActivity.OnClickSaveListener() {
            @Override
            public void onClickSave() {
                Map<String, Boolean> mapSelect = mAdapter.getMapSelect();
                List<String> list = new ArrayList<>();

                boolean isEmpty = true;

                // Only entries whose value is true become request ids; with none selected it
                // returns without a request or loading.
                for (Map.Entry<String, Boolean> map : mapSelect.entrySet()) {

                    if (map == null)
                        continue;

                    Boolean isSelect = map.getValue();

                    if (isSelect) {
                        isEmpty = false;
                        list.add(map.getKey());
                    }
                }

                if (isEmpty)
                    return;

                // "1" for add mode; every other mode, remove included, sends "2".
                String status = "add_add".equals(type) ? "1" : "2";
                mPresenter.addOrDeletedAdminister(groupId, list, status, mContext);
                // Hidden again in addOrDeleteSuccess or addOrDeleteFailure.
                showLoading();
            }

            @Override
            public void onClickScan() {

            }
        });
    }

    @Override
    public void addOrDeleteSuccess(BaseStringBean baseStringBean) {
        hideLoading();
        finish();
        // Sends a null payload under this class's name through passParameter after closing.
        passParameter(GroupManagerListFragment.class.getName(),null);
    }

    @Override
    public void addOrDeleteFailure(String errorMsg) {
        hideLoading();
        if (errorMsg == null)
            return;

        ToastUtil.showToast("Server Data Error:" + errorMsg);
    }

    @Override
    public void onClick(View view) {

    }
}
