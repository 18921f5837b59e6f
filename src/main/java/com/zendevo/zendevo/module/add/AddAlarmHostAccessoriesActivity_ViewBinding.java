/*
 * Binds AddAlarmHostAccessoriesActivity's views and clicks for ButterKnife. The constructor looks
 * up each view in source and writes it into the target's fields. It then puts debounced click
 * listeners on the back button and the confirm view, both routing to onViewClicked. The two
 * clickable views are kept in fields so unbind can detach their listeners and null every field it
 * set.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.FlowLayout;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class AddAlarmHostAccessoriesActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as already released.
   */
  private AddAlarmHostAccessoriesActivity target;

  private View backBtnView;

  private View confirmView;

  @UiThread
  public AddAlarmHostAccessoriesActivity_ViewBinding(final AddAlarmHostAccessoriesActivity target,
      View source) {
    this.target = target;

    View view;
    // The string argument names the target field or method each view is looked up for.
    target.navigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigateTitle, "field 'navigateTitle'", TextView.class);
    target.iv_add_anim = ViewFinder.findRequiredViewAsType(source, R.id.iv_add_anim, "field 'iv_add_anim'", ImageView.class);
    target.tv_add_device_guide_tip = ViewFinder.findRequiredViewAsType(source, R.id.tv_add_device_guide_tip, "field 'tv_add_device_guide_tip'", TextView.class);
    target.ll_add_loading = ViewFinder.findRequiredView(source, R.id.ll_add_loading, "field 'll_add_loading'");
    target.ll_add_device_success = ViewFinder.findRequiredView(source, R.id.ll_add_device_success, "field 'll_add_device_success'");
    target.et_device_name = ViewFinder.findRequiredViewAsType(source, R.id.et_device_name, "field 'et_device_name'", EditText.class);
    target.fl_device_name = ViewFinder.findRequiredViewAsType(source, R.id.fl_device_name, "field 'fl_device_name'", FlowLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.backBtn, "method 'onViewClicked'");
    backBtnView = view;
    // Both listeners forward the clicked view itself, so onViewClicked tells back and confirm
    // apart by its ID.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddAlarmHostAccessoriesActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;
    target.iv_add_anim = null;
    target.tv_add_device_guide_tip = null;
    target.ll_add_loading = null;
    target.ll_add_device_success = null;
    target.et_device_name = null;
    target.fl_device_name = null;

    // Detaching the listeners drops the anonymous classes, which capture target.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
