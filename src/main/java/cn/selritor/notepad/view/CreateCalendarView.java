/*
 * Callbacks for publishing a calendar entry, with a BaseBean on success or an error string.
 */
package cn.selritor.notepad.view;

import cn.selritor.notepad.bean.BaseBean;

public interface CreateCalendarView extends IBaseView {

    /**
     * 发布日程 成功
     */
    void publishCalendarSuccess(BaseBean baseBean);

    /**
     * 发布日程 失败
     */
    void publishCalendarFailure(String error);

}
