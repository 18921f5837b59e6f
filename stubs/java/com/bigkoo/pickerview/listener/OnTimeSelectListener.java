// Stand-in for Android-PickerView's OnTimeSelectListener (com.bigkoo.pickerview, not served).
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/** Called when the time is confirmed. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
