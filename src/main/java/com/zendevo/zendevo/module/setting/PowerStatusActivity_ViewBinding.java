/*
 * Connects PowerStatusActivity to its layout. The constructor looks up three text views into the
 * activity's fields and puts a debounced click listener on one more view that calls onViewClicked.
 * unbind undoes all of this and may run only once: a second call throws IllegalStateException
 * because target is already null.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class PowerStatusActivity_ViewBinding implements Unbinder
{
  private PowerStatusActivity target;
  /**
   * Kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View navigateLeftView;
  
  @UiThread
  public PowerStatusActivity_ViewBinding(final PowerStatusActivity target, View source)
  {
    this.target = target;
    target.navigateTitle = ViewFinder.findViewAsType(source, 2131364186, "field 'navigateTitle'", TextView.class);
    target.batteryStatus = ViewFinder.findViewAsType(source, 2131361951, "field 'batteryStatus'", TextView.class);
    target.externalPowerStatus = ViewFinder.findViewAsType(source, 2131362505, "field 'externalPowerStatus'", TextView.class);
    source = ViewFinder.findView(source, 2131362069, "method 'onViewClicked'");
    navigateLeftView = source;
    source.setOnClickListener(new DebouncedClickListener()
    {
      @Override
      public void onDebouncedClick(View clickedView)
      {
        target.onViewClicked();
      }
    });
  }
  
  @Override
  public void unbind()
  {
    // A local copy lets this.target be cleared first while the activity's fields are still
    // reachable.
    PowerStatusActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.navigateTitle = null;
    target.batteryStatus = null;
    target.externalPowerStatus = null;
    navigateLeftView.setOnClickListener(null);
    navigateLeftView = null;
  }
}
