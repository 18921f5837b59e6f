package app.util;

import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Chronometer;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date and time formatting and parsing. Dates from the cloud ("cloud dates") are
 * "yyyy-MM-dd HH:mm:ss" in the phone's zone. Times "of day" are seconds since local midnight.
 * Methods named after milliseconds take and give milliseconds; timestamps of the device and the
 * playback pages are in seconds, as their callers say.
 */
public abstract class TimeUtils {
    private static final String CLOUD_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    private static Date parse(String pattern, String text) throws ParseException {
        return new SimpleDateFormat(pattern, Locale.US).parse(text);
    }

    // ---- now, in a pattern

    public static String format(String pattern) {
        return format(pattern, new Date());
    }

    public static String formatNow(String pattern) {
        return format(pattern);
    }

    public static String formatTime(String pattern) {
        return format(pattern);
    }

    public static String currentTime(String pattern) {
        return format(pattern);
    }

    public static String getNowString(String pattern) {
        return format(pattern);
    }

    public static String getCurrentTime(String pattern) {
        return format(pattern);
    }

    public static String formatCurrentDate(String pattern) {
        return format(pattern);
    }

    public static String formatCurrentTime(String pattern) {
        return format(pattern);
    }

    /**
     * Given a cloud date, its day as "yyyy-MM-dd"; given anything else, now in that pattern.
     */
    public static String formatDate(String patternOrCloudDate) {
        try {
            return format("yyyy-MM-dd", parse(CLOUD_PATTERN, patternOrCloudDate));
        } catch (ParseException | RuntimeException e) {
            return format(patternOrCloudDate);
        }
    }

    public static String getCurrentDate() {
        return format("yyyy-MM-dd");
    }

    public static String getTodayDate() {
        return format("yyyy-MM-dd");
    }

    public static String getTodayString() {
        return format("yyyyMMdd");
    }

    public static String getCurrentTime() {
        return format(CLOUD_PATTERN);
    }

    /** Now as "yyyy-MM-dd-HH-mm-ss", for callers that split it on "-". */
    public static String nowDateTime() {
        return format("yyyy-MM-dd-HH-mm-ss");
    }

    /** The day that lies this many days from today, "yyyy-MM-dd". */
    public static String formatDateAfterDays(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return format("yyyy-MM-dd", c.getTime());
    }

    // ---- milliseconds to text

    public static String formatMillis(String pattern, long millis) {
        return format(pattern, new Date(millis));
    }

    public static String formatTime(String pattern, long millis) {
        return formatMillis(pattern, millis);
    }

    public static String formatDate(String pattern, long millis) {
        return formatMillis(pattern, millis);
    }

    public static String formatTimestamp(String pattern, long millis) {
        return formatMillis(pattern, millis);
    }

    /** A time in seconds since 1970, as its caller (the smart review's day titles) gives it. */
    public static String formatTimestamp(long seconds, String pattern) {
        return formatMillis(pattern, seconds * 1000);
    }

    public static String formatDate(Date date, String pattern) {
        return format(pattern, date);
    }

    public static String formatTime(long millis) {
        return formatMillis(CLOUD_PATTERN, millis);
    }

    /**
     * A device timestamp in seconds, shown in the device's zone: offset is its distance from UTC
     * in seconds. A null pattern gives "HH:mm:ss".
     */
    public static String formatTime(long seconds, String pattern, long offsetSeconds) {
        SimpleDateFormat f = new SimpleDateFormat(pattern == null ? "HH:mm:ss" : pattern, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date((seconds + offsetSeconds) * 1000));
    }

    public static String formatTime(long seconds, String pattern, int offsetSeconds) {
        return formatTime(seconds, pattern, (long) offsetSeconds);
    }

    public static String formatWithZone(long seconds, String pattern, long offsetSeconds) {
        return formatTime(seconds, pattern, offsetSeconds);
    }

    // ---- seconds of day and "HH:mm"

