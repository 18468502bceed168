/*
 * Extends BaseBean with a list of CalendarServerBean.ScheduleListBean entries; a missing list
 * reads as a new empty one.
 */
package cn.selritor.notepad.bean;

import java.util.ArrayList;
import java.util.List;

public class ExpireCalendarBean extends BaseBean{
    private List<CalendarServerBean.ScheduleListBean> data;

    public List<CalendarServerBean.ScheduleListBean> getData() {
        return data==null?new ArrayList<>():data;
    }
}
