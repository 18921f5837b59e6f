/*
 * Shows one camera's detection alarms as a panel of rows (motion, human, sound, temperature,
 * humidity, IO), each with an on/off label, and opens a settings screen when a row is tapped.
 * setFragmentData must supply the camera before onActivityCreated, which creates the command
 * object and runs setDetectStatusView. That step hides unsupported rows, and each shown row asks
 * the camera for its config and writes the reply into its label asynchronously. With the face
 * algorithm on, the motion label waits for both the motion reply and the face reply, tracked by
 * three shared fields, and setFacedetectionTip draws it once both are in.
 */
package com.zendevo.zendevo.module.live.fragment;

import app.sdk.CameraCommands;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import com.zendevo.zendevo.util.ActivityNavigator;
import app.util.CommonUtils;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import video.LiveVideoView3;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragment;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.module.setting.alert.HumanDetectionActivity;
import com.zendevo.zendevo.module.setting.alert.HumidityDetectionActivity;
import com.zendevo.zendevo.module.setting.alert.IODetectionActivity;
import com.zendevo.zendevo.module.setting.alert.IntelligentDetectionActivity;
import com.zendevo.zendevo.module.setting.alert.SoundDetectionActivity;
import com.zendevo.zendevo.module.setting.alert.TemperatueDetectionActivity;
import com.ellara.sdk.ipc.AudioDetectConfig;
import com.ellara.sdk.ipc.CameraDetectConfig;
import com.ellara.sdk.ipc.HumanDetectConfig;
import com.ellara.sdk.ipc.HumidityAlarmConfig;
import com.ellara.sdk.ipc.IOAlarmConfig;
import com.ellara.sdk.ipc.MotionDetectConfig;
import com.ellara.sdk.ipc.MotionPIRDetectConfig;
import com.ellara.sdk.ipc.TempAlarmConfig;

import app.log.LogUtil;

public class DetectSwitchFragment extends BaseFragment {

    private static final String TAG = "DetectSwitchFragment";
    private static final int ENABLE_VALUE = 1;
    private static final int DISENABLE_VALUE = 0;
    @BindView(R.id.tv_motion_detection)
    TextView tv_motion_detection;
    @BindView(R.id.tv_sound_detection)
    TextView tv_sound_detection;
    @BindView(R.id.tv_tem_detection)
    TextView tv_tem_detection;
    @BindView(R.id.tv_io_detection)
    TextView tv_io_detection;
    @BindView(R.id.tv_humidity_detection)
    TextView tv_humidity_detection;
    @BindView(R.id.tv_human_detection)
    TextView tv_human_detection;

    @BindView(R.id.live_detect_motion_switch)
    TextView live_detect_motion_switch;
    @BindView(R.id.live_detect_human_switch)
    TextView live_detect_human_switch;
    @BindView(R.id.live_detect_sound_switch)
    TextView live_detect_sound_switch;
    @BindView(R.id.live_detect_temperature_switch)
    TextView live_detect_temperature_switch;
    @BindView(R.id.live_detect_humidity_switch)
    TextView live_detect_humidity_switch;
    @BindView(R.id.live_detect_io_switch)
    TextView live_detect_io_switch;
    /**
     * Assigned in initControl; every config request in this class goes through it.
     */
    CameraCommands ellaRaMethod;
    private Unbinder unbinder;
    private LiveVideoView3 liveVideoView;
    /**
     * Camera whose alarms are shown, set through setFragmentData; the fetch methods,
     * getFaceDetectConfig and onclick all return early while it is null.
     */
    private Camera play_camera;
    /**
     * Set to true by any callback of the motion or PIR motion request (result, complete or
     * progress); setFacedetectionTip draws only when this and facedetection are both true, then
     * clears both.
     */
    private boolean motionconfig;
    /**
     * Set to true by any callback of the face detection command; it is the other half of the pair
     * that setFacedetectionTip waits for.
     */
    private boolean facedetection;
    /**
     * Integer parsed from the face detection reply; 1 counts as on and any other parsed value as
     * off. It keeps its previous value when the reply has no readable tag, and setFacedetectionTip
     * resets it to -1 after each draw.
     */
    int mFaceDeteisEnable = -1;

