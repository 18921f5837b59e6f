/*
 * Lets the user pick an alert sensitivity level for the current camera and pushes the choice to
 * the device. create reads the alert type from the intent and the camera from the application
 * cache, then binds the views. initControl then decides which of the five level rows to show and
 * checks the row matching the stored value. Tapping a row calls setAlertSensitivity, which writes
 * the value into the camera's motion, audio or PIR config and sends it; for alertCode7 it calls
 * setFaceDetectConfig instead, which sends a face-detect command built from the config passed in
 * the intent. A successful result closes the screen.
 */
package com.zendevo.zendevo.module.setting.alert;

import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;
import com.ellara.sdk.ipc.FaceDetectConfig;
import com.ellara.sdk.ipc.MotionDetectConfig;

import app.log.LogUtil;

public class AlertSensitivityActivity extends BaseActivity implements View.OnClickListener {

  /**
   * Read from the application cache in create; getStoreSensitivity and setFaceDetectConfig return
   * early when it is null.
   */
  private Camera currCam;

  @BindView(R.id.rl_sensitivity_very_low)
  View rl_sensitivity_very_low;
  @BindView(R.id.iv_sensitivity_very_low_check)
  ImageView iv_sensitivity_very_low_check;

  @BindView(R.id.tv_lowPower_pir_tip)
  TextView tv_lowPower_pir_tip;

  @BindView(R.id.rl_sensitivity_lower)
  View rl_sensitivity_lower;
  @BindView(R.id.iv_sensitivity_lower_check)
  ImageView iv_sensitivity_lower_check;

  @BindView(R.id.rl_sensitivity_low)
  View rl_sensitivity_low;
  @BindView(R.id.iv_sensitivity_low_check)
  ImageView iv_sensitivity_low_check;

  @BindView(R.id.rl_sensitivity_middle)
  View rl_sensitivity_middle;
  @BindView(R.id.iv_sensitivity_middle_check)
  ImageView iv_sensitivity_middle_check;

  @BindView(R.id.rl_sensitivity_high)
  View rl_sensitivity_high;
  @BindView(R.id.iv_sensitivity_high_check)
  ImageView iv_sensitivity_high_check;

  /**
   * Chooses which config is read and written: alertCode0 motion, alertCode1 audio, alertCode9 PIR,
   * alertCode7 face; it defaults to alertCode0 when the intent has no extra.
   */
  private short alertType;

  /**
   * Level read from the camera config by getStoreSensitivity; it stays 0 when no config is found,
   * so showMotion then checks the low row.
   */
  private int storeSensitivity;

  /**
   * Only set for alertCode7, from the intent extra; it supplies every field of the face command
   * except the new sensitivity.
   */
  FaceDetectConfig faceDetectConfig;

  private final String TAG = "AlertSensitivityActivity";

  /**
   * Runs after ButterKnife.bind, since every row and check view it touches is a bound field.
   */
  private void initControl() {
    ((TextView) findViewById(R.id.navigate_title)).setText(R.string.text_DeviceInfo_Sensitivity);
    // Hide the two lowest levels where only three levels are offered
    if ((CommonUtils.isAlertSensitivityEnabled(currCam) || CommonUtils.isIpcUidNumeric(currCam))
        && (alertType == AlertCodes.alertCode1 || alertType == AlertCodes.alertCode0 || alertType == AlertCodes.alertCode5)) {
      rl_sensitivity_very_low.setVisibility(View.GONE);
      rl_sensitivity_lower.setVisibility(View.GONE);
    } else if (alertType == AlertCodes.alertCode7 || alertType == AlertCodes.alertCode9) {
      rl_sensitivity_very_low.setVisibility(View.GONE);
      rl_sensitivity_lower.setVisibility(View.GONE);
    }
    // The face path takes its current level from the intent extra, while the others read the
    // camera's cached config.
    if (alertType == AlertCodes.alertCode7) {
      faceDetectConfig = (FaceDetectConfig) getIntent().getSerializableExtra("faceDetectConfig");
      uiDeviceFaceSensitivity(faceDetectConfig);
    } else {
      getStoreSensitivity();
      showMotion(storeSensitivity);
    }
    // The PIR tip row depends only on the camera being low-power, not on the alert type.
    if (CommonUtils.isLowPowerCamera(currCam)) {
      tv_lowPower_pir_tip.setVisibility(View.VISIBLE);
    } else {
      tv_lowPower_pir_tip.setVisibility(View.GONE);
    }
  }

