/*
 * Wires the MineIntelligentAIActivity layout to the activity: it fills five of the activity's view
 * fields and sends clicks from five views to onViewClicked(View). Each clickable view is also kept
 * in a binder field so unbind can remove its listener. unbind nulls boundActivity first, so a
 * second call throws IllegalStateException.
 */
package com.zendevo.zendevo.module.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class MineIntelligentAIActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here marks the bindings as released.
   */
  private MineIntelligentAIActivity boundActivity;
  private View aiCustomDetectionView;
  private View cloudDetectionView;
  private View faceManagementView;
  private View switchDevicesView;
  private View backView;

  @UiThread
  public MineIntelligentAIActivity_ViewBinding(final MineIntelligentAIActivity target, View view) {
    this.boundActivity = target;
    
    // The label is looked up with its TextView type and gets no listener, so only the activity
    // field refers to it.
    target.tv_new_label_bj = ViewFinder.findRequiredViewAsType(view, R.id.tv_new_label_bj, "field 'tv_new_label_bj'", TextView.class);
    
    View currentView = ViewFinder.findRequiredView(view, R.id.ll_ai_custom_detection, "field 'll_ai_custom_detection' and method 'onViewClicked'");
    target.ll_ai_custom_detection = currentView;
    aiCustomDetectionView = currentView;
    aiCustomDetectionView.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onViewClicked(view);
      }
    });
    
    currentView = ViewFinder.findRequiredView(view, R.id.item_cloud_intelligent_detection, "field 'item_cloud_intelligent_detection' and method 'onViewClicked'");
    target.item_cloud_intelligent_detection = currentView;
    cloudDetectionView = currentView;
    cloudDetectionView.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onViewClicked(view);
      }
    });
    
    currentView = ViewFinder.findRequiredView(view, R.id.ly_face_management, "field 'ly_face_management' and method 'onViewClicked'");
    target.ly_face_management = currentView;
    faceManagementView = currentView;
    faceManagementView.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onViewClicked(view);
      }
    });
    
    currentView = ViewFinder.findRequiredView(view, R.id.tv_live_video_switch_devices, "field 'tv_live_video_switch_devices' and method 'onViewClicked'");
    // The device switcher is cast to TextView because the activity sets its text and compound
    // drawables; the other rows stay plain Views.
    target.tv_live_video_switch_devices = ViewFinder.castView(currentView, R.id.tv_live_video_switch_devices, "field 'tv_live_video_switch_devices'", TextView.class);
    switchDevicesView = currentView;
    switchDevicesView.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onViewClicked(view);
      }
    });
    
    // The back view has no activity field, so backView is its only reference; onViewClicked
    // finishes the activity for this id.
    currentView = ViewFinder.findRequiredView(view, 2131362069, "method 'onViewClicked'");
    backView = currentView;
    backView.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind() {
    MineIntelligentAIActivity target = this.boundActivity;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.boundActivity = null;
    
    // Activity fields are nulled before the listeners are removed; after this,
    // tv_new_label_bj_show's null check skips label updates.
    target.tv_new_label_bj = null;
    target.ll_ai_custom_detection = null;
    target.item_cloud_intelligent_detection = null;
    target.ly_face_management = null;
    target.tv_live_video_switch_devices = null;

    // Removing each listener releases the listener's captured target. These calls assume all five
    // binder fields were set by the constructor.
    this.aiCustomDetectionView.setOnClickListener(null);
    this.aiCustomDetectionView = null;
    this.cloudDetectionView.setOnClickListener(null);
    this.cloudDetectionView = null;
    this.faceManagementView.setOnClickListener(null);
    this.faceManagementView = null;
    this.switchDevicesView.setOnClickListener(null);
    this.switchDevicesView = null;
    this.backView.setOnClickListener(null);
    this.backView = null;
  }
}
