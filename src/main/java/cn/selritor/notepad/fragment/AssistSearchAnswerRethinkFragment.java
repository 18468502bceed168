/*
 * Displays a titled block of content. getInstance stores the title and text under "title" and
 * "data". initData puts the title in the title bar and loads the text into the content view, and
 * clicking the title bar finishes the screen.
 */
package cn.selritor.notepad.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.selritor.notepad.databinding.ActivityAssistSearchAnswerRethinkBinding;
import cn.selritor.notepad.presenter.IBasePresenter;

public class AssistSearchAnswerRethinkFragment extends BaseFragment<IBasePresenter, ActivityAssistSearchAnswerRethinkBinding> {
    /**
     * Builds an Intent that carries the same "title" and "data" keys as extras.
     */
    public static void startActivity(Context mContext, String title, String content) {
        mContext.startActivity(new Intent(mContext, AssistSearchAnswerRethinkFragment.class)
                .putExtra("title", title)
                .putExtra("data", content));
    }

    public static AssistSearchAnswerRethinkFragment getInstance(String title, String data) {
        Bundle bundle = new Bundle();
        AssistSearchAnswerRethinkFragment fragment = new AssistSearchAnswerRethinkFragment();
        bundle.putString("title", title);
        bundle.putString("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getArguments() == null) return;
        String title = getArguments().getString("title");
        String data = getArguments().getString("data");
        mBinding.layoutTitleSearchAnswerRethink.setTitle(title);
        mBinding.content.loadData(data);
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleSearchAnswerRethink.setOnClickListener(this::finish);
    }

    @Override
    public void onClick(View v) {

    }
}
