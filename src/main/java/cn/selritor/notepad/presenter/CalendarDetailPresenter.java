/*
 * Drives a schedule detail screen: it loads one schedule, deletes it or refuses it, each time by
 * its integer scheduleId. Every method sends one model request and relays the result to a paired
 * success or failure method on CalendarDetailView. It passes on the error message but not the
 * code.
 */
package cn.selritor.notepad.presenter;

import cn.selritor.notepad.bean.BaseStringBean;
import cn.selritor.notepad.bean.CalendarDetailBean;
import cn.selritor.notepad.model.CalendarDetailModel;
import cn.selritor.notepad.net.IResponseView;
import cn.selritor.notepad.view.CalendarDetailView;

public class CalendarDetailPresenter extends BasePresenter<CalendarDetailView, CalendarDetailModel> {
    public CalendarDetailPresenter(CalendarDetailView mView) {
        super(mView);
    }

    /**
     * Invoked from the BasePresenter constructor; it returns a fresh model and must not use this
     * class's fields.
     */
    @Override
    public CalendarDetailModel getModel() {
        return new CalendarDetailModel();
    }

    public void getCalendarDetailData(int scheduleId) {
        mModel.getCalendarDetailData(scheduleId, new IResponseView<CalendarDetailBean>() {
            @Override
            public void onSuccess(CalendarDetailBean bean) {
                if (mView != null) {
                    mView.getDataSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.getDataFailure(errorMsg);
                }
            }
        });
    }

    public void deleteCalendar(int scheduleId) {
        mModel.deleteCalendar(scheduleId, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                // Skipped after destroy, so a reply that arrives after the screen is gone does
                // nothing.
                if (mView != null) {
                    mView.deleteSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.deleteFailure(errorMsg);
                }
            }
        });
    }

    /**
     * Refusing reports through rejectSuccess and rejectFailure, not through the delete callbacks,
     * although both replies are BaseStringBean.
     */
    public void toRefuseSchedule(int scheduleId) {
        mModel.toRefuseSchedule(scheduleId, new IResponseView<BaseStringBean>() {
            @Override
            public void onSuccess(BaseStringBean bean) {
                if (mView != null) {
                    mView.rejectSuccess(bean);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mView != null) {
                    mView.rejectFailure(errorMsg);
                }
            }
        });
    }
}
