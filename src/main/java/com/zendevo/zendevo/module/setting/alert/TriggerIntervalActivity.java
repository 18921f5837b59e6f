/*
 * Lets the user pick how long a camera waits between alarm triggers. The alertType extra selects
 * the motion, IO alarm or human detect config, for codes 0, 4 and 5. create reads the camera from
 * the application cache, and the stored interval for that kind checks one of five radio buttons.
 * Tapping a button writes its value into the matching cached config and sends it to the device.
 * The screen closes only when the result callback runs.
 */
package com.zendevo.zendevo.module.setting.alert;

import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import app.util.AnalyticsTracker;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;

/**
 * 类描述：触发间隔
 */
public class TriggerIntervalActivity extends BaseActivity implements View.OnClickListener {

  private final String TAG = "TriggerIntervalActivity";
  @BindView(R.id.rb_secs_5) RadioButton rb_secs_5;
  @BindView(R.id.rb_secs_10) RadioButton rb_secs_10;
  @BindView(R.id.rb_secs_15) RadioButton rb_secs_15;
  @BindView(R.id.rb_secs_30) RadioButton rb_secs_30;
  @BindView(R.id.rb_secs_60) RadioButton rb_secs_60;
  /**
   * A missing extra falls back to alertCode0. A code other than 0, 4 or 5 makes taps do nothing
   * and leaves the interval at 0, which checks the 5 s button.
   */
  private short alertType;
  private Camera currCam;
  /** 获取缓存的触发间隔数据 */
  private int storeTrigerIntervel;

  @Override
  public void create() {
    // alertType and currCam are read before the layout. ButterKnife.bind must run before
    // initControl so the radio buttons exist when one is checked.
    alertType = getIntent().getShortExtra("alertType", AlertCodes.alertCode0);
    currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
    setContentView(2131559319);
    ButterKnife.bind(this);
    initControl();
  }

  private void initControl() {
    TextView head_title = findViewById(2131364186);
    head_title.setText(2131954462);

    // Must run first, because showNormalIntervel reads the field this fills.
    getStoreTrigerIntervel();
    showNormalIntervel(storeTrigerIntervel);
  }

  /**
   * 获取设备上的触发间隔数据源
   */
  private void getStoreTrigerIntervel() {
    // Without a camera, or without the config for the chosen kind, the field keeps 0, which checks
    // the 5 s button.
    if (currCam == null) {
      return;
    }
    // Values are on the button scale 0, 5, 10, 25, 55. Human detection stores 5 more than that, so
    // a device value of 15 becomes 10 and checks the 15 s button.
    if (alertType == AlertCodes.alertCode0) {
      if (currCam.getDetectConfig().getMotionDetectConfig() != null) {
        storeTrigerIntervel = currCam.getDetectConfig().getMotionDetectConfig().triggerInterval;
      }
    } else if (alertType == AlertCodes.alertCode4) {
      if (currCam.getDetectConfig().getIoAlarmConfig() != null) {
        storeTrigerIntervel = currCam.getDetectConfig().getIoAlarmConfig().triggerInterval;
      }
    } else if (alertType == AlertCodes.alertCode5) {
      if (currCam.getDetectConfig().getHumanDetectConfig() != null) {
        storeTrigerIntervel = currCam.getDetectConfig().getHumanDetectConfig().triggerInterval - 5; // 触发间隔数据，多加5秒。去掉
      }
    }
  }

