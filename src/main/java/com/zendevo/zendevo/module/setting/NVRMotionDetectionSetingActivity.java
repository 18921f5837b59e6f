/*
 * Shows and edits the motion-detection settings of one channel of the NVR kept in the app-wide
 * "global_current_nvr" slot. Nothing is loaded in onCreate. Each onResume runs
 * refreshDetectionState, which for LT/HH recorders checks the channel's device and then queries
 * abilities (fetchAbility, then fetchAbilityDetail) to set the support flags and config model.
 * loadMotionConfig then reads the config and refreshUi draws it. Toggle clicks and radio choices
 * change nvr's MotionDetectConfig or pedestrianConfig in place and send it with saveMotionConfig
 * or setPedestrianEnable; a failed send reloads from the device.
 */
package com.zendevo.zendevo.module.setting;

import com.zendevo.zendevo.AppGlobals;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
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
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.f.k.AbilityCallback;
import com.zendevo.zendevo.f.k.AbilityRequest;
import com.zendevo.zendevo.f.k.NVRDiscoverApi;
import com.zendevo.zendevo.f.k.OperationCallback;
import com.zendevo.zendevo.util.ActivityNavigator;
import com.zendevo.zendevo.util.AppUtils;
import com.zendevo.zendevo.util.DisplayUtils;
import com.ellara.sdk.nvr.MotionDetectConfig;
import com.ellara.sdk.nvr.NVRPedestrianDetectConfig;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import l.c.a;

/**
 * Feedback goes through the inherited tipDialog, tipContext, showProgress and dismissProgress. The
 * view fields are filled by NVRMotionDetectionSetingActivity$$ViewBinder and nulled again on
 * unbind, which is why several methods test a view for null.
 */
public class NVRMotionDetectionSetingActivity extends BaseActivity {

    /**
     * Used as the request code for the channel picker, and also as the value onActivityResult
     * compares resultCode against; it is static but not final.
     */
    public static int REQUEST_CHANNEL = 1;

    @BindView(R.id.tb_detection)
    ToggleButton tb_detection;
    @BindView(R.id.ll_alert_setting)
    View ll_alert_setting;
    @BindView(R.id.tv_sensitivity)
    TextView tv_sensitivity;
    @BindView(R.id.tv_schedule_time)
    TextView tv_schedule_time;
    @BindView(R.id.tv_detect_area)
    TextView tv_detect_area;

    @BindView(R.id.rg_motion_detection)
    RadioGroup rg_motion_detection;
    @BindView(R.id.rb_intelligent_human_detect)
    RadioButton rb_intelligent_human_detect;
    @BindView(R.id.rb_device_end_object_detection)
    RadioButton rb_device_end_object_detection;
    @BindView(R.id.rb_intelligent_motion_detect)
    RadioButton rb_intelligent_motion_detect;
    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    /**
     * Raw ability words from requestAbility, cached for the life of the activity so later resumes
     * skip that request. It is null until the first successful reply.
     */
    long[] abilityArray;
    @BindView(R.id.tv_channel)
    TextView tv_channel;
    @BindView(R.id.ly_human_recognition)
    View ly_human_recognition;
    @BindView(R.id.tb_human_recognition)
    ToggleButton tb_human_recognition;
    @BindView(R.id.ly_vehicle_recognition)
    View ly_vehicle_recognition;
    @BindView(R.id.tb_vehicle_recognition)
    ToggleButton tb_vehicle_recognition;
    @BindView(R.id.ly_alarm_linkage)
    View ly_alarm_linkage;
    // 告警联动
    @BindView(R.id.tb_alarm_linkage)
    ToggleButton tb_alarm_linkage;
    @BindView(R.id.ly_white_light_linkage)
    View ly_white_light_linkage; // 告警联动-->切换灯光联动 所在布局
    @BindView(R.id.tv_white_light_linkage)
    TextView tv_white_light_linkage; // 第三个联动选项 需要区分灯光类型
    @BindView(R.id.tb_white_light_linkage)
    ToggleButton tb_white_light_linkage;
    @BindView(R.id.ly_channel)
    View ly_channel;
    /**
     * Sends the get and set requests for the motion and pedestrian configs; created in onCreate.
     */
    private NVRDiscoverApi nvrConfigManager;
    private NVR nvr;
    /**
     * The 1-based channel shown to the user. Every device call that takes a channel is passed
     * channelIndex - 1, and updateChannelText matches it against info.channel + 1. It is replaced
     * by the channel picker's result.
     */
    private int channelIndex = 1;

