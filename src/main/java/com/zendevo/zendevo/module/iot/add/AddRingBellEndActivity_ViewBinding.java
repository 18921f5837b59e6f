/*
 * Binds the views of AddRingBellEndActivity from a root view and sends clicks on six of them to
 * the activity's onClick, then undoes all of it in unbind. The constructor fills the activity's
 * view fields through ViewFinder. For every clickable view it keeps its own reference, so the
 * listener can still be removed after the activity's fields are nulled. A binding is meant to be
 * unbound once, and a second unbind throws. The constructor is marked for the UI thread.
 */
package com.zendevo.zendevo.module.iot.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.FlowLayout;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class AddRingBellEndActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private AddRingBellEndActivity target;

  /**
   * The view* fields hold the clicked views apart from the activity's fields, since only
   * btn_navigate_left also has an activity field and unbind needs all six to detach their
   * listeners.
   */
  private View viewBtnNavigateLeft;

  private View viewAddGatewayFaildBtExit;

  private View viewTvFailedDisconnect;

  private View viewBtnAddFailedConfirm;

  private View viewAddGatewayFaildBtTry;

  private View viewBtnCompleteRetry;

  @UiThread
  public AddRingBellEndActivity_ViewBinding(final AddRingBellEndActivity target, View source) {
    this.target = target;

    View view;
    // The string argument names the field the lookup serves and is passed on to ViewFinder. The id
    // and the expected class must agree with the layout, because the result is stored as that
    // type.
    target.navigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.tv_add_fail_detail = ViewFinder.findRequiredViewAsType(source, R.id.tv_add_fail_detail, "field 'tv_add_fail_detail'", TextView.class);
    target.iv_add_gateway_anim = ViewFinder.findRequiredViewAsType(source, R.id.iv_add_gateway_anim, "field 'iv_add_gateway_anim'", ImageView.class);
    target.tv_add_gateway_tip = ViewFinder.findRequiredViewAsType(source, R.id.tv_add_gateway_tip, "field 'tv_add_gateway_tip'", TextView.class);
    target.tv_registe_server_tip = ViewFinder.findRequiredViewAsType(source, R.id.tv_registe_server_tip, "field 'tv_registe_server_tip'", TextView.class);
    target.llAddGatewaySuccess = ViewFinder.findRequiredViewAsType(source, R.id.ll_add_gateway_success, "field 'llAddGatewaySuccess'", LinearLayout.class);
    target.llAddGatewayFaild = ViewFinder.findRequiredViewAsType(source, R.id.ll_add_gateway_faild, "field 'llAddGatewayFaild'", LinearLayout.class);
    target.ll_add_gateway_reset = ViewFinder.findRequiredViewAsType(source, R.id.ll_add_gateway_reset, "field 'll_add_gateway_reset'", LinearLayout.class);
    target.et_gateway_name = ViewFinder.findRequiredViewAsType(source, R.id.et_gateway_name, "field 'et_gateway_name'", CommonEditText.class);
    target.fl_ringbell_name = ViewFinder.findRequiredViewAsType(source, R.id.fl_ringbell_name, "field 'fl_ringbell_name'", FlowLayout.class);
    // btn_navigate_left is both stored as a RelativeLayout field and clicked, so it is looked up
    // once as a plain View and cast for the field, and that same View gets the listener.
    view = ViewFinder.findRequiredView(source, R.id.btn_navigate_left, "field 'btn_navigate_left' and method 'onClick'");
    target.btn_navigate_left = ViewFinder.castView(view, R.id.btn_navigate_left, "field 'btn_navigate_left'", RelativeLayout.class);
    viewBtnNavigateLeft = view;
    // Clicks arrive through DebouncedClickListener's onDebouncedClick and go to the single
    // onClick, which has to tell the buttons apart by the view passed in.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    // This and the four views after it have no field on the activity and are kept only here for
    // their click listeners.
    view = ViewFinder.findRequiredView(source, R.id.add_gateway_faild_bt_exit, "method 'onClick'");
    viewAddGatewayFaildBtExit = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_failed_disconnect, "method 'onClick'");
    viewTvFailedDisconnect = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_add_failed_confirm, "method 'onClick'");
    viewBtnAddFailedConfirm = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.add_gateway_faild_bt_try, "method 'onClick'");
    viewAddGatewayFaildBtTry = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_complete_retry, "method 'onClick'");
    viewBtnCompleteRetry = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddRingBellEndActivity target = this.target;
    // Reading target into a local and nulling the field first makes any later unbind throw here
    // instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;
    target.tv_add_fail_detail = null;
    target.iv_add_gateway_anim = null;
    target.tv_add_gateway_tip = null;
    target.tv_registe_server_tip = null;
    target.llAddGatewaySuccess = null;
    target.llAddGatewayFaild = null;
    target.ll_add_gateway_reset = null;
    target.et_gateway_name = null;
    target.fl_ringbell_name = null;
    target.btn_navigate_left = null;

    // Listeners are removed through the kept references because the activity's fields were just
    // cleared. The anonymous listeners hold the activity, so dropping them releases it.
    viewBtnNavigateLeft.setOnClickListener(null);
    viewBtnNavigateLeft = null;
    viewAddGatewayFaildBtExit.setOnClickListener(null);
    viewAddGatewayFaildBtExit = null;
    viewTvFailedDisconnect.setOnClickListener(null);
    viewTvFailedDisconnect = null;
    viewBtnAddFailedConfirm.setOnClickListener(null);
    viewBtnAddFailedConfirm = null;
    viewAddGatewayFaildBtTry.setOnClickListener(null);
    viewAddGatewayFaildBtTry = null;
    viewBtnCompleteRetry.setOnClickListener(null);
    viewBtnCompleteRetry = null;
  }
}
