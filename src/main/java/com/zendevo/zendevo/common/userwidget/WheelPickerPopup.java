/*
 * Full-screen popup with one non-cyclic wheel over a string array supplied by the caller. Confirm
 * dismisses the popup and reports the wheel's current index to the WheelSelectListener; cancel
 * only dismisses. Both constructors build the same view, and the second also sets the title text.
 * getSelectedIndex and setSelectedIndex read and move the wheel directly, so a caller can
 * preselect an item before showing the popup.
 */
package com.zendevo.zendevo.common.userwidget;

import com.zendevo.zendevo.common.userwidget.pickview.ArrayWheelAdapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.pickview.WheelView;

public class WheelPickerPopup extends PopupWindow {
    /**
     * The wheel adapter is built from this same array, so the index sent to the listener refers to
     * a position in it.
     */
    String[] items;

    private View contentView;
    public TextView confirmView;
    public TextView cancelView;

    private WheelView wheel;
    private ArrayWheelAdapter adapter;

    private WheelSelectListener listener;

    /**
     * Reads the wheel's position on each call; confirm sends this same value to the listener.
     */
    public int getSelectedIndex() {
        return wheel.getCurrentItem();
    }

    public void setSelectedIndex(int selectedIndex) {
        wheel.setCurrentItem(selectedIndex);
    }

    public WheelPickerPopup(final Activity context, String[] items) {
        super(context);
        this.items = items;

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = mInflater.inflate(R.layout.popup_wheel_picker, null);

        cancelView = contentView.findViewById(R.id.public_cancel_bt);
        confirmView = contentView.findViewById(R.id.public_confirm_bt);
        wheel = contentView.findViewById(R.id.wheel);

        adapter = new ArrayWheelAdapter(items);
        wheel.setAdapter(adapter);
        wheel.setLabel("");
        wheel.setCyclic(false); // 不可循环滚动

        // 确定 按钮
        confirmView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The listener runs after dismiss has been called, and only when one has been set.
                dismiss();

                if (listener != null) {
                    // 回传选中选项
                    listener.onWheelSelected(getSelectedIndex());
                }
            }
        });

        // 取消 按钮
        cancelView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

        // 设置TimePicker的View
        this.setContentView(contentView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);

        // 设置TimePicker弹出窗口的背景
        ColorDrawable dw = new ColorDrawable(0);
        // ColorDrawable(0) is fully transparent, so only the inflated layout is visible.
        this.setBackgroundDrawable(dw);

        // Clipping is turned off on every SDK level, so the window may extend over the system bar
        // area.
        this.setClippingEnabled(false);
    }

    /**
     * Builds the same view as the constructor above, and also sets the title view to titleText.
     */
    public WheelPickerPopup(final Activity context, String[] items, String titleText) {
        super(context);
        this.items = items;

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = mInflater.inflate(R.layout.popup_wheel_picker, null);

        cancelView = contentView.findViewById(R.id.public_cancel_bt);
        confirmView = contentView.findViewById(R.id.public_confirm_bt);
        wheel = contentView.findViewById(R.id.wheel);
        TextView titleView = contentView.findViewById(R.id.tv_popup_title);

        adapter = new ArrayWheelAdapter(items);
        wheel.setAdapter(adapter);
        titleView.setText(titleText);
        wheel.setLabel("");
        wheel.setCyclic(false); // 不可循环滚动

        // 确定 按钮
        confirmView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();

                if (listener != null) {
                    // 回传选中选项
                    listener.onWheelSelected(getSelectedIndex());
                }
            }
        });

        // 取消 按钮
        cancelView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

        // 设置TimePicker的View
        this.setContentView(contentView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);

        // 设置TimePicker弹出窗口的背景
        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);

        this.setClippingEnabled(false);
    }

    public void setBackgroundAlpha(Activity context, float bgAlpha) {
    }

    /**
     * Replaces any earlier listener; with none set, confirm only dismisses the popup.
     */
    public void setOnSelectListener(WheelSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 选择接口：传回所选选项的下标给调用者
     */
    public interface WheelSelectListener {
        void onWheelSelected(int selectedIndex);
    }
}
