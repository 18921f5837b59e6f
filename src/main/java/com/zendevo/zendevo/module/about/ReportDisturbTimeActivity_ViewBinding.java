/*
 * Binds the views of ReportDisturbTimeActivity from a root view and sends clicks from five of them
 * to the activity's single onClick method. The constructor looks up each view by resource id,
 * casts it to the field's type and assigns it into the activity. Each clickable view is also kept
 * in a field of this class so that unbind can detach its listener later. unbind clears the
 * activity's view fields and these listeners, and a second call throws IllegalStateException.
 */
package com.zendevo.zendevo.module.about;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.pickview.WheelView;

public class ReportDisturbTimeActivity_ViewBinding implements Unbinder {
   /**
    * Set to null by unbind, so it also records whether the bindings have already been cleared.
    */
   private ReportDisturbTimeActivity target;
   /**
    * Clickable views are kept here, apart from the activity's fields, so unbind can still reach
    * them to remove listeners; the back view has no activity field at all.
    */
   private View viewReportDisturbEnable;
   private View viewExceptForDoorbellCalls;
   private View viewBack;
   private View viewReportDisturbCancel;
   private View viewReportDisturbConfirm;

   @UiThread
   public ReportDisturbTimeActivity_ViewBinding(ReportDisturbTimeActivity target, View source) {
      this.target = target;
      target.mNavigateTitle = Utils.findRequiredViewAsType(source, 2131364186, "field 'mNavigateTitle'", TextView.class);
      // Looked up once as a plain View and then cast, so one reference serves the activity field,
      // the click listener and the unbind bookkeeping.
      View view = Utils.findRequiredView(source, 2131364953, "field 'mTbReportDisturbEnable' and method 'onClick'");
      target.mTbReportDisturbEnable = Utils.castView(view, 2131364953, "field 'mTbReportDisturbEnable'", ToggleButton.class);
      this.viewReportDisturbEnable = view;
      // Every listener forwards to target.onClick, which has to tell the sources apart by view id;
      // the debouncing base class drops a rapid repeat click.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onClick(p0);
         }
      });
      view = Utils.findRequiredView(source, 2131364911, "field 'tb_except_for_doorbell_calls' and method 'onClick'");
      target.tb_except_for_doorbell_calls = Utils.castView(view, 2131364911, "field 'tb_except_for_doorbell_calls'", ToggleButton.class);
      this.viewExceptForDoorbellCalls = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onClick(p0);
         }
      });
      target.mWvFrom = Utils.findRequiredViewAsType(source, 2131365912, "field 'mWvFrom'", WheelView.class);
      target.mWvTo = Utils.findRequiredViewAsType(source, 2131365918, "field 'mWvTo'", WheelView.class);
      view = Utils.findRequiredView(source, 2131361977, "field 'mBtReportDisturbCancel' and method 'onClick'");
      target.mBtReportDisturbCancel = Utils.castView(view, 2131361977, "field 'mBtReportDisturbCancel'", Button.class);
      this.viewReportDisturbCancel = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onClick(p0);
         }
      });
      view = Utils.findRequiredView(source, 2131361978, "field 'mBtReportDisturbConfirm' and method 'onClick'");
      target.mBtReportDisturbConfirm = Utils.castView(view, 2131361978, "field 'mBtReportDisturbConfirm'", Button.class);
      this.viewReportDisturbConfirm = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onClick(p0);
         }
      });
      target.mReportTimeSetting = Utils.findRequiredViewAsType(source, 2131363632, "field 'mReportTimeSetting'", LinearLayout.class);
      // Fetched with no type argument, so the activity receives a plain View here.
      target.ly_doorbell_calls = Utils.findRequiredView(source, 2131363866, "field 'ly_doorbell_calls'");
      target.tv_doorbell_calls = Utils.findRequiredViewAsType(source, 2131365314, "field 'tv_doorbell_calls'", TextView.class);
      // Bound only for its click; the activity keeps no field for this view, so this class's field
      // is the only reference unbind has.
      view = Utils.findRequiredView(source, 2131362069, "method 'onClick'");
      this.viewBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onClick(p0);
         }
      });
   }

   @Override
   public void unbind() {
      ReportDisturbTimeActivity target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Clearing target first means any later unbind call hits the guard above and throws.
         this.target = null;
         target.mNavigateTitle = null;
         target.mTbReportDisturbEnable = null;
         target.tb_except_for_doorbell_calls = null;
         target.mWvFrom = null;
         target.mWvTo = null;
         target.mBtReportDisturbCancel = null;
         target.mBtReportDisturbConfirm = null;
         target.mReportTimeSetting = null;
         target.ly_doorbell_calls = null;
         target.tv_doorbell_calls = null;
         // Listeners are removed so the views no longer hold the anonymous listeners, which refer
         // back to the activity.
         this.viewReportDisturbEnable.setOnClickListener(null);
         this.viewReportDisturbEnable = null;
         this.viewExceptForDoorbellCalls.setOnClickListener(null);
         this.viewExceptForDoorbellCalls = null;
         this.viewReportDisturbCancel.setOnClickListener(null);
         this.viewReportDisturbCancel = null;
         this.viewReportDisturbConfirm.setOnClickListener(null);
         this.viewReportDisturbConfirm = null;
         this.viewBack.setOnClickListener(null);
         this.viewBack = null;
      }
   }
}
