/*
 * Wires NVRAddDeviceModifyNameActivity's title and its single name field to the layout, and sends
 * back and next taps to onViewClicked. bind returns a ModifyNameActivityBinding that performs
 * every lookup in its constructor and remembers both buttons. Its unbind reverses that work and is
 * valid only once per bind.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CommonEditText;

public class NVRAddDeviceModifyNameActivity$$ViewBinder<T extends NVRAddDeviceModifyNameActivity>
  implements ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder finder, T target, Object source)
  {
    return new ModifyNameActivityBinding<>(target, finder, source);
  }

  /**
   * The target reference doubles as the cleared flag: it is non-null from construction until
   * unbind ends.
   */
  protected static class ModifyNameActivityBinding<T extends NVRAddDeviceModifyNameActivity>
    implements Unbinder
  {
    protected T target;
    private View navigateLeftView;
    private View nextView;

    protected ModifyNameActivityBinding(final T target, Finder finder, Object source)
    {
      this.target = target;

      target.navigateTitle = ((TextView)finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class));
      // Only one text field is bound here, matching the activity, which has no password field. A
      // layout without this id makes binding fail.
      target.et_add_camera_username = ((CommonEditText)finder.findRequiredViewAsType(source, R.id.et_add_camera_username, "field 'et_add_camera_username'", CommonEditText.class));

      View view;
      view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
      this.navigateLeftView = view;
      // Both buttons share one handler method, and the activity tells them apart by view id. The
      // debouncing wrapper skips clicks until its re-enable step, posted to the view, has run.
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
      NVRAddDeviceModifyNameActivity target = (NVRAddDeviceModifyNameActivity)this.target;
      // Guards against unbinding twice, since target is nulled at the end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.navigateTitle = null;
      target.et_add_camera_username = null;

      // Detaching the listeners before dropping the views stops the anonymous listeners from
      // keeping the activity reachable.
      this.navigateLeftView.setOnClickListener(null);
      this.navigateLeftView = null;
      this.nextView.setOnClickListener(null);
      this.nextView = null;

      this.target = null;
    }
  }
}
