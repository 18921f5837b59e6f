/*
 * Binds the version-detail screen's views for ButterKnife. bind() hands the target and the view
 * source to a Binding. The Binding constructor looks up each required view by id, stores the text
 * views and the right button in the activity's fields, and sets debounced click listeners that
 * send clicks on the update row and the left button to the activity's onClick. unbind() undoes
 * this once, clearing the fields and the listeners.
 */
package com.zendevo.zendevo.module.about;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;

public class AppVersionDetail$$ViewBinder<T extends AppVersionDetail> implements ViewBinder {
   @Override
   public Unbinder bind(Finder finder, Object target, Object source) {
      // The unchecked cast only narrows the type; a target that is not an AppVersionDetail fails
      // here with a ClassCastException.
      return bind(finder, (T) target, source);
   }

   public Unbinder bind(Finder finder, T target, Object source) {
      return new Binding<>(target, finder, source);
   }

   protected static class Binding<T extends AppVersionDetail> implements Unbinder {
      protected T target;
      /**
       * Kept so unbind() can remove the listener set on this view, because the activity has no
       * field for it.
       */
      private View appUpdateView;
      private View navigateLeftView;

      protected Binding(final T target, Finder finder, Object source) {
         this.target = target;
         target.tv_update_content = finder.findRequiredViewAsType(source, R.id.tv_update_content, "field 'tv_update_content'", TextView.class);
         target.tv_cloud_version = finder.findRequiredViewAsType(source, R.id.tv_cloud_version, "field 'tv_cloud_version'", TextView.class);
         target.navigate_title = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
         // btn_navigate_right is a plain View field, so no type check is needed and
         // findRequiredView is enough; like the others, it throws if the id is missing from the
         // layout and names the quoted description.
         View view = finder.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
         target.btn_navigate_right = view;
         view = finder.findRequiredView(source, R.id.rl_app_update, "method 'onClick'");
         this.appUpdateView = view;
         view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
               target.onClick(v);
            }
         });
         view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
         this.navigateLeftView = view;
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
         // A second unbind() finds target already null and throws instead of silently doing
         // nothing.
         if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
         } else {
            target.tv_update_content = null;
            target.tv_cloud_version = null;
            target.navigate_title = null;
            target.btn_navigate_right = null;
            this.appUpdateView.setOnClickListener(null);
            this.appUpdateView = null;
            this.navigateLeftView.setOnClickListener(null);
            this.navigateLeftView = null;
            this.target = null;
         }
      }
   }
}
