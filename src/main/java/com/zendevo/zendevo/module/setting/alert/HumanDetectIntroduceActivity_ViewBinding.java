/*
 * Connects HumanDetectIntroduceActivity's three annotated fields to views found in the given
 * source view, and routes clicks on four views to its onClick through DebouncedClickListener.
 * unbind reverses this once by clearing the fields and listeners; calling it a second time throws
 * IllegalStateException.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class HumanDetectIntroduceActivity_ViewBinding implements Unbinder {
  private HumanDetectIntroduceActivity target;

  /**
   * Kept only so unbind can remove the click listeners set on these views.
   */
  private View viewHumanDetectProtocol;

  private View viewHumanFreeActive;

  private View viewBackToLeft;

  private View viewAddCloudService;

  /**
   * Each lookup searches source, so the layout must already be inflated. The description strings
   * name the field or method each view belongs to.
   */
  @UiThread
  public HumanDetectIntroduceActivity_ViewBinding(final HumanDetectIntroduceActivity target,
      View source) {
    this.target = target;

    View view;
    view = ViewFinder.findRequiredView(source, R.id.tv_human_detect_protocol, "field 'tv_human_detect_protocol' and method 'onClick'");
    target.tv_human_detect_protocol = ViewFinder.castView(view, R.id.tv_human_detect_protocol, "field 'tv_human_detect_protocol'", TextView.class);
    viewHumanDetectProtocol = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_human_free_active, "field 'btn_human_free_active' and method 'onClick'");
    target.btn_human_free_active = ViewFinder.castView(view, R.id.btn_human_free_active, "field 'btn_human_free_active'", Button.class);
    viewHumanFreeActive = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    // This view is bound to a field but gets no click listener.
    target.rl_cloud_service_operate = ViewFinder.findRequiredView(source, R.id.rl_cloud_service_operate, "field 'rl_cloud_service_operate'");
    // The back and add-cloud-service views only get listeners and are not stored in activity
    // fields.
    view = ViewFinder.findRequiredView(source, R.id.back_to_left, "method 'onClick'");
    viewBackToLeft = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.btn_add_cloud_service, "method 'onClick'");
    viewAddCloudService = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HumanDetectIntroduceActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind fails instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_human_detect_protocol = null;
    target.btn_human_free_active = null;
    target.rl_cloud_service_operate = null;

    viewHumanDetectProtocol.setOnClickListener(null);
    viewHumanDetectProtocol = null;
    viewHumanFreeActive.setOnClickListener(null);
    viewHumanFreeActive = null;
    viewBackToLeft.setOnClickListener(null);
    viewBackToLeft = null;
    viewAddCloudService.setOnClickListener(null);
    viewAddCloudService = null;
  }
}
