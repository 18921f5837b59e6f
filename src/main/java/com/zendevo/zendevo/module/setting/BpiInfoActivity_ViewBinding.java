package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

/**
 * Binds six fields. Ids 2131362119 and 2131362069 are click-only and must stay listed in
 * BpiInfoActivity.onClick.
 */
public class BpiInfoActivity_ViewBinding
  implements Unbinder
{
  private BpiInfoActivity target;
  private View view2131362069;
  private View view2131362119;

  @UiThread
  public BpiInfoActivity_ViewBinding(BpiInfoActivity paramBpiInfoActivity, View paramView)
  {
    this.target = paramBpiInfoActivity;
    paramBpiInfoActivity.mNavigateTitle = ViewFinder.findViewAsType(paramView, 2131364186, "field 'mNavigateTitle'", TextView.class);
    paramBpiInfoActivity.mEtCameraName = ViewFinder.findViewAsType(paramView, 2131362393, "field 'mEtCameraName'", EditText.class);
    paramBpiInfoActivity.mTvMacid = ViewFinder.findViewAsType(paramView, 2131365500, "field 'mTvMacid'", TextView.class);
    paramBpiInfoActivity.mTvFirmwareVersion = ViewFinder.findViewAsType(paramView, 2131365346, "field 'mTvFirmwareVersion'", TextView.class);
    paramBpiInfoActivity.mTvModelTitle = ViewFinder.findViewAsType(paramView, 2131365525, "field 'mTvModelTitle'", TextView.class);
    paramBpiInfoActivity.mTvModel = ViewFinder.findViewAsType(paramView, 2131365524, "field 'mTvModel'", TextView.class);
    View localView = ViewFinder.findView(paramView, 2131362119, "method 'onClick'");
    this.view2131362119 = localView;
    // Clicks pass through DebouncedClickListener to the activity's onClick with the tapped view.
    localView.setOnClickListener(new DebouncedClickListener()
    {
      @Override
      public void onDebouncedClick(View paramView)
      {
        paramBpiInfoActivity.onClick(paramView);
      }
    });
    View localView2 = ViewFinder.findView(paramView, 2131362069, "method 'onClick'");
    this.view2131362069 = localView2;
    localView2.setOnClickListener(new DebouncedClickListener()
    {
      @Override
      public void onDebouncedClick(View paramView)
      {
        paramBpiInfoActivity.onClick(paramView);
      }
    });
  }

  /**
   * Works only once, and a second call throws IllegalStateException because target is already
   * null.
   */
  @Override
  public void unbind()
  {
    BpiInfoActivity localBpiInfoActivity = this.target;
    if (localBpiInfoActivity == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    localBpiInfoActivity.mNavigateTitle = null;
    localBpiInfoActivity.mEtCameraName = null;
    localBpiInfoActivity.mTvMacid = null;
    localBpiInfoActivity.mTvFirmwareVersion = null;
    localBpiInfoActivity.mTvModelTitle = null;
    localBpiInfoActivity.mTvModel = null;
    // The anonymous listeners capture the activity. Clearing them stops the views from keeping it
    // alive.
    this.view2131362119.setOnClickListener(null);
    this.view2131362119 = null;
    this.view2131362069.setOnClickListener(null);
    this.view2131362069 = null;
  }
}
