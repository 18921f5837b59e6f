/*
 * Connects ShareWithStrangerDetailActivity's fields to views in source, and sends clicks on share,
 * stop share, save and back to its onViewClicked. Each view is looked up as required and cast when
 * its field has a concrete type. The four clickable views are also kept here so unbind can detach
 * their listeners. Construction must happen on the UI thread after the layout is set; unbind then
 * nulls every field and listener, and throws if called a second time.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.VariableToggleButton;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class ShareWithStrangerDetailActivity_ViewBinding implements Unbinder {
  private ShareWithStrangerDetailActivity target;

  /**
   * Kept only for unbind; the fields on target are nulled separately, and viewBack has no field on
   * the activity at all.
   */
  private View viewBack;

  private View viewShare;

  private View viewStopShare;

  private View viewRightSave;

  @UiThread
  public ShareWithStrangerDetailActivity_ViewBinding(
      final ShareWithStrangerDetailActivity target, View source) {
    this.target = target;

    View view;
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.et_family_invite_name = ViewFinder.findRequiredViewAsType(source, R.id.et_family_invite_name, "field 'et_family_invite_name'", CommonEditText.class);
    target.et_family_invite_email = ViewFinder.findRequiredViewAsType(source, R.id.et_family_invite_email, "field 'et_family_invite_email'", CommonEditText.class);
    target.rg_share_detail_period = ViewFinder.findRequiredViewAsType(source, R.id.rg_share_detail_period, "field 'rg_share_detail_period'", RadioGroup.class);
    // A view that is both a field and a click target is found once, then cast for the field and
    // reused for the listener, so both always refer to the same view.
    view = ViewFinder.findRequiredView(source, R.id.btn_share_family_detail_share, "field 'btn_share_family_detail_share' and method 'onViewClicked'");
    target.btn_share_family_detail_share = ViewFinder.castView(view, R.id.btn_share_family_detail_share, "field 'btn_share_family_detail_share'", Button.class);
    viewShare = view;
    // Each listener captures the final target and forwards to the same onViewClicked, which picks
    // the action by view id.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_share_family_detail_stop_share, "field 'btn_share_family_detail_stop_share' and method 'onViewClicked'");
    target.btn_share_family_detail_stop_share = ViewFinder.castView(view, R.id.btn_share_family_detail_stop_share, "field 'btn_share_family_detail_stop_share'", TextView.class);
    viewStopShare = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ly_navigate_rightsave, "field 'ly_navigate_rightsave' and method 'onViewClicked'");
    target.ly_navigate_rightsave = ViewFinder.castView(view, R.id.ly_navigate_rightsave, "field 'ly_navigate_rightsave'", RelativeLayout.class);
    viewRightSave = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tb_control_device = ViewFinder.findRequiredViewAsType(source, R.id.tb_control_device, "field 'tb_control_device'", VariableToggleButton.class);
    target.tb_alarm_messages = ViewFinder.findRequiredViewAsType(source, R.id.tb_alarm_messages, "field 'tb_alarm_messages'", VariableToggleButton.class);
    // These panels are declared as plain View in the activity, so no cast is needed.
    target.ll_permission_live_control = ViewFinder.findRequiredView(source, R.id.ll_permission_live_control, "field 'll_permission_live_control'");
    target.ll_permission_live = ViewFinder.findRequiredView(source, R.id.ll_permission_live, "field 'll_permission_live'");
    target.ll_permission_alarm = ViewFinder.findRequiredView(source, R.id.ll_permission_alarm, "field 'll_permission_alarm'");
    target.ll_permission_payback = ViewFinder.findRequiredView(source, R.id.ll_permission_payback, "field 'll_permission_payback'");
    target.tb_control_payback = ViewFinder.findRequiredViewAsType(source, R.id.tb_control_payback, "field 'tb_control_payback'", VariableToggleButton.class);
    // The back button gets only a click listener, with no matching field on the activity.
    view = ViewFinder.findRequiredView(source, R.id.btn_navigate_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShareWithStrangerDetailActivity target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a second call throws
    // instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.et_family_invite_name = null;
    target.et_family_invite_email = null;
    target.rg_share_detail_period = null;
    target.btn_share_family_detail_share = null;
    target.btn_share_family_detail_stop_share = null;
    target.ly_navigate_rightsave = null;
    target.tb_control_device = null;
    target.tb_alarm_messages = null;
    target.ll_permission_live_control = null;
    target.ll_permission_live = null;
    target.ll_permission_alarm = null;
    target.ll_permission_payback = null;
    target.tb_control_payback = null;

    // Clearing the listeners drops the anonymous callbacks that hold target, so the views no
    // longer keep the activity reachable.
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewStopShare.setOnClickListener(null);
    viewStopShare = null;
    viewRightSave.setOnClickListener(null);
    viewRightSave = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
