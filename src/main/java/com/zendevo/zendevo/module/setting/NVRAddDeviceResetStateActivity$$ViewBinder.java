/*
 * Attaches NVRAddDeviceResetStateActivity's title and option list to its layout, and forwards back
 * and next taps to onViewClicked. bind builds a ResetStateActivityBinding whose constructor finds
 * all the views up front and keeps the two buttons. unbind later clears the activity's fields and
 * both listeners, and may run only once.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;

public class NVRAddDeviceResetStateActivity$$ViewBinder<T extends NVRAddDeviceResetStateActivity>
  implements ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder finder, T target, Object source)
  {
    return new ResetStateActivityBinding<>(target, finder, source);
  }

  protected static class ResetStateActivityBinding<T extends NVRAddDeviceResetStateActivity>
    implements Unbinder
  {
    protected T target;
    private View navigateLeftView;
    private View nextView;

    protected ResetStateActivityBinding(final T target, Finder finder, Object source)
    {
      this.target = target;

      target.navigateTitle = ((TextView)finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class));
      // The list is looked up as a ListView; a view of another type under this id fails the typed
      // lookup.
      target.listview = ((ListView)finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class));

      View view;
      view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
      this.navigateLeftView = view;
      // Clicks go through the debouncing listener, which lets one click through and ignores more
      // until a re-enable step posted to the view runs.
      view.setOnClickListener(new DebouncingClickListener()
      {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
      this.nextView = view;
      view.setOnClickListener(new DebouncingClickListener()
      {
        @Override
        public void doClick(View v) {
          target.onViewClicked(v);
        }
      });
    }

    @Override
    public void unbind()
    {
      NVRAddDeviceResetStateActivity target = (NVRAddDeviceResetStateActivity)this.target;
      // target is cleared last, so a repeat unbind throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.navigateTitle = null;
      target.listview = null;

      // Removing the listeners releases the anonymous classes that capture the activity.
      this.navigateLeftView.setOnClickListener(null);
      this.navigateLeftView = null;
      this.nextView.setOnClickListener(null);
      this.nextView = null;

      this.target = null;
    }
  }
}
