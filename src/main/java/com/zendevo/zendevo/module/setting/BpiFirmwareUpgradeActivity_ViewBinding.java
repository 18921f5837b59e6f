/*
 * Connects BpiFirmwareUpgradeActivity's annotated fields to views looked up by id in a source
 * view, and routes clicks on the upgrade button and the back control to the activity's onClick.
 * The constructor fills the fields and keeps the two clicked views. unbind clears the fields and
 * the listeners, and it can succeed only once.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class BpiFirmwareUpgradeActivity_ViewBinding
  implements Unbinder
{
  /**
   * Set to null by unbind, which uses it to detect a second unbind.
   */
  private BpiFirmwareUpgradeActivity target;
  /**
   * The clicked views are kept so unbind can remove their listeners even after the fields are
   * cleared.
   */
  private View view2131362069;
  private View view2131362129;

  @UiThread
  public BpiFirmwareUpgradeActivity_ViewBinding(BpiFirmwareUpgradeActivity target, View source)
  {
    this.target = target;
    target.mNavigateTitle = ViewFinder.findViewAsType(source, 2131364186, "field 'mNavigateTitle'", TextView.class);
    target.mTvCurrFirwareVerTittle = ViewFinder.findViewAsType(source, 2131365248, "field 'mTvCurrFirwareVerTittle'", TextView.class);
    target.mTvCurrFirwareVer = ViewFinder.findViewAsType(source, 2131365247, "field 'mTvCurrFirwareVer'", TextView.class);
    target.mTvUpToDateTip = ViewFinder.findViewAsType(source, 2131365789, "field 'mTvUpToDateTip'", TextView.class);
    target.mTvUpgradeFirwareVerTittle = ViewFinder.findViewAsType(source, 2131365796, "field 'mTvUpgradeFirwareVerTittle'", TextView.class);
    target.mTvUpgradeFirwareVer = ViewFinder.findViewAsType(source, 2131365795, "field 'mTvUpgradeFirwareVer'", TextView.class);
    target.mTvWhatIsNew = ViewFinder.findViewAsType(source, 2131365824, "field 'mTvWhatIsNew'", TextView.class);
    target.mTvNewDesc = ViewFinder.findViewAsType(source, 2131365549, "field 'mTvNewDesc'", TextView.class);
    target.mTvUpgrading = ViewFinder.findViewAsType(source, 2131365802, "field 'mTvUpgrading'", TextView.class);
    target.mTvUpgradingDot = ViewFinder.findViewAsType(source, 2131365803, "field 'mTvUpgradingDot'", TextView.class);
    // Looked up once and then cast, because the same view both fills mBtnUpgrade and takes the
    // click listener.
    View view = ViewFinder.findView(source, 2131362129, "field 'mBtnUpgrade' and method 'onClick'");
    target.mBtnUpgrade = ViewFinder.castView(view, 2131362129, "field 'mBtnUpgrade'", Button.class);
    this.view2131362129 = view;
    // The listener hands the view to onClick, which dispatches on its id.
    view.setOnClickListener(new DebouncedClickListener()
    {
      @Override
      public void onDebouncedClick(View v)
      {
        target.onClick(v);
      }
    });
    target.mTvUpgradeNote1 = ViewFinder.findViewAsType(source, 2131365797, "field 'mTvUpgradeNote1'", TextView.class);
    // The back control has no field; only its click listener is attached.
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
    BpiFirmwareUpgradeActivity target = this.target;
    // A second call throws IllegalStateException instead of clearing the fields again.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mNavigateTitle = null;
    target.mTvCurrFirwareVerTittle = null;
    target.mTvCurrFirwareVer = null;
    target.mTvUpToDateTip = null;
    target.mTvUpgradeFirwareVerTittle = null;
    target.mTvUpgradeFirwareVer = null;
    target.mTvWhatIsNew = null;
    target.mTvNewDesc = null;
    target.mTvUpgrading = null;
    target.mTvUpgradingDot = null;
    target.mBtnUpgrade = null;
    target.mTvUpgradeNote1 = null;
    // Removing the listeners drops the anonymous classes that hold the activity.
    this.view2131362129.setOnClickListener(null);
    this.view2131362129 = null;
    this.view2131362069.setOnClickListener(null);
    this.view2131362069 = null;
  }
}
