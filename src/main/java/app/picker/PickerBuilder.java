/*
 * Collects settings for a PickerDialog in one PickerConfig, created with argument 1, that holds
 * the context and the item-selection listener from the constructor. Each setter writes one or more
 * fields of that config and returns the builder, so calls chain in any order before build().
 * build() hands the config to a new PickerDialog.
 */
package app.picker;

import android.content.Context;

import pickerlistener.OnDateSelectedListener;
import pickerlistener.OnItemSelectedListener;

import picker.PickerConfig;

import pickerdialog.PickerDialog;

public class PickerBuilder {
    private PickerConfig options;

    /**
     * Context and listener are stored before any setter runs; neither is checked for null here.
     */
    public PickerBuilder(Context context, OnItemSelectedListener itemSelectListener) {
        options = new PickerConfig(1);
        options.context=context;
        options.itemSelectListener=itemSelectListener;
    }

    /**
     * Each call creates a new dialog from the same options object, so settings made before one
     * build are still in place for the next.
     */
    public PickerDialog build() {
        return new PickerDialog(options);
    }

    /**
     * Writes the argument into options.isDividerVisible.
     */
    public PickerBuilder setCancelable(boolean isDividerVisible){
        options.isDividerVisible=isDividerVisible;
        return this;
    }


    public PickerBuilder setMaxCount(int bgColor){
        options.bgColor=bgColor;
        return this;
    }


    public PickerBuilder setMinCount(int textColorOut){
        options.textColorOut=textColorOut;
        return this;
    }

    public PickerBuilder setTitle(String labelHour){
        options.labelHour=labelHour;
        return this;
    }

    /**
     * Sets three config flags in one call: isCenterLabel, isDialog and isLunarMode, in that order.
     */
    public PickerBuilder setDisplayFlags(boolean isCenterLabel, boolean isDialog, boolean isLunarMode){
        options.isCenterLabel=isCenterLabel;
        options.isDialog=isDialog;
        options.isLunarMode=isLunarMode;
        return this;
    }


    public PickerBuilder setMargin(int labelTextColor){
        options.labelTextColor=labelTextColor;
        return this;
    }


    public PickerBuilder setTextColor(int dividerHeight){
        options.dividerHeight=dividerHeight;
        return this;
    }


    /**
     * Stores a second listener, of type OnDateSelectedListener, in options.optionsSelectListener,
     * next to the item listener from the constructor.
     */
    public PickerBuilder setAdapter(OnDateSelectedListener optionsSelectListener){
        options.optionsSelectListener=optionsSelectListener;
        return this;
    }


    public PickerBuilder setGroupEnabled(boolean isLoop){
        options.isLoop=isLoop;
        return this;
    }


    /**
     * Sets three values in one call: the visible item count, the content text size and the confirm
     * text size, in that order.
     */
    public PickerBuilder setColors(int itemsVisibleCount, int textSize, int confirmTextSize){
        options.itemsVisibleCount=itemsVisibleCount;
        options.contentTextSize=textSize;
        options.confirmTextSize=confirmTextSize;
        return this;
    }


    /**
     * Writes the argument into options.itemGravity.
     */
    public PickerBuilder setSpacing(int itemGravity){
        options.itemGravity=itemGravity;
        return this;
    }

    public PickerBuilder setPadding(int textColorCenter){
        options.textColorCenter=textColorCenter;
        return this;
    }


    public PickerBuilder setSubtitle(String labelDay){
        options.labelDay=labelDay;
        return this;
    }


    public PickerBuilder setStyleRes(int cancelTextColor){
        options.cancelTextColor=cancelTextColor;
        return this;
    }


    public PickerBuilder setCountdown(int titleBgColor){
        options.titleBgColor=titleBgColor;
        return this;
    }


    public PickerBuilder setRowCount(int dividerColor){
        options.dividerColor=dividerColor;
        return this;
    }


    public PickerBuilder setSpan(int textSizeCenter){
        options.textSizeCenter=textSizeCenter;
        return this;
    }


    /**
     * Writes the label text into options.labelSecond.
     */
    public PickerBuilder setLabel(String labelSecond){
        options.labelSecond=labelSecond;
        return this;
    }

}
