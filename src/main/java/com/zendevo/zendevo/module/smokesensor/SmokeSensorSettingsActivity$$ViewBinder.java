/*
 * Looks up the views a SmokeSensorSettingsActivity needs by resource id, assigns seven of them to
 * the activity's fields, and sends clicks on three more to the activity's single onViewClicked
 * handler. bind builds a ViewUnbinder, whose constructor does all the lookups and keeps the target
 * and the three clickable views. unbind later clears those fields and listeners, and it may be
 * called only once.
 */
package com.zendevo.zendevo.module.smokesensor;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;

public class SmokeSensorSettingsActivity$$ViewBinder<T extends SmokeSensorSettingsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each call creates a new unbinder, and all lookups and listener wiring happen inside its
    // constructor.
    return new ViewUnbinder<>(target, finder, source);
  }

  protected static class ViewUnbinder<T extends SmokeSensorSettingsActivity> implements Unbinder {
    /**
     * Stays non-null until unbind runs, so null here means the bindings were already cleared.
     */
    protected T target;

    /**
     * The three clickable views are kept only so that unbind can detach their listeners.
     */
    private View viewDeleteCamera;

    private View viewNavigateRightSave;

    private View viewNavigateLeft;

    protected ViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails if the id is missing or the view has the wrong type, and the
      // quoted description names the field in that error.
      target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
      target.et_device_name = finder.findRequiredViewAsType(source, R.id.et_device_name, "field 'et_device_name'", EditText.class);
      target.tv_imei = finder.findRequiredViewAsType(source, R.id.tv_imei, "field 'tv_imei'", TextView.class);
      target.tv_ivid = finder.findRequiredViewAsType(source, R.id.tv_ivid, "field 'tv_ivid'", TextView.class);
      target.tv_camera_name = finder.findRequiredViewAsType(source, R.id.tv_camera_name, "field 'tv_camera_name'", TextView.class);
      target.tv_camera_mac = finder.findRequiredViewAsType(source, R.id.tv_camera_mac, "field 'tv_camera_mac'", TextView.class);
      target.navigateTitle = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
      viewNavigateLeft = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
      // All three listeners call the same onViewClicked, which tells the views apart by id;
      // debouncing drops a repeat click that comes in too soon after the first.
      viewNavigateLeft.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      viewDeleteCamera = finder.findRequiredView(source, R.id.ly_delete_camera, "method 'onViewClicked'");
      viewDeleteCamera.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
      viewNavigateRightSave = finder.findRequiredView(source, R.id.ly_navigate_rightsave, "method 'onViewClicked'");
      viewNavigateRightSave.setOnClickListener(new DebouncingClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call throws instead of clearing views that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tv_name = null;
      target.et_device_name = null;
      target.tv_imei = null;
      target.tv_ivid = null;
      target.tv_camera_name = null;
      target.tv_camera_mac = null;
      target.navigateTitle = null;

      // The listeners capture target, so detaching them stops the views from keeping the activity
      // reachable.
      viewNavigateLeft.setOnClickListener(null);
      viewNavigateLeft = null;
      viewDeleteCamera.setOnClickListener(null);
      viewDeleteCamera = null;
      viewNavigateRightSave.setOnClickListener(null);
      viewNavigateRightSave = null;

      // Clearing target last makes any later unbind call hit the check above.
      this.target = null;
    }
  }
}