  @Override
  @OnClick
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.backBtn:
        this.finish();
        this.overridePendingTransition(R.anim.back_previous_enter, R.anim.back_previous_exit);
        break;
      case R.id.rb_secs_60:
        // Each button sends a value 5 less than its label in seconds: 60 s sends 55 and 5 s sends
        // 0.
        setAlertSensitivity(55);
        break;
      case R.id.rb_secs_5:
        setAlertSensitivity(0);
        break;
      case R.id.rb_secs_10:
        setAlertSensitivity(5);
        break;
      case R.id.rb_secs_15:
        setAlertSensitivity(10);
        break;
      case R.id.rb_secs_30:
        setAlertSensitivity(25);
        break;
      default:
        break;
    }
  }

  private void setAlertSensitivity(final int alertIntervel) {
    if (currCam == null) {
      return;
    }
    // Analytics events are logged only for motion, and before the request, so a write that fails
    // is still logged.
    if (alertType == AlertCodes.alertCode0) {
      // A：5s 5
      // B：10s 10
      // C：15s 15
      // D：30s 25
      // E：60s 55
      // "0"相当于(<5),"5"--10secs, "10"--15secs, "25"--30secs, "55"--60secs;
      if (alertIntervel == 0) {
        AnalyticsTracker.getInstance().logCameraEvent("al_tmb_trig_5s", null, currCam);

      } else if (alertIntervel == 5) {
        AnalyticsTracker.getInstance().logCameraEvent("al_tmb_trig_10s", null, currCam);

      } else if (alertIntervel == 10) {
        AnalyticsTracker.getInstance().logCameraEvent("al_tmb_trig_15s", null, currCam);

      } else if (alertIntervel == 25) {
        AnalyticsTracker.getInstance().logCameraEvent("al_tmb_trig_30s", null, currCam);

      } else if (alertIntervel == 55) {
        AnalyticsTracker.getInstance().logCameraEvent("al_tmb_trig_60s", null, currCam);

      }

      if (currCam.getDetectConfig().getMotionDetectConfig() != null) {
        showProgress();
        // Set on the cached config before sending, because the call receives only the camera and
        // not the value.
        currCam.getDetectConfig().getMotionDetectConfig().triggerInterval = alertIntervel;
        new EllaRaMethodImpl().setMotionDetectConfig(currCam, new CommandCallback() {
          @Override
          public void onResult(Object result) {
            hideProgress("");
            // Only a result closes the screen. onProgress and onComplete just end the wait and
            // leave the screen open for another tap.
            TriggerIntervalActivity.this.finish();
            TriggerIntervalActivity.this.overridePendingTransition(R.anim.back_previous_enter, R.anim.back_previous_exit);
          }

          @Override
          public void onProgress(Object progress, int what) {
            hideProgress("");
          }

          @Override
          public void onComplete() {
            hideProgress("");
          }
        });

      }
    } else if (alertType == AlertCodes.alertCode4) {// 更新
      if (currCam.getDetectConfig().getIoAlarmConfig() != null) {

        showProgress();
        currCam.getDetectConfig().getIoAlarmConfig().triggerInterval = alertIntervel;
        new EllaRaMethodImpl().setIOAlarmConfig(currCam, new CommandCallback() {
          @Override
          public void onResult(Object result) {
            hideProgress("");
            TriggerIntervalActivity.this.finish();
            TriggerIntervalActivity.this.overridePendingTransition(R.anim.back_previous_enter, R.anim.back_previous_exit);
          }

          @Override
          public void onProgress(Object progress, int what) {
            hideProgress("");
          }

          @Override
          public void onComplete() {
            hideProgress("");
          }
        });
      }
    } else if (alertType == AlertCodes.alertCode5) {// 更新
      if (currCam.getDetectConfig().getHumanDetectConfig() != null) {
        showProgress();
        // 触发间隔数据，多加5秒。
        currCam.getDetectConfig().getHumanDetectConfig().triggerInterval = alertIntervel + 5;
        // Example: choosing 10 s passes 5 and stores 10 here, which getStoreTrigerIntervel turns
        // back into 5.
        new EllaRaMethodImpl().setHumanDetect(currCam, currCam.getDetectConfig().getHumanDetectConfig(), new CommandCallback() {
          @Override
          public void onResult(Object result) {
            hideProgress("");
            TriggerIntervalActivity.this.finish();
            TriggerIntervalActivity.this.overridePendingTransition(R.anim.back_previous_enter, R.anim.back_previous_exit);
          }

          @Override
          public void onProgress(Object progress, int what) {
            hideProgress("");
          }

          @Override
          public void onComplete() {
            hideProgress("");
          }
        });
      }
    }
  }

  /**
   * 按触发间隔选中对应的选项，未知值默认选中15秒
   */
  private void showNormalIntervel(final int storeTrigerIntervel2) {
    // The case values are the button scale after the human-detection offset has been removed, so
    // the same switch serves all three kinds.
    switch (storeTrigerIntervel2) {
      case 0:
        rb_secs_5.setChecked(true);
        break;
      case 5:
        rb_secs_10.setChecked(true);
        break;
      case 10:
        rb_secs_15.setChecked(true);
        break;
      case 25:
        rb_secs_30.setChecked(true);
        break;
      case 55:
        rb_secs_60.setChecked(true);
        break;
      default:
        rb_secs_15.setChecked(true);
        break;

    }

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * This screen never adds itself to flowActivities, so there is nothing to remove.
   */
  @Override
  public void destroy() {
  }

}
