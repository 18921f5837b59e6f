/*
 * Binds PhotoDoorbellTslDisplayActivity to its layout. bind looks up the required views on the
 * source, stores them in the activity's fields and sends clicks on the save and back controls to
 * onViewClicked. The returned holder keeps the activity and both clickable views so that unbind
 * can null those fields and detach both listeners; a second unbind throws.
 */
package com.zendevo.zendevo.module.photodoorbell;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;

public class PhotoDoorbellTslDisplayActivity$$ViewBinder<T extends PhotoDoorbellTslDisplayActivity> implements ViewBinder<T> {

  public Unbinder bind(Finder finder, T target, Object source) {
    return new ViewBinderHolder(target, finder, source);
  }

  protected static class ViewBinderHolder<T extends PhotoDoorbellTslDisplayActivity> implements Unbinder {

    protected T target;

    private View saveView;

    /**
     * The back button has no field on the activity, so this is its only reference here, kept so
     * that unbind can remove its listener.
     */
    private View leftView;

    protected ViewBinderHolder(final T target, Finder finder, Object source) {
      this.target = target;

      target.navigateTitle = finder.findRequiredViewAsType(source, R.id.navigate_title, "field \'navigateTitle\'", TextView.class);
      target.lv_iot_function_list = finder.findRequiredViewAsType(source, R.id.lv_iot_function_list, "field \'lv_iot_function_list\'", ListView.class);
      target.ly_reboot_camera = finder.findRequiredView(source, R.id.ly_reboot_camera, "field \'ly_reboot_camera\'");
      target.ly_delete_camera = finder.findRequiredView(source, R.id.ly_delete_camera, "field \'ly_delete_camera\'");
      View view;
      view = finder.findRequiredView(source, R.id.ly_navigate_save, "field \'ly_navigate_save\' and method \'onViewClicked\'");
      target.ly_navigate_save = view;
      this.saveView = view;
      // The debouncing listener ignores a click that arrives right after another, so a double tap
      // does not call onViewClicked twice.
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }

      });
      view = finder.findRequiredView(source, R.id.btn_navigate_left, "method \'onViewClicked\'");
      this.leftView = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }

      });
    }

    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, and a repeated call is rejected.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }

      target.navigateTitle = null;
      target.lv_iot_function_list = null;
      target.ly_reboot_camera = null;
      target.ly_delete_camera = null;
      target.ly_navigate_save = null;

      // Listeners are removed as well as fields because the anonymous listeners capture target and
      // would otherwise keep the activity reachable from the views.
      this.saveView.setOnClickListener(null);
      this.saveView = null;
      this.leftView.setOnClickListener(null);
      this.leftView = null;

      this.target = null;
    }

  }
}
