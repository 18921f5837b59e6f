/*
 * Binds AddGatewayConfigGuideSecActivity's four view fields and routes clicks on the Next button,
 * the agree box and back_icon through debounced listeners to onViewClicked. The Next button and
 * the agree box are each looked up once and cast into their fields, so the field and the listener
 * share one view. unbind() clears fields and listeners once and throws if called again.
 */
package com.zendevo.zendevo.module.add;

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

public class AddGatewayConfigGuideSecActivity_ViewBinding implements Unbinder {
  private AddGatewayConfigGuideSecActivity target;

  private View nextBtnView;

  private View agreeCheckView;

  private View backIconView;

  @UiThread
  public AddGatewayConfigGuideSecActivity_ViewBinding(final AddGatewayConfigGuideSecActivity target,
      View source) {
    this.target = target;

    View view;
    target.navigate_title = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.iv_add_guide_anim = ViewFinder.findRequiredViewAsType(source, R.id.iv_add_guide_anim, "field 'iv_add_guide_anim'", ImageView.class);
    // findRequiredView followed by castView lets one lookup serve both the typed field and the
    // click listener.
    view = ViewFinder.findRequiredView(source, R.id.btn_add_camera_guide_next, "field 'btnAddCameraGuideNext' and method 'onViewClicked'");
    target.btnAddCameraGuideNext = ViewFinder.castView(view, R.id.btn_add_camera_guide_next, "field 'btnAddCameraGuideNext'", Button.class);
    nextBtnView = view;
    // All three listeners forward to the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.chk_scannext_agree, "field 'chkScannextAgree' and method 'onViewClicked'");
    target.chkScannextAgree = ViewFinder.castView(view, R.id.chk_scannext_agree, "field 'chkScannextAgree'", CheckedTextView.class);
    agreeCheckView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.back_icon, "method 'onViewClicked'");
    backIconView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing this.target before the fields marks the binding as released; a repeat call throws.
    AddGatewayConfigGuideSecActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.iv_add_guide_anim = null;
    target.btnAddCameraGuideNext = null;
    target.chkScannextAgree = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    agreeCheckView.setOnClickListener(null);
    agreeCheckView = null;
    backIconView.setOnClickListener(null);
    backIconView = null;
  }
}
