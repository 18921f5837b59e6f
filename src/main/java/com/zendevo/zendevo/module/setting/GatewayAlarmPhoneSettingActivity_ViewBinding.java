/*
 * Binds the views that GatewayAlarmPhoneSettingActivity needs, looking each one up by id in the
 * given root view. It routes clicks on the save layout and the back control to the activity's
 * onClick through a debouncing listener. unbind clears all of this so the activity's views can be
 * released.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class GatewayAlarmPhoneSettingActivity_ViewBinding implements Unbinder {
  private GatewayAlarmPhoneSettingActivity target;

  /**
   * Kept only so unbind can remove the click listener that was set on this view.
   */
  private View viewNavigateRightsave;

  private View viewNavigateBack;

  @UiThread
  public GatewayAlarmPhoneSettingActivity_ViewBinding(final GatewayAlarmPhoneSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup carries a field description, which is used to identify the binding when
    // a view is missing or of the wrong type.
    target.mNavigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.ly_navigate_rightsave, "field 'lyNavigateRightsave' and method 'onClick'");
    target.lyNavigateRightsave = ViewFinder.castView(view, R.id.ly_navigate_rightsave, "field 'lyNavigateRightsave'", RelativeLayout.class);
    viewNavigateRightsave = view;
    // The debounced wrapper passes the clicked view to onClick, which tells the save and back
    // clicks apart by view id.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPhoneNumber1 = ViewFinder.findRequiredViewAsType(source, R.id.et_phone_number_1, "field 'etPhoneNumber1'", EditText.class);
    target.etPhoneNumber2 = ViewFinder.findRequiredViewAsType(source, R.id.et_phone_number_2, "field 'etPhoneNumber2'", EditText.class);
    target.etPhoneNumber3 = ViewFinder.findRequiredViewAsType(source, R.id.et_phone_number_3, "field 'etPhoneNumber3'", EditText.class);
    target.etAreaCode1 = ViewFinder.findRequiredViewAsType(source, R.id.et_area_code_1, "field 'etAreaCode1'", EditText.class);
    target.etAreaCode2 = ViewFinder.findRequiredViewAsType(source, R.id.et_area_code_2, "field 'etAreaCode2'", EditText.class);
    target.etAreaCode3 = ViewFinder.findRequiredViewAsType(source, R.id.et_area_code_3, "field 'etAreaCode3'", EditText.class);
    // The back control is bound only as a click source; the activity has no field for it.
    view = ViewFinder.findRequiredView(source, R.id.ll_navigate_back, "method 'onClick'");
    viewNavigateBack = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first one sets target to null.
    GatewayAlarmPhoneSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigateTitle = null;
    target.lyNavigateRightsave = null;
    target.etPhoneNumber1 = null;
    target.etPhoneNumber2 = null;
    target.etPhoneNumber3 = null;
    target.etAreaCode1 = null;
    target.etAreaCode2 = null;
    target.etAreaCode3 = null;

    // Listeners are detached so they stop holding a reference to the activity.
    viewNavigateRightsave.setOnClickListener(null);
    viewNavigateRightsave = null;
    viewNavigateBack.setOnClickListener(null);
    viewNavigateBack = null;
  }
}
