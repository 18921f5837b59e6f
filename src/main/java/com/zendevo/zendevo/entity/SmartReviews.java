/*
 * Groups SmartReview items under a date title and orders the groups by that date, newest first.
 * compareTo reparses both titles through getTitleDateTime on every call, so no parsed date is
 * cached between comparisons.
 */
package com.zendevo.zendevo.entity;

import app.util.StringUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.log.LogUtil;

public class SmartReviews implements Comparable<SmartReviews> {
    private static final String TAG = "SmartReviews";
    private String title;
    private ArrayList<SmartReview> smartReview = new ArrayList<>();
    public ArrayList<SmartReview> getSmartReview() {
        return smartReview;
    }
    public String getTitle() {
        return title;
    }
    public void setSmartReview(ArrayList<SmartReview> smartReview) {
        this.smartReview = smartReview;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    // title is "MM-dd-yyyy"; returns seconds since epoch
    private long getTitleDateTime(String dateStr){
        // A blank title maps to 0, and so does one that fails to parse. Such groups sort after any
        // group whose title gives a positive time.
        if (StringUtils.isBlank(dateStr)) return 0;
        // The title needs at least three dash-separated parts; fewer throws
        // ArrayIndexOutOfBoundsException before parsing. The parts are reordered from
        // month-day-year to year-month-day.
        String month = dateStr.split("-")[0];
        String day = dateStr.split("-")[1];
        String year = dateStr.split("-")[2];
        String currentCalendar = year + "-"+month+"-"+day;
        LogUtil.logDebug(TAG,"SmartReviews dateStr="+currentCalendar);
        // The date is parsed in the device's default time zone, so the result is local midnight of
        // that day.
        DateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
        Date d1 = null;
        try {
            d1 = format1.parse(currentCalendar);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        return d1.getTime()/1000;
    }
    @Override
    public int compareTo(SmartReviews smartDetects) {
        long date1 = getTitleDateTime(title);
        long date2 = getTitleDateTime(smartDetects.getTitle());
        // The earlier date returns 1, so a sorted list begins with the most recent title.
        if (date1<date2){
            return 1;
        }else  if (date1>date2){
            return -1;
        }else {
            return 0;
        }
    }
}
