/*
 * Binds the SOS alarm dialog's close icon and three text views into the dialog's fields, and
 * forwards debounced close-icon clicks to its onClick. The unbinder keeps the close view so unbind
 * can detach its listener, then nulls each bound field. A second unbind throws, because target is
 * cleared at the end of the first.
 */
package com.zendevo.zendevo.module.device.alarmhost;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;

public class AlarmSosDialogActivity$$ViewBinder<T extends AlarmSosDialogActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new AlarmSosDialogActivity$$ViewBinder.SosDialogUnbinder<>(target, finder, source);
  }

  protected static class SosDialogUnbinder<T extends AlarmSosDialogActivity> implements Unbinder {
    protected T target;

    private View viewDialogClose;

    protected SosDialogUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Required lookup and type check; the same view is stored as a field and given the click
      // listener.
      View view = finder.findRequiredView(source, R.id.iv_dialog_close, "field 'iv_dialog_close' and method 'onClick'");
      finder.castView(view, R.id.iv_dialog_close, "field 'iv_dialog_close'");
      target.iv_dialog_close = (ImageView) view;
      viewDialogClose = view;
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // The text views are bound as fields only, with no click handling.
      target.tv_device_name_value = finder.findRequiredViewAsType(source, R.id.tv_device_name_value, "field 'tv_device_name_value'", TextView.class);
      target.tv_event_type_value = finder.findRequiredViewAsType(source, R.id.tv_event_type_value, "field 'tv_event_type_value'", TextView.class);
      target.tv_start_time_value = finder.findRequiredViewAsType(source, R.id.tv_start_time_value, "field 'tv_start_time_value'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }

      target.iv_dialog_close = null;
      target.tv_device_name_value = null;
      target.tv_event_type_value = null;
      target.tv_start_time_value = null;

      // Detached before the reference is dropped so the icon stops calling into the dialog.
      viewDialogClose.setOnClickListener(null);
      viewDialogClose = null;

      this.target = null;
    }
  }
}
