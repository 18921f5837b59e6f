/*
 * Collects settings for a DatePickerDialog in one PickerConfig, created with argument 2, that
 * holds the context and time listener given at construction. Each setter writes one field, or two
 * for setRange, of that config and returns the builder so calls chain. build() hands the config to
 * a new DatePickerDialog.
 */
package app.picker;

import android.content.Context;

import java.util.Calendar;

import pickerlistener.OnTimeSelectedListener;

import picker.PickerConfig;

import pickerdialog.DatePickerDialog;

public class DateRangePickerBuilder {

    private PickerConfig options;

    /**
     * Context and listener are stored before any setter runs; neither is checked for null here.
     */
    public DateRangePickerBuilder(Context context, OnTimeSelectedListener timeSelectListener) {
        options = new PickerConfig(2);
        options.context=context;
        options.timeSelectListener=timeSelectListener;

    }

    /**
     * Each call creates a new dialog from the same options object, so settings made before one
     * build are still in place for the next.
     */
    public DatePickerDialog build() {
        return new DatePickerDialog(options);
    }

    /**
     * Writes the argument into options.bgColor.
     */
    public DateRangePickerBuilder setYear(int bgColor){
        options.bgColor=bgColor;
        return this;
    }

    public DateRangePickerBuilder setMonth(int textColorOut){
        options.textColorOut=textColorOut;
        return this;
    }

    public DateRangePickerBuilder setDay(int labelTextColor){
        options.labelTextColor=labelTextColor;
        return this;
    }

    public DateRangePickerBuilder setHour(int dividerHeight){
        options.dividerHeight=dividerHeight;
        return this;
    }

    public DateRangePickerBuilder setLunar(boolean isLoop) {
        options.isLoop = isLoop;
        return this;
    }

    /**
     * Stores both Calendars as given; neither null nor start-before-end is checked here.
     */
    public DateRangePickerBuilder setRange(Calendar startDate, Calendar endDate) {
        options.startDate = startDate;
        options.endDate = endDate;
        return this;
    }

    public DateRangePickerBuilder setStartPosition(int textColorCenter){
        options.textColorCenter = textColorCenter;
        return this;
    }


    public DateRangePickerBuilder setStyle(int cancelTextColor) {
        options.cancelTextColor=cancelTextColor;
        return this;
    }


    public DateRangePickerBuilder setWidth(int titleBgColor) {
        options.titleBgColor = titleBgColor;
        return this;
    }

    public DateRangePickerBuilder setHeight(int dividerColor) {
        options.dividerColor = dividerColor;
        return this;
    }

    public DateRangePickerBuilder setTag(String labelSecond) {
        options.labelSecond = labelSecond;
        return this;
    }

    /**
     * Keeps the array reference itself, so later changes to the caller's array also show up in
     * options.
     */
    public DateRangePickerBuilder setSelectedFlags(boolean[] typeFlags) {
        options.typeFlags=typeFlags;
        return this;
    }
}
