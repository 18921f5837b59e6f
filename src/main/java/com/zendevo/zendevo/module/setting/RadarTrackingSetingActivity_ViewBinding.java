/*
 * Connects the settings activity's fields to views found under source, and sends clicks on seven
 * views to onViewClicked through DebouncedClickListener. Each clickable view is also kept in a
 * private field so unbind can remove its listener. unbind clears the activity's fields and these
 * listeners, and it may run only once per binding.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class RadarTrackingSetingActivity_ViewBinding implements Unbinder {
      /**
       * Set in the constructor and cleared first in unbind. A null value marks the bindings as
       * already cleared.
       */
      private RadarTrackingSetingActivity target;

      /**
       * Holds the clickable views only so that unbind can detach their listeners. The back and
       * action-text views have no matching field on the activity and are reached only through
       * these fields.
       */
      private View radarDirectionView;
  
      private View radarSensitiveView;
  
      private View humanoidTrackingToggleView;
  
      private View radarToggleView;
  
      private View trackingPeriodView;
  
      private View backView;
  
      private View actionTextView;
  
      /**
       * Fills each activity field before wiring its listener, so onViewClicked can use the fields
       * once a click arrives. The source argument is the root under which every id is looked up.
       */
      @UiThread
      public RadarTrackingSetingActivity_ViewBinding(final RadarTrackingSetingActivity target,
          View source) {
          this.target = target;
  
          View view;
          target.rl_radar = ViewFinder.findRequiredView(source, R.id.rl_radar,
              "field 'rl_radar'");
          target.rl_humanoid_tracking = ViewFinder.findRequiredView(source, R.id.rl_humanoid_tracking,
              "field 'rl_humanoid_tracking'");
          // tb_radar is cast to ToggleButton because the activity reads isChecked and calls
          // setChecked on it.
          view = ViewFinder.findRequiredView(source, R.id.tb_radar,
              "field 'tb_radar' and method 'onViewClicked'");
          target.tb_radar = ViewFinder.castView(view, R.id.tb_radar,"field 'tb_radar'",ToggleButton.class);
          radarToggleView = view;
          // All seven listeners call the same onViewClicked, which tells them apart by view id.
          // The debounce applies only to listeners set here; a dialog's own listeners do not pass
          // through it.
          view.setOnClickListener(new DebouncedClickListener() {
              @Override
              public void onDebouncedClick(View v) {
                  target.onViewClicked(v);
                 }
              });
          view = ViewFinder.findRequiredView(source, R.id.tb_humanoid_tracking,
              "field 'tb_humanoid_tracking' and method 'onViewClicked'");
          target.tb_humanoid_tracking = ViewFinder.castView(view, R.id.tb_humanoid_tracking,"field 'tb_humanoid_tracking'",ToggleButton.class);
          humanoidTrackingToggleView = view;
          view.setOnClickListener(new DebouncedClickListener() {
              @Override
              public void onDebouncedClick(View v) {
                  target.onViewClicked(v);
                 }
              });
          view = ViewFinder.findRequiredView(source, R.id.ll_radar_detection_sensitive,
              "field 'll_radar_detection_sensitive' and method 'onViewClicked'");
          target.ll_radar_detection_sensitive = view;
          radarSensitiveView = view;
          view.setOnClickListener(new DebouncedClickListener() {
              @Override
              public void onDebouncedClick(View v) {
                  target.onViewClicked(v);
                 }
              });
          // The text views are only written to by the activity, so they get no listener.
          target.tv_radar_detection_sensitive = ViewFinder.findRequiredViewAsType(source, R.id.tv_radar_detection_sensitive,"field 'tv_radar_detection_sensitive'",TextView.class);
          view = ViewFinder.findRequiredView(source, R.id.rl_tracking_period,
              "field 'rl_tracking_period' and method 'onViewClicked'");
          target.rl_tracking_period = view;
          trackingPeriodView = view;
          view.setOnClickListener(new DebouncedClickListener() {
              @Override
              public void onDebouncedClick(View v) {
                  target.onViewClicked(v);
                 }
              });
          target.tv_tracking_period = ViewFinder.findRequiredViewAsType(source, R.id.tv_tracking_period,"field 'tv_tracking_period'",TextView.class);
          target.navigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.tv_common_nav_name,"field 'navigateTitle'",TextView.class);
          target.ly_how_to_use = ViewFinder.findRequiredView(source, R.id.view_common_how_to_use,
              "field 'ly_how_to_use'");
          view = ViewFinder.findRequiredView(source, R.id.ll_radar_detection_direction,
              "field 'll_radar_detection_direction' and method 'onViewClicked'");
          target.ll_radar_detection_direction = view;
          radarDirectionView = view;
          view.setOnClickListener(new DebouncedClickListener() {
              @Override
              public void onDebouncedClick(View v) {
                  target.onViewClicked(v);
                 }
              });
          target.tv_radar_detection_direction = ViewFinder.findRequiredViewAsType(source, R.id.tv_radar_detection_direction,"field 'tv_radar_detection_direction'",TextView.class);
          // The back button and action text have no field on the activity, because onViewClicked
          // handles them only by id.
          view = ViewFinder.findRequiredView(source, R.id.iv_common_nav_back,
              "method 'onViewClicked'");
          backView = view;
          view.setOnClickListener(new DebouncedClickListener() {
              @Override
              public void onDebouncedClick(View v) {
                  target.onViewClicked(v);
                 }
              });
          view = ViewFinder.findRequiredView(source, R.id.alert_type_action_text,
              "method 'onViewClicked'");
          actionTextView = view;
          view.setOnClickListener(new DebouncedClickListener() {
              @Override
              public void onDebouncedClick(View v) {
                  target.onViewClicked(v);
                 }
              });
          }
  
      /**
       * A second call throws IllegalStateException, because target was set to null on the first.
       */
      @Override
      public void unbind() {
          RadarTrackingSetingActivity target = this.target;
          if (target == null) throw new IllegalStateException("Bindings already cleared.");
          this.target = null;
  
          // The activity's fields are set to null, so its callbacks that check for null skip
          // updating views after this point.
          target.rl_radar = null;
          target.rl_humanoid_tracking = null;
          target.tb_radar = null;
          target.tb_humanoid_tracking = null;
          target.ll_radar_detection_sensitive = null;
          target.tv_radar_detection_sensitive = null;
          target.rl_tracking_period = null;
          target.tv_tracking_period = null;
          target.navigateTitle = null;
          target.ly_how_to_use = null;
          target.ll_radar_detection_direction = null;
          target.tv_radar_detection_direction = null;
  
          // Each listener is removed before the view reference is dropped, so later taps on these
          // views no longer reach onViewClicked.
          radarToggleView.setOnClickListener(null);
          radarToggleView = null;
          humanoidTrackingToggleView.setOnClickListener(null);
          humanoidTrackingToggleView = null;
          radarSensitiveView.setOnClickListener(null);
          radarSensitiveView = null;
          trackingPeriodView.setOnClickListener(null);
          trackingPeriodView = null;
          radarDirectionView.setOnClickListener(null);
          radarDirectionView = null;
          backView.setOnClickListener(null);
          backView = null;
          actionTextView.setOnClickListener(null);
          actionTextView = null;
          }
      }
