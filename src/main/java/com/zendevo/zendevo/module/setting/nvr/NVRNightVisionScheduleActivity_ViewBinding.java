/*
 * Binds the night-vision schedule activity to its layout. The constructor finds eight views in the
 * source tree and stores them in the activity's fields. It also gives twelve views a debounced
 * click listener that forwards to the activity's one onClick method, passing the clicked view so
 * the activity can tell them apart. Those twelve views are kept in this object's own fields only
 * so unbind can detach their listeners. unbind may run once; it nulls the activity's view fields
 * and removes each listener.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NVRNightVisionScheduleActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind treats null as the sign that the bindings were
   * already cleared, and throws rather than touching cleared fields.
   */
  private NVRNightVisionScheduleActivity target;

  /**
   * This field and the eleven after it each hold one view that got a listener; only unbind reads
   * them.
   */
  private View view2131363970;

  private View view2131362069;

  private View view2131364387;

  private View view2131364388;

  private View view2131364390;

  private View view2131364392;

  private View view2131364206;

  private View view2131364200;

  private View view2131364207;

  private View view2131364201;

  private View view2131364208;

  private View view2131364202;

  /**
   * Must run on the UI thread with a source tree that has every id used below. Each Utils lookup
   * throws IllegalStateException when its id is absent, and the typed lookups also throw when the
   * view is of another class. A layout that drops or retypes one of these views therefore fails
   * here, with the quoted string in the message.
   */
  @UiThread
  public NVRNightVisionScheduleActivity_ViewBinding(NVRNightVisionScheduleActivity target,
      View source) {
    this.target = target;

    // Scratch slot reused for each click-bound lookup. It is copied into its own field at once,
    // because the next lookup overwrites it.
    View view;
    target.night_vision_start_time_1 = Utils.findRequiredViewAsType(source, R.id.night_vision_start_time_1, "field 'night_vision_start_time_1'", TextView.class);
    target.night_vision_start_time_2 = Utils.findRequiredViewAsType(source, R.id.night_vision_start_time_2, "field 'night_vision_start_time_2'", TextView.class);
    target.night_vision_start_time_3 = Utils.findRequiredViewAsType(source, R.id.night_vision_start_time_3, "field 'night_vision_start_time_3'", TextView.class);
    target.night_vision_end_time_1 = Utils.findRequiredViewAsType(source, R.id.night_vision_end_time_1, "field 'night_vision_end_time_1'", TextView.class);
    target.night_vision_end_time_2 = Utils.findRequiredViewAsType(source, R.id.night_vision_end_time_2, "field 'night_vision_end_time_2'", TextView.class);
    target.night_vision_end_time_3 = Utils.findRequiredViewAsType(source, R.id.night_vision_end_time_3, "field 'night_vision_end_time_3'", TextView.class);
    target.ll_night_vision_schedule = Utils.findRequiredViewAsType(source, R.id.ll_night_vision_schedule, "field 'll_night_vision_schedule'", LinearLayout.class);
    // ly_navigate_save is both an activity field and a click source, so it is kept in two places
    // and unbind clears both.
    view = Utils.findRequiredView(source, R.id.ly_navigate_save, "field 'ly_navigate_save' and method 'onClick'");
    target.ly_navigate_save = view;
    view2131363970 = view;
    // The listener captures the constructor's target parameter, not the field, so nulling
    // this.target alone would not release the activity; unbind removes each listener for that
    // reason. The debouncing listener drops a click that comes before the previous one is released
    // on the main thread, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here the views are bound for clicks only: the activity gets no field for them and knows
    // them only by the View passed to onClick.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131362069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_png_help_automatic, "method 'onClick'");
    view2131364387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_png_help_always_close, "method 'onClick'");
    view2131364388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_png_help_always_open, "method 'onClick'");
    view2131364390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_png_help_schedule, "method 'onClick'");
    view2131364392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Start and end controls are bound per slot, start then end, for slots 1 to 3. The lookups are
    // independent, so the order only decides which missing id is reported first.
    view = Utils.findRequiredView(source, R.id.night_vision_start_1_up, "method 'onClick'");
    view2131364206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.night_vision_end_1_up, "method 'onClick'");
    view2131364200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.night_vision_start_2_up, "method 'onClick'");
    view2131364207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.night_vision_end_2_up, "method 'onClick'");
    view2131364201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.night_vision_start_3_up, "method 'onClick'");
    view2131364208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.night_vision_end_3_up, "method 'onClick'");
    view2131364202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before this.target is nulled so the clearing below still reaches the
    // activity; a second call finds null and throws.
    NVRNightVisionScheduleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no view from this layout, and any later access to these fields
    // sees null.
    target.night_vision_start_time_1 = null;
    target.night_vision_start_time_2 = null;
    target.night_vision_start_time_3 = null;
    target.night_vision_end_time_1 = null;
    target.night_vision_end_time_2 = null;
    target.night_vision_end_time_3 = null;
    target.ll_night_vision_schedule = null;
    target.ly_navigate_save = null;

    // Each listener is removed before its field is nulled, because afterwards no handle to that
    // view remains.
    view2131363970.setOnClickListener(null);
    view2131363970 = null;
    view2131362069.setOnClickListener(null);
    view2131362069 = null;
    view2131364387.setOnClickListener(null);
    view2131364387 = null;
    view2131364388.setOnClickListener(null);
    view2131364388 = null;
    view2131364390.setOnClickListener(null);
    view2131364390 = null;
    view2131364392.setOnClickListener(null);
    view2131364392 = null;
    view2131364206.setOnClickListener(null);
    view2131364206 = null;
    view2131364200.setOnClickListener(null);
    view2131364200 = null;
    view2131364207.setOnClickListener(null);
    view2131364207 = null;
    view2131364201.setOnClickListener(null);
    view2131364201 = null;
    view2131364208.setOnClickListener(null);
    view2131364208 = null;
    view2131364202.setOnClickListener(null);
    view2131364202 = null;
  }
}
