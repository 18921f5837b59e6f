/*
 * Shows and changes the light and siren of one NVR channel. The host passes the NVR and channel
 * through setFragmentData, and initControl reads mNvr without a null check, so that call must come
 * before onActivityCreated. initControl creates the SDK wrapper, wires the two seek bars and runs
 * the first refresh; onResume refreshes again. The get callbacks write the on/off flags and cache
 * lightinterval, sirenvolume and reserved, which the later set calls send back to the device.
 * Success callbacks redraw the icons, labels and seek bars from the flags.
 */
package com.zendevo.zendevo.module.live.fragment;

import app.log.AppLog;
import app.sdk.FosNvrMethodImpl;
import app.sdk.ResultCallback;
import app.util.CameraCapabilities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragment;
import com.zendevo.zendevo.common.userwidget.VerticalSeekBar;
import com.zendevo.zendevo.entity.nvr.NVR;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Control panel for one NVR channel's light and siren. Each get/set method takes one of two
 * routes, chosen by CameraCapabilities.isValidCloudUid on the NVR uid: the dedicated
 * FosNvrMethodImpl calls, or sendZendevoCgi with a numeric command and a parameter map. The
 * isaLarmSwitch and isLightSwitch flags hold the last known on/off state, and the UI is redrawn
 * from them.
 */
