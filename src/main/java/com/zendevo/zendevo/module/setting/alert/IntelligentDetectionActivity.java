/*
 * Shows and edits the motion-detection settings of the camera held in the application cache.
 * create binds the layout, registers the activity with DetectConfigPresenter and hides rows by the
 * camera's capabilities. Each onResume reloads the motion or PIR config, plus the optional face,
 * pedestrian and tracking configs, and the DetectConfigView callbacks below fill switches and
 * texts from the results. A tap does one of three things: it calls the presenter, it edits the
 * cached MotionDetectConfig and sends it through EllaRaMethodImpl, or it puts the camera back in
 * the cache and opens a sub-screen. Most save paths show progress first and, on failure, restore
 * the switch and show a save-failed tip.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.DeviceFaceSetting;
import com.zendevo.zendevo.module.setting.AlarmAreaSettingActivity;
import com.zendevo.zendevo.module.setting.AlarmPushIntervalDurationActivity;
import com.zendevo.zendevo.module.setting.RedBlueLightsAreaSettingActivity;
import com.ellara.sdk.ipc.FaceDetectConfig;
import com.ellara.sdk.ipc.MotionDetectConfig;
import com.ellara.sdk.ipc.MotionPIRDetectConfig;
import com.ellara.sdk.ipc.PedestrianDetectConfig;

import app.presenter2.DetectConfigPresenter;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;
import app.station.view.DetectConfigView;
import app.util.CommonUtils;

/**
 * Motion detection of the current camera (cached under "global_current_camera"): the switch, the
 * human (pedestrian or PIR human filter) switch, sensitivity, trigger interval, schedule, area,
 * recording duration and push interval rows, the siren, white-light and red-blue linkages, the
 * device's recognition of people, vehicles, animals, packages and faces, face detection and smart
 * tracking. DetectConfigPresenter reads and writes the device; rows the camera does not support
 * are hidden. The human switch needs the licence (state 3): without it the introduction opens.
 */
public class IntelligentDetectionActivity extends BaseActivity implements View.OnClickListener, DetectConfigView {

    /**
     * Widgets are used only after create has set the layout. Some callbacks null-check
     * tb_detection, tb_device_face_detection, tb_detection_human or tb_smarttrackingconfig before
     * touching them.
     */
    ToggleButton tb_detection;
    ToggleButton tb_detection_human;
    View rl_intelligent_human_detect;
    View ll_alert_setting;
    TextView tv_sensitivity;
    TextView tv_triggered_interval;
    TextView tv_schedule_time;
    View ly_motion_alarm_warning;
    TextView tv_detect_area;
    View ly_human_recognition;
    ToggleButton tb_human_recognition;
    View ly_vehicle_recognition;
    ToggleButton tb_vehicle_recognition;
    View ly_device_animal_recognition;
    ToggleButton tb_device_animal_recognition;
    View ly_specify_detect_area;
    View item_triggered_interval;
    View rl_schedule;
    View item_alarm_recording_duration;
    TextView tv_recording_duration;
    View ly_alarm_linkage;
    ToggleButton tb_alarm_linkage;
    View ly_white_light_linkage;
    TextView tv_white_light_linkage;
    TextView tv_white_light_linkage_tip;
    ToggleButton tb_white_light_linkage;
    View item_device_face_sensitivity;
    TextView tv_device_face_sensitivity;
    View ly_alarm_push_interval;
    TextView tv_alarm_push_interval;
    View rl_smarttrackingconfig;
    ToggleButton tb_smarttrackingconfig;
    View re_device_face_detection;
    ToggleButton tb_device_face_detection;
    View item_sensitivity;
    TextView tv_sensitivity_desc;
    TextView alarm_off_warning_signal;
    RelativeLayout rl_alarm_settings_help_local;
    RelativeLayout rl_device_side_ai_detection;
    LinearLayout ll_device_side_ai_detection;
    ImageView iv_device_side_ai_detection_right_arrow;
    RelativeLayout rl_device_local_ai_crossBorderDetection;
    View ll_device_local_ai_humanDetection;
    ToggleButton tb_device_local_ai_humanDetection;
    ToggleButton tb_device_local_ai_vehicleDetection;
    ToggleButton tb_device_local_ai_crossBorderDetection;
    ToggleButton tb_device_local_ai_areaDetection;
    ToggleButton tb_device_local_ai_illegalParkingDetection;
    ToggleButton tb_device_local_ai_videoOcclusionDetection;
    View ly_base;
    View ll_red_blue_lights_linkage;
    ToggleButton tb_red_blue_lights_linkage;
    View ll_red_blue_lights_flashmode;
    TextView tv_red_blue_lights_flashmode;
    View ly_red_blue_lights_area;
    View ly_red_blue_lights_schedule;
    TextView tv_red_blue_lights_schedule;
    View ly_alarm_linkage_schedule;
    TextView tv_alarm_linkage_schedule;
    View ly_device_face_recognition;
    ToggleButton tb_device_face_recognition;
    View ly_device_package_recognition;
    ToggleButton tb_device_package_recognition;

