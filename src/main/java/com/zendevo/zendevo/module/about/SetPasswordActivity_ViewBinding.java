/*
 * Binds SetPasswordActivity's title and both password fields from the given root view and wires
 * the back and submit views to its onClick. The two clickable views are held only in this class,
 * so unbind can detach their listeners. unbind nulls the activity's fields and throws
 * IllegalStateException if it is called a second time.
 */
package com.zendevo.zendevo.module.about;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.CommonEditText;

public class SetPasswordActivity_ViewBinding implements Unbinder {
   private SetPasswordActivity target;
   private View viewBack;
   private View viewSubmit;

   @UiThread
   public SetPasswordActivity_ViewBinding(SetPasswordActivity target, View source) {
      this.target = target;
      target.navigateTitle = Utils.findRequiredViewAsType(source, 2131364186, "field 'navigateTitle'", TextView.class);
      target.et_account_new_password = Utils.findRequiredViewAsType(source, 2131362375, "field 'et_account_new_password'", CommonEditText.class);
      target.et_account_reenter_new_password = Utils.findRequiredViewAsType(source, 2131362377, "field 'et_account_reenter_new_password'", CommonEditText.class);
      // Both clickable views share onClick, which branches on the view id; neither is assigned to
      // an activity field.
      View view = Utils.findRequiredView(source, 2131362069, "method 'onClick'");
      this.viewBack = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onClick(p0);
         }
      });
      view = Utils.findRequiredView(source, 2131362120, "method 'onClick'");
      this.viewSubmit = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onClick(p0);
         }
      });
   }

   @Override
   public void unbind() {
      SetPasswordActivity target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Nulling target first makes any later unbind reach the guard and throw.
         this.target = null;
         target.navigateTitle = null;
         target.et_account_new_password = null;
         target.et_account_reenter_new_password = null;
         this.viewBack.setOnClickListener(null);
         this.viewBack = null;
         this.viewSubmit.setOnClickListener(null);
         this.viewSubmit = null;
      }
   }
}
