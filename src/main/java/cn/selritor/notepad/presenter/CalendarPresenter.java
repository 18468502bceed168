/*
 * Loads the schedule data of one month for the calendar screen and passes the CalendarServerBean
 * or the error message to CalendarView.
 */
package cn.selritor.notepad.presenter;

import cn.selritor.notepad.bean.CalendarServerBean;
import cn.selritor.notepad.model.CalendarModel;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.view.CalendarView;

public class CalendarPresenter extends BasePresenter<CalendarView, CalendarModel> {
    public CalendarPresenter(CalendarView mView) {
        super(mView);
    }

    @Override
    public CalendarModel getModel() {
        return new CalendarModel();
    }

    /**
     * refresh: every caller passes true; the request is sent in any case.
     */
    public void getCalendarData(String year, String month, boolean refresh) {
        // year and month are strings handed to the model unchanged; refresh is not passed on.
        mModel.getCalendarData(year, month, new IResponseView<CalendarServerBean>() {
            @Override
            public void onSuccess(CalendarServerBean bean) {
                if (mView != null) {
                    mView.getDataSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                // Only errorMsg reaches the view; the failure code is dropped.
                if (mView != null) {
                    mView.getDataFailure(errorMsg);
                }
            }
        });
    }
}
