/*
 * Wires Add4GAPNSettingActivity to its layout. It finds the title, the three CommonEditText inputs
 * and the mode label, then makes the back, authorization mode and next views call onViewClicked
 * through debounced listeners. Each clickable view is kept so unbind can remove its listener.
 * unbind clears the activity's fields and these references, and a second call throws
 * IllegalStateException.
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

public class Add4GAPNSettingActivity_ViewBinding implements Unbinder {
  private Add4GAPNSettingActivity target;

  private View viewBack;

  private View viewAuthorizeMode;

  private View viewNext;

  @UiThread
  public Add4GAPNSettingActivity_ViewBinding(final Add4GAPNSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup passes a quoted description naming the field or method that needed the view,
    // next to its id and expected type.
    target.navigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.et_add_4g_apn = ViewFinder.findRequiredViewAsType(source, R.id.et_add_4g_apn, "field 'et_add_4g_apn'", CommonEditText.class);
    target.et_add_4g_username = ViewFinder.findRequiredViewAsType(source, R.id.et_add_4g_username, "field 'et_add_4g_username'", CommonEditText.class);
    target.et_add_4g_password = ViewFinder.findRequiredViewAsType(source, R.id.et_add_4g_password, "field 'et_add_4g_password'", CommonEditText.class);
    target.tv_authorize_mode = ViewFinder.findRequiredViewAsType(source, R.id.tv_authorize_mode, "field 'tv_authorize_mode'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.iv_navigate_back, "method 'onViewClicked'");
    viewBack = view;
    // All three clickable views call the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ll_authorize_mode, "method 'onViewClicked'");
    viewAuthorizeMode = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_navigate_right, "method 'onViewClicked'");
    viewNext = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    Add4GAPNSettingActivity target = this.target;
    // A cleared binding has a null target, so repeating unbind throws rather than touching nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;
    target.et_add_4g_apn = null;
    target.et_add_4g_username = null;
    target.et_add_4g_password = null;
    target.tv_authorize_mode = null;

    // Listeners are detached so the views no longer call back into the activity once it is
    // unbound.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAuthorizeMode.setOnClickListener(null);
    viewAuthorizeMode = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
