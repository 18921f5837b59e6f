/*
 * Lets the user choose the night-vision mode of the current camera and, in schedule mode, edit
 * three start/end time periods. A radio click sends a mode change through NightVisionPresenter2,
 * and its callbacks either confirm the new radio or roll back to prev_night_vision_check_id. Each
 * resume fetches the camera's schedule, which setInputScheduleTimeUI writes to the six time labels
 * and copies into the store_* arrays and the store_night_config snapshot. One shared hour/minute
 * wheel popup edits one label at a time, picked by curr_pop_position. Save checks the labels,
 * copies the store_* arrays into curr_night_config and sends it, restoring the snapshot if the
 * save fails.
 */
package com.zendevo.zendevo.module.setting;

import com.zendevo.zendevo.common.userwidget.pickview.NumericWheelAdapter;
import com.zendevo.zendevo.common.userwidget.pickview.OnWheelChangedListener;

import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.log.LogUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.pickview.WheelView;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EInfraLedMode;
import com.ellara.sdk.ipc.ScheduleInfraledConfig;

import app.presenter2.NightVisionPresenter2;

import app.station.view.NightVisionView;

/**
 * Serves as click listener both for the ButterKnife-bound views and for the popup's confirm and
 * cancel buttons, and as the NightVisionView that the presenter reports its results to.
 */
public class NightVisionScheduleActivity extends BaseActivity implements View.OnClickListener, NightVisionView {

    private final String TAG = "NightVisionScheduleActivity";
    /**
     * Content of popWindow, holding both wheels and the confirm and cancel buttons; it is also the
     * anchor passed to showAtLocation.
     */
    public View viewInflater;// 获取的view
    public PopupWindow popWindow;// 你需要的popwindow
    @BindView(R.id.night_vision_start_time_1)
    TextView night_vision_start_time_1;
    @BindView(R.id.night_vision_end_time_1)
    TextView night_vision_end_time_1;
    @BindView(R.id.night_vision_start_time_2)
    TextView night_vision_start_time_2;
    @BindView(R.id.night_vision_end_time_2)
    TextView night_vision_end_time_2;
    @BindView(R.id.night_vision_start_time_3)
    TextView night_vision_start_time_3;
    @BindView(R.id.night_vision_end_time_3)
    TextView night_vision_end_time_3;
    @BindView(R.id.ll_night_vision_schedule)
    LinearLayout ll_night_vision_schedule;
    @BindView(R.id.ly_navigate_save)
    View ly_navigate_save;
    @BindView(R.id.rg_night_vision_status)
    RadioGroup rg_night_vision_status;
    @BindView(R.id.rb_night_vision_auto)
    RadioButton rb_night_vision_auto;
    @BindView(R.id.rb_night_vision_on)
    RadioButton rb_night_vision_on;
    @BindView(R.id.rb_night_vision_off)
    RadioButton rb_night_vision_off;
    @BindView(R.id.rb_night_vision_schedule)
    RadioButton rb_night_vision_schedule;
    private LayoutInflater mLayoutInflater;
    private NightVisionPresenter2 nightVisionPresenter;
    /**
     * Holds the layout id of a RadioButton, not a mode value; 0 means not yet set, which lets
     * initControl take the id from the intent only when onCreate has not restored one.
     */
    private int curr_night_vision_check_id;//当前夜视的状态
    /**
     * Saved before every switch request so onSetNightVisionSwitchFail can check the earlier radio
     * again.
     */
    private int prev_night_vision_check_id;//切换前的夜视状态
    /**
     * Replaced by the fetched result in onGetNightVisionStatusSucc and filled from the store_*
     * arrays just before a save.
     */
    private ScheduleInfraledConfig curr_night_config = new ScheduleInfraledConfig();//夜视配置信息
    /**
     * Snapshot of the last loaded schedule, used to put the labels back after a failed save.
     */
    private ScheduleInfraledConfig store_night_config = new ScheduleInfraledConfig();//一个备份交互之前的
    private WheelView wv_hour;// 小时
    private WheelView wv_mins;// 分钟
    /**
     * Edit values per period, index 0 to 2 for periods 1 to 3; the popup confirm writes single
     * entries, and setInputScheduleTimeUI replaces the whole arrays with clones of a loaded
     * config.
     */
    private int[] store_start_hour = new int[3];
    public int[] store_start_min = new int[3];
    public int[] store_end_hour = new int[3];
    public int[] store_end_min = new int[3];
    private Camera currCam;
    /**
     * Ranges over 0 to 5: even values are start times and odd values end times, and position / 2
     * is the period index, so 3 is the end of period 2 and writes store_end_*[1].
     */
    private int curr_pop_position = 0;//当前点击的时间选择控件的位置

