/*
 * Binds AddRingBellStep1Activity's views from a root view and sends clicks on four of them to
 * onViewClicked, which switches on the view id. Two of the clicked views, the next button and the
 * consent check, also fill activity fields, so each is found once and then cast. The navigate-left
 * and reset views are kept only here. unbind clears the fields, removes the four listeners and
 * drops the activity, and it throws if called again.
 */
package com.zendevo.zendevo.module.iot.add;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class AddRingBellStep1Activity_ViewBinding implements Unbinder {
  private AddRingBellStep1Activity target;

  private View viewBtnAddCameraGuideNext;

  private View viewChkScannextAgree;

  private View viewBtnNavigateLeft;

  private View viewAddDeviceReset;

  @UiThread
  public AddRingBellStep1Activity_ViewBinding(final AddRingBellStep1Activity target,
      View source) {
    this.target = target;

    View view;
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.iv_add_guide_anim = ViewFinder.findRequiredViewAsType(source, R.id.iv_add_guide_anim, "field 'iv_add_guide_anim'", ImageView.class);
    // The View is looked up once and serves both the typed field and the listener, so the field
    // and the listened-to view are the same object.
    view = ViewFinder.findRequiredView(source, R.id.btn_add_camera_guide_next, "field 'btnAddCameraGuideNext' and method 'onViewClicked'");
    target.btnAddCameraGuideNext = ViewFinder.castView(view, R.id.btn_add_camera_guide_next, "field 'btnAddCameraGuideNext'", Button.class);
    viewBtnAddCameraGuideNext = view;
    // Every listener forwards to the same onViewClicked, so adding a clickable view needs both a
    // listener here and a matching case there.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.chk_scannext_agree, "field 'chk_scannext_agree' and method 'onViewClicked'");
    target.chk_scannext_agree = ViewFinder.castView(view, R.id.chk_scannext_agree, "field 'chk_scannext_agree'", CheckedTextView.class);
    viewChkScannextAgree = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    viewBtnNavigateLeft = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.add_device_reset, "method 'onViewClicked'");
    viewAddDeviceReset = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddRingBellStep1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail at the check above.
    this.target = null;

    target.navigate_title = null;
    target.iv_add_guide_anim = null;
    target.btnAddCameraGuideNext = null;
    target.chk_scannext_agree = null;

    // The kept references are used because the activity fields they mirror were just cleared, and
    // the two listener-only views have no field at all.
    viewBtnAddCameraGuideNext.setOnClickListener(null);
    viewBtnAddCameraGuideNext = null;
    viewChkScannextAgree.setOnClickListener(null);
    viewChkScannextAgree = null;
    viewBtnNavigateLeft.setOnClickListener(null);
    viewBtnNavigateLeft = null;
    viewAddDeviceReset.setOnClickListener(null);
    viewAddDeviceReset = null;
  }
}
