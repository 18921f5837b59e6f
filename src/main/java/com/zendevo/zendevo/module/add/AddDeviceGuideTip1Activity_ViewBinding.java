/*
 * Connects AddDeviceGuideTip1Activity's view fields and clicks to the inflated layout, and later
 * undoes that. The constructor looks up each view under source and stores it into one of the
 * activity's seven fields. It gives five clickable views a DebouncedClickListener whose callback
 * forwards to onViewClicked; ibtn_filter is one of them but has no field. The binding keeps its
 * own references to those five views so unbind can detach the listeners. unbind clears target and
 * throws on a second call.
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

public class AddDeviceGuideTip1Activity_ViewBinding implements Unbinder {

  /**
   * The activity being bound. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private AddDeviceGuideTip1Activity target;

  /**
   * These views carry click listeners and are kept only so unbind can clear them.
   */
  private View viewNext;
  private View viewAgree;
  private View viewHowAdd;
  private View viewNoVoice;
  private View viewBack;

  /**
   * This has to finish before initControl reads any field, which holds because
   * ButterKnife.bind(this) is the first step there.
   */
  @UiThread
  public AddDeviceGuideTip1Activity_ViewBinding(AddDeviceGuideTip1Activity target, View source) {
    this.target = target;

    View view;
    target.navigate_title = ViewFinder.findRequiredView(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.iv_add_guide_anim = ViewFinder.findRequiredView(source, R.id.iv_add_guide_anim, "field 'iv_add_guide_anim'", ImageView.class);
    // Clickable views are fetched with findOptionalView and then cast to the field's type by
    // castView. The description string names both the field and the handler method.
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
    view = ViewFinder.findOptionalView(source,R.id.tv_how_add_doorbell, "field 'tv_how_add_doorbell' and method 'onViewClicked'");
    target.tv_how_add_doorbell = ViewFinder.castView(view, R.id.tv_how_add_doorbell, "field 'tv_how_add_doorbell'",TextView.class);
    viewHowAdd = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View c) {
        target.onViewClicked(c);
      }
    });
    // The tip text has no click handler, so it is fetched with findRequiredView only.
    target.tv_add_device_guide_tip1 = ViewFinder.findRequiredView(source,R.id.tv_add_device_guide_tip1, "field 'tv_add_device_guide_tip1'",TextView.class);
    view = ViewFinder.findOptionalView(source,R.id.no_voice_prompt_was_heard, "field 'no_voice_prompt_was_heard' and method 'onViewClicked'");
    target.no_voice_prompt_was_heard = ViewFinder.castView(view, R.id.no_voice_prompt_was_heard,"field 'no_voice_prompt_was_heard'", TextView.class);
    viewNoVoice = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View c) {
        target.onViewClicked(c);
      }
    });
    // ibtn_filter has a listener but no field in the activity. Its click reaches onViewClicked,
    // which finishes the activity.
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
    AddDeviceGuideTip1Activity boundTarget = target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (boundTarget == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before anything else, so the check above fails on any later call.
    target = null;
    boundTarget.navigate_title = null;
    boundTarget.iv_add_guide_anim = null;
    boundTarget.btnAddCameraGuideNext = null;
    boundTarget.chk_scannext_agree = null;
    boundTarget.tv_how_add_doorbell = null;
    boundTarget.tv_add_device_guide_tip1 = null;
    boundTarget.no_voice_prompt_was_heard = null;
    // The anonymous listeners capture the activity. Detaching them and dropping these references
    // stops the views from referring to it.
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewAgree.setOnClickListener(null);
    viewAgree = null;
    viewHowAdd.setOnClickListener(null);
    viewHowAdd = null;
    viewNoVoice.setOnClickListener(null);
    viewNoVoice = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
