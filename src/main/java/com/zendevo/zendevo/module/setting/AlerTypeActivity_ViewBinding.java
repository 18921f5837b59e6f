/*
 * Binds the alarm-type activity's title, back button and two indicator images from the inflated
 * layout. It also routes clicks on the back button and on the two detection rows to the activity's
 * onClick through a debounced listener. unbind clears those fields, detaches the three listeners
 * and nulls the target, so a second call throws IllegalStateException.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class AlerTypeActivity_ViewBinding implements Unbinder {
  private AlerTypeActivity target;

  /**
   * Stored clickable views, one per listener, kept so unbind can detach each one.
   */
  private View view2131362069;

  private View view2131364595;

  private View view2131364477;

  @UiThread
  public AlerTypeActivity_ViewBinding(AlerTypeActivity target, View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.btn_navigate_left, "field 'mBtnNavigateLeft' and method 'onClick'");
    // The back button is both a field and a click source, so it is found, cast to RelativeLayout
    // and then kept.
    target.mBtnNavigateLeft = ViewFinder.castView(view, R.id.btn_navigate_left, "field 'mBtnNavigateLeft'", android.widget.RelativeLayout.class);
    view2131362069 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNavigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.mIvHumanDetection = ViewFinder.findRequiredViewAsType(source, R.id.iv_human_detection, "field 'mIvHumanDetection'", ImageView.class);
    target.mIvActivityDetection = ViewFinder.findRequiredViewAsType(source, R.id.iv_activity_detection, "field 'mIvActivityDetection'", ImageView.class);
    // The two detection rows have click handlers but no activity field. Their ids are the values
    // onClick switches on to pick type 5 or 0.
    view = ViewFinder.findRequiredView(source, R.id.ll_human_detection, "method 'onClick'");
    view2131364595 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.ll_activity_detection, "method 'onClick'");
    view2131364477 = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AlerTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields are released, so a repeated call fails at the check
    // above.
    this.target = null;

    target.mBtnNavigateLeft = null;
    target.mNavigateTitle = null;
    target.mIvHumanDetection = null;
    target.mIvActivityDetection = null;

    // Removing the listeners drops their captured reference to the activity before the views
    // themselves are released.
    view2131362069.setOnClickListener(null);
    view2131362069 = null;
    view2131364595.setOnClickListener(null);
    view2131364595 = null;
    view2131364477.setOnClickListener(null);
    view2131364477 = null;
  }
}
