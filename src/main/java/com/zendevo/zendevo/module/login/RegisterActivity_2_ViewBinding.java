/*
 * Binds RegisterActivity_2's views from a source view and sends clicks on five of them to the
 * activity's onViewClicked through DebouncedClickListener instances. Each clickable view is found
 * once, cast into the activity field, and also kept in a private field here so unbind can later
 * detach its listener. The constructor needs the layout with these ids to exist. unbind clears the
 * activity fields, then the listeners, and may run only once.
 */
package com.zendevo.zendevo.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.VerificationCodeInput;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class RegisterActivity_2_ViewBinding implements Unbinder {
  private RegisterActivity_2 target;

  /**
   * These fields are kept only so unbind can remove the click listeners. They are separate from
   * the activity's own fields.
   */
  private View returnLoginView;
  private View resendRegisterEmailView;
  private View navigateLeftView;
  private View verifyAuthCodeView;
  private View resendActivateEmailView;

  @UiThread
  public RegisterActivity_2_ViewBinding(RegisterActivity_2 target, View source) {
    this.target = target;

    // One local view is reused. Each clickable id is looked up untyped, then castView gives the
    // typed reference for the activity field.
    View view;
    view = ViewFinder.findRequiredView(source, R.id.btn_register_return_login, "field 'btn_register_return_login' and method 'onViewClicked'");
    target.btn_register_return_login = ViewFinder.castView(view, R.id.btn_register_return_login, "field 'btn_register_return_login'", TextView.class);
    returnLoginView = view;
    // Every listener forwards the clicked view unchanged, so onViewClicked tells the buttons apart
    // by id.
    view.setOnClickListener(
        new DebouncedClickListener() {
          @Override
          public void onDebouncedClick(View v) {
            target.onViewClicked(v);
          }
        });
    view = ViewFinder.findRequiredView(source, R.id.btn_resend_regitser_activate_email, "field 'btn_resend_regitser_activate_email' and method 'onViewClicked'");
    target.btn_resend_regitser_activate_email = ViewFinder.castView(view, R.id.btn_resend_regitser_activate_email, "field 'btn_resend_regitser_activate_email'", Button.class);
    resendRegisterEmailView = view;
    view.setOnClickListener(
        new DebouncedClickListener() {
          @Override
          public void onDebouncedClick(View v) {
            target.onViewClicked(v);
          }
        });
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.navigate_left, "field 'navigate_left' and method 'onViewClicked'");
    // navigate_left needs no cast because the activity field is a plain View.
    target.navigate_left = view;
    navigateLeftView = view;
    view.setOnClickListener(
        new DebouncedClickListener() {
          @Override
          public void onDebouncedClick(View v) {
            target.onViewClicked(v);
          }
        });
    target.et_validcode = ViewFinder.findRequiredViewAsType(source, R.id.et_validcode, "field 'et_validcode'", VerificationCodeInput.class);
    target.tv_register2_error_tip = ViewFinder.findRequiredViewAsType(source, R.id.tv_register2_error_tip, "field 'tv_register2_error_tip'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.btn_verify_auth_code, "field 'btn_verify_auth_code' and method 'onViewClicked'");
    target.btn_verify_auth_code = ViewFinder.castView(view, R.id.btn_verify_auth_code, "field 'btn_verify_auth_code'", Button.class);
    verifyAuthCodeView = view;
    view.setOnClickListener(
        new DebouncedClickListener() {
          @Override
          public void onDebouncedClick(View v) {
            target.onViewClicked(v);
          }
        });
    view = ViewFinder.findRequiredView(source, R.id.btn_resend_activate_email, "field 'btn_resend_activate_email' and method 'onViewClicked'");
    target.btn_resend_activate_email = ViewFinder.castView(view, R.id.btn_resend_activate_email, "field 'btn_resend_activate_email'", Button.class);
    resendActivateEmailView = view;
    view.setOnClickListener(
        new DebouncedClickListener() {
          @Override
          public void onDebouncedClick(View v) {
            target.onViewClicked(v);
          }
        });
    target.register2 = ViewFinder.findRequiredViewAsType(source, R.id.register2, "field 'register2'", LinearLayout.class);
    target.register1 = ViewFinder.findRequiredViewAsType(source, R.id.register1, "field 'register1'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RegisterActivity_2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before anything else makes any second call hit the exception above.
    this.target = null;

    target.btn_register_return_login = null;
    target.btn_resend_regitser_activate_email = null;
    target.navigate_title = null;
    target.navigate_left = null;
    target.et_validcode = null;
    target.tv_register2_error_tip = null;
    target.btn_verify_auth_code = null;
    target.btn_resend_activate_email = null;
    target.register2 = null;
    target.register1 = null;

    // Listeners are removed from the views kept here, so after unbinding those views no longer
    // call back into the activity.
    returnLoginView.setOnClickListener(null);
    returnLoginView = null;
    resendRegisterEmailView.setOnClickListener(null);
    resendRegisterEmailView = null;
    navigateLeftView.setOnClickListener(null);
    navigateLeftView = null;
    verifyAuthCodeView.setOnClickListener(null);
    verifyAuthCodeView = null;
    resendActivateEmailView.setOnClickListener(null);
    resendActivateEmailView = null;
  }
}
