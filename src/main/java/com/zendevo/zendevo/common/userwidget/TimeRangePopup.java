/*
 * Full-screen popup with two wheels that lets the user pick a whole-hour range and returns it as
 * text such as "08:00-17:00". The start wheel lists 00:00 to 23:00. Each time the start wheel
 * stops scrolling, the end wheel is rebuilt with only the hours after the start, up to 24:00, and
 * reset to its first item. If AlarmMessageFragment.Time_filter_Hour holds a stored range, the
 * constructor preselects its start and end. On confirm the popup dismisses and turns both wheel
 * indexes into text through hourLabels and endLabels, so those arrays must always back the current
 * adapters.
 */
package com.zendevo.zendevo.common.userwidget;

import com.zendevo.zendevo.common.userwidget.pickview.ArrayWheelAdapter;
import com.zendevo.zendevo.common.userwidget.pickview.WheelChangeListener;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.pickview.WheelView;
import com.zendevo.zendevo.module.main.AlarmMessageFragment;

import java.util.ArrayList;
import java.util.List;

public class TimeRangePopup extends PopupWindow {

    private View contentView;
    public TextView confirmView;
    public TextView cancelView;

    private WheelView startWheel;
    private WheelView endWheel;

    /**
     * Fixed start labels; index i holds hour i, so the wheel index equals the hour.
     */
    String[] hourLabels = new String[24];
    /**
     * Replaced each time the end wheel is rebuilt; each time, it is the array the end wheel's
     * current adapter was built from.
     */
    String[] endLabels = new String[24];

    private ArrayWheelAdapter startAdapter;
    private ArrayWheelAdapter endAdapter;

    private TimeRangeListener listener;

    public TimeRangePopup(final Activity context) {
        super(context);

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = mInflater.inflate(R.layout.popup_time_range_picker, null);

        //设置弹窗标题
        TextView lable=contentView.findViewById(R.id.tv_popup_title);
        lable.setText(R.string.sl_important_alarm_hours);
        cancelView = contentView.findViewById(R.id.public_cancel_bt);
        confirmView = contentView.findViewById(R.id.public_confirm_bt);

        startWheel = contentView.findViewById(R.id.wheel_start);
        endWheel = contentView.findViewById(R.id.wheel_end);

        // 生成小时文本（00:00、01:00、...、23:00）
        for (int i = 0; i < 24; i++) {
            hourLabels[i] = String.format("%02d:00", i);
        }
        // 生成结束时间文本（01:00、02:00、...、24:00）
        for (int i = 0; i < 24; i++) {
            endLabels[i] = String.format("%02d:00", i + 1);
        }

        startAdapter = new ArrayWheelAdapter(hourLabels);
        // 设置开始时间滚轮视图的适配器
        startWheel.setAdapter(startAdapter);
        startWheel.setLabel("");
        startWheel.setCyclic(false); // 不可循环滚动
        // 开始时间滚轮停止滚动后，重建结束时间选项
        startWheel.addScrollingListener(new WheelChangeListener() {
            @Override
            public void onScrollingFinished(WheelView wheel) {
                int selectedIndex = startWheel.getCurrentItem();
                // Reads the hour from the label's digits before the colon, which equals
                // selectedIndex because label i is i:00.
                int selected = Integer.parseInt(hourLabels[selectedIndex].split(":")[0]);

                // 生成起始时间之后的整点时间
                List<String> list = new ArrayList<>();
                // Example: start 08:00 gives end labels 09:00 through 24:00, 16 entries; start
                // 23:00 leaves only 24:00.
                selected += 1;
                while (selected < 25) {
                    list.add(String.format("%02d:00", selected));
                    selected += 1;
                }
                endLabels = list.toArray(new String[0]);

                // 重置结束时间滚轮视图的选中选项
                endAdapter = new ArrayWheelAdapter(endLabels);
                endWheel.setAdapter(endAdapter);
                // The earlier end choice is discarded, and the end wheel returns to one hour after
                // the start.
                endWheel.setCurrentItem(0);
            }

            @Override
            public void onScrollingStarted(WheelView wheel) {

            }
        });
        /******************历史回显******************************/
        if (!TextUtils.isEmpty(AlarmMessageFragment.Time_filter_Hour)) {

            String endTime=AlarmMessageFragment.Time_filter_Hour.split("-")[1];


            int hour = Integer.parseInt((AlarmMessageFragment.Time_filter_Hour.split("-")[0].split(":")[0]));

            startWheel.setCurrentItem(hour);

            List<String> list = new ArrayList<>();
            hour += 1;
            while (hour < 25) {
                list.add(String.format("%02d:00", hour));
                hour += 1;
            }
            endLabels = list.toArray(new String[0]);
            endAdapter = new ArrayWheelAdapter(endLabels);
            endWheel.setAdapter(endAdapter);

            // If no end label matches the stored end time, setCurrentItem is never called for the
            // end wheel.
            for (int i = 0; i < endLabels.length; i++) {
                //历史回显 结束时间
                if (endTime.equals(endLabels[i])){
                    //重置结束时间滚轮视图的选中选项
                    endWheel.setCurrentItem(i);
                    break;
                }
            }

        } else {
            // With no stored range, the initial end labels 01:00 to 24:00 already match the start
            // wheel's first item, 00:00.
            endAdapter = new ArrayWheelAdapter(endLabels);
            endWheel.setAdapter(endAdapter);
            endWheel.setLabel("");
            endWheel.setCyclic(false); // 不可循环滚动
        }


        // 确定 按钮
        confirmView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();

                if (listener != null) {
                    // Example: start index 8 and end index 8, after a rebuild from 08:00, give
                    // "08:00-17:00".
                    String startTime = hourLabels[startWheel.getCurrentItem()];
                    String endTime = endLabels[endWheel.getCurrentItem()];
                    String timeRange = startTime + "-" + endTime;
                    // 设置小时区间
                    listener.onTimeSelected(timeRange);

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

        // SDK 35 及以上：内容延伸到系统栏，底部留出系统栏的内边距
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Turning clipping off lets the full-screen window extend over the system bar area.
            this.setClippingEnabled(false);
            // 关闭 decorFitsSystemWindows，支持内容延伸到系统栏
            WindowCompat.setDecorFitsSystemWindows(context.getWindow(), false);
            // 监听底部 Inset 并应用 padding
            ViewCompat.setOnApplyWindowInsetsListener(contentView, (view, insets) -> {
                // The systemBars inset type covers both status and navigation bars; only its
                // bottom value becomes bottom padding.
                Insets navigationBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                // 只为底部添加 padding
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), navigationBarsInsets.bottom);
                return insets;
            });
        }


    }

    public void setBackgroundAlpha(Activity context, float bgAlpha) {
    }

    public void setOnTimeSelectedListener(TimeRangeListener listener) {
        this.listener = listener;
    }

    /**
     * Time选择接口：传回所选时间范围给调用者
     */
    public interface TimeRangeListener {
        void onTimeSelected(String timeRange);
    }

}
