/*
 * Binds LiveRtmpSetingActivity's view fields from a source view and routes clicks on the push
 * button, the back control and the add icon to target.onClick. It keeps the three clicked views so
 * that unbind can detach their listeners and then null the activity's fields. The constructor must
 * run first, and unbind may run only once.
 */
package com.zendevo.zendevo.module.live;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class LiveRtmpSetingActivity_ViewBinding implements Unbinder {
  private LiveRtmpSetingActivity target;

  /**
   * This and the next two views are kept only so unbind can remove their click listeners.
   */
  private View viewBt;

  private View viewCbBack;

  private View viewLyNavigateRightselectPic;

  @UiThread
  public LiveRtmpSetingActivity_ViewBinding(final LiveRtmpSetingActivity target, View source) {
    this.target = target;

    View view;
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    // One lookup serves both the field and the click listener; the message string names both
    // bindings.
    view = ViewFinder.findRequiredView(source, R.id.ly_navigate_rightselect_pic, "field 'ly_navigate_rightselect_pic' and method 'onClick'");
    target.ly_navigate_rightselect_pic = view;
    viewLyNavigateRightselectPic = view;
    // The listener forwards the clicked view to target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_navigate_rightselect = ViewFinder.findRequiredViewAsType(source, R.id.img_navigate_rightselect, "field 'img_navigate_rightselect'", ImageView.class);
    target.ll_no_data = ViewFinder.findRequiredView(source, R.id.ll_no_data, "field 'll_no_data'");
    target.iv_no_data = ViewFinder.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
    target.ll_have_data = ViewFinder.findRequiredView(source, R.id.ll_have_data, "field 'll_have_data'");
    target.listview = ViewFinder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    view = ViewFinder.findRequiredView(source, R.id.bt, "field 'bt' and method 'onClick'");
    // castView turns the looked-up View into the Button type of the field.
    target.bt = ViewFinder.castView(view, R.id.bt, "field 'bt'", Button.class);
    viewBt = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back control has no field on the activity; only its click listener is bound.
    view = ViewFinder.findRequiredView(source, R.id.cb_back, "method 'onClick'");
    viewCbBack = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LiveRtmpSetingActivity target = this.target;
    // target is cleared first, so a second unbind call throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.ly_navigate_rightselect_pic = null;
    target.img_navigate_rightselect = null;
    target.ll_no_data = null;
    target.iv_no_data = null;
    target.ll_have_data = null;
    target.listview = null;
    target.bt = null;

    // Clearing the listeners drops the anonymous classes that reference target.
    viewLyNavigateRightselectPic.setOnClickListener(null);
    viewLyNavigateRightselectPic = null;
    viewBt.setOnClickListener(null);
    viewBt = null;
    viewCbBack.setOnClickListener(null);
    viewCbBack = null;
  }
}
