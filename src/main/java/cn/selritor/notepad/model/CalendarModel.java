/*
 * Loads the calendar page's schedules for one year and month with a single JSON POST.
 */
package cn.selritor.notepad.model;

import cn.selritor.notepad.bean.CalendarServerBean;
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

public class CalendarModel extends BaseModel {

    /**
     * 日历页面的日程数据，服务端展示的数据根据年月份定
     *
     * @param year
     * @param month
     * @param iResponse
     */
    public void getCalendarData(String year, String month, IResponseView iResponse) {
        // year and month are strings passed as given, so the caller decides their format, such as
        // whether month is padded to two digits. Nothing here checks them.
        new RequestParams()
                .setUrl(GlobalUrl.API_CALENDAR)
                .setMethod(RequestMethod.POST_JSON)
                .setBaseUrlType(RequestBaseUrl.BASE_APP_API)
                .addParams("year", year)
                .addParams("month", month)
                .setOnResponseClass(CalendarServerBean.class)
                .setOnResponse(iResponse)
                .request();
    }

}
