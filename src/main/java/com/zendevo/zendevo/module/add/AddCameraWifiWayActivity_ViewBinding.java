/*
 * Connects the AddCameraWifiWayActivity's views to its fields and sends clicks on five of them to
 * onViewClicked, then undoes both in unbind. The constructor fills the target's fields from the
 * source view, and for each clickable view it installs a DebouncedClickListener that calls
 * target.onViewClicked. It keeps that view in a field here so unbind can remove the listener
 * later. The five click ids are the same ones listed in the activity's @OnClick annotation, so its
 * switch statement sees every click bound here. unbind works once; a repeated call throws
 * IllegalStateException.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class AddCameraWifiWayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private AddCameraWifiWayActivity target;

  private View addWiredView;

  private View noHearView;

  private View livechatView;

  private View navigateLeftView;

  private View addPreviousView;

  @UiThread
  public AddCameraWifiWayActivity_ViewBinding(final AddCameraWifiWayActivity target,
      View source) {
    this.target = target;

    View view;
    target.navigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    // no_hear is both a field and a click source, so one lookup serves both and the field is typed
    // through castView.
    view = ViewFinder.findRequiredView(source, R.id.no_hear, "field 'no_hear' and method 'onViewClicked'");
    target.no_hear = ViewFinder.castView(view, R.id.no_hear, "field 'no_hear'", TextView.class);
    noHearView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.img_device = ViewFinder.findRequiredViewAsType(source, R.id.img_device, "field 'img_device'", ImageView.class);
    target.tv_tip = ViewFinder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.btn_add_wired, "field 'btn_add_wired' and method 'onViewClicked'");
    target.btn_add_wired = ViewFinder.castView(view, R.id.btn_add_wired, "field 'btn_add_wired'", Button.class);
    addWiredView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_add_previous, "field 'btn_add_previous' and method 'onViewClicked'");
    target.btn_add_previous = ViewFinder.castView(view, R.id.btn_add_previous, "field 'btn_add_previous'", Button.class);
    addPreviousView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The pager is bound for every camera type, which is why the activity's null checks on it pass
    // whenever the view is bound.
    target.add_4g_view_pager = ViewFinder.findRequiredViewAsType(source, R.id.add_4g_view_pager, "field 'add_4g_view_pager'", ViewPager2.class);
    view = ViewFinder.findRequiredView(source, R.id.ly_navigate_right_livechat, "field 'ly_navigate_right_livechat' and method 'onViewClicked'");
    target.ly_navigate_right_livechat = ViewFinder.castView(view, R.id.ly_navigate_right_livechat, "field 'ly_navigate_right_livechat'", RelativeLayout.class);
    livechatView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back button is only a click source; the activity has no field for it.
    view = ViewFinder.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    navigateLeftView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddCameraWifiWayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a later call fails at the guard above.
    this.target = null;

    target.navigateTitle = null;
    target.no_hear = null;
    target.img_device = null;
    target.tv_tip = null;
    target.btn_add_wired = null;
    target.btn_add_previous = null;
    target.add_4g_view_pager = null;
    target.ly_navigate_right_livechat = null;

    // Each listener is removed while the reference still exists; setting the field to null first
    // would leave the listener attached.
    noHearView.setOnClickListener(null);
    noHearView = null;
    addWiredView.setOnClickListener(null);
    addWiredView = null;
    addPreviousView.setOnClickListener(null);
    addPreviousView = null;
    livechatView.setOnClickListener(null);
    livechatView = null;
    navigateLeftView.setOnClickListener(null);
    navigateLeftView = null;
  }
}
