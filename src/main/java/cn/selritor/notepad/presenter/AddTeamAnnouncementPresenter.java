/*
 * Creates and edits group announcements through AddTeamAnnouncementModel and reports back to
 * AddTeamAnnouncementView. Both requests send groupId and content. An edit also sends noticeId to
 * name the announcement it changes.
 */
package cn.selritor.notepad.presenter;

import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.model.AddTeamAnnouncementModel;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.view.AddTeamAnnouncementView;

/**
 * A failed edit reports through addTeamAnnouncementFailure, the view's only failure callback.
 */
public class AddTeamAnnouncementPresenter extends BasePresenter<AddTeamAnnouncementView, AddTeamAnnouncementModel> {
    public AddTeamAnnouncementPresenter(AddTeamAnnouncementView mView) {
        super(mView);
    }

    /**
     * Called from the BasePresenter constructor, so it must not rely on fields of this class.
     */
    @Override
    public AddTeamAnnouncementModel getModel() {
        return new AddTeamAnnouncementModel();
    }

    public void addTeamAnnouncement(String groupId, String content) {
        mModel.addTeamAnnouncement(groupId, content, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                // Checked because destroy sets mView to null while a request may still be pending.
                if (mView != null) {
                    mView.addTeamAnnouncementSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.addTeamAnnouncementFailure(errorMsg);
                }
            }
        });
    }

    /**
     * Success goes to editTeamAnnouncementSuccess, apart from the add path, so the view can tell
     * an edit from a new post.
     */
    public void editTeamAnnouncement(String groupId, String content, String noticeId) {
        mModel.editTeamAnnouncement(groupId, content, noticeId, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                if (mView != null) {
                    mView.editTeamAnnouncementSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.addTeamAnnouncementFailure(errorMsg);
                }
            }
        });
    }
}
