/*
 * Shows the user's wrong-question papers grouped by subject, with one tab per subject. The
 * presenter's getData() answer comes back through success(), which groups the items into the
 * subject multimap, rebuilds the tabs and shows the first subject's list. Picking a tab calls
 * setData, which checks that tab's view and swaps the adapter list to that subject. Tapping a row
 * opens WrongQuestionPaperFragment for that item, and error() only shows a toast.
 */
package cn.selritor.notepad.fragment;

import android.os.Bundle;
import android.view.View;

import cn.selritor.notepad.R;
import cn.selritor.notepad.adapter.WrongQuestionAdapter;
import cn.selritor.notepad.bean.WrongQuestionBean;
import cn.selritor.notepad.databinding.ActivityWrongQuestionBinding;
import cn.selritor.notepad.presenter.WrongQuestionPresenter;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.view.WrongQuestionView;
import cn.selritor.notepad.widget.CheckableTextView;
import cn.selritor.notepad.widget.NoDataLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.common.collect.ArrayListMultimap;

import java.util.ArrayList;

public class WrongQuestionFragment extends BaseFragment<WrongQuestionPresenter, ActivityWrongQuestionBinding> implements WrongQuestionView {
    private WrongQuestionAdapter adapter;
    /**
     * Maps a subject name to its items in arrival order per subject; cleared and refilled on each
     * non-empty success and read back by tab text in setData.
     */
    private final ArrayListMultimap<String, WrongQuestionBean.DataBean> subject = ArrayListMultimap.create();

    public static WrongQuestionFragment getInstance() {
        final Bundle bundle = new Bundle();
        final WrongQuestionFragment fragment = new WrongQuestionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected WrongQuestionPresenter createPresenter() {
        return new WrongQuestionPresenter(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // setListener registers a click listener on this adapter, so the adapter must exist before
        // setListener runs.
        adapter = new WrongQuestionAdapter(new ArrayList<>());
        mBinding.recyclerView.setAdapter(adapter);

        mPresenter.getData();
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleWrongQuestion.setOnClickListener(this::finish);
        mBinding.tabLayout.addOnTabSelectedListener(listener);
        // The lambda's own adapter parameter shadows the field, hence this.adapter; position
        // indexes the list of the subject now shown.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            startFragment(WrongQuestionPaperFragment.getInstance(this.adapter.getData().get(position)), 0);
        });
    }

    @Override
    public void success(WrongQuestionBean bean) {
        // A null bean or a null or empty list hides the tabs and shows the empty view; the
        // previous groups in subject are left as they were.
        if (bean == null || bean.getData() == null || bean.getData().isEmpty()) {
            mBinding.tabLayout.setVisibility(View.GONE);

            adapter.setNewData(null);
            adapter.setEmptyView(new NoDataLayout(mContext));
            return;
        }

        mBinding.tabLayout.setVisibility(View.VISIBLE);

        subject.clear();
        for (WrongQuestionBean.DataBean dataBean : bean.getData()) {
            subject.put(dataBean.getSubjectName(), dataBean);
        }

        if (subject.isEmpty()) {
            return;
        }

        // Old tabs are removed first so repeated loads don't stack tabs; tab order follows the
        // multimap's key order.
        mBinding.tabLayout.removeAllTabs();
        for (String s : subject.keySet()) {
            final TabLayout.Tab tab = mBinding.tabLayout.newTab().setCustomView(R.layout.tab_item_custom);
            final View customView = tab.getCustomView();
            if (customView != null) {
                final CheckableTextView checkableTextView = customView.findViewById(R.id.tab);
                checkableTextView.setText(s);
            }
            mBinding.tabLayout.addTab(tab);
        }
        // Up to four subjects share the width in fixed mode; with 5 subjects the tabs scroll
        // instead.
        mBinding.tabLayout.setTabMode(subject.keySet().size() <= 4 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);

        // Checks the first tab and shows its subject right after the rebuild.
        setData(0);
    }

    /**
     * Unchecks every tab's CheckableTextView, checks the one at position, then loads the list
     * stored under that tab's text; for example, a tab labelled Math gets subject.get("Math"). Any
     * exception, such as a missing custom view, ends the update silently and leaves the adapter
     * list unchanged.
     */
    private void setData(int position) {
        try {
            for (int i = 0; i < mBinding.tabLayout.getTabCount(); i++) {
                View customView = mBinding.tabLayout.getTabAt(i).getCustomView();
                CheckableTextView checkableTextView = customView.findViewById(R.id.tab);
                checkableTextView.setChecked(false);
            }

            final View customView = mBinding.tabLayout.getTabAt(position).getCustomView();
            final CheckableTextView checkableTextView = customView.findViewById(R.id.tab);
            checkableTextView.setChecked(true);
            adapter.setNewData(subject.get(checkableTextView.getText().toString()));
        } catch (Exception ignored) {
        }
    }

    @Override
    public void error(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    /**
     * Only selection changes the list; leaving or reselecting a tab does nothing.
     */
    private final TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            setData(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    @Override
    public void onClick(View v) {

    }
}
