/*
 * The constructor looks up each required view in source and stores it in the matching field of the
 * activity. It then hooks every id in CLICK_IDS to the activity's onClick through a
 * DebouncedClickListener, keeping those views so unbind can detach them. unbind nulls every field,
 * removes the listeners and forgets the target; a second call throws. The field lookups and the
 * click ids are separate lists, so a view in both is looked up twice.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.setting.view.SeekbarTextView;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

/**
 * Binds the fields of the battery camera's settings screen and routes the taps its onClick handles.
 */
public class BpiSettingActivity_ViewBinding implements Unbinder {
  /**
   * Ids whose taps reach onClick; both toggle buttons are in the list as well as bound as fields.
   */
  private static final int[] CLICK_IDS = {R.id.btn_navigate_left, R.id.ib_navi_right1, R.id.btn_bpi_for_station,
          R.id.btn_video_setting_bpi, R.id.btn_upgrade_of_bpi, R.id.btn_schedule_bpi, R.id.btn_alarm_setting,
          R.id.ly_prompt_setting, R.id.ly_volume_of_bpi, R.id.btn_power_frequency_setting_bpi, R.id.tb_led_staus,
          R.id.tb_prompt_voice_status};

  /**
   * Null after unbind, which marks the binding as cleared.
   */
  private BpiSettingActivity target;

  /**
   * Parallel to CLICK_IDS: slot i holds the view found for CLICK_IDS[i].
   */
  private final View[] clickViews = new View[CLICK_IDS.length];

  @UiThread
  public BpiSettingActivity_ViewBinding(final BpiSettingActivity target, View source) {
    this.target = target;
    target.mBtnNavigateLeft = ViewFinder.findRequiredView(source, R.id.btn_navigate_left, "field 'mBtnNavigateLeft'");
    target.mLyDeleteBpi = ViewFinder.findRequiredView(source, R.id.ib_navi_right1, "field 'mLyDeleteBpi'");
    target.mNavigateTitle = ViewFinder.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.mImgvFirmwareNew = ViewFinder.findRequiredViewAsType(source, R.id.imgv_firmware_new, "field 'mImgvFirmwareNew'", ImageView.class);
    target.mPromptLed = ViewFinder.findRequiredViewAsType(source, R.id.btn_prompt_led, "field 'mPromptLed'", RelativeLayout.class);
    target.mPromptVoice = ViewFinder.findRequiredViewAsType(source, R.id.btn_prompt_voice, "field 'mPromptVoice'", RelativeLayout.class);
    target.mTbLedStatus = ViewFinder.findRequiredViewAsType(source, R.id.tb_led_staus, "field 'mTbLedStatus'", ToggleButton.class);
    target.mTbPromptVoice = ViewFinder.findRequiredViewAsType(source, R.id.tb_prompt_voice_status, "field 'mTbPromptVoice'", ToggleButton.class);
    target.mLyVolumeOfBpi = ViewFinder.findRequiredView(source, R.id.ly_volume_of_bpi, "field 'mLyVolumeOfBpi'");
    target.mLyVolumePregress = ViewFinder.findRequiredView(source, R.id.btn_volume_pregress, "field 'mLyVolumePregress'");
    target.mSbVolume = ViewFinder.findRequiredViewAsType(source, R.id.sb_volume, "field 'mSbVolume'", SeekBar.class);
    target.mSeekbarValue = ViewFinder.findRequiredViewAsType(source, R.id.tv_seekbar_value, "field 'mSeekbarValue'", SeekbarTextView.class);
    target.mLyBpiInfo = ViewFinder.findRequiredView(source, R.id.btn_bpi_for_station, "field 'mLyBpiInfo'");
    target.mLyFirmwareUpgradeBpi = ViewFinder.findRequiredView(source, R.id.btn_upgrade_of_bpi, "field 'mLyFirmwareUpgradeBpi'");
    target.mLyVideoSettingBpi = ViewFinder.findRequiredView(source, R.id.rl_video_setting_bpi, "field 'mLyVideoSettingBpi'");
    target.mLyPromptSetting = ViewFinder.findRequiredView(source, R.id.ly_prompt_setting, "field 'mLyPromptSetting'");
    // Each click id is looked up again, even when the same view was already stored as a field.
    for (int i = 0; i < CLICK_IDS.length; i++) {
      View view = ViewFinder.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
      clickViews[i] = view;
      view.setOnClickListener(new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View p0) {
          // onClick receives the tapped view, so it has to switch on the view's id.
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    BpiSettingActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that a repeat call hits the check above.
    this.target = null;
    target.mBtnNavigateLeft = null;
    target.mLyDeleteBpi = null;
    target.mNavigateTitle = null;
    target.mImgvFirmwareNew = null;
    target.mPromptLed = null;
    target.mPromptVoice = null;
    target.mTbLedStatus = null;
    target.mTbPromptVoice = null;
    target.mLyVolumeOfBpi = null;
    target.mLyVolumePregress = null;
    target.mSbVolume = null;
    target.mSeekbarValue = null;
    target.mLyBpiInfo = null;
    target.mLyFirmwareUpgradeBpi = null;
    target.mLyVideoSettingBpi = null;
    target.mLyPromptSetting = null;
    for (int i = 0; i < clickViews.length; i++) {
      // Each listener captures the activity, so removing it lets the views stop holding the
      // activity.
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
