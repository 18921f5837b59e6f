/*
 * Wires the activity's views to its fields and click handler. Each of the four clickable controls
 * is found in the source view, cast into its field on the activity, and given a
 * DebouncedClickListener that forwards to the activity's onClick. The back button gets only the
 * listener, and the slider and value label get only their fields. unbind clears these fields and
 * listeners and throws IllegalStateException on a second call, because the first call nulls
 * target.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import com.zendevo.zendevo.module.setting.view.SeekbarTextView;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class HumanDetecionAdvanceActivity_ViewBinding implements Unbinder {
  private HumanDetecionAdvanceActivity target;

  /**
   * Clicked views are kept here so that unbind can detach their listeners; backView has no
   * matching field on the activity.
   */
  private View ivPlusView;

  private View ivAddView;

  private View rbInstallTiltView;

  private View rbInstallHorizontalView;

  private View backView;

  /**
   * Must run on the UI thread, because it attaches listeners directly to views found in source.
   */
  @UiThread
  public HumanDetecionAdvanceActivity_ViewBinding(HumanDetecionAdvanceActivity target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, 2131363296, "field 'iv_plus' and method 'onClick'");
    target.iv_plus = ViewFinder.castView(view, 2131363296, "field 'iv_plus'", ImageView.class);
    ivPlusView = view;
    // Clicks pass through DebouncedClickListener before reaching target.onClick, which switches on
    // the view id.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131363083, "field 'iv_add' and method 'onClick'");
    target.iv_add = ViewFinder.castView(view, 2131363083, "field 'iv_add'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.sb_sensitivity = ViewFinder.findRequiredViewAsType(source, 2131364714, "field 'sb_sensitivity'", SeekBar.class);
    target.tvlayout_seekbar_value = ViewFinder.findRequiredViewAsType(source, 2131365841, "field 'tvlayout_seekbar_value'", SeekbarTextView.class);
    view = ViewFinder.findRequiredView(source, R.id.rb_install_tilt, "field 'rb_install_tilt' and method 'onClick'");
    target.rb_install_tilt = ViewFinder.castView(view, R.id.rb_install_tilt, "field 'rb_install_tilt'", RadioButton.class);
    rbInstallTiltView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131364365, "field 'rb_install_horizontal' and method 'onClick'");
    target.rb_install_horizontal = ViewFinder.castView(view, 2131364365, "field 'rb_install_horizontal'", RadioButton.class);
    rbInstallHorizontalView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    // The back button is bound only for clicks; onClick handles it by finishing the activity with
    // a slide transition.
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
    HumanDetecionAdvanceActivity target = this.target;
    // Copying target to a local and nulling the field first makes a second unbind throw instead of
    // clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_plus = null;
    target.iv_add = null;
    target.sb_sensitivity = null;
    target.tvlayout_seekbar_value = null;
    target.rb_install_tilt = null;
    target.rb_install_horizontal = null;

    // Removing the listeners drops the views' references to the activity, which each listener
    // captured through target.
    ivPlusView.setOnClickListener(null);
    ivPlusView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    rbInstallTiltView.setOnClickListener(null);
    rbInstallTiltView = null;
    rbInstallHorizontalView.setOnClickListener(null);
    rbInstallHorizontalView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
