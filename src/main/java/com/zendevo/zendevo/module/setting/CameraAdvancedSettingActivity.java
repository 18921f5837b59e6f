/*
 * Drives the advanced-settings screen for the camera that the app-wide value store holds under
 * "global_current_camera". initActivity binds the views and builds a CameraSettingPresenter;
 * refreshViewVisibility then shows or hides each row from the camera's capability checks. Each
 * onResume starts the presenter's listening, login and state loads, and runs a CameraSession
 * polling task on a new thread whose messages reach EventHandler; onPause stops that task. A click
 * either sends one setting through the presenter, keeping its control disabled or a loading dialog
 * shown until a callback arrives, or republishes the camera in the store and opens a sub-screen.
 * The presenter answers through the CameraSettingView methods, which write the results back into
 * the toggles, seek bars and music controls.
 */
package com.zendevo.zendevo.module.setting;

import com.zendevo.zendevo.AppGlobals;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastUtils;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.core.log.Logger;
import com.zendevo.zendevo.core.api.AlertConfigRequest;
import com.zendevo.zendevo.core.api.CommandCallback;
import app.util.AnalyticsTracker;
import com.zendevo.zendevo.util.ActivityNavigator;
import com.zendevo.zendevo.util.CameraUtils;
import com.zendevo.zendevo.module.doorbell.DoorBellFirmwareUpgradeActivity;
import com.zendevo.zendevo.module.setting.presenter.CameraSettingPresenter;
import com.zendevo.zendevo.module.setting.view.SeekbarTextView;
import com.zendevo.zendevo.module.setting.view.CameraSettingView;
import com.zendevo.zendevo.service.CameraSession;
import com.ellara.sdk.ipc.LeaveMsgInfo;
import com.ellara.sdk.ipc.MusicPlayStateInfo;
import com.ellara.sdk.ipc.OSDSetting;
import com.ellara.sdk.ipc.WifiConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 高级设置
 */
public class CameraAdvancedSettingActivity extends BaseActivity implements View.OnClickListener, CameraSettingView {
    private static final String TAG = "CameraAdvancedSettingActivity";
    /**
     * Holds a radio-button resource id, not a device value. It starts at "auto" and is rewritten
     * by parseNightVisionMode and by the polling handler. The schedule row click passes it to the
     * night-vision screen, so that screen opens on the mode last reported.
     */
    private int nightVisionMode = R.id.rb_night_vision_auto;
    /**
     * Read from the app-wide store in initControls and may be null; almost every click branch and
     * callback checks it before use. Sub-screens get it back through putValue under the same key.
     */
    private Camera currentCamera;
    /**
     * Created once in initActivity, handed to a new Thread on every onResume, and stopped in
     * onPause. One instance is reused across those runs.
     */
    private CameraSession pollingTask;
    /**
     * Attached to this activity in initControls before anything else can call it; released in
     * onDestroy.
     */
    private CameraSettingPresenter presenter;
    @BindView(R.id.tb_show_time)
    ToggleButton tb_show_time;
    @BindView(R.id.tb_show_camera_name)
    ToggleButton tb_show_camera_name;
    @BindView(R.id.tb_show_humiture)
    ToggleButton tb_show_humiture;
    @BindView(R.id.tb_show_network_autoadapt)
    ToggleButton tb_show_network_autoadapt;
    @BindView(R.id.tb_hdr)
    ToggleButton tb_hdr;
    @BindView(R.id.tb_wdr)
    ToggleButton tb_wdr;
    @BindView(R.id.tb_vertical_flip)
    ToggleButton tb_vertical_flip;
    @BindView(R.id.tb_horizontal_flip)
    ToggleButton tb_horizontal_flip;
    @BindView(R.id.tb_rotation_flip)
    ToggleButton tb_rotation_flip;
    @BindView(R.id.tb_night_lamp)
    ToggleButton tb_night_lamp;
    @BindView(R.id.tb_led)
    ToggleButton tb_led;
    @BindView(R.id.tb_tip_voice)
    ToggleButton tb_tip_voice;
    @BindView(R.id.tb_auto_accept_call)
    ToggleButton tb_auto_accept_call;
    @BindView(R.id.sb_volume)
    SeekBar sb_volume;
    @BindView(R.id.tv_setting_focus)
    TextView tv_setting_focus;
    @BindView(R.id.tvlayout_seekbar_value)
    SeekbarTextView tvlayout_seekbar_value;
    @BindView(R.id.sb_speak_volume)
    SeekBar sb_speak_volume;
    @BindView(R.id.tvlayout_seekbar_speak_value)
    SeekbarTextView tvlayout_seekbar_speak_value;
    @BindView(R.id.tv_sys_time)
    TextView tv_sys_time;
    @BindView(R.id.img_volume)
    ImageView img_volume;
    @BindView(R.id.imgv_firmware_new)
    ImageView imgv_firmware_new;
    @BindView(R.id.ly_sync_time)
    View ly_sync_time;
    @BindView(R.id.ly_reboot_device)
    View ly_reboot_device;
    @BindView(R.id.rl_auto_accept_call)
    View rl_auto_accept_call;
    @BindView(R.id.ly_dropbox)
    View ly_dropbox;
    @BindView(R.id.ly_reset_device)
    View ly_reset_device;
    @BindView(R.id.ly_secutity_setting)
    LinearLayout ly_secutity_setting;
    @BindView(R.id.ly_nvr_association)
    View ly_nvr_association;
    @BindView(R.id.ly_reset_ptz)
    View ly_reset_ptz;
    @BindView(R.id.ly_wifi_detection)
    View ly_wifi_detection;
    @BindView(R.id.ly_ringtone)
    View ly_ringtone;
    @BindView(R.id.ly_camera_power_status)
    View ly_camera_power_status;
    @BindView(R.id.ly_show_network_auto)
    View ly_show_network_auto;
    @BindView(R.id.ly_show_time)
    View ly_show_time;
    @BindView(R.id.ly_show_camera_name)
    View ly_show_camera_name;
    @BindView(R.id.ly_show_humiture)
    View ly_show_humiture;
    @BindView(R.id.ly_indicator_light_detail)
    View ly_indicator_light_detail;
    @BindView(R.id.ly_indicator_light_led)
    View ly_indicator_light_led;
    @BindView(R.id.ly_indicator_light_night)
    View ly_indicator_light_night;
    @BindView(R.id.ly_indicator_light_tip_voice)
    View ly_indicator_light_tip_voice;
    @BindView(R.id.ly_firmwareUpgrade)
    View ly_firmwareUpgrade;
    @BindView(R.id.ly_ir_led_schedule)
    View ly_ir_led_schedule;
    @BindView(R.id.ly_light_vision)
    View ly_light_vision;
    @BindView(R.id.tb_camera_onvif)
    ToggleButton tb_camera_onvif;
    @BindView(R.id.ly_camera_onvif)
    View ly_camera_onvif;
    @BindView(R.id.rl_switch_alexa)
    View rl_switch_alexa;
    @BindView(R.id.tv_camera_volume)
    TextView tv_camera_volume;
    @BindView(R.id.ly_volume_of_camera_detail)
    View ly_volume_of_camera_detail;
    @BindView(R.id.tv_camera_speak_volume)
    TextView tv_camera_speak_volume;
    @BindView(R.id.ly_speak_volume_of_camera_detail)
    View ly_speak_volume_of_camera_detail;
    @BindView(R.id.rl_wdr)
    View rl_wdr;
    @BindView(R.id.rl_hdr)
    View rl_hdr;
    @BindView(R.id.iv_music_status)
    ImageView iv_music_status;
    @BindView(R.id.tv_music_name)
    TextView tv_music_name;
    @BindView(R.id.tv_camera_music)
    View tv_camera_music;
    @BindView(R.id.ly_music_detail)
    View ly_music_detail;
    @BindView(R.id.iv_pre_music)
    ImageView iv_pre_music;
    @BindView(R.id.iv_next_music)
    ImageView iv_next_music;
    @BindView(R.id.ly_camera_power_frequency)
    LinearLayout ly_camera_power_frequency;
    @BindView(R.id.ly_privacy_mask)
    LinearLayout ly_privacy_mask;
    @BindView(R.id.ly_cruise)
    View ly_cruise;
    @BindView(R.id.rl_horizontal_flip)
    RelativeLayout rl_horizontal_flip;
    @BindView(R.id.rl_vertical_flip)
    RelativeLayout rl_vertical_flip;
    @BindView(R.id.rl_rotation_flip)
    RelativeLayout rl_rotation_flip;
    @BindView(R.id.ly_light_settings)
    View ly_light_settings;
    @BindView(R.id.ly_breath_screen_setting)
    View ly_breath_screen_setting;
    @BindView(R.id.ly_silent_upgrade)
    View ly_silent_upgrade;
    @BindView(R.id.ly_focus)
    View ly_focus;
    @BindView(R.id.tv_focus_tip)
    TextView tv_focus_tip;
    @BindView(R.id.ly_intelligent_speaker)
    View ly_intelligent_speaker;
    @BindView(R.id.tb_intelligent_speaker)
    ToggleButton tb_intelligent_speaker;
    /**
     * Receives the polling task's messages. It is built after initControls and before the first
     * onResume hands it to pollingTask.
     */
    private EventHandler eventHandler;
    /**
     * Last volume known for the device. It starts at 100, so the first report of 0 counts as a
     * change. onVolumeChanged compares the new value with this one to catch a crossing to or from
     * zero; handleVolumeEvent, setVolumeLevel and muteVolume overwrite it.
     */
    private int volumeLevel = 100;
    /**
     * Last intercom volume; setSpeakVolumeProgress restores the seek bar from it.
     */
    private int speakVolumeLevel = 100;
    /**
     * Null until onMusicStateChanged delivers a state. While it is null, the play/pause button
     * ignores clicks and updateMusicPlayState does nothing.
     */
    private MusicPlayStateInfo musicState;

