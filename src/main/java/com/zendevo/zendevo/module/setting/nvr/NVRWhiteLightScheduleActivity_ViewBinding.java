/*
 * Connects the white light schedule screen's views to fields of the activity and sends clicks on
 * nine views to its single onClick; unbind undoes both. The constructor first fills eleven target
 * fields by id from the source view, then gives each click source a debounced listener and keeps
 * its own reference to that view. unbind clears the target's fields first and then detaches the
 * listeners through those kept references. It may run only once after construction; a second call
 * throws IllegalStateException.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class NVRWhiteLightScheduleActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity's fields; set to null by unbind, which marks the
   * bindings as cleared.
   */
  private NVRWhiteLightScheduleActivity target;

  /**
   * This field and the eight below it are kept only for unbind. The six time views are the same
   * views the target also holds as TextViews.
   */
  private View navigateSaveView;

  private View navigateBackView;

  private View saveView;

  private View startTimeView1;

  private View endTimeView1;

  private View startTimeView2;

  private View endTimeView2;

  private View startTimeView3;

  private View endTimeView3;

  /**
   * All field lookups run before any listener is attached. The string passed with each id names
   * the field or method it serves. The six period times are both fields and click sources (each
   * opens the time picker), as the screen's onClick takes them.
   */
  @UiThread
  public NVRWhiteLightScheduleActivity_ViewBinding(final NVRWhiteLightScheduleActivity target,
      View source) {
    this.target = target;

    View view;
    target.night_vision_start_time_1 = ViewFinder.findViewAsType(source, R.id.day_time_start_1, 
        "field 'night_vision_start_time_1'", TextView.class);
    target.night_vision_start_time_2 = ViewFinder.findViewAsType(source, R.id.day_time_start_2, 
        "field 'night_vision_start_time_2'", TextView.class);
    target.night_vision_start_time_3 = ViewFinder.findViewAsType(source, R.id.day_time_start_3, 
        "field 'night_vision_start_time_3'", TextView.class);
    target.night_vision_end_time_1 = ViewFinder.findViewAsType(source, R.id.day_time_end_1, 
        "field 'night_vision_end_time_1'", TextView.class);
    target.night_vision_end_time_2 = ViewFinder.findViewAsType(source, R.id.day_time_end_2, 
        "field 'night_vision_end_time_2'", TextView.class);
    target.night_vision_end_time_3 = ViewFinder.findViewAsType(source, R.id.day_time_end_3, 
        "field 'night_vision_end_time_3'", TextView.class);
    // The radio group, both radio buttons and the layout are only stored; no listener is attached
    // to them here. rb_night_vision_auto takes the white_light_btn_on id.
    target.rg_night_vision_status = ViewFinder.findViewAsType(source, R.id.white_light_radio_group, 
        "field 'rg_night_vision_status'", RadioGroup.class);
    target.rb_night_vision_auto = ViewFinder.findViewAsType(source, R.id.white_light_btn_on, 
        "field 'rb_night_vision_auto'", RadioButton.class);
    target.rb_night_vision_schedule = ViewFinder.findViewAsType(source, R.id.white_light_btn_time, 
        "field 'rb_night_vision_schedule'", RadioButton.class);
    target.ll_night_vision_schedule = ViewFinder.findViewAsType(source, R.id.view_time_2, 
        "field 'll_night_vision_schedule'", LinearLayout.class);
    // ly_navigate_save is stored as a plain View with no typed cast, and it is the only target
    // field found this way that also gets a listener.
    view = ViewFinder.findView(source, R.id.ly_navigate_save, 
        "field 'ly_navigate_save' and method 'onClick'");
    target.ly_navigate_save = view;
    navigateSaveView = view;
    // Every listener forwards the clicked view to the same onClick, so the activity must tell
    // sources apart by the view's id. Debouncing is left to DebouncedClickListener.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    // The two title buttons have no target field; only the binding holds them.
    view = ViewFinder.findView(source, R.id.nvr_title_navigate_left, "method 'onClick'");
    navigateBackView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, R.id.nvr_title_navigate_right, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    // The six time views were already found above as TextViews. The binding looks each one up
    // again here and keeps its own reference, because unbind nulls the target's fields before it
    // removes the listeners.
    view = ViewFinder.findView(source, R.id.day_time_start_1, "method 'onClick'");
    startTimeView1 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, R.id.day_time_end_1, "method 'onClick'");
    endTimeView1 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, R.id.day_time_start_2, "method 'onClick'");
    startTimeView2 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, R.id.day_time_end_2, "method 'onClick'");
    endTimeView2 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, R.id.day_time_start_3, "method 'onClick'");
    startTimeView3 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, R.id.day_time_end_3, "method 'onClick'");
    endTimeView3 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the field, so the activity's fields can still be
    // nulled below. A repeated call finds null and throws.
    NVRWhiteLightScheduleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.night_vision_start_time_1 = null;
    target.night_vision_start_time_2 = null;
    target.night_vision_start_time_3 = null;
    target.night_vision_end_time_1 = null;
    target.night_vision_end_time_2 = null;
    target.night_vision_end_time_3 = null;
    target.rg_night_vision_status = null;
    target.rb_night_vision_auto = null;
    target.rb_night_vision_schedule = null;
    target.ll_night_vision_schedule = null;
    target.ly_navigate_save = null;

    // Listeners are removed through the binding's own references, because the target fields are
    // already null and the title buttons never had target fields.
    navigateSaveView.setOnClickListener(null);
    navigateSaveView = null;
    navigateBackView.setOnClickListener(null);
    navigateBackView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    startTimeView1.setOnClickListener(null);
    startTimeView1 = null;
    endTimeView1.setOnClickListener(null);
    endTimeView1 = null;
    startTimeView2.setOnClickListener(null);
    startTimeView2 = null;
    endTimeView2.setOnClickListener(null);
    endTimeView2 = null;
    startTimeView3.setOnClickListener(null);
    startTimeView3 = null;
    endTimeView3.setOnClickListener(null);
    endTimeView3 = null;
  }
}
