/*
 * Connects a RingtonesActivity to its layout. The constructor fills the title field and sends
 * clicks on the back button, the ringtone button and the ringtone notification button to
 * onViewClicked(View), which switches on the view id. Each of the three views is kept in its own
 * field so that unbind can detach its listener.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class RingtonesActivity_ViewBinding implements Unbinder {
  private RingtonesActivity target;

  private View view2131364006;

  private View view2131363814;

  private View view2131362069;

  @UiThread
  public RingtonesActivity_ViewBinding(final RingtonesActivity target, View source) {
    this.target = target;

    View view;
    target.navigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    // All three listeners pass the clicked view itself through, so the activity can tell the
    // buttons apart by id.
    view = ViewFinder.findRequiredView(source, R.id.back_button, "method 'onViewClicked'");
    view2131362069 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.button_ringtone, "method 'onViewClicked'");
    view2131363814 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.button_ringtone_notification, "method 'onViewClicked'");
    view2131364006 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RingtonesActivity target = this.target;
    // target is nulled before the views are cleared, so a repeat call stops here and does not
    // touch the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the released activity.
    view2131362069.setOnClickListener(null);
    view2131362069 = null;
    view2131363814.setOnClickListener(null);
    view2131363814 = null;
    view2131364006.setOnClickListener(null);
    view2131364006 = null;
  }
}
