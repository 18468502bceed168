/*
 * Loads, pins and deletes group announcements through TeamAnnouncementModel and reports each
 * result to TeamAnnouncementView through a per-operation success or failure method. Successful
 * replies are passed to the view whole, as the bean, rather than being unpacked here. Every
 * failure is first written to HLog at error level with its code and message and only then reported
 * to the view. Every view call is skipped while mView is null.
 */
package cn.selritor.notepad.presenter;

import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.TeamAnnouncementBean;
import cn.selritor.notepad.model.TeamAnnouncementModel;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.util.HLog;
import cn.selritor.notepad.view.TeamAnnouncementView;

public class TeamAnnouncementPresenter extends BasePresenter<TeamAnnouncementView, TeamAnnouncementModel> {
    public TeamAnnouncementPresenter(TeamAnnouncementView mView) {
        super(mView);
    }

    @Override
    public TeamAnnouncementModel getModel() {
        return new TeamAnnouncementModel();
    }

    public void getTeamAnnouncement(String groupId) {
        mModel.getTeamAnnouncement(groupId, new IResponseView<TeamAnnouncementBean>() {
            @Override
            public void onSuccess(TeamAnnouncementBean bean) {
                super.onSuccess(bean);
                if (mView != null) {
                    // The whole TeamAnnouncementBean goes to the view; it is not unpacked or
                    // checked for emptiness here.
                    mView.getTeamAnnouncementSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                // The log line carries both the code and the message, while the view only receives
                // errorMsg, so the code is visible only in the log.
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                if (mView != null) {
                    mView.getTeamAnnouncementFailure(errorMsg);
                }
            }
        });
    }

    /**
     * isTopping is sent exactly as given; the method does not restrict it to particular values.
     */
    public void topTeamAnnouncement(String noteGroupNoticeId, int isTopping) {
        // Logs the request arguments before sending, which lets a later failure log be matched to
        // the input that caused it.
        HLog.e("noteGroupNoticeId:" + noteGroupNoticeId + "  isTopping:" + isTopping);
        mModel.topTeamAnnouncement(noteGroupNoticeId, isTopping, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                super.onSuccess(bean);
                if (mView != null) {
                    mView.topTeamAnnouncementSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                if (mView != null) {
                    mView.topTeamAnnouncementFailure(errorMsg);
                }
            }
        });
    }

    public void deleteTeamAnnouncement(String noteGroupNoticeId) {
        mModel.deleteTeamAnnouncement(noteGroupNoticeId, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                super.onSuccess(bean);
                if (mView != null) {
                    // The reply bean is forwarded unchanged; no field of it is checked before the
                    // view is told the delete succeeded.
                    mView.deleteTeamAnnouncementSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                super.onFailure(code, errorMsg);
                HLog.e("数据请求失败：" + code + "  errorMsg:" + errorMsg);
                if (mView != null) {
                    mView.deleteTeamAnnouncementFailure(errorMsg);
                }
            }
        });
    }
}
