/*
 * Binds a DeleteAccountActivity to its layout. The constructor stores the three confirmation text
 * views and the confirm button on the activity. It routes clicks on the confirm and back buttons
 * through debounced listeners to the activity's onClick, which branches on view id. unbind runs
 * only once: it nulls those fields, detaches both listeners and drops its own references.
 */
package com.zendevo.zendevo.module.main;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class DeleteAccountActivity_ViewBinding implements Unbinder {
  private DeleteAccountActivity target;

  /**
   * Kept so unbind can detach the listener after the activity's button field has been cleared.
   */
  private View btnDeleteAccountConfirmView;

  /**
   * Back is bound only for its click, so this is its only stored reference.
   */
  private View btnBackView;

  @UiThread
  public DeleteAccountActivity_ViewBinding(final DeleteAccountActivity target, View source) {
    this.target = target;

    View view;
    target.tv_delete_account_confirm1 = ViewFinder.findRequiredViewAsType(source, R.id.tv_delete_account_confirm1, "field 'tv_delete_account_confirm1'", TextView.class);
    target.tv_delete_account_confirm2 = ViewFinder.findRequiredViewAsType(source, R.id.tv_delete_account_confirm2, "field 'tv_delete_account_confirm2'", TextView.class);
    target.tv_delete_account_confirm3 = ViewFinder.findRequiredViewAsType(source, R.id.tv_delete_account_confirm3, "field 'tv_delete_account_confirm3'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.btn_delete_account_confirm, "field 'btn_delete_account_confirm' and method 'onClick'");
    target.btn_delete_account_confirm = ViewFinder.castView(view, R.id.btn_delete_account_confirm, "field 'btn_delete_account_confirm'", Button.class);
    btnDeleteAccountConfirmView = view;
    // The debounced listener forwards to onClick; the activity's View.OnClickListener role is
    // reached only through this wrapper.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeleteAccountActivity target = this.target;
    // target is null after the first unbind, so a second call throws here before touching any
    // view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_delete_account_confirm1 = null;
    target.tv_delete_account_confirm2 = null;
    target.tv_delete_account_confirm3 = null;
    target.btn_delete_account_confirm = null;

    // Detaching the listeners releases the anonymous classes that hold the activity.
    btnDeleteAccountConfirmView.setOnClickListener(null);
    btnDeleteAccountConfirmView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
