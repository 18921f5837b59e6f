/*
 * Connects NVRAddDeviceActivity's title and two credential fields to the views in its layout, and
 * sends taps on the back and next buttons to its onViewClicked. bind creates an ActivityBinding,
 * whose constructor does every lookup at once. It keeps the two clickable views so that unbind can
 * later detach their listeners. unbind may run only once, after bind.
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

public class NVRAddDeviceActivity$$ViewBinder<T extends NVRAddDeviceActivity>
  implements ViewBinder<T>
{
  @Override
  public Unbinder bind(Finder finder, T target, Object source)
  {
    return new ActivityBinding<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable views between bind and unbind. A null target marks the
   * binding as cleared.
   */
  protected static class ActivityBinding<T extends NVRAddDeviceActivity>
    implements Unbinder
  {
    protected T target;
    private View navigateLeftView;
    private View nextView;

    protected ActivityBinding(final T target, Finder finder, Object source)
    {
      this.target = target;

      // The required lookups fail with an error that names the quoted field when the layout lacks
      // the id. The layout ids and the activity's fields must therefore stay in step.
      target.navigateTitle = ((TextView)finder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class));
      target.et_add_camera_username = ((CommonEditText)finder.findRequiredViewAsType(source, R.id.et_add_camera_username, "field 'et_add_camera_username'", CommonEditText.class));
      target.et_add_camera_password = ((CommonEditText)finder.findRequiredViewAsType(source, R.id.et_add_camera_password, "field 'et_add_camera_password'", CommonEditText.class));

      View view;
      view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
      this.navigateLeftView = view;
      // ButterKnife's DebouncingClickListener lets one click through and ignores further clicks
      // until a re-enable step posted to the view has run. A quick double tap on next therefore
      // reaches onViewClicked once.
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
      NVRAddDeviceActivity target = (NVRAddDeviceActivity)this.target;
      // A second call finds target null and throws, because the last step below clears it.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.navigateTitle = null;
      target.et_add_camera_username = null;
      target.et_add_camera_password = null;

      // The listeners are removed and the references dropped, so these views stop holding the
      // activity after unbind.
      this.navigateLeftView.setOnClickListener(null);
      this.navigateLeftView = null;
      this.nextView.setOnClickListener(null);
      this.nextView = null;

      this.target = null;
    }
  }
}
