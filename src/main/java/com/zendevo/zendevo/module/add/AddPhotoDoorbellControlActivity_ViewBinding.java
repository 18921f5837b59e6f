/*
 * Binds AddPhotoDoorbellControlActivity's view fields to views found in a source view, and sends
 * clicks on four views to the activity's onClick. The constructor looks up each view by resource
 * id and assigns it to the activity. It also keeps the four clickable views in fields of its own,
 * so unbind can detach their listeners later. unbind clears every bound field and listener. A
 * second call throws IllegalStateException, because target is null by then.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.FlowLayout;

public class AddPhotoDoorbellControlActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields. Null after unbind, which is how a repeated
   * unbind is detected.
   */
  private AddPhotoDoorbellControlActivity target;

  /**
   * The same view as btn_navigate_left, kept here only so unbind can remove its listener.
   */
  private View view2131362069;

  private View view2131362003;

  private View view2131362123;

  private View view2131362021;

  @UiThread
  public AddPhotoDoorbellControlActivity_ViewBinding(AddPhotoDoorbellControlActivity target,
      View source) {
    this.target = target;

    View view;
    // findViewAsType looks the view up by id in source and casts it to the given class; the quoted
    // text names the binding it serves.
    target.navigateTitle = ViewFinder.findViewAsType(source, 2131364186, "field 'navigateTitle'", TextView.class);
    target.tv_add_fail_detail = ViewFinder.findViewAsType(source, 2131365089, "field 'tv_add_fail_detail'", TextView.class);
    target.iv_add_gateway_anim = ViewFinder.findViewAsType(source, 2131363095, "field 'iv_add_gateway_anim'", ImageView.class);
    target.tv_add_gateway_tip = ViewFinder.findViewAsType(source, 2131365090, "field 'tv_add_gateway_tip'", TextView.class);
    target.tv_registe_server_tip = ViewFinder.findViewAsType(source, 2131365636, "field 'tv_registe_server_tip'", TextView.class);
    target.llAddGatewaySuccess = ViewFinder.findViewAsType(source, 2131363503, "field 'llAddGatewaySuccess'", LinearLayout.class);
    target.llAddGatewayFaild = ViewFinder.findViewAsType(source, 2131363501, "field 'llAddGatewayFaild'", LinearLayout.class);
    target.ll_add_gateway_reset = ViewFinder.findViewAsType(source, 2131363502, "field 'll_add_gateway_reset'", LinearLayout.class);
    target.et_gateway_name = ViewFinder.findViewAsType(source, 2131362413, "field 'et_gateway_name'", CommonEditText.class);
    target.fl_ringbell_name = ViewFinder.findViewAsType(source, 2131362558, "field 'fl_ringbell_name'", FlowLayout.class);
    // btn_navigate_left is both a field and a click target. It is found once as a plain View, cast
    // for the field, and the same view is kept for unbind.
    view = ViewFinder.findView(source, 2131362069, "field 'btn_navigate_left' and method 'onClick'");
    target.btn_navigate_left = ViewFinder.castView(view, 2131362069, "field 'btn_navigate_left'", RelativeLayout.class);
    view2131362069 = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind removes the listener.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    // These three views get listeners only, with no field on the activity. onClick shares one
    // handler with btn_navigate_left, so it must tell them apart by v's id.
    view = ViewFinder.findView(source, 2131362003, "method 'onClick'");
    view2131362003 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, 2131362123, "method 'onClick'");
    view2131362123 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, 2131362021, "method 'onClick'");
    view2131362021 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddPhotoDoorbellControlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes any later unbind fail at the check above rather than
    // null fields twice.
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

    // Removing the listeners drops the views' references to the captured activity.
    view2131362069.setOnClickListener(null);
    view2131362069 = null;
    view2131362003.setOnClickListener(null);
    view2131362003 = null;
    view2131362123.setOnClickListener(null);
    view2131362123 = null;
    view2131362021.setOnClickListener(null);
    view2131362021 = null;
  }
}
