/*
 * Connects BpiAlarmSettingActivity to its layout: it looks up the title and five setting rows by
 * id, assigns them to the activity's fields, and attaches a DebouncedClickListener to each
 * clickable view that forwards clicks to the activity's onClick. References to the six clickable
 * views are kept so that unbind can detach their listeners. unbind clears the activity's fields
 * and these references, and a second call throws.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.SettingSelectItem;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

public class BpiAlarmSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity's fields are set through this reference. Once unbind sets it to null, the binding
   * counts as cleared.
   */
  private BpiAlarmSettingActivity target;

  private View alarmSensitivityView;

  private View scheduleView;

  private View alarmTypeView;

  private View recordSettingView;

  private View alarmAudioView;

  /**
   * The back button is bound only as a click source and has no matching field on the activity.
   */
  private View backButtonView;

  @UiThread
  public BpiAlarmSettingActivity_ViewBinding(final BpiAlarmSettingActivity target,
                                             View source) {
    this.target = target;

    View view;
    target.mNavigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigation_title, "field 'mNavigateTitle'", TextView.class);
    // The label text only describes what the view is bound to, a field, a method or both, for
    // ViewFinder's use.
    view = ViewFinder.findRequiredView(source, R.id.tv_alarm_sensitivity, "field 'mTvAlarmSensitivity' and method 'onClick'");
    target.mTvAlarmSensitivity = ViewFinder.castView(view, R.id.tv_alarm_sensitivity, "field 'mTvAlarmSensitivity'", SettingSelectItem.class);
    alarmSensitivityView = view;
    // Every listener passes the clicked view on unchanged, so the activity's switch on v.getId()
    // picks the action.
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_schedule, "field 'mTvSchedule' and method 'onClick'");
    target.mTvSchedule = ViewFinder.castView(view, R.id.tv_schedule, "field 'mTvSchedule'", SettingSelectItem.class);
    scheduleView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_alarm_type, "field 'mTvAlarmType' and method 'onClick'");
    target.mTvAlarmType = ViewFinder.castView(view, R.id.tv_alarm_type, "field 'mTvAlarmType'", SettingSelectItem.class);
    alarmTypeView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_record_setting, "field 'mTvRecordSetting' and method 'onClick'");
    target.mTvRecordSetting = ViewFinder.castView(view, R.id.tv_record_setting, "field 'mTvRecordSetting'", SettingSelectItem.class);
    recordSettingView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.tv_alarm_audio, "field 'mTvAlamrmAudio' and method 'onClick'");
    target.mTvAlamrmAudio = ViewFinder.castView(view, R.id.tv_alarm_audio, "field 'mTvAlamrmAudio'", SettingSelectItem.class);
    alarmAudioView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
    // title_btn_left is looked up but not cast, because no field receives it.
    view = ViewFinder.findRequiredView(source, R.id.title_btn_left, "method 'onClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncedClickListener() {
      @Override
      public void onDebouncedClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BpiAlarmSettingActivity target = this.target;
    // Because target is nulled below, a second unbind hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigateTitle = null;
    target.mTvAlarmSensitivity = null;
    target.mTvSchedule = null;
    target.mTvAlarmType = null;
    target.mTvRecordSetting = null;
    target.mTvAlamrmAudio = null;

    // The listeners are detached before the references are dropped, so these views no longer call
    // into the activity.
    alarmSensitivityView.setOnClickListener(null);
    alarmSensitivityView = null;
    scheduleView.setOnClickListener(null);
    scheduleView = null;
    alarmTypeView.setOnClickListener(null);
    alarmTypeView = null;
    recordSettingView.setOnClickListener(null);
    recordSettingView = null;
    alarmAudioView.setOnClickListener(null);
    alarmAudioView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
