/*
 * Binds an AddStationWlanSearch's view fields from a source view and routes clicks on the refresh
 * and back buttons to its onClick, then undoes both in unbind. The constructor fills the target's
 * fields and keeps the two clickable views in its own fields so that unbind can later clear their
 * listeners. unbind may run only once per binding.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class AddStationWlanSearch_ViewBinding implements Unbinder {
  private AddStationWlanSearch target;

  /**
   * Holds the refresh button so unbind can remove its listener.
   */
  private View view2131362070;

  /**
   * Holds the back button; the target has no field for it, so this is the only reference unbind
   * has to it.
   */
  private View view2131362069;

  @UiThread
  public AddStationWlanSearch_ViewBinding(AddStationWlanSearch target, View source) {
    this.target = target;

    View view;
    target.mTvSearchTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_search_title, "field 'mTvSearchTitle'", TextView.class);
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.btn_navigate_right = ViewFinder.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
    target.lv_camerasearch = ViewFinder.findRequiredViewAsType(source, R.id.lv_camerasearch, "field 'lv_camerasearch'", ListView.class);
    // The refresh button is stored both on the target and here, because it is both a bound field
    // and a click source.
    view = ViewFinder.findRequiredView(source, R.id.btn_navigate_refresh, "field 'btn_navigate_refresh' and method 'onClick'");
    target.btn_navigate_refresh = view;
    view2131362070 = view;
    // The anonymous listener captures target, so the view keeps the target reachable until unbind
    // removes the listener.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onClick(view);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_navigate_back, "method 'onClick'");
    view2131362069 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    AddStationWlanSearch target = this.target;
    // target is cleared on the first call, so a second unbind fails here instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSearchTitle = null;
    target.navigate_title = null;
    target.btn_navigate_right = null;
    target.lv_camerasearch = null;
    target.btn_navigate_refresh = null;

    // Removing each listener drops the captured target reference held by the view.
    view2131362070.setOnClickListener(null);
    view2131362070 = null;
    view2131362069.setOnClickListener(null);
    view2131362069 = null;
  }
}
