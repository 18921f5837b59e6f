/*
 * Connects LightVisionSettingActivity's annotated fields to the views of its layout and routes
 * clicks to its onClick(). The constructor looks up each view by id in source and casts the group
 * and the radio buttons to their types. It wraps every clickable view in a DebouncedClickListener
 * that forwards to target.onClick(). unbind() reverses all of this and can succeed only once.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class LightVisionSettingActivity_ViewBinding implements Unbinder {
  private LightVisionSettingActivity target;

  /**
   * The clickable views are kept in these fields only so that unbind() can detach their listeners
   * later.
   */
  private View rbAutoView;

  private View rbFullColorView;

  private View rbIrNightView;

  private View backButtonView;

  @UiThread
  public LightVisionSettingActivity_ViewBinding(final LightVisionSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // Each description string names the field and method being bound and is passed to ViewFinder
    // along with the lookup.
    target.rg_night_vision_status = ViewFinder.findRequiredViewAsType(source, R.id.rg_night_vision_status, "field 'rg_night_vision_status'", RadioGroup.class);
    // The auto button is both a field and a click source, so it is found once as a plain View,
    // then cast for the field, then given a listener; the other two buttons follow the same steps.
    view = ViewFinder.findRequiredView(source, R.id.rb_night_vision_auto, "field 'rb_light_vision_auto' and method 'onClick'");
    target.rb_light_vision_auto = ViewFinder.castView(view, R.id.rb_night_vision_auto, "field 'rb_light_vision_auto'", RadioButton.class);
    rbAutoView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rb_night_vision_full_color, "field 'rb_light_vision_full_color' and method 'onClick'");
    target.rb_light_vision_full_color = ViewFinder.castView(view, R.id.rb_night_vision_full_color, "field 'rb_light_vision_full_color'", RadioButton.class);
    rbFullColorView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rb_night_vision_ir, "field 'rb_light_vision_ir_night' and method 'onClick'");
    target.rb_light_vision_ir_night = ViewFinder.castView(view, R.id.rb_night_vision_ir, "field 'rb_light_vision_ir_night'", RadioButton.class);
    rbIrNightView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is only stored in the field; no click listener is attached to it.
    target.ly_navigate_save = ViewFinder.findRequiredView(source, R.id.ly_navigate_save, "field 'ly_navigate_save'");
    // The back row has no field in the activity; it is looked up only to route its clicks to
    // onClick().
    view = ViewFinder.findRequiredView(source, R.id.rl_navigation_return, "method 'onClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LightVisionSettingActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields and the stored views drops the references to the view
    // hierarchy.
    target.rg_night_vision_status = null;
    target.rb_light_vision_auto = null;
    target.rb_light_vision_full_color = null;
    target.rb_light_vision_ir_night = null;
    target.ly_navigate_save = null;

    // Listeners are removed before the references are dropped, so later clicks on these views no
    // longer reach the activity.
    rbAutoView.setOnClickListener(null);
    rbAutoView = null;
    rbFullColorView.setOnClickListener(null);
    rbFullColorView = null;
    rbIrNightView.setOnClickListener(null);
    rbIrNightView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