    /**
     * Shows or hides the row with the given id, looking it up in the host activity's view tree
     * rather than the fragment's own view. Showing a row also fires the matching config request on
     * play_camera, so the label fills in later; hiding sends nothing. Returns silently when the
     * fragment is detached.
     */
    private void controlAlarmOptionShow(boolean isShow, int id) {
        if (getActivity() == null) {
            return;
        }
        if (isShow) {
            getActivity().findViewById(id).setVisibility(View.VISIBLE);
            switch (id) {
                case R.id.rl_io:
                    getIOConfig(play_camera);
                    break;
                case R.id.rl_temperature:
                    getTemperatureConfig(play_camera);
                    break;
                case R.id.rl_humidity:
                    getHumidityConfig(play_camera);
                    break;
                case R.id.rl_sound:
                    getSoundConfig(play_camera);
                    break;
                case R.id.rl_motion:
                    // Cameras for which both isIpcUidNumeric and isPirDetectEnabled hold read the
                    // PIR config, whose isPirEnable field drives the label; every other camera
                    // reads the plain motion config.
                    if (CommonUtils.isIpcUidNumeric(play_camera) && CommonUtils.isPirDetectEnabled(play_camera)) {
                        getMotionPirConfig(play_camera);
                    } else {
                        getMotionConfig(play_camera);
                    }
                    break;
                case R.id.rl_human:
                    getHumanConfig(play_camera);
                    break;
            }
        } else {
            getActivity().findViewById(id).setVisibility(View.GONE);
        }
    }

