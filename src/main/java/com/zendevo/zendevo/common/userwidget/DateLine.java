/*
 * Builds a row of tappable day labels for the thirty days ending today and keeps their look in
 * step with two pieces of state: the chosen day and the set of yyyyMMdd keys that have recordings.
 * Each setter that changes either one calls refresh, which restyles every label by position and
 * scrolls the chosen one toward the middle. Taps go through onDayTapped, which compares against
 * the old choice before updating it, so the listener can tell a repeat tap from a new one.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendevo.zendevo.entity.CustomDateCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A strip of the last DAYS days, oldest on the left and today on the right. Days with recordings
 * (the yyyyMMdd strings of the date list) are shown in bold; the chosen day stands out. A tap on a
 * day reports it; a tap on the day already chosen reports it as a double click.
 */
public class DateLine extends HorizontalScrollView {

    /**
     * isDoubleClick is true when the tapped day was already the chosen one, and always true when
     * the call comes from selectDay with notify.
     */
    public interface OnDateChangeListener {
        void onDateChange(CustomDateCalendar date, boolean isDoubleClick);
    }

    private static final int DAYS = 30;
    private static final int CHOSEN_COLOR = Color.rgb(0, 120, 215);

    /**
     * Holds one TextView per entry of dates, in the same order; refresh pairs them by index, so
     * nothing else may be added to this layout.
     */
    private final LinearLayout days;
    private final List<CustomDateCalendar> dates = new ArrayList<>();
    private List<String> recordDays = new ArrayList<>();
    private CustomDateCalendar chosenDay = new CustomDateCalendar();
    private OnDateChangeListener listener;

    public DateLine(Context context) {
        this(context, null);
    }

    public DateLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        days = new LinearLayout(context);
        days.setOrientation(LinearLayout.HORIZONTAL);
        addView(days);
        Calendar c = Calendar.getInstance();
        // Steps back DAYS - 1 days so that after DAYS one-day steps the last label built is today.
        c.add(Calendar.DAY_OF_MONTH, -(DAYS - 1));
        for (int i = 0; i < DAYS; i++) {
            // Calendar months are zero-based, so one is added to get the 1 to 12 month that the
            // labels and record keys use.
            final CustomDateCalendar date = new CustomDateCalendar(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
            dates.add(date);
            TextView day = new TextView(context);
            day.setGravity(Gravity.CENTER);
            // Twelve density-independent pixels; on a density of 2 this is 24 px to each side and
            // 12 px above and below.
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            day.setPadding(pad, pad / 2, pad, pad / 2);
            day.setText(String.format(Locale.US, "%02d/%02d", date.month, date.day));
            // Each lambda captures its own final date, so a tap reports the day of that label and
            // not the last one built.
            day.setOnClickListener(v -> onDayTapped(date));
            days.addView(day);
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        refresh();
    }

    public void setOnDateChangeListener(OnDateChangeListener listener) {
        this.listener = listener;
    }

    /** The days (yyyyMMdd) that hold recordings. */
    public void setDataList(List<String> recordDays) {
        // Stores a copy so later changes to the caller's list do not silently change the styling,
        // and treats null as no recordings.
        this.recordDays = recordDays == null ? new ArrayList<>() : new ArrayList<>(recordDays);
        refresh();
    }

    public void setChosenDay(CustomDateCalendar date) {
        // Null is ignored, leaving the current choice and styling as they are.
        if (date != null) {
            chosenDay = date;
            refresh();
        }
    }

    /** Chooses the day; with notify the listener hears of it as a double click (the order stays). */
    public void selectDay(CustomDateCalendar date, boolean notify) {
        setChosenDay(date);
        if (notify && listener != null && date != null) {
            listener.onDateChange(date, true);
        }
    }

    private void onDayTapped(CustomDateCalendar date) {
        // Compared before setChosenDay, since afterwards the tapped day would always equal the
        // choice.
        boolean again = same(date, chosenDay);
        setChosenDay(date);
        if (listener != null) {
            listener.onDateChange(date, again);
        }
    }

    private static boolean same(CustomDateCalendar a, CustomDateCalendar b) {
        return a != null && b != null && a.year == b.year && a.month == b.month && a.day == b.day;
    }

    private void refresh() {
        for (int i = 0; i < dates.size(); i++) {
            CustomDateCalendar date = dates.get(i);
            TextView day = (TextView) days.getChildAt(i);
            boolean chosen = same(date, chosenDay);
            // Zero-pads the year to four digits and month and day to two, so the key matches the
            // yyyyMMdd strings given to setDataList; Locale.US keeps the digits ASCII.
            String key = String.format(Locale.US, "%04d%02d%02d", date.year, date.month, date.day);
            day.setTypeface(null, recordDays.contains(key) ? Typeface.BOLD : Typeface.NORMAL);
            day.setTextColor(chosen ? Color.WHITE : Color.DKGRAY);
            day.setBackgroundColor(chosen ? CHOSEN_COLOR : Color.TRANSPARENT);
            if (chosen) {
                final View target = day;
                // Posted so it runs once layout has given the label its position and the strip its
                // width; it puts the label's left edge at the strip's middle, clamped at 0. A
                // chosen day outside the strip is not highlighted and causes no scroll.
                post(() -> smoothScrollTo(Math.max(0, target.getLeft() - getWidth() / 2), 0));
            }
        }
    }
}
