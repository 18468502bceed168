/*
 * Shows one wrong question's analysis and lets the user step through the list passed in, loading
 * each question from the server by its id. initData reads the list and the start index from the
 * arguments and calls search. The shared response callback stores the result in data and rebuilds
 * the stem, the hints and the answer, rethink, practice and video entries. The previous and next
 * buttons move currentPos around the list with wrap-around. The hint button reveals the remaining
 * hints one at a time, tracked by currentHintPos.
 */
package cn.selritor.notepad.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.AssistSearchResultBean;
import cn.selritor.notepad.bean.AssistWrongTopicBean;
import cn.selritor.notepad.databinding.ActivityAssistSearchAnalysis2Binding;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;
import cn.selritor.notepad.presenter.IBasePresenter;
import cn.selritor.notepad.widget.MyWebView;

import java.util.ArrayList;

public class AssistSearchAnalysisFragment2 extends BaseFragment<IBasePresenter, ActivityAssistSearchAnalysis2Binding> {
    /**
     * Stores the start index under "progress" and the question list, serialized, under "data";
     * initData reads both keys back.
     */
    public static AssistSearchAnalysisFragment2 getInstance(int pos, ArrayList<AssistWrongTopicBean.DataBean> data) {
        Bundle bundle = new Bundle();
        AssistSearchAnalysisFragment2 fragment = new AssistSearchAnalysisFragment2();
        bundle.putInt("progress", pos);
        bundle.putSerializable("data", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    private ArrayList<AssistWrongTopicBean.DataBean> allData;
    private int currentPos;
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without arguments nothing is loaded and allData stays null, which the previous and next
        // handlers check after their lookup fails.
        if (getArguments() == null) return;
        allData = (ArrayList<AssistWrongTopicBean.DataBean>) getArguments().getSerializable("data");
        currentPos = getArguments().getInt("progress", 0);
        search(allData.get(currentPos).getQuestId(), response);
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Index of the last hint shown; onSuccess resets it to 0 for each newly loaded question.
     */
    private int currentHintPos = 0;
    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitleSearchAnalysis.setOnClickListener(this::finish);
        // Each press shows the next hint in a new web view appended to hintGroup. With three
        // hints, presses move the index to 1, then 2, and at 2 (size minus one) the button is
        // hidden after 300 ms. If the index passes the end of the list or no data is loaded, the
        // exception path hides the button the same way.
        mBinding.nextStep.setOnClickListener(view -> {
            try {
                currentHintPos++;
                MyWebView webView = new MyWebView(requireActivity());
                webView.loadData(data.getQuestHint().get(currentHintPos));
                mBinding.hintGroup.addView(webView);

                if(currentHintPos == data.getQuestHint().size() - 1) {
                    new Handler().postDelayed(() -> mBinding.nextStep.setVisibility(View.GONE), 300);
                }
            } catch (Exception e) {
                new Handler().postDelayed(() -> mBinding.nextStep.setVisibility(View.GONE), 300);
            }
        });
        mBinding.answerContainer.setOnClickListener(view -> {
            // Opens the answer screen only when loaded data has a non-empty answer; the rethink,
            // practice and video handlers below apply the same check to their own content.
            if (data != null && !TextUtils.isEmpty(data.getQuestAnswer())) {
                startFragment(AssistSearchAnswerRethinkFragment.getInstance(getString(R.string.assist_error_book_see_question_answer), data.getQuestAnswer()), stack);
            }
        });
        mBinding.rethinkContainer.setOnClickListener(view -> {
            if (data != null && !TextUtils.isEmpty(data.getQuestRethink())) {
                startFragment(AssistSearchAnswerRethinkFragment.getInstance(getString(R.string.assist_error_book_see_question_rethink), data.getQuestRethink()), stack);
            }
        });
        mBinding.practiceContainer.setOnClickListener(view -> {
            if (data != null && !data.getPracticeList().isEmpty()) {
                startFragment(AssistSearchPracticeFragment.getInstance(data.getPracticeList()), stack);
            }
        });
        mBinding.videoContainer.setOnClickListener(view -> {
            if (data != null && !data.getVideoList().isEmpty()) {
                startFragment(AssistSearchVideoFragment.getInstance(data.getVideoList()), stack);
            }
        });
        // Steps back one question and wraps to the end. With three questions at index 0,
        // currentPos becomes -1, the lookup throws, and the catch reloads index 2. The loading
        // view is cleared by the response callback, or here when there is nothing to load.
        mBinding.preview.setOnClickListener(view -> {
            showLoading();
            try {
                currentPos--;
                search(allData.get(currentPos).getQuestId(), response);
            } catch (Exception e) {
                if (allData == null || allData.isEmpty()) {
                    hideLoading();
                    return;
                }
                currentPos = allData.size() - 1;
                search(allData.get(currentPos).getQuestId(), response);
            }
        });
        // Steps forward with wrap-around: with three questions at index 2, index 3 is out of
        // range, so the catch reloads index 0.
        mBinding.next.setOnClickListener(view -> {
            showLoading();
            try {
                currentPos++;
                search(allData.get(currentPos).getQuestId(), response);
            } catch (Exception e) {
                if (allData == null || allData.isEmpty()) {
                    hideLoading();
                    return;
                }
                currentPos = 0;
                search(allData.get(currentPos).getQuestId(), response);
            }
        });
    }

    /**
     * Result of the most recent successful search; it stays null until the first response arrives,
     * which the click handlers check.
     */
    private AssistSearchResultBean.DataBean data;
    private final IResponseView<AssistSearchResultBean> response =
            new IResponseView<AssistSearchResultBean>() {
        @Override
        public void onSuccess(AssistSearchResultBean response) {
            super.onSuccess(response);
            hideLoading();
            mBinding.none.setVisibility(View.GONE);
            data = response.getData();

            // Before the new question is bound, every child of hintGroup after the first is
            // removed, clearing the hint views added by the hint button. Removing index 1
            // childCount minus one times drops them all.
            currentHintPos = 0;
            int childCount = mBinding.hintGroup.getChildCount();
            for (int i = 1; i < childCount; i++) {
                mBinding.hintGroup.removeViewAt(1);
            }

            mBinding.stemContent.loadData(data.getQuestTitle());
            mBinding.subjectAndType.setText(String.format(getString(R.string.assist_error_book_see_question_stem_subject), data.getSubject(), data.getType()));
            mBinding.hintContainer.setVisibility(data.getQuestHint().isEmpty() ? View.GONE : View.VISIBLE);
            if (!data.getQuestHint().isEmpty()) {
                mBinding.hintContent.loadData(data.getQuestHint().get(currentHintPos = 0));
                // The hint button shows only when there is more than one hint, since the first
                // hint is already displayed.
                mBinding.nextStep.setVisibility(currentHintPos == data.getQuestHint().size() - 1 ? View.GONE : View.VISIBLE);
            }
            mBinding.answerContainer.setVisibility(TextUtils.isEmpty(data.getQuestAnswer()) ? View.GONE : View.VISIBLE);
            mBinding.rethinkContainer.setVisibility(TextUtils.isEmpty(data.getQuestRethink()) ? View.GONE : View.VISIBLE);
            mBinding.practiceContainer.setVisibility(data.getPracticeList().isEmpty() ? View.GONE : View.VISIBLE);
            mBinding.videoContainer.setVisibility(data.getVideoList().isEmpty() ? View.GONE : View.VISIBLE);

        }

        @Override
        public void onFailure(String id, String message) {
            super.onFailure(id, message);
            hideLoading();
            // A failed lookup shows the empty-state view while the previously bound content and
            // data stay as they were.
            mBinding.none.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Posts a JSON search with keyword "questId" and the given id as value; the reply is parsed
     * into AssistSearchResultBean and passed to the callback.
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
}
