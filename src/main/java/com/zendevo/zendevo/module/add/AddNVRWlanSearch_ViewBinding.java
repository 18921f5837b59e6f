/*
 * Connects AddNVRWlanSearch to its layout. The constructor fills the title, search title,
 * right-hand button, list and refresh button fields, and routes taps on refresh and back to the
 * activity's onClick. unbind clears those fields and detaches both listeners, and it refuses a
 * second call by checking for a null target.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

public class AddNVRWlanSearch_ViewBinding implements Unbinder {
  private AddNVRWlanSearch target;

  private View navigateRefreshView;

  private View navigateBackView;

  @UiThread
  public AddNVRWlanSearch_ViewBinding(final AddNVRWlanSearch target, View source) {
    this.target = target;

    View view;
    target.mTvSearchTitle = ViewFinder.findViewAsType(source, R.id.tv_search_title, "field 'mTvSearchTitle'", TextView.class);
    target.navigate_title = ViewFinder.findViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.btn_navigate_right = ViewFinder.findView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
    // The list field comes from R.id.listview, not from an id that matches its name.
    target.lv_camerasearch = ViewFinder.findViewAsType(source, R.id.listview, "field 'lv_camerasearch'", ListView.class);
    // The refresh button is both a target field, whose visibility initControl sets, and a click
    // source, so it is stored twice.
    view = ViewFinder.findView(source, R.id.btn_navigate_refresh, "field 'btn_navigate_refresh' and method 'onClick'");
    target.btn_navigate_refresh = view;
    navigateRefreshView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, R.id.btn_navigate_back, "method 'onClick'");
    navigateBackView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddNVRWlanSearch target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSearchTitle = null;
    target.navigate_title = null;
    target.btn_navigate_right = null;
    target.lv_camerasearch = null;
    target.btn_navigate_refresh = null;

    // Removing the listeners matters because each one captured the activity and would still call
    // its onClick.
    navigateRefreshView.setOnClickListener(null);
    navigateRefreshView = null;
    navigateBackView.setOnClickListener(null);
    navigateBackView = null;
  }
}