    /**
     * Capability flags that refreshUi reads to show or hide rows. fetchAbilityDetail sets the
     * human, vehicle, white-light and alarm-linkage ones; on other recorders they keep their
     * defaults.
     */
    private boolean supportWhiteLight;
    private boolean supportAlarmLinkage;
    private boolean supportHumanDetect;
    private boolean supportVehicleDetect;
    private boolean supportPedestrianDetect;
    /**
     * The last pedestrian config fetched for this channel. It is null until fetchPedestrianConfig
     * succeeds, and setPedestrianEnable refuses to send while it is null.
     */
    private NVRPedestrianDetectConfig pedestrianConfig;
    /**
     * The radio id chosen last, by refreshUi or by the user; 0 means none yet.
     * onMotionOptionSelected reads it before onRadioChecked overwrites it, to know which mode to
     * switch off.
     */
    private int selectedRadioId = 0;

    /**
     * Every check change goes to onRadioChecked, including changes made by
     * rg_motion_detection.check in refreshUi; onRadioChecked filters out the ones not caused by a
     * press.
     */
    private void bindRadioGroupListener() {
        rg_motion_detection.setOnCheckedChangeListener((group, checkedId) -> onRadioChecked(group, checkedId));
    }

    /**
     * setContentView and ButterKnife.bind must run before initViews, which writes to bound views.
     * The config itself is loaded later, from onResume.
     */
    @Override
    public void onCreate() {
        // Reads the same NVR instance that the other settings screens put into the global slot; it
        // may be null, and most methods check for that.
        nvr = (NVR) ZendevoApplication.getInstance().getGlobal("global_current_nvr", false);
        setContentView(R.layout.activity_nvrmotion_detection_seting);
        ButterKnife.bind(this);
        // Registered here and removed in onActivityDestroy, so the two calls pair up over the
        // activity's lifetime.
        AppGlobals.messageItems.add(this);

        nvrConfigManager = new NVRDiscoverApi();

        initViews();

    }

    @Override
    protected void onActivityDestroy() {
        AppGlobals.messageItems.remove(this);
    }

    /**
     * Sends nvr's current MotionDetectConfig, which the caller has already changed in place, and
     * redraws on success. model > 0 selects setMotionConfigV2, otherwise setMotionConfig;
     * loadMotionConfig uses the same split for reading. With no nvr or no config it only shows the
     * set_fail tip.
     */
    private void saveMotionConfig() {
        if (nvr == null || nvr.getMotionDetectConfig() == null) {
            if (tipDialog != null) {
                tipDialog.showTip(tipContext, R.string.set_fail);
            }
            return;
        }
        showProgress();
        if (nvr.getMotionDetectConfig().model > 0) {
            nvrConfigManager.setMotionConfigV2(nvr, new OperationCallback() {
                @Override
                public void onSuccess(Object result) {
                    if (nvr == null || nvr.getMotionDetectConfig() == null) {
                        return;
                    }
                    nvr.getMotionDetectConfig();
                    // refreshUi also dismisses the progress shown before the request.
                    refreshUi();
                }

                @Override
                public void onError(Object result, int errorCode) {
                    dismissProgress("");
                    if (tipDialog != null) {
                        tipDialog.showTip(tipContext, R.string.set_fail);
                    }
                    // After a failed send the config is read back from the device, so the screen
                    // can be redrawn from the device's state rather than the unsent change.
                    loadMotionConfig();
                }

                @Override
                public void onFailure(Object result, int errorCode) {
                    dismissProgress("");
                    if (tipDialog != null) {
                        tipDialog.showTip(tipContext, R.string.set_fail);
                    }
                    loadMotionConfig();
                }
            });
        } else {
            nvrConfigManager.setMotionConfig(nvr, new OperationCallback() {
                @Override
                public void onSuccess(Object result) {
                    if (nvr == null || nvr.getMotionDetectConfig() == null) {
                        return;
                    }
                    nvr.getMotionDetectConfig();
                    refreshUi();
                }

                @Override
                public void onError(Object result, int errorCode) {
                    dismissProgress("");
                    if (tipDialog != null) {
                        tipDialog.showTip(tipContext, R.string.set_fail);
                    }
                    loadMotionConfig();
                }

                @Override
                public void onFailure(Object result, int errorCode) {
                    dismissProgress("");
                    if (tipDialog != null) {
                        tipDialog.showTip(tipContext, R.string.set_fail);
                    }
                    loadMotionConfig();
                }

            });
        }

    }

