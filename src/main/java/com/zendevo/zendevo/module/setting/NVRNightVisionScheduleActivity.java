/*
 * Screen for one NVR channel's infrared night-vision setting: it reads the current mode and the
 * three daily time slots from the device, shows them, and sends changes back through the
 * NVRDiscoverApi presenter. The mode is fetched and applied through radio buttons, and the
 * schedule panel and save button are shown only for the schedule mode. Slot times are picked in a
 * popup with hour and minute wheels, kept in four parallel arrays indexed by slot, and shown as
 * HH:MM text. On save, the text is validated, the arrays are copied into scheduleConfig and
 * uploaded. backupConfig restores the last loaded times if the upload fails.
 */
package com.zendevo.zendevo.module.setting;

import com.zendevo.zendevo.AppGlobals;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.pickview.NumericWheelAdapter;
import com.zendevo.zendevo.common.userwidget.pickview.OnWheelChangedListener;
import com.zendevo.zendevo.common.userwidget.pickview.WheelView;
import com.zendevo.zendevo.core.api.NVRDiscoverApi;
import com.zendevo.zendevo.core.api.OperationCallback;
import com.zendevo.zendevo.core.log.Logger;
import com.zendevo.zendevo.entity.EInfraLedMode;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.ellara.sdk.ipc.ScheduleInfraledConfig;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import l.c.b;
import l.c.c;

/**
 * One onClick handles both the views bound in the layout and the popup's cancel and ok buttons,
 * which are attached by hand in initSchedulePopup.
 */
public class NVRNightVisionScheduleActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.night_vision_start_time_1)
    TextView night_vision_start_time_1;
    @BindView(R.id.night_vision_start_time_2)
    TextView night_vision_start_time_2;
    @BindView(R.id.night_vision_start_time_3)
    TextView night_vision_start_time_3;
    @BindView(R.id.night_vision_end_time_1)
    TextView night_vision_end_time_1;
    @BindView(R.id.night_vision_end_time_2)
    TextView night_vision_end_time_2;
    @BindView(R.id.night_vision_end_time_3)
    TextView night_vision_end_time_3;
    @BindView(R.id.ll_night_vision_schedule)
    LinearLayout ll_night_vision_schedule;
    @BindView(R.id.ly_navigate_save)
    View ly_navigate_save;
    /**
     * Working start hours for slots 0 to 2, changed by the wheel popup and by loaded configs, and
     * copied into scheduleConfig only when saving.
     */
    private int[] startHours = new int[3];
    /**
     * 开始时间(分钟)的数组
     */
    public int[] startMins = new int[3];
    /**
     * 结束时间(小时)的数组（小时）
     */
    public int[] endHours = new int[3];
    /**
     * 结束时间(分钟)的数组
     */
    public int[] endMins = new int[3];
    /**
     * One-based channel from the launching intent; every presenter call passes channel - 1.
     */
    private int channel = 1;
    private NVRDiscoverApi presenter;
    private NVR nvr;// 当前实例化NVR信息。
    private LayoutInflater layoutInflater;
    /**
     * Both wheels live in popupView and are read when the popup's ok button is clicked; the code
     * uses the wheel item index as the hour or minute value itself.
     */
    private WheelView hourWheel;
    private WheelView minWheel;
    /**
     * 弹出作息时间界面
     */
    public PopupWindow timePopup;
    /**
     * The popup content is also passed as the anchor to showAtLocation when a slot is edited.
     */
    public View popupView;

    /**
     * Schedule read from the device; replaced by the NVR's copy after a successful load, and its
     * arrays are overwritten from the working arrays before upload.
     */
    private ScheduleInfraledConfig scheduleConfig = new ScheduleInfraledConfig();
    /**
     * Copy of the last schedule shown on screen, used to redraw the views and arrays when an
     * upload fails.
     */
    private ScheduleInfraledConfig backupConfig = new ScheduleInfraledConfig();// 备份
    /**
     * Id of the radio button for the current mode; it is set both when the user clicks and when a
     * device response arrives, then used to check the button and toggle the schedule panel.
     */
    private int selectedModeId;
    /**
     * Even values edit a start time and odd values an end time, for slot editingSlot / 2; for
     * example 3 is the end of the second slot.
     */
    private int editingSlot = 0;  // 0, 1, 2, 3, 4, 5

    /**
     * Pads only one-character results, so 7 becomes "07" while 12 stays "12".
     */
    private String padTwoDigits(int value) {
        String str = String.valueOf(value);
        return (str.length() == 1) ? ("0" + value) : str;
    }

    /**
     * Does nothing without a current NVR; otherwise shows the loading indicator, which every
     * callback path dismisses.
     */
    private void loadNightVisionMode() {
        if (null == nvr) {
            return;
        }
        showLoading();

        // The presenter gets the zero-based channel; the reply's string form is read for the
        // "mode" and "onoff" values.
        presenter.getNightVisionMode(nvr, channel - 1, new OperationCallback() {
            @Override
            public void onSuccess(Object data) {
                dismissLoading("");
                Logger.log("", "getNightVisionMode data:" + data);
                if (data != null) {
                    String strData = data.toString();
                    // Both values stay 0 when the reply is empty or reading it throws, which
                    // selects the automatic mode below.
                    int modeType = 0;
                    int modeMode = 0;
                    if (!(TextUtils.isEmpty(strData))) {
                        try {
                            c params = new c(strData);
                            // When j reports true for a key, the value falls back to 0 instead of
                            // being read with d.
                            modeType = (!params.j("mode") ? params.d("mode") : 0);
                            modeMode = (!params.j("onoff") ? params.d("onoff") : 0);
                        } catch (b e) {
                            e.printStackTrace();
                        }
                    }
                    // 0 selects automatic, 1 selects off or on depending on onoff (0 or 1), and 2
                    // selects the schedule; other values leave selectedModeId as it was.
                    switch (modeType) {
                        case 0:
                            selectedModeId = R.id.rb_night_vision_auto;
                            break;
                        case 1:
                            if (modeMode == 0) {
                                selectedModeId = R.id.rb_night_vision_off;
                            } else if (modeMode == 1) {
                                selectedModeId = R.id.rb_night_vision_on;
                            }
                            break;
                        case 2:
                            selectedModeId = R.id.rb_night_vision_schedule;
                            break;
                    }

                    ((RadioButton) findViewById(selectedModeId)).setChecked(true);

                    // The slot panel and the save button are only meaningful in schedule mode, so
                    // both are hidden for the other three modes.
                    if (selectedModeId == R.id.rb_night_vision_schedule) {
                        ll_night_vision_schedule.setVisibility(View.VISIBLE);
                        ly_navigate_save.setVisibility(View.VISIBLE);
                    } else {
                        ll_night_vision_schedule.setVisibility(View.GONE);
                        ly_navigate_save.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Object data, int errcode) {
                dismissLoading("");
            }

            @Override
            public void onError(Object error, int errcode) {
                dismissLoading("");
            }
        });
    }

    @Override
    public void onInitActivity() {
        // May be null; every load and set method then returns early, so the screen shows no device
        // data.
        nvr = (NVR) ZendevoApplication.getInstance().getGlobalData("global_current_nvr", false);
        // The layout must be set before binding, since binding looks up views in it.
        setContentView(R.layout.activity_nvrnight_vision_schedule);
        ButterKnife.bind(this);

        AppGlobals.messageItems.add(this);
        presenter = new NVRDiscoverApi();

        if (null != getIntent()) {
            // Defaults to channel 1 when the extra is missing.
            channel = getIntent().getIntExtra("currChannel", 1);
        }
        // Runs after setContentView because it sets the title on a view in the main layout.
        initSchedulePopup();
    }

    @Override
    @OnClick({R.id.btn_navigate_left, R.id.ly_navigate_save, R.id.rb_night_vision_auto,
            R.id.rb_night_vision_off, R.id.rb_night_vision_on, R.id.rb_night_vision_schedule,
            R.id.night_vision_start_1, R.id.night_vision_end_1, R.id.night_vision_start_2,
            R.id.night_vision_end_2, R.id.night_vision_start_3, R.id.night_vision_end_3})
    public void onClick(View v) {

        Map<String, Object> params = new HashMap<>();

        switch (v.getId()) {
            // Nothing is sent unless validateSchedule accepts the displayed times.
            case R.id.ly_navigate_save:
                if (validateSchedule()) {
                    showLoading();
                    saveSchedule();
                }
                break;
            // Each mode button records its choice and sends it at once; the radio state and panel
            // visibility are set again from setInfraLedMode's success callback.
            case R.id.rb_night_vision_auto:
                showLoading();
                selectedModeId = R.id.rb_night_vision_auto;
                setInfraLedMode(EInfraLedMode.AUTO, false);
                break;
            case R.id.rb_night_vision_off:
                showLoading();
                selectedModeId = R.id.rb_night_vision_off;
                setInfraLedMode(EInfraLedMode.CLOSE, false);
                break;
            case R.id.rb_night_vision_on:
                showLoading();
                selectedModeId = R.id.rb_night_vision_on;
                setInfraLedMode(EInfraLedMode.OPEN, true);
                break;
            case R.id.rb_night_vision_schedule:
                showLoading();
                selectedModeId = R.id.rb_night_vision_schedule;
                setInfraLedMode(EInfraLedMode.SCHEDULE, false);
                break;
            // Loads the slot's current value into both wheels before showing the popup, so ok
            // without scrolling keeps the time unchanged.
            case R.id.night_vision_start_1: {
                editingSlot = 0;
                if (null != startHours && null != startMins) {
                    hourWheel.setCurrentItem(startHours[0]);
                    minWheel.setCurrentItem(startMins[0]);
                }
                timePopup.showAtLocation(popupView, Gravity.CENTER, 0, 0);

            }
            break;
            case R.id.night_vision_end_1:
                editingSlot = 1;
                if (null != startHours && null != startMins) {
                    // The end-time cases read endHours and endMins, the same arrays setTimeSlot
                    // writes for odd slots.
                    hourWheel.setCurrentItem(endHours[0]);
                    minWheel.setCurrentItem(endMins[0]);
                }
                timePopup.showAtLocation(popupView, Gravity.CENTER, 0, 0);
                break;
            case R.id.night_vision_start_2: {
                editingSlot = 2;
                if (null != startHours && null != startMins) {
                    hourWheel.setCurrentItem(startHours[1]);
                    minWheel.setCurrentItem(startMins[1]);
                }
                timePopup.showAtLocation(popupView, Gravity.CENTER, 0, 0);
            }
            break;
            case R.id.night_vision_end_2:
                editingSlot = 3;
                if (null != startHours && null != startMins) {
                    hourWheel.setCurrentItem(endHours[1]);
                    minWheel.setCurrentItem(endMins[1]);
                }
                timePopup.showAtLocation(popupView, Gravity.CENTER, 0, 0);
                break;
            case R.id.night_vision_start_3: {
                editingSlot = 4;
                if (null != startHours && null != startMins) {
                    hourWheel.setCurrentItem(startHours[2]);
                    minWheel.setCurrentItem(startMins[2]);
                }
                timePopup.showAtLocation(popupView, Gravity.CENTER, 0, 0);
            }
            break;
            case R.id.night_vision_end_3:
                editingSlot = 5;

                if (null != startHours && null != startMins) {
                    hourWheel.setCurrentItem(endHours[2]);
                    minWheel.setCurrentItem(endMins[2]);
                }
                timePopup.showAtLocation(popupView, Gravity.CENTER, 0, 0);
                break;
            // Leaves the screen without saving; pending schedule edits are lost.
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            // Cancel closes the popup and leaves the arrays and text unchanged.
            case R.id.btn_plan_day_cancel:
                if (null != timePopup) {
                    timePopup.dismiss();
                }
                break;
            // Writes the wheel selection into the slot chosen by the last start or end click, then
            // closes the popup.
            case R.id.btn_plan_day_ok: {
                setTimeSlot(hourWheel.getCurrentItem(), minWheel.getCurrentItem());
                if (null != timePopup) {
                    timePopup.dismiss();
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both the mode and the schedule are fetched again each time the screen returns to the
        // foreground.
        loadNightVisionMode();
        loadSchedule();
    }

    private void loadSchedule() {
        if (null == nvr) {
            return;
        }
        // Clears any schedule left on the NVR object so a failed request cannot leave an older
        // schedule to be read back.
        nvr.setScheduleInfraledConfig(new ScheduleInfraledConfig());

        // The result is not taken from the callback's data; on success it is read from the NVR
        // object instead.
        presenter.getNightVisionSchedule(nvr, channel - 1, new OperationCallback() {
            @Override
            public void onSuccess(Object data) {
                // Replaces scheduleConfig with the NVR's object, so a later save writes into that
                // same instance.
                scheduleConfig = nvr.getScheduleInfraledConfig();
                if (null != scheduleConfig) {
                    showScheduleConfig(scheduleConfig);
                }
                Logger.log("", "getNightVisionSchedule:" + new Gson().toJson(nvr.getScheduleInfraledConfig()));
            }

            @Override
            public void onFailure(Object data, int errcode) {
                // On failure the current scheduleConfig, which may be the initial empty one, is
                // shown again.
                showScheduleConfig(scheduleConfig);
            }

            @Override
            public void onError(Object error, int errcode) {
                showScheduleConfig(scheduleConfig);
            }
        });
    }

    /**
     * Builds the time picker once; the slot clicks only show or hide it afterwards.
     */
    private void initSchedulePopup() {
        ((TextView) findViewById(R.id.navigate_title)).setText(getString(R.string.ir_schedule_setting));
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupView = layoutInflater.inflate(R.layout.alert_cycle_schedule, null, true);

        // Full-screen and focusable, so it takes input until cancel or ok dismisses it, or a touch
        // outside does.
        timePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        timePopup.setAnimationStyle(R.style.animFade);
        timePopup.setOutsideTouchable(true);
        // These buttons live in the inflated popup, not in the bound layout, so they are wired to
        // this activity's onClick here.
        popupView.findViewById(R.id.btn_plan_day_cancel).setOnClickListener(this);
        popupView.findViewById(R.id.btn_plan_day_ok).setOnClickListener(this);

        hourWheel = popupView.findViewById(R.id.wv_hour);
        // Hours 0 to 23 in steps of 1, non-cyclic, so scrolling stops at the ends.
        hourWheel.setAdapter(new NumericWheelAdapter(0, 23, 1));
        hourWheel.setLabel("");
        hourWheel.setCyclic(false);

        minWheel = popupView.findViewById(R.id.wv_mins);
        // Minutes 0 to 59, formatted with two digits.
        minWheel.setAdapter(new NumericWheelAdapter(0, 59, 1, "%02d"));
        minWheel.setLabel("");
        minWheel.setCyclic(false);

        // Any change on either wheel replaces the minute wheel's adapter with a new 0 to 59
        // adapter.
        OnWheelChangedListener onWheelChangedListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                minWheel.setAdapter(new NumericWheelAdapter(0, 59, 1, "%02d"));
            }
        };

        hourWheel.addChangingListener(onWheelChangedListener);
        minWheel.addChangingListener(onWheelChangedListener);
    }

    /**
     * Keeps the text view and the working arrays in step for the slot chosen by editingSlot;
     * values outside 0 to 5 change nothing.
     */
    private void setTimeSlot(int hour, int min) {
        // For example hour 7 and minute 5 give "07:05".
        String str = padTwoDigits(hour) + ":" + padTwoDigits(min);
        switch (editingSlot) {
            case 0:
                night_vision_start_time_1.setText(str);
                startHours[0] = hour;
                startMins[0] = min;
                break;
            case 1:
                night_vision_end_time_1.setText(str);
                endHours[0] = hour;
                endMins[0] = min;
                break;
            case 2:
                night_vision_start_time_2.setText(str);
                startHours[1] = hour;
                startMins[1] = min;
                break;
            case 3:
                night_vision_end_time_2.setText(str);
                endHours[1] = hour;
                endMins[1] = min;
                break;
            case 4:
                night_vision_start_time_3.setText(str);
                startHours[2] = hour;
                startMins[2] = min;
                break;
            case 5:
                night_vision_end_time_3.setText(str);
                endHours[2] = hour;
                endMins[2] = min;
                break;
        }
    }
    private void showScheduleConfig(ScheduleInfraledConfig nightConfig) {
        // All four arrays must be present, and each must hold at least three entries, because
        // indexes 0 to 2 are read without checks.
        if ((null != nightConfig) &&(null!=nightConfig.startHour)&& (null!=nightConfig.startMin)&& (null!=nightConfig.endHour)&&(null!=nightConfig.endMin)) {
            Logger.log("NVRNightVisionScheduleActivity", "nightConfig.startHour[0]--------->" + nightConfig.startHour[0]);
            // A first start hour of -1 leaves the text views, working arrays and backup untouched.
            if (nightConfig.startHour[0] == -1) {
                return;
            }

            // The three slots are drawn as HH:MM in start and end pairs.
            night_vision_start_time_1.setText(padTwoDigits(nightConfig.startHour[0]) + ":"
                    + padTwoDigits(nightConfig.startMin[0]));
            night_vision_end_time_1.setText(padTwoDigits(nightConfig.endHour[0]) + ":"
                    + padTwoDigits(nightConfig.endMin[0]));
            night_vision_start_time_2.setText(padTwoDigits(nightConfig.startHour[1]) + ":"
                    + padTwoDigits(nightConfig.startMin[1]));
            night_vision_end_time_2.setText(padTwoDigits(nightConfig.endHour[1]) + ":"
                    + padTwoDigits(nightConfig.endMin[1]));
            night_vision_start_time_3.setText(padTwoDigits(nightConfig.startHour[2]) + ":"
                    + padTwoDigits(nightConfig.startMin[2]));
            night_vision_end_time_3.setText(padTwoDigits(nightConfig.endHour[2]) + ":"
                    + padTwoDigits(nightConfig.endMin[2]));

            // Cloning keeps later wheel edits to the working arrays from changing nightConfig.
            startHours = nightConfig.startHour.clone();
            startMins = nightConfig.startMin.clone();

            endHours = nightConfig.endHour.clone();
            endMins = nightConfig.endMin.clone();

            // The same values are kept in backupConfig as the restore point for a failed upload.
            backupConfig.startHour = nightConfig.startHour.clone();
            backupConfig.startMin = nightConfig.startMin.clone();

            backupConfig.endHour = nightConfig.endHour.clone();
            backupConfig.endMin = nightConfig.endMin.clone();

        }
    }

    /**
     * 保存用户设置的作息时间到本地，并且上传至设备
     */
    private void saveSchedule() {
        // Each working array is cloned into scheduleConfig; if any is null the save stops with a
        // failure tip and nothing is uploaded.
        if (null != scheduleConfig) {
            if (null != startHours) {
                scheduleConfig.startHour = startHours.clone();
            } else {
                if (tipDialog != null) {
                    tipDialog.show(context, R.string.set_fail);
                }
                return;
            }

            if (null != startMins) {
                scheduleConfig.startMin = startMins.clone();
            } else {
                if (tipDialog != null) {
                    tipDialog.show(context, R.string.set_fail);
                }
                return;
            }

            if (null != endHours) {
                scheduleConfig.endHour = endHours.clone();
            } else {
                if (tipDialog != null) {
                    tipDialog.show(context, R.string.set_fail);
                }
                return;
            }

            if (null != endMins) {
                scheduleConfig.endMin = endMins.clone();
            } else {
                if (tipDialog != null) {
                    tipDialog.show(context, R.string.set_fail);
                }
                return;
            }

            // Reached only when all four arrays were copied.
            showLoading();
            uploadSchedule(scheduleConfig);
        } else {
            if (tipDialog != null) {
                tipDialog.show(context, R.string.set_fail);
            }
        }
    }

    /**
     * 设置红外灯额状态
     */
    private void setInfraLedMode(EInfraLedMode mode, boolean enabled) {
        if (null == nvr) {
            dismissLoading("");
            return;
        }
        // 开、关两种状态以手动模式下发给设备
        EInfraLedMode requestMode = mode;
        // The device takes on and off as the manual mode plus a separate switch value, while auto
        // and schedule are sent as they are.
        if (EInfraLedMode.OPEN == mode || EInfraLedMode.CLOSE == mode) {
            requestMode = EInfraLedMode.MANUEL;
        }

        // The mode goes out as the enum ordinal, and enabled becomes 1 or 0; only the on button
        // passes true.
        presenter.setNightVisionMode(nvr, channel - 1, requestMode.ordinal(), enabled ? 1 : 0,
                new OperationCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        dismissLoading("");
                        // Maps the requested mode, not the manual mode actually sent, back to its
                        // radio button.
                        switch (mode) {
                            case SCHEDULE:
                                selectedModeId = R.id.rb_night_vision_schedule;
                                break;
                            case OPEN:
                                selectedModeId = R.id.rb_night_vision_on;
                                break;
                            case CLOSE:
                                selectedModeId = R.id.rb_night_vision_off;
                                break;
                            case AUTO:
                                selectedModeId = R.id.rb_night_vision_auto;
                                break;
                        }
                        ((RadioButton) findViewById(selectedModeId)).setChecked(true);
                        if (selectedModeId == R.id.rb_night_vision_schedule) {
                            ll_night_vision_schedule.setVisibility(View.VISIBLE);
                            ly_navigate_save.setVisibility(View.VISIBLE);
                        } else {
                            ll_night_vision_schedule.setVisibility(View.GONE);
                            ly_navigate_save.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Object data, int errcode) {
                        dismissLoading("");
                    }

                    @Override
                    public void onError(Object error, int errcode) {
                        dismissLoading("");
                    }
                });
    }

    /**
     * 更新作息时间到设备
     */
    private void uploadSchedule(final ScheduleInfraledConfig config) {
        // Without an NVR it returns without dismissing the loading indicator shown by
        // saveSchedule.
        if (null == nvr) {
            return;
        }
        // The presenter is not given the schedule directly; it is placed on the NVR object before
        // the call.
        nvr.setScheduleInfraledConfig(config);

        presenter.setNightVisionSchedule(nvr, channel - 1, new OperationCallback() {
            @Override
            public void onSuccess(Object data) {
                hideLoading(0);
                if (tipDialog != null) {
                    tipDialog.show(context, R.string.sd_playback_set_sdcard_succ_title);
                }
                // After a success tip, the saved schedule is shown again and the screen closes.
                if (null != scheduleConfig) {
                    showScheduleConfig(scheduleConfig);

                    finish();
                    overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                }
            }

            @Override
            public void onFailure(Object data, int errcode) {
                hideLoading(0);
                if (tipDialog != null) {
                    tipDialog.show(context, R.string.set_fail);
                }

                // On failure the views and working arrays return to the last loaded schedule,
                // discarding the user's unsaved edits.
                if (null != backupConfig) {
                    showScheduleConfig(backupConfig);
                }
            }

            @Override
            public void onError(Object error, int errcode) {
                hideLoading(0);
                if (tipDialog != null) {
                    tipDialog.show(context, R.string.set_fail);
                }

                if (null != backupConfig) {
                    showScheduleConfig(backupConfig);
                }
            }
        });
    }

    /**
     * 用户可以不设置时间段，如果设置了，结束时间必须晚于开始时间，并且时间段之间不能重叠
     */
    private boolean validateSchedule() {
        // Works on the text shown, not on the arrays, converting each HH:MM to an integer such as
        // 730 for 07:30.
        if (null != scheduleConfig) {
            int time1 = parseTime(night_vision_start_time_1.getText().toString());
            int time2 = parseTime(night_vision_end_time_1.getText().toString());

            int time3 = parseTime(night_vision_start_time_2.getText().toString());
            int time4 = parseTime(night_vision_end_time_2.getText().toString());

            int time5 = parseTime(night_vision_start_time_3.getText().toString());
            int time6 = parseTime(night_vision_end_time_3.getText().toString());

            // A slot is rejected when its start is not before its end, unless the start is 0
            // (00:00 or empty), which skips the check for that slot.
            if ((time1 >= time2) && (time1 > 0)) {
                if (tipDialog != null) {
                    tipDialog.show(context, R.string.night_vision_setting_time_validate_1);
                }
                return false;
            }

            if ((time3 >= time4) && (time3 > 0)) {
                if (tipDialog != null) {
                    tipDialog.show(context, R.string.night_vision_setting_time_validate_2);
                }
                return false;
            }

            if ((time5 >= time6) && (time5 > 0)) {
                if (tipDialog != null) {
                    tipDialog.show(context, R.string.night_vision_setting_time_validate_3);
                }
                return false;
            }

            // Slots 1 and 2 overlap when each starts before the other ends: 08:00 to 10:00 against
            // 09:00 to 11:00 gives 800 < 1100 and 1000 > 900, so the save is refused.
            if ((time1 < time4) && (time2 > time3)) {
                if (tipDialog != null) {
                    tipDialog.show(context, R.string.night_vision_setting_time_overlap);
                }
                return false;
            }

            if ((time3 < time6) && (time4 > time5)) {
                if (tipDialog != null) {
                    tipDialog.show(context, R.string.night_vision_setting_time_overlap);
                }
                return false;
            }

            // The third pair compares slot 1 with slot 3, so every pair of slots is checked once.
            if ((time1 < time6) && (time2 > time5)) {
                if (tipDialog != null) {
                    tipDialog.show(context, R.string.night_vision_setting_time_overlap);
                }
                return false;
            }

        } else {
            if (tipDialog != null) {
                tipDialog.show(context, R.string.set_fail);
            }
            return false;
        }

        return true;
    }

    /**
     * Empty text counts as 0, the same value as 00:00.
     */
    public Integer parseTime(String str) {
        if (!TextUtils.isEmpty(str)) {
            int index = str.indexOf(":");

            // Removing the colon leaves the digits as a number: "07:30" becomes "0730", parsed as
            // 730, so times compare in the same order as HH:MM.
            return Integer.parseInt(str.substring(0, index) + str.substring(index + 1));
        }
        return 0;
    }

    @Override
    protected void onInitListeners() {

    }
}
