/*
 * Connects the motion zone light activity to its layout. It assigns eight view fields and sends
 * debounced clicks on the back view and the light-time row to onViewClicked, which tells them
 * apart by view id. unbind clears the fields and listeners, and may run only once.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.setting.view.MotionZonesFloodlightView;
import com.zendevo.zendevo.module.setting.view.MotionZonesSpotlightView;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class MotionZonesLightActivity_ViewBinding implements Unbinder {
  private MotionZonesLightActivity target;

  /**
   * Holds the back view so unbind can remove its listener. The next field keeps the light-time row
   * for the same reason.
   */
  private View view2131362069;

  private View view2131363923;

  @UiThread
  public MotionZonesLightActivity_ViewBinding(final MotionZonesLightActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so the layout must contain every id. The cast types must match,
    // including the two custom zone views.
    target.seekbar = ViewFinder.findRequiredViewAsType(source, R.id.seekbar, "field 'seekbar'", SeekBar.class);
    target.navigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigate_text, "field 'navigateTitle'", TextView.class);
    target.customizeTheAreaTip = ViewFinder.findRequiredViewAsType(source, R.id.customize_the_area_tip, "field 'customizeTheAreaTip'", TextView.class);
    target.tv_light_time = ViewFinder.findRequiredViewAsType(source, R.id.tv_light_time, "field 'tv_light_time'", TextView.class);
    target.floodlight = ViewFinder.findRequiredViewAsType(source, R.id.floodlight, "field 'floodlight'", MotionZonesFloodlightView.class);
    target.spotlight = ViewFinder.findRequiredViewAsType(source, R.id.spotlight, "field 'spotlight'", MotionZonesSpotlightView.class);
    target.tv_zones_tip = ViewFinder.findRequiredViewAsType(source, R.id.tv_zones_tip, "field 'tv_zones_tip'", TextView.class);
    target.image_zones = ViewFinder.findRequiredViewAsType(source, R.id.image_zones, "field 'image_zones'", ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.iv_nav_back, "method 'onViewClicked'");
    view2131362069 = view;
    // Both click targets share one handler. The DebouncedClickListener base filters rapid repeat
    // clicks before onDebouncedClick runs.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ll_light_time, "method 'onViewClicked'");
    view2131363923 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MotionZonesLightActivity target = this.target;
    // A second unbind throws instead of failing later on the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field drops the activity's references to views in a discarded layout.
    target.seekbar = null;
    target.navigateTitle = null;
    target.customizeTheAreaTip = null;
    target.tv_light_time = null;
    target.floodlight = null;
    target.spotlight = null;
    target.tv_zones_tip = null;
    target.image_zones = null;

    // Removing the listeners drops the anonymous classes that keep a reference to the target
    // activity.
    view2131362069.setOnClickListener(null);
    view2131362069 = null;
    view2131363923.setOnClickListener(null);
    view2131363923 = null;
  }
}
