/*
 * Callbacks for loading calendar entries: a CalendarServerBean on success, or an error string.
 */
package cn.selritor.notepad.view;

import cn.selritor.notepad.bean.CalendarServerBean;

public interface CalendarView extends IBaseView {
    /**
     * 获取日程 成功
     */
    void getDataSuccess(CalendarServerBean serverBean);

    /**
     * 获取日程 失败
     */
    void getDataFailure(String error);
}
