// Stand-in for Android-PickerView's OptionsPickerBuilder (com.bigkoo.pickerview, not served).
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.OptionsPickerView;

/** Collects the settings of an options picker and builds it. */
public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final BasePickerView.Settings settings = new BasePickerView.Settings();
    private OnOptionsSelectChangeListener changeListener;
    private final int[] selected = new int[3];

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setOptionsSelectChangeListener(OnOptionsSelectChangeListener changeListener) {
        this.changeListener = changeListener;
        return this;
    }

    public OptionsPickerBuilder setSubmitText(String text) {
        settings.submitText = text;
        return this;
    }

    public OptionsPickerBuilder setCancelText(String text) {
        settings.cancelText = text;
        return this;
    }

    public OptionsPickerBuilder setTitleText(String text) {
        settings.titleText = text;
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int sp) {
        settings.contentTextSize = sp;
        return this;
    }

    public OptionsPickerBuilder setTitleSize(int sp) {
        settings.titleSize = sp;
        return this;
    }

    public OptionsPickerBuilder setTitleColor(int color) {
        settings.titleColor = color;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int color) {
        settings.submitColor = color;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int color) {
        settings.cancelColor = color;
        return this;
    }

    public OptionsPickerBuilder setTitleBgColor(int color) {
        settings.titleBgColor = color;
        return this;
    }

    public OptionsPickerBuilder setBgColor(int color) {
        settings.bgColor = color;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int color) {
        settings.textColorCenter = color;
        return this;
    }

    /**
     * This stub's wheels never read textColorOut, so this has no effect here; in
     * Android-PickerView it colours the rows above and below the centre.
     */
    public OptionsPickerBuilder setTextColorOut(int color) {
        settings.textColorOut = color;
        return this;
    }

    public OptionsPickerBuilder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        settings.cyclic = new boolean[] {cyclic1, cyclic2, cyclic3};
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int option1, int option2, int option3) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
        return this;
    }

    /**
     * centerLabel is stored but never read by this stub's views; in the library it shows the
     * labels on the centre row only.
     */
    public OptionsPickerBuilder isCenterLabel(boolean centerLabel) {
        settings.centerLabel = centerLabel;
        return this;
    }

    public OptionsPickerBuilder isDialog(boolean dialog) {
        settings.dialog = dialog;
        return this;
    }

    /**
     * itemVisibleCount is never applied to a wheel in this stub; in the library it sets how many
     * rows the wheels show.
     */
    public OptionsPickerBuilder setItemVisibleCount(int count) {
        settings.itemVisibleCount = count;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(context, settings, listener, changeListener, selected);
    }
}
