/*
 * Backs the screen that shows a note a member shared in a group: it loads the note's details,
 * uploads a voice comment for one page and deletes such a comment by id. The load and the delete
 * post JSON. The voice upload uses POST_FILE and carries the ids as extra fields. Replies come
 * back as GroupBookPicBean, VoiceBean or BaseBooleanBean through the caller's IResponseView.
 */
package cn.selritor.notepad.model;

import cn.selritor.notepad.bean.BaseBooleanBean;
import cn.selritor.notepad.bean.GroupBookPicBean;
import cn.selritor.notepad.bean.VoiceBean;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;

import java.io.File;
import java.util.List;

public class GroupBookDetailModel extends BaseModel {

    //获取成员分享的笔记详情
    public void getGroupBookDetails(String friendId, String groupId, String bookId, IResponseView iResponse) {
        new RequestParams().setUrl(GlobalUrl.API_GET_GROUP_BOOK_DETAILS).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("friendId", friendId)
                .addParams("groupId", groupId)
                .addParams("bookId", bookId)
                .setOnResponseClass(GroupBookPicBean.class).setOnResponse(iResponse)
                .request();
    }

    //语音评价：上传一页的录音（只发送第一个文件）
    public void correctingTask(String bookId, String pageId, String friendId, List<File> files, IResponseView iResponse) {
        // files must hold at least one entry: only files.get(0) is attached under "file", later
        // entries are ignored, and an empty list throws IndexOutOfBoundsException before any
        // request is built.
        new RequestParams().setUrl(GlobalUrl.API_CORRECTION_TASK_SHARE).setMethod(RequestMethod.POST_FILE)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("bookId", bookId)
                .addParams("pageId", pageId)
                .addParams("friendId", friendId)
                .addParamFiles("file", files.get(0))
                .setOnResponseClass(VoiceBean.class).setOnResponse(iResponse)
                .request();
    }

    //删除语音评价
    public void deleteCorrectingVoice(String voiceId, IResponseView iResponse) {
        new RequestParams().setUrl(GlobalUrl.API_DELETE_CORRECTION_VOICE).setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("voiceId", voiceId)
                .setOnResponseClass(BaseBooleanBean.class).setOnResponse(iResponse)
                .request();
    }
}
