/*
 * Displays and edits a camera's audio detection settings: the detection switch, the sensitivity
 * label, the schedule text, and the alarm and white-light linkage switches. The camera comes from
 * the application cache under "global_current_camera", and its cached AudioDetectConfig is the
 * shared state. initControl fills the UI from it, onResume asks the device for a fresh copy
 * through getAudioDetectConfig, and each toggle edits the cached copy and sends the whole object
 * through setAudioDetectConfig. Each successful read or write redraws through
 * setUIByDetectionConfig and scheduleUnavailable. The schedule and sensitivity rows open other
 * screens after putting the camera back into the cache.
 */
package com.zendevo.zendevo.module.setting.alert;

import app.sdk.EllaRaMethodImpl;
import app.sdk.CommandCallback;

import app.util.CommonUtils;
import app.util.AnalyticsTracker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;
import com.ellara.sdk.ipc.AudioDetectConfig;

/**
 *  声音侦测
 */
public class SoundDetectionActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = "SoundDetectionActivity";
    @BindView(R.id.ll_alert_setting)
    View ll_alert_setting;
    @BindView(R.id.tv_sensitivity)
    TextView tv_sensitivity;
    @BindView(R.id.ly_alarm_linkage)
    View ly_alarm_linkage;
    @BindView(R.id.tb_detection)
    ToggleButton tb_detection;
    @BindView(R.id.tv_schedule_time)
    TextView tv_schedule_time;
    @BindView(R.id.ly_alarm_linkage_schedule)
    View ly_alarm_linkage_schedule;
    @BindView(R.id.tv_alarm_linkage_schedule)
    TextView tv_alarm_linkage_schedule;
    @BindView(R.id.tb_white_light_linkage)
    ToggleButton tb_white_light_linkage;
    @BindView(R.id.ly_white_light_linkage)
    View ly_white_light_linkage;
    @BindView(R.id.tb_alarm_linkage)
    ToggleButton tb_alarm_linkage;
    @BindView(R.id.ly_motion_alarm_warning)
    View ly_motion_alarm_warning;
    @BindView(R.id.tv_white_light_linkage)
    TextView tv_white_light_linkage;
    @BindView(R.id.tv_white_light_linkage_tip)
    TextView tv_white_light_linkage_tip;
    private Camera currCam;

    @Override
    public void destroy() {

    }


    private void initControl() {
        TextView navigate_title = (TextView) findViewById(R.id.navigate_title);
        navigate_title.setText(getResources().getString(R.string.motion_detection));


        if (currCam != null) {

            // The white-light row needs three things: the capability check passes, the model is
            // not 10514, and the auto full-colour night-mode check is false. If any one fails, the
            // row is GONE.
            boolean b = CommonUtils.isWhiteLightSoundDetectionEnabled(currCam)
                    && currCam.getProductAllInfo().model != 10514
                    && !CommonUtils.isAutoFullColorBackNightModeZendevoEnabled(currCam);
            ly_white_light_linkage.setVisibility(b ? View.VISIBLE : View.GONE);

            // The alarm linkage row is shown when any one of the three checks passes. For example,
            // a camera whose UID passes isKSuffixUid shows it even if isSirenEnabled is false.
            ly_alarm_linkage.setVisibility(
                    (CommonUtils.isSirenEnabled(currCam) || CommonUtils.isKSuffixUid(currCam.getIpcUid()) || CommonUtils.isNvrIdFormat(currCam.getIpcUid()))  ? View.VISIBLE : View.GONE);

            //侦测配置
            if (currCam.getDetectConfig() != null && currCam.getDetectConfig().getAudioDetectConfig() != null) {
                // Draws from the config already cached on the camera, so the screen has values
                // until getDetectionConfig's result redraws it.
                setUIByDetectionConfig(currCam.getDetectConfig().getAudioDetectConfig());
                String scheduleDescription = CommonUtils.getDurationDescription(this, currCam.getDetectConfig().getAudioDetectConfig().schedule);
                scheduleUnavailable(scheduleDescription);
                // When the schedule description equals the unavailable string, detection is also
                // switched off on the device through setDetection(false), not only flagged on
                // screen.
                if (scheduleDescription.equals(getResources().getString(R.string.unavailable))){
                    setDetection(false);
                }
            }

            // Only the label changes between the two cases. The tip line is shown for non-NVR UIDs
            // and is otherwise left as the layout defines it.
            if (CommonUtils.isNvrIdFormat(currCam.getIpcUid())) {
                tv_white_light_linkage.setText(getText(R.string.settings_all_warning_light));
            }else {
                tv_white_light_linkage.setText(getText(R.string.settings_open_water_lights));
                tv_white_light_linkage_tip.setVisibility(View.VISIBLE);

            }

        }
    }

    @Override
    public void create() {
        currCam = (Camera)ZendevoApplication.getInstance().getCache("global_current_camera",false);
        setContentView(R.layout.activity_alert_sound_detection);
        ButterKnife.bind(this);
        initControl();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only at creation, so the UI is redrawn each time the screen
        // returns to the front, including after the schedule or sensitivity screens opened from
        // onClick.
        getDetectionConfig();
    }

    /**
     * 获取侦测配置信息
     */
    private void getDetectionConfig() {
        if (currCam == null) {
            return;
        }
        showProgress();
        // onResult ignores its argument and redraws from currCam's cached config. onComplete and
        // onProgress both hide the progress indicator and show the fetch-failure message when
        // popwindow exists.
        new EllaRaMethodImpl().getAudioDetectConfig(currCam, new CommandCallback() {
            @Override
            public void onResult(Object result) {

                setUIByDetectionConfig(currCam.getDetectConfig().getAudioDetectConfig());
                String scheduleDescription = CommonUtils.getDurationDescription(SoundDetectionActivity.this, currCam.getDetectConfig().getAudioDetectConfig().schedule);
                scheduleUnavailable(scheduleDescription);
                if (scheduleDescription.equals(getResources().getString(R.string.unavailable))){
                    setDetection(false);
                }
                hideProgress();
            }

            @Override
            public void onComplete() {
                hideProgress();
                if (null != popwindow) {
                    popwindow.showMessage(ly_include, R.string.dev_setting_get_data_fail);
                }
            }

            @Override
            public void onProgress(Object result, int progress) {
                hideProgress();
                if (null != popwindow) {
                    popwindow.showMessage(ly_include, R.string.dev_setting_get_data_fail);
                }
            }
        });
    }

    private void hideProgress() {
        hideProgress("");
    }

    /**
     * Bit 0 of linkage, as read by getBit, drives the alarm linkage switch, and bit 8 drives the
     * white-light switch. The alarm schedule row also needs hasSirenSchedule. Only enable == 1
     * counts as on; any other value hides the settings block and leaves the sensitivity and
     * schedule texts unchanged.
     */
    private void setUIByDetectionConfig(AudioDetectConfig config) {
        if (config == null) {
            return;
        }
        tb_alarm_linkage.setChecked(CommonUtils.getBit(config.linkage, 0) == 1);
        tb_white_light_linkage.setChecked(CommonUtils.getBit(config.linkage, 8) == 1);
        ly_alarm_linkage_schedule.setVisibility(
                CommonUtils.getBit(config.linkage, 0) == 1
                        && CommonUtils.hasSirenSchedule(currCam)
                ? View.VISIBLE : View.GONE);
        tv_alarm_linkage_schedule.setText(CommonUtils.getDurationDescription(this, config.sirenAlarmSchedule));
        if (config.enable == 1) {
            tb_detection.setChecked(true);
            ll_alert_setting.setVisibility(View.VISIBLE);
            ui_sensitivity(config);
            tv_schedule_time.setText(CommonUtils.getDurationDescription(this, config.schedule));
        } else {
            tb_detection.setChecked(false);
            ll_alert_setting.setVisibility(View.GONE);
        }
    }

    //处理灵敏度
    private void ui_sensitivity(AudioDetectConfig config) {
        if (tv_sensitivity == null) {
            return;
        }
        // A value of -1 is rewritten to 0 in the passed config object itself, not only on screen,
        // and then shows the 0 label. Values outside 0 to 4 match no case and leave the previous
        // text.
        if(config.sensitivity == -1) {
            config.sensitivity = 0;
        }
        switch (config.sensitivity) {
            case 0:
                tv_sensitivity.setText(R.string.mo_de_hig_sen);
                break;
            case 1:
                tv_sensitivity.setText(R.string.mo_de_mid_hig_sen);
                break;
            case 2:
                tv_sensitivity.setText(R.string.alert_sensitivity_default);
                break;
            case 3:
                tv_sensitivity.setText(R.string.mo_de_mid_low_sen);
                break;
            case 4:
                tv_sensitivity.setText(R.string.mo_de_low_sen);
                break;
            default:
                break;
        }
    }

    @Override
    @OnClick({R.id.backBtn, R.id.tb_detection, R.id.rl_schedule, R.id.item_sensitivity, R.id.tb_alarm_linkage, R.id.ly_alarm_linkage_schedule ,R.id.tb_white_light_linkage})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                overridePendingTransition(R.anim.activity_left_to_center, R.anim.activity_center_to_right_out);
                break;
            case R.id.tb_detection:
                // A ToggleButton has already changed state when the click arrives, so isChecked()
                // is the requested state. Turning detection on with mute checking enabled goes
                // through getMute first; every other case is sent directly.
                AnalyticsTracker.getInstance().logCameraEvent(tb_detection.isChecked() ? "al_sou_on" : "al_sou_off", null, currCam);
                if (CommonUtils.isMuteEnabled(currCam) && tb_detection.isChecked()) {
                    getMute(currCam);
                } else {
                    setDetection(tb_detection.isChecked());
                }
                break;
            case R.id.rl_schedule:
                AnalyticsTracker.getInstance().logCameraEvent("al_sou_plan", null, currCam);
                // Puts the camera, including any config edits made here, back under the shared
                // cache key before opening the schedule screen with alertCode1.
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                Intent intent1 = new Intent(this, AlertCycleActivity2.class);
                intent1.putExtra("alertType", AlertCodes.alertCode1);
                startActivity(intent1);
                overridePendingTransition(R.anim.activity_right_to_center, R.anim.activity_center_to_left_out);
                break;
            case R.id.item_sensitivity:
                AnalyticsTracker.getInstance().logCameraEvent("al_sou_sen", null, currCam);
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                Intent intent = new Intent(this, AlertSensitivityActivity.class);
                intent.putExtra("alertType", AlertCodes.alertCode1);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_right_to_center, R.anim.activity_center_to_left_out);
                break;
            case R.id.tb_alarm_linkage:
                if (currCam == null || currCam.getProductAllInfo() == null || currCam.getDetectConfig() == null|| currCam.getDetectConfig().getAudioDetectConfig() == null) {
                    return;
                }
                // Bit 0 is toggled arithmetically: the value is decremented when getBit reports 1
                // and incremented otherwise, so 257 becomes 256 and 256 becomes 257.
                // applyDefaultFlags then runs on the result before setDetection(Camera) sends the
                // whole config.
                if (CommonUtils.getBit(currCam.getDetectConfig().getAudioDetectConfig().linkage, 0) == 1) {
                    currCam.getDetectConfig().getAudioDetectConfig().linkage--;
                } else {
                    currCam.getDetectConfig().getAudioDetectConfig().linkage++;
                }
                //设置默认的标志位
                currCam.getDetectConfig().getAudioDetectConfig().linkage= CommonUtils.applyDefaultFlags(currCam.getDetectConfig().getAudioDetectConfig().linkage);
                setDetection(currCam);
                break;
            case R.id.ly_alarm_linkage_schedule:
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                Intent intent2 = new Intent(this, AlertCycleActivity2.class);
                intent2.putExtra("alertType", AlertCodes.alertCode13);
                startActivity(intent2);
                overridePendingTransition(R.anim.activity_right_to_center, R.anim.activity_center_to_left_out);
                break;
            case R.id.tb_white_light_linkage:
                if (currCam == null || currCam.getProductAllInfo() == null || currCam.getDetectConfig() == null|| currCam.getDetectConfig().getAudioDetectConfig() == null) {
                    return;
                }
                // 256 is 1 << 8, so this toggles bit 8 the same way and leaves bit 0 alone: 1
                // becomes 257 and 257 becomes 1.
                if (CommonUtils.getBit(currCam.getDetectConfig().getAudioDetectConfig().linkage, 8) == 1) {
                    currCam.getDetectConfig().getAudioDetectConfig().linkage -= 256;
                } else {
                    currCam.getDetectConfig().getAudioDetectConfig().linkage += 256;
                }
                currCam.getDetectConfig().getAudioDetectConfig().linkage=CommonUtils.applyDefaultFlags(currCam.getDetectConfig().getAudioDetectConfig().linkage);
                setDetection(currCam);
                break;
        }
    }


    //侦测是否不可用显示视图
    private void scheduleUnavailable(String scheduleDescription) {
        // The match is against the localized unavailable string, so the exact wording returned by
        // getDurationDescription decides whether the warning row shows.
        if (scheduleDescription.equals(getResources().getString(R.string.unavailable))) {
            ly_motion_alarm_warning.setVisibility(View.VISIBLE);
        }else {
            ly_motion_alarm_warning.setVisibility(View.GONE);
        }
    }

    /**
     * 查询静音状态后再设置侦测开关
     * @param cam
     */
    public void getMute(Camera cam) {
        // Reads the mute state by the camera's handler number before enabling detection. A result
        // of 0 sends the enable; any other value unchecks the switch and shows a dialog without
        // sending. onResult must receive an Integer, because it is cast.
        if (cam == null) {
            return;
        }
        EllaRaMethodImpl sdkMethod = new EllaRaMethodImpl();
        sdkMethod.getMuteState(cam.getHandlerNO(), new CommandCallback() {

            @Override
            public void onResult(Object result) {
                if ((Integer) result == 0) {
                    setDetection(tb_detection.isChecked());
                } else {
                    tb_detection.setChecked(false);
                    CommonUtils.showSimpleDialog(SoundDetectionActivity.this);
                }
            }

            @Override
            public void onComplete() {
                hideProgress();
            }

            @Override
            public void onProgress(Object result, int progress) {
                hideProgress();
            }
        });
    }
    /**
     * 设置侦测开关
     * @param on 开 true  关 false
     */
    private void setDetection(boolean on) {
        // Besides setting enable, this rewrites linkage through applyDefaultFlags, so the write
        // sends both fields from the cached config.
        if (currCam == null || currCam.getDetectConfig() == null
                || currCam.getDetectConfig().getAudioDetectConfig() == null) {
            return;
        }
        showProgress();
        // enable is written to the cached config before setAudioDetectConfig is called. The onComplete and
        // onProgress callbacks below flip the toggle back to its previous state.
        currCam.getDetectConfig().getAudioDetectConfig().enable = on ? 1 : 0;
        currCam.getDetectConfig().getAudioDetectConfig().linkage = CommonUtils.applyDefaultFlags(currCam.getDetectConfig().getAudioDetectConfig().linkage);
        new EllaRaMethodImpl().setAudioDetectConfig(currCam, new CommandCallback() {
            @Override
            public void onResult(Object result) {

                // The cached config already holds the new enable value, so the redraw matches what
                // was sent. scheduleUnavailable is refreshed here but detection is not forced off,
                // unlike in the read paths.
                setUIByDetectionConfig(currCam.getDetectConfig().getAudioDetectConfig());
                scheduleUnavailable(CommonUtils.getDurationDescription(SoundDetectionActivity.this, currCam.getDetectConfig().getAudioDetectConfig().schedule));
                hideProgress();
            }

            @Override
            public void onComplete() {
                tb_detection.setChecked(!on);
                hideProgress();
            }

            @Override
            public void onProgress(Object result, int progress) {
                tb_detection.setChecked(!on);
                hideProgress();
            }
        });
    }

    /**
     * Sends the camera's cached config as it stands, after onClick has edited linkage. Unlike
     * setDetection(boolean), it changes no field itself and resets no switch when onComplete or
     * onProgress is called instead of onResult.
     */
    private void setDetection(Camera cam) {
        if (cam == null || cam.getDetectConfig() == null|| cam.getDetectConfig().getAudioDetectConfig() == null) {
            return;
        }
        showProgress();
        new EllaRaMethodImpl().setAudioDetectConfig(cam, new CommandCallback() {
            @Override
            public void onResult(Object result) {
                setUIByDetectionConfig(cam.getDetectConfig().getAudioDetectConfig());
                scheduleUnavailable(CommonUtils.getDurationDescription(SoundDetectionActivity.this, cam.getDetectConfig().getAudioDetectConfig().schedule));
                hideProgress();
            }
            @Override
            public void onComplete() {
                hideProgress();
            }
            @Override
            public void onProgress(Object result, int progress) {
                hideProgress();
            }
        });
    }


}
