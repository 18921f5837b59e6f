/*
 * Binds the activity's annotated views and click handlers for ButterKnife. bind creates an
 * ActivityUnbinder whose constructor looks up five views into the target's fields and gives the
 * save and back views debounced click listeners that both call target.onViewClicked. unbind undoes
 * this by nulling the target's fields and detaching both listeners. It may run only once, because
 * a second call finds the target already cleared and throws.
 */
package com.zendevo.zendevo.module.device.alarmhost;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;

public class SubIotDeviceTslDisplayActivity$$ViewBinder<T extends SubIotDeviceTslDisplayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All binding happens in the unbinder's constructor, so the returned object both holds the
    // bindings and is the only way to release them.
    return new ActivityUnbinder<>(target, finder, source);
  }

  protected static class ActivityUnbinder<T extends SubIotDeviceTslDisplayActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach its listener, because the back button has no field on the
     * target.
     */
    private View navigateLeftView;

    private View navigateSaveView;

    protected ActivityUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // The findRequired lookups fail when the id is missing from source, and the description
      // string names the field or method in that error.
      target.navigateTitle = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
      target.lv_iot_function_list = finder.findRequiredViewAsType(source, R.id.lv_iot_function_list, "field 'lv_iot_function_list'", ListView.class);
      target.ly_reboot_camera = finder.findRequiredView(source, R.id.ly_reboot_camera, "field 'ly_reboot_camera'");
      target.ly_delete_camera = finder.findRequiredView(source, R.id.ly_delete_camera, "field 'ly_delete_camera'");
      navigateSaveView = finder.findRequiredView(source, R.id.ly_navigate_save, "field 'ly_navigate_save' and method 'onViewClicked'");
      target.ly_navigate_save = navigateSaveView;
      // Both listeners forward to the same onViewClicked, which tells the two views apart by id.
      navigateSaveView.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      navigateLeftView = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
      navigateLeftView.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeated call fails loudly instead of
      // silently clearing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.navigateTitle = null;
      target.lv_iot_function_list = null;
      target.ly_reboot_camera = null;
      target.ly_delete_camera = null;
      target.ly_navigate_save = null;

      // Listeners are removed so the views no longer hold anonymous classes that reference the
      // target activity.
      navigateSaveView.setOnClickListener(null);
      navigateSaveView = null;
      navigateLeftView.setOnClickListener(null);
      navigateLeftView = null;

      this.target = null;
    }
  }
}
