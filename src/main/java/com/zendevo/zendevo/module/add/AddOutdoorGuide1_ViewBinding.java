/*
 * Connects an AddOutdoorGuide1 to its inflated layout. The constructor fills the title, Next
 * button, agreement checkbox, tip text and guide image fields. It gives Next, the checkbox and the
 * left navigation button a DebouncedClickListener that calls target.onViewClicked with the clicked
 * view. The three clickable views are kept so unbind can remove their listeners. unbind also nulls
 * every field the constructor set and refuses a second call.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

public class AddOutdoorGuide1_ViewBinding implements Unbinder {
  private AddOutdoorGuide1 target;

  private View viewBtnAddCameraGuideNext;

  private View viewChkScannextAgree;

  private View viewBtnNavigateLeft;

  @UiThread
  public AddOutdoorGuide1_ViewBinding(final AddOutdoorGuide1 target, View source) {
    this.target = target;

    View view;
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    // Next is both a bound field and a click source. The view is therefore found once, cast to
    // Button for the field, and kept untyped for listener removal.
    view = ViewFinder.findRequiredView(source, R.id.btn_add_camera_guide_next, "field 'btnAddCameraGuideNext' and method 'onViewClicked'");
    target.btnAddCameraGuideNext = ViewFinder.castView(view, R.id.btn_add_camera_guide_next, "field 'btnAddCameraGuideNext'", Button.class);
    viewBtnAddCameraGuideNext = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.chk_scannext_agree, "field 'chk_scannext_agree' and method 'onViewClicked'");
    target.chk_scannext_agree = ViewFinder.castView(view, R.id.chk_scannext_agree, "field 'chk_scannext_agree'", CheckedTextView.class);
    viewChkScannextAgree = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_tip = ViewFinder.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.iv_add_guide_anim = ViewFinder.findRequiredViewAsType(source, R.id.iv_add_guide_anim, "field 'iv_add_guide_anim'", ImageView.class);
    // The left navigation button has no field in the activity, so only its click is wired.
    view = ViewFinder.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    viewBtnNavigateLeft = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddOutdoorGuide1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a repeated unbind fail fast instead of touching
    // already-nulled views.
    this.target = null;

    target.navigate_title = null;
    target.btnAddCameraGuideNext = null;
    target.chk_scannext_agree = null;
    target.tv_tip = null;
    target.iv_add_guide_anim = null;

    // Removing each listener drops the anonymous class, which holds the final target parameter and
    // so the activity.
    viewBtnAddCameraGuideNext.setOnClickListener(null);
    viewBtnAddCameraGuideNext = null;
    viewChkScannextAgree.setOnClickListener(null);
    viewChkScannextAgree = null;
    viewBtnNavigateLeft.setOnClickListener(null);
    viewBtnNavigateLeft = null;
  }
}
