/*
 * Shows one wrong-question paper: its header details, a numbered topic list and a download action.
 * The bean passed in through getInstance fills the header at once; 500 ms later paper() requests
 * the full paper by its id. A successful answer copies fresh fields into the same bean, redraws
 * the header, rebuilds the all list of topic ids and fills the adapter. The all list and the
 * adapter list share order, so a "see" click opens the analysis screen at the same position, and
 * the download button reads the updated PDF path from the bean.
 */
package cn.selritor.notepad.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import cn.selritor.notepad.R;
import cn.selritor.notepad.adapter.WrongTopicSerialNumAdapter;
import cn.selritor.notepad.bean.AssistWrongTopicBean;
import cn.selritor.notepad.bean.WrongQuestionBean;
import cn.selritor.notepad.bean.WrongQuestionPaperBean;
import cn.selritor.notepad.databinding.ActivityWrongQuestionPaperBinding;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;
import cn.selritor.notepad.presenter.IBasePresenter;
import cn.selritor.notepad.util.StringUtil;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.widget.pop.EmailSendPop;

import com.lxj.xpopup.XPopup;

import java.util.ArrayList;

public class WrongQuestionPaperFragment extends BaseFragment<IBasePresenter, ActivityWrongQuestionPaperBinding> {
    /**
     * Read from the arguments, replaced by a new bean when absent, and updated in place by the
     * response so the header and the download button see fresh values.
     */
    private WrongQuestionBean.DataBean data;

    /**
     * One entry per topic id, in the same order as the adapter list, so an adapter position
     * indexes into it; cleared on every response, success or failure.
     */
    private final ArrayList<AssistWrongTopicBean.DataBean> all = new ArrayList<>();

    private WrongTopicSerialNumAdapter adapter;

    public static WrongQuestionPaperFragment getInstance(WrongQuestionBean.DataBean dataBean) {
        final Bundle bundle = new Bundle();
        final WrongQuestionPaperFragment fragment = new WrongQuestionPaperFragment();
        // Stored under "data", the key initData reads back.
        bundle.putSerializable("data", dataBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without arguments nothing below runs: no header, no adapter and no request.
        if (getArguments() == null) {
            return;
        }

        data = (WrongQuestionBean.DataBean) getArguments().getSerializable("data");

        // Gives initData, the request and the response handler a bean to read and write.
        if (data == null) {
            data = new WrongQuestionBean.DataBean();
        }
        // Fills the header from the passed bean before the network answer arrives.
        initData();

        adapter = new WrongTopicSerialNumAdapter(new ArrayList<>());
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only clicks on the see child open analysis, and only while ids are loaded, because
            // the analysis screen receives the whole all list with the start position.
            if (view.getId() == R.id.see && !all.isEmpty()) {
                startFragment(AssistSearchAnalysisFragment2.getInstance(position, all), 0);
            }
        });
        mBinding.recyclerView.setAdapter(adapter);

        // The request starts 500 ms later, and the loading indicator appears only then.
        new Handler().postDelayed(() -> {
            showLoading();
            paper(data.getId(), new IResponseView<WrongQuestionPaperBean>() {
                @Override
                public void onSuccess(WrongQuestionPaperBean bean) {
                    super.onSuccess(bean);
                    hideLoading();
                    // Cleared before the checks, so an empty answer leaves no stale ids and "see"
                    // clicks do nothing.
                    all.clear();
                    // Also stops when the page was left before the answer came.
                    if (bean == null || bean.getData() == null || getContext() == null) {
                        return;
                    }

                    // Writes into the shared bean so that initData and the download button use the
                    // server's values.
                    data.setVolumeName(bean.getData().getVolumeName());
                    data.setGradeName(bean.getData().getGradeName());
                    data.setSubjectName(bean.getData().getSubjectName());
                    data.setCreateDate(bean.getData().getCreateDate());
                    data.setPdfPath(bean.getData().getPdfPath());
                    initData();

                    // Builds all in the same order as the list handed to the adapter below.
                    for (WrongQuestionBean.TopicBean topic : bean.getData().getTopicList()) {
                        all.add(new AssistWrongTopicBean.DataBean(topic.getId()));
                    }
                    adapter.setNewData(bean.getData().getTopicList());
                }

                @Override
                public void onFailure(String code, String errorMsg) {
                    super.onFailure(code, errorMsg);
                    // Empties all so "see" clicks stay inert after a failed load.
                    all.clear();
                    hideLoading();
                    ToastUtil.showToast(errorMsg);
                }
            });
        }, 500);
    }

    /**
     * Sets the volume name directly; grade, subject and date are inserted into resource format
     * strings.
     */
    private void initData() {
        mBinding.paperTitle.setText(data.getVolumeName());
        mBinding.paperGrade.setText(String.format(getString(R.string.wrong_question_paper_grade), data.getGradeName()));
        mBinding.paperSubject.setText(String.format(getString(R.string.wrong_question_paper_subject), data.getSubjectName()));
        mBinding.paperDate.setText(String.format(getString(R.string.wrong_question_paper_date), data.getCreateDate()));
    }

    @Override
    public void setListener() {
        super.setListener();
        mBinding.layoutTitle.setOnClickListener(this::finish);
        mBinding.paperDownload.setOnClickListener(v -> {
            // Download needs a web URL as the PDF path; otherwise a toast appears and no popup
            // opens.
            if (data == null || !StringUtil.isWebUrl(data.getPdfPath())) {
                ToastUtil.showToast(R.string.wrong_question_paper_link2);
                return;
            }
            // Opens the email popup with the PDF link and the send title.
            new XPopup.Builder(requireActivity()).hasNavigationBar(false).isViewMode(true).asCustom(new EmailSendPop(requireActivity(), data.getPdfPath(), getString(R.string.wrong_question_email_send), 1)).show();
        });
    }

    /**
     * Posts JSON with volumeId set to id to the app API base URL, parses the reply as
     * WrongQuestionPaperBean and hands it to iResponse.
     */
    private void paper(String id, IResponseView<WrongQuestionPaperBean> iResponse) {
        new RequestParams().setUrl(GlobalUrl.API_USER_WRONG_TOPIC_PAPER).setMethod(RequestMethod.POST_JSON)
                .addParams("volumeId", id)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(WrongQuestionPaperBean.class).setOnResponse(iResponse).request();
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }
}
