/*
 * Serves a user's personal page: paged dynamics for a user, editing a friend's remark, deleting or
 * requesting a friend, listing a friend's shared notebooks and adding one to a group. Each method
 * is a single POST_JSON RequestParams chain on the BASE_APP_API base ending in request(). The
 * class declares no fields.
 */
package cn.selritor.notepad.model;

import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.GroupSharedBooksBean;
import cn.selritor.notepad.bean.PersonalDynamicBean;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;

public class PersonalPageModel extends BaseModel {

    /**
     * id, page and limit are strings passed through unchanged, so the caller computes page and
     * limit.
     */
    public void getDynamic(String id, String page, String limit, IResponseView iResponse) {
        new RequestParams().setUrl(GlobalUrl.API_GET_DYNAMIC_BY_ID).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("id", id)
                .addParams("page", page)
                .addParams("limit", limit)
                .setOnResponseClass(PersonalDynamicBean.class).setOnResponse(iResponse)
                .request();
    }

    public void updateRemarks(String friendId, String remarks, IResponseView iResponse) {
        new RequestParams().setUrl(GlobalUrl.API_UPDATE_REMARKS).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("friendId", friendId)
                .addParams("remarks", remarks)
                .setOnResponseClass(BaseStringBean.class).setOnResponse(iResponse)
                .request();
    }

    /**
     * The parameter is named userId but is sent under the "friendId" key, the same key
     * updateRemarks uses.
     */
    public void deleteFriend(String userId, IResponseView iResponse) {
        new RequestParams().setUrl(GlobalUrl.API_DELETE_FRIEND).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("friendId", userId)
                .setOnResponseClass(BaseStringBean.class).setOnResponse(iResponse)
                .request();
    }

    /**
     * explain and remarks both carry the same fixed Chinese text, so callers cannot supply their
     * own message or remark with this request.
     */
    public void addContact(String userId, IResponseView iResponse) {
        new RequestParams().setUrl(GlobalUrl.API_ADD_CONTACT).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("userId", userId)
                .addParams("explain", "申请成为好友")
                .addParams("remarks", "申请成为好友")
                .setOnResponseClass(BaseStringBean.class).setOnResponse(iResponse)
                .request();
    }


    /**
     * The id argument is sent as "friendId", and the reply is typed as GroupSharedBooksBean.
     */
    public void getFriendSharedNoteBook(String id, IResponseView<GroupSharedBooksBean> iResponse) {
        new RequestParams().setUrl(GlobalUrl.API_GET_GROUP_MEMBER_SHARE_NOTE).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API).addParams("friendId", id)
                .setOnResponseClass(GroupSharedBooksBean.class).setOnResponse(iResponse)
                .request();
    }

    /**
     * Besides the three caller-supplied ids, "type" is fixed at 5 for this request.
     */
    public void addFriendSharedNoteBook(String groupId, String bookId, String friendId, IResponseView<BaseStringBean> iResponse) {
        new RequestParams().setUrl(GlobalUrl.API_ADD_GROUP_SHARE_BOOK).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API).addParams("groupId", groupId)
                .addParams("bookId", bookId)
                .addParams("friendId", friendId)
                .addParams("type", 5)
                .setOnResponseClass(BaseStringBean.class).setOnResponse(iResponse)
                .request();
    }
}
