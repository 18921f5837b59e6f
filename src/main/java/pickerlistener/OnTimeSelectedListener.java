/*
 * Callback that receives the chosen time as a Date together with a View.
 */
package pickerlistener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectedListener {
        void onTimeSelected(Date date, View v);
    }
