/*
 * Connects an NVRFirmwareUpgradeActivity to the views of an inflated layout and later releases
 * them. The constructor finds each view under source by a fixed resource id and stores it into one
 * of the activity's fields. It also routes the upgrade and back views to the activity's onClick,
 * and unbind undoes all of this. The constructor must run before the activity reads those fields,
 * and unbind can succeed only once per binding.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.common.userwidget.ProgressUpgrade;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class NVRFirmwareUpgradeActivity_ViewBinding implements Unbinder {
   /**
    * Held only so that unbind can clear the activity's fields; unbind sets it to null, which is
    * how a second unbind is detected.
    */
   private NVRFirmwareUpgradeActivity target;
   /**
    * The upgrade and back views are kept here because unbind must remove their click listeners,
    * not just drop the activity's references to them.
    */
   private View upgradeButtonView;
   private View backView;

   @UiThread
   public NVRFirmwareUpgradeActivity_ViewBinding(final NVRFirmwareUpgradeActivity target, View source) {
      this.target = target;
      target.ll_latestfirmware = ViewFinder.findRequiredView(source, 2131363586, "field 'll_latestfirmware'");
      target.ll_nosupport = ViewFinder.findRequiredView(source, 2131363611, "field 'll_nosupport'");
      target.ll_getfirmwaresucc = ViewFinder.findRequiredView(source, 2131363567, "field 'll_getfirmwaresucc'");
      target.tv_latest_current_version = ViewFinder.findRequiredViewAsType(source, 2131365455, "field 'tv_latest_current_version'", TextView.class);
      target.tv_getfirmwaresucc_new_version = ViewFinder.findRequiredViewAsType(source, 2131365391, "field 'tv_getfirmwaresucc_new_version'", TextView.class);
      target.tv_getfirmwaresucc_current_version = ViewFinder.findRequiredViewAsType(source, 2131365390, "field 'tv_getfirmwaresucc_current_version'", TextView.class);
      target.tv_nosupport_current_version = ViewFinder.findRequiredViewAsType(source, 2131365572, "field 'tv_nosupport_current_version'", TextView.class);
      target.tv_whats_new = ViewFinder.findRequiredViewAsType(source, 2131365825, "field 'tv_whats_new'", TextView.class);
      // One lookup serves two uses: the view is cast to Button for the btn_upgrade field and also
      // receives the click listener, as the description string says.
      View view = ViewFinder.findRequiredView(source, 2131362129, "field 'btn_upgrade' and method 'onClick'");
      target.btn_upgrade = ViewFinder.castView(view, 2131362129, "field 'btn_upgrade'", Button.class);
      this.upgradeButtonView = view;
      // Both listeners forward to the same target.onClick, so the activity tells the upgrade
      // button and the back view apart by the clicked view's id.
      view.setOnClickListener(new DebouncedClickListener() {
         @Override
         public void onDebouncedClick(View v) {
            target.onClick(v);
         }
      });
      target.tv_upgrade_warn = ViewFinder.findRequiredViewAsType(source, 2131365800, "field 'tv_upgrade_warn'", TextView.class);
      target.ll_upgrade_progress = ViewFinder.findRequiredView(source, 2131363670, "field 'll_upgrade_progress'");
      target.progress_upgrade = ViewFinder.findRequiredViewAsType(source, 2131364309, "field 'progress_upgrade'", ProgressUpgrade.class);
      // The back view is only given a listener and is never stored on the activity.
      View view2 = ViewFinder.findRequiredView(source, 2131362069, "method 'onClick'");
      this.backView = view2;
      view2.setOnClickListener(new DebouncedClickListener() {
         @Override
         public void onDebouncedClick(View v) {
            target.onClick(v);
         }
      });
   }

   @Override
   public void unbind() {
      NVRFirmwareUpgradeActivity target = this.target;
      // A second unbind finds target already null and throws instead of silently doing nothing.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.ll_latestfirmware = null;
         target.ll_nosupport = null;
         target.ll_getfirmwaresucc = null;
         target.tv_latest_current_version = null;
         target.tv_getfirmwaresucc_new_version = null;
         target.tv_getfirmwaresucc_current_version = null;
         target.tv_nosupport_current_version = null;
         target.tv_whats_new = null;
         target.btn_upgrade = null;
         target.tv_upgrade_warn = null;
         target.ll_upgrade_progress = null;
         target.progress_upgrade = null;
         // Removing the listeners releases the anonymous listener objects, each of which holds a
         // reference to the activity.
         this.upgradeButtonView.setOnClickListener(null);
         this.upgradeButtonView = null;
         this.backView.setOnClickListener(null);
         this.backView = null;
      }
   }
}