    /**
     * Snapshots all three OSD toggles into one OSDSetting, so each OSD click sends the full
     * overlay state and not just the changed flag. ToggleButton flips its checked state before the
     * click listener runs, so the clicked toggle contributes its new value. Example: time on, name
     * off, and humiture just switched on gives 1, 0, 1.
     */
    private OSDSetting buildOsdSetting() {
        OSDSetting osd = new OSDSetting();
        osd.isEnableTimeStamp = tb_show_time.isChecked() ? 1 : 0;
        osd.isEnableDevName = tb_show_camera_name.isChecked() ? 1 : 0;
        osd.isEnableTempAndHumid = tb_show_humiture.isChecked() ? 1 : 0;
        return osd;
    }

    /**
     * Shows the reset confirmation dialog. Confirming dismisses it, shows the loading dialog and
     * sends resetCamera. Success hides the loading and finishes this screen. Failure and error
     * both hide the loading and show the same snackbar, if a snackbar helper exists. Cancelling
     * only dismisses.
     */
    private void showResetConfirmDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();

        TextView tv_ok = dialog.findViewById(R.id.delete_cancel);
        TextView tv_cancel = dialog.findViewById(R.id.delete_ok);
        TextView tv_title = dialog.findViewById(R.id.tv_delete_title);
        tv_ok.setText(R.string.reset_device_dioalog_reset);
        // themeStyle 0 picks the light red for the reset label; any other value picks the dark
        // red.
        tv_ok.setTextColor(getResources().getColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.light_red : R.color.dark_red));
        tv_cancel.setText(R.string.s_cancel);
        tv_title.setText(getString(R.string.reset_device_dioalog_tip));

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                beginSettingChange();
                // The three callbacks are the only things that hide the loading dialog opened just
                // above, so each outcome must reach hideLoadingDialog.
                new AlertConfigRequest().resetCamera(currentCamera, new CommandCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        hideLoadingDialog("");
                        // After a reset this screen's settings no longer describe the device, so
                        // success closes it rather than refreshing.
                        finish();
                    }

                    @Override
                    public void onFailure() {
                        hideLoadingDialog("");
                        // snackbarHelper may be null here, so failure then only hides the loading
                        // dialog, with no message.
                        if (snackbarHelper != null) {
                            snackbarHelper.show(rootView, R.string.s_reset_failed);
                        }
                    }

                    @Override
                    public void onError(Object response, int errorCode) {
                        hideLoadingDialog("");
                        if (snackbarHelper != null) {
                            snackbarHelper.show(rootView, R.string.s_reset_failed);
                        }
                    }
                });
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Static with a WeakReference so that queued polling messages do not keep a destroyed activity
     * alive. Each message first resolves the reference and is dropped if the activity is gone.
     */
    private static class EventHandler extends Handler {
        WeakReference<CameraAdvancedSettingActivity> activityRef;

        EventHandler(CameraAdvancedSettingActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Turns an IR-cut event body into a nightVisionMode radio id. Missing keys, an empty body
         * or unparsable JSON leave mode and onoff at 0, which maps to auto. Example:
         * {"mode":1,"onoff":1} gives rb_night_vision_on. Mode 1 with an onoff other than 0 or 1,
         * or any mode outside 0 to 2, leaves the previous value unchanged.
         */
        private void handleIrcutEvent(String body, CameraAdvancedSettingActivity activity) {
            int mode = 0;
            int onoff = 0;
            Logger.log("doIrcutEventChg", "event message(IRCUT_EVENT_CHG):" + body);
            if (!TextUtils.isEmpty(body)) {
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    if (!jsonObject.isNull("mode")) {
                        mode = jsonObject.getInt("mode");
                    }
                    if (!jsonObject.isNull("onoff")) {
                        onoff = jsonObject.getInt("onoff");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Same mapping as parseNightVisionMode. It writes only the field; no control on this
            // screen shows it until the schedule screen is opened.
            switch (mode) {
                case 0: // 自动开关
                {
                    activity.nightVisionMode = R.id.rb_night_vision_auto;
                    break;
                }
                case 1: // 手动开关 onoff|0:OFF|1:ON
                {
                    if (onoff == 0) // OFF
                    {
                        activity.nightVisionMode = R.id.rb_night_vision_off;
                    } else if (onoff == 1) // ON
                    {
                        activity.nightVisionMode = R.id.rb_night_vision_on;
                    }
                    break;
                }
                case 2: // 时间计划开关
                {
                    activity.nightVisionMode = R.id.rb_night_vision_schedule;
                    break;
                }
            }
        }

        /**
         * Applies a pushed device volume. An empty body is ignored and a body without "vol"
         * changes nothing. Parse errors are only printed.
         */
        private void handleVolumeEvent(String body, CameraAdvancedSettingActivity activity) {
            Logger.log(TAG, "event message(AUDIO_VOLUME_CHG):" + body);
            if (TextUtils.isEmpty(body)) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(body);
                if (!jsonObject.isNull("vol")) {
                    activity.volumeLevel = jsonObject.getInt("vol");
                    if (activity.sb_volume != null) {
                        // setProgress fires the seek bar's onProgressChanged, which makes the
                        // value bubble visible. The next line hides it again, so device-driven
                        // updates do not leave the bubble showing.
                        activity.sb_volume.setProgress(activity.volumeLevel);
                        activity.tvlayout_seekbar_value.setVisibility(View.INVISIBLE);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Maps a mirror/flip event onto the three flip toggles: "flip" drives vertical, "mirror"
         * drives horizontal, and rotation is checked when either is 1. Example:
         * {"flip":1,"mirror":0} gives vertical on, horizontal off, rotation on. An empty body
         * changes nothing. Unparsable JSON still runs the updates with both values 0, unchecking
         * all three.
         */
        private void handleMirrorFlipEvent(String body, CameraAdvancedSettingActivity activity) {
            Logger.log("LiveVideoActivity", "event message(MIRRORFLIP_EVENT_CHG):" + body);
            int flip = 0;
            int mirror = 0;
            if (!TextUtils.isEmpty(body)) {
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    if (!jsonObject.isNull("flip")) {
                        flip = jsonObject.getInt("flip");
                    }
                    if (!jsonObject.isNull("mirror")) {
                        mirror = jsonObject.getInt("mirror");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                activity.tb_vertical_flip.setChecked(1 == flip);
                activity.tb_horizontal_flip.setChecked(1 == mirror);
                activity.tb_rotation_flip.setChecked(1 == flip || 1 == mirror);
            }
        }

        /**
         * Routes polling messages by their what code to the mirror/flip, IR-cut or volume handler;
         * any other code is ignored. msg.obj is cast to String, so the poller must post the event
         * body as a String.
         */
        @SuppressLint("LongLogTag")
        @Override
        public void handleMessage(Message msg) {
            // The activity is looked up on each message because it may have been destroyed since
            // the message was queued.
            super.handleMessage(msg);
            CameraAdvancedSettingActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            String body;
            switch (msg.what) {
                case 42021:
                {
                    body = (String) msg.obj;
                    handleMirrorFlipEvent(body, activity);
                    break;
                }
                case 42022:
                {
                    body = (String) msg.obj;
                    handleIrcutEvent(body, activity);
                    break;
                }
                case 42038:
                {
                    body = (String) msg.obj;
                    handleVolumeEvent(body, activity);
                    break;
                }
            }
        }
    }

    /**
     * Asks the presenter to load the current value of each feature the camera supports; results
     * come back through the CameraSettingView setters below. loadCameraInfo and loadSystemInfo run
     * for every camera. The flip and IR loads also need supportsMirrorControl. It runs after
     * refreshViewVisibility in both onCameraRefresh and a successful login.
     */
    private void loadFeatureStates() {
        if (currentCamera == null) {
            return;
        }
        if (CameraUtils.supportsBrightness(currentCamera)) presenter.loadBrightness(currentCamera);
        if (CameraUtils.supportsSpeakerDetect(currentCamera)) presenter.loadSpeakerDetect(currentCamera);
        if (CameraUtils.supportsSpeakVolume(currentCamera)) presenter.loadSpeakVolume(currentCamera);
        if (CameraUtils.supportsMusic(currentCamera)) presenter.loadMusic(currentCamera);
        if (CameraUtils.supportsNetworkAutoadapt(currentCamera)) presenter.loadNetworkAutoadapt(currentCamera);
        presenter.loadCameraInfo(currentCamera);
        if (CameraUtils.supportsNightIndicator(currentCamera)) presenter.loadNightIndicator(currentCamera);
        if (CameraUtils.supportsLedIndicator(currentCamera)) presenter.loadLedIndicator(currentCamera);
        if (CameraUtils.supportsTipVoice(currentCamera)) presenter.loadTipVoice(currentCamera);
        if (CameraUtils.supportsWdr(currentCamera)) presenter.loadWdr(currentCamera);
        if (CameraUtils.supportsHdr(currentCamera)) presenter.loadHdr(currentCamera);
        if (CameraUtils.supportsOnvif(currentCamera)) presenter.loadOnvif(currentCamera);
        if (CameraUtils.supportsVerticalFlip(currentCamera) || CameraUtils.supportsHorizontalFlip(currentCamera)) {
            if (CameraUtils.supportsMirrorControl(currentCamera)) presenter.loadFlip(currentCamera);
        }
        if (CameraUtils.supportsIr(currentCamera)) {
            if (CameraUtils.supportsMirrorControl(currentCamera)) presenter.loadIr(currentCamera);
        }
        if (CameraUtils.supportsIntelligentSpeaker(currentCamera)) presenter.loadIntelligentSpeaker(currentCamera);
        presenter.loadSystemInfo(currentCamera);
        if (CameraUtils.supportsFocus(currentCamera)) presenter.loadFocus(currentCamera);
    }

    /**
     * Creates and attaches the presenter before the camera is read, so any presenter callback
     * already has a view. It then takes the camera from the app-wide store. Rows are sized to the
     * camera only when one was found; otherwise they keep their layout defaults. Both seek bars
     * get the themed tint and a listener that shows the value bubble while dragging and sends the
     * value on release.
     */
    private void initControls() {
        presenter = new CameraSettingPresenter();
        presenter.attachView(this);
        currentCamera = (Camera) ZendevoApplication.instance().getValue("global_current_camera", false);
        TextView title = this.findViewById(R.id.navigate_title);
        title.setText(R.string.setting_advanced);
        if (currentCamera != null) {
            refreshViewVisibility();
        }
        tvlayout_seekbar_value.setProgressValue(0, "0");
        // Color.parseColor throws IllegalArgumentException if the themed color string is not a
        // valid color, so variableColorNor must hold one.
        sb_volume.setProgressTintList(ColorStateList.valueOf(Color.parseColor(AppGlobals.appSetting.variableColorNor)));
        sb_volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStartTrackingTouch(SeekBar p_seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar p_seekBar) {
                // Only the release of the thumb sends a command, so dragging from 20 to 80 sends
                // one setVolume(80) and not every step. A null camera sends nothing and leaves the
                // bubble visible.
                if (currentCamera != null) {
                    tvlayout_seekbar_value.setVisibility(View.GONE);
                    AnalyticsTracker.getInstance().track("Adjust_vo", null, currentCamera);
                    presenter.setVolume(currentCamera, sb_volume.getProgress());
                }
            }

            @Override
            public void onProgressChanged(SeekBar p_seekBar, int p_progress, boolean p_fromUser) {
                tvlayout_seekbar_value.setVisibility(View.VISIBLE);
                tvlayout_seekbar_value.setProgressValue(p_progress, "" + p_progress);
            }
        });
        tvlayout_seekbar_speak_value.setProgressValue(0, "0");
        sb_speak_volume.setProgressTintList(ColorStateList.valueOf(Color.parseColor(AppGlobals.appSetting.variableColorNor)));
        sb_speak_volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStartTrackingTouch(SeekBar p_seekBar) {

            }

            // Same release-only pattern as the device volume, sending the intercom volume through
            // setSpeakVolume.
            @Override
            public void onStopTrackingTouch(SeekBar p_seekBar) {
                if (currentCamera != null) {
                    tvlayout_seekbar_speak_value.setVisibility(View.GONE);
                    AnalyticsTracker.getInstance().track("intercom_vo", null, currentCamera);
                    presenter.setSpeakVolume(currentCamera, sb_speak_volume.getProgress());
                }
            }

            @Override
            public void onProgressChanged(SeekBar p_seekBar, int p_progress, boolean p_fromUser) {
                tvlayout_seekbar_speak_value.setVisibility(View.VISIBLE);
                tvlayout_seekbar_speak_value.setProgressValue(p_progress, "" + p_progress);
            }
        });
    }

    /**
     * Recomputes which rows are visible from the camera's capabilities. It returns early unless
     * the camera and several bound rows exist, so calling it before binding does nothing. Later
     * statements override earlier ones for the same view, so the last assignment to a row decides
     * what is shown. It is called on creation, on camera refresh and after a successful login.
     */
    private void refreshViewVisibility() {
        if (currentCamera == null || ly_ir_led_schedule == null || ly_show_humiture == null || ly_indicator_light_led == null
            || ly_indicator_light_night == null || ly_dropbox == null) {
            return;
        }
        // getProductAllInfo() is dereferenced here and in several capability checks below, so
        // callers rely on the camera carrying product info by this point.
        Logger.log(TAG, "currCam ProductAllInfo=" + currentCamera.getProductAllInfo().toString());
        if (CameraUtils.supportsNetworkAutoadapt(currentCamera)) {
            ly_show_network_auto.setVisibility(View.VISIBLE);
        } else {
            ly_show_network_auto.setVisibility(View.GONE);
        }
        // 设备音量
        if (CameraUtils.supportsVolumeControl(currentCamera.getProductAllInfo())) {
            tv_camera_volume.setVisibility(View.VISIBLE);
            ly_volume_of_camera_detail.setVisibility(View.VISIBLE);
        } else {
            tv_camera_volume.setVisibility(View.GONE);
            ly_volume_of_camera_detail.setVisibility(View.GONE);
        }
        if (CameraUtils.supportsSpeakVolume(currentCamera)) {
            tv_camera_speak_volume.setVisibility(View.VISIBLE);
            ly_speak_volume_of_camera_detail.setVisibility(View.VISIBLE);
        } else {
            tv_camera_speak_volume.setVisibility(View.GONE);
            ly_speak_volume_of_camera_detail.setVisibility(View.GONE);
        }
        if (CameraUtils.supportsMusic(currentCamera)) {
            ly_music_detail.setVisibility(View.VISIBLE);
            tv_camera_music.setVisibility(View.VISIBLE);
        } else {
            ly_music_detail.setVisibility(View.GONE);
            tv_camera_music.setVisibility(View.GONE);
        }
        // 电源频率
        if (CameraUtils.supportsPowerFrequency(currentCamera) && !CameraUtils.isRestricted(currentCamera)) {
            ly_camera_power_frequency.setVisibility(View.VISIBLE);
        } else {
            ly_camera_power_frequency.setVisibility(View.GONE);
        }
        ly_show_humiture.setVisibility(CameraUtils.supportsHumiture(currentCamera) ? View.VISIBLE : View.GONE);
        // The indicator-light block shows when at least one of LED, night indicator or tip voice
        // is supported; inside it each row then shows only for its own capability. Example: LED
        // only shows the block with just the LED row.
        if (CameraUtils.supportsLedIndicator(currentCamera) || CameraUtils
            .supportsNightIndicator(currentCamera) || CameraUtils.supportsTipVoice(currentCamera)) {
            ly_indicator_light_detail.setVisibility(View.VISIBLE);
            ly_indicator_light_led.setVisibility(CameraUtils.supportsLedIndicator(currentCamera) ? View.VISIBLE : View.GONE);
            ly_indicator_light_night.setVisibility(CameraUtils.supportsNightIndicator(currentCamera) ? View.VISIBLE : View.GONE);
            ly_indicator_light_tip_voice.setVisibility(CameraUtils.supportsTipVoice(currentCamera) ? View.VISIBLE : View.GONE);
        } else {
            ly_indicator_light_detail.setVisibility(View.GONE);
        }

        // 支持alexa
        if (CameraUtils.supportsAlexa(currentCamera)) {
            if (CameraUtils.isRegionAllowed()) {
                if (currentCamera.getGoogleoralexaenable() == 1) {
                    if (currentCamera.getAlexaSupport() != 1 && currentCamera.getGoogleSupport() != 1) {
                        rl_switch_alexa.setVisibility(View.GONE);
                    }
                }
            }
        }
        // Whatever the nested checks above decide, this line leaves the Alexa row hidden.
        rl_switch_alexa.setVisibility(View.GONE);

        // 支持安全设置
        String uid = currentCamera.getIpcUid();
        // A UID that matches this pattern hides the security-settings row. Nothing in this method
        // shows that row again, so for other UIDs it keeps its layout visibility.
        if (!TextUtils.isEmpty(uid) && uid.matches("^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$")) {
            ly_secutity_setting.setVisibility(View.GONE);
        }

        rl_wdr.setVisibility(CameraUtils.supportsWdr(currentCamera) ? View.VISIBLE : View.GONE);

        // Cameras using flip rotation get one rotation toggle in place of the separate vertical
        // and horizontal toggles; the others get each toggle their capability allows.
        if (CameraUtils.isFlipRotation(currentCamera.getProductAllInfo())) {
            rl_vertical_flip.setVisibility(View.GONE);
            rl_horizontal_flip.setVisibility(View.GONE);
            rl_rotation_flip.setVisibility(View.VISIBLE);
        } else {
            rl_vertical_flip.setVisibility(CameraUtils.supportsVerticalFlip(currentCamera) ? View.VISIBLE : View.GONE);
            rl_horizontal_flip.setVisibility(CameraUtils.supportsHorizontalFlip(currentCamera) ? View.VISIBLE : View.GONE);
            rl_rotation_flip.setVisibility(View.GONE);
        }
        Logger.log(TAG, "isSupportIR=" + CameraUtils.supportsIr(currentCamera) + " isSupportNightVisionProgram="
            + CameraUtils.supportsNightVisionProgram(currentCamera));
        // 根据红外灯与灯光能力显示夜视计划、灯光设置或夜视入口
        if (!CameraUtils.isLegacyUid(currentCamera.getIpcUid()) && CameraUtils.supportsIr(currentCamera)
            && (CameraUtils.supportsLightSettings(currentCamera) || CameraUtils.supportsLightModeSwitch(currentCamera))) {
            ly_light_vision.setVisibility(View.GONE);
            ly_ir_led_schedule.setVisibility(View.GONE);
            ly_light_settings.setVisibility(View.VISIBLE);
        } else if (CameraUtils.supportsIr(currentCamera) && !CameraUtils.supportsLightModeSwitch(currentCamera)) {
            ly_light_vision.setVisibility(View.GONE);
            // Without light-settings support, this branch leaves ly_ir_led_schedule and
            // ly_light_settings at whatever visibility they already had.
            if (CameraUtils.supportsLightSettings(currentCamera)) {
                ly_ir_led_schedule.setVisibility(View.GONE);
                ly_light_settings.setVisibility(View.VISIBLE);
            }
        } else if (CameraUtils.supportsLightModeSwitch(currentCamera)) {
            if (CameraUtils.isLightHidden(currentCamera)) {
                ly_ir_led_schedule.setVisibility(View.GONE);
                ly_light_vision.setVisibility(View.GONE);
                ly_light_settings.setVisibility(View.GONE);
            } else {
                ly_ir_led_schedule.setVisibility(View.GONE);
                ly_light_vision.setVisibility(View.VISIBLE);
                ly_light_settings.setVisibility(View.GONE);
            }
        } else {
            ly_light_vision.setVisibility(View.GONE);
            ly_ir_led_schedule.setVisibility(CameraUtils.supportsIr(currentCamera) ? View.VISIBLE : View.GONE);
        }

        // These calls only ever show rows, never hide them, so a special UID adds three rows on
        // top of whatever the capability checks below also show.
        if (CameraUtils.isSpecialUid(currentCamera.getIpcUid())) {
            ly_wifi_detection.setVisibility(View.VISIBLE);
            ly_ringtone.setVisibility(View.VISIBLE);
            ly_camera_power_status.setVisibility(View.VISIBLE);
        }

        // Like the lines after it, this turns its row on only when supported and otherwise leaves
        // the row's earlier visibility.
        if (CameraUtils.supportsWifiDetection(currentCamera)) ly_wifi_detection.setVisibility(View.VISIBLE);
        if (CameraUtils.supportsNvr(currentCamera)) ly_nvr_association.setVisibility(View.VISIBLE);
        if (CameraUtils.supportsPtzReset(currentCamera.getProductAllInfo())) ly_reset_ptz.setVisibility(View.VISIBLE);
        ly_show_time.setVisibility(CameraUtils.supportsTimeOsd(currentCamera) ? View.VISIBLE : View.GONE);
        ly_show_camera_name.setVisibility(CameraUtils.supportsDevName(currentCamera) && !CameraUtils.isRestricted(currentCamera)
            ? View.VISIBLE
            : View.GONE);
        rl_hdr.setVisibility(CameraUtils.supportsHdr(currentCamera) ? View.VISIBLE : View.GONE);
        // Each branch here leaves the Dropbox row hidden, so the Dropbox click case is reachable
        // only if the row is shown elsewhere.
        if (CameraUtils.supportsDropbox(currentCamera)) {
            if (CameraUtils.hasDropboxSupport(currentCamera)) {
                ly_dropbox.setVisibility(View.GONE);
            } else {
                ly_dropbox.setVisibility(View.GONE);
            }
        } else {
            ly_dropbox.setVisibility(View.GONE);
        }
        ly_camera_onvif.setVisibility(CameraUtils.supportsOnvif(currentCamera) ? View.VISIBLE : View.GONE);
        // Only cameras on the new IOT platform show silent upgrade; the firmware click uses the
        // same flag to pick the upgrade screen.
        if (currentCamera.isNewIOTPlatform()) ly_silent_upgrade.setVisibility(View.VISIBLE);
        else {
            ly_silent_upgrade.setVisibility(View.GONE);
        }
        // 热点设备不支持时间同步
        ly_sync_time.setVisibility(currentCamera.isHotSpotDevice() ? View.GONE : View.VISIBLE);
        ly_intelligent_speaker.setVisibility(CameraUtils.supportsIntelligentSpeaker(currentCamera) ? View.VISIBLE : View.GONE);
        ly_reset_device.setVisibility(CameraUtils.isRestricted(currentCamera) ? View.GONE : View.VISIBLE);
        ly_privacy_mask.setVisibility(CameraUtils.supportsPrivacyMask(currentCamera) ? View.VISIBLE : View.GONE);
        ly_cruise.setVisibility(CameraUtils.supportsCruise(currentCamera) ? View.VISIBLE : View.GONE);
        // Hotspot devices lose the firmware-upgrade row as well as time sync.
        ly_firmwareUpgrade.setVisibility(currentCamera.isHotSpotDevice() ? View.GONE : View.VISIBLE);
        rl_auto_accept_call.setVisibility(CameraUtils.supportsAutoAcceptCall(currentCamera) ? View.VISIBLE : View.GONE);
        // The breath-screen row uses the auto-accept-call capability rather than a check of its
        // own.
        ly_breath_screen_setting.setVisibility(CameraUtils.supportsAutoAcceptCall(currentCamera) ? View.VISIBLE : View.GONE);
        // The focus row and its tip share one check, so they always appear and disappear together.
        ly_focus.setVisibility(CameraUtils.supportsFocus(currentCamera) ? View.VISIBLE : View.GONE);
        tv_focus_tip.setVisibility(CameraUtils.supportsFocus(currentCamera) ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns true when the click must stop because the camera is not ready. It counts as ready
     * when checkHandle() is true and product info is present, and then it returns false. Otherwise
     * it shows the "logging in" snackbar, starts presenter.login and returns true. The login
     * result arrives later through onLoginStateChanged.
     */
    private boolean ensureCameraLoggedIn() {
        if (currentCamera.checkHandle() && currentCamera.getProductAllInfo() != null) {
            /* 已获取productAllInfo，则为登录成功，正常设置即可 */
            return false;
        }
        snackbarHelper.show(rootView, R.string.setting_logining_device);
        presenter.login(currentCamera);
        return true;
    }
    /**
     * setContentView and ButterKnife.bind must come before initControls, which uses the bound seek
     * bars and value bubbles. The activity joins AppGlobals.messageItems here and leaves it in
     * unregisterActivity. eventHandler and pollingTask must exist before onResume hands them to
     * the polling thread.
     */
    @Override
    public void initActivity() {
        setContentView(R.layout.camera_advanced_setting_view);
        ButterKnife.bind(this);
        AppGlobals.messageItems.add(this);
        initControls();
        eventHandler = new EventHandler(this);
        pollingTask = new CameraSession();
    }

    @Override
    protected void unregisterActivity() {
        AppGlobals.messageItems.remove(this);
    }

    /**
     * Handles every bound row and toggle; while CameraUtils.isBusy() reports true, all clicks are
     * dropped. Navigation rows usually check for a camera, run ensureCameraLoggedIn, republish the
     * camera and open the sub-screen. Some toggles disable themselves until a presenter callback
     * re-enables them; others open the loading dialog with beginSettingChange, which the matching
     * set…Checked callback closes. A return in place of break has the same effect, since nothing
     * follows the switch.
     */
    @Override
    @SuppressLint("LongLogTag")
    @OnClick(
        { R.id.btn_navigate_left, R.id.tb_show_time, R.id.tb_show_camera_name, R.id.tb_show_humiture, R.id.tb_show_network_autoadapt,
            R.id.ly_indicator_light, R.id.ly_sync_time, R.id.tb_night_lamp, R.id.tb_led, R.id.tb_tip_voice,
            R.id.tb_camera_onvif, R.id.ly_dropbox, R.id.tb_auto_accept_call, R.id.ly_reset_device, R.id.ly_firmwareUpgrade,
            R.id.ly_reset_ptz, R.id.ly_wifi_detection, R.id.ly_ringtone, R.id.ly_camera_power_status, R.id.ly_camera_power_frequency,
            R.id.ly_ir_led_schedule, R.id.tb_vertical_flip, R.id.tb_horizontal_flip, R.id.tb_wdr, R.id.tb_hdr, R.id.iv_music_status,
            R.id.iv_next_music, R.id.iv_pre_music, R.id.ly_privacy_mask, R.id.ly_cruise, R.id.tb_rotation_flip,
            R.id.ly_light_settings, R.id.ly_breath_screen_setting, R.id.ly_focus, R.id.tb_intelligent_speaker, R.id.ly_nvr_association,
            R.id.ly_reboot_device, R.id.rl_switch_alexa, R.id.ly_light_vision, R.id.ly_secutity_setting, R.id.ly_silent_upgrade })
    public void onClick(View v) {
        if (CameraUtils.isBusy()) return;
        switch (v.getId()) {
        case R.id.btn_navigate_left: {
            finish();
            // 设置界面切换动画
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            break;
        }
        case R.id.iv_music_status: {
            if (currentCamera == null) {
                Logger.log(TAG, "\u64ad\u653e\u6216\u6682\u505c camera is null");
                break;
            }
            // The button stays disabled while a play or pause request is pending;
            // updateMusicPlayState or enableMusicStatus enables it again. isPlaying 1 means
            // playing, so the click pauses; any other value starts playback with the stored state.
            if (iv_music_status.isEnabled() && musicState != null) {
                iv_music_status.setEnabled(false);
                if (musicState.isPlaying == 1) {// 当前状态正在播放：则停止
                    presenter.pauseMusic(currentCamera);
                } else {// 开启播放
                    presenter.playMusic(currentCamera, musicState);
                }
            }
            break;
        }
        case R.id.iv_next_music: {
            if (currentCamera == null) {
                Logger.log(TAG, "\u4e0b\u4e00\u9996 camera is null");
                break;
            }
            presenter.nextMusic(currentCamera);
            break;
        }
        case R.id.iv_pre_music: {
            if (currentCamera == null) {
                Logger.log(TAG, "\u4e0a\u4e00\u9996 camera is null");
                break;
            }
            presenter.prevMusic(currentCamera);
            break;
        }
        case R.id.ly_camera_power_frequency: {
            if (currentCamera == null) {
                Logger.log(TAG, "\u6444\u50cf\u673a\u7535\u6e90\u9891\u7387 camera is null");
                break;
            }
            // Rows that open a device screen first make sure a login exists; if one had to start,
            // the user must click again after it finishes.
            if (ensureCameraLoggedIn()) break;
            AnalyticsTracker.getInstance().track("Pow", null, currentCamera);
            // The next screen reads the camera from this shared key, so it must be written before
            // navigating.
            ZendevoApplication.instance().putValue("global_current_camera", currentCamera);
            ActivityNavigator.navigate(CameraAdvancedSettingActivity.this, CameraPowerFrequencyActivity.class, false, true);
            break;
        }
        case R.id.ly_secutity_setting: {
            if (currentCamera == null) {
                Logger.log(TAG, "\u6444\u50cf\u673a\u5b89\u5168\u8bbe\u7f6e camera is null");
                break;
            }
            if (ensureCameraLoggedIn()) break;
            ZendevoApplication.instance().putValue("global_current_camera", currentCamera);
            ActivityNavigator.navigate(CameraAdvancedSettingActivity.this, SecuritySettingActivity.class, false, true);
            break;
        }
        case R.id.ly_privacy_mask: {
            if (currentCamera == null) return;
            if (ensureCameraLoggedIn()) break;
            AnalyticsTracker.getInstance().track("pri", null, currentCamera);
            ZendevoApplication.instance().putValue("global_current_camera", currentCamera);
            ActivityNavigator.navigate(CameraAdvancedSettingActivity.this, PrivacyOcclusionSettingActivity.class, false, true);
            break;
        }
        case R.id.ly_cruise: {
            if (currentCamera == null) return;
            if (ensureCameraLoggedIn()) break;
            ZendevoApplication.instance().putValue("global_current_camera", currentCamera);
            ActivityNavigator.navigateSimple(this, CruiseSettingsActivity.class, false);
            break;
        }
        case R.id.ly_breath_screen_setting: {
            if (currentCamera == null) {
                return;
            }
            if (ensureCameraLoggedIn()) break;
            ZendevoApplication.instance().putValue("global_current_camera", currentCamera);
            ActivityNavigator.navigate(this, DeviceBreathScreenSettingActivity.class, false, true);
            break;
        }
        case R.id.ly_focus: {
            if (currentCamera == null) {
                return;
            }
            if (ensureCameraLoggedIn()) break;
            ZendevoApplication.instance().putValue("global_current_camera", currentCamera);
            ActivityNavigator.navigateSimple(this, CameraFocusSettingActivity.class, false);
            break;
        }
        case R.id.tb_show_time: {
            if (currentCamera == null) {
                Logger.log(TAG, "show_time camera is null");
                break;
            }
            // This toggle checks only whether a login is running and starts none itself, unlike
            // the rows that use ensureCameraLoggedIn.
            if (CameraUtils.isLoggingIn(currentCamera)) {
                snackbarHelper.show(rootView, R.string.setting_logining_device);
                break;
            }
            if (!tb_show_time.isEnabled()) break;
            // Disabled until applyOsdSetting, toggleShowTime, enableShowTime or resetOsdToggles
            // enables it again, which blocks a second request while one is pending.
            tb_show_time.setEnabled(false);
            OSDSetting osd = buildOsdSetting();
            AnalyticsTracker.getInstance().track(
                osd.isEnableTimeStamp == 1 ? "Cam_time_on" : "Cam_time_off", null,
                currentCamera);
            presenter.setShowTime(currentCamera, osd);
            break;
        }
        case R.id.tb_show_camera_name: {
            if (currentCamera == null) {
                Logger.log(TAG, "show_camera_name camera is null");
                break;
            }
            // Camera name and humiture have no login check; they only guard against a request
            // already pending through the enabled flag.
            if (tb_show_camera_name.isEnabled()) {
                tb_show_camera_name.setEnabled(false);
                OSDSetting osd = buildOsdSetting();
                AnalyticsTracker.getInstance().track(
                    osd.isEnableDevName == 1 ? "Cam_Na_on" : "Cam_Na_off", null,
                    currentCamera);
                presenter.setShowCameraName(currentCamera, osd);
            }
            break;
        }
        case R.id.tb_show_humiture: {
            if (currentCamera == null) {
                Logger.log(TAG, "show_humiture camera is null");
                break;
            }
            if (tb_show_humiture.isEnabled()) {
                tb_show_humiture.setEnabled(false);
                OSDSetting osd = buildOsdSetting();
                presenter.setShowHumiture(currentCamera, osd);
            }
            break;
        }
        case R.id.tb_show_network_autoadapt: {
            if (currentCamera == null) {
                Logger.log(TAG, "show_network_autoadapt camera is null");
                break;
            }
            // The toggle has already flipped, so isChecked() is the requested state: 1 turns
            // adaptation on, 0 turns it off.
            if (tb_show_network_autoadapt.isEnabled()) {
                tb_show_network_autoadapt.setEnabled(false);
                AnalyticsTracker.getInstance().track(
                    tb_show_network_autoadapt.isChecked() ? "netw_ada_on" : "netw_ada_off",
                    null, currentCamera);
                presenter.setNetworkAutoadapt(currentCamera, tb_show_network_autoadapt.isChecked() ? 1 : 0);
            }
            break;
        }
        // This row opens no screen; once logged in, it only hides the device-volume block.
        case R.id.ly_indicator_light: {
            if (currentCamera == null) {
                Logger.log(TAG, "\u6307\u793a\u706f camera is null");
                break;
            }
            if (ensureCameraLoggedIn()) break;
            ly_volume_of_camera_detail.setVisibility(View.GONE);
            break;
        }
        case R.id.tb_night_lamp: {
            if (currentCamera == null) {
                Logger.log(TAG, "lamp camera is null");
                break;
            }
            // Re-enabled by toggleNightLamp, enableNightLamp or setNightLampChecked.
            if (tb_night_lamp.isEnabled()) {
                tb_night_lamp.setEnabled(false);
                presenter.setNightLamp(currentCamera, tb_night_lamp.isChecked() ? 1 : 0);
            }
            break;
        }
        case R.id.ly_sync_time: {
            if (currentCamera == null) {
                Logger.log(TAG, "\u540c\u6b65\u65f6\u95f4 camera is null");
                break;
            }
            if (ensureCameraLoggedIn()) break;
            AnalyticsTracker.getInstance().track("time", null, currentCamera);
            ZendevoApplication.instance().putValue("global_current_camera", currentCamera);
            ActivityNavigator.navigate(CameraAdvancedSettingActivity.this, SyncTimeActivity.class, false, true);
            break;
        }
        case R.id.tb_led: {
            if (currentCamera == null) {
                Logger.log(TAG, "led camera is null");
                break;
            }
            // ensureCameraLoggedIn is evaluated first, so a login starts even when the toggle is
            // disabled. If a login starts, the toggle keeps its flipped look without any request
            // sent.
            if (ensureCameraLoggedIn() || !tb_led.isEnabled()) break;
            tb_led.setEnabled(false);
            AnalyticsTracker.getInstance()
                .track(tb_led.isChecked() ? "State_la_on" : "State_la_off", null,
                    currentCamera);
            presenter.setLed(currentCamera, tb_led.isChecked() ? 1 : 0);
            break;
        }
        case R.id.tb_tip_voice: {
            if (currentCamera == null) {
                Logger.log(TAG, "tip voice camera is null");
                break;
            }
            if (ensureCameraLoggedIn() || !tb_tip_voice.isEnabled()) break;
            tb_tip_voice.setEnabled(false);
            AnalyticsTracker.getInstance()
                .track(tb_tip_voice.isChecked() ? "Voi_pro_on" : "Voi_pro_off", null,
                    currentCamera);
            // Tip voice takes a boolean here, while LED and night lamp take 1 or 0.
            presenter.setTipVoice(currentCamera, tb_tip_voice.isChecked());
            break;
        }
        case R.id.tb_camera_onvif: {
            if (currentCamera == null) {
                Logger.log(TAG, "tb_camera_onvif, camera is null");
                break;
            }
            if (ensureCameraLoggedIn()) break;
            // Opens the loading dialog that setCameraOnvifChecked closes; the toggle itself stays
            // enabled.
            beginSettingChange();
            AnalyticsTracker.getInstance()
                .track(tb_camera_onvif.isChecked() ? "onvif_on" : "onvif_off", null,
                    currentCamera);
            presenter.setOnvif(currentCamera, tb_camera_onvif.isChecked());
            break;
        }
        // Opens Dropbox settings only when the camera reports an SD card; otherwise a toast
        // explains why.
        case R.id.ly_dropbox: {
            if (!CameraUtils.hasSdCard(currentCamera)) {
                ToastUtils.show(this, this.getResources().getString(R.string.no_sd_card));
            } else {
                ZendevoApplication.instance().putValue("global_current_camera", currentCamera);
                ActivityNavigator.navigate(CameraAdvancedSettingActivity.this, DropboxSetting.class, false, true);
            }
            break;
        }
        case R.id.tb_auto_accept_call: {
            if (currentCamera == null) {
                Logger.log(TAG, "tb_auto_accept_call, camera is null");
                break;
            }
            // No login check; setAutoAcceptCallChecked closes the loading dialog opened here.
            beginSettingChange();
            presenter.setAutoAcceptCall(currentCamera, tb_auto_accept_call.isChecked());
            break;
        }
        case R.id.ly_reset_device: {
            if (currentCamera == null) {
                break;
            }
            if (ensureCameraLoggedIn()) break;
            // The reset request is sent only from the dialog's confirm button.
            showResetConfirmDialog();
            break;
        }
        case R.id.ly_firmwareUpgrade: {
            if (currentCamera == null) {
                Logger.log(TAG, "\u56fa\u4ef6\u5347\u7ea7 camera is null");
                break;
            }
            if (ensureCameraLoggedIn()) break;
            ZendevoApplication.instance().putValue("global_current_camera", currentCamera);
            // Picks the upgrade screen: new-IOT cameras get the IOT doorbell screen, cameras with
            // an empty ivid get the generic screen, and the rest get the doorbell screen.
            if (currentCamera.isNewIOTPlatform()) {
                ActivityNavigator.navigate(this, IOTDoorbellFirmwareUpgradeActivity.class, false, true);
            } else if (TextUtils.isEmpty(currentCamera.getIvid())) {
                ActivityNavigator.navigate(this, FirmwareUpgradeActivity.class, false, true);
            } else {
                ActivityNavigator.navigate(this, DoorBellFirmwareUpgradeActivity.class, false, true);
            }
            break;
        }
        // Runs with no camera or login check and does not republish the camera before navigating.
        case R.id.ly_silent_upgrade: {
            AnalyticsTracker.getInstance().track("Sm_Up", null, currentCamera);
            ActivityNavigator.navigate(this, IOTSilentUpgradeInfoActivity.class, false, true);
            break;
        }
        case R.id.ly_reset_ptz: {
            if (currentCamera == null) {
                return;
            }
            if (ensureCameraLoggedIn()) break;
            presenter.resetPtz(currentCamera);
            break;
        }
        case R.id.ly_wifi_detection: {
            if (currentCamera == null) {
                break;
            }
            if (ensureCameraLoggedIn()) break;
            // When wifi detection is supported, an external bandwidth test opens in the browser
            // through ACTION_VIEW; otherwise the in-app detection screen opens.
            if (CameraUtils.supportsWifiDetection(currentCamera)) {
                Uri uri = Uri.parse("https://www.bandwidthplace.com");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } else {
                ActivityNavigator.navigate(this, WiFiDetectionActivity.class, false, true);
            }
            break;
        }
        case R.id.ly_ringtone: {
            if (currentCamera == null) {
                break;
            }
            if (ensureCameraLoggedIn()) break;
            ZendevoApplication.instance().putValue("global_current_camera", currentCamera);
            ActivityNavigator.navigate(this, RingtonesActivity.class, false, true);
            break;
        }
        case R.id.ly_nvr_association: {
            if (currentCamera == null) {
                break;
            }
            if (ensureCameraLoggedIn()) break;
            AnalyticsTracker.getInstance().track("NVR_cont", null, currentCamera);
            // Unlike most rows, NVR, power status and reboot navigate without republishing the
            // camera, so those screens see whatever the store already holds.
            ActivityNavigator.navigate(this, NVRAssociationActivity.class, false, true);
            break;
        }
        case R.id.ly_camera_power_status: {
            if (currentCamera == null) {
                break;
            }
            if (ensureCameraLoggedIn()) break;
            AnalyticsTracker.getInstance().track("power_state", null, currentCamera);
            ActivityNavigator.navigate(this, PowerStatusActivity.class, false, true);
            break;
        }
        case R.id.ly_reboot_device: {
            if (currentCamera == null) {
                break;
            }
            if (ensureCameraLoggedIn()) break;

            AnalyticsTracker.getInstance().track("reboot", null, currentCamera);

            ActivityNavigator.navigate(this, RebootDeviceActivity.class, false, true);
            break;
        }
        case R.id.tb_wdr: {
            if (currentCamera == null) {
                Logger.log(TAG, "ly_wdr, camera is null");
                break;
            }
            if (ensureCameraLoggedIn()) break;
            beginSettingChange();
            AnalyticsTracker.getInstance().track(tb_wdr.isChecked() ? "WDR_on" : "WDR_off", null,
                currentCamera);
            presenter.setWdr(currentCamera, tb_wdr.isChecked());
            break;
        }
        // The rotation toggle has no login check; setRotationFlipChecked closes its loading
        // dialog.
        case R.id.tb_rotation_flip: {
            if (currentCamera == null) {
                Logger.log(TAG, "tb_rotation_flip, camera is null");
                break;
            }
            beginSettingChange();
            presenter.setRotationFlip(currentCamera, tb_rotation_flip.isChecked());
            break;
        }
        case R.id.tb_hdr: {
            if (currentCamera == null) {
                break;
            }
            if (ensureCameraLoggedIn()) break;
            beginSettingChange();
            presenter.setHdr(currentCamera, tb_hdr.isChecked());
            break;
        }
        case R.id.tb_vertical_flip: {
            if (currentCamera == null) {
                Logger.log(TAG, "tb_vertical_flip, camera is null");
                break;
            }
            if (ensureCameraLoggedIn()) break;
            beginSettingChange();
            AnalyticsTracker.getInstance()
                .track(tb_vertical_flip.isChecked() ? "set_Flip_ver_on" : "set_Flip_ver_off",
                    null, currentCamera);
            presenter.setVerticalFlip(currentCamera, tb_vertical_flip.isChecked());
            break;
        }
        case R.id.tb_horizontal_flip: {
            if (currentCamera == null) {
                Logger.log(TAG, "tb_horizontal_flip, camera is null");
                break;
            }
            if (ensureCameraLoggedIn()) break;
            beginSettingChange();
            AnalyticsTracker.getInstance()
                .track(tb_horizontal_flip.isChecked() ? "set_Flip_hor_on" : "set_Flip_hor_off",
                    null, currentCamera);
            presenter.setHorizontalFlip(currentCamera, tb_horizontal_flip.isChecked());
            break;
        }
        case R.id.tb_intelligent_speaker: {
            if (currentCamera == null) {
                break;
            }
            if (ensureCameraLoggedIn()) break;
            // Sent with neither disabling nor a loading dialog; toggleIntelligentSpeaker or
            // setIntelligentSpeakerState later corrects the check mark.
            presenter.setIntelligentSpeaker(currentCamera, tb_intelligent_speaker.isChecked() ? 1 : 0);
            break;
        }
        case R.id.ly_ir_led_schedule: {
            if (currentCamera == null) {
                Logger.log(TAG, "\u591c\u89c6\u8ba1\u5212 camera is null");
                break;
            }
            if (ensureCameraLoggedIn()) break;
            AnalyticsTracker.getInstance().track("set_IR_lig", null, currentCamera);
            // The current nightVisionMode radio id travels as the "night_vision_switch" parameter,
            // so the schedule screen can preselect it.
            Map<String, Serializable> serializableMap = new HashMap<>();
            serializableMap.put("night_vision_switch", nightVisionMode);
            ZendevoApplication.instance().putValue("global_current_camera", currentCamera);
            ActivityNavigator.navigateWithParams(this, NightVisionScheduleActivity.class, false, serializableMap, true);
            break;
        }
        case R.id.ly_light_vision: {
            if (currentCamera == null) {
                return;
            }
            if (ensureCameraLoggedIn()) break;
            ZendevoApplication.instance().putValue("global_current_camera", currentCamera);
            ActivityNavigator.navigate(this, LightVisionSettingActivity.class, false, true);
            break;
        }
        case R.id.ly_light_settings: {
            if (currentCamera == null) {
                Logger.log(TAG, "\u591c\u89c6\u8ba1\u5212 camera is null");
                break;
            }
            if (ensureCameraLoggedIn()) break;
            // Cameras with a light-mode switch open the mode-switch screen; the others open the
            // plain light-settings screen. Both publish the camera first.
            if (CameraUtils.supportsLightModeSwitch(currentCamera)) {
                ZendevoApplication.instance().putValue("global_current_camera", currentCamera);
                ActivityNavigator.navigate(this, LightModeSwitchSettingsActivity.class, false, true);
            } else {
                ZendevoApplication.instance().putValue("global_current_camera", currentCamera);
                ActivityNavigator.navigate(this, LightSettingsActivity.class, false, true);
            }
            break;
        }
        case R.id.rl_switch_alexa: {
            if (currentCamera == null) {
                Logger.log(TAG, "switch_alexa, camera is null");
                break;
            }
            if (ensureCameraLoggedIn()) break;
            ZendevoApplication.instance().putValue("global_current_camera", currentCamera);
            ActivityNavigator.navigate(this, AlexaControlActivity.class, false, true);
            break;
        }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null-checked because onDestroy can run without initControls having created
        // it.
        if (presenter != null) presenter.release();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the polling loop started in onResume, so events stop arriving while the screen is
        // in the background.
        pollingTask.stop();
    }

    @SuppressLint("LongLogTag")
    @Override
    protected void onResume() {
        // Without a camera, resuming does nothing. Otherwise it starts listening, logs in and
        // loads state and time, then sets the firmware badge from the camera's stored firmware
        // state.
        super.onResume();
        if (currentCamera != null) {
            presenter.startListening(currentCamera);
            presenter.login(currentCamera);
            presenter.loadState(currentCamera);
            presenter.loadTimeStatus(currentCamera);
            if (currentCamera.getFirmwareState() == EFirmwareVersion.HASNEWVERSION) {
                imgv_firmware_new.setVisibility(View.VISIBLE);
            } else {
                imgv_firmware_new.setVisibility(View.GONE);
            }
            // The return value is ignored; the call is made only for its effect on the camera.
            currentCamera.checkHandle();
            Log.d(TAG, "onResume currCam.checkHandle");
            // 开启设备轮询任务
            pollingTask.setHandlerNo(currentCamera.getHandlerNO());
            pollingTask.setHandler(eventHandler);
            (new Thread(pollingTask)).start();
        }
    }

    /**
     * Both restart outcomes close the progress indicator before showing their toast.
     */
    @Override
    public void onRestartSuccess() {
        stopRestartProgress(0);
        ToastUtils.show(this, getResources().getString(R.string.setting_restart_camera_success));
    }

    @Override
    public void onRestartFailed() {
        stopRestartProgress(0);
        ToastUtils.show(this, getResources().getString(R.string.setting_restart_camera_fail));
    }

    @Override
    public void onModeChanged(int mode) {

    }

    @Override
    public void onReconnect() {

    }

    @Override
    public void onPreviewStarted() {

    }

    /**
     * A camera refresh repeats the post-login work: recompute rows, reload feature values, then
     * ask the presenter to refresh status.
     */
    @Override
    public void onCameraRefresh() {
        refreshViewVisibility();
        loadFeatureStates();
        presenter.refreshStatus(currentCamera);
    }

    @Override
    public void onWifiConfig(WifiConfig config) {

    }

    /**
     * A failed time sync closes the progress indicator and shows a toast; a successful sync ends
     * through setSystemTime.
     */
    @Override
    public void onSyncTimeFailed() {
        stopRestartProgress(0);
        ToastUtils.show(this, getResources().getString(R.string.fs_sync_time_to_cam_fail));
    }

    @Override
    public void onSettingsLoaded() {

    }

    @Override
    public void onSettingsError() {

    }

    @Override
    public void onSaveSuccess() {

    }

    /**
     * After a login, rows and values are rebuilt; on logout only the detail rows that need a
     * session are hidden.
     */
    @Override
    public void onLoginStateChanged(boolean loggedIn) {
        if (loggedIn) {
            refreshViewVisibility();
            loadFeatureStates();
        } else {
            hideDetailLayouts();
        }
    }

    @Override
    public void onLoginRequired() {

    }

    @Override
    public void onRecordChanged(boolean recOn) {

    }

    @Override
    public void onSdStatusChanged(boolean recOn) {

    }

    @Override
    public void onAlertChanged(boolean recOn) {

    }

    @Override
    public void onNetworkChanged(boolean recOn) {

    }

    /**
     * Parses the flip/mirror reply as JSON text. A key counts as on only when present and equal to
     * 1, and rotation is on if either is. Example: {"mirror":1,"flip":0} checks and enables
     * horizontal, unchecks vertical and checks rotation. A parse error leaves all three false and
     * unchecks every toggle.
     */
    @Override
    public void onFlipMirrorLoaded(Object response) {
        boolean mirror = false;
        boolean flip = false;
        boolean rotation = false;
        Logger.log(TAG, "onGetFlipMirrorSucc " + response.toString());
        try {
            JSONObject responseJson = new JSONObject(response.toString());
            if (!responseJson.isNull("mirror") && responseJson.getInt("mirror") == 1) {
                mirror = true;
            }
            if (!responseJson.isNull("flip") && responseJson.getInt("flip") == 1) {
                flip = true;
            }
            rotation = flip || mirror;
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        if (tb_horizontal_flip != null) {
            // Only the "on" result re-enables a toggle; an "off" result changes the check mark and
            // leaves the enabled state as it was.
            if (mirror) {
                tb_horizontal_flip.setEnabled(true);
                tb_horizontal_flip.setChecked(true);
            } else {
                tb_horizontal_flip.setChecked(false);
            }
        }
        if (tb_vertical_flip != null) {
            if (flip) {
                tb_vertical_flip.setEnabled(true);
                tb_vertical_flip.setChecked(true);
            } else {
                tb_vertical_flip.setChecked(false);
            }
        }
        tb_rotation_flip.setChecked(rotation);

    }

    @Override
    public void onFlipMirrorFailed() {
        Logger.log(TAG, "onGetFlipMirrorFail ");
    }

    /**
     * Updates the bar and stores the new level, switching the icon and the tip voice only when the
     * volume crosses zero. Example: 40 to 0 shows the off icon and turns tip voice off; 0 to 25
     * shows the small icon and turns it on; 40 to 60 changes only the stored level. With a null
     * camera, a crossing still calls the presenter with null.
     */
    @Override
    public void onVolumeChanged(int volume) {
        if (sb_volume != null) {
            sb_volume.setProgress(volume);
            if (volume == 0) {
                if (this.volumeLevel != 0) {
                    img_volume.setImageResource(R.drawable.s_volume_off);
                    presenter.setTipVoice(currentCamera, false);
                }
            } else {
                if (this.volumeLevel == 0) {
                    img_volume.setImageResource(R.drawable.s_volume_small);
                    presenter.setTipVoice(currentCamera, true);
                }
            }
            this.volumeLevel = volume;

        }
    }

    /**
     * Inverts the time toggle, restoring the state it had before the click, and re-enables it.
     */
    @Override
    public void toggleShowTime() {
        if (tb_show_time != null) {
            tb_show_time.setChecked(!tb_show_time.isChecked());
            tb_show_time.setEnabled(true);
        }

    }

    /**
     * An empty time string keeps the old text, but the progress indicator is closed either way.
     */
    @Override
    public void setSystemTime(String systemTime) {
        if (tv_sys_time != null && !TextUtils.isEmpty(systemTime)) {
            tv_sys_time.setText(systemTime);
        }
        stopRestartProgress(0);
    }

    /**
     * The level is shown one higher as a zoom factor. level + 1 is added before the string join,
     * so level 2 shows "3x" and level 0 shows "1x".
     */
    @Override
    public void setFocusZoom(int level) {
        tv_setting_focus.setText(level + 1 + "x");
    }

    /**
     * Like toggleShowTime, these toggle callbacks invert the control's state and re-enable it.
     */
    @Override
    public void toggleShowCameraName() {
        if (tb_show_camera_name != null) {
            tb_show_camera_name.setEnabled(true);
            tb_show_camera_name.setChecked(!tb_show_camera_name.isChecked());
        }
    }

    @Override
    public void toggleShowHumiture() {
        if (tb_show_humiture != null) {
            tb_show_humiture.setEnabled(true);
            tb_show_humiture.setChecked(!tb_show_humiture.isChecked());
        }
    }

    @Override
    public void toggleLed() {
        if (tb_led != null) {
            tb_led.setEnabled(true);
            tb_led.setChecked(!tb_led.isChecked());
        }
    }

    @Override
    public void toggleNightLamp() {
        if (tb_night_lamp != null) {
            tb_night_lamp.setEnabled(true);
            tb_night_lamp.setChecked(!tb_night_lamp.isChecked());
        }
    }

    @Override
    public void toggleTipVoice() {
        if (tb_tip_voice != null) {
            tb_tip_voice.setEnabled(true);
            tb_tip_voice.setChecked(!tb_tip_voice.isChecked());
        }
    }

    @Override
    public void toggleNetworkAutoadapt() {
        if (tb_show_network_autoadapt != null) {
            tb_show_network_autoadapt.setEnabled(true);
            tb_show_network_autoadapt.setChecked(!tb_show_network_autoadapt.isChecked());
        }
    }

    @Override
    public void onPolling() {

    }

    /**
     * Only inverts the check mark; this toggle is never disabled on click, so there is nothing to
     * re-enable.
     */
    @Override
    public void toggleIntelligentSpeaker() {
        if (tb_intelligent_speaker != null) {
            tb_intelligent_speaker.setChecked(!tb_intelligent_speaker.isChecked());
        }
    }

    @Override
    public void setMusicName(String musName) {
        if (tv_music_name != null) {
            tv_music_name.setText(musName);
        }

    }

    /**
     * 1 means enabled; any other value unchecks.
     */
    @Override
    public void setIntelligentSpeakerState(int enabled) {
        if (tb_intelligent_speaker != null) {
            tb_intelligent_speaker.setChecked(enabled == 1);
        }

    }

    /**
     * Normalises state to 1 or 0 in the stored musicState: any value other than 1, such as 2,
     * counts as not playing. The button update goes through runOnUiThread, so callers on a
     * background thread can use it. The button is re-enabled and shown selected when playing.
     * Nothing happens before a music state has arrived.
     */
    private void updateMusicPlayState(int state) {
        if (musicState != null) {
            musicState.isPlaying = state == 1 ? 1 : 0;
            if (iv_music_status != null) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        iv_music_status.setEnabled(true);
                        iv_music_status.setSelected(state == 1);
                    }
                });
            }
        }
    }

    /**
     * Marks the stored state stopped, then hands it to the presenter; the same pattern sets 1 in
     * the play paths below.
     */
    @Override
    public void stopMusicAndRefresh() {
        updateMusicPlayState(0);
        presenter.updateMusic(currentCamera, musicState);
    }

    @Override
    public void requestMusicPlay() {
        if (currentCamera == null) {
            return;
        }
        updateMusicPlayState(1);
        presenter.updateMusic(currentCamera, musicState);
    }

    @Override
    public void enableMusicStatus() {
        if (iv_music_status != null) {
            iv_music_status.setEnabled(true);
        }
    }

    @Override
    public void onLeaveMessageInfo(LeaveMsgInfo leaveMsgInfo) {

    }

    /**
     * Replaces the stored state with the device's report, mirrors its isPlaying onto the button,
     * then hands it back to the presenter.
     */
    @Override
    public void onMusicStateChanged(MusicPlayStateInfo state) {
        if (currentCamera == null) {
            return;
        }
        musicState = state;
        updateMusicPlayState(musicState.isPlaying);
        presenter.updateMusic(currentCamera, musicState);

    }

    @Override
    public void startMusicPlayback() {
        if (currentCamera == null) {
            return;
        }
        updateMusicPlayState(1);
        presenter.updateMusic(currentCamera, musicState);
    }

    @Override
    public void stopMusicPlayback() {
        if (currentCamera == null) {
            return;
        }
        updateMusicPlayState(0);
        presenter.updateMusic(currentCamera, musicState);
    }

    @Override
    public void onMusicPlayResumed() {
        if (currentCamera == null) {
            return;
        }
        updateMusicPlayState(1);
        presenter.updateMusic(currentCamera, musicState);
    }

    /**
     * These set…Checked callbacks close the loading dialog opened by beginSettingChange in the
     * matching click case.
     */
    @Override
    public void setWdrChecked(boolean checked) {
        tb_wdr.setChecked(checked);
        hideLoadingDialog("");
    }

    @Override
    public void setHdrChecked(boolean checked) {
        tb_hdr.setChecked(checked);
        hideLoadingDialog("");
    }

    @Override
    public void setAutoAcceptCallChecked(int state) {
        // The dialog closes even when the toggle is null, so a late callback cannot leave it
        // showing.
        hideLoadingDialog("");
        if (tb_auto_accept_call != null) {
            tb_auto_accept_call.setChecked(state == 1);
        }
    }

    /**
     * Re-enables the time toggle without changing its state; the other enable… callbacks do the
     * same for their toggles.
     */
    @Override
    public void enableShowTime() {
        if (tb_show_time != null) {
            tb_show_time.setEnabled(true);
        }
    }

    @Override
    public void enableShowCameraName() {
        if (tb_show_camera_name != null) {
            tb_show_camera_name.setEnabled(true);
        }
    }

    @Override
    public void enableShowHumiture() {
        if (tb_show_humiture != null) {
            tb_show_humiture.setEnabled(true);
        }
    }

    @Override
    public void enableTipVoice() {
        if (tb_tip_voice != null) {
            tb_tip_voice.setEnabled(true);
        }
    }

    @Override
    public void enableLed() {
        if (tb_led != null) {
            tb_led.setEnabled(true);
        }
    }

    @Override
    public void enableNightLamp() {
        if (tb_night_lamp != null) {
            tb_night_lamp.setEnabled(true);
        }
    }

    @Override
    public void enableNetworkAutoadapt() {
        if (tb_show_network_autoadapt != null) {
            tb_show_network_autoadapt.setEnabled(true);
        }
    }

    /**
     * Unchecks and re-enables all three OSD toggles together, as a single OSD request changed all
     * three.
     */
    @Override
    public void resetOsdToggles() {
        if (tb_show_time != null) {
            tb_show_time.setEnabled(true);
            tb_show_time.setChecked(false);
        }
        if (tb_show_camera_name != null) {
            tb_show_camera_name.setEnabled(true);
            tb_show_camera_name.setChecked(false);
        }
        if (tb_show_humiture != null) {
            tb_show_humiture.setEnabled(true);
            tb_show_humiture.setChecked(false);
        }

    }

    /**
     * The bar is set from the stored volumeLevel, not from the argument, while the icon follows
     * the argument. Example: volumeLevel 100 and volume 0 leaves the bar at 100 with the off icon.
     */
    @Override
    public void setVolumeProgress(int volume) {
        if (sb_volume != null) {
            sb_volume.setProgress(volumeLevel);
            if (volume == 0) {
                img_volume.setImageResource(R.drawable.s_volume_off);
            } else {
                img_volume.setImageResource(R.drawable.s_volume_small);
            }
        }
    }

    /**
     * Unlike setVolumeProgress, this writes the argument to both the bar and volumeLevel, so later
     * crossing checks in onVolumeChanged start from it.
     */
    @Override
    public void setVolumeLevel(int volume) {
        if (sb_volume != null) {
            sb_volume.setProgress(volume);
            this.volumeLevel = volume;
            if (volume == 0) {
                img_volume.setImageResource(R.drawable.s_volume_off);
            } else {
                img_volume.setImageResource(R.drawable.s_volume_small);
            }
        }
    }

    /**
     * Always zeroes the bar and the stored level; type only picks the icon: 0 gives the off icon,
     * any other value the small one.
     */
    @Override
    public void muteVolume(int type) {
        if (sb_volume != null) {
            sb_volume.setProgress(0);
            this.volumeLevel = 0;
            if (type == 0) {
                img_volume.setImageResource(R.drawable.s_volume_off);
            } else {
                img_volume.setImageResource(R.drawable.s_volume_small);
            }
        }
    }

    /**
     * The bar is restored from the stored speakVolumeLevel; the argument is not used.
     */
    @Override
    public void setSpeakVolumeProgress(int speak) {
        if (sb_speak_volume != null) {
            sb_speak_volume.setProgress(speakVolumeLevel);
        }
    }

    /**
     * Sets and stores the intercom volume, then hides the bubble that setProgress's listener just
     * showed.
     */
    @Override
    public void setSpeakVolumeProgressQuiet(int speakVolume) {
        if (sb_speak_volume != null) {
            sb_speak_volume.setProgress(speakVolume);
            tvlayout_seekbar_speak_value.setVisibility(View.INVISIBLE);
            this.speakVolumeLevel = speakVolume;
        }
    }

    @Override
    public void setSpeakVolumeLevel(int volume) {
        if (sb_speak_volume != null) {
            sb_speak_volume.setProgress(volume);
            this.speakVolumeLevel = volume;
        }
    }

    /**
     * Always mutes to 0 whatever the argument is, hiding the bubble and resetting the stored
     * level.
     */
    @Override
    public void muteSpeakVolume(int volume) {
        if (sb_speak_volume != null) {
            sb_speak_volume.setProgress(0);
            tvlayout_seekbar_speak_value.setVisibility(View.INVISIBLE);
            this.speakVolumeLevel = 0;
        }
    }

    @Override
    public void setCameraOnvifChecked(boolean checked) {
        hideLoadingDialog("");
        if (tb_camera_onvif != null) {
            tb_camera_onvif.setChecked(checked);
        }
    }

    /**
     * Same mapping as the polling handler's IR-cut parser, but from an already parsed reply.
     * Example: {"mode":2} gives the schedule id. Missing keys give auto. Mode 1 with onoff 5
     * leaves the previous id.
     */
    @Override
    public void parseNightVisionMode(JSONObject jsonObject) {
        int mode = 0;
        int onoff = 0;
        try {
            if (!jsonObject.isNull("mode")) {
                mode = jsonObject.getInt("mode");
            }
            if (!jsonObject.isNull("onoff")) {
                onoff = jsonObject.getInt("onoff");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        switch (mode) {
        case 0: // 自动开关
        {
            nightVisionMode = R.id.rb_night_vision_auto;
            break;
        }
        case 1: // 手动开关 onoff|0:OFF|1:ON
        {
            if (onoff == 0) // OFF
            {
                nightVisionMode = R.id.rb_night_vision_off;
            } else if (onoff == 1) // ON
            {
                nightVisionMode = R.id.rb_night_vision_on;
            }
            break;
        }
        case 2: // 时间计划开关
        {
            nightVisionMode = R.id.rb_night_vision_schedule;
            break;
        }
        }
    }

    @Override
    public void setHorizontalFlipChecked(boolean checked) {
        tb_horizontal_flip.setChecked(checked);
        hideLoadingDialog("");
    }

    @Override
    public void setVerticalFlipChecked(boolean checked) {
        tb_vertical_flip.setChecked(checked);
        hideLoadingDialog("");
    }

    @Override
    public void setRotationFlipChecked(boolean checked) {
        tb_rotation_flip.setChecked(checked);
        hideLoadingDialog("");
    }

    @Override
    public void setNightLampChecked(boolean checked) {
        if (tb_night_lamp != null) {
            tb_night_lamp.setChecked(checked);
            tb_night_lamp.setEnabled(true);
        }
    }

    @Override
    public void setLedChecked(boolean checked) {
        if (tb_led != null) {
            tb_led.setChecked(checked);
            tb_led.setEnabled(true);
        }
    }

    @Override
    public void setTipVoiceOff() {
        if (tb_tip_voice != null) {
            tb_tip_voice.setChecked(false);
            tb_tip_voice.setEnabled(true);
        }
    }

    @Override
    public void setTipVoiceChecked(boolean on) {
        if (tb_tip_voice != null) {
            tb_tip_voice.setChecked(on);
            tb_tip_voice.setEnabled(true);
        }
    }

    @Override
    public void setLedOff() {
        if (tb_led != null) {
            tb_led.setChecked(false);
            tb_led.setEnabled(true);
        }
    }

    /**
     * A result means the feature exists, so the row is shown whatever refreshViewVisibility
     * decided. Only the exact string "1" checks the toggle, and the toggle is re-enabled after its
     * earlier click.
     */
    @Override
    public void setNetworkAutoadaptState(String state) {
        if (ly_show_network_auto != null) {
            ly_show_network_auto.setVisibility(View.VISIBLE);
        }

        if (tb_show_network_autoadapt != null) {
            tb_show_network_autoadapt.setChecked(state.equals("1"));
            tb_show_network_autoadapt.setEnabled(true);
        }
    }

    /**
     * Hides the network-adaptation row for a camera that does not report the setting.
     */
    @Override
    public void hideNetworkAutoadapt() {
        if (ly_show_network_auto != null) {
            ly_show_network_auto.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the rows that need a logged-in session. These views are not null-checked, so this must
     * not run before ButterKnife.bind.
     */
    @Override
    public void hideDetailLayouts() {
        ly_volume_of_camera_detail.setVisibility(View.GONE);
        ly_speak_volume_of_camera_detail.setVisibility(View.GONE);
        ly_sync_time.setVisibility(View.GONE);
        ly_ir_led_schedule.setVisibility(View.GONE);
        ly_indicator_light_detail.setVisibility(View.GONE);
        rl_switch_alexa.setVisibility(View.GONE);
    }

    /**
     * Writes the device's OSD flags to the three toggles, with 1 meaning checked, and re-enables
     * each, ending any OSD request still pending.
     */
    @Override
    public void applyOsdSetting(OSDSetting osd) {
        Logger.log(TAG, "osd.isEnableTimeStamp----------: " + osd.isEnableTimeStamp);
        Logger.log(TAG, "osd.isEnableDevName-------------: " + osd.isEnableDevName);
        Logger.log(TAG, "osd.isEnableTempAndHumid-------------: " + osd.isEnableTempAndHumid);

        if (tb_show_time != null) {
            tb_show_time.setEnabled(true);
            tb_show_time.setChecked(osd.isEnableTimeStamp == 1);
        }
        if (tb_show_camera_name != null) {
            tb_show_camera_name.setEnabled(true);
            tb_show_camera_name.setChecked(osd.isEnableDevName == 1);
        }
        if (tb_show_humiture != null) {
            tb_show_humiture.setEnabled(true);
            tb_show_humiture.setChecked(osd.isEnableTempAndHumid == 1);
        }

    }
}
