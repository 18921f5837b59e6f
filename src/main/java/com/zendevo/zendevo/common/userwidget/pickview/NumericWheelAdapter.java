/*
 * The constructors build the values array once, and getItem formats one value on demand.
 * getMaximumLength formats every value to find the widest.
 */
package com.zendevo.zendevo.common.userwidget.pickview;

import java.util.Locale;

/**
 * Numbers as wheel items: min to max by step, or a given list of values, each shown in a
 * String.format pattern (plain digits without one).
 */
public class NumericWheelAdapter implements WheelAdapter {
    private final int[] values;
    private final String format;

    public NumericWheelAdapter() {
        this(0, 9);
    }

    public NumericWheelAdapter(int min, int max) {
        this(min, max, 1, null);
    }

    public NumericWheelAdapter(int min, int max, int step) {
        this(min, max, step, null);
    }

    public NumericWheelAdapter(int min, int max, String format) {
        this(min, max, 1, format);
    }

    public NumericWheelAdapter(int min, int max, int step, String format) {
        // A step below 1 counts as 1, and a max below min gives no items. For example, min 0, max
        // 10 and step 3 give 10 / 3 + 1 = 4 values: 0, 3, 6, 9.
        int count = max < min ? 0 : (max - min) / Math.max(1, step) + 1;
        values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = min + i * Math.max(1, step);
        }
        this.format = format;
    }

    public NumericWheelAdapter(int[] values, String format) {
        // The array is cloned, so later changes to the caller's array do not reach the wheel.
        this.values = values.clone();
        this.format = format;
    }

    /** The number shown at index. */
    public int getValue(int index) {
        // There is no range check, so an index outside the values throws
        // ArrayIndexOutOfBoundsException.
        return values[index];
    }

    @Override
    public int getItemsCount() {
        return values.length;
    }

    @Override
    public String getItem(int index) {
        if (index < 0 || index >= values.length) {
            return null;
        }
        // Locale.US keeps the digits ASCII whatever the device locale; with "%02d", the value 5
        // shows as "05".
        return format != null ? String.format(Locale.US, format, values[index]) : Integer.toString(values[index]);
    }

    @Override
    public int getMaximumLength() {
        int max = 0;
        for (int i = 0; i < values.length; i++) {
            max = Math.max(max, getItem(i).length());
        }
        return max;
    }

    public int getMaxLength() {
        return getMaximumLength();
    }
}
