/*
 * Shows and changes a camera's humidity alarm settings. create binds the views and reads the
 * current camera from the application cache under "global_current_camera". Each onResume requests
 * the humidity alarm config through EllaRaMethodImpl, and the result callback redraws the toggle,
 * schedule, limit range and warning row from the camera's cached config. Tapping the detection
 * toggle changes the enable flag and linkage in the cache and then sends the config. Other taps
 * store the camera in the cache again and open the comfort or alert cycle screens with alertType
 * AlertCodes.alertCode3. The activity is added to AppGlobals.flowActivities in create and removed
 * in destroy.
 */
package com.zendevo.zendevo.module.setting.alert;

import com.zendevo.zendevo.R;
import app.sdk.EllaRaMethodImpl;
import app.sdk.CommandCallback;

import app.util.CommonUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;
import com.ellara.sdk.ipc.HumidityAlarmConfig;

public class HumidityDetectionActivity extends BaseActivity implements View.OnClickListener {
  private final String TAG = "HumilityDetectionActivity";
  
  @BindView
  View ll_alert_setting;
  
  @BindView
  View ly_motion_alarm_warning_humility;
  
  /**
   * This camera's cached detect config is read and edited by every request. It stays null until
   * initControl runs, and both request methods return early while it is null.
   */
  private Camera currCam;
  
  @BindView
  ToggleButton tb_detection;
  
  @BindView
  TextView tv_humidity_temperatue;
  
  @BindView
  TextView tv_schedule_time;
  
  /**
   * onComplete and onProgress both hide the progress and show message 2131952687 when popwindow
   * exists. Only onResult updates the screen.
   */
  private void getHumidityConfig() {
    if (this.currCam == null)
      return; 
    showProgress();
    (new EllaRaMethodImpl()).getHumidityAlarmConfig(this.currCam, new CommandCallback() {
          @Override
          public void onComplete() {
            HumidityDetectionActivity.this.hideProgress();
            if (HumidityDetectionActivity.this.popwindow != null)
              HumidityDetectionActivity.this.popwindow.showMessage(HumidityDetectionActivity.this.ly_include, 2131952687); 
          }
          
          @Override
          public void onProgress(Object result, int code) {
            HumidityDetectionActivity.this.hideProgress();
            if (HumidityDetectionActivity.this.popwindow != null)
              HumidityDetectionActivity.this.popwindow.showMessage(HumidityDetectionActivity.this.ly_include, 2131952687);
          }
          
          @Override
          public void onResult(Object result) {
            HumidityDetectionActivity.this.hideProgress();
            HumidityDetectionActivity humidityDetectionActivity = HumidityDetectionActivity.this;
            // The redraw reads the camera's cached humidity config, not the result argument.
            humidityDetectionActivity.setDetectUIStatus(humidityDetectionActivity.currCam.getDetectConfig().getHumidityDetectConfig());
            humidityDetectionActivity = HumidityDetectionActivity.this;
            String str = CommonUtils.getDurationDescription(humidityDetectionActivity, humidityDetectionActivity.currCam.getDetectConfig().getHumidityDetectConfig().schedule);
            HumidityDetectionActivity.this.scheduleUnavailable(str);
            // When the schedule text equals resource string 2131954536, detection is turned off by
            // setHumidityConfig(false), which sends a second request. This happens whenever a
            // fetch finishes with that schedule text.
            if (str.equals(HumidityDetectionActivity.this.getResources().getString(2131954536)))
              HumidityDetectionActivity.this.setHumidityConfig(false); 
          }
        });
  }
  
  private void hideProgress() {
    hideProgress("");
  }
  
  private void initControl() {
    // onClick writes this same cache key back before it starts another screen.
    this.currCam = (Camera)ZendevoApplication.getInstance().getCache("global_current_camera", false);
    ((TextView)findViewById(2131364186)).setText(getResources().getString(2131953358));
  }
  
  /**
   * The warning row is visible only when the text equals resource string 2131954536, and it is
   * hidden for any other text.
   */
  private void scheduleUnavailable(String scheduleText) {
    if (scheduleText.equals(getResources().getString(2131954536))) {
      this.ly_motion_alarm_warning_humility.setVisibility(View.VISIBLE);
    } else {
      this.ly_motion_alarm_warning_humility.setVisibility(View.GONE);
    } 
  }
  
  /**
   * Only the enabled case fills the schedule and range texts. When enable is anything but 1, the
   * toggle is cleared and the settings panel is hidden, and the old texts stay in place.
   */
  private void setDetectUIStatus(HumidityAlarmConfig config) {
    if (config.enable == 1) {
      this.tb_detection.setChecked(true);
      this.ll_alert_setting.setVisibility(View.VISIBLE);
      this.tv_schedule_time.setText(CommonUtils.getDurationDescription(this, config.schedule));
      TextView textView = this.tv_humidity_temperatue;
      // The range is written as lowerLimit~topLimit followed by a percent sign, so limits 30 and
      // 70 show as "30~70 %".
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append(config.lowerLimit);
      stringBuilder.append("~");
      stringBuilder.append(config.topLimit);
      stringBuilder.append(" %");
      textView.setText(stringBuilder.toString());
    } else {
      this.tb_detection.setChecked(false);
      this.ll_alert_setting.setVisibility(View.GONE);
    } 
  }
  
