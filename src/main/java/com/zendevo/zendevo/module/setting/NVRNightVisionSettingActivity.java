/*
 * Shows and changes the night-vision settings of one channel of the current NVR. onInit binds the
 * views and builds the time-picker popup. Each onResume runs refreshDeviceView, whose capability
 * chain ends in updateNightVisionView choosing one of three layouts. The full-color layout reads
 * and writes a bitmask mode. The infrared layout reads its LED mode and a three-slot schedule,
 * writes the mode with setLedMode and saves the schedule through validateTimes, saveSchedule and
 * sendSchedule. The channel is 1-based on screen and is sent as channel - 1 to every
 * channel-specific SDK call.
 */
package com.zendevo.zendevo.module.setting;

import com.zendevo.zendevo.AppGlobals;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.pickview.WheelView;
import com.zendevo.zendevo.common.userwidget.pickview.NumericWheelAdapter;
import com.zendevo.zendevo.common.userwidget.pickview.OnWheelChangedListener;
import com.zendevo.zendevo.core.log.Logger;
import com.zendevo.zendevo.core.sdk.AbilityCallback;
import com.zendevo.zendevo.core.sdk.AbilityRequest;
import com.zendevo.zendevo.core.sdk.NVRDiscoverApi;
import com.zendevo.zendevo.core.sdk.OperationCallback;
import com.zendevo.zendevo.entity.EInfraLedMode;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.util.ActivityNavigator;
import com.zendevo.zendevo.util.AppUtils;
import com.ellara.sdk.ipc.ScheduleInfraledConfig;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import l.c.a;
import l.c.b;
import l.c.c;

