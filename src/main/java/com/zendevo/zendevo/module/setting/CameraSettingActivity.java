/*
 * Shows one camera's settings page and sends each change to the camera through
 * CameraSettingsPresenter, which reports back through the IpcSettingView callbacks that set
 * toggles, seek bars and labels. create binds the views and reads the camera from the application
 * cache under "global_current_camera". onResume then refreshes the cloud-service entry, device
 * info and product info, and starts an EventPollRunnable thread whose messages EventMessageHandler
 * turns into flip, night-vision and volume updates until onPause stops it. Row visibility comes
 * from capability checks in isSupportView, and getUpdateMeassage reads the current value of each
 * supported setting. Deleting runs through a chain of confirmation dialogs and one of three server
 * requests, then finishes every activity in AppGlobals.flowActivities and opens MainActivity.
 */
package com.zendevo.zendevo.module.setting;

import app.prefs.AppPrefs;

import app.event.EventPollRunnable;

import app.request.ActiveFreePermissionEntity;
import app.request.ActivePermissionRequest;
import app.request.DeleteCameraCheckRequest;
import app.request.DeleteCameraRequest;
import app.request.DeleteIotCameraRequest;
import app.request.DeleteSharedCameraRequest;
import app.request.GetDeviceSupportAlexRequest;
import app.request.GetMobileCardDetailEntity;
import app.request.MultiCurrentCloudServerRequest;
import app.request.QueryUserValidGrantRequest;
import app.request.UpdateUserTagEntity;

import app.database.DatabaseQueries;

import app.log.LogUtil;

import app.presenter2.CameraSettingsPresenter;

import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import app.station.view.IpcSettingView;

import app.util.ActivityUtils;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import app.util.FileUtil;
import app.util.TimeUtils;

import api.ApiUrls;
import api.RequestCallback;
import api.Response;
import api.VolleyUtil;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.ActiveGrant;
import com.zendevo.zendevo.entity.BindCardInfo;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudFreeServiceItem;
import com.zendevo.zendevo.entity.CloudRecordList;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.ECameraPermission;
import com.zendevo.zendevo.entity.ECloudServiceStatus;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.entity.EPaidConversionType;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.PaidConversionConfig;
import com.zendevo.zendevo.entity.SmokeSensor;
import com.zendevo.zendevo.module.ai.AiNotificationActivity;
import com.zendevo.zendevo.module.cloudvideo.PlaybackManageActivity;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import com.zendevo.zendevo.module.doorbell.DoorBellFirmwareUpgradeActivity;
import com.zendevo.zendevo.module.doorbell.TraditionalRingBellActivity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.setting.alert.AlarmDetectionActivity;
import com.zendevo.zendevo.module.setting.view.SeekbarTextView;
import com.ellara.sdk.ipc.BatteryInfo;
import com.ellara.sdk.ipc.LeaveMsgInfo;
import com.ellara.sdk.ipc.MusicPlayStateInfo;
import com.ellara.sdk.ipc.OSDSetting;
import com.ellara.sdk.ipc.WifiConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备设置界面
 *
 */
@SuppressWarnings("unused")
public class CameraSettingActivity extends BaseActivity implements View.OnClickListener, IpcSettingView {

    private final String TAG = "CameraSettingActivity";
    /**
     * Compared with LeaveMsgInfo.isEnable in loadVoiceLeaveMessageView: only 1 shows the "on"
     * text, and any other value shows "off".
     */
    private static final int ENABLE_VALUE = 1;
    /**
     * PLAY and STOP are the values setPlayImage writes to musicPlayStateInfo.isPlaying, and the
     * play/pause tap compares the stored value with PLAY to decide whether to stop or start.
     */
    private static final int PLAY = 1;
    private static final int STOP = 0;
    /**
     * Three-state result of the delete pre-check. It stays UNKNOWN until a
     * DeleteCameraCheckRequest answers with an Integer, then becomes NO for 0 and YES for any
     * other value. normalDeleteCamera reads it to choose between asking the server again, going to
     * the smoke-sensor step and showing the cloud-service warning.
     */
    private final int PURCHASE_UNKNOWN = -1;
    private final int PURCHASE_YES = 0;
    private final int PURCHASE_NO = 1;
    /**
     * Starts UNKNOWN, so the first delete tap waits on a fresh check unless isCameraPurchaseCloud
     * has already answered. A failed or non-Integer answer sets it back to UNKNOWN.
     */
    private int isPurchaseCloudService = PURCHASE_UNKNOWN;
    /**
     * Applies event messages to the activity it was built with. Because it holds the activity only
     * through a WeakReference, queued messages do not keep the activity strongly reachable. The
     * reference is read each time a message runs.
     */
    private static class EventMessageHandler extends Handler {
        WeakReference activityRef;

        EventMessageHandler(CameraSettingActivity activity) {
            activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dispatch on msg.what: 42021 goes to the mirror/flip handler, 42022 to the
            // night-vision handler and 42038 to the volume handler. Each expects msg.obj to be a
            // JSON string, and any other code is ignored.
            switch (msg.what) {
                case 42021:
                    handleMirrorFlipChange((String) msg.obj, (CameraSettingActivity) activityRef.get());
                    break;
                case 42022:
                    handleIrcutChange((String) msg.obj, (CameraSettingActivity) activityRef.get());
                    break;
                case 42038:
                    handleVolumeChange((String) msg.obj, (CameraSettingActivity) activityRef.get());
                    break;
                default:
                    break;
            }
        }

