/*
 * Connects a HotSpotConnectingActivity to its inflated layout. The constructor looks up the title,
 * radar, radar container and no-device panel into the activity's fields. It also attaches
 * listeners to the back, retry and done views, and all three forward to the activity's single
 * onViewClicked handler. The binding keeps its own reference to each clickable view so that unbind
 * can detach the listeners; unbind works once per constructed binding.
 */
package com.zendevo.zendevo.module.add.hotspot;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.RadarView;

public class HotSpotConnectingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null, and that null is what makes a second unbind
   * throw.
   */
  private HotSpotConnectingActivity target;

  private View doneButton;

  private View closeButton;

  private View backButton;

  @UiThread
  public HotSpotConnectingActivity_ViewBinding(final HotSpotConnectingActivity target,
      View source) {
    this.target = target;

    View view;
    // The activity's fields are filled before any listener is attached, so a click handler never
    // sees them unset.
    target.navigate_title = ViewFinder.findRequiredViewAsType(source,
        R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.radar = ViewFinder.findRequiredViewAsType(source, R.id.radar, "field 'radar'", RadarView.class);
    target.lyRadarView = ViewFinder.findRequiredViewAsType(source, R.id.ly_radar_view, "field 'lyRadarView'", LinearLayout.class);
    target.ly_no_device_found = ViewFinder.findRequiredView(source, R.id.ly_no_device_found, "field 'ly_no_device_found'");
    view = ViewFinder.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    backButton = view;
    // Each anonymous listener captures the final constructor parameter target, not this.target, so
    // it keeps calling the activity until unbind removes it.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_retry, "method 'onViewClicked'");
    // The retry view is stored in closeButton, and unbind detaches its listener through this
    // field.
    closeButton = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_done, "method 'onViewClicked'");
    doneButton = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    HotSpotConnectingActivity target = this.target;
    // Clearing this.target before anything else means a repeated call fails here instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.radar = null;
    target.lyRadarView = null;
    target.ly_no_device_found = null;

    // Each clickable view loses its listener, so a later click cannot reach the unbound activity.
    backButton.setOnClickListener(null);
    backButton = null;
    closeButton.setOnClickListener(null);
    closeButton = null;
    doneButton.setOnClickListener(null);
    doneButton = null;
  }
}
