/*
 * Binds the settings screen's five view fields and routes taps on three views to the activity's
 * onClick through DebouncedClickListener: the title bar's right button, the back view and the add
 * button. The onClick switch handles these same ids. unbind runs only once: it nulls target and
 * the fields and removes the three listeners. A second call throws IllegalStateException.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class GatewayDefenseSettingActivity_ViewBinding implements Unbinder {

  private GatewayDefenseSettingActivity target;

  private View commentRightView;

  private View backView;

  private View addView;

  @UiThread
  public GatewayDefenseSettingActivity_ViewBinding(
      GatewayDefenseSettingActivity target, View source) {
    this.target = target;
    target.mNavigateTitle = ViewFinder
        .findViewAsType(source, 2131364186, "field \'mNavigateTitle\'", TextView.class);
    target.ll_arming_time_empty = ViewFinder
        .findViewAsType(source, 2131363514, "field \'ll_arming_time_empty\'", LinearLayout.class);
    target.ll_arming_time_list = ViewFinder
        .findViewAsType(source, 2131363515, "field \'ll_arming_time_list\'", LinearLayout.class);
    target.lv_gw_arming_time = ViewFinder
        .findViewAsType(source, 2131363699, "field \'lv_gw_arming_time\'", ListView.class);
    // The right button is both a bound field and a click source. It is found once and then cast to
    // RelativeLayout for the field.
    View view = ViewFinder
        .findView(source, 2131363838, "field \'ly_comment_right\' and method \'onClick\'");
    target.ly_comment_right = ViewFinder
        .castView(view, 2131363838, "field \'ly_comment_right\'", RelativeLayout.class);
    // Kept, like backView and addView, so that unbind can detach each listener.
    this.commentRightView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The local view is reused for each click source. Each one is saved into its own field before
    // the next lookup.
    view = ViewFinder.findView(source, 2131362069, "method \'onClick\'");
    this.backView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = ViewFinder.findView(source, 2131361967, "method \'onClick\'");
    this.addView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    GatewayDefenseSettingActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
      target.mNavigateTitle = null;
      target.ll_arming_time_empty = null;
      target.ll_arming_time_list = null;
      target.lv_gw_arming_time = null;
      target.ly_comment_right = null;
      this.commentRightView.setOnClickListener(null);
      this.commentRightView = null;
      this.backView.setOnClickListener(null);
      this.backView = null;
      this.addView.setOnClickListener(null);
      this.addView = null;
    }
  }
}
