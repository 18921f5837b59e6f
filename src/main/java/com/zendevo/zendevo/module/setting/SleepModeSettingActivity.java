/*
 * Shows and changes a camera's sleep mode through three radio buttons and a schedule row. The
 * screen first checks on or off from the "tb_sleep_switch" intent extra, then on each onResume
 * asks the camera for its ScheduleSleepConfig and redraws from the reply. A tap on a radio button
 * edits the shared config field and sends it with setSleepSchedule. When that reply arrives,
 * updatePageUI redraws from the same object and writes it back into the cached current camera. The
 * schedule row instead stores the config on the camera and opens AlertCycleActivity2, and the next
 * onResume reloads the config from the device.
 */
package com.zendevo.zendevo.module.setting;

import app.sdk.CameraCommands;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import app.util.CommonUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.VariableRadioButton2;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EAlexaState;
import com.zendevo.zendevo.module.setting.alert.AlertCodes;
import com.zendevo.zendevo.module.setting.alert.AlertCycleActivity2;
import com.ellara.sdk.ipc.ScheduleSleepConfig;
import com.google.gson.Gson;

import org.json.JSONObject;

import app.log.LogUtil;

public class SleepModeSettingActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "SleepModeSettingActivity";
    /**
     * Command interface created in initControl; every device call in this screen goes through it
     * with currCam as the target.
     */
    CameraCommands ellaRaMethod;
    /**
     * Camera read from the application cache under "global_current_camera"; when it is null,
     * getSleepConfig and setDeviceSleepMode return without calling the device.
     */
    private Camera currCam;
    /**
     * Last config fetched from or sent to the camera, and null until the first reply or tap, when
     * the click handlers create an empty one. It is changed in place, so the object sent by
     * setDeviceSleepMode is the same one later passed to updatePageUI.
     */
    private ScheduleSleepConfig config;
    @BindView
    TextView navigate_title;
    @BindView
    VariableRadioButton2 rb_sleep_vision_off;
    @BindView
    VariableRadioButton2 rb_sleep_vision_on;
    @BindView
    VariableRadioButton2 rb_sleep_vision_schedule;
    @BindView
    LinearLayout ll_sleep_schedule_setting;
    @BindView
    TextView tv_sleep_schedule_mode;

    @Override
    public void destroy() {

    }

    @Override
    public void create() {
        setContentView(R.layout.activity_sleep_mode_setting);
        ButterKnife.bind(this);
        AppGlobals.flowActivities.add(this);
        initControl();

    }

    private void initControl() {
        ellaRaMethod = new EllaRaMethodImpl();
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        navigate_title.setText(R.string.sleep_title);

        // This is only a first guess at on or off before the device replies, and a missing extra
        // counts as off. The schedule button is left as it is, and getSleepConfig in onResume
        // replaces this state.
        boolean isSleepModeOn = getIntent().getBooleanExtra("tb_sleep_switch", false);
        if (isSleepModeOn) {
            rb_sleep_vision_on.setChecked(true);
            rb_sleep_vision_off.setChecked(false);
        } else {
            rb_sleep_vision_on.setChecked(false);
            rb_sleep_vision_off.setChecked(true);
        }
    }

    /**
     * Fetches the sleep config from the camera and redraws the page; it runs on every onResume.
     */
    private void getSleepConfig() {
        if (currCam == null) {
            return;
        }
        // Each of the three callbacks below calls hideProgress, onProgress included.
        showProgress();
        ellaRaMethod.getSleepSchedule(currCam, new CommandCallback() {
            @Override
            public void onComplete() {
                hideProgress("");
            }

            @Override
            public void onProgress(Object obj, int progress) {
                hideProgress("");
            }

            @Override
            public void onResult(Object result) {
                hideProgress("");
                // The result is cast to JSONObject and turned back into a string so that Gson can
                // map its fields onto ScheduleSleepConfig.
                JSONObject entity = (JSONObject) result;
                LogUtil.logDebug(TAG, "getSleepConfig json:" + entity);

                Gson gson = new Gson();
                config = gson.fromJson(entity.toString(), ScheduleSleepConfig.class);
                LogUtil.logDebug(TAG, "getSleepConfig config:" + new Gson().toJson(config));
                updatePageUI(config);
            }
        });
    }

    /**
     * Sends setconfig to the camera. On reply it redraws from setconfig itself, not from the
     * device response, which is only logged.
     */
    private void setDeviceSleepMode(ScheduleSleepConfig setconfig) {
        if (currCam == null) {
            return;
        }
        showProgress();
        ellaRaMethod.setSleepSchedule(currCam, setconfig, new CommandCallback() {
            @Override
            public void onComplete() {
                hideProgress("");
            }

            @Override
            public void onProgress(Object obj, int progress) {
                hideProgress("");
            }

            @Override
            public void onResult(Object result) {
                hideProgress("");
                JSONObject entity = (JSONObject) result;

                updatePageUI(setconfig);
                LogUtil.logDebug(TAG, "setDeviceSleepMode json:" + entity.toString());
            }
        });
    }

    /**
     * Maps config.mode to the controls: 1 checks rb_sleep_vision_on, 2 checks rb_sleep_vision_off,
     * and 3 checks the schedule button, shows the schedule row and fills its text from
     * config.schedule. Any other mode leaves the views as they were.
     */
    private void updatePageUI(ScheduleSleepConfig config) {
        int mode = config.mode;
        if (mode == 1) {
            rb_sleep_vision_on.setChecked(true);
            rb_sleep_vision_off.setChecked(false);
            rb_sleep_vision_schedule.setChecked(false);
            ll_sleep_schedule_setting.setVisibility(View.GONE);
        } else if (mode == 2) {
            rb_sleep_vision_on.setChecked(false);
            rb_sleep_vision_off.setChecked(true);
            rb_sleep_vision_schedule.setChecked(false);
            ll_sleep_schedule_setting.setVisibility(View.GONE);
        } else if (mode == 3) {
            rb_sleep_vision_on.setChecked(false);
            rb_sleep_vision_off.setChecked(false);
            rb_sleep_vision_schedule.setChecked(true);
            ll_sleep_schedule_setting.setVisibility(View.VISIBLE);
            tv_sleep_schedule_mode.setText(CommonUtils.getDurationDescription(this, config.schedule));
        }
        // Only state 1 changes the camera's Alexa state, setting it to WAKE; 0 and every other
        // value leave it unchanged.
        int state = config.state;
        if (state != 0) {
            if (state == 1) {
                currCam.setAlexaState(EAlexaState.WAKE);
            }
        }

        // Writing the camera back into the application cache makes the new config visible to
        // readers of "global_current_camera".
        currCam.setScheduleSleepConfig(config);
        ZendevoApplication.getInstance().putCache("global_current_camera", currCam);

    }

    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                overridePendingTransition(R.anim.hold_on, R.anim.slide_out_right);
                break;
            // Off sends mode 2 with state 1. For example, a tap with no config yet creates an
            // empty one, sets mode 2 and state 1 and sends it. On reply, updatePageUI checks the
            // off button and sets the camera's Alexa state to WAKE.
            case R.id.rb_sleep_vision_off:
                if (config == null) {
                    config = new ScheduleSleepConfig();
                }
                config.mode = 2;
                config.state = 1;
                setDeviceSleepMode(config);
                break;
            // On and schedule both send state 0, so updatePageUI leaves the Alexa state untouched.
            case R.id.rb_sleep_vision_on:
                if (config == null) {
                    config = new ScheduleSleepConfig();
                }
                config.mode = 1;
                config.state = 0;
                setDeviceSleepMode(config);
                break;
            case R.id.rb_sleep_vision_schedule:
                if (config == null) {
                    config = new ScheduleSleepConfig();
                }
                config.mode = 3;
                config.state = 0;
                setDeviceSleepMode(config);
                break;
            // This row does not contact the camera. It stores mode 3 on the camera object and
            // opens the alert-cycle screen with alertCode8, and onResume fetches the device config
            // again on return.
            case R.id.ll_sleep_schedule_setting:
                if (config == null) {
                    config = new ScheduleSleepConfig();
                }
                config.state = 0;
                config.mode = 3;
                currCam.setScheduleSleepConfig(config);
                LogUtil.logDebug(TAG, "setting mScheduleDatas="+new Gson().toJson(config));
                Intent it = new Intent(this, AlertCycleActivity2.class);
                it.putExtra("alertType", AlertCodes.alertCode8);
                startActivity(it);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            default:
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
        getSleepConfig();
    }
}
