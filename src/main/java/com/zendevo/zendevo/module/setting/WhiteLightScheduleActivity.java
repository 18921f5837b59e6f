/*
 * Lets the user switch a camera's white light between an automatic mode and a schedule of three
 * time ranges, and edit those ranges. initControl builds a popup with hour and minute wheels. Each
 * time row opens that popup with curr_pop_position naming the slot, and OK writes the picked time
 * into the row text and the store_* arrays. onResume asks NightVisionPresenter for the current
 * schedule, and its callbacks fill the rows. Save checks the row texts, copies the store_* arrays
 * into curr_night_config and sends it; a failed mode change re-checks the old radio button with
 * isRestoringCheck set, so no new request goes out.
 */
package com.zendevo.zendevo.module.setting;

import com.zendevo.zendevo.common.userwidget.pickview.NumericWheelAdapter;
import com.zendevo.zendevo.common.userwidget.pickview.OnWheelChangedListener;

import app.util.CommonUtils;

import android.os.Bundle;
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
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.pickview.WheelView;
import com.zendevo.zendevo.common.userwidget.TipPopupWindow;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EWhiteLightMode;
import com.ellara.sdk.ipc.ScheduleInfraledConfig;

import app.log.LogUtil;

import app.presenter2.NightVisionPresenter;

import app.station.view.WhiteLightNightVisionView;

/**
 * Serves as its presenter's WhiteLightNightVisionView, so every result of a request comes back
 * through the on...Succ and on...Fail callbacks below. It is also the click listener for the
 * popup's OK and Cancel texts.
 */
