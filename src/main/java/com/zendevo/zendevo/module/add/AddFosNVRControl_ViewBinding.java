/*
 * Wires AddFosNVRControl's views and clicks. The constructor looks up each view from source into
 * the activity's fields and routes back_icon, finish_btn and home_btn through debounced listeners
 * to the activity's one onClick. unbind() undoes this once, nulling the fields and detaching the
 * listeners; a second call throws IllegalStateException. The three clickable views are kept in
 * their own fields so unbind can remove their listeners.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class AddFosNVRControl_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), and also serves as the marker that the binding was
   * already released.
   */
  private AddFosNVRControl target;

  private View backIconView;

  private View finishBtnView;

  private View homeBtnView;

  @UiThread
  public AddFosNVRControl_ViewBinding(final AddFosNVRControl target, View source) {
    this.target = target;

    // All view fields are assigned before any listener is attached, so a click handled by the
    // activity finds its fields bound.
    View view;
    target.mNavigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.mPbAddNVR = ViewFinder.findRequiredViewAsType(source, R.id.pb_add_NVR, "field 'mPbAddNVR'", ProgressBar.class);
    target.mTvLoginTipNVR = ViewFinder.findRequiredViewAsType(source, R.id.tv_login_tip_NVR, "field 'mTvLoginTipNVR'", TextView.class);
    target.mTvAddNVRProgress = ViewFinder.findRequiredViewAsType(source, R.id.tv_addNVR_progress, "field 'mTvAddNVRProgress'", TextView.class);
    target.mIvAddNVR = ViewFinder.findRequiredViewAsType(source, R.id.iv_addNVR, "field 'mIvAddNVR'", ImageView.class);
    target.mTvAddNVRSuccess = ViewFinder.findRequiredViewAsType(source, R.id.tv_addNVR_success, "field 'mTvAddNVRSuccess'", TextView.class);
    target.mTvAddNVRTip = ViewFinder.findRequiredViewAsType(source, R.id.tv_addNVR_tip, "field 'mTvAddNVRTip'", TextView.class);
    target.mRlProgress = ViewFinder.findRequiredViewAsType(source, R.id.rl_progress, "field 'mRlProgress'", RelativeLayout.class);
    target.mRlAdNVRFirst = ViewFinder.findRequiredViewAsType(source, R.id.rl_addNVR_first, "field 'mRlAdNVRFirst'", RelativeLayout.class);
    target.mRlAddNVRFail = ViewFinder.findRequiredViewAsType(source, R.id.rl_addNVR_fail, "field 'mRlAddNVRFail'", RelativeLayout.class);
    target.mTvAddNVRFailedDes = ViewFinder.findRequiredViewAsType(source, R.id.tv_addNVR_fail_des, "field 'mTvAddNVRFailedDes'", TextView.class);
    view = ViewFinder.findRequiredView(source, R.id.back_icon, "method 'onClick'");
    backIconView = view;
    // Each click arrives through onDebouncedClick; the shared onClick then tells the three ids
    // apart with v.getId().
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.finish_btn, "method 'onClick'");
    finishBtnView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.home_btn, "method 'onClick'");
    homeBtnView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared first, so a repeat unbind fails fast
    // instead of nulling fields again.
    AddFosNVRControl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigateTitle = null;
    target.mPbAddNVR = null;
    target.mTvLoginTipNVR = null;
    target.mTvAddNVRProgress = null;
    target.mIvAddNVR = null;
    target.mTvAddNVRSuccess = null;
    target.mTvAddNVRTip = null;
    target.mRlProgress = null;
    target.mRlAdNVRFirst = null;
    target.mRlAddNVRFail = null;
    target.mTvAddNVRFailedDes = null;

    // Setting the listeners to null stops the views from holding the activity through the
    // anonymous listener classes.
    backIconView.setOnClickListener(null);
    backIconView = null;
    finishBtnView.setOnClickListener(null);
    finishBtnView = null;
    homeBtnView.setOnClickListener(null);
    homeBtnView = null;
  }
}
