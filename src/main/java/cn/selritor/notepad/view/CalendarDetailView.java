package cn.selritor.notepad.view;

import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.CalendarDetailBean;

/**
 * Loading, deleting and rejecting an entry each report a success and failure pair. Failures pass
 * only a message string.
 */
public interface CalendarDetailView extends IBaseView {

    /**
     * 获取日程详情 成功
     */
    void getDataSuccess(CalendarDetailBean baseBean);

    /**
     * 获取日程详情 失败
     */
    void getDataFailure(String error);

    /**
     * 删除日程 成功
     */
    void deleteSuccess(BaseStringBean baseBean);

    /**
     * 删除日程 失败
     */
    void deleteFailure(String error);

    /**
     * 拒绝 成功
     */
    void rejectSuccess(BaseStringBean baseBean);

    /**
     * 拒绝 失败
     */
    void rejectFailure(String error);

}