    /** "HH:mm" of an epoch second. */
    public static String formatHourMinute(long seconds) {
        return formatMillis("HH:mm", seconds * 1000);
    }

    /** "HH:mm:ss" of an epoch second. */
    public static String formatTimeOfDay(long seconds) {
        return formatMillis("HH:mm:ss", seconds * 1000);
    }

    /** "HH:mm:ss" of a cloud date; the text itself when it is no cloud date. */
    public static String formatTimeOfDay(String cloudDate) {
        try {
            return format("HH:mm:ss", parse(CLOUD_PATTERN, cloudDate));
        } catch (ParseException | RuntimeException e) {
            return cloudDate;
        }
    }

    /** "HH:mm" of a cloud date, for the message lists. */
    public static String formatCloudDate(String cloudDate) {
        try {
            return format("HH:mm", parse(CLOUD_PATTERN, cloudDate));
        } catch (ParseException | RuntimeException e) {
            return cloudDate;
        }
    }

    /** Seconds since midnight of "HH:mm" or "HH:mm:ss"; 0 for text that is neither. */
    public static int toSecondsOfDay(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        String[] parts = time.trim().split(":");
        try {
            int seconds = Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60;
            return parts.length > 2 ? seconds + Integer.parseInt(parts[2]) : seconds;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The epoch second of "HH:mm" today. */
    public static long parseHourMinute(String time) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000 + toSecondsOfDay(time);
    }

    /** A number of seconds as "HH:mm:ss". */
    public static String formatDuration(String seconds) {
        long s;
        try {
            s = Long.parseLong(seconds.trim());
        } catch (RuntimeException e) {
            return seconds;
        }
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    /** Shows the time since the chronometer's base as "HH:mm:ss". */
    public static void formatChronometer(Chronometer chronometer) {
        long s = (SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000;
        chronometer.setText(String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60));
    }

    // ---- text to time

    /** Milliseconds of a cloud date; -1 when it does not parse. */
    public static long parseToMillis(String cloudDate) {
        try {
            return parse(CLOUD_PATTERN, cloudDate).getTime();
        } catch (ParseException | RuntimeException e) {
            return -1;
        }
    }

    public static long parseMillis(String cloudDate) {
        return parseToMillis(cloudDate);
    }

    public static long parseMillisOrZero(String cloudDate) {
        return Math.max(0, parseToMillis(cloudDate));
    }

    public static long parseDateToMillis(String date, String pattern) {
        try {
            return parse(pattern, date).getTime();
        } catch (ParseException | RuntimeException e) {
            return 0;
        }
    }

    /** The date that a number (yyyyMMdd and the like) stands for in the pattern; null if none. */
    public static Date parseDateWithPattern(String pattern, long value) {
        try {
            return parse(pattern, String.valueOf(value));
        } catch (ParseException | RuntimeException e) {
            return null;
        }
    }

    /** The moment of a cloud date, for the playback page to start at; null if it does not parse. */
    public static Calendar toPlayTime(String cloudDate) {
        long millis = parseToMillis(cloudDate);
        if (millis < 0) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c;
    }

    /** "yyyyMMdd" of a longer date-time text, from its first eight digits; "" if it has fewer. */
    public static String toDayString(String dateTime) {
        String digits = dateTime == null ? "" : dateTime.replaceAll("[^0-9]", "");
        return digits.length() >= 8 ? digits.substring(0, 8) : "";
    }

    /** A date-time in the pattern, shown in the phone's regional date and time format. */
    public static String formatRegional(String pattern, String text) {
        try {
            return DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM).format(parse(pattern, text));
        } catch (ParseException | RuntimeException e) {
            return text;
        }
    }

    /** A date-time in the pattern, shown as a cloud date. */
    public static String formatDefault(String pattern, String text) {
        try {
            return format(CLOUD_PATTERN, parse(pattern, text));
        } catch (ParseException | RuntimeException e) {
            return text;
        }
    }

    /** The date texts of the list headers are shown as they come. */
    public static String toDisplayDate(String date) {
        return date;
    }

    public static String formatDisplayDate(String date) {
        return date;
    }

    public static String formatDayText(String date) {
        return date;
    }

    public static String toDisplayTime(String time) {
        return time;
    }

    // ---- days

    private static Calendar startOfDay(int year, int month0, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month0, day, 0, 0, 0);
        return c;
    }

