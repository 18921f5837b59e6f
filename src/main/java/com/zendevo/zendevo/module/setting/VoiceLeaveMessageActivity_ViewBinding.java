/*
 * Binds VoiceLeaveMessageActivity's views and click handlers: the constructor looks up each
 * required view in source, casts it, stores it in the activity's field, and for five clickable
 * views installs a DebouncedClickListener that forwards to the activity's onClick. Each clickable
 * view is also kept here so unbind() can detach its listener later. unbind() clears the activity's
 * fields and listeners and succeeds only once per binding.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class VoiceLeaveMessageActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind() sets it to null, which is how a second unbind is detected.
   */
  private VoiceLeaveMessageActivity target;

  private View view2131364976;

  private View view2131365190;

  private View view2131364687;

  private View view2131364611;

  private View view2131362069;

  @UiThread
  public VoiceLeaveMessageActivity_ViewBinding(final VoiceLeaveMessageActivity target,
                                               View source) {
    this.target = target;

    View view;
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    // Views that both fill a field and take clicks are found first and then cast to the field's
    // type; the description string names both the field and the method.
    view = ViewFinder.findRequiredView(source, R.id.tb_voice_message, "field 'tb_voice_message' and method 'onClick'");
    target.tb_voice_message = ViewFinder.castView(view, R.id.tb_voice_message, "field 'tb_voice_message'", ToggleButton.class);
    view2131364976 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_voice_setting = ViewFinder.findRequiredViewAsType(source, R.id.tv_voice_setting, "field 'tv_voice_setting'", TextView.class);
    target.tv_message_method = ViewFinder.findRequiredViewAsType(source, R.id.tv_message_method, "field 'tv_message_method'", TextView.class);
    target.tv_cloud_service_expired = ViewFinder.findRequiredViewAsType(source, R.id.tv_cloud_service_expired, "field 'tv_cloud_service_expired'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.tv_cloud_service_subscribe, "field 'tv_cloud_service_subscribe' and method 'onClick'");
    target.tv_cloud_service_subscribe = ViewFinder.castView(view, R.id.tv_cloud_service_subscribe, "field 'tv_cloud_service_subscribe'", TextView.class);
    view2131365190 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_voice_message_set is declared as a plain View in the activity, so no cast is needed.
    target.ll_voice_message_set = ViewFinder.findRequiredView(source, R.id.ll_voice_message_set, "field 'll_voice_message_set'");
    // ll_voice_setting, ll_message_method and btn_back have no fields in the activity; only their
    // listeners are set up.
    view = ViewFinder.findRequiredView(source, R.id.ll_voice_setting, "method 'onClick'");
    view2131364687 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ll_message_method, "method 'onClick'");
    view2131364611 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131362069 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VoiceLeaveMessageActivity target = this.target;
    // A second call throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.tb_voice_message = null;
    target.tv_voice_setting = null;
    target.tv_message_method = null;
    target.tv_cloud_service_expired = null;
    target.tv_cloud_service_subscribe = null;
    target.ll_voice_message_set = null;

    // Detaching the listeners drops the views' references to the activity, which each forwarding
    // callback holds through target.
    view2131364976.setOnClickListener(null);
    view2131364976 = null;
    view2131365190.setOnClickListener(null);
    view2131365190 = null;
    view2131364687.setOnClickListener(null);
    view2131364687 = null;
    view2131364611.setOnClickListener(null);
    view2131364611 = null;
    view2131362069.setOnClickListener(null);
    view2131362069 = null;
  }
}
