/*
 * Lets the user pick an alert sensitivity for the current camera and sends it to the device.
 * create reads the alert type from the intent and the camera from the application cache, binds the
 * views, then calls initControl. initControl hides rows that do not apply and marks the current
 * level, read from a FaceDetectConfig intent extra for alertCode7 and from the camera's detect
 * config otherwise. A row tap in onClick, or a seek-bar release snapped by refreshView, leads to
 * setAlertSensitivity or, for face alerts, setFaceDetectConfig. Both show a progress indicator,
 * update the setting and send it through EllaRaMethodImpl. On success the activity closes, except
 * for alertCode9, which stays open and swaps the level image.
 */
package com.zendevo.zendevo.module.setting.alert;

import app.sdk.CameraCallback;
import app.sdk.EllaRaMethodImpl;

import app.util.CommonUtils;
import app.util.AnalyticsTracker;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.RulerView;
import com.zendevo.zendevo.entity.Camera;
import com.ellara.sdk.ipc.FaceDetectConfig;
import com.ellara.sdk.ipc.MotionDetectConfig;

import app.log.LogUtil;

public class AlertSensitivityTwoActivity extends BaseActivity implements View.OnClickListener {

  private final String TAG = "AlertSensitivityActivity";
  /**
   * Only filled for alertCode7, from the intent; setFaceDetectConfig copies every field from it
   * except sensitivity into the command.
   */
  FaceDetectConfig faceDetectConfig;
  @BindView(R.id.iv_alert_sensitivity)
  ImageView iv_alert_sensitivity;

  @BindView(R.id.sb_progress)
  SeekBar sb_progress;
  @BindView(R.id.tv_lowPower_pir_tip)
  TextView tv_lowPower_pir_tip;
  @BindView(R.id.rl_sensitivity_very_low)
  View rl_sensitivity_very_low;
  @BindView(R.id.iv_sensitivity_very_low_check)
  ImageView iv_sensitivity_very_low_check;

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

  @BindView(R.id.ruler_view)
  RulerView rulerView;

  /**
   * Last progress reported by the seek bar, copied into quota when the user lifts a finger.
   */
  int mProgress;

  private Camera currCam;
  /**
   * Selects which detect config is read and written: alertCode0, alertCode1 and alertCode9 use the
   * camera's cached configs, and alertCode7 uses faceDetectConfig.
   */
  private short alertType;
  /**
   * Filled by getStoreSensitivity; stays 0 when no matching config exists, so showMotion then
   * marks the low row.
   */
  private int storeSensitivity;

  /**
   * Seek-bar value after snapping; refreshView maps 0, 50 and 100 to levels 0, 1 and 2.
   */
  private int quota;
  private int maxAmount=100;
  /**
   * Snap step for the seek bar, so the reachable stops are 0, 50 and 100 within maxAmount.
   */
  private int default_unit = 50;
  private int defAmount = 0;

