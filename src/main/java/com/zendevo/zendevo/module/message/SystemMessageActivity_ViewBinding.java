/*
 * Connects SystemMessageActivity's 17 annotated view fields to views found by id under source. It
 * attaches a DebouncedClickListener that forwards to target.onClick on five views: the failure
 * view, the three header entries and the back button. These are the same five ids listed in the
 * activity's @OnClick. Each of the five views is also kept in a private field, so unbind can null
 * the 17 fields, remove the five listeners and throw on a second call.
 */
package com.zendevo.zendevo.module.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class SystemMessageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null marks the bindings as cleared.
   */
  private SystemMessageActivity target;

  /**
   * Kept only so unbind can remove the listener from each click-bound view.
   */
  private View viewRequestFailed;

  private View viewNavigateLeft;

  private View viewHeaderProduct;

  private View viewHeaderFunction;

  private View viewHeaderFunctionFull;

  @UiThread
  public SystemMessageActivity_ViewBinding(final SystemMessageActivity target, View source) {
    View view;
    this.target = target;

    target.lv_sys_msglist = ViewFinder.findRequiredViewAsType(source, R.id.lv_sys_msglist, "field 'lv_sys_msglist'", PullToRefreshListView.class);
    target.ll_no_contact = ViewFinder.findRequiredViewAsType(source, R.id.ll_no_contact, "field 'll_no_contact'", RelativeLayout.class);
    // Stored as found in both the target field and the private field, with no type cast.
    view = ViewFinder.findRequiredView(source, R.id.rl_requst_faild, "field 'rl_requst_faild' and method 'onClick'");
    target.rl_requst_faild = view;
    viewRequestFailed = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three header entries route clicks to the activity's web-page branches.
    view = ViewFinder.findRequiredView(source, R.id.ll_system_header_product, "field 'll_system_header_product' and method 'onClick'");
    target.ll_system_header_product = view;
    viewHeaderProduct = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ll_system_header_function, "field 'll_system_header_function' and method 'onClick'");
    target.ll_system_header_function = view;
    viewHeaderFunction = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ll_system_header_function_full, "field 'll_system_header_function_full' and method 'onClick'");
    target.ll_system_header_function_full = view;
    viewHeaderFunctionFull = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining lookups fill fields only and get no listener.
    target.tv_no_contact_tip = ViewFinder.findRequiredViewAsType(source, R.id.tv_no_contact_tip, "field 'tv_no_contact_tip'", TextView.class);
    target.btn_navigate_right = ViewFinder.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
    target.img_navigate_right_select = ViewFinder.findRequiredViewAsType(source, R.id.img_navigate_right_select, "field 'img_navigate_right_select'", ImageView.class);
    target.ly_navigate_message_bar = ViewFinder.findRequiredView(source, R.id.ly_navigate_message_bar, "field 'ly_navigate_message_bar'");
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.ll_navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.ll_navigate_title, "field 'll_navigate_title'", LinearLayout.class);
    target.ly_navigate_bar = ViewFinder.findRequiredView(source, R.id.ly_navigate_bar, "field 'ly_navigate_bar'");
    target.iv_navigate_left = ViewFinder.findRequiredViewAsType(source, R.id.iv_navigate_left, "field 'iv_navigate_left'", ImageView.class);
    target.iv_no_contacter = ViewFinder.findRequiredViewAsType(source, R.id.iv_no_contacter, "field 'iv_no_contacter'", ImageView.class);
    target.img_system_function_reddot = ViewFinder.findRequiredViewAsType(source, R.id.img_system_function_reddot, "field 'img_system_function_reddot'", ImageView.class);
    target.img_system_function_reddot_full = ViewFinder.findRequiredViewAsType(source, R.id.img_system_function_reddot_full, "field 'img_system_function_reddot_full'", ImageView.class);
    // The back button is bound only for clicks; the activity has no field for it.
    view = ViewFinder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Local copy, null check, then clear, so a repeated call throws instead of touching a missing
    // activity.
    SystemMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_sys_msglist = null;
    target.ll_no_contact = null;
    target.rl_requst_faild = null;
    target.ll_system_header_product = null;
    target.ll_system_header_function = null;
    target.ll_system_header_function_full = null;
    target.tv_no_contact_tip = null;
    target.btn_navigate_right = null;
    target.img_navigate_right_select = null;
    target.ly_navigate_message_bar = null;
    target.navigate_title = null;
    target.ll_navigate_title = null;
    target.ly_navigate_bar = null;
    target.iv_navigate_left = null;
    target.iv_no_contacter = null;
    target.img_system_function_reddot = null;
    target.img_system_function_reddot_full = null;

    // Removes the five listeners, which drops their hold on the activity.
    viewRequestFailed.setOnClickListener(null);
    viewRequestFailed = null;
    viewHeaderProduct.setOnClickListener(null);
    viewHeaderProduct = null;
    viewHeaderFunction.setOnClickListener(null);
    viewHeaderFunction = null;
    viewHeaderFunctionFull.setOnClickListener(null);
    viewHeaderFunctionFull = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
