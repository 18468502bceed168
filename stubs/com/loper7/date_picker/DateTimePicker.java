// Stand-in for loper7 DateTimePicker (not served by any registry): only the members this app calls.
package com.loper7.date_picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Year / month / day / hour / minute wheels. setLayout takes a layout whose NumberPickers carry the
 * tags np_datetime_year, _month, _day, _hour, _minute (fields without a wheel keep their value);
 * a layout without such wheels falls back to all five built here. Every change reports the time in ms.
 */
public class DateTimePicker extends LinearLayout {
    private static final String[] TAGS = {"np_datetime_year", "np_datetime_month", "np_datetime_day", "np_datetime_hour", "np_datetime_minute"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};

    private final Calendar calendar = Calendar.getInstance();
    private final NumberPicker[] pickers = new NumberPicker[5];
    private Function1<Long, Unit> listener;

    public DateTimePicker(Context context) {
        this(context, null);
    }

    public DateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        setLayout(0);
    }

    public void setLayout(int layoutId) {
        removeAllViews();
        boolean found = false;
        if (layoutId != 0) {
            View root = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
            addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            for (int i = 0; i < TAGS.length; i++) {
                // This stub finds wheels by tag with findViewWithTag, whereas the library finds
                // them by view id and uses its own NumberPicker class, so a library layout needs
                // these tags and android.widget.NumberPicker views to match here.
                View v = root.findViewWithTag(TAGS[i]);
                pickers[i] = v instanceof NumberPicker ? (NumberPicker) v : null;
                found |= pickers[i] != null;
            }
        }
        if (!found) {
            removeAllViews();
            for (int i = 0; i < TAGS.length; i++) {
                pickers[i] = new NumberPicker(getContext());
                addView(pickers[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
        }
        for (int i = 0; i < pickers.length; i++) {
            if (pickers[i] == null) continue;
            int index = i;
            pickers[i].setFormatter(value -> index == 0 ? String.valueOf(value) : String.format("%02d", value));
            pickers[i].setOnValueChangedListener((picker, oldVal, newVal) -> onWheel(index, newVal));
        }
        refresh();
    }

    public void setDefaultMillisecond(long millisecond) {
        calendar.setTimeInMillis(millisecond > 0 ? millisecond : System.currentTimeMillis());
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        refresh();
    }

    public void setOnDateTimeChangedListener(Function1<Long, Unit> listener) {
        this.listener = listener;
    }

    private void onWheel(int index, int value) {
        if (index == 2) {
            calendar.set(Calendar.DAY_OF_MONTH, value);
        } else {
            // 换年或换月时把日限制在该月天数内
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(FIELDS[index], index == 1 ? value - 1 : value);
            calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        refresh();
        if (listener != null) listener.invoke(calendar.getTimeInMillis());
    }

    private void refresh() {
        int year = calendar.get(Calendar.YEAR);
        int[][] ranges = {{Math.min(1970, year), Math.max(2100, year)}, {1, 12}, {1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)}, {0, 23}, {0, 59}};
        for (int i = 0; i < pickers.length; i++) {
            if (pickers[i] == null) continue;
            pickers[i].setMinValue(ranges[i][0]);
            pickers[i].setMaxValue(ranges[i][1]);
            pickers[i].setValue(i == 1 ? calendar.get(Calendar.MONTH) + 1 : calendar.get(FIELDS[i]));
        }
    }
}
