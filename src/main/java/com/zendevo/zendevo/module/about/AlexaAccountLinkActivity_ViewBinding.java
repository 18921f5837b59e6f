/*
 * Connects AlexaAccountLinkActivity's nine view fields and three click targets to views found
 * under a given root, and releases them in unbind. The close-success, link and back buttons each
 * get a DebouncedClickListener that forwards to the same target.onViewClicked, which tells them
 * apart by view id. Each button is also kept in its own field so that unbind can detach its
 * listener.
 */
package com.zendevo.zendevo.module.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class AlexaAccountLinkActivity_ViewBinding implements Unbinder {
  private AlexaAccountLinkActivity target;

  private View viewCloseSuccess;

  private View viewLink;

  private View viewBack;

  /**
   * Runs on the UI thread; every field the activity reads in initControl is assigned here, so
   * binding must finish before that call.
   */
  @UiThread
  public AlexaAccountLinkActivity_ViewBinding(final AlexaAccountLinkActivity target, View source
      ) {
    this.target = target;

    View view;
    // rl_Link and rl_Link_succ are bound as plain View, matching their field types, since the
    // activity only toggles their visibility.
    target.rl_Link = ViewFinder.findRequiredView(source, R.id.rl_Link, "field 'rl_Link'");
    target.rl_Link_succ = ViewFinder.findRequiredView(source, R.id.rl_Link_succ, "field 'rl_Link_succ'");
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.tv_tip = ViewFinder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.device_list = ViewFinder.findRequiredViewAsType(source, R.id.device_list, "field 'device_list'", ListView.class);
    target.iv_no_devices = ViewFinder.findRequiredViewAsType(source, R.id.iv_no_devices, "field 'iv_no_devices'", ImageView.class);
    target.tv_link_succ_tip = ViewFinder.findRequiredViewAsType(source, R.id.tv_link_succ_tip, "field 'tv_link_succ_tip'", TextView.class);
    target.tv_activity_alexa_account_link_tip2 = ViewFinder.findRequiredViewAsType(source, R.id.tv_activity_alexa_account_link_tip2, "field 'tv_activity_alexa_account_link_tip2'", TextView.class);
    target.tv_activity_alexa_account_link_tip3 = ViewFinder.findRequiredViewAsType(source, R.id.tv_activity_alexa_account_link_tip3, "field 'tv_activity_alexa_account_link_tip3'", TextView.class);
    // The single local view is reused for each button, and the separate fields keep a handle on
    // each one for unbind.
    view = ViewFinder.findRequiredView(source, R.id.btn_close_success, "method 'onViewClicked'");
    viewCloseSuccess = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_link, "method 'onViewClicked'");
    viewLink = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.imgbtn_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AlexaAccountLinkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields lets the guard above throw IllegalStateException on any
    // repeat call.
    this.target = null;

    target.rl_Link = null;
    // Once rl_Link_succ is null, the activity's null checks turn its posted panel and toast
    // updates into no-ops.
    target.rl_Link_succ = null;
    target.navigate_title = null;
    target.tv_tip = null;
    target.device_list = null;
    target.iv_no_devices = null;
    target.tv_link_succ_tip = null;
    target.tv_activity_alexa_account_link_tip2 = null;
    target.tv_activity_alexa_account_link_tip3 = null;

    // Detaching each listener drops the button's reference back to the activity through its
    // forwarding listener.
    viewCloseSuccess.setOnClickListener(null);
    viewCloseSuccess = null;
    viewLink.setOnClickListener(null);
    viewLink = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
