// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview, not served): date and time wheels.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * One wheel for each of year, month, day, hour, minute and second that the type shows. The day
 * wheel follows the month's length; the picked time is kept within the range.
 */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final Calendar start;
    private final Calendar end;
    private final WheelView[] wheelOf = new WheelView[6];
    private final Calendar date;

    public TimePickerView(Context context, Settings settings, OnTimeSelectListener listener, boolean[] type,
                          Calendar start, Calendar end) {
        super(context, settings);
        this.listener = listener;
        this.start = start;
        this.end = end;
        this.date = Calendar.getInstance();
        clamp(this.date);
        for (int i = 0; i < 6; i++) {
            if (type == null || (i < type.length && type[i])) {
                wheelOf[i] = addWheel(false);
                wheelOf[i].setOnValueChangedListener((picker, oldVal, newVal) -> {
                    read();
                    fill();
                });
            }
        }
        fill();
    }

    /** Sets each shown wheel's rows and current item from date. */
    private void fill() {
        for (int i = 0; i < 6; i++) {
            WheelView wheel = wheelOf[i];
            if (wheel == null) {
                continue;
            }
            int min = min(i);
            int max = i == 0 ? (end != null ? end.get(Calendar.YEAR) : 2100)
                    : date.getActualMaximum(FIELDS[i]);
            List<String> rows = new ArrayList<>();
            for (int v = min; v <= max; v++) {
                rows.add(i == 1 ? String.valueOf(v + 1) : i >= 3 ? String.format("%02d", v) : String.valueOf(v));
            }
            wheel.setItems(rows);
            wheel.setCurrentItem(date.get(FIELDS[i]) - min);
        }
    }

    /** Takes each shown wheel's value into date; a day past the month's end becomes its last day. */
    private void read() {
        int[] v = new int[6];
        for (int i = 0; i < 6; i++) {
            v[i] = wheelOf[i] != null ? min(i) + wheelOf[i].getCurrentItem() : date.get(FIELDS[i]);
        }
        date.set(Calendar.DAY_OF_MONTH, 1);
        date.set(Calendar.YEAR, v[0]);
        date.set(Calendar.MONTH, v[1]);
        date.set(Calendar.DAY_OF_MONTH, Math.min(v[2], date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        date.set(Calendar.HOUR_OF_DAY, v[3]);
        date.set(Calendar.MINUTE, v[4]);
        date.set(Calendar.SECOND, v[5]);
        clamp(date);
    }

    private int min(int i) {
        return i == 0 ? (start != null ? start.get(Calendar.YEAR) : 1900) : i == 2 ? 1 : 0;
    }

    private void clamp(Calendar c) {
        if (start != null && c.before(start)) {
            c.setTimeInMillis(start.getTimeInMillis());
        } else if (end != null && c.after(end)) {
            c.setTimeInMillis(end.getTimeInMillis());
        }
    }

    @Override
    protected void onSubmit(View v) {
        read();
        if (listener != null) {
            listener.onTimeSelect(date.getTime(), v);
        }
    }
}
