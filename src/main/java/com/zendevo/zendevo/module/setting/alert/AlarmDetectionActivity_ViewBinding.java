/*
 * Connects AlarmDetectionActivity's views to its fields and attaches a debounced click listener to
 * sixteen of them. Each listener forwards the clicked view to the activity's onClick, which must
 * tell them apart by view id. Eleven of the clickable views are also stored on the activity, five
 * are kept only here, and thirteen more views are bound as fields without listeners. unbind clears
 * all twenty-four activity fields, removes the sixteen listeners, and throws if called a second
 * time.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class AlarmDetectionActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeat call is detected.
   */
  private AlarmDetectionActivity target;

  /**
   * Each of these sixteen fields holds a view that has a listener, so unbind can still reach it
   * after clearing the activity's fields.
   */
  private View motionDetectAreaView;

  private View humanDetectAreaView;

  private View soundDetectAreaView;

  private View tempeDetectAreaView;

  private View humilityDetectAreaView;

  private View ioDetectAreaView;

  private View alarmSoundView;

  private View alarmPushIntervalView;

  private View cloudIntelligentDetectionView;

  private View faceManagementView;

  private View aiCustomDetectionView;

  private View confirmView;

  private View cancelView;

  private View backView;

  private View alarmSettingView;

  private View warningView;

  @UiThread
  public AlarmDetectionActivity_ViewBinding(final AlarmDetectionActivity target, View source) {
    this.target = target;

    View view;
    // For the eleven views that are both a field and a click target, the same view object is
    // stored twice: once on the activity for its own use, and once here for unbind.
    view = ViewFinder.findView(source, R.id.ly_motion_detect_area, "field 'ly_motion_detect_area' and method 'onClick'");
    target.ly_motion_detect_area = view;
    motionDetectAreaView = view;
    // The listener uses the final constructor parameter rather than this.target, so it does not
    // depend on the binding's field; unbind removes it to stop further calls.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    // findViewAsType is given the expected class, so text fields receive TextView values, while
    // the clickable rows are bound as plain View.
    target.tv_motion_detection_status = ViewFinder.findViewAsType(source, R.id.tv_motion_detection_status, "field 'tv_motion_detection_status'", TextView.class);
    target.tv_motion_detection = ViewFinder.findViewAsType(source, R.id.tv_motion_detection, "field 'tv_motion_detection'", TextView.class);
    view = ViewFinder.findView(source, R.id.ly_human_detect_area, "field 'ly_human_detect_area' and method 'onClick'");
    target.ly_human_detect_area = view;
    humanDetectAreaView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_human_detection_status = ViewFinder.findViewAsType(source, R.id.tv_human_detection_status, "field 'tv_human_detection_status'", TextView.class);
    view = ViewFinder.findView(source, R.id.ly_sound_detect_area, "field 'ly_sound_detect_area' and method 'onClick'");
    target.ly_sound_detect_area = view;
    soundDetectAreaView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_sound_detection_status = ViewFinder.findViewAsType(source, R.id.tv_sound_detection_status, "field 'tv_sound_detection_status'", TextView.class);
    view = ViewFinder.findView(source, R.id.ly_tempe_detect_area, "field 'ly_tempe_detect_area' and method 'onClick'");
    target.ly_tempe_detect_area = view;
    tempeDetectAreaView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_temper_detection_status = ViewFinder.findViewAsType(source, R.id.tv_temper_detection_status, "field 'tv_temper_detection_status'", TextView.class);
    view = ViewFinder.findView(source, R.id.ly_humility_detect_area, "field 'ly_humility_detect_area' and method 'onClick'");
    target.ly_humility_detect_area = view;
    humilityDetectAreaView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_humility_detection_status = ViewFinder.findViewAsType(source, R.id.tv_humility_detection_status, "field 'tv_humility_detection_status'", TextView.class);
    view = ViewFinder.findView(source, R.id.ly_io_detect_area, "field 'ly_io_detect_area' and method 'onClick'");
    target.ly_io_detect_area = view;
    ioDetectAreaView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_io_detection_status = ViewFinder.findViewAsType(source, R.id.tv_io_detection_status, "field 'tv_io_detection_status'", TextView.class);
    // ly_alarm_warning is bound as a field only, with no listener, so clicks on it are not
    // forwarded to onClick from here.
    target.ly_alarm_warning = ViewFinder.findView(source, R.id.ly_alarm_warning, "field 'ly_alarm_warning'");
    // The sound and push interval entries each pair a clickable row with a TextView bound right
    // after it.
    view = ViewFinder.findView(source, R.id.ly_alarm_sound, "field 'ly_alarm_sound' and method 'onClick'");
    target.ly_alarm_sound = view;
    alarmSoundView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_alarm_sound = ViewFinder.findViewAsType(source, R.id.tv_alarm_sound, "field 'tv_alarm_sound'", TextView.class);
    view = ViewFinder.findView(source, R.id.ly_alarm_push_interval, "field 'ly_alarm_push_interval' and method 'onClick'");
    target.ly_alarm_push_interval = view;
    alarmPushIntervalView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_alarm_push_interval = ViewFinder.findViewAsType(source, R.id.tv_alarm_push_interval, "field 'tv_alarm_push_interval'", TextView.class);
    target.tv_motion_detection_describe = ViewFinder.findViewAsType(source, R.id.tv_motion_detection_describe, "field 'tv_motion_detection_describe'", TextView.class);
    // This container has no listener; only the item bound next forwards clicks.
    target.rl_cloud_intelligent_detection = ViewFinder.findView(source, R.id.rl_cloud_intelligent_detection, "field 'rl_cloud_intelligent_detection'");
    view = ViewFinder.findView(source, R.id.item_cloud_intelligent_detection, "field 'item_cloud_intelligent_detection' and method 'onClick'");
    target.item_cloud_intelligent_detection = view;
    cloudIntelligentDetectionView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findView(source, R.id.ly_face_management, "field 'ly_face_management' and method 'onClick'");
    target.ly_face_management = view;
    faceManagementView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a field only, and unbind clears it like the other text views.
    target.tv_new_label_bj = ViewFinder.findViewAsType(source, R.id.tv_new_label_bj, "field 'tv_new_label_bj'", TextView.class);
    view = ViewFinder.findView(source, R.id.ll_ai_custom_detection, "field 'll_ai_custom_detection' and method 'onClick'");
    target.ll_ai_custom_detection = view;
    aiCustomDetectionView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    // confirm, cancel, alert_url_back, tv_alarm_setting and ivWarning get listeners only. The
    // activity has no fields for them, so they are reachable only through the private copies.
    view = ViewFinder.findView(source, R.id.confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findView(source, R.id.cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    // alert_url_back is also the id the comfort screen's binding uses for its back view; here it
    // likewise goes to onClick.
    view = ViewFinder.findView(source, R.id.alert_url_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findView(source, R.id.tv_alarm_setting, "method 'onClick'");
    alarmSettingView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last of the sixteen listeners. Adding a click view means a private field, a
    // listener block here and a matching pair of lines in unbind.
    view = ViewFinder.findView(source, R.id.ivWarning, "method 'onClick'");
    warningView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * this.target is read and nulled first so that a repeat call throws before anything else
   * changes. The activity's fields are cleared next, and the listeners are removed last through
   * the private copies.
   */
  @Override
  public void unbind() {
    AlarmDetectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the twenty-four fields set in the constructor; the five listener-only views have no
    // activity field to clear.
    target.ly_motion_detect_area = null;
    target.tv_motion_detection_status = null;
    target.tv_motion_detection = null;
    target.ly_human_detect_area = null;
    target.tv_human_detection_status = null;
    target.ly_sound_detect_area = null;
    target.tv_sound_detection_status = null;
    target.ly_tempe_detect_area = null;
    target.tv_temper_detection_status = null;
    target.ly_humility_detect_area = null;
    target.tv_humility_detection_status = null;
    target.ly_io_detect_area = null;
    target.tv_io_detection_status = null;
    target.ly_alarm_warning = null;
    target.ly_alarm_sound = null;
    target.tv_alarm_sound = null;
    target.ly_alarm_push_interval = null;
    target.tv_alarm_push_interval = null;
    target.tv_motion_detection_describe = null;
    target.rl_cloud_intelligent_detection = null;
    target.item_cloud_intelligent_detection = null;
    target.ly_face_management = null;
    target.tv_new_label_bj = null;
    target.ll_ai_custom_detection = null;

    // Every view that got a listener in the constructor is detached here, including the five with
    // no target field.
    motionDetectAreaView.setOnClickListener(null);
    motionDetectAreaView = null;
    // Each listener is removed before its reference is dropped, because once the field is null the
    // view can no longer be reached from here.
    humanDetectAreaView.setOnClickListener(null);
    humanDetectAreaView = null;
    soundDetectAreaView.setOnClickListener(null);
    soundDetectAreaView = null;
    tempeDetectAreaView.setOnClickListener(null);
    tempeDetectAreaView = null;
    humilityDetectAreaView.setOnClickListener(null);
    humilityDetectAreaView = null;
    ioDetectAreaView.setOnClickListener(null);
    ioDetectAreaView = null;
    alarmSoundView.setOnClickListener(null);
    alarmSoundView = null;
    alarmPushIntervalView.setOnClickListener(null);
    alarmPushIntervalView = null;
    cloudIntelligentDetectionView.setOnClickListener(null);
    cloudIntelligentDetectionView = null;
    faceManagementView.setOnClickListener(null);
    faceManagementView = null;
    aiCustomDetectionView.setOnClickListener(null);
    aiCustomDetectionView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    backView.setOnClickListener(null);
    backView = null;
    alarmSettingView.setOnClickListener(null);
    alarmSettingView = null;
    warningView.setOnClickListener(null);
    warningView = null;
  }
}
