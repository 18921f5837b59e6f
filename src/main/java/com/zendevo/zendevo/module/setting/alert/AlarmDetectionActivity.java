/*
 * Builds a camera's alarm settings screen. It takes the current camera from the application cache,
 * binds the layout, shows or hides each detection row by the camera's capabilities, and routes row
 * taps to detail screens. On each resume it queries the camera for motion or PIR, sound,
 * temperature, humidity, IO, human, alarm tone and push interval settings on a worker thread. That
 * thread waits on one zero-permit semaphore per query until the query's callback releases it.
 * After the waits it hides the progress indicator on the UI thread and shows a warning when all
 * six detection status labels read off. Face-algorithm cameras first fetch a face detection value,
 * which is merged with the motion answer before the status label is written.
 */
package com.zendevo.zendevo.module.setting.alert;

import app.prefs.AppPrefs;

import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import app.ui.dialog.ResultDialog;

import app.util.ActivityUtils;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.zendevo.zendevo.module.face.FaceIntroduceActivity;
import com.zendevo.zendevo.module.face.FaceManageActivity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.setting.AlarmPushIntervalDurationActivity;
import com.zendevo.zendevo.module.setting.IntelligentRecognitionActivity;
import com.ellara.sdk.ipc.AudioDetectConfig;
import com.ellara.sdk.ipc.HumanDetectConfig;
import com.ellara.sdk.ipc.HumidityAlarmConfig;
import com.ellara.sdk.ipc.IOAlarmConfig;
import com.ellara.sdk.ipc.MotionDetectConfig;
import com.ellara.sdk.ipc.MotionPIRDetectConfig;
import com.ellara.sdk.ipc.TempAlarmConfig;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

import org.json.JSONObject;

import app.request.GetMessageFilterEntity;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

import app.database.DatabaseQueries;

import app.log.LogUtil;

/**
 * One switch in onClick serves both the listener interface and the binding annotation. The camera
 * in currCam is handed to the detail screens by writing it back into the application cache under
 * the key that create reads.
 */
public class AlarmDetectionActivity extends BaseActivity implements android.view.View.OnClickListener {
    private final String TAG = "AlarmDetectionActivity";

    /**
     * Warning banner that enableStatusAllDetectin makes visible only when the motion, sound,
     * temperature, humidity, IO and human labels all hold the off string.
     */
    @BindView(R.id.ly_alarm_warning)
    View ly_alarm_warning;
    @BindView(R.id.ly_motion_detect_area)
    View ly_motion_detect_area;

    @BindView(R.id.tv_motion_detection)
    TextView tv_motion_detection;
    @BindView(R.id.tv_motion_detection_describe)
    TextView tv_motion_detection_describe;
    /**
     * Written by setMotionDetectStatus, setMotionPIRDetectStatus and setFacedetectionTip. Like the
     * other status labels, it is hidden when its feature is on and shown with the off text
     * otherwise, so only disabled features display a label.
     */
    @BindView(R.id.tv_motion_detection_status)
    TextView tv_motion_detection_status;

    @BindView(R.id.ly_face_management)
    View ly_face_management;

    @BindView(R.id.ly_sound_detect_area)
    View ly_sound_detect_area;
    @BindView(R.id.tv_sound_detection_status)
    TextView tv_sound_detection_status;

    @BindView(R.id.ly_tempe_detect_area)
    View ly_tempe_detect_area;
    @BindView(R.id.tv_temper_detection_status)
    TextView tv_temper_detection_status;

    @BindView(R.id.ly_humility_detect_area)
    View ly_humility_detect_area;
    @BindView(R.id.tv_humility_detection_status)
    TextView tv_humility_detection_status;

    @BindView(R.id.ly_io_detect_area)
    View ly_io_detect_area;
    @BindView(R.id.tv_io_detection_status)
    TextView tv_io_detection_status;

    @BindView(R.id.ly_human_detect_area)
    View ly_human_detect_area;
    @BindView(R.id.tv_human_detection_status)
    TextView tv_human_detection_status;

    @BindView(R.id.ly_alarm_sound)
    View ly_alarm_sound;
    @BindView(R.id.tv_alarm_sound)
    TextView tv_alarm_sound;

    @BindView(R.id.ly_alarm_push_interval)
    View ly_alarm_push_interval;

    /**
     * Filled by getPushInterval. The SDK path shows the value as minutes directly, while the web
     * request path first divides its value by 60.
     */
    @BindView(R.id.tv_alarm_push_interval)
    TextView tv_alarm_push_interval;

    /**
     * 云录像智能识别模块
     */
    @BindView(R.id.rl_cloud_intelligent_detection)
    View rl_cloud_intelligent_detection;
    /**
     * The visibility of this row, the custom AI row and ly_face_management together decides
     * whether the rl_cloud_intelligent_detection group is shown at all.
     */
    @BindView(R.id.item_cloud_intelligent_detection)
    View item_cloud_intelligent_detection;
    @BindView(R.id.ll_ai_custom_detection)
    View ll_ai_custom_detection;

    /**
     * Badge whose visibility and text are recomputed in each onResume.
     */
    @BindView(R.id.tv_new_label_bj)
    TextView tv_new_label_bj;


    /**
     * Camera read from the application cache in create. It may be null, which is why most handlers
     * and loaders test it before use.
     */
    private Camera currCam;

    /**
     * facedetection is set by every face detection callback and motionconfig by every motion or
     * PIR callback. setFacedetectionTip acts only when both are true and then clears both, so each
     * merge needs a fresh answer from each query.
     */
    private boolean facedetection;
    private boolean motionconfig;

    /**
     * One semaphore per query, each starting with zero permits. The query callback calls release
     * and getAllDetectionStatusResult calls acquire, so the waiting thread blocks until that
     * answer or a progress or complete event arrives. Any permit released beyond the one acquired
     * stays on the semaphore and satisfies the next acquire.
     */
    private final Semaphore motionSemaphore = new Semaphore(0);
    private final Semaphore soundSemaphore = new Semaphore(0);
    private final Semaphore temperSemaphore = new Semaphore(0);
    private final Semaphore humiditySemaphore = new Semaphore(0);
    private final Semaphore ioSemaphore = new Semaphore(0);
    private final Semaphore humanSemaphore = new Semaphore(0);
    private final Semaphore alarmToneSemaphore = new Semaphore(0);
    private final Semaphore pushIntervalSemaphore = new Semaphore(0);

