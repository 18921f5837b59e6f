/*
 * Lets the user edit the weekly detection schedule of the current camera for one alert type,
 * passed in as the "alertType" extra. Each selected weekday gets one or two daily time windows,
 * and each window is chosen in a popup with an hour wheel and a half-hour minute wheel. The
 * activity reads the existing schedule from the camera's detect config and shows it through a
 * weekday list adapter. On save it turns the window texts into a 48-bit mask of half-hour slots,
 * copies that mask into every selected day of a seven-entry array and sends the array with the
 * matching AlertConfigRequest call. The activity closes only after the device reports success.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.pickview.NumericWheelAdapter;
import com.zendevo.zendevo.common.userwidget.pickview.OnItemSelectedListener;
import com.zendevo.zendevo.common.userwidget.pickview.WheelView;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.device.command.AlertConfigRequest;
import com.zendevo.zendevo.device.command.CommandCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * One onClick handles the bound rows, the navigation controls and the popup's OK and cancel
 * buttons, telling them apart by view id.
 */
public class AlertCycleActivity extends BaseActivity implements View.OnClickListener, TimePicker.OnTimeChangedListener {

    private LayoutInflater inflater;

    /**
     * Built once in initViews and reused for all four time rows; pickerTarget records which row
     * opened it.
     */
    public PopupWindow popupWindow;
    public View popupView;

    /**
     * The hour wheel index is the hour itself, and the minute wheel index counts half-hours, so
     * index 1 means 30 minutes.
     */
    private WheelView hourWheel;
    private WheelView minuteWheel;


    private WeekdayAdapter cycleAdapter;
    /**
     * Seven longs, one per weekday row of the adapter, each a mask of half-hour slots; it stays
     * all zeros when the camera has no config for this alert type.
     */
    private long[] schedule = new long[7];

    @BindView(R.id.lv_cycle_weekday)
    ListView lv_cycle_weekday;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initListener() {


    }

    @Override
    public void initData() {
        // The alert type and camera must be read before setContentView and initViews, because
        // loadSchedule inside initViews branches on both.
        alertType = getIntent().getShortExtra("alertType", AlertCodes.alertCode0);
        camera = (Camera) ZendevoApplication.getInstance().getGlobalObject("global_current_camera", false);
        setContentView(R.layout.alert_cycle_activity);


        // Binding must happen before initViews, which writes to the bound TextViews and ListView.
        ButterKnife.bind(this);
        initViews();
    }

    private Camera camera;

    private int alertType = AlertCodes.alertCode0;

    /**
     * Points schedule at the array held by the camera's config for this alert type; a null camera
     * or missing config keeps the zero array.
     */
    private void loadSchedule() {
        if (null == camera) {
            return;
        }
        // Codes 0 to 5 each select a different sub-config of the detect config; any other code
        // leaves schedule untouched.
        if (alertType == AlertCodes.alertCode0) {
            if (camera.getDetectConfig().getMotionDetectConfig() != null) {
                schedule = camera.getDetectConfig().getMotionDetectConfig().schedule;
            }
        } else if (alertType == AlertCodes.alertCode1) {
            if (camera.getDetectConfig().getAudioDetectConfig() != null) {
                schedule = camera.getDetectConfig().getAudioDetectConfig().schedule;
            }
        } else if (alertType == AlertCodes.alertCode2) {
            if (camera.getDetectConfig().getTempDetectConfig() != null) {
                schedule = camera.getDetectConfig().getTempDetectConfig().schedule;
            }
        } else if (alertType == AlertCodes.alertCode3) {
            if (camera.getDetectConfig().getHumidityDetectConfig() != null) {
                schedule = camera.getDetectConfig().getHumidityDetectConfig().schedule;
            }
        } else if (alertType == AlertCodes.alertCode4) {
            if (camera.getDetectConfig().getIoAlarmConfig() != null) {
                schedule = camera.getDetectConfig().getIoAlarmConfig().schedule;
            }
        } else if (alertType == AlertCodes.alertCode5) {
            if (camera.getDetectConfig().getHumanDetectConfig() != null) {
                schedule = camera.getDetectConfig().getHumanDetectConfig().schedule;
            }
        }

    }

    private void dismissLoading() {
        this.hideProgress("");
    }