    /**
     * Writes isEnable as 1 or 0 into pedestrianConfig and sends it for the 0-based channel.
     * Success only hides the progress, because the radio already shows the user's choice; failure
     * shows set_fail and reloads.
     */
    private void setPedestrianEnable(boolean isEnable) {
        if (nvr == null || pedestrianConfig == null) {
            if (tipDialog != null) {
                tipDialog.showTip(tipContext, R.string.set_fail);
            }
            return;
        }
        showProgress();

        pedestrianConfig.isEnable = isEnable ? 1 : 0;
        nvrConfigManager.setPedestrianConfig(nvr, pedestrianConfig, channelIndex - 1, new OperationCallback() {
            @Override
            public void onSuccess(Object result) {
                dismissProgress("");
            }

            @Override
            public void onError(Object result, int errorCode) {
                dismissProgress("");
                if (tipDialog != null) {
                    tipDialog.showTip(tipContext, R.string.set_fail);
                }
                loadMotionConfig();
            }

            @Override
            public void onFailure(Object result, int errorCode) {
                dismissProgress("");
                if (tipDialog != null) {
                    tipDialog.showTip(tipContext, R.string.set_fail);
                }
                loadMotionConfig();
            }

        });

    }

    /**
     * Redraws every control from nvr's MotionDetectConfig and the support flags. Progress is
     * dismissed first, even when the method then returns early. The ly_channel null check skips
     * drawing once unbind has cleared the views.
     */
    private void refreshUi() {
        dismissProgress("");
        if (nvr == null || nvr.getMotionDetectConfig() == null || ly_channel == null) {
            return;
        }
        updateChannelText();
        MotionDetectConfig motionDetectConfig = nvr.getMotionDetectConfig();
        ly_alarm_linkage.setVisibility(supportAlarmLinkage ? View.VISIBLE : View.GONE);
        ly_white_light_linkage.setVisibility(supportWhiteLight ? View.VISIBLE : View.GONE);
        rb_intelligent_human_detect.setVisibility(supportPedestrianDetect ? View.VISIBLE : View.GONE);
        // 只有 支持人形或者支持车形 才显示人/车形识别
        if (supportHumanDetect || supportVehicleDetect) {
            rb_device_end_object_detection.setVisibility(View.VISIBLE);
            ly_human_recognition.setVisibility(supportHumanDetect ? View.VISIBLE : View.GONE);
            tb_human_recognition.setChecked(motionDetectConfig.humanAlarmEnable == 1);
            ly_vehicle_recognition.setVisibility(supportVehicleDetect ? View.VISIBLE : View.GONE);
            tb_vehicle_recognition.setChecked(motionDetectConfig.carAlarmEnable == 1);
            // 车形/人形 开开时 选中 车/人形
            if (motionDetectConfig.carAlarmEnable == 1 || motionDetectConfig.humanAlarmEnable == 1) {
                // Either alarm being on selects the object-detection radio, e.g. humanAlarmEnable
                // 1 with carAlarmEnable 0. With both off, the two sub-rows are hidden and plain
                // motion detection is selected.
                selectedRadioId = R.id.rb_device_end_object_detection;
            } else {// 车形/人形都没开启 看看普通移动侦测 或者是 智能人形
                ly_vehicle_recognition.setVisibility(View.GONE);
                ly_human_recognition.setVisibility(View.GONE);
                selectedRadioId = R.id.rb_intelligent_motion_detect;
            }
        } else {
            ly_vehicle_recognition.setVisibility(View.GONE);
            ly_human_recognition.setVisibility(View.GONE);
            rb_device_end_object_detection.setVisibility(View.GONE);
            selectedRadioId = R.id.rb_intelligent_motion_detect;
        }

        tv_schedule_time.setText(AppUtils.getScheduleText(this, motionDetectConfig.schedule));
        updateSensitivityText(motionDetectConfig);
        tb_detection.setChecked(motionDetectConfig.enable == 1);
        ll_alert_setting.setVisibility(motionDetectConfig.enable == 1 ? View.VISIBLE : View.GONE);

        // Pedestrian support overrides the choice made above. With it, the radio is either human
        // detection (pedestrian isEnable 1) or motion detection, never object detection.
        if (supportPedestrianDetect) {
            if (pedestrianConfig != null && pedestrianConfig.isEnable == 1) {
                selectedRadioId = R.id.rb_intelligent_human_detect;
            } else {
                selectedRadioId = R.id.rb_intelligent_motion_detect;
            }
        }
        // This check fires the group listener; onRadioChecked ignores it because no button is
        // being pressed.
        rg_motion_detection.check(selectedRadioId);

        // The radio group is shown only while detection is on and at least one smart mode is
        // supported.
        if (motionDetectConfig.enable != 0 && (supportPedestrianDetect || supportHumanDetect || supportVehicleDetect)) {
            rg_motion_detection.setVisibility(View.VISIBLE);
        } else {
            rg_motion_detection.setVisibility(View.GONE);
        }
        // Positions 0 and 8 of linkage drive the alarm and light toggles, the same positions
        // onClick adjusts.
        tb_alarm_linkage.setChecked(AppUtils.getBit(motionDetectConfig.linkage, 0) == 1);
        tb_white_light_linkage.setChecked(AppUtils.getBit(motionDetectConfig.linkage, 8) == 1);
        // LT/HH recorders prefer area_object and fall back to area_array read as a fixed 10 by 10
        // grid; if both are null the text is left as it was. Other recorders use the row and
        // column counts stored in the config.
        if (nvr.isLTNVR() || nvr.isHHNVR()) {
            if (null != motionDetectConfig.area_object) {
                tv_detect_area.setText(AppUtils.isFullAreaObject(motionDetectConfig)
                        ? getResources().getString(R.string.detect_area_fullscreen)
                        : getResources().getString(R.string.detect_area_somescreen));
            } else if (null != motionDetectConfig.area_array) {
                tv_detect_area.setText(AppUtils.isFullAreaArray(motionDetectConfig.area_array, 10, 10)
                        ? getResources().getString(R.string.detect_area_fullscreen)
                        : getResources().getString(R.string.detect_area_somescreen));
            }
        } else {
            tv_detect_area.setText(AppUtils.isFullAreaArray(motionDetectConfig.area_array,
                            motionDetectConfig.rowNumber,
                            motionDetectConfig.colNumber)
                    ? getResources().getString(R.string.detect_area_fullscreen)
                    : getResources().getString(R.string.detect_area_somescreen));
        }
    }

