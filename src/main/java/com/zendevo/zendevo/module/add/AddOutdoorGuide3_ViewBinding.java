/*
 * Attaches an AddOutdoorGuide3 to its layout. The constructor assigns the title, guide image, Next
 * button, agreement checkbox and tip fields. It routes clicks on Next, the checkbox and the left
 * navigation button through DebouncedClickListener.onDebouncedClick to target.onViewClicked.
 * unbind reverses all of this once by nulling the activity's fields and removing the three
 * listeners, and a second call throws IllegalStateException.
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

public class AddOutdoorGuide3_ViewBinding implements Unbinder {
  private AddOutdoorGuide3 target;

  /**
   * These View fields keep the clicked views as found, before any cast, so unbind can still reach
   * them after the activity's own fields are nulled.
   */
  private View viewBtnAddCameraGuideNext;

  private View viewChkScannextAgree;

  private View viewBtnNavigateLeft;

  @UiThread
  public AddOutdoorGuide3_ViewBinding(final AddOutdoorGuide3 target, View source) {
    this.target = target;

    View view;
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.iv_add_guide_anim = ViewFinder.findRequiredViewAsType(source, R.id.iv_add_guide_anim, "field 'iv_add_guide_anim'", ImageView.class);
    // One lookup serves both the field and the listener, and castView turns that same view into
    // the Button the activity's field expects.
    view = ViewFinder.findRequiredView(source, R.id.btn_add_camera_guide_next, "field 'btnAddCameraGuideNext' and method 'onViewClicked'");
    target.btnAddCameraGuideNext = ViewFinder.castView(view, R.id.btn_add_camera_guide_next, "field 'btnAddCameraGuideNext'", Button.class);
    viewBtnAddCameraGuideNext = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as Next: the checkbox is cast to CheckedTextView for the field and kept untyped
    // for unbind.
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
    // Only a listener is bound here, because the navigation button has no matching field in the
    // activity.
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
    AddOutdoorGuide3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before listeners are removed. Both steps use the local copy of target,
    // since this.target is already null.
    target.navigate_title = null;
    target.iv_add_guide_anim = null;
    target.btnAddCameraGuideNext = null;
    target.chk_scannext_agree = null;
    target.tv_tip = null;

    viewBtnAddCameraGuideNext.setOnClickListener(null);
    viewBtnAddCameraGuideNext = null;
    viewChkScannextAgree.setOnClickListener(null);
    viewChkScannextAgree = null;
    viewBtnNavigateLeft.setOnClickListener(null);
    viewBtnNavigateLeft = null;
  }
}
