/*
 * Binds the views of SDCardSettingActivity's layout to its fields and sets up click handling. bind
 * creates an InnerUnbinder, whose constructor looks up each view by id through the Finder, stores
 * it on the activity, and attaches listeners that forward clicks to the activity's single onClick.
 * The unbinder keeps its own references to the three clickable views so that unbind can detach
 * their listeners after it nulls the activity fields. unbind works once per binding; a second call
 * throws.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;

public class SDCardSettingActivity$$ViewBinder<T extends SDCardSettingActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new SDCardSettingActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SDCardSettingActivity> implements Unbinder {
    /**
     * Holds the bound activity until unbind; a null value marks the bindings as cleared.
     */
    protected T target;

    /**
     * The three clickable views are kept here because unbind nulls the activity fields before
     * removing listeners, and the back button has no activity field at all.
     */
    private View viewNavigateRefresh;

    private View viewSdcardFormat;

    private View viewNavigateLeft;

    protected InnerUnbinder(final T target, final Finder finder, Object source) {
      this.target = target;

      // view is reused for each clickable lookup, so one reference goes to the activity field, the
      // unbinder field and the listener.
      View view;
      target.navigate_title = finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
      target.btn_navigate_right = finder.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
      view = finder.findRequiredView(source, R.id.btn_navigate_refresh, "field 'btn_navigate_refresh' and method 'onClick'");
      target.btn_navigate_refresh = view;
      viewNavigateRefresh = view;
      // Each debouncing listener forwards to target.onClick, which tells the sources apart by view
      // id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.ll_sdcard_setting = finder.findRequiredView(source, R.id.ll_sdcard_setting, "field 'll_sdcard_setting'");
      target.ll_sdcard_setting_no_sdcard = finder.findRequiredView(source, R.id.ll_sdcard_setting_no_sdcard, "field 'll_sdcard_setting_no_sdcard'");
      target.pb_sdcard_storage = finder.findRequiredViewAsType(source, R.id.pb_sdcard_storage, "field 'pb_sdcard_storage'", ProgressBar.class);
      target.tv_sdcard_storage_total = finder.findRequiredViewAsType(source, R.id.tv_sdcard_storage_total, "field 'tv_sdcard_storage_total'", TextView.class);
      target.tv_sdcard_storage_available = finder.findRequiredViewAsType(source, R.id.tv_sdcard_storage_available, "field 'tv_sdcard_storage_available'", TextView.class);
      view = finder.findRequiredView(source, R.id.ll_sdcard_format, "field 'll_sdcard_format' and method 'onClick'");
      // The cast throws ClassCastException if the layout defines ll_sdcard_format as anything
      // other than a LinearLayout.
      target.ll_sdcard_format = (LinearLayout) view;
      viewSdcardFormat = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // The back button is bound only for its click handler, so it is stored in viewNavigateLeft
      // and never on the activity.
      view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
      viewNavigateLeft = view;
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
      // The null check turns a repeated unbind into an IllegalStateException instead of a
      // NullPointerException on the cleared view fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.navigate_title = null;
      target.btn_navigate_right = null;
      target.btn_navigate_refresh = null;
      target.ll_sdcard_setting = null;
      target.ll_sdcard_setting_no_sdcard = null;
      target.pb_sdcard_storage = null;
      target.tv_sdcard_storage_total = null;
      target.tv_sdcard_storage_available = null;
      target.ll_sdcard_format = null;

      // Listeners are removed through the unbinder's own references, because the activity fields
      // are already null at this point.
      viewNavigateRefresh.setOnClickListener(null);
      viewNavigateRefresh = null;
      viewSdcardFormat.setOnClickListener(null);
      viewSdcardFormat = null;
      viewNavigateLeft.setOnClickListener(null);
      viewNavigateLeft = null;

      // target is cleared last, so any later unbind call fails the check above.
      this.target = null;
    }
  }
}