    /**
     * Read from the cache in create. When it is null, onResume loads nothing and onClick ignores
     * every tap but back. Its detect config holds the cached MotionDetectConfig that setMotionFlag
     * edits in place.
     */
    private Camera currCam;
    /**
     * Attached in create and detached in destroy. Its results come back through the
     * DetectConfigView methods below.
     */
    private final DetectConfigPresenter presenter = new DetectConfigPresenter();
    /**
     * Used only by setMotionFlag, which sends motion flags without going through the presenter.
     */
    private final EllaRaMethodImpl ellaRaMethod = new EllaRaMethodImpl();
    /**
     * Stays null until showFaceDetectionConfigView runs. While it is null, a tap on the face
     * switch is undone. It is also passed as an extra to the face sensitivity screen.
     */
    private FaceDetectConfig faceDetectConfig;
    /** The cloud licence state of human detection; 3 means licensed, -1 not read yet. */
    private int pedestrianState = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void create() {
        // Read before setContentView; the rest of create and initViews run even when it is null.
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        setContentView(R.layout.intelligent_detection_view);
        ButterKnife.bind(this);
        // The view is registered here so that the loads started in onResume have a receiver.
        presenter.setView(this);
        // Must follow ButterKnife.bind, since initViews reads the widgets' visibility.
        initViews();
    }

    @Override
    public void destroy() {
        // Detaches the view registered in create.
        presenter.clearView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no camera, nothing loads and the screen keeps its initial switch states.
        if (currCam == null) {
            return;
        }
        // Only the motion and PIR callbacks call hideProgress on load, so one of them dismisses
        // this. The face, pedestrian and tracking results do not.
        showProgress();
        // The same PIR test picks the config in onClick and the sensitivity alert type, so the
        // loaded and the saved config always match.
        if (isPirCamera()) {
            presenter.loadMotionPirDetectConfig(currCam);
        } else {
            presenter.loadMotionDetectConfig(currCam);
        }
        if (CommonUtils.isOmlFaceAlgorithmEnabled(currCam)) {
            presenter.loadFaceDetectConfig(currCam);
        }
        // PIR cameras get their human filter from the PIR config, so the pedestrian config is only
        // loaded for the others.
        if (!isPirCamera() && CommonUtils.isHumanDetectSupported(currCam)) {
            presenter.loadPedestrianDetectConfig(currCam);
        }
        if (CommonUtils.isHumanoidTrackingEnabled(currCam)) {
            presenter.loadSmartTrackingConfig(currCam);
        }
    }

    /** PIR cameras keep their switch and human filter in the PIR config. */
    private boolean isPirCamera() {
        // Both checks dereference the camera through CommonUtils, so callers test currCam for null
        // first. onResume returns early, initViews tests it inline and onClick returns.
        return CommonUtils.isIpcUidNumeric(currCam) && CommonUtils.isPirDetectEnabled(currCam);
    }

