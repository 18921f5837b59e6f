/*
 * Connects NVRIPCSettingActivity to its layout. The constructor fills the activity's view fields
 * from the source view. It also gives each clickable row or toggle a DebouncedClickListener that
 * forwards the click to the activity's onClick, which tells rows apart by id. Every view that gets
 * a listener is kept, in a named field or in rowViews, so unbind can remove that listener. unbind
 * then nulls the fields it set, clears the list, and works only once per instance.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class NVRIPCSettingActivity_ViewBinding implements Unbinder {
  private NVRIPCSettingActivity target;

  /**
   * These views are kept only so unbind can detach their listeners. Some are also assigned to
   * activity fields in the constructor, and the rest are reachable only from here.
   */
  private View ipcNameView;

  private View ipcPasswordView;

  private View cloudServiceView;

  private View sdCardView;

  private View lowPowerSettingView;

  private View lightSettingsView;

  private View notificationAlertView;

  private View positionSettingView;

  private View nvrSettingView;

  private View supportView;

  private View smartTrackingView;

  private View ledStatusView;

  private View homePageView;

  /** The rows that onClick handles by id (alarm setting, light mode, restart, reset, delete, info, firmware, back). */
  private final java.util.List<View> rowViews = new java.util.ArrayList<>();

  /**
   * Every listener set here captures target, so clicks keep reaching the activity until unbind
   * removes the listeners.
   */
  @UiThread
  public NVRIPCSettingActivity_ViewBinding(final NVRIPCSettingActivity target, View source) {
    this.target = target;

    // view is reused for each lookup whose result needs both a field assignment and a listener.
    View view;
    target.device_name = ViewFinder.findViewAsType(source, R.id.device_name, "field 'device_name'", TextView.class);
    // ly_cloud_service is stored on the activity as a plain View and also gets a click listener.
    // ly_light_settings, ly_support and ly_notification_alert follow the same pattern.
    view = ViewFinder.findView(source, R.id.ly_cloud_service, "field 'ly_cloud_service' and method 'onClick'");
    target.ly_cloud_service = view;
    cloudServiceView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_service = ViewFinder.findViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
    target.tv_dialog_valid_time = ViewFinder.findViewAsType(source, R.id.tv_dialog_valid_time, "field 'tv_dialog_valid_time'", TextView.class);
    target.added_services_tip = ViewFinder.findViewAsType(source, R.id.added_services_tip, "field 'added_services_tip'", TextView.class);
    // rl_smarttrackingconfig and ly_prompt_setting are fetched without a type check. They stay
    // plain View fields and get no listener.
    target.rl_smarttrackingconfig = ViewFinder.findView(source, R.id.rl_smarttrackingconfig, "field 'rl_smarttrackingconfig'");
    // ly_indicator_light_detail is bound as a TextView here and is looked up again in the loop
    // below to get its click listener.
    target.ly_indicator_light_detail = ViewFinder.findViewAsType(source, R.id.ly_indicator_light_detail, "field 'ly_indicator_light_detail'", TextView.class);
    target.ly_prompt_setting = ViewFinder.findView(source, R.id.ly_prompt_setting, "field 'ly_prompt_setting'");
    view = ViewFinder.findView(source, R.id.ly_light_settings, "field 'ly_light_settings' and method 'onClick'");
    target.ly_light_settings = view;
    lightSettingsView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ly_support, "field 'ly_support' and method 'onClick'");
    target.ly_support = view;
    supportView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ly_notification_alert, "field 'ly_notification_alert' and method 'onClick'");
    target.ly_notification_alert = view;
    notificationAlertView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The LED toggle and the smart-tracking toggle are cast to ToggleButton for their fields and
    // also route their clicks to onClick, so the activity receives the click on the toggle itself.
    view = ViewFinder.findView(source, R.id.mTbLedStatus, "field 'mTbLedStatus' and method 'onClick'");
    target.mTbLedStatus = ViewFinder.castView(view, R.id.mTbLedStatus, "field 'mTbLedStatus'", ToggleButton.class);
    ledStatusView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.tb_smarttrackingconfig, "field 'tb_smarttrackingconfig' and method 'onClick'");
    target.tb_smarttrackingconfig = ViewFinder.castView(view, R.id.tb_smarttrackingconfig, "field 'tb_smarttrackingconfig'", ToggleButton.class);
    smartTrackingView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.imgv_firmware_new = ViewFinder.findViewAsType(source, R.id.imgv_firmware_new, "field 'imgv_firmware_new'", ImageView.class);
    // These eight ids are handled alike: each is looked up with findView and, when found, gets a
    // listener and joins rowViews.
    for (int id : new int[]{R.id.ly_alarm_setting, R.id.ly_indicator_light_detail, R.id.ly_restart_device,
        R.id.ly_reset_device, R.id.ly_delete_device, R.id.ly_device_setting, R.id.ly_firmware_info, R.id.back_btn}) {
      view = ViewFinder.findView(source, id, "method 'onClick'");
      // An id that yields null is skipped, so rowViews holds only rows that got a listener, and
      // unbind touches only those.
      if (view != null) {
        rowViews.add(view);
        view.setOnClickListener(new DebouncedClickListener() {
          @Override
          public void onDebouncedClick(View clickedView) {
            target.onClick(clickedView);
          }
        });
      }
    }
    // The rows from here to the end have no activity field; only the kept view references them,
    // for unbind.
    view = ViewFinder.findView(source, R.id.iv_home_page, "method 'onClick'");
    homePageView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ly_ipc_name, "method 'onClick'");
    ipcNameView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ly_ipc_password, "method 'onClick'");
    ipcPasswordView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ly_position_setting, "method 'onClick'");
    positionSettingView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ly_nvr_setting, "method 'onClick'");
    nvrSettingView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ly_ipc_sd_card, "method 'onClick'");
    sdCardView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findView(source, R.id.ly_lowpower_setting, "method 'onClick'");
    lowPowerSettingView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Mirrors the constructor: it nulls the fields set on the activity, then removes every kept
   * view's listener.
   */
  @Override
  public void unbind() {
    NVRIPCSettingActivity target = this.target;
    // target is cleared before any other work, so calling unbind twice throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields assigned in the constructor are nulled; rows reached only through listeners
    // have no field to reset.
    target.device_name = null;
    target.ly_cloud_service = null;
    target.tv_service = null;
    target.tv_dialog_valid_time = null;
    target.added_services_tip = null;
    target.rl_smarttrackingconfig = null;
    target.ly_indicator_light_detail = null;
    target.ly_prompt_setting = null;
    target.ly_light_settings = null;
    target.ly_support = null;
    target.ly_notification_alert = null;
    target.mTbLedStatus = null;
    target.tb_smarttrackingconfig = null;
    target.imgv_firmware_new = null;

    cloudServiceView.setOnClickListener(null);
    cloudServiceView = null;
    lightSettingsView.setOnClickListener(null);
    lightSettingsView = null;
    supportView.setOnClickListener(null);
    supportView = null;
    notificationAlertView.setOnClickListener(null);
    notificationAlertView = null;
    ledStatusView.setOnClickListener(null);
    ledStatusView = null;
    smartTrackingView.setOnClickListener(null);
    smartTrackingView = null;
    homePageView.setOnClickListener(null);
    homePageView = null;
    ipcNameView.setOnClickListener(null);
    ipcNameView = null;
    ipcPasswordView.setOnClickListener(null);
    ipcPasswordView = null;
    positionSettingView.setOnClickListener(null);
    positionSettingView = null;
    nvrSettingView.setOnClickListener(null);
    nvrSettingView = null;
    sdCardView.setOnClickListener(null);
    sdCardView = null;
    lowPowerSettingView.setOnClickListener(null);
    lowPowerSettingView = null;
    // Rows from the loop lose their listeners here, and the list is then emptied so it no longer
    // holds the views.
    for (View row : rowViews) {
      row.setOnClickListener(null);
    }
    rowViews.clear();
  }
}
