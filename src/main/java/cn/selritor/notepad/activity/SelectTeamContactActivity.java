/*
 * Lets the user tick teams across two tabs, teams created and teams joined, and returns the ticked
 * ones as group conversations. Each tab is a SelectTeamContactFragment that exposes a map from
 * team id to a selected flag. countSelect reads both maps to refresh the counter text. The confirm
 * button turns the same true entries into GROUP Conversation objects, puts them in the "select"
 * extra and finishes with RESULT_OK.
 */
package cn.selritor.notepad.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import cn.selritor.notepad.R;
import cn.selritor.notepad.databinding.ActivitySelectTeamContactBinding;
import cn.selritor.notepad.fragment.SelectTeamContactFragment;
import cn.selritor.notepad.presenter.IBasePresenter;
import cn.selritor.notepad.util.WindowUtil;

import com.google.android.material.tabs.TabLayout;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectTeamContactActivity extends BaseActivity<IBasePresenter, ActivitySelectTeamContactBinding> {

    /**
     * titles and fragments are index-aligned, so pager position i uses fragments.get(i) and
     * titles.get(i).
     */
    private List<String> titles;
    private List<Fragment> fragments;
    private SelectTeamContactFragment mCreateFragment;
    private SelectTeamContactFragment mJoinFragment;
    /**
     * A format string with one integer placeholder, which is filled with the number of ticked
     * teams.
     */
    private String selectTip;
    public static void startActivity(Activity mContext) {
        // The result always arrives under request code 0.
        mContext.startActivityForResult(new Intent(mContext, SelectTeamContactActivity.class),0);
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        WindowUtil.initScreenAppearance(this);
        selectTip = getString(R.string.select_team_count);
        titles = new ArrayList<>();
        titles.add("我创建的");
        titles.add("我加入的");

        fragments = new ArrayList<>();
        // Both fragments are kept in fields so that countSelect and the confirm handler can read
        // their selection maps.
        mCreateFragment = new SelectTeamContactFragment(SelectTeamContactActivity.this, SelectTeamContactFragment.TYPE_CREATE);
        mJoinFragment = new SelectTeamContactFragment(SelectTeamContactActivity.this, SelectTeamContactFragment.TYPE_JOIN);
        fragments.add(mCreateFragment);
        fragments.add(mJoinFragment);

        mBinding.tabMyTeam.setTabRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        // initView must run after the fragments list is filled, because the pager adapter and the
        // offscreen limit read it.
        initView();
        // The counter starts at 0 before any team is ticked.
        String s = String.format(selectTip, 0);
        mBinding.tvSelectTeamCount.setText(s);
    }

    /**
     * Recounts from scratch on every call instead of keeping a running total. For example, a
     * created map {a:true, b:false} and a joined map {c:true} give 2.
     */
    public void countSelect(){
        Map<String, Boolean> mapSelect1 = mCreateFragment.getMapSelect();
        Map<String, Boolean> mapSelect2 = mJoinFragment.getMapSelect();
        int count = 0;
        for (Map.Entry<String, Boolean> entry : mapSelect1.entrySet()) {
            if (entry != null) {
                if (entry.getValue()){
                    count++;
                }
            }
        }
        for (Map.Entry<String, Boolean> entry : mapSelect2.entrySet()) {
            if (entry != null) {
                if (entry.getValue()){
                    count++;
                }
            }
        }
        String s = String.format(selectTip, count);
        mBinding.tvSelectTeamCount.setText(s);
    }
    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleMyTeam.setOnClickListener(() -> finish());
        mBinding.tvSelectContactSure.setOnClickListener(view -> {
            Map<String, Boolean> mapSelect1 = mCreateFragment.getMapSelect();
            Map<String, Boolean> mapSelect2 = mJoinFragment.getMapSelect();
            // Created-tab selections are added first, then joined-tab selections. Entries whose
            // flag is false are left out.
            ArrayList<Conversation> list = new ArrayList<>();
            for (Map.Entry<String, Boolean> entry : mapSelect1.entrySet()) {
                if (entry != null) {
                    if (entry.getValue()){
                        Conversation c = new Conversation();
                        c.setTargetId(entry.getKey());
                        c.setConversationType(Conversation.ConversationType.GROUP);
                        list.add(c);
                    }
                }
            }
            for (Map.Entry<String, Boolean> entry : mapSelect2.entrySet()) {
                if (entry != null) {
                    if (entry.getValue()){
                        Conversation c = new Conversation();
                        c.setTargetId(entry.getKey());
                        c.setConversationType(Conversation.ConversationType.GROUP);
                        list.add(c);
                    }
                }
            }
            Intent intent = new Intent();
            intent.putExtra("select",list);
            setResult(RESULT_OK,intent);
            finish();
        });
    }

    private void initView() {
        // A limit equal to the page count, here 2, keeps both pages alive while the user switches
        // tabs.
        mBinding.vpMyTeam.setOffscreenPageLimit(fragments.size());
        mBinding.vpMyTeam.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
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
        // This builds the tabs from getPageTitle, so the tab labels come from titles.
        mBinding.tabMyTeam.setupWithViewPager(mBinding.vpMyTeam);

        for (int i = 0; i < mBinding.tabMyTeam.getTabCount(); i++) {
            TabLayout.Tab tab = mBinding.tabMyTeam.getTabAt(i);
            if (tab != null) {
                // Turns off long-press on each tab header. setTooltipText exists only from API 26
                // (O) onward, hence the version check.
                tab.view.setLongClickable(false);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Ensure that pop-up prompts are not displayed after long pressing the tab header
                    tab.view.setTooltipText(null);
                }
            }
        }
    }
}
