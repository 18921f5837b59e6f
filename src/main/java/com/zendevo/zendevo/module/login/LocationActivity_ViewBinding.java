/*
 * Binds LocationActivity's views and routes clicks on the Next text and the back button to
 * onViewClicked through DebouncedClickListener wrappers. The two clickable views are also kept in
 * this object, so unbind can detach their listeners after clearing the activity's fields.
 */
package com.zendevo.zendevo.module.login;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.SideBar.SideBarLayout;
import com.zendevo.zendevo.module.roll.widget.PinnedHeaderExpandableListView;

import app.binding.ViewFinder;
import app.binding.DebouncedClickListener;

public class LocationActivity_ViewBinding implements Unbinder {

  private LocationActivity target;

  /**
   * Held only so unbind can remove the listener; the activity also keeps this view as
   * tv_navigate_righ.
   */
  private View rightNavView;

  /**
   * navigate_left has no field in the activity, so this reference is the only handle for detaching
   * its listener.
   */
  private View backNavView;

  @UiThread
  public LocationActivity_ViewBinding(LocationActivity target, View source) {
    this.target = target;

    View view;
    target.countryList = ViewFinder.findRequiredViewAsType(source, R.id.countryList, "field 'countryList'", ListView.class);
    target.navigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.ly_navigate_righ_next = ViewFinder.findRequiredView(source, R.id.ly_navigate_righ_next, "field 'ly_navigate_righ_next'");
    // Looked up once as a plain View for the listener, then cast for the field, since the same id
    // serves both the field and the click method.
    view = ViewFinder.findRequiredView(source, R.id.tv_navigate_righ, "field 'tv_navigate_righ' and method 'onViewClicked'");
    target.tv_navigate_righ = ViewFinder.castRequiredView(view, R.id.tv_navigate_righ, "field 'tv_navigate_righ'", TextView.class);
    rightNavView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fl_list = ViewFinder.findRequiredView(source, R.id.fl_list, "field 'fl_list'");
    target.country_phe_list = ViewFinder.findRequiredViewAsType(source, R.id.country_phe_list, "field 'country_phe_list'", PinnedHeaderExpandableListView.class);
    target.sidebar = ViewFinder.findRequiredViewAsType(source, R.id.sidebar, "field 'sidebar'", SideBarLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.navigate_left, "method 'onViewClicked'");
    backNavView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LocationActivity target = this.target;
    // A second unbind throws because target is set to null on the first call. After that, both the
    // fields and the click listeners are gone.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.countryList = null;
    target.navigateTitle = null;
    target.ly_navigate_righ_next = null;
    target.tv_navigate_righ = null;
    target.fl_list = null;
    target.country_phe_list = null;
    target.sidebar = null;

    rightNavView.setOnClickListener(null);
    rightNavView = null;
    backNavView.setOnClickListener(null);
    backNavView = null;
  }
}
