/*
 * Connects the activity's annotated fields to views found in the layout and routes clicks on
 * refresh, the format entry and back to the activity's onClick, each through a
 * DebouncedClickListener. The three clickable views are kept in fields so unbind can detach their
 * listeners. unbind also nulls every bound field and may be called only once.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class SDCardInfoActivity_ViewBinding implements Unbinder {
  private com.zendevo.zendevo.module.setting.SDCardInfoActivity target;

  /**
   * Held only so unbind can remove the listener set on it.
   */
  private View viewNavigateRefresh;

  private View viewSdcardFormat;

  private View viewNavigateBack;

  /**
   * Each lookup is required, so a view missing from the layout fails here with the quoted field
   * description; the typed lookups also check the view's class.
   */
  @UiThread
  public SDCardInfoActivity_ViewBinding(com.zendevo.zendevo.module.setting.SDCardInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.btn_navigate_right = ViewFinder.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
    view = ViewFinder.findRequiredView(source, R.id.btn_navigate_refresh, "field 'btn_navigate_refresh' and method 'onClick'");
    target.btn_navigate_refresh = view;
    viewNavigateRefresh = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_sdcard_setting = ViewFinder.findRequiredView(source, R.id.ll_sdcard_setting, "field 'll_sdcard_setting'");
    target.ll_sdcard_setting_no_sdcard = ViewFinder.findRequiredView(source, R.id.ll_sdcard_setting_no_sdcard, "field 'll_sdcard_setting_no_sdcard'");
    target.pb_sdcard_storage = ViewFinder.findRequiredViewAsType(source, R.id.pb_sdcard_storage, "field 'pb_sdcard_storage'", ProgressBar.class);
    target.tv_sdcard_storage_total = ViewFinder.findRequiredViewAsType(source, R.id.tv_sdcard_storage_total, "field 'tv_sdcard_storage_total'", TextView.class);
    target.tv_sdcard_storage_available = ViewFinder.findRequiredViewAsType(source, R.id.tv_sdcard_storage_available, "field 'tv_sdcard_storage_available'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.ll_sdcard_format, "field 'll_sdcard_format' and method 'onClick'");
    // The same found view is cast to LinearLayout for the field and kept untyped for listener
    // cleanup.
    target.ll_sdcard_format = ViewFinder.castView(view, R.id.ll_sdcard_format, "field 'll_sdcard_format'", LinearLayout.class);
    viewSdcardFormat = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_sd_card_status = ViewFinder.findRequiredViewAsType(source, R.id.tv_sd_card_status, "field 'tv_sd_card_status'", TextView.class);
    target.ll_sdcard_status = ViewFinder.findRequiredView(source, R.id.ll_sdcard_status, "field 'll_sdcard_status'");
    target.ll_sdcard_storage_info = ViewFinder.findRequiredView(source, R.id.ll_sdcard_storage_info, "field 'll_sdcard_storage_info'");
    target.tv_sdcard_storage_remaining = ViewFinder.findRequiredViewAsType(source, R.id.tv_sdcard_storage_remaining, "field 'tv_sdcard_storage_remaining'", TextView.class);
    // The back button has no field in the activity; it is looked up only to attach the click
    // route.
    view = ViewFinder.findRequiredView(source, R.id.navigate_back, "method 'onClick'");
    viewNavigateBack = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    com.zendevo.zendevo.module.setting.SDCardInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.btn_navigate_right = null;
    target.btn_navigate_refresh = null;
    target.ll_sdcard_setting = null;
    target.ll_sdcard_setting_no_sdcard = null;
    target.pb_sdcard_storage = null;
    target.tv_sdcard_storage_total = null;
    target.tv_sdcard_storage_available = null;
    target.ll_sdcard_format = null;
    target.tv_sd_card_status = null;
    target.ll_sdcard_status = null;
    target.ll_sdcard_storage_info = null;
    target.tv_sdcard_storage_remaining = null;

    // Listeners are removed so the views no longer hold the anonymous listeners that reference the
    // activity.
    viewNavigateRefresh.setOnClickListener(null);
    viewNavigateRefresh = null;
    viewSdcardFormat.setOnClickListener(null);
    viewSdcardFormat = null;
    viewNavigateBack.setOnClickListener(null);
    viewNavigateBack = null;
  }
}
