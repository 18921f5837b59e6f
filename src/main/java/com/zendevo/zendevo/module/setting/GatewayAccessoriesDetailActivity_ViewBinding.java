/*
 * Binds the fields of GatewayAccessoriesDetailActivity to views found by id in source, and routes
 * clicks from three views to the activity's onClick through debounced listeners. The clicked views
 * are kept in this object so unbind can detach their listeners. unbind clears the activity's
 * fields and throws IllegalStateException if it is called again.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class GatewayAccessoriesDetailActivity_ViewBinding
  implements Unbinder
{
  private GatewayAccessoriesDetailActivity target;
  /**
   * saveView is the same view as target.ly_navigate_rightsave, kept as a plain View so its
   * listener can be removed.
   */
  private View saveView;
  private View backView;
  private View removeView;
  
  @UiThread
  public GatewayAccessoriesDetailActivity_ViewBinding(final GatewayAccessoriesDetailActivity target, View source)
  {
    this.target = target;
    target.mNavigateTitle = ViewFinder.findRequiredViewAsType(source, 2131364186, "field 'mNavigateTitle'", TextView.class);
    // The save view is looked up once as a View for the click listener, then cast to
    // RelativeLayout for the activity field, with the same id passed to both calls.
    View view = ViewFinder.findRequiredView(source, 2131363966, "field 'ly_navigate_rightsave' and method 'onClick'");
    target.ly_navigate_rightsave = ViewFinder.castView(view, 2131363966, "field 'ly_navigate_rightsave'", RelativeLayout.class);
    saveView = view;
    view.setOnClickListener(new DebouncedClickListener()
    {
      @Override
      public void onDebouncedClick(View v)
      {
        target.onClick(v);
      }
    });
    target.et_accessories_name = ViewFinder.findRequiredViewAsType(source, 2131362374, "field 'et_accessories_name'", EditText.class);
    target.tv_accessories_type = ViewFinder.findRequiredViewAsType(source, 2131365058, "field 'tv_accessories_type'", TextView.class);
    target.tv_accessories_imei = ViewFinder.findRequiredViewAsType(source, 2131365056, "field 'tv_accessories_imei'", TextView.class);
    target.tv_accessories_ivid = ViewFinder.findRequiredViewAsType(source, 2131365057, "field 'tv_accessories_ivid'", TextView.class);
    // Bound only for clicks; the activity has no field for this view, so only the listener and
    // backView refer to it.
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
    view = ViewFinder.findRequiredView(source, 2131361985, "method 'onClick'");
    removeView = view;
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
    // The local copy keeps the activity reachable after this.target is cleared; a null target
    // means unbind has already run.
    GatewayAccessoriesDetailActivity target = this.target;
    if (target != null)
    {
      this.target = null;
      target.mNavigateTitle = null;
      target.ly_navigate_rightsave = null;
      target.et_accessories_name = null;
      target.tv_accessories_type = null;
      target.tv_accessories_imei = null;
      target.tv_accessories_ivid = null;
      // Detaching the listeners stops further onClick calls into an activity whose view fields are
      // now null.
      saveView.setOnClickListener(null);
      saveView = null;
      backView.setOnClickListener(null);
      backView = null;
      removeView.setOnClickListener(null);
      removeView = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