public class NVRLightningOperFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Compared with the cloud reply's isEnable field; only this value counts as on, so a missing
     * field (left at -1) reads as off.
     */
    private static final int SUPPORT_VALUE = 1;
    /**
     * Values cached from get replies so that set calls can resend them unchanged: lightinterval
     * from the command 9 reply, sirenvolume and reserved from the command 7 reply. They stay 0
     * until a get succeeds, so a set sent before that carries zeros. sirenEnable keeps the last
     * fetched siren enable value.
     */
    private int lightinterval, reserved, sirenvolume, sirenEnable;
    private Unbinder unbinder;
    /**
     * Created in initControl; every get and set goes through it, so none of them can run before
     * onActivityCreated.
     */
    FosNvrMethodImpl _ellaRaMethod;
    /**
     * Set only by setFragmentData; each get and set method returns early while it is null.
     */
    private NVR mNvr;
    private int mChannel;
    /**
     * The view fields are filled by ButterKnife in onCreateView and set back to null by unbind in
     * onDestroy, which is why the async callbacks test a view for null before redrawing.
     */
    @BindView(R.id.home_window_alarm)
    ImageView homeWindowAlarm;
    @BindView(R.id.home_window_light)
    ImageView homeWindowLight;
    @BindView(R.id.home_alarm_vuelve)
    TextView homeAlarmVuelve;
    @BindView(R.id.home_light_vuelve)
    TextView homeLightVuelve;
    @BindView(R.id.home_alarm_seekbar)
    VerticalSeekBar homeAlarmSeekbar;
    @BindView(R.id.home_light_seekbar)
    VerticalSeekBar homeLightSeekbar;
    @BindView(R.id.tv_light_name)
    TextView tv_light_name;
    @BindView(R.id.ly_light)
    View ly_light;
    @BindView(R.id.ly_siren)
    View ly_siren;
    /**
     * Last known on/off state of the siren and the light, written by the get callbacks and by
     * onClick; the set methods build their enable value from these flags.
     */
    boolean isaLarmSwitch;
    boolean isLightSwitch;

    /**
     * Each click toggles the local flag first and then sends it. The set methods build "enable"
     * from the flag, so this order matters. A cloud siren onFailure flips the flag back, and a
     * cloud light failure restores it from the icon; the other failure paths leave the toggled value.
     */
    @Override
    @OnClick({R.id.home_window_alarm, R.id.home_window_light})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_window_alarm:
                isaLarmSwitch = !isaLarmSwitch;
                setSirenConfig();
                break;
            case R.id.home_window_light:
                isLightSwitch = !isLightSwitch;
                setWhiteLightBrightness();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The third argument false lets the fragment manager attach the view to the container, not
        // the inflater.
        View inflate = inflater.inflate(R.layout.fragment_lightning_oper, container, false);
        // Bind before any view field is read; initControl relies on the fields being filled.
        unbinder = ButterKnife.bind(this, inflate);
        // The NVR live views close this panel by their own close (btn_fosnvr_ctrl_close); this one has no listener here.
        inflate.findViewById(R.id.iv_lighting_close).setVisibility(View.GONE);
        return inflate;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound views exist when the listeners are attached.
        initControl();
    }

    /**
     * Builds the SDK wrapper, picks the light label, attaches the seek bar listeners and loads the
     * current device state.
     */
    private void initControl() {
        _ellaRaMethod = new FosNvrMethodImpl();
        // The label depends on the uid format of the channel's IPC, not of the NVR: an NVR-format
        // uid gets the LED string, anything else the warning-light string.
        if (CameraCapabilities.isNvrIdFormat(mNvr.getNVRIPCInfo(mChannel).uid)) {
            tv_light_name.setText(R.string.nvr_cmd_led);
        } else {
            tv_light_name.setText(R.string.nvr_cmd_warning_light);
        }
        // The label follows the thumb on every progress change, but a request goes out only when
        // the drag ends, so one drag sends one command.
        homeLightSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                homeLightVuelve.setText(progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Sends the current isLightSwitch with the new brightness, so dragging changes the
                // level without toggling the light.
                setWhiteLightBrightness();
            }
        });
        // The siren bar sets the volume, not the siren switch; the label again follows the thumb
        // and the request waits for release.
        homeAlarmSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                homeAlarmVuelve.setText(progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The released progress goes to setIPCVolume, whose reply then overwrites the bar
                // with the value the device reports.
                setIPCVolume(seekBar.getProgress());
            }
        });

        // First load; onResume repeats it each time the fragment comes back.
        updateChildFragmentData();
    }

    /**
     * Hides both panels first, and each get method turns its own panel back on, so a panel stays
     * hidden when its capability is missing. The three branches cover both features, siren only
     * and light only; with neither, nothing is fetched and both panels stay hidden.
     */
    public void updateChildFragmentData() {
        if (ly_siren != null) {
            ly_siren.setVisibility(View.GONE);
        }
        if (ly_light != null) {
            ly_light.setVisibility(View.GONE);
        }
        // The null check comes after the hiding, so with no NVR both panels stay hidden.
        if (null == mNvr) {
            return;
        }
        // Example: a channel with white light but no siren skips the first two branches and only
        // calls getWhiteLightBrightness, so only ly_light is shown.
        if (CameraCapabilities.isNvrWhiteLightEnabled(mNvr, mChannel) && CameraCapabilities.isSirenEnabled(mNvr, mChannel)) {
            getWhiteLightBrightness();
            getSirenConfig();
        } else if (!CameraCapabilities.isNvrWhiteLightEnabled(mNvr, mChannel) && CameraCapabilities.isSirenEnabled(mNvr, mChannel)) {
            getSirenConfig();
        } else if (CameraCapabilities.isNvrWhiteLightEnabled(mNvr, mChannel) && !CameraCapabilities.isSirenEnabled(mNvr, mChannel)) {
            getWhiteLightBrightness();
        }
        if (null != homeLightSeekbar) {
            // The light seek bar uses the channel-level white light check, which differs from the
            // panel check above; a channel with an on/off light but no brightness shows the switch
            // without a bar.
            homeLightSeekbar.setVisibility(CameraCapabilities.isNvrChannelWhiteLightEnabled(mNvr, mChannel) ? View.VISIBLE : View.GONE);
        }
        if (null != homeAlarmSeekbar) {
            // The siren volume bar is shown only on the non-cloud route.
            homeAlarmSeekbar.setVisibility(!CameraCapabilities.isValidCloudUid(mNvr.getUid()) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Fetches the light state and opens the light panel. The cloud route reads isEnable from the
     * reply string; the non-cloud route sends command 9 with an empty map and reads enable,
     * brightness and lightinterval from a JSONObject reply.
     */
    public void getWhiteLightBrightness() {
        if (null == mNvr) {
            return;
        }
        if (ly_light != null) {
            ly_light.setVisibility(View.VISIBLE);
        }
        if (CameraCapabilities.isValidCloudUid(mNvr.getUid())) {
            _ellaRaMethod.getFillLightConfig(mNvr.getSDKHandler(), mChannel, new ResultCallback() {
                @Override
                public void onSuccess(Object o) {
                    try {
                        JSONObject jsonObject = new JSONObject(o.toString());
                        // Starts at -1 so that a reply without isEnable leaves the light shown as
                        // off.
                        int enable = -1;
                        if (!jsonObject.isNull("isEnable")) {
                            enable = jsonObject.getInt("isEnable");
                        }
                        if (!jsonObject.isNull("lightType")) {
                            jsonObject.getInt("lightType");
                        }
                        if (null != homeWindowLight) {
                            isLightSwitch = enable == SUPPORT_VALUE;
                            homeWindowLight.setSelected(isLightSwitch);
                            // When the light is on and the channel has brightness control, the
                            // label is left as it is; the cloud reply carries no brightness to
                            // show.
                            if (isLightSwitch) {
                                if (!CameraCapabilities.isNvrChannelWhiteLightEnabled(mNvr, mChannel)) {
                                    homeLightVuelve.setText(R.string.nvr_cmd_On);
                                }
                            } else {
                                homeLightVuelve.setText(R.string.nvr_cmd_Off);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Object o, int i) {

                }

                @Override
                public void onError(Object o, int i) {

                }
            });
        } else {
            HashMap<String, Object> params = new HashMap<>();
            _ellaRaMethod.sendZendevoCgi(mNvr.getSDKHandler(), 9, mChannel, params, new ResultCallback() {
                @Override
                public void onSuccess(Object o) {
                    // The non-cloud reply is cast directly to JSONObject, unlike the cloud route,
                    // which parses the reply's string form.
                    JSONObject res = (JSONObject) o;
                    AppLog.logError("", "getWhiteLightBrightness" + o.toString());
                    try {
                        if (!res.isNull("enable")) {
                            int enable = res.getInt("enable");
                            isLightSwitch = enable == 1;
                            if (null != homeWindowLight) {
                                homeWindowLight.setSelected(isLightSwitch);
                            }
                        }
                        if (!res.isNull("brightness")) {
                            int brightness = res.getInt("brightness");
                            if (null != homeLightVuelve) {
                                // setProgress fires the listener's onProgressChanged, which writes
                                // "brightness%" into the label; the setText calls below therefore
                                // come after it and decide the final text.
                                homeLightSeekbar.setProgress(brightness);
                                // Example: enable 1 and brightness 60 on a channel with brightness
                                // control give the label "60%" and an enabled bar; with enable 0
                                // the label reads Off and the bar is disabled so no drag sends a
                                // level.
                                if (isLightSwitch) {
                                    if (!CameraCapabilities.isNvrChannelWhiteLightEnabled(mNvr, mChannel)) {
                                        homeLightVuelve.setText(R.string.nvr_cmd_On);
                                    } else {
                                        homeLightVuelve.setText(brightness + "%");
                                    }
                                    homeLightSeekbar.setEnabled(true);
                                } else {
                                    homeLightVuelve.setText(R.string.nvr_cmd_Off);
                                    homeLightSeekbar.setEnabled(false);
                                }
                            }
                        }
                        if (!res.isNull("lightinterval")) {
                            // Kept only to be resent in the command 8 parameters by
                            // setWhiteLightBrightness.
                            lightinterval = res.getInt("lightinterval");
                        }
                    } catch (Exception ignored) {

                    }
                }

                @Override
                public void onFailure(Object o, int i) {

                }

                @Override
                public void onError(Object o, int i) {

                }
            });
        }
    }

    /**
     * Reads the siren volume into the siren seek bar. It is called from each getSirenConfig
     * success, and its callback reads isaLarmSwitch as it is when the reply arrives.
     */
    public void getIPCVolume() {
        if (null == mNvr) {
            return;
        }
        if (CameraCapabilities.isValidCloudUid(mNvr.getUid())) {
            _ellaRaMethod.getIpcVolume(mNvr.getSDKHandler(), mChannel, new ResultCallback() {
                @Override
                public void onSuccess(Object res) {
                    // A null reply returns before any view is touched.
                    Integer volume = (Integer) res;
                    if (null == volume) return;
                    if (null != homeAlarmSeekbar) {
                        homeAlarmSeekbar.setProgress(volume);
                        if (isaLarmSwitch) {
                            // On the cloud route the label shows On rather than the volume
                            // percentage.
                            homeAlarmVuelve.setText(R.string.nvr_cmd_On);
                            homeAlarmSeekbar.setEnabled(true);
                        } else {
                            homeAlarmVuelve.setText(R.string.nvr_cmd_Off);
                            homeAlarmSeekbar.setEnabled(false);
                        }

                    }
                }

                @Override
                public void onFailure(Object res, int netcode) {
                }

                @Override
                public void onError(Object res, int netcode) {
                }
            });
        } else {
            HashMap<String, Object> params = new HashMap<>();
            // Command 22 with an empty map; the reply's volume becomes the bar position and, while
            // the siren is on, the "volume%" label.
            _ellaRaMethod.sendZendevoCgi(mNvr.getSDKHandler(), 22, mChannel, params, new ResultCallback() {
                @Override
                public void onSuccess(Object o) {
                    JSONObject res = (JSONObject) o;
                    int volume;
                    if (!res.isNull("volume")) {
                        try {
                            volume = res.getInt("volume");
                            if (null != homeAlarmSeekbar) {
                                homeAlarmSeekbar.setProgress(volume);
                                if (isaLarmSwitch) {
                                    homeAlarmVuelve.setText(volume + "%");
                                    homeAlarmSeekbar.setEnabled(true);
                                } else {
                                    homeAlarmVuelve.setText(R.string.nvr_cmd_Off);
                                    homeAlarmSeekbar.setEnabled(false);
                                }
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }

                @Override
                public void onFailure(Object o, int i) {

                }

                @Override
                public void onError(Object o, int i) {

                }
            });
        }
    }

    /**
     * Fetches the siren state, opens the siren panel and, on each success, chains a getIPCVolume
     * call so the volume bar is refreshed with it.
     */
    public void getSirenConfig() {
        if (null == mNvr) {
            return;
        }
        if (ly_siren != null) {
            ly_siren.setVisibility(View.VISIBLE);
        }
        if (CameraCapabilities.isValidCloudUid(mNvr.getUid())) {
            _ellaRaMethod.getSirenKeyCallConfig(mNvr.getSDKHandler(), mChannel, new ResultCallback() {
                @Override
                public void onSuccess(Object o) {
                    AppLog.logDebug("", "GetSirenKeyCallConfig" + String.valueOf(o));
                    try {
                        getIPCVolume();
                        JSONObject jsonResult = new JSONObject(o.toString());
                        // getInt throws when isEnable is missing; the catch then leaves the flag
                        // and icon as they were, though getIPCVolume has already been started.
                        sirenEnable = jsonResult.getInt("isEnable");
                        isaLarmSwitch = sirenEnable == 1;
                        if (null != homeWindowAlarm) {
                            homeWindowAlarm.setSelected(isaLarmSwitch);
                            if (isaLarmSwitch) {
                                homeAlarmSeekbar.setEnabled(true);
                                homeAlarmVuelve.setText(R.string.nvr_cmd_On);
                            } else {
                                homeAlarmVuelve.setText(R.string.nvr_cmd_Off);
                                homeAlarmSeekbar.setEnabled(false);
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Object res, int netcode) {
                    AppLog.logError("", "onEllaRaLoginError errorCode=" + netcode);
                }

                @Override
                public void onError(Object res, int netcode) {
                    AppLog.logError("", "onEllaRaReturnFail");
                }
            });
        } else {
            HashMap<String, Object> params = new HashMap<>();
            // Command 7 with an empty map; besides sirenEnable, the reply supplies sirenvolume and
            // reserved for later command 6 calls.
            _ellaRaMethod.sendZendevoCgi(mNvr.getSDKHandler(), 7, mChannel, params, new ResultCallback() {
                @Override
                public void onSuccess(Object o) {
                    String s = o.toString();
                    JSONObject res = (JSONObject) o;
                    getIPCVolume();
                    AppLog.logError("", "getSirenConfig" + s);
                    try {
                        if (!res.isNull("sirenEnable")) {
                            sirenEnable = res.getInt("sirenEnable");
                            isaLarmSwitch = sirenEnable == 1;
                            if (null != homeWindowAlarm) {
                                homeWindowAlarm.setSelected(isaLarmSwitch);
                                // In the on case the label is not set here; the percentage comes
                                // from the getIPCVolume reply.
                                if (isaLarmSwitch) {
                                    homeAlarmSeekbar.setEnabled(true);
                                } else {
                                    homeAlarmVuelve.setText(R.string.nvr_cmd_Off);
                                    homeAlarmSeekbar.setEnabled(false);
                                }
                            }
                        }

                        if (!res.isNull("sirenvolume")) {
                            sirenvolume = res.getInt("sirenvolume");
                        }
                        if (!res.isNull("reserved")) {
                            reserved = res.getInt("reserved");
                        }
                    } catch (Exception ignored) {

                    }
                }

                @Override
                public void onFailure(Object o, int i) {

                }

                @Override
                public void onError(Object o, int i) {

                }
            });
        }
    }

    /**
     * Sends the released seek bar value as the siren volume; both routes redraw the bar from the
     * value in the reply, so the bar ends on the device's value.
     */
    public void setIPCVolume(int progress) {
        if (null == mNvr) {
            return;
        }
        if (CameraCapabilities.isValidCloudUid(mNvr.getUid())) {
            // The cloud route sends the progress through ignoreCommand and expects an Integer
            // reply.
            _ellaRaMethod.ignoreCommand(mNvr.getSDKHandler(), mChannel, progress, new ResultCallback() {
                @Override
                public void onSuccess(Object res) {
                    int volume = (Integer) res;
                    if (null != homeAlarmSeekbar) {
                        homeAlarmSeekbar.setProgress(volume);
                        if (isaLarmSwitch) {
                            // Example: releasing at 40 with the siren on and a reply of 40 shows
                            // "40%" with the bar enabled; with the siren off the label reads Off
                            // and the bar is disabled.
                            homeAlarmVuelve.setText(volume + "%");
                            homeAlarmSeekbar.setEnabled(true);
                        } else {
                            homeAlarmVuelve.setText(R.string.nvr_cmd_Off);
                            homeAlarmSeekbar.setEnabled(false);
                        }
                    }
                }

                @Override
                public void onFailure(Object res, int netcode) {

                }

                @Override
                public void onError(Object res, int netcode) {

                }
            });
        } else {
            HashMap<String, Object> params = new HashMap<>();
            // Command 21 carries only the volume.
            params.put("volume", progress);
            _ellaRaMethod.sendZendevoCgi(mNvr.getSDKHandler(), 21, mChannel, params, new ResultCallback() {
                @Override
                public void onSuccess(Object o) {
                    JSONObject res = (JSONObject) o;
                    int volume;
                    if (!res.isNull("volume")) {
                        try {
                            volume = res.getInt("volume");
                            if (null != homeAlarmSeekbar) {
                                homeAlarmSeekbar.setProgress(volume);
                                if (isaLarmSwitch) {
                                    homeAlarmVuelve.setText(volume + "%");
                                    homeAlarmSeekbar.setEnabled(true);
                                } else {
                                    homeAlarmVuelve.setText(R.string.nvr_cmd_Off);
                                    homeAlarmSeekbar.setEnabled(false);
                                }
                            }
                        } catch (Exception ignore) {

                        }
                    }
                }

                @Override
                public void onFailure(Object o, int i) {

                }

                @Override
                public void onError(Object o, int i) {

                }
            });
        }
    }

    /**
     * Sends the siren switch state taken from isaLarmSwitch; the caller must update the flag
     * first.
     */
    public void setSirenConfig() {
        if (null == mNvr) {
            return;
        }
        int enable = isaLarmSwitch ? 1 : 0;
        if (CameraCapabilities.isValidCloudUid(mNvr.getUid())) {
            _ellaRaMethod.setSirenKeyCallConfig(mNvr.getSDKHandler(), mChannel, enable, new ResultCallback() {
                @Override
                public void onSuccess(Object o) {
                    AppLog.logDebug("", "SetSirenKeyCallConfig" + String
                            .valueOf(o));
                    if (null != homeWindowAlarm) {
                        homeWindowAlarm.setSelected(isaLarmSwitch);
                        if (isaLarmSwitch) {
                            homeAlarmVuelve.setText(R.string.nvr_cmd_On);
                            homeAlarmSeekbar.setEnabled(true);
                        } else {
                            homeAlarmVuelve.setText(R.string.nvr_cmd_Off);
                            homeAlarmSeekbar.setEnabled(false);
                        }
                    }
                }

                @Override
                public void onFailure(Object res, int netcode) {
                    AppLog.logError("", "onEllaRaReturnFail");
                    // The flag goes back so it matches the icon, which only success paths change.
                    isaLarmSwitch = !isaLarmSwitch;
                }

                @Override
                public void onError(Object res, int netcode) {
                    AppLog.logError("", "onEllaRaLoginError errorCode=" + netcode);
                }
            });
        } else {
            HashMap<String, Object> params = new HashMap<>();
            // The cached sirenvolume and reserved are resent with the new enable so that, on this
            // route, only the switch changes.
            params.put("sirenEnable", enable);
            params.put("sirenvolume", sirenvolume);
            params.put("reserved", reserved);
            _ellaRaMethod.sendZendevoCgi(mNvr.getSDKHandler(), 6, mChannel, params, new ResultCallback() {
                @Override
                public void onSuccess(Object o) {
                    AppLog.logError("", "setSirenConfig" + o.toString());

                    if (null != homeWindowAlarm) {
                        homeWindowAlarm.setSelected(isaLarmSwitch);
                        if (isaLarmSwitch) {
                            // On the non-cloud route the on label shows the seek bar's current
                            // volume; the cloud route shows On instead.
                            homeAlarmVuelve.setText(homeAlarmSeekbar.getProgress() + "%");
                            homeAlarmSeekbar.setEnabled(true);
                        } else {
                            homeAlarmVuelve.setText(R.string.nvr_cmd_Off);
                            homeAlarmSeekbar.setEnabled(false);
                        }
                    }
                }

                @Override
                public void onFailure(Object o, int i) {

                }

                @Override
                public void onError(Object o, int i) {

                }
            });
        }
    }

    /**
     * Only stores the values; nothing is fetched until the next updateChildFragmentData, which
     * runs from initControl and onResume.
     */
    public void setFragmentData(NVR nvr, int channel) {
        mNvr = nvr;
        mChannel = channel;
    }

    /**
     * Sends the light switch and brightness. The parameter map is built for both routes but only
     * the non-cloud command 8 uses it; the cloud route passes enable as both int arguments to
     * setFillLightConfig.
     */
    public void setWhiteLightBrightness() {
        if (null == mNvr) {
            return;
        }
        int enable = isLightSwitch ? 1 : 0;
        // Example: light on, bar at 75 and a cached lightinterval of 30 give the command 8 map
        // enable 1, brightness 75, lightinterval 30.
        int i = homeLightSeekbar.getProgress();
        HashMap<String, Object> params = new HashMap<>();
        params.put("enable", enable);
        params.put("brightness", i);
        params.put("lightinterval", lightinterval);
        if (CameraCapabilities.isValidCloudUid(mNvr.getUid())) {
            // Success redraws from the flag: On or the percentage depending on the channel
            // brightness check, Off with the bar disabled when the light is off.
            _ellaRaMethod.setFillLightConfig(mNvr.getSDKHandler(), mChannel, enable, enable, new ResultCallback() {
                @Override
                public void onSuccess(Object o) {
                    if (null != homeWindowLight) {
                        homeWindowLight.setSelected(isLightSwitch);
                        if (isLightSwitch) {
                            if (!CameraCapabilities.isNvrChannelWhiteLightEnabled(mNvr, mChannel)) {
                                homeLightVuelve.setText(R.string.nvr_cmd_On);
                            } else {
                                homeLightVuelve.setText(homeLightSeekbar.getProgress() + "%");
                            }
                            homeLightSeekbar.setEnabled(true);
                        } else {
                            homeLightVuelve.setText(R.string.nvr_cmd_Off);
                            homeLightSeekbar.setEnabled(false);
                        }
                    }
                }

                @Override
                public void onFailure(Object res, int netcode) {
                    if (null != homeWindowLight) {
                        // The icon only changes on success, so its selected state is the last
                        // confirmed value and restores the flag after the toggle in onClick.
                        isLightSwitch = homeWindowLight.isSelected();
                    }
                }

                @Override
                public void onError(Object res, int netcode) {
                    if (null != homeWindowLight) {
                        isLightSwitch = homeWindowLight.isSelected();
                    }
                }
            });
        } else {
            // Unlike the cloud route, the non-cloud callbacks do nothing on failure or error, so
            // the toggled flag stays as it is.
            _ellaRaMethod.sendZendevoCgi(mNvr.getSDKHandler(), 8, mChannel, params, new ResultCallback() {
                @Override
                public void onSuccess(Object o) {
                    AppLog.logError("", "setWhiteLightBrightness" + o.toString());
                    if (null != homeWindowLight) {
                        homeWindowLight.setSelected(isLightSwitch);
                        if (isLightSwitch) {
                            if (!CameraCapabilities.isNvrChannelWhiteLightEnabled(mNvr, mChannel)) {
                                homeLightVuelve.setText(R.string.nvr_cmd_On);
                            } else {
                                homeLightVuelve.setText(homeLightSeekbar.getProgress() + "%");
                            }
                            homeLightSeekbar.setEnabled(true);
                        } else {
                            homeLightVuelve.setText(R.string.nvr_cmd_Off);
                            homeLightSeekbar.setEnabled(false);
                        }
                    }
                }

                @Override
                public void onFailure(Object o, int i) {

                }

                @Override
                public void onError(Object o, int i) {

                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Unbinding clears the view fields; callbacks that arrive later find the tested fields
        // null.
        super.onDestroy();
        if (null != unbinder) {
            unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the panels and device state each time the fragment returns to the foreground.
        updateChildFragmentData();
    }

}
