/*
 * Connects an NVRIPCFirmwareUpgradeActivity to its layout's views and releases them again. By
 * ButterKnife's naming convention, this is the binding class that ButterKnife.bind looks up for
 * that activity. The constructor finds each view under source by resource id, fills the activity's
 * @BindView fields, and routes the upgrade button and back view to the activity's onClick. unbind
 * clears those fields and listeners and can succeed only once.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class NVRIPCFirmwareUpgradeActivity_ViewBinding implements Unbinder {
   /**
    * Nulled by unbind, so that a later unbind can detect the cleared state.
    */
   private NVRIPCFirmwareUpgradeActivity target;
   private View upgradeButtonView;
   private View backView;

   @UiThread
   public NVRIPCFirmwareUpgradeActivity_ViewBinding(final NVRIPCFirmwareUpgradeActivity target, View source) {
      this.target = target;
      target.ll_latestfirmware = ViewFinder.findRequiredView(source, 2131363586, "field 'll_latestfirmware'");
      target.ll_nosupport = ViewFinder.findRequiredView(source, 2131363611, "field 'll_nosupport'");
      target.ll_getfirmwaresucc = ViewFinder.findRequiredView(source, 2131363567, "field 'll_getfirmwaresucc'");
      target.tv_latest_current_version = ViewFinder.findRequiredViewAsType(source, 2131365455, "field 'tv_latest_current_version'", TextView.class);
      // The same view is cast to Button for btn_upgrade and also receives the click listener.
      View view = ViewFinder.findRequiredView(source, 2131362129, "field 'btn_upgrade' and method 'onClick'");
      target.btn_upgrade = ViewFinder.castView(view, 2131362129, "field 'btn_upgrade'", Button.class);
      this.upgradeButtonView = view;
      // Clicks are passed on to onClick, which distinguishes the upgrade button from the back view
      // by id.
      view.setOnClickListener(new DebouncedClickListener() {
         @Override
         public void onDebouncedClick(View v) {
            target.onClick(v);
         }
      });
      target.tv_upgrade_warn = ViewFinder.findRequiredViewAsType(source, 2131365800, "field 'tv_upgrade_warn'", TextView.class);
      target.tv_getfirmwaresucc_new_version = ViewFinder.findRequiredViewAsType(source, 2131365391, "field 'tv_getfirmwaresucc_new_version'", TextView.class);
      target.tv_getfirmwaresucc_current_version = ViewFinder.findRequiredViewAsType(source, 2131365390, "field 'tv_getfirmwaresucc_current_version'", TextView.class);
      target.tv_nosupport_current_version = ViewFinder.findRequiredViewAsType(source, 2131365572, "field 'tv_nosupport_current_version'", TextView.class);
      target.tv_whats_new = ViewFinder.findRequiredViewAsType(source, 2131365825, "field 'tv_whats_new'", TextView.class);
      // The back view has no field in the activity, only a listener.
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
      NVRIPCFirmwareUpgradeActivity target = this.target;
      // Calling unbind a second time throws IllegalStateException.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.ll_latestfirmware = null;
         target.ll_nosupport = null;
         target.ll_getfirmwaresucc = null;
         target.tv_latest_current_version = null;
         target.btn_upgrade = null;
         target.tv_upgrade_warn = null;
         target.tv_getfirmwaresucc_new_version = null;
         target.tv_getfirmwaresucc_current_version = null;
         target.tv_nosupport_current_version = null;
         target.tv_whats_new = null;
         // Clearing the listeners releases the anonymous listener objects, which hold a reference
         // to the activity.
         this.upgradeButtonView.setOnClickListener(null);
         this.upgradeButtonView = null;
         this.backView.setOnClickListener(null);
         this.backView = null;
      }
   }
}
