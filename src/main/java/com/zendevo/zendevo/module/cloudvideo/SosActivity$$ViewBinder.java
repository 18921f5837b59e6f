/*
 * Connects SosActivity's annotated fields and click handler to the views of its inflated layout.
 * bind hands the work to ViewUnbinder, whose constructor looks up the list, add button, title and
 * empty-state image by id and stores them on the target. It also attaches debounced click
 * listeners to the add and back buttons, both forwarding to target.onClick. The unbinder keeps the
 * target and the two clickable views so unbind can null the target's fields and detach those
 * listeners, and it may run only once.
 */
package com.zendevo.zendevo.module.cloudvideo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;

public class SosActivity$$ViewBinder<T extends SosActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends SosActivity> implements Unbinder {
    protected T target;

    private View addButton;

    private View backButton;

    protected ViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mRcl_list_contacter = finder.findRequiredViewAsType(source, R.id.rcl_list_contacter, "field 'mRcl_list_contacter'", RecyclerView.class);
      // The add button is both a field and a click source, so the same View is cast, stored on the
      // target and kept in addButton for detaching later.
      view = finder.findRequiredView(source, R.id.btn_navigate_add_contacter, "field 'btn_navigate_add_contacter' and method 'onClick'");
      finder.castView(view, R.id.btn_navigate_add_contacter, "field 'btn_navigate_add_contacter'");
      target.btn_navigate_add_contacter = (RelativeLayout) view;
      addButton = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mNavigateTitle = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
      target.iv_no_contacter = finder.findRequiredViewAsType(source, R.id.iv_no_contacter, "field 'iv_no_contacter'", ImageView.class);
      // The back button has no field on the target; it is kept here only so its listener can be
      // removed in unbind.
      view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
      backButton = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and fails here rather than touching views that
      // were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRcl_list_contacter = null;
      target.btn_navigate_add_contacter = null;
      target.mNavigateTitle = null;
      target.iv_no_contacter = null;

      addButton.setOnClickListener(null);
      addButton = null;

      backButton.setOnClickListener(null);
      backButton = null;

      this.target = null;
    }
  }
}
