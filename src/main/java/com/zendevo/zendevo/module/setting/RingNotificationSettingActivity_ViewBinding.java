/*
 * Connects a RingNotificationSettingActivity to its layout. The constructor fills the activity's
 * title, list and follow-system image fields. It sends clicks on the back button and the system
 * view to onViewClicked(View), which tells them apart by id. unbind clears the three fields and
 * detaches both listeners, and it can be called only once.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.VariableImageView2;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class RingNotificationSettingActivity_ViewBinding implements Unbinder {
  private RingNotificationSettingActivity target;

  private View view2131362069;

  private View view2131364547;

  @UiThread
  public RingNotificationSettingActivity_ViewBinding(final RingNotificationSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // All three fields must be filled here, because create calls initControl straight after
    // ButterKnife.bind and initControl uses them at once.
    target.navigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.listview = ViewFinder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.imageFollowSystem = ViewFinder.findRequiredViewAsType(source, R.id.image_follow_system, "field 'imageFollowSystem'", VariableImageView2.class);
    view = ViewFinder.findRequiredView(source, R.id.back_button, "method 'onViewClicked'");
    view2131362069 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_system, "method 'onViewClicked'");
    view2131364547 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RingNotificationSettingActivity target = this.target;
    // Nulling target first makes a second call fail here. The later clearing of imageFollowSystem
    // is why getAudio's reply handler checks that field for null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;
    target.listview = null;
    target.imageFollowSystem = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the released activity.
    view2131362069.setOnClickListener(null);
    view2131362069 = null;
    view2131364547.setOnClickListener(null);
    view2131364547 = null;
  }
}