  /**
   * Fills storeSensitivity from the config matching alertType. Any missing config returns early
   * and leaves the field as it was, and types other than alertCode0, alertCode1 and alertCode9
   * read nothing.
   */
  private void getStoreSensitivity() {
    if (currCam == null) {
      return;
    }
    if (alertType == AlertCodes.alertCode0) {
      if (currCam.getDetectConfig().getMotionDetectConfig() == null) {
        return;
      }
      // With per-area data the first enabled area supplies the level: enable flags {0,1,1} give
      // index 1, and if none is enabled storeIndex stays 0 and area 0 is used. The single
      // sensitivity field is read only when area_object is null and area_array is not.
      if (currCam.getDetectConfig().getMotionDetectConfig().area_object != null) {
        int storeIndex = 0;
        MotionDetectConfig.AreaInfo areaInfo[] = currCam.getDetectConfig().getMotionDetectConfig().area_object;
        for (int i = 0; i < areaInfo.length; i++) {
          if (areaInfo[i].enable == 1) {
            storeIndex = i;
            break;
          }
        }
        storeSensitivity = areaInfo[storeIndex].sensitivity;
      } else if (currCam.getDetectConfig().getMotionDetectConfig().area_array != null) {
        storeSensitivity = currCam.getDetectConfig().getMotionDetectConfig().sensitivity;
      }
    } else if (alertType == AlertCodes.alertCode1) {
      if (currCam.getDetectConfig().getAudioDetectConfig() == null) {
        return;
      }
      storeSensitivity = currCam.getDetectConfig().getAudioDetectConfig().sensitivity;
    } else if (alertType == AlertCodes.alertCode9) {
      if (currCam.getDetectConfig().getMotionPIRDetectConfig() == null) {
        return;
      }
      storeSensitivity = currCam.getDetectConfig().getMotionPIRDetectConfig().sensitivity;
    }
  }

  /**
   * Maps face levels to rows: 60 low, 65 middle, 70 high; any other value leaves every check as
   * the layout set it. The very-low and lower rows are never touched, because initControl hides
   * them for alertCode7.
   */
  private void uiDeviceFaceSensitivity(FaceDetectConfig config) {
    if (config == null) {
      return;
    }
    int fd_sensitivity = config.sensitivity;
    switch (fd_sensitivity) {
      case 70:
        iv_sensitivity_low_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_middle_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_high_check.setVisibility(View.VISIBLE);
        break;
      case 60:
        iv_sensitivity_low_check.setVisibility(View.VISIBLE);
        iv_sensitivity_middle_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_high_check.setVisibility(View.INVISIBLE);
        break;
      case 65:
        iv_sensitivity_low_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_middle_check.setVisibility(View.VISIBLE);
        iv_sensitivity_high_check.setVisibility(View.INVISIBLE);
        break;
    }
  }

  /**
   * Motion, audio and PIR levels map to rows out of numeric order: 4 very low, 3 lower, 0 low, 1
   * middle, 2 high, so showMotion(1) checks only the middle row. Unlisted values change nothing.
   */
  private void showMotion(int sensitivity) {
    switch (sensitivity) {
      case 4:
        iv_sensitivity_very_low_check.setVisibility(View.VISIBLE);
        iv_sensitivity_lower_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_low_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_middle_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_high_check.setVisibility(View.INVISIBLE);
        break;
      case 3:
        iv_sensitivity_very_low_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_lower_check.setVisibility(View.VISIBLE);
        iv_sensitivity_low_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_middle_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_high_check.setVisibility(View.INVISIBLE);
        break;
      case 0:
        iv_sensitivity_very_low_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_lower_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_low_check.setVisibility(View.VISIBLE);
        iv_sensitivity_middle_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_high_check.setVisibility(View.INVISIBLE);
        break;
      case 1:
        iv_sensitivity_very_low_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_lower_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_low_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_middle_check.setVisibility(View.VISIBLE);
        iv_sensitivity_high_check.setVisibility(View.INVISIBLE);
        break;
      case 2:
        iv_sensitivity_very_low_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_lower_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_low_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_middle_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_high_check.setVisibility(View.VISIBLE);
        break;
    }
  }

