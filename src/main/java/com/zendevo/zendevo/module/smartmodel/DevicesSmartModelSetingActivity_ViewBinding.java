/*
 * Connects DevicesSmartModelSetingActivity's annotated view fields to views found in source, and
 * sends clicks on the save container and the back button to the activity's onClick through
 * DebouncedClickListener. unbind reverses this by clearing the fields and both listeners; it works
 * only once per binding.
 */
package com.zendevo.zendevo.module.smartmodel;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class DevicesSmartModelSetingActivity_ViewBinding implements Unbinder {
  private DevicesSmartModelSetingActivity target;

  /**
   * Kept only so unbind can detach the save click listener after the target field has been
   * cleared.
   */
  private View viewNavigateSave;

  private View viewBack;

  @UiThread
  public DevicesSmartModelSetingActivity_ViewBinding(final DevicesSmartModelSetingActivity target,
      View source) {
    this.target = target;

    View view;
    target.navigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.smart_model_seting_tip = ViewFinder.findRequiredViewAsType(source, R.id.smart_model_seting_tip, "field 'smart_model_seting_tip'", TextView.class);
    target.listview = ViewFinder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // The save container is both a field (typed as plain View) and a click target, so the same
    // view is stored twice.
    view = ViewFinder.findRequiredView(source, R.id.ly_navigate_save, "field 'ly_navigate_save' and method 'onClick'");
    target.ly_navigate_save = view;
    viewNavigateSave = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_navigate_save = ViewFinder.findRequiredViewAsType(source, R.id.tv_navigate_save, "field 'tv_navigate_save'", TextView.class);
    // The back view has no field on the activity, so it is held here and nowhere else.
    view = ViewFinder.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DevicesSmartModelSetingActivity target = this.target;
    // A second unbind fails loudly because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;
    target.smart_model_seting_tip = null;
    target.listview = null;
    target.ly_navigate_save = null;
    target.tv_navigate_save = null;

    // Listeners are removed through the references held here, since the target's fields are
    // already null.
    viewNavigateSave.setOnClickListener(null);
    viewNavigateSave = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
