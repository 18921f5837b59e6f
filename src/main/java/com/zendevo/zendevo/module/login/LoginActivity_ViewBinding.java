/*
 * Connects LoginActivity to its views. The constructor finds fourteen views by id inside the given
 * source view and writes them into the activity's fields. unbind() sets those same fields back to
 * null and drops its reference to the activity. Each binding can be cleared once, and a second
 * unbind() throws.
 */
package com.zendevo.zendevo.module.login;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.VariableButton01;
import com.zendevo.zendevo.common.userwidget.VariableButton02;

import app.binding.ViewFinder;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The constructor sets this and unbind() clears it; null means the bindings are already cleared.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.ei_username = ViewFinder.findRequiredViewAsType(source, 2131362360, "field 'ei_username'", CommonEditText.class);
    target.pi_pwd = ViewFinder.findRequiredViewAsType(source, 2131364289, "field 'pi_pwd'", CommonEditText.class);
    target.btn_login = ViewFinder.findRequiredViewAsType(source, 2131362063, "field 'btn_login'", VariableButton01.class);
    target.btn_register = ViewFinder.findRequiredViewAsType(source, 2131362089, "field 'btn_register'", VariableButton02.class);
    target.btn_forget = ViewFinder.findRequiredViewAsType(source, 2131362046, "field 'btn_forget'", TextView.class);
    target.tv_login_error_tip = ViewFinder.findRequiredViewAsType(source, 2131365494, "field 'tv_login_error_tip'", TextView.class);
    target.tv_login_with_other_way = ViewFinder.findRequiredViewAsType(source, 2131365497, "field 'tv_login_with_other_way'", TextView.class);
    target.ly_verification_code_login = ViewFinder.findRequiredViewAsType(source, 2131364080, "field 'ly_verification_code_login'", LinearLayout.class);
    target.iv_left_arrow = ViewFinder.findRequiredViewAsType(source, 2131363244, "field 'iv_left_arrow'", ImageView.class);
    target.chk_agree = ViewFinder.findRequiredViewAsType(source, 2131362214, "field 'chk_agree'", CheckedTextView.class);
    target.btn_privacy_notices = ViewFinder.findRequiredViewAsType(source, 2131362083, "field 'btn_privacy_notices'", TextView.class);
    target.btn_protocol = ViewFinder.findRequiredViewAsType(source, 2131362085, "field 'btn_protocol'", TextView.class);
    // Unlike the lines above, these two lookups pass no class, so no type check is made on
    // ly_protocol or ly_bg.
    target.ly_protocol = ViewFinder.findRequiredView(source, 2131364005, "field 'ly_protocol'");
    target.ly_bg = ViewFinder.findRequiredView(source, 2131363798, "field 'ly_bg'");
  }

  @Override
  public void unbind() {
    // The target is copied into a local and the field is nulled before the views are cleared. A
    // repeated unbind() then reaches the null check and throws instead of clearing the activity a
    // second time.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ei_username = null;
    target.pi_pwd = null;
    target.btn_login = null;
    target.btn_register = null;
    target.btn_forget = null;
    target.tv_login_error_tip = null;
    target.tv_login_with_other_way = null;
    target.ly_verification_code_login = null;
    target.iv_left_arrow = null;
    target.chk_agree = null;
    target.btn_privacy_notices = null;
    target.btn_protocol = null;
    target.ly_protocol = null;
    target.ly_bg = null;
  }
}
