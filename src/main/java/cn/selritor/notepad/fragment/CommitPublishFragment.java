/*
 * Lets the user pick teams and individual group members and then submit the book pages passed in
 * as arguments to them. initData reads the arguments, requests the selectable groups from the
 * presenter and sets up two lists, one of whole groups and one of group members under group
 * headers. A vertical tab switches which list is visible. Item clicks toggle selections and
 * refresh a shared counter. The confirm button turns both selections into GroupBean entries and
 * calls submitTask, and on success the fragment posts an EventBus event and closes.
 */
package cn.selritor.notepad.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.selritor.notepad.R;
import cn.selritor.notepad.adapter.CommitPublishAdapter;
import cn.selritor.notepad.adapter.CommitPublishGroupUserAdapter;
import cn.selritor.notepad.bean.BaseBean;
import cn.selritor.notepad.bean.CommitPublishParameterBean;
import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.bean.PublishTeacherBean;
import cn.selritor.notepad.bean.SectionGroupUser;
import cn.selritor.notepad.databinding.ActivityCommitPublishBinding;
import cn.selritor.notepad.presenter.CommitPublishPresenter;
import cn.selritor.notepad.util.HLog;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.view.CommitPublishView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import q.rorbin.verticaltablayout.VerticalTabLayout;
import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.ITabView;
import q.rorbin.verticaltablayout.widget.TabView;

