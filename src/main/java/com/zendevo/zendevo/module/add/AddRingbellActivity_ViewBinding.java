/*
 * Looks up the views of AddRingbellActivity in a given root view, stores them in the activity's
 * fields, and sends clicks on six views to the activity's single onClick method. The constructor
 * does every lookup and listener hookup at once and keeps its own reference to each clicked view.
 * unbind later clears the activity's fields and those listeners in one pass, so it must come after
 * the constructor and may run only once per instance.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.FlowLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddRingbellActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; once it is null the binding counts as cleared, which is how a second unbind
   * is detected.
   */
  private AddRingbellActivity target;

  /**
   * Clicked views that get no field on the activity are kept here only so unbind can detach their
   * listeners.
   */
  private View clickView1;

  private View clickView2;

  private View clickView3;

  private View clickView4;

  private View clickView5;

  private View btnNavigateLeftView;

  @UiThread
  public AddRingbellActivity_ViewBinding(AddRingbellActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field or method in the quoted text, if the id is
    // missing under source or the view has the wrong type, so a layout mismatch shows up at bind
    // time rather than as a later null.
    target.navigateTitle = Utils.findRequiredViewAsType(source, 2131364186, "field 'navigateTitle'", TextView.class);
    target.tv_add_fail_detail = Utils.findRequiredViewAsType(source, 2131365089, "field 'tv_add_fail_detail'", TextView.class);
    target.iv_add_gateway_anim = Utils.findRequiredViewAsType(source, 2131363095, "field 'iv_add_gateway_anim'", ImageView.class);
    target.tv_add_gateway_tip = Utils.findRequiredViewAsType(source, 2131365090, "field 'tv_add_gateway_tip'", TextView.class);
    target.tv_registe_server_tip = Utils.findRequiredViewAsType(source, 2131365636, "field 'tv_registe_server_tip'", TextView.class);
    target.llAddGatewaySuccess = Utils.findRequiredViewAsType(source, 2131363503, "field 'llAddGatewaySuccess'", LinearLayout.class);
    target.llAddGatewayFaild = Utils.findRequiredViewAsType(source, 2131363501, "field 'llAddGatewayFaild'", LinearLayout.class);
    target.ll_add_gateway_reset = Utils.findRequiredViewAsType(source, 2131363502, "field 'll_add_gateway_reset'", LinearLayout.class);
    target.et_gateway_name = Utils.findRequiredViewAsType(source, 2131362413, "field 'et_gateway_name'", CommonEditText.class);
    target.fl_ringbell_name = Utils.findRequiredViewAsType(source, 2131362558, "field 'fl_ringbell_name'", FlowLayout.class);
    // btn_navigate_left is both a field and a click target, so its view is found once untyped,
    // cast into the field, and also kept in btnNavigateLeftView for unbind.
    view = Utils.findRequiredView(source, 2131362069, "field 'btn_navigate_left' and method 'onClick'");
    target.btn_navigate_left = Utils.castView(view, 2131362069, "field 'btn_navigate_left'", RelativeLayout.class);
    btnNavigateLeftView = view;
    // Every listener passes the clicked view itself to target.onClick, so that one method has to
    // tell the six views apart by id; the debouncing base class drops taps that follow one it has
    // just passed on too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view and the next four are click-only: no field on the activity receives them.
    view = Utils.findRequiredView(source, 2131362003, "method 'onClick'");
    clickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131365646, "method 'onClick'");
    clickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362123, "method 'onClick'");
    clickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362021, "method 'onClick'");
    clickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362095, "method 'onClick'");
    clickView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddRingbellActivity target = this.target;
    // A second unbind throws instead of clearing an already cleared activity again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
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

    // Removing each listener also drops the anonymous class's captured reference to the activity.
    btnNavigateLeftView.setOnClickListener(null);
    btnNavigateLeftView = null;
    clickView1.setOnClickListener(null);
    clickView1 = null;
    clickView2.setOnClickListener(null);
    clickView2 = null;
    clickView3.setOnClickListener(null);
    clickView3 = null;
    clickView4.setOnClickListener(null);
    clickView4 = null;
    clickView5.setOnClickListener(null);
    clickView5 = null;
  }
}
