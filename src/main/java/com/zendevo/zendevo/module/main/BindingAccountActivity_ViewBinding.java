/*
 * Wires a BindingAccountActivity to its inflated layout. The constructor looks up each required
 * view under the source view, stores it in the activity's fields, and gives the bind button and
 * the left navigation button debounced click listeners. Both listeners forward to the activity's
 * single onViewClicked handler, which must tell the two apart by view id. unbind may run only
 * once: it nulls the activity's fields and detaches both listeners.
 */
package com.zendevo.zendevo.module.main;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CommonEditText;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class BindingAccountActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value is how a second unbind is detected.
   */
  private BindingAccountActivity target;

  private View btnBindingAccountView;

  /**
   * The back button has no field on the activity, so this is the only reference unbind can use to
   * remove its listener.
   */
  private View btnBackView;

  @UiThread
  public BindingAccountActivity_ViewBinding(final BindingAccountActivity target, View source) {
    this.target = target;

    View view;
    target.navigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_navigate_title, "field 'navigateTitle'", TextView.class);
    target.tvEmailPhone = ViewFinder.findRequiredViewAsType(source, R.id.tv_suggest_bind_email_phone, "field 'tvEmailPhone'", TextView.class);
    target.etEmailPhone = ViewFinder.findRequiredViewAsType(source, R.id.et_email_phone, "field 'etEmailPhone'", CommonEditText.class);
    view = ViewFinder.findRequiredView(source, R.id.btn_binding_account, "field 'btnBindingAccount' and method 'onViewClicked'");
    target.btnBindingAccount = ViewFinder.castView(view, R.id.btn_binding_account, "field 'btnBindingAccount'", Button.class);
    // The raw view is kept apart from the typed activity field so unbind can still detach its
    // listener after that field has been nulled.
    btnBindingAccountView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBindingErrorTip = ViewFinder.findRequiredViewAsType(source, R.id.tv_binding_error_tip, "field 'tvBindingErrorTip'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindingAccountActivity target = this.target;
    // A repeated call finds target already null and throws rather than touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;
    target.tvEmailPhone = null;
    target.etEmailPhone = null;
    target.btnBindingAccount = null;
    target.tvBindingErrorTip = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views stop
    // referencing the activity.
    btnBindingAccountView.setOnClickListener(null);
    btnBindingAccountView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
