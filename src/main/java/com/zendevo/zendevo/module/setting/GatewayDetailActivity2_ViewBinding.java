/*
 * Binds the detail activity's views to its fields and routes seven clickable views to its onClick.
 * The constructor fills each field from the source view. The back, settings and accessories views
 * are only wired to the click handler, since the activity has no field for them. Every clickable
 * view is kept in a field here so that unbind can detach its listener. unbind then clears the
 * activity's view fields and throws if it runs a second time.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class GatewayDetailActivity2_ViewBinding implements Unbinder {
  /**
   * Target activity; null after unbind, which is how a second unbind is detected.
   */
  private GatewayDetailActivity2 activity;

  /**
   * Clickable views kept only so that unbind can remove their listeners.
   */
  private View armingView;
  private View disarmingView;
  private View homeView;
  private View alarmView;
  private View backView;
  private View settingView;
  private View accessoriesView;

  @UiThread
  public GatewayDetailActivity2_ViewBinding(final GatewayDetailActivity2 target, View source) {
    this.activity = target;

    // The string argument names the field, or the field and method, that the view is being bound
    // to.
    target.mNavigateTitle = ViewFinder.findViewAsType(source, R.id.view_navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.ivGatewayWifiStatus = ViewFinder.findViewAsType(source, R.id.iv_gateway_wifi_status, "field 'ivGatewayWifiStatus'", ImageView.class);
    target.ivGatewayArmingStatus = ViewFinder.findViewAsType(source, R.id.iv_gateway_arming_status, "field 'ivGatewayArmingStatus'", ImageView.class);
    target.tvGatewayArmingStatus = ViewFinder.findViewAsType(source, R.id.tv_gateway_arming_status, "field 'tvGatewayArmingStatus'", TextView.class);
    target.tvGatewayArmingTip = ViewFinder.findViewAsType(source, R.id.tv_gateway_arming_tip, "field 'tvGatewayArmingTip'", TextView.class);
    target.ivGatewayBaterryStatus = ViewFinder.findViewAsType(source, R.id.iv_gateway_baterry_status, "field 'ivGatewayBaterryStatus'", ImageView.class);
    target.tvGatewayTempreture = ViewFinder.findViewAsType(source, R.id.tv_gateway_tempreture, "field 'tvGatewayTempreture'", TextView.class);
    target.tvGatewayHumidity = ViewFinder.findViewAsType(source, R.id.tv_gateway_humidity, "field 'tvGatewayHumidity'", TextView.class);
    // Control views are found as plain Views first, so that the same reference serves for the cast
    // field, the listener and the saved field.
    View view = ViewFinder.findView(source, R.id.ivGatewayControlArming, "field 'ivGatewayControlArming' and method 'onClick'");
    target.ivGatewayControlArming = ViewFinder.castView(view, R.id.ivGatewayControlArming, "field 'ivGatewayControlArming'", TextView.class);
    armingView = view;
    // Each listener is a DebouncedClickListener whose onDebouncedClick forwards the clicked view
    // to the activity's onClick, which switches on the view id.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickView) {
        target.onClick(clickView);
      }
    });
    // This local shadows the field of the same name, so the field is set through this.
    View disarmingView = ViewFinder.findView(source, R.id.ivGatewayControlDisarming, "field 'ivGatewayControlDisarming' and method 'onClick'");
    target.ivGatewayControlDisarming = ViewFinder.castView(disarmingView, R.id.ivGatewayControlDisarming, "field 'ivGatewayControlDisarming'", TextView.class);
    this.disarmingView = disarmingView;
    disarmingView.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickView) {
        target.onClick(clickView);
      }
    });
    View homeView = ViewFinder.findView(source, R.id.ivGatewayControlHome, "field 'ivGatewayControlHome' and method 'onClick'");
    target.ivGatewayControlHome = ViewFinder.castView(homeView, R.id.ivGatewayControlHome, "field 'ivGatewayControlHome'", TextView.class);
    this.homeView = homeView;
    homeView.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickView) {
        target.onClick(clickView);
      }
    });
    View view2 = ViewFinder.findView(source, R.id.ivGatewayControlAlarm, "field 'ivGatewayControlAlarm' and method 'onClick'");
    target.ivGatewayControlAlarm = ViewFinder.castView(view2, R.id.ivGatewayControlAlarm, "field 'ivGatewayControlAlarm'", TextView.class);
    alarmView = view2;
    view2.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickView) {
        target.onClick(clickView);
      }
    });
    target.btn_navigate_right = ViewFinder.findViewAsType(source, R.id.btn_navigate_right, "field 'btn_navigate_right'", FrameLayout.class);
    target.llGwArmingStatus = ViewFinder.findViewAsType(source, R.id.ll_gw_arming_status, "field 'llGwArmingStatus'", LinearLayout.class);

    // Reuses the view local for the three click-only views that have no activity field.
    view = ViewFinder.findView(source, R.id.back_btn, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = ViewFinder.findView(source, R.id.imgbtn_gateway_setting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickView) {
        target.onClick(clickView);
      }
    });
    view = ViewFinder.findView(source, R.id.ll_accessories_manger, "method 'onClick'");
    accessoriesView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickView) {
        target.onClick(clickView);
      }
    });
  }

  @Override
  public void unbind() {
    GatewayDetailActivity2 target = activity;
    // A second call throws, because activity is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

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

    // Listeners are removed before the references are dropped, so a view that outlives the binding
    // no longer calls into the activity.
    armingView.setOnClickListener(null);
    armingView = null;
    disarmingView.setOnClickListener(null);
    disarmingView = null;
    homeView.setOnClickListener(null);
    homeView = null;
    alarmView.setOnClickListener(null);
    alarmView = null;
    backView.setOnClickListener(null);
    backView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    accessoriesView.setOnClickListener(null);
    accessoriesView = null;
  }
}
