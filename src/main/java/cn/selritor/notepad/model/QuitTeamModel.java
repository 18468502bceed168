/*
 * Leaves a group by posting its groupId as a single POST_JSON RequestParams request on the
 * BASE_APP_API base. The reply is read as BaseStringBean and delivered to the caller's typed
 * IResponseView.
 */
package cn.selritor.notepad.model;

import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;

public class QuitTeamModel extends BaseModel {
    public void quitTeam(String groupId, IResponseView<BaseStringBean> iResponse) {
        new RequestParams().setUrl(GlobalUrl.API_QUIT_GROUP).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .setOnResponseClass(BaseStringBean.class).setOnResponse(iResponse)
                .request();
    }
}
