/*
 * Static calendar helpers for the cloud video views. They do day arithmetic on epoch millis, move
 * calendar pages after a swipe, animate views, and convert dates between stored yyyyMMdd text,
 * CustomDateCalendar fields and display text. Display order follows the per-user date format mode
 * read from AppPrefs for the current account: 1 is day/month/year, 2 is month/day/year, and 0 or
 * -1 is year/month/day. formatDateString and toStoredDateFormat undo each other for modes -1, 0, 1
 * and 2. previousDay and nextDay change the CustomDateCalendar they are given and return that same
 * object.
 */
package com.zendevo.zendevo.module.cloudvideo.view;

import com.zendevo.zendevo.R;
import app.prefs.AppPrefs;

import app.util.CommonUtils;
import app.util.TimeUtils;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.DateUtilCalendar;
import com.zendevo.zendevo.module.cloudvideo.adaper.CalendarViewAdapter;
import com.zendevo.zendevo.module.message.CalendarCardView;

import java.util.Calendar;

public abstract class CalendarUtils {

    /**
     * record events on the intent will sildeToward which directions
     *
     */
    public enum SildeDirection {
        /**
         * NO_SILDE leaves pages as they are; SCROLL_TO has an effect only in slideMessageItems,
         * where it reloads every card.
         */
        RIGHT, LEFT, NO_SILDE, SCROLL_TO
    }

