/*
 * Shows a strip of subject tabs above a ViewPager2 and keeps the two in step. When the view is
 * ready, it creates an empty adapter and requests the subject list. The reply handler builds one
 * custom tab per subject string and gives the same list to the adapter, so tab i and page i refer
 * to the same subject. A tab listener moves the pager, and a page callback marks and selects the
 * matching tab. The page callback is registered in setListener and unregistered in onDestroy.
 */
package cn.selritor.notepad.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import cn.selritor.notepad.R;
import cn.selritor.notepad.adapter.WrongTopicListAdapter;
import cn.selritor.notepad.bean.BaseStringListBean;
import cn.selritor.notepad.databinding.ActivityAssistWrongTopicBinding;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;
import cn.selritor.notepad.presenter.IBasePresenter;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.widget.CheckableTextView;
import cn.selritor.notepad.widget.NoDataLayout;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class AssistWrongTopicFragment extends BaseFragment<IBasePresenter, ActivityAssistWrongTopicBinding> {

    /**
     * Arguments are an empty Bundle, so BaseFragment reads "stack" from it as the Bundle default
     * of 0.
     */
    public static AssistWrongTopicFragment getInstance() {
        Bundle args = new Bundle();

        AssistWrongTopicFragment fragment = new AssistWrongTopicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private WrongTopicListAdapter listAdapter;

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // The adapter must exist before the request is sent, because the reply handler writes into
        // it. BaseFragment calls initData before setListener.
        listAdapter = new WrongTopicListAdapter(new ArrayList<>());
        mBinding.viewPager.setAdapter(listAdapter);

        getSubject(subjectResponse);
    }

    @Override
    public void setListener() {
        super.setListener();
        // Tapping the title bar pops this fragment through BaseFragment.finish, which only acts
        // when the host is MainActivity.
        mBinding.layoutTitleWrongTopic.setOnClickListener(v -> finish());

        mBinding.viewPager.registerOnPageChangeCallback(callback);
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Keeps the tab strip in line with swipes. It unchecks every tab's CheckableTextView, then
     * checks and selects the tab at the page's position. Any exception is dropped, for example
     * when getTabAt returns null because there are fewer tabs than pages.
     */
    private final ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);

            try {
                for (int i = 0; i < mBinding.tabLayout.getTabCount(); i++) {
                    View customView = mBinding.tabLayout.getTabAt(i).getCustomView();
                    CheckableTextView tab = customView.findViewById(R.id.tab);
                    tab.setChecked(false);
                }

                CheckableTextView tab = mBinding.tabLayout.getTabAt(position).getCustomView().findViewById(R.id.tab);
                tab.setChecked(true);
                mBinding.tabLayout.selectTab(mBinding.tabLayout.getTabAt(position));
            } catch (Exception ignore) {

            }
        }
    };

    @Override
    public void onDestroy() {
        // Unregisters before super so the callback stops firing into a fragment that is being torn
        // down.
        mBinding.viewPager.unregisterOnPageChangeCallback(callback);
        super.onDestroy();
    }

    private final IResponseView<BaseStringListBean> subjectResponse = new IResponseView<BaseStringListBean>() {
        @Override
        public void onSuccess(BaseStringListBean data) {
            super.onSuccess(data);

            // Old tabs are cleared first, so a repeated reply replaces the tab strip instead of
            // adding to it.
            mBinding.tabLayout.removeAllTabs();
            // With no data or an empty list, the tab strip is hidden, the adapter is cleared and
            // an empty-state layout is shown.
            if (data == null || data.getData().isEmpty()) {
                mBinding.tabLayout.setVisibility(View.GONE);
                listAdapter.setNewData(null);
                listAdapter.setEmptyView(new NoDataLayout(requireContext()));
                return;
            }
            mBinding.tabLayout.setVisibility(View.VISIBLE);
            // Attached before the tabs are built, so any selection made while adding tabs or by
            // selecting tab 0 runs the listener, which checks that tab and moves the pager.
            mBinding.tabLayout.addOnTabSelectedListener(listener);

            for (String s : data.getData()) {
                TabLayout.Tab tab = mBinding.tabLayout.newTab().setCustomView(R.layout.tab_item_custom);
                View customView = tab.getCustomView();
                if (customView != null) {
                    CheckableTextView tv = customView.findViewById(R.id.tab);
                    tv.setText(s);
                }
                mBinding.tabLayout.addTab(tab);
            }
            mBinding.tabLayout.selectTab(mBinding.tabLayout.getTabAt(0));
            // Four or fewer subjects share the width in fixed mode. Five or more make the strip
            // scrollable.
            mBinding.tabLayout.setTabMode(data.getData().size() <= 4 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);

            // The same list feeds the pager, so page order matches tab order.
            listAdapter.setNewData(data.getData());
        }

        @Override
        public void onFailure(String code, String errorMsg) {
            super.onFailure(code, errorMsg);
            ToastUtil.showToast(errorMsg);
        }
    };

    /** 获取错题本科目 */
    public void getSubject(IResponseView<BaseStringListBean> iResponse) {
        // Sends a JSON POST to the subject endpoint on the app API base URL. The reply is parsed
        // as BaseStringListBean and handed to iResponse.
        new RequestParams()
                .setUrl(GlobalUrl.API_ASSIST_ERROR_BOOK_TOPIC_SUBJECT)
                .setMethod(RequestMethod.POST_JSON)
                .addParams("", "")
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(BaseStringListBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * Mirrors the page callback in the other direction. It unchecks all tabs, checks the chosen
     * one, then smooth-scrolls the pager to the same index.
     */
    private final TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            try {
                for (int i = 0; i < mBinding.tabLayout.getTabCount(); i++) {
                    View customView = mBinding.tabLayout.getTabAt(i).getCustomView();
                    CheckableTextView tv = customView.findViewById(R.id.tab);
                    tv.setChecked(false);
                }

                CheckableTextView s = mBinding.tabLayout.getTabAt(tab.getPosition()).getCustomView().findViewById(R.id.tab);
                s.setChecked(true);

                mBinding.viewPager.setCurrentItem(tab.getPosition(), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    @Override
    protected IBasePresenter createPresenter() {
        // No presenter is used, so BaseFragment.onDestroy finds null and skips destroy.
        return null;
    }

}
