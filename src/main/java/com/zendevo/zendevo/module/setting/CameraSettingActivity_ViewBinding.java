/*
 * Finds the views of a camera settings screen inside a root view and stores them in the fields of
 * a CameraSettingActivity. It also routes clicks on many of those views to the activity's single
 * onClick method. The constructor does every lookup and attaches every listener in one pass.
 * unbind reverses this: it nulls the activity's view fields, detaches each listener the
 * constructor attached and drops the binding's own view references. The binding keeps its own
 * reference to each clickable view so it can still reach the view after the activity fields are
 * cleared, and the stored activity reference doubles as the flag that allows unbind to run only
 * once.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.setting.view.SeekbarTextView;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

/**
 * Implements butterknife's Unbinder so whoever holds this object can release the bindings through
 * that interface; the object is meant to live from construction until a single unbind call.
 */
public class CameraSettingActivity_ViewBinding implements Unbinder {
  /**
   * Assigned in the constructor and set back to null as the first real step of unbind, so a
   * non-null value means the bindings are live and a null value makes any further unbind call
   * throw.
   */
  private CameraSettingActivity target;

  /**
   * Each View field of this class holds a view that received a click listener in the constructor.
   * The copy is kept here, apart from the activity's own field, so unbind can call
   * setOnClickListener(null) on the same instance even after it has nulled the activity field.
   */
  private View viewLyFirmwareUpgrade;

  private View viewLyShareCamera;

  /**
   * img_back is bound for clicks only: the activity gets no field for it, so this reference is the
   * only handle unbind has for removing its listener.
   */
  private View viewImgBack;

  private View viewImgRightCameraInfo;

  /**
   * Like the back button and the camera info arrow, the delete row has no activity field; only
   * this binding field keeps it reachable for listener removal.
   */
  private View viewDeleteCamera;

  private View viewRlCameraSleepMode;

  private View viewTbSleepSwitch;

  private View viewLyRingbell;

  private View viewLyMotionZoneForLight;

  private View viewLyLeaveMessage;

  private View viewLyPrivacyMask;

  private View viewLyCruise;

  private View viewLyCameraInfo;

  private View viewLyAlarmSetting;

  private View viewLySdCard;

  private View viewLyCloudService;

  private View viewLlWifiViewRoot;

  private View viewRlSdcardRecordSetting;

  private View viewLlTrafficViewRoot;

  private View viewLyCameraPowerFrequency;

  private View viewTbShowTime;

  private View viewTbShowCameraName;

  private View viewTbShowHumiture;

  private View viewTbShowNetworkAutoadapt;

  private View viewLySyncTime;

  private View viewLyIrLedSchedule;

  private View viewTbLed;

  private View viewTbNightLamp;

  private View viewRlSwitchAlexa;

  private View viewLyLightSettings;

  private View viewIvPreMusic;

  private View viewIvMusicStatus;

  private View viewIvNextMusic;

  private View viewLySecutitySetting;

  private View viewTbWdr;

  private View viewTbHdr;

  private View viewTbVerticalFlip;

  private View viewTbHorizontalFlip;

  private View viewTbRotationFlip;

  private View viewLyRingtone;

  private View viewLyWifiDetection;

  private View viewLyCameraPowerStatus;

  private View viewLyDropbox;

  private View viewLyRebootDevice;

  private View viewLyResetDevice;

  private View viewLyNvrAssociation;

  private View viewLyResetPtz;

  private View viewTbCameraOnvif;

  private View viewTbIntelligentSpeaker;

  private View viewLyLightVision;

  private View viewLyFocus;

  private View viewTbAutoAcceptCall;

  private View viewLyBreathScreenSetting;

  private View viewTbTipVoice;

  private View viewBtnAlexaWakeUp;

  private View viewTbVoiceWakeUp;

  private View viewLyReLocate;

  private View viewLyNotificationAlert;

  private View viewLySupport;

  private View viewTbDeviceAudioCollection;

  private View viewLyRadarTracking;

  private View viewRlCallNotification;

  private View viewLyDefaultDefinitionSetting;

  /**
   * These three fields hold views found by a raw numeric id written into the code rather than an
   * R.id constant; they carry no activity field and exist only so their listeners can be detached
   * in unbind.
   */
  private View view2131362069;

  private View view2131363856;

  private View view2131363816;