    /**
     * Asks the camera for its human detection config and writes on/off into the human label when a
     * reply arrives: enable 1 shows on and any other value shows off. A null result leaves the
     * label as it was, and the complete and progress callbacks do nothing.
     */
    private void getHumanConfig(Camera camera) {
        if (camera == null) {
            return;
        }
        CameraDetectConfig cameraDetectConfig = camera.getDetectConfig();
        ellaRaMethod.getHumanDetectConfig(camera, new CommandCallback() {
            @Override
            public void onResult(Object result) {
                HumanDetectConfig humanDetectConfig = (HumanDetectConfig) result;
                if (humanDetectConfig != null) {
                    // The label field is nulled by unbind, so a reply arriving after onDestroy is
                    // dropped here instead of crashing.
                    if (live_detect_human_switch != null) {
                        live_detect_human_switch.setText(1 == humanDetectConfig.enable ? R.string.device_on : R.string.device_off);
                        live_detect_human_switch.setSelected(1 == humanDetectConfig.enable);
                    }
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onProgress(Object progress, int current) {

            }
        });
    }

    /**
     * Same pattern as getHumanConfig, for the humidity alarm and its label.
     */
    private void getHumidityConfig(Camera camera) {
        if (camera == null) {
            return;
        }
        CameraDetectConfig cameraDetectConfig = camera.getDetectConfig();
        ellaRaMethod.getHumidityAlarmConfig(camera, new CommandCallback() {
            @Override
            public void onResult(Object result) {
                HumidityAlarmConfig humidityAlarmConfig = (HumidityAlarmConfig) result;
                if (humidityAlarmConfig != null) {
                    if (live_detect_humidity_switch != null) {
                        live_detect_humidity_switch.setText(1 == humidityAlarmConfig.enable ? R.string.device_on : R.string.device_off);
                        live_detect_humidity_switch.setSelected(1 == humidityAlarmConfig.enable);
                    }
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onProgress(Object progress, int current) {

            }
        });
    }

    /**
     * Uses the IO alarm config already cached in the camera's detect config when there is one, so
     * no request is sent. Only when the detect config or its IO part is missing does it ask the
     * camera.
     */
    private void getIOConfig(Camera camera) {
        if (camera == null) {
            return;
        }
        CameraDetectConfig cameraDetectConfig = camera.getDetectConfig();
        if (cameraDetectConfig == null || cameraDetectConfig.getIoAlarmConfig() == null) {
            ellaRaMethod.getIOAlarmConfig(camera, new CommandCallback() {
                @Override
                public void onResult(Object result) {
                    IOAlarmConfig ioAlarmConfig = (IOAlarmConfig) result;
                    if (ioAlarmConfig != null) {
                        if (live_detect_io_switch != null) {
                            live_detect_io_switch.setText(1 == ioAlarmConfig.enable ? R.string.device_on : R.string.device_off);
                            live_detect_io_switch.setSelected(1 == ioAlarmConfig.enable);
                        }
                    }
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onProgress(Object progress, int current) {

                }
            });
        } else {
            IOAlarmConfig ioAlarmConfig = cameraDetectConfig.getIoAlarmConfig();
            if (ioAlarmConfig != null) {
                if (live_detect_io_switch != null) {
                    live_detect_io_switch.setText(1 == ioAlarmConfig.enable ? R.string.device_on : R.string.device_off);
                    live_detect_io_switch.setSelected(1 == ioAlarmConfig.enable);
                }
            }
        }
    }

    /**
     * Fills the motion label from the motion config and requests nothing when product info is
     * missing. With the face algorithm on, it first sends the face command, and every motion
     * callback then just marks motionconfig and hands off to setFacedetectionTip, which reads the
     * motion state from the camera's cached detect config rather than from this reply.
     */
    private void getMotionConfig(Camera camera) {
        if (camera == null) {
            return;
        }
        CameraDetectConfig cameraDetectConfig = camera.getDetectConfig();
        if (camera.getProductAllInfo() == null) {
            return;
        }
        if (CommonUtils.isOmlFaceAlgorithmEnabled(camera)) {
            getFaceDetectConfig();
        }
        ellaRaMethod.getMotionDetectConfig(camera, new CommandCallback() {
            @Override
            public void onResult(Object result) {
                motionconfig = true;
                if (CommonUtils.isOmlFaceAlgorithmEnabled(camera)) {
                    setFacedetectionTip();
                } else {
                    MotionDetectConfig motionDetectConfig = (MotionDetectConfig) result;
                    if (motionDetectConfig != null) {
                        if (live_detect_motion_switch != null) {
                            live_detect_motion_switch.setText(1 == motionDetectConfig.enable ? R.string.device_on : R.string.device_off);
                            live_detect_motion_switch.setSelected(1 == motionDetectConfig.enable);
                        }
                    }
                }
            }

            // Completion and progress callbacks count as an answer too: they set motionconfig, and
            // without the face algorithm they force the label to off.
            @Override
            public void onComplete() {
                motionconfig = true;
                if (CommonUtils.isOmlFaceAlgorithmEnabled(camera)) {
                    setFacedetectionTip();
                } else {
                    if (live_detect_motion_switch != null) {
                        live_detect_motion_switch.setText(R.string.device_off);
                        live_detect_motion_switch.setSelected(false);
                    }
                }
            }

            @Override
            public void onProgress(Object progress, int current) {
                motionconfig = true;
                if (CommonUtils.isOmlFaceAlgorithmEnabled(camera)) {
                    setFacedetectionTip();
                } else {
                    if (live_detect_motion_switch != null) {
                        live_detect_motion_switch.setText(R.string.device_off);
                        live_detect_motion_switch.setSelected(false);
                    }
                }
            }
        });
    }

    /**
     * PIR twin of getMotionConfig, with the same product-info guard, face hand-off and callback
     * handling, but the label follows isPirEnable of the PIR config.
     */
    private void getMotionPirConfig(Camera camera) {
        if (camera == null) {
            return;
        }
        if (camera.getProductAllInfo() == null) {
            return;
        }
        if (CommonUtils.isOmlFaceAlgorithmEnabled(camera)) {
            getFaceDetectConfig();
        }
        ellaRaMethod.getMotionPirDetectConfig(camera, new CommandCallback() {
            @Override
            public void onResult(Object result) {
                motionconfig = true;
                if (CommonUtils.isOmlFaceAlgorithmEnabled(camera)) {
                    setFacedetectionTip();
                } else {
                    MotionPIRDetectConfig motionPIRDetectConfig = (MotionPIRDetectConfig) result;
                    if (motionPIRDetectConfig != null) {
                        if (live_detect_motion_switch != null) {
                            live_detect_motion_switch.setText(1 == motionPIRDetectConfig.isPirEnable ? R.string.device_on : R.string.device_off);
                            live_detect_motion_switch.setSelected(1 == motionPIRDetectConfig.isPirEnable);
                        }
                    }
                }
            }

            @Override
            public void onComplete() {
                motionconfig = true;
                if (CommonUtils.isOmlFaceAlgorithmEnabled(camera)) {
                    setFacedetectionTip();
                } else {
                    if (live_detect_motion_switch != null) {
                        live_detect_motion_switch.setText(R.string.device_off);
                        live_detect_motion_switch.setSelected(false);
                    }
                }
            }

            @Override
            public void onProgress(Object progress, int current) {
                motionconfig = true;
                if (CommonUtils.isOmlFaceAlgorithmEnabled(camera)) {
                    setFacedetectionTip();
                } else {
                    if (live_detect_motion_switch != null) {
                        live_detect_motion_switch.setText(R.string.device_off);
                        live_detect_motion_switch.setSelected(false);
                    }
                }
            }
        });
    }

    /**
     * Same pattern as getHumanConfig, for audio detection and the sound label.
     */
    private void getSoundConfig(Camera camera) {
        if (camera == null) {
            return;
        }
        CameraDetectConfig cameraDetectConfig = camera.getDetectConfig();
        ellaRaMethod.getAudioDetectConfig(camera, new CommandCallback() {
            @Override
            public void onResult(Object result) {
                AudioDetectConfig audioDetectConfig = (AudioDetectConfig) result;
                if (audioDetectConfig != null) {
                    if (live_detect_sound_switch != null) {
                        live_detect_sound_switch.setText(1 == audioDetectConfig.enable ? R.string.device_on : R.string.device_off);
                        live_detect_sound_switch.setSelected(1 == audioDetectConfig.enable);
                    }
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onProgress(Object progress, int current) {

            }
        });
    }

    /**
     * Same pattern as getHumanConfig, for the temperature alarm and its label.
     */
    private void getTemperatureConfig(Camera camera) {
        if (camera == null) {
            return;
        }
        CameraDetectConfig cameraDetectConfig = camera.getDetectConfig();
        ellaRaMethod.getTempAlarmConfig(camera, new CommandCallback() {
            @Override
            public void onResult(Object result) {
                TempAlarmConfig tempAlarmConfig = (TempAlarmConfig) result;
                if (tempAlarmConfig != null) {
                    if (live_detect_temperature_switch != null) {
                        live_detect_temperature_switch.setText(1 == tempAlarmConfig.enable ? R.string.device_on : R.string.device_off);
                        live_detect_temperature_switch.setSelected(1 == tempAlarmConfig.enable);
                    }
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onProgress(Object progress, int current) {

            }
        });
    }

    /**
     * Creates the command object before initDetectView, because the row setup sends requests
     * through it at once.
     */
    private void initControl() {
        ellaRaMethod = new EllaRaMethodImpl();
        initDetectView(play_camera);
    }

    /**
     * Skips all row setup when no camera was supplied, leaving rows and labels untouched.
     */
    private void initDetectView(Camera camera) {
        if (camera == null) {
            return;
        }
        setDetectStatusView(camera);
    }

    /**
     * Draws the motion switch as "motion OR face". Example: motion enable 0 with face 1 shows
     * "on", and 0 with 0 shows "off". If one side is unknown, the other side decides alone. If
     * both are missing, the switch is left untouched. Requires play_camera to be non-null; a
     * missing detect config counts as an unknown motion state.
     */
    private void setFacedetectionTip() {
        if (live_detect_motion_switch == null) {
            return;
        }
        // Nothing is drawn until both halves have answered; the first reply only sets its flag and
        // arrives here to no effect.
        if (motionconfig && facedetection) {
            // The motion side comes from the camera's cached detect config, not from the motion
            // reply, so the label reflects whatever that cache holds.
            MotionDetectConfig motionDetectConfig = play_camera.getDetectConfig() == null ? null : play_camera.getDetectConfig().getMotionDetectConfig();
            // mFaceDeteisEnable is -1 while the face detection state is unknown
            if (mFaceDeteisEnable != -1 && motionDetectConfig != null) {
                if (1 == motionDetectConfig.enable || mFaceDeteisEnable == 1) {
                    live_detect_motion_switch.setText(R.string.device_on);
                    live_detect_motion_switch.setSelected(true);
                } else {
                    live_detect_motion_switch.setText(R.string.device_off);
                    live_detect_motion_switch.setSelected(false);
                }

            } else if (mFaceDeteisEnable == -1 && motionDetectConfig != null) {
                if (1 == motionDetectConfig.enable) {
                    live_detect_motion_switch.setText(R.string.device_on);
                    live_detect_motion_switch.setSelected(true);
                } else {
                    live_detect_motion_switch.setText(R.string.device_off);
                    live_detect_motion_switch.setSelected(false);
                }
            } else if (mFaceDeteisEnable != -1 && motionDetectConfig == null) {
                if (mFaceDeteisEnable == 1) {
                    live_detect_motion_switch.setText(R.string.device_on);
                    live_detect_motion_switch.setSelected(true);
                } else {
                    live_detect_motion_switch.setText(R.string.device_off);
                    live_detect_motion_switch.setSelected(false);
                }
            }
            // Reset after every draw, even when neither side was known, so the next refresh needs
            // a fresh pair of replies.
            mFaceDeteisEnable = -1;
            motionconfig = false;
            facedetection = false;
        }
    }

    /**
     * Sends the raw getFaceDetectConfig command to play_camera and parses its text reply; any
     * callback marks facedetection and calls setFacedetectionTip. It uses ellaRaMethod, so it must
     * run after initControl.
     */
    public void getFaceDetectConfig() {
        final Camera camera = play_camera;
        if (camera == null) {
            return;
        }
        final String cmd = "cmd=getFaceDetectConfig";

        ellaRaMethod.sendCommand(camera, cmd, new CommandCallback() {
            @Override
            public void onResult(Object result) {
                facedetection = true;
                // String.valueOf turns a null result into the text null, which has no tags, so the
                // value stays unchanged.
                String result_data = String.valueOf(result);
                LogUtil.logError("", "getFaceDetectConfig" + result_data);
                try {
                    // read the value between the <isEnable> tags of the reply
                    if (result_data.contains("<isEnable>") && result_data.contains("</isEnable>")) {
                        // 10 is the length of the opening tag, so the substring starts just after
                        // it; for a reply containing <isEnable>1</isEnable> this parses 1. Spaces
                        // or other text between the tags, or a closing tag before the opening one,
                        // throw an exception that is caught below and leave the value unchanged.
                        mFaceDeteisEnable = Integer.parseInt(result_data.substring(result_data.indexOf("<isEnable>") + 10, result_data.indexOf("</isEnable>")));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setFacedetectionTip();
            }

            // Completion and progress count as an answer even with no parsed value, so the motion
            // label can still be drawn from the motion side alone.
            @Override
            public void onComplete() {
                facedetection = true;
                setFacedetectionTip();
            }

            @Override
            public void onProgress(Object progress, int current) {
                facedetection = true;
                setFacedetectionTip();
            }
        });

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the views, so setDetectStatusView finds
        // tv_motion_detection set and goes on to build the rows.
        initControl();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.live_detect_view, container, false);
        // Fills the @BindView fields and the row click handlers; the returned Unbinder is released
        // in onDestroy.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Null when onCreateView never ran, in which case there is nothing to unbind.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Opens the settings screen for the tapped row only when the camera's cached detect config
     * already holds that row's config; otherwise the tap does nothing. The camera is put into the
     * application cache under global_current_camera before the screen starts. The motion row also
     * needs product info and checks only the plain motion config.
     */
    @OnClick({R.id.rl_human, R.id.rl_sound, R.id.rl_temperature, R.id.rl_humidity, R.id.rl_io, R.id.rl_motion})
    public void onclick(View v) {
        if (play_camera == null) {
            return;
        }
        CameraDetectConfig cameraDetectConfig = play_camera.getDetectConfig();
        // Without a cached detect config every row is inert.
        if (cameraDetectConfig == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_motion:
                if (play_camera.getProductAllInfo() == null) {
                    return;
                }
                MotionDetectConfig motionDetectConfig = cameraDetectConfig.getMotionDetectConfig();
                if (motionDetectConfig == null) {
                    return;
                }
                ZendevoApplication.getInstance().putCache("global_current_camera", play_camera);
                ActivityNavigator.startActivityWithAnim(getActivity(), IntelligentDetectionActivity.class, false, true);
                break;
            case R.id.rl_sound:
                AudioDetectConfig audioDetectConfig = cameraDetectConfig.getAudioDetectConfig();
                if (audioDetectConfig == null) {
                    return;
                }
                ZendevoApplication.getInstance().putCache("global_current_camera", play_camera);
                ActivityNavigator.startActivityWithAnim(getActivity(), SoundDetectionActivity.class, false, true);
                break;
            case R.id.rl_temperature:
                TempAlarmConfig tempAlarmConfig = cameraDetectConfig.getTempDetectConfig();
                if (tempAlarmConfig == null) {
                    return;
                }
                ZendevoApplication.getInstance().putCache("global_current_camera", play_camera);
                ActivityNavigator.startActivityWithAnim(getActivity(), TemperatueDetectionActivity.class, false, true);
                break;
            case R.id.rl_humidity:
                HumidityAlarmConfig humidityAlarmConfig = cameraDetectConfig.getHumidityDetectConfig();
                if (humidityAlarmConfig == null) {
                    return;
                }
                ZendevoApplication.getInstance().putCache("global_current_camera", play_camera);
                ActivityNavigator.startActivityWithAnim(getActivity(), HumidityDetectionActivity.class, false, true);
                break;
            case R.id.rl_io:
                IOAlarmConfig ioAlarmConfig = cameraDetectConfig.getIoAlarmConfig();
                if (ioAlarmConfig == null) {
                    return;
                }
                ZendevoApplication.getInstance().putCache("global_current_camera", play_camera);
                ActivityNavigator.startActivityWithAnim(getActivity(), IODetectionActivity.class, false, true);
                break;
            case R.id.rl_human:
                HumanDetectConfig humanDetectConfig = cameraDetectConfig.getHumanDetectConfig();
                if (humanDetectConfig == null) {
                    return;
                }
                ZendevoApplication.getInstance().putCache("global_current_camera", play_camera);
                ActivityNavigator.startActivityWithAnim(getActivity(), HumanDetectionActivity.class, false, true);
                break;
        }
    }

    /**
     * Recolors every title and switch label from the theme attributes colorLabel and colorOutlet.
     * Indexes 0 and 1 follow the order of arrs, and a missing attribute yields color 0. There are
     * no null checks on the labels, so call it only while the view is bound; recycle returns the
     * TypedArray after use.
     */
    public void refreshUI() {
        if (getContext() == null) {
            return;
        }
        int[] arrs = {R.attr.colorLabel, R.attr.colorOutlet};
        TypedArray typedArray = getContext().obtainStyledAttributes(arrs);
        int colorLabel = typedArray.getColor(0, 0);
        int colorOutlet = typedArray.getColor(1, 0);
        tv_motion_detection.setTextColor(colorLabel);
        live_detect_motion_switch.setTextColor(colorOutlet);
        tv_sound_detection.setTextColor(colorLabel);
        live_detect_sound_switch.setTextColor(colorOutlet);
        tv_io_detection.setTextColor(colorLabel);
        live_detect_io_switch.setTextColor(colorOutlet);
        tv_tem_detection.setTextColor(colorLabel);
        live_detect_temperature_switch.setTextColor(colorOutlet);
        tv_humidity_detection.setTextColor(colorLabel);
        live_detect_humidity_switch.setTextColor(colorOutlet);
        tv_human_detection.setTextColor(colorLabel);
        live_detect_human_switch.setTextColor(colorOutlet);
        typedArray.recycle();
    }

    /**
     * Sets the motion title by PIR support, then shows or hides each row by the camera's
     * capability flags; the motion row is always shown. Visibility follows the camera argument,
     * but the config requests inside controlAlarmOptionShow use play_camera, so callers pass the
     * same camera. Does nothing while the views are unbound.
     */
    public void setDetectStatusView(Camera play_camera) {
        if (tv_motion_detection != null) {
            tv_motion_detection.setText(CommonUtils.isPirDetectEnabled(play_camera) ? R.string.move_detect_status : R.string.intelligent_detection);
            LogUtil.logDebug("DetectSwitchFragment", "是否支持人体侦测-->" + CommonUtils.isIvDetectEnabled(play_camera));
            controlAlarmOptionShow(true, R.id.rl_motion);
            controlAlarmOptionShow(CommonUtils.isIvDetectEnabled(play_camera), R.id.rl_human);
            controlAlarmOptionShow(CommonUtils.isAudioDetectEnabled(play_camera), R.id.rl_sound);
            controlAlarmOptionShow(CommonUtils.isTemperatureDetectEnabled(play_camera), R.id.rl_temperature);
            controlAlarmOptionShow(CommonUtils.isHumidityDetectEnabled(play_camera), R.id.rl_humidity);
            controlAlarmOptionShow(CommonUtils.hasIoAlarm(play_camera), R.id.rl_io);
        }
    }

    /**
     * Only stores the references and sends nothing; it must be called before onActivityCreated for
     * the panel to fill in.
     */
    public void setFragmentData(LiveVideoView3 liveVideoView, Camera camera) {
        this.liveVideoView = liveVideoView;
        this.play_camera = camera;
    }
}
