/*
 * Binds APPUPDataActivity's views by id through ViewFinder's required lookups, and routes clicks
 * on four views to target.onClick through DebouncedClickListener. Each clickable view is kept in
 * its own field so that unbind can detach its listener. unbind clears the activity's view fields
 * and the target reference, so any later call throws IllegalStateException.
 */
package com.zendevo.zendevo.module.about;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class APPUPDataActivity_ViewBinding implements Unbinder {
  private APPUPDataActivity target;

  private View view2131362126;

  private View view2131362069;

  private View view2131362123;

  private View view2131362021;

  @UiThread
  public APPUPDataActivity_ViewBinding(final APPUPDataActivity target, View source) {
    this.target = target;

    View view;
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.ly_loading = ViewFinder.findRequiredView(source, R.id.ly_loading, "field 'ly_loading'");
    target.tv_desc = ViewFinder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.progressbar_tip = ViewFinder.findRequiredViewAsType(source, R.id.progressbar_tip, "field 'progressbar_tip'", TextView.class);
    // btn_upadata is both a field and a click source, so the same view is cast to Button and also
    // given a listener.
    view = ViewFinder.findRequiredView(source, R.id.btn_upadata, "field 'btn_upadata' and method 'onClick'");
    target.btn_upadata = ViewFinder.castView(view, R.id.btn_upadata, "field 'btn_upadata'", Button.class);
    view2131362126 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progressbar = ViewFinder.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.ll_faild = ViewFinder.findRequiredView(source, R.id.ll_faild, "field 'll_faild'");
    view = ViewFinder.findRequiredView(source, R.id.btn_navigate_left, "field 'btn_navigate_left' and method 'onClick'");
    target.btn_navigate_left = view;
    view2131362069 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_reload and btn_ignore are only click sources and are never stored on the activity.
    view = ViewFinder.findRequiredView(source, R.id.btn_reload, "method 'onClick'");
    view2131362123 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_ignore, "method 'onClick'");
    view2131362021 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    APPUPDataActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.ly_loading = null;
    target.tv_desc = null;
    target.progressbar_tip = null;
    target.btn_upadata = null;
    target.progressbar = null;
    target.ll_faild = null;
    target.btn_navigate_left = null;

    // Removing each listener drops the anonymous listeners that still hold the activity.
    view2131362126.setOnClickListener(null);
    view2131362126 = null;
    view2131362069.setOnClickListener(null);
    view2131362069 = null;
    view2131362123.setOnClickListener(null);
    view2131362123 = null;
    view2131362021.setOnClickListener(null);
    view2131362021 = null;
  }
}
