/*
 * Connects the AddNVRControl screen to its layout. The constructor looks up fifteen views in the
 * source view and assigns them to the target's fields, then attaches click listeners to four
 * buttons; unbind reverses both steps. The four button views are kept in fields of this class so
 * unbind can detach their listeners after it clears the target's own view fields. unbind can
 * succeed only once per instance.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

public class AddNVRControl_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how unbind detects a second call.
   */
  private AddNVRControl target;

  /**
   * Kept only so unbind can remove the listener set on the back button; the retry, manual and
   * add-to-main fields below do the same for their buttons.
   */
  private View navigateBackView;

  private View addNvrRetryView;

  private View addNvrManualView;

  private View addToMainView;

  @UiThread
  public AddNVRControl_ViewBinding(final AddNVRControl target, View source) {
    this.target = target;

    View view;
    // Resource ids and field names differ in places (R.id.rl_pregress fills mRlProgress), so the
    // id passed here, not the field name, decides which view is bound.
    target.mNavigateTitle = ViewFinder.findViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.mPbAddNVR = ViewFinder.findViewAsType(source, R.id.pb_add_NVR, "field 'mPbAddNVR'", ProgressBar.class);
    target.mTvLoginTipNVR = ViewFinder.findViewAsType(source, R.id.tv_login_tip_NVR, "field 'mTvLoginTipNVR'", TextView.class);
    target.mTvAddNVRProgress = ViewFinder.findViewAsType(source, R.id.tv_add_NVR_progress, "field 'mTvAddNVRProgress'", TextView.class);
    target.mIvAddNVR = ViewFinder.findViewAsType(source, R.id.iv_add_NVR, "field 'mIvAddNVR'", ImageView.class);
    target.mTvAddNVRSuccess = ViewFinder.findViewAsType(source, R.id.tv_add_NVR_success, "field 'mTvAddNVRSuccess'", TextView.class);
    target.mTvAddNVRTip = ViewFinder.findViewAsType(source, R.id.tv_add_NVR_tip, "field 'mTvAddNVRTip'", TextView.class);
    target.mRlProgress = ViewFinder.findViewAsType(source, R.id.rl_pregress, "field 'mRlProgress'", RelativeLayout.class);
    target.mRlAdNVRFirst = ViewFinder.findViewAsType(source, R.id.rl_add_NVR_first, "field 'mRlAdNVRFirst'", RelativeLayout.class);
    target.mRlAddNVRFail = ViewFinder.findViewAsType(source, R.id.rl_add_NVR_fail, "field 'mRlAddNVRFail'", RelativeLayout.class);
    target.mTvAddNVRFailedDes = ViewFinder.findViewAsType(source, R.id.tv_add_NVR_failed_des, "field 'mTvAddNVRFailedDes'", TextView.class);
    target.tv_add_nvr_failed_title = ViewFinder.findViewAsType(source, R.id.tv_add_nvr_failed_title, "field 'tv_add_nvr_failed_title'", TextView.class);
    target.tv_b8k_add_tip = ViewFinder.findViewAsType(source, R.id.tv_b8k_add_tip, "field 'tv_b8k_add_tip'", TextView.class);
    target.tv_add_nvr_tip_1 = ViewFinder.findViewAsType(source, R.id.tv_add_nvr_tip_1, "field 'tv_add_nvr_tip_1'", TextView.class);
    target.tv_add_nvr_tip_2 = ViewFinder.findViewAsType(source, R.id.tv_add_nvr_tip_2, "field 'tv_add_nvr_tip_2'", TextView.class);
    // Back, retry, manual and add-to-main all forward to the same target.onClick, so
    // AddNVRControl must tell them apart by view id.
    view = ViewFinder.findView(source, R.id.btn_navigate_back, "method 'onClick'");
    navigateBackView = view;
    // The anonymous listener captures the final target parameter, not the field, so it keeps
    // calling the same AddNVRControl even after unbind nulls this.target; unbind therefore removes
    // the listener from the view.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, R.id.btn_add_nvr_retry, "method 'onClick'");
    addNvrRetryView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, R.id.btn_add_nvr_manual, "method 'onClick'");
    addNvrManualView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findView(source, R.id.bt_add_to_main, "method 'onClick'");
    addToMainView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading into a local first lets the method clear this.target before resetting the fields, so
    // a second unbind call fails at the check below instead of touching the views again.
    AddNVRControl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the target's references to the view tree; AddNVRControl code
    // that reads these fields after unbind sees null.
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
    target.tv_add_nvr_failed_title = null;
    target.tv_b8k_add_tip = null;
    target.tv_add_nvr_tip_1 = null;
    target.tv_add_nvr_tip_2 = null;

    // Each listener is removed before its field is cleared; reversing the two steps would leave
    // the listener attached with no reference left to remove it.
    navigateBackView.setOnClickListener(null);
    navigateBackView = null;
    addNvrRetryView.setOnClickListener(null);
    addNvrRetryView = null;
    addNvrManualView.setOnClickListener(null);
    addNvrManualView = null;
    addToMainView.setOnClickListener(null);
    addToMainView = null;
  }
}
