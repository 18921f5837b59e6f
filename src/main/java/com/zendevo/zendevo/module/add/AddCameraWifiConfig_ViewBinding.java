/*
 * Connects an AddCameraWifiConfig screen's views to its fields and sends clicks on six of them to
 * its onClick method, then undoes both in unbind. The constructor looks up each view by id under
 * the source view and stores the typed result in the target's field. Each clickable view gets a
 * DebouncedClickListener whose onDebouncedClick calls target.onClick. Those views are also kept in
 * this object's own fields so unbind can remove their listeners. unbind works once per binding,
 * because it clears target before anything else and a second call finds it null.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.module.add.view.AddCameraVideo;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class AddCameraWifiConfig_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings were already
   * released.
   */
  private AddCameraWifiConfig target;

  /**
   * These six references exist only so unbind can detach the click listeners; the target does not
   * hold all of them.
   */
  private View gotoWifiListView;

  private View tipNextsView;

  private View navigateLeftView;

  private View actionButtonView;

  private View actionTextView;

  private View livechatView;

  @UiThread
  public AddCameraWifiConfig_ViewBinding(final AddCameraWifiConfig target, View source) {
    this.target = target;

    View view;
    // The id is passed as a plain integer rather than an R.id constant; the quoted description
    // names the target field being filled.
    target.et_ssid = ViewFinder.findRequiredViewAsType(source, 2131362441, "field 'et_ssid'", CommonEditText.class);
    target.pwi_wifi_pwd = ViewFinder.findRequiredViewAsType(source, 2131362452, "field 'pwi_wifi_pwd'", CommonEditText.class);
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    // Stored as a plain View, with no cast to a narrower type.
    target.btn_navigate_right = ViewFinder.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
    target.iv_wifi_config_guide = ViewFinder.findRequiredViewAsType(source, R.id.iv_wifi_config_guide, "field 'iv_wifi_config_guide'", ImageView.class);
    target.a_vv_add_camera_video = ViewFinder.findRequiredViewAsType(source, R.id.a_vv_add_camera_video, "field 'a_vv_add_camera_video'", AddCameraVideo.class);
    target.tv_how_add_camera = ViewFinder.findRequiredViewAsType(source, R.id.tv_how_add_camera, "field 'tv_how_add_camera'", TextView.class);
    target.tv_add_camera_tip = ViewFinder.findRequiredViewAsType(source, R.id.tv_add_camera_tip, "field 'tv_add_camera_tip'", TextView.class);
    target.ly_include = ViewFinder.findRequiredView(source, R.id.ly_include, "field 'ly_include'");
    // A single lookup serves both the field and the click handler, so the field and the listener
    // always refer to the same view.
    view = ViewFinder.findRequiredView(source, R.id.iv_goto_wifi_list, "field 'iv_goto_wifi_list' and method 'onClick'");
    target.iv_goto_wifi_list = ViewFinder.castView(view, R.id.iv_goto_wifi_list, "field 'iv_goto_wifi_list'", ImageView.class);
    // Kept here so unbind can clear this listener even after the target field has been set to
    // null.
    gotoWifiListView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ly_navigate_right_livechat, "field 'ly_navigate_right_livechat' and method 'onClick'");
    target.ly_navigate_right_livechat = ViewFinder.castView(view, R.id.ly_navigate_right_livechat, "field 'ly_navigate_right_livechat'", RelativeLayout.class);
    livechatView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    // This id is only a click source; no field on the target receives it.
    view = ViewFinder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    navigateLeftView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131362029, "method 'onClick'");
    actionButtonView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, 2131365397, "method 'onClick'");
    actionTextView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_add_device_about_wifi, "method 'onClick'");
    tipNextsView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddCameraWifiConfig target = this.target;
    // A second unbind, or an unbind that follows a failed one, fails here instead of setting the
    // fields to null again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that any later call is rejected at once.
    this.target = null;

    target.et_ssid = null;
    target.pwi_wifi_pwd = null;
    target.navigate_title = null;
    target.btn_navigate_right = null;
    target.iv_wifi_config_guide = null;
    target.a_vv_add_camera_video = null;
    target.tv_how_add_camera = null;
    target.tv_add_camera_tip = null;
    target.ly_include = null;
    target.iv_goto_wifi_list = null;
    target.ly_navigate_right_livechat = null;

    // Each listener is removed before its reference is dropped, because once the field is null
    // there is nothing left to detach.
    gotoWifiListView.setOnClickListener(null);
    gotoWifiListView = null;
    livechatView.setOnClickListener(null);
    livechatView = null;
    navigateLeftView.setOnClickListener(null);
    navigateLeftView = null;
    actionButtonView.setOnClickListener(null);
    actionButtonView = null;
    actionTextView.setOnClickListener(null);
    actionTextView = null;
    tipNextsView.setOnClickListener(null);
    tipNextsView = null;
  }
}
