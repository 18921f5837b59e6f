/*
 * Lets the user view and change one NVR channel's white-light mode and, in scheduled mode, three
 * start/end time slots. On each resume it fetches mode and schedule through FosNvrMethodImpl, and
 * the callbacks fill the radio group and the six time fields. A single popup with hour and minute
 * wheels edits whichever field was tapped, writing into the store_* arrays. Saving validates the
 * field texts, copies those arrays into curr_night_config and sends it through mNVR; success
 * closes the screen, and failure redraws store_night_config. Changing the radio button sends the
 * new mode at once and re-checks the previous button if the write fails.
 */
package com.zendevo.zendevo.module.setting.nvr;

import app.sdk.FosNvrMethodImpl;
import app.sdk.NvrCallback2;

import app.util.CommonUtils;

import app.log.LogUtil;

import app.presenter2.NightVisionPresenter;

import com.zendevo.zendevo.common.userwidget.pickview.NumericWheelAdapter;
import com.zendevo.zendevo.common.userwidget.pickview.OnWheelChangedListener;

import android.text.TextUtils;
import android.util.Log;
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
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EWhiteLightMode;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.ellara.sdk.ipc.ScheduleInfraledConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NVRWhiteLightScheduleActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "NVRWhiteLightScheduleActivity";

    /**
     * Container of the three time-slot rows; it is visible only while scheduled mode is the last
     * mode the device reported or accepted.
     */
    @BindView(R.id.view_time_2)
    LinearLayout ll_night_vision_schedule;

    /**
     * Each of the six fields shows a slot time as HH:MM, and validateInputData parses that text
     * back into an hhmm integer.
     */
    @BindView(R.id.day_time_end_1)
    TextView       night_vision_end_time_1;
    @BindView(R.id.day_time_end_2)
    TextView       night_vision_end_time_2;
    @BindView(R.id.day_time_end_3)
    TextView       night_vision_end_time_3;
    @BindView(R.id.day_time_start_1)
    TextView       night_vision_start_time_1;
    @BindView(R.id.day_time_start_2)
    TextView       night_vision_start_time_2;
    @BindView(R.id.day_time_start_3)
    TextView       night_vision_start_time_3;

    /**
     * Checked for mode 0 when the mode is read, and sends EWhiteLightMode.AUTO when chosen.
     */
    @BindView(R.id.white_light_btn_on)
    RadioButton   rb_night_vision_auto;
    @BindView(R.id.white_light_btn_time)
    RadioButton   rb_night_vision_schedule;
    @BindView(R.id.white_light_radio_group)
    RadioGroup    rg_night_vision_status;

    /**
     * Save control; it is shown and hidden together with the schedule rows.
     */
    @BindView(R.id.ly_navigate_save)
    View ly_navigate_save;


    /**
     * One popup, built once in initControl, serves all six time fields; curr_pop_position records
     * which field a confirm will write.
     */
    public PopupWindow popWindow;
    public View        viewInflater;

    private LayoutInflater   mLayoutInflater;
    /**
     * curr_night_config holds the schedule last read and, after setNightVisionConfig, the edited
     * values being sent; store_night_config is a separate copy of the last rendered schedule, used
     * to roll the fields back when a write fails.
     */
    private ScheduleInfraledConfig curr_night_config  = new ScheduleInfraledConfig();
    private ScheduleInfraledConfig store_night_config = new ScheduleInfraledConfig();

    /**
     * Radio id of the last mode the device reported or accepted, re-checked when a mode write
     * fails.
     */
    private int curr_night_vision_check_id;
    /**
     * Working copy of the three slots (index 0 to 2) that popup edits change; replaced with clones
     * whenever a schedule is rendered.
     */
    private int[] store_start_hour = new int[3];
    public  int[] store_start_min  = new int[3];
    public  int[] store_end_hour   = new int[3];
    public  int[] store_end_min    = new int[3];
    private WheelView wv_hour;
    private WheelView wv_mins;
    /**
     * Ranges from 0 to 5: even values are slot starts, odd values are ends, and value / 2 is the
     * slot index.
     */
    private int curr_pop_position = 0;

    private FosNvrMethodImpl fosNVRMethodImplToNVR;
    /**
     * 1-based channel from the intent; every SDK call passes mChannel - 1, so channel 3 addresses
     * index 2.
     */
    private int mChannel;
    private NVR mNVR;
    private NightVisionPresenter mPresenser;
    private Camera currCam;

    @Override
    public void destroy() {

    }

    @Override
    public void create() {
        // The current NVR comes from an application cache; initControl reads its camera list
        // without a null check, so this screen needs it set.
        mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        setContentView(R.layout.activity_setting_nvr_night_vision_schedule);
        ButterKnife.bind(this);
        AppGlobals.flowActivities.add(this);
        if (getIntent() != null) {
            // Without the extra the screen uses channel 1, which is SDK index 0.
            mChannel = getIntent().getIntExtra("currChannel", 1);
        }
        fosNVRMethodImplToNVR = new FosNvrMethodImpl();
        // Builds the popup and the radio listener here, before onResume starts the reads whose
        // callbacks use them.
        initControl();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Both reads run on every resume, so returning to the screen reloads the device state and
        // discards unsaved edits shown in the fields.
        getWhiteLightMode();
        getScheduleWhiteLightConfig();
    }

    private void getScheduleWhiteLightConfig() {
        if (mNVR == null) {
            return;
        }
        // Replaces mNVR's schedule with an empty one before the request; on success the result is
        // read back from mNVR, not from the callback argument.
        mNVR.setScheduleInfraledConfig(new ScheduleInfraledConfig());
        fosNVRMethodImplToNVR.getScheduleWhiteLightConfigs(mNVR, mChannel - 1, new NvrCallback2() {
            @Override
            public void onSuccess(Object o) {
                hideProgress(0);
                // curr_night_config now refers to the object mNVR holds; rendering it also
                // snapshots it into store_night_config and the store arrays.
                curr_night_config = mNVR.getScheduleInfraledConfig();
                if (curr_night_config != null) {
                    setInputScheduleTimeUI(curr_night_config);
                }
            }

            @Override
            public void onError(Object o, int i) {
                hideProgress(0);
                // Redraws the config held before this request; if its arrays are null,
                // setInputScheduleTimeUI returns early and the fields keep their current text.
                setInputScheduleTimeUI(curr_night_config);
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.toast_get_fail);
                }
            }

            @Override
            public void onFailure(Object o, int i) {
                hideProgress(0);
                setInputScheduleTimeUI(curr_night_config);
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.toast_get_fail);
                }
            }
        });
    }

    /**
     * Reads the channel's mode; errors and failures leave the radio group and visibility
     * unchanged.
     */
    private void getWhiteLightMode() {
        if (mNVR == null) {
            return;
        }
        fosNVRMethodImplToNVR.getWhiteLightMode(mNVR, mChannel - 1, new NvrCallback2() {
            @Override
            public void onSuccess(Object o) {
                if (o == null) {
                    return;
                }
                // The result is expected as JSON text with a numeric mode field.
                String str = o.toString();
                Log.e("", "getWhiteLightMode:" + str);
                // Missing mode, empty text or a parse error all leave whiteMode at 0, which
                // selects automatic mode.
                int whiteMode = 0;//0:自动 2:定时
                if (!TextUtils.isEmpty(str)) {
                    try {
                        JSONObject object = new JSONObject(str);
                        if (!object.isNull("mode")) {
                            whiteMode = object.getInt("mode");
                        }
                        if (!object.isNull("state")) {
                            object.getInt("state");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Any other mode value leaves curr_night_vision_check_id at its previous id.
                switch (whiteMode) {
                    case 0:
                        curr_night_vision_check_id = R.id.white_light_btn_on;
                        break;
                    case 2:
                        curr_night_vision_check_id = R.id.white_light_btn_time;
                        break;
                }
                RadioButton currButton = (RadioButton) findViewById(curr_night_vision_check_id);
                if (currButton == null) {
                    return;
                }
                // If this changes the checked button, the group listener set in initControl runs
                // and sends that same mode to the device.
                currButton.setChecked(true);
                // Schedule rows and the save control appear only in scheduled mode.
                if (curr_night_vision_check_id == R.id.white_light_btn_time) {
                    ll_night_vision_schedule.setVisibility(View.VISIBLE);
                    ly_navigate_save.setVisibility(View.VISIBLE);
                } else {
                    ll_night_vision_schedule.setVisibility(View.GONE);
                    ly_navigate_save.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Object o, int i) {

            }

            @Override
            public void onFailure(Object o, int i) {

            }
        });
    }

    private void initControl() {
        NVRIPCInfo nvrIpcInfo = null;
        // Finds the camera entry whose 0-based channel matches; if none matches, the title texts
        // keep their layout defaults.
        for (int i = 0; i < mNVR.getNvripcInfos().size(); i++) {
            NVRIPCInfo info = mNVR.getNvripcInfos().get(i);
            if (info.channel == mChannel - 1) {
                nvrIpcInfo = info;
                break;
            }
        }

        if (nvrIpcInfo != null) {
            // Titles are set only for entries with devType 1 and a non-empty UID;
            // CommonUtils.isNvrIdFormat picks between the NVR and IPC labels.
            if (nvrIpcInfo.devType == 1 && !TextUtils.isEmpty(nvrIpcInfo.uid)) {
                if (CommonUtils.isNvrIdFormat(nvrIpcInfo.uid)) {
                    TextView tv_title = (TextView) findViewById(R.id.tv_title);
                    tv_title.setText(getText(R.string.added_nvr));
                    TextView nvrIdText = (TextView) findViewById(R.id.nvr_and_ipc_id);
                    nvrIdText.setText(R.string.nvr_id);
                } else {
                    TextView tv_title = (TextView) findViewById(R.id.tv_title);
                    tv_title.setText(getText(R.string.added_ipc));
                    TextView nvrIdText = (TextView) findViewById(R.id.nvr_and_ipc_id);
                    nvrIdText.setText(R.string.easy_p2p_camera_UID);
                }
            }
        }

        mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        viewInflater = mLayoutInflater.inflate(R.layout.dialog_time_picker, null, true);
        // Full-screen popup that takes focus (last argument true); setOutsideTouchable lets a
        // touch outside its content dismiss it.
        popWindow = new PopupWindow(viewInflater, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setOutsideTouchable(true);
        // Both buttons route to this activity's onClick, which dismisses the popup and, for
        // confirm, applies the wheel values.
        viewInflater.findViewById(R.id.btn_cancel).setOnClickListener(this);
        viewInflater.findViewById(R.id.btn_confirm).setOnClickListener(this);
        wv_hour = (WheelView) viewInflater.findViewById(R.id.wv_time_hour);
        // Both wheels start at 0 with step 1, so a wheel index equals the hour or minute it shows;
        // onClick passes stored values straight to setCurrentItem, and confirm reads them back
        // with getCurrentItem.
        wv_hour.setAdapter(new NumericWheelAdapter(0, 23, 1));
        wv_hour.setLabel("");// 添加文字
        wv_hour.setCyclic(false);// 是否可循环滑动
        wv_mins = (WheelView) viewInflater.findViewById(R.id.wv_time_mins);
        wv_mins.setAdapter(new NumericWheelAdapter(0, 59, 1, "%02d"));
        wv_mins.setLabel("");// 添加文字
        wv_mins.setCyclic(false);// 是否可循环滑动

        wv_hour.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                wv_mins.setAdapter(new NumericWheelAdapter(0, 59, 1, "%02d"));
            }
        });

        wv_mins.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                wv_mins.setAdapter(new NumericWheelAdapter(0, 59, 1, "%02d"));
            }
        });

        // Every check change, whether made by the user or by setChecked in a callback, shows
        // progress and writes the chosen mode.
        this.rg_night_vision_status.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showProgress();
                switch (checkedId) {
                    case R.id.white_light_btn_on:
                        setWhiteLightMode(EWhiteLightMode.AUTO);
                        break;
                    case R.id.white_light_btn_time:
                        setWhiteLightMode(EWhiteLightMode.SCHEDULE);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Sends the mode's ordinal for this channel; the radio state and visibility change only after
     * the device accepts, so curr_night_vision_check_id stays the last accepted mode.
     */
    private void setWhiteLightMode(final EWhiteLightMode mode) {
        if (mNVR == null) {
            return;
        }
        fosNVRMethodImplToNVR.setWhiteLightMode(mNVR, mChannel - 1, mode.ordinal(), new NvrCallback2() {
            @Override
            public void onSuccess(Object o) {
                hideProgress("");
                switch (mode) {
                    case AUTO:
                        curr_night_vision_check_id = R.id.white_light_btn_on;
                        break;
                    case SCHEDULE:
                        curr_night_vision_check_id = R.id.white_light_btn_time;
                        break;
                    default:
                        break;
                }
                // Sets the button and visibility from the accepted mode, the same way
                // getWhiteLightMode does after a read.
                RadioButton currButton = (RadioButton) findViewById(curr_night_vision_check_id);
                currButton.setChecked(true);
                if (curr_night_vision_check_id == R.id.white_light_btn_time) {
                    ll_night_vision_schedule.setVisibility(View.VISIBLE);
                    ly_navigate_save.setVisibility(View.VISIBLE);
                } else {
                    ll_night_vision_schedule.setVisibility(View.GONE);
                    ly_navigate_save.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Object o, int i) {
                hideProgress("");
                RadioButton currButton = (RadioButton) findViewById(curr_night_vision_check_id);
                // Re-checking the previous button restores the selection after a failed write.
                // Because this changes the checked button, the group listener runs again and sends
                // the previous mode. No button is checked again when the device's first mode was
                // neither 0 nor 2.
                if (currButton != null) {
                    currButton.setChecked(true);
                }
            }

            @Override
            public void onFailure(Object o, int i) {
                // Same rollback as onError: the previous button is checked again.
                hideProgress("");
                RadioButton currButton = (RadioButton) findViewById(curr_night_vision_check_id);
                if (currButton != null) {
                    currButton.setChecked(true);
                }
            }
        });
    }

    /**
     * Pads single-digit values to two characters: 7 gives "07", while 12 stays "12".
     */
    private String AddZero(int str) {
        String str2 = String.valueOf(str);
        if (str2.length() == 1) {
            str2 = "0" + str;
        }
        return str2;
    }

    /**
     * 设置夜视时间定时段
     */
    private void setInputScheduleTimeUI(ScheduleInfraledConfig nightConfig) {
        if (nightConfig == null) {
            return;
        }
        // Rendering is skipped when any array is missing or the first slot's start hour is -1,
        // which leaves both the fields and the store_* snapshots as they were.
        if (nightConfig.startHour == null || nightConfig.startMin == null || nightConfig.endHour == null || nightConfig.endMin == null) {
            return;
        }
        LogUtil.logDebug(TAG, "nightConfig.startHour[0]--------->" + nightConfig.startHour[0]);
        if (nightConfig.startHour[0] == -1) {
            return;
        }
        // Each slot renders as HH:MM; for example, startHour 8 and startMin 5 give 08:05.
        night_vision_start_time_1.setText(AddZero(nightConfig.startHour[0]) + ":" + AddZero(nightConfig.startMin[0]));
        night_vision_end_time_1.setText(AddZero(nightConfig.endHour[0]) + ":" + AddZero(nightConfig.endMin[0]));
        night_vision_start_time_2.setText(AddZero(nightConfig.startHour[1]) + ":" + AddZero(nightConfig.startMin[1]));
        night_vision_end_time_2.setText(AddZero(nightConfig.endHour[1]) + ":" + AddZero(nightConfig.endMin[1]));
        night_vision_start_time_3.setText(AddZero(nightConfig.startHour[2]) + ":" + AddZero(nightConfig.startMin[2]));
        night_vision_end_time_3.setText(AddZero(nightConfig.endHour[2]) + ":" + AddZero(nightConfig.endMin[2]));

        // The clones keep the editable store arrays and the rollback snapshot apart from
        // nightConfig, so popup edits change neither the loaded config nor store_night_config.
        store_start_hour = nightConfig.startHour.clone();
        store_start_min = nightConfig.startMin.clone();
        store_end_hour = nightConfig.endHour.clone();
        store_end_min = nightConfig.endMin.clone();
        store_night_config.startHour = nightConfig.startHour.clone();
        store_night_config.startMin = nightConfig.startMin.clone();
        store_night_config.endHour = nightConfig.endHour.clone();
        store_night_config.endMin = nightConfig.endMin.clone();
    }

    @OnClick
    @Override
    public void onClick(View v) {
        Map<String, Object> object = new HashMap<>();
        // Time fields record which field the popup edits and preload the wheels with that field's
        // stored value before showing it.
        switch (v.getId()) {
            case R.id.day_time_start_1:
                // start_1 is 0, end_1 is 1, start_2 is 2, end_2 is 3, start_3 is 4 and end_3 is 5,
                // matching the cases in initInputTimeData.
                curr_pop_position = 0;
                if (store_start_hour != null && store_start_min != null) {
                    wv_hour.setCurrentItem(store_start_hour[0]);
                    wv_mins.setCurrentItem(store_start_min[0]);
                }
                popWindow.showAtLocation(viewInflater, Gravity.CENTER, 0, 0);
                break;
            case R.id.day_time_start_2:
                curr_pop_position = 2;
                if (store_start_hour != null && store_start_min != null) {
                    wv_hour.setCurrentItem(store_start_hour[1]);
                    wv_mins.setCurrentItem(store_start_min[1]);
                }
                popWindow.showAtLocation(viewInflater, Gravity.CENTER, 0, 0);
                break;
            case R.id.day_time_start_3:
                curr_pop_position = 4;
                if (store_start_hour != null && store_start_min != null) {
                    wv_hour.setCurrentItem(store_start_hour[2]);
                    wv_mins.setCurrentItem(store_start_min[2]);
                }
                popWindow.showAtLocation(viewInflater, Gravity.CENTER, 0, 0);
                break;
            case R.id.day_time_end_1:
                curr_pop_position = 1;
                if (store_start_hour != null && store_start_min != null) {
                    wv_hour.setCurrentItem(store_end_hour[0]);
                    wv_mins.setCurrentItem(store_end_min[0]);
                }
                popWindow.showAtLocation(viewInflater, Gravity.CENTER, 0, 0);
                break;
            case R.id.day_time_end_2:
                curr_pop_position = 3;
                if (store_start_hour != null && store_start_min != null) {
                    wv_hour.setCurrentItem(store_end_hour[1]);
                    wv_mins.setCurrentItem(store_end_min[1]);
                }
                popWindow.showAtLocation(viewInflater, Gravity.CENTER, 0, 0);
                break;
            case R.id.day_time_end_3:
                curr_pop_position = 5;
                if (store_start_hour != null && store_start_min != null) {
                    wv_hour.setCurrentItem(store_end_hour[2]);
                    wv_mins.setCurrentItem(store_end_min[2]);
                }
                popWindow.showAtLocation(viewInflater, Gravity.CENTER, 0, 0);
                break;
            case R.id.btn_cancel:
                if (popWindow != null) {
                    popWindow.dismiss();
                }
                break;
            case R.id.btn_confirm:
                // Writes the chosen time into the field picked by curr_pop_position; nothing is
                // sent to the device until save.
                initInputTimeData(wv_hour.getCurrentItem(), wv_mins.getCurrentItem());
                if (popWindow != null) {
                    popWindow.dismiss();
                }
                break;
            case R.id.nvr_title_navigate_left:
                this.finish();
                overridePendingTransition(R.anim.anticlockwise_rotation, R.anim.slide_out_to_right);
                break;
            case R.id.ly_navigate_save:
            case R.id.nvr_title_navigate_right:
                // Validation reads the field texts, while setNightVisionConfig sends the store
                // arrays.
                if (validateInputData()) {
                    showProgress();
                    setNightVisionConfig();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Updates the formatted text and the matching store array entry together; for example,
     * position 3 with 18 and 5 shows 18:05 in end_2 and sets store_end_hour[1] and
     * store_end_min[1].
     */
    private void initInputTimeData(int hour, int mins) {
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
     * Removes the first colon and parses the rest: "08:30" becomes 830 and "23:59" becomes 2359,
     * so times compare in order as hhmm integers; empty text gives 0.
     */
    public Integer trimChar(String str) {
        if (!TextUtils.isEmpty(str)) {
            int Index = str.indexOf(":");
            String time = str.substring(0, Index) + str.substring(Index + 1);
            return Integer.parseInt(time);
        }
        return 0;
    }

    /**
     * Returns false after showing a toast for the first rule that fails, checking each slot's own
     * order first and then each pair of slots.
     */
    private boolean validateInputData() {
        if (curr_night_config == null) {
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.toast_night_time_fail);
            }
            return false;
        }

        /********* 用户输入时间处理 *********/
        Integer startHour1 = trimChar(night_vision_start_time_1.getText().toString());
        Integer endHour1   = trimChar(night_vision_end_time_1.getText().toString());

        Integer startHour2 = trimChar(night_vision_start_time_2.getText().toString());
        Integer endHour2   = trimChar(night_vision_end_time_2.getText().toString());

        Integer startHour3 = trimChar(night_vision_start_time_3.getText().toString());
        Integer endHour3   = trimChar(night_vision_end_time_3.getText().toString());

        // A slot fails when its start is not before its end, unless its start is 00:00 (value 0);
        // for example, 22:00 to 06:00 gives 2200 >= 600 and is rejected, so a slot cannot wrap
        // past midnight.
        if ((startHour1 >= endHour1) && startHour1 > 0) {
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.toast_night_time_first_fail);

            }
            return false;
        } else if ((startHour2 >= endHour2) && startHour2 > 0) {
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.toast_night_time_second_fail);
            }
            return false;
        } else if ((startHour3 >= endHour3) && startHour3 > 0) {
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.toast_night_time_third_fail);
            }
            return false;
        } else if ((startHour1 < endHour2) && (endHour1 > startHour2)) {
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.toast_night_time_first_second_fail);
            }
            return false;
        } else if ((startHour2 < endHour3) && (endHour2 > startHour3)) {
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.toast_night_time_first_second_fail);
            }
            return false;
        } else if ((startHour1 < endHour3) && (endHour1 > startHour3)) {
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.toast_night_time_first_second_fail);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Copies the edited store arrays into curr_night_config, so the outgoing config carries the
     * popup edits while store_night_config keeps the loaded values for rollback; a null array
     * stops the save with a failure toast.
     */
    private void setNightVisionConfig() {
        if (curr_night_config == null) {
            if (this.popwindow != null) {
                this.popwindow.showMessage(ly_include, R.string.toast_night_time_fail);
            }
            return;
        }
        if (store_start_hour == null) {
            if (this.popwindow != null) {
                this.popwindow.showMessage(ly_include, R.string.toast_night_time_fail);
            }
            return;
        } else {
            curr_night_config.startHour = store_start_hour.clone();
        }
        if (store_start_min == null) {
            if (this.popwindow != null) {
                this.popwindow.showMessage(ly_include, R.string.toast_night_time_fail);
            }
            return;
        } else {
            curr_night_config.startMin = store_start_min.clone();
        }
        if (store_end_hour == null) {
            if (this.popwindow != null) {
                this.popwindow.showMessage(ly_include, R.string.toast_night_time_fail);
            }
            return;
        } else {
            curr_night_config.endHour = store_end_hour.clone();
        }
        if (store_end_min == null) {
            if (this.popwindow != null) {
                this.popwindow.showMessage(ly_include, R.string.toast_night_time_fail);
            }
            return;
        } else {
            curr_night_config.endMin = store_end_min.clone();
        }
        showProgress();
        setScheduleWhiteLightConfig(curr_night_config);
    }

    private void setScheduleWhiteLightConfig(ScheduleInfraledConfig scheduleWhiteLightConfig) {
        if (mNVR == null) {
            return;
        }
        // The SDK call takes no config argument, so the schedule reaches it through mNVR.
        mNVR.setScheduleInfraledConfig(scheduleWhiteLightConfig);
        fosNVRMethodImplToNVR.setScheduleWhiteLightConfigs(mNVR, mChannel - 1, new NvrCallback2() {
            @Override
            public void onSuccess(Object o) {
                hideProgress(0);
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.toast_set_night_time_success);
                }
                // Redraws the sent values before closing the screen with the same transition as
                // the back control.
                if (curr_night_config != null) {
                    setInputScheduleTimeUI(curr_night_config);
                    finish();
                    overridePendingTransition(R.anim.anticlockwise_rotation, R.anim.slide_out_to_right);
                }
            }

            @Override
            public void onError(Object o, int i) {
                hideProgress(0);
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.toast_night_time_fail);
                }
                // Rolls the fields and store arrays back to the last rendered schedule;
                // curr_night_config still holds the rejected edits.
                if (store_night_config != null) {
                    setInputScheduleTimeUI(store_night_config);
                }
            }

            @Override
            public void onFailure(Object o, int i) {
                hideProgress(0);
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.toast_night_time_fail);
                }
                if (store_night_config != null) {
                    setInputScheduleTimeUI(store_night_config);
                }
            }
        });
    }
}
