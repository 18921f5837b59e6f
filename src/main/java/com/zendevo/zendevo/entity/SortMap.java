/*
 * Compares date strings in yyyyMMdd form so that later days sort first. compare casts both
 * arguments to String, turns each into a day count with getInt and subtracts the counts.
 */
package com.zendevo.zendevo.entity;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

public class SortMap implements Comparator {

    // days since epoch, so the value fits in an int and differences do not overflow
    @SuppressLint("SimpleDateFormat")
    private int getInt(String strDateTime) {
        DateFormat format = new SimpleDateFormat("yyyyMMdd");
        Date date = null;
        try {
            date = format.parse(strDateTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long time = date.getTime();
        return (int) (time / 86400000L);
    }

    @Override
    public int compare(Object a, Object b) {
        // Any non-String argument throws ClassCastException here.
        String date1 = (String) a;
        String date2 = (String) b;
        // The result is date2 minus date1, so a later date1 gives a negative value and comes
        // first; equal days give 0.
        return getInt(date2) - getInt(date1);
    }

}
