/*
 * Shows and edits the motion detection settings of the current camera, which is read from the
 * application's global data store. On resume it reads the detection config from the camera through
 * CameraSettingService, using MotionDetectConfig1 on the Amba platform and MotionDetectConfig on
 * Hisi, and renders the toggle, sensitivity, trigger interval, schedule and area. Tapping the
 * toggle writes the enable flags back and inverts the toggle again if the write fails. When a
 * device qualifies through isSpecialDevice, the Hisi path chains a pedestrian config read and a
 * server status request, then shows a radio group for choosing motion or human detection. Enabling
 * human detection on an Mstar device can start a further chain: a camera alarm query, an alarm
 * JSON fetch, a server submit, a push back to the camera and a status report.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.request.AlarmSubmitRequest;
import com.zendevo.zendevo.request.DetectReportRequest;
import com.zendevo.zendevo.request.HumanDetectRequest;
import api.Request;
import api.RequestManager;
import api.ResponseCallback;
import app.log.AppLog;
import com.zendevo.zendevo.common.service.CameraSettingService;
import com.zendevo.zendevo.common.service.DefaultCameraSettingService;
import com.zendevo.zendevo.common.service.ResultCallback;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.util.ActivityNavigator;
import com.zendevo.zendevo.util.AppUtils;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.ChipVendor;
import com.zendevo.zendevo.entity.CloudService;
import com.zendevo.zendevo.entity.ServerType;
import com.zendevo.zendevo.module.setting.AlarmAreaSettingActivity;
import com.ellara.sdk.ipc.MotionDetectConfig;
import com.ellara.sdk.ipc.MotionDetectConfig1;
import com.ellara.sdk.ipc.PedestrianDetectConfig;
import com.ellara.sdk.ipc.ProductAllInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/*********************
 * 移动侦测
 ********************/
