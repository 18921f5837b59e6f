/*
 * Wires AddDeviceWlanSearchActivity to its layout: the constructor fills the activity's view
 * fields from source and attaches the click handlers, and unbind reverses both. Each view that
 * gets a listener is also kept in one of view2 to view9, so unbind can remove that listener later.
 * Row taps reach onItemClick, and the seven buttons reach onViewClicked, which switches on the
 * view id.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.RadarView;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class AddDeviceWlanSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call therefore throws.
   */
  private AddDeviceWlanSearchActivity target;
  private View view2;
  private View view3;
  private View view4;
  private View view5;
  private View view6;
  private View view7;
  private View view8;
  private View view9;

  @UiThread
  public AddDeviceWlanSearchActivity_ViewBinding(AddDeviceWlanSearchActivity target, View source) {
    this.target = target;

    View view;
    target.navigate_title = ViewFinder.findViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.btn_navigate_right = ViewFinder.findView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
    view = ViewFinder.findView(source, R.id.lvCameraSearch, "field 'lv_camerasearch' and method 'onItemClick'");
    target.lv_camerasearch = ViewFinder.castView(view, R.id.lvCameraSearch, "field 'lv_camerasearch'", ListView.class);
    view2 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView parent, View itemView, int position, long id) {
        target.onItemClick(itemView);
      }
    });
    view = ViewFinder.findView(source, R.id.btn_navigate_refresh, "field 'btn_navigate_refresh' and method 'onViewClicked'");
    target.btn_navigate_refresh = view;
    view3 = view;
    // Each button's click reaches onViewClicked through onDebouncedClick. A new button must be
    // bound here and also given a case in onViewClicked.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lySearch = ViewFinder.findViewAsType(source, R.id.lySearch, "field 'lySearch'", LinearLayout.class);
    target.lyNoWlan = ViewFinder.findViewAsType(source, R.id.lyNoWlan, "field 'lyNoWlan'", LinearLayout.class);
    target.lyNoCameraFound = ViewFinder.findViewAsType(source, R.id.lyNoCameraFound, "field 'lyNoCameraFound'", ScrollView.class);
    target.radar = ViewFinder.findViewAsType(source, R.id.radar, "field 'radar'", RadarView.class);
    target.lyRadarView = ViewFinder.findViewAsType(source, R.id.lyRadarView, "field 'lyRadarView'", LinearLayout.class);
    view = ViewFinder.findView(source, R.id.new_scan_the_qr_code, "field 'new_scan_the_qr_code' and method 'onViewClicked'");
    target.new_scan_the_qr_code = ViewFinder.castView(view, R.id.new_scan_the_qr_code, "field 'new_scan_the_qr_code'", TextView.class);
    view4 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.know_how_to_add_your_device = ViewFinder.findViewAsType(source, R.id.know_how_to_add_your_device, "field 'know_how_to_add_your_device'", TextView.class);
    // Buttons that have no field in the activity are kept only in viewN, so that unbind can clear
    // their listeners.
    view = ViewFinder.findView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    view5 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findView(source, R.id.btn_wlan_setting, "method 'onViewClicked'");
    view6 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findView(source, R.id.scan_again, "method 'onViewClicked'");
    view7 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findView(source, R.id.scan_qr_code, "method 'onViewClicked'");
    view8 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findView(source, R.id.btn_scan_again, "method 'onViewClicked'");
    view9 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears target first, so a repeated call throws instead of touching views a second time. It
   * then nulls every field and detaches every listener; it may be called at most once per binding.
   */
  @Override
  public void unbind() {
    AddDeviceWlanSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.btn_navigate_right = null;
    target.lv_camerasearch = null;
    target.btn_navigate_refresh = null;
    target.lySearch = null;
    target.lyNoWlan = null;
    target.lyNoCameraFound = null;
    target.radar = null;
    target.lyRadarView = null;
    target.new_scan_the_qr_code = null;
    target.know_how_to_add_your_device = null;

    ((AdapterView<?>) view2).setOnItemClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;
    view7.setOnClickListener(null);
    view7 = null;
    view8.setOnClickListener(null);
    view8 = null;
    view9.setOnClickListener(null);
    view9 = null;
  }
}
