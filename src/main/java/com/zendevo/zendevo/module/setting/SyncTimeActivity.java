/*
 * Shows a camera's clock, time zone, automatic-sync state, and date and time formats, and sends
 * changes to the camera through EllaRaMethodImpl. create binds the views and runs initControl,
 * which reads the camera from the application cache and hides rows the camera does not support.
 * onResume then calls getSyncCameraTime, whose DevSystemTime result goes through
 * genOffsetTimeString into onSyncCameraTimeSucc to fill the views. The sync button, the auto-sync
 * toggle and the two format pickers each show progress and call the camera; their callbacks then
 * hide it, show a failure toast, or redraw. currCam, mTimeZoneOffset and handler are shared by
 * these paths.
 */
package com.zendevo.zendevo.module.setting;

import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import app.util.ActivityUtils;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import app.util.TimeUtils;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.WheelPickerPopup;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.DateUtilCalendar;
import com.ellara.sdk.ipc.DevSystemTime;

import java.util.HashMap;

/**
 * onClick is the single handler for every clickable row and button; SyncTimeActivity_ViewBinding
 * forwards its debounced clicks here.
 */
public class SyncTimeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Read from the application cache in initControl and null until then. Every camera call checks
     * it, and the NTP and DST rows put it back in the cache before opening their screens.
     */
    private Camera currCam;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.tv_mobile_time)
    TextView tv_mobile_time;
    @BindView(R.id.tv_time_zone)
    TextView tv_time_zone;
    @BindView(R.id.tb_auto_sync)
    ToggleButton mTbAutoSync;
    @BindView(R.id.tv_time_format)
    TextView tv_time_format;
    @BindView(R.id.tv_date_format)
    TextView tv_date_format;
    @BindView(R.id.ly_ntp)
    View ly_ntp;
    @BindView(R.id.ly_dst_time)
    View ly_dst_time;
    @BindView(R.id.ly_ntp_time)
    View ly_ntp_time;
    @BindView(R.id.ll_dst_time_format)
    View ll_dst_time_format;
    @BindView(R.id.ll_dst_date_format)
    View ll_dst_date_format;
    /**
     * Index i is the device's timeFormat code. Code 0 shows "12H" and is the code toTelve and
     * addTwelveDes treat as 12-hour; code 1 shows "24H". onSyncCameraTimeSucc indexes this array
     * with the device value directly.
     */
    String[] time_format_array = {"12H", "24H"};
    /**
     * Index i is the device's dateFormat code and matches the branches of genOffsetTimeString: 0
     * puts the year first with dashes, 1 puts the day first, and 2 puts the month first.
     */
    String[] date_format_array = {"YYYY-MM-DD", "DD/MM/YYYY", "MM/DD/YYYY",};
    /**
     * Used as the request code when opening DSTTimeActivity and as the result code
     * onActivityResult waits for. Because it is declared here, its value is 1, and it hides the
     * platform Activity.RESULT_OK inside this class.
     */
    public static int RESULT_OK = 1;
    /**
     * Negation of the device timeZone, set in onSyncCameraTimeSucc; a device value of -28800 gives
     * 28800. It stays 0 until a read succeeds, and it is the value the NTP row passes on as
     * "timeZoneOffset".
     */
    private int mTimeZoneOffset;
    private EllaRaMethodImpl _ellaRaMethod;
    /**
     * Posts the delayed re-reads after a sync and after the DST screen returns.
     */
    private Handler handler = new Handler();

    /**
     * Gives the AM/PM suffix only for timeFormat 0; any other format gives an empty string, so the
     * built time ends in a space. Hours 12 to 23 count as afternoon, so 12 gives PM and 0 gives
     * AM. The Chinese text is used when CommonUtils reports a Chinese locale.
     */
    private String addTwelveDes(int hour, int timeFormat) {
        String flag = "";
        if (timeFormat == 0) {
            if (CommonUtils.isChineseLocale()) {
                flag = hour > 11 ? "下午" : "上午";
            } else {
                flag = hour > 11 ? "PM" : "AM";
            }
        }
        return flag;
    }

    /**
     * Pads by the length of the decimal text: 7 gives "07", and 12 stays "12".
     */
    private String addZero(int time) {
        if (Integer.toString(time).length() < 2) {
            return "0" + time;
        } else {
            return Integer.toString(time);
        }
    }

    /**
     * Builds the display string and changes _time in place. With the flag set, the time is shifted
     * by timeZone seconds, including any partial hour. For example, timeZone -19800 adds 5 hours
     * 30 minutes. Hour 3 with timeZone -28800 becomes 3 + 8 = 11.
     */
    private String genOffsetTimeString(DevSystemTime _time, boolean isNeedTimezoneOffet) {
        if (isNeedTimezoneOffet) {
            // timeZone is in seconds, so dividing by 60 gives minutes, and subtracting it applies
            // the shift. For example, minute 10 with timeZone -19800 gives 10 + 330 = 340, so the
            // hour gains 5 and the minute becomes 40.
            int minutes = _time.minute - _time.timeZone / 60;
            _time.hour += minutes / 60;
            _time.minute = minutes % 60;
            // Java's / and % truncate toward zero, so a negative total leaves a negative minute
            // with no hour borrowed. For example, minute 10 with timeZone 3600 gives -50, the hour
            // gains 0 and the minute is -50; this step turns that into minute 10 with the hour
            // reduced by 1.
            if (_time.minute < 0) {
                _time.minute += 60;
                _time.hour--;
            }
        }
        // Wraps the hour by one day only, rolling month and year over when the day leaves the
        // month. Hour 25 becomes 1 with day + 1, and hour -2 becomes 22 with day - 1.
        if (_time.hour > 23) {
            _time.hour -= 24;
            _time.day++;
            // Compares against the length of the current month before the month changes. Passing
            // the month's last day moves to day 1 of the next month, and December rolls over to
            // January of the next year.
            if (_time.day > DateUtilCalendar.getMonthDays(_time.year, _time.mon)) {
                _time.day = 1;
                if (++_time.mon > 12) {
                    _time.mon = 1;
                    _time.year++;
                }
            }
        } else if (_time.hour < 0) {
            _time.hour += 24;
            _time.day--;
            if (_time.day < 1) {
                if (--_time.mon < 1) {
                    _time.mon = 12;
                    _time.year--;
                }
                // Set after the month is stepped back, so it takes the previous month's length:
                // going back from the 1st of March gives the last day of February for that year.
                _time.day = DateUtilCalendar.getMonthDays(_time.year, _time.mon);
            }
        }
        // Any dateFormat other than 0 or 1, including -1, falls through to the month-first layout.
        if (_time.dateFormat == 0) {
            return _time.year + "-" + addZero(_time.mon) + "-" + addZero(_time.day) + " "
                + toTelve(_time.hour, _time.timeFormat) + ":" + addZero(_time.minute) + " "
                + addTwelveDes(_time.hour, _time.timeFormat);
        } else if (1 == _time.dateFormat) {
            return addZero(_time.day) + "/" + addZero(_time.mon) + "/" + _time.year + " "
                + toTelve(_time.hour, _time.timeFormat) + ":" + addZero(_time.minute) + " "
                + addTwelveDes(_time.hour, _time.timeFormat);
        } else {
            return addZero(_time.mon) + "/" + addZero(_time.day) + "/" + _time.year + " "
                + toTelve(_time.hour, _time.timeFormat) + ":" + addZero(_time.minute) + " "
                + addTwelveDes(_time.hour, _time.timeFormat);
        }
    }


    /**
     * Must run after ButterKnife.bind, because it sets visibility on bound views. The row flags
     * are checked against the cached camera.
     */
    private void initControl() {
        _ellaRaMethod = new EllaRaMethodImpl();
        navigate_title.setText(R.string.action_camera_datetimesetting);
        Camera cam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        currCam = cam;
        if (CommonUtils.isNtpEnabled(cam)) {
            ly_ntp.setVisibility(View.VISIBLE);
        } else {
            ly_ntp.setVisibility(View.GONE);
        }
        if (CommonUtils.isDstEnabled(currCam)) {
            ly_dst_time.setVisibility(View.VISIBLE);
        } else {
            ly_dst_time.setVisibility(View.GONE);
        }
        // Runs after the NTP and DST checks so it overrides them, hiding those rows and both
        // format rows for this device type.
        if (CommonUtils.isYlc02Device(currCam)) {
            ly_ntp.setVisibility(View.GONE);
            ly_dst_time.setVisibility(View.GONE);
            ly_ntp_time.setVisibility(View.GONE);
            ll_dst_time_format.setVisibility(View.GONE);
            ll_dst_date_format.setVisibility(View.GONE);
        }

    }

    /**
     * Returns true after showing the re-login message when the camera handle check fails or the
     * camera has no product info; each caller stops on true. Needs currCam to be non-null, which
     * the callers check first.
     */
    private boolean reloginCamera() {
        if (!currCam.checkHandle() || currCam.getProductAllInfo() == null) {
            popwindow.showMessage(ly_include, R.string.needtorelogin);
            return true;
        }
        return false;
    }

    /**
     * 格式弹框
     * @param datas
     * @param textView
     * @param title
     */
    private void showDateFormatPopWin(final String[] datas, final TextView textView, String title) {
        // Opens the picker at the bottom of the screen over a half-dimmed background.
        final WheelPickerPopup picker = new WheelPickerPopup(this, datas, title);
        View parent = findViewById(R.id.ly_tl);
        picker.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        picker.setBackgroundAlpha(this, 0.5f);
        picker.setOnSelectListener(index -> {
            textView.setText(datas[index]);
        });
        // Preselects the option whose text equals what the row now shows; empty text or no match
        // leaves the picker's default.
        String txt = textView.getText().toString();
        if (!TextUtils.isEmpty(txt)) {
            for (int i = 0; i < datas.length; i++) {
                if (txt.equals(datas[i])) {
                    picker.setSelectedIndex(i);
                }
            }
        }
        // Selecting an option dismisses the picker and shows progress; the row label is set only
        // in the callback of syncCameraDateFormat. Only indexes 0 and 1 log an event.
        picker.setOnSelectListener(index -> {
            picker.dismiss();
            showProgress();
            if (index == 0) {
                AnalyticsTracker.getInstance().logCameraEvent("da_format_YMD", null, currCam);
            } else if (index == 1) {
                AnalyticsTracker.getInstance().logCameraEvent("da_format_DMY", null, currCam);
            }
            syncCameraDateFormat(currCam, index);
        });
    }

    /**
     * 时间格式设置
     * @param datas
     * @param textView
     * @param strTitle
     */
    private void showTimeFormatPopWin(final String[] datas, final TextView textView, String strTitle) {
        // Same flow as showDateFormatPopWin, but for the time format: preselect from the row text,
        // then on selection dismiss, show progress, log, and call syncCameraTimeFormat.
        final WheelPickerPopup picker = new WheelPickerPopup(this, datas, strTitle);
        View parent = findViewById(R.id.ly_tl);
        picker.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        picker.setBackgroundAlpha(this, 0.5f);
        picker.setOnSelectListener(index -> {
            textView.setText(datas[index]);
        });
        String txt = textView.getText().toString();
        if (!TextUtils.isEmpty(txt)) {
            for (int i = 0; i < datas.length; i++) {
                if (txt.equals(datas[i])) {
                    picker.setSelectedIndex(i);
                }
            }
        }
        // Index 0 logs the 12-hour event and every other index logs the 24-hour one.
        picker.setOnSelectListener(index -> {
            picker.dismiss();
            showProgress();
            if (index == 0) {
                AnalyticsTracker.getInstance().logCameraEvent("Tim_format_12H", null, currCam);
            } else {
                AnalyticsTracker.getInstance().logCameraEvent("Tim_format_24H", null, currCam);
            }
            syncCameraTimeFormat(currCam, index);
        });
    }

    /**
     * Format 0 is 12-hour, so hour 15 gives "03", and both 0 and 12 give "12". Other formats keep
     * the 24-hour value.
     */
    private String toTelve(int hour, int form) {
        return form == 0 ? addZero(hour % 12 == 0 ? 12 : hour % 12) : addZero(hour);
    }

    /**
     * 自动同步摄像机时间
     * @param camera
     * @param checked
     */
    public void autoSyncCameraTime(final Camera camera, boolean checked) {
        if (camera == null) return;
        // Sends the toggle's new state to the camera. onResult only hides progress, while
        // onProgress and onComplete both hide it and show the failure toast. The toggle is not
        // reset here; the next getSyncCameraTime sets it from timeSource.
        _ellaRaMethod.setSystemTimeSync(camera, checked, new CommandCallback() {
            @Override
            public void onResult(Object obj) {
                hideProgress(0);
            }

            @Override
            public void onProgress(Object obj, int progress) {
                hideProgress(0);
                ToastHelper.showMessageToast(SyncTimeActivity.this, getResources().getString(R.string.failed_to_sync_camera_time));
            }

            @Override
            public void onComplete() {
                hideProgress(0);
                ToastHelper.showMessageToast(SyncTimeActivity.this, getResources().getString(R.string.failed_to_sync_camera_time));
            }
        });
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_synctime);
        // Binding must come before initControl, which uses the bound views.
        ButterKnife.bind(this);
        // The activity stays in AppGlobals.flowActivities until destroy removes it, so these two
        // calls must stay paired.
        AppGlobals.flowActivities.add(this);
        initControl();
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    /**
     * 获取同步摄像机时间
     * @param camera
     */
    public void getSyncCameraTime(Camera camera) {
        if (camera == null) return;
        // Reads the device time without applying the timeZone shift, so only the hour wrap in
        // genOffsetTimeString applies. A null result and the onProgress and onComplete callbacks
        // change nothing, so progress is hidden only through onSyncCameraTimeSucc.
        _ellaRaMethod.getSystemTime(camera, new CommandCallback() {
            @Override
            public void onResult(Object obj) {
                DevSystemTime _time = (DevSystemTime) obj;
                if (_time == null) return;
                String time = genOffsetTimeString(_time, false);
                onSyncCameraTimeSucc(time, _time);
            }

            @Override
            public void onProgress(Object obj, int progress) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Waits 3 seconds before re-reading the device time. requestCode is not checked, so
            // any result code of 1 triggers the re-read.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (currCam != null) {
                        getSyncCameraTime(currCam);
                    }
                }
            }, 3000);
        }

    }

    @OnClick({R.id.btn_back, R.id.tb_auto_sync, R.id.ly_dst_time, R.id.ly_ntp_time, R.id.ll_dst_time_format, R.id.ll_dst_date_format, R.id.btn_syc_time})
    @Override
    public void onClick(View v) {
        // Sync and auto-sync need a camera and a live login, the NTP and DST rows put currCam back
        // in the cache for the next screen, and the format rows open pickers.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                overridePendingTransition(R.anim.top_in, R.anim.bottom_out);
                break;
            case R.id.btn_syc_time:// 同步
                if (currCam == null) return;
                if (reloginCamera()) return;
                showProgress();
                AnalyticsTracker.getInstance().logCameraEvent("tim_Sync_but", null, currCam);
                syncCameraTime(currCam);
                break;
            case R.id.ly_ntp_time:// NTP时间同步设置
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                HashMap<String, Object> dataMap = new HashMap<>();
                // The offset from the last successful read, or 0 if none has succeeded.
                dataMap.put("timeZoneOffset", mTimeZoneOffset);
                AnalyticsTracker.getInstance().logCameraEvent("tim_syn_zone", null, currCam);
                // Opened without waiting for a result; onResume re-reads the time when this screen
                // comes back.
                ActivityUtils.startActivityWithExtrasAndAnim(this, NtpTimeActivity.class, false, dataMap, true);
                break;
            case R.id.tb_auto_sync:// 自动同步
                if (currCam == null) return;
                if (reloginCamera()) return;
                AnalyticsTracker.getInstance().logCameraEvent("tim_syn_NTP", null, currCam);
                showProgress();
                // Uses the toggle's state after the click has already flipped it.
                autoSyncCameraTime(currCam, mTbAutoSync.isChecked());
                break;
            case R.id.ly_dst_time://夏令时
                AnalyticsTracker.getInstance().logCameraEvent("tim_syn_DST", null, currCam);
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                // When this screen returns result code RESULT_OK, onActivityResult runs the
                // delayed re-read.
                startActivityForResult(new Intent(this, DSTTimeActivity.class), RESULT_OK);
                break;
            case R.id.ll_dst_date_format://日期格式设置
                showDateFormatPopWin(date_format_array, tv_date_format, getString(R.string.date_format));
                break;
            case R.id.ll_dst_time_format:// 时间格式设置
                showTimeFormatPopWin(time_format_array, tv_time_format, getString(R.string.time_format));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the rows refresh after the NTP and DST
        // screens close.
        if (currCam != null) {
            // 同步设备端时间到UI上
            getSyncCameraTime(currCam);
        }
    }

    /**
     * Used by syncCameraTime for both of its failure callbacks.
     */
    public void onSyncCameraTimeFail() {
        hideProgress(0);
        ToastHelper.showMessageToast(this, getResources().getString(R.string.camera_time_sync_failed));
    }

    /**
     * Each view is null-checked because unbind sets these fields to null. A dateFormat or
     * timeFormat of -1 leaves that label as it is.
     */
    public void onSyncCameraTimeSucc(String time, DevSystemTime _time) {
        try {
            if (tv_mobile_time != null && !TextUtils.isEmpty(time)) {
                tv_mobile_time.setText(time);// 设置同步后同步过来的时间
            }
            if (tv_time_zone != null) {
                // Stored negated: a device timeZone of -28800 becomes 28800 and is shown through
                // TimeUtils.formatTimeZoneOffset. It is only updated while tv_time_zone is bound.
                mTimeZoneOffset = -_time.timeZone;
                tv_time_zone.setText(TimeUtils.formatTimeZoneOffset(mTimeZoneOffset));
            }
            if (mTbAutoSync != null) {
                // A timeSource of 0 shows auto-sync as on; any other value shows it as off.
                mTbAutoSync.setChecked(_time.timeSource == 0);
            }
            if (tv_date_format != null && _time.dateFormat != -1) {
                tv_date_format.setText(date_format_array[_time.dateFormat]);// 设置日期格式
            }
            if (tv_time_format != null && _time.timeFormat != -1) {
                tv_time_format.setText(time_format_array[_time.timeFormat]);// 设置时间格式
            }
            hideProgress(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 同步摄像机日期格式
     * @param camera
     * @param index
     */
    public void syncCameraDateFormat(Camera camera, int index) {
        if (camera == null) return;
        // On result, the label is set from the chosen index before the returned time is read, so
        // it changes even when the result is null.
        _ellaRaMethod.setSystemDateFormat(camera, index, new CommandCallback() {
            @Override
            public void onResult(Object obj) {
                hideProgress(0);
                if (tv_date_format != null) {
                    tv_date_format.setText(date_format_array[index]);// 设置日期格式
                }
                DevSystemTime _time = (DevSystemTime) obj;
                if (_time == null) return;
                // Unlike getSyncCameraTime, this applies the timeZone shift to the returned time.
                String time = genOffsetTimeString(_time, true);
                onSyncCameraTimeSucc(time, _time);
            }

            @Override
            public void onProgress(Object obj, int progress) {
                hideProgress(0);
                ToastHelper.showMessageToast(SyncTimeActivity.this, getResources().getString(R.string.failed_to_sync_camera_time));
            }

            @Override
            public void onComplete() {
                hideProgress(0);
                ToastHelper.showMessageToast(SyncTimeActivity.this, getResources().getString(R.string.failed_to_sync_camera_time));
            }
        });
    }

    /**
     * 同步摄像机时间
     * @param camera
     */
    public void syncCameraTime(Camera camera) {
        if (camera == null) return;
        // The result of getCameraTime is not used. On success, the time is re-read after 1 second,
        // and progress is hidden when that read reaches onSyncCameraTimeSucc. Both other callbacks
        // report failure.
        _ellaRaMethod.getCameraTime(camera, new CommandCallback() {
            @Override
            public void onResult(Object obj) {
                if (handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 同步设备端时间到UI上
                            if (currCam != null) {
                                getSyncCameraTime(currCam);
                            }
                        }
                    }, 1000);
                }
            }

            @Override
            public void onProgress(Object obj, int progress) {
                onSyncCameraTimeFail();
            }

            @Override
            public void onComplete() {
                onSyncCameraTimeFail();
            }
        });
    }

    /**
     * 同步摄像机时间格式
     * @param camera
     * @param index
     */
    public void syncCameraTimeFormat(Camera camera, int index) {
        if (camera == null) return;
        // Mirrors syncCameraDateFormat: the label follows index, and the returned time is redrawn
        // with the timeZone shift applied.
        _ellaRaMethod.setSystemTimeFormat(camera, index, new CommandCallback() {
            @Override
            public void onResult(Object obj) {
                hideProgress(0);
                if (tv_time_format != null) {
                    tv_time_format.setText(time_format_array[index]);// 设置时间格式
                }
                DevSystemTime _time = (DevSystemTime) obj;
                if (_time == null) return;
                String time = genOffsetTimeString(_time, true);
                onSyncCameraTimeSucc(time, _time);
            }

            @Override
            public void onProgress(Object obj, int progress) {
                hideProgress(0);
                ToastHelper.showMessageToast(SyncTimeActivity.this, getResources().getString(R.string.failed_to_sync_camera_time));
            }

            @Override
            public void onComplete() {
                hideProgress(0);
                ToastHelper.showMessageToast(SyncTimeActivity.this, getResources().getString(R.string.failed_to_sync_camera_time));
            }
        });
    }
}
