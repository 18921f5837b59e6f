/*
 * Lets the user pick the white-light mode (auto or schedule) for one NVR channel. In schedule mode
 * the user edits three start/end time segments through a wheel-based popup. On each resume the
 * current mode and schedule are requested through NVRDiscoverApi, then drawn into six time
 * TextViews and cached in four int arrays plus originalConfig. Tapping a time field sets
 * pickerTarget, which tells the popup's OK button which field and array slot to write. Save
 * validates the displayed texts, copies the arrays into scheduleConfig, stores it on the NVR and
 * sends it; it finishes on success or redraws originalConfig on failure.
 */
package com.zendevo.zendevo.module.setting;

import com.zendevo.zendevo.AppGlobals;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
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
import com.zendevo.zendevo.common.userwidget.TipDialog;
import com.zendevo.zendevo.common.userwidget.pickview.NumericWheelAdapter;
import com.zendevo.zendevo.common.userwidget.pickview.WheelView;
import com.zendevo.zendevo.common.userwidget.pickview.OnWheelChangedListener;
import com.zendevo.zendevo.entity.EWhiteLightMode;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.core.api.NVRDiscoverApi;
import com.zendevo.zendevo.core.api.OperationCallback;
import com.zendevo.zendevo.core.log.Logger;
import com.ellara.sdk.ipc.ScheduleInfraledConfig;

import java.util.HashMap;

import l.c.c;

public class NVRWhiteLightScheduleActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Four parallel arrays of length 3, one slot per time segment. They are created in initViews
     * and replaced by clones in showScheduleConfig. applyPickedTime writes into them and
     * applyScheduleConfig copies them out for sending.
     */
    private int[] startHours; // 时间段开始小时
    public int[] startMinutes;// 时间段开始分钟
    public int[] endHours;// 时间段结束小时
    public int[] endMinutes;// 时间段结束分钟
    /**
     * One full-screen time picker is shared by all six time fields. popupContentView holds its two
     * wheels and its OK and cancel buttons.
     */
    public PopupWindow timePopup;
    public View popupContentView;
    private NVR nvr;
    /**
     * Resource id of the radio button for the mode last reported or accepted by the device. It
     * stays 0 until a mode has been loaded or set.
     */
    private int checkedModeId;

    /**
     * Working config. On save the arrays are copied into it and it is sent. After a successful
     * load it is replaced by the object that nvr holds.
     */
    private ScheduleInfraledConfig scheduleConfig;
    /**
     * Must be non-null before showScheduleConfig runs, because that method writes its four arrays.
     * sendScheduleConfig redraws it when a send fails.
     */
    private ScheduleInfraledConfig originalConfig; // 持有原始的配置值

    private LayoutInflater inflater;
    /**
     * Selects which time field the picker's OK button updates. 0 and 1 are the start and end of
     * segment 1, 2 and 3 those of segment 2, and 4 and 5 those of segment 3. Even values are
     * starts, and the array index is pickerTarget / 2.
     */
    private int pickerTarget = 0;
    private WheelView hourWheel;
    private WheelView minuteWheel;
    @BindView(R.id.night_vision_start_time_1)
    TextView night_vision_start_time_1;   // 白光灯智能模式1开始时间
    @BindView(R.id.night_vision_start_time_2)
    TextView night_vision_start_time_2;   // 白光灯智能模式2开始时间
    @BindView(R.id.night_vision_start_time_3)
    TextView night_vision_start_time_3;   // 白光灯智能模式3开始时间
    @BindView(R.id.night_vision_end_time_1)
    TextView night_vision_end_time_1;   // 白光灯智能模式1结束时间
    @BindView(R.id.night_vision_end_time_2)
    TextView night_vision_end_time_2;   // 白光灯智能模式2结束时间
    @BindView(R.id.night_vision_end_time_3)
    TextView night_vision_end_time_3;   // 白光灯智能模式3结束时间
    @BindView(R.id.rb_night_vision_auto)
    RadioButton rb_night_vision_auto;   // 白光灯自动模式
    @BindView(R.id.rb_night_vision_schedule)
    RadioButton rb_night_vision_schedule;   // 白光灯智能模式
    @BindView(R.id.rg_night_vision_status)
    RadioGroup rg_night_vision_status;   // 白光灯模式选择
    @BindView(R.id.ll_night_vision_schedule)
    LinearLayout ll_night_vision_schedule;   // 白光灯时间段设置

    @BindView(R.id.ly_navigate_save)
    View ly_navigate_save;   // 保存白光灯智能模式

    private NVRDiscoverApi nvrRequest;
    /**
     * One-based channel from the intent, defaulting to 1. Every device call and the IPC lookup use
     * channel - 1, so channel 1 maps to index 0.
     */
    private int channel;

    /**
     * Both requests repeat on every resume, so returning to this screen reloads the device state.
     * Each one returns early while nvr is null.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadWhiteLightMode();
        loadScheduleConfig();
    }

    /**
     * 设置白光灯模式
     * @param targetMode 要设置的模式，成功后选中该模式
     */
    private void setWhiteLightMode(final EWhiteLightMode targetMode){
        // Sends the enum's ordinal as the mode value. On success, checkedModeId and the matching
        // radio button are updated, and the schedule panel and save button are shown only for
        // SCHEDULE.
        if (nvr == null)
            return;

        nvrRequest.setWhiteLightMode(nvr, channel - 1, targetMode.ordinal(), new OperationCallback() {
            @Override
            public void onSuccess(final Object data) {
                setLoadingText("");

                switch (targetMode) {
                    case AUTO:
                        checkedModeId = R.id.rb_night_vision_auto;
                        break;
                    case SCHEDULE:
                        checkedModeId = R.id.rb_night_vision_schedule;
                        break;
                    default:
                        break;
                }

                // In the default branch checkedModeId keeps its earlier value, so the previously
                // confirmed button is checked again.
                RadioButton curModeButton = (RadioButton) findViewById(checkedModeId);
                curModeButton.setChecked(true);

                // 判断是否需要显示时间段设置控件
                if (checkedModeId == R.id.rb_night_vision_schedule) {
                    ll_night_vision_schedule.setVisibility(View.VISIBLE);
                    ly_navigate_save.setVisibility(View.VISIBLE);
                } else {
                    ll_night_vision_schedule.setVisibility(View.GONE);
                    ly_navigate_save.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(final Object data, int errorCode) {
                setLoadingText("");
                // Reverts the group to the last confirmed mode. Re-checking a different button
                // fires the group listener set in initViews, which requests that mode again. If no
                // button is found for checkedModeId, the group is cleared instead.
                RadioButton needCheckBtn = (RadioButton) findViewById(checkedModeId);
                if (needCheckBtn != null) needCheckBtn.setChecked(true);
                else rg_night_vision_status.clearCheck();
            }

            @Override
            public void onError(final Object data, int errorCode) {
                setLoadingText("");
                RadioButton needCheckBtn = (RadioButton) findViewById(checkedModeId);
                if (needCheckBtn != null) needCheckBtn.setChecked(true);
                else rg_night_vision_status.clearCheck();
            }
        });
    }

    /**
     * Validates the displayed times rather than the arrays. Each text goes through
     * parseTimeToMinutes, giving an HHMM number such as 730 for "07:30". The first failing rule
     * shows its tip and returns false. A null scheduleConfig fails outright with a generic failure
     * tip.
     */
    private boolean isScheduleValid() {
        if (scheduleConfig != null) {
            int startTime1 = parseTimeToMinutes(night_vision_start_time_1.getText().toString()).intValue();
            int endTime1 = parseTimeToMinutes(night_vision_end_time_1.getText().toString()).intValue();
            int startTime2 = parseTimeToMinutes(night_vision_start_time_2.getText().toString()).intValue();
            int endTime2 = parseTimeToMinutes(night_vision_end_time_2.getText().toString()).intValue();
            int startTime3 = parseTimeToMinutes(night_vision_start_time_3.getText().toString()).intValue();
            int endTime3 = parseTimeToMinutes(night_vision_end_time_3.getText().toString()).intValue();

            // 同一段不能开始时间大于结束时间
            if (startTime1 >= endTime1 && startTime1 > 0) {
                if (tipDialog != null)
                    tipDialog.showTip(context, R.string.night_vision_setting_time_validate_1);
                return false;
            }

            // 同一段不能开始时间大于结束时间
            if (startTime2 >= endTime2 && startTime2 > 0) {
                if (tipDialog != null)
                    tipDialog.showTip(context, R.string.night_vision_setting_time_validate_2);
                return false;
            }

            // 同一段不能开始时间大于结束时间
            if (startTime3 >= endTime3 && startTime3 > 0) {
                if (tipDialog != null)
                    tipDialog.showTip(context, R.string.night_vision_setting_time_validate_3);
                return false;
            }


            // 第一段与第二段重叠
            if (startTime1 < endTime2 && endTime1 > startTime2) {
                if (tipDialog != null)
                    tipDialog.showTip(context, R.string.night_vision_setting_time_overlap);
                return false;
            }

            // 第二段与第三段重叠
            if (startTime2 < endTime3 && endTime2 > startTime3) {
                if (tipDialog != null)
                    tipDialog.showTip(context, R.string.night_vision_setting_time_overlap);
                return false;
            }

            // 第一段与第三段重叠
            if (startTime1 < endTime3 && endTime1 > startTime3) {
                if (tipDialog != null)
                    tipDialog.showTip(context, R.string.night_vision_setting_time_overlap);
                return false;
            }
        } else {
            if (tipDialog != null)
                tipDialog.showTip(context, R.string.set_fail);
            return false;
        }
        return true;
    }

    /**
     * Left-pads single-character values with a zero: 7 gives "07" and 23 stays "23".
     */
    private String formatTwoDigits(final int number) {
        String str = String.valueOf(number);
        if (str.length() == 1) {
            return "0" + number;
        }
        return str;
    }

    /**
     * A fresh config is placed on nvr before the request. onSuccess then takes whatever object nvr
     * holds as scheduleConfig and displays it. On failure or error the previous scheduleConfig is
     * redrawn, which changes nothing if its arrays are still null, and a tip is shown.
     */
    private void loadScheduleConfig() {
        if (nvr == null)
            return;

        nvr.setScheduleInfraledConfig(new ScheduleInfraledConfig());
        nvrRequest.getWhiteLightSchedule(nvr, channel - 1, new OperationCallback() {
            @Override
            public void onSuccess(Object data) {
                setLoading(0);
                scheduleConfig = nvr.getScheduleInfraledConfig();
                if (scheduleConfig != null) {
                    showScheduleConfig(scheduleConfig);
                }
            }

            @Override
            public void onFailure(Object data, int errorCode) {
                setLoading(0);
                showScheduleConfig(scheduleConfig);

                if (tipDialog != null)
                    tipDialog.showTip(context, R.string.failed_get_device_info);
            }

            @Override
            public void onError(Object data, int errorCode) {
                setLoading(0);
                showScheduleConfig(scheduleConfig);

                if (tipDialog != null)
                    tipDialog.showTip(context, R.string.failed_get_device_info);
            }
        });
    }

    /**
     * Maps mode 0 to the auto button and 2 to the schedule button. Any other mode leaves
     * checkedModeId unchanged. mode starts at 0, so an empty response text selects auto. A null
     * response or a parse exception returns without touching the UI, and failure and error
     * callbacks do nothing.
     */
    private void loadWhiteLightMode() {
        if (nvr == null)
            return;

        nvrRequest.getWhiteLightMode(nvr, channel - 1, new OperationCallback() {
            @Override
            public void onSuccess(Object data) {
                if (data == null) {
                    return;
                }
                String result = data.toString();
                Log.e("", "getWhiteLightMode:" + result);
                int mode = 0;

                if (!TextUtils.isEmpty(result)) {
                    try {
                        c jsonObject = new c(result);
                        if (!jsonObject.j("mode")) {
                            mode = jsonObject.d("mode");
                        }
                        if (!jsonObject.j("state")) {
                            jsonObject.d("state");
                        }
                    } catch (l.c.b e) {
                        e.printStackTrace();
                        return;
                    }
                }


                if (mode == 0) { // 自动模式
                    checkedModeId = R.id.rb_night_vision_auto;
                } else if (mode == 2) { //时间段模式
                    checkedModeId = R.id.rb_night_vision_schedule;
                }

                // If checkedModeId now names a button other than the checked one, setChecked fires
                // the group listener from initViews. That listener sends the mode back through
                // setWhiteLightMode.
                RadioButton curModeButton = (RadioButton) findViewById(checkedModeId);
                if (curModeButton != null) curModeButton.setChecked(true);

                // 判断是否需要显示时间段设置控件
                if (checkedModeId == R.id.rb_night_vision_schedule) {
                    ll_night_vision_schedule.setVisibility(View.VISIBLE);
                    ly_navigate_save.setVisibility(View.VISIBLE);
                } else {
                    ll_night_vision_schedule.setVisibility(View.GONE);
                    ly_navigate_save.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Object data, int errorCode) {

            }

            @Override
            public void onError(Object data, int errorCode) {

            }
        });
    }

    /**
     * Must run after ButterKnife.bind, because it uses rg_night_vision_status, and it requires nvr
     * to be non-null. It sets the title, creates the segment arrays and builds the picker popup
     * and its wheels.
     */
    private void initViews() {
        NVRIPCInfo nvrIPCInfo = null;
        // 查找当前通道的IPC信息
        for (int i = 0; i < nvr.getNvripcInfos().size(); i++) {
            NVRIPCInfo ipcInfo = nvr.getNvripcInfos().get(i);
            if (ipcInfo.channel == channel - 1) {
                nvrIPCInfo = ipcInfo;
                break;
            }
        }

        if (nvrIPCInfo != null && nvrIPCInfo.devType == 1 && !TextUtils.isEmpty(nvrIPCInfo.uid)) {
            String uid = nvrIPCInfo.uid;
            // A uid made of 20 letters or digits, then N or n, then at least one more letter or
            // digit is labelled floodlight. Every other uid of a devType 1 IPC is labelled
            // spotlight.
            if (uid.matches("^[0-9A-Za-z]{20}[Nn][0-9A-Za-z]+$")) {
                // Floodlight
                ((TextView) findViewById(R.id.navigate_title)).setText(getText(R.string.device_light_floodlight));
                ((TextView) findViewById(R.id.tv_night_vision_note)).setText(R.string.floodlight_light_setting_times_tip);
            } else {
                // Spotlight
                ((TextView) findViewById(R.id.navigate_title)).setText(getText(R.string.device_light_spotlight));
                ((TextView) findViewById(R.id.tv_night_vision_note)).setText(R.string.spotlight_light_setting_times_tip);
            }
        }

        // All slots are zero until a schedule is loaded, so before a load the picker opens at
        // 00:00.
        startHours = new int[3];
        startMinutes = new int[3];
        endHours = new int[3];
        endMinutes = new int[3];

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupContentView = inflater.inflate(R.layout.alert_cycle_schedule, null, true);
        // The popup fills the screen and takes focus, because the last constructor argument is
        // true.
        timePopup = new PopupWindow(popupContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        timePopup.setAnimationStyle(R.style.animFade);
        timePopup.setOutsideTouchable(true);

        // Both buttons route to this activity's onClick, which handles them by id. They are not
        // part of the @OnClick binding.
        popupContentView.findViewById(R.id.btn_plan_day_cancel).setOnClickListener(this);
        popupContentView.findViewById(R.id.btn_plan_day_ok).setOnClickListener(this);

        hourWheel = (WheelView) popupContentView.findViewById(R.id.wv_hour);
        // Hours run from 0 to 23 and minutes from 0 to 59 with two-digit labels. Neither wheel
        // wraps around.
        hourWheel.setAdapter(new NumericWheelAdapter(0, 23, 1));
        hourWheel.setLabel("");
        hourWheel.setCyclic(false);

        minuteWheel = (WheelView) popupContentView.findViewById(R.id.wv_mins);
        minuteWheel.setAdapter(new NumericWheelAdapter(0, 59, 1, "%02d"));
        minuteWheel.setLabel("");
        minuteWheel.setCyclic(false);

        // Every change on either wheel installs a fresh 0–59 minute adapter.
        hourWheel.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                minuteWheel.setAdapter(new NumericWheelAdapter(0, 59, 1, "%02d"));
            }
        });
        minuteWheel.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                minuteWheel.setAdapter(new NumericWheelAdapter(0, 59, 1, "%02d"));
            }
        });

        // Every change of the checked button, including changes made in code, dismisses loading
        // and sends the new mode. Other ids, such as the -1 reported after clearCheck, send
        // nothing.
        rg_night_vision_status.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

                dismissLoading();
                switch (checkedId) {
                    case R.id.rb_night_vision_auto:
                        setWhiteLightMode(EWhiteLightMode.AUTO);
                        break;
                    case R.id.rb_night_vision_schedule:
                        setWhiteLightMode(EWhiteLightMode.SCHEDULE);
                        break;
                }
            }
        });
    }

    @Override
    public void initActivity() {
        // nvr comes from an app-wide object stored under "global_current_nvr". While it is null,
        // the load and send methods return early.
        nvr = (NVR) ZendevoApplication.getInstance().getGlobalObject("global_current_nvr", false);
        // setContentView must come before ButterKnife.bind, and bind must come before initViews,
        // which uses the bound fields.
        setContentView(R.layout.activity_nvrwhite_light_schedule);
        ButterKnife.bind(this);
        AppGlobals.messageItems.add(this);
        if (getIntent() != null)
            channel = getIntent().getIntExtra("currChannel", 1);
        // Both configs start non-null. isScheduleValid and applyScheduleConfig require
        // scheduleConfig, and showScheduleConfig writes into originalConfig.
        scheduleConfig = new ScheduleInfraledConfig();
        originalConfig = new ScheduleInfraledConfig();
        nvrRequest = new NVRDiscoverApi();
        initViews();
    }

    @Override
    protected void initData() {

    }

    /**
     * Copies clones of the four arrays into scheduleConfig, so later picker edits do not alter the
     * object being sent, then sends it. A null array stops with a failure tip, and any fields
     * already copied stay in scheduleConfig.
     */
    private void applyScheduleConfig() {
        if (scheduleConfig != null) {
            if (startHours == null) {
                if (tipDialog != null) {
                    tipDialog.showTip(context, R.string.set_fail);
                }
                return;
            }

            scheduleConfig.startHour = startHours.clone();

            if (startMinutes == null) {
                if (tipDialog != null) {
                    tipDialog.showTip(context, R.string.set_fail);
                }
                return;
            }

            scheduleConfig.startMin = startMinutes.clone();

            if (endHours == null) {
                if (tipDialog != null)
                    tipDialog.showTip(context, R.string.set_fail);
                return;
            }

            scheduleConfig.endHour = endHours.clone();
            if (endMinutes == null) {
                if (tipDialog != null)
                    tipDialog.showTip(context, R.string.set_fail);
                return;
            }

            scheduleConfig.endMin = endMinutes.clone();

            dismissLoading();
            sendScheduleConfig(scheduleConfig);

        } else {
            if (tipDialog != null)
                tipDialog.showTip(context, R.string.set_fail);
        }
    }

    /**
     * The request takes no config argument, so the config is stored on nvr just before the call.
     * On success a tip is shown, scheduleConfig is redrawn and the screen finishes with a
     * slide-out. On failure or error originalConfig is redrawn, while scheduleConfig keeps the
     * unsent values.
     */
    private void sendScheduleConfig(final ScheduleInfraledConfig data) {
        if (nvr == null)
            return;

        nvr.setScheduleInfraledConfig(data);
        nvrRequest.setWhiteLightSchedule(nvr, channel - 1, new OperationCallback() {
            @Override
            public void onSuccess(Object result) {
                setLoading(0);
                if (tipDialog != null)
                    tipDialog.showTip(context, R.string.sd_playback_set_sdcard_succ_title);
                if (scheduleConfig != null) {
                    showScheduleConfig(scheduleConfig);

                    finish();
                    overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                }
            }

            @Override
            public void onFailure(Object result, int errCode) {
                setLoading(0);
                if (tipDialog != null)
                    tipDialog.showTip(context, R.string.set_fail);
                if (originalConfig != null) {
                    showScheduleConfig(originalConfig);
                }
            }

            @Override
            public void onError(Object result, int errCode) {
                setLoading(0);
                if (tipDialog != null) {
                    tipDialog.showTip(context, R.string.set_fail);
                }

                if (originalConfig != null) {
                    showScheduleConfig(originalConfig);
                }
            }
        });
    }

    @Override
    @OnClick({
            R.id.ly_navigate_save,

            R.id.btn_navigate_left,

            R.id.night_vision_start_1,
            R.id.night_vision_end_1,
            R.id.night_vision_start_2,
            R.id.night_vision_end_2,
            R.id.night_vision_start_3,
            R.id.night_vision_end_3
    })
    public void onClick(View view) {
        new HashMap<>();
        switch (view.getId()) {
            case R.id.ly_navigate_save:
                // 保存
                if (isScheduleValid()) {
                    dismissLoading();
                    applyScheduleConfig();
                }
                break;
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            // Cancel closes the picker without changing the texts or the arrays.
            case R.id.btn_plan_day_cancel:
                if (timePopup != null)
                    timePopup.dismiss();
                break;
            case R.id.btn_plan_day_ok:
                // The wheel positions are used directly as hour and minute, since both adapters
                // start at 0 with step 1. The time is written to the field chosen by pickerTarget
                // before the popup closes.
                applyPickedTime(hourWheel.getCurrentItem(), minuteWheel.getCurrentItem());
                if (timePopup != null)
                    timePopup.dismiss();
                break;
            // Each time field sets pickerTarget for its slot, preloads the wheels with that slot's
            // stored time and then shows the shared popup.
            case R.id.night_vision_start_1:
                pickerTarget = 0;
                if ((startHours != null) && (startMinutes != null)) {
                    hourWheel.setCurrentItem(startHours[0]);
                    minuteWheel.setCurrentItem(startMinutes[0]);
                }
                timePopup.showAtLocation(popupContentView, 17, 0, 0);
                break;
            case R.id.night_vision_end_1:
                pickerTarget = 1;
                if ((startHours != null) && (startMinutes != null)) {
                    hourWheel.setCurrentItem(endHours[0]);
                    minuteWheel.setCurrentItem(endMinutes[0]);
                }
                timePopup.showAtLocation(popupContentView, 17, 0, 0);
                break;
            case R.id.night_vision_start_2:
                pickerTarget = 2;
                if ((startHours != null) && (startMinutes != null)) {
                    hourWheel.setCurrentItem(startHours[1]);
                    minuteWheel.setCurrentItem(startMinutes[1]);
                }
                timePopup.showAtLocation(popupContentView, 17, 0, 0);
                break;
            case R.id.night_vision_end_2:
                pickerTarget = 3;
                if ((startHours != null) && (startMinutes != null)) {
                    hourWheel.setCurrentItem(endHours[1]);
                    minuteWheel.setCurrentItem(endMinutes[1]);
                }
                timePopup.showAtLocation(popupContentView, 17, 0, 0);
                break;
            case R.id.night_vision_start_3:
                pickerTarget = 4;
                if ((startHours != null) && (startMinutes != null)) {
                    hourWheel.setCurrentItem(startHours[2]);
                    minuteWheel.setCurrentItem(startMinutes[2]);
                }
                timePopup.showAtLocation(popupContentView, 17, 0, 0);
                break;
            case R.id.night_vision_end_3:
                pickerTarget = 5;
                if ((startHours != null) && (startMinutes != null)) {
                    hourWheel.setCurrentItem(endHours[2]);
                    minuteWheel.setCurrentItem(endMinutes[2]);
                }
                timePopup.showAtLocation(popupContentView, 17, 0, 0);
                break;
        }
    }

    /**
     * Updates both the text and the matching array slot, so the display and the arrays agree. For
     * example, pickerTarget 3 with hour 9 and minute 5 sets night_vision_end_time_2 to "09:05",
     * endHours[1] to 9 and endMinutes[1] to 5. A pickerTarget outside 0–5 changes nothing.
     */
    private void applyPickedTime(int hour, int minute) {
        String timeStr = formatTwoDigits(hour) + ":" + formatTwoDigits(minute);
        switch (pickerTarget) {
            case 0:
                night_vision_start_time_1.setText(timeStr);
                startHours[0] = hour;
                startMinutes[0] = minute;
                break;
            case 1:
                night_vision_end_time_1.setText(timeStr);
                endHours[0] = hour;
                endMinutes[0] = minute;
                break;
            case 2:
                night_vision_start_time_2.setText(timeStr);
                startHours[1] = hour;
                startMinutes[1] = minute;
                break;
            case 3:
                night_vision_end_time_2.setText(timeStr);
                endHours[1] = hour;
                endMinutes[1] = minute;
                break;
            case 4:
                night_vision_start_time_3.setText(timeStr);
                startHours[2] = hour;
                startMinutes[2] = minute;
                break;
            case 5:
                night_vision_end_time_3.setText(timeStr);
                endHours[2] = hour;
                endMinutes[2] = minute;
                break;
        }
    }

    /**
     * Any null array, or a first start hour of -1, returns without changing the display, the
     * cached arrays or originalConfig. Otherwise each array must hold at least three entries.
     */
    private void showScheduleConfig(final ScheduleInfraledConfig config) {
        if ((config == null) || (config.startHour == null) || (config.startMin == null) || (config.endHour == null) || (config.endMin == null)) {
            return;
        }

        Logger.log("NVRWhiteLightScheduleActivity",
                "nightConfig.startHour[0]--------->" + config.startHour[0]);
        if (config.startHour[0] == -1) {
            return;
        }

        // 显示到界面
        night_vision_start_time_1.setText(
                formatTwoDigits(config.startHour[0]) + ":" + formatTwoDigits(config.startMin[0]));
        night_vision_end_time_1.setText(
                formatTwoDigits(config.endHour[0]) + ":" + formatTwoDigits(config.endMin[0]));
        night_vision_start_time_2.setText(
                formatTwoDigits(config.startHour[1]) + ":" + formatTwoDigits(config.startMin[1]));
        night_vision_end_time_2.setText(
                formatTwoDigits(config.endHour[1]) + ":" + formatTwoDigits(config.endMin[1]));
        night_vision_start_time_3.setText(
                formatTwoDigits(config.startHour[2]) + ":" + formatTwoDigits(config.startMin[2]));
        night_vision_end_time_3.setText(
                formatTwoDigits(config.endHour[2]) + ":" + formatTwoDigits(config.endMin[2]));

        // 保存到内存中，并记录原始配置
        startHours = config.startHour.clone();
        startMinutes = config.startMin.clone();
        endHours = config.endHour.clone();
        endMinutes = config.endMin.clone();
        originalConfig.startHour = config.startHour.clone();
        originalConfig.startMin = config.startMin.clone();
        originalConfig.endHour = config.endHour.clone();
        originalConfig.endMin = config.endMin.clone();
    }

    /**
     * Joins the hour and minute digits rather than counting minutes: "07:30" becomes "0730" and
     * returns 730. Comparisons still order correctly as long as the minute part has two digits, as
     * formatTwoDigits produces. The text must contain a colon, and empty text returns 0.
     */
    public Integer parseTimeToMinutes(final String timeStr) {
        if (!TextUtils.isEmpty(timeStr)) {
            int indexOfColon = timeStr.indexOf(":");
            String hourStr = timeStr.substring(0, indexOfColon);
            String minuteStr = timeStr.substring(indexOfColon + 1);
            return Integer.parseInt(hourStr + minuteStr);
        } else {
            return 0;
        }
    }
}
