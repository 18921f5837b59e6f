/*
 * Binds NVRChannelActivity's list and title views and sends taps on the back button to its
 * onClick. Unlike the add-device screens there is only one clickable view, so
 * ChannelActivityBinding keeps just that one for unbind to detach. unbind may run only once.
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

public class NVRChannelActivity$$ViewBinder<T extends NVRChannelActivity>
  implements ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder finder, T target, Object source)
  {
    return new ChannelActivityBinding<>(target, finder, source);
  }

  protected static class ChannelActivityBinding<T extends NVRChannelActivity>
    implements Unbinder
  {
    protected T target;
    private View navigateLeftView;

    protected ChannelActivityBinding(final T target, Finder finder, Object source)
    {
      this.target = target;

      // Both lookups are required; a missing id makes bind fail with a message naming the field.
      target.listview = ((ListView)finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class));
      target.navigateTitle = ((TextView)finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class));

      View view;
      view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
      this.navigateLeftView = view;
      // The debouncing wrapper ignores repeat taps until its posted re-enable step runs, so back
      // is handled once per quick burst.
      view.setOnClickListener(new DebouncingClickListener()
      {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    @Override
    public void unbind()
    {
      NVRChannelActivity target = (NVRChannelActivity)this.target;
      // A second unbind throws, since target is nulled last.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.listview = null;
      target.navigateTitle = null;

      this.navigateLeftView.setOnClickListener(null);
      this.navigateLeftView = null;

      this.target = null;
    }
  }
}
