/*
 * Binds AddDeviceGuideTip2Activity's six view fields and its clicks to the inflated layout, and
 * releases them in unbind. Four views get a DebouncedClickListener that forwards to onViewClicked:
 * next, the agree box, the no-blinking link and ibtn_filter, which has no field. References to
 * those four views are kept so unbind can remove their listeners. unbind clears target first and
 * throws if it is called again.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.ViewFinder;
import app.binding.DebouncedClickListener;

import com.zendevo.zendevo.R;

public class AddDeviceGuideTip2Activity_ViewBinding implements Unbinder {

  /**
   * The activity being bound. It becomes null after unbind, which marks the bindings as cleared.
   */
  private AddDeviceGuideTip2Activity target;

  /**
   * These views carry click listeners and are kept only so unbind can detach them.
   */
  private View viewNext;
  private View viewAgree;
  private View viewNoBlinking;
  private View viewBack;

  /**
   * This has to complete before initControl touches any field, because ButterKnife.bind(this) runs
   * first there.
   */
  @UiThread
  public AddDeviceGuideTip2Activity_ViewBinding(AddDeviceGuideTip2Activity target, View source) {
    this.target = target;

    View view;
    target.navigate_title = ViewFinder.findRequiredView(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.iv_add_guide_anim = ViewFinder.findRequiredView(source, R.id.iv_add_guide_anim, "field 'iv_add_guide_anim'", ImageView.class);
    view = ViewFinder.findOptionalView(source,R.id.btnAddCameraGuideNext, "field 'btnAddCameraGuideNext' and method 'onViewClicked'");
    target.btnAddCameraGuideNext = ViewFinder.castView(view, R.id.btnAddCameraGuideNext, "field 'btnAddCameraGuideNext'",Button.class);
    viewNext = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View c) {
        target.onViewClicked(c);
      }
    });
    view = ViewFinder.findOptionalView(source,R.id.chk_scannext_agree, "field 'chk_scannext_agree' and method 'onViewClicked'");
    target.chk_scannext_agree = ViewFinder.castView(view, R.id.chk_scannext_agree,"field 'chk_scannext_agree'", CheckedTextView.class);
    viewAgree = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View c) {
        target.onViewClicked(c);
      }
    });
    // The tip text is not clickable, so only findRequiredView is used for it.
    target.tv_add_device_guide_tip2 = ViewFinder.findRequiredView(source,R.id.tv_add_device_guide_tip2, "field 'tv_add_device_guide_tip2'",TextView.class);
    view = ViewFinder.findOptionalView(source,R.id.no_blinking_red_as_device, "field 'no_blinking_red_as_device' and method 'onViewClicked'");
    target.no_blinking_red_as_device = ViewFinder.castView(view, R.id.no_blinking_red_as_device, "field 'no_blinking_red_as_device'",TextView.class);
    viewNoBlinking = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View c) {
        target.onViewClicked(c);
      }
    });
    // ibtn_filter has a listener but no field. Its click reaches onViewClicked, which finishes the
    // activity.
    view = ViewFinder.findOptionalView(source,R.id.ibtn_filter, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View c) {
        target.onViewClicked(c);
      }
    });
  }
  @Override
  public void unbind() {
    AddDeviceGuideTip2Activity boundTarget = target;
    // A second unbind finds target null and throws IllegalStateException.
    if (boundTarget == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;
    boundTarget.navigate_title = null;
    boundTarget.iv_add_guide_anim = null;
    boundTarget.btnAddCameraGuideNext = null;
    boundTarget.chk_scannext_agree = null;
    boundTarget.tv_add_device_guide_tip2 = null;
    boundTarget.no_blinking_red_as_device = null;
    // The anonymous listeners capture the activity, so removing them and dropping these references
    // releases it from the views.
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewAgree.setOnClickListener(null);
    viewAgree = null;
    viewNoBlinking.setOnClickListener(null);
    viewNoBlinking = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
