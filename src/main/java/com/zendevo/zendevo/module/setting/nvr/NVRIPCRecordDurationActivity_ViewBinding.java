/*
 * Connects the activity's five duration radio buttons and its back button to the views in a
 * layout. The constructor stores each radio button in the matching field of the activity and gives
 * all six views a click listener that forwards to the activity's onClick. unbind reverses this
 * once: it clears the activity fields, detaches the listeners and drops the stored views.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class NVRIPCRecordDurationActivity_ViewBinding implements Unbinder {
  private NVRIPCRecordDurationActivity target;

  /**
   * Each view is kept here so that unbind can remove its listener later.
   */
  private View rbSecs10View;

  private View rbSecs20View;

  private View rbSecs30View;

  private View rbSecs60View;

  private View rbSecs120View;

  private View backButtonView;

  /**
   * The view is looked up and cast first, and then it receives its listener; this sequence is
   * repeated for each radio button.
   */
  @UiThread
  public NVRIPCRecordDurationActivity_ViewBinding(final NVRIPCRecordDurationActivity target,
      View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.rb_secs_10, "field 'rb_secs_10' and method 'onClick'");
    target.rb_secs_10 = ViewFinder.castView(view, R.id.rb_secs_10, "field 'rb_secs_10'", RadioButton.class);
    rbSecs10View = view;
    // onDebouncedClick passes on the clicked view itself, so the activity's onClick can tell the
    // buttons apart by id.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rb_secs_20, "field 'rb_secs_20' and method 'onClick'");
    target.rb_secs_20 = ViewFinder.castView(view, R.id.rb_secs_20, "field 'rb_secs_20'", RadioButton.class);
    rbSecs20View = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rb_secs_30, "field 'rb_secs_30' and method 'onClick'");
    target.rb_secs_30 = ViewFinder.castView(view, R.id.rb_secs_30, "field 'rb_secs_30'", RadioButton.class);
    rbSecs30View = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rb_secs_60, "field 'rb_secs_60' and method 'onClick'");
    target.rb_secs_60 = ViewFinder.castView(view, R.id.rb_secs_60, "field 'rb_secs_60'", RadioButton.class);
    rbSecs60View = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rb_secs_120, "field 'rb_secs_120' and method 'onClick'");
    target.rb_secs_120 = ViewFinder.castView(view, R.id.rb_secs_120, "field 'rb_secs_120'", RadioButton.class);
    rbSecs120View = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The back button has no field in the activity, so it is only looked up and given a listener.
    view = ViewFinder.findRequiredView(source, R.id.back_button, "method 'onClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    NVRIPCRecordDurationActivity target = this.target;
    // target is set to null right after this check, so a second call to unbind fails here rather
    // than clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rb_secs_10 = null;
    target.rb_secs_20 = null;
    target.rb_secs_30 = null;
    target.rb_secs_60 = null;
    target.rb_secs_120 = null;

    // Removing the listeners stops the views from keeping references to the activity through the
    // forwarding listeners.
    rbSecs10View.setOnClickListener(null);
    rbSecs10View = null;
    rbSecs20View.setOnClickListener(null);
    rbSecs20View = null;
    rbSecs30View.setOnClickListener(null);
    rbSecs30View = null;
    rbSecs60View.setOnClickListener(null);
    rbSecs60View = null;
    rbSecs120View.setOnClickListener(null);
    rbSecs120View = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
