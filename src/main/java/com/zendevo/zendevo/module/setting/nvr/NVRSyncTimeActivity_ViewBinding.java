package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

/**
 * Binds the sync-time screen's title and time label, and sends the confirm and back buttons to
 * onClick.
 */
public class NVRSyncTimeActivity_ViewBinding implements Unbinder {
  private NVRSyncTimeActivity target;

  private View syncView;

  private View backView;

  @UiThread
  public NVRSyncTimeActivity_ViewBinding(NVRSyncTimeActivity target, View source) {
    this.target = target;

    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.tv_mobile_time = ViewFinder.findRequiredViewAsType(source, R.id.tv_mobile_time, "field 'tv_mobile_time'", TextView.class);
    View view;
    view = ViewFinder.findRequiredView(source, R.id.btn_relogin_nvr, "method 'onClick'");
    syncView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NVRSyncTimeActivity target = this.target;
    // A second unbind throws, because target is nulled before the views are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.tv_mobile_time = null;

    // Both listeners capture target, so they are removed to stop the views from keeping the
    // finished activity reachable.
    syncView.setOnClickListener(null);
    syncView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