    /** Epoch second of local midnight; the month starts at 0 as in Calendar. */
    public static long getDayStartTime(int year, int month0, int day) {
        return startOfDay(year, month0, day).getTimeInMillis() / 1000;
    }

    public static long toTimestamp(int year, int month0, int day) {
        return getDayStartTime(year, month0, day);
    }

    /**
     * Epoch second of the start of beginDate (yyyyMMdd) in the zone that lies offsetSeconds east
     * of UTC; endDate only bounds the request.
     */
    public static long dateToTimestamp(int beginDate, int endDate, int offsetSeconds) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.clear();
        c.set(beginDate / 10000, beginDate / 100 % 100 - 1, beginDate % 100, 0, 0, 0);
        return c.getTimeInMillis() / 1000 - offsetSeconds;
    }

    public static int getDaysBetween(Date from, Date to) {
        long a = startOfDay(from).getTimeInMillis();
        long b = startOfDay(to).getTimeInMillis();
        return (int) Math.round((b - a) / 86400000.0);
    }

    private static Calendar startOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return startOfDay(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    /** Seconds from now until the cloud date end; 0 when it has passed or does not parse. */
    public static int getCountDownTime(String cycle, String end) {
        long e = parseToMillis(end);
        return e < 0 ? 0 : (int) Math.max(0, (e - System.currentTimeMillis()) / 1000);
    }

    /** Seconds from the cloud date start to the cloud date end. */
    public static int getTimeDifference(String start, String end) {
        long s = parseToMillis(start);
        long e = parseToMillis(end);
        return s < 0 || e < 0 ? 0 : (int) ((e - s) / 1000);
    }

    // ---- zones

    /**
     * A local "y-M-d-H-m-s" moved into the zone that lies zone seconds west of UTC (the device's
     * sign), again as "y-M-d-H-m-s"; "" when it does not parse.
     */
    public static String convertTimeZone(String localTime, int zone) {
        try {
            Date date = parse("y-M-d-H-m-s", localTime);
            SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d-H-m-s", Locale.US);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            return f.format(new Date(date.getTime() - zone * 1000L));
        } catch (ParseException | RuntimeException e) {
            return "";
        }
    }

    /** "GMT+08:00" for 28800 seconds east of UTC. */
    public static String formatTimeZoneOffset(int offsetSeconds) {
        int abs = Math.abs(offsetSeconds);
        return String.format(Locale.US, "GMT%s%02d:%02d", offsetSeconds < 0 ? "-" : "+", abs / 3600, abs / 60 % 60);
    }

    // ---- half-hour schedules

    /**
     * A day schedule of 48 half-hour bits (bit 0 is 00:00 to 00:30) as "HH:mm" pairs: start and
     * end of each run of set bits.
     */
    public static ArrayList<String> toTimeRanges(long schedule) {
        ArrayList<String> times = new ArrayList<>();
        int slot = 0;
        while (slot < 48) {
            if ((schedule >> slot & 1) == 0) {
                slot++;
                continue;
            }
            int end = slot;
            while (end < 48 && (schedule >> end & 1) == 1) {
                end++;
            }
            times.add(String.format(Locale.US, "%02d:%02d", slot / 2, slot % 2 * 30));
            times.add(String.format(Locale.US, "%02d:%02d", end / 2, end % 2 * 30));
            slot = end;
        }
        return times;
    }

    public static ArrayList<String> longToTimes(long schedule) {
        return toTimeRanges(schedule);
    }

    public static ArrayList<String> getTimePeriods(long schedule) {
        return toTimeRanges(schedule);
    }
}