    private void initViews() {
        // For a PIR camera this hides the area, trigger interval, siren, white-light, red-blue and
        // device recognition rows below.
        boolean pir = currCam != null && isPirCamera();
        // Shown for PIR cameras (human filter) or for cameras that support pedestrian detection.
        show(rl_intelligent_human_detect, pir || CommonUtils.isHumanDetectSupported(currCam));
        show(ly_specify_detect_area, !pir && (CommonUtils.isMotionDetectAreaEnabled(currCam) || CommonUtils.isAlarmAreaEnabled(currCam)));
        show(item_triggered_interval, !pir);
        show(item_alarm_recording_duration, CommonUtils.isAlarmRecordingDurationEnabled(currCam));
        show(ly_alarm_push_interval, CommonUtils.isAlarmPushIntervalEnabled(currCam));
        show(ly_alarm_linkage, !pir && CommonUtils.isSirenEnabled(currCam));
        show(ly_white_light_linkage, !pir && CommonUtils.isWhiteLightLinkageEnabled(currCam));
        show(rl_smarttrackingconfig, CommonUtils.isHumanoidTrackingEnabled(currCam));
        show(re_device_face_detection, CommonUtils.isOmlFaceAlgorithmEnabled(currCam));
        // Hidden until showFaceDetectionConfigView finds face detection enabled.
        show(item_device_face_sensitivity, false);
        show(ly_human_recognition, !pir && CommonUtils.isHumanRecognitionEnabled(currCam));
        show(ly_vehicle_recognition, !pir && CommonUtils.isVehicleRecognitionEnabled(currCam));
        show(ly_device_animal_recognition, !pir && CommonUtils.isAnimalDetectEnabled(currCam));
        show(ly_device_package_recognition, !pir && CommonUtils.isDvPackageDetectEnabled(currCam));
        show(ly_device_face_recognition, !pir && CommonUtils.isDvFaceDetectEnabled(currCam));
        // Reads the visibility set by the five calls just above, so it has to stay after them. For
        // a PIR camera all five are GONE, so the header and list both hide.
        boolean deviceAi = ly_human_recognition.getVisibility() == View.VISIBLE || ly_vehicle_recognition.getVisibility() == View.VISIBLE
                || ly_device_animal_recognition.getVisibility() == View.VISIBLE || ly_device_package_recognition.getVisibility() == View.VISIBLE
                || ly_device_face_recognition.getVisibility() == View.VISIBLE;
        show(rl_device_side_ai_detection, deviceAi);
        // The list starts expanded whenever it has a row; tapping the header toggles it.
        show(ll_device_side_ai_detection, deviceAi);
        boolean redBlue = !pir && CommonUtils.isRedBlueFlashEnabled(currCam);
        show(ll_red_blue_lights_linkage, redBlue);
        show(ly_red_blue_lights_area, redBlue);
        // No device command or screen of this app sets these; their rows stay hidden.
        show(ll_red_blue_lights_flashmode, false);
        show(ly_red_blue_lights_schedule, false);
        show(ly_alarm_linkage_schedule, false);
        show(rl_device_local_ai_crossBorderDetection, false);
        show(ll_device_local_ai_humanDetection, false);
        // The help row needs a camera, a zone other than the CN zone, and getSupportStore equal to
        // 1.
        show(rl_alarm_settings_help_local, currCam != null && !CommonUtils.isCnZone() && currCam.getSupportStore() == 1);
    }

