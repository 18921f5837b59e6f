/*
 * Connects IVYLiveCallPtzFragment to its inflated layout. The constructor assigns the PTZ view
 * field and routes return-button clicks through a debouncing listener to the fragment's onClick.
 * unbind undoes both.
 */
package com.zendevo.zendevo.module.live.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.live.userwidget.IVYLiveVideoPtzOperView;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class IVYLiveCallPtzFragment_ViewBinding implements Unbinder {
  private IVYLiveCallPtzFragment target;

  private View clickView;

  @UiThread
  public IVYLiveCallPtzFragment_ViewBinding(final IVYLiveCallPtzFragment target, View source) {
    this.target = target;

    View view = source;
    target.live_video_ptz_view = ViewFinder.findRequiredViewAsType(view, R.id.live_video_ptz_view, "field 'live_video_ptz_view'", IVYLiveVideoPtzOperView.class);
    view = ViewFinder.findRequiredView(source, R.id.ib_menu_return, "method 'onClick'");
    // Kept so that unbind can detach the listener later.
    clickView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View clickView) {
        target.onClick(clickView);
      }
    });
  }

  @Override
  public void unbind() {
    IVYLiveCallPtzFragment target = this.target;
    // A second unbind call throws here, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field makes the fragment's null checks treat the view as gone.
    target.live_video_ptz_view = null;

    // Removing the listener stops further clicks from reaching a fragment whose bindings are
    // cleared.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
