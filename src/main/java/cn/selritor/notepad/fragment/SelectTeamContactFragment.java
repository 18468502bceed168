/*
 * Lists the teams the user created or joined, chosen by the type given to the constructor, and
 * lets the user mark them. initData asks the presenter for type "1" or "2", and getMyTeamSuccess
 * replaces the list with the result. Each tap passes the team id to the adapter and asks the host
 * activity to recount, which reads the adapter's selection through getMapSelect.
 */
package cn.selritor.notepad.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.selritor.notepad.activity.SelectTeamContactActivity;
import cn.selritor.notepad.adapter.SelectTeamContactFragmentAdapter;
import cn.selritor.notepad.bean.MyCreateJoinTeamBean;
import cn.selritor.notepad.databinding.FragmentSelectTeamContactBinding;
import cn.selritor.notepad.presenter.MyTeamPresenter;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.view.MyTeamView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选择团队联系人fragment
 */
public class SelectTeamContactFragment extends BaseFragment<MyTeamPresenter, FragmentSelectTeamContactBinding> implements MyTeamView {
    //1：我的创建   2：我的加入
    public static final int TYPE_CREATE = 11;
    /**
     * TYPE_CREATE maps to request type "1". Any other value, including TYPE_JOIN, maps to "2".
     */
    public static final int TYPE_JOIN = 12;


    /**
     * The host activity and type come in through the constructor and are held here, not in
     * fragment arguments.
     */
    private final SelectTeamContactActivity mActivity;
    private final int type;
    private SelectTeamContactFragmentAdapter mAdapter;

    private List<MyCreateJoinTeamBean.DataBean> mList;

    public SelectTeamContactFragment(SelectTeamContactActivity mActivity, int type) {
        super();
        this.mActivity = mActivity;
        this.type = type;
    }

    @Override
    protected MyTeamPresenter createPresenter() {
        return new MyTeamPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPresenter.getMyTeamData(TYPE_CREATE == type ? "1" : "2");
        mList = new ArrayList<>();

        mAdapter = new SelectTeamContactFragmentAdapter(mContext, mList);
        mBinding.rvFragmentSelectTeamContact.setAdapter(mAdapter);
        mBinding.rvFragmentSelectTeamContact.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void setListener() {
        super.setListener();

        mAdapter.setOnItemChildClickListener((adapter, view, i) -> {
            mAdapter.onClick(mList.get(i).getId());
            mActivity.countSelect();
        });

    }

    @Override
    public void onClick(View v) {

    }

    public Map<String, Boolean> getMapSelect() {
        return mAdapter.getMapSelect();
    }

    @Override
    public void getMyTeamSuccess(MyCreateJoinTeamBean bean) {
        // A null or empty response leaves the current list in place.
        if (null == bean || bean.getData().size() == 0) return;

        // mList is reassigned so the click handler indexes the same list the adapter shows.
        mList = bean.getData();

        mAdapter.setNewData(mList);
    }

    @Override
    public void getMyTeamFailure(String msg) {
        if (null == msg) return;

        ToastUtil.showToast("Server Data Error:" + msg);
    }
}