    /**
     * Builds the label from the s_channel string and the channel as two digits. When an IPC
     * entry's channel + 1 equals channelIndex, its devName is added in brackets. For example,
     * channelIndex 3 with a match named Porch gives s_channel followed by "03 (Porch)". An empty
     * devName or no match leaves out the brackets.
     */
    private void updateChannelText() {
        // 获取视频通道的标题
        String channelTitle = "";
        if (nvr != null) {
            for (int i = 0; i < nvr.getNvripcInfos().size(); i++) {
                NVRIPCInfo info = nvr.getNvripcInfos().get(i);
                if (info.channel + 1 == channelIndex) {
                    channelTitle = info.devName;
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(channelTitle)) {
            tv_channel.setText(getString(R.string.s_channel) + String.format("%02d", channelIndex));
        } else {
            tv_channel.setText(getString(R.string.s_channel) + String.format("%02d", channelIndex) + " (" + channelTitle + ")");
        }
    }

    /**
     * Maps sensitivity 0 to 4 to the low, medium, high, lower and lowest strings; other values
     * leave the text unchanged. A -1 is rewritten to 0 inside the config itself, so a later save
     * sends 0. Grid configs use the config-wide value; area configs use one area's value.
     */
    private void updateSensitivityText(MotionDetectConfig config) {
        if (null == tv_sensitivity)
            return;
        if (config.area_array != null) {
            if (config.sensitivity == -1) {
                config.sensitivity = 0;
            }
            switch (config.sensitivity) {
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
            if (null == config.area_object) {
                return;
            }
            // 取第一个启用的区域，没有启用的区域时取第一个
            int selectAreaPisition = 0;
            // Takes the first area with enable 1, e.g. enables 0, 1, 1 pick index 1. With none
            // enabled, index 0 is used, so area_object must not be empty.
            for (int i = 0; i < config.area_object.length; i++) {
                if (config.area_object[i].enable == 1) {
                    selectAreaPisition = i;
                    break;
                }
            }

            if (config.area_object[selectAreaPisition].sensitivity == -1) {
                config.area_object[selectAreaPisition].sensitivity = 0;
            }

            switch (config.area_object[selectAreaPisition].sensitivity) {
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
     * Handles failed or unsupported reads by showing the s_dev_info_mac_is_null tip. It then drops
     * the config from nvr, so the onClick branches that need it return early. Finally it turns the
     * main toggle off and hides its dependent sections.
     */
    public void resetMotionConfig() {
        dismissProgress("");
        if (tipDialog != null) {
            tipDialog.showTip(tipContext, R.string.s_dev_info_mac_is_null);
        }
        // Requires nvr to be non-null.
        nvr.setMotionDetectConfig(null);
        if (tb_detection != null) {
            tb_detection.setChecked(false);
            ll_alert_setting.setVisibility(View.GONE);
            rg_motion_detection.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the picked channel when resultCode equals REQUEST_CHANNEL, defaulting to channel 1 if
     * the extra is missing. Only the label changes here; the onResume that follows reloads the
     * config for the new channel.
     */
    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == REQUEST_CHANNEL) {
            channelIndex = data.getIntExtra("channel", 1);
            updateChannelText();
        }

    }

    /**
     * Config branches edit nvr's MotionDetectConfig in place and then call saveMotionConfig.
     * Navigation branches first store nvr in the global slot, so the next screen reads the same
     * instance. For the ToggleButtons, isChecked already reflects the new state when this runs.
     */
    @OnClick({R.id.rl_schedule, R.id.ly_specify_detect_area, R.id.tb_detection, R.id.item_sensitivity,
            R.id.btn_navigate_left, R.id.tb_human_recognition, R.id.tb_vehicle_recognition, R.id.tb_alarm_linkage,
            R.id.ly_channel, R.id.tb_white_light_linkage})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left: {
                finish();
                // Replaces the default close animation with the slide-out pair.
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            }
            case R.id.tb_alarm_linkage:
                if (nvr == null || nvr.getMotionDetectConfig() == null) {
                    return;
                }
                // Subtracts 1 when AppUtils.getBit reports position 0 set and adds 1 otherwise,
                // e.g. 257 becomes 256 and 256 becomes 257.
                if (AppUtils.getBit(nvr.getMotionDetectConfig().linkage, 0) == 1) {
                    nvr.getMotionDetectConfig().linkage = nvr.getMotionDetectConfig().linkage - (1);
                } else {
                    nvr.getMotionDetectConfig().linkage = nvr.getMotionDetectConfig().linkage + (1);
                }
                saveMotionConfig();
                break;
            case R.id.tb_detection: {
                if (nvr == null || nvr.getMotionDetectConfig() == null) {
                    return;
                }
                if (nvr != null) {
                    nvr.getMotionDetectConfig().enable = tb_detection.isChecked() ? 1 : 0;
                }
                saveMotionConfig();
                break;
            }
            case R.id.item_sensitivity:
                if (nvr == null || nvr.getMotionDetectConfig() == null) {
                    return;
                }
                ZendevoApplication.getInstance().putGlobal("global_current_nvr", nvr);
                ActivityNavigator.navigateTo(this, NVRSesitivityActivity.class, false, true);
                break;
            case R.id.rl_schedule:
                if (nvr == null || nvr.getMotionDetectConfig() == null) {
                    return;
                }
                ZendevoApplication.getInstance().putGlobal("global_current_nvr", nvr);
                ActivityNavigator.navigateTo(this, NVRScheduleDetectionActivity.class, false, true);
                break;
            case R.id.ly_specify_detect_area:
                if (nvr == null || nvr.getMotionDetectConfig() == null) {
                    return;
                }
                ZendevoApplication.getInstance().putGlobal("global_current_nvr", nvr);
                Map<String, Serializable> params = new HashMap<>();
                // The next screen receives the 1-based channel under currChannel.
                params.put("currChannel", channelIndex);
                ActivityNavigator.navigateToWithParams(this, NVRAlarmAreaSettingActivity.class, false, params, true);
                break;
            case R.id.tb_human_recognition:
                if (nvr == null || nvr.getMotionDetectConfig() == null) {
                    return;
                }
                nvr.getMotionDetectConfig().humanAlarmEnable = tb_human_recognition.isChecked() ? 1 : 0;
                saveMotionConfig();
                break;
            case R.id.tb_vehicle_recognition:
                if (nvr == null || nvr.getMotionDetectConfig() == null) {
                    return;
                }
                nvr.getMotionDetectConfig().carAlarmEnable = tb_vehicle_recognition.isChecked() ? 1 : 0;
                saveMotionConfig();
                break;
            case R.id.ly_channel:
                ZendevoApplication.getInstance().putGlobal("global_current_nvr", nvr);
                Intent intent = new Intent(this, NVRChannelActivity.class);
                intent.putExtra("channel", channelIndex);
                // The picked channel comes back through onActivityResult.
                startActivityForResult(intent, REQUEST_CHANNEL);
                break;
            case R.id.tb_white_light_linkage:
                if (nvr == null || nvr.getMotionDetectConfig() == null) {
                    return;
                }
                // Subtracts or adds 256 (1 << 8) depending on what getBit reports for position 8,
                // e.g. 257 becomes 1 and 1 becomes 257.
                if (AppUtils.getBit(nvr.getMotionDetectConfig().linkage, 8) == 1) {
                    nvr.getMotionDetectConfig().linkage = nvr.getMotionDetectConfig().linkage - (1 << 8);
                } else {
                    nvr.getMotionDetectConfig().linkage = nvr.getMotionDetectConfig().linkage + (1 << 8);
                }
                saveMotionConfig();
                break;
            default:
                break;
        }
    }

    /**
     * Runs once from onCreate. It sets the title and the initial channel label, appends a
     * description under each radio's text, and attaches the radio listener.
     */
    private void initViews() {
        navigateTitle.setText(R.string.enable_motion_detection);
        updateChannelText();
        setRadioDescription(rb_intelligent_human_detect, R.string.intelligent_human_detection_desc);
        setRadioDescription(rb_intelligent_motion_detect, R.string.setting_motion_detection_option_des);
        setRadioDescription(rb_device_end_object_detection, R.string.device_end_object_detection_desc);
        bindRadioGroupListener();
    }

    /**
     * 为每个 RadioButton 添加下面的描述文本
     *
     * @param radioButton  RadioButton
     * @param descriptResId 描述资源ID
     */
    private void setRadioDescription(RadioButton radioButton, int descriptResId) {
        // The newline places the description on its own line under the radio's existing text.
        radioButton.append("\n");

        String descript = getString(descriptResId);

        SpannableString spannableString = new SpannableString(descript);
        // The description is semi-transparent black when themeStyle is 0 and semi-transparent
        // white otherwise.
        ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(
                Color.parseColor(
                        AppGlobals.appSetting.themeStyle == 0
                                ? "#66000000"
                                : "#66FFFFFF"
                )
        );
        spannableString.setSpan(foregroundSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // AbsoluteSizeSpan with one argument takes pixels, so 12dp is converted first.
        AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(DisplayUtils.dp2px(this, 12.0f));
        spannableString.setSpan(textSizeSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        radioButton.append(spannableString);
    }

    /**
     * Reacts only to a radio the user is pressing. Object detection turns both human and car
     * alarms on and saves. Motion detection first undoes the previous mode. Human detection
     * enables the pedestrian config. The id is stored at the end whatever the branch.
     */
    private void onRadioChecked(RadioGroup group, int checkedId) {
        if (checkedId == 0) {
            return;
        }
        RadioButton pressedRadio = findViewById(checkedId);
        // Programmatic check calls from refreshUi arrive with no button pressed and stop here, so
        // redrawing never triggers a save.
        if (!pressedRadio.isPressed()) {
            return;
        }
        switch (checkedId) {
            case R.id.rb_device_end_object_detection:
                selectedRadioId = checkedId;
                nvr.getMotionDetectConfig().humanAlarmEnable = 1;
                nvr.getMotionDetectConfig().carAlarmEnable = 1;
                saveMotionConfig();
                break;
            case R.id.rb_intelligent_motion_detect:
                // Must run before selectedRadioId changes, because onMotionOptionSelected uses the
                // old id to know what to turn off.
                onMotionOptionSelected();
                selectedRadioId = checkedId;
                break;
            case R.id.rb_intelligent_human_detect:
                setPedestrianEnable(true);
                selectedRadioId = checkedId;
                break;
            default:
                break;
        }

        // 更新变量
        selectedRadioId = checkedId;
    }

    /**
     * Switches off the mode that was selected before plain motion detection. Object detection
     * clears both alarm flags and saves; human detection disables the pedestrian config. If motion
     * detection was already selected, nothing is sent.
     */
    private void onMotionOptionSelected() {
        switch (selectedRadioId) {
            case R.id.rb_device_end_object_detection:
                nvr.getMotionDetectConfig().humanAlarmEnable = 0;
                nvr.getMotionDetectConfig().carAlarmEnable = 0;
                saveMotionConfig();
                break;
            case R.id.rb_intelligent_human_detect:
                setPedestrianEnable(false);
                break;
            case R.id.rb_intelligent_motion_detect:
            default:
                break;
        }
    }

    /**
     * Reads the channel's config with the same model split as saving: no config or model of 0 or
     * less uses getMotionConfig, otherwise getMotionConfigV2. The success callbacks draw from
     * nvr.getMotionDetectConfig(), not from result, and any failure goes to resetMotionConfig.
     */
    private void loadMotionConfig() {
        if (nvr == null) {
            return;
        }
        if (nvr.getMotionDetectConfig() == null || nvr.getMotionDetectConfig().model <= 0) {
            nvrConfigManager.getMotionConfig(nvr, channelIndex - 1, new OperationCallback() {
                @Override
                public void onSuccess(Object result) {
                    if (nvr == null || nvr.getMotionDetectConfig() == null) {
                        return;
                    }
                    // With pedestrian support and detection on, the pedestrian config is fetched
                    // too. refreshUi runs now and again when that reply arrives.
                    if (supportPedestrianDetect && nvr.getMotionDetectConfig().enable == 1) {
                        fetchPedestrianConfig();
                    }
                    refreshUi();
                }

                @Override
                public void onError(Object result, int errorCode) {
                    resetMotionConfig();
                }

                @Override
                public void onFailure(Object result, int errorCode) {
                    resetMotionConfig();
                }
            });
        } else {
            nvrConfigManager.getMotionConfigV2(nvr, channelIndex - 1, new OperationCallback() {
                @Override
                public void onSuccess(Object result) {
                    refreshUi();
                }

                @Override
                public void onError(Object result, int errorCode) {
                    resetMotionConfig();
                }

                @Override
                public void onFailure(Object result, int errorCode) {
                    resetMotionConfig();
                }
            });
        }
    }

    /**
     * Requests detailed abilities for subCode on the 0-based channel. It derives four support
     * flags from fixed character positions of the strings AppUtils.toBinaryString returns for
     * entries 1 to 4, so the reply must hold at least five entries. A non-zero ret, onError and
     * onFailure still go on to loadMotionConfig.
     */
    private void fetchAbilityDetail(int subCode) {
        if (nvr == null) {
            return;
        }
        AbilityRequest request = new AbilityRequest();
        request.requestAbilityDetail(nvr.getSDKHandler(), this.channelIndex - 1, subCode, new AbilityCallback() {
            @Override
            public void onSuccess(Object result) {
                try {
                    l.c.c jsonObject = new l.c.c(result.toString());
                    int retCode = jsonObject.d("ret");
                    if (retCode == 0) {
                        // A true j("ability") ends the callback without loading the config.
                        if (jsonObject.j("ability")) return;
                        a resArr = jsonObject.e("ability");
                        long[] array = new long[resArr.k()];
                        for (int i = 0; i < resArr.k(); i++) {
                            array[i] = resArr.g(i);
                        }
                        supportHumanDetect = AppUtils.toBinaryString(array[4]).charAt(0) == '1';
                        supportVehicleDetect = AppUtils.toBinaryString(array[3]).charAt(23) == '1';
                        supportWhiteLight = AppUtils.toBinaryString(array[1]).charAt(28) == '1'
                                && AppUtils.toBinaryString(array[4]).charAt(2) == '1';
                        supportAlarmLinkage = AppUtils.toBinaryString(array[2]).charAt(27) == '1';
                        // When j("model") is false, a fresh MotionDetectConfig holding only that
                        // model replaces nvr's config. loadMotionConfig then uses the V2 read
                        // whenever the model is above 0.
                        if (!jsonObject.j("model")) {
                            int model = jsonObject.d("model");
                            MotionDetectConfig config = new MotionDetectConfig();
                            config.model = model;
                            nvr.setMotionDetectConfig(config);
                        }
                        loadMotionConfig();
                    } else {
                        loadMotionConfig();
                    }
                } catch (l.c.b e) {
                    // An l.c.b ends the callback after printing the stack trace, without loading
                    // the config.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Object result, int errorCode) {
                loadMotionConfig();
            }

            @Override
            public void onFailure(Object result, int errorCode) {
                loadMotionConfig();
            }
        });
    }

    /**
     * Gates motion settings on one character of entry 4's binary string. '1' moves on to
     * fetchAbilityDetail with subCode 26187; anything else resets the config. The ability array is
     * requested only when not yet cached, and errors or a non-zero ret also reset.
     */
    private void fetchAbility() {
        if (nvr == null) {
            return;
        }
        if (this.abilityArray != null) {
            if (AppUtils.toBinaryString(this.abilityArray[4]).charAt(4) != '1') {
                resetMotionConfig();
            } else {
                fetchAbilityDetail(26187);
            }
        } else {
            AbilityRequest request = new AbilityRequest();
            request.requestAbility(nvr.getSDKHandler(), new AbilityCallback() {
                @Override
                public void onSuccess(Object result) {
                    try {
                        l.c.c jsonObject = new l.c.c(result.toString());
                        int retCode = jsonObject.d("ret");
                        if (retCode == 0) {
                            if (jsonObject.j("ability")) return;
                            a resArr = jsonObject.e("ability");
                            // Stored in the field so later resumes take the cached branch above.
                            abilityArray = new long[resArr.k()];
                            for (int i = 0; i < resArr.k(); i++) {
                                abilityArray[i] = resArr.g(i);
                            }
                            if (AppUtils.toBinaryString(abilityArray[4]).charAt(4) == '1') {
                                fetchAbilityDetail(26187);
                            } else {
                                resetMotionConfig();
                            }
                        } else {
                            resetMotionConfig();
                        }
                    } catch (l.c.b e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Object result, int errorCode) {
                    resetMotionConfig();
                }

                @Override
                public void onFailure(Object result, int errorCode) {
                    resetMotionConfig();
                }
            });
        }

    }

    /**
     * A null result keeps the previous pedestrianConfig. Every outcome ends in refreshUi, so the
     * radio selection reflects whatever is known.
     */
    private void fetchPedestrianConfig() {
        if (nvr == null) {
            return;
        }
        nvrConfigManager.getPedestrianConfig(nvr, channelIndex - 1, new OperationCallback() {
            @Override
            public void onSuccess(Object result) {
                NVRPedestrianDetectConfig pedestrianDetectConfig = (NVRPedestrianDetectConfig) result;
                if (pedestrianDetectConfig != null) {
                    pedestrianConfig = pedestrianDetectConfig;
                }
                refreshUi();
            }

            @Override
            public void onError(Object result, int errorCode) {
                refreshUi();
            }

            @Override
            public void onFailure(Object result, int errorCode) {
                refreshUi();
            }
        });
    }

    /**
     * Entry point of each load, run from onResume. LT/HH recorders need the IPC entry whose
     * 0-based channel equals channelIndex - 1 and whose devType is 1. Otherwise the main toggle is
     * unchecked and disabled, its sections are hidden, and nothing is loaded. Other recorders skip
     * the ability queries and go straight to loadMotionConfig.
     */
    private void refreshDetectionState() {
        if (nvr == null) {
            return;
        }
        showProgress();
        if (nvr.isLTNVR() || nvr.isHHNVR()) {
            NVRIPCInfo nvripcInfo = null;
            for (int i = 0; i < nvr.getNvripcInfos().size(); i++) {
                NVRIPCInfo info = nvr.getNvripcInfos().get(i);
                if (info.channel == channelIndex - 1) {
                    nvripcInfo = info;
                    break;
                }
            }
            if (nvripcInfo == null || nvripcInfo.devType != 1) {
                dismissProgress("");
                if (tb_detection != null) {
                    tb_detection.setChecked(false);
                    tb_detection.setEnabled(false);
                    ll_alert_setting.setVisibility(View.GONE);
                    rg_motion_detection.setVisibility(View.GONE);
                }
            } else {
                if (tb_detection != null) {
                    // Re-enabled here because an earlier channel may have left it disabled.
                    tb_detection.setEnabled(true);
                }
                if (!TextUtils.isEmpty(nvripcInfo.uid)) {
                    // A UID of 20 letters or digits followed by N or n and at least one more
                    // letter or digit gets the floodlight label. Any other non-empty UID gets the
                    // spotlight label, and an empty UID leaves the label unchanged.
                    if (nvripcInfo.uid.matches("^[0-9A-Za-z]{20}[Nn][0-9A-Za-z]+$")) {// UID 匹配时为白光灯联动
                        tv_white_light_linkage.setText(getText(R.string.device_light_floodlight_linkage));
                    } else {
                        tv_white_light_linkage.setText(getText(R.string.device_light_spotlight_linkage));
                    }
                }
                fetchAbility();
            }
        } else {
            loadMotionConfig();
        }
    }

    /**
     * Reloads on every resume, so values edited on the sensitivity, schedule, area or channel
     * screens are read again on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshDetectionState();
    }

}