public class NVRNightVisionSettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_channel)
    TextView tv_channel;
    @BindView(R.id.ll_night_fullColor_setting)
    View ll_night_fullColor_setting;
    @BindView(R.id.ll_night_red_setting)
    View ll_night_red_setting;
    @BindView(R.id.ll_night_red_white_setting)
    View ll_night_red_white_setting;
    @BindView(R.id.ll_no_device)
    View ll_no_device;

    @BindView(R.id.ly_ir_led_schedule)
    View ly_ir_led_schedule;

    @BindView(R.id.ly_white_wight_settings)
    View ly_white_wight_settings;
    @BindView(R.id.rg_night_vision_status_fullColor)
    RadioGroup rg_night_vision_status_fullColor;
    @BindView(R.id.rb_night_switch_auto)
    RadioButton rb_night_switch_auto;
    @BindView(R.id.rb_night_switch_fullColor)
    RadioButton rb_night_switch_fullColor;
    @BindView(R.id.rb_night_vision_off_all)
    RadioButton rb_night_vision_off_all;
    @BindView(R.id.rb_night_vision_on_fullColor)
    RadioButton rb_night_vision_on_fullColor;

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
    @BindView(R.id.tv_white_light_settings)
    TextView tv_white_light_settings;
    /**
     * Working copy of the three schedule slots, indexed 0 to 2. applyTimeSlot edits single
     * entries, showSchedule replaces the arrays with clones of a fetched config, and saveSchedule
     * clones them into scheduleConfig before upload. Every entry is 0 until a schedule arrives.
     */
    private int[] startHours = new int[3];
    public int[] startMinutes = new int[3];
    public int[] endHours = new int[3];
    public int[] endMinutes = new int[3];
    /**
     * Resource id of the LED-mode radio button to check. It is set on click and again from the
     * device reply, then looked up with findViewById.
     */
    private int checkedNightVisionId;
    private NVRDiscoverApi request;
    private NVR nvr;

    private WheelView hourWheel;
    private WheelView minuteWheel;

    public PopupWindow timePopup;
    private LayoutInflater inflater;
    public View popupView;

    /**
     * 1-based channel shown in tv_channel. NVRIPCInfo.channel and the SDK use the 0-based value,
     * so channel 3 is sent as 2.
     */
    private int channel = 1;
    /**
     * scheduleConfig holds the last fetched schedule and is also the object uploaded.
     * backupScheduleConfig keeps clones of the arrays last shown, so a failed upload can restore
     * the displayed times.
     */
    private ScheduleInfraledConfig scheduleConfig = new ScheduleInfraledConfig();
    private ScheduleInfraledConfig backupScheduleConfig = new ScheduleInfraledConfig();
    /**
     * Set by whichever start or end view was tapped, and read by applyTimeSlot when OK is pressed
     * in the popup.
     */
    private int editingSlot = 0; // 0-5 对应6个时间框
    /**
     * Set by queryAbility from the IPC capability bits and read by updateNightVisionView; all
     * three start false.
     */
    private boolean supportsFullColor;
    private boolean supportsNightVision;
    private boolean supportsRedWhiteLight;
    /**
     * NVR ability words, fetched once and then reused by every later refresh of this instance,
     * including after a channel change, because nothing resets this field.
     */
    long abilityValues[];
    /**
     * onActivityResult compares this value with the result code, not the request code, so the
     * channel screen has to return 1 as its result for the new channel to be applied.
     */
    public static int CHANNEL_REQUEST_CODE = 1;

    @Override
    protected void onPrepare() {

    }

    @Override
    protected void onResume() {
        // Runs after onInit and again after returning from the channel screen, so the views are
        // refreshed for whichever channel is selected at that point.
        super.onResume();
        refreshDeviceView();
    }

    @Override
    public void onInit() {
        // If no NVR is stored under this key, nvr stays null and every method that needs it
        // returns early.
        nvr = (NVR) ZendevoApplication.getInstance().getGlobalObject("global_current_nvr", false);
        setContentView(R.layout.activity_nvrnight_vision_setting);
        // Must run before initViews, which writes to tv_channel.
        ButterKnife.bind(this);
        AppGlobals.messageItems.add(this);
        // One NVRDiscoverApi instance serves every setting and query call on this screen.
        request = new NVRDiscoverApi();

        initViews();
    }

    /**
     * 当前通道支持夜视设置才保持刷新
     */
    private void refreshDeviceView() {
        if (nvr == null) {
            return;
        }

        // The loading indicator stays up until a branch below, or the capability chain, dismisses
        // it.
        showLoading();

        // Only these two NVR kinds take the capability path; for any other NVR the loading is
        // dismissed and the views are left as they are.
        if (nvr.isLTNVR() || nvr.isHHNVR()) {
            NVRIPCInfo currentNvripcInfo = null;
            for (int i = 0; i < nvr.getNvripcInfos().size(); i++) {
                NVRIPCInfo nvripcInfo = nvr.getNvripcInfos().get(i);
                // NVRIPCInfo.channel is 0-based, so channel 1 matches entry 0. If no entry
                // matches, currentNvripcInfo stays null and the no-device view is shown.
                if (nvripcInfo.channel == channel - 1) {
                    currentNvripcInfo = nvripcInfo;
                    break;
                }
            }
            // 仅 devType 为 1 的通道查询夜视能力
            if (null != currentNvripcInfo && currentNvripcInfo.devType == 1) {
                //根据uid区分泛光灯和聚光灯
                if (!TextUtils.isEmpty(currentNvripcInfo.uid)) {
                    // The pattern accepts 20 letters or digits, then N or n, then at least one
                    // more letter or digit. A uid of 20 alphanumerics followed by "N1" selects the
                    // floodlight text, any other non-empty uid selects the spotlight text, and an
                    // empty uid leaves the label unchanged.
                    if (currentNvripcInfo.uid.matches("^[0-9A-Za-z]{20}[Nn][0-9A-Za-z]+$")) {
                        tv_white_light_settings.setText(getText(R.string.device_light_floodlight));
                    } else {
                        tv_white_light_settings.setText(getText(R.string.device_light_spotlight));
                    }
                }

                // The loading is dismissed further down the chain, in queryCapability or
                // updateNightVisionView.
                queryCapability();
            } else {
                dismissLoading("");
                showNoDevice();
            }
        } else {
            dismissLoading("");
        }
    }

    private void initViews() {
        // Runs before any refresh, so the label first shows the default channel 1.
        updateChannelText();
        TextView title = (TextView) findViewById(R.id.navigate_title);
        title.setText(R.string.menu_night_vision_settings);
        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // The popup is inflated once and reused for all six slots; editingSlot tells the OK
        // handler which slot is being edited.
        popupView = inflater.inflate(R.layout.alert_cycle_schedule, null, true);
        // The last argument makes the popup focusable, so it receives touches and the back key
        // while it is shown.
        timePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        timePopup.setAnimationStyle(R.style.animFade);
        timePopup.setOutsideTouchable(true);

        // 设置按钮点击事件
        popupView.findViewById(R.id.btn_plan_day_cancel).setOnClickListener(this);
        // Both popup buttons go to this activity's onClick, which dismisses the popup; OK first
        // applies the wheel values.
        popupView.findViewById(R.id.btn_plan_day_ok).setOnClickListener(this);

        // 时间选择器设置
        hourWheel = (WheelView) popupView.findViewById(R.id.wv_hour);
        // Both ranges start at 0 with step 1, so a wheel index equals its value. getCurrentItem
        // returns the hour (0 to 23) or minute (0 to 59) directly, and setCurrentItem takes a
        // stored value as it is.
        hourWheel.setAdapter(new NumericWheelAdapter(0, 23, 1));
        hourWheel.setLabel("");
        hourWheel.setCyclic(false);

        minuteWheel = (WheelView) popupView.findViewById(R.id.wv_mins);
        // "%02d" pads minutes to two digits in the wheel, so 5 shows as 05.
        minuteWheel.setAdapter(new NumericWheelAdapter(0, 59, 1, "%02d"));
        minuteWheel.setLabel("");
        minuteWheel.setCyclic(false);

        // 设置滚轮变化监听
        hourWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // 更新分钟滚轮范围
                minuteWheel.setAdapter(new NumericWheelAdapter(0, 59, 1, "%02d"));
            }
        });

        minuteWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // 重置分钟滚轮
                minuteWheel.setAdapter(new NumericWheelAdapter(0, 59, 1, "%02d"));
            }


        });
    }

    /**
     * 应用时间到对应的时间段
     */
    private void applyTimeSlot(int hour, int minute) {
        // formatTime pads each part, so hour 7 and minute 5 give "07:05".
        String timeStr = formatTime(hour) + ":" + formatTime(minute);
        // Even slots are start times and odd slots are end times of pair editingSlot / 2. Slot 3
        // with 7 and 5 writes "07:05" to night_vision_end_time_2 and sets endHours[1] and
        // endMinutes[1]. Text and arrays change together because validateTimes reads the text
        // while saveSchedule uploads the arrays.
        switch (editingSlot) {
            case 0: // 第一个时间段起始时间
                night_vision_start_time_1.setText(timeStr);
                startHours[0] = hour;
                startMinutes[0] = minute;
                break;
            case 1: // 第一个时间段结束时间
                night_vision_end_time_1.setText(timeStr);
                endHours[0] = hour;
                endMinutes[0] = minute;
                break;
            case 2: // 第二个时间段起始时间
                night_vision_start_time_2.setText(timeStr);
                startHours[1] = hour;
                startMinutes[1] = minute;
                break;
            case 3: // 第二个时间段结束时间
                night_vision_end_time_2.setText(timeStr);
                endHours[1] = hour;
                endMinutes[1] = minute;
                break;
            case 4: // 第三个时间段起始时间
                night_vision_start_time_3.setText(timeStr);
                startHours[2] = hour;
                startMinutes[2] = minute;
                break;
            case 5: // 第三个时间段结束时间
                night_vision_end_time_3.setText(timeStr);
                endHours[2] = hour;
                endMinutes[2] = minute;
                break;
        }
    }

    /**
     * Fills the six time views and the working arrays from a config and snapshots its arrays into
     * backupScheduleConfig. Indices 0 to 2 are read without a length check, so each array needs at
     * least three entries.
     */
    private void showSchedule(ScheduleInfraledConfig nightConfig) {
        if (nightConfig != null) {
            // If any array is missing, the views, the working arrays and the backup are all left
            // untouched.
            if (nightConfig.startHour == null || nightConfig.startMin == null
                    || nightConfig.endHour == null || nightConfig.endMin == null) {
                return;
            }

            Logger.debug("NVRNightVisionSettingActivity", "nightConfig.startHour[0]--------->" + nightConfig.startHour[0]);
            //不显示时间
            if (nightConfig.startHour[0] == -1) {
                // A start hour of -1 in the first slot skips the whole update, including the
                // backup snapshot.
                return;
            }

            night_vision_start_time_1.setText(formatTime(nightConfig.startHour[0]) + ":" + formatTime(nightConfig.startMin[0]));
            night_vision_end_time_1.setText(formatTime(nightConfig.endHour[0]) + ":" + formatTime(nightConfig.endMin[0]));

            night_vision_start_time_2.setText(formatTime(nightConfig.startHour[1]) + ":" + formatTime(nightConfig.startMin[1]));
            night_vision_end_time_2.setText(formatTime(nightConfig.endHour[1]) + ":" + formatTime(nightConfig.endMin[1]));

            night_vision_start_time_3.setText(formatTime(nightConfig.startHour[2]) + ":" + formatTime(nightConfig.startMin[2]));
            night_vision_end_time_3.setText(formatTime(nightConfig.endHour[2]) + ":" + formatTime(nightConfig.endMin[2]));

            // 更新时间数组
            startHours = nightConfig.startHour.clone();
            startMinutes = nightConfig.startMin.clone();
            endHours = nightConfig.endHour.clone();
            endMinutes = nightConfig.endMin.clone();
            // The clones keep the backup apart from both the fetched config and the working
            // arrays, so later edits to either do not change what a failed upload restores.
            backupScheduleConfig.startHour = nightConfig.startHour.clone();
            backupScheduleConfig.startMin = nightConfig.startMin.clone();
            backupScheduleConfig.endHour = nightConfig.endHour.clone();
            backupScheduleConfig.endMin = nightConfig.endMin.clone();
        }
    }

    /**
     * Turns "HH:mm" into an integer by dropping the colon: "22:30" becomes 2230 and "06:05"
     * becomes 605, which keeps times comparable in order. Empty text gives 0. Text without a colon
     * makes indexOf return -1, and substring then throws.
     */
    public Integer parseTimeToInt(String time) {
        if (!TextUtils.isEmpty(time)) {
            int index = time.indexOf(":");
            return Integer.parseInt(time.substring(0, index) + time.substring(index + 1));
        }
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("NVRNightVisionSettingActivity", "onActivityResult resultCode:" + resultCode);
        // The schedule area is hidden on any result; it reappears only when an LED mode reply or a
        // successful mode change selects schedule.
        if (ll_night_vision_schedule != null) {
            ll_night_vision_schedule.setVisibility(View.GONE);
        }

        if (resultCode == CHANNEL_REQUEST_CODE) {
            //返回选择的通道
            channel = data.getIntExtra("channel", 1);
            updateChannelText();
        }
    }

    @Override
    @OnClick
    public void onClick(View v) {

        // Filled only by the two cases that navigate to other schedule screens.
        Map<String, Serializable> extras = new HashMap<>();
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.ly_channel:
                //跳转到选择通道界面
                ZendevoApplication.getInstance().putGlobalObject("global_current_nvr", nvr);
                Intent intent = new Intent(this, NVRChannelActivity.class);
                intent.putExtra("channel", this.channel);
                startActivityForResult(intent, CHANNEL_REQUEST_CODE);
                break;
            case R.id.ly_navigate_save:
                // Saving proceeds only when validateTimes accepts all six displayed times.
                if (validateTimes()) {
                    showLoading();
                    saveSchedule();
                }
                break;
            case R.id.ly_white_wight_settings:
                extras.put("currChannel", channel);
                ActivityNavigator.navigate(this, NVRWhiteLightScheduleActivity.class, false, extras, true);
                break;
            case R.id.ly_ir_led_schedule:
                extras.put("currChannel", channel);
                ActivityNavigator.navigate(this, NVRNightVisionScheduleActivity.class, false, extras, true);
                break;
            // Each full-color choice can be tapped on its row, button or label. The integer is the
            // mode bitmask sent to the device: 1, 2 and 4 set bit 0, 1 or 2, and 0 sets none.
            case R.id.rl_night_switch_auto:
            case R.id.rb_night_switch_auto:
            case R.id.tv_night_switch_auto:
                setLightVisionMode(1);
                break;
            case R.id.rl_night_switch_fullColor:
            case R.id.rb_night_switch_fullColor:
            case R.id.tv_night_switch_fullColor:
                setLightVisionMode(2);
                break;
            case R.id.rl_night_vision_on_fullColor:
            case R.id.rb_night_vision_on_fullColor:
            case R.id.tv_night_vision_on_fullColor:
                setLightVisionMode(4);
                break;
            case R.id.rl_night_vision_off_all:
            case R.id.rb_night_vision_off_all:
            case R.id.tv_night_vision_off_all:
                setLightVisionMode(0);
                break;
            // For the LED options, the button id is recorded before the request and set again in
            // setLedMode's success callback. Only OPEN passes true as the sync flag.
            case R.id.rb_night_vision_auto:
                showLoading();
                checkedNightVisionId = R.id.rb_night_vision_auto;
                setLedMode(EInfraLedMode.AUTO, false);
                break;
            case R.id.rb_night_vision_on:
                showLoading();
                checkedNightVisionId = R.id.rb_night_vision_on;
                setLedMode(EInfraLedMode.OPEN, true);
                break;
            case R.id.rb_night_vision_off:
                showLoading();
                checkedNightVisionId = R.id.rb_night_vision_off;
                setLedMode(EInfraLedMode.CLOSE, false);
                break;
            case R.id.rb_night_vision_schedule:
                showLoading();
                checkedNightVisionId = R.id.rb_night_vision_schedule;
                setLedMode(EInfraLedMode.SCHEDULE, false);
                break;
            // Preloads the wheels with the stored time, so startHours[0] = 22 and startMinutes[0]
            // = 30 open the picker at 22 and 30.
            case R.id.night_vision_start_1:
                editingSlot = 0;
                if (startHours != null && startMinutes != null) {
                    hourWheel.setCurrentItem(startHours[0]);
                    minuteWheel.setCurrentItem(startMinutes[0]);
                }
                timePopup.showAtLocation(popupView, Gravity.CENTER, 0, 0);
                break;
            case R.id.night_vision_end_1:
                editingSlot = 1;
                if (startHours != null && startMinutes != null) {
                    hourWheel.setCurrentItem(endHours[0]);
                    minuteWheel.setCurrentItem(endMinutes[0]);
                }
                timePopup.showAtLocation(popupView, Gravity.CENTER, 0, 0);
                break;
            case R.id.night_vision_start_2:
                editingSlot = 2;
                if (startHours != null && startMinutes != null) {
                    hourWheel.setCurrentItem(startHours[1]);
                    minuteWheel.setCurrentItem(startMinutes[1]);
                }
                timePopup.showAtLocation(popupView, Gravity.CENTER, 0, 0);
                break;
            case R.id.night_vision_end_2:
                editingSlot = 3;
                if (startHours != null && startMinutes != null) {
                    hourWheel.setCurrentItem(endHours[1]);
                    minuteWheel.setCurrentItem(endMinutes[1]);
                }
                timePopup.showAtLocation(popupView, Gravity.CENTER, 0, 0);
                break;
            case R.id.night_vision_start_3:
                editingSlot = 4;
                if (startHours != null && startMinutes != null) {
                    hourWheel.setCurrentItem(startHours[2]);
                    minuteWheel.setCurrentItem(startMinutes[2]);
                }
                timePopup.showAtLocation(popupView, Gravity.CENTER, 0, 0);
                break;
            case R.id.night_vision_end_3:
                editingSlot = 5;
                if (startHours != null && startMinutes != null) {
                    hourWheel.setCurrentItem(endHours[2]);
                    minuteWheel.setCurrentItem(endMinutes[2]);
                }
                timePopup.showAtLocation(popupView, Gravity.CENTER, 0, 0);
                break;
            case R.id.btn_plan_day_cancel:
                if (timePopup != null) {
                    timePopup.dismiss();
                }
                break;
            // The wheel positions equal the chosen hour and minute because both adapters start at
            // 0. Cancel leaves the slot unchanged.
            case R.id.btn_plan_day_ok:
                int selectedHour = hourWheel.getCurrentItem();
                int selectedMinute = minuteWheel.getCurrentItem();

                // 应用选择的时间到对应的时间段
                applyTimeSlot(selectedHour, selectedMinute);

                if (timePopup != null) {
                    timePopup.dismiss();
                }
                break;
        }
    }

    /**
     * Reads the six displayed times rather than the arrays, turns them into HHmm integers with
     * parseTimeToInt, and rejects the first problem it finds with its own message.
     */
    private boolean validateTimes() {
        if (scheduleConfig != null) {
            Integer startTime1 = parseTimeToInt(night_vision_start_time_1.getText().toString());
            Integer endTime1 = parseTimeToInt(night_vision_end_time_1.getText().toString());
            Integer startTime2 = parseTimeToInt(night_vision_start_time_2.getText().toString());
            Integer endTime2 = parseTimeToInt(night_vision_end_time_2.getText().toString());
            Integer startTime3 = parseTimeToInt(night_vision_start_time_3.getText().toString());
            Integer endTime3 = parseTimeToInt(night_vision_end_time_3.getText().toString());

            //时间段1起始时间不能比结束时间晚
            if (startTime1 >= endTime1 && (startTime1 > 0)) {
                if (tipDialog != null) {
                    tipDialog.showMessage(activityContext, R.string.night_vision_setting_time_validate_1);
                }

                return false;
            }

            //时间段2起始时间不能比结束时间晚
            if (startTime2 >= endTime2 && (startTime2 > 0)) {
                if (tipDialog != null) {
                    tipDialog.showMessage(activityContext, R.string.night_vision_setting_time_validate_2);
                }
                return false;
            }

            //时间段3起始时间不能比结束时间晚
            if (startTime3 >= endTime3 && (startTime3 > 0)) {
                if (tipDialog != null) {
                    tipDialog.showMessage(activityContext, R.string.night_vision_setting_time_validate_3);
                }
                return false;
            }

            //时间段1和时间段2不能重叠
            if (startTime1 < endTime2 && endTime1 > startTime2) {
                if (tipDialog != null) {
                    tipDialog.showMessage(activityContext, R.string.night_vision_setting_time_overlap);
                }
                return false;
            }

            //时间段2和时间段3不能重叠
            if (startTime2 < endTime3 && endTime2 > startTime3) {
                if (tipDialog != null) {
                    tipDialog.showMessage(activityContext, R.string.night_vision_setting_time_overlap);
                }
                return false;
            }

            //时间段1和时间段3不能重叠
            if (startTime1 < endTime3 && endTime1 > startTime3) {
                if (tipDialog != null) {
                    tipDialog.showMessage(activityContext, R.string.night_vision_setting_time_overlap);
                }
                return false;
            }

            return true;
        } else {
            if (tipDialog != null) {
                tipDialog.showMessage(activityContext, R.string.set_fail);
            }
            return false;
        }
    }

    /**
     * Pads one-digit values with a leading zero, so 7 becomes "07" and 12 stays "12". -1 already
     * has two characters and is returned unchanged.
     */
    private String formatTime(int value) {
        String timeStr = String.valueOf(value);
        if (timeStr.length() == 1) {
            timeStr = "0" + value;
        }
        return timeStr;
    }

    /**
     * Sends the infrared LED mode for the current channel. OPEN and CLOSE are both sent as
     * MANUEL's ordinal, and the only difference the call carries between them is the sync flag.
     * Success checks the requested button and shows the schedule area and save button only for
     * SCHEDULE. Failure or error only dismisses the loading, so the radio group keeps its state
     * from the tap.
     */
    private void setLedMode(final EInfraLedMode mode, final boolean isSyncLight) {
        if (nvr == null) {
            return;
        }
        EInfraLedMode mOdemode = mode;
        if (EInfraLedMode.OPEN == mode || EInfraLedMode.CLOSE == mode) {
            mOdemode = EInfraLedMode.MANUEL;
        }
        request.setInfraLedConfig(nvr, channel - 1, mOdemode.ordinal(), isSyncLight ? 1 : 0, new OperationCallback() {

            @Override
            public void onSuccess(Object result) {
                dismissLoading("");
                // Switches on the requested mode, not on mOdemode, so OPEN and CLOSE still select
                // their own buttons.
                switch (mode) {
                    case AUTO:
                        checkedNightVisionId = R.id.rb_night_vision_auto;
                        break;
                    case CLOSE:
                        checkedNightVisionId = R.id.rb_night_vision_off;
                        break;
                    case OPEN:
                        checkedNightVisionId = R.id.rb_night_vision_on;
                        break;
                    case SCHEDULE:
                        checkedNightVisionId = R.id.rb_night_vision_schedule;
                        break;
                    default:
                        break;
                }
                ((RadioButton) findViewById(checkedNightVisionId)).setChecked(true);
                if (checkedNightVisionId == R.id.rb_night_vision_schedule) {
                    ll_night_vision_schedule.setVisibility(View.VISIBLE);
                    ly_navigate_save.setVisibility(View.VISIBLE);
                } else {
                    ll_night_vision_schedule.setVisibility(View.GONE);
                    ly_navigate_save.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Object result, int errorCode) {
                dismissLoading("");

            }

            @Override
            public void onError(Object result, int errorCode) {
                dismissLoading("");
            }
        });
    }

    /**
     * Copies clones of the four working arrays into scheduleConfig and stops with a failure
     * message at the first null array, then uploads. Cloning keeps later picker edits out of the
     * object being sent.
     */
    private void saveSchedule() {
        if (scheduleConfig != null) {
            if (startHours != null) {
                scheduleConfig.startHour = startHours.clone();
            } else {
                if (tipDialog != null) {
                    tipDialog.showMessage(activityContext, R.string.set_fail);
                }
                return;
            }

            if (startMinutes != null) {
                scheduleConfig.startMin = startMinutes.clone();
            } else {
                if (tipDialog != null) {
                    tipDialog.showMessage(activityContext, R.string.set_fail);
                }
                return;
            }

            if (endHours != null) {
                scheduleConfig.endHour = endHours.clone();
            } else {
                if (tipDialog != null) {
                    tipDialog.showMessage(activityContext, R.string.set_fail);
                }
                return;
            }

            if (endMinutes != null) {
                scheduleConfig.endMin = endMinutes.clone();
            } else {
                if (tipDialog != null) {
                    tipDialog.showMessage(activityContext, R.string.set_fail);
                }
                return;
            }

            showLoading();
            sendSchedule(scheduleConfig);
        } else {
            if (tipDialog != null) {
                tipDialog.showMessage(activityContext, R.string.set_fail);
            }
        }
    }


    private void sendSchedule(ScheduleInfraledConfig schedule) {
        if (nvr == null) {
            return;
        }
        // The SDK call below receives only nvr and the channel, so the schedule is set on nvr
        // right before it.
        nvr.setScheduleInfraledConfig(schedule);
        request.setScheduleInfraLedConfig(nvr, channel - 1, new OperationCallback() {
            @Override
            public void onSuccess(Object result) {
                hideLoading(0);
                if (tipDialog != null) {
                    tipDialog.showMessage(activityContext, R.string.sd_playback_set_sdcard_succ_title);
                }
                // On success the sent times are shown again, which also makes them the new backup,
                // and the screen then closes.
                if (scheduleConfig != null) {
                    showSchedule(scheduleConfig);

                    finish();
                    overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                }
            }

            @Override
            public void onFailure(Object result, int retCode) {
                hideLoading(0);
                if (tipDialog != null) {
                    tipDialog.showMessage(activityContext, R.string.set_fail);
                }
                // On failure or error, the last backed-up times are shown over the user's edits.
                if (backupScheduleConfig != null) {
                    showSchedule(backupScheduleConfig);
                }
            }

            @Override
            public void onError(Object result, int errorCode) {
                hideLoading(0);
                if (tipDialog != null) {
                    tipDialog.showMessage(activityContext, R.string.set_fail);
                }
                if (backupScheduleConfig != null) {
                    showSchedule(backupScheduleConfig);
                }
            }
        });
    }

    /**
     * Shows only the no-device message and hides all three setting layouts and the save button.
     */
    private void showNoDevice() {
        ll_no_device.setVisibility(View.VISIBLE);
        ll_night_red_white_setting.setVisibility(View.GONE);
        ll_night_fullColor_setting.setVisibility(View.GONE);
        ll_night_red_setting.setVisibility(View.GONE);
        if (ly_navigate_save != null) {
            ly_navigate_save.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the label from the channel string and the two-digit channel, so channel 5 gives "05".
     * The device name follows in parentheses when an NVRIPCInfo with channel 4 has a non-empty
     * devName.
     */
    private void updateChannelText() {
        String chineseName = "";
        if (nvr != null) {
            for (int i = 0; i < nvr.getNvripcInfos().size(); i++) {
                NVRIPCInfo nvripcInfo = nvr.getNvripcInfos().get(i);
                if ((nvripcInfo.channel + 1) == channel) {
                    chineseName = nvripcInfo.devName;
                    break;
                }
            }
        }

        if (TextUtils.isEmpty(chineseName)) {
            tv_channel.setText(getString(R.string.s_channel) + String.format("%02d", channel));
        } else {
            tv_channel.setText(getString(R.string.s_channel) + String.format("%02d", channel) + " (" + chineseName + ")");
        }
    }

    /**
     * Returns the bits of number so that index i holds bit i, letting callers test a flag with
     * charAt(i). A value with fewer than 32 binary digits is left-padded to 33 characters before
     * the reversal. For example, 5 is "101", which is padded and reversed into "101" followed by
     * 30 zeros, so charAt(2) is '1' and charAt(16) is '0'.
     */
    private StringBuilder toReversedBinary(long number) {
        StringBuilder binString = new StringBuilder(Long.toBinaryString(number));

        if (binString.length() < 32) {
            int len = 32 + 1 - binString.length();
            for (int i = 0; i < len; i++) {
                binString.insert(0, "0");
            }
        }

        // 颠倒字符串
        String handleStr = binString.toString();
        char[] stringArr = handleStr.toCharArray();
        int arrLen = handleStr.length();
        for (int i = 0; i < arrLen / 2; i++) {
            char temp = stringArr[i];
            stringArr[i] = stringArr[arrLen - i - 1];
            stringArr[arrLen - i - 1] = temp;
        }
        binString = new StringBuilder(String.valueOf(stringArr));

        return binString;
    }

    /**
     * Resets the schedule held on nvr and fetches this channel's schedule into it. On success that
     * object becomes scheduleConfig and is shown; on failure or error the previous scheduleConfig
     * is shown again.
     */
    private void queryNightVisionSchedule() {
        if (nvr == null) {
            return;
        }
        nvr.setScheduleInfraledConfig(new ScheduleInfraledConfig());
        request.getScheduleInfraLedConfig(nvr, channel - 1, new OperationCallback() {
            @Override
            public void onSuccess(Object result) {
                scheduleConfig = nvr.getScheduleInfraledConfig();
                if (scheduleConfig != null) {
                    showSchedule(scheduleConfig);
                }

                Logger.debug("", "getNightVisionSchedule:" + new Gson().toJson(nvr.getScheduleInfraledConfig()));
            }

            @Override
            public void onFailure(Object result, int errorCode) {
                showSchedule(scheduleConfig);
            }

            @Override
            public void onError(Object result, int errorCode) {
                showSchedule(scheduleConfig);
            }
        });
    }

    /**
     * Reads the channel's light-vision mode and checks the matching buttons. A value of 0 checks
     * only rb_night_vision_off_all; otherwise bits 0, 1 and 2 set rb_night_switch_auto,
     * rb_night_switch_fullColor and rb_night_vision_on_fullColor. For example, 4 is binary 100, so
     * only rb_night_vision_on_fullColor ends up checked.
     */
    private void queryFullColorMode() {
        if (nvr == null) {
            return;
        }

        request.getLightVisionSwitchModeConfig(nvr, channel - 1, new OperationCallback() {
            @Override
            public void onSuccess(Object result) {
                Logger.debug("", "getLightVisionSwitchModeConfig onSDKReturnSucc data:" + new Gson().toJson(result));

                try {
                    c jsonObj = new c(result.toString());
                    // The buttons are updated only when j returns false for the key. When b is
                    // thrown, its trace is printed and the buttons keep their state.
                    if (!jsonObj.j("lightVisionMode")) {
                        if (jsonObj.d("lightVisionMode") == 0) {
                            rb_night_vision_off_all.setChecked(true);
                        } else {
                            int nightMode = AppUtils.getBit(jsonObj.d("lightVisionMode"), 0);
                            int fullMode = AppUtils.getBit(jsonObj.d("lightVisionMode"), 1);
                            int fullAllMode = AppUtils.getBit(jsonObj.d("lightVisionMode"), 2);
                            rb_night_switch_auto.setChecked((nightMode == 1));
                            rb_night_switch_fullColor.setChecked((fullMode == 1));
                            rb_night_vision_on_fullColor.setChecked((fullAllMode == 1));
                        }
                    }
                } catch (b e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Object result, int errorCode) {
            }

            @Override
            public void onError(Object result, int errorCode) {
            }

        });
    }

    /**
     * Checks the chosen button and unchecks the other three before the request, so the screen
     * changes at once. The set reply is read the same way as in queryFullColorMode, and a failure
     * or error reads the mode back from the device to replace this early change.
     */
    public void setLightVisionMode(final int mode) {
        if (null == nvr) {
            return;
        }
        showLoading();
        switch (mode) {
            case 0:
                rb_night_vision_off_all.setChecked(true);
                rb_night_switch_auto.setChecked(false);
                rb_night_switch_fullColor.setChecked(false);
                rb_night_vision_on_fullColor.setChecked(false);
                break;
            case 1:
                rb_night_switch_auto.setChecked(true);
                rb_night_switch_fullColor.setChecked(false);
                rb_night_vision_on_fullColor.setChecked(false);
                rb_night_vision_off_all.setChecked(false);
                break;
            case 2:
                rb_night_switch_fullColor.setChecked(true);
                rb_night_switch_auto.setChecked(false);
                rb_night_vision_on_fullColor.setChecked(false);
                rb_night_vision_off_all.setChecked(false);
                break;
            case 4:
                rb_night_vision_on_fullColor.setChecked(true);
                rb_night_switch_auto.setChecked(false);
                rb_night_switch_fullColor.setChecked(false);
                rb_night_vision_off_all.setChecked(false);
                break;
            default:
                break;
        }
        // Modes other than 0, 1, 2 and 4 leave the buttons unchanged but are still sent.
        request.setLightVisionSwitchModeConfig(nvr, channel - 1, mode, new OperationCallback() {
            @Override
            public void onSuccess(Object result) {
                dismissLoading("");
                try {
                    c jsonObj = new c(result.toString());
                    if (!jsonObj.j("lightVisionMode")) {
                        if (jsonObj.d("lightVisionMode") == 0) {
                            rb_night_vision_off_all.setChecked(true);
                        } else {
                            int nightMode = AppUtils.getBit(jsonObj.d("lightVisionMode"), 0);
                            int fullMode = AppUtils.getBit(jsonObj.d("lightVisionMode"), 1);
                            int fullAllMode = AppUtils.getBit(jsonObj.d("lightVisionMode"), 2);
                            rb_night_switch_auto.setChecked((nightMode == 1));
                            rb_night_switch_fullColor.setChecked((fullMode == 1));
                            rb_night_vision_on_fullColor.setChecked((fullAllMode == 1));
                        }
                    }
                } catch (b e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Object result, int errorCode) {
                dismissLoading("");
                queryFullColorMode();
            }

            @Override
            public void onError(Object result, int errorCode) {
                dismissLoading("");
                queryFullColorMode();
            }
        });
    }

    /**
     * Reads the infrared LED mode and checks its radio button, then shows the schedule area and
     * save button only for schedule mode.
     */
    private void queryNightVisionMode() {
        if (nvr == null) {
            return;
        }
        request.getNightVisionMode(nvr, channel - 1, new OperationCallback() {
            @Override
            public void onSuccess(Object result) {
                Logger.debug("", "getNightVisionMode data:" + result);
                // A null result leaves the LED buttons and the schedule area as they were.
                if (null == result) {
                    return;
                }

                // Both values default to 0, so a reply without these keys selects auto.
                int mode = 0;
                int onoff = 0;

                String str = result.toString();
                try {
                    if (!TextUtils.isEmpty(str)) {
                        c jsonObj = new c(str);
                        if (!jsonObj.j("mode")) {
                            mode = jsonObj.d("mode");
                        }
                        if (!jsonObj.j("onoff")) {
                            onoff = jsonObj.d("onoff");
                        }
                    }
                } catch (b e) {
                    e.printStackTrace();
                }

                // Mode 1 with onoff 1 checks rb_night_vision_on and hides the schedule area. Mode
                // 1 with any onoff other than 0 or 1 keeps checkedNightVisionId from before.
                switch (mode) {
                    case 0:
                        checkedNightVisionId = R.id.rb_night_vision_auto;
                        break;
                    case 1:
                        if (onoff == 0) {
                            checkedNightVisionId = R.id.rb_night_vision_off;
                        } else if (onoff == 1) {
                            checkedNightVisionId = R.id.rb_night_vision_on;
                        }
                        break;
                    case 2:
                        checkedNightVisionId = R.id.rb_night_vision_schedule;
                        break;
                    default:
                        break;
                }
                ((RadioButton) findViewById(checkedNightVisionId)).setChecked(true);
                if (checkedNightVisionId == R.id.rb_night_vision_schedule) {
                    ll_night_vision_schedule.setVisibility(View.VISIBLE);
                    ly_navigate_save.setVisibility(View.VISIBLE);
                } else {
                    ll_night_vision_schedule.setVisibility(View.GONE);
                    ly_navigate_save.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Object result, int errorCode) {
            }

            @Override
            public void onError(Object result, int errorCode) {
            }
        });
    }

    /**
     * Bit 4 of the NVR ability word at index 4 decides whether to ask the channel's IPC for
     * details. If it is set, queryAbility runs with 26187. If it is clear, night vision is marked
     * unsupported and the view is updated. The words come from abilityValues when already fetched,
     * otherwise from getNVRAbility.
     */
    private void queryCapability() {
        if (nvr == null) {
            return;
        }
        if (abilityValues != null) {
            if (toReversedBinary(abilityValues[4]).charAt(4) == '1') {
                queryAbility(26187);
            } else {
                supportsNightVision = false;
                updateNightVisionView();
            }
            return;
        }
        new AbilityRequest().getNVRAbility(nvr.getSDKHandler(), new AbilityCallback() {
            @Override
            public void onSuccess(Object result) {
                try {
                    c jsonObj = new c(result.toString());
                    // Only a reply whose ret reads 0 fills abilityValues. Index 4 is read without
                    // a length check, so the array needs at least five entries.
                    if (jsonObj.d("ret") == 0 && !jsonObj.j("ability")) {
                        a jsonArray = jsonObj.e("ability");
                        abilityValues = new long[jsonArray.k()];
                        for (int i = 0; i < jsonArray.k(); i++) {
                            abilityValues[i] = jsonArray.g(i);
                        }
                        if (toReversedBinary(abilityValues[4]).charAt(4) == '1') {
                            queryAbility(26187);
                        } else {
                            supportsNightVision = false;
                            updateNightVisionView();
                        }
                    }
                } catch (b e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Object result, int errorCode) {
                dismissLoading("");
            }

            @Override
            public void onError(Object result, int errorCode) {
                dismissLoading("");
            }
        });
    }

    /**
     * Fetches the channel's IPC ability words for the given type and sets three flags from their
     * bits. The array needs at least four entries, because words 0, 1 and 3 are read.
     * updateNightVisionView then dismisses the loading and picks the layout.
     */
    private void queryAbility(int type) {
        if (nvr == null) {
            return;
        }
        AbilityRequest abilityRequest = new AbilityRequest();
        abilityRequest.getIPCAbility(nvr.getSDKHandler(), channel - 1, type, new AbilityCallback() {
            @Override
            public void onSuccess(Object result) {
                try {
                    c jsonObj = new c(result.toString());
                    if (jsonObj.d("ret") == 0 && !jsonObj.j("ability")) {
                        a jsonArray = jsonObj.e("ability");
                        long[] values = new long[jsonArray.k()];
                        for (int i = 0; i < (jsonArray.k()); i++) {
                            values[i] = jsonArray.g(i);
                        }
                        // 是否支持夜视
                        supportsNightVision = toReversedBinary(values[0]).charAt(16) != '1';
                        // 是否支持灯光综合设置
                        supportsRedWhiteLight = toReversedBinary(values[1]).charAt(28) == '1';
                        // 是否支持全彩模式
                        supportsFullColor = toReversedBinary(values[3]).charAt(8) == '1';
                        //刷新夜晚颜色模式界面
                        updateNightVisionView();
                    }
                } catch (b e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Object result, int errorCode) {
            }

            @Override
            public void onError(Object result, int errorCode) {
            }
        });
    }

    /**
     * Chooses one layout from the three flags, with full color taking precedence over
     * supportsRedWhiteLight. It then starts the reads that fill that layout: the full-color layout
     * queries its mode, the infrared layout queries its mode and schedule, and the red-white
     * layout starts no query here. Whenever night vision is supported, the save button is hidden
     * until an LED mode result selects schedule.
     */
    public void updateNightVisionView() {
        dismissLoading(""); // 结束全局加载

        if (supportsNightVision) {
            //设备支持夜视功能，则显示夜视视图
            if (ll_no_device != null) {
                ll_no_device.setVisibility(View.GONE);
            }

            if (ly_navigate_save != null) {
                ly_navigate_save.setVisibility(View.GONE);
            }

            if (supportsFullColor || supportsRedWhiteLight) {

                if (supportsFullColor) {
                    Logger.debug("", "showNightVisionView 红外全彩设置....");
                    //显示红外+全彩
                    ll_night_fullColor_setting.setVisibility(View.VISIBLE);
                    ll_night_red_setting.setVisibility(View.GONE);
                    ll_night_red_white_setting.setVisibility(View.GONE);
                    queryFullColorMode();
                } else if (supportsRedWhiteLight) {
                    Logger.debug("", "showNightVisionView 灯光综合设置....");
                    //显示红外+白光
                    ll_night_red_white_setting.setVisibility(View.VISIBLE);
                    ll_night_fullColor_setting.setVisibility(View.GONE);
                    ll_night_red_setting.setVisibility(View.GONE);
                }

            } else {
                Logger.debug("", "showNightVisionView 红外灯设置....");
                //显示红外
                ll_night_red_setting.setVisibility(View.VISIBLE);
                ll_night_fullColor_setting.setVisibility(View.GONE);
                ll_night_red_white_setting.setVisibility(View.GONE);
                queryNightVisionMode();
                queryNightVisionSchedule();

            }

        } else {
            //设备不支持夜视功能，则隐藏所有设置视图
            ll_no_device.setVisibility(View.GONE);
            ll_night_red_white_setting.setVisibility(View.GONE);
            ll_night_fullColor_setting.setVisibility(View.GONE);
            ll_night_red_setting.setVisibility(View.GONE);
        }
    }
}
