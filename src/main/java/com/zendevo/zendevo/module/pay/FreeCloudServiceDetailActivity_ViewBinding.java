/*
 * Binds the detail page's views into its fields and connects four clickable views to its onClick.
 * The constructor looks up each view by id in the source view. Fields that also have a click
 * handler are cast from the same looked-up view. Each view that has a listener is kept in a field
 * so unbind() can detach it. unbind() clears the activity fields and the listeners and may be
 * called only once.
 */
package com.zendevo.zendevo.module.pay;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class FreeCloudServiceDetailActivity_ViewBinding implements Unbinder {
  private FreeCloudServiceDetailActivity target;

  private View navigateLeftView;

  private View chkView;

  private View skipView;

  private View ordersView;

  @UiThread
  public FreeCloudServiceDetailActivity_ViewBinding(final FreeCloudServiceDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType performs the lookup and the type cast in one call; the string names
    // the field it fills.
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.tv_free_cloud_service = ViewFinder.findRequiredViewAsType(source, R.id.tv_free_cloud_service, "field 'tv_free_cloud_service'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.btn_navigate_left, "field 'btnNavigateLeft' and method 'onClick'");
    target.btnNavigateLeft = ViewFinder.castView(view, R.id.btn_navigate_left, "field 'btnNavigateLeft'", RelativeLayout.class);
    // The view is kept so unbind can remove its listener later.
    navigateLeftView = view;
    // Each listener forwards to target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.rl_chkView, "field 'chk_view' and method 'onClick'");
    target.chk_view = ViewFinder.castView(view, R.id.rl_chkView, "field 'chk_view'", CheckedTextView.class);
    chkView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_free_cloud_service_icon = ViewFinder.findRequiredViewAsType(source, R.id.iv_free_cloud_service_icon, "field 'iv_free_cloud_service_icon'", ImageView.class);
    // tv_skip and iv_getOrCheckMyOrders only get click handlers and fill no fields.
    view = ViewFinder.findRequiredView(source, R.id.tv_skip, "method 'onClick'");
    skipView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.iv_getOrCheckMyOrders, "method 'onClick'");
    ordersView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FreeCloudServiceDetailActivity target = this.target;
    // A second unbind throws, because target was set to null on the first one.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.navigate_title = null;
    target.tv_free_cloud_service = null;
    target.btnNavigateLeft = null;
    target.chk_view = null;
    target.iv_free_cloud_service_icon = null;

    // Clearing the listeners stops the views from holding the anonymous classes that reference the
    // activity.
    navigateLeftView.setOnClickListener(null);
    navigateLeftView = null;
    chkView.setOnClickListener(null);
    chkView = null;
    skipView.setOnClickListener(null);
    skipView = null;
    ordersView.setOnClickListener(null);
    ordersView = null;
  }
}
