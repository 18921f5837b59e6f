/*
 * Connects NVRFindDeviceActivity to its layout: each annotated view field is looked up in the
 * source view. The refresh and back buttons both route clicks through debounced listeners to
 * onViewClicked, which tells them apart by view id. unbind clears every field and detaches both
 * listeners.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.RadarView;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class NVRFindDeviceActivity_ViewBinding implements Unbinder {
  private NVRFindDeviceActivity target;

  /**
   * Held apart from the activity's field so unbind can still detach this listener after that field
   * is nulled.
   */
  private View refreshButton;

  /**
   * The activity has no field for the back button, so this is the only reference unbind has to it.
   */
  private View backButton;

  @UiThread
  public NVRFindDeviceActivity_ViewBinding(final NVRFindDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.btn_navigate_right = ViewFinder.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
    target.lv_camerasearch = ViewFinder.findRequiredViewAsType(source, R.id.lv_camerasearch, "field 'lv_camerasearch'", ListView.class);
    view = ViewFinder.findRequiredView(source, R.id.btn_navigate_refresh, "field 'btn_navigate_refresh' and method 'onViewClicked'");
    // The refresh view is stored on the activity as well, since initControl changes its
    // visibility.
    target.btn_navigate_refresh = view;
    refreshButton = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.lySearch = ViewFinder.findRequiredViewAsType(source, R.id.lySearch, "field 'lySearch'", LinearLayout.class);
    target.radar = ViewFinder.findRequiredViewAsType(source, R.id.radar, "field 'radar'", RadarView.class);
    target.lyRadarView = ViewFinder.findRequiredViewAsType(source, R.id.lyRadarView, "field 'lyRadarView'", LinearLayout.class);
    target.lyNoCameraFound = ViewFinder.findRequiredView(source, R.id.lyNoCameraFound, "field 'lyNoCameraFound'");
    view = ViewFinder.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    backButton = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NVRFindDeviceActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than clear the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.btn_navigate_right = null;
    target.lv_camerasearch = null;
    target.btn_navigate_refresh = null;
    target.lySearch = null;
    target.radar = null;
    target.lyRadarView = null;
    // Once these are null, the lySearch null check in shwoDevice skips any late scan result.
    target.lyNoCameraFound = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    refreshButton.setOnClickListener(null);
    refreshButton = null;
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
