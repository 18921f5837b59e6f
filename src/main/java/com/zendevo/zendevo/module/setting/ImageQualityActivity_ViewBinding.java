/*
 * Connects ImageQualityActivity's fields and click handler to the views under a root view. The
 * constructor looks up each required view by id and assigns the four fields. It attaches a
 * DebouncedClickListener to the back button and to the three quality rows, each forwarding to
 * target.onClick, which switches on the view id. Views that carry listeners are kept in fields so
 * unbind can detach them. unbind clears all of this and works once; a second call throws.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class ImageQualityActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ImageQualityActivity target;

  private View view2131362069;

  private View view2131364510;

  private View view2131364511;

  private View view2131364628;

  @UiThread
  public ImageQualityActivity_ViewBinding(final ImageQualityActivity target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.RelButtonLeft, "field 'mBtnNavigateLeft' and method 'onClick'");
    // The back button is both a field and a click target, so the view from the single lookup is
    // cast rather than looked up again.
    target.mBtnNavigateLeft = ViewFinder.castView(view, R.id.RelButtonLeft, "field 'mBtnNavigateLeft'", RelativeLayout.class);
    view2131362069 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNavigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.mIvBestVideo = ViewFinder.findRequiredViewAsType(source, R.id.best_video, "field 'mIvBestVideo'", ImageView.class);
    target.mIvOptimized = ViewFinder.findRequiredViewAsType(source, R.id.optimized, "field 'mIvOptimized'", ImageView.class);
    target.mIvBestBatteyLife = ViewFinder.findRequiredViewAsType(source, R.id.best_battery_life, "field 'mIvBestBatteyLife'", ImageView.class);
    // The quality rows have no activity field. They are kept here only so unbind can remove their
    // listeners.
    view = ViewFinder.findRequiredView(source, R.id.best_battery_layout, "method 'onClick'");
    view2131364510 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.best_video_layout, "method 'onClick'");
    view2131364511 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.optimized_layout, "method 'onClick'");
    view2131364628 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ImageQualityActivity target = this.target;
    // A second unbind fails fast instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnNavigateLeft = null;
    target.mNavigateTitle = null;
    target.mIvBestVideo = null;
    target.mIvOptimized = null;
    target.mIvBestBatteyLife = null;

    // The anonymous listeners capture target, so they are detached to stop the views from holding
    // the activity.
    view2131362069.setOnClickListener(null);
    view2131362069 = null;
    view2131364510.setOnClickListener(null);
    view2131364510 = null;
    view2131364511.setOnClickListener(null);
    view2131364511 = null;
    view2131364628.setOnClickListener(null);
    view2131364628 = null;
  }
}
