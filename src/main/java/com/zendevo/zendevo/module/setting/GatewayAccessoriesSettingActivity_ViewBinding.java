/*
 * Binds four fields of GatewayAccessoriesSettingActivity to views found by id in source, and
 * routes clicks from two views to its onClick through debounced listeners. The two clicked views
 * are held here so unbind can detach their listeners. unbind clears the fields once and throws
 * IllegalStateException on a repeat call.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class GatewayAccessoriesSettingActivity_ViewBinding
  implements Unbinder
{
  private GatewayAccessoriesSettingActivity target;
  private View commentRightView;
  private View backView;
  
  @UiThread
  public GatewayAccessoriesSettingActivity_ViewBinding(final GatewayAccessoriesSettingActivity target, View source)
  {
    this.target = target;
    target.mNavigateTitle = ViewFinder.findRequiredViewAsType(source, 2131364186, "field 'mNavigateTitle'", TextView.class);
    target.tvSubDeviceNum = ViewFinder.findRequiredViewAsType(source, 2131365734, "field 'tvSubDeviceNum'", TextView.class);
    // One lookup feeds both the listener and, after the cast to RelativeLayout, the activity's
    // ly_comment_right field.
    View view = ViewFinder.findRequiredView(source, 2131363838, "field 'ly_comment_right' and method 'onClick'");
    target.ly_comment_right = ViewFinder.castView(view, 2131363838, "field 'ly_comment_right'", RelativeLayout.class);
    commentRightView = view;
    view.setOnClickListener(new DebouncedClickListener()
    {
      @Override
      public void onDebouncedClick(View v)
      {
        target.onClick(v);
      }
    });
    target.ll_accessories_setting_container = ViewFinder.findRequiredViewAsType(source, 2131363482, "field 'll_accessories_setting_container'", LinearLayout.class);
    // This view has no activity field; only the listener and backView refer to it.
    view = ViewFinder.findRequiredView(source, 2131362069, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncedClickListener()
    {
      @Override
      public void onDebouncedClick(View v)
      {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind()
  {
    GatewayAccessoriesSettingActivity target = this.target;
    if (target != null)
    {
      this.target = null;
      target.mNavigateTitle = null;
      target.tvSubDeviceNum = null;
      target.ly_comment_right = null;
      target.ll_accessories_setting_container = null;
      // The listeners are removed after the fields are nulled, so later taps cannot call onClick
      // on an unbound activity.
      commentRightView.setOnClickListener(null);
      commentRightView = null;
      backView.setOnClickListener(null);
      backView = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