    /**
     * A null view is skipped. GONE, unlike INVISIBLE, also frees the row's space.
     */
    private static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Without a camera only the back button works, because every other branch uses currCam.
        if (currCam == null && v.getId() != R.id.btn_navigate_left) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_navigate_left) {
            finish();
            // Plays the reverse of the slide used by open and openWithType.
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        } else if (id == R.id.tb_detection) {
            showProgress();
            // The toggle has already changed when the click arrives, so isChecked is the state
            // being requested.
            if (isPirCamera()) {
                presenter.setMotionPirEnable(currCam, tb_detection.isChecked());
            } else {
                presenter.setMotionDetectEnable(currCam, tb_detection.isChecked());
            }
        } else if (id == R.id.tb_detection_human) {
            onHumanSwitch(tb_detection_human.isChecked());
        } else if (id == R.id.tb_smarttrackingconfig) {
            showProgress();
            presenter.setSmartTrackingConfig(currCam, tb_smarttrackingconfig.isChecked() ? 1 : 0);
        } else if (id == R.id.tb_device_face_detection) {
            // No face config has been read yet, so the tap is undone and nothing is sent.
            if (faceDetectConfig == null) {
                tb_device_face_detection.setChecked(!tb_device_face_detection.isChecked());
                return;
            }
            showProgress();
            // The motion switch's current state is sent along with the face switch.
            presenter.setFaceDetectConfig(currCam, tb_device_face_detection.isChecked(), tb_detection.isChecked());
        } else if (id == R.id.tb_alarm_linkage) {
            setMotionFlag(tb_alarm_linkage);
        } else if (id == R.id.tb_white_light_linkage) {
            setMotionFlag(tb_white_light_linkage);
        } else if (id == R.id.tb_red_blue_lights_linkage || id == R.id.tb_human_recognition || id == R.id.tb_vehicle_recognition
                || id == R.id.tb_device_animal_recognition || id == R.id.tb_device_package_recognition || id == R.id.tb_device_face_recognition) {
            // Here v is the tapped switch itself; writeFlag picks the field by its id.
            setMotionFlag((ToggleButton) v);
        } else if (id == R.id.rl_device_side_ai_detection) {
            // Header tap: collapses the list if it is visible, otherwise expands it.
            show(ll_device_side_ai_detection, ll_device_side_ai_detection.getVisibility() != View.VISIBLE);
        } else if (id == R.id.item_sensitivity) {
            // PIR cameras open sensitivity with alertCode9, the rest with alertCode0.
            openWithType(AlertSensitivityActivity.class, isPirCamera() ? AlertCodes.alertCode9 : AlertCodes.alertCode0);
        } else if (id == R.id.item_triggered_interval) {
            openWithType(TriggerIntervalActivity.class, AlertCodes.alertCode0);
        } else if (id == R.id.rl_schedule) {
            openWithType(AlertCycleActivity2.class, AlertCodes.alertCode0);
        } else if (id == R.id.item_device_face_sensitivity) {
            // Unlike open, this passes the face config as an extra and plays no transition.
            ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
            Intent intent = new Intent(this, AlertSensitivityActivity.class);
            intent.putExtra("alertType", AlertCodes.alertCode7);
            intent.putExtra("faceDetectConfig", faceDetectConfig);
            startActivity(intent);
        } else if (id == R.id.ly_specify_detect_area) {
            open(AlarmAreaSettingActivity.class);
        } else if (id == R.id.item_alarm_recording_duration) {
            open(AlarmRecordingDurationActivity.class);
        } else if (id == R.id.ly_alarm_push_interval) {
            open(AlarmPushIntervalDurationActivity.class);
        } else if (id == R.id.ly_red_blue_lights_area) {
            open(RedBlueLightsAreaSettingActivity.class);
        }
    }

    /** The licence check stays in front of the device: only a licensed camera switches here. */
    private void onHumanSwitch(boolean enable) {
        // Three cases. A PIR camera sends its human filter. A camera with pedestrianState 3 sends
        // pedestrian detection. Any other state, including -1 before a read or after a failed one,
        // undoes the tap and opens the introduction.
        if (isPirCamera()) {
            showProgress();
            presenter.setHumanFilterEnable(currCam, enable);
        } else if (pedestrianState == 3) {
            showProgress();
            presenter.setPedestrianDetectEnable(currCam, enable);
        } else {
            tb_detection_human.setChecked(!enable);
            open(HumanDetectIntroduceActivity.class);
        }
    }

    /** Writes the flag a switch stands for into the motion config and sends it. */
    private void setMotionFlag(final ToggleButton toggle) {
        // Null when the camera has no cached detect config or no motion config in it. The config
        // is changed in place, and the send below is given only currCam.
        final MotionDetectConfig config = currCam.getDetectConfig() == null ? null : currCam.getDetectConfig().getMotionDetectConfig();
        if (config == null) {
            // Nothing to write into, so the tap is undone.
            toggle.setChecked(!toggle.isChecked());
            return;
        }
        // The toggle already shows the new state: checked means 1.
        int value = toggle.isChecked() ? 1 : 0;
        writeFlag(config, toggle.getId(), value);
        showProgress();
        ellaRaMethod.setMotionDetectConfig(currCam, new CommandCallback() {
            @Override
            public void onResult(Object obj) {
                // On success every switch is redrawn from the same config object that was just
                // edited.
                hideProgress("");
                showMotionDetectView(config);
            }

            @Override
            public void onComplete() {
                // onComplete and onProgress are both handled as a refusal. Each one restores the
                // switch and the cached field.
                onFlagFailed(toggle, config, value);
            }

            @Override
            public void onProgress(Object obj, int code) {
                onFlagFailed(toggle, config, value);
            }
        });
    }

    /**
     * Maps a switch id to its field. The siren and white light share linkage as bit 0 and bit 8,
     * and the other flags are plain 0/1 fields. An id that matches none of them changes nothing.
     */
    private static void writeFlag(MotionDetectConfig config, int id, int value) {
        if (id == R.id.tb_alarm_linkage) {
            // XOR flips only bit 0, and only when getBit reports a state other than value. The
            // white-light bit is untouched.
            config.linkage = CommonUtils.getBit(config.linkage, 0) == value ? config.linkage : config.linkage ^ 1;
        } else if (id == R.id.tb_white_light_linkage) {
            // Example: linkage 257 with value 0 and bit 8 read as 1 gives 257 ^ 256 = 1, so the
            // siren bit stays set.
            config.linkage = CommonUtils.getBit(config.linkage, 8) == value ? config.linkage : config.linkage ^ (1 << 8);
        } else if (id == R.id.tb_red_blue_lights_linkage) {
            config.redBlueLightsFlashingAlarmEnable = value;
        } else if (id == R.id.tb_human_recognition) {
            config.humanAlarmEnable = value;
        } else if (id == R.id.tb_vehicle_recognition) {
            config.carAlarmEnable = value;
        } else if (id == R.id.tb_device_animal_recognition) {
            config.petAlarmEnable = value;
        } else if (id == R.id.tb_device_package_recognition) {
            config.packageAlarmEnable = value;
        } else if (id == R.id.tb_device_face_recognition) {
            config.faceAlarmEnable = value;
        }
    }

    /** A refused flag goes back in the switch and in the cached config, which later saves send. */
    private void onFlagFailed(ToggleButton toggle, MotionDetectConfig config, int value) {
        // Example: the user turned a flag on (value 1). On refusal the switch goes back to
        // unchecked and writeFlag stores 0 again.
        hideProgress("");
        toggle.setChecked(value == 0);
        writeFlag(config, toggle.getId(), value == 0 ? 1 : 0);
        showTip(R.string.fos_save_fail);
    }

    /**
     * Puts currCam back under the same cache key before starting the screen, then slides in from
     * the right.
     */
    private void open(Class<?> screen) {
        ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
        startActivity(new Intent(this, screen));
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * The alert type travels as a short extra named "alertType".
     */
    private void openWithType(Class<?> screen, short alertType) {
        ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
        Intent intent = new Intent(this, screen);
        intent.putExtra("alertType", alertType);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    private void showTip(int resId) {
        // Without a popwindow the tip is dropped.
        if (popwindow != null) {
            popwindow.showMessage(ly_include, resId);
        }
    }

    /**
     * Shared by the motion and PIR views. The block of alert settings is shown only while
     * detection is on.
     */
    private void showScheduleAndSwitch(boolean enabled, long[] schedule) {
        tb_detection.setChecked(enabled);
        ll_alert_setting.setVisibility(enabled ? View.VISIBLE : View.GONE);
        String scheduleText = CommonUtils.getDurationDescription(this, schedule);
        tv_schedule_time.setText(scheduleText);
        // The warning appears when detection is on but the schedule text equals the schedule_close
        // string.
        ly_motion_alarm_warning.setVisibility(enabled && scheduleText.equals(getString(R.string.schedule_close)) ? View.VISIBLE : View.GONE);
    }

    private void showSensitivity(int sensitivity) {
        // Codes are not in order of strength: 1 medium, 2 high, 3 lower, 4 lowest. 0 and any
        // unknown code show low.
        switch (sensitivity) {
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
            default:
                tv_sensitivity.setText(R.string.low);
                break;
        }
    }

    @Override
    public void showMotionDetectView(MotionDetectConfig config) {
        hideProgress("");
        // A null config is ignored, but the progress has already been hidden.
        if (config == null || tb_detection == null) {
            return;
        }
        showScheduleAndSwitch(config.enable == 1, config.schedule);
        showSensitivity(config.sensitivity);
        // Negative values become 0. Any value outside 0, 5, 10, 25 and 55 falls back to 10. The
        // label adds 5, so 0 shows 5 seconds, 55 shows 60, and 7 becomes 10 and shows 15.
        int triggerInterval = Math.max(0, config.triggerInterval);
        if (triggerInterval != 0 && triggerInterval != 5 && triggerInterval != 10 && triggerInterval != 25 && triggerInterval != 55) {
            triggerInterval = 10;
        }
        tv_triggered_interval.setText((triggerInterval + 5) + getString(R.string.second));
        // showMultiAreaView may overwrite this text later from the area count.
        tv_detect_area.setText(CommonUtils.isFullAreaConfig(config) ? R.string.detect_area_fullscreen : R.string.detect_area_somescreen);
        // Reads the same linkage bits that writeFlag flips: bit 0 for the siren, bit 8 for the
        // white light.
        tb_alarm_linkage.setChecked(CommonUtils.getBit(config.linkage, 0) == 1);
        tb_white_light_linkage.setChecked(CommonUtils.getBit(config.linkage, 8) == 1);
        tb_red_blue_lights_linkage.setChecked(config.redBlueLightsFlashingAlarmEnable == 1);
        tb_human_recognition.setChecked(config.humanAlarmEnable == 1);
        tb_vehicle_recognition.setChecked(config.carAlarmEnable == 1);
        tb_device_animal_recognition.setChecked(config.petAlarmEnable == 1);
        tb_device_package_recognition.setChecked(config.packageAlarmEnable == 1);
        tb_device_face_recognition.setChecked(config.faceAlarmEnable == 1);
    }

    @Override
    public void getMotionDetectionFail() {
        hideProgress("");
        showTip(R.string.failed_get_device_info);
    }

    @Override
    public void setMotionDetectionSuccess(MotionDetectConfig config) {
        // Goes through showMotionDetectView, which also hides the progress.
        showMotionDetectView(config);
    }

    @Override
    public void setMotionDetectionFail() {
        hideProgress("");
        // The toggle still shows the refused state, so flipping it restores the previous one.
        tb_detection.setChecked(!tb_detection.isChecked());
        showTip(R.string.fos_save_fail);
    }

    @Override
    public void showMotionPIRDetectView(MotionPIRDetectConfig config) {
        hideProgress("");
        if (config == null || tb_detection == null) {
            return;
        }
        // The PIR config supplies only the switch, schedule, sensitivity and human filter. The
        // trigger interval and flags keep whatever they last showed.
        showScheduleAndSwitch(config.isPirEnable == 1, config.schedule);
        showSensitivity(config.sensitivity);
        tb_detection_human.setChecked(config.isHumanFilter == 1);
    }

    @Override
    public void getMotionPIRDetectionFail() {
        // Same handling as a failed motion read.
        getMotionDetectionFail();
    }

    @Override
    public void setMotionPIRDetectionSuccess(MotionPIRDetectConfig config) {
        showMotionPIRDetectView(config);
    }

    @Override
    public void setMotionPIRDetectionFail() {
        hideProgress("");
        showTip(R.string.fos_save_fail);
        // Unlike the motion path, both switches are restored from the cached PIR config instead of
        // being flipped. This covers taps on either switch.
        MotionPIRDetectConfig config = currCam.getDetectConfig().getMotionPIRDetectConfig();
        if (config != null) {
            tb_detection.setChecked(config.isPirEnable == 1);
            tb_detection_human.setChecked(config.isHumanFilter == 1);
        }
    }

    @Override
    public void showMultiAreaView(int areaCount) {
        // A positive count means partial areas; zero or less shows full screen.
        tv_detect_area.setText(areaCount > 0 ? R.string.detect_area_somescreen : R.string.detect_area_fullscreen);
    }

    @Override
    public void getFaceDetectionConfigFail() {
        // A failed read hides the face row for this visit. onResume does not reshow it.
        show(re_device_face_detection, false);
    }

    @Override
    public void showFaceDetectionConfigView(FaceDetectConfig config) {
        // Stored before the null check, so a later tap on the face switch can still send.
        faceDetectConfig = config;
        if (tb_device_face_detection == null) {
            return;
        }
        tb_device_face_detection.setChecked(config.isEnable == 1);
        show(item_device_face_sensitivity, config.isEnable == 1);
        // 70 shows high and 65 medium; any other value shows low.
        tv_device_face_sensitivity.setText(config.sensitivity == 70 ? R.string.high : config.sensitivity == 65 ? R.string.medium : R.string.low);
    }

    @Override
    public void setFaceDetectionConfigFail() {
        hideProgress("");
        tb_device_face_detection.setChecked(!tb_device_face_detection.isChecked());
        showTip(R.string.fos_save_fail);
    }

    @Override
    public void showPedestrianDetectConfigView(int state, PedestrianDetectConfig config) {
        // Kept for onHumanSwitch. The switch shows on only when the state is 3 and the config says
        // enabled.
        pedestrianState = state;
        if (tb_detection_human != null) {
            tb_detection_human.setChecked(state == 3 && config != null && config.isEnable == 1);
        }
    }

    @Override
    public void getPedestrianDetectConfigFail() {
        // Resetting to -1 makes the next tap on the human switch open the introduction.
        pedestrianState = -1;
    }

    @Override
    public void setPedestrianDetectConfigSuccess(PedestrianDetectConfig config) {
        hideProgress("");
        // Shows the state from the returned config rather than keeping the tap.
        tb_detection_human.setChecked(config.isEnable == 1);
    }

    @Override
    public void setPedestrianDetectConfigFail() {
        hideProgress("");
        tb_detection_human.setChecked(!tb_detection_human.isChecked());
        showTip(R.string.fos_save_fail);
    }

    @Override
    public void onGetSmartTrackingConfigSucc(int trackingConfig) {
        if (tb_smarttrackingconfig != null) {
            tb_smarttrackingconfig.setChecked(trackingConfig == 1);
        }
    }

    @Override
    public void onGetSmartTrackingConfigFail() {
        // A failed read hides the tracking row until the screen is recreated.
        show(rl_smarttrackingconfig, false);
    }

    @Override
    public void onSetSmartTrackingConfigSucc() {
        // The switch already shows the requested state, so only the progress goes.
        hideProgress("");
    }

    @Override
    public void onSetSmartTrackingConfigFail() {
        hideProgress("");
        tb_smarttrackingconfig.setChecked(!tb_smarttrackingconfig.isChecked());
        showTip(R.string.fos_save_fail);
    }

    /**
     * Left empty; the device recognition switches are filled from MotionDetectConfig instead.
     */
    @Override
    public void getIntelligentRecognitionSucc(DeviceFaceSetting faceSetting) {
    }

    /**
     * Left empty as well; a failed read changes nothing on screen.
     */
    @Override
    public void getIntelligentRecognitionFail() {
    }

    @Override
    public void showAlarmRecordView(String alarmRecord) {
        if (tv_recording_duration != null) {
            // The value is shown as given, followed by the seconds unit string.
            tv_recording_duration.setText(alarmRecord + getString(R.string.second));
        }
    }
}
