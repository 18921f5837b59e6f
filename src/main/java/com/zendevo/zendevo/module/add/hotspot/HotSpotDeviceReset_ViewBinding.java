/*
 * Connects a HotSpotDeviceReset to its layout. The constructor puts the title view into the
 * activity and attaches listeners to the back, close and done views that forward every click to
 * the activity's onViewClicked. The binding keeps its own references to those three views, so
 * unbind can detach their listeners after it has nulled the activity's field. Calling unbind a
 * second time throws.
 */
package com.zendevo.zendevo.module.add.hotspot;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class HotSpotDeviceReset_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and cleared by unbind. Its null state is the only guard against a
   * repeated unbind.
   */
  private HotSpotDeviceReset target;

  private View doneButton;

  private View closeButton;

  private View backButton;

  @UiThread
  public HotSpotDeviceReset_ViewBinding(final HotSpotDeviceReset target, View source) {
    this.target = target;

    View view;
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    backButton = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Bound to btn_close, which HotSpotDeviceReset.onViewClicked handles by finishing the screen,
    // the same as back.
    view = ViewFinder.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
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
    HotSpotDeviceReset target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target first marks the binding as spent before any view is released.
    this.target = null;

    target.navigate_title = null;

    // Removing the listeners as well as the references stops late clicks from reaching the
    // activity after unbinding.
    backButton.setOnClickListener(null);
    backButton = null;
    closeButton.setOnClickListener(null);
    closeButton = null;
    doneButton.setOnClickListener(null);
    doneButton = null;
  }
}
