/*
 * Creates and edits a group notice through two JSON POST calls. They build their requests the same
 * way and differ only in endpoint and in the notice id that the edit needs.
 */
package cn.selritor.notepad.model;

import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;

/**
 * <pre>
 *     desc   : 添加群公告
 * </pre>
 */

public class AddTeamAnnouncementModel extends BaseModel {

    /**
     * A new notice sends just groupId and noticeContent; no notice id is passed.
     */
    public void addTeamAnnouncement(String groupId, String noticeContent, IResponseView iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_ADD_TEAM_ANNOUNCEMENT)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .addParams("noticeContent", noticeContent)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * Sends the same two fields as addTeamAnnouncement plus noteGroupNoticeId, which selects the
     * notice to change. Both calls declare BaseStringBean as the reply type.
     */
    public void editTeamAnnouncement(String groupId, String noticeContent, String noteGroupNoticeId, IResponseView iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_EDIT_TEAM_ANNOUNCEMENT)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .addParams("noticeContent", noticeContent)
                .addParams("noteGroupNoticeId", noteGroupNoticeId)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponse)
                .request();
    }

}
