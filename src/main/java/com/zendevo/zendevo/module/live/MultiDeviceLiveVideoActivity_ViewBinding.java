/*
 * Connects MultiDeviceLiveVideoActivity's grid, return button and dot row to views in the inflated
 * layout. A tap on the return button goes through a DebouncedClickListener to the activity's
 * onClick. unbind clears the fields, detaches the listener, and throws if it is called a second
 * time.
 */
package com.zendevo.zendevo.module.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.liveframe.MultiLiveVideoGroup;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class MultiDeviceLiveVideoActivity_ViewBinding implements Unbinder {
  private MultiDeviceLiveVideoActivity target;

  private View view2;

  @UiThread
  public MultiDeviceLiveVideoActivity_ViewBinding(final MultiDeviceLiveVideoActivity target,
      View source) {
    this.target = target;

    View view;
    target.vp_multi_live_video_window = ViewFinder.findRequiredViewAsType(source, R.id.vp_multi_live_video_window, "field 'vp_multi_live_video_window'", MultiLiveVideoGroup.class);
    // One view serves both as the return-button field and as the click source, and it is kept in
    // view2 so unbind can detach it.
    view = ViewFinder.findRequiredView(source, R.id.ib_multi_full_screen_return, "field 'ib_multi_full_screen_return' and method 'onClick'");
    target.ib_multi_full_screen_return = ViewFinder.castView(view, R.id.ib_multi_full_screen_return, "field 'ib_multi_full_screen_return'", ImageView.class);
    view2 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_page_dot = ViewFinder.findRequiredViewAsType(source, R.id.ll_page_dot, "field 'll_page_dot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MultiDeviceLiveVideoActivity target = this.target;
    // The second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_multi_live_video_window = null;
    target.ib_multi_full_screen_return = null;
    target.ll_page_dot = null;

    // Detaching the listener drops the view's reference to the activity.
    view2.setOnClickListener(null);
    view2 = null;
  }
}
