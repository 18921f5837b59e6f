package com.zendevo.zendevo.common.userwidget.week;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.DayBean;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * A weekly calendar view with horizontal damping.
 * - 5 weeks only
 * - Swipe left/right switch weeks
 * - Future days are disabled
 * - First day of month shows "month/day"
 * - Today has its own background
 */
public class WeekCalendarView extends FrameLayout {

    private ViewPager2 pager;
    private List<List<DayBean>> pages = new ArrayList<>();

    private long todayMillis;          // Today's timestamp (truncated to day)
    private int minPage;               // First page = 4 weeks ago
    private int maxPage;               // pages.size(); setCurrentItem clamps it to the current week

    private long selectedMillis = -1L; // Currently selected day
    private DateSelectedListener dateSelectedListener;

    // Set of day timestamps that have records
    private Set recordDays = new HashSet();

    public WeekCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setupPager();
    }

    /**
     * Build 5 pages (5 weeks), with the last page being the current week.
     */
    private void buildPages() {
        // Cleared and refilled in place because WeekPagerAdapter holds this same list object; a
        // new list would leave the pager showing the old weeks.
        pages.clear();

        long todayTruncated = CalendarUtils.truncateToDay(System.currentTimeMillis());

        // Determine the first day (Sunday) of the current week
        Calendar calUtil = Calendar.getInstance();
        calUtil.setTimeInMillis(todayTruncated);
        int dayOfWeek = calUtil.get(Calendar.DAY_OF_WEEK);
        // Wednesday is 4, so (4 + 6) % 7 = 3 and going three days back lands on Sunday.
        int delta = (dayOfWeek + 6) % 7; // Sunday=1 => offset 0, Saturday=7 => offset 6
        calUtil.add(Calendar.DAY_OF_MONTH, -delta);
        long mondayMillis = CalendarUtils.truncateToDay(calUtil.getTimeInMillis());

        // Build 5 weeks: from (current week - 4) to current week
        for (int i = -4; i <= 0; i++) {
            long weekStart = CalendarUtils.addDays(mondayMillis, i * 7);
            List<DayBean> week = new ArrayList<>();
            for (int d = 0; d < 7; d++) {
                long dayMillis = CalendarUtils.addDays(weekStart, d);
                DayBean dayBean = new DayBean();
                dayBean.dayMillis = dayMillis;
                // Flags are recomputed from recordDays and selectedMillis on every rebuild, so
                // those fields, not the beans, hold the lasting state.
                dayBean.isFuture = dayMillis > todayTruncated;
                dayBean.hasRecord = recordDays.contains(dayMillis);
                dayBean.selected = (dayMillis == selectedMillis);
                dayBean.isToDay = dayMillis == todayTruncated;
                week.add(dayBean);
            }
            pages.add(week);
        }

        minPage = 0;
        maxPage = pages.size();
    }

    /**
     * Setup ViewPager2 and swipe behavior.
     */
    private void setupPager() {
        todayMillis = CalendarUtils.truncateToDay(System.currentTimeMillis());
        buildPages();

        pager.setAdapter(new WeekPagerAdapter(pages, bean -> onDayBeanClicked(bean)));
        pager.setCurrentItem(maxPage, false); // Initially show current week

        // Add damping to the first page
        pager.setPageTransformer(new DampingPageTransformer(minPage));

        // Keep the selected page within [minPage, maxPage]
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (position < minPage) {
                    pager.setCurrentItem(minPage, false);
                } else if (position > maxPage) {
                    pager.setCurrentItem(maxPage, false);
                }
            }
        });
    }

    /**
     * Handle day click: only enable if hasRecord == true.
     */
    private void onDayBeanClicked(DayBean dayBean) {
        // Days without records do nothing, today included.
        if (dayBean.hasRecord) {
            selectDate(dayBean.dayMillis);
            selectedMillis = dayBean.dayMillis;
            if (dateSelectedListener != null) {
                dateSelectedListener.onDateSelected(CalendarUtils.getCalendarForMillis(dayBean.dayMillis));
            }
        }
    }

    /**
     * Clear the selection and show the current week.
     */
    public void resetSelection() {
        // Cleared before buildPages, which copies it into each DayBean's selected flag.
        selectedMillis = -1;
        buildPages();
        pager.setCurrentItem(maxPage, false);
        pager.getAdapter().notifyDataSetChanged();
    }

    /**
     * Select a date by timestamp.
     */
    public void selectDate(long dateMillis) {
        boolean found = false;
        for (int i = 0; i < pages.size(); i++) {
            List<DayBean> week = pages.get(i);
            for (DayBean day : week) {
                if (day.dayMillis == dateMillis) {
                    found = true;
                    day.selected = true;
                    selectedMillis = dateMillis;
                    // Dates are unique across pages, so at most one match moves the pager; every
                    // other day is unselected on the way.
                    pager.setCurrentItem(i, false);
                } else {
                    day.selected = false;
                }
            }
        }
        // A date outside the five weeks clears any selection rather than keeping the previous one.
        if (!found) resetSelection();
        else pager.getAdapter().notifyDataSetChanged();
    }

    public void setOnDateSelectedListener(DateSelectedListener listener) {
        this.dateSelectedListener = listener;
    }

    public interface DateSelectedListener {
        void onDateSelected(CustomDateCalendar customDateCalendar);
    }

    /**
     * Receive list of date strings (yyyyMMdd) as records.
     * Days with records become clickable.
     */
    public void setRecordDays(List<String> recordDateStrings) {
        recordDays.clear();
        // recordDays was cleared above, so the rebuilt pages mark no day as having records.
        if (recordDateStrings == null || recordDateStrings.isEmpty()) {
            // No records, no need to iterate
            buildPages();
            pager.getAdapter().notifyDataSetChanged();
            return;
        }

        // SimpleDateFormat is lenient by default, so out-of-range fields roll over to another day
        // instead of throwing.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        for (String dateStr : recordDateStrings) {
            try {
                // Strings that fail to parse are skipped without affecting the rest; parse also
                // ignores any text after a valid eight-digit prefix.
                Date date = sdf.parse(dateStr);
                if (date == null) {
                    continue;
                }
                long truncated = CalendarUtils.truncateToDay(date.getTime());
                recordDays.add(truncated);
            } catch (ParseException ignore) {
            }
        }
        buildPages();
        pager.getAdapter().notifyDataSetChanged();
    }
}
