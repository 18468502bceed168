/*
 * Loads the teacher list for a page and submits a new task. getTeacherList goes through the
 * RequestParams builder. submitTask builds its JSON itself and posts it with NetUtils, so its
 * reply comes back through an IRequestCallback and it needs an Android Context.
 */
package cn.selritor.notepad.model;

import android.content.Context;

import cn.selritor.notepad.bean.CommitPublishParameterBean;
import cn.selritor.notepad.bean.PublishTeacherBean;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IRequestCallback;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.NetUtils;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;
import cn.selritor.notepad.util.GsonUtil;

import java.util.List;

/**
 * <pre>
 *     desc   : 提交发布页面的网络处理类
 * </pre>
 */

public class CommitPublishModel extends BaseModel {

    /**
     * 获取老师列表
     *
     * @param pageId
     * @param mBookId
     * @param iResponse
     */
    public void getTeacherList(String pageId, String mBookId, IResponseView iResponse) {
        // The mBookId argument is sent under the key "bookId", paired with pageId, and the reply
        // is declared as PublishTeacherBean.
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_TEACHER_LIST)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("pageId", pageId)
                .addParams("bookId", mBookId)
                .setOnResponseClass(PublishTeacherBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * 发布，创建作业
     *
     * @param pageIds
     * @param bookID
     * @param groups
     * @param callback
     * @param mContext
     */
    public void submitTask(List<String> pageIds,
                           String bookID,
                           List<CommitPublishParameterBean.GroupBean> groups,
                           IRequestCallback callback,
                           Context mContext) {
        // submitTask does not use RequestParams, so it fills a CommitPublishParameterBean by hand
        // to form the body.
        CommitPublishParameterBean commitPublishParameterBean = new CommitPublishParameterBean();
        commitPublishParameterBean.setPageIds(pageIds);
        commitPublishParameterBean.setPageIds(pageIds);
        commitPublishParameterBean.setBookId(bookID);
        commitPublishParameterBean.setGroups(groups);
        // Title and content are always sent as empty strings; callers have no argument to set
        // them.
        commitPublishParameterBean.setTitle("");
        commitPublishParameterBean.setContent("");
        // GsonUtil turns the bean into the request body, so the JSON keys follow the bean's
        // fields.
        String json = GsonUtil.toJson(commitPublishParameterBean);
        // The full URL is formed by joining GlobalUrl.BASE_URL and the path, rather than naming a
        // RequestBaseUrl type as the builder calls do.
        String url = GlobalUrl.BASE_URL + GlobalUrl.API_SUBMIT_TASK;
        // NetUtils is reached through getInstance(), and the JSON, callback and context are handed
        // to its post call as given.
        NetUtils.getInstance().post(url, json, callback, mContext);
    }

}
