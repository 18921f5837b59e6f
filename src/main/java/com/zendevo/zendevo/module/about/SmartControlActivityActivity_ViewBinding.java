/*
 * Binds SmartControlActivityActivity's title view and wires three clickable views to its
 * onViewClicked method. The clickable views are held only in this class so unbind can remove their
 * listeners. unbind nulls the title field and listeners, and throws IllegalStateException when it
 * is called a second time.
 */
package com.zendevo.zendevo.module.about;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SmartControlActivityActivity_ViewBinding implements Unbinder {
   private SmartControlActivityActivity target;
   private View viewBack;
   private View viewAlexaLink;
   private View viewGoogleAssistantLink;

   /**
    * Each lookup throws if the id is absent from source, so a layout missing any of these views
    * fails at bind time. All three listeners call onViewClicked, which branches on the view id.
    */
   @UiThread
   public SmartControlActivityActivity_ViewBinding(SmartControlActivityActivity target, View source) {
      this.target = target;
      target.navigateTitle = Utils.findRequiredViewAsType(source, 2131364186, "field 'navigateTitle'", TextView.class);
      View view = Utils.findRequiredView(source, 2131362069, "method 'onViewClicked'");
      this.viewBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      view = Utils.findRequiredView(source, 2131364425, "method 'onViewClicked'");
      this.viewAlexaLink = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      view = Utils.findRequiredView(source, 2131364428, "method 'onViewClicked'");
      this.viewGoogleAssistantLink = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
   }

   @Override
   public void unbind() {
      // Nulling target before clearing the listeners turns any repeat unbind into the exception
      // above.
      SmartControlActivityActivity target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.navigateTitle = null;
         this.viewBack.setOnClickListener(null);
         this.viewBack = null;
         this.viewAlexaLink.setOnClickListener(null);
         this.viewAlexaLink = null;
         this.viewGoogleAssistantLink.setOnClickListener(null);
         this.viewGoogleAssistantLink = null;
      }
   }
}