public class CommitPublishFragment extends BaseFragment<CommitPublishPresenter, ActivityCommitPublishBinding>
        implements CommitPublishView {
    /**
     * Selection counts for the group list and for the member list. upgradeStatus shows their sum.
     */
    private int selectCount, selectCount2;
    private ArrayList<String> mListPageId;
    private String mBookId;
    private boolean loadFinish;
    private CommitPublishAdapter mAdapter;
    private CommitPublishGroupUserAdapter mAdapter2;
    private List<String> titles;

    /**
     * Both values travel in the fragment's argument Bundle under "pageId" and "bookId", and
     * initData reads them back under the same keys.
     */
    public static CommitPublishFragment getInstance(ArrayList<String> listPageId, String
            mBookId) {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("pageId", listPageId);
        bundle.putString("bookId", mBookId);
        CommitPublishFragment fragment = new CommitPublishFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected CommitPublishPresenter createPresenter() {
        return new CommitPublishPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // 准备标题
        titles = new ArrayList<>();
        titles.add("发布");
        titles.add("提交");
        if (getArguments() == null) {
            return;
        }
        mListPageId = getArguments().getStringArrayList("pageId");
        mBookId = getArguments().getString("bookId");
        // The counter starts at zero, before any selection exists.
        String team = String.format(getString(R.string.select_team_count), 0);
        mBinding.tvSelectTeamCount.setText(team);
        // A page id is sent only when exactly one page was passed. A null, empty or multi-page
        // list sends "". For example, ["p1"] sends "p1" and ["p1","p2"] sends "".
        if (mListPageId != null && mListPageId.size() == 1) {
            mPresenter.getTeacherList(mListPageId.get(0), mBookId);
        } else {
            mPresenter.getTeacherList("", mBookId);
        }
        mAdapter = new CommitPublishAdapter(mContext, new ArrayList<>());
        mBinding.rvCommitPublish.setAdapter(mAdapter);
        mBinding.rvCommitPublish.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter2 = new CommitPublishGroupUserAdapter(mContext, new ArrayList<>());
        mBinding.rvCommitPublish2.setAdapter(mAdapter2);
        mBinding.rvCommitPublish2.setLayoutManager(new LinearLayoutManager(mContext));
        // 设置adapter
        mBinding.tab.setTabAdapter(new MyAdapter());
        // Position 0 shows the group list. Any other position shows the member list, so exactly
        // one of the two lists is visible after a tab change.
        mBinding.tab.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabView tab, int position) {
                mBinding.rvCommitPublish.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                mBinding.rvCommitPublish2.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onTabReselected(TabView tab, int position) {

            }
        });
        mBinding.tab.setTabSelected(0);
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleCommitPublish.setOnClickListener(this::finish);
        // Header tap toggles the group list. The collapsed state shows the down arrow and the
        // expanded state shows the right arrow.
        mBinding.tvSelectTeamPublish.setOnClickListener(view -> {
            if (mBinding.rvCommitPublish.getVisibility() == View.VISIBLE) {
                mBinding.rvCommitPublish.setVisibility(View.GONE);
                mBinding.ivSelectTeamPublishDown.setVisibility(View.VISIBLE);
                mBinding.ivSelectTeamPublishRight.setVisibility(View.GONE);
            } else {
                mBinding.rvCommitPublish.setVisibility(View.VISIBLE);
                mBinding.ivSelectTeamPublishDown.setVisibility(View.GONE);
                mBinding.ivSelectTeamPublishRight.setVisibility(View.VISIBLE);
            }
        });
        // Same toggle for the member list and its pair of arrows.
        mBinding.tvSelectTeamPublish2.setOnClickListener(view -> {
            if (mBinding.rvCommitPublish2.getVisibility() == View.VISIBLE) {
                mBinding.rvCommitPublish2.setVisibility(View.GONE);
                mBinding.ivSelectTeamPublishDown2.setVisibility(View.VISIBLE);
                mBinding.ivSelectTeamPublishRight2.setVisibility(View.GONE);
            } else {
                mBinding.rvCommitPublish2.setVisibility(View.VISIBLE);
                mBinding.ivSelectTeamPublishDown2.setVisibility(View.GONE);
                mBinding.ivSelectTeamPublishRight2.setVisibility(View.VISIBLE);
            }
        });
        // Only rows whose isSubmit is 0 can be toggled, so already-submitted groups stay fixed.
        // The selection is keyed by groupId, and the count is read back from the adapter instead
        // of being incremented here.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            HLog.e("点击了项：" + position);
            CommitPublishAdapter adapter1 = (CommitPublishAdapter) adapter;
            if (adapter1.getData().get(position).getIsSubmit() == 0) {
                mAdapter.setSelect(adapter1.getData().get(position).getGroupId());
                selectCount = mAdapter.getSelectCount();
                upgradeStatus();
            }
        });
        mAdapter2.setOnItemChildClickListener((adapter, view, position) -> {
            CommitPublishGroupUserAdapter adapter1 = (CommitPublishGroupUserAdapter) adapter;
            // Header rows carry no member data and are skipped. The selection key is id + "_" +
            // groupId. Here id holds the owning group's id, copied onto each member in
            // getMyTeamSuccess, so the key tells apart the same member in different groups.
            if (!adapter1.getData().get(position).isHeader) {
                if (adapter1.getData().get(position).t.getIsSubmit() == 0) {
                    mAdapter2.setSelect(adapter1.getData().get(position).t.getId() + "_" +
                            adapter1.getData().get(position).t.getGroupId());
                    selectCount2 = mAdapter2.getSelectCount();
                    upgradeStatus();
                }
            }
        });
        mBinding.tvCommitPublishSure.setOnClickListener(view -> {
            List<String> list = mAdapter.getSelectId();
            List<String> list2 = mAdapter2.getSelectId();
            // With nothing selected in either list, a toast is shown and no request is sent.
            if (list.size() + list2.size() <= 0) {
                ToastUtil.showToast("请选择团队/群组");
                return;
            }
            // Each selected group becomes a GroupBean that carries only a groupId.
            List<CommitPublishParameterBean.GroupBean> listPublish = new ArrayList<>();
            for (String id : list) {
                CommitPublishParameterBean.GroupBean groupBean = new CommitPublishParameterBean.GroupBean();
                groupBean.setGroupId(id);
                listPublish.add(groupBean);
            }
            for (String id : list2) {// 2_1  123_456
                CommitPublishParameterBean.GroupBean groupBean = new CommitPublishParameterBean.GroupBean();
                // The key is matched back to its row by rebuilding the same id_groupId string. The
                // row's id (the owning group) becomes groupId and the row's groupId becomes
                // memberId. For example, a row with id "123" and groupId "456" gives groupId "123"
                // and memberId "456". A key that matches no row adds nothing.
                for (SectionGroupUser temp : mAdapter2.getData()) {
                    if (!temp.isHeader) {
                        if (id.equals(temp.t.getId() + "_" + temp.t.getGroupId())) {
                            groupBean.setGroupId(temp.t.getId());
                            groupBean.setMemberId(temp.t.getGroupId());
                            listPublish.add(groupBean);
                            break;
                        }
                    }
                }
            }
            mPresenter.submitTask(mListPageId, mBookId, listPublish, mContext);
            // The loading indicator shown here is hidden by submitTaskSuccess or
            // submitTaskFailure.
            showLoading();
        });
    }

    private void upgradeStatus() {
        // Formats the combined total into the counter string. For example, 2 groups and 1 member
        // show 3.
        String team = String.format(getString(R.string.select_team_count), selectCount + selectCount2);
        mBinding.tvSelectTeamCount.setText(team);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void getMyTeamSuccess(PublishTeacherBean publishTeacherBean) {
        // A null bean leaves both lists unchanged, but loading is still marked finished and
        // hidden.
        if (publishTeacherBean != null) {
            mAdapter.setNewData(publishTeacherBean.getData().getGroups());
            List<SectionGroupUser> data2 = new ArrayList<>();
            // Each group is flattened into one header row with the group name, followed by one row
            // per member. Every member is given its group's id, name and isSubmit, so a submitted
            // group locks all of its members. A group with 2 members yields 3 rows.
            for (PublishTeacherBean.GroupUserBean groupUser : publishTeacherBean.getData().getGroupUsers()) {
                SectionGroupUser userName = new SectionGroupUser(true, groupUser.getGroupName());
                data2.add(userName);
                for (PublishTeacherBean.GroupUserBean member : groupUser.getMember()) {
                    member.setId(groupUser.getGroupId());
                    member.setTitle(groupUser.getGroupName());
                    member.setIsSubmit(groupUser.getIsSubmit());
                    SectionGroupUser sectionGroupUser = new SectionGroupUser(member);
                    data2.add(sectionGroupUser);
                }
            }
            mAdapter2.setNewData(data2);
        }
        loadFinish = true;
        // The loading indicator is hidden after a 100 ms delay, posted through a Handler.
        new Handler().postDelayed(() -> hideLoading(), 100);
    }

    @Override
    public void getMyTeamFailure(String msg) {
        hideLoading();
        // A null message only hides loading, without a toast.
        if (msg == null) {
            return;
        }
        ToastUtil.showToast("Server Data Error:" + msg);
    }

    @Override
    public void submitTaskSuccess(BaseBean baseBean) {
        hideLoading();
        // The server message is toasted only when it is non-empty. The event is posted and the
        // fragment closes either way.
        if (baseBean != null && baseBean.getMessage().length() > 0) {
            ToastUtil.showToast(baseBean.getMessage());
        }
        EventBus.getDefault().post(new EventBean(EventBean.CODE_CREATE_CALENDAR));
        finish();
    }

    @Override
    public void submitTaskFailure(String msg) {
        hideLoading();
        if (msg == null) {
            return;
        }
        ToastUtil.showToast("Server Data Error:" + msg);
    }

    /**
     * Supplies one tab per entry in titles, each with two text colours for its states and a fixed
     * background, and with no badge or icon.
     */
    class MyAdapter implements TabAdapter {
        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public ITabView.TabTitle getTitle(int position) {
            return new ITabView.TabTitle.Builder()
                    .setContent(titles.get(position))
                    .setTextColor(Color.parseColor("#668cff"), Color.parseColor("#212121"))
                    .build();
        }

        @Override
        public int getBackground(int position) {
            return Color.parseColor("#eff3ff");
        }

        @Override
        public ITabView.TabBadge getBadge(int position) {
            return null;
        }

        @Override
        public ITabView.TabIcon getIcon(int position) {
            return null;
        }
    }
}