public class WhiteLightScheduleActivity extends BaseActivity implements
        View.OnClickListener, WhiteLightNightVisionView {
    /**
     * The wheels live in the inflated popup, not in the activity layout, so they are found through
     * viewInflater instead of being bound.
     */
    private WheelView wv_hour, wv_mins;
    @BindView
    RadioGroup rg_night_vision_status;
    @BindView
    TextView night_vision_start_time_1, night_vision_end_time_1,
            night_vision_start_time_2, night_vision_end_time_2,
            night_vision_start_time_3, night_vision_end_time_3;

    @BindView
    View ly_navigate_save;


    @BindView
    RadioButton rb_night_vision_auto, rb_night_vision_schedule;

    /**
     * Pads a one-character number with a leading zero: 7 gives "07" and 12 stays "12". These
     * strings build the "HH:mm" texts that trimChar later parses back.
     */
    private String AddZero(int i) {
        String str = String.valueOf(i);
        if (str.length() == 1) {
            str = "0" + String.valueOf(i);
        }
        return str;
    }

    private LayoutInflater mLayoutInflater;
    public View viewInflater;
    private final String TAG = "WhiteLightScheduleActivity";
    /**
     * Holds the schedule last received from the presenter, or a blank one until then;
     * setNightVisionConfig overwrites its arrays just before sending.
     */
    private ScheduleInfraledConfig curr_night_config = new ScheduleInfraledConfig();
    /**
     * Holds a copy of the last schedule shown by setInputScheduleTimeUI; it is used to put the
     * rows back after a failed save.
     */
    private ScheduleInfraledConfig store_night_config = new ScheduleInfraledConfig();
    public PopupWindow popWindow;
    @BindView
    LinearLayout ll_night_vision_schedule;
    /**
     * View id of the radio button for the mode the device last accepted. It starts from the intent
     * and changes only on a successful switch, so a failure can check it again.
     */
    private int curr_night_vision_check_id;
    /**
     * True only while onSetNightVisionSwitchFail re-checks the old button, which tells the radio
     * listener not to send a request.
     */
    private boolean isRestoringCheck;

    /**
     * Working copy of the three ranges, with indices 0 to 2 for rows 1 to 3. initInputTimeData
     * edits single entries, and setNightVisionConfig sends clones of these arrays.
     */
    private int[] store_start_hour = new int[3];
    public int[] store_start_min = new int[3],
            store_end_hour = new int[3], store_end_min = new int[3];
    private NightVisionPresenter mPresenser;
    /**
     * Names which of the six time texts the popup edits. The even values 0, 2 and 4 are the starts
     * of rows 1 to 3, and the odd values 1, 3 and 5 are their ends.
     */
    private int curr_pop_position = 0;
    private Camera currCam;

    private void initControl() {
        mPresenser = new NightVisionPresenter();
        mPresenser.setView(this);

        // This can be null when the cache holds no camera; the branch below then leaves the
        // night-vision title in place.
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);

        ((TextView) this.findViewById(R.id.navigate_title)).setText(getResources().getString(R.string.night_vision));
        if (currCam != null && !TextUtils.isEmpty(currCam.getIpcUid())) {
            // NVR ids get the NVR white light title and the PTZ-setting caption, and any other id
            // gets the plain white light title.
            if (CommonUtils.isNvrIdFormat(currCam.getIpcUid())) {
                ((TextView) this.findViewById(R.id.navigate_title)).setText(getText(R.string.nvr_white_light));

                ((TextView) this.findViewById(R.id.ly_navigate_channel_info_desc_tv)).setText(R.string.camera_ptz_setting);
            } else {
                ((TextView) this.findViewById(R.id.navigate_title)).setText(getText(R.string.white_light));

                ((TextView) this.findViewById(R.id.ly_navigate_channel_info_desc_tv)).setText(R.string.equipment_maintenance_night_vision);
            }
        }

        mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);


        /* 弹出时间选择器的布局 */
        viewInflater = mLayoutInflater.inflate(
                R.layout.nightvision_time_selector, null, true);
        // A full-screen, focusable popup, so touches go to the wheel picker while it is open.
        popWindow = new PopupWindow(viewInflater,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        popWindow.setAnimationStyle(R.style.AnimationPreview);
        popWindow.setOutsideTouchable(true);

        viewInflater.findViewById(R.id.layout_popupwindow_cancel_tv).setOnClickListener(this);
        viewInflater.findViewById(R.id.layout_popupwindow_ok_tv).setOnClickListener(this);

        wv_hour = (WheelView) viewInflater
                .findViewById(R.id.layout_popupwindow_hours_wv);
        // Both adapters start at 0 with step 1, so a wheel's current item index equals the hour or
        // minute it shows. onClick relies on this when it reads the wheels and when it sets them.
        wv_hour.setAdapter(new NumericWheelAdapter(0, 23,1));
        wv_hour.setLabel("");
        wv_hour.setCyclic(false);

        wv_mins = (WheelView) viewInflater
                .findViewById(R.id.layout_popupwindow_mins_wv);
        wv_mins.setAdapter(new NumericWheelAdapter(0, 59,1,"%02d"));
        wv_mins.setLabel("");
        wv_mins.setCyclic(false);
        // Both listeners give wv_mins a fresh 0 to 59 adapter whenever either wheel moves; the
        // minute range never depends on the chosen hour.
        OnWheelChangedListener listener1 = new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                wv_mins.setAdapter(new NumericWheelAdapter(0, 59,1,"%02d"));
            }
        };

        wv_hour.addChangingListener(listener1);

        OnWheelChangedListener listener2 = new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                wv_mins.setAdapter(new NumericWheelAdapter(0, 59,1,"%02d"));
            }
        };
        wv_mins.addChangingListener(listener2);


        Bundle bundle = this.getIntent().getExtras();
        if (null != bundle) {
            // The extra night_vision_switch holds a radio button's view id, not a mode number,
            // which is why it goes straight into findViewById.
            curr_night_vision_check_id = bundle
                    .getInt("night_vision_switch");
            ((RadioButton) this.findViewById(this.curr_night_vision_check_id))
                    .setChecked(true);

            // The schedule rows and the save button show only in schedule mode.
            if (this.curr_night_vision_check_id == R.id.rb_night_vision_schedule) {
                ll_night_vision_schedule.setVisibility(View.VISIBLE);
                ly_navigate_save.setVisibility(View.VISIBLE);
            } else {
                ll_night_vision_schedule.setVisibility(View.GONE);
                ly_navigate_save.setVisibility(View.GONE);
            }
        }

        // The listener is attached after the intent's button is checked, so that first check sends
        // no request.
        rg_night_vision_status.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (isRestoringCheck) {
                    return;
                }
                showProgress();
                switch (checkedId) {
                    // Auto sends mode 0 and schedule sends mode 2. The progress shown above is
                    // hidden again by onSetNightVisionSwitchSuccess or onSetNightVisionSwitchFail.
                    case R.id.rb_night_vision_auto:
                        mPresenser.setWhiteLightConfig(currCam, 0, false);
                        break;

                    case R.id.rb_night_vision_schedule:
                        mPresenser.setWhiteLightConfig(currCam, 2, false);
                        break;

                }

            }
        });
    }

    /**
     * 设置包括时分的时间格式数据
     */
    private void initInputTimeData(int hour, int mins) {
        // Example: with curr_pop_position 3 and picks of 18 and 5, this writes "18:05" into the
        // end text of the second row and sets store_end_hour[1] to 18 and store_end_min[1] to 5.
        String time = AddZero(hour) + ":" + AddZero(mins);
        switch (curr_pop_position) {
            case 0:
                night_vision_start_time_1.setText(time);
                store_start_hour[0] = hour;
                store_start_min[0] = mins;
                break;

            case 1:
                night_vision_end_time_1.setText(time);
                store_end_hour[0] = hour;
                store_end_min[0] = mins;
                break;

            case 2:
                night_vision_start_time_2.setText(time);
                store_start_hour[1] = hour;
                store_start_min[1] = mins;
                break;

            case 3:
                night_vision_end_time_2.setText(time);
                store_end_hour[1] = hour;
                store_end_min[1] = mins;
                break;

            case 4:
                night_vision_start_time_3.setText(time);
                store_start_hour[2] = hour;
                store_start_min[2] = mins;
                break;

            case 5:
                night_vision_end_time_3.setText(time);
                store_end_hour[2] = hour;
                store_end_min[2] = mins;
                break;

            default:
                break;
        }


    }

    /**
     * 设置输入红外配置信息的UI视图
     */
    private void setInputScheduleTimeUI(ScheduleInfraledConfig nightConfig) {
        // If any array is missing, the rows and the stored copies stay as they are.
        if (null == nightConfig || null == nightConfig.startHour
                || null == nightConfig.startMin || null == nightConfig.endHour
                || null == nightConfig.endMin) {
            return;
        }
        LogUtil.logDebug(TAG, "nightConfig.startHour[0]--------->"
                + nightConfig.startHour[0]);

        // A start hour of -1 in the first range also leaves everything unchanged, and it is
        // checked before any text is written.
        if (-1 == nightConfig.startHour[0]) {
            return;
        }

        night_vision_start_time_1.setText(AddZero(nightConfig.startHour[0])
                + ":" + AddZero(nightConfig.startMin[0]));
        night_vision_end_time_1.setText(AddZero(nightConfig.endHour[0]) + ":"
                + AddZero(nightConfig.endMin[0]));
        night_vision_start_time_2.setText(AddZero(nightConfig.startHour[1])
                + ":" + AddZero(nightConfig.startMin[1]));
        night_vision_end_time_2.setText(AddZero(nightConfig.endHour[1]) + ":"
                + AddZero(nightConfig.endMin[1]));
        night_vision_start_time_3.setText(AddZero(nightConfig.startHour[2])
                + ":" + AddZero(nightConfig.startMin[2]));
        night_vision_end_time_3.setText(AddZero(nightConfig.endHour[2]) + ":"
                + AddZero(nightConfig.endMin[2]));

        // The arrays are cloned, so later edits from the picker change only these copies and never
        // the arrays of the config that was passed in.
        store_start_hour = nightConfig.startHour.clone();
        store_start_min = nightConfig.startMin.clone();
        store_end_hour = nightConfig.endHour.clone();
        store_end_min = nightConfig.endMin.clone();

        // This is the snapshot that onSetNightVisionStatusFail restores after a failed save.
        store_night_config.startHour = nightConfig.startHour.clone();
        store_night_config.startMin = nightConfig.startMin.clone();
        store_night_config.endHour = nightConfig.endHour.clone();
        store_night_config.endMin = nightConfig.endMin.clone();
    }

    /**
     * 保存灯光时间段配置信息
     */
    private void setNightVisionConfig() {
        // Each array is cloned in turn. If any array is null, operation_failed is shown and
        // nothing is sent, but the arrays copied before it stay in curr_night_config.
        if (null != curr_night_config) {
            if (null != store_start_hour) {
                curr_night_config.startHour = store_start_hour.clone();
            } else {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.operation_failed);
                }
                return;
            }

            if (null != store_start_min) {
                curr_night_config.startMin = store_start_min.clone();
            } else {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.operation_failed);
                }
                return;
            }

            if (null != store_end_hour) {
                curr_night_config.endHour = store_end_hour.clone();
            } else {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.operation_failed);
                }
                return;
            }

            if (null != store_end_min) {
                curr_night_config.endMin = store_end_min.clone();
            } else {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.operation_failed);
                }
                return;
            }
            showProgress();
            // The result arrives in onSetNightVisionStatusSucc or onSetNightVisionStatusFail.
            mPresenser.setScheduleWhiteLightConfig(currCam, curr_night_config);
        } else {
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.operation_failed);
            }
        }
    }

    /**
     * 校验输入的时间段
     */
    private boolean validateInputData() {
        // Checks the row texts, not the store_* arrays. trimChar turns "HH:mm" into HHmm, for
        // example "22:30" into 2230, so plain integer comparison orders times within one day.
        if (null != curr_night_config) {
            int startHour_1 = trimChar(night_vision_start_time_1.getText()
                    .toString());
            int endHour_1 = trimChar(night_vision_end_time_1.getText()
                    .toString());
            int startHour_2 = trimChar(night_vision_start_time_2.getText()
                    .toString());
            int endHour_2 = trimChar(night_vision_end_time_2.getText()
                    .toString());
            int startHour_3 = trimChar(night_vision_start_time_3.getText()
                    .toString());
            int endHour_3 = trimChar(night_vision_end_time_3.getText()
                    .toString());
            // A range fails when its start is not before its end, but a start of 0 (00:00 or an
            // empty text) skips the test. For example, 22:00 to 06:00 gives 2200 >= 600 and is
            // refused.
            if (startHour_1 >= endHour_1 && startHour_1 > 0) {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.wrong_time_sect_1);
                }
                return false;
            }
            if (startHour_2 >= endHour_2 && startHour_2 > 0) {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.wrong_time_sect_2);
                }
                return false;
            }
            if (startHour_3 >= endHour_3 && startHour_3 > 0) {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.wrong_time_sect_3);
                }
                return false;
            }

            // Two ranges overlap when each one starts before the other ends. For example, 08:00 to
            // 12:00 and 10:00 to 14:00 give 800 < 1400 and 1200 > 1000, so they are refused.
            // Ranges that only touch, such as 08:00 to 12:00 and 12:00 to 14:00, pass, and so does
            // a row left at 00:00 to 00:00.
            if (startHour_1 < endHour_2 && endHour_1 > startHour_2) {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.wrong_time_sect_4);
                }
                return false;
            }
            // Pairs 2 and 3, then 1 and 3, get the same overlap test and the same
            // wrong_time_sect_4 message.
            if (startHour_2 < endHour_3 && endHour_2 > startHour_3) {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.wrong_time_sect_4);
                }
                return false;
            }
            if (startHour_1 < endHour_3 && endHour_1 > startHour_3) {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.wrong_time_sect_4);
                }
                return false;
            }
        } else {
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.operation_failed);
            }
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public void create() {
        // Layout and binding must come before initControl, which uses the bound fields and calls
        // findViewById.
        this.setContentView(R.layout.activity_night_vision);
        ButterKnife.bind(this);
        // The screen stays in AppGlobals.flowActivities while it is alive, and destroy() removes it.
        AppGlobals.flowActivities.add(this);
        initControl();
    }

    @Override
    public void destroy() {
        // Undoes the add made in create().
        AppGlobals.flowActivities.remove(this);
    }

    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_popupwindow_ok_tv:
                // OK reads both wheels, stores the time for the slot in curr_pop_position and
                // closes the popup; Cancel below closes it without changing anything.
                initInputTimeData(wv_hour.getCurrentItem(),
                        wv_mins.getCurrentItem());
                if (null != popWindow) {
                    popWindow.dismiss();
                }
                break;

            case R.id.layout_popupwindow_cancel_tv:
                if (null != popWindow) {
                    popWindow.dismiss();
                }
                break;

            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.right_translate_left_in,R.anim.right_translate_right_out);
                break;

            case R.id.ly_navigate_save:
                // Nothing is sent unless all three ranges pass the checks.
                if (validateInputData()) {
                    showProgress();
                    setNightVisionConfig();
                }
                break;

            case R.id.night_vision_start_time_button_1:
                // Each time button records its slot and moves the wheels to that slot's stored
                // value before showing the popup, so the popup opens at the current time.
                curr_pop_position = 0;
                if (null != store_start_hour && null != store_start_min) {
                    wv_hour.setCurrentItem(store_start_hour[0]);
                    wv_mins.setCurrentItem(store_start_min[0]);
                }
                popWindow.showAtLocation(viewInflater, Gravity.CENTER, 0, 0);
                break;

            case R.id.night_vision_end_time_button_1:
                curr_pop_position = 1;
                if (null != store_start_hour && null != store_start_min) {
                    wv_hour.setCurrentItem(store_end_hour[0]);
                    wv_mins.setCurrentItem(store_end_min[0]);
                }
                popWindow.showAtLocation(viewInflater, Gravity.CENTER, 0, 0);
                break;

            case R.id.night_vision_start_time_button_2:
                curr_pop_position = 2;
                if (null != store_start_hour && null != store_start_min) {
                    wv_hour.setCurrentItem(store_start_hour[1]);
                    wv_mins.setCurrentItem(store_start_min[1]);
                }
                popWindow.showAtLocation(viewInflater, Gravity.CENTER, 0, 0);
                break;

            case R.id.night_vision_end_time_button_2:
                curr_pop_position = 3;
                if (null != store_start_hour && null != store_start_min) {
                    wv_hour.setCurrentItem(store_end_hour[1]);
                    wv_mins.setCurrentItem(store_end_min[1]);
                }
                popWindow.showAtLocation(viewInflater, Gravity.CENTER, 0, 0);
                break;

            case R.id.night_vision_start_time_button_3:
                curr_pop_position = 4;
                if (null != store_start_hour && null != store_start_min) {
                    wv_hour.setCurrentItem(store_start_hour[2]);
                    wv_mins.setCurrentItem(store_start_min[2]);
                }
                popWindow.showAtLocation(viewInflater, Gravity.CENTER, 0, 0);
                break;

            case R.id.night_vision_end_time_button_3:
                curr_pop_position = 5;
                if (null != store_start_hour && null != store_start_min) {
                    wv_hour.setCurrentItem(store_end_hour[2]);
                    wv_mins.setCurrentItem(store_end_min[2]);
                }
                popWindow.showAtLocation(viewInflater, Gravity.CENTER, 0, 0);
                break;

            default:
                break;
        }
    }

    @Override
    public void onGetNightVisionStatusSucc(ScheduleInfraledConfig nightConfig) {
        // Replaces curr_night_config with the received object even when it is null; the rows are
        // filled only when it is not null.
        hideProgress(0);
        curr_night_config = nightConfig;
        if (null != nightConfig) {
            setInputScheduleTimeUI(nightConfig);
        }
    }

    @Override
    public void onGetNightVisionStatusFail() {
        hideProgress(0);
        // Redraws the rows from whatever curr_night_config already holds, then reports
        // get_info_failed.
        setInputScheduleTimeUI(curr_night_config);
        if (popwindow != null) {
            popwindow.showMessage(ly_include, R.string.get_info_failed);
        }
    }

    @Override
    public void onSetNightVisionSwitchSuccess(EWhiteLightMode curr_mode) {
        hideProgress("");

        // Records the accepted mode as the new check id and shows or hides the schedule section to
        // match; any other mode value keeps the previous id.
        switch (curr_mode) {
            case AUTO:
                curr_night_vision_check_id = R.id.rb_night_vision_auto;
                break;
            case SCHEDULE:
                curr_night_vision_check_id = R.id.rb_night_vision_schedule;
                break;
        }

        ((RadioButton) this.findViewById(this.curr_night_vision_check_id))
                .setChecked(true);

        if (this.curr_night_vision_check_id == R.id.rb_night_vision_schedule) {
            ll_night_vision_schedule.setVisibility(View.VISIBLE);
            ly_navigate_save.setVisibility(View.VISIBLE);
        } else {
            ll_night_vision_schedule.setVisibility(View.GONE);
            ly_navigate_save.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSetNightVisionSwitchFail() {
        hideProgress("");
        // Re-checks the last accepted button. The flag makes the radio listener return at once, so
        // this revert sends no second request.
        isRestoringCheck = true;
        ((RadioButton) this.findViewById(this.curr_night_vision_check_id))
                .setChecked(true);
        isRestoringCheck = false;
    }

    @Override
    public void onSetNightVisionStatusSucc() {
        hideProgress(0);
        if (popwindow != null) {
            popwindow.showMessage(ly_include, R.string.operation_succ);
        }

        // Refreshes the rows from the config that was sent, then closes the screen; with a null
        // config the screen stays open.
        if (null != curr_night_config) {
            setInputScheduleTimeUI(curr_night_config);
            finish();
            overridePendingTransition(R.anim.right_translate_left_in,R.anim.right_translate_right_out);
        }
    }

    @Override
    public void onSetNightVisionStatusFail() {
        hideProgress(0);
        if (popwindow != null) {
            popwindow.showMessage(ly_include, R.string.operation_failed);
        }

        // Putting back the snapshot resets both the row texts and the store_* arrays, so the
        // unsaved edits are dropped.
        if (null != store_night_config) {
            setInputScheduleTimeUI(store_night_config);
        }
    }

    // 将 "HH:mm" 转换为整数 HHmm，空字符串返回 0
    public Integer trimChar(String time) {
        if (!TextUtils.isEmpty(time)) {
            int index = time.indexOf(":");
            // Example: "07:05" splits at the colon into 7 and 5, which gives 7 * 100 + 5 = 705.
            String hour = time.substring(0, index);
            String min = time.substring(index + 1);
            return Integer.parseInt(hour) * 100 + Integer.parseInt(min);
        }
        return 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so returning to the screen reloads the schedule; the result
        // reaches onGetNightVisionStatusSucc or onGetNightVisionStatusFail.
        mPresenser.getScheduleWhiteLightConfig(currCam);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mPresenser.detachView();
        super.onDestroy();
    }
}
