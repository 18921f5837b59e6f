/*
 * Full-screen popup for choosing a time of day on two non-cyclic wheels, hours 00 to 23 and
 * minutes 00 to 59. The wheels are backed by string arrays filled in the constructor. Confirm
 * dismisses the popup and then hands the selection to the listener as an "HH:mm" string; cancel
 * only dismisses. The listener may be set at any time before confirm, since it is read on click.
 * On API 35 and up the popup draws under the system bars and pads its bottom by the system bar
 * inset.
 */
package com.zendevo.zendevo.common.userwidget;

import com.zendevo.zendevo.common.userwidget.pickview.ArrayWheelAdapter;
import com.zendevo.zendevo.common.userwidget.pickview.WheelChangeListener;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.pickview.WheelView;

/**
 * describe：自定义的时间选择弹出窗口
 */
public class TimePickerPopup extends PopupWindow {

    private View rootView;
    //触发文本按钮
    public TextView cancelButton;
    public TextView confirmButton;

    private WheelView hourWheel;
    private WheelView minuteWheel;

    private ArrayWheelAdapter hourAdapter;
    private ArrayWheelAdapter minuteAdapter;

    private TimeSelectedListener timeSelectedListener;

    String[] hours = new String[24]; // 小时 00-23
    /**
     * Minute wheel index i holds i as two digits, e.g. index 30 -> "30". The loop fills indices 0 to 59.
     */
    String[] minutes = new String[60]; // 分钟 00-59

    /**
     * Takes an Activity rather than a Context because the API 35 branch uses its window.
     */
    public TimePickerPopup(Activity context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.time_choose_pop_window, null);
        ((TextView) rootView.findViewById(R.id.tv_dateadd)).setText(R.string.stair_feeding_time);

        cancelButton = rootView.findViewById(R.id.cancelButton);
        confirmButton = rootView.findViewById(R.id.confirmButton);

        hourWheel = rootView.findViewById(R.id.hour);
        minuteWheel = rootView.findViewById(R.id.minute);

        // 初始化小时和分钟数组
        for (int i = 0; i < 24; i++) {
            // String.format without a locale uses the default locale, so the zero-padded digit
            // characters follow that locale.
            hours[i] = String.format("%02d", i);
        }
        for (int i = 0; i < 60; i++) {
            minutes[i] = String.format("%02d", i);
        }

        hourAdapter = new ArrayWheelAdapter(hours);
        hourWheel.setAdapter(hourAdapter);
        hourWheel.setLabel("");
        hourWheel.setCyclic(false);
        hourWheel.addChangeListener(new WheelChangeListener() {
            @Override
            public void onScrollingFinished(WheelView wheel) {
            }

            @Override
            public void onChanged(WheelView wheel) {
            }
        });
        minuteAdapter = new ArrayWheelAdapter(minutes);
        minuteWheel.setAdapter(minuteAdapter);
        minuteWheel.setLabel("");
        minuteWheel.setCyclic(false);
        minuteWheel.addChangeListener(new WheelChangeListener() {
            @Override
            public void onScrollingFinished(WheelView wheel) {
            }

            @Override
            public void onChanged(WheelView wheel) {
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying. The wheel indices are read straight into the arrays
                // to form "HH:mm", e.g. hour index 8 and minute index 30 -> "08:30".
                TimePickerPopup.this.dismiss();
                if (timeSelectedListener != null) {
                    String selectedHour = hours[hourWheel.getCurrentItem()];
                    String selectedMinute = minutes[minuteWheel.getCurrentItem()];
                    String selectedTime = selectedHour + ":" + selectedMinute;
                    timeSelectedListener.onTimeSelected(selectedTime);
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerPopup.this.dismiss();
            }
        });

        this.setContentView(rootView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // A non-null background lets touches and the back key dismiss a PopupWindow on older
        // platform versions; a fully transparent color leaves the layout's own look unchanged.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));

        // Android 15 及以上：内容延伸到系统栏下，底部留出系统栏的高度
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // With clipping off, the popup can extend under the system bars; the inset listener
            // then keeps the content above the bottom bar.
            setClippingEnabled(false);
            // This changes the host activity's window rather than the popup's, and nothing here
            // restores it on dismiss.
            WindowCompat.setDecorFitsSystemWindows(context.getWindow(), false);
            ViewCompat.setOnApplyWindowInsetsListener(rootView, TimePickerPopup::applyWindowInsets);
        }
    }

    private static WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        //view：渲染后的弹出view，windowInsets：手机窗口边界的insets；
        Insets bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        // Keeps the left, top and right padding and replaces the bottom padding with the bar
        // height. For example, a 126 px navigation bar gives 126 px bottom padding. The insets are
        // returned unconsumed, so child views still receive them.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bars.bottom);
        return windowInsets;
    }

    /**
     * Read at confirm time; with no listener set, confirm only dismisses.
     */
    public void setTimeSelectedListener(TimeSelectedListener listener) {
        this.timeSelectedListener = listener;
    }

    public interface TimeSelectedListener {
        void onTimeSelected(String selectedTime);
    }


}
