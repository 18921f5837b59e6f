/*
 * Wires AddCameraWlanSearch's views and handlers. The constructor finds each required view in
 * source, stores it in the activity's field and attaches listeners that forward to the activity's
 * onItemClick() and onClick(). Views that carry a listener are also kept here so unbind() can
 * detach them. unbind() then clears the activity's fields and can run only once.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.ViewFinder;
import app.binding.DebouncedClickListener;

import com.zendevo.zendevo.R;

public class AddCameraWlanSearch_ViewBinding implements Unbinder {
  private AddCameraWlanSearch target;

  private View viewCameraSearch;

  private View viewNavigateRefresh;

  private View viewNavigateLeft;

  @UiThread
  public AddCameraWlanSearch_ViewBinding(final AddCameraWlanSearch target, View source) {
    this.target = target;

    View view;
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.btn_navigate_right = ViewFinder.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
    // The list is looked up as a plain view and then cast to ListView; the same view is kept for
    // unbind().
    view = ViewFinder.findRequiredView(source, R.id.lv_camerasearch, "field 'lv_camerasearch' and method 'onItemClick'");
    target.lv_camerasearch = ViewFinder.castView(view, R.id.lv_camerasearch, "field 'lv_camerasearch'", ListView.class);
    viewCameraSearch = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView p0, View p1, int p2, long p3) {
        // Only the tapped row view is passed on; position and id are dropped, so the activity
        // reads the Camera from the row's tag.
        target.onItemClick(p1);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_navigate_refresh, "field 'btn_navigate_refresh' and method 'onClick'");
    target.btn_navigate_refresh = view;
    viewNavigateRefresh = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button has no field in the activity, only a click listener routed to the same
    // onClick().
    view = ViewFinder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddCameraWlanSearch target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes any second unbind() throw at the check above instead of
    // detaching listeners twice.
    this.target = null;

    target.navigate_title = null;
    target.btn_navigate_right = null;
    target.lv_camerasearch = null;
    target.btn_navigate_refresh = null;

    ((AdapterView<?>) viewCameraSearch).setOnItemClickListener(null);
    viewCameraSearch = null;
    viewNavigateRefresh.setOnClickListener(null);
    viewNavigateRefresh = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
