/*
 * Handles sharing a notebook with chosen members of a group. One call reads the current share
 * members, and the other posts the list of user ids to share with. Both build the notebook's path
 * by appending its id to API_SHARE_NOTEBOOK_TO_GROUP, so the read and the write target the same
 * resource.
 */
package cn.selritor.notepad.model;

import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.ShareNoteBookRequestBean;
import cn.selritor.notepad.bean.ShareNoteGroupBean;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;

import java.util.List;

public class ShareNote2MembersModel extends BaseModel {

    // 获取笔记本在团队内的分享成员信息
    public void getShareInfos(String noteBookId,
                              String groupId,
                              IResponseView<ShareNoteGroupBean> iResponseView) {
        // Ids are appended as given, without encoding. For noteBookId "12" and groupId "7" the
        // path is API_SHARE_NOTEBOOK_TO_GROUP + "/12/users?groupId=7". The group id travels in the
        // query string because this GET adds no params.
        new RequestParams()
                .setUrl(GlobalUrl.API_SHARE_NOTEBOOK_TO_GROUP + "/" + noteBookId + "/users?groupId=" + groupId)
                .setMethod(RequestMethod.GET)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(ShareNoteGroupBean.class)
                .setOnResponse(iResponseView).request();
    }

    // 分享给多个人
    public void doShareNote(List<String> strings,
                            String groupId,
                            String noteBookId,
                            IResponseView<BaseStringBean> iResponseView) {
        // The body is a ShareNoteBookRequestBean rather than separate params, because it carries a
        // list of user ids. Share type is fixed at 2 here, whereas ShareNoteModel lets the caller
        // choose it.
        ShareNoteBookRequestBean requestBean = new ShareNoteBookRequestBean();
        requestBean.setShareType(2);
        requestBean.setGroupId(groupId);
        requestBean.setUserIds(strings);

        // Uses the same path as the lookup without the /users part. addParamsClass supplies the
        // whole bean as the JSON body.
        new RequestParams()
                .setUrl(GlobalUrl.API_SHARE_NOTEBOOK_TO_GROUP + "/" + noteBookId)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponseView)
                .addParamsClass(requestBean)
                .request();
    }

}
