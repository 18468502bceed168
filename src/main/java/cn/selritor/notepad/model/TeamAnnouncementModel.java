/*
 * Reads, pins and deletes group announcements. Each call posts JSON to the app API with one id
 * field, plus a flag for pinning. The reply is parsed into TeamAnnouncementBean for the read, or
 * BaseStringBean for the two changes. The read is keyed by groupId, while pin and delete act on
 * one announcement by noteGroupNoticeId.
 */
package cn.selritor.notepad.model;

import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.TeamAnnouncementBean;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;

public class TeamAnnouncementModel extends BaseModel {

    public void getTeamAnnouncement(String groupId, IResponseView response) {

        // Although it only reads, this is a POST with groupId in the JSON body.
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_TEAM_ANNOUNCEMENT)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .setOnResponseClass(TeamAnnouncementBean.class)
                .setOnResponse(response)
                .request();
    }

    /**
     * 公告置顶
     *
     * @param noteGroupNoticeId
     * @param isTopping
     * @param response
     */
    public void topTeamAnnouncement(String noteGroupNoticeId, int isTopping, IResponseView response) {

        // isTopping is passed through as an int with no range check, so the caller supplies the
        // exact value sent.
        new RequestParams()
                .setUrl(GlobalUrl.API_TOP_TEAM_ANNOUNCEMENT)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("noteGroupNoticeId", noteGroupNoticeId)
                .addParams("isTopping", isTopping)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(response)
                .request();
    }

    /**
     *  删除公告
     *
     * @param noteGroupNoticeId
     * @param response
     */
    public void deleteTeamAnnouncement(String noteGroupNoticeId, IResponseView response) {

        // Only the announcement id is sent; the group is not part of this request.
        new RequestParams()
                .setUrl(GlobalUrl.API_DELETE_TEAM_ANNOUNCEMENT)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("noteGroupNoticeId", noteGroupNoticeId)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(response)
                .request();
    }

}
