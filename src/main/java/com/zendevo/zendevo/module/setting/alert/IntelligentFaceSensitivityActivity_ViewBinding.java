/*
 * Attaches IntelligentFaceSensitivityActivity's view fields and click handling to views found
 * under a source view, and undoes both in unbind. The constructor looks up each id and stores the
 * view in the matching target field. It wraps the three sensitivity rows and the back image in
 * DebouncedClickListener instances that all forward to onViewClicked. The clickable views are also
 * kept in this object, because unbind needs them to remove the listeners after the target's fields
 * have been cleared.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class IntelligentFaceSensitivityActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the binding as already cleared.
   */
  private IntelligentFaceSensitivityActivity target;

  /**
   * These references are separate from the target's fields, so the listeners can still be removed
   * in unbind after those fields are set to null.
   */
  private View viewSensitivityLow;

  private View viewSensitivityMiddle;

  private View viewSensitivityHigh;

  private View viewBack;

  @UiThread
  public IntelligentFaceSensitivityActivity_ViewBinding(final IntelligentFaceSensitivityActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable lookup. Each row view is written both to the target field and to
    // this binding's own reference before its listener is set.
    View view;
    target.navigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.rl_sensitivity_low, "field 'rl_sensitivity_low' and method 'onViewClicked'");
    target.rl_sensitivity_low = view;
    viewSensitivityLow = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.iv_sensitivity_low_check = ViewFinder.findRequiredViewAsType(source, R.id.iv_sensitivity_low_check, "field 'iv_sensitivity_low_check'", ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.rl_sensitivity_middle, "field 'rl_sensitivity_middle' and method 'onViewClicked'");
    target.rl_sensitivity_middle = view;
    viewSensitivityMiddle = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.iv_sensitivity_middle_check = ViewFinder.findRequiredViewAsType(source, R.id.iv_sensitivity_middle_check, "field 'iv_sensitivity_middle_check'", ImageView.class);
    view = ViewFinder.findRequiredView(source, R.id.rl_sensitivity_high, "field 'rl_sensitivity_high' and method 'onViewClicked'");
    target.rl_sensitivity_high = view;
    viewSensitivityHigh = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.iv_sensitivity_high_check = ViewFinder.findRequiredViewAsType(source, R.id.iv_sensitivity_high_check, "field 'iv_sensitivity_high_check'", ImageView.class);
    // The back image has no field on the target. Only viewBack holds it, and its clicks reach
    // onViewClicked, where its id selects finish().
    view = ViewFinder.findRequiredView(source, R.id.navigate_back_image, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    IntelligentFaceSensitivityActivity target = this.target;
    if (target == null) {
      // A second call stops here, because the first call set the saved views to null and could not
      // detach their listeners again.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.navigateTitle = null;
    target.rl_sensitivity_low = null;
    target.iv_sensitivity_low_check = null;
    target.rl_sensitivity_middle = null;
    target.iv_sensitivity_middle_check = null;
    target.rl_sensitivity_high = null;
    target.iv_sensitivity_high_check = null;

    viewSensitivityLow.setOnClickListener(null);
    viewSensitivityLow = null;
    viewSensitivityMiddle.setOnClickListener(null);
    viewSensitivityMiddle = null;
    viewSensitivityHigh.setOnClickListener(null);
    viewSensitivityHigh = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