    @Override
    public void create() {
        // Reading the camera must come before initControl, which derives every row's visibility
        // and initial status from it.
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);

        setContentView(R.layout.activity_alert_setting);
        // Binding has to follow setContentView so the annotated views resolve. initControl uses
        // them right after.
        ButterKnife.bind(this);

        initControl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void destroy() {
    }

    /**
     * Dispatches on the clicked view id. Rows that talk to the camera call reloginCamera first and
     * return when it reports the camera offline. Before opening a detail screen they put currCam
     * back into the cache.
     */
    @Override
    @OnClick({R.id.alert_url_back, R.id.ly_face_management, R.id.ly_sound_detect_area, R.id.ly_tempe_detect_area, R.id.ly_humility_detect_area,
            R.id.ly_io_detect_area, R.id.ly_human_detect_area, 2131363063, R.id.ly_alarm_sound, R.id.ly_alarm_push_interval, R.id.item_cloud_intelligent_detection,
            R.id.ll_ai_custom_detection, R.id.tv_alarm_setting, R.id.ivWarning})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.alert_url_back:
                finish();
                overridePendingTransition(R.anim.queue_down_in_p, R.anim.queue_down_out);
                break;
            case R.id.ly_face_management:

                // Face management opens the management screen only if some rich media service in
                // the active grant reports intelligent recognition, and opens the intro screen
                // otherwise. The flag is stored on the camera and re-cached before either screen
                // starts.
                boolean flag = false;
                for (CloudRecordService cloudRecordService : currCam.getActiveGrant().getRichMediaServiceList()) {
                    if (cloudRecordService.isIntelligentRecognition()) {
                        flag = true;
                        break;
                    }
                }
                currCam.setIntelligentCloudService(flag);
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);

                if (flag) {
                    Intent intent = new Intent(this, FaceManageActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(this, FaceIntroduceActivity.class);
                    startActivity(intent);
                }


                break;
            case R.id.ly_sound_detect_area:
                // Offline cameras stop here. reloginCamera has already shown the offline message
                // and started a login in the background.
                if (reloginCamera()) {
                    return;
                }
                AnalyticsTracker.getInstance().logCameraEvent("al_sou", null, currCam);
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                ActivityUtils.openActivity(this, SoundDetectionActivity.class, false, true);
                break;
            case R.id.ly_tempe_detect_area:
                if (reloginCamera()) {
                    return;
                }
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                ActivityUtils.openActivity(this, TemperatueDetectionActivity.class, false, true);
                break;
            case R.id.ly_humility_detect_area:
                if (reloginCamera()) {
                    return;
                }
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                ActivityUtils.openActivity(this, HumidityDetectionActivity.class, false, true);
                break;
            case R.id.ly_io_detect_area:
                if (reloginCamera()) {
                    return;
                }
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                ActivityUtils.openActivity(this, IODetectionActivity.class, false, true);
                break;
            case R.id.ly_human_detect_area:
                // This null check comes before reloginCamera because reloginCamera returns false
                // for a null camera, which would let navigation continue.
                if (currCam == null) {
                    LogUtil.logDebug(TAG, "人体侦测 camera is null");
                    return;
                }
                if (reloginCamera()) {
                    return;
                }
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                ActivityUtils.openActivity(this, HumanDetectionActivity.class, false, true);
                break;
            case R.id.ly_alarm_sound:
                if (currCam == null) {
                    LogUtil.logDebug(TAG, " AlarmSoundSetting camera is null");
                    return;
                }
                if (reloginCamera()) {
                    return;
                }
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                ActivityUtils.openActivity(this, com.zendevo.zendevo.module.setting.AlarmSoundSettingActivity.class, false, true);
                break;
            case 2131363063:
                ActivityUtils.openActivity(this, IntelligentRecognitionActivity.class, false, true);
                break;
            case R.id.ly_alarm_push_interval:
                // This row skips reloginCamera, so its screen opens even when the camera is
                // offline.
                if (currCam == null) {
                    LogUtil.logDebug(TAG, " ly_alarm_push_interval camera is null");
                    return;
                }
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                ActivityUtils.openActivity(this, AlarmPushIntervalDurationActivity.class, false, true);
                break;
            case R.id.ly_motion_detect_area:
                // Once the camera is online, logs the al_tmb event and opens
                // IntelligentDetectionActivity with the re-cached camera.
                if (reloginCamera()) {
                    return;
                }
                AnalyticsTracker.getInstance().logCameraEvent("al_tmb", null, currCam);
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                ActivityUtils.openActivity(this, IntelligentDetectionActivity.class, false, true);
                break;
            case R.id.ll_ai_custom_detection:
                // The sp_is_custom_ai_label preference is written before the null check, so the
                // tap is recorded even without a camera. onResume reads the same key to decide
                // whether to show the Beta badge.
                new AppPrefs(ZendevoApplication.getInstance()).putBooleanByName("sp_is_custom_ai_label", true);
                if (currCam == null) {
                    LogUtil.logDebug(TAG, " ll_ai_custom_detection camera is null");
                    return;
                }
                // Cameras with custom AI record the first click for this MAC and launch the
                // detection screen. Other cameras open a web page at the cloud service URL built
                // from the camera MAC.
                if (currCam.isEnableCustomAI()) {
                    AnalyticsTracker.getInstance().logCameraEvent("AI_Cu_Det", null, currCam);

                    new AppPrefs(ZendevoApplication.getInstance()).setFirstClickNewLabelAlarmSetting(currCam.getMacAddr(), true);
                    ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                    ActivityUtils.launchActivity(this, CustomAIDetectionActivity.class, false);
                } else {
                    String url = CommonUtils.getCloudServiceUrlWithMac(currCam.getMacAddr());
                    Intent intent = new Intent();
                    intent.setClass(this, ThirdWebActivity.class);
                    intent.putExtra("redirectUrl", url);
                    startActivity(intent);
                }
                break;
            case R.id.tv_alarm_setting:
                // The two dialogs share a style and differ only in the int passed to ResultDialog:
                // 2 here, 1 for the warning icon.
                new ResultDialog(this, R.style.DefaultDialogStyle, 2).show();

                break;
            case R.id.ivWarning:
                new ResultDialog(this, R.style.DefaultDialogStyle, 1).show();
                break;
            default:
                break;
        }
    }

    /**
     * Returns true when the camera's check handle is not 2 or its product info is missing. In that
     * case it first shows the offline message and submits currCam.login() to the shared cached
     * executor, so the login runs off the UI thread. It returns false for a null camera and for an
     * online one. The task re-checks currCam for null when it runs.
     */
    private boolean reloginCamera() {
        if (currCam != null) {
            if (2 != currCam.getcheckHandle() ||
                    null == currCam.getProductAllInfo()) {
                popwindow.showMessage(ly_include, R.string.camera_off_line);
                AppGlobals.cachedExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        if (currCam != null) {
                            currCam.login();
                        }
                    }
                });
                return true;
            }
        }
        return false;
    }

    /**
     * 获取报警推送间隔时间
     */
    public void getPushInterval(final Semaphore signal) {
        // Uses two sources. Cameras that pass isAlarmPushIntervalEnabled are asked through the
        // SDK, whose JSON interval is already in minutes: 1 gives "1 minute" and 5 gives "5
        // minutes". Other cameras get the value from a web request built from the camera MAC. A
        // null camera returns immediately.
        if (currCam == null) {
            return;
        }
        if (CommonUtils.isAlarmPushIntervalEnabled(currCam)) {
            EllaRaMethodImpl ellaRaMethod = new EllaRaMethodImpl();
            ellaRaMethod.getAlarmPushInterval(currCam.getHandlerNO(), new CommandCallback() {
                @Override
                public void onResult(Object obj) {
                    // The permit is released before parsing so the waiting thread can resume even
                    // if the cast or JSON read throws.
                    if (null != signal) {
                        signal.release();
                    }
                    JSONObject jsonResult = (JSONObject) obj;
                    try {
                        // A missing or null interval key leaves the label unchanged.
                        if (!jsonResult.isNull("interval")) {
                            int interval = jsonResult.getInt("interval");
                            String time;
                            if (interval == 1) {
                                time = interval + " " + getString(R.string.minute);
                            } else {
                                time = interval + " " + getString(R.string.minutes);
                            }
                            if (null != tv_alarm_push_interval) {
                                tv_alarm_push_interval.setText(time);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onProgress(Object addObj, int count) {
                    if (null != signal) {
                        signal.release();
                    }
                }

                @Override
                public void onComplete() {
                    if (null != signal) {
                        signal.release();
                    }
                }
            });
        } else {
            // On the web path a zero result changes nothing. A non-zero result is divided by 60
            // for display: 60 gives "1 minute", 300 gives "5 minutes", and 90 truncates to "1
            // minute". The raw value is then stored on the camera and written to the database.
            GetMessageFilterEntity getMessageFilterEntity = new GetMessageFilterEntity(currCam.getMacAddr());
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                @Override
                public void onResponseSucceed(Response2 response2, final Object result) {
                    if (null != result) {
                        int interval = (int) result;
                        if (interval != 0) {
                            String time;
                            if (null != tv_alarm_push_interval) {
                                int minute = interval / 60;
                                if (minute == 1) {
                                    time = minute + " " + getString(R.string.minute);
                                } else {
                                    time = minute + " " + getString(R.string.minutes);
                                }
                                tv_alarm_push_interval.setText(time);
                            }
                            currCam.setInterval(interval);
                            DatabaseQueries.updateCameraInterval(currCam);
                        }
                    }
                }

                @Override
                public void onResponseFailed(Response2 response2, int status, String errorMsg) {

                }
            }, getMessageFilterEntity).build());
        }
    }

    /**
     * Must run after binding. It sets the title and, for a non-null camera, chooses the PIR or
     * plain motion label. It shows any status already present in the camera's detect config, and
     * shows or hides each detection row by the same capability checks that getAllDetectionStatus
     * uses to pick which queries to send.
     */
    private void initControl() {
        TextView tv_title = (TextView) findViewById(R.id.tv_camera_del);
        tv_title.setText(getResources().getString(R.string.alarm_detection));
        if (null != currCam) {
            // The label text switches to the PIR wording when isPirDetectEnabled is true, even
            // though the PIR query itself also requires a numeric IPC UID.
            tv_motion_detection.setText(CommonUtils.isPirDetectEnabled(currCam) ? R.string.pir_motion_detection : R.string.motion_detection);
            if (null != currCam.getProductAllInfo()) {
                // On face-algorithm cameras no cached motion status is shown here. That label
                // waits for setFacedetectionTip to combine the face and motion answers.
                if (!CommonUtils.isOmlFaceAlgorithmEnabled(currCam)) {
                    setMotionDetectStatus(currCam.getDetectConfig().getMotionDetectConfig());
                }
            }
            // Each optional row follows the same pattern: visible with its cached config applied
            // when the capability check passes, gone otherwise. Each setter returns early on a
            // null config.
            if (CommonUtils.isAudioDetectEnabled(currCam)) {
                ly_sound_detect_area.setVisibility(View.VISIBLE);
                setUIBySoundDetectionConfig(currCam.getDetectConfig().getAudioDetectConfig());
            } else {
                ly_sound_detect_area.setVisibility(View.GONE);
            }
            if (CommonUtils.isTemperatureDetectEnabled(currCam)) {
                ly_tempe_detect_area.setVisibility(View.VISIBLE);
                setUIByTempeDetectionConfig(currCam.getDetectConfig().getTempDetectConfig());
            } else {
                ly_tempe_detect_area.setVisibility(View.GONE);
            }
            if (CommonUtils.isHumidityDetectEnabled(currCam)) {
                ly_humility_detect_area.setVisibility(View.VISIBLE);
                setUIByHumilityDetectionConfig(currCam.getDetectConfig().getHumidityDetectConfig());
            } else {
                ly_humility_detect_area.setVisibility(View.GONE);
            }
            if (CommonUtils.hasIoAlarm(currCam)) {
                ly_io_detect_area.setVisibility(View.VISIBLE);
                setUIByIODetectionConfig(currCam.getDetectConfig().getIoAlarmConfig());
            } else {
                ly_io_detect_area.setVisibility(View.GONE);
            }
            if (CommonUtils.isIvDetectEnabled(currCam)) {
                ly_human_detect_area.setVisibility(View.VISIBLE);
                setUIByHumanDetectionConfig(currCam.getDetectConfig().getHumanDetectConfig());
            } else {
                ly_human_detect_area.setVisibility(View.GONE);
            }
            if (CommonUtils.isCustomAlarmToneSupported(currCam)) {
                ly_alarm_sound.setVisibility(View.VISIBLE);
            } else {
                ly_alarm_sound.setVisibility(View.GONE);
            }
            // Push interval row: hidden for hotspot devices. With both product and device info
            // present it shows if either push check passes. Without them only
            // isAlarmPushIntervalEnabled counts, matching the query condition in
            // getAllDetectionStatus.
            if (currCam.isHotSpotDevice()) {// 热点设备不需要
                ly_alarm_push_interval.setVisibility(View.GONE);
            } else {
                if (null != currCam.getProductAllInfo() && null != currCam.getDeviceInfo()) {
                    ly_alarm_push_interval.setVisibility((!CommonUtils.isAlarmPushIntervalEnabled(currCam) && !CommonUtils.isZendevoPushEnabled(currCam)) ? View.GONE : View.VISIBLE);
                } else {
                    ly_alarm_push_interval.setVisibility(CommonUtils.isAlarmPushIntervalEnabled(currCam) ? View.VISIBLE : View.GONE);
                }
            }
        }
        // The cloud intelligent row shows only for a non-hotspot camera when isCnZone is false and
        // getSupportStore returns 1.
        if (null != currCam && !currCam.isHotSpotDevice()) {
            if (CommonUtils.isCnZone()) {
                item_cloud_intelligent_detection.setVisibility(View.GONE);
            } else {
                item_cloud_intelligent_detection.setVisibility(1 == currCam.getSupportStore() ? View.VISIBLE : View.GONE);
            }
        } else {
            item_cloud_intelligent_detection.setVisibility(View.GONE);
        }
        // With a null camera the face management row keeps whatever visibility the layout gives
        // it.
        if (null != currCam) {
            if (CommonUtils.isCnZone()) {
                ly_face_management.setVisibility(View.GONE);
            } else {
                ly_face_management.setVisibility(1 == currCam.getSupportFaceAi() ? View.VISIBLE : View.GONE);
            }
        }
        // The custom AI row follows AppGlobals.hasCustomAiLabel alone, even without a camera.
        ll_ai_custom_detection.setVisibility(AppGlobals.hasCustomAiLabel ? View.VISIBLE : View.GONE);
        // Must be evaluated after the three rows above are settled. The group header hides only
        // when all three are gone.
        rl_cloud_intelligent_detection.setVisibility(View.VISIBLE == ll_ai_custom_detection.getVisibility() || View.VISIBLE == item_cloud_intelligent_detection.getVisibility() || View.VISIBLE == ly_face_management.getVisibility()
                ? View.VISIBLE : View.GONE);
        loadMotionDetectionDescribe();
    }

    /**
     * The queries and waits run on a new thread because getAllDetectionStatusResult blocks in
     * Semaphore.acquire. On the UI thread that would freeze the screen until every answer arrived.
     * A null camera starts nothing.
     */
    private void loadAllDetection() {
        if (currCam == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                getAllDetectionStatus();
                getAllDetectionStatusResult();
            }
        }).start();
    }

    private void getAllDetectionStatus() {
        // Motion always gets a query. The PIR config is requested when the IPC UID is numeric and
        // PIR is enabled, and the plain motion config otherwise. Both paths release
        // motionSemaphore, which getAllDetectionStatusResult always acquires.
        if (CommonUtils.isIpcUidNumeric(currCam) && CommonUtils.isPirDetectEnabled(currCam)) {
            getMotionPIRAlarmStatus(motionSemaphore);
        } else {
            getMotionAlarmStatus(motionSemaphore);
        }
        // For sound through alarm tone, the checks here are the same ones that guard the matching
        // acquires in getAllDetectionStatusResult, so each awaited semaphore has a query that can
        // release it.
        if (CommonUtils.isAudioDetectEnabled(currCam)) {
            getSoundAlarmStatus(soundSemaphore);
        }
        if (CommonUtils.isTemperatureDetectEnabled(currCam)) {
            getTemperAlarmStatus(temperSemaphore);
        }
        if (CommonUtils.isHumidityDetectEnabled(currCam)) {
            getHumilityAlarmStatus(humiditySemaphore);
        }
        if (CommonUtils.hasIoAlarm(currCam)) {
            getIOAlarmStatus(ioSemaphore);
        }
        if (CommonUtils.isIvDetectEnabled(currCam)) {
            getHumanAlarmStatus(humanSemaphore);
        }
        if (CommonUtils.isCustomAlarmToneSupported(currCam)) {
            getAlarmTone(alarmToneSemaphore);
        }
        // Same push interval condition as the row visibility in initControl.
        if (null != currCam.getProductAllInfo() && null != currCam.getDeviceInfo()) {
            if (CommonUtils.isAlarmPushIntervalEnabled(currCam) || CommonUtils.isZendevoPushEnabled(currCam)) {
                getPushInterval(pushIntervalSemaphore);
            }
        } else {
            if (CommonUtils.isAlarmPushIntervalEnabled(currCam)) {
                getPushInterval(pushIntervalSemaphore);
            }
        }
    }

    /**
     * Asks the camera for its face detection config. Each of the three callbacks sets
     * facedetection, calls setFacedetectionTip and then loadAllDetection. As a result the status
     * queries on face-algorithm cameras start only after a face callback fires.
     */
    public void getFaceDetectConfig() {
        if (currCam == null) {
            return;
        }
        EllaRaMethodImpl ellaRaMethod = new EllaRaMethodImpl();
        ellaRaMethod.sendCommand(currCam, "cmd=getFaceDetectConfig", new CommandCallback() {
            @Override
            public void onResult(Object result) {
                facedetection = true;
                hideProgress("");
                String config = result.toString();
                LogUtil.logError("", "getFaceDetectConfig" + config);
                try {
                    if (config.contains("<isEnable>") && config.contains("</isEnable>")) {
                        // Takes the text between the tags. The +10 skips the 10-character
                        // "<isEnable>", so "<isEnable>1</isEnable>" yields 1. A non-numeric value
                        // throws, is printed, and leaves mFaceDeteisEnable as it was.
                        mFaceDeteisEnable = Integer.parseInt(config.substring(config.indexOf("<isEnable>") + 10, config.indexOf("</isEnable>")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setFacedetectionTip();
                loadAllDetection();
            }

            @Override
            public void onComplete() {
                facedetection = true;
                setFacedetectionTip();
                loadAllDetection();
            }

            @Override
            public void onProgress(Object progress, int count) {
                facedetection = true;
                setFacedetectionTip();
                loadAllDetection();
            }
        });
    }

    /**
     * Runs on the loader thread and waits on each semaphore in turn: motion first and
     * unconditionally, then the optional ones under their capability checks. Only when every wait
     * has returned does it post to the UI thread to hide progress and recompute the warning
     * banner. If an exception is thrown, it is printed and the UI step is skipped.
     */
    private void getAllDetectionStatusResult() {
        try {
            motionSemaphore.acquire();
            if (CommonUtils.isAudioDetectEnabled(currCam)) {
                soundSemaphore.acquire();
            }
            if (CommonUtils.isTemperatureDetectEnabled(currCam)) {
                temperSemaphore.acquire();
            }
            if (CommonUtils.isHumidityDetectEnabled(currCam)) {
                humiditySemaphore.acquire();
            }
            if (CommonUtils.hasIoAlarm(currCam)) {
                ioSemaphore.acquire();
            }
            if (CommonUtils.isIvDetectEnabled(currCam)) {
                humanSemaphore.acquire();
            }
            if (CommonUtils.isCustomAlarmToneSupported(currCam)) {
                alarmToneSemaphore.acquire();
            }
            // This wait depends only on isAlarmPushIntervalEnabled.
            if (CommonUtils.isAlarmPushIntervalEnabled(currCam)) {
                pushIntervalSemaphore.acquire();
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgress();
                    enableStatusAllDetectin();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideProgress() {
        hideProgress("");
    }

    /**
     * Reads the six status labels back as text and compares each with the off string, so its
     * result depends on the setters having run first. A label no setter touched keeps its layout
     * text and counts as off only if that text equals the off string.
     */
    private void enableStatusAllDetectin() {
        boolean isMotionClose = tv_motion_detection_status.getText().equals(getResources().getString(R.string.off));
        boolean isSoundClose = tv_sound_detection_status.getText().equals(getResources().getString(R.string.off));
        boolean isTempeClose = tv_temper_detection_status.getText().equals(getResources().getString(R.string.off));
        boolean isHumidityClose = tv_humility_detection_status.getText().equals(getResources().getString(R.string.off));
        boolean isIoClose = tv_io_detection_status.getText().equals(getResources().getString(R.string.off));
        boolean isHumanClose = tv_human_detection_status.getText().equals(getResources().getString(R.string.off));
        if (isMotionClose && isSoundClose && isTempeClose && isHumidityClose && isIoClose && isHumanClose) {
            ly_alarm_warning.setVisibility(View.VISIBLE);
        } else {
            ly_alarm_warning.setVisibility(View.GONE);
        }
    }

    /**
     * 设置 人体检测状态
     */
    private void setUIByHumanDetectionConfig(HumanDetectConfig humanDetectConfig) {
        // The label is first set to on and hidden. The empty branch keeps that state when enable
        // is 1 and the schedule description is not the disabled string. Any other case shows the
        // off label.
        if (humanDetectConfig == null) {
            return;
        }
        tv_human_detection_status.setText(R.string.on);
        tv_human_detection_status.setVisibility(View.GONE);
        if ((humanDetectConfig.enable == 1) &&
                !CommonUtils.getDurationDescription(this,
                        humanDetectConfig.schedule).equals(getResources().getString(R.string.disabled))) {
        } else {
            tv_human_detection_status.setText(R.string.off);
            tv_human_detection_status.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取报警提示音
     */
    private void getAlarmTone(final Semaphore signal) {
        // Unlike the other feature queries, a null camera returns here without releasing the
        // semaphore.
        if (currCam == null) {
            return;
        }
        final EllaRaMethodImpl ellaRaMethod = new EllaRaMethodImpl();
        final String cmdsetAlartTone = "cmd=getAlarmTone";
        ellaRaMethod.sendCommand(currCam, cmdsetAlartTone, new CommandCallback() {
            @Override
            public void onResult(Object obj) {
                if (null != signal) {
                    signal.release();
                }
                String response = obj.toString();
                LogUtil.logError("", "getAlarmTone" + response);
                try {
                    if (response.contains("<AlarmToneType>") && response.contains("</AlarmToneType>")) {
                        // The +15 skips the 15-character "<AlarmToneType>", so
                        // "<AlarmToneType>1</AlarmToneType>" yields 1. A missing tag leaves the
                        // label alone, and a non-numeric value is caught and printed.
                        String alarmToneType = response.substring(response.indexOf("<AlarmToneType>") + 15, response.indexOf("</AlarmToneType>"));
                        int alarmToneTypeResult = Integer.parseInt(alarmToneType);
                        setUIByAlarmToneConfig(alarmToneTypeResult);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(Object obj, int count) {
                if (null != signal) {
                    signal.release();
                }
            }

            @Override
            public void onComplete() {
                if (null != signal) {
                    signal.release();
                }
            }
        });
    }

    private void setUIByAlarmToneConfig(int alarmToneType) {
        // A tone type of 1 shows the warning noise text. Every other number, such as 0 or 2, shows
        // siren.
        if (alarmToneType == 1) {
            tv_alarm_sound.setText(R.string.warning_noise);
        } else {
            tv_alarm_sound.setText(R.string.siren);
        }
    }

    /**
     * 温度侦测
     */
    private void getTemperAlarmStatus(final Semaphore signal) {
        EllaRaMethodImpl ellaRaMethod = new EllaRaMethodImpl();
        // onResult ignores obj and reads the camera's stored temperature config, so the label
        // reflects whatever getDetectConfig holds when the callback runs.
        ellaRaMethod.getTempAlarmConfig(currCam, new CommandCallback() {
            @Override
            public void onResult(Object obj) {
                setUIByTempeDetectionConfig(currCam.getDetectConfig().getTempDetectConfig());
                if (null != signal) {
                    signal.release();
                }
            }

            @Override
            public void onProgress(Object obj, int count) {
                if (null != signal) {
                    signal.release();
                }
            }

            @Override
            public void onComplete() {
                if (null != signal) {
                    signal.release();
                }
            }
        });
    }

    /**
     * 湿度侦测
     */
    private void getHumilityAlarmStatus(final Semaphore signal) {
        EllaRaMethodImpl ellaRaMethod = new EllaRaMethodImpl();
        ellaRaMethod.getHumidityAlarmConfig(currCam, new CommandCallback() {
            @Override
            public void onResult(Object obj) {
                setUIByHumilityDetectionConfig(currCam.getDetectConfig().getHumidityDetectConfig());
                if (null != signal) {
                    signal.release();
                }
            }

            @Override
            public void onProgress(Object obj, int count) {
                if (null != signal) {
                    signal.release();
                }
            }

            @Override
            public void onComplete() {
                if (null != signal) {
                    signal.release();
                }
            }
        });
    }

    /**
     * IO侦测
     */
    private void getIOAlarmStatus(final Semaphore signal) {
        EllaRaMethodImpl ellaRaMethod = new EllaRaMethodImpl();
        // Same pattern as temperature, except that the progress and complete callbacks also hide
        // the progress indicator before releasing.
        ellaRaMethod.getIOAlarmConfig(currCam, new CommandCallback() {
            @Override
            public void onResult(Object obj) {
                setUIByIODetectionConfig(currCam.getDetectConfig().getIoAlarmConfig());
                if (null != signal) {
                    signal.release();
                }
            }

            @Override
            public void onProgress(Object obj, int count) {
                hideProgress();
                if (null != signal) {
                    signal.release();
                }
            }

            @Override
            public void onComplete() {
                hideProgress();
                if (null != signal) {
                    signal.release();
                }
            }
        });
    }

    /**
     * Builds up to two extra notes for the motion row. The first is added when human detect is
     * supported or PIR applies. The second is added when human detect is supported and human
     * recognition is enabled. When both apply, the two strings are joined with a comma and a
     * space. An empty list hides the description view.
     */
    private void loadMotionDetectionDescribe() {
        boolean needHuman = CommonUtils.isHumanDetectSupported(currCam);
        boolean supportPir = CommonUtils.isIpcUidNumeric(currCam) && CommonUtils.isPirDetectEnabled(currCam);
        boolean needHumanoid = needHuman && CommonUtils.isHumanRecognitionEnabled(currCam);
        List extraMotionFunc = new ArrayList<>(2);
        if (needHuman || supportPir) {
            extraMotionFunc.add(getString(R.string.motion_detection_extra_1));
        }
        if (needHumanoid) {
            extraMotionFunc.add(getString(R.string.motion_detection_extra_2));
        }
        tv_motion_detection_describe.setVisibility(extraMotionFunc.isEmpty() ? View.GONE : View.VISIBLE);
        if (!extraMotionFunc.isEmpty()) {
            tv_motion_detection_describe.setText(TextUtils.join(", ", extraMotionFunc));
        }
    }

    /**
     * -1 means no face value has been parsed. getFaceDetectConfig sets it from the camera reply,
     * and setFacedetectionTip resets it to -1 after each merge.
     */
    int mFaceDeteisEnable = -1;

    /**
     * Merges the face and motion answers once both flags are set. With both values known, the
     * label is on if either the motion enable or the face value is 1 (motion 0 and face 1 shows
     * on). With only motion known, motion enable decides; with only face known, the face value
     * decides; with neither, the label is left unchanged. Afterwards all three fields are reset so
     * the next round starts fresh.
     */
    private void setFacedetectionTip() {
        if (motionconfig && facedetection) {
            MotionDetectConfig motionDetectConfig = currCam.getDetectConfig().getMotionDetectConfig();
            if (mFaceDeteisEnable != -1 && motionDetectConfig != null) {
                if (1 == motionDetectConfig.enable || mFaceDeteisEnable == 1) {
                    tv_motion_detection_status.setText(R.string.on);
                    tv_motion_detection_status.setVisibility(View.GONE);
                } else {
                    tv_motion_detection_status.setText(R.string.off);
                    tv_motion_detection_status.setVisibility(View.VISIBLE);
                }
            } else if (mFaceDeteisEnable == -1 && motionDetectConfig != null) {
                if (1 == motionDetectConfig.enable) {
                    tv_motion_detection_status.setText(R.string.on);
                    tv_motion_detection_status.setVisibility(View.GONE);
                } else {
                    tv_motion_detection_status.setText(R.string.off);
                    tv_motion_detection_status.setVisibility(View.VISIBLE);
                }
            } else if (mFaceDeteisEnable != -1 && motionDetectConfig == null) {
                if (mFaceDeteisEnable == 1) {
                    tv_motion_detection_status.setText(R.string.on);
                    tv_motion_detection_status.setVisibility(View.GONE);
                } else {
                    tv_motion_detection_status.setText(R.string.off);
                    tv_motion_detection_status.setVisibility(View.VISIBLE);
                }
            }
            mFaceDeteisEnable = -1;
            motionconfig = false;
            facedetection = false;
        }
    }

    /**
     * 获取移动侦测状态
     */
    private void getMotionAlarmStatus(final Semaphore signal) {
        // Releases at once when there is no camera or product info so the waiting thread still
        // proceeds. On face-algorithm cameras every callback defers to setFacedetectionTip.
        // Otherwise only onResult writes the label, from the stored motion config.
        if (currCam == null || currCam.getProductAllInfo() == null) {
            signal.release();
            return;
        }
        EllaRaMethodImpl ellaRaMethod = new EllaRaMethodImpl();
        ellaRaMethod.getMotionDetectConfig(currCam, new CommandCallback() {
            @Override
            public void onResult(final Object result) {
                motionconfig = true;
                if (CommonUtils.isOmlFaceAlgorithmEnabled(currCam)) {
                    setFacedetectionTip();
                } else {
                    setMotionDetectStatus(currCam.getDetectConfig().getMotionDetectConfig());
                }
                if (null != signal) {
                    signal.release();
                }
            }

            @Override
            public void onProgress(Object object, int count) {
                motionconfig = true;
                if (CommonUtils.isOmlFaceAlgorithmEnabled(currCam)) {
                    setFacedetectionTip();
                }
                if (null != signal) {
                    signal.release();
                }
            }

            @Override
            public void onComplete() {
                motionconfig = true;
                if (CommonUtils.isOmlFaceAlgorithmEnabled(currCam)) {
                    setFacedetectionTip();
                }
                if (null != signal) {
                    signal.release();
                }
            }
        });
    }

    /**
     * PIR Detect
     */
    private void getMotionPIRAlarmStatus(final Semaphore signal) {
        // Same early release as the plain motion query. This path marks motion as answered and,
        // on face-capable cameras, calls setFacedetectionTip.
        if (currCam == null || currCam.getProductAllInfo() == null) {
            signal.release();
            return;
        }
        EllaRaMethodImpl ellaRaMethod = new EllaRaMethodImpl();
        ellaRaMethod.getMotionPirDetectConfig(currCam, new CommandCallback() {
            @Override
            public void onResult(final Object result) {
                // Non-face cameras take the label straight from the stored PIR config's
                // isPirEnable flag.
                motionconfig = true;
                if (!CommonUtils.isOmlFaceAlgorithmEnabled(currCam)) {
                    setMotionPIRDetectStatus(currCam.getDetectConfig().getMotionPIRDetectConfig());
                } else {
                    setFacedetectionTip();
                }
                if (null != signal) {
                    signal.release();
                }
            }

            @Override
            public void onProgress(Object object, int count) {
                motionconfig = true;
                if (CommonUtils.isOmlFaceAlgorithmEnabled(currCam)) {
                    setFacedetectionTip();
                }
                if (null != signal) {
                    signal.release();
                }
            }

            @Override
            public void onComplete() {
                motionconfig = true;
                if (CommonUtils.isOmlFaceAlgorithmEnabled(currCam)) {
                    setFacedetectionTip();
                }
                if (null != signal) {
                    signal.release();
                }
            }
        });
    }

    /**
     * 设置 Motion Detect 状态
     */
    private void setMotionDetectStatus(MotionDetectConfig motionDetectConfig) {
        // For products whose isEnablePIRDetect is 1, on requires enable 1, a schedule description
        // other than the disabled string, and moveAlarmEnable | pirAlarmEnable equal to 1. For
        // example 0|1 gives 1 and shows on, while 0|0 gives 0 and shows off. Other products look
        // at enable alone.
        if (motionDetectConfig == null) {
            return;
        }
        LogUtil.logDebug(TAG, "hisiDetect=" + (new Gson()).toJson(motionDetectConfig));
        if (currCam.getProductAllInfo().isEnablePIRDetect == 1) {
            if ((1 == motionDetectConfig.enable)
                    && (!CommonUtils.getDurationDescription(
                    AlarmDetectionActivity.this, motionDetectConfig.schedule).equals(getResources().getString(R.string.disabled)))) {
                // pirStatus only feeds the log line. The check below recomputes the same bitwise
                // OR.
                int pirStatus = motionDetectConfig.moveAlarmEnable | motionDetectConfig.pirAlarmEnable;

                LogUtil.logDebug(TAG, "hisiDetect status=" + (pirStatus == 1));
                if ((motionDetectConfig.moveAlarmEnable | motionDetectConfig.pirAlarmEnable) == 1) {
                    tv_motion_detection_status.setText(R.string.on);
                    tv_motion_detection_status.setVisibility(View.GONE);
                } else {
                    tv_motion_detection_status.setText(R.string.off);
                    tv_motion_detection_status.setVisibility(View.VISIBLE);
                }
            } else {
                tv_motion_detection_status.setText(R.string.off);
                tv_motion_detection_status.setVisibility(View.VISIBLE);
            }
        } else {
            if (1 == motionDetectConfig.enable) {
                tv_motion_detection_status.setText(R.string.on);
                tv_motion_detection_status.setVisibility(View.GONE);
            } else {
                tv_motion_detection_status.setText(R.string.off);
                tv_motion_detection_status.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置 Motion Detect 状态
     */
    private void setMotionPIRDetectStatus(MotionPIRDetectConfig motionPIRDetectConfig) {
        // The label shows on only when isPirEnable is exactly 1.
        if (motionPIRDetectConfig == null) {
            return;
        }
        if (1 == motionPIRDetectConfig.isPirEnable) {
            tv_motion_detection_status.setText(R.string.on);
            tv_motion_detection_status.setVisibility(View.GONE);
        } else {
            tv_motion_detection_status.setText(R.string.off);
            tv_motion_detection_status.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取声音侦测的方法
     */
    private void getSoundAlarmStatus(final Semaphore signal) {
        // A null camera releases at once so the wait on soundSemaphore can finish.
        if (currCam == null) {
            signal.release();
            return;
        }
        EllaRaMethodImpl ellaRaMethod = new EllaRaMethodImpl();
        ellaRaMethod.getAudioDetectConfig(currCam, new CommandCallback() {
            @Override
            public void onResult(final Object result) {
                setUIBySoundDetectionConfig(currCam.getDetectConfig().getAudioDetectConfig());
                if (null != signal) {
                    signal.release();
                }
            }

            @Override
            public void onProgress(Object object, int count) {
                if (null != signal) {
                    signal.release();
                }
            }

            @Override
            public void onComplete() {
                if (null != signal) {
                    signal.release();
                }
            }
        });
    }

    /**
     * 设置 SoundDetection 状态
     */
    private void setUIBySoundDetectionConfig(AudioDetectConfig audioDetectConfig) {
        if (audioDetectConfig == null) {
            return;
        }
        // On needs both enable == 1 and a schedule that getDurationDescription does not render as
        // the disabled string. So enable 1 with such a schedule still shows off. Temperature,
        // humidity and IO use the same rule.
        if ((audioDetectConfig.enable == 1) && !CommonUtils.getDurationDescription(AlarmDetectionActivity.this, audioDetectConfig.schedule).equals(getResources().getString(R.string.disabled))) {
            tv_sound_detection_status.setText(R.string.on);
            tv_sound_detection_status.setVisibility(View.GONE);
        } else {
            tv_sound_detection_status.setText(R.string.off);
            tv_sound_detection_status.setVisibility(View.VISIBLE);
        }
    }

    private void setUIByTempeDetectionConfig(TempAlarmConfig tempDetectConfig) {
        if (tempDetectConfig == null) {
            return;
        }
        if ((tempDetectConfig.enable == 1) &&
                !CommonUtils.getDurationDescription(AlarmDetectionActivity.this, tempDetectConfig.schedule).equals(getResources().getString(R.string.disabled))) {
            tv_temper_detection_status.setText(R.string.on);
            tv_temper_detection_status.setVisibility(View.GONE);
        } else {
            tv_temper_detection_status.setVisibility(View.VISIBLE);
            tv_temper_detection_status.setText(R.string.off);
        }
    }

    private void setUIByHumilityDetectionConfig(HumidityAlarmConfig humidityDetectConfig) {
        if (humidityDetectConfig == null) {
            return;
        }
        if ((humidityDetectConfig.enable == 1)
                && !CommonUtils.getDurationDescription(AlarmDetectionActivity.this, humidityDetectConfig.schedule).equals(getResources().getString(R.string.disabled))) {
            tv_humility_detection_status.setText(R.string.on);
            tv_humility_detection_status.setVisibility(View.GONE);
        } else {
            tv_humility_detection_status.setText(R.string.off);
            tv_humility_detection_status.setVisibility(View.VISIBLE);
        }
    }

    private void setUIByIODetectionConfig(IOAlarmConfig ioAlarmConfig) {
        if (ioAlarmConfig == null) {
            return;
        }
        if ((ioAlarmConfig.enable == 1) && !CommonUtils.getDurationDescription(AlarmDetectionActivity.this, ioAlarmConfig.schedule).equals(getResources().getString(R.string.disabled))) {
            tv_io_detection_status.setText(R.string.on);
            tv_io_detection_status.setVisibility(View.GONE);
        } else {
            tv_io_detection_status.setText(R.string.off);
            tv_io_detection_status.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取 人体侦测状态
     */
    private void getHumanAlarmStatus(final Semaphore signal) {
        // A null camera returns without releasing. loadAllDetection already refuses to start when
        // currCam is null.
        if (currCam == null) {
            return;
        }
        EllaRaMethodImpl ellaRaMethod = new EllaRaMethodImpl();
        ellaRaMethod.getHumanDetectConfig(currCam, new CommandCallback() {
            @Override
            public void onResult(Object obj) {
                // Unlike the other queries, this uses the callback object itself, cast to
                // HumanDetectConfig, rather than the camera's stored detect config. A null object
                // skips the label update but still releases.
                HumanDetectConfig humanDetectConfig = (HumanDetectConfig) obj;
                if (humanDetectConfig != null) {
                    setUIByHumanDetectionConfig(humanDetectConfig);
                }
                if (null != signal) {
                    signal.release();
                }
            }

            @Override
            public void onProgress(Object obj, int count) {
                if (null != signal) {
                    signal.release();
                }
            }

            @Override
            public void onComplete() {
                if (null != signal) {
                    signal.release();
                }
            }
        });
    }

    /**
     * Reruns the status queries each time the screen returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Face-algorithm cameras fetch the face config first, and its callbacks then start
        // loadAllDetection. Other cameras start the loader directly.
        if (CommonUtils.isOmlFaceAlgorithmEnabled(currCam)) {
            getFaceDetectConfig();
        } else {
            loadAllDetection();
        }

        if (currCam != null && tv_new_label_bj != null) {

            // The Beta badge needs a custom AI camera, an account IP country of "US", and the
            // sp_is_custom_ai_label flag set by tapping the custom AI row. Otherwise
            // isCustomAiLabelNeeded alone decides whether the badge shows.
            if (currCam.isEnableCustomAI() && "US".equals(Account.getInstance().getIpCountry()) && new AppPrefs(ZendevoApplication.getInstance()).isFlagSet("sp_is_custom_ai_label")) {
                tv_new_label_bj.setVisibility(View.VISIBLE);
                tv_new_label_bj.setText("Beta");
            } else {
                tv_new_label_bj.setVisibility(CommonUtils.isCustomAiLabelNeeded() ? View.VISIBLE : View.GONE);
            }
        }
    }

}
