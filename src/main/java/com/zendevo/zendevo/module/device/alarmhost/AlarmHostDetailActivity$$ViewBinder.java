/*
 * Connects AlarmHostDetailActivity's view fields and click handling to the inflated layout, and
 * later disconnects them. bind passes the work to ActivityUnbinder, whose constructor looks up
 * each view by id, stores it into the target's fields and attaches a listener that forwards clicks
 * to target.onClick. unbind reverses this: it nulls the target's fields, detaches each listener
 * and drops its own references. The pair is meant to be used as one bind followed by at most one
 * unbind.
 */
package com.zendevo.zendevo.module.device.alarmhost;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;

/**
 * The type parameter is bounded by AlarmHostDetailActivity so the field assignments below compile
 * for that activity or any subclass of it.
 */
public class AlarmHostDetailActivity$$ViewBinder<T extends AlarmHostDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Each call builds a fresh unbinder, and all lookups happen inside its constructor, so the
    // target's views are set before bind returns.
    return new ActivityUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target plus every view that got a listener, because unbind has to reach those views
   * again to remove the listeners.
   */
  protected static class ActivityUnbinder<T extends AlarmHostDetailActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses the null to detect a second call.
     */
    protected T target;

    private View viewControlArming;

    private View viewControlDisarming;

    private View viewControlHome;

    private View viewControlAlarm;

    private View viewSilenceSos;

    private View viewDisarmSos;

    /**
     * The left and right navigation views and the accessories view have no field on the activity,
     * so these references are the only way unbind can reach them.
     */
    private View viewNavigateLeft;

    private View viewNavigateRight;

    private View viewAccessoriesManagement;

    protected ActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType throws an exception naming the field when the id is absent from the
      // source or the view has the wrong type, so a layout edit that drops one of these ids fails
      // at bind time rather than later.
      target.mNavigateTitle = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
      target.ivGatewayWifiStatus = finder.findRequiredViewAsType(source, R.id.iv_gateway_wifi_status, "field 'ivGatewayWifiStatus'", ImageView.class);
      target.ivGatewayArmingStatus = finder.findRequiredViewAsType(source, R.id.iv_gateway_arming_status, "field 'ivGatewayArmingStatus'", ImageView.class);
      target.tvGatewayArmingStatus = finder.findRequiredViewAsType(source, R.id.tv_gateway_arming_status, "field 'tvGatewayArmingStatus'", TextView.class);
      target.tvGatewayArmingTip = finder.findRequiredViewAsType(source, R.id.tv_gateway_arming_tip, "field 'tvGatewayArmingTip'", TextView.class);
      target.ivGatewayBaterryStatus = finder.findRequiredViewAsType(source, R.id.iv_gateway_baterry_status, "field 'ivGatewayBaterryStatus'", ImageView.class);
      target.tvGatewayTempreture = finder.findRequiredViewAsType(source, R.id.tv_gateway_tempreture, "field 'tvGatewayTempreture'", TextView.class);
      target.tvGatewayHumidity = finder.findRequiredViewAsType(source, R.id.tv_gateway_humidity, "field 'tvGatewayHumidity'", TextView.class);
      // Clickable views are fetched untyped first so that one reference can be cast into the
      // activity field and also kept for unbind; the (TextView) cast below throws
      // ClassCastException if the layout puts another view type at this id.
      view = finder.findRequiredView(source, R.id.iv_gateway_control_arming, "field 'ivGatewayControlArming' and method 'onClick'");
      finder.castView(view, R.id.iv_gateway_control_arming, "field 'ivGatewayControlArming'");
      target.ivGatewayControlArming = (TextView) view;
      viewControlArming = view;
      // The debouncing listener drops a click that follows another in quick succession, then calls
      // doClick; every listener here forwards to the same target.onClick, which tells the views
      // apart by id.
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
      });
      view = finder.findRequiredView(source, R.id.iv_gateway_control_disarming, "field 'ivGatewayControlDisarming' and method 'onClick'");
      finder.castView(view, R.id.iv_gateway_control_disarming, "field 'ivGatewayControlDisarming'");
      target.ivGatewayControlDisarming = (TextView) view;
      viewControlDisarming = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
      });
      view = finder.findRequiredView(source, R.id.iv_gateway_control_home_defense, "field 'ivGatewayControlHome' and method 'onClick'");
      finder.castView(view, R.id.iv_gateway_control_home_defense, "field 'ivGatewayControlHome'");
      target.ivGatewayControlHome = (TextView) view;
      viewControlHome = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
      });
      view = finder.findRequiredView(source, R.id.iv_gateway_control_alarm, "field 'ivGatewayControlAlarm' and method 'onClick'");
      finder.castView(view, R.id.iv_gateway_control_alarm, "field 'ivGatewayControlAlarm'");
      target.ivGatewayControlAlarm = (TextView) view;
      viewControlAlarm = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
      });
      target.btn_navigate_right = finder.findRequiredViewAsType(source, R.id.btn_navigate_right, "field 'btn_navigate_right'", FrameLayout.class);
      target.llGwArmingStatus = finder.findRequiredViewAsType(source, R.id.ll_gw_arming_status, "field 'llGwArmingStatus'", LinearLayout.class);
      target.img_red_dot = finder.findRequiredViewAsType(source, R.id.img_reddot, "field 'img_red_dot'", ImageView.class);
      target.ll_sos_action = finder.findRequiredViewAsType(source, R.id.ll_sos_action, "field 'll_sos_action'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.bt_silence_sos, "field 'bt_silence_sos' and method 'onClick'");
      finder.castView(view, R.id.bt_silence_sos, "field 'bt_silence_sos'");
      target.bt_silence_sos = (Button) view;
      viewSilenceSos = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
      });
      view = finder.findRequiredView(source, R.id.bt_disarm_sos, "field 'bt_disarm_sos' and method 'onClick'");
      finder.castView(view, R.id.bt_disarm_sos, "field 'bt_disarm_sos'");
      target.bt_disarm_sos = (Button) view;
      viewDisarmSos = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
      });
      // Click-only binding: the activity has no field for this view, so only the listener is
      // attached.
      view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
      viewNavigateLeft = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
      });
      view = finder.findRequiredView(source, R.id.im_navigate_right, "method 'onClick'");
      viewNavigateRight = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
      });
      view = finder.findRequiredView(source, R.id.ly_accessories_management, "method 'onClick'");
      viewAccessoriesManagement = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds the target already nulled at the end of the first call and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the activity's fields lets the views be collected even while the activity object
      // lives on.
      target.mNavigateTitle = null;
      target.ivGatewayWifiStatus = null;
      target.ivGatewayArmingStatus = null;
      target.tvGatewayArmingStatus = null;
      target.tvGatewayArmingTip = null;
      target.ivGatewayBaterryStatus = null;
      target.tvGatewayTempreture = null;
      target.tvGatewayHumidity = null;
      target.ivGatewayControlArming = null;
      target.ivGatewayControlDisarming = null;
      target.ivGatewayControlHome = null;
      target.ivGatewayControlAlarm = null;
      target.btn_navigate_right = null;
      target.llGwArmingStatus = null;
      target.img_red_dot = null;
      target.ll_sos_action = null;
      target.bt_silence_sos = null;
      target.bt_disarm_sos = null;

      // Each listener is an anonymous object that captured the target, so removing it breaks the
      // link from view to activity; these views are all non-null here because the constructor
      // either set every one or threw.
      viewControlArming.setOnClickListener(null);
      viewControlArming = null;
      viewControlDisarming.setOnClickListener(null);
      viewControlDisarming = null;
      viewControlHome.setOnClickListener(null);
      viewControlHome = null;
      viewControlAlarm.setOnClickListener(null);
      viewControlAlarm = null;
      viewSilenceSos.setOnClickListener(null);
      viewSilenceSos = null;
      viewDisarmSos.setOnClickListener(null);
      viewDisarmSos = null;
      viewNavigateLeft.setOnClickListener(null);
      viewNavigateLeft = null;
      viewNavigateRight.setOnClickListener(null);
      viewNavigateRight = null;
      viewAccessoriesManagement.setOnClickListener(null);
      viewAccessoriesManagement = null;

      // Cleared last so the guard above fires on any later call.
      this.target = null;
    }
  }
}
