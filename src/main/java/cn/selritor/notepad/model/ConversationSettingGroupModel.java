/*
 * Backs the group chat settings screen: it reads group info, sets the group icon, adds members,
 * leaves the group and changes a member's setting. All calls except addGroupPeople use the
 * RequestParams builder with a JSON POST to the app base URL. addGroupPeople instead posts a
 * ready-made JSON string through NetUtils and answers through an IRequestCallback. No fields are
 * kept between calls.
 */
package cn.selritor.notepad.model;

import android.content.Context;

import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.GroupInfoBean;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IRequestCallback;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.NetUtils;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;

/**
 * <pre>
 *     desc   : 群组消息设置页面的网络处理类
 * </pre>
 */

public class ConversationSettingGroupModel extends BaseModel {

    /**
     * Reads a group by groupId and declares GroupInfoBean as the reply type.
     */
    public void getGroupInfo(String groupId, IResponseView iResponse) {
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_GROUP_INFO)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .setOnResponseClass(GroupInfoBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * 群头像设置
     *
     * @param groupId
     * @param groupIcon
     * @param iResponse
     */
    public void uploadGroupIcon(String groupId, String groupIcon, IResponseView iResponse) {
        // groupIcon goes as a string field beside groupId in a JSON POST, not as a file part the
        // way an upload with POST_FILE would send it.
        new RequestParams()
                .setUrl(GlobalUrl.API_EDIT_TEAM_NAME)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .addParams("groupIcon", groupIcon)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * 群成员添加方法
     *
     * @param json
     * @param callback
     * @param mContext
     */
    public void addGroupPeople(String json, IRequestCallback callback, Context mContext) {
        // The caller must supply the finished JSON body; nothing here builds or checks it. The URL
        // joins GlobalUrl.BASE_URL with API_ADD_TEAM_PEOPLE, the same path
        // AddFriendByPhoneModel.iviteGroupMemberById reaches through the builder.
        String url = GlobalUrl.BASE_URL + GlobalUrl.API_ADD_TEAM_PEOPLE;
        // NetUtils posts the body with the caller's callback and Context, the same way
        // CommitPublishModel.submitTask does.
        NetUtils.getInstance().post(url, json, callback, mContext);
    }

    /**
     * 退出群
     *
     * @param groupId
     * @param iResponse
     */
    public void quitGroup(String groupId, IResponseView iResponse) {
        // Leaving a group needs only groupId, and the reply is declared as BaseStringBean.
        new RequestParams()
                .setUrl(GlobalUrl.API_QUIT_GROUP)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * 更新群内用户设置
     *
     * @param groupId
     * @param friendId
     * @param type
     * @param iResponse
     */
    public void updateUserInfoSetting(String groupId, String friendId, String type, IResponseView<BaseStringBean> iResponse) {
        // Sends groupId, friendId and a caller-chosen type string. The callback is typed to
        // BaseStringBean, so a mismatched IResponseView fails to compile.
        new RequestParams()
                .setUrl(GlobalUrl.API_UPDATE_USERINFO_SETTING)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .addParams("friendId", friendId)
                .addParams("type", type)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponse)
                .request();
    }

}
