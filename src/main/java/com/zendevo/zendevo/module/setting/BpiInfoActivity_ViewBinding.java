/*
 * Connects BpiInfoActivity's six annotated fields to views found by id, and routes clicks on the
 * save and back controls to the activity's onClick. unbind clears the fields and the listeners,
 * and a second call throws IllegalStateException.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class BpiInfoActivity_ViewBinding
  implements Unbinder
{
  /**
   * Null after unbind; unbind checks it to refuse a second call.
   */
  private BpiInfoActivity target;
  /**
   * The clicked views are kept so unbind can detach their listeners after the fields are gone.
   */
  private View view2131362069;
  private View view2131362119;

  @UiThread
  public BpiInfoActivity_ViewBinding(BpiInfoActivity target, View source)
  {
    this.target = target;
    target.mNavigateTitle = ViewFinder.findViewAsType(source, 2131364186, "field 'mNavigateTitle'", TextView.class);
    target.mEtCameraName = ViewFinder.findViewAsType(source, 2131362393, "field 'mEtCameraName'", EditText.class);
    target.mTvMacid = ViewFinder.findViewAsType(source, 2131365500, "field 'mTvMacid'", TextView.class);
    target.mTvFirmwareVersion = ViewFinder.findViewAsType(source, 2131365346, "field 'mTvFirmwareVersion'", TextView.class);
    target.mTvModelTitle = ViewFinder.findViewAsType(source, 2131365525, "field 'mTvModelTitle'", TextView.class);
    target.mTvModel = ViewFinder.findViewAsType(source, 2131365524, "field 'mTvModel'", TextView.class);
    // The save control has no field; it only gets a listener that forwards to onClick.
    View view = ViewFinder.findView(source, 2131362119, "method 'onClick'");
    this.view2131362119 = view;
    view.setOnClickListener(new DebouncedClickListener()
    {
      @Override
      public void onDebouncedClick(View v)
      {
        target.onClick(v);
      }
    });
    // The back control is wired the same way, and onClick tells the two apart by id.
    View backView = ViewFinder.findView(source, 2131362069, "method 'onClick'");
    this.view2131362069 = backView;
    backView.setOnClickListener(new DebouncedClickListener()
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
    BpiInfoActivity target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mNavigateTitle = null;
    target.mEtCameraName = null;
    target.mTvMacid = null;
    target.mTvFirmwareVersion = null;
    target.mTvModelTitle = null;
    target.mTvModel = null;
    // Detaching the listeners drops the anonymous classes that reference the activity.
    this.view2131362119.setOnClickListener(null);
    this.view2131362119 = null;
    this.view2131362069.setOnClickListener(null);
    this.view2131362069 = null;
  }
}
