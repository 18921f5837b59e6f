/*
 * Connects the first setting-wizard screen's layout to its fields and click handler. The
 * constructor looks up three display-only views and five clickable views. Each clickable view gets
 * a DebouncedClickListener that forwards to target.onClick, and each of those five ids has a
 * matching case in SettingWizardActivity.onClick. unbind may run once: it nulls the activity
 * fields, then removes each listener and drops the binding's own view references.
 */
package com.zendevo.zendevo.module.live;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class SettingWizardActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; null marks that unbind already ran.
   */
  private SettingWizardActivity target;

  /**
   * One field per listener attached below, kept so unbind can detach it. The three ly_ rows have
   * no activity field and are reachable only through these.
   */
  private View viewBtnNavigateLeft;

  private View viewBtnSettingWizardNext;

  private View viewLyBestVideo;

  private View viewLyOptimized;

  private View viewLyBestBatteyLife;

  @UiThread
  public SettingWizardActivity_ViewBinding(SettingWizardActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are found as a plain View, kept for unbind, then cast to the activity
    // field's type. The cast class must match both the layout widget and the RelativeLayout type
    // of mBtnNavigateLeft.
    view = ViewFinder.findRequiredView(source, R.id.btn_navigate_left, "field 'mBtnNavigateLeft' and method 'onClick'");
    target.mBtnNavigateLeft = ViewFinder.castView(view, R.id.btn_navigate_left, "field 'mBtnNavigateLeft'", RelativeLayout.class);
    viewBtnNavigateLeft = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNavigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.tvNavigateTitle, "field 'mNavigateTitle'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.btnSettingWizardNext, "field 'mBtnSettingWizardNext' and method 'onClick'");
    target.mBtnSettingWizardNext = ViewFinder.castView(view, R.id.btnSettingWizardNext, "field 'mBtnSettingWizardNext'", Button.class);
    viewBtnSettingWizardNext = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mIvBestVideo = ViewFinder.findRequiredViewAsType(source, R.id.iv_best_video, "field 'mIvBestVideo'", ImageView.class);
    target.mIvOptimized = ViewFinder.findRequiredViewAsType(source, R.id.iv_optimized, "field 'mIvOptimized'", ImageView.class);
    target.mIvBestBatteyLife = ViewFinder.findRequiredViewAsType(source, R.id.iv_best_battey_life, "field 'mIvBestBatteyLife'", ImageView.class);
    // These three rows are bound only for clicks. onClick maps them to high, mid and low quality
    // respectively.
    view = ViewFinder.findRequiredView(source, R.id.ly_best_video, "method 'onClick'");
    viewLyBestVideo = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ly_optimized, "method 'onClick'");
    viewLyOptimized = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ly_best_battey_life, "method 'onClick'");
    viewLyBestBatteyLife = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingWizardActivity target = this.target;
    // Nulling this.target right after the check makes a second unbind fail here with
    // IllegalStateException, rather than on the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnNavigateLeft = null;
    target.mNavigateTitle = null;
    target.mBtnSettingWizardNext = null;
    target.mIvBestVideo = null;
    target.mIvOptimized = null;
    target.mIvBestBatteyLife = null;

    // Listeners are cleared because each still holds the activity. Without this, a click on a
    // retained view would reach onClick after unbind.
    viewBtnNavigateLeft.setOnClickListener(null);
    viewBtnNavigateLeft = null;
    viewBtnSettingWizardNext.setOnClickListener(null);
    viewBtnSettingWizardNext = null;
    viewLyBestVideo.setOnClickListener(null);
    viewLyBestVideo = null;
    viewLyOptimized.setOnClickListener(null);
    viewLyOptimized = null;
    viewLyBestBatteyLife.setOnClickListener(null);
    viewLyBestBatteyLife = null;
  }
}