  @UiThread
  public CameraSettingActivity_ViewBinding(final CameraSettingActivity target, View source) {
    this.target = target;

    // Reused by every block that feeds both a field and a listener; each such block reassigns it
    // with findView before any use, so no value carries from one block into the next.
    View view;
    // Field-only binding: findViewAsType hands back the view already typed as ImageView and no
    // listener is attached, so the activity can only read or change this badge, and taps on it are
    // not sent to onClick by this binding.
    target.imgv_firmware_new = ViewFinder.findViewAsType(source, R.id.imgv_firmware_new, "field 'imgv_firmware_new'", ImageView.class);
    // The id selects the view; the quoted text describes which activity field and which method
    // this lookup serves.
    view = ViewFinder.findView(source, R.id.ly_firmwareUpgrade, "field 'ly_firmwareUpgrade' and method 'onClick'");
    // The same instance goes into the activity field, for the activity's own use, and into the
    // binding field on the next line, so the listener can still be removed after unbind has nulled
    // the activity field.
    target.ly_firmwareUpgrade = view;
    viewLyFirmwareUpgrade = view;
    // Clicks that get through DebouncedClickListener arrive in onDebouncedClick and are passed to
    // target.onClick with the clicked view. Every listener in this constructor forwards to that
    // same method, so onClick has to tell the views apart itself, for example by the clicked
    // view's id.
    viewLyFirmwareUpgrade.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The share row follows the same row pattern: a plain View field in the activity plus a
    // forwarding listener, with the matching text tv_share_status bound separately and without a
    // listener.
    view = ViewFinder.findView(source, R.id.ly_shareCamera, "field 'ly_shareCamera' and method 'onClick'");
    target.ly_shareCamera = view;
    viewLyShareCamera = view;
    viewLyShareCamera.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The sleep mode row and its switch tb_sleep_switch are both click targets, and both forward
    // to the same onClick, so onClick sees two different views for the sleep feature and must
    // branch on which one was tapped.
    view = ViewFinder.findView(source, R.id.rl_camera_sleep_mode, "field 'rl_camera_sleep_mode' and method 'onClick'");
    target.rl_camera_sleep_mode = view;
    viewRlCameraSleepMode = view;
    viewRlCameraSleepMode.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.tb_sleep_switch, "field 'tb_sleep_switch' and method 'onClick'");
    // Toggles use findView followed by castView instead of findViewAsType because the untyped view
    // is still needed for the binding field and the listener, while the activity field wants a
    // ToggleButton. When a click on a ToggleButton reaches onClick, the button has already flipped
    // its checked state, since a CompoundButton toggles before calling its click listener.
    target.tb_sleep_switch = ViewFinder.castView(view, R.id.tb_sleep_switch, "field 'tb_sleep_switch'", ToggleButton.class);
    viewTbSleepSwitch = view;
    viewTbSleepSwitch.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The arrow next to the sleep row is bound as a field only, so the activity can show, hide or
    // change it, but tapping it is not routed to onClick by this binding.
    target.iv_sleep_right_arrow = ViewFinder.findViewAsType(source, R.id.iv_sleep_right_arrow, "field 'iv_sleep_right_arrow'", ImageView.class);
    target.tv_share_status = ViewFinder.findViewAsType(source, R.id.tv_share_status, "field 'tv_share_status'", TextView.class);
    // ly_ringbell is found as a plain View, so the activity field offers only View methods such as
    // setVisibility unless the activity casts it.
    view = ViewFinder.findView(source, R.id.ly_ringbell, "field 'ly_ringbell' and method 'onClick'");
    target.ly_ringbell = view;
    viewLyRingbell = view;
    viewLyRingbell.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // tv_privacy_mask is the status label; the clickable privacy mask row is a different view,
    // looked up a few blocks later under ly_privacy_mask.
    target.tv_privacy_mask = ViewFinder.findViewAsType(source, R.id.tv_privacy_mask, "field 'tv_privacy_mask'", TextView.class);
    view = ViewFinder.findView(source, R.id.ly_motion_zone_for_light, "field 'ly_motion_zone_for_light' and method 'onClick'");
    target.ly_motion_zone_for_light = view;
    viewLyMotionZoneForLight = view;
    viewLyMotionZoneForLight.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The leave message row takes clicks, while tv_leave_message_status right after it is a
    // TextView with no listener that the activity fills in.
    view = ViewFinder.findView(source, R.id.ly_leave_message, "field 'ly_leave_message' and method 'onClick'");
    target.ly_leave_message = view;
    viewLyLeaveMessage = view;
    viewLyLeaveMessage.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_leave_message_status = ViewFinder.findViewAsType(source, R.id.tv_leave_message_status, "field 'tv_leave_message_status'", TextView.class);
    view = ViewFinder.findView(source, R.id.ly_privacy_mask, "field 'ly_privacy_mask' and method 'onClick'");
    target.ly_privacy_mask = view;
    viewLyPrivacyMask = view;
    viewLyPrivacyMask.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Cruise, camera info, alarm setting and SD card rows below share the row pattern; for each
    // one, the activity field and the binding field hold the same instance, so hiding a row
    // through the activity field also hides the view whose listener unbind later removes.
    view = ViewFinder.findView(source, R.id.ly_cruise, "field 'ly_cruise' and method 'onClick'");
    target.ly_cruise = view;
    viewLyCruise = view;
    viewLyCruise.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ly_cameraInfo, "field 'ly_cameraInfo' and method 'onClick'");
    target.ly_cameraInfo = view;
    viewLyCameraInfo = view;
    viewLyCameraInfo.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ly_alarm_setting, "field 'ly_alarm_setting' and method 'onClick'");
    target.ly_alarm_setting = view;
    viewLyAlarmSetting = view;
    viewLyAlarmSetting.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ly_sd_card, "field 'ly_sd_card' and method 'onClick'");
    target.ly_sd_card = view;
    viewLySdCard = view;
    viewLySdCard.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // device_name and tv_wifi_ssid_new are plain text targets; being bound as TextView, they give
    // the activity setText without a cast.
    target.device_name = ViewFinder.findViewAsType(source, R.id.device_name, "field 'device_name'", TextView.class);
    target.tv_wifi_ssid_new = ViewFinder.findViewAsType(source, R.id.tv_wifi_ssid_new, "field 'tv_wifi_ssid_new'", TextView.class);
    // The cloud service row is clickable, while its label tv_service, the validity text
    // tv_dialog_valid_time and the icon iv_cloud_service_icon are bound as display-only fields
    // around it.
    view = ViewFinder.findView(source, R.id.ly_cloud_service, "field 'ly_cloud_service' and method 'onClick'");
    target.ly_cloud_service = view;
    viewLyCloudService = view;
    viewLyCloudService.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_service = ViewFinder.findViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
    target.tv_dialog_valid_time = ViewFinder.findViewAsType(source, R.id.tv_dialog_valid_time, "field 'tv_dialog_valid_time'", TextView.class);
    // ll_wifi_view_root is the wifi row container and forwards its clicks; the SSID text and the
    // arrow img_wifi_view_arrow inside the same area are bound without listeners.
    view = ViewFinder.findView(source, R.id.ll_wifi_view_root, "field 'll_wifi_view_root' and method 'onClick'");
    target.ll_wifi_view_root = view;
    viewLlWifiViewRoot = view;
    viewLlWifiViewRoot.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.iv_cloud_service_icon = ViewFinder.findViewAsType(source, R.id.iv_cloud_service_icon, "field 'iv_cloud_service_icon'", ImageView.class);
    view = ViewFinder.findView(source, R.id.rl_sdcard_record_setting, "field 'rl_sdcard_record_setting' and method 'onClick'");
    target.rl_sdcard_record_setting = view;
    viewRlSdcardRecordSetting = view;
    viewRlSdcardRecordSetting.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The traffic row container forwards clicks, and tv_traffic_detail next to it is only
    // displayed text.
    view = ViewFinder.findView(source, R.id.ll_traffic_view_root, "field 'll_traffic_view_root' and method 'onClick'");
    target.ll_traffic_view_root = view;
    viewLlTrafficViewRoot = view;
    viewLlTrafficViewRoot.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_traffic_detail = ViewFinder.findViewAsType(source, R.id.tv_traffic_detail, "field 'tv_traffic_detail'", TextView.class);
    target.img_wifi_view_arrow = ViewFinder.findViewAsType(source, R.id.img_wifi_view_arrow, "field 'img_wifi_view_arrow'", ImageView.class);
    // The power frequency row is a click-only entry in this binding; no text or toggle for it is
    // bound here.
    view = ViewFinder.findView(source, R.id.ly_camera_power_frequency, "field 'ly_camera_power_frequency' and method 'onClick'");
    target.ly_camera_power_frequency = view;
    viewLyCameraPowerFrequency = view;
    viewLyCameraPowerFrequency.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The volume controls are bound without any listener: the SeekBar gets no
    // OnSeekBarChangeListener from this binding, so progress handling must be attached by the
    // activity itself after this constructor returns.
    target.tv_camera_volume = ViewFinder.findViewAsType(source, R.id.tv_camera_volume, "field 'tv_camera_volume'", TextView.class);
    // ly_volume_of_camera_detail is found with plain findView, so the activity field is an untyped
    // View, typically toggled as a whole rather than read.
    target.ly_volume_of_camera_detail = ViewFinder.findView(source, R.id.ly_volume_of_camera_detail, "field 'ly_volume_of_camera_detail'");
    target.sb_volume = ViewFinder.findViewAsType(source, R.id.sb_volume, "field 'sb_volume'", SeekBar.class);
    // tvlayout_seekbar_value is typed as the project's SeekbarTextView, so the view under this id
    // must be of that class for the typed lookup to fit the field.
    target.tvlayout_seekbar_value = ViewFinder.findViewAsType(source, R.id.tvlayout_seekbar_value, "field 'tvlayout_seekbar_value'", SeekbarTextView.class);
    // Only the toggle forwards clicks; the container ly_show_time is stored without a listener, so
    // a tap on the container outside the toggle is not sent to onClick by this binding.
    target.ly_show_time = ViewFinder.findView(source, R.id.ly_show_time, "field 'ly_show_time'");
    view = ViewFinder.findView(source, R.id.tb_show_time, "field 'tb_show_time' and method 'onClick'");
    target.tb_show_time = ViewFinder.castView(view, R.id.tb_show_time, "field 'tb_show_time'", ToggleButton.class);
    viewTbShowTime = view;
    viewTbShowTime.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The camera name, humiture and network options repeat the container-plus-toggle pair: each
    // container is a display-only View field, and each toggle is cast, stored twice and wired to
    // onClick.
    target.ly_show_camera_name = ViewFinder.findView(source, R.id.ly_show_camera_name, "field 'ly_show_camera_name'");
    view = ViewFinder.findView(source, R.id.tb_show_camera_name, "field 'tb_show_camera_name' and method 'onClick'");
    target.tb_show_camera_name = ViewFinder.castView(view, R.id.tb_show_camera_name, "field 'tb_show_camera_name'", ToggleButton.class);
    viewTbShowCameraName = view;
    viewTbShowCameraName.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ly_show_humiture = ViewFinder.findView(source, R.id.ly_show_humiture, "field 'ly_show_humiture'");
    view = ViewFinder.findView(source, R.id.tb_show_humiture, "field 'tb_show_humiture' and method 'onClick'");
    target.tb_show_humiture = ViewFinder.castView(view, R.id.tb_show_humiture, "field 'tb_show_humiture'", ToggleButton.class);
    viewTbShowHumiture = view;
    viewTbShowHumiture.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The container id is ly_show_network_auto while the toggle id is tb_show_network_autoadapt;
    // the two are looked up separately, so each id must match its own view in the layout.
    target.ly_show_network_auto = ViewFinder.findView(source, R.id.ly_show_network_auto, "field 'ly_show_network_auto'");
    view = ViewFinder.findView(source, R.id.tb_show_network_autoadapt, "field 'tb_show_network_autoadapt' and method 'onClick'");
    target.tb_show_network_autoadapt = ViewFinder.castView(view, R.id.tb_show_network_autoadapt, "field 'tb_show_network_autoadapt'", ToggleButton.class);
    viewTbShowNetworkAutoadapt = view;
    viewTbShowNetworkAutoadapt.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Sync time and IR LED schedule are click rows; the displayed system time is a separate
    // TextView bound further down as tv_sys_time.
    view = ViewFinder.findView(source, R.id.ly_sync_time, "field 'ly_sync_time' and method 'onClick'");
    target.ly_sync_time = view;
    viewLySyncTime = view;
    viewLySyncTime.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ly_ir_led_schedule, "field 'ly_ir_led_schedule' and method 'onClick'");
    target.ly_ir_led_schedule = view;
    viewLyIrLedSchedule = view;
    viewLyIrLedSchedule.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Despite its ly_ prefix, ly_indicator_light_detail is looked up as a TextView, so the
    // activity treats it as text rather than as a container.
    target.ly_indicator_light_detail = ViewFinder.findViewAsType(source, R.id.ly_indicator_light_detail, "field 'ly_indicator_light_detail'", TextView.class);
    target.ly_indicator_light_led = ViewFinder.findView(source, R.id.ly_indicator_light_led, "field 'ly_indicator_light_led'");
    // The LED toggle and the night lamp toggle each sit in their own container,
    // ly_indicator_light_led and ly_indicator_light_night, which are bound without listeners so
    // the activity can show or hide each option.
    view = ViewFinder.findView(source, R.id.tb_led, "field 'tb_led' and method 'onClick'");
    target.tb_led = ViewFinder.castView(view, R.id.tb_led, "field 'tb_led'", ToggleButton.class);
    viewTbLed = view;
    viewTbLed.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ly_indicator_light_night = ViewFinder.findView(source, R.id.ly_indicator_light_night, "field 'ly_indicator_light_night'");
    view = ViewFinder.findView(source, R.id.tb_night_lamp, "field 'tb_night_lamp' and method 'onClick'");
    target.tb_night_lamp = ViewFinder.castView(view, R.id.tb_night_lamp, "field 'tb_night_lamp'", ToggleButton.class);
    viewTbNightLamp = view;
    viewTbNightLamp.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The Alexa switch row is a plain clickable View, separate from the btn_alexa_wake_up toggle
    // bound later; both forward to onClick as distinct views.
    view = ViewFinder.findView(source, R.id.rl_switch_alexa, "field 'rl_switch_alexa' and method 'onClick'");
    target.rl_switch_alexa = view;
    viewRlSwitchAlexa = view;
    viewRlSwitchAlexa.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ly_light_settings, "field 'ly_light_settings' and method 'onClick'");
    target.ly_light_settings = view;
    viewLyLightSettings = view;
    viewLyLightSettings.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // tv_camera_music is found with plain findView, so despite its tv_ prefix the activity field
    // is an untyped View; ly_music_detail is likewise an untyped container.
    target.tv_sys_time = ViewFinder.findViewAsType(source, R.id.tv_sys_time, "field 'tv_sys_time'", TextView.class);
    target.tv_camera_music = ViewFinder.findView(source, R.id.tv_camera_music, "field 'tv_camera_music'");
    target.ly_music_detail = ViewFinder.findView(source, R.id.ly_music_detail, "field 'ly_music_detail'");
    // The previous, play status and next music controls are ImageViews cast from the found view;
    // onClick receives the ImageView instance itself, so the activity can change its image, such
    // as a play or pause state, directly on the clicked view.
    view = ViewFinder.findView(source, R.id.iv_pre_music, "field 'iv_pre_music' and method 'onClick'");
    target.iv_pre_music = ViewFinder.castView(view, R.id.iv_pre_music, "field 'iv_pre_music'", ImageView.class);
    viewIvPreMusic = view;
    viewIvPreMusic.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.iv_music_status, "field 'iv_music_status' and method 'onClick'");
    target.iv_music_status = ViewFinder.castView(view, R.id.iv_music_status, "field 'iv_music_status'", ImageView.class);
    viewIvMusicStatus = view;
    viewIvMusicStatus.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.iv_next_music, "field 'iv_next_music' and method 'onClick'");
    target.iv_next_music = ViewFinder.castView(view, R.id.iv_next_music, "field 'iv_next_music'", ImageView.class);
    viewIvNextMusic = view;
    viewIvNextMusic.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // tv_music_name is display-only; changing tracks through the music buttons does not update it
    // here, the activity has to set it.
    target.tv_music_name = ViewFinder.findViewAsType(source, R.id.tv_music_name, "field 'tv_music_name'", TextView.class);
    // ly_secutity_setting keeps its id spelling as it stands; the id in the layout must match it
    // exactly for the lookup to find the row.
    view = ViewFinder.findView(source, R.id.ly_secutity_setting, "field 'ly_secutity_setting' and method 'onClick'");
    target.ly_secutity_setting = view;
    viewLySecutitySetting = view;
    viewLySecutitySetting.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The image options come as row and toggle pairs, WDR, HDR, vertical, horizontal and rotation
    // flip: each rl_ row is a display-only View and only the tb_ toggle inside it is clicked
    // through to onClick.
    target.rl_wdr = ViewFinder.findView(source, R.id.rl_wdr, "field 'rl_wdr'");
    view = ViewFinder.findView(source, R.id.tb_wdr, "field 'tb_wdr' and method 'onClick'");
    target.tb_wdr = ViewFinder.castView(view, R.id.tb_wdr, "field 'tb_wdr'", ToggleButton.class);
    viewTbWdr = view;
    viewTbWdr.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rl_hdr = ViewFinder.findView(source, R.id.rl_hdr, "field 'rl_hdr'");
    view = ViewFinder.findView(source, R.id.tb_hdr, "field 'tb_hdr' and method 'onClick'");
    target.tb_hdr = ViewFinder.castView(view, R.id.tb_hdr, "field 'tb_hdr'", ToggleButton.class);
    viewTbHdr = view;
    viewTbHdr.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rl_vertical_flip = ViewFinder.findView(source, R.id.rl_vertical_flip, "field 'rl_vertical_flip'");
    view = ViewFinder.findView(source, R.id.tb_vertical_flip, "field 'tb_vertical_flip' and method 'onClick'");
    target.tb_vertical_flip = ViewFinder.castView(view, R.id.tb_vertical_flip, "field 'tb_vertical_flip'", ToggleButton.class);
    viewTbVerticalFlip = view;
    viewTbVerticalFlip.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rl_horizontal_flip = ViewFinder.findView(source, R.id.rl_horizontal_flip, "field 'rl_horizontal_flip'");
    view = ViewFinder.findView(source, R.id.tb_horizontal_flip, "field 'tb_horizontal_flip' and method 'onClick'");
    target.tb_horizontal_flip = ViewFinder.castView(view, R.id.tb_horizontal_flip, "field 'tb_horizontal_flip'", ToggleButton.class);
    viewTbHorizontalFlip = view;
    viewTbHorizontalFlip.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Rotation flip is the last of these pairs; like the others, its toggle's checked state has
    // already changed by the time onClick runs.
    target.rl_rotation_flip = ViewFinder.findView(source, R.id.rl_rotation_flip, "field 'rl_rotation_flip'");
    view = ViewFinder.findView(source, R.id.tb_rotation_flip, "field 'tb_rotation_flip' and method 'onClick'");
    target.tb_rotation_flip = ViewFinder.castView(view, R.id.tb_rotation_flip, "field 'tb_rotation_flip'", ToggleButton.class);
    viewTbRotationFlip = view;
    viewTbRotationFlip.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Ringtone, wifi detection, power status, Dropbox, reboot, reset and NVR association rows each
    // follow the plain row pattern, with no typed field and no companion text bound here.
    view = ViewFinder.findView(source, R.id.ly_ringtone, "field 'ly_ringtone' and method 'onClick'");
    target.ly_ringtone = view;
    viewLyRingtone = view;
    viewLyRingtone.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ly_wifi_detection, "field 'ly_wifi_detection' and method 'onClick'");
    target.ly_wifi_detection = view;
    viewLyWifiDetection = view;
    viewLyWifiDetection.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ly_camera_power_status, "field 'ly_camera_power_status' and method 'onClick'");
    target.ly_camera_power_status = view;
    viewLyCameraPowerStatus = view;
    viewLyCameraPowerStatus.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ly_dropbox, "field 'ly_dropbox' and method 'onClick'");
    target.ly_dropbox = view;
    viewLyDropbox = view;
    viewLyDropbox.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ly_reboot_device, "field 'ly_reboot_device' and method 'onClick'");
    target.ly_reboot_device = view;
    viewLyRebootDevice = view;
    viewLyRebootDevice.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ly_reset_device, "field 'ly_reset_device' and method 'onClick'");
    target.ly_reset_device = view;
    viewLyResetDevice = view;
    viewLyResetDevice.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ly_nvr_association, "field 'ly_nvr_association' and method 'onClick'");
    target.ly_nvr_association = view;
    viewLyNvrAssociation = view;
    viewLyNvrAssociation.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The intelligent speaker container is bound here, while its toggle tb_intelligent_speaker is
    // bound a few blocks later after the ONVIF toggle.
    target.ly_intelligent_speaker = ViewFinder.findView(source, R.id.ly_intelligent_speaker, "field 'ly_intelligent_speaker'");
    view = ViewFinder.findView(source, R.id.ly_reset_ptz, "field 'ly_reset_ptz' and method 'onClick'");
    target.ly_reset_ptz = view;
    viewLyResetPtz = view;
    viewLyResetPtz.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The speaker volume set mirrors the earlier camera volume set: text, untyped detail
    // container, SeekBar and SeekbarTextView, again with no seek listener attached by this
    // binding.
    target.tv_camera_speak_volume = ViewFinder.findViewAsType(source, R.id.tv_camera_speak_volume, "field 'tv_camera_speak_volume'", TextView.class);
    target.ly_speak_volume_of_camera_detail = ViewFinder.findView(source, R.id.ly_speak_volume_of_camera_detail, "field 'ly_speak_volume_of_camera_detail'");
    target.sb_speak_volume = ViewFinder.findViewAsType(source, R.id.sb_speak_volume, "field 'sb_speak_volume'", SeekBar.class);
    target.tvlayout_seekbar_speak_value = ViewFinder.findViewAsType(source, R.id.tvlayout_seekbar_speak_value, "field 'tvlayout_seekbar_speak_value'", SeekbarTextView.class);
    // ly_camera_onvif is the container for the ONVIF toggle bound next and gets no listener of its
    // own.
    target.ly_camera_onvif = ViewFinder.findView(source, R.id.ly_camera_onvif, "field 'ly_camera_onvif'");
    view = ViewFinder.findView(source, R.id.tb_camera_onvif, "field 'tb_camera_onvif' and method 'onClick'");
    target.tb_camera_onvif = ViewFinder.castView(view, R.id.tb_camera_onvif, "field 'tb_camera_onvif'", ToggleButton.class);
    viewTbCameraOnvif = view;
    viewTbCameraOnvif.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.tb_intelligent_speaker, "field 'tb_intelligent_speaker' and method 'onClick'");
    target.tb_intelligent_speaker = ViewFinder.castView(view, R.id.tb_intelligent_speaker, "field 'tb_intelligent_speaker'", ToggleButton.class);
    viewTbIntelligentSpeaker = view;
    viewTbIntelligentSpeaker.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // img_volume is a display-only ImageView bound among the speaker controls, with no listener
    // from this binding.
    target.img_volume = ViewFinder.findViewAsType(source, R.id.img_volume, "field 'img_volume'", ImageView.class);
    // Light vision and focus are click rows; tv_setting_focus after them is the text the activity
    // shows for focus and takes no clicks.
    view = ViewFinder.findView(source, R.id.ly_light_vision, "field 'ly_light_vision' and method 'onClick'");
    target.ly_light_vision = view;
    viewLyLightVision = view;
    viewLyLightVision.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ly_focus, "field 'ly_focus' and method 'onClick'");
    target.ly_focus = view;
    viewLyFocus = view;
    viewLyFocus.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_setting_focus = ViewFinder.findViewAsType(source, R.id.tv_setting_focus, "field 'tv_setting_focus'", TextView.class);
    // The auto accept call row rl_auto_accept_call is display-only, and only its toggle forwards
    // clicks.
    target.rl_auto_accept_call = ViewFinder.findView(source, R.id.rl_auto_accept_call, "field 'rl_auto_accept_call'");
    view = ViewFinder.findView(source, R.id.tb_auto_accept_call, "field 'tb_auto_accept_call' and method 'onClick'");
    target.tb_auto_accept_call = ViewFinder.castView(view, R.id.tb_auto_accept_call, "field 'tb_auto_accept_call'", ToggleButton.class);
    viewTbAutoAcceptCall = view;
    viewTbAutoAcceptCall.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The breath screen row has no companion field here besides itself and its listener.
    view = ViewFinder.findView(source, R.id.ly_breath_screen_setting, "field 'ly_breath_screen_setting' and method 'onClick'");
    target.ly_breath_screen_setting = view;
    viewLyBreathScreenSetting = view;
    viewLyBreathScreenSetting.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The tip voice toggle sits in ly_indicator_light_tip_voice, which is bound as a plain View
    // without a listener so the activity can hide the option as a whole.
    target.ly_indicator_light_tip_voice = ViewFinder.findView(source, R.id.ly_indicator_light_tip_voice, "field 'ly_indicator_light_tip_voice'");
    view = ViewFinder.findView(source, R.id.tb_tip_voice, "field 'tb_tip_voice' and method 'onClick'");
    target.tb_tip_voice = ViewFinder.castView(view, R.id.tb_tip_voice, "field 'tb_tip_voice'", ToggleButton.class);
    viewTbTipVoice = view;
    viewTbTipVoice.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // tv_video_settings, ly_function_settings and ll_sleep_mode are display-only: a section text
    // and two containers the activity can show or hide.
    target.tv_video_settings = ViewFinder.findViewAsType(source, R.id.tv_video_settings, "field 'tv_video_settings'", TextView.class);
    target.ly_function_settings = ViewFinder.findView(source, R.id.ly_function_settings, "field 'ly_function_settings'");
    target.ll_sleep_mode = ViewFinder.findView(source, R.id.ll_sleep_mode, "field 'll_sleep_mode'");
    // Despite its btn_ prefix, btn_alexa_wake_up is cast to ToggleButton, so the view under this
    // id must be a ToggleButton and onClick can read its checked state.
    view = ViewFinder.findView(source, R.id.btn_alexa_wake_up, "field 'btn_alexa_wake_up' and method 'onClick'");
    target.btn_alexa_wake_up = ViewFinder.castView(view, R.id.btn_alexa_wake_up, "field 'btn_alexa_wake_up'", ToggleButton.class);
    viewBtnAlexaWakeUp = view;
    viewBtnAlexaWakeUp.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // added_services_tip is a text field only; the voice wake-up row rl_voice_wake_up is a
    // display-only container for the toggle found next.
    target.added_services_tip = ViewFinder.findViewAsType(source, R.id.added_services_tip, "field 'added_services_tip'", TextView.class);
    target.rl_voice_wake_up = ViewFinder.findView(source, R.id.rl_voice_wake_up, "field 'rl_voice_wake_up'");
    view = ViewFinder.findView(source, R.id.tb_voice_wake_up, "field 'tb_voice_wake_up' and method 'onClick'");
    target.tb_voice_wake_up = ViewFinder.castView(view, R.id.tb_voice_wake_up, "field 'tb_voice_wake_up'", ToggleButton.class);
    viewTbVoiceWakeUp = view;
    viewTbVoiceWakeUp.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Relocate, notification alert and support are click rows with no typed field.
    view = ViewFinder.findView(source, R.id.ly_re_locate, "field 'ly_re_locate' and method 'onClick'");
    target.ly_re_locate = view;
    viewLyReLocate = view;
    viewLyReLocate.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ly_notification_alert, "field 'ly_notification_alert' and method 'onClick'");
    target.ly_notification_alert = view;
    viewLyNotificationAlert = view;
    viewLyNotificationAlert.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ly_support, "field 'ly_support' and method 'onClick'");
    target.ly_support = view;
    viewLySupport = view;
    viewLySupport.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // rl_device_audio_collection wraps the audio collection toggle and is bound without a
    // listener; only the toggle reaches onClick.
    target.rl_device_audio_collection = ViewFinder.findView(source, R.id.rl_device_audio_collection, "field 'rl_device_audio_collection'");
    view = ViewFinder.findView(source, R.id.tb_device_audio_collection, "field 'tb_device_audio_collection' and method 'onClick'");
    target.tb_device_audio_collection = ViewFinder.castView(view, R.id.tb_device_audio_collection, "field 'tb_device_audio_collection'", ToggleButton.class);
    viewTbDeviceAudioCollection = view;
    viewTbDeviceAudioCollection.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The radar tracking and call notification rows are click rows whose activity fields are plain
    // Views.
    view = ViewFinder.findView(source, R.id.ly_radar_tracking, "field 'ly_radar_tracking' and method 'onClick'");
    target.ly_radar_tracking = view;
    viewLyRadarTracking = view;
    viewLyRadarTracking.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.rl_call_notification, "field 'rl_call_notification' and method 'onClick'");
    target.rl_call_notification = view;
    viewRlCallNotification = view;
    viewRlCallNotification.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // tv_new_label_bj is a text field bound without a listener; the default definition row after
    // it forwards clicks.
    target.tv_new_label_bj = ViewFinder.findViewAsType(source, R.id.tv_new_label_bj, "field 'tv_new_label_bj'", TextView.class);
    view = ViewFinder.findView(source, R.id.ly_default_definition_setting, "field 'ly_default_definition_setting' and method 'onClick'");
    target.ly_default_definition_setting = view;
    viewLyDefaultDefinitionSetting = view;
    viewLyDefaultDefinitionSetting.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // tv_setting_network is the last activity field bound; after it only click-only views follow,
    // none of which gets an activity field.
    target.tv_setting_network = ViewFinder.findViewAsType(source, R.id.tv_setting_network, "field 'tv_setting_network'", TextView.class);
    // Looked up by a numeric id written as is; the description names only the method, so no
    // activity field is set and the view is kept solely in the binding field for listener removal.
    view = ViewFinder.findView(source, 2131362069, "method 'onClick'");
    view2131362069 = view;
    view2131362069.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Same click-only handling as the previous numeric id: kept here only so unbind can clear its
    // listener.
    view = ViewFinder.findView(source, 2131363856, "method 'onClick'");
    view2131363856 = view;
    view2131363856.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The last numeric-id view, bound the same way; its click reaches onClick like any other, so
    // onClick must recognise this id too.
    view = ViewFinder.findView(source, 2131363816, "method 'onClick'");
    view2131363816 = view;
    view2131363816.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The listener is set through the local view, which is the same object as viewImgBack, so
    // unbind reaches it through that field.
    view = ViewFinder.findView(source, R.id.img_back, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // img_right_cameraInfo is click-only; it forwards to the same onClick as the ly_cameraInfo
    // row, which onClick sees as a different view.
    view = ViewFinder.findView(source, R.id.img_right_cameraInfo, "method 'onClick'");
    viewImgRightCameraInfo = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The delete row ends the constructor; when the constructor returns, every click target has a
    // listener that calls onClick on the captured activity.
    view = ViewFinder.findView(source, R.id.ly_delete_camera, "method 'onClick'");
    viewDeleteCamera = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Tears down in a fixed order: first takes and clears the activity reference so a repeated call
   * fails, then nulls the activity's view fields through the local copy, then detaches each
   * listener and drops the binding's own view references.
   */
  @Override
  public void unbind() {
    // A local copy is needed because this.target is nulled two lines down, but the activity's
    // fields still have to be cleared through it.
    CameraSettingActivity target = this.target;
    // A second unbind finds this.target already null and throws IllegalStateException, so callers
    // must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields are null, so activity code that touches
    // them after unbind would hit a NullPointerException.
    target.imgv_firmware_new = null;
    target.ly_firmwareUpgrade = null;
    target.ly_shareCamera = null;
    target.rl_camera_sleep_mode = null;
    target.tb_sleep_switch = null;
    target.iv_sleep_right_arrow = null;
    target.tv_share_status = null;
    target.ly_ringbell = null;
    target.tv_privacy_mask = null;
    target.ly_motion_zone_for_light = null;
    target.ly_leave_message = null;
    target.tv_leave_message_status = null;
    target.ly_privacy_mask = null;
    target.ly_cruise = null;
    target.ly_cameraInfo = null;
    target.ly_alarm_setting = null;
    target.ly_sd_card = null;
    target.device_name = null;
    target.tv_wifi_ssid_new = null;
    target.ly_cloud_service = null;
    target.tv_service = null;
    target.tv_dialog_valid_time = null;
    target.ll_wifi_view_root = null;
    target.iv_cloud_service_icon = null;
    target.rl_sdcard_record_setting = null;
    target.ll_traffic_view_root = null;
    target.tv_traffic_detail = null;
    target.img_wifi_view_arrow = null;
    target.ly_camera_power_frequency = null;
    target.tv_camera_volume = null;
    target.ly_volume_of_camera_detail = null;
    target.sb_volume = null;
    target.tvlayout_seekbar_value = null;
    target.ly_show_time = null;
    target.tb_show_time = null;
    target.ly_show_camera_name = null;
    target.tb_show_camera_name = null;
    target.ly_show_humiture = null;
    target.tb_show_humiture = null;
    target.ly_show_network_auto = null;
    target.tb_show_network_autoadapt = null;
    target.ly_sync_time = null;
    target.ly_ir_led_schedule = null;
    target.ly_indicator_light_detail = null;
    target.ly_indicator_light_led = null;
    target.tb_led = null;
    target.ly_indicator_light_night = null;
    target.tb_night_lamp = null;
    target.rl_switch_alexa = null;
    target.ly_light_settings = null;
    target.tv_sys_time = null;
    target.tv_camera_music = null;
    target.ly_music_detail = null;
    target.iv_pre_music = null;
    target.iv_music_status = null;
    target.iv_next_music = null;
    target.tv_music_name = null;
    target.ly_secutity_setting = null;
    target.rl_wdr = null;
    target.tb_wdr = null;
    target.rl_hdr = null;
    target.tb_hdr = null;
    target.rl_vertical_flip = null;
    target.tb_vertical_flip = null;
    target.rl_horizontal_flip = null;
    target.tb_horizontal_flip = null;
    target.rl_rotation_flip = null;
    target.tb_rotation_flip = null;
    target.ly_ringtone = null;
    target.ly_wifi_detection = null;
    target.ly_camera_power_status = null;
    target.ly_dropbox = null;
    target.ly_reboot_device = null;
    target.ly_reset_device = null;
    target.ly_nvr_association = null;
    target.ly_intelligent_speaker = null;
    target.ly_reset_ptz = null;
    target.tv_camera_speak_volume = null;
    target.ly_speak_volume_of_camera_detail = null;
    target.sb_speak_volume = null;
    target.tvlayout_seekbar_speak_value = null;
    target.ly_camera_onvif = null;
    target.tb_camera_onvif = null;
    target.tb_intelligent_speaker = null;
    target.img_volume = null;
    target.ly_light_vision = null;
    target.ly_focus = null;
    target.tv_setting_focus = null;
    target.rl_auto_accept_call = null;
    target.tb_auto_accept_call = null;
    target.ly_breath_screen_setting = null;
    target.ly_indicator_light_tip_voice = null;
    target.tb_tip_voice = null;
    target.tv_video_settings = null;
    target.ly_function_settings = null;
    target.ll_sleep_mode = null;
    target.btn_alexa_wake_up = null;
    target.added_services_tip = null;
    target.rl_voice_wake_up = null;
    target.tb_voice_wake_up = null;
    target.ly_re_locate = null;
    target.ly_notification_alert = null;
    target.ly_support = null;
    target.rl_device_audio_collection = null;
    target.tb_device_audio_collection = null;
    target.ly_radar_tracking = null;
    target.rl_call_notification = null;
    target.tv_new_label_bj = null;
    target.ly_default_definition_setting = null;
    target.tv_setting_network = null;

    // Listeners are removed because each one captured the activity; left attached, a later click
    // would call onClick on an activity whose view fields are already null, and the view would
    // keep the activity reachable through the listener.
    viewLyFirmwareUpgrade.setOnClickListener(null);
    viewLyFirmwareUpgrade = null;
    viewLyShareCamera.setOnClickListener(null);
    viewLyShareCamera = null;
    viewRlCameraSleepMode.setOnClickListener(null);
    viewRlCameraSleepMode = null;
    viewTbSleepSwitch.setOnClickListener(null);
    viewTbSleepSwitch = null;
    viewLyRingbell.setOnClickListener(null);
    viewLyRingbell = null;
    viewLyMotionZoneForLight.setOnClickListener(null);
    viewLyMotionZoneForLight = null;
    viewLyLeaveMessage.setOnClickListener(null);
    viewLyLeaveMessage = null;
    viewLyPrivacyMask.setOnClickListener(null);
    viewLyPrivacyMask = null;
    viewLyCruise.setOnClickListener(null);
    viewLyCruise = null;
    viewLyCameraInfo.setOnClickListener(null);
    viewLyCameraInfo = null;
    viewLyAlarmSetting.setOnClickListener(null);
    viewLyAlarmSetting = null;
    viewLySdCard.setOnClickListener(null);
    viewLySdCard = null;
    viewLyCloudService.setOnClickListener(null);
    viewLyCloudService = null;
    viewLlWifiViewRoot.setOnClickListener(null);
    viewLlWifiViewRoot = null;
    viewRlSdcardRecordSetting.setOnClickListener(null);
    viewRlSdcardRecordSetting = null;
    viewLlTrafficViewRoot.setOnClickListener(null);
    viewLlTrafficViewRoot = null;
    viewLyCameraPowerFrequency.setOnClickListener(null);
    viewLyCameraPowerFrequency = null;
    viewTbShowTime.setOnClickListener(null);
    viewTbShowTime = null;
    viewTbShowCameraName.setOnClickListener(null);
    viewTbShowCameraName = null;
    viewTbShowHumiture.setOnClickListener(null);
    viewTbShowHumiture = null;
    viewTbShowNetworkAutoadapt.setOnClickListener(null);
    viewTbShowNetworkAutoadapt = null;
    viewLySyncTime.setOnClickListener(null);
    viewLySyncTime = null;
    viewLyIrLedSchedule.setOnClickListener(null);
    viewLyIrLedSchedule = null;
    viewTbLed.setOnClickListener(null);
    viewTbLed = null;
    viewTbNightLamp.setOnClickListener(null);
    viewTbNightLamp = null;
    viewRlSwitchAlexa.setOnClickListener(null);
    viewRlSwitchAlexa = null;
    viewLyLightSettings.setOnClickListener(null);
    viewLyLightSettings = null;
    viewIvPreMusic.setOnClickListener(null);
    viewIvPreMusic = null;
    viewIvMusicStatus.setOnClickListener(null);
    viewIvMusicStatus = null;
    viewIvNextMusic.setOnClickListener(null);
    viewIvNextMusic = null;
    viewLySecutitySetting.setOnClickListener(null);
    viewLySecutitySetting = null;
    viewTbWdr.setOnClickListener(null);
    viewTbWdr = null;
    viewTbHdr.setOnClickListener(null);
    viewTbHdr = null;
    viewTbVerticalFlip.setOnClickListener(null);
    viewTbVerticalFlip = null;
    viewTbHorizontalFlip.setOnClickListener(null);
    viewTbHorizontalFlip = null;
    viewTbRotationFlip.setOnClickListener(null);
    viewTbRotationFlip = null;
    viewLyRingtone.setOnClickListener(null);
    viewLyRingtone = null;
    viewLyWifiDetection.setOnClickListener(null);
    viewLyWifiDetection = null;
    viewLyCameraPowerStatus.setOnClickListener(null);
    viewLyCameraPowerStatus = null;
    viewLyDropbox.setOnClickListener(null);
    viewLyDropbox = null;
    viewLyRebootDevice.setOnClickListener(null);
    viewLyRebootDevice = null;
    viewLyResetDevice.setOnClickListener(null);
    viewLyResetDevice = null;
    viewLyNvrAssociation.setOnClickListener(null);
    viewLyNvrAssociation = null;
    viewLyResetPtz.setOnClickListener(null);
    viewLyResetPtz = null;
    viewTbCameraOnvif.setOnClickListener(null);
    viewTbCameraOnvif = null;
    viewTbIntelligentSpeaker.setOnClickListener(null);
    viewTbIntelligentSpeaker = null;
    viewLyLightVision.setOnClickListener(null);
    viewLyLightVision = null;
    viewLyFocus.setOnClickListener(null);
    viewLyFocus = null;
    viewTbAutoAcceptCall.setOnClickListener(null);
    viewTbAutoAcceptCall = null;
    viewLyBreathScreenSetting.setOnClickListener(null);
    viewLyBreathScreenSetting = null;
    viewTbTipVoice.setOnClickListener(null);
    viewTbTipVoice = null;
    viewBtnAlexaWakeUp.setOnClickListener(null);
    viewBtnAlexaWakeUp = null;
    viewTbVoiceWakeUp.setOnClickListener(null);
    viewTbVoiceWakeUp = null;
    viewLyReLocate.setOnClickListener(null);
    viewLyReLocate = null;
    viewLyNotificationAlert.setOnClickListener(null);
    viewLyNotificationAlert = null;
    viewLySupport.setOnClickListener(null);
    viewLySupport = null;
    viewTbDeviceAudioCollection.setOnClickListener(null);
    viewTbDeviceAudioCollection = null;
    viewLyRadarTracking.setOnClickListener(null);
    viewLyRadarTracking = null;
    viewRlCallNotification.setOnClickListener(null);
    viewRlCallNotification = null;
    viewLyDefaultDefinitionSetting.setOnClickListener(null);
    viewLyDefaultDefinitionSetting = null;
    // The numeric-id views are detached in the same way; they never had activity fields, so
    // nothing about them was cleared above.
    view2131362069.setOnClickListener(null);
    view2131362069 = null;
    view2131363856.setOnClickListener(null);
    view2131363856 = null;
    view2131363816.setOnClickListener(null);
    view2131363816 = null;
    // The back, camera info arrow and delete views are reachable only through these fields, so
    // this is the only place their listeners are removed.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgRightCameraInfo.setOnClickListener(null);
    viewImgRightCameraInfo = null;
    viewDeleteCamera.setOnClickListener(null);
    viewDeleteCamera = null;
  }
}
