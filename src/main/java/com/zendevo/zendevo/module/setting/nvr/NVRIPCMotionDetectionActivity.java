/*
 * Shows and edits the motion/PIR detection settings of one camera channel on an NVR. The NVR comes
 * from the application cache under "global_current_nvr" and the channel from the "current_channel"
 * intent extra. Each onResume starts a load chain: product info is fetched for the channel if it
 * is not already present, then getDetectionPIRConfig asks for the alarm record duration and the
 * motion PIR config. That config drives setUIByPIRDetectionConfig, which also queries the siren
 * linkage state when detection is on. Toggle clicks write the new flag into nvripcInfo's detect
 * config and send it back; a failed write flips the toggle back. Row clicks cache the NVR or
 * channel info before opening the sub-screen that reads it.
 */
package com.zendevo.zendevo.module.setting.nvr;

import app.sdk.CameraCallback;
import app.sdk.FosNvrMethodImpl;
import app.sdk.NvrApi;
import app.sdk.ResultCallback;

import app.util.ActivityUtils;
import app.util.CommonUtils;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.module.face.FaceIntroduceActivity;
import com.zendevo.zendevo.module.face.FaceManageActivity;
import com.zendevo.zendevo.module.setting.IntelligentRecognitionActivity;
import com.ellara.sdk.ipc.MotionPIRDetectConfig;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.log.LogUtil;

