/*
 * Binds views of an alert cycle screen to an AlertCycleActivity: the constructor looks up a
 * required TextView in the given source view by resource id, and unbind is the Unbinder hook.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import binding.BindingUtils;

import com.zendevo.zendevo.R;

public class AlertCycleActivity_ViewBinding implements Unbinder {
  @UiThread
  public AlertCycleActivity_ViewBinding(AlertCycleActivity target, View source) {
    // The field name string is passed with the id and expected TextView class so the lookup can
    // report which field it was for.
    TextView tvAlertCycleStart = BindingUtils.findRequiredViewAsType(source, R.id.tv_alert_cycle_start, "field 'tv_alert_cycle_start'", TextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
