/*
 * Connects the AddCameraModifyAccount layout to the activity's fields and click handling. The
 * constructor looks up each required view by id in source and assigns it to the matching field of
 * target. For forget_psw_username, close, btn_navigate_left and btn_next it installs a
 * DebouncedClickListener that forwards to target.onClick. unbind undoes this: it nulls the view
 * fields, detaches the four listeners, and may run only once.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CommonEditText;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class AddCameraModifyAccount_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as released.
   */
  private AddCameraModifyAccount target;

  /**
   * Kept so unbind can detach the listener after the target's fields are nulled.
   */
  private View viewForgetPswUsername;

  private View viewClose;

  private View viewNavigateLeft;

  private View viewNext;

  @UiThread
  public AddCameraModifyAccount_ViewBinding(AddCameraModifyAccount target, View source) {
    this.target = target;

    View view;
    target.et_add_camera_username = ViewFinder.findRequiredViewAsType(source, R.id.et_add_camera_username, "field 'et_add_camera_username'", CommonEditText.class);
    target.et_add_camera_password = ViewFinder.findRequiredViewAsType(source, R.id.et_add_camera_password, "field 'et_add_camera_password'", CommonEditText.class);
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.btn_navigate_right = ViewFinder.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
    target.mTvAddCameraTip = ViewFinder.findRequiredViewAsType(source, R.id.tv_add_camera_tip, "field 'mTvAddCameraTip'", TextView.class);
    // This view is both a field and a click source, so one lookup feeds the cast and the listener.
    view = ViewFinder.findRequiredView(source, R.id.forget_psw_username, "field 'forget_psw_username' and method 'onClick'");
    target.forget_psw_username = ViewFinder.castView(view, R.id.forget_psw_username, "field 'forget_psw_username'", TextView.class);
    viewForgetPswUsername = view;
    // Forwards to the activity's onClick, which dispatches on the view id.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    target.add_multiple_fail_note_nvr = ViewFinder.findRequiredViewAsType(source, R.id.add_multiple_fail_note_nvr, "field 'add_multiple_fail_note_nvr'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.close, "method 'onClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    viewNext = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddCameraModifyAccount target = this.target;
    // A second call throws instead of running on cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_add_camera_username = null;
    target.et_add_camera_password = null;
    target.navigate_title = null;
    target.btn_navigate_right = null;
    target.mTvAddCameraTip = null;
    target.forget_psw_username = null;
    target.add_multiple_fail_note_nvr = null;

    // Detaching the listeners drops their hold on the activity they forward to.
    viewForgetPswUsername.setOnClickListener(null);
    viewForgetPswUsername = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
