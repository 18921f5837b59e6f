/*
 * Binds NVRAddDeviceSelectProtocolActivity's title and option list to the layout, and routes back
 * and next taps to onViewClicked. bind hands back a SelectProtocolActivityBinding whose
 * constructor resolves every view immediately and keeps both buttons for later. unbind nulls the
 * activity's view fields, detaches both listeners and must not be called twice.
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

public class NVRAddDeviceSelectProtocolActivity$$ViewBinder<T extends NVRAddDeviceSelectProtocolActivity>
  implements ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder finder, T target, Object source)
  {
    return new SelectProtocolActivityBinding<>(target, finder, source);
  }

  protected static class SelectProtocolActivityBinding<T extends NVRAddDeviceSelectProtocolActivity>
    implements Unbinder
  {
    protected T target;
    private View navigateLeftView;
    private View nextView;

    protected SelectProtocolActivityBinding(final T target, Finder finder, Object source)
    {
      this.target = target;

      target.navigateTitle = ((TextView)finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class));
      // A typed, required lookup: a missing id or a non-ListView under it makes bind fail with a
      // message naming listview.
      target.listview = ((ListView)finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class));

      View view;
      view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
      this.navigateLeftView = view;
      // The debouncing wrapper passes one click and then drops clicks until its posted re-enable
      // step runs, so a double tap on next opens the next screen once.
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
      NVRAddDeviceSelectProtocolActivity target = (NVRAddDeviceSelectProtocolActivity)
        this.target;
      // A second unbind sees the target already nulled and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.navigateTitle = null;
      target.listview = null;

      // Detaching the listeners lets the views stop referencing the activity through the anonymous
      // classes.
      this.navigateLeftView.setOnClickListener(null);
      this.navigateLeftView = null;
      this.nextView.setOnClickListener(null);
      this.nextView = null;

      this.target = null;
    }
  }
}
