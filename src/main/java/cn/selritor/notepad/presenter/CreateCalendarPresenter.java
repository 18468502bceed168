/*
 * Publishes a calendar entry from a JSON string the caller supplies and reports the outcome to
 * CreateCalendarView. json and context go to CreateCalendarModel unchanged.
 */
package cn.selritor.notepad.presenter;

import android.content.Context;

import cn.selritor.notepad.bean.BaseBean;
import cn.selritor.notepad.model.CreateCalendarModel;
import cn.selritor.notepad.net.IRequestCallback;
import cn.selritor.notepad.util.GsonUtil;
import cn.selritor.notepad.view.CreateCalendarView;

public class CreateCalendarPresenter extends BasePresenter<CreateCalendarView, CreateCalendarModel> {
    public CreateCalendarPresenter(CreateCalendarView mView) {
        super(mView);
    }

    @Override
    public CreateCalendarModel getModel() {
        return new CreateCalendarModel();
    }

    /**
     * The model returns the raw reply; only code 200 counts as success.
     */
    public void publishCalendar(String json, Context context) {
        mModel.publishCalendar(json, new IRequestCallback() {
            @Override
            public void onSuccess(String success) {
                if (mView == null) return;
                // A reply that fails to parse leaves bean null and goes to the failure call with a
                // null message. One that parses to code 404 goes there with its own message.
                BaseBean bean = GsonUtil.fromJson(success, BaseBean.class);
                if (bean != null && bean.getCode() == 200) {
                    mView.publishCalendarSuccess(bean);
                } else {
                    mView.publishCalendarFailure(bean == null ? null : bean.getMessage());
                }
            }

            // onError and onFailure reach the same failure method: the first with the supplied
            // message, the second with the throwable's message.
            @Override
            public void onError(String error, String msg) {
                if (mView != null) {
                    mView.publishCalendarFailure(msg);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if (mView != null) {
                    mView.publishCalendarFailure(throwable.getMessage());
                }
            }
        }, context);
    }
}
