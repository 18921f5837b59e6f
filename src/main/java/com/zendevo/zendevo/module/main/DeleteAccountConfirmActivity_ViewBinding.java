/*
 * Binds a DeleteAccountConfirmActivity to its layout. The three notice text views become activity
 * fields, and the confirm, keep and back buttons get debounced listeners that call onClick. None
 * of the three buttons is stored on the activity, so their views are kept here only so unbind can
 * detach the listeners. unbind may run once; a second call throws.
 */
package com.zendevo.zendevo.module.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class DeleteAccountConfirmActivity_ViewBinding implements Unbinder {
  private DeleteAccountConfirmActivity target;

  /**
   * Like the other two button views, held only for unbind, since the activity has no field for it.
   */
  private View btnConfirmDeleteView;

  private View btnKeepAccountView;

  private View btnBackView;

  @UiThread
  public DeleteAccountConfirmActivity_ViewBinding(final DeleteAccountConfirmActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_delete_account_notice_tip1 = ViewFinder.findRequiredViewAsType(source, R.id.tv_delete_account_notice_tip1, "field 'tv_delete_account_notice_tip1'", TextView.class);
    target.tv_delete_account_notice_tip2 = ViewFinder.findRequiredViewAsType(source, R.id.tv_delete_account_notice_tip2, "field 'tv_delete_account_notice_tip2'", TextView.class);
    target.tv_delete_account_notice_tip3 = ViewFinder.findRequiredViewAsType(source, R.id.tv_delete_account_notice_tip3, "field 'tv_delete_account_notice_tip3'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.btn_confirm_delete, "method 'onClick'");
    btnConfirmDeleteView = view;
    // Each of the three listeners calls the same onClick, which separates them by view id.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_keep_account, "method 'onClick'");
    btnKeepAccountView = view;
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
    DeleteAccountConfirmActivity target = this.target;
    // A null target marks bindings already cleared, so a repeated unbind throws instead of
    // dereferencing nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references once unbound.
    target.tv_delete_account_notice_tip1 = null;
    target.tv_delete_account_notice_tip2 = null;
    target.tv_delete_account_notice_tip3 = null;

    // Detaching the listeners releases the anonymous classes that capture the activity.
    btnConfirmDeleteView.setOnClickListener(null);
    btnConfirmDeleteView = null;
    btnKeepAccountView.setOnClickListener(null);
    btnKeepAccountView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
