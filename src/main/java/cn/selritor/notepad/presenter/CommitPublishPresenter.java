/*
 * Fetches the teachers for a page and book, and submits a task for a set of pages to groups,
 * reporting each outcome to CommitPublishView. getTeacherList receives a bean already parsed by
 * the model. submitTask receives the reply as text and parses it here with GsonUtil. Every
 * callback checks mView first, so nothing is called on a null view.
 */
package cn.selritor.notepad.presenter;

import android.content.Context;

import cn.selritor.notepad.bean.BaseBean;
import cn.selritor.notepad.bean.CommitPublishParameterBean;
import cn.selritor.notepad.bean.PublishTeacherBean;
import cn.selritor.notepad.model.CommitPublishModel;
import cn.selritor.notepad.net.IRequestCallback;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.util.GsonUtil;
import cn.selritor.notepad.view.CommitPublishView;

import java.util.List;

public class CommitPublishPresenter extends BasePresenter<CommitPublishView, CommitPublishModel> {
    public CommitPublishPresenter(CommitPublishView mView) {
        super(mView);
    }

    @Override
    public CommitPublishModel getModel() {
        return new CommitPublishModel();
    }

    public void getTeacherList(String pageId, String bookId) {
        mModel.getTeacherList(pageId, bookId, new IResponseView<PublishTeacherBean>() {
            @Override
            public void onSuccess(PublishTeacherBean bean) {
                if (mView != null) {
                    mView.getMyTeamSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.getMyTeamFailure(errorMsg);
                }
            }
        });
    }

    /**
     * The model returns the raw reply; only code 200 counts as success.
     */
    public void submitTask(List<String> pageIds, String bookId,
                           List<CommitPublishParameterBean.GroupBean> groups, Context context) {
        // Three paths end in submitTaskFailure: a parsed reply without code 200, an error carrying
        // a message, and a thrown failure. context is passed through to the model with the
        // callback.
        mModel.submitTask(pageIds, bookId, groups, new IRequestCallback() {
            @Override
            public void onSuccess(String success) {
                if (mView == null) return;
                // If parsing yields null, the failure gets a null message. Example: a reply that
                // parses to code 500 with message "no group" goes to submitTaskFailure("no
                // group").
                BaseBean bean = GsonUtil.fromJson(success, BaseBean.class);
                if (bean != null && bean.getCode() == 200) {
                    mView.submitTaskSuccess(bean);
                } else {
                    mView.submitTaskFailure(bean == null ? null : bean.getMessage());
                }
            }

            @Override
            public void onError(String error, String msg) {
                if (mView != null) {
                    mView.submitTaskFailure(msg);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (mView != null) {
                    mView.submitTaskFailure(throwable.getMessage());
                }
            }
        }, context);
    }
}
