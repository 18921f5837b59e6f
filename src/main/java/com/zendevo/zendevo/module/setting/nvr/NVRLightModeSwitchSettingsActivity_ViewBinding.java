/*
 * Links NVRLightModeSwitchSettingsActivity to its night vision layout. The constructor finds each
 * required view by id in source, writes seven of them into the activity's fields, and gives
 * thirteen views a listener that passes the click to the activity's onClick(View). That method
 * picks a mode from the clicked view's id, so each mode's button, row and label lead to the same
 * call. unbind nulls the seven fields and removes all thirteen listeners, and it may be called
 * only once.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class NVRLightModeSwitchSettingsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind nulls it first, so a repeated call throws.
   */
  private NVRLightModeSwitchSettingsActivity target;

  /**
   * Each View field from here down keeps one click source so unbind can remove its listener. Seven
   * of them (the back button, the four labels, and the full-colour and infrared-on rows) have no
   * field on the activity and are reachable only here.
   */
  private View rbNightSwitchAutoView;

  private View rbNightSwitchFullColorView;

  private View rbNightVisionOffAllView;

  private View rbNightVisionOnView;

  private View rlNightVisionOffAllView;

  private View rlNightSwitchAutoView;

  private View backView;

  private View tvNightSwitchAutoView;

  private View tvNightSwitchFullColorView;

  private View tvNightVisionOnView;

  private View tvNightVisionOffAllView;

  private View rlNightSwitchFullColorView;

  private View rlNightVisionOnView;

  /**
   * target is final because every anonymous listener captures it. Because of that capture, the
   * views hold the activity until unbind clears their listeners.
   */
  @UiThread
  public NVRLightModeSwitchSettingsActivity_ViewBinding(
      final NVRLightModeSwitchSettingsActivity target, View source) {
    this.target = target;

    View view;
    // The group gets no click listener; only its buttons, rows and labels report clicks.
    target.rg_night_vision_status = ViewFinder.findRequiredViewAsType(source, R.id.rg_night_vision_status, "field 'rg_night_vision_status'", RadioGroup.class);
    // Fetched untyped first so the same instance is cast into the field, kept for unbind and given
    // the listener.
    view = ViewFinder.findRequiredView(source, R.id.rb_night_switch_auto, "field 'rb_night_switch_auto' and method 'onClick'");
    target.rb_night_switch_auto = ViewFinder.castView(view, R.id.rb_night_switch_auto, "field 'rb_night_switch_auto'", RadioButton.class);
    rbNightSwitchAutoView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        // Like every listener here, it calls the same onClick, which tells the sources apart by
        // v.getId().
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rb_night_switch_fullColor, "field 'rb_night_switch_fullColor' and method 'onClick'");
    target.rb_night_switch_fullColor = ViewFinder.castView(view, R.id.rb_night_switch_fullColor, "field 'rb_night_switch_fullColor'", RadioButton.class);
    rbNightSwitchFullColorView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rb_night_vision_off_all, "field 'rb_night_vision_off_all' and method 'onClick'");
    target.rb_night_vision_off_all = ViewFinder.castView(view, R.id.rb_night_vision_off_all, "field 'rb_night_vision_off_all'", RadioButton.class);
    rbNightVisionOffAllView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rb_night_vision_on, "field 'rb_night_vision_on' and method 'onClick'");
    target.rb_night_vision_on = ViewFinder.castView(view, R.id.rb_night_vision_on, "field 'rb_night_vision_on'", RadioButton.class);
    rbNightVisionOnView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rl_night_vision_off_all, "field 'rl_night_vision_off_all' and method 'onClick'");
    target.rl_night_vision_off_all = ViewFinder.castView(view, R.id.rl_night_vision_off_all, "field 'rl_night_vision_off_all'", RelativeLayout.class);
    rlNightVisionOffAllView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    // The auto row is declared as a plain View on the activity, so it is stored without a cast,
    // unlike the all-off row above.
    view = ViewFinder.findRequiredView(source, R.id.rl_night_switch_auto, "field 'rl_night_switch_auto' and method 'onClick'");
    target.rl_night_switch_auto = view;
    rlNightSwitchAutoView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    // From here on the views only report clicks: the back button, the four labels, and the
    // full-colour and infrared-on rows, whose ids onClick also handles.
    view = ViewFinder.findRequiredView(source, R.id.actbar_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_night_switch_auto, "method 'onClick'");
    tvNightSwitchAutoView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_night_switch_fullColor, "method 'onClick'");
    tvNightSwitchFullColorView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_night_vision_on, "method 'onClick'");
    tvNightVisionOnView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_night_vision_off_all, "method 'onClick'");
    tvNightVisionOffAllView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rl_night_switch_fullColor, "method 'onClick'");
    rlNightSwitchFullColorView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rl_night_vision_on, "method 'onClick'");
    rlNightVisionOnView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local so the activity's fields can still be cleared through it after this.target
    // is nulled.
    NVRLightModeSwitchSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so the check above rejects a second call before any kept view
    // field, by then null, is used.
    this.target = null;

    target.rg_night_vision_status = null;
    target.rb_night_switch_auto = null;
    target.rb_night_switch_fullColor = null;
    target.rb_night_vision_off_all = null;
    target.rb_night_vision_on = null;
    target.rl_night_vision_off_all = null;
    target.rl_night_switch_auto = null;

    // Each listener is removed before its field is nulled. This drops the captured reference to
    // the activity that the view would otherwise keep.
    rbNightSwitchAutoView.setOnClickListener(null);
    rbNightSwitchAutoView = null;
    rbNightSwitchFullColorView.setOnClickListener(null);
    rbNightSwitchFullColorView = null;
    rbNightVisionOffAllView.setOnClickListener(null);
    rbNightVisionOffAllView = null;
    rbNightVisionOnView.setOnClickListener(null);
    rbNightVisionOnView = null;
    rlNightVisionOffAllView.setOnClickListener(null);
    rlNightVisionOffAllView = null;
    rlNightSwitchAutoView.setOnClickListener(null);
    rlNightSwitchAutoView = null;
    backView.setOnClickListener(null);
    backView = null;
    tvNightSwitchAutoView.setOnClickListener(null);
    tvNightSwitchAutoView = null;
    tvNightSwitchFullColorView.setOnClickListener(null);
    tvNightSwitchFullColorView = null;
    tvNightVisionOnView.setOnClickListener(null);
    tvNightVisionOnView = null;
    tvNightVisionOffAllView.setOnClickListener(null);
    tvNightVisionOffAllView = null;
    rlNightSwitchFullColorView.setOnClickListener(null);
    rlNightSwitchFullColorView = null;
    rlNightVisionOnView.setOnClickListener(null);
    rlNightVisionOnView = null;
  }
}
