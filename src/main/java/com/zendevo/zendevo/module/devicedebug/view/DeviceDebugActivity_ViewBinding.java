/*
 * Connects the debug screen's views to the activity. The constructor looks each view up by id in
 * the source view, stores it in the matching field of the activity, and gives every button a
 * debounced listener that calls the activity's onClick. The back view has a listener but no field.
 * The binding keeps its own copy of each clickable view so that unbind() can remove the listeners
 * and clear both sides.
 */
package com.zendevo.zendevo.module.devicedebug.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class DeviceDebugActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind(), which is how a second call is detected.
   */
  private DeviceDebugActivity target;

  private View viewStart1;

  private View viewStart2;

  private View viewStart3;

  private View viewProcess1;

  private View viewEnd1;

  private View viewEnd2;

  private View viewBack;

  /**
   * Must run on the UI thread. The activity's fields stay null until this constructor has assigned
   * them.
   */
  @UiThread
  public DeviceDebugActivity_ViewBinding(final DeviceDebugActivity target, View source) {
    this.target = target;

    View view;
    // The three views with no click handling are looked up and type-checked with one call each.
    target.navigate_title = ViewFinder.findViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.imgv_debug_tip = ViewFinder.findViewAsType(source, R.id.imgv_debug_tip, "field 'imgv_debug_tip'", ImageView.class);
    target.tv_debug_tip = ViewFinder.findViewAsType(source, R.id.tv_debug_tip, "field 'tv_debug_tip'", TextView.class);
    // Each button is found first as a plain View with a message naming both its field and onClick.
    // It is then cast, so the same view gets both the field and the listener.
    view = ViewFinder.findView(source, R.id.btn_start_1, "field 'btn_start_1' and method 'onClick'");
    target.btn_start_1 = ViewFinder.castView(view, R.id.btn_start_1, "field 'btn_start_1'", Button.class);
    viewStart1 = view;
    // DebouncedClickListener passes clicks on through onDebouncedClick. Every button sends to the
    // same onClick, which tells buttons apart by id.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
	});
    view = ViewFinder.findView(source, R.id.btn_start_2, "field 'btn_start_2' and method 'onClick'");
    target.btn_start_2 = ViewFinder.castView(view, R.id.btn_start_2, "field 'btn_start_2'", Button.class);
    viewStart2 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
	});
    view = ViewFinder.findView(source, R.id.btn_start_3, "field 'btn_start_3' and method 'onClick'");
    target.btn_start_3 = ViewFinder.castView(view, R.id.btn_start_3, "field 'btn_start_3'", Button.class);
    viewStart3 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
	});
    view = ViewFinder.findView(source, R.id.btn_process_1, "field 'btn_process_1' and method 'onClick'");
    target.btn_process_1 = ViewFinder.castView(view, R.id.btn_process_1, "field 'btn_process_1'", Button.class);
    viewProcess1 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
	});
    view = ViewFinder.findView(source, R.id.btn_end_1, "field 'btn_end_1' and method 'onClick'");
    target.btn_end_1 = ViewFinder.castView(view, R.id.btn_end_1, "field 'btn_end_1'", Button.class);
    viewEnd1 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
	});
    view = ViewFinder.findView(source, R.id.btn_end_2, "field 'btn_end_2' and method 'onClick'");
    target.btn_end_2 = ViewFinder.castView(view, R.id.btn_end_2, "field 'btn_end_2'", Button.class);
    viewEnd2 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
	});
    // The back view is needed only for its click, so nothing in the activity holds it.
    view = ViewFinder.findView(source, R.id.v_btn_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
	});
  }

  @Override
  public void unbind() {
    DeviceDebugActivity target = this.target;
    // A second call throws instead of failing silently. target is cleared before any other work,
    // so a repeat call is always caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.imgv_debug_tip = null;
    target.tv_debug_tip = null;
    target.btn_start_1 = null;
    target.btn_start_2 = null;
    target.btn_start_3 = null;
    target.btn_process_1 = null;
    target.btn_end_1 = null;
    target.btn_end_2 = null;

    // Removing each listener drops the anonymous class's reference to the activity, so the views
    // no longer hold on to it.
    viewStart1.setOnClickListener(null);
    viewStart1 = null;
    viewStart2.setOnClickListener(null);
    viewStart2 = null;
    viewStart3.setOnClickListener(null);
    viewStart3 = null;
    viewProcess1.setOnClickListener(null);
    viewProcess1 = null;
    viewEnd1.setOnClickListener(null);
    viewEnd1 = null;
    viewEnd2.setOnClickListener(null);
    viewEnd2 = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
