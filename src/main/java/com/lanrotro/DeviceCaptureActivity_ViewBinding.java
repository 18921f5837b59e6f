/*
 * Wires a DeviceCaptureActivity to its layout. The constructor looks up views in source by
 * resource id, stores eight of them in the activity's fields, and attaches debounced click
 * listeners to four views that all forward to target.onClick. unbind reverses this by nulling the
 * activity's fields and detaching each listener. It must run at most once, since a second call
 * finds target null and throws.
 */
package com.lanrotro;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DeviceCaptureActivity_ViewBinding implements Unbinder {
   /**
    * Held only so unbind can clear the activity's fields; unbind sets it to null, which marks the
    * bindings as cleared.
    */
   private DeviceCaptureActivity target;
   /**
    * Views bound only for clicks are kept here so unbind can detach their listeners.
    */
   private View firstClickView;
   private View skipView;
   private View secondClickView;
   private View thirdClickView;

   @UiThread
   public DeviceCaptureActivity_ViewBinding(final DeviceCaptureActivity target, View source) {
      this.target = target;
      // findRequiredViewAsType throws if the id is missing or the view is not of the given class,
      // and the quoted description names the field in that error.
      target.iv_scan_line = Utils.findRequiredViewAsType(source, 2131363344, "field 'iv_scan_line'", ImageView.class);
      target.mViewfinderView = Utils.findRequiredViewAsType(source, 2131365882, "field 'mViewfinderView'", ViewfinderView.class);
      target.ll_qrcode_operate = Utils.findRequiredViewAsType(source, 2131363626, "field 'll_qrcode_operate'", LinearLayout.class);
      target.frameLayout = Utils.findRequiredViewAsType(source, 2131364469, "field 'frameLayout'", FrameLayout.class);
      // This one view serves both as a field and as a click source, so its description names both.
      View view = Utils.findRequiredView(source, 2131363962, "field 'ly_navigate_righ_skip' and method 'onClick'");
      target.ly_navigate_righ_skip = view;
      this.skipView = view;
      // Each listener passes the clicked view through, so the activity's single onClick can tell
      // the four sources apart by the view it receives.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      target.tv_scan_the_qr_code_tip = Utils.findRequiredViewAsType(source, 2131365655, "field 'tv_scan_the_qr_code_tip'", TextView.class);
      target.navigateTitle = Utils.findRequiredViewAsType(source, 2131364186, "field 'navigateTitle'", TextView.class);
      target.tv_navigate_righ_skip = Utils.findRequiredViewAsType(source, 2131365543, "field 'tv_navigate_righ_skip'", TextView.class);
      // The next three views are bound only for clicks and are never stored in the activity.
      view = Utils.findRequiredView(source, 2131362069, "method 'onClick'");
      this.firstClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      view = Utils.findRequiredView(source, 2131362188, "method 'onClick'");
      this.secondClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
      view = Utils.findRequiredView(source, 2131362076, "method 'onClick'");
      this.thirdClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onClick(v);
         }
      });
   }

   @Override
   public void unbind() {
      // Copies target into a local before nulling the field, so the rest of unbind can still reach
      // the activity.
      DeviceCaptureActivity target = this.target;
      if (target != null) {
         this.target = null;
         target.iv_scan_line = null;
         target.mViewfinderView = null;
         target.ll_qrcode_operate = null;
         target.frameLayout = null;
         target.ly_navigate_righ_skip = null;
         target.tv_scan_the_qr_code_tip = null;
         target.navigateTitle = null;
         target.tv_navigate_righ_skip = null;
         // Each listener is set to null before its reference is dropped, so the views no longer
         // hold callbacks into the activity.
         this.skipView.setOnClickListener(null);
         this.skipView = null;
         this.firstClickView.setOnClickListener(null);
         this.firstClickView = null;
         this.secondClickView.setOnClickListener(null);
         this.secondClickView = null;
         this.thirdClickView.setOnClickListener(null);
         this.thirdClickView = null;
      } else {
         // A second unbind lands here, because the first one nulled target.
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