    /**
     * remove the time part of the given time
     */
    public static long truncateToDay(long dateInMillis) {
        // Uses the default time zone, so the result is local midnight of that day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateInMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * add some days on the base of the time you given and also remove the time
     * part, as you find the truncateToDay function
     */
    public static long addDays(long dateInMillis, int amount) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dateInMillis);
        // Calendar.add rolls over month and year ends, so adding 1 to the last day of a month
        // lands on the 1st of the next month.
        c.add(Calendar.DATE, amount);
        return truncateToDay(c.getTimeInMillis());
    }

    public static String formatDateString(String dateString){
        // Only an undashed 8-character string is treated as yyyyMMdd; anything else, including
        // text already formatted with slashes, is returned unchanged.
        if(!dateString.contains("-") && dateString.length() == 8) {
            AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
            int mode = appPrefs.getDateFormatMode(Account.getInstance().getUserName());
            String formatDate = dateString;
            // -1 means no mode has been saved, and it falls back to year-first.
            if(mode == -1)
                mode = 0;
            // With yyyyMMdd input, mode 1 gives dd/MM/yyyy, mode 2 gives MM/dd/yyyy and mode 0
            // gives yyyy/MM/dd; any other mode keeps the input, which formatDate started as.
            switch(mode) {
                case 1:
                    formatDate = dateString.substring(6) + "/" +
                            dateString.substring(4,6) + "/" +
                            dateString.substring(0,4) ;
                    break;
                case 2:
                    formatDate = dateString.substring(4,6) + "/" +
                            dateString.substring(6) + "/" +
                            dateString.substring(0,4) ;
                    break;
                case 0:
                    formatDate = dateString.substring(0,4) + "/" +
                            dateString.substring(4,6) + "/" +
                            dateString.substring(6) ;
                    break;
            }
            return formatDate;
        }
        else
            return dateString;
    }

    public static void showViewAnimated(final View view,final Context context) {
        // Posting runs the change on the view's UI thread. The animation is attached before
        // visibility changes so the reveal plays.
        view.post(new Runnable() {
            @Override
            public void run() {
                view.setAnimation(AnimationUtils.loadAnimation(context, R.anim.calendar_view_show));
                view.setVisibility(View.VISIBLE);
            }
        });
    }

    public static void hideViewAnimated(final View view,final Context context) {
        // Same as showViewAnimated but with the hide animation; GONE also frees the view's layout
        // space.
        view.post(new Runnable() {
            @Override
            public void run() {
                view.setAnimation(AnimationUtils.loadAnimation(context, R.anim.calendar_view_hide));
                view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * scroll the view to its bottom when position is past 15, else to its top
     */
    public static void scrollToEdge(final View absListView, final int position) {
        // Posted so the scroll runs later on the view's UI thread rather than inside the caller.
        absListView.post(new Runnable() {
            @Override
            public void run() {
                if (position > 15) {
                    absListView.scrollTo(0, absListView.getHeight());
                }else{
                    absListView.scrollTo(0, 0);
                }
            }
        });
    }

    /**
     * slide on the calendar which position is given, which direction is record
     * by slideDirection variable
     */
    public static void slideItems(int position, CalendarView[] calendarview,
                                  SildeDirection slideDirection,CalendarViewAdapter adapter) {
        // A null array is replaced by the adapter's views, which must really be CalendarView
        // instances or the cast fails.
        if(calendarview==null){
            calendarview=(CalendarView[])adapter.getAllItems();
        }
        if (slideDirection == SildeDirection.RIGHT) {
            // The modulo maps a growing pager position onto the recycled views, so position 7 with
            // 3 views uses index 1.
            calendarview[position % calendarview.length].showNextMonth();
        } else if (slideDirection == SildeDirection.LEFT) {
            calendarview[position % calendarview.length].showPreviousMonth();
        }
    }

    public static void slideMessageItems(int position, CalendarCardView[] calendarview,
                                         SildeDirection slideDirection,CalendarViewAdapter adapter) {
        if(calendarview==null){
            calendarview=(CalendarCardView[])adapter.getAllItems();
        }

        if (slideDirection == SildeDirection.RIGHT) {
            calendarview[position % calendarview.length].toNextMonth();
        } else if (slideDirection == SildeDirection.LEFT) {
            calendarview[position % calendarview.length].toPreviousMonth();
        } else if (slideDirection == SildeDirection.SCROLL_TO) {
            // SCROLL_TO reloads every card, not just the one at position.
            for(CalendarCardView ccv : calendarview)
                ccv.reload();
        }
        slideDirection = SildeDirection.RIGHT;
    }

    public static int getWeekdayName(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        // DAY_OF_WEEK runs from 1 to 7, so subtracting 1 gives a 0 to 6 index into the table
        // below.
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);
        // string resource ids indexed by day of week, Sunday first
        final int[] WEEKDAY_NAME_ID = { 2131954805, 2131953549,
                2131954864, 2131954930, 2131954855, 2131953008,
                2131954497 };
        return WEEKDAY_NAME_ID[dayOfWeek - 1];
    }



    public static String formatCalendarDate(CustomDateCalendar date) {
        if(date==null){
            return "";
        }
        // Month and day are zero-padded so each part has a fixed width, so month 3 becomes 03.
        String month = padTwoDigits(date.month);
        String day = padTwoDigits(date.day);
        AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
        int mode = appPrefs.getDateFormatMode(Account.getInstance().getUserName());
        if(mode == -1) {
            mode = 0;
        }
        switch(mode){
            case 1:
                return day + "/" + month + "/" + date.year;
            case 2:
                return month + "/" + day + "/" + date.year;
            case 0:
            // Unknown modes also fall back to year-first.
            default:
                return date.year + "/" + month + "/" + day;
        }
    }

    public static String formatMonthYear(CustomDateCalendar date) {
        if(date==null){
            return "";
        }
        String month=padTwoDigits(date.month);
        String day=padTwoDigits(date.day);
        AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
        int mode = appPrefs.getDateFormatMode(Account.getInstance().getUserName());
        if(mode == -1) {
            mode = 0;
        }
        switch(mode){
            case 1:
            case 2:
                // Both day-first and month-first modes show MM/yyyy, and the padded day is not
                // used.
                return month + "/" + date.year;
            case 0:
            default:
                return date.year + "/" + month;
        }
    }

    public static String padTwoDigits(int val) {
        // 7 gives 07 and 12 stays 12.
        return val < 10 ? ("0" + val) : (val + "");
    }

    public static boolean isToday(CustomDateCalendar date) {
        return date.year == DateUtilCalendar.getYear()
                && date.month == DateUtilCalendar.getMonth()
                && date.day == DateUtilCalendar.getCurrentMonthDay();
    }

    public static boolean isNotAfterToday(CustomDateCalendar date) {
        // Compares year, then month, then day, so today itself counts as not after today.
        return ((date.year < DateUtilCalendar.getYear()) || (date.year == DateUtilCalendar.getYear()
                && date.month < DateUtilCalendar.getMonth())) || (date.year == DateUtilCalendar.getYear()
                && date.month == DateUtilCalendar.getMonth() && date.day <= DateUtilCalendar.getCurrentMonthDay());
    }

    public static CustomDateCalendar getToday() {
        String currentStr = TimeUtils.getCurrentDate();
        CustomDateCalendar now = new CustomDateCalendar();
        // Accepts year-first or month-first dashed text. If neither pattern matches, the fields
        // stay as the new CustomDateCalendar set them.
        if(currentStr.matches("[0-9]{4}-[0-9]{2}-[0-9]{2}")) {
            now.year = Integer.parseInt(currentStr.substring(0,4));
            now.month = Integer.parseInt(currentStr.substring(5,7));
            now.day = Integer.parseInt(currentStr.substring(8));
        }
        else if(currentStr.matches("[0-9]{2}-[0-9]{2}-[0-9]{4}")) {
            now.year = Integer.parseInt(currentStr.substring(6));
            now.month = Integer.parseInt(currentStr.substring(0,2));
            now.day = Integer.parseInt(currentStr.substring(3,5));
        }
        return now;
    }

    public static CustomDateCalendar getCalendarForMillis(long time) {
        // The text is formatted year-first, so the first branch is the one expected to match; the
        // second branch mirrors getToday.
        String currentStr = TimeUtils.formatDate("yyyy-MM-dd", time);
        CustomDateCalendar now = new CustomDateCalendar();
        if(currentStr.matches("[0-9]{4}-[0-9]{2}-[0-9]{2}")) {
            now.year = Integer.parseInt(currentStr.substring(0,4));
            now.month = Integer.parseInt(currentStr.substring(5,7));
            now.day = Integer.parseInt(currentStr.substring(8));
        }
        else if(currentStr.matches("[0-9]{2}-[0-9]{2}-[0-9]{4}")) {
            now.year = Integer.parseInt(currentStr.substring(6));
            now.month = Integer.parseInt(currentStr.substring(0,2));
            now.day = Integer.parseInt(currentStr.substring(3,5));
        }
        return now;
    }

    public static CustomDateCalendar previousDay(CustomDateCalendar date) {
        // Looked up before any field changes, and used only when day is 1 as the new day in the
        // previous month.
        int maxDate = DateUtilCalendar.getMonthDays(date.year, date.month-1);
        // On the 1st, step back to the previous month's last day, crossing from January into
        // December of the previous year.
        if(date.day == 1) {
            if(date.month == 1) {
                --date.year;
                date.month = 12;
            }
            else
                --date.month;
            date.day = maxDate;
        }
        else
            --date.day;
        return date;
    }

    public static CustomDateCalendar nextDay(CustomDateCalendar date) {
        int maxDate = DateUtilCalendar.getMonthDays(date.year, date.month);
        // A day equal to the month's day count moves to the 1st of the next month, and from
        // December it moves to January 1 of the next year.
        if(date.day == maxDate) {
            if(date.month == 12) {
                ++date.year;
                date.month = 1;
                date.day = 1;
            }
            else {
                ++date.month;
                date.day = 1;
            }
        }
        else
            ++date.day;
        return date;
    }

    public static String toStoredDateFormat(String date) {
        // Removing the slashes leaves 8 digits in the current mode's order, which the substrings
        // reorder to yyyyMMdd. For mode 1, ddMMyyyy yields yyyy from index 4, MM from indexes 2 to
        // 4 and dd from indexes 0 to 2.
        date = date.replace("/","");
        AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
        int mode = appPrefs.getDateFormatMode(Account.getInstance().getUserName());
        // Modes 0 and -1 are already year-first, so they pass through unchanged.
        switch(mode) {
            case 1:
                date = date.substring(4) + date.substring(2,4) + date.substring(0,2);
                break;
            case 2:
                date = date.substring(4) + date.substring(0,2) + date.substring(2,4);
                break;
        }
        return date;
    }

    public static CustomDateCalendar parseViewDate(TextView view) {
        // Delegates to CommonUtils to read the date shown in the view.
        return CommonUtils.parseCalendarFromView(view);
    }
}
