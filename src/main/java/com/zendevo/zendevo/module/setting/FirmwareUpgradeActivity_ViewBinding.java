/*
 * Wires a FirmwareUpgradeActivity to its layout. The constructor looks up each view by id inside
 * source, assigns it to the matching field on the activity, and sends clicks from three views to
 * the activity's onClick through a debounced listener. Those three views are also kept in this
 * object's own fields, because unbind must detach their listeners after the activity's fields are
 * cleared. unbind nulls everything and may run only once; a second call throws
 * IllegalStateException.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.common.userwidget.ProgressUpgrade;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class FirmwareUpgradeActivity_ViewBinding
  implements Unbinder
{
  /**
   * Activity whose fields are filled here. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private FirmwareUpgradeActivity target;
  /**
   * Views that received click listeners, held so unbind can remove those listeners; upgradeView is
   * the same view as target.btn_upgrade.
   */
  private View upgradeView;
  private View backView;
  private View actionView;
  
  /**
   * Runs on the UI thread, as the annotation requires, once the layout holding all these ids has
   * been inflated into source. The text passed with each lookup names the field or method the view
   * serves, and ViewFinder receives it along with the id.
   */
  @UiThread
  public FirmwareUpgradeActivity_ViewBinding(final FirmwareUpgradeActivity target, View source)
  {
    this.target = target;
    target.tv_nosupport_current_version = ViewFinder.findRequiredViewAsType(source, 2131365572, "field 'tv_nosupport_current_version'", TextView.class);
    target.tv_latest_current_version = ViewFinder.findRequiredViewAsType(source, 2131365455, "field 'tv_latest_current_version'", TextView.class);
    target.tv_getfirmwaresucc_new_version = ViewFinder.findRequiredViewAsType(source, 2131365391, "field 'tv_getfirmwaresucc_new_version'", TextView.class);
    target.tv_getfirmwaresucc_current_version = ViewFinder.findRequiredViewAsType(source, 2131365390, "field 'tv_getfirmwaresucc_current_version'", TextView.class);
    target.tv_whats_new = ViewFinder.findRequiredViewAsType(source, 2131365825, "field 'tv_whats_new'", TextView.class);
    target.tv_whats_new_tip = ViewFinder.findRequiredViewAsType(source, 2131365826, "field 'tv_whats_new_tip'", TextView.class);
    target.progress_upgrade = ViewFinder.findRequiredViewAsType(source, 2131364309, "field 'progress_upgrade'", ProgressUpgrade.class);
    target.tv_progress_tip = ViewFinder.findRequiredViewAsType(source, 2131365617, "field 'tv_progress_tip'", TextView.class);
    // These views are bound as plain View with no type cast, so the activity can use only View
    // methods on them.
    target.ll_nosupport = ViewFinder.findRequiredView(source, 2131363611, "field 'll_nosupport'");
    target.ll_latestfirmware = ViewFinder.findRequiredView(source, 2131363586, "field 'll_latestfirmware'");
    target.ll_getfirmwaresucc = ViewFinder.findRequiredView(source, 2131363567, "field 'll_getfirmwaresucc'");
    target.ll_upgradesucc = ViewFinder.findRequiredView(source, 2131363672, "field 'll_upgradesucc'");
    target.ll_upgradefail = ViewFinder.findRequiredView(source, 2131363671, "field 'll_upgradefail'");
    target.ly_firmware_upgade_hlep2 = ViewFinder.findRequiredView(source, 2131363883, "field 'ly_firmware_upgade_hlep2'");
    target.ll_upgrade_progress = ViewFinder.findRequiredView(source, 2131363670, "field 'll_upgrade_progress'");
    // The upgrade button is both a field and a click source, so this one lookup feeds
    // target.btn_upgrade, upgradeView and the listener.
    View view = ViewFinder.findRequiredView(source, 2131362129, "field 'btn_upgrade' and method 'onClick'");
    target.btn_upgrade = view;
    upgradeView = view;
    // Every listener here forwards to the same target.onClick, which tells the views apart by the
    // View it receives; the debounced wrapper sits between the tap and onClick.
    view.setOnClickListener(new DebouncedClickListener()
    {
      @Override
      public void onDebouncedClick(View v)
      {
        target.onClick(v);
      }
    });
    target.tv_firmware_note = ViewFinder.findRequiredViewAsType(source, 2131365342, "field 'tv_firmware_note'", TextView.class);
    // The view variable is reused here; this view and the next are bound only for clicks and have
    // no activity field.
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
    view = ViewFinder.findRequiredView(source, 2131362096, "method 'onClick'");
    actionView = view;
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
    // target is copied to a local before the field is cleared, so the lines below can still reach
    // the activity.
    FirmwareUpgradeActivity target = this.target;
    if (target != null)
    {
      this.target = null;
      target.tv_nosupport_current_version = null;
      target.tv_latest_current_version = null;
      target.tv_getfirmwaresucc_new_version = null;
      target.tv_getfirmwaresucc_current_version = null;
      target.tv_whats_new = null;
      target.tv_whats_new_tip = null;
      target.progress_upgrade = null;
      target.tv_progress_tip = null;
      target.ll_nosupport = null;
      target.ll_latestfirmware = null;
      target.ll_getfirmwaresucc = null;
      target.ll_upgradesucc = null;
      target.ll_upgradefail = null;
      target.ly_firmware_upgade_hlep2 = null;
      target.ll_upgrade_progress = null;
      target.btn_upgrade = null;
      target.tv_firmware_note = null;
      // Removing the listeners stops these views from calling onClick on an activity whose view
      // fields are now null.
      upgradeView.setOnClickListener(null);
      upgradeView = null;
      backView.setOnClickListener(null);
      backView = null;
      actionView.setOnClickListener(null);
      actionView = null;
      return;
    }
    // Reached only when target is already null, that is, when unbind has already run.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
