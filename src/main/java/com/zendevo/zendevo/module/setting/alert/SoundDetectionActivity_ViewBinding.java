/*
 * Connects a SoundDetectionActivity to its layout. The constructor finds each view under the
 * source view by id, stores those that have a field on the activity, and attaches click listeners
 * that forward to the activity's onClick. Clickable views are also kept in this object's own
 * fields so that unbind can detach their listeners after it clears the activity's fields. The
 * constructor must run before the activity uses its views, and unbind may run only once, because a
 * second call throws.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class SoundDetectionActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private SoundDetectionActivity target;

  /**
   * Each View field holds one clickable view found in the constructor and exists only so unbind
   * can remove its listener; the view behind each field is the one assigned to it there.
   */
  private View view2131364896;

  private View view2131363785;

  private View view2131364875;

  private View view2131364981;

  private View view2131362069;

  private View view2131363069;

  private View view2131364653;

  /**
   * Runs on the UI thread, as the annotation declares, and writes directly into target's
   * package-visible fields, so those fields must keep the names and types used here.
   */
  @UiThread
  public SoundDetectionActivity_ViewBinding(SoundDetectionActivity target, View source) {
    this.target = target;

    View view;
    // One local is reused for each clickable view: it is looked up once, cast for the activity
    // field, saved for unbind and then given its listener.
    view = ViewFinder.requireView(source, R.id.tb_detection, "field 'tb_detection' and method 'onClick'");
    target.tb_detection = ViewFinder.castView(view, R.id.tb_detection, "field 'tb_detection'", ToggleButton.class);
    view2131364896 = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    // Views without a click handler are only stored on the activity and are not tracked here, so
    // unbind just nulls their fields.
    target.ll_alert_setting = ViewFinder.requireView(source, R.id.ll_alert_setting, "field 'll_alert_setting'");
    target.tv_sensitivity = ViewFinder.requireViewAsType(source, R.id.tv_sensitivity, "field 'tv_sensitivity'", TextView.class);
    target.tv_schedule_time = ViewFinder.requireViewAsType(source, R.id.tv_schedule_time, "field 'tv_schedule_time'", TextView.class);
    target.ly_motion_alarm_warning = ViewFinder.requireView(source, R.id.ly_motion_alarm_warning, "field 'ly_motion_alarm_warning'");
    target.ly_alarm_linkage = ViewFinder.requireView(source, R.id.ly_alarm_linkage, "field 'ly_alarm_linkage'");
    view = ViewFinder.requireView(source, R.id.tb_alarm_linkage, "field 'tb_alarm_linkage' and method 'onClick'");
    target.tb_alarm_linkage = ViewFinder.castView(view, R.id.tb_alarm_linkage, "field 'tb_alarm_linkage'", ToggleButton.class);
    view2131364875 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.ly_white_light_linkage = ViewFinder.requireView(source, R.id.ly_white_light_linkage, "field 'ly_white_light_linkage'");
    view = ViewFinder.requireView(source, R.id.tb_white_light_linkage, "field 'tb_white_light_linkage' and method 'onClick'");
    target.tb_white_light_linkage = ViewFinder.castView(view, R.id.tb_white_light_linkage, "field 'tb_white_light_linkage'", ToggleButton.class);
    view2131364981 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_white_light_linkage = ViewFinder.requireViewAsType(source, R.id.tv_white_light_linkage, "field 'tv_white_light_linkage'", TextView.class);
    target.tv_white_light_linkage_tip = ViewFinder.requireViewAsType(source, R.id.tv_white_light_linkage_tip, "field 'tv_white_light_linkage_tip'", TextView.class);
    target.tv_alarm_linkage_schedule = ViewFinder.requireViewAsType(source, R.id.tv_alarm_linkage_schedule, "field 'tv_alarm_linkage_schedule'", TextView.class);
    view = ViewFinder.requireView(source, R.id.ly_alarm_linkage_schedule, "field 'ly_alarm_linkage_schedule' and method 'onClick'");
    // ly_alarm_linkage_schedule is stored as a plain View with no cast, yet it still gets a
    // listener.
    target.ly_alarm_linkage_schedule = view;
    view2131363785 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    // backBtn and the two ids after it have no activity field; they are bound only to route clicks
    // to onClick, which tells them apart by the id of v.
    view = ViewFinder.requireView(source, R.id.backBtn, "method 'onClick'");
    view2131362069 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.requireView(source, 2131363069, "method 'onClick'");
    view2131363069 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.requireView(source, 2131364653, "method 'onClick'");
    view2131364653 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local so its fields can still be cleared after this.target is nulled;
    // once it is nulled, any later call fails at the check.
    SoundDetectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_detection = null;
    target.ll_alert_setting = null;
    target.tv_sensitivity = null;
    target.tv_schedule_time = null;
    target.ly_motion_alarm_warning = null;
    target.ly_alarm_linkage = null;
    target.tb_alarm_linkage = null;
    target.ly_white_light_linkage = null;
    target.tb_white_light_linkage = null;
    target.tv_white_light_linkage = null;
    target.tv_white_light_linkage_tip = null;
    target.tv_alarm_linkage_schedule = null;
    target.ly_alarm_linkage_schedule = null;

    // Removing the listeners drops the references to the activity that the anonymous listeners
    // hold.
    view2131364896.setOnClickListener(null);
    view2131364896 = null;
    view2131364875.setOnClickListener(null);
    view2131364875 = null;
    view2131364981.setOnClickListener(null);
    view2131364981 = null;
    view2131363785.setOnClickListener(null);
    view2131363785 = null;
    view2131362069.setOnClickListener(null);
    view2131362069 = null;
    view2131363069.setOnClickListener(null);
    view2131363069 = null;
    view2131364653.setOnClickListener(null);
    view2131364653 = null;
  }
}
