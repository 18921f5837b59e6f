/*
 * Wires a gateway detail screen's views into a GatewayDetailActivity and sends its clicks back to
 * that activity. The constructor looks up each view by id under source and stores the display
 * views straight into the activity's fields. Seven clickable views are also kept in private fields
 * here, and each gets a DebouncedClickListener that forwards to target.onClick. unbind reverses
 * this: it nulls the activity's fields, detaches every listener and drops the private references.
 * It may be called only once per binding.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class GatewayDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private GatewayDetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener. The six View fields below serve the
   * same purpose.
   */
  private View controlArmingView;

  private View controlDisarmingView;

  private View controlHomeView;

  private View controlAlarmView;

  private View navigateBackView;

  private View navigateRightView;

  private View gatewayMoreView;

  @UiThread
  public GatewayDetailActivity_ViewBinding(final GatewayDetailActivity target, View source) {
    this.target = target;

    // Reused for every clickable view, so each lookup can be stored in a field and given a
    // listener without searching twice.
    View view;
    // The text argument names the field, and for clickable views also the method, that the lookup
    // serves.
    target.mNavigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigate_titile, "field 'mNavigateTitle'", TextView.class);
    target.ivGatewayWifiStatus = ViewFinder.findRequiredViewAsType(source, R.id.iv_gateway_wifi_status, "field 'ivGatewayWifiStatus'", ImageView.class);
    target.ivGatewayArmingStatus = ViewFinder.findRequiredViewAsType(source, R.id.iv_gateway_arming_status, "field 'ivGatewayArmingStatus'", ImageView.class);
    target.ivGatewayBaterryStatus = ViewFinder.findRequiredViewAsType(source, R.id.iv_gateway_baterry_status, "field 'ivGatewayBaterryStatus'", ImageView.class);
    target.tvGatewayTempreture = ViewFinder.findRequiredViewAsType(source, R.id.tv_gateway_tempreture, "field 'tvGatewayTempreture'", TextView.class);
    target.tvGatewayHumidity = ViewFinder.findRequiredViewAsType(source, R.id.tv_gateway_humidity, "field 'tvGatewayHumidity'", TextView.class);
    target.tvSubDeviceNum = ViewFinder.findRequiredViewAsType(source, R.id.tv_sub_device_num, "field 'tvSubDeviceNum'", TextView.class);
    target.tvSubDeviceOnlineNum = ViewFinder.findRequiredViewAsType(source, R.id.tv_sub_device_online_num, "field 'tvSubDeviceOnlineNum'", TextView.class);
    // Each control icon is looked up once as a plain View and then cast to ImageView for the
    // activity field. The same instance therefore both shows state and receives clicks.
    view = ViewFinder.findRequiredView(source, R.id.iv_gateway_control_arming, "field 'ivGatewayControlArming' and method 'onClick'");
    target.ivGatewayControlArming = ViewFinder.castView(view, R.id.iv_gateway_control_arming, "field 'ivGatewayControlArming'", ImageView.class);
    controlArmingView = view;
    // The anonymous listener captures the final target, so the view holds a reference to the
    // activity until unbind clears the listener.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        // The clicked view is passed through so onClick can tell the sources apart by id.
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.iv_gateway_control_disarming, "field 'ivGatewayControlDisarming' and method 'onClick'");
    target.ivGatewayControlDisarming = ViewFinder.castView(view, R.id.iv_gateway_control_disarming, "field 'ivGatewayControlDisarming'", ImageView.class);
    controlDisarmingView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.iv_gateway_control_home, "field 'ivGatewayControlHome' and method 'onClick'");
    target.ivGatewayControlHome = ViewFinder.castView(view, R.id.iv_gateway_control_home, "field 'ivGatewayControlHome'", ImageView.class);
    controlHomeView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.iv_gateway_control_alarm, "field 'iv_gateway_control_alarm' and method 'onClick'");
    target.iv_gateway_control_alarm = ViewFinder.castView(view, R.id.iv_gateway_control_alarm, "field 'iv_gateway_control_alarm'", ImageView.class);
    controlAlarmView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    // btn_navigate_right is stored only as a RelativeLayout field. The click on the right side
    // comes from the separate im_navigate_right view bound further down.
    target.btn_navigate_right = ViewFinder.findRequiredViewAsType(source, R.id.btn_navigate_right, "field 'btn_navigate_right'", RelativeLayout.class);
    target.ll_gateway_sub_devices = ViewFinder.findRequiredViewAsType(source, R.id.ll_gateway_sub_devices, "field 'll_gateway_sub_devices'", LinearLayout.class);
    // These last three views have no field in the activity. They are bound only to forward clicks,
    // so their references exist solely in this binding.
    view = ViewFinder.findRequiredView(source, R.id.btn_navigate_back, "method 'onClick'");
    navigateBackView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.im_navigate_right, "method 'onClick'");
    navigateRightView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.iv_gateway_more, "method 'onClick'");
    gatewayMoreView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before this.target is cleared, so the field assignments below still reach
    // the activity.
    GatewayDetailActivity target = this.target;
    // A second unbind finds target already null and fails here rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigateTitle = null;
    target.ivGatewayWifiStatus = null;
    target.ivGatewayArmingStatus = null;
    target.ivGatewayBaterryStatus = null;
    target.tvGatewayTempreture = null;
    target.tvGatewayHumidity = null;
    target.tvSubDeviceNum = null;
    target.tvSubDeviceOnlineNum = null;
    target.ivGatewayControlArming = null;
    target.ivGatewayControlDisarming = null;
    target.ivGatewayControlHome = null;
    target.iv_gateway_control_alarm = null;
    target.btn_navigate_right = null;
    target.ll_gateway_sub_devices = null;

    // Removing each listener breaks the view-to-activity reference held by the anonymous listener.
    // Each view field is then nulled so this binding also lets go of the views.
    controlArmingView.setOnClickListener(null);
    controlArmingView = null;
    controlDisarmingView.setOnClickListener(null);
    controlDisarmingView = null;
    controlHomeView.setOnClickListener(null);
    controlHomeView = null;
    controlAlarmView.setOnClickListener(null);
    controlAlarmView = null;
    navigateBackView.setOnClickListener(null);
    navigateBackView = null;
    navigateRightView.setOnClickListener(null);
    navigateRightView = null;
    gatewayMoreView.setOnClickListener(null);
    gatewayMoreView = null;
  }
}
