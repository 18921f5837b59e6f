/*
 * Connects the views of VerificationCodeLoginActivity to its fields. The constructor finds each
 * view in source by id, casts it to the field's type and stores it on the activity. It gives the
 * code button, login button, back arrow and close view a DebouncedClickListener that forwards to
 * onViewClicked. These four views are also kept here so unbind can detach their listeners after
 * clearing the activity's fields. A second unbind throws.
 */
package com.zendevo.zendevo.module.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.VariableButton01;
import com.zendevo.zendevo.common.userwidget.VariableTextView;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class VerificationCodeLoginActivity_ViewBinding implements Unbinder {
  private VerificationCodeLoginActivity target;

  /**
   * Kept only so unbind can remove the listener. Close has no field on the activity, so viewClose
   * is the only reference this class holds to it.
   */
  private View viewGetVerificationCode;

  private View viewBtnLogin;

  private View viewLeftArrow;

  private View viewClose;

  @UiThread
  public VerificationCodeLoginActivity_ViewBinding(final VerificationCodeLoginActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, then cast into the field and given the
    // listener.
    View view;
    target.ei_username = ViewFinder.findRequiredViewAsType(source, R.id.ei_username, "field 'ei_username'", CommonEditText.class);
    target.login_verification_code = ViewFinder.findRequiredViewAsType(source, R.id.login_verification_code, "field 'login_verification_code'", EditText.class);
    view = ViewFinder.findRequiredView(source, R.id.get_verification_code, "field 'get_verification_code' and method 'onViewClicked'");
    target.get_verification_code = ViewFinder.castView(view, R.id.get_verification_code, "field 'get_verification_code'", VariableTextView.class);
    viewGetVerificationCode = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onViewClicked'");
    target.btn_login = ViewFinder.castView(view, R.id.btn_login, "field 'btn_login'", VariableButton01.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_login_error_tip = ViewFinder.findRequiredViewAsType(source, R.id.tv_login_error_tip, "field 'tv_login_error_tip'", TextView.class);
    target.ly_login_verification_code = ViewFinder.findRequiredViewAsType(source, R.id.ly_login_verification_code, "field 'ly_login_verification_code'", LinearLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.iv_left_arrow, "field 'iv_left_arrow' and method 'onViewClicked'");
    target.iv_left_arrow = ViewFinder.castView(view, R.id.iv_left_arrow, "field 'iv_left_arrow'", ImageView.class);
    viewLeftArrow = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ly_bg = ViewFinder.findRequiredView(source, R.id.ly_bg, "field 'ly_bg'");
    // Looked up only for its click; no activity field is assigned.
    view = ViewFinder.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is cleared before the fields, so a second call hits the null check and throws
    // IllegalStateException.
    VerificationCodeLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the activity's asynchronous callbacks see that the views are gone.
    target.ei_username = null;
    target.login_verification_code = null;
    target.get_verification_code = null;
    target.btn_login = null;
    target.tv_login_error_tip = null;
    target.ly_login_verification_code = null;
    target.iv_left_arrow = null;
    target.ly_bg = null;

    // Removing the listeners stops the views from forwarding clicks to the activity.
    viewGetVerificationCode.setOnClickListener(null);
    viewGetVerificationCode = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewLeftArrow.setOnClickListener(null);
    viewLeftArrow = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
