/*
 * Shows and changes a camera's IO alarm settings: detection on or off, the IO output switch, the
 * trigger interval and the schedule. create reads the camera from the application cache, and
 * initControl then draws the screen from the cached config. Each onResume requests the IO alarm
 * config again and redraws from the cache. The detection toggle and the output switch each edit
 * the cached config first and then send it with setIOAlarmConfig. Other taps store the camera in
 * the cache again and open the trigger interval or alert cycle screens with alertType
 * AlertCodes.alertCode4.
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

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;
import com.ellara.sdk.ipc.IOAlarmConfig;

public class IODetectionActivity extends BaseActivity implements View.OnClickListener {
  private final String TAG = "IODetectionActivity";
  
  @BindView
  View ll_alert_setting;
  
  @BindView
  View ly_motion_alarm_warning_io;
  
  /**
   * This field is set in create before the layout is bound, so initControl can already read it.
   * Both request methods return early while it is null.
   */
  private Camera currCam;
  
  @BindView
  ToggleButton tb_detection;
  
  @BindView
  ToggleButton tb_io_output_switch;
  
  @BindView
  TextView tv_schedule_time;
  
  @BindView
  TextView tv_triggered_interval;
  
  /**
   * The config is fetched only when the camera has product info. Otherwise nothing is shown as
   * loading, and the screen keeps what initControl drew.
   */
  private void getDetectionConfig() {
    if (this.currCam != null && this.currCam.getProductAllInfo() != null) {
      showProgress();
      (new EllaRaMethodImpl()).getIOAlarmConfig(this.currCam, new CommandCallback() {
            @Override
            public void onComplete() {
              IODetectionActivity.this.hideProgress();
              if (IODetectionActivity.this.popwindow != null)
                IODetectionActivity.this.popwindow.showMessage(IODetectionActivity.this.ly_include, 2131952687); 
            }
            
            @Override
            public void onProgress(Object result, int code) {
              IODetectionActivity.this.hideProgress();
              if (IODetectionActivity.this.popwindow != null)
                IODetectionActivity.this.popwindow.showMessage(IODetectionActivity.this.ly_include, 2131952687); 
            }
            
            @Override
            public void onResult(Object result) {
              // The redraw reads the camera's cached IO config, not the result argument, and it
              // runs before the progress is hidden.
              IODetectionActivity iODetectionActivity = IODetectionActivity.this;
              iODetectionActivity.setUIByDetectionConfig(iODetectionActivity.currCam.getDetectConfig().getIoAlarmConfig());
              iODetectionActivity = IODetectionActivity.this;
              String str = CommonUtils.getDurationDescription(iODetectionActivity, iODetectionActivity.currCam.getDetectConfig().getIoAlarmConfig().schedule);
              IODetectionActivity.this.scheduleUnavailable(str);
              IODetectionActivity.this.hideProgress();
              // A matching schedule string turns enabled detection off, which sends another request.
              if (str.equals(IODetectionActivity.this.getResources().getString(2131954536)) && IODetectionActivity.this.currCam.getDetectConfig().getIoAlarmConfig().enable == 1)
                IODetectionActivity.this.setDetection(false); 
            }
          });
    } 
  }
  
  private void hideProgress() {
    hideProgress("");
  }
  
  private void initControl() {
    ((TextView)findViewById(2131364186)).setText(getResources().getString(2131952558));
    // Each step of the chain is null-checked, so a camera without a cached IO config leaves the
    // views as the layout defines them.
    if (this.currCam != null && this.currCam.getDetectConfig() != null && this.currCam.getDetectConfig().getIoAlarmConfig() != null) {
      setUIByDetectionConfig(this.currCam.getDetectConfig().getIoAlarmConfig());
      String str = CommonUtils.getDurationDescription(this, this.currCam.getDetectConfig().getIoAlarmConfig().schedule);
      scheduleUnavailable(str);
      // Here the switch-off request is sent whatever the current enable flag is, unlike in the
      // fetch callback.
      if (str.equals(getResources().getString(2131954536)))
        setDetection(false); 
    } 
  }
  
  private void scheduleUnavailable(String scheduleText) {
    if (scheduleText.equals(getResources().getString(2131954536))) {
      this.ly_motion_alarm_warning_io.setVisibility(View.VISIBLE);
    } else {
      this.ly_motion_alarm_warning_io.setVisibility(View.GONE);
    } 
  }
  
  private void setDetection(boolean enable) {
    if (this.currCam == null)
      return; 
    showProgress();
    // The cached config is changed before sending. Failure reverts the toggle and the cached
    // enable flag, and leaves the settings panel as it is.
    final int previousEnable = this.currCam.getDetectConfig().getIoAlarmConfig().enable;
    this.currCam.getDetectConfig().getIoAlarmConfig().enable = enable ? 1 : 0;
    // The linkage goes through CommonUtils.applyDefaultFlags before each send, and that result
    // stays in the cache even if the request fails.
    this.currCam.getDetectConfig().getIoAlarmConfig().linkage = CommonUtils.applyDefaultFlags(this.currCam.getDetectConfig().getIoAlarmConfig().linkage);
    (new EllaRaMethodImpl()).setIOAlarmConfig(this.currCam, new CommandCallback() {
          @Override
          public void onComplete() {
            // A failure sets the toggle back to the state before the request (both callbacks run,
            // so it is set, not flipped).
            IODetectionActivity.this.currCam.getDetectConfig().getIoAlarmConfig().enable = previousEnable;
            IODetectionActivity.this.tb_detection.setChecked(previousEnable == 1);
            IODetectionActivity.this.hideProgress();
          }
          
          @Override
          public void onProgress(Object result, int code) {
            IODetectionActivity.this.currCam.getDetectConfig().getIoAlarmConfig().enable = previousEnable;
            IODetectionActivity.this.tb_detection.setChecked(previousEnable == 1);
            IODetectionActivity.this.hideProgress();
          }
          
          @Override
          public void onResult(Object result) {
            IODetectionActivity iODetectionActivity = IODetectionActivity.this;
            iODetectionActivity.setUIByDetectionConfig(iODetectionActivity.currCam.getDetectConfig().getIoAlarmConfig());
            iODetectionActivity = IODetectionActivity.this;
            String str = CommonUtils.getDurationDescription(iODetectionActivity, iODetectionActivity.currCam.getDetectConfig().getIoAlarmConfig().schedule);
            IODetectionActivity.this.scheduleUnavailable(str);
            IODetectionActivity.this.hideProgress();
          }
        });
  }
  
  /**
   * Nothing is saved for a revert here. The cache keeps the edited linkage, and the failure
   * callbacks only invert the switch's checked state.
   */
  private void setIOOutputSwitch(boolean enable) {
    if (this.currCam == null)
      return; 
    showProgress();
    this.currCam.getDetectConfig().getIoAlarmConfig().linkage = CommonUtils.applyDefaultFlags(this.currCam.getDetectConfig().getIoAlarmConfig().linkage);
    // bit 4 of the linkage switches the IO output
    if (enable) {
      // With linkage 3, enabling ORs in 0x10 and sends 19. Disabling from 19 subtracts 16 to give
      // 3, but only when getBit reports 1 at position 4. Without that check, a clear bit would be
      // subtracted as well, turning 3 into -13.
      this.currCam.getDetectConfig().getIoAlarmConfig().linkage |= 0x10;
    } else if (CommonUtils.getBit(this.currCam.getDetectConfig().getIoAlarmConfig().linkage, 4) == 1) {
      Camera camera = this.currCam;
      camera.getDetectConfig().getIoAlarmConfig().linkage = camera.getDetectConfig().getIoAlarmConfig().linkage - 16;
    } 
    (new EllaRaMethodImpl()).setIOAlarmConfig(this.currCam, new CommandCallback() {
          @Override
          public void onComplete() {
            IODetectionActivity.this.tb_io_output_switch.setChecked(IODetectionActivity.this.tb_io_output_switch.isChecked() ^ true);
            IODetectionActivity.this.hideProgress();
          }
          
          @Override
          public void onProgress(Object result, int code) {
            IODetectionActivity.this.tb_io_output_switch.setChecked(IODetectionActivity.this.tb_io_output_switch.isChecked() ^ true);
            IODetectionActivity.this.hideProgress();
          }
          
          @Override
          public void onResult(Object result) {
            IODetectionActivity iODetectionActivity = IODetectionActivity.this;
            // On success only setUIByDetectionConfig runs, so the schedule warning row is not
            // refreshed by this request.
            iODetectionActivity.setUIByDetectionConfig(iODetectionActivity.currCam.getDetectConfig().getIoAlarmConfig());
            IODetectionActivity.this.hideProgress();
          }
        });
  }
  
  private void setUIByDetectionConfig(IOAlarmConfig config) {
    if (config == null)
      return; 
    // When enable is 1, the toggle, output switch, interval and schedule are drawn. Any other
    // value clears the toggle and hides the panel, and the other views keep their old state.
    if (config.enable == 1) {
      this.tb_detection.setChecked(true);
      this.ll_alert_setting.setVisibility(View.VISIBLE);
      if (1 == CommonUtils.getBit(config.linkage, 4)) {
        this.tb_io_output_switch.setChecked(true);
      } else {
        this.tb_io_output_switch.setChecked(false);
      } 
      int i = config.triggerInterval;
      // An interval other than 0, 5, 10, 25 or 55 is replaced by 10 in the cached config itself,
      // so later sends carry 10. The text shows the stored value plus 5, followed by resource
      // string 2131954592. For example, 0 shows 5, 25 shows 30, and a stored 7 becomes 10 and
      // shows 15.
      if (i != 0 && i != 5 && i != 10 && i != 25 && i != 55)
        config.triggerInterval = 10; 
      TextView textView = this.tv_triggered_interval;
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append(config.triggerInterval + 5);
      stringBuilder.append(getResources().getString(2131954592));
      textView.setText(stringBuilder.toString());
      this.tv_schedule_time.setText(CommonUtils.getDurationDescription(this, config.schedule));
    } else {
      this.tb_detection.setChecked(false);
      this.ll_alert_setting.setVisibility(View.GONE);
    } 
  }
  
  public void create() {
    // The camera is read before setContentView and bind, and initControl needs both the camera and
    // the bound views, so this order must be kept.
    this.currCam = (Camera)ZendevoApplication.getInstance().getCache("global_current_camera", false);
    setContentView(2131558535);
    ButterKnife.bind(this);
    initControl();
  }
  
  @OnClick
  public void onClick(View view) {
    // Ids 2131362069, 2131363071, 2131364653, 2131364896 and 2131364921 are handled. Any other id
    // falls to default and does nothing.
    switch (view.getId()) {
      case 2131362069:
        finish();
        overridePendingTransition(R.anim.back_previous_enter, R.anim.back_previous_exit);
        break;
      case 2131363071: {
        ZendevoApplication.getInstance().putCache("global_current_camera", this.currCam);
        Intent intent = new Intent(this, TriggerIntervalActivity.class);
        intent.putExtra("alertType", AlertCodes.alertCode4);
        startActivity(intent);
        overridePendingTransition(R.anim.open_next_enter, R.anim.open_next_exit);
        break;
      }
      case 2131364653: {
        ZendevoApplication.getInstance().putCache("global_current_camera", this.currCam);
        Intent intent = new Intent(this, AlertCycleActivity2.class);
        intent.putExtra("alertType", AlertCodes.alertCode4);
        startActivity(intent);
        overridePendingTransition(R.anim.open_next_enter, R.anim.open_next_exit);
        break;
      }
      case 2131364896:
        setDetection(this.tb_detection.isChecked());
        break;
      case 2131364921:
        // The switch has already flipped when the click arrives, so isChecked is the state being
        // requested.
        setIOOutputSwitch(this.tb_io_output_switch.isChecked());
        break;
      default:
        break;
    } 
  }
  
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
  }
  
  protected void onResume() {
    super.onResume();
    getDetectionConfig();
  }
  
  /**
   * This method is empty because create registers nothing that would need removing.
   */
  public void destroy() {}
}