  @Override
  public void create() {
    // Falls back to alertCode0 when the intent carries no alertType.
    alertType = getIntent().getShortExtra("alertType", AlertCodes.alertCode0);
    // May be null; getStoreSensitivity, setAlertSensitivity and setFaceDetectConfig return early
    // in that case.
    currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
    setContentView(R.layout.activity_alert_sensitivity_two);
    // Binding must come before initControl, which reads the bound views.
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

  @Override
  protected void onResume() {
    super.onResume();
    // Reapplied on each resume: a 1 to 3 scale with step 1, starting at 1.
    if (rulerView != null){
      rulerView.setMin(1);
      rulerView.setMax(3);
      rulerView.setInterval(1);
      rulerView.setNumber(1);
      rulerView.setTextOffset(25);
    }
  }

  /**
   * Reads the saved level for alertType into storeSensitivity and leaves it unchanged when the
   * needed config is missing.
   */
  private void getStoreSensitivity() {
    if(currCam==null){
      return;
    }
    if (alertType == AlertCodes.alertCode0) {
      if (currCam.getDetectConfig().getMotionDetectConfig() != null) {
        if (currCam.getDetectConfig().getMotionDetectConfig().area_object != null) {
          // n starts at 0, so if no area has enable == 1 the first area's value is used; with
          // enable flags {0,1,1}, n becomes 1.
          int n = 0;
          MotionDetectConfig.AreaInfo arr[] =
              currCam.getDetectConfig().getMotionDetectConfig().area_object;
          for (int i = 0; i < arr.length; i++) {
            if (arr[i].enable == 1) {
              n = i;
              break;
            }
          }
          storeSensitivity = arr[n].sensitivity;
        } else if (currCam.getDetectConfig().getMotionDetectConfig().area_array != null) {
          storeSensitivity = currCam.getDetectConfig().getMotionDetectConfig().sensitivity;
        }
      }
    } else if (alertType == AlertCodes.alertCode1) {
      if (currCam.getDetectConfig().getAudioDetectConfig() != null) {
        storeSensitivity = currCam.getDetectConfig().getAudioDetectConfig().sensitivity;
      }
    } else if (alertType == AlertCodes.alertCode9) {
      if (currCam.getDetectConfig().getMotionPIRDetectConfig() != null) {
        storeSensitivity = currCam.getDetectConfig().getMotionPIRDetectConfig().sensitivity;
      }
    }
  }

  private void initControl() {
    TextView title = (TextView) findViewById(R.id.titleName);
    title.setText(R.string.sensibility_setting);
    // For alert types 0, 1 and 5 on cameras passing either CommonUtils check, and for types 7 and
    // 9 on any camera, only the low, middle and high rows stay shown.
    if ((CommonUtils.isAlertSensitivityEnabled(currCam) || CommonUtils.isIpcUidNumeric(currCam))
            && (alertType == AlertCodes.alertCode1||alertType == AlertCodes.alertCode0||alertType == AlertCodes.alertCode5)) {
      rl_sensitivity_very_low.setVisibility(View.GONE);
      rl_sensitivity_lower.setVisibility(View.GONE);
    } else if (alertType == AlertCodes.alertCode7 || alertType == AlertCodes.alertCode9){
      rl_sensitivity_very_low.setVisibility(View.GONE);
      rl_sensitivity_lower.setVisibility(View.GONE);
    }

    // Face alerts take their current level from the intent extra rather than from the camera
    // cache.
    if (alertType == AlertCodes.alertCode7) {
      faceDetectConfig =
              (FaceDetectConfig) getIntent().getSerializableExtra("faceDetectConfig");
      uiDeviceFaceSensitivity(faceDetectConfig);
    } else {
      getStoreSensitivity();
      showMotion(storeSensitivity);
    }

    // Progress is only recorded while dragging; nothing is sent until tracking stops.
    sb_progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // this method will be called when the progress bar changes
        LogUtil.logDebug(TAG, "onProgressChanged progress:" + progress);

        mProgress = progress;
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
        // this method will be called once the progress bar
        // touching start
        LogUtil.logDebug(TAG, "onStartTrackingTouch ");
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
        // this method will be called once the progress bar
        // touching ends
        LogUtil.logDebug(TAG, "onStopTrackingTouch ");
        // quota takes the last dragged value, and refreshView then snaps it and may send it.
        quota = mProgress;
        refreshView();
      }
    });
  }

  /**
   * Example with default_unit 50: 70 leaves remainder 20, which is not above 25, so it snaps down
   * to 50; 80 leaves 30, above 25, and 100 is within maxAmount, so it snaps up to 100; 25 snaps
   * down to 0. Exact multiples skip the snap and go straight to the mapping below.
   */
  private void refreshView(){
    // snap the progress to the nearest step of default_unit
    if (quota % default_unit > 0
            && quota != maxAmount && quota != defAmount){
      if (quota % default_unit > default_unit / 2
              && (quota / default_unit + 1) * default_unit <= maxAmount){
        quota = default_unit * (quota / default_unit + 1);
      } else {
        quota = default_unit * (quota / default_unit);
      }
      LogUtil.logDebug(TAG, "refreshView quota:"+quota);
      sb_progress.setProgress(quota);
    }
    // Any quota other than 0, 50 or 100 sends nothing.
    if (quota == 0){
      setAlertSensitivity(0);
    } else if (quota == 50){
      setAlertSensitivity(1);
    } else if (quota == 100){
      setAlertSensitivity(2);
    }
  }

  /**
   * Writes level into the camera's cached config for the current alert type, then calls
   * EllaRaMethodImpl. Nothing is sent when the matching config is null.
   */
  private void setAlertSensitivity(int level) {
    if (currCam == null) {
      return;
    }
    if (alertType == AlertCodes.alertCode0) {
      // The face values 60, 65 and 70 are logged with the same events as levels 0, 1 and 2; levels
      // 3 and 4 log no event but are still saved.
      if (level == 0 || level == 60 ) {
        AnalyticsTracker.getInstance().logCameraEvent("al_tmb_sen_Low", null, currCam);
      } else if (level == 1 || level == 65) {
        AnalyticsTracker.getInstance().logCameraEvent("al_tmb_sen_med", null, currCam);
      } else if (level == 2 || level == 70) {
        AnalyticsTracker.getInstance().logCameraEvent("al_tmb_sen_hig", null, currCam);
      }
      if (currCam.getDetectConfig().getMotionDetectConfig() != null) {
        // The progress indicator shown here is hidden by each of the callbacks below.
        showProgress();
        // With area_array set, the shared sensitivity changes. With area_object set, every area
        // gets the same level.
        if (currCam.getDetectConfig().getMotionDetectConfig().area_array != null) {
          currCam.getDetectConfig().getMotionDetectConfig().sensitivity = level;
        }
        // Both branches can apply when a config has both area_array and area_object set.
        if (currCam.getDetectConfig().getMotionDetectConfig().area_object != null) {
          for (int i = 0;
              i < currCam.getDetectConfig().getMotionDetectConfig().area_object.length; i++) {
            currCam.getDetectConfig().getMotionDetectConfig().area_object[i].sensitivity = level;
          }
        }
        // Only onResult closes the screen, using the same slide animation as the back action;
        // onComplete and onProgress just hide the progress indicator.
        new EllaRaMethodImpl().setMotionDetectConfig(currCam, new CameraCallback() {
          @Override
          public void onResult(Object data) {
            hideProgress("");
            AlertSensitivityTwoActivity.this.finish();
            AlertSensitivityTwoActivity.this.overridePendingTransition(R.anim.anim_left_in,
                    R.anim.anim_right_out);
          }

          @Override
          public void onComplete() {
            hideProgress("");
          }

          @Override
          public void onProgress(Object data, int progress) {
            hideProgress("");
          }
        });
      }
    } else if (alertType == AlertCodes.alertCode1) {
      // Only levels 0 to 2 log an event; the level is written and sent whatever its value.
      if (level == 0) {
        AnalyticsTracker.getInstance().logCameraEvent("al_sou_sen_Low", null, currCam);
      } else if (level == 1) {
        AnalyticsTracker.getInstance().logCameraEvent("al_sou_sen_med", null, currCam);
      } else if (level == 2) {
        AnalyticsTracker.getInstance().logCameraEvent("al_sou_sen_hig", null, currCam);
      }
      if (currCam.getDetectConfig().getAudioDetectConfig() != null) {
        showProgress();
        // The cached camera config is changed before the send, so it holds the new level even if
        // the device call fails.
        currCam.getDetectConfig().getAudioDetectConfig().sensitivity = level;
        new EllaRaMethodImpl().setAudioDetectConfig(currCam, new CameraCallback() {
          @Override
          public void onResult(Object data) {
            hideProgress("");
            AlertSensitivityTwoActivity.this.finish();
            AlertSensitivityTwoActivity.this.overridePendingTransition(R.anim.anim_left_in,
                    R.anim.anim_right_out);
          }

          @Override
          public void onComplete() {
            hideProgress("");
          }

          @Override
          public void onProgress(Object data, int progress) {
            hideProgress("");
          }
        });
      }
    } else if (alertType == AlertCodes.alertCode9) {
      if (currCam.getDetectConfig().getMotionPIRDetectConfig() != null) {
        showProgress();
        currCam.getDetectConfig().getMotionPIRDetectConfig().sensitivity = level;
        new EllaRaMethodImpl().setMotionPirDetectConfig(currCam, new CameraCallback() {
          @Override
          public void onResult(Object data) {
            hideProgress("");
            // Unlike the other types, success here keeps the screen open and updates the image
            // instead; levels 3 and 4 leave the image as it was.
            switch (level) {
              case 0:
                iv_alert_sensitivity.setBackground(getResources().getDrawable(R.drawable.img_low));
                break;
              case 1:
                iv_alert_sensitivity.setBackground(getResources().getDrawable(R.drawable.img_medium));
                break;
              case 2:
                iv_alert_sensitivity.setBackground(getResources().getDrawable(R.drawable.img_high));
                break;

            }
          }

          @Override
          public void onComplete() {
            hideProgress("");
          }

          @Override
          public void onProgress(Object data, int progress) {
            hideProgress("");
          }
        });
      }
    }
  }

  /**
   * Level mapping used here and in onClick: 4 very low, 3 lower, 0 low, 1 middle, 2 high. For 0 to
   * 2, a visible seek bar is also moved to 0, 50 or 100 and the image is updated. Any other value
   * changes nothing.
   */
  private void showMotion(int sensitivity) {
    if (sensitivity == 4) {
      if (sb_progress != null && sb_progress.getVisibility() == View.VISIBLE) {
      }
      iv_sensitivity_very_low_check.setVisibility(View.VISIBLE);
      iv_sensitivity_lower_check.setVisibility(View.INVISIBLE);
      iv_sensitivity_low_check.setVisibility(View.INVISIBLE);
      iv_sensitivity_middle_check.setVisibility(View.INVISIBLE);
      iv_sensitivity_high_check.setVisibility(View.INVISIBLE);
    } else if (sensitivity == 3) {
      if (sb_progress != null && sb_progress.getVisibility() == View.VISIBLE) {
      }
      iv_sensitivity_very_low_check.setVisibility(View.INVISIBLE);
      iv_sensitivity_lower_check.setVisibility(View.VISIBLE);
      iv_sensitivity_low_check.setVisibility(View.INVISIBLE);
      iv_sensitivity_middle_check.setVisibility(View.INVISIBLE);
      iv_sensitivity_high_check.setVisibility(View.INVISIBLE);
    } else if (sensitivity == 0) {
      if (sb_progress != null && sb_progress.getVisibility() == View.VISIBLE) {
        sb_progress.setProgress(0);
        iv_alert_sensitivity.setBackground(getResources().getDrawable(R.drawable.img_low));
      }
      iv_sensitivity_very_low_check.setVisibility(View.INVISIBLE);
      iv_sensitivity_lower_check.setVisibility(View.INVISIBLE);
      iv_sensitivity_low_check.setVisibility(View.VISIBLE);
      iv_sensitivity_middle_check.setVisibility(View.INVISIBLE);
      iv_sensitivity_high_check.setVisibility(View.INVISIBLE);
    } else if (sensitivity == 1) {
      if (sb_progress != null && sb_progress.getVisibility() == View.VISIBLE) {
        sb_progress.setProgress(50);
        iv_alert_sensitivity.setBackground(getResources().getDrawable(R.drawable.img_medium));
      }
      iv_sensitivity_very_low_check.setVisibility(View.INVISIBLE);
      iv_sensitivity_lower_check.setVisibility(View.INVISIBLE);
      iv_sensitivity_low_check.setVisibility(View.INVISIBLE);
      iv_sensitivity_middle_check.setVisibility(View.VISIBLE);
      iv_sensitivity_high_check.setVisibility(View.INVISIBLE);
    } else if (sensitivity == 2) {
      if (sb_progress != null && sb_progress.getVisibility() == View.VISIBLE) {
        sb_progress.setProgress(100);
        iv_alert_sensitivity.setBackground(getResources().getDrawable(R.drawable.img_high));
      }
      iv_sensitivity_very_low_check.setVisibility(View.INVISIBLE);
      iv_sensitivity_lower_check.setVisibility(View.INVISIBLE);
      iv_sensitivity_low_check.setVisibility(View.INVISIBLE);
      iv_sensitivity_middle_check.setVisibility(View.INVISIBLE);
      iv_sensitivity_high_check.setVisibility(View.VISIBLE);
    }
  }


  /**
   * Face sensitivity uses the device values 60, 65 and 70 for low, middle and high; any other
   * value leaves the check marks as they are.
   */
  private void uiDeviceFaceSensitivity(FaceDetectConfig faceDetectConfig) {
    if (faceDetectConfig == null) {
      return;
    }
    switch (faceDetectConfig.sensitivity) {
      case 70:
        // high
        iv_sensitivity_low_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_middle_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_high_check.setVisibility(View.VISIBLE);
        break;
      case 65:
        // md
        iv_sensitivity_low_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_middle_check.setVisibility(View.VISIBLE);
        iv_sensitivity_high_check.setVisibility(View.INVISIBLE);
        break;
      case 60:
        // low
        iv_sensitivity_low_check.setVisibility(View.VISIBLE);
        iv_sensitivity_middle_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_high_check.setVisibility(View.INVISIBLE);
        break;
    }
  }

  @Override
  @OnClick
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.rl_sensitivity_very_low: {
        iv_sensitivity_very_low_check.setVisibility(View.VISIBLE);
        iv_sensitivity_lower_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_low_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_middle_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_high_check.setVisibility(View.INVISIBLE);
        // The very low and lower rows have no alertCode7 branch because initControl hides them for
        // that type.
        setAlertSensitivity(4);
        break;
      }
      case R.id.rl_sensitivity_lower: {
        iv_sensitivity_very_low_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_lower_check.setVisibility(View.VISIBLE);
        iv_sensitivity_low_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_middle_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_high_check.setVisibility(View.INVISIBLE);
        setAlertSensitivity(3);
        break;
      }
      case R.id.rl_sensitivity_low: {
        if (alertType == AlertCodes.alertCode7) {
          setFaceDetectConfig(60);
          break;
        }

        iv_sensitivity_very_low_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_lower_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_low_check.setVisibility(View.VISIBLE);
        iv_sensitivity_middle_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_high_check.setVisibility(View.INVISIBLE);
        setAlertSensitivity(0);
        break;
      }
      case R.id.rl_sensitivity_middle: {
        if (alertType == AlertCodes.alertCode7) {
          setFaceDetectConfig(65);
          break;
        }
        iv_sensitivity_very_low_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_lower_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_low_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_middle_check.setVisibility(View.VISIBLE);
        iv_sensitivity_high_check.setVisibility(View.INVISIBLE);
        setAlertSensitivity(1);
        break;
      }
      case R.id.rl_sensitivity_high:
        if (alertType == AlertCodes.alertCode7) {
          setFaceDetectConfig(70);
          break;
        }
        iv_sensitivity_very_low_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_lower_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_low_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_middle_check.setVisibility(View.INVISIBLE);
        iv_sensitivity_high_check.setVisibility(View.VISIBLE);
        setAlertSensitivity(2);
        break;
      // Closes the screen with the same slide animation used after a successful save.
      case R.id.back_view:
        finish();
        overridePendingTransition(R.anim.anim_left_in, R.anim.anim_right_out);
        break;
      default:
        break;
    }
  }

  /**
   * Returns without sending when there is no camera or no face config, which happens when the
   * intent lacked faceDetectConfig.
   */
  public void setFaceDetectConfig(int sensitivity){
    if(currCam==null|| faceDetectConfig==null){
      return;
    }
    showProgress();
    // Rebuilds the whole face config as a query-style command and only replaces sensitivity; for
    // example, choosing 65 yields "&sensitivity=65" with every other field copied unchanged.
    // faceDetectConfig itself is not updated.
    String command = "cmd=setFaceDetectConfig&isEnable=" + faceDetectConfig.isEnable +
            "&isTrackEnable=" + faceDetectConfig.isTrackEnable
            + "&sensitivity=" + sensitivity
            + "&linkage=" + faceDetectConfig.linkage
            + "&snapInterval=" + faceDetectConfig.snapInterval
            + "&triggerInterval=" + faceDetectConfig.triggerInterval
            + "&reserve=" + faceDetectConfig.reserve;

    // On a result the reply is logged and the screen closes; the other two callbacks only hide the
    // progress indicator.
    new EllaRaMethodImpl().sendCommand(currCam, command, new CameraCallback() {
      @Override
      public void onResult(Object data) {
        LogUtil.logError("","setFaceDetectConfig"+ data.toString());
        hideProgress("");
        AlertSensitivityTwoActivity.this.finish();
        AlertSensitivityTwoActivity.this.overridePendingTransition(R.anim.anim_left_in,
                R.anim.anim_right_out);
      }

      @Override
      public void onComplete() {
        hideProgress("");
      }

      @Override
      public void onProgress(Object data, int progress) {
        hideProgress("");
      }
    });
  }
}