        /**
         * Reads "vol" from the event JSON into one_volume and moves the seek bar to it. Example:
         * {"vol":35} sets one_volume to 35 and the bar's progress to 35. An empty message, a
         * missing or null "vol", or a parse error leaves both unchanged. The speaker icon next to
         * the bar is not touched here.
         */
        private void handleVolumeChange(String eventMsg, CameraSettingActivity activity) {
            LogUtil.logDebug("CameraSettingActivity", "event message(AUDIO_VOLUME_CHG):" + eventMsg);
            if (TextUtils.isEmpty(eventMsg)) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(eventMsg);
                if (!jsonObject.isNull("vol")) {
                    activity.one_volume = jsonObject.getInt("vol");
                    if (activity.sb_volume != null) {
                        activity.sb_volume.setProgress(activity.one_volume);
                        // Hidden after setProgress because SeekBar.setProgress calls the
                        // listener's onProgressChanged when the value changes, and that listener
                        // makes the label visible. In the other order the label would stay shown
                        // after every event.
                        activity.tvlayout_seekbar_value.setVisibility(View.INVISIBLE);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        private void handleIrcutChange(String eventMsg, CameraSettingActivity activity) {
            LogUtil.logDebug("doIrcutEventChg", "event message(IRCUT_EVENT_CHG):" + eventMsg);
            // Mode and onoff default to 0, so an empty message or a parse failure before "mode" is
            // read selects auto.
            int mode = 0;
            int onoff = 0;
            if (!TextUtils.isEmpty(eventMsg)) {
                // A JSON error after "mode" has been read keeps that mode and leaves onoff at 0.
                // For {"mode":1,"onoff":"x"}, getInt("onoff") throws, so the switch below sees
                // mode 1 with onoff 0 and selects off.
                try {
                    JSONObject jsonObject = new JSONObject(eventMsg);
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
            // Mode 0 selects auto and mode 2 the schedule. Mode 1 selects off for onoff 0 and on
            // for onoff 1 (the radio buttons of NightVisionScheduleActivity). Any other mode or
            // onoff keeps the previous irCheckId. Only the stored id changes here, and it is
            // passed on when the schedule page opens.
            switch (mode) {
                case 0:
                    activity.irCheckId = R.id.rb_night_vision_auto;
                    break;
                case 1:
                    if (onoff == 0) {
                        activity.irCheckId = R.id.rb_night_vision_off;
                    } else if (onoff == 1) {
                        activity.irCheckId = R.id.rb_night_vision_on;
                    }
                    break;
                case 2:
                    activity.irCheckId = R.id.rb_night_vision_schedule;
                    break;
            }
        }

        /**
         * Sets the three flip toggles from "flip" and "mirror" in the event. Each toggle is on
         * only when its value is exactly 1, and the rotation toggle is on when either is 1.
         * Example: {"flip":1,"mirror":0} checks vertical and rotation and unchecks horizontal. A
         * parse error before a key is read leaves that value at 0, so its toggle is unchecked. An
         * empty message changes nothing.
         */
        private void handleMirrorFlipChange(String eventMsg, CameraSettingActivity activity) {
            LogUtil.logDebug("LiveVideoActivity", "event message(MIRRORFLIP_EVENT_CHG):" + eventMsg);
            if (TextUtils.isEmpty(eventMsg)) {
                return;
            }
            int flip = 0;
            int mirror = 0;
            try {
                JSONObject jsonObject = new JSONObject(eventMsg);
                if (!jsonObject.isNull("flip")) {
                    flip = jsonObject.getInt("flip");
                }
                if (!jsonObject.isNull("mirror")) {
                    mirror = jsonObject.getInt("mirror");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // setChecked does not run the OnClickListener that ButterKnife binds through @OnClick.
            // These updates therefore show the camera's state without sending a command back to
            // the camera.
            activity.tb_vertical_flip.setChecked(1 == flip);
            activity.tb_horizontal_flip.setChecked(1 == mirror);
            activity.tb_rotation_flip.setChecked(1 == flip || 1 == mirror);
        }
    }

    /**
     * A new thread runs it in each onResume, with the camera's handler number and eventMsgHandler
     * set first. onPause stops it, so events are polled only between those two calls.
     */
    private EventPollRunnable eventMessageRunnable;
    /**
     * Created once in create() and set as the runnable's handler in each onResume. The message
     * codes it acts on are the ones in its switch.
     */
    private EventMessageHandler eventMsgHandler;

    @BindView(R.id.tv_sys_time)
    TextView tv_sys_time;
    @BindView(R.id.ll_wifi_view_root)
    View ll_wifi_view_root;
    @BindView(R.id.tv_wifi_ssid_new)
    TextView tv_wifi_ssid_new;
    @BindView(R.id.tv_setting_network)
    TextView tv_setting_network;
    /**
     * 设备名字
     */
    @BindView(R.id.device_name)
    TextView device_name;
    /**
     * Read from the application cache in initControl and not reassigned anywhere else in this
     * class. Most click paths put it back under the same "global_current_camera" key before
     * starting a sub-page. When it is null, the click cases log and return, and the visibility and
     * refresh steps are skipped.
     */
    private Camera currCam;//当前摄像机
    /**
     * Mobile card details from checkBindCardStatus. When the traffic row is tapped, a non-empty
     * platform URL here takes priority. It stays null for cameras that fail isValidDeviceId2,
     * because no request is sent for them.
     */
    private BindCardInfo _cardInfo;
    //声音
    private int one_volume = 100;
    /**
     * one_volume and this field hold the last volume and speak volume the camera reported, both
     * 100 before any answer. onSetIPCVolumeSucc compares a new volume with one_volume to detect a
     * crossing to or from 0. Each set-failure callback puts its seek bar back to the stored value.
     */
    private int one_speak_volume = 100;
    @BindView(R.id.sb_volume)
    SeekBar sb_volume;
    @BindView(R.id.tv_camera_volume)
    TextView tv_camera_volume;
    @BindView(R.id.img_wifi_view_arrow)
    ImageView img_wifi_view_arrow;
    @BindView(R.id.tvlayout_seekbar_value)
    SeekbarTextView tvlayout_seekbar_value;
    /**
     * 摄像机音量设置
     */
    @BindView(R.id.ly_volume_of_camera_detail)
    View ly_volume_of_camera_detail;
    @BindView(R.id.img_volume)
    ImageView img_volume;


    @BindView(R.id.sb_speak_volume)
    SeekBar sb_speak_volume;
    @BindView(R.id.tv_camera_speak_volume)
    TextView tv_camera_speak_volume;
    @BindView(R.id.tvlayout_seekbar_speak_value)
    SeekbarTextView tvlayout_seekbar_speak_value;
    /**
     * 摄像机喊话音量设置
     */
    @BindView(R.id.ly_speak_volume_of_camera_detail)
    View ly_speak_volume_of_camera_detail;


    @BindView(R.id.ly_wifi_detection)
    View ly_wifi_detection;

    // 夜视模式对应的选项 id
    private int irCheckId = R.id.rb_night_vision_auto;
    @BindView(R.id.tb_sleep_switch)
    ToggleButton tb_sleep_switch;

    /**
     * 音乐播放模块
     */
    @BindView(R.id.ly_music_detail)
    View ly_music_detail;
    @BindView(R.id.iv_pre_music)
    ImageView iv_pre_music;
    @BindView(R.id.iv_next_music)
    ImageView iv_next_music;
    @BindView(R.id.iv_music_status)
    ImageView iv_music_status;
    @BindView(R.id.tv_camera_music)
    View tv_camera_music;
    /**
     * Null until onGetMusicStateSucc stores the camera's state. While it is null, the play/pause
     * tap does nothing and setPlayImage leaves the icon as it is.
     */
    private MusicPlayStateInfo musicPlayStateInfo;
    @BindView(R.id.tv_music_name)
    TextView tv_music_name;


    @BindView(R.id.ly_sd_card)
    View ly_sd_card;
    @BindView(R.id.tb_intelligent_speaker)
    ToggleButton tb_intelligent_speaker;
    @BindView(R.id.rl_camera_sleep_mode)
    View rl_camera_sleep_mode;

    @BindView(R.id.tb_night_lamp)
    ToggleButton tb_night_lamp;
    @BindView(R.id.tb_tip_voice)
    ToggleButton tb_tip_voice;
    @BindView(R.id.tb_show_camera_name)
    ToggleButton tb_show_camera_name;
    @BindView(R.id.tb_show_time)
    ToggleButton tb_show_time;
    @BindView(R.id.tb_show_humiture)
    ToggleButton tb_show_humiture;
    @BindView(R.id.rl_wdr)
    View rl_wdr;
    @BindView(R.id.rl_sdcard_record_setting)
    View rl_sdcard_record_setting;
    @BindView(R.id.rl_switch_alexa)
    View rl_switch_alexa;
    @BindView(R.id.rl_vertical_flip)
    View rl_vertical_flip;
    @BindView(R.id.rl_voice_wake_up)
    View rl_voice_wake_up;
    @BindView(R.id.rl_call_notification)
    View rl_call_notification;
    @BindView(R.id.tb_vertical_flip)
    ToggleButton tb_vertical_flip;
    @BindView(R.id.tb_device_audio_collection)
    ToggleButton tb_device_audio_collection;
    @BindView(R.id.tb_voice_wake_up)
    ToggleButton tb_voice_wake_up;

    @BindView(R.id.rl_device_audio_collection)
    View rl_device_audio_collection;

    @BindView(R.id.rl_horizontal_flip)
    View rl_horizontal_flip;
    @BindView(R.id.tb_horizontal_flip)
    ToggleButton tb_horizontal_flip;

    @BindView(R.id.rl_rotation_flip)
    View rl_rotation_flip;
    @BindView(R.id.tb_rotation_flip)
    ToggleButton tb_rotation_flip;

    /**
     * 夜视计划
     */
    @BindView(R.id.ly_ir_led_schedule)
    View ly_ir_led_schedule;

    @BindView(R.id.tb_auto_accept_call)
    ToggleButton tb_auto_accept_call;
    @BindView(R.id.btn_alexa_wake_up)
    ToggleButton btn_alexa_wake_up;

    /**
     * 报警设置
     */
    @BindView(R.id.ly_alarm_setting)
    View ly_alarm_setting;
    /**
     * 安全设置
     */
    @BindView(R.id.ly_secutity_setting)
    View ly_secutity_setting;

    @BindView(R.id.iv_sleep_right_arrow)
    ImageView iv_sleep_right_arrow;
    @BindView(R.id.ll_sleep_mode)
    View ll_sleep_mode;
    @BindView(R.id.rl_auto_accept_call)
    View rl_auto_accept_call;
    @BindView(R.id.tv_video_settings)
    TextView tv_video_settings;
    @BindView(R.id.tv_dialog_valid_time)
    TextView tv_dialog_valid_time;
    @BindView(R.id.added_services_tip)
    TextView added_services_tip;
    @BindView(R.id.ly_support)
    View ly_support;
    @BindView(R.id.ly_reset_device)
    View ly_reset_device;

    @BindView(R.id.ly_cruise)
    View ly_cruise;
    /**
     * 啦叭铃声
     */
    @BindView(R.id.ly_ringtone)
    View ly_ringtone;
    /**
     * 家居 手动 夜视设置总布局
     */
    @BindView(R.id.ly_light_settings)
    View ly_light_settings;
    @BindView(R.id.ly_show_network_auto)
    View ly_show_network_auto;
    @BindView(R.id.tb_show_network_autoadapt)
    ToggleButton tb_show_network_autoadapt;
    @BindView(R.id.ly_show_humiture)
    View ly_show_humiture;
    /**
     * 灯光视觉设置
     */
    @BindView(R.id.ly_light_vision)
    View ly_light_vision;


    @BindView(R.id.ly_cloud_service)
    View ly_cloud_service;
    @BindView(R.id.ly_function_settings)
    View ly_function_settings;
    @BindView(R.id.iv_cloud_service_icon)
    ImageView iv_cloud_service_icon;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.tv_new_label_bj)
    TextView tv_new_label_bj;
    @BindView(R.id.ly_indicator_light_detail)
    TextView ly_indicator_light_detail;
    @BindView(R.id.ly_indicator_light_led)
    View ly_indicator_light_led;
    @BindView(R.id.ly_indicator_light_night)
    View ly_indicator_light_night;
    @BindView(R.id.ly_indicator_light_tip_voice)
    View ly_indicator_light_tip_voice;
    @BindView(R.id.tb_led)
    ToggleButton tb_led;
    @BindView(R.id.ly_dropbox)
    View ly_dropbox;
    @BindView(R.id.ly_show_time)
    View ly_show_time;
    @BindView(R.id.ly_show_camera_name)
    View ly_show_camera_name;
    @BindView(R.id.tv_privacy_mask)
    TextView tv_privacy_mask;
    @BindView(R.id.ly_nvr_association)
    View ly_nvr_association;
    @BindView(R.id.rl_hdr)
    View rl_hdr;
    @BindView(R.id.tb_hdr)
    ToggleButton tb_hdr;
    @BindView(R.id.ly_leave_message)
    View ly_leave_message;
    @BindView(R.id.tv_leave_message_status)
    TextView tv_leave_message_status;
    @BindView(R.id.tb_wdr)
    ToggleButton tb_wdr;

    @BindView(R.id.ly_focus)
    View ly_focus;
    @BindView(R.id.ly_radar_tracking)
    View ly_radar_tracking;
    @BindView(R.id.tv_setting_focus)
    TextView tv_setting_focus;
    @BindView(R.id.ly_re_locate)
    View ly_re_locate;

    @BindView(R.id.ly_camera_power_status)
    View ly_camera_power_status;

    @BindView(R.id.ly_shareCamera)
    View ly_shareCamera;

    @BindView(R.id.ly_cameraInfo)
    View ly_cameraInfo;

    @BindView(R.id.ly_firmwareUpgrade)
    View ly_firmwareUpgrade;
    @BindView(R.id.ly_camera_power_frequency)
    View ly_camera_power_frequency;


    @BindView(R.id.ly_reset_ptz)
    View ly_reset_ptz;
    @BindView(R.id.ly_privacy_mask)
    View ly_privacy_mask;
    @BindView(R.id.ly_notification_alert)
    View ly_notification_alert;

    @BindView(R.id.tb_camera_onvif)
    ToggleButton tb_camera_onvif;

    @BindView(R.id.ly_camera_onvif)
    View ly_camera_onvif;

    @BindView(R.id.ly_intelligent_speaker)
    View ly_intelligent_speaker;
    @BindView(R.id.ly_motion_zone_for_light)
    View ly_motion_zone_for_light;

    @BindView(R.id.ll_traffic_view_root)
    View ll_traffic_view_root;
    @BindView(R.id.tv_traffic_detail)
    TextView tv_traffic_detail;

    @BindView(R.id.ly_reboot_device)
    View ly_reboot_device;

    @BindView(R.id.ly_default_definition_setting)
    View ly_default_definition_setting;

    @BindView(R.id.ly_breath_screen_setting)
    View ly_breath_screen_setting;

    @BindView(R.id.tv_share_status)
    TextView tv_share_status;
    @BindView(R.id.imgv_firmware_new)
    ImageView imgv_firmware_new;
    @BindView(R.id.ly_ringbell)
    View ly_ringbell;
    @BindView(R.id.ly_sync_time)
    View ly_sync_time;

    /**
     * The service the cloud row describes, chosen by setCloudServiceEntryUI: the first
     * ACTIVE_SUCCESS entry, otherwise the first NOT_ACTIVE one. It is cleared at the start of each
     * pass so that an older list cannot leak into the new text.
     */
    private CurrentCloudServcer showingService;
    /**
     * First FREE_SERVICE entry of the last service list. getFreeActivityCodes reads its
     * free-service items when the row is tapped in the FREE_SERVICE state.
     */
    private CurrentCloudServcer freeService;

    /**
     * What a tap on the cloud-service row does, set by setCloudServiceEntryUI and acted on by
     * goCloudService. The choices are: open the current-service page, show the paid-conversion
     * dialog, activate free services, or open the buy page.
     */
    private enum EntryState {
        CURRENT_SERVICE,
        PAID_CONVERSION,
        FREE_SERVICE,
        NONE
    }

    /**
     * Starts at NONE, so a tap before any service list has arrived opens the buy page.
     */
    private EntryState entryState = EntryState.NONE;
    /**
     * Copied from Account in each onResume, but only when the account has one, so a value from an
     * earlier resume is otherwise kept. It is never set back to null in this class.
     */
    private PaidConversionConfig paidConfig;//设备列表优惠活动
    /**
     * True between onResume and onPause. The cloud-service callbacks and the delete paths return
     * early when it is false, so answers that arrive while the page is paused do not draw or open
     * dialogs.
     */
    private boolean isActivityAlive = false;//当前界面判断是否活着
    /**
     * Created in initControl with this activity as its view, and detached again in onDestroy.
     */
    private CameraSettingsPresenter cameraSettingPresenter;

    /**
     * Queues a QueryUserValidGrantRequest on each onResume. Both callbacks are empty, so the
     * response changes nothing on this page.
     */
    private void QueryUserValidGrant() {
        QueryUserValidGrantRequest av = new QueryUserValidGrantRequest();
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response response, Object data) {
            }

            @Override
            public void onResponseFailed(Response response, int result_num, String msg) {
            }
        }, av).buildRequest());
    }

    /**
     * Runs layout, binding and initControl in that order, because initControl writes to bound
     * views such as the seek bars and the device name. Adding the activity to
     * AppGlobals.flowActivities lets the delete paths finish it together with the other activities
     * of the flow. ly_include is the view passed to popwindow.showMessage. The event handler and
     * runnable are only created here; polling starts in onResume.
     */
    @Override
    public void create() {
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        AppGlobals.flowActivities.add(this);
        initControl();
        ly_include = findViewById(R.id.activity_setting);
        eventMsgHandler = new EventMessageHandler(this);
        eventMessageRunnable = new EventPollRunnable();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setMuteSucc() {

    }

    /**
     * Undoes the registration made in create, so a later delete in another activity no longer
     * tries to finish this one.
     */
    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    /**
     * Attaches the presenter before anything can call it, reads the current camera, and fires the
     * delete pre-check so the purchase state may already be known when the delete row is tapped.
     * Without a camera, the name and capability rows are skipped, but both seek bars still get
     * their listeners.
     */
    private void initControl() {
        cameraSettingPresenter = new CameraSettingsPresenter();
        cameraSettingPresenter.setView(this);

        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        isCameraPurchaseCloud();

        LogUtil.logDebug("CameraSettingActivity", "CameraSetting--------initControl-------currCam is null---->" + (currCam == null));

        ((TextView) findViewById(R.id.txt_title)).setText(getResources().getString(R.string.camera_setting));
        if (currCam != null) {
            device_name.setText(currCam.getDeviceName());
            isSupportView();
            if (!TextUtils.isEmpty("") && !TextUtils.isEmpty(currCam.getMacAddr())) {
                getDeviceSupportAlex();
            }
        }

        //声音
        tvlayout_seekbar_value.setProgressText(0, "0");
        // The value label has just been set to 0 until a real volume arrives. The progress tint is
        // parsed from the app's variableColorNor setting, and Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        sb_volume.setProgressTintList(ColorStateList.valueOf(Color.parseColor(AppGlobals.appSetting.variableColorNor)));
        // The label follows every progress change, including changes made by code, but the camera
        // is only told on release. Dragging from 20 to 60 shows each value on the way and sends a
        // single setVolume with 60.
        sb_volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (currCam == null) {
                    return;
                }
                tvlayout_seekbar_value.setVisibility(View.GONE);
                AnalyticsTracker.getInstance().logCameraEvent("Adjust_vo", null, currCam);
                cameraSettingPresenter.setVolume(currCam, sb_volume.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                tvlayout_seekbar_value.setVisibility(View.VISIBLE);
                tvlayout_seekbar_value.setProgressText(progress,
                        "" + progress);
            }
        });


        tvlayout_seekbar_speak_value.setProgressText(0, "0");
        sb_speak_volume.setProgressTintList(ColorStateList.valueOf(Color.parseColor(AppGlobals.appSetting.variableColorNor)));
        // Same pattern as the volume bar: the speak-volume label tracks each change, and
        // setSpeakVolume is sent once on release with the final value. Nothing is sent without a
        // camera.
        sb_speak_volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (currCam == null) {
                    return;
                }
                tvlayout_seekbar_speak_value.setVisibility(View.GONE);
                AnalyticsTracker.getInstance().logCameraEvent("intercom_vo", null, currCam);
                cameraSettingPresenter.setSpeakVolume(currCam, sb_speak_volume.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                tvlayout_seekbar_speak_value.setVisibility(View.VISIBLE);
                tvlayout_seekbar_speak_value.setProgressText(progress,
                        "" + progress);
            }
        });

    }

    /**
     * Sends a DeleteCameraCheckRequest at high priority and keeps only the answer in
     * isPurchaseCloudService. An Integer 0 gives PURCHASE_NO, any other Integer gives
     * PURCHASE_YES, and other data or a failure gives PURCHASE_UNKNOWN. The shared callback used
     * by normalDeleteCamera applies the same mapping.
     */
    private void isCameraPurchaseCloud() {
        if (currCam == null) {
            return;
        }
        DeleteCameraCheckRequest dccr = new DeleteCameraCheckRequest(currCam);
        VolleyUtil.JsonRequestBuilder requestBuilder = VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response response, Object data) {
                if (data instanceof Integer) {
                    int tag = (Integer) data;
                    if (tag == 0) {
                        isPurchaseCloudService = PURCHASE_NO;
                    } else {
                        isPurchaseCloudService = PURCHASE_YES;
                    }
                } else {
                    isPurchaseCloudService = PURCHASE_UNKNOWN;
                }
            }

            @Override
            public void onResponseFailed(Response response, int result_num, String msg) {
                isPurchaseCloudService = PURCHASE_UNKNOWN;
            }
        }, dccr);
        requestBuilder.setPriority(Request.Priority.HIGH);
        VolleyUtil.getInstance().addRequest(requestBuilder.buildRequest());
    }

    @OnClick({R.id.btn_alexa_wake_up, R.id.img_back, R.id.iv_music_status, R.id.iv_next_music, R.id.iv_pre_music,
            R.id.ll_traffic_view_root, R.id.ll_wifi_view_root, R.id.ly_alarm_setting, R.id.ly_breath_screen_setting,
            R.id.ly_cameraInfo, R.id.img_right_cameraInfo, R.id.ly_camera_power_frequency, R.id.ly_camera_power_status,
            R.id.ly_cloud_service, R.id.ly_cruise, R.id.ly_default_definition_setting, R.id.ly_delete_camera,
            R.id.ly_dropbox, R.id.ly_firmwareUpgrade, R.id.ly_focus, R.id.ly_ir_led_schedule, R.id.ly_leave_message,
            R.id.ly_light_settings, R.id.ly_light_vision, R.id.ly_motion_zone_for_light, R.id.ly_notification_alert,
            R.id.ly_nvr_association, R.id.ly_privacy_mask, R.id.ly_radar_tracking, R.id.ly_re_locate,
            R.id.ly_reboot_device, R.id.ly_reset_device, R.id.ly_reset_ptz, R.id.ly_ringbell, R.id.ly_ringtone,
            R.id.ly_sd_card, R.id.ly_secutity_setting, R.id.ly_shareCamera, R.id.ly_support, R.id.ly_sync_time,
            R.id.ly_wifi_detection, R.id.rl_call_notification, R.id.rl_camera_sleep_mode,
            R.id.rl_sdcard_record_setting, R.id.rl_switch_alexa, R.id.tb_auto_accept_call, R.id.tb_camera_onvif,
            R.id.tb_device_audio_collection, R.id.tb_hdr, R.id.tb_horizontal_flip, R.id.tb_intelligent_speaker,
            R.id.tb_led, R.id.tb_night_lamp, R.id.tb_rotation_flip, R.id.tb_show_camera_name, R.id.tb_show_humiture,
            R.id.tb_show_network_autoadapt, R.id.tb_show_time, R.id.tb_sleep_switch, R.id.tb_tip_voice,
            R.id.tb_vertical_flip, R.id.tb_voice_wake_up, R.id.tb_wdr})
    @Override
    public void onClick(View v) {
        // Drops taps that come too quickly. A toggle tapped in that window is flipped back, so
        // its shown state stays as last sent.
        if (CommonUtils.isDebounced()) {
            if (v instanceof ToggleButton) {
                ((ToggleButton) v).toggle();
            }
            return;
        }

        // Most cases follow one pattern: return on a null camera, call reloginCamera to stop when
        // the camera is not ready, log an analytics event, store the camera in the cache, then
        // open a sub-page. Toggle cases read isChecked after the tap, and it already holds the new
        // state, because a ToggleButton flips itself before its click listener runs.
        switch (v.getId()) {
            case R.id.img_back:// 返回
                finish();
                overridePendingTransition(R.anim.anim_start_next_page_enter, R.anim.anim_start_next_page_exit);
                break;
            case R.id.ly_firmwareUpgrade:
                if (currCam == null) {
                    LogUtil.logDebug(this.getClass().getSimpleName(), "固件升级 camera is null");
                    return;
                }

                // reloginCamera returns true when the camera is not ready. It has already shown
                // the retry message and requested product info again, so the case just stops.
                if (reloginCamera())
                    return;

                // The battery gate for the upgrade applies only when battery info exists and its
                // quantity is above 0. For a ZhUid camera, 50 is refused and 51 is allowed. A
                // camera with no battery info, or a quantity of 0, skips the gate.
                BatteryInfo batteryInfo = currCam.getBatteryInfo();
                if (batteryInfo != null && batteryInfo.quantity > 0) {
                    if (CommonUtils.isValidUid2(currCam.getIpcUid()) && batteryInfo.quantity <= 40) {//Uid2的IPC固件升级，电量需要大于40%
                        ToastHelper.showTextToast(String.format(getResources().getString(R.string.firmware_upgrade_low_battery_tip), "40%"));
                        return;
                    } else if (CommonUtils.isValidZhUid(currCam.getIpcUid()) && batteryInfo.quantity <= 50) {
                        ToastHelper.showTextToast(String.format(getResources().getString(R.string.firmware_upgrade_low_battery_tip), "50%"));
                        return;
                    }
                }
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                // The upgrade page depends on the camera. New IOT platform cameras get
                // IOTDoorbellFirmwareUpgradeActivity, cameras without an Ivid get
                // FirmwareUpgradeActivity, and any other camera gets
                // DoorBellFirmwareUpgradeActivity.
                if (currCam.isNewIOTPlatform()) {
                    ActivityUtils.startActivityWithAnim(CameraSettingActivity.this, IOTDoorbellFirmwareUpgradeActivity.class, false, true);
                } else if (TextUtils.isEmpty(currCam.getIvid())) {
                    ActivityUtils.startActivityWithAnim(CameraSettingActivity.this, FirmwareUpgradeActivity.class, false, true);
                } else {
                    ActivityUtils.startActivityWithAnim(CameraSettingActivity.this, DoorBellFirmwareUpgradeActivity.class, false, true);
                }

                break;

            case R.id.ly_notification_alert:
                if (currCam == null) {
                    LogUtil.logDebug(this.getClass().getSimpleName(), "ly_notification_alert camera is null");
                    return;
                }
                // The AI notification page opens directly when any rich-media service's permission
                // code contains "LLM". Otherwise a web page opens with the URL from
                // buildGenerativeAiUrlWithSource. The analytics event is logged in both cases.
                boolean isAgreeAiTerms = false;
                ActiveGrant activeGrant = currCam.getActiveGrant();
                if (activeGrant != null && activeGrant.getRichMediaServiceList() != null) {
                    for (CloudRecordService cloudRecordService : activeGrant.getRichMediaServiceList()) {
                        if (!TextUtils.isEmpty(cloudRecordService.get_permissionCode()) && cloudRecordService.get_permissionCode().contains("LLM")) {
                            isAgreeAiTerms = true;
                            break;
                        }
                    }
                }
                if (isAgreeAiTerms) {
                    ActivityUtils.startActivity(CameraSettingActivity.this, AiNotificationActivity.class, false);
                } else {
                    String url = CommonUtils.buildGenerativeAiUrlWithSource(currCam, "PlanPage_PV_14");
                    Intent it = new Intent();
                    it.setClass(CameraSettingActivity.this, ThirdWebActivity.class);
                    it.putExtra("redirectUrl", url);
                    startActivity(it);
                }
                AnalyticsTracker.getInstance().logCameraEvent("set_smart_Alarm", null, currCam);
                break;
            case R.id.ly_cruise:
                if (currCam == null || reloginCamera())
                    return;
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                ActivityUtils.startActivity(CameraSettingActivity.this, CruiseSettingsActivity.class, false);
                break;
            case R.id.ly_ringbell:
                if (currCam == null || reloginCamera())
                    return;
                AnalyticsTracker.getInstance().logCameraEvent("bell", null, currCam);
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                ActivityUtils.startActivityWithAnim(CameraSettingActivity.this, TraditionalRingBellActivity.class, false, true);
                break;
            case R.id.rl_call_notification:
                if (currCam == null) {
                    LogUtil.logDebug(this.getClass().getSimpleName(), "tb_device_audio_collection camera is null");
                    return;
                }
                ActivityUtils.startActivityWithAnim(this, DeviceCallSettingActivity.class, false, true);
                break;
            case R.id.tb_device_audio_collection:
                if (currCam == null) {
                    LogUtil.logDebug(this.getClass().getSimpleName(), "tb_device_audio_collection camera is null");
                    return;
                }
                if (reloginCamera()) {
                    return;
                }
                // Checked means audio collection is on and maps to setMute 0, matching
                // getMuteSucc, where flag 0 checks the toggle. Turning it off is not sent yet: the
                // toggle is put back on and showCloseMuteDialog asks first. Only the dialog's mute
                // button sends 1.
                if (tb_device_audio_collection.isChecked()) {
                    cameraSettingPresenter.setMute(currCam, 0);
                } else {
                    tb_device_audio_collection.setChecked(true);
                    showCloseMuteDialog();
                }
                break;
            case R.id.ly_ir_led_schedule:
                if (currCam == null) {
                    LogUtil.logDebug(this.getClass().getSimpleName(), "夜视计划 camera is null");
                    return;
                }
                if (reloginCamera())
                    return;
                AnalyticsTracker.getInstance().logCameraEvent("set_IR_lig", null, currCam);
                // The stored night-vision option id goes to the schedule page as the
                // "night_vision_switch" extra. It holds the auto option until an event or
                // getNightVision changes it.
                Map<String, Object> map = new HashMap<>();
                map.put("night_vision_switch", irCheckId);
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                ActivityUtils.startActivityWithExtrasAndAnim(CameraSettingActivity.this, NightVisionScheduleActivity.class, false, map, true);
                break;
            case R.id.ly_support:
                CommonUtils.openSupportActivity(this);
                AnalyticsTracker.getInstance().logCameraEvent("set_support_chat", null, null);
                break;
            case R.id.ly_sd_card:
                if (currCam == null) {
                    LogUtil.logDebug(this.getClass().getSimpleName(), "sd_playback camera is null");
                    return;
                }
                if (reloginCamera())
                    return;
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                // The playback page gets today's date under "current_custom_date" in the cache,
                // and an "isNeedCheckSDCard" extra set to true.
                ZendevoApplication.getInstance().putCache("current_custom_date", CalendarUtils.getToday());
                Map<String, Object> sharedMap = new HashMap<>();
                sharedMap.put("isNeedCheckSDCard", Boolean.TRUE);
                ActivityUtils.startActivityWithExtrasAndAnim(CameraSettingActivity.this, PlaybackManageActivity.class, false, sharedMap, true);
                break;

            case R.id.ll_wifi_view_root:// 无线设置
                if (currCam == null) {
                    LogUtil.logDebug(this.getClass().getSimpleName(), "wifi设置 camera is null");
                    return;
                }
                if (reloginCamera())
                    return;
                // Only an admin may open the network page; other users get the admin_need message.
                // Before the page opens, false is stored in AppPrefs under the camera's MAC
                // address when the camera has one.
                if (currCam == null || currCam.getPermission() != ECameraPermission.ADMIN) {
                    popwindow.showMessage(ly_include, R.string.admin_need);
                    return;
                }
                if (!TextUtils.isEmpty(currCam.getMacAddr())) {
                    new AppPrefs(CameraSettingActivity.this).putBooleanForKey(currCam.getMacAddr(), false);
                }
                AnalyticsTracker.getInstance().logCameraEvent("netw", null, currCam);
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                ActivityUtils.startActivityWithAnim(CameraSettingActivity.this, NetworkActivity.class, false, true);

                break;
            case R.id.ly_light_settings:
                if (currCam == null) {
                    LogUtil.logDebug(this.getClass().getSimpleName(), "夜视计划 camera is null");
                    return;
                }
                if (reloginCamera())
                    return;
                // Cameras with the auto full-colour/black night mode open
                // LightModeSwitchSettingsActivity, and all others open LightSettingsActivity. Both
                // branches store the camera in the cache first.
                if (CommonUtils.isAutoFullColorBackNightModeEnabled(currCam)) {
                    ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                    ActivityUtils.startActivityWithAnim(CameraSettingActivity.this, LightModeSwitchSettingsActivity.class, false, true);
                } else {
                    ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                    ActivityUtils.startActivityWithAnim(CameraSettingActivity.this, LightSettingsActivity.class, false, true);
                }
                break;
            case R.id.ly_light_vision:
                if (currCam == null || reloginCamera())
                    return;
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                ActivityUtils.startActivityWithAnim(CameraSettingActivity.this, LightVisionSettingActivity.class, false, true);
                break;
            case R.id.ly_motion_zone_for_light:
                if (currCam == null || reloginCamera())
                    return;
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                ActivityUtils.startActivity(CameraSettingActivity.this, MotionZonesLightActivity.class, false);
                break;
            case R.id.ly_wifi_detection:
                if (currCam == null || reloginCamera())
                    return;
                // Low-power cameras open an external web page through ACTION_VIEW instead of the
                // in-app WiFiDetectionActivity.
                if (CommonUtils.isLowPowerCamera(currCam)) {
                    Uri uri = Uri.parse("https://www.bandwidthplace.com");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    this.startActivity(intent);
                } else {
                    ActivityUtils.startActivityWithAnim(CameraSettingActivity.this, WiFiDetectionActivity.class, false, true);
                }
                break;
            case R.id.ly_leave_message:
                if (currCam == null) {
                    LogUtil.logDebug(this.getClass().getSimpleName(), " camera is null");
                    return;
                }
                if (reloginCamera())
                    return;
                ActivityUtils.startActivityWithAnim(CameraSettingActivity.this, VoiceLeaveMessageActivity.class, false, true);
                AnalyticsTracker.getInstance().logCameraEvent("Setting_VoiceMessage", null, currCam);
                break;
            case R.id.ly_camera_power_status:
                if (currCam == null || reloginCamera())
                    return;
                AnalyticsTracker.getInstance().logCameraEvent("power_state", null, currCam);
                ActivityUtils.startActivityWithAnim(CameraSettingActivity.this, PowerStatusActivity.class, false, true);
                break;
            case R.id.ly_nvr_association:
                if (currCam == null || reloginCamera())
                    return;
                AnalyticsTracker.getInstance().logCameraEvent("NVR_cont", null, currCam);
                ActivityUtils.startActivityWithAnim(CameraSettingActivity.this, NVRAssociationActivity.class, false, true);
                break;
            case R.id.ly_privacy_mask:
                if (currCam == null || reloginCamera())
                    return;
                AnalyticsTracker.getInstance().logCameraEvent("pri", null, currCam);
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                ActivityUtils.startActivityWithAnim(CameraSettingActivity.this, PrivacyOcclusionSettingActivity.class, false, true);
                break;
            case R.id.ly_alarm_setting:
                if (currCam == null) {
                    LogUtil.logDebug(this.getClass().getSimpleName(), "告警设置 camera is null");
                    return;
                }
                ActivityUtils.startActivityWithAnim(CameraSettingActivity.this, AlarmDetectionActivity.class, false, true);
                break;
            case R.id.ly_secutity_setting:
                if (currCam == null) {
                    LogUtil.logDebug(this.getClass().getSimpleName(), "摄像机安全设置 camera is null");
                    return;
                }
                if (reloginCamera())
                    return;
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                ActivityUtils.startActivityWithAnim(CameraSettingActivity.this, SecuritySettingActivity.class, false, true);
                break;
            case R.id.ly_cameraInfo:// 设备信息
                if (currCam == null) {
                    LogUtil.logDebug(this.getClass().getSimpleName(), "摄像机信息 camera is null");
                    return;
                }
                AnalyticsTracker.getInstance().logCameraEvent("cainfo", null, currCam);
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                ActivityUtils.startActivityWithAnim(CameraSettingActivity.this, CameraInfoActivity.class, false, true);
                break;
            case R.id.img_right_cameraInfo:
                if (currCam == null) {
                    LogUtil.logDebug(this.getClass().getSimpleName(), "摄像机信息 camera is null");
                    return;
                }
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                ActivityUtils.startActivityWithAnim(CameraSettingActivity.this, CameraInfoActivity.class, false, true);
                break;
            case R.id.ly_camera_power_frequency:
                if (currCam == null) {
                    LogUtil.logDebug(this.getClass().getSimpleName(), "摄像机电源频率 camera is null");
                    return;
                }
                if (reloginCamera())
                    return;

                AnalyticsTracker.getInstance().logCameraEvent("Pow", null, currCam);
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                ActivityUtils.startActivityWithAnim(CameraSettingActivity.this, CameraPowerFrequencyActivity.class, false, true);
                break;
            case R.id.ly_ringtone:
                if (currCam == null || reloginCamera())
                    return;
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                ActivityUtils.startActivityWithAnim(CameraSettingActivity.this, RingtonesActivity.class, false, true);
                break;
            case R.id.iv_music_status:
                if (currCam == null) {
                    LogUtil.logDebug(this.getClass().getSimpleName(), "播放或暂停 camera is null");
                    return;
                }
                // The button is disabled while a start or stop is in flight, so repeated taps send
                // nothing. setPlayImage and onSetMusicStartStopPlayFail enable it again. Without a
                // stored play state the tap is ignored. An isPlaying equal to PLAY sends stop; any
                // other value sends start with the stored state.
                if (iv_music_status.isEnabled() && musicPlayStateInfo != null) {
                    iv_music_status.setEnabled(false);
                    if (musicPlayStateInfo.isPlaying == PLAY) {
                        cameraSettingPresenter.stopMusic(currCam);
                    } else {
                        cameraSettingPresenter.startMusic(currCam, musicPlayStateInfo);
                    }
                }
                break;
            case R.id.iv_next_music:
                if (currCam == null) {
                    LogUtil.logDebug(this.getClass().getSimpleName(), "下一首 camera is null");
                    return;
                }
                // Next and previous are sent without disabling the button. Their success callbacks
                // mark the state as playing and ask for the new track name.
                cameraSettingPresenter.playNextMusic(currCam);
                break;
            case R.id.iv_pre_music:
                if (currCam == null) {
                    LogUtil.logDebug(this.getClass().getSimpleName(), "上一首 camera is null");
                    return;
                }
                cameraSettingPresenter.playPreMusic(currCam);
                break;
            case R.id.rl_sdcard_record_setting:
                if (currCam == null) {
                    LogUtil.logDebug(this.getClass().getSimpleName(), "摄像机信息 camera is null");
                    return;
                }
                Intent intent = new Intent(CameraSettingActivity.this, SDCardSettingsActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_camera_sleep_mode:
                if (currCam == null) {
                    LogUtil.logDebug(this.getClass().getSimpleName(), "重启 camera is null");
                    return;
                }
                if (reloginCamera())
                    return;
                // With a sleep plan, the row opens SleepModeSettingActivity. Without one, the tap
                // does nothing here, because tb_sleep_switch is shown inline and handles sleep by
                // itself.
                if (CommonUtils.isSleepPlanEnabled(currCam)) {
                    Map<String, Object> map2 = new HashMap<>();
                    map2.put("tb_sleep_switch", tb_sleep_switch.isChecked());
                    ActivityUtils.startActivity(CameraSettingActivity.this, SleepModeSettingActivity.class, false);
                }
                break;
            case R.id.btn_alexa_wake_up:
                if (currCam == null) {
                    LogUtil.logDebug(this.getClass().getSimpleName(), "sleep camera is null");
                    return;
                }
                if (reloginCamera())
                    return;
                // With a sleep plan, waking sets the plan's state to 1, turns mode 1 into mode 2
                // (mode 0 stays 0), and sends the whole config. Nothing is sent if the camera has
                // no config. Without a plan, sleep mode is switched off directly.
                if (CommonUtils.isSleepPlanEnabled(currCam)) {
                    if (currCam.getScheduleSleepConfig() != null) {
                        currCam.getScheduleSleepConfig().state = 1;
                        if (currCam.getScheduleSleepConfig().mode == 1) {
                            currCam.getScheduleSleepConfig().mode = 2;
                        }
                        cameraSettingPresenter.setScheduleSleepConfig(currCam, currCam.getScheduleSleepConfig());
                    }
                    break;
                }
                cameraSettingPresenter.setSleepMode(currCam, false);
                break;
            case R.id.tb_sleep_switch:
                if (currCam == null) {
                    LogUtil.logDebug(this.getClass().getSimpleName(), "sleep camera is null");
                    return;
                }
                if (reloginCamera())
                    return;
                // The switch is disabled while the request runs, so a second tap is dropped here.
                // onSetSleepModeSucc and onSetSleepModeFail enable it again. The same
                // disable-until-callback pattern is used for the night lamp, LED, tip voice, OSD
                // and network-adapt toggles.
                if (!tb_sleep_switch.isEnabled())
                    return;
                tb_sleep_switch.setEnabled(false);
                AnalyticsTracker.getInstance().logCameraEvent(tb_sleep_switch.isChecked() ? "hiber_on" : "hiber_off", null, currCam);

                cameraSettingPresenter.setSleepMode(currCam, tb_sleep_switch.isChecked());
                break;
            case R.id.ly_sync_time:
                if (currCam == null) {
                    LogUtil.logDebug(this.getClass().getSimpleName(), "同步时间 camera is null");
                    return;
                }
                if (reloginCamera())
                    return;
                AnalyticsTracker.getInstance().logCameraEvent("time", null, currCam);
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                ActivityUtils.startActivityWithAnim(CameraSettingActivity.this, SyncTimeActivity.class, false, true);
                break;
            case R.id.tb_wdr:
                if (currCam == null) {
                    LogUtil.logDebug(this.getClass().getSimpleName(), "ly_wdr, camera is null");
                    return;
                }
                if (reloginCamera())
                    return;
                // The progress shown here is hidden in onGetWDRSwitch. The flip, rotation, HDR,
                // auto-accept and ONVIF cases pair showProgress with their own get callbacks the
                // same way.
                showProgress();
                AnalyticsTracker.getInstance().logCameraEvent(tb_wdr.isChecked() ? "WDR_on" : "WDR_off", null, currCam);
                cameraSettingPresenter.setWdrSwitchValue(currCam, tb_wdr.isChecked());
                break;
            case R.id.tb_vertical_flip:
                if (currCam == null) {
                    LogUtil.logDebug(this.getClass().getSimpleName(), "tb_vertical_flip, camera is null");
                    return;
                }
                if (reloginCamera())
                    return;
                showProgress();
                AnalyticsTracker.getInstance().logCameraEvent(tb_vertical_flip.isChecked() ? "set_Flip_ver_on" : "set_Flip_ver_off", null, currCam);
                cameraSettingPresenter.setVerticalFlip(currCam, tb_vertical_flip.isChecked());
                break;

            case R.id.tb_rotation_flip:
                if (currCam == null) {
                    LogUtil.logDebug(this.getClass().getSimpleName(), "tb_rotation_flip, camera is null");
                    return;
                }
                showProgress();
                cameraSettingPresenter.setRotationFlip(currCam, tb_rotation_flip.isChecked());
                break;

            case R.id.tb_horizontal_flip:
                if (currCam == null) {
                    LogUtil.logDebug(this.getClass().getSimpleName(), "tb_horizontal_flip, camera is null");
                    return;
                }
                if (reloginCamera())
                    return;
                showProgress();
                AnalyticsTracker.getInstance().logCameraEvent(tb_horizontal_flip.isChecked() ? "set_Flip_hor_on" : "set_Flip_hor_off", null, currCam);
                cameraSettingPresenter.setHorizontalFlip(currCam, tb_horizontal_flip.isChecked());
                break;
            case R.id.tb_intelligent_speaker:
                if (currCam == null || reloginCamera())
                    return;
                cameraSettingPresenter.setIntelligentSpeaker(currCam, tb_intelligent_speaker.isChecked() ? 1 : 0);
                break;
            case R.id.tb_auto_accept_call:
                if (currCam == null) {
                    LogUtil.logDebug(this.getClass().getSimpleName(), "tb_auto_accept_call, camera is null");
                    return;
                }
                showProgress();
                cameraSettingPresenter.setAutoAcceptVideoCall(currCam, tb_auto_accept_call.isChecked());
                break;
            case R.id.tb_hdr:
                if (currCam == null || reloginCamera())
                    return;
                showProgress();
                cameraSettingPresenter.setHdrMode(currCam, tb_hdr.isChecked());
                break;
            case R.id.tb_night_lamp://微光夜照
                if (currCam == null) {
                    LogUtil.logDebug(this.getClass().getSimpleName(), "lamp camera is null");
                    return;
                }
                if (!tb_night_lamp.isEnabled())
                    return;
                tb_night_lamp.setEnabled(false);
                // The night lamp is sent as 1 or 0 from the new toggle state. The toggle stays
                // disabled until one of the night-light set callbacks enables it.
                cameraSettingPresenter.setNightLight(currCam, tb_night_lamp.isChecked() ? 1 : 0);
                break;
            case R.id.tb_led:
                if (currCam == null) {
                    LogUtil.logDebug(this.getClass().getSimpleName(), "led camera is null");
                    return;
                }
                if (reloginCamera())
                    return;
                if (!tb_led.isEnabled())
                    return;
                tb_led.setEnabled(false);
                AnalyticsTracker.getInstance().logCameraEvent(tb_led.isChecked() ? "State_la_on" : "State_la_off", null, currCam);
                cameraSettingPresenter.setLedState(currCam, tb_led.isChecked() ? 1 : 0);
                break;
            case R.id.tb_tip_voice:
                if (currCam == null) {
                    LogUtil.logDebug(this.getClass().getSimpleName(), "tip voice camera is null");
                    return;
                }
                if (reloginCamera())
                    return;
                if (!tb_tip_voice.isEnabled())
                    return;
                tb_tip_voice.setEnabled(false);
                AnalyticsTracker.getInstance().logCameraEvent(tb_tip_voice.isChecked() ? "Voi_pro_on" : "Voi_pro_off", null, currCam);
                cameraSettingPresenter.setTipVoiceState(currCam, tb_tip_voice.isChecked());
                break;
            case R.id.tb_show_time:
                if (currCam == null) {
                    LogUtil.logDebug(this.getClass().getSimpleName(), "show_time camera is null");
                    return;
                }
                if (CommonUtils.reloginCamera(currCam)) {
                    popwindow.showMessage(ly_include, R.string.logining_camera_failed_again);
                    return;
                }
                if (!tb_show_time.isEnabled())
                    return;
                tb_show_time.setEnabled(false);
                // getOSDInfo reads all three OSD toggles, so changing one sends the full OSD
                // setting with the other two as shown. Example: name on, humidity off, and time
                // just switched on gives time 1, name 1, humidity 0.
                OSDSetting osst = getOSDInfo();
                AnalyticsTracker.getInstance().logCameraEvent(osst.isEnableTimeStamp == 1 ? "Cam_time_on" : "Cam_time_off", null, currCam);
                cameraSettingPresenter.setOsdTime(currCam, osst);
                break;
            case R.id.tb_show_camera_name:
                if (currCam == null) {
                    LogUtil.logDebug(this.getClass().getSimpleName(), "show_camera_name camera is null");
                    return;
                }
                if (!tb_show_camera_name.isEnabled())
                    return;
                tb_show_camera_name.setEnabled(false);
                OSDSetting ososd = getOSDInfo();
                AnalyticsTracker.getInstance().logCameraEvent(ososd.isEnableDevName == 1 ? "Cam_Na_on" : "Cam_Na_off", null, currCam);
                cameraSettingPresenter.setOsdDeviceName(currCam, ososd);
                break;
            case R.id.tb_show_humiture:
                if (currCam == null) {
                    LogUtil.logDebug(this.getClass().getSimpleName(), "show_humiture camera is null");
                    return;
                }
                if (!tb_show_humiture.isEnabled())
                    return;
                tb_show_humiture.setEnabled(false);
                OSDSetting osshumiture = getOSDInfo();
                cameraSettingPresenter.setOsdHumility(currCam, osshumiture);
                break;
            case R.id.tb_show_network_autoadapt:
                if (currCam == null) {
                    LogUtil.logDebug(this.getClass().getSimpleName(), "show_network_autoadapt camera is null");
                    return;
                }
                if (!tb_show_network_autoadapt.isEnabled())
                    return;
                tb_show_network_autoadapt.setEnabled(false);
                AnalyticsTracker.getInstance().logCameraEvent(tb_show_network_autoadapt.isChecked() ? "netw_ada_on" : "netw_ada_off", null, currCam);
                cameraSettingPresenter.setNetworkAdapt(currCam, tb_show_network_autoadapt.isChecked() ? 1 : 0);
                break;

            case R.id.ly_cloud_service:
                if (currCam == null) {
                    LogUtil.logDebug(this.getClass().getSimpleName(), "订单 camera is null");
                    return;
                }

                goCloudService();

                break;
            case R.id.rl_switch_alexa:
                if (currCam == null) {
                    LogUtil.logDebug(this.getClass().getSimpleName(), "switch_alexa, camera is null");
                    return;
                }
                if (reloginCamera())
                    return;
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                ActivityUtils.startActivityWithAnim(CameraSettingActivity.this, AlexaControlActivity.class, false, true);
                break;
            case R.id.ly_radar_tracking:
                if (currCam == null) {
                    LogUtil.logDebug(this.getClass().getSimpleName(), "tb_device_audio_collection camera is null");
                    return;
                }
                if (reloginCamera())
                    return;
                ActivityUtils.startActivityWithAnim(this, RadarTrackingSetingActivity.class, false, true);
                break;
            case R.id.ly_re_locate:
                ActivityUtils.startActivityWithAnim(CameraSettingActivity.this, PTZReLocateActivity.class, false, true);
                break;

            case R.id.ll_traffic_view_root:
                if (currCam == null) {
                    LogUtil.logDebug(this.getClass().getSimpleName(), "摄像机信息 camera is null");
                    return;
                }
                // A platform URL from the card details takes priority. Without one, only a ZhUid
                // camera gets a recharge URL built from its OEM code and ICCID, and any other
                // camera opens nothing.
                if (_cardInfo != null && !TextUtils.isEmpty(_cardInfo.getPlatformUrl())) {
                    Map<String, Object> map3 = new HashMap<>();
                    map3.put("extar_third_web_tittle", getString(R.string.traffic_detail));
                    map3.put("redirectUrl", _cardInfo.getPlatformUrl());
                    ActivityUtils.startActivityWithExtras(this, ThirdWebActivity.class, false, map3);
                } else {
                    if (CommonUtils.isValidZhUid(currCam.getIpcUid())) {
                        Map<String, Object> map3 = new HashMap<>();
                        map3.put("extar_third_web_tittle", getString(R.string.traffic_detail));
                        map3.put("redirectUrl", ApiUrls.getRechargeUrl(currCam.getOemCode(), currCam.getICCIDNumber()));
                        ActivityUtils.startActivityWithExtras(this, ThirdWebActivity.class, false, map3);
                    }
                }
                break;
            case R.id.ly_reset_device:
                if (currCam == null)
                    return;
                if (reloginCamera())
                    return;
                ResetDeviceDialog();

                break;
            case R.id.ly_reboot_device:
                if (currCam == null) {
                    return;
                }
                if (reloginCamera()) {
                    return;
                }
                AnalyticsTracker.getInstance().logCameraEvent("reboot", null, currCam);
                ActivityUtils.startActivityWithAnim(CameraSettingActivity.this, RebootDeviceActivity.class, false, true);
                break;
            case R.id.ly_delete_camera:
                if (currCam == null) {
                    LogUtil.logDebug(this.getClass().getSimpleName(), "delete camera is null");
                    return;
                }
                // Delete needs the page in front. Hotspot cameras go straight to the final dialog
                // in deleteCamera. A SHARED camera gets the shared-device warning that ends in
                // deleteSharedDevice. A SHARE camera gets the unshare warning and then
                // normalDeleteCamera. Every other camera goes to normalDeleteCamera.
                if (!isActivityAlive) {
                    return;
                }
                if (currCam.isHotSpotDevice()) {
                    deleteCamera();
                } else if (currCam.getShareType() == ESharedType.SHARED) {
                    deleteSharedDeviceTipDialog(currCam);
                } else if (currCam.getShareType() == ESharedType.SHARE) {
                    deleteShareDeviceTipDialog(currCam);
                } else {
                    normalDeleteCamera(currCam);
                }
                break;

            case R.id.tb_voice_wake_up:
                if (currCam == null) {
                    LogUtil.logDebug(this.getClass().getSimpleName(), "tb_voice_wake_up camera is null");
                    return;
                }
                if (reloginCamera())
                    return;
                // Turning voice wake-up on is undone at once and left to
                // showVoiceWakeupFunctionDialog, whose "on" button checks the toggle and sends 1.
                // Turning it off sends 0 without asking.
                if (tb_voice_wake_up.isChecked()) {
                    tb_voice_wake_up.setChecked(false);
                    showVoiceWakeupFunctionDialog();
                } else {
                    cameraSettingPresenter.setVoiceActivationStatus(currCam, 0);
                }

                break;
            case R.id.ly_focus:
                if (currCam == null || reloginCamera())
                    return;
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                ActivityUtils.startActivity(this, CameraFocusSettingActivity.class, false);
                break;

            case R.id.ly_reset_ptz:
                if (currCam == null || reloginCamera())
                    return;
                cameraSettingPresenter.resetPtz(currCam);
                break;

            case R.id.ly_dropbox:
                // The SD-card availability check runs before anything else in this case. If it
                // fails, a fault toast is shown and the camera is not stored.
                if (!CommonUtils.isSdCardAvailable(currCam)) {
                    ToastHelper.showMessageToast(CameraSettingActivity.this, getResources().getString(R.string.sd_card_storage_fault));
                    return;
                }
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                ActivityUtils.startActivityWithAnim(CameraSettingActivity.this, DropboxSetting.class, false, true);
                break;

            case R.id.tb_camera_onvif:
                if (currCam == null) {
                    LogUtil.logDebug(this.getClass().getSimpleName(), "tb_camera_onvif, camera is null");
                    return;
                }
                if (reloginCamera())
                    return;
                showProgress();
                AnalyticsTracker.getInstance().logCameraEvent(tb_camera_onvif.isChecked() ? "onvif_on" : "onvif_off", null, currCam);
                cameraSettingPresenter.setStreamFormat(currCam, tb_camera_onvif.isChecked());
                break;
            case R.id.ly_default_definition_setting:
                if (currCam == null || reloginCamera())
                    return;
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                ActivityUtils.startActivityWithAnim(CameraSettingActivity.this, DefaultDefinitionSettingActivity.class, false, true);
                break;
            case R.id.ly_breath_screen_setting:
                if (currCam == null || reloginCamera()) {
                    return;
                }
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                ActivityUtils.startActivityWithAnim(CameraSettingActivity.this, DeviceBreathScreenSettingActivity.class, false, true);
                break;
            case R.id.ly_shareCamera:
                if (currCam == null) {
                    return;
                }
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                AnalyticsTracker.getInstance().logCameraEvent("sha", null, currCam);
                // Besides the cached camera, the share page gets the camera's MAC address and UID
                // as extras.
                Map<String, Object> shareMap = new HashMap<>();
                shareMap.put("share_camera_mac", currCam.getMacAddr());
                shareMap.put("share_camera_uid", currCam.getIpcUid());
                ActivityUtils.startActivityWithExtras(CameraSettingActivity.this, IvyShareIpcActivity.class, false, shareMap);
                break;
            default:
                break;
        }
    }

    /**
     * Flag 0 checks the audio-collection toggle and any other flag unchecks it. This matches the
     * values onClick sends: 0 while checked, and 1 only after the dialog unchecks it.
     */
    @Override
    public void getMuteSucc(int flag) {
        if (tb_device_audio_collection != null) {
            if (flag == 0) {
                tb_device_audio_collection.setChecked(true);
            } else {
                tb_device_audio_collection.setChecked(false);
            }
        }


    }

    @Override
    public void getMuteFaild() {

    }

    /**
     * A failed mute change flips the toggle back, because onClick or the dialog had already set it
     * to the requested state.
     */
    @Override
    public void setMuteFaild() {
        if (tb_device_audio_collection != null) {
            tb_device_audio_collection.setChecked(!tb_device_audio_collection.isChecked());
        }
    }

    /**
     * 展示关闭静音弹窗
     */
    public void showCloseMuteDialog() {
        // The dialog cannot be cancelled, so it closes only through its two views. The confirm
        // view only dismisses, leaving the toggle checked as onClick set it. The cancel view
        // unchecks the toggle and sends setMute with 1.
        Dialog mDialog = new Dialog(this, R.style.MyDialog);
        mDialog.setContentView(R.layout.ly_simple_dialog);
        mDialog.show();
        mDialog.setCancelable(false);
        TextView tv_dialog_confirm = (TextView) mDialog.findViewById(R.id.tv_dialog_confirm);
        TextView tv_dialog_cancel = (TextView) mDialog.findViewById(R.id.tv_dialog_cancel);
        TextView dialogText = (TextView) mDialog.findViewById(R.id.dialogText);
        tv_dialog_confirm.setText(R.string.camera_settings_approve_msg);
        tv_dialog_cancel.setText(R.string.mute_turn_on_true);
        dialogText.setText(R.string.mute_turn_on);
        tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                tb_device_audio_collection.setChecked(false);
                cameraSettingPresenter.setMute(currCam, 1);
            }
        });
    }

    @Override
    public void onGetSleepModeSucc(boolean isOn) {
        // Class.isInstance returns false for null, so these checks also skip views that are not
        // bound.
        if (ToggleButton.class.isInstance(tb_sleep_switch)) {
            tb_sleep_switch.setChecked(isOn);
        }
        if (ToggleButton.class.isInstance(btn_alexa_wake_up)) {
            btn_alexa_wake_up.setChecked(isOn);
        }
    }

    /**
     * When the sleep state cannot be read, both toggles show the camera as awake.
     */
    @Override
    public void onGetSleepModeFail() {
        if (ToggleButton.class.isInstance(tb_sleep_switch)) {
            tb_sleep_switch.setChecked(false);
        }
        if (ToggleButton.class.isInstance(btn_alexa_wake_up)) {
            btn_alexa_wake_up.setChecked(false);
        }

    }

    /**
     * Going to sleep hides the function settings and shows the sleep layout. Waking runs
     * isSupportView to bring the rows back and getUpdateMeassage to read every setting again. Both
     * toggles then show the confirmed state, and the switch is enabled again after onClick
     * disabled it.
     */
    @Override
    public void onSetSleepModeSucc(boolean isOn) {
        if (isOn) {
            loadAlexaSleepView();
        } else {
            isSupportView();
            getUpdateMeassage();
        }

        if (ToggleButton.class.isInstance(tb_sleep_switch)) {
            tb_sleep_switch.setEnabled(true);
            tb_sleep_switch.setChecked(isOn);
        }


        if (ToggleButton.class.isInstance(btn_alexa_wake_up)) {
            btn_alexa_wake_up.setChecked(isOn);
        }
    }

    /**
     * The switch is enabled again, and both toggles are flipped back to their state before the
     * tap.
     */
    @Override
    public void onSetSleepModeFail() {
        if (ToggleButton.class.isInstance(tb_sleep_switch)) {
            tb_sleep_switch.setEnabled(true);
            tb_sleep_switch.setChecked(!tb_sleep_switch.isChecked());
        }

        if (ToggleButton.class.isInstance(btn_alexa_wake_up)) {
            btn_alexa_wake_up.setChecked(!btn_alexa_wake_up.isChecked());
        }
    }

    /**
     * Only 1 counts as on; any other value unchecks the toggle.
     */
    @Override
    public void onGetIntelligentSpeakerSucc(int isOn) {
        if (tb_intelligent_speaker != null) {
            tb_intelligent_speaker.setChecked(isOn == 1);
        }
    }

    @Override
    public void onSetIntelligentSpeakerSucc() {
    }

    /**
     * Flipped back after a failed set, because the tap had already changed the toggle. The
     * voice-activation failure below works the same way.
     */
    @Override
    public void onSetIntelligentSpeakerFail() {
        if (tb_intelligent_speaker != null) {
            tb_intelligent_speaker.setChecked(!tb_intelligent_speaker.isChecked());
        }
    }

    @Override
    public void onSetVoiceActivationStatusSucc() {

    }

    @Override
    public void onSetVoiceActivationStatusFail() {
        if (tb_voice_wake_up != null) {
            tb_voice_wake_up.setChecked(!tb_voice_wake_up.isChecked());
        }
    }

    @Override
    public void onGetVoiceActivationStatusSucc(int isOn) {
        if (tb_voice_wake_up != null) {
            tb_voice_wake_up.setChecked(isOn == 1);
        }
    }


    /**
     * Stores the volume and picks the icon: 0 shows the off icon, and anything else shows the on
     * icon.
     */
    @Override
    public void onGetIPCVolumeSucc(int volume) {
        if (sb_volume != null) {
            sb_volume.setProgress(volume);
            one_volume = volume;
            if (one_volume == 0) {
                img_volume.setImageResource(R.drawable.camera_setting_volume_off);
            } else {
                img_volume.setImageResource(R.drawable.camera_setting_volume_on);
            }
        }
    }

    /**
     * one_volume still holds the previous value when the comparison runs, and it is updated last.
     * The tip voice follows only a crossing of 0. From 30 to 0 the icon turns off and tip voice
     * off is sent. From 0 to 25 the icon turns on and tip voice on is sent. From 30 to 50 nothing
     * is sent.
     */
    @Override
    public void onSetIPCVolumeSucc(int volume) {

        if (sb_volume != null) {
            sb_volume.setProgress(volume);
            if (volume == 0) {
                if (one_volume != 0) {
                    img_volume.setImageResource(R.drawable.camera_setting_volume_off);
                    cameraSettingPresenter.setTipVoiceState(currCam, false);
                }
            } else {
                if (one_volume == 0) {
                    img_volume.setImageResource(R.drawable.camera_setting_volume_on);
                    cameraSettingPresenter.setTipVoiceState(currCam, true);
                }
            }
            one_volume = volume;
        }
    }

    /**
     * On a failed read, the bar and one_volume drop to 0. The icon depends on the error code, with
     * 0 showing the off icon.
     */
    @Override
    public void onGetIPCVolumeFail(int error) {
        if (sb_volume != null) {
            sb_volume.setProgress(0);
            one_volume = 0;
            if (error == 0) {
                img_volume.setImageResource(R.drawable.camera_setting_volume_off);
            } else {
                img_volume.setImageResource(R.drawable.camera_setting_volume_on);
            }
        }
    }

    /**
     * The bar goes back to the last confirmed volume in one_volume, which is left unchanged.
     */
    @Override
    public void onSetIPCVolumeFail(int error) {

        if (sb_volume != null) {
            sb_volume.setProgress(one_volume);
            if (error == 0) {
                img_volume.setImageResource(R.drawable.camera_setting_volume_off);
            } else {
                img_volume.setImageResource(R.drawable.camera_setting_volume_on);
            }
        }

    }

    /**
     * Each OSD toggle is checked only for the value 1 and is enabled again, undoing the disable
     * from a tap in onClick.
     */
    @Override
    public void onGetOSDSettingSucc(OSDSetting osd) {
        LogUtil.logDebug(TAG, "osd.isEnableTimeStamp----------: " + osd.isEnableTimeStamp);
        LogUtil.logDebug(TAG, "osd.isEnableDevName-------------: " + osd.isEnableDevName);
        LogUtil.logDebug(TAG, "osd.isEnableTempAndHumid-------------: " + osd.isEnableTempAndHumid);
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

    /**
     * A failed read enables all three OSD toggles and shows them all as off.
     */
    @Override
    public void onGetOSDSettingFail() {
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

    @Override
    public void onSetOSDTimeSucc() {
        if (tb_show_time != null) {
            tb_show_time.setEnabled(true);
        }
    }

    /**
     * Flipped back and enabled after a failed time change; the device-name and humidity failures
     * below do the same for their toggles.
     */
    @Override
    public void onSetOSDTimeFail() {
        if (tb_show_time != null) {
            tb_show_time.setChecked(!tb_show_time.isChecked());
            tb_show_time.setEnabled(true);
        }
    }

    @Override
    public void onSetOSDDeviceNameSucc() {
        if (tb_show_camera_name != null) {
            tb_show_camera_name.setEnabled(true);
        }
    }

    @Override
    public void onSetOSDDeviceNameFail() {
        if (tb_show_camera_name != null) {
            tb_show_camera_name.setEnabled(true);
            tb_show_camera_name.setChecked(!tb_show_camera_name.isChecked());
        }
    }

    /**
     * Stores the speak volume and hides its label as INVISIBLE after moving the bar, because
     * setProgress shows the label through the listener.
     */
    @Override
    public void onGetIPCSpeakVolumeSucc(int volume) {
        if (sb_speak_volume != null) {
            sb_speak_volume.setProgress(volume);
            tvlayout_seekbar_speak_value.setVisibility(View.INVISIBLE);
            one_speak_volume = volume;
        }
    }

    /**
     * A failed read shows 0 and stores 0, so a later failed set also restores the bar to 0.
     */
    @Override
    public void onGetIPCSpeakVolumeFail(int error) {
        if (sb_speak_volume != null) {
            sb_speak_volume.setProgress(0);
            tvlayout_seekbar_speak_value.setVisibility(View.INVISIBLE);
            one_speak_volume = 0;
        }
    }

    @Override
    public void onSetIPCSpeakVolumeSucc(int volume) {
        if (sb_speak_volume != null) {
            sb_speak_volume.setProgress(volume);
            one_speak_volume = volume;
        }
    }

    /**
     * The bar goes back to the stored speak volume, which is left unchanged.
     */
    @Override
    public void onSetIPCSpeakVolumeFail(int error) {
        if (sb_speak_volume != null) {
            sb_speak_volume.setProgress(one_speak_volume);
        }
    }

    /**
     * Stores the camera's state, updates the play icon from it, and then asks for the track name
     * with that state. Nothing happens without a camera.
     */
    @Override
    public void onGetMusicStateSucc(MusicPlayStateInfo musicPlayStateInfo) {
        if (currCam == null) {
            return;
        }

        this.musicPlayStateInfo = musicPlayStateInfo;
        setPlayImage(this.musicPlayStateInfo.isPlaying);

        cameraSettingPresenter.getPlayMusicName(currCam, this.musicPlayStateInfo);
    }

    /**
     * A failed read changes the icon to stopped only if an earlier state was stored, because
     * setPlayImage needs one. It still asks for the track name with that earlier state, which may
     * be null.
     */
    @Override
    public void onGetMusicStateFail() {

        setPlayImage(STOP);//停止播放

        cameraSettingPresenter.getPlayMusicName(currCam, musicPlayStateInfo);
    }


    /**
     * After start, previous, next or stop, the icon is set from the action that succeeded instead
     * of being read again from the camera. The name is then requested with the stored state.
     */
    @Override
    public void onSetMusicStartPlaySucc() {
        if (currCam == null) {
            return;
        }
        setPlayImage(PLAY);//开始播放
        cameraSettingPresenter.getPlayMusicName(currCam, musicPlayStateInfo);
    }

    /**
     * Enables the button again so the user can retry. The icon is left as it was.
     */
    @Override
    public void onSetMusicStartStopPlayFail() {

        if (iv_music_status != null) {
            iv_music_status.setEnabled(true);
        }
    }

    @Override
    public void onSetMusicPlayPreSucc() {
        if (currCam == null) {
            return;
        }

        setPlayImage(PLAY);//开始播放

        cameraSettingPresenter.getPlayMusicName(currCam, musicPlayStateInfo);
    }

    @Override
    public void onSetMusicPlayNextSucc() {
        if (currCam == null) {
            return;
        }

        setPlayImage(PLAY);//开始播放

        cameraSettingPresenter.getPlayMusicName(currCam, musicPlayStateInfo);
    }

    @Override
    public void onSetMusicStopPlaySucc() {
        if (currCam == null) {
            return;
        }

        setPlayImage(STOP);//停止播放

        cameraSettingPresenter.getPlayMusicName(currCam, musicPlayStateInfo);
    }

    @Override
    public void onGetPlayMusicNameSucc(String musicName) {
        if (tv_music_name != null) {
            tv_music_name.setText(musicName);
        }
    }


    @Override
    public void onGetPlayMusicNameFail() {

    }

    /**
     * Shows the LED state and enables the toggle. A failed read shows it off; a failed set flips
     * it back.
     */
    @Override
    public void onGetLedStateSucc(boolean isOpen) {
        if (tb_led != null) {
            tb_led.setChecked(isOpen);
            tb_led.setEnabled(true);
        }
    }

    @Override
    public void onGetLedStateFail() {
        if (tb_led != null) {
            tb_led.setChecked(false);
            tb_led.setEnabled(true);
        }
    }

    @Override
    public void onSetLedStateSucc() {
        if (tb_led != null) {
            tb_led.setEnabled(true);
        }
    }

    @Override
    public void onSetLedStateFail() {
        if (tb_led != null) {
            tb_led.setEnabled(true);
            tb_led.setChecked(!tb_led.isChecked());
        }
    }

    @Override
    public void onGetTipVoiceStateSucc(boolean tipVoice) {
        if (tb_tip_voice != null) {
            tb_tip_voice.setChecked(tipVoice);
            tb_tip_voice.setEnabled(true);
        }
    }

    @Override
    public void onGetTipVoiceStateFail() {
        if (tb_tip_voice != null) {
            tb_tip_voice.setChecked(false);
            tb_tip_voice.setEnabled(true);
        }
    }

    @Override
    public void onSetTipVoiceStateSucc() {
        if (tb_tip_voice != null) {
            tb_tip_voice.setEnabled(true);
        }
    }

    @Override
    public void onSetTipVoiceStateFail() {
        if (tb_tip_voice != null) {
            tb_tip_voice.setEnabled(true);
            tb_tip_voice.setChecked(!tb_tip_voice.isChecked());
        }
    }

    /**
     * The get callbacks for flip, HDR, WDR and rotation set the toggle to the camera's state and
     * hide the progress shown by the matching tap in onClick.
     */
    @Override
    public void onGetHorizontalFlipSwitch(boolean on) {
        tb_horizontal_flip.setChecked(on);
        hideProgress("");
    }

    @Override
    public void onGetVerticalFlipSwitch(boolean on) {
        tb_vertical_flip.setChecked(on);
        hideProgress("");
    }

    @Override
    public void onGetHDRSwitch(boolean on) {
        tb_hdr.setChecked(on);
        hideProgress("");
    }

    @Override
    public void onGetWDRSwitch(boolean on) {
        tb_wdr.setChecked(on);
        hideProgress("");
    }

    @Override
    public void onGetRotationFlipSwitch(boolean on) {
        tb_rotation_flip.setChecked(on);
        hideProgress("");
    }

    /**
     * Parses the result's string form as JSON. A value counts only when it is exactly 1, and
     * rotation is on when either value is on. A parse error leaves all three false, so all toggles
     * end unchecked. A toggle is enabled only for a true value and otherwise keeps its enabled
     * state.
     */
    @Override
    public void onGetFlipMirrorSucc(Object object) {
        LogUtil.logDebug(TAG, "onGetFlipMirrorSucc " + object.toString());

        boolean mirror = false;
        boolean flip = false;
        boolean rotation = false;
        try {
            JSONObject jsonObject = new JSONObject(object.toString());
            mirror = !jsonObject.isNull("mirror") && jsonObject.getInt("mirror") == 1;
            flip = !jsonObject.isNull("flip") && jsonObject.getInt("flip") == 1;
            rotation = mirror || flip;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (tb_horizontal_flip != null) {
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
    public void onGetFlipMirrorFail() {
        LogUtil.logDebug(TAG, "onGetFlipMirrorFail ");
    }

    public void getIsNewDevice(boolean isNewDevice) {

    }

    public void getDeviceFaceStatus(boolean hasFaceSetting) {
    }

    @Override
    public void onGetNightLightSucc(boolean bstate) {

        if (tb_night_lamp != null) {
            tb_night_lamp.setChecked(bstate);
            tb_night_lamp.setEnabled(true);
        }
    }

    @Override
    public void onSetNightLightSucc() {
        if (tb_night_lamp != null) {
            tb_night_lamp.setEnabled(true);
        }

    }

    public void onGetNightLightFail() {
        if (tb_night_lamp != null) {
            tb_night_lamp.setChecked(false);
            tb_night_lamp.setEnabled(true);
        }
    }

    @Override
    public void onSetNightLightFail() {

        if (tb_night_lamp != null) {
            tb_night_lamp.setEnabled(true);
            tb_night_lamp.setChecked(!tb_night_lamp.isChecked());
        }
    }

    /**
     * The network-adapt row is shown when the read succeeds and hidden when it fails. Only the
     * string "1" checks the toggle.
     */
    @Override
    public void onGetNetworkAdaptSucc(String ret) {

        if (ly_show_network_auto != null) {
            ly_show_network_auto.setVisibility(View.VISIBLE);
        }
        if (tb_show_network_autoadapt != null) {
            tb_show_network_autoadapt.setChecked(ret.equals("1"));
            tb_show_network_autoadapt.setEnabled(true);
        }

    }

    @Override
    public void onGetNetworkAdaptFail() {
        if (ly_show_network_auto != null) {
            ly_show_network_auto.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSetNetworkAdaptSucc() {
        if (tb_show_network_autoadapt != null) {
            tb_show_network_autoadapt.setEnabled(true);
        }
    }

    @Override
    public void onSetNetworkAdaptFail() {
        if (tb_show_network_autoadapt != null) {
            tb_show_network_autoadapt.setEnabled(true);
            tb_show_network_autoadapt.setChecked(!tb_show_network_autoadapt.isChecked());
        }
    }

    /**
     * Redraws the rows from the camera's capabilities and then reads every supported setting
     * again.
     */
    @Override
    public void onGetProductAllInfo() {
        isSupportView();
        getUpdateMeassage();
    }

    /**
     * A null or empty time leaves the old text in place. The progress is hidden in both cases.
     */
    @Override
    public void onSyncCameraTimeSucc(String time) {
        if (tv_sys_time != null) {
            if (!TextUtils.isEmpty(time)) {
                tv_sys_time.setText(time);
            }
        }
        hideProgress(0);
    }

    public void onSyncCameraTimeFail() {
        hideProgress(0);
        ToastHelper.showMessageToast(this, getResources().getString(R.string.sync_time_failure));
    }

    /**
     * An ssid of "-1" is ignored, and a null ssid hides the Wi-Fi row. ValidDeviceId2 cameras that
     * are not SHARED also hide it. If Wi-Fi setting is not supported and the UID is not low-power,
     * the row stays visible but is disabled, loses its arrow and shows not_support_netw_setting.
     * Otherwise an empty ssid is shown as the ethernet text.
     */
    @Override
    public void onGetWifiConfigSucc(WifiConfig wifiConfig) {
        if (!"-1".equals(wifiConfig.ssid)) {
            LogUtil.logDebug(TAG, "wifissid----------------->" + wifiConfig.ssid);
            String ssid = wifiConfig.ssid;
            if (ssid != null) {
                tv_wifi_ssid_new.setText(ssid);
                if (CommonUtils.isValidDeviceId2(currCam.getIpcUid()) && currCam.getShareType() != ESharedType.SHARED) {
                    ll_wifi_view_root.setVisibility(View.GONE);
                } else {
                    ll_wifi_view_root.setVisibility(View.VISIBLE);
                    if (!CommonUtils.isWiFiSettingEnabled(currCam) && !CommonUtils.isLowPowerUid(currCam.getIpcUid())) {
                        img_wifi_view_arrow.setVisibility(View.GONE);
                        ll_wifi_view_root.setEnabled(false);
                        tv_setting_network.setText(R.string.not_support_netw_setting);
                    } else {
                        if ("".equals(wifiConfig.ssid)) {
                            tv_wifi_ssid_new.setText(R.string.ethernet);
                        }
                    }
                }
            } else {
                ll_wifi_view_root.setVisibility(View.GONE);
            }
        }
    }

    public void getCameraShareStatus(boolean sharedStatus) {
        if (tv_share_status != null) {
            if (sharedStatus) {
                tv_share_status.setText(R.string.on);
            } else {
                tv_share_status.setText(R.string.off);
            }
        }

    }

    @Override
    public void onRestartCameraFail() {
        hideProgress(0);
        ToastHelper.showMessageToast(this, getResources().getString(R.string.restart_camera_failure));
    }

    @Override
    public void onRestartCameraSucc() {
        hideProgress(0);
        ToastHelper.showMessageToast(this, getResources().getString(R.string.restart_camera_failed));
    }

    /**
     * Hides the progress from the tap and checks the toggle only for the value 1.
     */
    @Override
    public void showAutoAcceptVideoCallSate(int isOn) {
        hideProgress("");
        if (tb_auto_accept_call != null) {
            tb_auto_accept_call.setChecked(isOn == 1);
        }
    }

    @Override
    public void onSetOSDHumilitySucc() {
        if (tb_show_humiture != null) {
            tb_show_humiture.setEnabled(true);
        }
    }

    @Override
    public void onSetOSDHumilityFail() {
        if (tb_show_humiture != null) {
            tb_show_humiture.setEnabled(true);
            tb_show_humiture.setChecked(!tb_show_humiture.isChecked());
        }
    }

    @Override
    public void onGetPrivacySwitch(boolean on) {
        if (on) {
            tv_privacy_mask.setText(R.string.on);
        } else {
            tv_privacy_mask.setText(R.string.off);
        }
    }

    /**
     * A null info leaves the status text as it was.
     */
    @Override
    public void loadVoiceLeaveMessageView(LeaveMsgInfo info) {

        if (info != null) {
            tv_leave_message_status.setText(ENABLE_VALUE == info.isEnable ? R.string.on : R.string.off);
        }
    }

    /**
     * The shown zoom is the source value plus one: 0 shows "1x" and 2 shows "3x".
     */
    @Override
    public void getVideoStreamSourceSucc(int value) {
        tv_setting_focus.setText((value + 1) + "x");
    }

    /**
     * Hides the function settings and shows only the sleep layout. isSupportView reverses both.
     */
    @Override
    public void loadAlexaSleepView() {
        ly_function_settings.setVisibility(View.GONE);
        ll_sleep_mode.setVisibility(View.VISIBLE);
    }

    public void loadSmartSwitchStatus() {
    }

    /**
     * Hides the progress from the ONVIF tap; true checks the toggle.
     */
    @Override
    public void showOnvifStatusView(boolean isH264) {
        hideProgress("");
        if (tb_camera_onvif != null) {
            tb_camera_onvif.setChecked(isH264);
        }
    }


    /**
     * Applies the presenter's night-vision reply with the same mode and onoff mapping as the event
     * handler. Only irCheckId changes. A JSON error after "mode" is read keeps that mode, with
     * onoff 0.
     */
    @Override
    public void getNightVision(JSONObject nightVisionInfo) {
        int mode = 0;
        int onoff = 0;
        try {
            if (!nightVisionInfo.isNull("mode")) {
                mode = nightVisionInfo.getInt("mode");
            }
            if (!nightVisionInfo.isNull("onoff")) {
                onoff = nightVisionInfo.getInt("onoff");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        switch (mode) {
            case 0:
                irCheckId = R.id.rb_night_vision_auto;
                break;
            case 1:
                if (onoff == 0) {
                    irCheckId = R.id.rb_night_vision_off;
                } else if (onoff == 1) {
                    irCheckId = R.id.rb_night_vision_on;
                }
                break;
            case 2:
                irCheckId = R.id.rb_night_vision_schedule;
                break;
        }
    }


    /**
     * 获取更新信息
     */
    private void getUpdateMeassage() {
        // Each read is sent only when the camera's capability check passes, and each answer comes
        // back through the matching view callback. Sleep state is read as a schedule when a sleep
        // plan exists, and as a plain mode otherwise. Flip/mirror and night-vision reads also need
        // a numeric IPC UID. Time sync is the one request sent for every camera.
        if (currCam == null) {
            return;
        }
        // The Wi-Fi config is only read for cameras with Wi-Fi. Its answer can override the row
        // visibility that isSupportView set.
        if (CommonUtils.hasWifi(currCam)) {
            cameraSettingPresenter.getWifiConfig(currCam);
        }
        if (CommonUtils.isSleepPlanEnabled(currCam)) {
            cameraSettingPresenter.loadSleepSchedule(currCam);
        } else {
            cameraSettingPresenter.fetchSleepMode(currCam);
        }

        if (CommonUtils.isCloudUid(currCam.getIpcUid()) || CommonUtils.isZbUid(currCam.getIpcUid())) {
            cameraSettingPresenter.loadVoiceLeaveMessage(currCam);
        }
        if (CommonUtils.isAudioSupported(currCam)) {//设备支持声音，获取声音
            cameraSettingPresenter.getIpcVolume(currCam);
        }

        if (CommonUtils.isSpeakVolumeEnabled(currCam)) {//设备支持喊话音量，获取喊话音量
            cameraSettingPresenter.getIpcSpeakVolume(currCam);
        }

        if (CommonUtils.isBabyMusicEnabled(currCam)) {//设备支持音乐播放，获取播放状态
            cameraSettingPresenter.getMusicState(currCam);
        }
        if (CommonUtils.hasNetworkAdapter(currCam)) {
            cameraSettingPresenter.getNetworkAdapt(currCam);
        }
        if (CommonUtils.isShowDeviceTimeEnabled(currCam)) {
            cameraSettingPresenter.getOsdSetting(currCam);
        }
        if (CommonUtils.isNightLightEnabled(currCam)) {
            cameraSettingPresenter.getNightLight(currCam);
        }
        if (CommonUtils.isLedOnOffEnabled(currCam)) {
            cameraSettingPresenter.getLedState(currCam);
        }
        if (CommonUtils.isIpcTipVoiceEnabled(currCam)) {
            cameraSettingPresenter.getTipVoiceState(currCam);
        }
        if (CommonUtils.isWdrEnabled(currCam)) {
            cameraSettingPresenter.getWdrSwitch(currCam);
        }

        if (CommonUtils.isHdrEnabled(currCam)) {
            cameraSettingPresenter.getHdrMode(currCam);
        }
        if (CommonUtils.isSwitchH264H265OnvifEnabled(currCam)) {
            cameraSettingPresenter.loadOnvifStatus(currCam);
        }

        if ((CommonUtils.isFlipEnabled(currCam) || CommonUtils.isMirrorEnabled(currCam))
                && CommonUtils.isIpcUidNumeric(currCam)) {
            cameraSettingPresenter.getFlipMirror(currCam);
        }

        if (CommonUtils.isNightIrCutManual(currCam) && CommonUtils.isIpcUidNumeric(currCam)) {
            cameraSettingPresenter.getNightVision(currCam);
        }

        if (CommonUtils.isIntelligentSpeakerEnabled(currCam)) {
            cameraSettingPresenter.getIntelligentSpeaker(currCam);
        }

        if (CommonUtils.isVideoStreamSourceEnabled(currCam)) {
            cameraSettingPresenter.getVideoStreamSource(currCam);
        }

        // 隐私遮蔽状态获取
        if (CommonUtils.isPrivacyMaskEnabled(currCam)) {
            cameraSettingPresenter.getPrivacySwitch(currCam);
        }

        cameraSettingPresenter.syncCameraTime(currCam);

        if (CommonUtils.isSpecialDeviceType(currCam)) {
            cameraSettingPresenter.getAutoAcceptVideoCall(currCam);
        }

        if (CommonUtils.isVoiceActivation(currCam)) {
            cameraSettingPresenter.getVoiceActivationStatus(currCam);
        }

        if (CommonUtils.isMuteEnabled(currCam)) {
            cameraSettingPresenter.getMute(currCam);
        }
    }

    /**
     * Marks the page as not in front and stops the event poll started in onResume. The next
     * onResume starts a new thread.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isActivityAlive = false;
        eventMessageRunnable.stop();
    }

    /**
     * Every resume reads the camera's state again, so values changed on a sub-page show on return.
     * A new event-poll thread is started each time, matching the stop in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isActivityAlive = true;

        if (currCam != null) {
            device_name.setText(currCam.getDeviceName());
            Account account = Account.getInstance();
            if (account != null && account.getPaidConversionConfig() != null) {
                paidConfig = account.getPaidConversionConfig();
            }
            // Store-capable cameras first show the default cloud text, and then ask for the real
            // service list that replaces it.
            if (currCam.getSupportStore() == 1) {
                showDefaultServiceView();
                getCloudServiceState();
            }
            if (CommonUtils.isValidZhUid(currCam.getIpcUid()))
                cameraSettingPresenter.getLowPowerState(currCam);

            cameraSettingPresenter.fetchDeviceInfo(currCam);
            cameraSettingPresenter.refreshDeviceState(currCam);
            cameraSettingPresenter.fetchProductInfo(currCam);

            // The new-firmware dot follows the camera's cached firmware state at each resume.
            if (currCam.getFirmwareState() == EFirmwareVersion.HASNEWVERSION) {
                imgv_firmware_new.setVisibility(View.VISIBLE);
            } else {
                imgv_firmware_new.setVisibility(View.GONE);
            }

            //电池设备进入此页面，默认关闭电池设备休眠能力
            if (CommonUtils.isLowPowerCamera(currCam)) {
                currCam.setLowPowerSleepEnable(false);
            }
            eventMessageRunnable.setHandlerNo(currCam.getHandlerNO());
            eventMessageRunnable.setHandler(eventMsgHandler);
            new Thread(eventMessageRunnable).start();
            checkBindCardStatus(currCam);
            QueryUserValidGrant();
            if (CommonUtils.isCustomAiLabelNeeded()) {
                tv_new_label_bj.setVisibility(View.VISIBLE);
            } else {
                tv_new_label_bj.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 展示语音唤醒功能提示
     */
    private void showVoiceWakeupFunctionDialog() {

        // The dialog can be cancelled, so closing it any other way leaves voice wake-up off. Its
        // confirm view is labelled "off" and only dismisses. Its cancel view is labelled "on",
        // checks the toggle and sends 1.
        Dialog mDialog = new Dialog(this, R.style.MyDialog);
        mDialog.setContentView(R.layout.ly_simple_dialog);
        mDialog.show();
        TextView tv_dialog_confirm = (TextView) mDialog.findViewById(R.id.tv_dialog_confirm);
        TextView tv_dialog_cancel = (TextView) mDialog.findViewById(R.id.tv_dialog_cancel);
        TextView dialogText = (TextView) mDialog.findViewById(R.id.dialogText);
        tv_dialog_confirm.setText(R.string.off);
        tv_dialog_cancel.setText(R.string.on);

        dialogText.setText(R.string.voice_wakeup_function_tips);
        tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mDialog.dismiss();

            }
        });
        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tb_voice_wake_up.setChecked(true);
                cameraSettingPresenter.setVoiceActivationStatus(currCam, 1);
                mDialog.dismiss();

            }
        });
    }

    /**
     * Detaches this activity from the presenter, which has held it as its view since initControl.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cameraSettingPresenter != null) {
            cameraSettingPresenter.clearView();
        }
    }

    /**
     * Sets each row's visibility from the camera's capability checks and restores the normal
     * layout that the sleep view hides. A few rows are only ever shown here (NVR association, PTZ
     * reset) or only hidden (security settings), so their other state comes from the layout or an
     * earlier pass.
     */
    private void isSupportView() {
        if (currCam == null) {
            return;
        }
        ly_function_settings.setVisibility(View.VISIBLE);
        ll_sleep_mode.setVisibility(View.GONE);
        // The traffic row is shown only for ValidDeviceId2 cameras. The added-services tip is
        // shown for those and for store-capable cameras.
        ll_traffic_view_root.setVisibility(CommonUtils.isValidDeviceId2(currCam.getIpcUid()) ? View.VISIBLE : View.GONE);


        added_services_tip.setVisibility(currCam.getSupportStore() == 1 ||  CommonUtils.isValidDeviceId2(currCam.getIpcUid()) ? View.VISIBLE : View.GONE);
        ly_cloud_service.setVisibility(currCam.getSupportStore() == 1 ? View.VISIBLE : View.GONE);
        if (CommonUtils.hasSdCard(currCam)) {
            ly_sd_card.setVisibility(View.VISIBLE);
            rl_sdcard_record_setting.setVisibility(View.VISIBLE);
        } else {
            ly_sd_card.setVisibility(View.GONE);
            rl_sdcard_record_setting.setVisibility(View.GONE);
        }
        LogUtil.logDebug(TAG, "CommonUtils.isSupportSleepMode:" + CommonUtils.isSleepModeEnabled(currCam));
        LogUtil.logDebug(TAG, "CommonUtils.isSupportSleepPlan:" + CommonUtils.isSleepPlanEnabled(currCam));
        if (CommonUtils.isSleepModeEnabled(currCam)) {
            rl_camera_sleep_mode.setVisibility(View.VISIBLE);
        } else {
            rl_camera_sleep_mode.setVisibility(View.GONE);
        }
        if (CommonUtils.isSleepPlanEnabled(currCam)) {
            tb_sleep_switch.setVisibility(View.GONE);
            iv_sleep_right_arrow.setVisibility(View.VISIBLE);
        } else {
            tb_sleep_switch.setVisibility(View.VISIBLE);
            iv_sleep_right_arrow.setVisibility(View.GONE);
        }
        ly_shareCamera.setVisibility(View.VISIBLE);
        String ipcUid = currCam.getIpcUid();
        if (!TextUtils.isEmpty(ipcUid) && ipcUid.matches("^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$")) {
            ly_secutity_setting.setVisibility(View.GONE);
        }

        ly_ringbell.setVisibility(CommonUtils.isRingBellEnabled(currCam) ? View.VISIBLE : View.GONE);
        if (CommonUtils.isPirV1Enabled(currCam) || CommonUtils.isPirV3Enabled(currCam)) {
            ly_motion_zone_for_light.setVisibility(View.VISIBLE);
        } else {
            ly_motion_zone_for_light.setVisibility(View.GONE);
        }
        ly_leave_message.setVisibility(CommonUtils.isCloudUid(currCam.getIpcUid()) || CommonUtils.isZbUid(currCam.getIpcUid()) ? View.VISIBLE : View.GONE);
        ly_radar_tracking.setVisibility((CommonUtils.isRadarDetectionEnabled(currCam) || CommonUtils.isHumanoidTrackingEnabled(currCam)) && !CommonUtils.isIpcUidNumeric(currCam) ? View.VISIBLE : View.GONE);
        ly_re_locate.setVisibility(CommonUtils.isPtzDoSelfEnabled(currCam) ? View.VISIBLE : View.GONE);

        if (CommonUtils.hasNetworkAdapter(currCam)) {
            ly_show_network_auto.setVisibility(View.VISIBLE);
        } else {
            ly_show_network_auto.setVisibility(View.GONE);
        }
        if (CommonUtils.hasAudioFlag(currCam.getProductAllInfo())) {
            tv_camera_volume.setVisibility(View.VISIBLE);
            ly_volume_of_camera_detail.setVisibility(View.VISIBLE);
        } else {
            tv_camera_volume.setVisibility(View.GONE);
            ly_volume_of_camera_detail.setVisibility(View.GONE);
        }

        if (CommonUtils.isSpeakVolumeEnabled(currCam)) {
            tv_camera_speak_volume.setVisibility(View.VISIBLE);
            ly_speak_volume_of_camera_detail.setVisibility(View.VISIBLE);
        } else {
            tv_camera_speak_volume.setVisibility(View.GONE);
            ly_speak_volume_of_camera_detail.setVisibility(View.GONE);
        }

        if (CommonUtils.isBabyMusicEnabled(currCam)) {
            ly_music_detail.setVisibility(View.VISIBLE);
            tv_camera_music.setVisibility(View.VISIBLE);
        } else {
            ly_music_detail.setVisibility(View.GONE);
            tv_camera_music.setVisibility(View.GONE);
        }
        // The power-frequency row is hidden when the feature is not supported, and also on Ylc02
        // devices.
        if (!CommonUtils.isPowerFrequencySupported(currCam) || CommonUtils.isYlc02Device(currCam)) {
            ly_camera_power_frequency.setVisibility(View.GONE);
        } else {
            ly_camera_power_frequency.setVisibility(View.VISIBLE);
        }
        ly_show_humiture.setVisibility(CommonUtils.isHumidityOrTemperatureEnabled(currCam) ? View.VISIBLE : View.GONE);

        // The indicator-light header is shown if any of LED, night light or tip voice is
        // supported, and each of those rows is then shown only for its own capability. With none
        // supported, the header is hidden and the rows keep their earlier state.
        if (!(CommonUtils.isLedOnOffEnabled(currCam) || CommonUtils.isNightLightEnabled(currCam) || CommonUtils.isIpcTipVoiceEnabled(currCam))) {
            ly_indicator_light_detail.setVisibility(View.GONE);
        } else {
            ly_indicator_light_detail.setVisibility(View.VISIBLE);
            ly_indicator_light_led.setVisibility(CommonUtils.isLedOnOffEnabled(currCam) ? View.VISIBLE : View.GONE);
            ly_indicator_light_night.setVisibility(CommonUtils.isNightLightEnabled(currCam) ? View.VISIBLE : View.GONE);
            ly_indicator_light_tip_voice.setVisibility(CommonUtils.isIpcTipVoiceEnabled(currCam) ? View.VISIBLE : View.GONE);
        }
        rl_switch_alexa.setVisibility(View.GONE);

        rl_wdr.setVisibility(CommonUtils.isWdrEnabled(currCam) ? View.VISIBLE : View.GONE);

        // 6200-series products show one rotation toggle in place of the separate vertical and
        // horizontal flip toggles.
        if (CommonUtils.isModel6200Series(currCam.getProductAllInfo())) {
            rl_vertical_flip.setVisibility(View.GONE);
            rl_horizontal_flip.setVisibility(View.GONE);
            rl_rotation_flip.setVisibility(View.VISIBLE);
        } else {
            rl_vertical_flip.setVisibility(CommonUtils.isFlipEnabled(currCam) ? View.VISIBLE : View.GONE);
            rl_horizontal_flip.setVisibility(CommonUtils.isMirrorEnabled(currCam) ? View.VISIBLE : View.GONE);
            rl_rotation_flip.setVisibility(View.GONE);
        }

        LogUtil.logDebug(TAG, "isSupportIR=" + CommonUtils.isNightIrCutManual(currCam) + " isSupportNightVisionProgram=" + CommonUtils.isNightVisionEnabled(currCam));
        // Night-vision rows; the first matching case wins. A non-low-power camera with manual IR
        // cut plus white light or full-colour mode gets only the light-settings row. Next, manual
        // IR cut without full-colour mode gets light settings with white light and the IR schedule
        // without it. Next, full-colour mode gets the light-vision row unless night-vision LED is
        // supported, in which case all three rows are hidden. The last case leaves light settings
        // untouched.
        if (!CommonUtils.isLowPowerUid(currCam.getIpcUid()) && CommonUtils.isNightIrCutManual(currCam) && (CommonUtils.isWhiteLightEnabled(currCam) || CommonUtils.isAutoFullColorBackNightModeEnabled(currCam))) {
            ly_light_vision.setVisibility(View.GONE);
            ly_ir_led_schedule.setVisibility(View.GONE);
            ly_light_settings.setVisibility(View.VISIBLE);
        } else if (CommonUtils.isNightIrCutManual(currCam) && !CommonUtils.isAutoFullColorBackNightModeEnabled(currCam)) {
            ly_light_vision.setVisibility(View.GONE);
            if (CommonUtils.isWhiteLightEnabled(currCam)) {
                ly_ir_led_schedule.setVisibility(View.GONE);
                ly_light_settings.setVisibility(View.VISIBLE);
            } else {
                ly_light_settings.setVisibility(View.GONE);
                ly_ir_led_schedule.setVisibility(View.VISIBLE);
            }
        } else if (CommonUtils.isAutoFullColorBackNightModeEnabled(currCam)) {//支持全彩/黑夜切换
            if (CommonUtils.isNightvisionLedEnabled(currCam)) {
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
            ly_ir_led_schedule.setVisibility(CommonUtils.isNightIrCutManual(currCam) ? View.VISIBLE : View.GONE);
        }
        ly_ringtone.setVisibility(CommonUtils.isCloudUid(currCam.getIpcUid()) || CommonUtils.isZbUid(currCam.getIpcUid()) ? View.VISIBLE : View.GONE);
        ly_camera_power_status.setVisibility(CommonUtils.isCloudUid(currCam.getIpcUid()) ? View.VISIBLE : View.GONE);
        // Wi-Fi detection is only touched for low-power or cloud-UID cameras. Among those,
        // ValidDeviceId2 cameras hide it and the others show it.
        if (CommonUtils.isLowPowerCamera(currCam) || CommonUtils.isCloudUid(currCam.getIpcUid())) {
            ly_wifi_detection.setVisibility(CommonUtils.isValidDeviceId2(currCam.getIpcUid()) ? View.GONE : View.VISIBLE);
        }


        // The Wi-Fi row set here may change again when onGetWifiConfigSucc runs.
        ll_wifi_view_root.setVisibility(CommonUtils.hasWifi(currCam) ? View.VISIBLE : View.GONE);

        if (CommonUtils.isSwitchH264H265Enabled(currCam)) {
            ly_nvr_association.setVisibility(View.VISIBLE);
        }

        if(CommonUtils.isRefocusEnabled(currCam.getProductAllInfo())){
            ly_reset_ptz.setVisibility(View.VISIBLE);
        }

        // The video-settings header appears when any feature in its group is supported, and also
        // for 6200-series and ZhUid cameras.
        tv_video_settings.setVisibility(CommonUtils.isShowDeviceTimeEnabled(currCam)
                    || CommonUtils.isShowDeviceNameEnabled(currCam)
                    || CommonUtils.isHdrEnabled(currCam)
                    || CommonUtils.isHumidityOrTemperatureEnabled(currCam)
                    || CommonUtils.isWdrEnabled(currCam)
                    || CommonUtils.isVideoStreamSourceEnabled(currCam)
                    || CommonUtils.isFlipEnabled(currCam)
                    || CommonUtils.isMirrorEnabled(currCam)
                    || CommonUtils.isModel6200Series(currCam.getProductAllInfo())
                        || CommonUtils.isValidZhUid(currCam.getIpcUid()) ? View.VISIBLE : View.GONE);

        ly_show_time.setVisibility(CommonUtils.isShowDeviceTimeEnabled(currCam) ? View.VISIBLE : View.GONE);
        ly_show_camera_name.setVisibility(CommonUtils.isShowDeviceNameEnabled(currCam) && !CommonUtils.isYlc02Device(currCam) ? View.VISIBLE : View.GONE);
        rl_hdr.setVisibility(CommonUtils.isHdrEnabled(currCam) ? View.VISIBLE : View.GONE);

        if (CommonUtils.hasSdCard(currCam)) {
            if (CommonUtils.isDropboxStorageEnabled(currCam)) {
                ly_dropbox.setVisibility(View.GONE);
            } else {
                ly_dropbox.setVisibility(View.GONE);
            }
        } else {
            ly_dropbox.setVisibility(View.GONE);
        }

        ly_camera_onvif.setVisibility(CommonUtils.isSwitchH264H265OnvifEnabled(currCam) ? View.VISIBLE : View.GONE);
        ly_intelligent_speaker.setVisibility(CommonUtils.isIntelligentSpeakerEnabled(currCam) ? View.VISIBLE : View.GONE);

        ly_reset_device.setVisibility(CommonUtils.isYlc02Device(currCam) ? View.GONE : View.VISIBLE);

        ly_privacy_mask.setVisibility(CommonUtils.isPrivacyMaskEnabled(currCam) ? View.VISIBLE : View.GONE);
        ly_cruise.setVisibility(CommonUtils.isCruiseSupported(currCam) ? View.VISIBLE : View.GONE);

        rl_auto_accept_call.setVisibility(CommonUtils.isSpecialDeviceType(currCam) ? View.VISIBLE : View.GONE);

        ly_breath_screen_setting.setVisibility(CommonUtils.isSpecialDeviceType(currCam) ? View.VISIBLE : View.GONE);
        ly_focus.setVisibility(CommonUtils.isVideoStreamSourceEnabled(currCam) ? View.VISIBLE : View.GONE);

        rl_voice_wake_up.setVisibility(CommonUtils.isVoiceActivation(currCam) ? View.VISIBLE : View.GONE);
        // This row follows the app-wide AppGlobals.supportLLM flag, not a capability of this
        // camera.
        ly_notification_alert.setVisibility(AppGlobals.supportLLM ? View.VISIBLE : View.GONE);//支持了才显示
        ly_support.setVisibility(View.VISIBLE);
        rl_device_audio_collection.setVisibility(CommonUtils.isMuteEnabled(currCam) ? View.VISIBLE : View.GONE);

        ly_default_definition_setting.setVisibility(CommonUtils.isValidZhUid(currCam.getIpcUid()) ? View.VISIBLE : View.GONE);
        rl_call_notification.setVisibility(CommonUtils.isDoorbellCallEnabled(currCam) ? View.VISIBLE : View.GONE);
    }


    /**
     * Reads the first entry of the response's "data" array. Its two support flags and the enable
     * value are copied into the camera only when its "mac" equals the camera's MAC address.
     * Missing or null keys count as 0, and an empty array changes nothing.
     */
    private void getDeviceSupportAlex() {
        GetDeviceSupportAlexRequest av = new GetDeviceSupportAlexRequest(currCam.getMacAddr());
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response response, Object data) {
                if (data == null || currCam == null) {
                    return;
                }
                int googleSupport = 0;
                int alexaSupport = 0;
                int enable = 0;
                String mac = null;

                JSONObject res = (JSONObject) data;
                try {
                    if (!res.isNull("data")) {
                        JSONArray jsonArray = res.getJSONArray("data");
                        if (jsonArray.length() > 0) {
                            JSONObject j = (JSONObject) jsonArray.get(0);
                            if (!j.isNull("googleSupport")) {
                                googleSupport = j.getInt("googleSupport");
                            }
                            if (!j.isNull("alexaSupport")) {
                                alexaSupport = j.getInt("alexaSupport");
                            }
                            if (!j.isNull("mac")) {
                                mac = j.getString("mac");
                            }

                            if (!j.isNull("enable")) {
                                enable = j.getInt("enable");
                            }

                            if (!TextUtils.isEmpty(mac) && mac.equals(currCam.getMacAddr())) {
                                currCam.setGoogleSupport(googleSupport);
                                currCam.setAlexaSupport(alexaSupport);
                                currCam.setGoogleoralexaenable(enable);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onResponseFailed(Response response, int result_num, String msg) {

            }
        }, av).buildRequest());
    }

    /**
     * The camera counts as ready only when getcheckHandle() returns 2 and product info is present.
     * Otherwise the retry message is shown, product info is requested again, and true tells the
     * caller to stop.
     */
    private boolean reloginCamera() {
        LogUtil.logDebug(TAG, "reloginCamera  getProductAllInfo()=" + currCam.getProductAllInfo());

        if (currCam.getcheckHandle() != 2 || currCam.getProductAllInfo() == null) {
            popwindow.showMessage(ly_include, R.string.logining_camera_failed_again);
            LogUtil.logDebug(TAG, "reloginCamera  getProductAllInfo");
            cameraSettingPresenter.fetchProductInfo(currCam);
            return true;
        }
        return false;
    }


    /**
     * Only ValidDeviceId2 cameras ask for card details. A positive expiry time is shown as a
     * valid-until date in yyyy-MM-dd. A zero or negative time, a null result or a failed request
     * shows no_data.
     */
    private void checkBindCardStatus(Camera camera) {
        if (camera == null) {
            return;
        }
        if (!CommonUtils.isValidDeviceId2(camera.getIpcUid()))
            return;

        GetMobileCardDetailEntity gmce = new GetMobileCardDetailEntity(camera);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response response, Object data) {
                _cardInfo = (BindCardInfo) data;
                if (_cardInfo != null) {
                    if (_cardInfo.getExpiredTime() > 0) {
                        String date = TimeUtils.formatTime("yyyy-MM-dd", _cardInfo.getExpiredTime());
                        String tip = getString(R.string.valid_date, date);

                        if (tv_traffic_detail != null) {
                            tv_traffic_detail.setText(tip);
                        }
                    } else {
                        if (tv_traffic_detail != null) {
                            tv_traffic_detail.setText(R.string.no_data);
                        }
                    }
                } else {
                    if (tv_traffic_detail != null) {
                        tv_traffic_detail.setText(R.string.no_data);
                    }
                }
            }

            @Override
            public void onResponseFailed(Response response, int result_num, String msg) {
                if (tv_traffic_detail != null) {
                    tv_traffic_detail.setText(R.string.no_data);
                }
            }
        }, gmce).buildRequest());
    }

    /**
     * After the SDK confirms activation, walks the cloud-record services and lets only the first
     * relevant one refresh the row and toast. For statuses [three, one, one], the first refreshes
     * and toasts at once and marks the walk handled, and both typeOne services then get activation
     * requests with no callback. For [one, one], the first request's success refreshes and toasts,
     * and the second is sent without a callback. Other statuses are skipped.
     */
    public void activateCloudRecordFlow(Camera mCamera) {
        if (mCamera == null) {
            return;
        }
        LogUtil.logDebug("TAG", "activateCloudRecordFlow=" + (mCamera.getActiveGrant() != null
                && mCamera.getActiveGrant().getCloudRecordServiceList().size() > 0));
        // Nothing is sent when the grant is missing or its cloud-record list is empty.
        if (mCamera.getActiveGrant() != null && mCamera.getActiveGrant().getCloudRecordServiceList().size() > 0) {
            new EllaRaMethodImpl().confirmCloudRecordActivation(mCamera, new CommandCallback() {
                @Override
                public void onResult(Object object) {
                    // 只对第一个需要激活的服务回调刷新和提示
                    boolean handled = false;
                    for (CloudRecordService service : mCamera.getActiveGrant().getCloudRecordServiceList()) {
                        if (Constant.typeOneValue.equals(service.get_grantStatus())) {
                            ActivePermissionRequest ac = new ActivePermissionRequest(service.get_grantID(), mCamera.getMacAddr());
                            if (handled) {
                                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, ac).buildRequest());
                                continue;
                            }
                            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                                @Override
                                public void onResponseFailed(Response response, int result_num, String msg) {
                                }

                                @Override
                                public void onResponseSucceed(Response response, Object data) {
                                    getCloudServiceState();
                                    ToastHelper.showToast(R.string.activite_success);
                                }
                            }, ac).buildRequest());
                        } else {
                            if (!Constant.typeThreeValue.equals(service.get_grantStatus()) || handled) {
                                continue;
                            }
                            getCloudServiceState();
                            ToastHelper.showToast(R.string.activite_success);
                        }
                        handled = true;
                    }
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onProgress(Object object, int progress) {
                }
            });
        }
    }

    /**
     * Runs only for cameras that pass the push-enabled check. After the SDK confirms, it sends a
     * user-tag update with 2 and an activation request, with no callback, for each service whose
     * status equals typeOneValue. It then refreshes the row and toasts once, without waiting for
     * any of those requests.
     */
    public void activateRichMediaFlow(Camera mCamera) {
        if (mCamera == null) {
            return;
        }
        if (!CommonUtils.isZendevoPushEnabled(mCamera)) {
            return;
        }
        LogUtil.logDebug("", "activateRichMediaFlow=" + (1 == mCamera.getSupportRichMedia() && mCamera.getActiveGrant() != null
                && mCamera.getActiveGrant().getRichMediaServiceList().size() > 0));
        // Both the device flag and a non-empty rich media list are needed. A device that passes
        // isZendevoPushEnabled but has no grants sends nothing to the SDK.
        if (1 == mCamera.getSupportRichMedia() && mCamera.getActiveGrant() != null
                && mCamera.getActiveGrant().getRichMediaServiceList().size() > 0) {
            new EllaRaMethodImpl().confirmRichMediaActivation(mCamera, new CommandCallback() {
                @Override
                public void onResult(Object object) {
                    UpdateUserTagEntity tagEntity = new UpdateUserTagEntity(mCamera, 2);
                    VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                        @Override
                        public void onResponseFailed(Response response, int result_num, String msg) {
                        }

                        @Override
                        public void onResponseSucceed(Response response, Object data) {
                        }
                    }, tagEntity).buildRequest());
                    for (CloudRecordService service : mCamera.getActiveGrant().getRichMediaServiceList()) {
                        if (Constant.typeOneValue.equals(service.get_grantStatus())) {
                            ActivePermissionRequest ac = new ActivePermissionRequest(service.get_grantID(), mCamera.getMacAddr());
                            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, ac).buildRequest());
                        }
                    }
                    getCloudServiceState();
                    ToastHelper.showToast(R.string.activite_success);
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onProgress(Object object, int progress) {
                }
            });
        }
    }


    /**
     * Needs a MAC address and at least one activity code, so an empty string from
     * getFreeActivityCodes ends the method before any request. A progress indicator covers the
     * request, and on success both activation flows run for the camera.
     */
    public void activeFreeCloudService(Camera mCamera, String activityCodes) {
        if (mCamera == null) {
            return;
        }
        if (TextUtils.isEmpty(mCamera.getMacAddr()) || TextUtils.isEmpty(activityCodes)) {
            return;
        }

        AnalyticsTracker.getInstance().logCameraEvent("set_free_cloud", null, mCamera);

        showProgress();
        ActiveFreePermissionEntity activeFreePermissionEntity = new ActiveFreePermissionEntity(mCamera, activityCodes);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseFailed(Response response, int errorCode, String errorMsg) {
                hideProgress("");
            }

            @Override
            public void onResponseSucceed(Response response, Object data) {
                hideProgress("");
                activateCloudRecordFlow(mCamera);
                activateRichMediaFlow(mCamera);
            }
        }, activeFreePermissionEntity).buildRequest());
    }

    /**
     * 删除单台设备
     */
    private void deleteCamera() {
        // Builds the final delete dialog 320 dp wide, converted with getDensity: at density 2.0
        // the window is 640 px. The history checkbox starts from AppGlobals.deleteHistoryFiles.
        // Nothing is built when the page is not in front.
        if (!isActivityAlive) {
            return;
        }
        dia = new AlertDialog.Builder(this, R.style.MyDialog).create();
        dia.show();
        Window mWindow = dia.getWindow();
        if (mWindow != null) {
            mWindow.setContentView(R.layout.ly_delete_camera);
            WindowManager.LayoutParams lp = mWindow.getAttributes();
            lp.width = (int) (320 * getDensity(this));
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            mWindow.setAttributes(lp);

            TextView tv_dialog_confirm = (TextView) mWindow.findViewById(R.id.tv_dialog_confirm);
            TextView tv_dialog_cancel = (TextView) mWindow.findViewById(R.id.tv_dialog_cancel);
            final CheckedTextView checkBox = (CheckedTextView) mWindow.findViewById(R.id.check_isUpgrading_del);
            checkBox.setChecked(AppGlobals.deleteHistoryFiles);
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The checked state is flipped by hand and saved both to prefs and to
                    // AppGlobals.deleteHistoryFiles, which sets the initial state the next time this
                    // dialog opens.
                    checkBox.setChecked(!checkBox.isChecked());
                    new AppPrefs(CameraSettingActivity.this).setDelHisFile(checkBox.isChecked());
                    AppGlobals.deleteHistoryFiles = checkBox.isChecked();
                }
            });
            tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ToastHelper.cancelToast();
                    dia.dismiss();
                    if (currCam == null) {
                        return;
                    }

                    // On confirm, local media is deleted first if the box is checked, and
                    // notifications are cleared when this camera is the push device. A hotspot
                    // camera is then removed locally at once. Any other camera shows progress and
                    // asks the server to delete it, by Ivid when it has one.
                    if (checkBox.isChecked()) {
                        if (currCam.isHotSpotDevice()) {
                            FileUtil.deleteHotspotMedia();
                        } else {
                            FileUtil.deleteCameraMedia(currCam);
                        }
                    }
                    if (AppGlobals.pushDevice != null
                            && AppGlobals.pushDevice.getMacAddr().equals(currCam.getMacAddr())) {
                        if (CommonUtils.notificationManager != null) {
                            CommonUtils.notificationManager.cancelAll();
                        }
                    }

                    if (currCam.isHotSpotDevice()) {
                        new AppPrefs(ZendevoApplication.getInstance()).setHotSpot("");

                        if (currCam != null) {
                            // release runs on a new thread, so the click handler returns without
                            // waiting for it.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    currCam.release();
                                }
                            }).start();
                        }
                        DatabaseQueries.deleteCamera(currCam);
                        // Every activity in the flow is finished and MainActivity is started, the
                        // same exit used after a successful server delete.
                        for (Activity act : AppGlobals.flowActivities) {
                            act.finish();
                        }
                        ActivityUtils.startActivity(CameraSettingActivity.this, MainActivity.class, true);
                    } else {
                        showProgress(R.string.delete_dev);
                        if (!TextUtils.isEmpty(currCam.getIvid())) {
                            deleteIotCamera();
                        } else {
                            deleteToCloud(false);
                        }
                    }
                }

            });
            tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ToastHelper.cancelToast();
                    dia.dismiss();
                }
            });
        }
    }

    /**
     * Acts on the state from the last setCloudServiceEntryUI. PAID_CONVERSION is only set after
     * isPaidConversionMatched has passed, so paidConfig is not null there. FREE_SERVICE activates
     * the codes collected from freeService.
     */
    private void goCloudService() {
        if (currCam == null) {
            return;
        }

        switch (entryState) {
            case CURRENT_SERVICE:
                gotoCurrentCloudService();
                break;
            case PAID_CONVERSION:
                CommonUtils.showMessageDialog(this, paidConfig.getUrl());
                break;
            case FREE_SERVICE:
                AnalyticsTracker.getInstance().logCameraEvent("Cam_setting_free", null, currCam);
                activeFreeCloudService(currCam, getFreeActivityCodes());
                break;
            case NONE:
            default:
                gotoCloudBuy();
                break;
        }
    }

    /**
     * Asks for the service list of this camera's MAC address. A failure, or a reply that is not a
     * List, is handled like an empty list. While the page is not in front, nothing is drawn.
     */
    private void getCloudServiceState() {
        if (currCam == null) {
            return;
        }

        MultiCurrentCloudServerRequest mccsr = new MultiCurrentCloudServerRequest(currCam.getMacAddr());
        VolleyUtil.getInstance().addRequest(
                VolleyUtil.createJsonRequest(new RequestCallback() {
                    @Override
                    public void onResponseFailed(Response response, int result_num, String errorMsg) {
                        if (!isActivityAlive) {
                            return;
                        }

                        setCloudServiceEntryUI(null);
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public void onResponseSucceed(Response response, Object data) {
                        if (!isActivityAlive) {
                            return;
                        }
                        setCloudServiceEntryUI(data instanceof List ? (List<CurrentCloudServcer>) data : null);
                    }
                }, mccsr).buildRequest());

    }


    /**
     * Zone enums compare by identity, so == is enough. A null zone gives false, and the default
     * view then uses the plain cloud-service text.
     */
    private boolean isComZone() {
        return Account.getInstance().getZone() != null
                && Account.getInstance().getZone() == EFosCloudZone.COM;
    }

    /**
     * 当前服务（active >= 1）->当前服务
     * 服务内容
     * ---------------------------------------------
     * 优惠（购买者）-> 特惠专享
     * 优惠文案
     * ------------------------------------------------
     * 试用／赠送／新用户优惠／老用户优惠（未购买的用户）->套餐类型
     * 默认文案
     */
    private void setCloudServiceEntryUI(List<CurrentCloudServcer> list) {
        // Picks the row in a fixed order: any current service; then an empty list while the camera
        // still has a cloud service in use; then the paid-conversion config; then a free service;
        // else the default. Example: [FREE_SERVICE, NOT_ACTIVE, ACTIVE_SUCCESS, ACTIVE_SUCCESS]
        // gives CURRENT_SERVICE with the first active entry and activeCount 2, so the
        // multi-service text is shown, while freeService is still stored.
        if (currCam == null) {
            return;
        }

        showingService = null;
        freeService = null;
        CurrentCloudServcer active = null;
        CurrentCloudServcer notactive = null;
        int activeCount = 0;

        // Entries that are null or have no status are skipped, and only the first entry of each
        // status is kept.
        if (list != null) {
            for (CurrentCloudServcer servcer : list) {
                if (servcer == null || servcer.getStatus() == null) {
                    continue;
                }
                switch (servcer.getStatus()) {
                    case ACTIVE_SUCCESS:
                        activeCount++;
                        if (active == null) {
                            active = servcer;//activate优先
                        }
                        break;
                    case NOT_ACTIVE:
                        if (notactive == null) {
                            notactive = servcer;
                        }
                        break;
                    case FREE_SERVICE:
                        if (freeService == null) {
                            freeService = servcer;
                        }
                        break;
                }
            }
        }

        //current Service
        if (active != null || notactive != null) {
            entryState = EntryState.CURRENT_SERVICE;
            //优先使用active类型，如果没有激活则使用未激活的
            showingService = active != null ? active : notactive;
            showCurrentServiceView(activeCount);
            return;
        }

        //没有套餐－服务内容为空但设备仍有正在使用的云服务
        if ((list == null || list.isEmpty()) && currCam.getUsingCloudService() != null) {
            entryState = EntryState.CURRENT_SERVICE;
            showDefaultServiceView();
            return;
        }

        //paidconversion
        if (isPaidConversionUser()) {
            //paidconversion matched
            if (isPaidConversionMatched()) {
                entryState = EntryState.PAID_CONVERSION;
                showPaidConversionView();
                return;
            }
            entryState = EntryState.NONE;
            showDefaultServiceView();
            return;
        }

        //free service
        if (freeService != null) {
            entryState = EntryState.FREE_SERVICE;
            showFreeServiceView();
            return;
        }

        //none
        entryState = EntryState.NONE;
        showDefaultServiceView();
    }

    /**
     * Several active services show the multi-service text without a date. For one service the name
     * is shown, and the end date only when that service is ACTIVE_SUCCESS and all its record lists
     * share one permission value. Example: two lists with the same value give a set of size 1 and
     * the date shows; two different values hide it. A null permission value counts as one more
     * distinct value.
     */
    private void showCurrentServiceView(int activeCount) {
        if (showingService == null) {
            return;
        }

        if (activeCount > 1) {
            if (tv_service != null) {
                tv_service.setText(R.string.multi_services);
            }
            if (tv_dialog_valid_time != null) {
                tv_dialog_valid_time.setVisibility(View.GONE);
            }
        } else {
            if (tv_service != null) {
                tv_service.setText(showingService.getServiceName());
            }

            if (tv_dialog_valid_time == null) {
                return;
            }

            if (ECloudServiceStatus.ACTIVE_SUCCESS != showingService.getStatus()) {
                tv_dialog_valid_time.setVisibility(View.GONE);
                return;
            }

            Set<Object> planTypes = new HashSet<>();
            List<CloudRecordList> lists = showingService.getRecordList();
            if (lists != null) {
                for (CloudRecordList list : lists) {
                    if (list != null) {
                        planTypes.add(list.getPermissionValue());
                    }
                }
            }
            if (planTypes.size() > 1) {
                tv_dialog_valid_time.setVisibility(View.GONE);
                return;
            }
            tv_dialog_valid_time.setVisibility(View.VISIBLE);
            // The date uses the pattern from CommonUtils.getLocalizedDatePattern() and is appended directly
            // after the prefix string.
            String planEnd = TimeUtils.formatTime(CommonUtils.getLocalizedDatePattern(), showingService.getEndTime());
            tv_dialog_valid_time.setText(getString(R.string.send_vaild_date) + planEnd);
        }
    }

    /**
     * The default title depends on the account zone: COM gets the smart-cloud text and other zones
     * the plain cloud-service text. The valid-date line is hidden.
     */
    private void showDefaultServiceView() {
        if (tv_service != null) {
            tv_service.setText(isComZone() ? R.string.smart_cloud_services_camera_setting
                    : R.string.cloud_service);
        }
        if (tv_dialog_valid_time != null) {
            tv_dialog_valid_time.setVisibility(View.GONE);
        }
    }

    private void showFreeServiceView() {
        if (tv_service != null) {
            tv_service.setText(R.string.package_type);
        }
        if (tv_dialog_valid_time != null) {
            tv_dialog_valid_time.setVisibility(View.GONE);
        }
    }

    /**
     * Reached only after isPaidConversionMatched, so the conversion type is not null when the
     * switch reads it. Each of the three listed types sets its own title and subtitle.
     */
    private void showPaidConversionView() {
        if (paidConfig == null || tv_service == null) {
            return;
        }
        if (tv_dialog_valid_time != null) {
            tv_dialog_valid_time.setVisibility(View.VISIBLE);
            switch (paidConfig.getConversion_type()) {
                case GET_FREE:
                    tv_service.setText(R.string.free_offer);
                    tv_dialog_valid_time.setText(R.string.send_subtitle);
                    break;
                case TRY_FREE:
                    tv_service.setText(R.string.free_trial);
                    tv_dialog_valid_time.setText(R.string.free_trial_subtitle);
                    break;
                case FIRST_DISCOUNT:
                    tv_service.setText(R.string.paid_conversion_title);
                    tv_dialog_valid_time.setText(R.string.new_user_offers_sub_title);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Opens the buy page in ThirdWebActivity with a URL from getSmartServiceUrlFrom and the
     * smart-cloud title as an extra.
     */
    private void gotoCloudBuy() {
        // The buy page reads the camera from Constant.paymentCameraKey, not from the usual cache
        // key.
        ZendevoApplication.getInstance().putCache(Constant.paymentCameraKey, currCam);
        String url = CommonUtils.getSmartServiceUrlFrom(currCam, "PlanPage_PV_13");
        Intent it = new Intent();
        it.putExtra("extar_third_web_tittle", getString(R.string.smart_cloud_services_camera_setting));
        it.setClass(this, ThirdWebActivity.class);
        it.putExtra("redirectUrl", url);
        startActivity(it);
    }

    /**
     * Opens the current-service page. Unlike the buy page, it stores nothing in the cache and
     * passes a report tag extra instead of a title.
     */
    private void gotoCurrentCloudService() {
        String url = CommonUtils.getSmartServiceUrlWithComeFrom(currCam, "PlanPage_PV_13");
        Intent it = new Intent();
        it.setClass(this, ThirdWebActivity.class);
        it.putExtra("redirectUrl", url);
        it.putExtra("DataReport_skip", "NewH5_Home_DevPopup_Free");
        startActivity(it);
    }

    /**
     * Matched means match is 1 and a conversion type other than NONE is set. isPaidConversionUser
     * below needs only match 1.
     */
    private boolean isPaidConversionMatched() {
        return paidConfig != null && 1 == paidConfig.getMatch() && paidConfig.getConversion_type() != null
                && EPaidConversionType.NONE != paidConfig.getConversion_type();
    }

    private boolean isPaidConversionUser() {
        return paidConfig != null && 1 == paidConfig.getMatch();
    }

    /**
     * Confirming shows progress and asks the presenter to restart the camera. The onRestartCamera
     * callbacks hide the progress and show a toast.
     */
    private void showRestartCameraDialog() {
        final Dialog mDialog = new Dialog(this, R.style.MyDialog);
        mDialog.setContentView(R.layout.ly_simple_dialog);
        mDialog.show();
        TextView tv_dialog_confirm = (TextView) mDialog
                .findViewById(R.id.tv_dialog_confirm);
        TextView tv_dialog_cancel = (TextView) mDialog
                .findViewById(R.id.tv_dialog_cancel);
        TextView txt_dialog_content = (TextView) mDialog
                .findViewById(R.id.dialogText);
        tv_dialog_confirm.setText(R.string.restart);
        tv_dialog_cancel.setText(R.string.cancel);
        txt_dialog_content.setText(R.string.restart_camera);

        tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                showProgress();
                cameraSettingPresenter.restartCamera(currCam);
            }
        });

        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }


    /**
     * The reset runs through the SDK, not the presenter. onResult shows the failure toast, while
     * onComplete and onProgress both show the success message, and all three hide the progress.
     * The reset text is red for themeStyle 0 and deep orange otherwise.
     */
    private void ResetDeviceDialog() {
        final Dialog mDialog = new Dialog(this, R.style.MyDialog);
        mDialog.setContentView(R.layout.ly_simple_dialog);
        mDialog.show();
        TextView tv_dialog_confirm = (TextView) mDialog
                .findViewById(R.id.tv_dialog_confirm);
        TextView tv_dialog_cancel = (TextView) mDialog
                .findViewById(R.id.tv_dialog_cancel);
        TextView txt_dialog_content = (TextView) mDialog
                .findViewById(R.id.dialogText);
        // 该弹窗的复位按钮位于取消按钮的位置
        tv_dialog_cancel.setText(R.string.delete_dev_reset);
        tv_dialog_cancel.setTextColor(getResources().
                getColor(AppGlobals.appSetting.themeStyle == 0 ? R.color.red : R.color.deep_orange));
        tv_dialog_confirm.setText(R.string.cancel);
        txt_dialog_content.setText(getString(R.string.reset));

        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                showProgress();
                new EllaRaMethodImpl().setResetDevice(currCam, new CommandCallback() {
                    @Override
                    public void onResult(Object object) {
                        hideProgress("");
                        ToastHelper.showTextToast(getString(R.string.reset_fail));
                    }

                    @Override
                    public void onComplete() {
                        hideProgress("");
                        if (popwindow != null) {
                            popwindow.showMessage(ly_include, R.string.reset_success);
                        }

                    }

                    @Override
                    public void onProgress(Object object, int progress) {
                        hideProgress("");
                        if (popwindow != null) {
                            popwindow.showMessage(ly_include, R.string.reset_success);
                        }
                    }
                });

            }
        });

        tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * A field so the confirm and cancel listeners in deleteCamera can dismiss the dialog they were
     * created with. It is replaced each time deleteCamera builds a new one.
     */
    private Dialog dia = null;

    /**
     * 删除多台设备提示操作框，包括删除摄像机，解除关联智能烟感也遭到删除.
     */
    private void deleteTipSmoke() {
        // Nothing happens while the page is not in front. Without a linked smoke sensor, the flow
        // goes straight to the final dialog in deleteCamera.
        if (!isActivityAlive) {
            return;
        }

        boolean isExistSmoke = false;
        List<SmokeSensor> list = AppGlobals.smokeSensors;
        // Scans every sensor in AppGlobals.smokeSensors. If any one has this camera as parent, the
        // extra smoke warning is shown before deleteCamera.
        for (SmokeSensor bean : list) {
            if (currCam.getMacAddr().equals(bean.getParentDeviceMac())) {
                isExistSmoke = true;
            }
        }
        // Confirming the smoke warning opens the deleteCamera dialog; cancelling ends the delete.
        if (isExistSmoke) {
            final Dialog mDialog = new Dialog(this, R.style.MyDialog);
            mDialog.setContentView(R.layout.ly_simple_dialog);
            mDialog.show();
            TextView tv_dialog_confirm = (TextView) mDialog
                    .findViewById(R.id.tv_dialog_confirm);
            TextView tv_dialog_cancel = (TextView) mDialog
                    .findViewById(R.id.tv_dialog_cancel);
            TextView txt_dialog_content = (TextView) mDialog
                    .findViewById(R.id.dialogText);
            tv_dialog_confirm.setText(R.string.confirm_delete);
            tv_dialog_cancel.setText(R.string.cancel);
            txt_dialog_content.setText(R.string.delete_dev_smoke);

            tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    deleteCamera();
                }
            });

            tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
        } else {
            deleteCamera();
        }

    }

    /**
     * 删除单台设备提示操作框
     */
    private void normalDeleteCamera(Camera camera) {
        // An unknown purchase state shows progress and asks the server, and the shared callback
        // then picks the next dialog. A known state goes straight on. For a camera with a bought
        // service, the chain is: cloud warning, then smoke warning if a sensor is linked, then the
        // final dialog in deleteCamera.
        if (camera == null) {
            LogUtil.logDebug(this.getClass().getSimpleName(), "delete camera is null");
            return;
        }
        if (isPurchaseCloudService == PURCHASE_UNKNOWN) {
            showProgress();
            DeleteCameraCheckRequest dccr = new DeleteCameraCheckRequest(camera);
            VolleyUtil.JsonRequestBuilder requestBuilder = VolleyUtil.createJsonRequest(callback, dccr);
            requestBuilder.setPriority(Request.Priority.HIGH);
            VolleyUtil.getInstance().addRequest(requestBuilder.buildRequest());
        } else if (isPurchaseCloudService == PURCHASE_NO) {
            deleteTipSmoke();
        } else {
            deleteTipCloud();
        }
    }

    /**
     * 删除单台设备提示操作框
     */
    private void deleteShareDeviceTipDialog(Camera camera) {
        // The unshare warning leads into the normal delete checks instead of deleting directly.
        Dialog dialog = new Dialog(this, R.style.MyDialog);
        dialog.setContentView(R.layout.ly_simple_dialog);
        dialog.show();

        TextView tv_dialog_confirm = (TextView) dialog.findViewById(R.id.tv_dialog_confirm);
        TextView tv_dialog_cancel = (TextView) dialog.findViewById(R.id.tv_dialog_cancel);
        TextView txt_dialog_content = (TextView) dialog.findViewById(R.id.dialogText);
        tv_dialog_confirm.setText(R.string.delete);
        tv_dialog_cancel.setText(R.string.cancel);
        txt_dialog_content.setText(R.string.delete_share_device_msg_unshare);

        tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                normalDeleteCamera(camera);
            }
        });

        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 删除单台设备提示操作框
     */
    private void deleteSharedDeviceTipDialog(Camera camera) {
        // Confirming removes this user's access through deleteSharedDevice, without the purchase
        // or smoke checks.
        Dialog dialog = new Dialog(this, R.style.MyDialog);
        dialog.setContentView(R.layout.ly_simple_dialog);
        dialog.show();

        TextView tv_dialog_confirm = (TextView) dialog.findViewById(R.id.tv_dialog_confirm);
        TextView tv_dialog_cancel = (TextView) dialog.findViewById(R.id.tv_dialog_cancel);
        TextView txt_dialog_content = (TextView) dialog.findViewById(R.id.dialogText);
        tv_dialog_confirm.setText(R.string.delete);
        tv_dialog_cancel.setText(R.string.cancel);
        txt_dialog_content.setText(R.string.delete_shared_device_msg);

        tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                deleteSharedDevice(camera);
            }
        });

        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 删除多台设备提示操作框，包括删除摄像机，解除关联云服务也遭到删除.
     */
    private void deleteTipCloud() {
        // Confirming moves on to the smoke-sensor step, which ends in the final delete dialog
        // while the page is in front.
        if (!isActivityAlive) {
            return;
        }
        final Dialog mDialog = new Dialog(this, R.style.MyDialog);
        mDialog.setContentView(R.layout.ly_simple_dialog);
        mDialog.show();
        TextView tv_dialog_confirm = (TextView) mDialog
                .findViewById(R.id.tv_dialog_confirm);
        TextView tv_dialog_cancel = (TextView) mDialog
                .findViewById(R.id.tv_dialog_cancel);
        TextView txt_dialog_content = (TextView) mDialog
                .findViewById(R.id.dialogText);
        tv_dialog_confirm.setText(R.string.delete);
        tv_dialog_cancel.setText(R.string.cancel);
        txt_dialog_content.setText(R.string.delete_dev_cloud);

        tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                deleteTipSmoke();
            }
        });

        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * 删除一台设备
     * 如果设备绑定了服务,删除时需要通知服务器和清除本地缓存信息
     */
    private void deleteToCloud(boolean isShared) {
        // Deletes by camera id. The one call in this class passes false, which selects the
        // delete_cloud_succeed toast. On failure the progress is hidden; 30041 shows the password
        // text and every other code shows the network text.
        DeleteCameraRequest dcr = new DeleteCameraRequest(currCam.getId());
        VolleyUtil.JsonRequestBuilder requestBuilder = VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseFailed(Response response, int result_num, String msg) {
                hideProgress(0);
                switch (result_num) {
                    case 1244:
                        ToastHelper.showToast(R.string.all_network_unused);
                        break;
                    case 30041:
                        ToastHelper.showToast(R.string.modifyDev_failed_passwd);
                        break;
                    default:
                        ToastHelper.showToast(R.string.all_network_unused);
                        break;
                }
            }

            @Override
            public void onResponseSucceed(Response response, Object data) {
                // On success, the two per-MAC scalerate prefs and the cloud password entry are
                // cleared, the stream is stopped and released on a new thread, and the camera
                // leaves the global list and the database before the flow is finished.
                if (currCam != null) {
                    new AppPrefs(ZendevoApplication.getInstance())
                            .putStringForKey("is_support_save_scalerate_x_y_s" + currCam.getMacAddr(), "");
                    new AppPrefs(ZendevoApplication.getInstance())
                            .putStringForKey("is_support_save_scalerate_multiple" + currCam.getMacAddr(), "");
                    new AppPrefs(ZendevoApplication.getInstance()).setUnfeelingPasswordToCloud(currCam.getMacAddr(), "");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            currCam.LivecameraStopRtmp();
                            currCam.release();
                        }
                    }).start();
                    AppGlobals.cameras.remove(currCam);
                }
                if (isShared) {
                    ToastHelper.showToast(R.string.delete_succeed);
                } else {
                    ToastHelper.showToast(R.string.delete_cloud_succeed);
                }

                // Constant.isMuted is set to true on each successful server delete here, and in
                // the IoT branch of the shared callback.
                Constant.isMuted = true;
                DatabaseQueries.deleteCamera(currCam);

                for (Activity act : AppGlobals.flowActivities) {
                    act.finish();
                }
                ActivityUtils.startActivity(CameraSettingActivity.this, MainActivity.class, true);

            }
        }, dcr);
        requestBuilder.setPriority(Request.Priority.HIGH);
        VolleyUtil.getInstance().addRequest(requestBuilder.buildRequest());
    }

    /**
     * Removes a camera shared to this user, by MAC address. On success it is released on a new
     * thread and dropped locally like an owned camera. A failure only hides the progress.
     */
    private void deleteSharedDevice(Camera camera) {
        if (camera == null || TextUtils.isEmpty(camera.getMacAddr())) {
            return;
        }
        DeleteSharedCameraRequest dscr = new DeleteSharedCameraRequest(camera.getMacAddr());
        VolleyUtil.JsonRequestBuilder requestBuilder = VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response response, Object data) {
                hideProgress("");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        camera.release();
                    }
                }).start();

                AppGlobals.cameras.remove(camera);
                DatabaseQueries.deleteCamera(camera);

                for (Activity act : AppGlobals.flowActivities) {
                    act.finish();
                }
                ActivityUtils.startActivity(CameraSettingActivity.this, MainActivity.class, true);
            }

            @Override
            public void onResponseFailed(Response response, int result_num, String msg) {
                hideProgress("");
            }
        }, dscr);
        requestBuilder.setPriority(Request.Priority.HIGH);
        VolleyUtil.getInstance().addRequest(requestBuilder.buildRequest());
    }

    /**
     * 删除一台ipc
     * 如果设备绑定了服务,删除时需要通知服务器和清除本地缓存信息
     */
    private void deleteIotCamera() {
        // Uses the shared callback, which recognises this reply by the entity name
        // "DeleteIotCameraEntity".
        DeleteIotCameraRequest dicr = new DeleteIotCameraRequest(currCam.getIvid());
        VolleyUtil.JsonRequestBuilder requestBuilder = VolleyUtil.createJsonRequest(callback, dicr);
        requestBuilder.setPriority(Request.Priority.HIGH);
        VolleyUtil.getInstance().addRequest(requestBuilder.buildRequest());
    }

    /**
     * Shared by the delete pre-check and the IoT delete, and told apart by response entity name. A
     * check reply sets isPurchaseCloudService and opens the next dialog. An IoT delete reply
     * clears local data and returns to MainActivity. A failed check still goes on to the smoke
     * step, while a failed IoT delete only hides the progress.
     */
    RequestCallback callback = new RequestCallback() {
        @Override
        public void onResponseSucceed(Response response, Object data) {
            hideProgress(0);
            if (response.getEntityName().equals("DeleteCameraCheckEntity")) {
                if (data instanceof Integer) {
                    // A check reply that is not an Integer leaves the state UNKNOWN and opens no
                    // dialog, so that delete tap ends once the progress closes.
                    int tag = (Integer) data;
                    if (tag == 0) {
                        deleteTipSmoke();
                        isPurchaseCloudService = PURCHASE_NO;
                    } else {
                        deleteTipCloud();
                        isPurchaseCloudService = PURCHASE_YES;
                    }
                } else {
                    isPurchaseCloudService = PURCHASE_UNKNOWN;
                }
            } else if (response.getEntityName().equals("DeleteIotCameraEntity")) {
                if (currCam != null) {
                    new AppPrefs(ZendevoApplication.getInstance())
                            .putStringForKey("is_support_save_scalerate_x_y_s" + currCam.getMacAddr(), "");
                    new AppPrefs(ZendevoApplication.getInstance())
                            .putStringForKey("is_support_save_scalerate_multiple" + currCam.getMacAddr(), "");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            currCam.LivecameraStopRtmp();
                            currCam.release();
                        }
                    }).start();
                    AppGlobals.cameras.remove(currCam);
                }
                Constant.isMuted = true;
                DatabaseQueries.deleteCamera(currCam);

                for (Activity act : AppGlobals.flowActivities) {
                    act.finish();
                }
                ActivityUtils.startActivity(CameraSettingActivity.this, MainActivity.class, true);
            }
        }

        @Override
        public void onResponseFailed(Response response, int result_num, String msg) {
            hideProgress(0);
            if (response.getEntityName().equals("DeleteCameraCheckEntity")) {
                deleteTipSmoke();
            }
        }
    };

    /**
     * The display's density scale factor, dpi divided by 160. A 240 dpi screen gives 1.5, so the
     * 320 dp delete dialog becomes 480 px wide.
     */
    @Override
    protected float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * 更新播放/暂停图标
     *
     * @param value 0 停止, 1 播放
     */
    private void setPlayImage(final int value) {
        // Any value other than PLAY is stored as 0. The icon update runs through runOnUiThread and
        // also re-enables the button that the play/pause tap disabled.
        if (musicPlayStateInfo != null) {
            musicPlayStateInfo.isPlaying = value != PLAY ? 0 : 1;
            if (iv_music_status != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iv_music_status.setEnabled(true);
                        iv_music_status.setSelected(value == PLAY);
                    }
                });
            }
        }
    }

    /**
     * Collects the distinct, non-empty activity codes of the stored free service, in order, as a
     * comma-separated string. Example: items with codes "A", "", "A", "B" give "A,B". With no free
     * service it returns "", and activeFreeCloudService then returns without a request.
     */
    private String getFreeActivityCodes() {

        if (freeService == null || freeService.getMultiFreeServiceList() == null) {
            return "";
        }
        List<String> codes = new ArrayList<>();
        for (CloudFreeServiceItem item : freeService.getMultiFreeServiceList()) {
            if (item != null
                    && !TextUtils.isEmpty(item.getActivityCode())
                    && !codes.contains(item.getActivityCode())) {
                codes.add(item.getActivityCode());
            }
        }
        return TextUtils.join(",", codes);
    }

    /**
     * Builds a new OSD setting from the current states of the three toggles, 1 for checked and 0
     * otherwise.
     */
    private OSDSetting getOSDInfo() {
        OSDSetting osd = new OSDSetting();
        osd.isEnableTimeStamp = tb_show_time.isChecked() ? 1 : 0;
        osd.isEnableDevName = tb_show_camera_name.isChecked() ? 1 : 0;
        osd.isEnableTempAndHumid = tb_show_humiture.isChecked() ? 1 : 0;
        return osd;
    }
}