public class MotionDetectionActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Tag used for AppLog messages from this screen.
     */
    private final String logTag = "MotionDetectionActivity";

    @BindView(R.id.tb_detection)
    ToggleButton tb_detection;// 打开关闭报警开关
    @BindView(R.id.ll_alert_setting)
    View ll_alert_setting;

    @BindView(R.id.tv_sensitivity)
    TextView tv_sensitivity;// 灵敏度
    @BindView(R.id.tv_triggered_interval)
    TextView tv_triggered_interval;// 触发间隔
    @BindView(R.id.tv_schedule_time)
    TextView tv_schedule_time;// 时间段
    @BindView(R.id.ly_motion_alarm_warning)
    View ly_motion_alarm_warning;// 计划关闭时的提醒
    @BindView(R.id.tv_detect_area)
    TextView tv_detect_area;// 指定检测区域

    // 选择方案的 Radio Button
    @BindView(R.id.rg_motion_detection)
    RadioGroup rg_motion_detection;
    @BindView(R.id.rb_motion_detection_option)
    RadioButton rb_motion_detection_option;
    @BindView(R.id.rb_human_detection_option)
    RadioButton rb_human_detection_option;

    @BindView(R.id.ly_specify_detect_area)
    View ly_specify_detect_area;// 指定检测区域

    private Camera camera;

    private PedestrianDetectConfig pedestrianConfig;

    private ServerType serverType;
    private CloudService cloudService;

    /**
     * Human-detection status from the server request; it stays -1 until loadHumanDetectOption
     * succeeds, and only the value 3 lets the human radio write the config directly instead of
     * opening the intro screen.
     */
    private int humanStatus = -1;

    /**
     * Values passed as the "direct_event" extra to the intro screen; cloudOption also decides
     * whether the cloud-service extra is added.
     */
    private int motionOption = 1;
    private int humanOption = 2;
    private int cloudOption = 3;

    /**
     * True only when the chip vendor is Mstar or Jzheng and the camera supports pedestrian
     * detection; on Hisi it sends rendering through the pedestrian chain.
     */
    private boolean isSpecialDevice = false;

    /**
     * Chooses the activeType sent with the alarm config submit: "1" when true and "2" otherwise.
     */
    private boolean isSensorDevice = false;

    /**
     * Created in initDetectionTitle, so every call through it depends on create having run first.
     */
    CameraSettingService service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void create() {
        // Setup is done here rather than in onCreate: the camera comes from the global store under
        // the same key that subscreens read, then the layout is inflated and views are bound
        // before the titles are set.
        camera = (Camera) ZendevoApplication.getInstance().getData(
                "global_current_camera", false);
        setContentView(R.layout.motiondetection);
        ButterKnife.bind(this);

        initDetectionTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // loadDetectConfig is started before isSpecialDevice is assigned, and its Hisi success
        // callback reads that flag, so the value it sees depends on when the callback runs.
        loadDetectConfig();
        isSpecialDevice = (ChipVendor.Mstar == AppUtils.getChipVendor(camera.getProductAllInfo(), true) || ChipVendor.Jzheng == AppUtils.getChipVendor(camera
                .getProductAllInfo(), true)) && AppUtils.supportsPedestrianDetect(camera);
    }

    /**
     * The PIR flag picks both the navigation title and the toggle label; if the camera or its
     * product info is null, the titles keep the enable_motion_detection text and isSensorDevice
     * stays false.
     */
    private void initDetectionTitle() {
        service = new DefaultCameraSettingService();
        ((TextView) findViewById(R.id.navigate_title)).setText(getResources().getString(R.string.enable_motion_detection));
        if (camera != null && camera.getProductAllInfo() != null) {
            ProductAllInfo info = camera.getProductAllInfo();
            // 判断是否是pir设备
            if (info != null && info.isEnablePIRDetect == 1) {
                ((TextView) findViewById(R.id.navigate_title)).setText(R.string.live_video_detect_activity);
                ((TextView) findViewById(R.id.tv_detection)).setText(R.string.live_video_detect_activity);
            } else {
                ((TextView) findViewById(R.id.navigate_title)).setText(R.string.live_video_detect_motion);
                ((TextView) findViewById(R.id.tv_detection)).setText(R.string.enable_motion_detection);
            }
            isSensorDevice = (camera.getProductAllInfo().sensorType == 21 ? true : false);
        }
    }

    /**
     * Called only after the radio has been set to the current state, so this initial setChecked
     * does not trigger a config write; restoreHumanOption calls it again after detaching the
     * listeners.
     */
    private void bindOptionListeners() {
        if (rb_motion_detection_option == null || rb_human_detection_option == null) {
            return;
        }


        rb_motion_detection_option.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Only the button that becomes checked acts, so one tap yields one write even
                // though the other button is unchecked at the same moment.
                if (isChecked) {
                    setHumanDetectEnabled(false);
                }
            }
        });


        rb_human_detection_option.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    // Without status 3 the human option is not written; the intro screen opens
                    // instead, and the radio stays on human until the config is applied again.
                    if (3 == humanStatus) {
                        setHumanDetectEnabled(true);
                    } else {
                        openHumanDetectIntro(humanOption);
                    }
                }
            }
        });

    }

    /**
     * The camera is put back into the global store because the intro screen reads it from there;
     * the chosen option travels as the "direct_event" extra.
     */
    private void openHumanDetectIntro(int option) {

        ZendevoApplication.getInstance().putData("global_current_camera", camera);
        Map<String, Serializable> map = new HashMap<>();
        map.put("direct_event", option);
        // The cloud-service extra is added only when a cloud service is present and the option
        // equals cloudOption (3).
        if (null != cloudService && cloudOption == option) {
            map.put("active_cloud_service", "active_cloud_service");
        }
        ActivityNavigator.openWithExtras(this, HumanDetectIntroduceActivity.class, false, map);
    }

    @OnClick({R.id.tb_detection, R.id.ly_specify_detect_area, R.id.btn_navigate_left,
            R.id.item_sensitivity, R.id.item_triggered_interval, R.id.rl_schedule})
    @Override
    public void onClick(View v) {
        // Subscreens for sensitivity, interval and schedule receive the camera through the global
        // store and the alert type as an intent extra; each opens with a right-to-left transition,
        // and the back button reverses it.
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.tb_detection:
                // The toggle has already flipped when this runs, so its new state is the requested
                // value; the failure callbacks in setMotionEnabled invert it back.
                setMotionEnabled(tb_detection.isChecked());
                break;
            case R.id.ly_specify_detect_area:
                if (camera == null) {
                    AppLog.print(logTag, "camera is null");
                    return;
                }

                ActivityNavigator.open(this,
                        AlarmAreaSettingActivity.class, false);
                break;
            case R.id.item_sensitivity:
                ZendevoApplication.getInstance().putData("global_current_camera", camera);
                Intent sensitivityIntent = new Intent(this, AlertSensitivityActivity.class);
                sensitivityIntent.putExtra("alertType", AlertCodes.alertCode0);
                startActivity(sensitivityIntent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.item_triggered_interval:
                ZendevoApplication.getInstance().putData("global_current_camera", camera);
                Intent triggerIntervalIntent = new Intent(this, TriggerIntervalActivity.class);
                triggerIntervalIntent.putExtra("alertType", AlertCodes.alertCode0);
                startActivity(triggerIntervalIntent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.rl_schedule:
                ZendevoApplication.getInstance().putData("global_current_camera", camera);
                Intent scheduleIntent = new Intent(this, AlertCycleActivity2.class);
                scheduleIntent.putExtra("alertType", AlertCodes.alertCode0);
                startActivity(scheduleIntent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            default:
                break;
        }
    }

    /**
     * 按芯片平台设置移动侦测开关
     */
    private void setMotionEnabled(boolean enable) {
        // Precondition: the camera and its product info must be present. After showProgress every
        // branch below must reach dismissProgress, including the early returns and the default
        // case.
        if (camera == null || camera.getProductAllInfo() == null) {
            return;
        }
        showProgress();
        switch (AppUtils.getPlatform(camera.getProductAllInfo())) {
            case Amba:
                if (camera.getDetectConfig() == null || camera.getDetectConfig().getMotionDetectConfig1() == null) {
                    dismissProgress();
                    return;
                }
                // All three flags are set to the same value, so the PIR test in applyMotionConfig1
                // (enable and move|pir) agrees with the toggle after a successful write.
                camera.getDetectConfig().getMotionDetectConfig1().enable = enable ? 1 : 0;
                camera.getDetectConfig().getMotionDetectConfig1().moveAlarmEnable = enable ? 1
                        : 0;
                camera.getDetectConfig().getMotionDetectConfig1().pirAlarmEnable = enable ? 1
                        : 0;
                // The linkage is normalized before every write, so the camera never receives the
                // raw value read back from it.
                camera.getDetectConfig().getMotionDetectConfig1().linkage = AppUtils.normalizeLinkage(camera.getDetectConfig()
                        .getMotionDetectConfig1().linkage);

                service.setMotionDetectConfig1(camera,
                        new ResultCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                // On success the screen is re-rendered from the config object that
                                // was just written, not from the tap, and the schedule warning is
                                // recomputed.
                                applyMotionConfig1(camera.getDetectConfig().getMotionDetectConfig1());
                                String scheduleStr = AppUtils.getScheduleText(
                                        MotionDetectionActivity.this,
                                        camera.getDetectConfig().getMotionDetectConfig1().schedule);
                                updateScheduleStatus(scheduleStr);
                                dismissProgress();
                            }
                            @Override
                            public void onFailed() {
                                // Failure inverts whatever the toggle shows now, which restores
                                // the pre-tap state for a user tap; the flags already written into
                                // the camera's config object stay as set.
                                tb_detection
                                        .setChecked(!tb_detection.isChecked());
                                dismissProgress();
                            }

                            @Override
                            public void onError(Object result, int arg0) {
                                tb_detection
                                        .setChecked(!tb_detection.isChecked());
                                dismissProgress();
                            }
                        });


                break;
            case Hisi:
                if (camera.getDetectConfig() == null || camera.getDetectConfig().getMotionDetectConfig() == null) {
                    dismissProgress();
                    return;
                }
                camera.getDetectConfig().getMotionDetectConfig().enable = enable ? 1 : 0;
                camera.getDetectConfig().getMotionDetectConfig().moveAlarmEnable = enable ? 1
                        : 0;
                camera.getDetectConfig().getMotionDetectConfig().pirAlarmEnable = enable ? 1
                        : 0;
                camera.getDetectConfig().getMotionDetectConfig().linkage = AppUtils.normalizeLinkage(camera.getDetectConfig()
                        .getMotionDetectConfig().linkage);
                service.setMotionDetectConfig(camera,
                        new ResultCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                // No separate schedule update is needed here: applyMotionConfig
                                // updates the schedule status itself when no pedestrian config is
                                // present.
                                applyMotionConfig(camera.getDetectConfig().getMotionDetectConfig());

                                dismissProgress();
                            }
                            @Override
                            public void onFailed() {
                                tb_detection
                                        .setChecked(!tb_detection.isChecked());
                                dismissProgress();
                            }

                            @Override
                            public void onError(Object result, int arg0) {
                                tb_detection
                                        .setChecked(!tb_detection.isChecked());
                                dismissProgress();
                            }
                        });


                break;
            default:
                dismissProgress();
                break;
        }
    }

    /**
     * 按芯片平台读取移动侦测配置
     */
    private void loadDetectConfig() {
        // Does nothing for a missing camera or product info and for platforms other than Amba and
        // Hisi, so in those cases the screen keeps its layout defaults.
        if (camera == null || camera.getProductAllInfo() == null) {
            return;
        }
        switch (AppUtils.getPlatform(camera.getProductAllInfo())) {
            case Amba:
                showProgress();
                service.getMotionDetectConfig1(camera,
                        new ResultCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                applyMotionConfig1(camera.getDetectConfig().getMotionDetectConfig1());
                                String scheduleStr = AppUtils.getScheduleText(
                                        MotionDetectionActivity.this,
                                        camera.getDetectConfig().getMotionDetectConfig1().schedule);
                                updateScheduleStatus(scheduleStr);
                                // A schedule that renders as the "schedule closed" text turns
                                // detection off on the camera; setMotionEnabled shows its own
                                // progress, so the dismiss that follows can close that one too.
                                if (scheduleStr
                                        .equals(getResources()
                                                .getString(
                                                        R.string.schedule_close))) {
                                    setMotionEnabled(false);
                                }
                                dismissProgress();
                            }
                            @Override
                            public void onFailed() {
                                dismissProgress();
                                // popwindow may not exist yet, so the failure message is shown
                                // only when it is non-null.
                                if (popwindow != null)
                                    popwindow
                                            .show(
                                                    ly_include,
                                                    R.string.failed_get_device_info);
                            }

                            @Override
                            public void onError(Object arg0, int arg1) {
                                dismissProgress();
                                if (popwindow != null)
                                    popwindow
                                            .show(
                                                    ly_include,
                                                    R.string.failed_get_device_info);
                            }
                        });
                break;
            case Hisi:
                showProgress();
                service.getMotionDetectConfig(camera,
                        new ResultCallback() {
                            @Override
                            public void onSuccess(Object result) {
                                // Progress is dismissed before branching; on special devices
                                // rendering waits for fetchPedestrianConfig and the server status
                                // request, so the motion config is first shown only in
                                // loadHumanDetectOption.
                                dismissProgress();
                                if (isSpecialDevice) {
                                    fetchPedestrianConfig();
                                } else {
                                    applyMotionConfig(camera.getDetectConfig().getMotionDetectConfig());
                                    String scheduleStr = AppUtils.getScheduleText(
                                            MotionDetectionActivity.this,
                                            camera.getDetectConfig().getMotionDetectConfig().schedule);
                                    if (scheduleStr.equals(getResources()
                                            .getString(R.string.schedule_close))) {
                                        setMotionEnabled(false);
                                    }
                                }
                            }

                            @Override
                            public void onFailed() {
                                dismissProgress();
                                if (popwindow != null)
                                    popwindow
                                            .show(
                                                    ly_include,
                                                    R.string.failed_get_device_info);
                            }

                            @Override
                            public void onError(Object result, int code) {
                                dismissProgress();
                                if (popwindow != null)
                                    popwindow
                                            .show(
                                                    ly_include,
                                                    R.string.failed_get_device_info);
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * 设置界面
     */
    @SuppressWarnings("deprecation")
    private void applyMotionConfig(MotionDetectConfig motionDetectConfig) {
        // Requires the camera's product info to be non-null, because it is read without a check; a
        // null config leaves every view unchanged.
        if (motionDetectConfig == null) {
            return;
        }
        if (camera.getProductAllInfo().isEnablePIRDetect == 1) {
            // With flags of 0 or 1, (move | pir) == 1 means at least one alarm is on: move=1,
            // pir=0 gives 1, so the toggle shows on and forceEnableMotion then aligns both flags.
            if (motionDetectConfig.enable == 1 && (motionDetectConfig.moveAlarmEnable | motionDetectConfig.pirAlarmEnable) == 1) {
                tb_detection.setChecked(true);
                ll_alert_setting.setVisibility(View.VISIBLE);
                forceEnableMotion(motionDetectConfig);
                updateSensitivity(motionDetectConfig);
                int triggerInterval = motionDetectConfig.triggerInterval;
                // Negative intervals count as 0, and any value outside {0, 5, 10, 25, 55} becomes
                // 10; the label adds 5 seconds, so 25 shows 30 and 7 shows 15.
                triggerInterval = triggerInterval < 0 ? 0 : triggerInterval;
                if (triggerInterval != 0 && triggerInterval != 5 && triggerInterval != 10 && triggerInterval != 25 && triggerInterval != 55) {
                    triggerInterval = 10;
                }
                tv_triggered_interval.setText((triggerInterval + 5) + getResources().getString(R.string.second));
                tv_schedule_time.setText(AppUtils.getScheduleText(this, motionDetectConfig.schedule));
                // The area text is either full screen or partial screen, decided by AppUtils from
                // the area array.
                if (AppUtils.isAreaFullScreen(motionDetectConfig.area)) {
                    tv_detect_area.setText(getResources().getString(R.string.detect_area_fullscreen));
                } else {
                    tv_detect_area.setText(getResources().getString(R.string.detect_area_somescreen));
                }
            } else {
                tb_detection.setChecked(false);
                ll_alert_setting.setVisibility(View.GONE);
            }

        } else {
            // Without PIR only the enable flag decides the toggle; the alarm flags are not read
            // and nothing is forced.
            if (motionDetectConfig.enable == 1) {
                tb_detection.setChecked(true);
                ll_alert_setting.setVisibility(View.VISIBLE);
                updateSensitivity(motionDetectConfig);
                int triggerInterval = motionDetectConfig.triggerInterval;
                triggerInterval = triggerInterval < 0 ? 0 : triggerInterval;
                if (triggerInterval != 0 && triggerInterval != 5 && triggerInterval != 10 && triggerInterval != 25 && triggerInterval != 55) {
                    triggerInterval = 10;
                }
                tv_triggered_interval.setText((triggerInterval + 5) + getResources().getString(R.string.second));
                tv_schedule_time.setText(AppUtils.getScheduleText(this, motionDetectConfig.schedule));
                if (AppUtils.isAreaFullScreen(motionDetectConfig.area)) {
                    tv_detect_area.setText(getResources().getString(R.string.detect_area_fullscreen));
                } else {
                    tv_detect_area.setText(getResources().getString(R.string.detect_area_somescreen));
                }
            } else {
                tb_detection.setChecked(false);
                ll_alert_setting.setVisibility(View.GONE);
            }
        }

        // The motion/human choice appears only once a pedestrian config has been fetched, and only
        // while motion detection is enabled.
        if (null != pedestrianConfig) {
            rg_motion_detection.setVisibility(View.VISIBLE);
            if (1 == motionDetectConfig.enable) {
                // Human is chosen only when pedestrian detection is enabled and serverType differs
                // from NO_SERVER; in that case the schedule warning is hidden without the
                // schedule-closed check that the motion choice runs.
                if (1 == pedestrianConfig.isEnable && ServerType.NO_SERVER != serverType) {
                    rb_human_detection_option.setChecked(true);
                    ly_motion_alarm_warning.setVisibility(View.GONE);
                    tv_schedule_time.setTextColor(getResources().getColor(R.color.detect_setting));
                } else {
                    rb_motion_detection_option.setChecked(true);
                    String scheduleStr = AppUtils.getScheduleText(this, motionDetectConfig.schedule);
                    updateScheduleStatus(scheduleStr);
                }

            } else {
                rg_motion_detection.setVisibility(View.GONE);
            }
        } else {
            // Without a pedestrian config the schedule warning and colour always follow the
            // schedule text.
            String scheduleStr = AppUtils.getScheduleText(this, motionDetectConfig.schedule);
            updateScheduleStatus(scheduleStr);
        }
    }

    @SuppressWarnings("deprecation")
    private void applyMotionConfig1(MotionDetectConfig1 motionDetectConfig1) {
        if (motionDetectConfig1 == null) {
            return;
        }
        if (camera.getProductAllInfo().isEnablePIRDetect == 1) {
            if (motionDetectConfig1.enable == 1 && (motionDetectConfig1.moveAlarmEnable | motionDetectConfig1.pirAlarmEnable) == 1) {
                tb_detection.setChecked(true);
                ll_alert_setting.setVisibility(View.VISIBLE);
                forceEnableMotion1(motionDetectConfig1);
                updateSensitivity1(motionDetectConfig1);
                int triggerInterval = motionDetectConfig1.triggerInterval;
                triggerInterval = triggerInterval < 0 ? 0 : triggerInterval;
                if (triggerInterval != 0 && triggerInterval != 5 && triggerInterval != 10 && triggerInterval != 25 && triggerInterval != 55) {
                    triggerInterval = 10;
                }
                tv_triggered_interval.setText((triggerInterval + 5) + getResources().getString(R.string.second));
                tv_schedule_time.setText(AppUtils.getScheduleText(this, motionDetectConfig1.schedule));
                if (AppUtils.isDetectAreaFullScreen(motionDetectConfig1)) {
                    tv_detect_area.setText(getResources().getString(R.string.detect_area_fullscreen));
                } else {
                    tv_detect_area.setText(getResources().getString(R.string.detect_area_somescreen));
                }
            } else {
                tb_detection.setChecked(false);
                ll_alert_setting.setVisibility(View.GONE);
            }
        } else {
            if (motionDetectConfig1.enable == 1) {
                tb_detection.setChecked(true);
                ll_alert_setting.setVisibility(View.VISIBLE);
                updateSensitivity1(motionDetectConfig1);
                int triggerInterval = motionDetectConfig1.triggerInterval;
                triggerInterval = triggerInterval < 0 ? 0 : triggerInterval;
                if (triggerInterval != 0 && triggerInterval != 5 && triggerInterval != 10 && triggerInterval != 25 && triggerInterval != 55) {
                    triggerInterval = 10;
                }
                tv_triggered_interval.setText((triggerInterval + 5) + getResources().getString(R.string.second));
                tv_schedule_time.setText(AppUtils.getScheduleText(this, motionDetectConfig1.schedule));
                if (AppUtils.isDetectAreaFullScreen(motionDetectConfig1)) {
                    tv_detect_area.setText(getResources().getString(R.string.detect_area_fullscreen));
                } else {
                    tv_detect_area.setText(getResources().getString(R.string.detect_area_somescreen));
                }
            } else {
                tb_detection.setChecked(false);
                ll_alert_setting.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 报警事件和开关状态不匹配时，强制开关打开
     */
    private void forceEnableMotion(MotionDetectConfig motionDetectConfig) {
        if (motionDetectConfig == null) {
            return;
        }
        // For 0/1 flags, XOR == 1 means exactly one alarm is on: move=1, pir=0 gives 1, so both
        // are forced on; 1,1 and 0,0 give 0 and nothing is written.
        if ((motionDetectConfig.moveAlarmEnable ^ motionDetectConfig.pirAlarmEnable) == 1) {
            //报警不统一
            motionDetectConfig.enable = 1;
            motionDetectConfig.moveAlarmEnable = 1;
            motionDetectConfig.pirAlarmEnable = 1;
            motionDetectConfig.linkage = AppUtils.normalizeLinkage(motionDetectConfig.linkage);
            // The area array is replaced with a fixed ten-entry array before the write, so this
            // correction also resets the detection area.
            motionDetectConfig.area = new int[]{1023, 1023, 1023, 1023, 1023, 1023, 1023, 1023, 1023, 1023};
            camera.getDetectConfig().setMotionDetectConfig(motionDetectConfig);

            // The write passes a null callback, so its result is never checked; the screen already
            // shows the enabled state.
            service.setMotionDetectConfig(camera,
                    null);
        }
    }

    /**
     * 报警事件和开关状态不匹配时，强制开关打开
     */
    private void forceEnableMotion1(MotionDetectConfig1 motionDetectConfig1) {
        if (motionDetectConfig1 == null) {
            return;
        }
        // Same exactly-one-alarm test as forceEnableMotion, but this variant leaves the area
        // records unchanged.
        if ((motionDetectConfig1.moveAlarmEnable ^ motionDetectConfig1.pirAlarmEnable) == 1) {
            //报警不统一
            motionDetectConfig1.enable = 1;
            motionDetectConfig1.moveAlarmEnable = 1;
            motionDetectConfig1.pirAlarmEnable = 1;
            motionDetectConfig1.linkage = AppUtils.normalizeLinkage(motionDetectConfig1.linkage);

            camera.getDetectConfig().setMotionDetectConfig1(motionDetectConfig1);

            service.setMotionDetectConfig1(camera,
                    null);
        }
    }

    /**
     * 根据配置更新整体灵敏度
     */
    private void updateSensitivity(MotionDetectConfig motionDetectConfig) {
        if (tv_sensitivity != null) {
            // -1 is rewritten to 0 inside the config object itself, so a later write of this
            // object sends 0 rather than -1.
            if (motionDetectConfig.sensitivity == -1) {
                motionDetectConfig.sensitivity = 0;
            }
            // Codes 0 to 4 map to low, medium, high, lower and lowest; any other value leaves the
            // previous text in place.
            switch (motionDetectConfig.sensitivity) {
                case 0:
                    tv_sensitivity.setText(R.string.low);
                    break;
                case 1:
                    tv_sensitivity.setText(R.string.medium);
                    break;
                case 2:
                    tv_sensitivity.setText(R.string.high);
                    break;
                case 3:
                    tv_sensitivity.setText(R.string.lower);
                    break;
                case 4:
                    tv_sensitivity.setText(R.string.lowest);
                    break;
            }
        }
    }

    /**
     * 根据配置更新整体灵敏度
     */
    private void updateSensitivity1(MotionDetectConfig1 motionDetectConfig1) {
        if (tv_sensitivity != null) {
            MotionDetectConfig1.AreaInfo[] areas = motionDetectConfig1.area;
            if (areas != null) {
                // 取第一个启用的区域，没有则取第一个
                int i = 0;
                // Example: enables [0, 1, 1] stop at i = 1. If no area is enabled the loop ends
                // with i equal to the length, which is reset to 0 below.
                for (; i < areas.length; i++) {
                    if (areas[i].enable == 1) {
                        break;
                    }
                }
                if (i >= areas.length) {
                    i = 0;
                }

                if (areas[i].sensitivity == -1) {
                    areas[i].sensitivity = 0;
                }
                switch (areas[i].sensitivity) {
                    case 0:
                        tv_sensitivity.setText(R.string.low);
                        break;
                    case 1:
                        tv_sensitivity.setText(R.string.medium);
                        break;
                    case 2:
                        tv_sensitivity.setText(R.string.high);
                        break;
                    case 3:
                        tv_sensitivity.setText(R.string.lower);
                        break;
                    case 4:
                        tv_sensitivity.setText(R.string.lowest);
                        break;
                }
            } else {
                // A config without area records shows low.
                tv_sensitivity.setText(R.string.low);
            }
        }
    }

    /**
     * 根据计划时间是否关闭更新提醒
     */
    private void updateScheduleStatus(String scheduleStr) {
        // The check compares rendered text with the "schedule closed" string, so it follows the
        // language of the current resources.
        if (scheduleStr.equals(getResources().getString(R.string.schedule_close))) {
            ly_motion_alarm_warning.setVisibility(View.VISIBLE);
            tv_schedule_time.setTextColor(getResources().getColor(R.color.setting_disturb_status_unselected));
        } else {
            ly_motion_alarm_warning.setVisibility(View.GONE);
            tv_schedule_time.setTextColor(getResources().getColor(R.color.detect_setting));
        }
    }

    @Override
    public void destroy() {

    }

    private void dismissProgress() {
        // The progress indicator is hidden with an empty message; this wrapper is used on every
        // path that ends a request.
        hideProgress("");
    }

    private void fetchPedestrianConfig() {
        if (null == camera) {
            return;
        }

        // On success the config is stored and the server status request follows; a null result, a
        // failure or an error only dismiss progress, so on this path nothing renders the motion
        // config.
        service.getPedestrianDetectConfig(camera.getHandle(), new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                dismissProgress();
                PedestrianDetectConfig config = (PedestrianDetectConfig) result;
                if (config != null) {
                    pedestrianConfig = config;
                    loadHumanDetectOption(camera.getDeviceId());
                }
            }

            @Override
            public void onFailed() {
                dismissProgress();
            }

            @Override
            public void onError(Object result, int code) {
                dismissProgress();
            }
        });
    }

    private void setHumanDetectEnabled(final boolean enable) {
        if (null == pedestrianConfig) return;

        showProgress();
        // The previous pedestrian enable and tracking values are kept so that both failure
        // callbacks can roll the shared config back.
        final int prevEnable = pedestrianConfig.isEnable;
        final int prevTrack = pedestrianConfig.isTrackEnable;
        pedestrianConfig.isEnable = enable ? 1 : 0;
        if (!enable) {
            // Disabling human detection also turns tracking off; enabling leaves the tracking flag
            // as it was.
            pedestrianConfig.isTrackEnable = 0;
        }

        // On Mstar the alarm status query runs alongside the pedestrian write and does not wait
        // for its result; any non-zero status starts the alarm config chain.
        if (AppUtils.getChipVendor(camera.getProductAllInfo(), true) == ChipVendor.Mstar) {
            service.queryAlarmStatus(camera, new ResultCallback() {

                @Override
                public void onSuccess(Object result) {
                    int status = ((Integer) result).intValue();

                    if (0 != status) {
                        requestCheckAlert();
                    }
                }

                @Override
                public void onError(Object result, int errorCode) {
                }

                @Override
                public void onFailed() {
                }
            });
        }

        service.setPedestrianDetectConfig(camera.getHandle(), pedestrianConfig, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // After disabling, the motion config is re-rendered so the schedule warning and
                // colour that the human option hid are restored.
                if (!enable) {
                    rg_motion_detection.check(R.id.rb_motion_detection_option);

                    applyMotionConfig(camera.getDetectConfig().getMotionDetectConfig());
                } else {
                    rg_motion_detection.check(R.id.rb_human_detection_option);
                }

                dismissProgress();
            }

            @Override
            public void onFailed() {
                dismissProgress();

                // On failure or error the config and the radio go back to the option in effect
                // before the change.
                pedestrianConfig.isEnable = prevEnable;
                pedestrianConfig.isTrackEnable = prevTrack;
                restoreHumanOption(enable);
            }

            @Override
            public void onError(Object result, int code) {
                dismissProgress();
                pedestrianConfig.isEnable = prevEnable;
                pedestrianConfig.isTrackEnable = prevTrack;
                restoreHumanOption(enable);
            }
        });
    }

    /**
     * enable is the value that failed: a failed enable goes back to the motion radio and
     * re-renders, and a failed disable goes back to the human radio.
     */
    private void restoreHumanOption(boolean enable) {
        // The listeners are detached while the radio is reset, so the reset issues no write.
        rb_motion_detection_option.setOnCheckedChangeListener(null);
        rb_human_detection_option.setOnCheckedChangeListener(null);
        if (enable) {
            rg_motion_detection.check(R.id.rb_motion_detection_option);
            applyMotionConfig(camera.getDetectConfig().getMotionDetectConfig());
        } else {
            rg_motion_detection.check(R.id.rb_human_detection_option);
        }
        // Re-attaching is required; without it the radio buttons would stop writing any config
        // after a rollback.
        bindOptionListeners();
    }

    private void loadHumanDetectOption(final String deviceId) {
        if (TextUtils.isEmpty(deviceId)) return;

        // The device id is required; an empty id returns before any request is sent.
        HumanDetectRequest request = new HumanDetectRequest(deviceId, "1");
        RequestManager.getInstance().enqueue(RequestManager.createTask(new ResponseCallback() {

            @Override
            public void onResponseSucceed(Request request, Object result) {
                // The result is cast to Integer and unboxed, so a null or non-Integer result would
                // throw here.
                humanStatus = (int) result;

                if (null != rb_human_detection_option) {
                    String originString = getString(R.string.setting_human_detection_option_des);

                    // For any status other than 3, the not-active suffix is appended and coloured
                    // red; for example, with a 10-character description and a 4-character suffix
                    // the span covers characters 10 to 14.
                    if (3 != humanStatus) {
                        String inactiveString = getString(R.string.setting_human_detection_not_active);
                        String des = originString + inactiveString;
                        SpannableString span = new SpannableString(des);
                        span.setSpan(new ForegroundColorSpan(Color.parseColor("#ff3732")), des.length() - inactiveString.length(), span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        rb_human_detection_option.setText(span);

                    } else {
                        rb_human_detection_option.setText(originString);
                    }
                }

                // Rendering comes before bindOptionListeners so that the radio's initial state
                // does not trigger setHumanDetectEnabled.
                applyMotionConfig(camera.getDetectConfig().getMotionDetectConfig());
                bindOptionListeners();

                // This applies the same schedule-closed rule as the non-special Hisi path, but
                // only while pedestrian detection is off.
                if (null != pedestrianConfig && 1 != pedestrianConfig.isEnable) {
                    String scheduleStr = AppUtils.getScheduleText(MotionDetectionActivity.this, camera.getDetectConfig().getMotionDetectConfig().schedule);
                    if (scheduleStr.equals(getResources().getString(R.string.schedule_close))) {
                        setMotionEnabled(false);
                    }
                }

            }

            @Override
            public void onResponseFailed(Request request, int responseCode, String msg) {
                dismissProgress();
                // A toast shows the server message for every failure code except -1.
                if (-1 != responseCode) ToastUtil.show(msg);
            }
        }, request).build());
    }

    private void requestCheckAlert() {
        if (null == camera) {
            AppLog.print(logTag, "camera is null");
            return;
        }

        // Starts the alarm config chain: fetch the alarm JSON from the camera, submit it to the
        // server, push the reply to the camera, then report the outcome. An empty JSON, a failure
        // or an error all end the chain silently.
        service.getAlarmConfigJson(camera.getHandle(), new ResultCallback() {

            @Override
            public void onSuccess(Object result) {

                String jsonConfig = (String) result;
                if (!TextUtils.isEmpty(jsonConfig)) {
                    submitAlarmConfig(jsonConfig, camera.getDeviceId(), isSensorDevice ? "1" : "2");
                }
            }

            @Override
            public void onError(Object result, int errorCode) {
            }

            @Override
            public void onFailed() {
            }
        });
    }

    private void submitAlarmConfig(final String config, String deviceId, String activeType) {
        // Any empty argument stops the chain before a request is built.
        if (TextUtils.isEmpty(config) || TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(activeType)) {
            return;
        }

        AlarmSubmitRequest request = new AlarmSubmitRequest(config, deviceId, activeType);
        RequestManager.getInstance().enqueue(RequestManager.createTask(new ResponseCallback() {

            @Override
            public void onResponseSucceed(Request request, Object result) {
                String jsonConfig = (String) result;

                // The server's reply is forwarded to the camera only when it is non-empty.
                if (!TextUtils.isEmpty(jsonConfig)) {
                    pushCloudConfig(jsonConfig);
                }
            }

            @Override
            public void onResponseFailed(Request request, int responseCode, String msg) {
                dismissProgress();
            }
        }, request).build());
    }


    private void pushCloudConfig(String config) {
        if (TextUtils.isEmpty(config)) return;

        // The push reports status "3" on success and "4" on onFailed; onError sends no report.
        service.setCloudAlarmConfig(camera.getHandle(), config, new ResultCallback() {

            @Override
            public void onSuccess(Object result) {
                reportDetectResult(camera.getDeviceId(), "3");

            }

            @Override
            public void onError(Object result, int errorCode) {

            }

            @Override
            public void onFailed() {
                reportDetectResult(camera.getDeviceId(), "4");
            }
        });
    }

    /**
     * The report is fire-and-forget: both callbacks are empty, so its outcome never reaches the
     * screen.
     */
    private void reportDetectResult(String deviceId, String status) {
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(status)) return;

        DetectReportRequest request = new DetectReportRequest(deviceId, status);

        RequestManager.getInstance().enqueue(RequestManager.createTask(new ResponseCallback() {
            @Override
            public void onResponseFailed(Request request, int responseCode, String msg) {
            }

            @Override
            public void onResponseSucceed(Request request, Object result) {
            }
        }, request).build());
    }

}
