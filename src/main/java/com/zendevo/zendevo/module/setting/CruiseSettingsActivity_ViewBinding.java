/*
 * Wires the cruise settings screen's views to fields on a CruiseSettingsActivity and sends their
 * clicks to that activity. The constructor looks up every view by id inside the given root, stores
 * it in the activity's field, and keeps the clickable views in private fields. Each of those views
 * gets a debouncing listener that calls the activity's single onClick method. unbind must run
 * once, after binding, to clear the activity's fields and detach every listener.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.VariableRadioButton2;

public class CruiseSettingsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, and null once unbind has run; unbind uses the null to reject a second
   * call.
   */
  private CruiseSettingsActivity target;

  /**
   * This and the following View fields exist only so unbind can detach the click listeners set in
   * the constructor; the activity's own fields are nulled separately.
   */
  private View horizontalView;

  private View verticalView;

  private View presetsView;

  private View switchView;

  private View controlSwitchView;

  private View durationItemView;

  private View scheduleView;

  private View modeItemView;

  private View helpView;

  /**
   * Binding happens on the UI thread. Any lookup that fails throws from the constructor, so either
   * every field is set or the binding object is never returned.
   */
  @UiThread
  public CruiseSettingsActivity_ViewBinding(CruiseSettingsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not a
    // LinearLayout; the quoted text only names the field in that error message.
    target.mLlCruiseHelp = Utils.findRequiredViewAsType(source, R.id.ll_cruise_help, "field 'mLlCruiseHelp'", LinearLayout.class);
    target.mRgCruiseSelection = Utils.findRequiredViewAsType(source, R.id.rg_cruise_selection, "field 'mRgCruiseSelection'", RadioGroup.class);
    // Reused for each view that needs both a field and a listener, so the same reference is stored
    // in the activity, kept locally and given the listener.
    View view;
    // Lookup and cast are split here because the view is needed as a plain View for the listener
    // and as the typed field on the activity.
    view = Utils.findRequiredView(source, R.id.rb_cruise_horizontal, "field 'mRbCruiseHorizontal' and method 'onClick'");
    target.mRbCruiseHorizontal = Utils.castView(view, R.id.rb_cruise_horizontal, "field 'mRbCruiseHorizontal'", VariableRadioButton2.class);
    horizontalView = view;
    // All nine click listeners call the same target.onClick, so the activity must tell the clicked
    // views apart by the View passed in, typically by its id. Each listener also holds the
    // activity through the captured constructor parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_cruise_vertical, "field 'mRbCruiseVertical' and method 'onClick'");
    target.mRbCruiseVertical = Utils.castView(view, R.id.rb_cruise_vertical, "field 'mRbCruiseVertical'", VariableRadioButton2.class);
    verticalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_cruise_presets, "field 'mRbCruisePresets' and method 'onClick'");
    target.mRbCruisePresets = Utils.castView(view, R.id.rb_cruise_presets, "field 'mRbCruisePresets'", VariableRadioButton2.class);
    presetsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_cruise_switch, "field 'mTbCruiseSwitch' and method 'onClick'");
    target.mTbCruiseSwitch = Utils.castView(view, R.id.tb_cruise_switch, "field 'mTbCruiseSwitch'", ToggleButton.class);
    switchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_cruise_control, "field 'tb_cruise_control' and method 'onClick'");
    target.tb_cruise_control = Utils.castView(view, R.id.tb_cruise_control, "field 'tb_cruise_control'", ToggleButton.class);
    controlSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views from here down that have no listener are only stored on the activity, so unbind needs
    // nothing more than nulling their fields.
    target.tv_cruise = Utils.findRequiredViewAsType(source, R.id.tv_cruise, "field 'tv_cruise'", TextView.class);
    target.tv_cruise_mode_tip1 = Utils.findRequiredViewAsType(source, R.id.tv_cruise_mode_tip1, "field 'tv_cruise_mode_tip1'", TextView.class);
    target.tv_cruise_mode_tip2 = Utils.findRequiredViewAsType(source, R.id.tv_cruise_mode_tip2, "field 'tv_cruise_mode_tip2'", TextView.class);
    // Stored as a plain View with no cast, so the layout may use any view type for this id.
    target.ly_cruise = Utils.findRequiredView(source, R.id.ly_cruise, "field 'ly_cruise'");
    target.tv_cruise_duration = Utils.findRequiredViewAsType(source, R.id.tv_cruise_duration, "field 'tv_cruise_duration'", TextView.class);
    // Kept as a plain View, so the activity can only use it for generic View operations such as
    // click handling.
    view = Utils.findRequiredView(source, R.id.item_cruise_duration, "field 'item_cruise_duration' and method 'onClick'");
    target.item_cruise_duration = view;
    durationItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cruise_schedule, "field 'rl_cruise_schedule' and method 'onClick'");
    target.rl_cruise_schedule = view;
    scheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_cruise_schedule_time = Utils.findRequiredViewAsType(source, R.id.tv_cruise_schedule_time, "field 'tv_cruise_schedule_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_cruise_mode, "field 'item_cruise_mode' and method 'onClick'");
    target.item_cruise_mode = view;
    modeItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_cruise_mode = Utils.findRequiredViewAsType(source, R.id.tv_cruise_mode, "field 'tv_cruise_mode'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.ly_cruise_control_schedule = Utils.findRequiredView(source, R.id.ly_cruise_control_schedule, "field 'ly_cruise_control_schedule'");
    target.ly_cruise_control = Utils.findRequiredView(source, R.id.ly_cruise_control, "field 'ly_cruise_control'");
    // The view with id back sets no activity field, and only its click is wired; the helpView
    // field is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Two steps: first the activity's view fields are set to null, then every kept clickable view
   * has its listener removed. Calling this again throws instead of doing the work twice.
   */
  @Override
  public void unbind() {
    CruiseSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling, so even a later failure in this method leaves the binding
    // marked as released.
    this.target = null;

    target.mLlCruiseHelp = null;
    target.mRgCruiseSelection = null;
    target.mRbCruiseHorizontal = null;
    target.mRbCruiseVertical = null;
    target.mRbCruisePresets = null;
    target.mTbCruiseSwitch = null;
    target.tb_cruise_control = null;
    target.tv_cruise = null;
    target.tv_cruise_mode_tip1 = null;
    target.tv_cruise_mode_tip2 = null;
    target.ly_cruise = null;
    target.tv_cruise_duration = null;
    target.item_cruise_duration = null;
    target.rl_cruise_schedule = null;
    target.tv_cruise_schedule_time = null;
    target.item_cruise_mode = null;
    target.tv_cruise_mode = null;
    target.line = null;
    target.ly_cruise_control_schedule = null;
    target.ly_cruise_control = null;

    // Removing the listeners matters beyond nulling fields, because each listener still holds the
    // activity; a view that outlives the activity would otherwise keep it reachable.
    horizontalView.setOnClickListener(null);
    horizontalView = null;
    verticalView.setOnClickListener(null);
    verticalView = null;
    presetsView.setOnClickListener(null);
    presetsView = null;
    switchView.setOnClickListener(null);
    switchView = null;
    controlSwitchView.setOnClickListener(null);
    controlSwitchView = null;
    durationItemView.setOnClickListener(null);
    durationItemView = null;
    scheduleView.setOnClickListener(null);
    scheduleView = null;
    modeItemView.setOnClickListener(null);
    modeItemView = null;
    helpView.setOnClickListener(null);
    helpView = null;
  }
}
