/*
 * Connects the hotspot password activity to its layout. It assigns the edit field and the label,
 * and sends debounced clicks on the back and save views to onViewClicked, which switches on the
 * view id. unbind clears all of this once; a second call throws.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CommonEditText;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class ModifyHotspotPasswordActivity_ViewBinding implements Unbinder {
  private ModifyHotspotPasswordActivity target;

  /**
   * Kept so unbind can detach the back view's listener. The next field does the same for the save
   * view.
   */
  private View view2131362069;

  private View view2131363966;

  @UiThread
  public ModifyHotspotPasswordActivity_ViewBinding(final ModifyHotspotPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.et_hotspot_new_password = ViewFinder.findRequiredViewAsType(source, R.id.et_hotspot_new_password, "field 'et_hotspot_new_password'", CommonEditText.class);
    target.tv_hotspot_password = ViewFinder.findRequiredViewAsType(source, R.id.tv_hotspot_password, "field 'tv_hotspot_password'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.iv_nav_back, "method 'onViewClicked'");
    view2131362069 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        // The clicked view is passed on so onViewClicked can tell back from save by id.
        target.onViewClicked(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.iv_save, "method 'onViewClicked'");
    view2131363966 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyHotspotPasswordActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views. Clearing the listeners
    // below drops the views' references back to the activity.
    target.et_hotspot_new_password = null;
    target.tv_hotspot_password = null;

    view2131362069.setOnClickListener(null);
    view2131362069 = null;
    view2131363966.setOnClickListener(null);
    view2131363966 = null;
  }
}
