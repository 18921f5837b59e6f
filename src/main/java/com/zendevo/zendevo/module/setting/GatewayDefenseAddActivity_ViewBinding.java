/*
 * Binds GatewayDefenseAddActivity's title, two labels, two wheels and save button into its fields.
 * It routes clicks on the save, back, repeat and host-mode views to the activity's onClick. unbind
 * nulls those fields, detaches the four listeners and throws if called twice.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.pickview.WheelView;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class GatewayDefenseAddActivity_ViewBinding implements Unbinder {
  /**
   * Nulled at the start of unbind, so a null value marks bindings that were already cleared.
   */
  private GatewayDefenseAddActivity target;

  /**
   * The four view fields are kept only so unbind can remove their listeners.
   */
  private View viewRightSave;

  private View viewBack;

  private View viewRepeat;

  private View viewHostMode;

  @UiThread
  public GatewayDefenseAddActivity_ViewBinding(GatewayDefenseAddActivity target, View source) {
    this.target = target;

    target.mNavigateTitle = ViewFinder.findViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.tv_gw_arming_time_repeat = ViewFinder.findViewAsType(source, R.id.tv_gw_arming_time_repeat, "field 'tv_gw_arming_time_repeat'", TextView.class);
    target.tv_gw_arming_time_host_mode = ViewFinder.findViewAsType(source, R.id.tv_gw_arming_time_host_mode, "field 'tv_gw_arming_time_host_mode'", TextView.class);
    // The wheels must be bound before the activity's initControl runs, because it sets their
    // adapters right after binding.
    target.mWvHour = ViewFinder.findViewAsType(source, R.id.wv_hour, "field 'mWvHour'", WheelView.class);
    target.mWvMinute = ViewFinder.findViewAsType(source, R.id.wv_minute, "field 'mWvMinute'", WheelView.class);
    View view;
    // The save button is the only view here that is both a bound field and a click source.
    view = ViewFinder.findView(source, R.id.ly_navigate_rightsave, "field 'ly_navigate_rightsave' and method 'onClick'");
    // It is cast from the view just found, so the field the activity shows and the clickable view
    // are the same object.
    target.ly_navigate_rightsave = ViewFinder.castView(view, R.id.ly_navigate_rightsave, "field 'ly_navigate_rightsave'", RelativeLayout.class);
    viewRightSave = view;
    // All four listeners forward to one onClick, which dispatches on the view id, including
    // ly_navigate_rightsave for saving.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, R.id.btn_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, R.id.detail_setting_layout_repeat, "method 'onClick'");
    viewRepeat = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, R.id.detail_setting_layout_host_mode, "method 'onClick'");
    viewHostMode = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying the target and nulling the field first sends any second call to the throw.
    GatewayDefenseAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigateTitle = null;
    target.tv_gw_arming_time_repeat = null;
    target.tv_gw_arming_time_host_mode = null;
    target.mWvHour = null;
    target.mWvMinute = null;
    target.ly_navigate_rightsave = null;

    // Removing the listeners drops their hold on the activity, which they reach through the
    // captured constructor parameter.
    viewRightSave.setOnClickListener(null);
    viewRightSave = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRepeat.setOnClickListener(null);
    viewRepeat = null;
    viewHostMode.setOnClickListener(null);
    viewHostMode = null;
  }
}
