/*
 * Binds NetworkActivity's view fields to the views inside source and sends clicks on the back and
 * skip views to target.onClick through DebouncedClickListener. The constructor finds each required
 * view by id and casts it to the field's type. It keeps the two clickable views so unbind can
 * remove their listeners. unbind nulls each bound field and both listeners, and a second call
 * throws IllegalStateException.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.TitleErrorTipText;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class NetworkActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks that the bindings are gone.
   */
  private NetworkActivity target;

  private View skipView;

  private View navigateLeftView;

  @UiThread
  public NetworkActivity_ViewBinding(final NetworkActivity target, View source) {
    this.target = target;

    View view;
    target.wifi_ssid = ViewFinder.findRequiredViewAsType(source, R.id.wifi_ssid, "field 'wifi_ssid'", TextView.class);
    target.iv_lock = ViewFinder.findRequiredViewAsType(source, R.id.iv_lock, "field 'iv_lock'", ImageView.class);
    target.iv_curr_strong = ViewFinder.findRequiredViewAsType(source, R.id.iv_curr_strong, "field 'iv_curr_strong'", ImageView.class);
    target.lv_wifisetting = ViewFinder.findRequiredViewAsType(source, R.id.lv_wifisetting, "field 'lv_wifisetting'", ListView.class);
    target.tv_title_error_tip = ViewFinder.findRequiredViewAsType(source, R.id.tv_title_error_tip, "field 'tv_title_error_tip'", TitleErrorTipText.class);
    target.tv_camera_setting_network_note = ViewFinder.findRequiredViewAsType(source, R.id.tv_camera_setting_network_note, "field 'tv_camera_setting_network_note'", TextView.class);
    target.tv_navigate_righ_skip = ViewFinder.findRequiredViewAsType(source, R.id.tv_navigate_righ_skip, "field 'tv_navigate_righ_skip'", TextView.class);
    // The description names both the field and onClick, for the error reported when the view is
    // missing.
    view = ViewFinder.findRequiredView(source, R.id.btnNavigateLeft, "field 'btnNavigateLeft' and method 'onClick'");
    target.btnNavigateLeft = ViewFinder.castView(view, R.id.btnNavigateLeft, "field 'btnNavigateLeft'", RelativeLayout.class);
    navigateLeftView = view;
    // Clicks pass through the debounced wrapper before reaching onClick.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ly_navigate_righ_skip, "field 'ly_navigate_righ_skip' and method 'onClick'");
    target.ly_navigate_righ_skip = ViewFinder.castView(view, R.id.ly_navigate_righ_skip, "field 'ly_navigate_righ_skip'", RelativeLayout.class);
    skipView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NetworkActivity target = this.target;
    // A second unbind fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wifi_ssid = null;
    target.iv_lock = null;
    target.iv_curr_strong = null;
    target.lv_wifisetting = null;
    target.tv_title_error_tip = null;
    target.tv_camera_setting_network_note = null;
    target.tv_navigate_righ_skip = null;
    target.btnNavigateLeft = null;
    target.ly_navigate_righ_skip = null;

    // Listeners are removed so the views stop calling into the target.
    navigateLeftView.setOnClickListener(null);
    navigateLeftView = null;
    skipView.setOnClickListener(null);
    skipView = null;
  }
}
