/*
 * Connects CustomAIOptimizationResultActivity to its layout: eight required views go into the
 * activity's fields and four click targets forward taps to its onClick, which picks the action by
 * view id. The click targets are also held here so unbind can detach their listeners, and unbind
 * may run only once.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.R;

public class CustomAIOptimizationResultActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value makes a second unbind throw.
   */
  private CustomAIOptimizationResultActivity target;

  /**
   * Click-only views kept because the activity has no fields for them; their ids must match the
   * four cases in the activity's onClick switch, since a tap on any other id does nothing there.
   */
  private View backView;

  private View intelligentRecognitionView;

  private View facePageView;

  private View customLabelView;

  @UiThread
  public CustomAIOptimizationResultActivity_ViewBinding(
      final CustomAIOptimizationResultActivity target, View source) {
    // Every lookup throws when its id is missing from source, so the layout must contain all
    // twelve ids for binding to finish.
    this.target = target;

    View view;
    target.ll_custom_ai_result_fixed_label = Utils.findRequiredView(source, R.id.ll_custom_ai_result_fixed_label, "field 'll_custom_ai_result_fixed_label'");
    target.ll_custom_ai_result_face = Utils.findRequiredView(source, R.id.ll_custom_ai_result_face, "field 'll_custom_ai_result_face'");
    target.ll_custom_ai_result_custom_label = Utils.findRequiredView(source, R.id.ll_custom_ai_result_custom_label, "field 'll_custom_ai_result_custom_label'");
    target.tv_custom_ai_recommend_fixed_label = Utils.findRequiredViewAsType(source, R.id.tv_custom_ai_recommend_fixed_label, "field 'tv_custom_ai_recommend_fixed_label'", TextView.class);
    target.tv_custom_ai_recommend_face = Utils.findRequiredViewAsType(source, R.id.tv_custom_ai_recommend_face, "field 'tv_custom_ai_recommend_face'", TextView.class);
    target.tv_custom_ai_result1 = Utils.findRequiredViewAsType(source, R.id.tv_custom_ai_result1, "field 'tv_custom_ai_result1'", TextView.class);
    target.tv_custom_ai_result2 = Utils.findRequiredViewAsType(source, R.id.tv_custom_ai_result2, "field 'tv_custom_ai_result2'", TextView.class);
    target.tv_custom_ai_result3 = Utils.findRequiredViewAsType(source, R.id.tv_custom_ai_result3, "field 'tv_custom_ai_result3'", TextView.class);
    view = Utils.findRequiredView(source, 2131362069, "method 'onClick'");
    backView = view;
    // The debounced listener drops a tap landing before the main thread re-enables clicks after an
    // earlier one, so a double tap within that window reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362053, "method 'onClick'");
    intelligentRecognitionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362005, "method 'onClick'");
    facePageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362031, "method 'onClick'");
    customLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CustomAIOptimizationResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_custom_ai_result_fixed_label = null;
    target.ll_custom_ai_result_face = null;
    target.ll_custom_ai_result_custom_label = null;
    target.tv_custom_ai_recommend_fixed_label = null;
    target.tv_custom_ai_recommend_face = null;
    target.tv_custom_ai_result1 = null;
    target.tv_custom_ai_result2 = null;
    target.tv_custom_ai_result3 = null;

    // The listeners captured the final target parameter, so they are removed here; otherwise these
    // views would keep calling the activity after unbind.
    backView.setOnClickListener(null);
    backView = null;
    intelligentRecognitionView.setOnClickListener(null);
    intelligentRecognitionView = null;
    facePageView.setOnClickListener(null);
    facePageView = null;
    customLabelView.setOnClickListener(null);
    customLabelView = null;
  }
}
