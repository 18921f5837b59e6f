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
 * Connects the views of CameraSettingActivity to the activity's own fields and sends all their
 * clicks to one method, target.onClick. An instance serves a single bind. unbind may be called
 * once, and a second call throws.
 */
public class CameraSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and non-null until unbind runs. unbind treats null here as "already
   * cleared". The click listeners do not read this field, so clearing it does not stop them.
   */
  private CameraSettingActivity target;

  /**
   * Each viewNNN field holds a view that was given a click listener in the constructor. The
   * binding keeps its own copy for two reasons: unbind nulls the activity's fields before it
   * detaches listeners, and the last three such views have no activity field at all. Without these
   * references unbind could not reach the views to remove their listeners. Adding a clickable view
   * takes three edits: a field here, a block in the constructor, and a detach-and-null pair in
   * unbind.
   */
  private View view2131363880;

  private View view2131364046;

  private View viewImgBack;

  private View viewImgRightCameraInfo;

  private View viewDeleteCamera;

  private View view2131364518;

  private View view2131364965;

  private View view2131364030;

  private View view2131363952;

  private View view2131363919;

  private View view2131364001;

  private View view2131363843;

  private View view2131363815;

  private View view2131363788;

  private View view2131364034;

  private View view2131363832;

  private View view2131363678;

  private View view2131364662;

  private View view2131363668;

  private View view2131363824;

  private View view2131364964;

  private View view2131364961;

  private View view2131364962;

  private View view2131364963;

  private View view2131364068;

  private View view2131363918;

  private View view2131364922;

  private View view2131364929;

  private View view2131364678;

  private View view2131363922;

  private View view2131363297;

  private View view2131363264;

  private View view2131363272;

  private View view2131364039;

  private View view2131364980;

  private View view2131364916;

  private View view2131364975;

  private View view2131364917;

  private View view2131364955;

  private View view2131364031;

  private View view2131364098;

  private View view2131363825;

  private View view2131363871;

  private View view2131364012;

  private View view2131364022;

  private View view2131363984;

  private View view2131364024;

  private View view2131364888;

  private View view2131364920;

  private View view2131363924;

  private View view2131363885;

  private View view2131364879;

  private View view2131363805;

  private View view2131364973;

  private View view2131362015;

  private View view2131364979;

  private View view2131364009;

  private View view2131363978;

  private View view2131364064;

  private View view2131364899;

  private View view2131364008;

  private View view2131364517;

  private View view2131363852;

  private View view2131362069;

  private View view2131363856;

  private View view2131363816;

  /**
   * Must run on the main thread, because it reads the view tree and installs listeners. Every
   * lookup searches under source. The activity's fields are written directly from this class, so
   * they cannot be private.
   */
  @UiThread
  public CameraSettingActivity_ViewBinding(final CameraSettingActivity target, View source) {
    // Kept only so unbind can find the activity later. The listeners below capture the constructor
    // parameter instead.
    this.target = target;

    // Reused for every clickable view. Each one is found, stored in the activity field and in the
    // binding's own field, and then given a listener. Each block has to assign its own field
    // before the next lookup overwrites this local.
    View view;
    // A view with no click handler needs only the typed reference. unbind nulls it but has no
    // listener to remove.
    target.imgv_firmware_new = ViewFinder.findViewAsType(source, R.id.imgv_firmware_new, "field 'imgv_firmware_new'", ImageView.class);
    view = ViewFinder.findView(source, R.id.ly_firmwareUpgrade, "field 'ly_firmwareUpgrade' and method 'onClick'");
    target.ly_firmwareUpgrade = view;
    view2131363880 = view;
    // Every clickable view gets its own listener instance, and all of them forward to the same
    // target.onClick. With a single handler, the activity can tell the views apart only by the
    // clickedView it receives. Clicks reach the activity through onDebouncedClick, not through a
    // plain onClick override here.
    view2131363880.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        // target is the final constructor parameter, captured by the anonymous class. Setting
        // this.target to null in unbind does not affect this copy. That is why unbind must also
        // remove the listener: otherwise a late click would still call into the released activity.
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ly_shareCamera, "field 'ly_shareCamera' and method 'onClick'");
    target.ly_shareCamera = view;
    view2131364046 = view;
    view2131364046.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The sleep-mode row and its toggle, bound next, both take clicks and report them to onClick
    // separately. clickedView tells the handler which of the two was tapped.
    view = ViewFinder.findView(source, R.id.rl_camera_sleep_mode, "field 'rl_camera_sleep_mode' and method 'onClick'");
    target.rl_camera_sleep_mode = view;
    view2131364518 = view;
    view2131364518.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The raw view is found once and used twice. It is cast to ToggleButton for the activity's
    // field and kept uncast in the binding's field, because setOnClickListener needs only a View.
    view = ViewFinder.findView(source, R.id.tb_sleep_switch, "field 'tb_sleep_switch' and method 'onClick'");
    target.tb_sleep_switch = ViewFinder.castView(view, R.id.tb_sleep_switch, "field 'tb_sleep_switch'", ToggleButton.class);
    view2131364965 = view;
    // The platform flips a ToggleButton's checked state before it calls the click listener. By the
    // time the click reaches this listener, isChecked already returns the new value.
    view2131364965.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.iv_sleep_right_arrow = ViewFinder.findViewAsType(source, R.id.iv_sleep_right_arrow, "field 'iv_sleep_right_arrow'", ImageView.class);
    target.tv_share_status = ViewFinder.findViewAsType(source, R.id.tv_share_status, "field 'tv_share_status'", TextView.class);
    view = ViewFinder.findView(source, R.id.ly_ringbell, "field 'ly_ringbell' and method 'onClick'");
    target.ly_ringbell = view;
    view2131364030 = view;
    view2131364030.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_privacy_mask = ViewFinder.findViewAsType(source, R.id.tv_privacy_mask, "field 'tv_privacy_mask'", TextView.class);
    view = ViewFinder.findView(source, R.id.ly_motion_zone_for_light, "field 'ly_motion_zone_for_light' and method 'onClick'");
    target.ly_motion_zone_for_light = view;
    view2131363952 = view;
    view2131363952.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ly_leave_message, "field 'ly_leave_message' and method 'onClick'");
    target.ly_leave_message = view;
    view2131363919 = view;
    view2131363919.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_leave_message_status = ViewFinder.findViewAsType(source, R.id.tv_leave_message_status, "field 'tv_leave_message_status'", TextView.class);
    view = ViewFinder.findView(source, R.id.ly_privacy_mask, "field 'ly_privacy_mask' and method 'onClick'");
    target.ly_privacy_mask = view;
    view2131364001 = view;
    view2131364001.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ly_cruise, "field 'ly_cruise' and method 'onClick'");
    target.ly_cruise = view;
    view2131363843 = view;
    view2131363843.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ly_cameraInfo, "field 'ly_cameraInfo' and method 'onClick'");
    target.ly_cameraInfo = view;
    view2131363815 = view;
    view2131363815.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ly_alarm_setting, "field 'ly_alarm_setting' and method 'onClick'");
    target.ly_alarm_setting = view;
    view2131363788 = view;
    view2131363788.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ly_sd_card, "field 'ly_sd_card' and method 'onClick'");
    target.ly_sd_card = view;
    view2131364034 = view;
    view2131364034.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.device_name = ViewFinder.findViewAsType(source, R.id.device_name, "field 'device_name'", TextView.class);
    target.tv_wifi_ssid_new = ViewFinder.findViewAsType(source, R.id.tv_wifi_ssid_new, "field 'tv_wifi_ssid_new'", TextView.class);
    view = ViewFinder.findView(source, R.id.ly_cloud_service, "field 'ly_cloud_service' and method 'onClick'");
    target.ly_cloud_service = view;
    view2131363832 = view;
    view2131363832.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_service = ViewFinder.findViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
    target.tv_dialog_valid_time = ViewFinder.findViewAsType(source, R.id.tv_dialog_valid_time, "field 'tv_dialog_valid_time'", TextView.class);
    view = ViewFinder.findView(source, R.id.ll_wifi_view_root, "field 'll_wifi_view_root' and method 'onClick'");
    target.ll_wifi_view_root = view;
    view2131363678 = view;
    view2131363678.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.iv_cloud_service_icon = ViewFinder.findViewAsType(source, R.id.iv_cloud_service_icon, "field 'iv_cloud_service_icon'", ImageView.class);
    view = ViewFinder.findView(source, R.id.rl_sdcard_record_setting, "field 'rl_sdcard_record_setting' and method 'onClick'");
    target.rl_sdcard_record_setting = view;
    view2131364662 = view;
    view2131364662.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ll_traffic_view_root, "field 'll_traffic_view_root' and method 'onClick'");
    target.ll_traffic_view_root = view;
    view2131363668 = view;
    view2131363668.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_traffic_detail = ViewFinder.findViewAsType(source, R.id.tv_traffic_detail, "field 'tv_traffic_detail'", TextView.class);
    target.img_wifi_view_arrow = ViewFinder.findViewAsType(source, R.id.img_wifi_view_arrow, "field 'img_wifi_view_arrow'", ImageView.class);
    view = ViewFinder.findView(source, R.id.ly_camera_power_frequency, "field 'ly_camera_power_frequency' and method 'onClick'");
    target.ly_camera_power_frequency = view;
    view2131363824 = view;
    view2131363824.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_camera_volume = ViewFinder.findViewAsType(source, R.id.tv_camera_volume, "field 'tv_camera_volume'", TextView.class);
    // Found with findView and no type check, unlike the findViewAsType lookups around it. The
    // detail row is referenced but takes no clicks here.
    target.ly_volume_of_camera_detail = ViewFinder.findView(source, R.id.ly_volume_of_camera_detail, "field 'ly_volume_of_camera_detail'");
    // Only the reference is stored. No change listener is set on the SeekBar in this binding, so
    // unbind removes none.
    target.sb_volume = ViewFinder.findViewAsType(source, R.id.sb_volume, "field 'sb_volume'", SeekBar.class);
    // Bound as the SeekbarTextView type and referenced only, with no listener.
    target.tvlayout_seekbar_value = ViewFinder.findViewAsType(source, R.id.tvlayout_seekbar_value, "field 'tvlayout_seekbar_value'", SeekbarTextView.class);
    target.ly_show_time = ViewFinder.findView(source, R.id.ly_show_time, "field 'ly_show_time'");
    view = ViewFinder.findView(source, R.id.tb_show_time, "field 'tb_show_time' and method 'onClick'");
    target.tb_show_time = ViewFinder.castView(view, R.id.tb_show_time, "field 'tb_show_time'", ToggleButton.class);
    view2131364964 = view;
    view2131364964.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Each of the show-time, camera-name, humiture and network rows follows the same pattern. The
    // row is bound without a listener, and only its toggle is clickable.
    target.ly_show_camera_name = ViewFinder.findView(source, R.id.ly_show_camera_name, "field 'ly_show_camera_name'");
    view = ViewFinder.findView(source, R.id.tb_show_camera_name, "field 'tb_show_camera_name' and method 'onClick'");
    target.tb_show_camera_name = ViewFinder.castView(view, R.id.tb_show_camera_name, "field 'tb_show_camera_name'", ToggleButton.class);
    view2131364961 = view;
    view2131364961.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ly_show_humiture = ViewFinder.findView(source, R.id.ly_show_humiture, "field 'ly_show_humiture'");
    view = ViewFinder.findView(source, R.id.tb_show_humiture, "field 'tb_show_humiture' and method 'onClick'");
    target.tb_show_humiture = ViewFinder.castView(view, R.id.tb_show_humiture, "field 'tb_show_humiture'", ToggleButton.class);
    view2131364962 = view;
    view2131364962.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ly_show_network_auto = ViewFinder.findView(source, R.id.ly_show_network_auto, "field 'ly_show_network_auto'");
    view = ViewFinder.findView(source, R.id.tb_show_network_autoadapt, "field 'tb_show_network_autoadapt' and method 'onClick'");
    target.tb_show_network_autoadapt = ViewFinder.castView(view, R.id.tb_show_network_autoadapt, "field 'tb_show_network_autoadapt'", ToggleButton.class);
    view2131364963 = view;
    view2131364963.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ly_sync_time, "field 'ly_sync_time' and method 'onClick'");
    target.ly_sync_time = view;
    view2131364068 = view;
    view2131364068.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ly_ir_led_schedule, "field 'ly_ir_led_schedule' and method 'onClick'");
    target.ly_ir_led_schedule = view;
    view2131363918 = view;
    view2131363918.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Despite its ly_ prefix, this field is bound and type-checked as a TextView.
    target.ly_indicator_light_detail = ViewFinder.findViewAsType(source, R.id.ly_indicator_light_detail, "field 'ly_indicator_light_detail'", TextView.class);
    target.ly_indicator_light_led = ViewFinder.findView(source, R.id.ly_indicator_light_led, "field 'ly_indicator_light_led'");
    view = ViewFinder.findView(source, R.id.tb_led, "field 'tb_led' and method 'onClick'");
    target.tb_led = ViewFinder.castView(view, R.id.tb_led, "field 'tb_led'", ToggleButton.class);
    view2131364922 = view;
    view2131364922.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The night-lamp row is plain, like the LED row. Only its toggle, tb_night_lamp, is wired to
    // onClick.
    target.ly_indicator_light_night = ViewFinder.findView(source, R.id.ly_indicator_light_night, "field 'ly_indicator_light_night'");
    view = ViewFinder.findView(source, R.id.tb_night_lamp, "field 'tb_night_lamp' and method 'onClick'");
    target.tb_night_lamp = ViewFinder.castView(view, R.id.tb_night_lamp, "field 'tb_night_lamp'", ToggleButton.class);
    view2131364929 = view;
    view2131364929.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.rl_switch_alexa, "field 'rl_switch_alexa' and method 'onClick'");
    target.rl_switch_alexa = view;
    view2131364678 = view;
    view2131364678.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ly_light_settings, "field 'ly_light_settings' and method 'onClick'");
    target.ly_light_settings = view;
    view2131363922 = view;
    view2131363922.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_sys_time = ViewFinder.findViewAsType(source, R.id.tv_sys_time, "field 'tv_sys_time'", TextView.class);
    // Looked up untyped, the same way as the music detail row bound next.
    target.tv_camera_music = ViewFinder.findView(source, R.id.tv_camera_music, "field 'tv_camera_music'");
    target.ly_music_detail = ViewFinder.findView(source, R.id.ly_music_detail, "field 'ly_music_detail'");
    // The previous, play-status and next controls are ImageViews handled like the toggles. Each is
    // cast for the activity's field, and the raw view is kept for the listener. All three report
    // to the same onClick.
    view = ViewFinder.findView(source, R.id.iv_pre_music, "field 'iv_pre_music' and method 'onClick'");
    target.iv_pre_music = ViewFinder.castView(view, R.id.iv_pre_music, "field 'iv_pre_music'", ImageView.class);
    view2131363297 = view;
    view2131363297.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.iv_music_status, "field 'iv_music_status' and method 'onClick'");
    target.iv_music_status = ViewFinder.castView(view, R.id.iv_music_status, "field 'iv_music_status'", ImageView.class);
    view2131363264 = view;
    view2131363264.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.iv_next_music, "field 'iv_next_music' and method 'onClick'");
    target.iv_next_music = ViewFinder.castView(view, R.id.iv_next_music, "field 'iv_next_music'", ImageView.class);
    view2131363272 = view;
    view2131363272.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_music_name = ViewFinder.findViewAsType(source, R.id.tv_music_name, "field 'tv_music_name'", TextView.class);
    view = ViewFinder.findView(source, R.id.ly_secutity_setting, "field 'ly_secutity_setting' and method 'onClick'");
    target.ly_secutity_setting = view;
    view2131364039 = view;
    view2131364039.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // In the wdr, hdr and flip group, the rows are bound without listeners. Only their toggles are
    // clickable.
    target.rl_wdr = ViewFinder.findView(source, R.id.rl_wdr, "field 'rl_wdr'");
    view = ViewFinder.findView(source, R.id.tb_wdr, "field 'tb_wdr' and method 'onClick'");
    target.tb_wdr = ViewFinder.castView(view, R.id.tb_wdr, "field 'tb_wdr'", ToggleButton.class);
    view2131364980 = view;
    view2131364980.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rl_hdr = ViewFinder.findView(source, R.id.rl_hdr, "field 'rl_hdr'");
    view = ViewFinder.findView(source, R.id.tb_hdr, "field 'tb_hdr' and method 'onClick'");
    target.tb_hdr = ViewFinder.castView(view, R.id.tb_hdr, "field 'tb_hdr'", ToggleButton.class);
    view2131364916 = view;
    view2131364916.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rl_vertical_flip = ViewFinder.findView(source, R.id.rl_vertical_flip, "field 'rl_vertical_flip'");
    view = ViewFinder.findView(source, R.id.tb_vertical_flip, "field 'tb_vertical_flip' and method 'onClick'");
    target.tb_vertical_flip = ViewFinder.castView(view, R.id.tb_vertical_flip, "field 'tb_vertical_flip'", ToggleButton.class);
    view2131364975 = view;
    view2131364975.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rl_horizontal_flip = ViewFinder.findView(source, R.id.rl_horizontal_flip, "field 'rl_horizontal_flip'");
    view = ViewFinder.findView(source, R.id.tb_horizontal_flip, "field 'tb_horizontal_flip' and method 'onClick'");
    target.tb_horizontal_flip = ViewFinder.castView(view, R.id.tb_horizontal_flip, "field 'tb_horizontal_flip'", ToggleButton.class);
    view2131364917 = view;
    view2131364917.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.rl_rotation_flip = ViewFinder.findView(source, R.id.rl_rotation_flip, "field 'rl_rotation_flip'");
    view = ViewFinder.findView(source, R.id.tb_rotation_flip, "field 'tb_rotation_flip' and method 'onClick'");
    target.tb_rotation_flip = ViewFinder.castView(view, R.id.tb_rotation_flip, "field 'tb_rotation_flip'", ToggleButton.class);
    view2131364955 = view;
    view2131364955.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ly_ringtone, "field 'ly_ringtone' and method 'onClick'");
    target.ly_ringtone = view;
    view2131364031 = view;
    view2131364031.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ly_wifi_detection, "field 'ly_wifi_detection' and method 'onClick'");
    target.ly_wifi_detection = view;
    view2131364098 = view;
    view2131364098.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ly_camera_power_status, "field 'ly_camera_power_status' and method 'onClick'");
    target.ly_camera_power_status = view;
    view2131363825 = view;
    view2131363825.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ly_dropbox, "field 'ly_dropbox' and method 'onClick'");
    target.ly_dropbox = view;
    view2131363871 = view;
    view2131363871.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ly_reboot_device, "field 'ly_reboot_device' and method 'onClick'");
    target.ly_reboot_device = view;
    view2131364012 = view;
    view2131364012.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ly_reset_device, "field 'ly_reset_device' and method 'onClick'");
    target.ly_reset_device = view;
    view2131364022 = view;
    view2131364022.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ly_nvr_association, "field 'ly_nvr_association' and method 'onClick'");
    target.ly_nvr_association = view;
    view2131363984 = view;
    view2131363984.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // This row is bound without a listener. The matching toggle, tb_intelligent_speaker, is wired
    // to onClick further down.
    target.ly_intelligent_speaker = ViewFinder.findView(source, R.id.ly_intelligent_speaker, "field 'ly_intelligent_speaker'");
    view = ViewFinder.findView(source, R.id.ly_reset_ptz, "field 'ly_reset_ptz' and method 'onClick'");
    target.ly_reset_ptz = view;
    view2131364024 = view;
    view2131364024.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // This is the second volume group, with its own text, detail row, SeekBar and value view. As
    // with the first group, no listener is set on the SeekBar here.
    target.tv_camera_speak_volume = ViewFinder.findViewAsType(source, R.id.tv_camera_speak_volume, "field 'tv_camera_speak_volume'", TextView.class);
    target.ly_speak_volume_of_camera_detail = ViewFinder.findView(source, R.id.ly_speak_volume_of_camera_detail, "field 'ly_speak_volume_of_camera_detail'");
    target.sb_speak_volume = ViewFinder.findViewAsType(source, R.id.sb_speak_volume, "field 'sb_speak_volume'", SeekBar.class);
    target.tvlayout_seekbar_speak_value = ViewFinder.findViewAsType(source, R.id.tvlayout_seekbar_speak_value, "field 'tvlayout_seekbar_speak_value'", SeekbarTextView.class);
    target.ly_camera_onvif = ViewFinder.findView(source, R.id.ly_camera_onvif, "field 'ly_camera_onvif'");
    view = ViewFinder.findView(source, R.id.tb_camera_onvif, "field 'tb_camera_onvif' and method 'onClick'");
    target.tb_camera_onvif = ViewFinder.castView(view, R.id.tb_camera_onvif, "field 'tb_camera_onvif'", ToggleButton.class);
    view2131364888 = view;
    view2131364888.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.tb_intelligent_speaker, "field 'tb_intelligent_speaker' and method 'onClick'");
    target.tb_intelligent_speaker = ViewFinder.castView(view, R.id.tb_intelligent_speaker, "field 'tb_intelligent_speaker'", ToggleButton.class);
    view2131364920 = view;
    view2131364920.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.img_volume = ViewFinder.findViewAsType(source, R.id.img_volume, "field 'img_volume'", ImageView.class);
    view = ViewFinder.findView(source, R.id.ly_light_vision, "field 'ly_light_vision' and method 'onClick'");
    target.ly_light_vision = view;
    view2131363924 = view;
    view2131363924.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ly_focus, "field 'ly_focus' and method 'onClick'");
    target.ly_focus = view;
    view2131363885 = view;
    view2131363885.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_setting_focus = ViewFinder.findViewAsType(source, R.id.tv_setting_focus, "field 'tv_setting_focus'", TextView.class);
    // Plain row. Only tb_auto_accept_call beneath it is clickable.
    target.rl_auto_accept_call = ViewFinder.findView(source, R.id.rl_auto_accept_call, "field 'rl_auto_accept_call'");
    view = ViewFinder.findView(source, R.id.tb_auto_accept_call, "field 'tb_auto_accept_call' and method 'onClick'");
    target.tb_auto_accept_call = ViewFinder.castView(view, R.id.tb_auto_accept_call, "field 'tb_auto_accept_call'", ToggleButton.class);
    view2131364879 = view;
    view2131364879.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ly_breath_screen_setting, "field 'ly_breath_screen_setting' and method 'onClick'");
    target.ly_breath_screen_setting = view;
    view2131363805 = view;
    view2131363805.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ly_indicator_light_tip_voice = ViewFinder.findView(source, R.id.ly_indicator_light_tip_voice, "field 'ly_indicator_light_tip_voice'");
    view = ViewFinder.findView(source, R.id.tb_tip_voice, "field 'tb_tip_voice' and method 'onClick'");
    target.tb_tip_voice = ViewFinder.castView(view, R.id.tb_tip_voice, "field 'tb_tip_voice'", ToggleButton.class);
    view2131364973 = view;
    view2131364973.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_video_settings = ViewFinder.findViewAsType(source, R.id.tv_video_settings, "field 'tv_video_settings'", TextView.class);
    target.ly_function_settings = ViewFinder.findView(source, R.id.ly_function_settings, "field 'ly_function_settings'");
    target.ll_sleep_mode = ViewFinder.findView(source, R.id.ll_sleep_mode, "field 'll_sleep_mode'");
    // Although its name starts with btn_, this is type-checked as a ToggleButton. It has the same
    // click wiring as the tb_ toggles.
    view = ViewFinder.findView(source, R.id.btn_alexa_wake_up, "field 'btn_alexa_wake_up' and method 'onClick'");
    target.btn_alexa_wake_up = ViewFinder.castView(view, R.id.btn_alexa_wake_up, "field 'btn_alexa_wake_up'", ToggleButton.class);
    view2131362015 = view;
    view2131362015.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.added_services_tip = ViewFinder.findViewAsType(source, R.id.added_services_tip, "field 'added_services_tip'", TextView.class);
    // Plain row. Its toggle, tb_voice_wake_up, is the clickable part.
    target.rl_voice_wake_up = ViewFinder.findView(source, R.id.rl_voice_wake_up, "field 'rl_voice_wake_up'");
    view = ViewFinder.findView(source, R.id.tb_voice_wake_up, "field 'tb_voice_wake_up' and method 'onClick'");
    target.tb_voice_wake_up = ViewFinder.castView(view, R.id.tb_voice_wake_up, "field 'tb_voice_wake_up'", ToggleButton.class);
    view2131364979 = view;
    view2131364979.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ly_re_locate, "field 'ly_re_locate' and method 'onClick'");
    target.ly_re_locate = view;
    view2131364009 = view;
    view2131364009.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ly_notification_alert, "field 'ly_notification_alert' and method 'onClick'");
    target.ly_notification_alert = view;
    view2131363978 = view;
    view2131363978.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ly_support, "field 'ly_support' and method 'onClick'");
    target.ly_support = view;
    view2131364064 = view;
    view2131364064.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Plain row. Only tb_device_audio_collection is clickable.
    target.rl_device_audio_collection = ViewFinder.findView(source, R.id.rl_device_audio_collection, "field 'rl_device_audio_collection'");
    view = ViewFinder.findView(source, R.id.tb_device_audio_collection, "field 'tb_device_audio_collection' and method 'onClick'");
    target.tb_device_audio_collection = ViewFinder.castView(view, R.id.tb_device_audio_collection, "field 'tb_device_audio_collection'", ToggleButton.class);
    view2131364899 = view;
    view2131364899.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ly_radar_tracking, "field 'ly_radar_tracking' and method 'onClick'");
    target.ly_radar_tracking = view;
    view2131364008 = view;
    view2131364008.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.rl_call_notification, "field 'rl_call_notification' and method 'onClick'");
    target.rl_call_notification = view;
    view2131364517 = view;
    view2131364517.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_new_label_bj = ViewFinder.findViewAsType(source, R.id.tv_new_label_bj, "field 'tv_new_label_bj'", TextView.class);
    view = ViewFinder.findView(source, R.id.ly_default_definition_setting, "field 'ly_default_definition_setting' and method 'onClick'");
    target.ly_default_definition_setting = view;
    view2131363852 = view;
    view2131363852.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_setting_network = ViewFinder.findViewAsType(source, R.id.tv_setting_network, "field 'tv_setting_network'", TextView.class);
    // The last three views are looked up by a literal id and bind no activity field. The activity
    // can only see them as the clickedView passed to onClick. After these lookups, the view local
    // is not used again.
    view = ViewFinder.findView(source, 2131362069, "method 'onClick'");
    view2131362069 = view;
    view2131362069.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, 2131363856, "method 'onClick'");
    view2131363856 = view;
    view2131363856.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, 2131363816, "method 'onClick'");
    view2131363816 = view;
    view2131363816.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.img_back, "method 'onClick'");
    viewImgBack = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.img_right_cameraInfo, "method 'onClick'");
    viewImgRightCameraInfo = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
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
   * Removes every reference the constructor gave the activity and detaches every listener it
   * installed. Call it once, when the activity is finished with its views; a second call throws.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared at once. The rest of the method works only
    // through the local.
    CameraSettingActivity target = this.target;
    // The constructor always sets the field, so null here can only mean a previous unbind has
    // already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else. If a later step throws, a repeated call is still rejected
    // instead of clearing part of the work a second time.
    this.target = null;

    // Nulls every activity field the constructor assigned, including those of clickable views.
    // This list has to match the constructor's assignments, or the activity keeps a view reference
    // after unbind.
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

    // Listeners are removed through the binding's own fields, because the activity fields above
    // are already null. Each view is detached and then dropped. This cuts both the view's link to
    // the listener, and through it to the activity, and the binding's link to the view.
    view2131363880.setOnClickListener(null);
    view2131363880 = null;
    view2131364046.setOnClickListener(null);
    view2131364046 = null;
    view2131364518.setOnClickListener(null);
    view2131364518 = null;
    view2131364965.setOnClickListener(null);
    view2131364965 = null;
    view2131364030.setOnClickListener(null);
    view2131364030 = null;
    view2131363952.setOnClickListener(null);
    view2131363952 = null;
    view2131363919.setOnClickListener(null);
    view2131363919 = null;
    view2131364001.setOnClickListener(null);
    view2131364001 = null;
    view2131363843.setOnClickListener(null);
    view2131363843 = null;
    view2131363815.setOnClickListener(null);
    view2131363815 = null;
    view2131363788.setOnClickListener(null);
    view2131363788 = null;
    view2131364034.setOnClickListener(null);
    view2131364034 = null;
    view2131363832.setOnClickListener(null);
    view2131363832 = null;
    view2131363678.setOnClickListener(null);
    view2131363678 = null;
    view2131364662.setOnClickListener(null);
    view2131364662 = null;
    view2131363668.setOnClickListener(null);
    view2131363668 = null;
    view2131363824.setOnClickListener(null);
    view2131363824 = null;
    view2131364964.setOnClickListener(null);
    view2131364964 = null;
    view2131364961.setOnClickListener(null);
    view2131364961 = null;
    view2131364962.setOnClickListener(null);
    view2131364962 = null;
    view2131364963.setOnClickListener(null);
    view2131364963 = null;
    view2131364068.setOnClickListener(null);
    view2131364068 = null;
    view2131363918.setOnClickListener(null);
    view2131363918 = null;
    view2131364922.setOnClickListener(null);
    view2131364922 = null;
    view2131364929.setOnClickListener(null);
    view2131364929 = null;
    view2131364678.setOnClickListener(null);
    view2131364678 = null;
    view2131363922.setOnClickListener(null);
    view2131363922 = null;
    view2131363297.setOnClickListener(null);
    view2131363297 = null;
    view2131363264.setOnClickListener(null);
    view2131363264 = null;
    view2131363272.setOnClickListener(null);
    view2131363272 = null;
    view2131364039.setOnClickListener(null);
    view2131364039 = null;
    view2131364980.setOnClickListener(null);
    view2131364980 = null;
    view2131364916.setOnClickListener(null);
    view2131364916 = null;
    view2131364975.setOnClickListener(null);
    view2131364975 = null;
    view2131364917.setOnClickListener(null);
    view2131364917 = null;
    view2131364955.setOnClickListener(null);
    view2131364955 = null;
    view2131364031.setOnClickListener(null);
    view2131364031 = null;
    view2131364098.setOnClickListener(null);
    view2131364098 = null;
    view2131363825.setOnClickListener(null);
    view2131363825 = null;
    view2131363871.setOnClickListener(null);
    view2131363871 = null;
    view2131364012.setOnClickListener(null);
    view2131364012 = null;
    view2131364022.setOnClickListener(null);
    view2131364022 = null;
    view2131363984.setOnClickListener(null);
    view2131363984 = null;
    view2131364024.setOnClickListener(null);
    view2131364024 = null;
    view2131364888.setOnClickListener(null);
    view2131364888 = null;
    view2131364920.setOnClickListener(null);
    view2131364920 = null;
    view2131363924.setOnClickListener(null);
    view2131363924 = null;
    view2131363885.setOnClickListener(null);
    view2131363885 = null;
    view2131364879.setOnClickListener(null);
    view2131364879 = null;
    view2131363805.setOnClickListener(null);
    view2131363805 = null;
    view2131364973.setOnClickListener(null);
    view2131364973 = null;
    view2131362015.setOnClickListener(null);
    view2131362015 = null;
    view2131364979.setOnClickListener(null);
    view2131364979 = null;
    view2131364009.setOnClickListener(null);
    view2131364009 = null;
    view2131363978.setOnClickListener(null);
    view2131363978 = null;
    view2131364064.setOnClickListener(null);
    view2131364064 = null;
    view2131364899.setOnClickListener(null);
    view2131364899 = null;
    view2131364008.setOnClickListener(null);
    view2131364008 = null;
    view2131364517.setOnClickListener(null);
    view2131364517 = null;
    view2131363852.setOnClickListener(null);
    view2131363852 = null;
    // These three have no activity field. This is the only place their listeners are removed and
    // their references dropped.
    view2131362069.setOnClickListener(null);
    view2131362069 = null;
    view2131363856.setOnClickListener(null);
    view2131363856 = null;
    view2131363816.setOnClickListener(null);
    view2131363816 = null;
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgRightCameraInfo.setOnClickListener(null);
    viewImgRightCameraInfo = null;
    viewDeleteCamera.setOnClickListener(null);
    viewDeleteCamera = null;
  }
}