    /**
     * Pads by string length only: 7 gives "07", 15 gives "15", and -1 stays "-1" because it is
     * already two characters.
     */
    private String AddZero(int time) {
        String temp = String.valueOf(time);
        if (temp.length() == 1) {
            return "0" + time;
        }
        return temp;
    }

    /**
     * Uses the ButterKnife-bound views, so it must run after bind in create.
     */
    private void initControl() {
        nightVisionPresenter = new NightVisionPresenter2();
        nightVisionPresenter.attachView(this);
        // All radio handlers and presenter calls in this screen use this Camera from the
        // application cache.
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        if (CommonUtils.isWhiteLightEnabled(currCam) || CommonUtils.isAutoFullColorBackNightModeEnabled(currCam)) {
            ((TextView) findViewById(R.id.tv_night_vision_title)).setText(getResources().getString(R.string.night_vision_title));
        } else {
            ((TextView) findViewById(R.id.tv_night_vision_title)).setText(getResources().getString(R.string.infrared_night_vision));
        }
        // The popup is built once, fills the screen and is focusable (fourth argument true); all
        // six time labels reuse it.
        mLayoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        viewInflater = mLayoutInflater.inflate(R.layout.account_pickerview_item_hour_min, null, true);
        popWindow = new PopupWindow(viewInflater, WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT, true);
        popWindow.setAnimationStyle(R.style.PopAnimationStyleBottom);
        popWindow.setOutsideTouchable(true);

        viewInflater.findViewById(R.id.pkv_hour_min_id_cancel).setOnClickListener(this);
        viewInflater.findViewById(R.id.pkv_hour_min_id_confirm).setOnClickListener(this);

        wv_hour = (WheelView) viewInflater.findViewById(R.id.hour);
        // The range 0 to 23 with step 1 makes the wheel index equal the hour, so confirm can pass
        // getCurrentItem() straight through as the hour; the minute wheel works the same way for 0
        // to 59.
        wv_hour.setAdapter(new NumericWheelAdapter(0, 23, 1));// 设置"小时"的显示数据
        wv_hour.setLabel("");// 添加文字
        wv_hour.setCyclic(false);//是否循环
        wv_mins = (WheelView) viewInflater.findViewById(R.id.mins);
        wv_mins.setAdapter(new NumericWheelAdapter(0, 59, 1, "%02d"));
        wv_mins.setLabel("");// 添加文字
        wv_mins.setCyclic(false);//是否循环

        // 添加"小时"监听
        OnWheelChangedListener wheelListener_hour = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                wv_mins.setAdapter(new NumericWheelAdapter(0, 59, 1, "%02d"));
            }
        };
        // 添加"分钟"监听
        OnWheelChangedListener wheelListener_mins = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                wv_mins.setAdapter(new NumericWheelAdapter(0, 59, 1, "%02d"));
            }
        };
        // Both listeners only reset the minute adapter to the same 0 to 59 range; the wheel values
        // are read only when confirm is pressed.
        wv_hour.addChangingListener(wheelListener_hour);
        wv_mins.addChangingListener(wheelListener_mins);
        /** 获取夜视开关项值*/
        Bundle bundle = getIntent().getExtras();
        // The extra "night_vision_switch" is a RadioButton id; it is read only while the field is
        // still 0, so an id restored from saved state in onCreate takes priority.
        if (bundle != null && curr_night_vision_check_id == 0) {
            curr_night_vision_check_id = bundle.getInt("night_vision_switch");
            ((RadioButton) findViewById(curr_night_vision_check_id)).setChecked(true);
        }

        /** 如果选中排程模式，则显示编辑区域和排程时间保存区*/
        if (curr_night_vision_check_id == R.id.rb_night_vision_schedule) {
            // The schedule editor and the Save area show only in schedule mode;
            // onSetNightVisionSwitchSuccess applies the same rule after each mode change.
            ll_night_vision_schedule.setVisibility(View.VISIBLE);
            ly_navigate_save.setVisibility(View.VISIBLE);
        } else {
            ll_night_vision_schedule.setVisibility(View.GONE);
            ly_navigate_save.setVisibility(View.GONE);
        }

        // Whether the schedule radio shows depends on the UID type: non-numeric UIDs use
        // isNightVisionScheduleEnabled and numeric UIDs use isNightVisionEnabled.
        if (!CommonUtils.isIpcUidNumeric(currCam)) {//数字之外的uid的ipc
            if (CommonUtils.isNightVisionScheduleEnabled(currCam)) {
                rb_night_vision_schedule.setVisibility(View.VISIBLE);
            } else {
                rb_night_vision_schedule.setVisibility(View.GONE);
            }
        } else {//数字UID
            if (CommonUtils.isNightVisionEnabled(currCam)) {
                rb_night_vision_schedule.setVisibility(View.VISIBLE);
            } else {
                rb_night_vision_schedule.setVisibility(View.GONE);
            }
        }
    }

    /**
     * * 时间选择控件的值的初始化
     */
    private void initInputTimeData(int currHour, int currMin) {
        // Called from popup confirm with the wheel indices, which equal hour and minute; for
        // example position 2 with 21 and 5 writes "21:05" to start label 2 and sets
        // store_start_hour[1] to 21 and store_start_min[1] to 5. A position outside 0 to 5 changes
        // nothing.
        String tempHour = AddZero(currHour);
        String tempMin = AddZero(currMin);
        String currTime = tempHour + ":" + tempMin;
        switch (curr_pop_position) {
            case 0://开始时间1
                night_vision_start_time_1.setText(currTime);
                store_start_hour[0] = currHour;
                store_start_min[0] = currMin;
                break;
            case 1://结束时间1
                night_vision_end_time_1.setText(currTime);
                store_end_hour[0] = currHour;
                store_end_min[0] = currMin;
                break;
            case 2://开始时间2
                night_vision_start_time_2.setText(currTime);
                store_start_hour[1] = currHour;
                store_start_min[1] = currMin;
                break;
            case 3://结束时间2
                night_vision_end_time_2.setText(currTime);
                store_end_hour[1] = currHour;
                store_end_min[1] = currMin;
                break;
            case 4://开始时间3
                night_vision_start_time_3.setText(currTime);
                store_start_hour[2] = currHour;
                store_start_min[2] = currMin;
                break;
            case 5://结束时间3
                night_vision_end_time_3.setText(currTime);
                store_end_hour[2] = currHour;
                store_end_min[2] = currMin;
                break;
            default:
                break;
        }
    }

    /**
     * 将时间段的时间更新到UI界面
     */
    private void setInputScheduleTimeUI(ScheduleInfraledConfig nightConfig) {
        // Needs all four arrays non-null with at least three entries each; a startHour[0] of -1
        // returns before any label or backup is touched, so the earlier values stay.
        if (nightConfig != null && nightConfig.startHour != null && nightConfig.startMin != null
                && nightConfig.endHour != null && nightConfig.endMin != null) {
            LogUtil.logDebug(TAG, "nightConfig.startHour[0]--------->" + nightConfig.startHour[0]);
            if (nightConfig.startHour[0] == -1) return;
            night_vision_start_time_1.setText(AddZero(nightConfig.startHour[0]) + ":" + AddZero(nightConfig.startMin[0]));
            night_vision_end_time_1.setText(AddZero(nightConfig.endHour[0]) + ":" + AddZero(nightConfig.endMin[0]));
            night_vision_start_time_2.setText(AddZero(nightConfig.startHour[1]) + ":" + AddZero(nightConfig.startMin[1]));
            night_vision_end_time_2.setText(AddZero(nightConfig.endHour[1]) + ":" + AddZero(nightConfig.endMin[1]));
            night_vision_start_time_3.setText(AddZero(nightConfig.startHour[2]) + ":" + AddZero(nightConfig.startMin[2]));
            night_vision_end_time_3.setText(AddZero(nightConfig.endHour[2]) + ":" + AddZero(nightConfig.endMin[2]));
            /** 备份一下每个时间段的时间 */
            store_start_hour = nightConfig.startHour.clone();
            // These clones and the four after them keep the edit arrays, the snapshot and
            // nightConfig separate, so a wheel confirm later cannot change the snapshot used for
            // rollback.
            store_start_min = nightConfig.startMin.clone();
            store_end_hour = nightConfig.endHour.clone();
            store_end_min = nightConfig.endMin.clone();
            /** 一个备份交互之前的 */
            store_night_config.startHour = nightConfig.startHour.clone();
            store_night_config.startMin = nightConfig.startMin.clone();
            store_night_config.endHour = nightConfig.endHour.clone();
            store_night_config.endMin = nightConfig.endMin.clone();
        }
    }

    /*检查设置到摄像机夜视状态的时间是否合法*/
    private boolean validateInputData() {
        // trimChar turns each label into an HHMM integer, for example "08:30" into 830, so plain
        // integer comparison orders times within one day.
        if (curr_night_config != null) {
            int StartHour = trimChar(night_vision_start_time_1.getText().toString());
            int EndHour = trimChar(night_vision_end_time_1.getText().toString());
            int StartHour2 = trimChar(night_vision_start_time_2.getText().toString());
            int EndHour2 = trimChar(night_vision_end_time_2.getText().toString());
            int StartHour3 = trimChar(night_vision_start_time_3.getText().toString());
            int EndHour3 = trimChar(night_vision_end_time_3.getText().toString());
            // A period fails when its start is not before its end, unless the start is 0 (00:00);
            // for example 22:00 to 06:00 gives 2200 >= 600 and shows message 1.
            if (StartHour >= EndHour && StartHour > 0) {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.err_night_vision_date_format_1);
                }
                return false;
            } else if (StartHour2 >= EndHour2 && StartHour2 > 0) {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.err_night_vision_date_format_2);
                }
                return false;
            } else if (StartHour3 >= EndHour3 && StartHour3 > 0) {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.err_night_vision_date_format_3);
                }
                return false;
            } else if (StartHour < EndHour2 && EndHour > StartHour2) {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.err_night_vision_date_format_4);
                }
                return false;
            } else if (StartHour2 < EndHour3 && EndHour2 > StartHour3) {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.err_night_vision_date_format_4);
                }
                return false;
            } else if (StartHour < EndHour3 && EndHour > StartHour3) {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.err_night_vision_date_format_4);
                }
                return false;
            }
            return true;
        }
        // Reached only when curr_night_config is null.
        if (popwindow != null) {
            popwindow.showMessage(ly_include, R.string.device_param_not_init);
        }
        return false;
    }

    /**
     * 设置夜视配置
     */
    private void setNightVisionConfig() {
        // Copies each store_* array into curr_night_config as a clone and stops with
        // device_param_not_init at the first null array; only after all four copies does it show
        // progress and send the config. The result arrives in onSetNightVisionStatusSucc or
        // onSetNightVisionStatusFail.
        if (curr_night_config != null) {
            if (null == store_start_hour) {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.device_param_not_init);
                }
                return;
            }
            curr_night_config.startHour = store_start_hour.clone();
            if (null == store_start_min) {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.device_param_not_init);
                }
                return;
            }
            curr_night_config.startMin = store_start_min.clone();
            if (null == store_end_hour) {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.device_param_not_init);
                }
                return;
            }
            curr_night_config.endHour = store_end_hour.clone();
            if (null == store_end_min) {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.device_param_not_init);
                }
                return;
            }
            curr_night_config.endMin = store_end_min.clone();
            showProgress();
            nightVisionPresenter.setNightVisionStatus(currCam, curr_night_config);
        } else {
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.device_param_not_init);
            }
        }
    }

    @Override
    public void create() {
        // The layout must be set before ButterKnife.bind, and binding must finish before
        // initControl reads the bound views.
        setContentView(R.layout.activity_night_vision_schedule);
        ButterKnife.bind(this);
        // The contains check keeps the activity in the global flowActivities list at most once;
        // destroy removes it again.
        if (!AppGlobals.flowActivities.contains(this)) {
            AppGlobals.flowActivities.add(this);
        }
        initControl();
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    @OnClick({R.id.btn_navigate_left, R.id.ly_navigate_save, R.id.pkv_hour_min_id_confirm, R.id.pkv_hour_min_id_cancel, R.id.night_vision_schedule_click_4, R.id.night_vision_schedule_click, R.id.night_vision_schedule_click_5, R.id.night_vision_schedule_click_2, R.id.night_vision_schedule_click_6, R.id.night_vision_schedule_click_3, R.id.rb_night_vision_schedule, R.id.rb_night_vision_auto, R.id.rb_night_vision_on, R.id.rb_night_vision_off})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left://返回按钮
                finish();
                overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);//从左往右划出的效果
                break;
            case R.id.pkv_hour_min_id_cancel://取消
                if (popWindow != null) {
                    popWindow.dismiss();
                }
                break;
            case R.id.pkv_hour_min_id_confirm:
                // curr_pop_position was set when the popup opened and picks which label and which
                // store_* entry receive the chosen time.
                initInputTimeData(wv_hour.getCurrentItem(), wv_mins.getCurrentItem());
                if (popWindow != null) {
                    popWindow.dismiss();
                }
                break;
            case R.id.ly_navigate_save://保存排程时间
                // Nothing is sent when validation fails; validateInputData has already shown the
                // reason.
                if (validateInputData()) {
                    showProgress();
                    setNightVisionConfig();
                }
                break;
            case R.id.night_vision_schedule_click_4://开始时间1
                // The time labels map as follows: click_4 is start 1, click is end 1, click_5 is
                // start 2, click_2 is end 2, click_6 is start 3 and click_3 is end 3. Each one
                // sets its position, preloads the wheels from the stored values and opens the
                // shared popup.
                curr_pop_position = 0;
                if (store_start_hour != null && store_start_min != null) {
                    wv_hour.setCurrentItem(store_start_hour[0]);
                    wv_mins.setCurrentItem(store_start_min[0]);
                }
                popWindow.showAtLocation(viewInflater, Gravity.CENTER, 0, 0); //设置layout在PopupWindow中显示的位置
                break;
            case R.id.night_vision_schedule_click:
                curr_pop_position = 1;
                if (store_start_hour != null && store_start_min != null) {
                    wv_hour.setCurrentItem(store_end_hour[0]);
                    wv_mins.setCurrentItem(store_end_min[0]);
                }
                popWindow.showAtLocation(viewInflater, Gravity.CENTER, 0, 0);
                break;
            case R.id.night_vision_schedule_click_5:
                curr_pop_position = 2;
                if (store_start_hour != null && store_start_min != null) {
                    wv_hour.setCurrentItem(store_start_hour[1]);
                    wv_mins.setCurrentItem(store_start_min[1]);
                }
                popWindow.showAtLocation(viewInflater, Gravity.CENTER, 0, 0);
                break;
            case R.id.night_vision_schedule_click_2:
                curr_pop_position = 3;
                if (store_start_hour != null && store_start_min != null) {
                    wv_hour.setCurrentItem(store_end_hour[1]);
                    wv_mins.setCurrentItem(store_end_min[1]);
                }
                popWindow.showAtLocation(viewInflater, Gravity.CENTER, 0, 0);
                break;
            case R.id.night_vision_schedule_click_6:
                curr_pop_position = 4;
                if (store_start_hour != null && store_start_min != null) {
                    wv_hour.setCurrentItem(store_start_hour[2]);
                    wv_mins.setCurrentItem(store_start_min[2]);
                }
                popWindow.showAtLocation(viewInflater, Gravity.CENTER, 0, 0);
                break;
            case R.id.night_vision_schedule_click_3:
                curr_pop_position = 5;
                if (store_start_hour != null && store_start_min != null) {
                    wv_hour.setCurrentItem(store_end_hour[2]);
                    wv_mins.setCurrentItem(store_end_min[2]);
                }
                popWindow.showAtLocation(viewInflater, Gravity.CENTER, 0, 0);
                break;
            case R.id.rb_night_vision_auto://自动模式
                // Auto, on and off need a camera, and they stop with device_not_on_line when
                // reloginCamera returns true.
                if (currCam == null) {
                    return;
                }
                if (CommonUtils.reloginCamera(currCam)) {
                    popwindow.showMessage(ly_include, R.string.device_not_on_line);
                    return;
                }
                showProgress();
                // The tapped radio is already checked by its RadioGroup, so saving the old id here
                // is what lets a failed switch restore it.
                prev_night_vision_check_id = curr_night_vision_check_id;
                curr_night_vision_check_id = R.id.rb_night_vision_auto;
                nightVisionPresenter.setNightVisionSwitch(currCam, EInfraLedMode.AUTO, false);
                AnalyticsTracker.getInstance().logCameraEvent("set_IR_lig_auto", null, currCam);
                break;
            case R.id.rb_night_vision_on://打开夜视
                if (currCam == null) {
                    return;
                }
                if (CommonUtils.reloginCamera(currCam)) {
                    popwindow.showMessage(ly_include, R.string.device_not_on_line);
                    return;
                }
                showProgress();
                prev_night_vision_check_id = curr_night_vision_check_id;
                curr_night_vision_check_id = R.id.rb_night_vision_on;
                nightVisionPresenter.setNightVisionSwitch(currCam, EInfraLedMode.OPEN, true);
                AnalyticsTracker.getInstance().logCameraEvent("set_IR_lig_turon", null, currCam);
                break;
            case R.id.rb_night_vision_off://关闭夜视
                if (currCam == null) {
                    return;
                }
                if (CommonUtils.reloginCamera(currCam)) {
                    popwindow.showMessage(ly_include, R.string.device_not_on_line);
                    return;
                }
                showProgress();
                prev_night_vision_check_id = curr_night_vision_check_id;
                curr_night_vision_check_id = R.id.rb_night_vision_off;
                nightVisionPresenter.setNightVisionSwitch(currCam, EInfraLedMode.CLOSE, false);
                AnalyticsTracker.getInstance().logCameraEvent("set_IR_lig_tuoff", null, currCam);
                break;
            case R.id.rb_night_vision_schedule://排程
                showProgress();
                prev_night_vision_check_id = curr_night_vision_check_id;
                curr_night_vision_check_id = R.id.rb_night_vision_schedule;
                nightVisionPresenter.setNightVisionSwitch(currCam, EInfraLedMode.SCHEDULE, true);
                AnalyticsTracker.getInstance().logCameraEvent("set_IR_lig_Sch", null, currCam);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Restored before the superclass call so the saved radio id wins over the intent extra in
        // initControl.
        if (savedInstanceState != null) {
            curr_night_vision_check_id = savedInstanceState.getInt("night_vision_switch");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Detaches the view that was attached in initControl.
        nightVisionPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onGetNightVisionStatusFail() {
        hideProgress(0);
        // Redraws from the current config, so after a failed fetch the labels keep the last loaded
        // values.
        setInputScheduleTimeUI(curr_night_config);
        if (popwindow != null) {
            popwindow.showMessage(ly_include, R.string.get_ir_light_auto_fail);
        }
    }

    @Override
    public void onGetNightVisionStatusSucc(ScheduleInfraledConfig scheduleInfraledConfig) {
        hideProgress(0);
        // The fetched config replaces the current one; a null result leaves the labels unchanged.
        curr_night_config = scheduleInfraledConfig;
        if (curr_night_config != null) {
            setInputScheduleTimeUI(curr_night_config);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again on every resume, not just the first one, so coming back to the screen
        // reloads the camera's schedule.
        showProgress();
        nightVisionPresenter.getNightVisionStatus(currCam);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Stores the checked radio id for onCreate to restore.
        outState.putInt("night_vision_switch", curr_night_vision_check_id);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSetNightVisionStatusFail() {
        hideProgress(0);
        if (popwindow != null) {
            popwindow.showMessage(ly_include, R.string.device_param_not_init);
        }
        // This rollback also overwrites the store_* arrays, so the next save starts from the
        // snapshot and not from the failed edits.
        if (store_night_config != null) {
            setInputScheduleTimeUI(store_night_config);//设置失败，将交互的数据还原
        }
    }

    @Override
    public void onSetNightVisionStatusSucc() {
        hideProgress(0);
        if (popwindow != null) {
            popwindow.showMessage(ly_include, R.string.save_success);
        }
        // The screen closes only after a successful schedule save, and only when curr_night_config
        // is non-null.
        if (curr_night_config != null) {
            setInputScheduleTimeUI(curr_night_config);// 将交互的数据更新到UI界面
            finish();
            overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
        }
    }

    @Override
    public void onSetNightVisionSwitchFail() {
        hideProgress("");
        // Restores both the field and the checked radio to their state before the request.
        curr_night_vision_check_id = prev_night_vision_check_id;
        ((RadioButton) findViewById(curr_night_vision_check_id)).setChecked(true);
    }

    @Override
    public void onSetNightVisionSwitchSuccess(EInfraLedMode eInfraLedMode) {
        hideProgress("");
        // Maps the confirmed mode to its radio id; any other value keeps the current id.
        switch (eInfraLedMode) {
            case AUTO://自动
                curr_night_vision_check_id = R.id.rb_night_vision_auto;
                break;
            case CLOSE:
                curr_night_vision_check_id = R.id.rb_night_vision_off;
                break;
            case OPEN:
                curr_night_vision_check_id = R.id.rb_night_vision_on;
                break;
            case SCHEDULE:
                curr_night_vision_check_id = R.id.rb_night_vision_schedule;
                break;
            default:
                break;
        }
        ((RadioButton) findViewById(curr_night_vision_check_id)).setChecked(true);
        // Uses the same visibility rule as initControl, so choosing schedule mode shows the editor
        // and Save.
        if (curr_night_vision_check_id == R.id.rb_night_vision_schedule) {
            ll_night_vision_schedule.setVisibility(View.VISIBLE);
            ly_navigate_save.setVisibility(View.VISIBLE);
        } else {
            ll_night_vision_schedule.setVisibility(View.GONE);
            ly_navigate_save.setVisibility(View.GONE);
        }
    }

    /**
     * Expects "HH:MM" as written by AddZero: it removes the first colon and parses the rest, so
     * "23:45" becomes 2345 and "00:10" becomes 10, while empty text gives 0.
     */
    public Integer trimChar(String str) {
        int val;
        if (!TextUtils.isEmpty(str)) {
            int index = str.indexOf(":");
            String strbef = str.substring(0, index);
            String strend = str.substring(index + 1);
            String strTotal = strbef + strend;
            val = Integer.parseInt(strTotal);
        } else {
            val = 0;
        }
        return val;
    }
}
