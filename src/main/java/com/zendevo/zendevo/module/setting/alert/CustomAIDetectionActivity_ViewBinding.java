/*
 * Connects CustomAIDetectionActivity's tag list and add row to its fields, and sends clicks on the
 * add row, back_view and custom_ai_introduce to its onClick. The three clickable views are also
 * kept here so unbind can detach their listeners after clearing the activity's two fields. unbind
 * works only once, and a second call throws.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class CustomAIDetectionActivity_ViewBinding implements Unbinder {
  private CustomAIDetectionActivity target;

  /**
   * This field and the two below it exist only so unbind can remove the click listeners. back_view
   * and custom_ai_introduce have no field on the activity.
   */
  private View addTagView;

  private View backView;

  private View introduceView;

  @UiThread
  public CustomAIDetectionActivity_ViewBinding(CustomAIDetectionActivity target, View source) {
    this.target = target;

    View view;
    target.lv_custom_ai_content = ViewFinder.findRequiredViewAsType(source, R.id.lv_custom_ai_content, "field 'lv_custom_ai_content'", ListView.class);
    view = ViewFinder.findRequiredView(source, R.id.ll_add_custom_ai_tag, "field 'll_add_custom_ai_tag' and method 'onClick'");
    target.ll_add_custom_ai_tag = view;
    addTagView = view;
    // The listener captures the constructor's target parameter, so clicks reach the activity until
    // unbind removes it.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.back_view, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.custom_ai_introduce, "method 'onClick'");
    introduceView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomAIDetectionActivity target = this.target;
    // A null target means unbind already ran, so the call fails instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_custom_ai_content = null;
    target.ll_add_custom_ai_tag = null;

    addTagView.setOnClickListener(null);
    addTagView = null;
    backView.setOnClickListener(null);
    backView = null;
    introduceView.setOnClickListener(null);
    introduceView = null;
  }
}