    /**
     * Fills the screen from the loaded schedule, then builds the time-picker popup that the four
     * time rows reuse.
     */
    private void initViews() {
        TextView tv_nav_title = (TextView) findViewById(R.id.navigate_title);
        tv_nav_title.setText(R.string.detection_schedule);
        findViewById(R.id.ly_navigate_rightsave).setVisibility(View.VISIBLE);
        // Must run before the adapter is created, because the adapter is built from whatever array
        // schedule refers to at that moment.
        loadSchedule();

        cycleAdapter = new WeekdayAdapter(AlertCycleActivity.this, schedule);
        lv_cycle_weekday.setAdapter(cycleAdapter);
        cycleAdapter.notifyDataSetChanged();
        // Runs after setAdapter because adjustListHeight measures rows through the list's adapter
        // and returns early if none is set.
        adjustListHeight(lv_cycle_weekday);
        // The first two entries of times fill the first window; with more than two, entries 2 and
        // 3 fill the second window.
        if (null != cycleAdapter.times && cycleAdapter.times.size() >= 2) {
            tv_alert_cycle_start.setText(cycleAdapter.times.get(0));
            tv_alert_cycle_end.setText(cycleAdapter.times.get(1));
            if (cycleAdapter.times.size() > 2) {
                tv_alert_cycle_start1.setText(cycleAdapter.times.get(2));
                tv_alert_cycle_end1.setText(cycleAdapter.times.get(3));
            }
        }

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupView = inflater.inflate(R.layout.alert_cycle_schedule, null, true);
        // The popup fills the screen and is focusable, and setOutsideTouchable lets a touch
        // outside it dismiss it.
        popupWindow = new PopupWindow(popupView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        popupWindow.setAnimationStyle(R.style.animFade);
        popupWindow.setOutsideTouchable(true);


        // The popup's buttons are not covered by the binder, so they are wired here to the same
        // onClick.
        popupView.findViewById(R.id.btn_plan_day_cancel).setOnClickListener(this);
        popupView.findViewById(R.id.btn_plan_day_ok).setOnClickListener(this);


        hourWheel = (WheelView) popupView.findViewById(R.id.wv_hour);
        // Built with the values 0 to 24 so an end time of 24:00 can be chosen.
        hourWheel.setAdapter(new NumericWheelAdapter(0, 24, 1));
        hourWheel.setLabel("");
        hourWheel.setCyclic(false);

        minuteWheel = (WheelView) popupView.findViewById(R.id.wv_mins);
        minuteWheel.setAdapter(new NumericWheelAdapter(0, 1, 30, "%02d"));
        minuteWheel.setLabel("");
        minuteWheel.setCyclic(false);


        // Selecting hour 24 forces the minute wheel back to its first item, so 24:30 cannot be
        // produced.
        hourWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelView wheel, int oldIndex, int newIndex) {
                if (newIndex == 24)
                    minuteWheel.setCurrentItem(0);
            }
        });

        // Enforces the same rule from the other side: turning the minutes while the hour is 24
        // snaps them back to 00.
        minuteWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelView wheel, int oldIndex, int newIndex) {
                if (hourWheel.getCurrentItem() == 24)
                    minuteWheel.setCurrentItem(0);
            }
        });


    }


    /**
     * Writes the new array into the camera's config before sending it, and closes the screen with
     * a slide-out animation only from onSuccess.
     */
    private void saveSchedule(final long[] schedule) {
        if (this.alertType == AlertCodes.alertCode0) {
            if (camera.getDetectConfig().getMotionDetectConfig() != null) {
                // The loading indicator is shown only when a config exists; if none exists for
                // this type, nothing is sent and the screen stays open.
                this.showLoadingForSave();
                camera.getDetectConfig().getMotionDetectConfig().schedule = schedule;


                AlertConfigRequest request = new AlertConfigRequest();

                // Failure and error callbacks only hide the progress, leaving the user on the
                // screen so they can retry.
                request.setMotionDetectConfig(camera, new CommandCallback() {
                    @Override
                    public void onSuccess(Object resultObj) {
                        dismissLoading();
                        AlertCycleActivity.this.finish();
                        AlertCycleActivity.this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);

                    }

                    @Override
                    public void onFailure() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Object resultObj, int errorCode) {
                        dismissLoading();
                    }
                });
            }
        } else if (this.alertType == AlertCodes.alertCode1) {
            if (camera.getDetectConfig().getAudioDetectConfig() != null) {
                this.showLoadingForSave();
                camera.getDetectConfig().getAudioDetectConfig().schedule = schedule;

                AlertConfigRequest request = new AlertConfigRequest();

                request.setAudioDetectConfig(camera, new CommandCallback() {
                    @Override
                    public void onSuccess(Object resultObj) {
                        dismissLoading();
                        AlertCycleActivity.this.finish();
                        AlertCycleActivity.this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);

                    }

                    @Override
                    public void onFailure() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Object resultObj, int errorCode) {
                        dismissLoading();
                    }
                });
            }
        } else if (this.alertType == AlertCodes.alertCode2) {
            if (camera.getDetectConfig().getTempDetectConfig() != null) {
                this.showLoadingForSave();
                camera.getDetectConfig().getTempDetectConfig().schedule = schedule;


                AlertConfigRequest request = new AlertConfigRequest();

                request.setTempDetectConfig(camera, new CommandCallback() {
                    @Override
                    public void onSuccess(Object resultObj) {
                        dismissLoading();
                        AlertCycleActivity.this.finish();
                        AlertCycleActivity.this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                    }

                    @Override
                    public void onFailure() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Object resultObj, int errorCode) {
                        dismissLoading();
                    }
                });
            }
        } else if (this.alertType == AlertCodes.alertCode3) {
            if (camera.getDetectConfig().getHumidityDetectConfig() != null) {
                this.showLoadingForSave();
                camera.getDetectConfig().getHumidityDetectConfig().schedule = schedule;


                AlertConfigRequest request = new AlertConfigRequest();

                request.setHumidityDetectConfig(camera, new CommandCallback() {
                    @Override
                    public void onSuccess(Object resultObj) {
                        dismissLoading();
                        AlertCycleActivity.this.finish();
                        AlertCycleActivity.this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);

                    }

                    @Override
                    public void onFailure() {
                        dismissLoading();
                    }

                    @Override
                    public void onError(Object resultObj, int errorCode) {
                        dismissLoading();
                    }
                });
            }
        } else if (this.alertType == AlertCodes.alertCode4) {
            if (camera.getDetectConfig().getIoAlarmConfig() != null) {
                this.showLoadingForSave();
                camera.getDetectConfig().getIoAlarmConfig().schedule = schedule;

                AlertConfigRequest request = new AlertConfigRequest();

                request.setIoAlarmConfig(camera, new CommandCallback() {
                    @Override
                    public void onSuccess(Object resultObj) {
                        dismissLoading();
                        AlertCycleActivity.this.finish();
                        AlertCycleActivity.this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);

                    }

                    @Override
                    public void onFailure() {
                        dismissLoading();

                    }

                    @Override
                    public void onError(Object resultObj, int errorCode) {
                        dismissLoading();
                    }
                });
            }
        } else if (this.alertType == AlertCodes.alertCode5) {
            if (camera.getDetectConfig().getHumanDetectConfig() != null) {
                this.showLoadingForSave();
                camera.getDetectConfig().getHumanDetectConfig().schedule = schedule;

                AlertConfigRequest request = new AlertConfigRequest();

                // Unlike the other types, the human-detect request also takes the config object as
                // its own argument.
                request.setHumanDetectConfig(camera, camera.getDetectConfig().getHumanDetectConfig(), new CommandCallback() {
                    @Override
                    public void onSuccess(Object resultObj) {
                        dismissLoading();
                        AlertCycleActivity.this.finish();
                        AlertCycleActivity.this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);

                    }

                    @Override
                    public void onFailure() {
                        dismissLoading();

                    }

                    @Override
                    public void onError(Object resultObj, int errorCode) {
                        dismissLoading();
                    }
                });
            }
        }


    }


    @BindView(R.id.tv_alert_cycle_start)
    TextView tv_alert_cycle_start;

    @BindView(R.id.tv_alert_cycle_end)
    TextView tv_alert_cycle_end;

    @BindView(R.id.tv_alert_cycle_start1)
    TextView tv_alert_cycle_start1;

    @BindView(R.id.tv_alert_cycle_end1)
    TextView tv_alert_cycle_end1;

    @BindView(R.id.rl_alert_start)
    TableRow rl_alert_start;

    @BindView(R.id.rl_cycle_end)
    TableRow rl_cycle_end;

    @BindView(R.id.rl_alert_start1)
    TableRow rl_alert_start1;

    @BindView(R.id.rl_cycle_end1)
    TableRow rl_cycle_end1;


    /**
     * Re-reads all four times from the TextViews rather than from the fields set by the popup, so
     * the displayed text is what gets saved.
     */
    private void saveCycleSettings() {

        cycleStartMinutes = parseTimeToMinutes(tv_alert_cycle_start.getText().toString());
        cycleEndMinutes = parseTimeToMinutes(tv_alert_cycle_end.getText().toString());

        cycleStart1Minutes = parseTimeToMinutes(tv_alert_cycle_start1.getText().toString());
        cycleEnd1Minutes = parseTimeToMinutes(tv_alert_cycle_end1.getText().toString());

        // A window is rejected only when both ends are non-zero and the start is not before the
        // end; 08:00 to 08:00 fails, while an empty or 00:00 value skips the check.
        if (cycleStartMinutes > 0 && cycleEndMinutes > 0 && cycleStartMinutes >= cycleEndMinutes) {
            if (tipDialog != null) {
                tipDialog.show(context, R.string.time_is_illegal);
            }
            return;
        }

        if (cycleStart1Minutes > 0 && cycleEnd1Minutes > 0 && cycleStart1Minutes >= cycleEnd1Minutes) {
            if (tipDialog != null) {
                tipDialog.show(context, R.string.time_is_illegal);
            }
            return;
        }

        // Both windows are merged into one mask, which every selected weekday receives unchanged.
        long longSchedule = buildSchedule(cycleStartMinutes, cycleEndMinutes, cycleStart1Minutes, cycleEnd1Minutes);
        long[] schedule = new long[7];
        for (int index = 0; index < 7; index++) {
            // Unselected days get 0, which sets no slots.
            if (cycleAdapter.selected[index]) {
                schedule[index] = longSchedule;
            } else {
                schedule[index] = 0l;
            }
        }

        saveSchedule(schedule);
    }


    @OnClick
    @Override
    public void onClick(View v) {
        // Rows copy their current text into the wheels and open the popup; OK writes the wheel
        // values back to the row named by pickerTarget.
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.ly_navigate_rightsave:
                saveCycleSettings();
                break;
            case R.id.rl_alert_start:
                pickerTarget = PickerTarget.start;
                // parseTimePart turns "08:30" into hour index 8 and minute index 1 so the popup
                // opens on the time shown.
                hourWheel.setCurrentItem(parseTimePart(tv_alert_cycle_start.getText().toString(), true));
                minuteWheel.setCurrentItem(parseTimePart(tv_alert_cycle_start.getText().toString(), false));
                popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
                break;

            case R.id.rl_alert_start1:
                pickerTarget = PickerTarget.start_1;
                hourWheel.setCurrentItem(parseTimePart(tv_alert_cycle_start1.getText().toString(), true));
                minuteWheel.setCurrentItem(parseTimePart(tv_alert_cycle_start1.getText().toString(), false));
                popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
                break;

            case R.id.rl_cycle_end:
                pickerTarget = PickerTarget.end;
                hourWheel.setCurrentItem(parseTimePart(tv_alert_cycle_end.getText().toString(), true));
                minuteWheel.setCurrentItem(parseTimePart(tv_alert_cycle_end.getText().toString(), false));
                popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
                break;
            case R.id.rl_cycle_end1:
                pickerTarget = PickerTarget.end_1;
                hourWheel.setCurrentItem(parseTimePart(tv_alert_cycle_end1.getText().toString(), true));
                minuteWheel.setCurrentItem(parseTimePart(tv_alert_cycle_end1.getText().toString(), false));
                popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
                break;
            case R.id.btn_plan_day_cancel:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;

            case R.id.btn_plan_day_ok:
                switch (pickerTarget) {
                    case start:
                        // Example: hour index 9 and minute index 1 give 9 × 60 + 1 × 30 = 570
                        // minutes and the text "09:30".
                        cycleStartMinutes = hourWheel.getCurrentItem() * 60 + minuteWheel.getCurrentItem() * 30;
                        tv_alert_cycle_start.setText(padTwoDigits(hourWheel.getCurrentItem()) +
                                ":" + padTwoDigits(minuteWheel.getCurrentItem() * 30));
                        break;
                    case end:
                        cycleEndMinutes = hourWheel.getCurrentItem() * 60 + minuteWheel.getCurrentItem() * 30;
                        tv_alert_cycle_end.setText(padTwoDigits(hourWheel.getCurrentItem()) +
                                ":" + padTwoDigits(minuteWheel.getCurrentItem() * 30));
                        break;
                    case start_1:
                        cycleStart1Minutes = hourWheel.getCurrentItem() * 60 + minuteWheel.getCurrentItem() * 30;
                        tv_alert_cycle_start1.setText(padTwoDigits(hourWheel.getCurrentItem()) +
                                ":" + padTwoDigits(minuteWheel.getCurrentItem() * 30));
                        break;
                    case end_1:
                        cycleEnd1Minutes = hourWheel.getCurrentItem() * 60 + minuteWheel.getCurrentItem() * 30;
                        tv_alert_cycle_end1.setText(padTwoDigits(hourWheel.getCurrentItem()) +
                                ":" + padTwoDigits(minuteWheel.getCurrentItem() * 30));
                        break;
                }

                // The popup closes whether or not a target row was set.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;

        }
    }

    /**
     * Last parsed or picked times in minutes since midnight; 0 means 00:00 or not set, and 1440
     * means 24:00.
     */
    private int cycleStartMinutes;
    private int cycleEndMinutes;

    private int cycleEnd1Minutes;
    private int cycleStart1Minutes;

    /**
     * Sets the ListView's height to the full height of all its rows, measuring each row with
     * unspecified size specs.
     */
    public void adjustListHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows: seven 100-pixel rows with 2-pixel dividers give 700 + 6
        // × 2 = 712.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * Pads only single-digit values: 5 becomes "05" and 30 stays "30".
     */
    private String padTwoDigits(int value) {
        String str = String.valueOf(value);
        if (str.length() == 1) {
            return "0" + value;
        }
        return str;

    }


    /**
     * Each index range marks a window; an unset end of 0 gives index 48, so that window's range is
     * empty and adds no slots.
     */
    private long buildSchedule(int start, int end, int start1, int end1) {
        int index = 47 - (end / 30 - 1);
        int index1 = 47 - start / 30;

        int index2 = 47 - (end1 / 30 - 1);
        int index3 = 47 - start1 / 30;

        /*
        每个下标对应半小时: 下标 = 47 - (分钟数 / 30)
         */


        String maskStr = "";
        // Builds a 48-character string whose position i stands for mask bit 47 − i. Example:
        // 08:00–10:00 gives index 47 − 19 = 28 and index1 47 − 16 = 31, so positions 28 to 31
        // become '1'. These are bits 16 to 19, the half-hours starting at 08:00, 08:30, 09:00 and
        // 09:30.
        for (int i = 0; i < 48; i++) {
            if (i >= index && i <= index1) {
                maskStr = maskStr + "1";
            } else if (i >= index2 && i <= index3) {
                maskStr = maskStr + "1";
            } else {
                maskStr = maskStr + "0";
            }
        }

        return parseBitmask(maskStr);

    }

    /**
     * Reads the string as a binary number with its last character as bit 0; a '1' at position i
     * adds 2 to the power of (length − i − 1).
     */
    private long parseBitmask(String maskStr) {

        long longMask = 0l;
        for (int i = maskStr.length() - 1; i >= 0; i--) {
            char c = maskStr.charAt(i);
            if (c == '1') {
                long temW = 1l;
                // Repeated doubling builds the power of two without shifting; a 48-character
                // string needs at most 2 to the 47th, which fits in a long.
                for (int j = 0; j < maskStr.length() - i - 1; j++) {
                    temW *= 2l;
                }
                longMask += temW;
            }
        }


        return longMask;

    }

    /**
     * 00:30
     *
     * @return 字符串对应的分钟数
     */
    private int parseTimeToMinutes(String numStr) {

        // Empty text counts as 0 minutes, the same value as 00:00.
        if (TextUtils.isEmpty(numStr)) {
            return 0;
        } else if (numStr.equals("24:00")) {
            return 1440;
        } else {
            String format = "HH:mm";
            SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.US);
            Date date = null;
            try {
                date = dateFormat.parse(numStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            // Only the hour and minute of the parsed date are used, so "09:30" gives 9 × 60 + 30 =
            // 570.
            return date.getHours() * 60 + date.getMinutes();
        }
    }

    /**
     * Names which of the four time rows opened the popup, so the OK button knows which TextView
     * and minute field to update.
     */
    private enum PickerTarget {
        start,
        end,
        start_1,
        end_1
    }

    private PickerTarget pickerTarget;

    // 00:30
    private int parseTimePart(String str, boolean isHour) {
        // Expects "HH:mm"; any text that is not exactly five characters gives index 0.
        if (TextUtils.isEmpty(str)) {
            return 0;
        } else {
            if (str.length() == 5) {
                if (isHour) {
                    return Integer.parseInt(str.substring(0, 2));
                } else {
                    String min = str.substring(3);
                    // The minute wheel has only the positions 00 and 30, so any minute text
                    // starting with '3' maps to index 1 and anything else maps to 0.
                    if (min.startsWith("3")) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            } else {
                return 0;
            }
        }
    }

    /**
     * Does nothing: times are chosen with the wheel views, not with a TimePicker.
     */
    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {

    }

}