  private void setHumidityConfig(boolean enable) {
    if (this.currCam == null)
      return; 
    showProgress();
    // Nothing is sent when the camera has no cached humidity config.
    if (this.currCam.getDetectConfig().getHumidityDetectConfig() != null) {
      int value;
      int linkage;
      Camera camera = this.currCam;
      if (enable) {
        value = 1;
      } else {
        value = 0;
      } 
      // The cached config is changed before the request is sent. The failure callbacks revert the
      // toggle and the cached enable flag.
      final int previousEnable = camera.getDetectConfig().getHumidityDetectConfig().enable;
      camera.getDetectConfig().getHumidityDetectConfig().enable = value;
      linkage = this.currCam.getDetectConfig().getHumidityDetectConfig().linkage;
      // set bit 7 of the linkage when it is not set yet
      value = linkage;
      // With linkage 5, when getBit reports 0 at position 7, 128 is added and 133 is sent. A
      // linkage of 128 or more is sent unchanged.
      if (linkage < 128) {
        value = linkage;
        if (0 == CommonUtils.getBit(linkage, 7))
          value = linkage + 128; 
      } 
      // The adjusted linkage stays in the cache even if the request fails, because the failure
      // callbacks restore only the enable flag.
      this.currCam.getDetectConfig().getHumidityDetectConfig().linkage = value;
      (new EllaRaMethodImpl()).setHumidityAlarmConfig(this.currCam, new CommandCallback() {
            @Override
            public void onComplete() {
              HumidityDetectionActivity.this.hideProgress();
              HumidityDetectionActivity.this.currCam.getDetectConfig().getHumidityDetectConfig().enable = previousEnable;
              // A failure sets the toggle back to the sent-before state (both callbacks run, so it
              // is set, not flipped). The settings panel then follows the toggle.
              HumidityDetectionActivity.this.tb_detection.setChecked(previousEnable == 1);
              HumidityDetectionActivity.this.ll_alert_setting.setVisibility(HumidityDetectionActivity.this.tb_detection.isChecked() ? View.VISIBLE : View.GONE);
            }
            
            @Override
            public void onProgress(Object result, int code) {
              HumidityDetectionActivity.this.hideProgress();
              HumidityDetectionActivity.this.currCam.getDetectConfig().getHumidityDetectConfig().enable = previousEnable;
              HumidityDetectionActivity.this.tb_detection.setChecked(previousEnable == 1);
              HumidityDetectionActivity.this.ll_alert_setting.setVisibility(HumidityDetectionActivity.this.tb_detection.isChecked() ? View.VISIBLE : View.GONE);
            }
            
            @Override
            public void onResult(Object result) {
              HumidityDetectionActivity.this.hideProgress();
              HumidityDetectionActivity humidityDetectionActivity = HumidityDetectionActivity.this;
              // On success the screen is redrawn from the cached config, which already holds the
              // enable and linkage values that were sent.
              humidityDetectionActivity.setDetectUIStatus(humidityDetectionActivity.currCam.getDetectConfig().getHumidityDetectConfig());
              humidityDetectionActivity = HumidityDetectionActivity.this;
              String str = CommonUtils.getDurationDescription(humidityDetectionActivity, humidityDetectionActivity.currCam.getDetectConfig().getHumidityDetectConfig().schedule);
              HumidityDetectionActivity.this.scheduleUnavailable(str);
            }
          });
    } 
  }
  
  public void create() {
    setContentView(2131559013);
    ButterKnife.bind(this);
    // setContentView must come before initControl, because its findViewById for 2131364186 needs
    // the inflated layout.
    AppGlobals.flowActivities.add(this);
    initControl();
  }
  
  public void destroy() {
    AppGlobals.flowActivities.remove(this);
  }
  
  @OnClick
  public void onClick(View view) {
    // Ids 2131362069, 2131363069, 2131364653 and 2131364896 are the views that the binding class
    // gives listeners. Any other id is ignored.
    switch (view.getId()) {
      case 2131362069:
        finish();
        overridePendingTransition(R.anim.back_previous_enter, R.anim.back_previous_exit);
        break;
      case 2131363069: {
        // The camera is stored under the shared key again, so that key holds this same object when
        // the next screen starts.
        ZendevoApplication.getInstance().putCache("global_current_camera", this.currCam);
        Intent intent = new Intent(this, AlarmComfortSetActivity.class);
        intent.putExtra("alertType", AlertCodes.alertCode3);
        startActivity(intent);
        break;
      }
      case 2131364653: {
        ZendevoApplication.getInstance().putCache("global_current_camera", this.currCam);
        Intent intent = new Intent(this, AlertCycleActivity2.class);
        intent.putExtra("alertType", AlertCodes.alertCode3);
        startActivity(intent);
        overridePendingTransition(R.anim.open_next_enter, R.anim.open_next_exit);
        break;
      }
      case 2131364896:
        // A ToggleButton flips its checked state before its click listener runs, so isChecked here
        // is the state being requested.
        setHumidityConfig(this.tb_detection.isChecked());
        break;
      default:
        break;
    } 
  }
  
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
  }
  
  protected void onDestroy() {
    super.onDestroy();
  }
  
  protected void onResume() {
    super.onResume();
    // Because the fetch runs on every resume, the screen is redrawn from fresh data each time the
    // user comes back from the comfort or schedule screens.
    getHumidityConfig();
  }
}
