/*
 * Callback that receives three selected option integers together with a View.
 */
package pickerlistener;

import android.view.View;

public interface OnItemSelectedListener {
    void onItemSelected(int options1, int option2, int options3, View v);
}
