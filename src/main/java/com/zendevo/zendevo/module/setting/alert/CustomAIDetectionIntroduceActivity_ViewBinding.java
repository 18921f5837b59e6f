/*
 * Connects CustomAIDetectionIntroduceActivity's add button, progress bar, WebView and title to its
 * fields, and sends clicks on the add button and back_view to its onClick. The two clickable views
 * are kept here so unbind can remove their listeners after nulling the activity's four fields.
 * unbind may run only once.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class CustomAIDetectionIntroduceActivity_ViewBinding implements Unbinder {
  private CustomAIDetectionIntroduceActivity target;

  private View returnView;

  private View backView;

  @UiThread
  public CustomAIDetectionIntroduceActivity_ViewBinding(CustomAIDetectionIntroduceActivity target,
      View source) {
    this.target = target;

    View view;
    // The view with id btn_add_custom_ai_tag is stored in the field btn_return, cast to Button.
    // Its clicks reach onClick with that id, which starts the add flow.
    view = ViewFinder.findRequiredView(source, R.id.btn_add_custom_ai_tag, "field 'btn_return' and method 'onClick'");
    target.btn_return = ViewFinder.castView(view, R.id.btn_add_custom_ai_tag, "field 'btn_return'", Button.class);
    returnView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bar = ViewFinder.findRequiredViewAsType(source, R.id.bar, "field 'bar'", ProgressBar.class);
    target.web_view = ViewFinder.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    // back_view has no field on the activity, and the reference is kept only for unbind.
    view = ViewFinder.findRequiredView(source, R.id.back_view, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomAIDetectionIntroduceActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_return = null;
    target.bar = null;
    target.web_view = null;
    target.navigate_title = null;

    returnView.setOnClickListener(null);
    returnView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
