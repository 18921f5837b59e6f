// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview, not served): up to three linked option wheels.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.picker2.PickerViewItem;

/**
 * Picks one option a wheel. The second wheel lists the options under the first one's selection,
 * the third those under the second's. Items show their picker text, else their toString.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener selectListener;
    private final OnOptionsSelectChangeListener changeListener;
    private List<T> options1 = Collections.emptyList();
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private WheelView wheel1;
    private WheelView wheel2;
    private WheelView wheel3;
    private final int[] selected;

    public OptionsPickerView(Context context, Settings settings, OnOptionsSelectListener selectListener,
                             OnOptionsSelectChangeListener changeListener, int[] selected) {
        super(context, settings);
        this.selectListener = selectListener;
        this.changeListener = changeListener;
        this.selected = selected.clone();
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1 != null ? options1 : Collections.emptyList();
        this.options2 = options2;
        this.options3 = options3;
        wheels.removeAllViews();
        wheel1 = addWheel(settings.cyclic[0]);
        wheel2 = options2 != null ? addWheel(settings.cyclic[1]) : null;
        wheel3 = options2 != null && options3 != null ? addWheel(settings.cyclic[2]) : null;
        WheelView.OnValueChangeListener onChange = (picker, oldVal, newVal) -> {
            refill(picker == wheel1, picker != wheel3);
            if (changeListener != null) {
                int[] s = current();
                changeListener.onOptionsSelectChanged(s[0], s[1], s[2]);
            }
        };
        wheel1.setOnValueChangedListener(onChange);
        if (wheel2 != null) {
            wheel2.setOnValueChangedListener(onChange);
        }
        if (wheel3 != null) {
            wheel3.setOnValueChangedListener(onChange);
        }
        wheel1.setItems(texts(this.options1));
        setSelectOptions(selected[0], selected[1], selected[2]);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
        if (wheel1 == null) {
            return;
        }
        wheel1.setCurrentItem(option1);
        refill(true, true);
        if (wheel2 != null) {
            wheel2.setCurrentItem(option2);
            refill(false, true);
        }
        if (wheel3 != null) {
            wheel3.setCurrentItem(option3);
        }
    }

    /** Refills the second wheel (when the first changed) and the third (when either changed). */
    private void refill(boolean second, boolean third) {
        int s1 = wheel1.getCurrentItem();
        if (second && wheel2 != null) {
            wheel2.setItems(texts(s1 < options2.size() ? options2.get(s1) : null));
        }
        if (third && wheel3 != null) {
            List<List<T>> under1 = s1 < options3.size() ? options3.get(s1) : null;
            int s2 = wheel2.getCurrentItem();
            wheel3.setItems(texts(under1 != null && s2 < under1.size() ? under1.get(s2) : null));
        }
    }

    private int[] current() {
        return new int[] {wheel1 != null ? wheel1.getCurrentItem() : 0,
                wheel2 != null ? wheel2.getCurrentItem() : 0, wheel3 != null ? wheel3.getCurrentItem() : 0};
    }

    private static List<String> texts(List<?> items) {
        List<String> texts = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                // Only items of app.picker2.PickerViewItem show their picker text in this stub;
                // Android-PickerView reads getPickerViewText from items that implement its own
                // IPickerViewData.
                texts.add(item instanceof PickerViewItem ? ((PickerViewItem) item).getPickerViewText()
                        : String.valueOf(item));
            }
        }
        return texts;
    }

    @Override
    protected void onSubmit(View v) {
        if (selectListener != null) {
            int[] s = current();
            selectListener.onOptionsSelect(s[0], s[1], s[2], v);
        }
    }
}
