/*
 * Wires AlarmRecordingDurationActivity to its layout. The constructor finds each duration radio
 * button under source, stores it in the activity's field and gives it a DebouncedClickListener
 * that calls the activity's onClick. It does the same for the back control, but without a field.
 * The views are also kept here so that unbind can remove their listeners before clearing every
 * reference; unbind works once, and a repeat call throws.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class AlarmRecordingDurationActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the binding as already released.
   */
  private AlarmRecordingDurationActivity target;

  /**
   * Kept only to detach its listener in unbind.
   */
  private View secs10View;

  private View secs20View;

  private View secs30View;

  private View secs60View;

  private View secs120View;

  private View backView;

  @UiThread
  public AlarmRecordingDurationActivity_ViewBinding(AlarmRecordingDurationActivity target,
      View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, 2131364400, "field 'rb_secs_10' and method 'onClick'");
    target.rb_secs_10 = ViewFinder.castView(view, 2131364400, "field 'rb_secs_10'", RadioButton.class);
    secs10View = view;
    // Clicks reach onClick with the view itself, so the activity tells the buttons apart by view
    // id.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131364403, "field 'rb_secs_20' and method 'onClick'");
    target.rb_secs_20 = ViewFinder.castView(view, 2131364403, "field 'rb_secs_20'", RadioButton.class);
    secs20View = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131364404, "field 'rb_secs_30' and method 'onClick'");
    target.rb_secs_30 = ViewFinder.castView(view, 2131364404, "field 'rb_secs_30'", RadioButton.class);
    secs30View = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131364406, "field 'rb_secs_60' and method 'onClick'");
    target.rb_secs_60 = ViewFinder.castView(view, 2131364406, "field 'rb_secs_60'", RadioButton.class);
    secs60View = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131364401, "field 'rb_secs_120' and method 'onClick'");
    target.rb_secs_120 = ViewFinder.castView(view, 2131364401, "field 'rb_secs_120'", RadioButton.class);
    secs120View = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    // The back control gets a listener only; the activity has no field for it, so unbind just
    // detaches this listener.
    view = ViewFinder.findRequiredView(source, 2131362069, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AlarmRecordingDurationActivity target = this.target;
    // A second call throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's radio fields so that nothing in it points to the views after
    // unbinding.
    target.rb_secs_10 = null;
    target.rb_secs_20 = null;
    target.rb_secs_30 = null;
    target.rb_secs_60 = null;
    target.rb_secs_120 = null;

    // Each listener holds the activity through the constructor's target parameter, so removing it
    // ends that link from the view.
    secs10View.setOnClickListener(null);
    secs10View = null;
    secs20View.setOnClickListener(null);
    secs20View = null;
    secs30View.setOnClickListener(null);
    secs30View = null;
    secs60View.setOnClickListener(null);
    secs60View = null;
    secs120View.setOnClickListener(null);
    secs120View = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
