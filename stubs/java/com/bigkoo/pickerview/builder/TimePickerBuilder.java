// Stand-in for Android-PickerView's TimePickerBuilder (com.bigkoo.pickerview, not served).
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/** Collects the settings of a time picker and builds it. */
public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final BasePickerView.Settings settings = new BasePickerView.Settings();
    private boolean[] type = {true, true, true, false, false, false};
    private Calendar start;
    private Calendar end;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setTitleText(String text) {
        settings.titleText = text;
        return this;
    }

    /** Which of year, month, day, hour, minute and second get a wheel. */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder setTitleColor(int color) {
        settings.titleColor = color;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        settings.submitColor = color;
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) {
        settings.cancelColor = color;
        return this;
    }

    public TimePickerBuilder setTitleBgColor(int color) {
        settings.titleBgColor = color;
        return this;
    }

    public TimePickerBuilder setBgColor(int color) {
        settings.bgColor = color;
        return this;
    }

    public TimePickerBuilder setTextColorCenter(int color) {
        settings.textColorCenter = color;
        return this;
    }

    /**
     * textColorOut never reaches a wheel in this stub, unlike the library, where it colours the
     * rows off the centre.
     */
    public TimePickerBuilder setTextColorOut(int color) {
        settings.textColorOut = color;
        return this;
    }

    /**
     * This stub never applies itemVisibleCount, and never reads the centerLabel set below; the
     * library uses both on its wheels.
     */
    public TimePickerBuilder setItemVisibleCount(int count) {
        settings.itemVisibleCount = count;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
        return this;
    }

    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        settings.centerLabel = centerLabel;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(context, settings, listener, type, start, end);
    }
}
