/*
 * Fetches, deletes and refuses one schedule entry. Each method takes an int id and sends it under
 * the field name scheduleId. The detail call declares CalendarDetailBean as its reply, while
 * delete and refuse declare BaseStringBean, so callers must pass an IResponseView that matches.
 */
package cn.selritor.notepad.model;

import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.CalendarDetailBean;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.net.RequestBaseUrl;
import cn.selritor.notepad.net.RequestMethod;
import cn.selritor.notepad.net.RequestParams;

/**
 * <pre>
 *     desc   : 日程页面部分的网络请求处理类
 * </pre>
 */

public class CalendarDetailModel extends BaseModel {

    /**
     * 根据日程id， 获取日程详情
     *
     * @param scheduleId
     * @param iResponse
     */
    public void getCalendarDetailData(int scheduleId, IResponseView iResponse) {
        // The int id goes to addParams unchanged with no range check, so zero or negative ids
        // reach the server.
        new RequestParams()
                .setUrl(GlobalUrl.API_GET_CALENDAR_DETAIL_BY_ID)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("scheduleId", scheduleId)
                .setOnResponseClass(CalendarDetailBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * 删除日程
     *
     * @param scheduleId
     * @param iResponse
     */
    public void deleteCalendar(int scheduleId, IResponseView iResponse) {
        // Uses the same field and base URL as getCalendarDetailData; only the endpoint and the
        // reply class differ.
        new RequestParams()
                .setUrl(GlobalUrl.API_DELETE_CALENDAR_BY_ID)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("scheduleId", scheduleId)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponse)
                .request();
    }

    /**
     * 拒绝日程
     *
     * @param id
     * @param iResponse
     */
    public void toRefuseSchedule(int id, IResponseView iResponse) {
        // The parameter is named id here, but it is sent under the key scheduleId, the same key
        // the other two calls use.
        new RequestParams()
                .setUrl(GlobalUrl.API_REFUSE_SCHEDULE)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("scheduleId", id)
                .setOnResponseClass(BaseStringBean.class)
                .setOnResponse(iResponse)
                .request();
    }

}
