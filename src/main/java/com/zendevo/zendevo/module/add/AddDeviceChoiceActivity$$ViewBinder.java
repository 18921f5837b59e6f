/*
 * Binds the device-choice screen for ButterKnife. Binding stores the title, the four choice items
 * and the left button in the activity's fields. It also sets debounced click listeners on the two
 * video rows, which send clicks to the activity's onClick. Binding keeps those two rows itself so
 * unbind() can detach their listeners, and then it clears every field it set. unbind() may run
 * only once.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.AddDeviceChoiceItem;

public class AddDeviceChoiceActivity$$ViewBinder<T extends AddDeviceChoiceActivity> implements ViewBinder {
   @Override
   public Unbinder bind(Finder finder, Object target, Object source) {
      return bind(finder, (T) target, source);
   }

   public Unbinder bind(Finder finder, T target, Object source) {
      return new Binding<>(target, finder, source);
   }

   protected static class Binding<T extends AddDeviceChoiceActivity> implements Unbinder {
      protected T target;
      private View addBpiItemView;
      private View addIpcItemView;

      protected Binding(final T target, Finder finder, Object source) {
         this.target = target;
         target.mNavigateTitle = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
         // The choice items are bound as AddDeviceChoiceItem; a view of another class under one of
         // these ids makes binding throw, and the message names the quoted field.
         target.mAddCamera = finder.findRequiredViewAsType(source, R.id.add_camera, "field 'mAddCamera'", AddDeviceChoiceItem.class);
         target.mAddBpikit = finder.findRequiredViewAsType(source, R.id.add_bpikit, "field 'mAddBpikit'", AddDeviceChoiceItem.class);
         target.mAddBpi = finder.findRequiredViewAsType(source, R.id.add_bpi, "field 'mAddBpi'", AddDeviceChoiceItem.class);
         target.mAddNvr = finder.findRequiredViewAsType(source, R.id.add_nvr, "field 'mAddNvr'", AddDeviceChoiceItem.class);
         // Only a field is bound for the left button; the activity sets its click listener, so
         // unbind() has no listener to remove for it.
         target.mBtnNavigateLeft = finder.findRequiredViewAsType(source, R.id.btn_navigate_left, "field 'mBtnNavigateLeft'", RelativeLayout.class);
         // The description names the method because these two rows are looked up only to carry the
         // onClick listener.
         View view = finder.findRequiredView(source, R.id.rl_add_bpi_item, "method 'onClick'");
         this.addBpiItemView = view;
         view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
               target.onClick(v);
            }
         });
         view = finder.findRequiredView(source, R.id.rl_add_ipc_item, "method 'onClick'");
         this.addIpcItemView = view;
         view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
               target.onClick(v);
            }
         });
      }

      @Override
      public void unbind() {
         T target = this.target;
         if (target == null) {
            // A second call throws, so unbind() must run only once per binding.
            throw new IllegalStateException("Bindings already cleared.");
         } else {
            target.mNavigateTitle = null;
            target.mAddCamera = null;
            target.mAddBpikit = null;
            target.mAddBpi = null;
            target.mAddNvr = null;
            target.mBtnNavigateLeft = null;
            // Detaching the listeners first stops the rows from holding the activity through them
            // after unbinding.
            this.addBpiItemView.setOnClickListener(null);
            this.addBpiItemView = null;
            this.addIpcItemView.setOnClickListener(null);
            this.addIpcItemView = null;
            this.target = null;
         }
      }
   }
}
