/*
 * Connects ShareWithFamilyDetailActivity's fields to views in the inflated layout and routes
 * clicks to its onViewClicked. The constructor looks up each view by resource id, stores it in the
 * matching field, and wraps the four clickable views in DebouncedClickListener. It keeps its own
 * references to those four views so unbind can detach their listeners. unbind clears every field
 * it set, which is why the activity's network callbacks null-check views.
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
import com.zendevo.zendevo.common.userwidget.VariableToggleButton;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class ShareWithFamilyDetailActivity_ViewBinding implements Unbinder {
  private ShareWithFamilyDetailActivity target;

  private View viewShare;

  private View viewStopShare;

  private View viewRightSave;

  private View viewBack;

  @UiThread
  public ShareWithFamilyDetailActivity_ViewBinding(final ShareWithFamilyDetailActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view, so each one is also saved in its own field before the next
    // lookup.
    View view;
    target.navigate_title = ViewFinder.findViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.tv_member_name = ViewFinder.findViewAsType(source, R.id.tv_member_name, "field 'tv_member_name'", TextView.class);
    target.tv_member_email = ViewFinder.findViewAsType(source, R.id.tv_member_email, "field 'tv_member_email'", TextView.class);
    target.rg_share_detail_period = ViewFinder.findViewAsType(source, R.id.rg_share_detail_period, "field 'rg_share_detail_period'", RadioGroup.class);
    view = ViewFinder.findView(source, R.id.btn_share_family_detail_share, "field 'btn_share_family_detail_share' and method 'onViewClicked'");
    target.btn_share_family_detail_share = ViewFinder.castView(view, R.id.btn_share_family_detail_share, "field 'btn_share_family_detail_share'", Button.class);
    viewShare = view;
    // Clicks go through DebouncedClickListener before reaching the activity's shared onViewClicked
    // switch.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findView(source, R.id.btn_share_family_detail_stop_share, "field 'btn_share_family_detail_stop_share' and method 'onViewClicked'");
    target.btn_share_family_detail_stop_share = ViewFinder.castView(view, R.id.btn_share_family_detail_stop_share, "field 'btn_share_family_detail_stop_share'", TextView.class);
    viewStopShare = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findView(source, R.id.ly_navigate_rightsave, "field 'ly_navigate_rightsave' and method 'onViewClicked'");
    target.ly_navigate_rightsave = ViewFinder.castView(view, R.id.ly_navigate_rightsave, "field 'ly_navigate_rightsave'", RelativeLayout.class);
    viewRightSave = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tb_control_device = ViewFinder.findViewAsType(source, R.id.tb_control_device, "field 'tb_control_device'", VariableToggleButton.class);
    target.tb_alarm_messages = ViewFinder.findViewAsType(source, R.id.tb_alarm_messages, "field 'tb_alarm_messages'", VariableToggleButton.class);
    target.ll_permission_live_control = ViewFinder.findView(source, R.id.ll_permission_live_control, "field 'll_permission_live_control'");
    target.ll_permission_live = ViewFinder.findView(source, R.id.ll_permission_live, "field 'll_permission_live'");
    target.ll_permission_alarm = ViewFinder.findView(source, R.id.ll_permission_alarm, "field 'll_permission_alarm'");
    // The back button has no activity field; only its click is bound.
    view = ViewFinder.findView(source, R.id.navigate_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the view fields and listeners; calling it a second time throws IllegalStateException.
   */
  @Override
  public void unbind() {
    ShareWithFamilyDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared first, so a second call fails even though the view references below
    // are also nulled.
    this.target = null;

    target.navigate_title = null;
    target.tv_member_name = null;
    target.tv_member_email = null;
    target.rg_share_detail_period = null;
    target.btn_share_family_detail_share = null;
    target.btn_share_family_detail_stop_share = null;
    target.ly_navigate_rightsave = null;
    target.tb_control_device = null;
    target.tb_alarm_messages = null;
    target.ll_permission_live_control = null;
    target.ll_permission_live = null;
    target.ll_permission_alarm = null;

    // Removing the listeners drops their references to the activity through the captured target.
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
