/*
 * Binds AddRingBellStep2Activity's eight view fields from a root view and sends clicks on the
 * navigate-left and navigate-next views to its onClick, which switches on the view id. Neither
 * clicked view has an activity field, so their references are kept here to detach the listeners in
 * unbind. unbind nulls every field and listener and throws if the bindings were already cleared.
 */
package com.zendevo.zendevo.module.iot.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.CommonEditText;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class AddRingBellStep2Activity_ViewBinding implements Unbinder {
  private AddRingBellStep2Activity target;

  private View viewBtnNavigateLeft;

  private View viewBtnNavigateNext;

  @UiThread
  public AddRingBellStep2Activity_ViewBinding(final AddRingBellStep2Activity target,
      View source) {
    this.target = target;

    View view;
    target.et_ssid = ViewFinder.findRequiredViewAsType(source, R.id.et_ssid, "field 'et_ssid'", CommonEditText.class);
    target.pwi_wifi_pwd = ViewFinder.findRequiredViewAsType(source, R.id.pwi_wifi_pwd, "field 'pwi_wifi_pwd'", CommonEditText.class);
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    // btn_navigate_right and ly_include are typed only as View, so no class is given for a cast.
    target.btn_navigate_right = ViewFinder.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
    target.iv_wifi_config_guide = ViewFinder.findRequiredViewAsType(source, R.id.iv_wifi_config_guide, "field 'iv_wifi_config_guide'", ImageView.class);
    target.tv_how_add_camera = ViewFinder.findRequiredViewAsType(source, R.id.tv_how_add_camera, "field 'tv_how_add_camera'", TextView.class);
    target.tv_add_camera_tip = ViewFinder.findRequiredViewAsType(source, R.id.tv_add_camera_tip, "field 'tv_add_camera_tip'", TextView.class);
    target.ly_include = ViewFinder.findRequiredView(source, R.id.ly_include, "field 'ly_include'");
    view = ViewFinder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewBtnNavigateLeft = view;
    // Both listeners forward to the one onClick, and a tap on either view reaches it through
    // onDebouncedClick.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_navigate_next, "method 'onClick'");
    viewBtnNavigateNext = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddRingBellStep2Activity target = this.target;
    // Nulling target before clearing makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_ssid = null;
    target.pwi_wifi_pwd = null;
    target.navigate_title = null;
    target.btn_navigate_right = null;
    target.iv_wifi_config_guide = null;
    target.tv_how_add_camera = null;
    target.tv_add_camera_tip = null;
    target.ly_include = null;

    // Listeners are removed through the saved references, since neither clicked view is an
    // activity field.
    viewBtnNavigateLeft.setOnClickListener(null);
    viewBtnNavigateLeft = null;
    viewBtnNavigateNext.setOnClickListener(null);
    viewBtnNavigateNext = null;
  }
}
