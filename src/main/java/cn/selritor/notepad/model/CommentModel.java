/*
 * Loads the tasks a teacher has received for a date, filtered by a numeric status, through a
 * single JSON POST.
 */
package cn.selritor.notepad.model;

import cn.selritor.notepad.bean.CommentBean;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;

/**
 * <pre>
 *     desc   : 作业批改页面的网络处理类
 * </pre>
 */

public class CommentModel extends BaseModel {

    /**
     * 老师收到的任务信息
     *
     * @param date
     * @param type
     * @param iResponse
     */
    public void getStudentTask(String date, int type, IResponseView iResponse) {
        // The int parameter named type is sent under the key "status", so the server never sees a
        // field called type. date is passed in whatever string format the caller uses.
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_STUDENT_TASK_NEW)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("date", date)
                .addParams("status", type)
                .setOnResponseClass(CommentBean.class)
                .setOnResponse(iResponse)
                .request();
    }

}
