// Stand-in for Android-PickerView's OnOptionsSelectChangeListener (com.bigkoo.pickerview, not served).
package com.bigkoo.pickerview.listener;

/** Called whenever a wheel's selected row changes. */
public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