  /**
   * Writes the chosen level into the config for alertType and sends it. On a result the screen
   * closes with the slide-out animation, while onProgress and onComplete only hide the spinner.
   * Types other than alertCode0, alertCode1 and alertCode9 do nothing.
   */
  private void setAlertSensitivity(int sensitivity) {
    if (alertType == AlertCodes.alertCode0) {
      // The analytics event is sent before the null checks, so it is logged even when no config
      // exists and nothing is written. 60, 65 and 70 map to the same events as 0, 1 and 2, and
      // levels 3 and 4 log nothing.
      if (sensitivity == 0 || sensitivity == 60) {
        AnalyticsTracker.getInstance().logCameraEvent("al_tmb_sen_Low",null, currCam);
      } else if (sensitivity == 1 || sensitivity == 65) {
        AnalyticsTracker.getInstance().logCameraEvent("al_tmb_sen_med",null, currCam);
      }else if(sensitivity == 2 || sensitivity == 70){
        AnalyticsTracker.getInstance().logCameraEvent("al_tmb_sen_hig",null, currCam);
      }
      if (currCam == null || currCam.getDetectConfig().getMotionDetectConfig() == null) {
        return;
      }
      showProgress();
      // When area_array is set, the single sensitivity field is written. Per-area values are
      // written whenever area_object is set.
      if (currCam.getDetectConfig().getMotionDetectConfig().area_array != null) {
        currCam.getDetectConfig().getMotionDetectConfig().sensitivity = sensitivity;
      }
      if (currCam.getDetectConfig().getMotionDetectConfig().area_object != null) {
        // Every area gets the same level, enabled or not, so the first-enabled rule in
        // getStoreSensitivity reads this value back.
        for (int i = 0; i < currCam.getDetectConfig().getMotionDetectConfig().area_object.length; i++) {
          currCam.getDetectConfig().getMotionDetectConfig().area_object[i].sensitivity = sensitivity;
        }
      }
      // The whole mutated motion config on currCam is sent, so it must be updated before this
      // call.
      new EllaRaMethodImpl().setMotionDetectConfig(currCam, new CommandCallback() {
        @Override
        public void onResult(Object o) {
          hideProgress("");
          finish();
          overridePendingTransition(R.anim.activity_out_left_in, R.anim.activity_out_right_animation);
        }

        @Override
        public void onProgress(Object o, int i) {
          hideProgress("");
        }

        @Override
        public void onComplete() {
          hideProgress("");
        }
      });
    } else if (alertType == AlertCodes.alertCode1) {
      if(sensitivity==0){
        AnalyticsTracker.getInstance().logCameraEvent("al_sou_sen_Low",null, currCam);
      }else if(sensitivity==1){
        AnalyticsTracker.getInstance().logCameraEvent("al_sou_sen_med",null, currCam);
      }else if(sensitivity==2){
        AnalyticsTracker.getInstance().logCameraEvent("al_sou_sen_hig",null, currCam);
      }
      if (currCam.getDetectConfig().getAudioDetectConfig() == null) {
        return;
      }
      showProgress();
      currCam.getDetectConfig().getAudioDetectConfig().sensitivity = sensitivity;
      new EllaRaMethodImpl().setAudioDetectConfig(currCam, new CommandCallback() {
        @Override
        public void onResult(Object o) {
          hideProgress("");
          finish();
          overridePendingTransition(R.anim.activity_out_left_in, R.anim.activity_out_right_animation);
        }

        @Override
        public void onProgress(Object o, int i) {
          hideProgress("");
        }

        @Override
        public void onComplete() {
          hideProgress("");
        }
      });
    } else if (alertType == AlertCodes.alertCode9) {
      // The PIR branch logs no analytics event; it only writes and sends the level.
      if (currCam.getDetectConfig().getMotionPIRDetectConfig() == null) {
        return;
      }
      showProgress();
      currCam.getDetectConfig().getMotionPIRDetectConfig().sensitivity = sensitivity;
      new EllaRaMethodImpl().setMotionPirDetectConfig(currCam, new CommandCallback() {
        @Override
        public void onResult(Object o) {
          hideProgress("");
          finish();
          overridePendingTransition(R.anim.activity_out_left_in, R.anim.activity_out_right_animation);
        }

        @Override
        public void onProgress(Object o, int i) {
          hideProgress("");
        }

        @Override
        public void onComplete() {
          hideProgress("");
        }
      });
    }
  }

