/*
 * Looks up each required view of RegisterActivity_1 in a source view and assigns it to the
 * matching activity field. unbind later sets every one of those fields back to null. All lookups
 * run eagerly in the constructor through ViewFinder, so the layout holding these ids must already
 * be inflated. unbind may be called only once per binding.
 */
package com.zendevo.zendevo.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CommonEditText;

import app.binding.ViewFinder;

public class RegisterActivity_1_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields get filled. unbind sets it to null, which is how a second
   * unbind is detected.
   */
  private RegisterActivity_1 target;

  @UiThread
  public RegisterActivity_1_ViewBinding(RegisterActivity_1 target, View source) {
    this.target = target;

    target.et_email = ViewFinder.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", CommonEditText.class);
    target.et_pwd1 = ViewFinder.findRequiredViewAsType(source, R.id.et_pwd1, "field 'et_pwd1'", CommonEditText.class);
    target.tv_register_error_tip = ViewFinder.findRequiredViewAsType(source, R.id.tv_register_error_tip, "field 'tv_register_error_tip'", TextView.class);
    target.chk_agree = ViewFinder.findRequiredViewAsType(source, R.id.chk_agree, "field 'chk_agree'", CheckedTextView.class);
    target.btn_protocol = ViewFinder.findRequiredViewAsType(source, R.id.btn_protocol, "field 'btn_protocol'", TextView.class);
    target.btn_protocol_new = ViewFinder.findRequiredViewAsType(source, R.id.btn_protocol_new, "field 'btn_protocol_new'", TextView.class);
    target.btn_validate = ViewFinder.findRequiredViewAsType(source, R.id.btn_validate, "field 'btn_validate'", Button.class);
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    // This view is looked up without a type, so navigate_left stays a plain View. Its resource id,
    // btn_navigate_left, differs from the field name.
    target.navigate_left = ViewFinder.findRequiredView(source, R.id.btn_navigate_left, "field 'navigate_left'");
    target.ll_subscribe_email = ViewFinder.findRequiredViewAsType(source, R.id.ll_subscribe_email, "field 'll_subscribe_email'", LinearLayout.class);
    // The resource id chk_subscribe_email_agrrement differs from the field name, so renaming
    // either side means changing this line too.
    target.chk_subscribe_email_agree = ViewFinder.findRequiredViewAsType(source, R.id.chk_subscribe_email_agrrement, "field 'chk_subscribe_email_agree'", CheckedTextView.class);
    target.btn_zendevo_email = ViewFinder.findRequiredViewAsType(source, R.id.btn_zendevo_email, "field 'btn_zendevo_email'", TextView.class);
    target.btn_privacy_notices = ViewFinder.findRequiredViewAsType(source, R.id.btn_privacy_notices, "field 'btn_privacy_notices'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity_1 target = this.target;
    // Copying target into a local lets this.target be cleared before the fields are, while they
    // are still reachable. Any later call then hits this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so both lists must stay in step when
    // a view is added or removed.
    target.et_email = null;
    target.et_pwd1 = null;
    target.tv_register_error_tip = null;
    target.chk_agree = null;
    target.btn_protocol = null;
    target.btn_protocol_new = null;
    target.btn_validate = null;
    target.navigate_title = null;
    target.navigate_left = null;
    target.ll_subscribe_email = null;
    target.chk_subscribe_email_agree = null;
    target.btn_zendevo_email = null;
    target.btn_privacy_notices = null;
  }
}
