/*
 * Callback that receives a selected date as year, month and day integers.
 */
package pickerlistener;

public interface OnDateSelectedListener {
        void onSelected(int year, int month, int day);
    }
