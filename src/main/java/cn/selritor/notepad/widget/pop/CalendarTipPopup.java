/*
 * Shows one schedule entry in a centred popup and fills it in once, when the popup is created.
 * Both buttons dismiss the popup first and then tell the listener, if there is one, which button
 * was pressed. The listener is optional and is set by chaining after construction, before the
 * popup is created.
 */
package cn.selritor.notepad.widget.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.selritor.notepad.R;
import cn.selritor.notepad.bean.CalendarServerBean;

import com.lxj.xpopup.core.CenterPopupView;

/**
 * Reminder of one schedule: its title, time and place. "Look" reports the schedule id; either
 * button closes the popup.
 */
public class CalendarTipPopup extends CenterPopupView {
    private final CalendarServerBean.ScheduleListBean mBean;
    private ClickListener mListener;

    public CalendarTipPopup(Context context, CalendarServerBean.ScheduleListBean bean) {
        super(context);
        mBean = bean;
    }

    /**
     * The listener may be left unset; both buttons still close the popup and then skip the call.
     */
    public CalendarTipPopup setClickListener(ClickListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * An all-day schedule shows only the all-day label; otherwise the text is the start time, plus
     * " - " and the end time when an end time exists. For example, start "09:00" and end "10:00"
     * give "09:00 - 10:00", while an empty end gives just "09:00".
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.title)).setText(mBean.getTitle());
        ((TextView) findViewById(R.id.time)).setText(mBean.getIsAllDay() == 1 ? "全天"
                : mBean.getStartTime() + (TextUtils.isEmpty(mBean.getEndTime()) ? "" : " - " + mBean.getEndTime()));
        TextView position = findViewById(R.id.position);
        position.setText(mBean.getPosition());
        // An empty or null place hides the whole row, so no blank line is left in the layout.
        position.setVisibility(TextUtils.isEmpty(mBean.getPosition()) ? View.GONE : View.VISIBLE);
        findViewById(R.id.cancel).setOnClickListener(v -> {
            dismiss();
            if (mListener != null) mListener.onDismiss();
        });
        findViewById(R.id.sure).setOnClickListener(v -> {
            dismiss();
            if (mListener != null) mListener.onClickLook(mBean.getId());
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_calendar_tip;
    }

    public interface ClickListener {
        void onClickLook(int scheduleId);

        void onDismiss();
    }
}
