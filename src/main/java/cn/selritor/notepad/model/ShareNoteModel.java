/*
 * Starts and ends sharing of a notebook with a whole group. Both calls use the same path,
 * API_SHARE_NOTEBOOK_TO_GROUP plus "/" plus the notebook id, with groupId in the JSON body. The
 * HTTP method alone separates sharing (POST) from closing (DELETE).
 */
package cn.selritor.notepad.model;

import cn.selritor.notepad.bean.BaseObjectBean;
import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;

public class ShareNoteModel extends BaseModel {

    public void shareNoteBook2Group(String noteBookId,
                                    String groupId,
                                    int shareType,
                                    IResponseView<BaseStringBean> iResponseView) {

        // shareType is passed through as an int with no check. ShareNote2MembersModel sends this
        // same path a fixed 2 together with a user list instead.
        new RequestParams()
                .setUrl(GlobalUrl.API_SHARE_NOTEBOOK_TO_GROUP + "/" + noteBookId)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .addParams("shareType", shareType)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponseView)
                .request();
    }

    public void closeShareNoteBookGroup(String noteBookId,
                                        String groupId,
                                        IResponseView<BaseObjectBean> iResponseView) {

        // The delete carries groupId in a JSON body. Its reply is parsed as BaseObjectBean, not
        // the BaseStringBean of the share call.
        new RequestParams()
                .setUrl(GlobalUrl.API_SHARE_NOTEBOOK_TO_GROUP + "/" + noteBookId)
                .setMethod(RequestMethod.DELETE_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("groupId", groupId)
                .setOnResponseClass(BaseObjectBean.class)
                .setOnResponse(iResponseView)
                .request();

    }


}
