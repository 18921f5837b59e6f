/*
 * Connects a HotSpotReadyConnectActivity to its layout. The constructor fills the activity's title
 * field and attaches listeners to the back and connect views, and both forward to the activity's
 * onViewClicked. The binding keeps each clickable view so unbind can detach its listener. unbind
 * throws if it is called again.
 */
package com.zendevo.zendevo.module.add.hotspot;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class HotSpotReadyConnectActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private HotSpotReadyConnectActivity target;

  private View connectButton;

  private View backButton;

  @UiThread
  public HotSpotReadyConnectActivity_ViewBinding(final HotSpotReadyConnectActivity target,
      View source) {
    this.target = target;

    View view;
    target.navigate_title = ViewFinder.findRequiredViewAsType(source,
        R.id.navigate_title, "field 'navigate_title'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    backButton = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Connect is the view whose tap starts the permission, GPS and SSID checks in the activity.
    view = ViewFinder.findRequiredView(source, R.id.btn_connect, "method 'onViewClicked'");
    connectButton = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    HotSpotReadyConnectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before releasing views marks the binding as spent, so a second call fails
    // fast.
    this.target = null;

    target.navigate_title = null;

    backButton.setOnClickListener(null);
    backButton = null;
    connectButton.setOnClickListener(null);
    connectButton = null;
  }
}