  @Override
  public void create() {
    // alertType must be set before initControl, which uses it to choose the rows and the config
    // source.
    alertType = getIntent().getShortExtra("alertType", AlertCodes.alertCode0);
    // setContentView on this line must come before ButterKnife.bind so the bound ids exist in the
    // window.
    currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);    setContentView(R.layout.activity_alert_sensitivity);
    ButterKnife.bind(this);
    initControl();
  }

  @Override
  public void destroy() {
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * One handler serves back and all five rows. For alertCode7 the low, middle and high rows send
   * face values 60, 65 and 70 without updating the checks; a successful result then closes the
   * screen.
   */
  @OnClick({R.id.titleLeft, R.id.rl_sensitivity_very_low, R.id.rl_sensitivity_lower, R.id.rl_sensitivity_low, R.id.rl_sensitivity_middle, R.id.rl_sensitivity_high})
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.titleLeft:
        finish();
        overridePendingTransition(R.anim.activity_out_left_in, R.anim.activity_out_right_animation);
        break;
      // The very-low and lower rows send motion levels 4 and 3 and have no face branch.
      case R.id.rl_sensitivity_very_low:
        // The check moves before the write is sent, so it shows the choice even if the config is
        // missing and nothing is written.
        iv_sensitivity_very_low_check.setVisibility(View.VISIBLE);
        iv_sensitivity_lower_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_low_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_middle_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_high_check.setVisibility(View.INVISIBLE);
        setAlertSensitivity(4);
        break;
      case R.id.rl_sensitivity_lower:
        iv_sensitivity_very_low_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_lower_check.setVisibility(View.VISIBLE);
        iv_sensitivity_low_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_middle_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_high_check.setVisibility(View.INVISIBLE);
        setAlertSensitivity(3);
        break;
      case R.id.rl_sensitivity_low:
        if (alertType == AlertCodes.alertCode7) {
          setFaceDetectConfig(60);
        } else {
          iv_sensitivity_very_low_check.setVisibility(View.INVISIBLE);
          iv_sensitivity_lower_check.setVisibility(View.INVISIBLE);
          iv_sensitivity_low_check.setVisibility(View.VISIBLE);
          iv_sensitivity_middle_check.setVisibility(View.INVISIBLE);
          iv_sensitivity_high_check.setVisibility(View.INVISIBLE);
          setAlertSensitivity(0);
        }
        break;
      case R.id.rl_sensitivity_middle:
        if (alertType == AlertCodes.alertCode7) {
          setFaceDetectConfig(65);
        } else {
          iv_sensitivity_very_low_check.setVisibility(View.INVISIBLE);
          iv_sensitivity_lower_check.setVisibility(View.INVISIBLE);
          iv_sensitivity_low_check.setVisibility(View.INVISIBLE);
          iv_sensitivity_middle_check.setVisibility(View.VISIBLE);
          iv_sensitivity_high_check.setVisibility(View.INVISIBLE);
          setAlertSensitivity(1);
        }
        break;
      case R.id.rl_sensitivity_high:
        if (alertType == AlertCodes.alertCode7) {
          setFaceDetectConfig(70);
        } else {
          iv_sensitivity_very_low_check.setVisibility(View.INVISIBLE);
          iv_sensitivity_lower_check.setVisibility(View.INVISIBLE);
          iv_sensitivity_low_check.setVisibility(View.INVISIBLE);
          iv_sensitivity_middle_check.setVisibility(View.INVISIBLE);
          iv_sensitivity_high_check.setVisibility(View.VISIBLE);
          setAlertSensitivity(2);
        }
        break;
    }
  }

  /**
   * Builds a query-style command string that copies isEnable, isTrackEnable, linkage,
   * snapInterval, triggerInterval and reserve from the intent's config and substitutes the new
   * sensitivity; faceDetectConfig itself is left unchanged.
   */
  public void setFaceDetectConfig(int sensitivity) {
    if (currCam == null || faceDetectConfig == null) {
      return;
    }
    showProgress();
    String cmd = "cmd=setFaceDetectConfig" + "&isEnable=" + faceDetectConfig.isEnable + "&isTrackEnable=" + faceDetectConfig.isTrackEnable + "&sensitivity=" + sensitivity + "&linkage=" + faceDetectConfig.linkage + "&snapInterval=" + faceDetectConfig.snapInterval + "&triggerInterval=" + faceDetectConfig.triggerInterval + "&reserve=" + faceDetectConfig.reserve;
    new EllaRaMethodImpl().sendCommand(currCam, cmd, new CommandCallback() {
      @Override
      public void onResult(Object o) {
        // The raw result is written through LogUtil.logError before the screen closes.
        LogUtil.logError("", "setFaceDetectConfig" + o.toString());
        hideProgress("");
        finish();
        overridePendingTransition(R.anim.activity_out_left_in,R.anim.activity_out_right_animation);
      }

      @Override
      public void onProgress(Object o, int i) {
        hideProgress("");
      }

      @Override
      public void onComplete() {
        hideProgress("");
      }
    });
  }
}
