/*
 * Connects TraditionalRingBellActivity to its layout. The constructor finds each view by id inside
 * source, fills the activity's four view fields, and gives four views click listeners that all
 * forward to onViewClicked. The clickable views are also kept here so that unbind can detach their
 * listeners and drop every reference to the activity and its views.
 */
package com.zendevo.zendevo.module.doorbell;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.ViewFinder;
import app.binding.DebouncedClickListener;

public class TraditionalRingBellActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks the bindings as cleared.
   */
  private TraditionalRingBellActivity target;

  /**
   * These view references exist only so unbind can remove their listeners.
   */
  private View lyRingtoneDurationView;

  private View backView;

  private View bellTypeView;

  private View saveView;

  @UiThread
  public TraditionalRingBellActivity_ViewBinding(final TraditionalRingBellActivity target,
      View source) {
    this.target = target;

    View view;
    target.navigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.ringBellType = ViewFinder.findRequiredViewAsType(source, R.id.ring_bell_type, "field 'ringBellType'", TextView.class);
    target.ringtoneDuration = ViewFinder.findRequiredViewAsType(source, R.id.ring_tone_duration, "field 'ringtoneDuration'", TextView.class);
    // ly_ringtone_duration is fetched once and serves both as the activity's lyRingtoneDuration
    // field and as a click source.
    view = ViewFinder.findRequiredView(source, R.id.ly_ringtone_duration, "field 'lyRingtoneDuration' and method 'onViewClicked'");
    target.lyRingtoneDuration = ViewFinder.castView(view, R.id.ly_ringtone_duration, "field 'lyRingtoneDuration'", RelativeLayout.class);
    lyRingtoneDurationView = view;
    // Each listener is a DebouncedClickListener that passes the clicked view to onViewClicked,
    // which switches on the view's id.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back, ly_ring_bell_type and save are only click sources; no activity field holds them.
    view = ViewFinder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ly_ring_bell_type, "method 'onViewClicked'");
    bellTypeView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TraditionalRingBellActivity target = this.target;
    // A second call throws IllegalStateException because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;
    target.ringBellType = null;
    target.ringtoneDuration = null;
    target.lyRingtoneDuration = null;

    lyRingtoneDurationView.setOnClickListener(null);
    lyRingtoneDurationView = null;
    backView.setOnClickListener(null);
    backView = null;
    bellTypeView.setOnClickListener(null);
    bellTypeView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
