package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

/**
 * Binds layout views into the activity's fields by id and sends clicks to its onClick. unbind()
 * clears everything again.
 */
public class BpiFirmwareUpgradeActivity_ViewBinding
  implements Unbinder
{
  private BpiFirmwareUpgradeActivity target;
  private View view2131362069;
  private View view2131362129;

  @UiThread
  public BpiFirmwareUpgradeActivity_ViewBinding(BpiFirmwareUpgradeActivity paramBpiFirmwareUpgradeActivity, View paramView)
  {
    this.target = paramBpiFirmwareUpgradeActivity;
    paramBpiFirmwareUpgradeActivity.mNavigateTitle = ViewFinder.findViewAsType(paramView, 2131364186, "field 'mNavigateTitle'", TextView.class);
    paramBpiFirmwareUpgradeActivity.mTvCurrFirwareVerTittle = ViewFinder.findViewAsType(paramView, 2131365248, "field 'mTvCurrFirwareVerTittle'", TextView.class);
    paramBpiFirmwareUpgradeActivity.mTvCurrFirwareVer = ViewFinder.findViewAsType(paramView, 2131365247, "field 'mTvCurrFirwareVer'", TextView.class);
    paramBpiFirmwareUpgradeActivity.mTvUpToDateTip = ViewFinder.findViewAsType(paramView, 2131365789, "field 'mTvUpToDateTip'", TextView.class);
    paramBpiFirmwareUpgradeActivity.mTvUpgradeFirwareVerTittle = ViewFinder.findViewAsType(paramView, 2131365796, "field 'mTvUpgradeFirwareVerTittle'", TextView.class);
    paramBpiFirmwareUpgradeActivity.mTvUpgradeFirwareVer = ViewFinder.findViewAsType(paramView, 2131365795, "field 'mTvUpgradeFirwareVer'", TextView.class);
    paramBpiFirmwareUpgradeActivity.mTvWhatIsNew = ViewFinder.findViewAsType(paramView, 2131365824, "field 'mTvWhatIsNew'", TextView.class);
    paramBpiFirmwareUpgradeActivity.mTvNewDesc = ViewFinder.findViewAsType(paramView, 2131365549, "field 'mTvNewDesc'", TextView.class);
    paramBpiFirmwareUpgradeActivity.mTvUpgrading = ViewFinder.findViewAsType(paramView, 2131365802, "field 'mTvUpgrading'", TextView.class);
    paramBpiFirmwareUpgradeActivity.mTvUpgradingDot = ViewFinder.findViewAsType(paramView, 2131365803, "field 'mTvUpgradingDot'", TextView.class);
    // The upgrade button is both a bound field and a click target. It is looked up once, then cast
    // for the field.
    View localView = ViewFinder.findView(paramView, 2131362129, "field 'mBtnUpgrade' and method 'onClick'");
    paramBpiFirmwareUpgradeActivity.mBtnUpgrade = ViewFinder.castView(localView, 2131362129, "field 'mBtnUpgrade'", Button.class);
    this.view2131362129 = localView;
    // Clicks pass through DebouncedClickListener into onClick. The id switch there must list this
    // id, or the tap is ignored.
    localView.setOnClickListener(new DebouncedClickListener()
    {
      @Override
      public void onDebouncedClick(View paramView)
      {
        paramBpiFirmwareUpgradeActivity.onClick(paramView);
      }
    });
    paramBpiFirmwareUpgradeActivity.mTvUpgradeNote1 = ViewFinder.findViewAsType(paramView, 2131365797, "field 'mTvUpgradeNote1'", TextView.class);
    // This view is bound only for clicks and has no field. Its id is the one onClick handles by
    // finishing the screen.
    View localView2 = ViewFinder.findView(paramView, 2131362069, "method 'onClick'");
    this.view2131362069 = localView2;
    localView2.setOnClickListener(new DebouncedClickListener()
    {
      @Override
      public void onDebouncedClick(View paramView)
      {
        paramBpiFirmwareUpgradeActivity.onClick(paramView);
      }
    });
  }

  /**
   * Works only once, and a second call throws IllegalStateException. target is cleared first, so a
   * repeat call fails before touching anything.
   */
  @Override
  public void unbind()
  {
    BpiFirmwareUpgradeActivity localBpiFirmwareUpgradeActivity = this.target;
    if (localBpiFirmwareUpgradeActivity == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    localBpiFirmwareUpgradeActivity.mNavigateTitle = null;
    localBpiFirmwareUpgradeActivity.mTvCurrFirwareVerTittle = null;
    localBpiFirmwareUpgradeActivity.mTvCurrFirwareVer = null;
    localBpiFirmwareUpgradeActivity.mTvUpToDateTip = null;
    localBpiFirmwareUpgradeActivity.mTvUpgradeFirwareVerTittle = null;
    localBpiFirmwareUpgradeActivity.mTvUpgradeFirwareVer = null;
    localBpiFirmwareUpgradeActivity.mTvWhatIsNew = null;
    localBpiFirmwareUpgradeActivity.mTvNewDesc = null;
    localBpiFirmwareUpgradeActivity.mTvUpgrading = null;
    localBpiFirmwareUpgradeActivity.mTvUpgradingDot = null;
    localBpiFirmwareUpgradeActivity.mBtnUpgrade = null;
    localBpiFirmwareUpgradeActivity.mTvUpgradeNote1 = null;
    // The anonymous listeners capture the activity. Clearing them stops the views from keeping it
    // alive.
    this.view2131362129.setOnClickListener(null);
    this.view2131362129 = null;
    this.view2131362069.setOnClickListener(null);
    this.view2131362069 = null;
  }
}
