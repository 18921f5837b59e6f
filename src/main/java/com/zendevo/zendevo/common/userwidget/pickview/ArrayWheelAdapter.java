/*
 * The wheel keeps the array it was given, so later changes to that array show in the wheel.
 */
package com.zendevo.zendevo.common.userwidget.pickview;

/**
 * Wheel items from an array, shown with toString.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {
    private final T[] items;

    public ArrayWheelAdapter(T[] items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public String getItem(int index) {
        // Indexes outside the array and null elements both give null.
        return index >= 0 && index < items.length && items[index] != null ? items[index].toString() : null;
    }

    @Override
    public int getMaximumLength() {
        int max = 0;
        for (T item : items) {
            // A null element counts as 0 characters, and an empty array gives 0.
            max = Math.max(max, item == null ? 0 : item.toString().length());
        }
        return max;
    }
}
