/*
 * Builds the list and its PopupWindow once, in the constructor. The show methods only size and
 * place that window, so one instance can be shown again after it closes. Sizes are given in dp and
 * turned into pixels using the context's display metrics.
 */
package com.zendevo.zendevo.common.userwidget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Drop-down list under an anchor (a title bar) from which one item is picked. The current item is
 * checked; picking an item closes the list and reports its position.
 */
public class SelectionPopup {
    /** Rows shown before the scrollable form scrolls. */
    private static final int VISIBLE_ROWS = 3;
    /**
     * Height of one row in dp. Together with VISIBLE_ROWS it gives the scrollable height of 132
     * dp.
     */
    private static final int ROW_HEIGHT_DP = 44;

    public interface OnItemSelectListener {
        void onItemSelected(int position);
    }

    private final Context context;
    private final ListView listView;
    private final PopupWindow popupWindow;

    public SelectionPopup(Context context, int selectedPosition, String[] items, final OnItemSelectListener listener) {
        this.context = context;
        listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        // Single choice with the single-choice row layout gives each row a check mark, and
        // setItemChecked below sets one of them.
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The text is forced black so it reads on the white list background set above.
                View view = super.getView(position, convertView, parent);
                ((TextView) view).setTextColor(Color.BLACK);
                return view;
            }
        });
        // A position out of range, such as -1 for no current item, leaves every row unchecked.
        if (selectedPosition >= 0 && selectedPosition < items.length) {
            listView.setItemChecked(selectedPosition, true);
        }
        // The window is focusable, so it takes input while shown. The transparent background
        // together with outside-touchable lets a touch outside the list close it.
        popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The window closes before reporting, and the listener gets the tapped row's
                // position in the items array.
                popupWindow.dismiss();
                if (listener != null) {
                    listener.onItemSelected(position);
                }
            }
        });
    }

    private int dp(int value) {
        // The result is truncated to whole pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /** Shows every item under the anchor, widthDp wide and centred on it. */
    public void showDropDown(View anchor, int widthDp) {
        show(anchor, widthDp, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Like showDropDown, but the list is VISIBLE_ROWS rows high and scrolls. */
    public void showScrollableDropDown(View anchor, int widthDp) {
        show(anchor, widthDp, dp(ROW_HEIGHT_DP * VISIBLE_ROWS));
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    private void show(View anchor, int widthDp, int height) {
        int width = dp(widthDp);
        popupWindow.setWidth(width);
        popupWindow.setHeight(height);
        // The x offset centres the popup on the anchor. An anchor of 1080 px and a popup of 600 px
        // give (1080 - 600) / 2 = 240. A popup wider than its anchor gets a negative offset and
        // hangs out on both sides.
        popupWindow.showAsDropDown(anchor, (anchor.getWidth() - width) / 2, 0);
    }
}
