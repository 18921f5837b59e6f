/*
 * Shows and edits one NVR channel's motion-detection settings. Each onResume calls
 * getProductAllInfo, which clears the capability flags and the cached MotionDetectConfig; for LT
 * or HH recorders whose channel has devType 1 it reads the recorder and channel ability arrays
 * first, then fetches the motion config and, when pedestrian detection is supported and motion
 * detection is on, the pedestrian config, normally ending in setUI or getDetectionConfigFail. Taps
 * and radio changes edit the MotionDetectConfig held by mNVR in place and push it with
 * setMotionDetectConfig or setPedestrianDetectConfig; failed saves re-read the device. The
 * config's model value picks between the newer and the legacy SDK calls throughout. Sub-screens
 * get the NVR object through the application cache key "global_current_nvr", and onResume re-reads
 * the device when they return.
 */
package com.zendevo.zendevo.module.setting.nvr;

import app.sdk.FosNvrMethodImpl;
import app.sdk.NvrCallback2;

import app.util.ActivityUtils;
import app.util.CommonUtils;
import app.util.DensityUtils;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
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

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.ellara.sdk.nvr.MotionDetectConfig;
import com.ellara.sdk.nvr.NVRPedestrianDetectConfig;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NVRMotionDetectionSetingActivity extends BaseActivity {
    /**
     * Hides Activity.RESULT_OK, which is -1; here 1 is passed as the request code to
     * NVRChannelActivity and the returned resultCode is compared against 1 in onActivityResult.
     */
    public static int RESULT_OK = 1;
    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(2131364979)
    View ly_white_light_linkage;
    @BindView(2131364877)
    View ly_alarm_linkage;
    @BindView(2131364909)
    View ly_human_recognition;
    @BindView(2131364362)
    RadioButton rb_device_end_object_detection;
    @BindView(2131364367)
    RadioButton rb_intelligent_human_detect;
    @BindView(2131364368)
    RadioButton rb_intelligent_motion_detect;
    @BindView(2131364366)
    RadioGroup rg_motion_detection;
    @BindView(2131364875)
    ToggleButton tb_alarm_linkage;
    @BindView(2131364896)
    ToggleButton tb_detection;
    @BindView(2131364898)
    ToggleButton tb_device_animal_recognition;
    @BindView(2131364918)
    ToggleButton tb_human_recognition;
    @BindView(2131364974)
    ToggleButton tb_vehicle_recognition;
    @BindView(2131364981)
    ToggleButton tb_white_light_linkage;
    @BindView(2131364329)
    TextView tv_detect_area;
    @BindView(2131364655)
    TextView tv_schedule_time;
    @BindView(2131364876)
    View ll_alert_setting;
    @BindView(2131364972)
    View ly_vehicle_recognition;
    @BindView(2131364866)
    View ly_channel;
    @BindView(2131364899)
    View ly_device_animal_recognition;
    @BindView(2131364271)
    TextView tv_channel;
    @BindView(2131364659)
    TextView tv_sensitivity;
    @BindView(2131364980)
    TextView tv_white_light_linkage;
    /**
     * The capability flags are reset to false at the start of getProductAllInfo and then set from
     * the channel ability array in getNVRChannelProductAllInfo; setUI reads them to decide which
     * rows and radio buttons are visible.
     */
    private boolean isSupportVehicleRecognition;
    // 人体识别
    private boolean isSupportHumanRecognition;
    private boolean isSupportWhiteLightLinkage;
    private boolean isSupportAlarmLinkage;
    /**
     * Shared with sub-screens through the application cache. Its MotionDetectConfig is the working
     * copy that toggles edit in place and the save methods send, and it is set to null before each
     * reload and after a failed read.
     */
    private NVR mNVR;
    private FosNvrMethodImpl fosNVRMethodImplToNVR;
    /**
     * One-based channel shown to the user; SDK calls pass mChannel - 1, and NVRIPCInfo.channel is
     * compared as zero-based, so channel 1 matches ipcInfo.channel 0.
     */
    private int mChannel = 1;
    private boolean isSupportDeviceAnimalRecognition;
    /**
     * Filled only by getPedestrianDetectConfig. setPedestrianDetectConfig refuses to save while it
     * is null, and getProductAllInfo does not clear it, so a previous channel's value stays until
     * a new read succeeds.
     */
    private NVRPedestrianDetectConfig pedestrianDetectConfig;
    /**
     * Besides the ability bit, the legacy branch of getMotionDetectConfig overwrites this with
     * whether the recorder is an HH or LT NVR.
     */
    private boolean isSupportPedestrianDetect;
    /**
     * Recorder-level ability array from getStandardInfo. getProductAllInfo does not reset it, so
     * after the first successful read, later resumes skip that request and go straight to the
     * channel query.
     */
    long[] mNVRaAbility;
    /**
     * Id of the radio button currently treated as selected. changeSwitchHandle reads it before it
     * is overwritten, to undo the mode being left, and setUI recomputes it from the loaded config
     * before calling check. It starts at 0, which the change listener ignores.
     */
    private int checkedId=0;

    /**
     * Turns the button label into two lines: the original text, then the given description at 12dp
     * with 0x66 alpha, about 40 percent opacity. themeStyle 0 gets the black tint and any other
     * value the white one. It appends to the current text, so calling it twice on the same button
     * adds the description twice.
     */
    private void appendRadioTextDesc(RadioButton radioButton, int textId) {
        radioButton.append("\n");
        String radioTextDesc = getString(textId);
        SpannableString spannableString = new SpannableString(radioTextDesc);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(AppGlobals.appSetting.themeStyle == 0 ? "#66000000" : "#66FFFFFF")), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.dp2px(this, 12.0F)), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        radioButton.append(spannableString);
    }

    /**
     * Undoes the mode recorded in checkedId, which is the one being left. Leaving device-end
     * detection clears each supported human, vehicle and pet alarm flag and saves the motion
     * config. Leaving human detection saves the pedestrian config disabled. Plain motion mode
     * needs no undo, so that id falls through.
     */
    private void changeSwitchHandle(){
        switch (checkedId){
            case R.id.rb_device_end_object_detection:
                if(isSupportHumanRecognition){
                    mNVR.getMotionDetectConfig().humanAlarmEnable = 0;
                }
                if(isSupportVehicleRecognition){
                    mNVR.getMotionDetectConfig().carAlarmEnable = 0;
                }
                if (isSupportDeviceAnimalRecognition) {
                    mNVR.getMotionDetectConfig().petAlarmEnable = 0;
                }
                setMotionDetectConfig();
                break;
            case R.id.rb_intelligent_human_detect:
                setPedestrianDetectConfig(false);
                break;
        }
    }

    /**
     * Reads the channel's motion config. A config whose model is above 0, set from the channel
     * ability reply, takes the newer SDK call; a null config or model 0 takes the legacy call. On
     * success the pedestrian config is fetched only when it is supported and motion detection is
     * enabled. setUI runs at once, so the screen may be drawn once before the pedestrian reply and
     * again after it.
     */
    private void getMotionDetectConfig() {
        if (mNVR == null) {
            return;
        }
        if (mNVR.getMotionDetectConfig() != null && mNVR.getMotionDetectConfig().model > 0) {
            fosNVRMethodImplToNVR.getMotionDetectConfigNew(mNVR, mChannel - 1, new NvrCallback2() {
                @Override
                public void onSuccess(Object o) {
                    if ((isSupportPedestrianDetect && mNVR.getMotionDetectConfig().enable == 1)) {
                        getPedestrianDetectConfig();
                    }
                    setUI();
                }

                @Override
                public void onFailure(Object o, int i) {
                    getDetectionConfigFail();
                }

                @Override
                public void onError(Object o, int i) {
                    getDetectionConfigFail();
                }
            });
        }else {
            // In the legacy path, pedestrian support comes from the recorder type and replaces
            // whatever the ability bit set.
            isSupportPedestrianDetect=mNVR.isHHNVR()||mNVR.isLTNVR();
            fosNVRMethodImplToNVR.getMotionDetectConfig(mNVR,mChannel-1, new NvrCallback2() {
                @Override
                public void onSuccess(Object o) {
                    if (mNVR!=null&&mNVR.getMotionDetectConfig() != null) {
                        if (isSupportPedestrianDetect && mNVR.getMotionDetectConfig().enable == 1) {
                            getPedestrianDetectConfig();
                        }
                        setUI();
                    }
                }

                @Override
                public void onFailure(Object o, int i) {
                    getDetectionConfigFail();
                }

                @Override
                public void onError(Object o, int i) {
                    getDetectionConfigFail();
                }
            });
        }
    }

    /**
     * Sends a standard command for the current channel and parses the JSON reply fields ret,
     * ability and model. With ret 0 and an ability array, it sets the capability flags from single
     * characters of CommonUtils.toReversedBinary of entries 1 to 4, so the array needs at least
     * five entries, and it stores model in a fresh MotionDetectConfig when present. Every outcome
     * except a JSONException continues to getMotionDetectConfig, so the motion config is still
     * read, with the flags left false when no abilities came back.
     */
    private void getNVRChannelProductAllInfo(int cmd) {
        if (mNVR == null) {
            return;
        }
        FosNvrMethodImpl fosNvrMethodImpl = new FosNvrMethodImpl();
        fosNvrMethodImpl.sendStandardCommand(mNVR.getSDKHandler(), mChannel - 1, cmd, new NvrCallback2() {
            @Override
            public void onSuccess(Object o) {
                String json = o.toString();
                try {
                    org.json.JSONObject jsonObject = new JSONObject(json);
                    int errCode = jsonObject.getInt("ret");
                    if (errCode == 0) {
                        if (!jsonObject.isNull("ability")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("ability");
                            long[] acArray = new long[jsonArray.length()];
                            for (int i = 0; i < jsonArray.length(); i++) {
                                acArray[i] = jsonArray.getLong(i);
                            }
                            // 判断是否支持设备端识别告警
                            isSupportDeviceAnimalRecognition = CommonUtils.toReversedBinary(acArray[4]).charAt(13) == '1';
                            isSupportHumanRecognition = CommonUtils.toReversedBinary(acArray[4]).charAt(0) == '1';
                            isSupportVehicleRecognition = CommonUtils.toReversedBinary(acArray[3]).charAt(23) == '1';
                            // Each flag tests one character position of the converted entry;
                            // white-light linkage needs both entry 1 position 28 and entry 4
                            // position 2 to be '1'.
                            isSupportWhiteLightLinkage = CommonUtils.toReversedBinary(acArray[1]).charAt(28) == '1' && CommonUtils.toReversedBinary(acArray[4]).charAt(2) == '1';
                            isSupportAlarmLinkage = CommonUtils.toReversedBinary(acArray[2]).charAt(27) == '1';
                            isSupportPedestrianDetect = CommonUtils.toReversedBinary(acArray[1]).charAt(21) == '1';

                            // This model later steers getMotionDetectConfig,
                            // getPedestrianDetectConfig and both save methods to the newer calls
                            // when it is above 0. Without a model field the config stays null and
                            // the legacy path is used.
                            if (!jsonObject.isNull("model")) {
                                int model = jsonObject.getInt("model");
                                MotionDetectConfig mMotionDetectConfig = new MotionDetectConfig();
                                mMotionDetectConfig.model = model;
                                mNVR.setMotionDetectConfig(mMotionDetectConfig);
                            }

                            getMotionDetectConfig();
                        } else {
                            getMotionDetectConfig();
                        }
                    } else {
                        getMotionDetectConfig();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Object o, int i) {
                getMotionDetectConfig();
            }

            @Override
            public void onError(Object o, int i) {
                getMotionDetectConfig();
            }
        });
    }

    /**
     * Gates the channel query on the recorder ability array: character 4 of
     * toReversedBinary(mNVRaAbility[4]) must be '1', otherwise the read is reported as failed and
     * no motion config is fetched. The array is fetched with getStandardInfo only when it is not
     * cached. A non-zero ret, a missing ability field or a transport failure also ends in
     * getDetectionConfigFail.
     */
    private void getNVRProductAllInfo() {
        if (mNVR == null) {
            return;
        }
        if (mNVRaAbility != null) {
            if (CommonUtils.toReversedBinary(mNVRaAbility[4]).charAt(4) == '1') {
                getNVRChannelProductAllInfo(0x664b);
            } else {
                getDetectionConfigFail();
            }
        } else {
            FosNvrMethodImpl fosNvrMethodImpl = new FosNvrMethodImpl();
            fosNvrMethodImpl.getStandardInfo(mNVR.getSDKHandler(), new NvrCallback2() {
                @Override
                public void onSuccess(Object o) {
                    String json = o.toString();
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        int errCode = jsonObject.getInt("ret");
                        if (errCode == 0) {
                            if (!jsonObject.isNull("ability")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("ability");
                                mNVRaAbility = new long[jsonArray.length()];
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    mNVRaAbility[i] = jsonArray.getLong(i);
                                }
                                if (CommonUtils.toReversedBinary(mNVRaAbility[4]).charAt(4) == '1') {
                                    getNVRChannelProductAllInfo(0x664b);
                                } else {
                                    getDetectionConfigFail();
                                }
                            } else {
                                getDetectionConfigFail();
                            }
                        } else {
                            getDetectionConfigFail();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Object o, int i) {
                    getDetectionConfigFail();
                }

                @Override
                public void onError(Object o, int i) {
                    getDetectionConfigFail();
                }
            });
        }
    }

    /**
     * Reads the pedestrian config for the current channel. Callers must ensure a non-null motion
     * config, because model is read directly. With model above 0 it sends command 3 through
     * sendZendevoCgi with no parameters and parses the JSON reply with Gson; otherwise the SDK
     * returns a typed object. Failures keep the previous pedestrianDetectConfig and still redraw.
     */
    private void getPedestrianDetectConfig() {
        if (mNVR == null) {
            return;
        }
        if (mNVR.getMotionDetectConfig().model > 0) {
            HashMap<String, Object> params = new HashMap<>();
            fosNVRMethodImplToNVR.sendZendevoCgi(mNVR.getSDKHandler(), 3, mChannel - 1, params, new NvrCallback2() {
                @Override
                public void onSuccess(Object o) {
                    try {
                        Gson gson = new Gson();
                        NVRPedestrianDetectConfig detectConfig = gson.fromJson(o.toString(), NVRPedestrianDetectConfig.class);
                        // Here setUI runs only when Gson yields an object. A null result or an
                        // exception leaves the screen as the earlier setUI drew it.
                        if (detectConfig != null) {
                            pedestrianDetectConfig = detectConfig;
                            setUI();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Object o, int i) {
                    setUI();
                }

                @Override
                public void onError(Object o, int i) {
                    setUI();
                }
            });

        } else {
            fosNVRMethodImplToNVR.getPedestrianDetectConfig(mNVR, mChannel - 1, new NvrCallback2() {
                @Override
                public void onSuccess(Object o) {
                    NVRPedestrianDetectConfig detectConfig = (NVRPedestrianDetectConfig) o;
                    if (detectConfig != null) {
                        pedestrianDetectConfig = detectConfig;
                    }
                    setUI();
                }

                @Override
                public void onFailure(Object o, int i) {
                    setUI();
                }

                @Override
                public void onError(Object o, int i) {
                    setUI();
                }
            });
        }
    }

    /**
     * Starts each reload and is called from onResume. It shows progress and drops the cached
     * motion config and all six capability flags, so nothing from the previous channel survives.
     * LT or HH recorders then look up the current channel's NVRIPCInfo and, when its devType is 1,
     * go through the ability queries. Every other case reads the motion config directly with the
     * flags false.
     */
    private void getProductAllInfo() {
        if (mNVR == null) {
            return;
        }
        showProgress();
        mNVR.setMotionDetectConfig(null);
        isSupportDeviceAnimalRecognition = false;
        isSupportHumanRecognition = false;
        isSupportVehicleRecognition = false;
        isSupportWhiteLightLinkage = false;
        isSupportAlarmLinkage = false;
        isSupportPedestrianDetect = false;
        if (mNVR.isLTNVR() || mNVR.isHHNVR()) {
            NVRIPCInfo ipcInfo = null;
            // Matches the zero-based NVRIPCInfo.channel against mChannel - 1. With no match,
            // ipcInfo stays null and the direct read is used.
            for (int i = 0; i < mNVR.getNvripcInfos().size(); i++) {
                NVRIPCInfo nvripcInfo = mNVR.getNvripcInfos().get(i);
                if (nvripcInfo.channel == mChannel - 1) {
                    ipcInfo = nvripcInfo;
                    break;
                }
            }
            // The white-light linkage hint depends on whether the channel's uid passes
            // CommonUtils.isNvrIdFormat; an empty uid leaves the existing text.
            if (ipcInfo != null && ipcInfo.devType == 1) {
                if (!TextUtils.isEmpty(ipcInfo.uid)) {
                    if (CommonUtils.isNvrIdFormat(ipcInfo.uid)) {
                        tv_white_light_linkage.setText(getText(R.string.cloud_device_ipc_notice));
                    } else {
                        tv_white_light_linkage.setText(getText(R.string.cloud_device_ipc_7_notice));
                    }
                }
                getNVRProductAllInfo();
            } else {
                getMotionDetectConfig();
            }
        } else {
            getMotionDetectConfig();
        }
    }

    /**
     * Called once from create after binding. The descriptions are added only here because
     * appendRadioTextDesc appends to the existing text.
     */
    private void initControl() {
        navigateTitle.setText(R.string.lbl_moving_alarm_arm);
        showTvChannel();

        appendRadioTextDesc(rb_intelligent_human_detect, R.string.ai_intelligent_human_detect_tips);
        appendRadioTextDesc(rb_intelligent_motion_detect, R.string.ai_intelligent_motion_detect_tips);
        appendRadioTextDesc(rb_device_end_object_detection, R.string.ai_alarm_others_tips);

        setDetectSwitchListener();
    }

    /**
     * The listener fires both for user taps and for rg_motion_detection.check in setUI. The
     * isPressed test stops those programmatic checks from saving, so only a touch changes device
     * settings.
     */
    private void setDetectSwitchListener() {
        rg_motion_detection.setOnCheckedChangeListener((radioGroup, i) -> {
            if (i == 0) {
                return;
            }

            RadioButton radioButton = findViewById(i);
            if (!radioButton.isPressed()) {
                return;
            }

            // Each branch lets changeSwitchHandle undo the previous mode while checkedId still
            // holds it, then records the new id. Moving from device-end to human detection first
            // saves the pedestrian config enabled, then clears the human, car and pet flags and
            // saves the motion config. Moving from human detection to device-end first saves
            // pedestrian detection disabled, then sets the supported flags to 1 and saves the
            // motion config.
            switch (i) {
                case R.id.rb_intelligent_human_detect:
                    setPedestrianDetectConfig(true);
                    changeSwitchHandle();
                    checkedId=i;
                    break;
                case R.id.rb_intelligent_motion_detect:
                    changeSwitchHandle();
                    checkedId=i;
                    break;
                case R.id.rb_device_end_object_detection:
                    changeSwitchHandle();
                    checkedId = i;
                    if (isSupportHumanRecognition) {
                        mNVR.getMotionDetectConfig().humanAlarmEnable = 1;
                    }
                    if (isSupportVehicleRecognition) {
                        mNVR.getMotionDetectConfig().carAlarmEnable = 1;
                    }
                    if (isSupportDeviceAnimalRecognition) {
                        mNVR.getMotionDetectConfig().petAlarmEnable = 1;
                    }
                    setMotionDetectConfig();
                    break;
                default:
                    break;
            }
            checkedId=i;
        });
    }

    // save the motion detect configuration
    private void setMotionDetectConfig()
    {
        // Sends the config object the callers already edited in place; model above 0 selects
        // setMotionDetectConfigNew, otherwise the legacy call is used. Success redraws from the
        // local copy, and the legacy path also re-reads the device. Failure shows a save error and
        // re-reads so the toggles return to the device's values. A null recorder or config only
        // shows the save error.
        if (mNVR != null && mNVR.getMotionDetectConfig() != null) {
            showProgress();
            if (mNVR.getMotionDetectConfig().model > 0) {
                fosNVRMethodImplToNVR.setMotionDetectConfigNew(mNVR, new NvrCallback2() {
                    @Override
                    public void onSuccess(Object o) {
                        if (mNVR != null && mNVR.getMotionDetectConfig() != null) {
                            mNVR.getMotionDetectConfig();
                            setUI();
                        }
                    }

                    @Override
                    public void onFailure(Object o, int i) {
                        hideProgress("");
                        if (popwindow!= null) {
                            popwindow.showMessage(ly_include, R.string.msg_save_fail);
                        }

                        getMotionDetectConfig();
                    }

                    @Override
                    public void onError(Object o, int i) {
                        hideProgress("");
                        if (popwindow!= null) {
                            popwindow.showMessage(ly_include, R.string.msg_save_fail);
                        }

                        getMotionDetectConfig();
                    }
                });
            } else {
                fosNVRMethodImplToNVR.setNVRMotionDetectConfig(mNVR, 255, new NvrCallback2() {
                    @Override
                    public void onSuccess(Object o) {
                        if (mNVR != null && mNVR.getMotionDetectConfig() != null) {
                            mNVR.getMotionDetectConfig();
                            setUI();
                        }
                        getMotionDetectConfig();
                    }

                    @Override
                    public void onFailure(Object o, int i) {
                        hideProgress("");
                        if (popwindow!= null) {
                            popwindow.showMessage(ly_include, R.string.msg_save_fail);
                        }

                        getMotionDetectConfig();
                    }

                    @Override
                    public void onError(Object o, int i) {
                        hideProgress("");
                        if (popwindow!= null) {
                            popwindow.showMessage(ly_include, R.string.msg_save_fail);
                        }

                        getMotionDetectConfig();
                    }
                });
            }
        } else {
            if (popwindow!= null) {
                popwindow.showMessage(ly_include, R.string.msg_save_fail);
            }
        }
    }

    /**
     * Requires a loaded pedestrianDetectConfig, which exists only after a successful read while
     * motion detection was on; otherwise it shows a save error. It writes isEnable into the shared
     * object before sending, so a failed send leaves the local flag changed until the re-read in
     * the failure handler. With model above 0 the eight fields go out as command 4 through
     * sendZendevoCgi, and success only hides progress. The legacy call sends the whole object and
     * re-reads on success.
     */
    private void setPedestrianDetectConfig(boolean isEnable) {
        if (mNVR == null || pedestrianDetectConfig == null) {
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.msg_save_fail);
            }
            return;
        }

        showProgress();
        pedestrianDetectConfig.isEnable = isEnable ? 1 : 0;
        if (mNVR.getMotionDetectConfig().model > 0) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("isEnable", pedestrianDetectConfig.isEnable);
            params.put("schedule", pedestrianDetectConfig.schedule);
            params.put("isTrackEnable", pedestrianDetectConfig.isTrackEnable);
            params.put("sensitivity", pedestrianDetectConfig.sensitivity);
            params.put("snapInterval", pedestrianDetectConfig.snapInterval);
            params.put("triggerInterval", pedestrianDetectConfig.triggerInterval);
            params.put("linkage", pedestrianDetectConfig.linkage);
            params.put("isDrawBox", pedestrianDetectConfig.isDrawBox);
            fosNVRMethodImplToNVR.sendZendevoCgi(mNVR.getSDKHandler(), 4, mChannel - 1, params, new NvrCallback2() {
                @Override
                public void onSuccess(Object o) {
                    hideProgress("");
                }

                @Override
                public void onFailure(Object o, int i) {
                    hideProgress("");
                    if (popwindow != null) {
                        popwindow.showMessage(ly_include, R.string.msg_save_fail);
                    }
                    getMotionDetectConfig();
                }

                @Override
                public void onError(Object o, int i) {
                    hideProgress("");
                    if (popwindow != null) {
                        popwindow.showMessage(ly_include, R.string.msg_save_fail);
                    }
                    getMotionDetectConfig();
                }
            });
        } else {
            fosNVRMethodImplToNVR.setPedestrianDetectConfig(mNVR, pedestrianDetectConfig, mChannel - 1, new NvrCallback2() {
                @Override
                public void onSuccess(Object o) {
                    hideProgress("");
                    getMotionDetectConfig();
                }

                @Override
                public void onFailure(Object o, int i) {
                    hideProgress("");
                    if (popwindow != null) {
                        popwindow.showMessage(ly_include, R.string.msg_save_fail);
                    }
                    getMotionDetectConfig();
                }

                @Override
                public void onError(Object o, int i) {
                    hideProgress("");
                    if (popwindow != null) {
                        popwindow.showMessage(ly_include, R.string.msg_save_fail);
                    }
                    getMotionDetectConfig();
                }
            });
        }
    }

    //更新UI
    private void setUI()
    {
        // Redraws the screen from mNVR's config and the capability flags. Progress is hidden
        // first, even when it returns early because the config is gone or the views are not bound
        // (ly_channel null). It settles checkedId before calling check.
        hideProgress("");
        if (mNVR == null || mNVR.getMotionDetectConfig() == null || ly_channel == null) {
            return;
        }
        showTvChannel();
        MotionDetectConfig motionDetectConfig = mNVR.getMotionDetectConfig();

        ly_alarm_linkage.setVisibility(isSupportAlarmLinkage ? View.VISIBLE : View.GONE);
        ly_white_light_linkage.setVisibility(isSupportWhiteLightLinkage ? View.VISIBLE : View.GONE);
        rb_intelligent_human_detect.setVisibility(isSupportPedestrianDetect ? View.VISIBLE : View.GONE);
        // Without any device-end recognition, the device-end option is hidden and motion mode is
        // assumed. Otherwise a recognition row shows only when it is supported, and device-end
        // mode is selected when any supported flag is 1; if none is on, the rows are hidden again
        // and motion mode is chosen. Example: human supported with humanAlarmEnable 1 selects
        // device-end; human supported with all flags 0 hides the rows.
        if (!isSupportHumanRecognition && !isSupportVehicleRecognition && !isSupportDeviceAnimalRecognition) {
            ly_vehicle_recognition.setVisibility(View.GONE);
            ly_human_recognition.setVisibility(View.GONE);
            ly_device_animal_recognition.setVisibility(View.GONE);
            rb_device_end_object_detection.setVisibility(View.GONE);
            checkedId=R.id.rb_intelligent_motion_detect;
        } else {
            rb_device_end_object_detection.setVisibility(View.VISIBLE);

            ly_human_recognition.setVisibility(isSupportHumanRecognition ? View.VISIBLE : View.GONE);
            tb_human_recognition.setChecked(motionDetectConfig.humanAlarmEnable == 1);

            ly_vehicle_recognition.setVisibility(isSupportVehicleRecognition ? View.VISIBLE : View.GONE);
            tb_vehicle_recognition.setChecked(motionDetectConfig.carAlarmEnable == 1);

            ly_device_animal_recognition.setVisibility(isSupportDeviceAnimalRecognition ? View.VISIBLE : View.GONE);
            tb_device_animal_recognition.setChecked(motionDetectConfig.petAlarmEnable == 1);
            if ((motionDetectConfig.carAlarmEnable == 1 && isSupportVehicleRecognition) || (isSupportHumanRecognition && motionDetectConfig.humanAlarmEnable == 1)
                    || (isSupportDeviceAnimalRecognition && motionDetectConfig.petAlarmEnable == 1)) {
                checkedId = R.id.rb_device_end_object_detection;
            } else {
                ly_vehicle_recognition.setVisibility(View.GONE);
                ly_human_recognition.setVisibility(View.GONE);
                ly_device_animal_recognition.setVisibility(View.GONE);
                checkedId = R.id.rb_intelligent_motion_detect;
            }
        }

        tv_schedule_time.setText(CommonUtils.getDurationDescription(this, motionDetectConfig.schedule));
        ui_sensitivity(motionDetectConfig);
        tb_detection.setChecked(motionDetectConfig.enable == 1);
        ll_alert_setting.setVisibility(motionDetectConfig.enable == 1 ? View.VISIBLE : View.GONE);

        // Pedestrian support overrides the earlier choice. An enabled pedestrian config selects
        // human detection; anything else falls back to motion mode, even when device-end flags
        // were on.
        if (isSupportPedestrianDetect) {
            if (pedestrianDetectConfig != null && pedestrianDetectConfig.isEnable == 1) {
                checkedId = R.id.rb_intelligent_human_detect;
            } else {
                checkedId = R.id.rb_intelligent_motion_detect;
            }
        }
        // check fires the change listener, but the isPressed guard there keeps it from saving.
        rg_motion_detection.check(checkedId);

        // The mode group is hidden while motion detection is off, or when no mode other than plain
        // motion is supported.
        if (motionDetectConfig.enable == 0
                || (!isSupportPedestrianDetect && !isSupportHumanRecognition && !isSupportVehicleRecognition && !isSupportDeviceAnimalRecognition)) {
            rg_motion_detection.setVisibility(View.GONE);
        } else {
            rg_motion_detection.setVisibility(View.VISIBLE);
        }

        // Bit 0 of linkage drives the alarm toggle and bit 8 the white-light toggle, matching the
        // plus or minus 1 and plus or minus 256 edits in onClick.
        tb_alarm_linkage.setChecked(CommonUtils.getBit(motionDetectConfig.linkage, 0) == 1);
        tb_white_light_linkage.setChecked(CommonUtils.getBit(motionDetectConfig.linkage, 8) == 1);
        // LT and HH recorders may report areas as area_object, checked with isFullAreaNvrConfig,
        // or as area_array. Other recorders use area_array with the reported grid size unchanged.
        if (mNVR.isLTNVR() || mNVR.isHHNVR()) {
            if (motionDetectConfig.area_object != null) {
                tv_detect_area.setText(CommonUtils.isFullAreaNvrConfig(motionDetectConfig) ? getResources()
                        .getString(R.string.lbl_motion_detection_full_screen) : getResources()
                        .getString(R.string.lbl_motion_detection_custom));
            } else if (motionDetectConfig.area_array != null) {
                // fall back to a 10x10 grid when the device reports no grid size
                int row = 10;
                int col = 10;
                // Both sizes must be non-zero to replace the default; rowNumber 0 with colNumber 8
                // still checks a 10x10 grid.
                if (motionDetectConfig.rowNumber != 0 && motionDetectConfig.colNumber != 0) {
                    row = motionDetectConfig.rowNumber;
                    col = motionDetectConfig.colNumber;
                }
                tv_detect_area.setText(CommonUtils.isMotionAreaFull(motionDetectConfig.area_array, row, col) ? getResources()
                        .getString(R.string.lbl_motion_detection_full_screen) : getResources()
                        .getString(R.string.lbl_motion_detection_custom));
            }
        } else {
            tv_detect_area.setText(CommonUtils.isMotionAreaFull(motionDetectConfig.area_array, motionDetectConfig.rowNumber,
                    motionDetectConfig.colNumber) ? getResources()
                    .getString(R.string.lbl_motion_detection_full_screen) : getResources()
                    .getString(R.string.lbl_motion_detection_custom));
        }
    }

    /**
     * Builds the channel label from the two-digit one-based number and, when the matching
     * NVRIPCInfo has a name, appends it in parentheses. Example: mChannel 3 with the name Door
     * gives the lbl_channel text, a space, then 03(Door). It is called from initControl, setUI and
     * onActivityResult, so the label follows a channel change before the config reload finishes.
     */
    private void showTvChannel() {
        String channelName = "";
        if (mNVR != null) {
            for (int i = 0; i < mNVR.getNvripcInfos().size(); i++) {
                NVRIPCInfo ipcInfo = mNVR.getNvripcInfos().get(i);
                if (ipcInfo.channel + 1 == mChannel) {
                    channelName = ipcInfo.getDeviceName();
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(channelName)) {
            tv_channel.setText(getString(R.string.lbl_channel) + " " + String.format("%02d", mChannel));
        } else {
            tv_channel.setText(getString(R.string.lbl_channel) + " " + String.format("%02d", mChannel) + "(" + channelName + ")");
        }
    }

    /**
     * Maps sensitivity codes to labels: 0 auto, 1 low, 2 high, 3 medium, 4 highest, so numeric
     * order differs from label order, and other values leave the previous text. A value of -1 is
     * written back into the config as 0, auto. Grid configs (area_array) use the config-wide
     * value; otherwise the area list supplies it.
     */
    private void ui_sensitivity(MotionDetectConfig mMotionDetectConfig) {
        if (tv_sensitivity == null) {
            return;
        }

        int sensitivity;

        if (mMotionDetectConfig.area_array != null) {
            if (mMotionDetectConfig.sensitivity == -1) {
                mMotionDetectConfig.sensitivity = 0;
            }
            sensitivity = mMotionDetectConfig.sensitivity;
            switch (sensitivity) {
                case 0:
                    tv_sensitivity.setText(R.string.av_sensitivity_auto);
                    break;
                case 1:
                    tv_sensitivity.setText(R.string.lbl_low);
                    break;
                case 2:
                    tv_sensitivity.setText(R.string.lbl_high);
                    break;
                case 3:
                    tv_sensitivity.setText(R.string.lbl_medium);
                    break;
                case 4:
                    tv_sensitivity.setText(R.string.lbl_highest);
                    break;
            }
        } else {
            if (mMotionDetectConfig.area_object != null) {
                MotionDetectConfig.AreaInfo[] area_object = mMotionDetectConfig.area_object;
                if (area_object != null) {
                    // use the first enabled area, or the first area if none is enabled
                    int index = 0;
                    // Expects area_object to hold at least one entry, since index 0 is used when
                    // no area is enabled.
                    for (int i = 0; i < area_object.length; i++) {
                        MotionDetectConfig.AreaInfo areaInfo = area_object[i];
                        if (areaInfo.enable == 1) {
                            index = i;
                            break;
                        }
                    }
                    if (area_object[index].sensitivity == -1) {
                        area_object[index].sensitivity = 0;
                    }
                    sensitivity = area_object[index].sensitivity;
                    switch (sensitivity) {
                        case 0:
                            tv_sensitivity.setText(R.string.av_sensitivity_auto);
                            break;
                        case 1:
                            tv_sensitivity.setText(R.string.lbl_low);
                            break;
                        case 2:
                            tv_sensitivity.setText(R.string.lbl_high);
                            break;
                        case 3:
                            tv_sensitivity.setText(R.string.lbl_medium);
                            break;
                        case 4:
                            tv_sensitivity.setText(R.string.lbl_highest);
                            break;
                    }
                } else {
                    tv_sensitivity.setText(R.string.av_sensitivity_auto);
                }
            }
        }
    }

    @Override
    public void create() {
        // Reads the NVR that the previous screen put in the application cache. The layout must be
        // set and ButterKnife bound before initControl touches the views. destroy undoes the
        // registration in AppGlobals.flowActivities.
        mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        setContentView(R.layout.nvr_activity_motion_detection_seting);
        ButterKnife.bind(this);
        AppGlobals.flowActivities.add(this);
        fosNVRMethodImplToNVR = new FosNvrMethodImpl();
        initControl();
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    /**
     * Shared failure path for reads: it hides progress, shows the read error and drops the motion
     * config, so the toggles and the area, sensitivity and schedule entries do nothing until a
     * later reload. The detection switch and dependent sections are turned off when the views are
     * bound.
     */
    public void getDetectionConfigFail() {
        hideProgress("");
        if (popwindow!= null) {
            popwindow.showMessage(ly_include, R.string.msg_read_fail);
        }
        mNVR.setMotionDetectConfig(null);
        if (tb_detection != null) {
            tb_detection.setChecked(false);
            ll_alert_setting.setVisibility(View.GONE);
            rg_motion_detection.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs before onResume when returning from NVRChannelActivity, so the new channel is
        // already in mChannel when getProductAllInfo reloads. "channel" defaults to 1 if absent.
        // data is read without a null check, so a result of 1 must carry an Intent.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            mChannel = data.getIntExtra("channel", 1);
            showTvChannel();
        }
    }

    @OnClick({2131362069, 2131363069, 2131363829, 2131364060, 2131364653,
        2131364875, 2131364896, 2131364898, 2131364918, 2131364974,
        2131364981})
    public void onClick(View v)
    {
        // Toggle buttons have already flipped when the click arrives, so isChecked gives the new
        // value to store. The area, sensitivity and schedule screens receive mNVR through the
        // "global_current_nvr" cache entry, and onResume re-reads the device on return.
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.bottom_dialog_exit,
                        R.anim.fade_out);
                break;
            case R.id.tb_alarm_linkage:
                if (mNVR != null && mNVR.getMotionDetectConfig() != null) {
                    if (CommonUtils.getBit(mNVR.getMotionDetectConfig().linkage, 0) == 1) {
                        // Adding or subtracting 1 flips only bit 0, because the branch already
                        // knows its current value; linkage 257 with bit 0 set becomes 256. The
                        // white-light case uses 256, which is 2 to the 8th, for bit 8, so 257
                        // becomes 1 there.
                        mNVR.getMotionDetectConfig().linkage -= 1;
                    } else {
                        mNVR.getMotionDetectConfig().linkage += 1;
                    }
                    setMotionDetectConfig();
                }
                break;
            case R.id.tb_detection:
                if (mNVR == null || mNVR.getMotionDetectConfig() == null) {
                    return;
                }
                if (mNVR != null) {
                    // Turning the switch off stores 0; on a successful save, setUI then hides the
                    // alert section and the mode group.
                    mNVR.getMotionDetectConfig().enable = tb_detection.isChecked() ? 1 : 0;
                }
                setMotionDetectConfig();
                break;
            case R.id.ly_specify_detect_area:
                if (mNVR == null || mNVR.getMotionDetectConfig() == null) {
                    return;
                }
                // The area screen also gets the one-based channel as currChannel.
                ZendevoApplication.getInstance().putCache("global_current_nvr", mNVR);
                Map<String, Object> bundle = new HashMap<>();
                bundle.put("currChannel", mChannel);
                ActivityUtils.startActivityWithExtrasAndAnim(this, NVRAlarmAreaSettingActivity.class, false, bundle, true);
                break;
            case R.id.item_sensitivity:
                if (mNVR == null || mNVR.getMotionDetectConfig() == null) {
                    return;
                }

                ZendevoApplication.getInstance().putCache("global_current_nvr", mNVR);
                ActivityUtils.startActivityWithAnim(this, NVRSesitivityActivity.class, false, true);

                break;
            case R.id.rl_schedule:
                if (mNVR == null || mNVR.getMotionDetectConfig() == null) {
                    return;
                }

                ZendevoApplication.getInstance().putCache("global_current_nvr", mNVR);
                ActivityUtils.startActivityWithAnim(this, NVRScheduleDetectionActivity.class, false, true);

                break;
            case R.id.tb_human_recognition:
                if (mNVR != null && mNVR.getMotionDetectConfig() != null) {
                    mNVR.getMotionDetectConfig().humanAlarmEnable = tb_human_recognition.isChecked() ? 1 : 0;
                    setMotionDetectConfig();
                } else {
                    return;
                }
                break;
            case R.id.tb_vehicle_recognition:
                if (mNVR != null && mNVR.getMotionDetectConfig() != null) {
                    mNVR.getMotionDetectConfig().carAlarmEnable = tb_vehicle_recognition.isChecked() ? 1 : 0;
                    setMotionDetectConfig();
                } else {
                    return;
                }
                break;
            case R.id.tb_device_animal_recognition:
                if (mNVR != null && mNVR.getMotionDetectConfig() != null) {
                    mNVR.getMotionDetectConfig().petAlarmEnable = tb_device_animal_recognition.isChecked() ? 1 : 0;
                    setMotionDetectConfig();
                } else {
                    return;
                }
                break;
            case R.id.tb_white_light_linkage:
                if (mNVR != null && mNVR.getMotionDetectConfig() != null) {
                    if (CommonUtils.getBit(mNVR.getMotionDetectConfig().linkage, 8) == 1) {
                        mNVR.getMotionDetectConfig().linkage -= 256;
                    } else {
                        mNVR.getMotionDetectConfig().linkage += 256;
                    }
                    setMotionDetectConfig();
                } else {
                    return;
                }
                break;
            case R.id.ly_channel:
                // The channel picker receives the current one-based channel and returns its choice
                // through onActivityResult.
                ZendevoApplication.getInstance().putCache("global_current_nvr", mNVR);
                Intent intent = new Intent(this, NVRChannelActivity.class);
                intent.putExtra("channel", mChannel);
                startActivityForResult(intent, RESULT_OK);
                break;
        }
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, including the first start and a return from any sub-screen, so
        // the screen shows the device's state rather than unsaved local edits.
        super.onResume();
        getProductAllInfo();
    }
}
