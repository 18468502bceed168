/*
 * Lists practice questions passed in the arguments. Tapping a row's "see" child looks that
 * question up on the server by its id. A non-empty result opens the analysis page; an empty result
 * or a failure opens the no-result page with no picture. A loading view covers each request. The
 * adapter is created in initData and read by position in the click listener, so clicks depend on
 * initData having run.
 */
package cn.selritor.notepad.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.selritor.notepad.R;
import cn.selritor.notepad.adapter.PracticeAdapter;
import cn.selritor.notepad.bean.AssistSearchResultBean;
import cn.selritor.notepad.databinding.ActivityAssistSearchPracticeBinding;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;
import cn.selritor.notepad.presenter.IBasePresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;

public class AssistSearchPracticeFragment extends BaseFragment<IBasePresenter, ActivityAssistSearchPracticeBinding> {
    private PracticeAdapter mAdapter;
    /**
     * Only the R.id.see child reacts; other child ids fall through to the empty default.
     */
    private final BaseQuickAdapter.OnItemChildClickListener listener = (adapter, view, position) -> {
        switch (view.getId()) {
            case R.id.see:
                showLoading();
                search(mAdapter.getData().get(position).getQuestId(), new IResponseView<AssistSearchResultBean>() {
                    @Override
                    public void onSuccess(AssistSearchResultBean data) {
                        super.onSuccess(data);
                        hideLoading();
                        if (data != null && !data.getData().isEmpty())
                            startFragment(AssistSearchAnalysisFragment.getInstance(null, data.getData(), 1), stack);
                        else
                            startFragment(AssistSearchNoneFragment.getInstance(null), stack);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        super.onFailure(errorCode, errorMsg);
                        hideLoading();
                        // A failed request goes to the same no-result page as an empty result.
                        startFragment(AssistSearchNoneFragment.getInstance(null), stack);
                    }
                });
                break;
            default:
        }
    };

    public static void startActivity(Context mContext, ArrayList<AssistSearchResultBean.PracticeBean> data) {
        mContext.startActivity(new Intent(mContext, AssistSearchPracticeFragment.class).putExtra("data", data));
    }

    public static AssistSearchPracticeFragment getInstance(ArrayList<AssistSearchResultBean.PracticeBean> data) {
        Bundle bundle = new Bundle();
        AssistSearchPracticeFragment fragment = new AssistSearchPracticeFragment();
        bundle.putSerializable("data", data);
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
        ArrayList<AssistSearchResultBean.PracticeBean> data =
                (ArrayList<AssistSearchResultBean.PracticeBean>) getArguments().getSerializable("data");
        // The child click listener is attached before the adapter goes on the RecyclerView.
        mAdapter = new PracticeAdapter(data);
        mAdapter.setOnItemChildClickListener(listener);
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleSearchPractice.setOnClickListener(this::finish);
    }

    /**
     * Posts JSON with keyword "questId" and the question's id as the value, to the same endpoint
     * the crop page searches by "questTitle".
     */
    private void search(String id, IResponseView<AssistSearchResultBean> response) {
        new RequestParams()
                .setUrl(GlobalUrl.API_ASSIST_ERROR_BOOK_SEARCH_QUESTION2)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("keyword", "questId")
                .addParams("value", id)
                .setOnResponseClass(AssistSearchResultBean.class)
                .setOnResponse(response)
                .request();
    }

    @Override
    public void onClick(View v) {

    }
}
