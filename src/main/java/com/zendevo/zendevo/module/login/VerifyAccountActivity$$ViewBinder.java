/*
 * Connects a VerifyAccountActivity to its layout. The VerifyUnbinder constructor fills the
 * target's view fields by id and sends clicks on the create, back and binding_account views to
 * onViewClicked. unbind reverses this exactly once by clearing the fields and listeners.
 */
package com.zendevo.zendevo.module.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;

public class VerifyAccountActivity$$ViewBinder<T extends VerifyAccountActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each bind call gets its own unbinder, which holds the views it attached listeners to.
    return new VerifyUnbinder(target, finder, source);
  }

  protected static class VerifyUnbinder<T extends VerifyAccountActivity> implements Unbinder {
    protected T target;

    private View viewBtnCreate;

    /**
     * The back and binding_account views are click-only and have no field on the target, so these
     * references are the only way unbind can reach them.
     */
    private View viewBtnNavigateLeft;

    private View viewBindingAccount;

    protected VerifyUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.navigateTitle = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
      target.bindIcon = finder.findRequiredViewAsType(source, R.id.bind_icon, "field 'bindIcon'", ImageView.class);
      target.bindName = finder.findRequiredViewAsType(source, R.id.bind_name, "field 'bindName'", TextView.class);
      target.tvRegisterTip = finder.findRequiredViewAsType(source, R.id.tv_register_tip, "field 'tvRegisterTip'", TextView.class);
      View view;
      // btnCreate is both a field and a click source, so this one lookup serves both the field
      // cast and the listener.
      view = finder.findRequiredView(source, R.id.btn_create, "field 'btnCreate' and method 'onViewClicked'");
      target.btnCreate = finder.castView(view, R.id.btn_create, "field 'btnCreate'");
      viewBtnCreate = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
      viewBtnNavigateLeft = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.binding_account, "method 'onViewClicked'");
      viewBindingAccount = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Stops a second unbind, because the first one nulls target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.navigateTitle = null;
      target.bindIcon = null;
      target.bindName = null;
      target.tvRegisterTip = null;
      target.btnCreate = null;

      // Each listener is removed before its reference is dropped, so the views stop pointing back
      // at the activity.
      viewBtnCreate.setOnClickListener(null);
      viewBtnCreate = null;
      viewBtnNavigateLeft.setOnClickListener(null);
      viewBtnNavigateLeft = null;
      viewBindingAccount.setOnClickListener(null);
      viewBindingAccount = null;

      this.target = null;
    }
  }
}
