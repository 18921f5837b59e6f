/*
 * Binds VoiceMessageSettingActivity's views. The constructor stores the title, the default and
 * custom check images and the SwipeListLayout in the activity's fields. It then attaches listeners
 * to five views (the custom and default rows, back, save and the custom item switch text), and
 * each listener forwards to the activity's one onClick, which must tell them apart by id. unbind
 * must run at most once; it clears the activity fields, removes every listener and drops the saved
 * views.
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

public class VoiceMessageSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind knows the bindings
   * were already cleared.
   */
  private VoiceMessageSettingActivity target;

  /**
   * Each of the five saved views is kept only so unbind can remove its click listener later.
   */
  private View viewMessageSettingCustom;

  private View viewMessageSettingDefault;

  private View viewBack;

  private View viewSave;

  private View viewCustomItemSwitch;

  @UiThread
  public VoiceMessageSettingActivity_ViewBinding(final VoiceMessageSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.iv_message_setting_default_check = ViewFinder.findRequiredViewAsType(source, R.id.iv_message_setting_default_check, "field 'iv_message_setting_default_check'", ImageView.class);
    target.iv_message_setting_custom_check = ViewFinder.findRequiredViewAsType(source, R.id.iv_message_setting_custom_check, "field 'iv_message_setting_custom_check'", ImageView.class);
    // Looked up as the project's SwipeListLayout type rather than a plain View, so the activity
    // field gets that type directly.
    target.sl_message_setting_custom = ViewFinder.findRequiredViewAsType(source, R.id.sl_message_setting_custom, "field 'sl_message_setting_custom'", SwipeListLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.ly_message_setting_custom, "method 'onClick'");
    viewMessageSettingCustom = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ly_message_setting_default, "method 'onClick'");
    viewMessageSettingDefault = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    viewSave = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    // The id is spelled exactly as in the resources; renaming it on one side only would break this
    // lookup.
    view = ViewFinder.findRequiredView(source, R.id.tv_mesage_setting_custom_item_switch, "method 'onClick'");
    viewCustomItemSwitch = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VoiceMessageSettingActivity target = this.target;
    // Calling unbind twice throws IllegalStateException instead of failing on the nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.iv_message_setting_default_check = null;
    target.iv_message_setting_custom_check = null;
    target.sl_message_setting_custom = null;

    // Listeners are removed before the references are dropped, because each one holds the final
    // target.
    viewMessageSettingCustom.setOnClickListener(null);
    viewMessageSettingCustom = null;
    viewMessageSettingDefault.setOnClickListener(null);
    viewMessageSettingDefault = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewCustomItemSwitch.setOnClickListener(null);
    viewCustomItemSwitch = null;
  }
}
