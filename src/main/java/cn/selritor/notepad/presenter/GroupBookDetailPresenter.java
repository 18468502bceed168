/*
 * Loads a group book's page details and manages voice corrections on a page, forwarding each model
 * reply to GroupBookDetailView. Each request gives the model an anonymous IResponseView. Its
 * success branch passes the typed bean on, and its failure branch passes only errorMsg. The two
 * correction calls share the view's generic failure method, while the detail load has a failure
 * method of its own.
 */
package cn.selritor.notepad.presenter;

import cn.selritor.notepad.bean.BaseBooleanBean;
import cn.selritor.notepad.bean.GroupBookPicBean;
import cn.selritor.notepad.bean.VoiceBean;
import cn.selritor.notepad.model.GroupBookDetailModel;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.view.GroupBookDetailView;

import java.io.File;
import java.util.List;

public class GroupBookDetailPresenter extends BasePresenter<GroupBookDetailView, GroupBookDetailModel> {
    public GroupBookDetailPresenter(GroupBookDetailView mView) {
        super(mView);
    }

    @Override
    public GroupBookDetailModel getModel() {
        return new GroupBookDetailModel();
    }

    public void getGroupBookDetails(String friendId, String groupId, String bookId) {
        // friendId, groupId and bookId go to the model unchanged and in this order; nothing here
        // checks them for null or empty.
        mModel.getGroupBookDetails(friendId, groupId, bookId, new IResponseView<GroupBookPicBean>() {
            @Override
            public void onSuccess(GroupBookPicBean bean) {
                if (mView != null) {
                    mView.onGetBookDetailSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.onGetBookDetailFail(errorMsg);
                }
            }
        });
    }

    public void correctingTask(String bookId, String pageId, String friendId, List<File> files) {
        // The files list is passed through as given; on success the view receives the VoiceBean
        // returned for the upload.
        mModel.correctingTask(bookId, pageId, friendId, files, new IResponseView<VoiceBean>() {
            @Override
            public void onSuccess(VoiceBean bean) {
                if (mView != null) {
                    mView.correctingTaskSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.failure(errorMsg);
                }
            }
        });
    }

    public void deleteCorrectingVoice(String voiceId) {
        mModel.deleteCorrectingVoice(voiceId, new IResponseView<BaseBooleanBean>() {
            @Override
            public void onSuccess(BaseBooleanBean bean) {
                if (mView != null) {
                    // voiceId is captured from the call and handed back, so the view learns which
                    // voice entry the delete was for; the BaseBooleanBean is passed on unread.
                    mView.deleteCorrectingSuccess(bean, voiceId);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.failure(errorMsg);
                }
            }
        });
    }
}
