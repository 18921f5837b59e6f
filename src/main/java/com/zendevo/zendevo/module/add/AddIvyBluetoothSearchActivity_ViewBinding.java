/*
 * Binds AddIvyBluetoothSearchActivity's layout for ButterKnife. The constructor looks up each
 * required view and stores the panels, the wave view and the list in the activity's fields. It
 * also gives each click source a debouncing listener that forwards to target.onClick. Each click
 * view is held in a private field; unbind nulls the activity's fields, removes every listener and
 * may be called only once.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.BluetoothWaveView;

/**
 * Binds the fields of AddIvyBluetoothSearchActivity and routes twelve click sources to its single
 * onClick, which has to tell them apart by view id.
 */
public class AddIvyBluetoothSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings were already cleared.
   */
  private AddIvyBluetoothSearchActivity target;

  /**
   * This field and the view fields below each hold one click source only so unbind can remove its
   * listener. None of them is read anywhere else in this class.
   */
  private View viewLivechatLayout;

  private View viewNavigateRight;

  private View viewSearchNoPermissions;

  private View viewQrSearch;

  private View viewAuthorizationBluetooth;

  private View viewResearch;

  private View viewBack;

  private View viewNavigateRightLivechat;

  private View viewClickable;

  private View viewAddCommon;

  private View viewSwitchWired;

  private View viewOuttips;

  /**
   * Field lookups come first, then click bindings, except ly_no_wlan, which sits between two click
   * bindings; each lookup is independent, so the order does not change the result. A missing id
   * throws here, so the layout must contain every id used.
   */
  @UiThread
  public AddIvyBluetoothSearchActivity_ViewBinding(AddIvyBluetoothSearchActivity target,
      View source) {
    this.target = target;

    View view;
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.mWaveView = Utils.findRequiredViewAsType(source, R.id.activity_ivy_scan_light_wave_view, "field 'mWaveView'", BluetoothWaveView.class);
    // These panels are stored as plain View with no type check, unlike navigateTitle, mWaveView
    // and lv_search, which are cast to their declared classes.
    target.ly_serch = Utils.findRequiredView(source, R.id.ly_serch, "field 'ly_serch'");
    target.ly_search_bluetooth_no_device = Utils.findRequiredView(source, R.id.ly_search_bluetooth_no_device, "field 'ly_search_bluetooth_no_device'");
    target.ly_list = Utils.findRequiredView(source, R.id.ly_list, "field 'ly_list'");
    target.search_bluetooth_no_permissions = Utils.findRequiredView(source, R.id.search_bluetooth_no_permissions, "field 'search_bluetooth_no_permissions'");
    target.ly_authorization_bluetooth = Utils.findRequiredView(source, R.id.ly_authorization_bluetooth, "field 'ly_authorization_bluetooth'");
    target.ly_authorization_location = Utils.findRequiredView(source, R.id.ly_authorization_location, "field 'ly_authorization_location'");
    target.ly_authorization_gps = Utils.findRequiredView(source, R.id.ly_authorization_gps, "field 'ly_authorization_gps'");
    target.ly_authorization_nearby = Utils.findRequiredView(source, R.id.ly_authorization_nearby, "field 'ly_authorization_nearby'");
    target.lv_search = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'lv_search'", ListView.class);
    // This view is both a field and a click source: it is found once, cast to RelativeLayout for
    // the field and then given the listener.
    view = Utils.findRequiredView(source, R.id.ly_navigate_right_livechat, "field 'ly_navigate_right_livechat' and method 'onClick'");
    target.ly_navigate_right_livechat = Utils.castView(view, R.id.ly_navigate_right_livechat, "field 'ly_navigate_right_livechat'", RelativeLayout.class);
    viewLivechatLayout = view;
    // Every listener forwards to the same target.onClick after the debouncing base class has
    // filtered out rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ly_no_wlan = Utils.findRequiredView(source, R.id.ly_no_wlan, "field 'ly_no_wlan'");
    // From here on the views are bound for clicks only and are not stored in the activity.
    view = Utils.findRequiredView(source, R.id.iv_navigate_right, "method 'onClick'");
    viewNavigateRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search_bluetooth_no_permissions, "method 'onClick'");
    viewSearchNoPermissions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_qr_search, "method 'onClick'");
    viewQrSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_authorization_bluetooth, "method 'onClick'");
    viewAuthorizationBluetooth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_research, "method 'onClick'");
    viewResearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_navigate_right_livechat, "method 'onClick'");
    viewNavigateRightLivechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound for clicks only, like its neighbours; the id must exist in the layout or the
    // constructor throws.
    view = Utils.findRequiredView(source, 2131365563, "method 'onClick'");
    viewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_common, "method 'onClick'");
    viewAddCommon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_switch_wired, "method 'onClick'");
    viewSwitchWired = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivy_add_device_outtips, "method 'onClick'");
    viewOuttips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Copies target to a local before clearing the field, so a second unbind fails the null check
   * while the rest of this call can still reach the activity.
   */
  @Override
  public void unbind() {
    AddIvyBluetoothSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the views be released even if the activity object lives
    // on.
    target.navigateTitle = null;
    target.mWaveView = null;
    target.ly_serch = null;
    target.ly_search_bluetooth_no_device = null;
    target.ly_list = null;
    target.search_bluetooth_no_permissions = null;
    target.ly_authorization_bluetooth = null;
    target.ly_authorization_location = null;
    target.ly_authorization_gps = null;
    target.ly_authorization_nearby = null;
    target.lv_search = null;
    target.ly_navigate_right_livechat = null;
    target.ly_no_wlan = null;

    // Each stored click view loses its listener and its reference. Every listener captured target,
    // so this breaks the link from the views back to the activity.
    viewLivechatLayout.setOnClickListener(null);
    viewLivechatLayout = null;
    viewNavigateRight.setOnClickListener(null);
    viewNavigateRight = null;
    viewSearchNoPermissions.setOnClickListener(null);
    viewSearchNoPermissions = null;
    viewQrSearch.setOnClickListener(null);
    viewQrSearch = null;
    viewAuthorizationBluetooth.setOnClickListener(null);
    viewAuthorizationBluetooth = null;
    viewResearch.setOnClickListener(null);
    viewResearch = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewNavigateRightLivechat.setOnClickListener(null);
    viewNavigateRightLivechat = null;
    viewClickable.setOnClickListener(null);
    viewClickable = null;
    viewAddCommon.setOnClickListener(null);
    viewAddCommon = null;
    viewSwitchWired.setOnClickListener(null);
    viewSwitchWired = null;
    viewOuttips.setOnClickListener(null);
    viewOuttips = null;
  }
}
