/*
 * Connects AlarmSoundSettingActivity to its layout. It finds four required views and stores them
 * in the activity's fields, then routes clicks on five views through DebouncedClickListener to the
 * activity's onClick, which tells them apart by view id. Each clickable view is kept in a field so
 * unbind can detach its listener. unbind sets the activity's view fields to null, and the
 * activity's reply callbacks check those fields for null before touching the UI.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.SwipeListLayout;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class AlarmSoundSettingActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind and then marks the binding as cleared.
   */
  private AlarmSoundSettingActivity target;

  private View viewDefault;

  private View viewCustom;

  private View viewBack;

  private View viewRecord;

  private View viewDelete;

  @UiThread
  public AlarmSoundSettingActivity_ViewBinding(final AlarmSoundSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.iv_message_setting_default_check = ViewFinder.findRequiredViewAsType(source, R.id.iv_message_setting_default_check, "field 'iv_message_setting_default_check'", ImageView.class);
    target.iv_message_setting_custom_check = ViewFinder.findRequiredViewAsType(source, R.id.iv_message_setting_custom_check, "field 'iv_message_setting_custom_check'", ImageView.class);
    target.sl_message_setting_custom = ViewFinder.findRequiredViewAsType(source, R.id.sl_message_setting_custom, "field 'sl_message_setting_custom'", SwipeListLayout.class);
    // All five views share one handler, so the activity's switch on the view id decides what each
    // click does.
    view = ViewFinder.findRequiredView(source, R.id.ll_message_setting_default, "method 'onClick'");
    viewDefault = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ll_message_setting_custom, "method 'onClick'");
    viewCustom = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.iv_navigate_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_message_setting_custom_record, "method 'onClick'");
    viewRecord = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_message_setting_custom_delete, "method 'onClick'");
    viewDelete = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AlarmSoundSettingActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target was cleared by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.iv_message_setting_default_check = null;
    target.iv_message_setting_custom_check = null;
    target.sl_message_setting_custom = null;

    // Removing the listeners stops later clicks from reaching an activity whose view fields are
    // now null.
    viewDefault.setOnClickListener(null);
    viewDefault = null;
    viewCustom.setOnClickListener(null);
    viewCustom = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRecord.setOnClickListener(null);
    viewRecord = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
