/*
 * Fills ForgetPwdActivity_3's annotated view fields from a root view and sets them to null again
 * on unbind. Each lookup is a required one, so the layout must contain every listed id with a
 * compatible type, and the description string names the field in any lookup error.
 */
package com.zendevo.zendevo.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CommonEditText;

import app.binding.ViewFinder;

public class ForgetPwdActivity_3_ViewBinding implements Unbinder {

  private ForgetPwdActivity_3 target;

  @UiThread
  public ForgetPwdActivity_3_ViewBinding(ForgetPwdActivity_3 target, View source) {
    this.target = target;

    target.et_pwd1 = ViewFinder.findRequiredViewAsType(source, R.id.et_pwd1, "field 'et_pwd1'",
        CommonEditText.class);
    target.et_pwd2 = ViewFinder.findRequiredViewAsType(source, R.id.et_pwd2, "field 'et_pwd2'",
        CommonEditText.class);
    target.tv_forgetpwd_error_tip = ViewFinder.findRequiredViewAsType(source, R.id.tv_forgetpwd_error_tip, "field 'tv_forgetpwd_error_tip'", TextView.class);
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title,
        "field 'navigate_title'", TextView.class);
    target.navigate_left = ViewFinder.findRequiredView(source, R.id.navigate_left,
        "field 'navigate_left'");
    target.btn_chgpwd = ViewFinder.findRequiredViewAsType(source, R.id.btn_chgpwd, "field 'btn_chgpwd'", Button.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is cleared on the first call. After that the
    // activity's view fields are null and must not be used.
    ForgetPwdActivity_3 target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.et_pwd1 = null;
    target.et_pwd2 = null;
    target.tv_forgetpwd_error_tip = null;
    target.navigate_title = null;
    target.navigate_left = null;
    target.btn_chgpwd = null;
  }
}