public class NVRIPCMotionDetectionActivity extends BaseActivity {
    /**
     * Starts at 1 but create overwrites it with the intent extra, or -1 when the extra is absent;
     * it selects nvripcInfo and is passed to every SDK call.
     */
    private int mChannel = 1;
    /**
     * The bound views below are assigned during ButterKnife.bind in create and set back to null by
     * the binding's unbind, which is why callbacks check them for null.
     */
    @BindView(R.id.tb_detection)
    ToggleButton tb_detection;
    @BindView(R.id.ll_alert_setting)
    View ll_alert_setting;
    @BindView(R.id.tv_schedule_time)
    TextView tv_schedule_time;
    @BindView(R.id.item_alarm_recording_duration)
    View item_alarm_recording_duration;
    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.ly_alarm_linkage)
    View ly_alarm_linkage;
    @BindView(R.id.tb_alarm_linkage)
    ToggleButton tb_alarm_linkage;
    @BindView(R.id.rl_intelligent_human_detect)
    View rl_intelligent_human_detect;
    @BindView(R.id.tb_detection_human)
    ToggleButton tb_detection_human;
    @BindView(R.id.tv_recording_duration)
    TextView tv_recording_duration;
    @BindView(R.id.rl_schedule)
    View rl_schedule;
    @BindView(R.id.rl_cloud_intelligent_detection)
    View rl_cloud_intelligent_detection;
    @BindView(R.id.rl_alarm_settings_help_local)
    RelativeLayout rl_alarm_settings_help_local;
    @BindView(R.id.item_cloud_intelligent_detection)
    View item_cloud_intelligent_detection;
    @BindView(R.id.ly_face_management)
    View ly_face_management;
    // Data
    private FosNvrMethodImpl _fosNvrMethod;
    /**
     * Last config returned by a get or set callback; setUIByPIRDetectionConfig renders from this
     * object rather than from nvripcInfo.
     */
    private MotionPIRDetectConfig mMotionPIRDetectConfig;
    private NVR mNVR;
    /**
     * Channel info taken from mNVR; the setters change its detect config in place before sending
     * it, and clicks cache it under "global_current_camera" for the sub-screens.
     */
    private NVRIPCInfo nvripcInfo;
    public static int RESULT_OK = 1;

    @Override
    public void create() {
        // The caller must have put the NVR under this key; create reads it before anything else
        // because getNVRIPCInfo below depends on it.
        mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        setContentView(R.layout.activity_nvr_ipc_motion_detection);
        // Binding must follow setContentView so the ids resolve, and must precede initControl,
        // which uses the bound fields.
        ButterKnife.bind(this);
        // Added to AppGlobals.flowActivities for the life of the activity. destroy() removes it, so
        // the two calls must stay paired.
        AppGlobals.flowActivities.add(this);
        _fosNvrMethod = new FosNvrMethodImpl();
        mChannel = getIntent().getIntExtra("current_channel", -1);
        nvripcInfo = mNVR.getNVRIPCInfo(mChannel);
        // Runs after both the views and nvripcInfo are set; toggle states are filled in later,
        // once the config loads.
        initControl();
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    /**
     * Sets only the title and capability-based visibility; when nvripcInfo is null, everything
     * except the title keeps its layout default.
     */
    private void initControl() {
        this.navigateTitle.setText(R.string.motion_detect);
        if (nvripcInfo != null) {
            ((TextView) findViewById(R.id.item_intelligent_human_detect_switch)).setText(R.string.person_detection);
            this.ly_alarm_linkage.setVisibility(CommonUtils.isValidCloudUid(mNVR.getUid())
                    ? View.VISIBLE
                    : View.GONE);
            this.rl_schedule.setVisibility(CommonUtils.isMotionDetectPlanEnabled(nvripcInfo)
                    ? View.VISIBLE
                    : View.GONE);
            this.item_alarm_recording_duration.setVisibility(CommonUtils.isAlarmRecordingDurationEnabled(nvripcInfo)
                    ? View.VISIBLE : View.GONE);

            // In the CN zone the cloud detection rows and the local help are hidden; elsewhere
            // each shows only when getSupportStore() returns exactly 1, so 0 or 2 both give GONE.
            if (CommonUtils.isCnZone()) {
                this.rl_cloud_intelligent_detection.setVisibility(View.GONE);
                this.item_cloud_intelligent_detection.setVisibility(View.GONE);
                this.rl_alarm_settings_help_local.setVisibility(View.GONE);
            } else {
                this.rl_cloud_intelligent_detection.setVisibility(1 == nvripcInfo.getSupportStore()
                        ? View.VISIBLE
                        : View.GONE);
                this.item_cloud_intelligent_detection.setVisibility(1 == nvripcInfo.getSupportStore()
                        ? View.VISIBLE
                        : View.GONE);
                this.rl_alarm_settings_help_local.setVisibility(1 == nvripcInfo.getSupportStore()
                        ? View.VISIBLE
                        : View.GONE);
            }


            // Same zone rule for face management, gated on getSupportFaceAi() being 1.
            if(CommonUtils.isCnZone()) {
                this.ly_face_management.setVisibility(View.GONE);
            }else{
                this.ly_face_management.setVisibility(1 == nvripcInfo.getSupportFaceAi()
                        ? View.VISIBLE
                        : View.GONE);
            }
        }
    }

    /**
     * One handler for every listed id, reached through the debounced listeners that the binding
     * class installs.
     */
    @OnClick({R.id.iv_back, R.id.item_alarm_recording_duration, R.id.item_cloud_intelligent_detection,
            R.id.ly_face_management, R.id.rl_schedule, R.id.tb_alarm_linkage, R.id.tb_detection,
            R.id.tb_detection_human})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            // The ToggleButton has already changed its checked state when the click arrives, so
            // isChecked() is the value the user wants to send.
            case R.id.tb_detection:
                if (mNVR == null) {
                    return;
                }
                setMotionPIRDetectionHumanConfigEnable(this.tb_detection.isChecked());
                break;
            case R.id.tb_detection_human:
                setMotionPIRDetectionHumanConfig(this.tb_detection_human.isChecked());
                break;
            // Opens only when the channel supports alarm recording duration; the NVR is cached
            // first because the next screen reads it from that key.
            case R.id.item_alarm_recording_duration:
                if (CommonUtils.isAlarmRecordingDurationEnabled(nvripcInfo)) {
                    ZendevoApplication.getInstance().putCache("global_current_nvr", mNVR);
                    Map<String, Object> params = new HashMap<>();
                    params.put("current_channel", mChannel);
                    ActivityUtils.startActivityWithExtrasAndAnim(this, NVRIPCRecordDurationActivity.class, false, params, true);
                }
                break;
            case R.id.tb_alarm_linkage:
                setAlarmLinkageConfig();
                break;
            case R.id.item_cloud_intelligent_detection:
                if (mNVR == null && nvripcInfo == null) {
                    return;
                }
                ZendevoApplication.getInstance().putCache("global_current_camera", this.nvripcInfo);
                ActivityUtils.startActivityWithAnim(this, IntelligentRecognitionActivity.class,
                         false,true);
                break;
            case R.id.ly_face_management:
                if (mNVR == null && nvripcInfo == null) {
                    return;
                }
                // Face management needs an intelligent-recognition cloud service, otherwise show the introduction
                boolean isIntelligentCloudService =false;
                // Stops at the first service that supports intelligent recognition; an empty list
                // leaves the flag false, which leads to the introduction screen.
                for (CloudRecordService service : nvripcInfo.getActiveGrant().getRichMediaServiceList()) {
                    if (service.isIntelligentRecognition()) {
                        isIntelligentCloudService = true;
                        break;
                    }
                }
                // The flag is stored on nvripcInfo before caching so that the face screens opened
                // next can read it.
                nvripcInfo.setIntelligentCloudService(isIntelligentCloudService);
                ZendevoApplication.getInstance().putCache("global_current_camera", this.nvripcInfo);
                if (isIntelligentCloudService) {
                    Intent intent = new Intent(this, FaceManageActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent();
                    intent.setClass(this, FaceIntroduceActivity.class);
                    startActivity(intent);
                }
                break;
            // Follows the same cache-then-open pattern as the recording duration row, passing the
            // channel as an extra.
            case R.id.rl_schedule:
                if (mNVR == null && nvripcInfo == null) {
                    return;
                }
                ZendevoApplication.getInstance().putCache("global_current_nvr", mNVR);
                Map<String, Object> params = new HashMap<>();
                params.put("current_channel", this.mChannel);
                ActivityUtils.startActivityWithExtrasAndAnim(this, NVRIPCScheduleDetectionActivity.class, false, params, true);
                break;
        }
    }

    /**
     * Reloads on every resume, so changes made on the schedule or duration screens show up when
     * the user returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getProductAllInfo();
    }

    /**
     * The progress shown here is hidden later by setUIByPIRDetectionConfig or by one of the
     * failure handlers.
     */
    private void getProductAllInfo() {
        if (mNVR == null) {
            return;
        }
        showProgress();
        getNVRProductAllInfo(this.mNVR, this.mChannel);
    }

    /**
     * Product info is fetched only once per channel; if it is already on the channel object, the
     * chain goes straight to the detection config. Nothing happens when the channel has no info.
     */
    public void getNVRProductAllInfo(NVR nvr, int channel) {
        if (nvr == null) {
            return;
        }
        Camera nvrIpcInfo = nvr.getNVRIPCInfo(channel);
        if (nvrIpcInfo != null) {
            if (nvrIpcInfo.getProductAllInfo() == null) {
                _fosNvrMethod.getNvrChannelProductAllInfo(nvr, channel,  new ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        getDetectionPIRConfig();
                    }

                    @Override
                    public void onFailure(Object o, int code) {
                        getDetectionConfigFail();
                    }

                    @Override
                    public void onError(Object o, int code) {
                        getDetectionConfigFail();
                    }
                });
            } else {
                getDetectionPIRConfig();
            }
        }
    }

    /**
     * Fills the recording duration text from "recordSecs", using 0 when the key is missing or
     * null; {"recordSecs":30} shows "30" followed by the unit string. A parse error leaves the
     * text unchanged.
     */
    public void getAlarmRecordConfig() {
        Device device = this.mNVR;
        if (device != null && this.nvripcInfo != null) {
            this._fosNvrMethod.getAlarmRecordTimeConfig(device.getSDKHandler(), this.mChannel, new CameraCallback() {
                @Override
                public void onProgress(Object resultData, int value) {

                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onResult(Object jsonData) {
                    LogUtil.logDebug("","getAlarmRecordConfig"+jsonData.toString());
                    try {
                        JSONObject json = new JSONObject(jsonData.toString());
                        int secs=0;

                        if (!json.isNull("recordSecs")) {
                            secs= json.getInt("recordSecs");
                        }
                        // The callback can arrive after the views are cleared, hence the null
                        // check before writing.
                        if(NVRIPCMotionDetectionActivity.this.tv_recording_duration != null) {
                            NVRIPCMotionDetectionActivity.this.tv_recording_duration.setText(secs+ NVRIPCMotionDetectionActivity.this.getString(R.string.nvr_ipc_alarm_stop_time_unit));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * The duration request and the PIR config request are started one after the other and complete
     * independently; only the PIR result hides the progress.
     */
    public void getDetectionPIRConfig() {
        if (this.mNVR != null && this.nvripcInfo != null) {
            getAlarmRecordConfig();
            // nvripcInfo is passed along so the SDK can work with that channel's detect config,
            // which the setters later change.
            this._fosNvrMethod.getMotionPirDetectConfig(this.mNVR.getSDKHandler(), this.mChannel, this.nvripcInfo,new ResultCallback() {
                @Override
                public void onSuccess(Object o) {
                    mMotionPIRDetectConfig  = (MotionPIRDetectConfig)o;
                    setUIByPIRDetectionConfig();
                }

                @Override
                public void onFailure(Object o, int code) {
                    getMotionPIRDetectionFail();
                }

                @Override
                public void onError(Object o, int code) {
                    getMotionPIRDetectionFail();
                }
            });
        }
    }

    /**
     * Always hides progress first. With isPirEnable == 1 it shows the alert settings and the human
     * row, sets the human toggle from isHumanFilter, fills the schedule text and fetches the
     * linkage state. Any other value turns detection off and hides both sections.
     */
    private void setUIByPIRDetectionConfig() {
        hideProgress("");
        if (this.mMotionPIRDetectConfig != null && this.ll_alert_setting != null) {
            if (this.mMotionPIRDetectConfig.isPirEnable == 1) {
                this.tb_detection.setChecked(true);
                this.ll_alert_setting.setVisibility(View.VISIBLE);
                this.rl_intelligent_human_detect.setVisibility(View.VISIBLE);
                if (this.mMotionPIRDetectConfig.isHumanFilter == 1) {
                    this.tb_detection_human.setChecked(true);
                } else {
                    this.tb_detection_human.setChecked(false);
                }
                this.tv_schedule_time.setText(CommonUtils.getDurationDescription(this, this.mMotionPIRDetectConfig.schedule));
                // Re-evaluated here because the alert settings block may just have become visible.
                this.rl_schedule.setVisibility(CommonUtils.isMotionDetectPlanEnabled(this.nvripcInfo) ? View.VISIBLE : View.GONE);
                // Linkage state is only queried while detection is on, since its row sits inside
                // the alert settings.
                getAlarmLinkageConfig();
            } else {
                this.tb_detection.setChecked(false);
                this.ll_alert_setting.setVisibility(View.GONE);
                this.rl_intelligent_human_detect.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called when reading the PIR config fails or errors; it shows a device-capability message
     * instead of a generic failure.
     */
    public void getMotionPIRDetectionFail() {
        hideProgress(0);
        if (this.popwindow!=null) {
            this.popwindow.showMessage(this.ly_include, R.string.FI9803P_Device_Capability_nono);
        }
    }

    /**
     * Called when the product info fetch fails; it also turns detection off and hides its settings
     * so stale controls are not shown.
     */
    public void getDetectionConfigFail() {
        hideProgress("");
        if (this.popwindow != null) {
            this.popwindow.showMessage(this.ly_include, R.string.get_failure);
        }
        if (this.tb_detection != null) {
            this.tb_detection.setChecked(false);
            this.ll_alert_setting.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when the channel has no detect config, in which case the toggle keeps the state
     * the click gave it. Otherwise it sends the whole config with the new enable flag and
     * re-renders from the returned config.
     */
    public void setMotionPIRDetectionHumanConfigEnable(boolean isPirEnable) {
        if (this.mNVR != null && this.nvripcInfo != null) {
            if (!(this.nvripcInfo.getDetectConfig() == null || this.nvripcInfo.getDetectConfig().getMotionPIRDetectConfig() == null)) {
                showProgress();
                // Stored as 1 for on and 0 for off, matching the isPirEnable == 1 check in
                // setUIByPIRDetectionConfig.
                this.nvripcInfo.getDetectConfig().getMotionPIRDetectConfig().isPirEnable = !isPirEnable ? 0 : 1;
                this._fosNvrMethod.setMotionPirDetectConfig(this.mNVR.getSDKHandler(), this.mChannel, this.nvripcInfo, new ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        mMotionPIRDetectConfig  = (MotionPIRDetectConfig)o;
                        setUIByPIRDetectionConfig();
                    }

                    @Override
                    public void onFailure(Object o, int code) {
                        setMotionPIRDetectionFail();
                    }

                    @Override
                    public void onError(Object o, int code) {
                        setMotionPIRDetectionFail();
                    }
                });
            }
        }
    }

    /**
     * Same flow as the enable setter, but it changes isHumanFilter and uses its own failure
     * handler, which reverts the human toggle.
     */
    public void setMotionPIRDetectionHumanConfig(boolean isHumanFilter) {
        if (this.mNVR != null && this.nvripcInfo != null) {
            if (!(this.nvripcInfo.getDetectConfig() == null || this.nvripcInfo.getDetectConfig().getMotionPIRDetectConfig() == null)) {
                showProgress();
                this.nvripcInfo.getDetectConfig().getMotionPIRDetectConfig().isHumanFilter = !isHumanFilter ? 0 : 1;
                this._fosNvrMethod.setMotionPirDetectConfig(this.mNVR.getSDKHandler(), this.mChannel, this.nvripcInfo,new ResultCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        mMotionPIRDetectConfig  = (MotionPIRDetectConfig)o;
                        setUIByPIRDetectionConfig();
                    }

                    @Override
                    public void onFailure(Object o, int code) {
                        setHumanDetectionFail();
                    }

                    @Override
                    public void onError(Object o, int code) {
                        setHumanDetectionFail();
                    }
                });
            }
        }
    }

    /**
     * Flips the detection toggle back to undo the user's click because the write failed; progress
     * is hidden only when the toggle is still bound.
     */
    public void setMotionPIRDetectionFail() {
        if (this.tb_detection != null) {
            this.tb_detection.setChecked(!this.tb_detection.isChecked());
            hideProgress(0);
        }
    }

    /**
     * Reverts the human toggle in the same way after a failed human filter write.
     */
    private void setHumanDetectionFail() {
        if (this.tb_detection_human != null) {
            this.tb_detection_human.setChecked(!this.tb_detection_human.isChecked());
            hideProgress(0);
        }
    }

    /**
     * Sends the toggle's new state as 1 or 0. Every callback hides progress, and the result
     * content is not checked.
     */
    private void setAlarmLinkageConfig() {
        if (mNVR != null && this.nvripcInfo != null) {
            showProgress();
            _fosNvrMethod.setSirenLinkAgeConfig(
                    this.mNVR.getSDKHandler(),
                    this.mChannel,
                    this.tb_alarm_linkage.isChecked() ? 1 : 0,
                    new CameraCallback() {
                        @Override
                        public void onProgress(Object resultData, int value) {
                            NVRIPCMotionDetectionActivity.this.hideProgress(0);
                        }

                        @Override
                        public void onComplete() {
                            NVRIPCMotionDetectionActivity.this.hideProgress(0);
                        }

                        @Override
                        public void onResult(Object jsonData) {
                            NVRIPCMotionDetectionActivity.this.hideProgress(0);
                        }
                    });
        }
    }

    /**
     * Sets the linkage toggle from "isEnable": 1 checks it and any other number unchecks it. A
     * missing key throws JSONException, which is caught, so the toggle keeps its state.
     */
    private void getAlarmLinkageConfig() {
        if (this.mNVR != null && this.nvripcInfo != null) {
            this._fosNvrMethod.getSirenLinkAgeConfig(this.mNVR.getSDKHandler(), this.mChannel, new CameraCallback() {
                @Override
                public void onProgress(Object resultData, int value) {

                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onResult(Object resultData) {
                    try {
                        int isEnable = new JSONObject(resultData.toString()).getInt("isEnable");
                        if (NVRIPCMotionDetectionActivity.this.tb_alarm_linkage != null) {
                            if (isEnable == 1) {
                                NVRIPCMotionDetectionActivity.this.tb_alarm_linkage.setChecked(true);
                            }else {
                                NVRIPCMotionDetectionActivity.this.tb_alarm_linkage.setChecked(false);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
