/*
 * Hosts two tabs in a ViewPager, one for the teams the user created and one for the teams the user
 * joined, backed by MyCreateFragment and MyJoinFragment. initData records whether a current group
 * id exists, builds the titles and fragments in matching order, wires the pager and tabs, and then
 * registers on EventBus. Team events arrive on the main thread and make both child fragments
 * reload; some of them also close this fragment when it sits in MainActivity. The registration is
 * dropped in onDestroy.
 */
package cn.selritor.notepad.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.selritor.notepad.activity.MainActivity;
import cn.selritor.notepad.bean.EventBean;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.databinding.ActivityMyTeamBinding;
import cn.selritor.notepad.presenter.IBasePresenter;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyTeamFragment extends BaseFragment<IBasePresenter, ActivityMyTeamBinding> {
    private List<String> titles;
    private List<Fragment> fragments;

    /**
     * Returns 1 when UserManager had a non-empty current group id at initData time, otherwise 0.
     * It is also 0 before initData runs.
     */
    public int getType() {
        return type;
    }
    private MyCreateFragment myCreateFragment;
    private MyJoinFragment myJoinFragment;

    public static MyTeamFragment getInstance() {
        Bundle bundle = new Bundle();
        MyTeamFragment fragment = new MyTeamFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * No presenter is created, because this screen loads nothing itself; it hosts the child
     * fragments and reacts to EventBus events.
     */
    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    private int type;

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (!TextUtils.isEmpty(UserManager.getCurrentGroupId())) {
            type = 1;
        } else {
            type = 0;
        }
        titles = new ArrayList<>();
        // The adapter indexes titles and fragments together, so position 0 pairs the created list
        // with MyCreateFragment and position 1 pairs the joined list with MyJoinFragment.
        titles.add("我创建的");
        titles.add("我加入的");
        fragments = new ArrayList<>();
        myCreateFragment = new MyCreateFragment();
        myJoinFragment = new MyJoinFragment();
        fragments.add(myCreateFragment);
        fragments.add(myJoinFragment);
        initView();
        EventBus.getDefault().register(this);
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleMyTeam.setOnClickListener(() -> {
            if (mContext instanceof MainActivity) {
                finish();
            }

        });
    }


    @Override
    public void onClick(View v) {

    }


    private void initView() {
        // Setting the limit to the page count, here 2, keeps both child fragments alive while the
        // user swipes between tabs.
        mBinding.vpMyTeam.setOffscreenPageLimit(fragments.size());
        mBinding.vpMyTeam.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        mBinding.tabMyTeam.setupWithViewPager(mBinding.vpMyTeam);

        // Long-press is turned off on each tab. On API 26 and up, where setTooltipText exists, the
        // tooltip is cleared as well.
        for (int i = 0; i < mBinding.tabMyTeam.getTabCount(); i++) {
            TabLayout.Tab tab = mBinding.tabMyTeam.getTabAt(i);
            if (tab != null) {
                tab.view.setLongClickable(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    tab.view.setTooltipText(null);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLoadFriend(EventBean events) {
        if (events == null) {
            return;
        }
        switch (events.getCode()) {
            // Create-finish and disband close the fragment when it is in MainActivity and then
            // fall through, so all four codes reach the reload of both lists; other codes are
            // ignored.
            case EventBean.CODE_CREATE_TEAM_FINISH:
            case EventBean.CODE_DISBAND_GROUP:
                if (mContext instanceof MainActivity) {
                    finish();
                }
            case EventBean.CODE_QUIT_GROUP:
            case EventBean.CODE_REFRESH_GROUP_PORTRAIT:
                if (myCreateFragment != null) {
                    myCreateFragment.getData();
                }
                if (myJoinFragment != null) {
                    myJoinFragment.getData();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
