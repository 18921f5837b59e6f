/*
 * Binds the night-vision setting activity to its layout. The constructor stores twenty-two views
 * in the activity's fields, from text views and radio buttons to untyped containers. It gives
 * twenty-seven views a debounced click listener that forwards to the activity's one onClick method
 * with the clicked view. Each of those views is kept in a field of this object so unbind can
 * detach its listener. unbind may run once; it nulls the activity's fields and removes each
 * listener.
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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NVRNightVisionSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as the sign of an earlier unbind and
   * then throws instead of touching cleared fields.
   */
  private NVRNightVisionSettingActivity target;

  /**
   * This field and the twenty-six after it each hold one view that got a listener; nothing but
   * unbind reads them, and it needs them to remove the listener again.
   */
  private View view2131364097;

  private View view2131364385;

  private View view2131364386;

  private View view2131364389;

  private View view2131364391;

  private View view2131363918;

  private View view2131363970;

  private View view2131363829;

  private View view2131362069;

  private View view2131365553;

  private View view2131365554;

  private View view2131365558;

  private View view2131365556;

  private View view2131364620;

  private View view2131364621;

  private View view2131364624;

  private View view2131364622;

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
   * Must run on the UI thread with a source tree holding every id below. A missing id makes the
   * Utils lookups throw IllegalStateException, and so does a view of the wrong class in the typed
   * lookups. The quoted field or method string appears in that message, so a layout change that
   * drops or retypes one of these views fails here, not at first use.
   */
  @UiThread
  public NVRNightVisionSettingActivity_ViewBinding(NVRNightVisionSettingActivity target,
      View source) {
    this.target = target;

    // Scratch slot reused for each click-bound lookup. Each value is copied into its own field at
    // once because the next lookup overwrites it.
    View view;
    target.tv_channel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'tv_channel'", TextView.class);
    // These containers use the untyped lookup, so the activity's fields must accept a plain View.
    // The layout may also change these containers' classes without breaking the binding.
    target.ll_night_fullColor_setting = Utils.findRequiredView(source, R.id.ll_night_fullColor_setting, "field 'll_night_fullColor_setting'");
    target.ll_night_red_setting = Utils.findRequiredView(source, R.id.ll_night_red_setting, "field 'll_night_red_setting'");
    target.ll_night_red_white_setting = Utils.findRequiredView(source, R.id.ll_night_red_white_setting, "field 'll_night_red_white_setting'");
    target.ll_no_device = Utils.findRequiredView(source, R.id.ll_no_device, "field 'll_no_device'");
    // Field and click source at once: the same view is stored on the activity and in
    // view2131363918, and unbind clears both.
    view = Utils.findRequiredView(source, R.id.ly_ir_led_schedule, "field 'ly_ir_led_schedule' and method 'onClick'");
    target.ly_ir_led_schedule = view;
    view2131363918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_white_wight_settings, "field 'ly_white_wight_settings' and method 'onClick'");
    target.ly_white_wight_settings = view;
    view2131364097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound without a listener, so a click on the group itself is never routed to onClick; only
    // views given listeners below are.
    target.rg_night_vision_status_fullColor = Utils.findRequiredViewAsType(source, R.id.rg_night_vision_status_fullColor, "field 'rg_night_vision_status_fullColor'", RadioGroup.class);
    // Lookup and type check are split because the untyped view feeds the listener field while the
    // activity field needs a RadioButton. castView throws IllegalStateException if the id is
    // another class. Checking a button through setChecked does not fire its click listener, so
    // onClick sees only taps.
    view = Utils.findRequiredView(source, R.id.rb_night_switch_auto, "field 'rb_night_switch_auto' and method 'onClick'");
    target.rb_night_switch_auto = Utils.castView(view, R.id.rb_night_switch_auto, "field 'rb_night_switch_auto'", RadioButton.class);
    view2131364385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_night_switch_fullColor, "field 'rb_night_switch_fullColor' and method 'onClick'");
    target.rb_night_switch_fullColor = Utils.castView(view, R.id.rb_night_switch_fullColor, "field 'rb_night_switch_fullColor'", RadioButton.class);
    view2131364386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_night_vision_off_all, "field 'rb_night_vision_off_all' and method 'onClick'");
    target.rb_night_vision_off_all = Utils.castView(view, R.id.rb_night_vision_off_all, "field 'rb_night_vision_off_all'", RadioButton.class);
    view2131364389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_night_vision_on_fullColor, "field 'rb_night_vision_on_fullColor' and method 'onClick'");
    target.rb_night_vision_on_fullColor = Utils.castView(view, R.id.rb_night_vision_on_fullColor, "field 'rb_night_vision_on_fullColor'", RadioButton.class);
    view2131364391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The schedule activity's binding also requires these six time views and
    // ll_night_vision_schedule under the same ids and types, so both layouts must keep them.
    target.night_vision_start_time_1 = Utils.findRequiredViewAsType(source, R.id.night_vision_start_time_1, "field 'night_vision_start_time_1'", TextView.class);
    target.night_vision_start_time_2 = Utils.findRequiredViewAsType(source, R.id.night_vision_start_time_2, "field 'night_vision_start_time_2'", TextView.class);
    target.night_vision_start_time_3 = Utils.findRequiredViewAsType(source, R.id.night_vision_start_time_3, "field 'night_vision_start_time_3'", TextView.class);
    target.night_vision_end_time_1 = Utils.findRequiredViewAsType(source, R.id.night_vision_end_time_1, "field 'night_vision_end_time_1'", TextView.class);
    target.night_vision_end_time_2 = Utils.findRequiredViewAsType(source, R.id.night_vision_end_time_2, "field 'night_vision_end_time_2'", TextView.class);
    target.night_vision_end_time_3 = Utils.findRequiredViewAsType(source, R.id.night_vision_end_time_3, "field 'night_vision_end_time_3'", TextView.class);
    target.ll_night_vision_schedule = Utils.findRequiredViewAsType(source, R.id.ll_night_vision_schedule, "field 'll_night_vision_schedule'", LinearLayout.class);
    // The save control is stored on the activity and also click-bound, so unbind clears it in both
    // places.
    view = Utils.findRequiredView(source, R.id.ly_navigate_save, "field 'ly_navigate_save' and method 'onClick'");
    target.ly_navigate_save = view;
    view2131363970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Read-only text views: stored on the activity with no listener.
    target.tv_white_light_settings = Utils.findRequiredViewAsType(source, R.id.tv_white_light_settings, "field 'tv_white_light_settings'", TextView.class);
    target.tv_no_contact_tip = Utils.findRequiredViewAsType(source, R.id.tv_no_contact_tip, "field 'tv_no_contact_tip'", TextView.class);
    // From here views are bound for clicks only: the activity gets no field for them and tells
    // them apart only by the View passed to onClick.
    view = Utils.findRequiredView(source, R.id.ll_channel_setting, "method 'onClick'");
    view2131363829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgbtn_back, "method 'onClick'");
    view2131362069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rb_night_vision_off, rb_night_vision_auto and rb_night_vision_on are click-only, unlike the
    // four radio buttons stored above. The activity sees them only through the View passed to
    // onClick.
    view = Utils.findRequiredView(source, R.id.rb_night_vision_off, "method 'onClick'");
    view2131365553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_night_switch_fullColor_layout, "method 'onClick'");
    view2131365554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_night_vision_auto, "method 'onClick'");
    view2131365558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_night_vision_on, "method 'onClick'");
    view2131365556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The white and full-colour mode layouts each route their taps to the same onClick as the
    // radio buttons; onClick receives the layout, not a button inside it.
    view = Utils.findRequiredView(source, R.id.rb_night_switch_white_layout, "method 'onClick'");
    view2131364620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_night_vision_on_fullColor_AutoMode, "method 'onClick'");
    view2131364621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This layout id is distinct from rg_night_vision_status_fullColor, which has no listener. A
    // tap here reaches onClick with the layout as v.
    view = Utils.findRequiredView(source, R.id.rg_night_vision_status_fullColor_layout, "method 'onClick'");
    view2131364624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_night_vision_on_fullColor_ButtonMode, "method 'onClick'");
    view2131364622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The auto, off, on and schedule layouts each carry their own listener, separate from the
    // radio buttons of similar names. A tap on one reaches onClick with the layout itself as v.
    view = Utils.findRequiredView(source, R.id.rb_night_vision_auto_layout, "method 'onClick'");
    view2131364387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_night_vision_off_layout, "method 'onClick'");
    view2131364388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_night_vision_on_layout, "method 'onClick'");
    view2131364390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_night_vision_schedule_layout, "method 'onClick'");
    view2131364392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Start and end layouts are bound per slot, start then end, for slots 1 to 3. The lookups are
    // independent, so the order only decides which missing id is reported first.
    view = Utils.findRequiredView(source, R.id.ll_start_time_layout1, "method 'onClick'");
    view2131364206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end_time_layout1, "method 'onClick'");
    view2131364200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_start_time_layout2, "method 'onClick'");
    view2131364207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end_time_layout2, "method 'onClick'");
    view2131364201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_start_time_layout3, "method 'onClick'");
    view2131364208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end_time_layout3, "method 'onClick'");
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
    // activity; a repeated call throws here instead.
    NVRNightVisionSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these twenty-two assignments the activity holds no view from this layout, and code
    // that reads these fields afterwards sees null.
    target.tv_channel = null;
    target.ll_night_fullColor_setting = null;
    target.ll_night_red_setting = null;
    target.ll_night_red_white_setting = null;
    target.ll_no_device = null;
    target.ly_ir_led_schedule = null;
    target.ly_white_wight_settings = null;
    target.rg_night_vision_status_fullColor = null;
    target.rb_night_switch_auto = null;
    target.rb_night_switch_fullColor = null;
    target.rb_night_vision_off_all = null;
    target.rb_night_vision_on_fullColor = null;
    target.night_vision_start_time_1 = null;
    target.night_vision_start_time_2 = null;
    target.night_vision_start_time_3 = null;
    target.night_vision_end_time_1 = null;
    target.night_vision_end_time_2 = null;
    target.night_vision_end_time_3 = null;
    target.ll_night_vision_schedule = null;
    target.ly_navigate_save = null;
    target.tv_white_light_settings = null;
    target.tv_no_contact_tip = null;

    // Each listener captures the constructor's target parameter, so the activity stays reachable
    // from any view whose listener is left attached. Each one is removed before its field is
    // nulled, because afterwards no handle to that view remains.
    view2131363918.setOnClickListener(null);
    view2131363918 = null;
    view2131364097.setOnClickListener(null);
    view2131364097 = null;
    view2131364385.setOnClickListener(null);
    view2131364385 = null;
    view2131364386.setOnClickListener(null);
    view2131364386 = null;
    view2131364389.setOnClickListener(null);
    view2131364389 = null;
    view2131364391.setOnClickListener(null);
    view2131364391 = null;
    // The save control's activity field was nulled above; this removes its listener and drops the
    // second reference.
    view2131363970.setOnClickListener(null);
    view2131363970 = null;
    view2131363829.setOnClickListener(null);
    view2131363829 = null;
    view2131362069.setOnClickListener(null);
    view2131362069 = null;
    view2131365553.setOnClickListener(null);
    view2131365553 = null;
    view2131365554.setOnClickListener(null);
    view2131365554 = null;
    view2131365558.setOnClickListener(null);
    view2131365558 = null;
    view2131365556.setOnClickListener(null);
    view2131365556 = null;
    view2131364620.setOnClickListener(null);
    view2131364620 = null;
    view2131364621.setOnClickListener(null);
    view2131364621 = null;
    view2131364624.setOnClickListener(null);
    view2131364624 = null;
    view2131364622.setOnClickListener(null);
    view2131364622 = null;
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
