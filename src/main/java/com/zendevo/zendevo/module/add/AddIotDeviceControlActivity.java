/*
 * Drives the last step of adding an IoT device. It polls the server with a bind-check request
 * built from the intent's token until the reply carries a MAC address, while a CountDownTimer
 * advances a simulated percentage on the progress bar. Polling and the timer share add_progress,
 * macAddr and is_add_connecting_status. When an address arrives, showAddSuccessUI lets the user
 * pick or type a name, and saving sends it against that address before returning to MainActivity.
 * Once 100 seconds pass without an address, polling stops and showAddFailUI is usually shown.
 */
package com.zendevo.zendevo.module.add;

import app.prefs.AppPrefs;

import app.util.ActivityUtils;
import app.util.CommonUtils;
import app.util.StringUtils;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.FlowLayout;
import com.zendevo.zendevo.common.userwidget.IPCInfoQRCodeView;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.EAddCameraType;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.log.LogUtil;
import app.request.BindCheckRequest;
import app.request.SetIotDevicePropertyRequest;
import app.request.UpdateDeviceNameRequest;

import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;

public class AddIotDeviceControlActivity extends BaseActivity {
  private static final String TAG = "AddIotDeviceControlActivity";
  
  private final int REQUEST_SUCCESS = 1000;
  
  /**
   * Ordinal of an EAddCameraType taken from the intent; it is compared against the three
   * alarm-host ordinals to choose default names and suggestions.
   */
  private int add_camera_type;
  
  /**
   * Displayed percentage. 0 means polling has not started, timer ticks raise it by one but never
   * past 99, and only a successful bind check sets it to 100.
   */
  private int add_progress=0;
  
  @BindView
  RelativeLayout btn_navigate_left;
  
  @BindView
  EditText et_device_name;
  
  @BindView
  FlowLayout fl_device_name;
  
  @BindView
  IPCInfoQRCodeView ipc_info_qr_code;
  
  @BindView
  ImageView iv_add_anim;
  
  @BindView
  LinearLayout ll_add_device_faild;
  
  @BindView
  LinearLayout ll_add_device_reset;
  
  @BindView
  LinearLayout ll_add_device_success;
  
  @BindView
  View ll_add_loading;
  
  /**
   * Visible only when isNewIOTDevice is true, as set in create().
   */
  @BindView
  View ll_save_uid_qr_code;
  
  /**
   * Created in create(). It carries the 2 s poll retries, the 500 ms success delay and the 4 s
   * navigation delay, and destroy() clears all of them.
   */
  private Handler mHandler;
  
  /**
   * Set by startLiveCountDown and cleared by stopLiveCountDown. While it is non-null no new timer
   * starts, even after the timer has finished on its own.
   */
  private CountDownTimer mLoadingProgressTimer;
  
  /**
   * Filled from the bind-check reply's "data" field; it identifies the device in both name-update
   * requests of performUpdateInfo.
   */
  private String macAddr;
  
  @BindView
  TextView navigateTitle;
  
  @BindView
  ProgressBar pb_add_camera;
  
  /**
   * Reset by each queryAddInfo call. The poll callbacks compare elapsed time with 100000 ms to
   * decide between retrying and giving up.
   */
  private long queryAddInfoStartTime;
  
  // Polls the bind state every 2 s until a MAC address arrives or 100 s have passed
  private Runnable queryAddInfoTask = new Runnable() {
      @Override
      public void run() {
        // Each poll sends a fresh request with the token from the intent and handles the reply in
        // the callbacks below.
        BindCheckRequest bindCheckRequest = new BindCheckRequest(AddIotDeviceControlActivity.this.token);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                @Override
                public void onResponseFailed(Response2 response, int errorCode, String errorMsg) {
                  // Guard so a reply arriving after the activity is destroyed touches no views and
                  // schedules nothing.
                  if (AddIotDeviceControlActivity.this.isDestroyed())
                    return;
                  // Within 100 s of the start time the task is re-posted after 2 s. After that,
                  // any error code other than 20042 shows the failure screen, while 20042 only
                  // stops polling.
                  if (System.currentTimeMillis() - queryAddInfoStartTime < 100000L) {
                    AddIotDeviceControlActivity.this.mHandler.postDelayed(AddIotDeviceControlActivity.this.queryAddInfoTask, 2000L);
                  } else if (errorCode != 20042) {
                    AddIotDeviceControlActivity.this.showAddFailUI(2131951874);
                  } 
                }
                
                @Override
                public void onResponseSucceed(Response2 response, Object result) {
                  if (AddIotDeviceControlActivity.this.isDestroyed())
                    return;
                  // A null result schedules no retry, so polling stops here.
                  if (result != null) {
                    LogUtil.logDebug("AddIotDeviceControlActivity", "BindDeviceCheckIsBoundEntity obj:" + result.toString());
                    JSONObject json = (JSONObject)result;
                    try {
                      // Missing or empty data is handled like a failed reply: retry in 2 s inside
                      // the window, failure screen after it. Example: an empty reply at 99 s
                      // schedules one more poll at about 101 s, and an empty reply to that poll
                      // shows the failure screen.
                      if (!json.isNull("data")) {
                        AddIotDeviceControlActivity.this.macAddr = json.getString("data");
                        if (!TextUtils.isEmpty(AddIotDeviceControlActivity.this.macAddr)) {
                          // If the progress view is null, the address is still stored but the
                          // success path is skipped.
                          if (AddIotDeviceControlActivity.this.tv_add_camera_progress != null) {
                            // The timer must stop first: onTick only skips at exactly 99, so a
                            // running timer would push the shown value past 100.
                            AddIotDeviceControlActivity.this.stopLiveCountDown();
                            AddIotDeviceControlActivity.this.add_progress = 100;
                            AddIotDeviceControlActivity.this.tv_add_camera_progress.setText(AddIotDeviceControlActivity.this.add_progress + "%");
                            AddIotDeviceControlActivity.this.pb_add_camera.setProgress(AddIotDeviceControlActivity.this.add_progress);
                            // The success screen follows 500 ms later, leaving 100 % on screen
                            // briefly.
                            AddIotDeviceControlActivity.this.mHandler.postDelayed(new Runnable() {
                                  @Override
                                  public void run() {
                                    AddIotDeviceControlActivity.this.showAddSuccessUI();
                                  }
                                }, 500L);
                          } 
                        } else if (System.currentTimeMillis() - queryAddInfoStartTime < 100000L) {
                          AddIotDeviceControlActivity.this.mHandler.postDelayed(AddIotDeviceControlActivity.this.queryAddInfoTask, 2000L);
                        } else {
                          AddIotDeviceControlActivity.this.showAddFailUI(2131951874);
                        } 
                      } else if (System.currentTimeMillis() - queryAddInfoStartTime < 100000L) {
                        AddIotDeviceControlActivity.this.mHandler.postDelayed(AddIotDeviceControlActivity.this.queryAddInfoTask, 2000L);
                      } else {
                        AddIotDeviceControlActivity.this.showAddFailUI(2131951874);
                      } 
                    } catch (JSONException e) {
                      e.printStackTrace();
                    } 
                  } 
                }
              }, bindCheckRequest).build());
      }
    };
  
  private String token;
  
  @BindView
  TextView tv_add_camera_progress;
  
  @BindView
  TextView tv_add_device_tip;
  
  @BindView
  TextView tv_add_fail_detail;
  
  @BindView
  TextView tv_registe_server_tip;
  
  @OnClick
  public void onClick(View view) {
    // Dispatches by view id. The first branch saves the chosen name, the next three leave or
    // restart the add flow, and the last stores the QR-save toggle in AppPrefs.
    int i = view.getId();
    if (i != 2131362000) {
      if (i != 2131362021) {
        if (i != 2131362069) {
          if (i == 2131362123) {
            // Devices flagged isNewIOTDevice go back to NewAddDeviceChoiceActivity and others go
            // to AddAlarmHostActivity, both after CommonUtils.finishAllActivities2().
            if (this.isNewIOTDevice) {
              CommonUtils.finishAllActivities2();
              ActivityUtils.startActivity(this, NewAddDeviceChoiceActivity.class, true);
            } else {
              CommonUtils.finishAllActivities2();
              ActivityUtils.startActivity(this, AddAlarmHostActivity.class, true);
            } 
          } else if (i == 2131364935) {
            (new AppPrefs(ZendevoApplication.getInstance())).setDeviceSaveQrCodeToLocal(this.tb_open_qr_code_save.isChecked());
            return;
          } 
        } else if (this.is_add_connecting_status) {
          showExitDialog();
        } else {
          finish();
          CommonUtils.finishAllActivities2();
          Constant.isMuted = true;
          ActivityUtils.startActivity(this, MainActivity.class, true);
        } 
      } else if (this.isNewIOTDevice) {
        // For devices flagged isNewIOTDevice this activity finishes without opening another
        // screen; others are sent to AddDeviceChooseActivity.
        finish();
        CommonUtils.finishAllActivities2();
      } else {
        CommonUtils.finishAllActivities2();
        ActivityUtils.startActivity(this, AddDeviceChooseActivity.class, true);
      } 
    } else {
      performUpdateInfo();
    } 
  }
  
  @BindView
  ToggleButton tb_open_qr_code_save;
  
  private String uid;
  
  /**
   * is_add_connecting_status starts true and is cleared by either result screen. It blocks back
   * presses and routes the 2131362069 click to the exit dialog.
   */
  private boolean is_add_connecting_status = true, isNewIOTDevice;
  
  @BindView
  View ly_customer_service_email;
  
  private void performUpdateInfo() {
    String text = this.et_device_name.getText().toString();
    // An empty name falls back to a default chosen by device kind. This is the same chain
    // showAddSuccessUI uses to prefill the field, so the two must change together.
    String deviceName = text;
    if (TextUtils.isEmpty(text))
      if (this.add_camera_type == EAddCameraType.TYPE_ALARM_HOST_1.ordinal()) {
        deviceName = getString(2131953984);
      } else if (this.add_camera_type == EAddCameraType.TYPE_ALARM_HOST_2.ordinal()) {
        deviceName = getString(2131953985);
      } else if (this.add_camera_type == EAddCameraType.TYPE_ALARM_HOST_3.ordinal()) {
        deviceName = getString(2131953986);
      } else if (this.isNewIOTDevice) {
        deviceName = getString(2131954256);
      } else {
        deviceName = getString(2131954257);
      }  
    // Only devices not flagged isNewIOTDevice also get the name as a hex URL-encoded sensor
    // property. That request's outcome is not checked here.
    if (!this.isNewIOTDevice) {
      text = StringUtils.urlEncodeHex(deviceName);
      LogUtil.logDebug("AddIotDeviceControlActivity", "UpdateDeviceNameEntity AddIotDeviceControlActivity unicode16_deviceName:" + text);
      SetIotDevicePropertyRequest setIotDevicePropertyRequest = new SetIotDevicePropertyRequest(this.macAddr, "dp_sensor_name", text);
      VolleyUtil.getInstance().addRequest(VolleyUtil.createRequestWithMethod(2, null, setIotDevicePropertyRequest).build());
    } 
    showProgress();
    UpdateDeviceNameRequest updateDeviceNameRequest = new UpdateDeviceNameRequest(this.macAddr, deviceName, null);
    // deviceName is reassigned above, so it is not effectively final and cannot be captured by the
    // callback; this copy can.
    final String finalStr = deviceName;
    VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            private void navigateToMain() {
              AddIotDeviceControlActivity.this.hideProgress("");
              CommonUtils.finishAllActivities2();
              ActivityUtils.startActivity(AddIotDeviceControlActivity.this, MainActivity.class, true);
            }
            
            @Override
            public void onResponseFailed(Response2 response, int errorCode, String errorMsg) {
              AddIotDeviceControlActivity.this.hideProgress("");
              // Error 20216 gets its own message and every other error shares one. Either message
              // is shown only when the popup and its container exist.
              if (errorCode == 20216) {
                if (AddIotDeviceControlActivity.this.popwindow != null && AddIotDeviceControlActivity.this.ly_include != null) {
                  AddIotDeviceControlActivity.this.ly_include.setVisibility(View.VISIBLE);
                  AddIotDeviceControlActivity.this.popwindow.showMessage(AddIotDeviceControlActivity.this.ly_include, 2131952205);
                } 
              } else if (AddIotDeviceControlActivity.this.popwindow != null && AddIotDeviceControlActivity.this.ly_include != null) {
                AddIotDeviceControlActivity.this.ly_include.setVisibility(View.VISIBLE);
                AddIotDeviceControlActivity.this.popwindow.showMessage(AddIotDeviceControlActivity.this.ly_include, 2131952220);
              } 
            }
            
            @Override
            public void onResponseSucceed(Response2 response, Object result) {
              // For flagged devices with the save toggle on, the QR view is filled with the uid
              // and the saved name before leaving.
              if (AddIotDeviceControlActivity.this.isNewIOTDevice && AddIotDeviceControlActivity.this.tb_open_qr_code_save != null && AddIotDeviceControlActivity.this.tb_open_qr_code_save.isChecked() && AddIotDeviceControlActivity.this.ipc_info_qr_code != null)
                AddIotDeviceControlActivity.this.ipc_info_qr_code.setDisplayInfo(AddIotDeviceControlActivity.this.uid, finalStr); 
              // Navigation waits 4000 ms, and destroy() drops this post if the activity goes
              // first.
              AddIotDeviceControlActivity.this.mHandler.postDelayed(() -> navigateToMain(), 4000L);
            }
          }, updateDeviceNameRequest).build());
  }
  
  private void queryAddInfo() {
    // The 100 s window restarts on every call, but the progress and timer start only while
    // add_progress is still 0.
    this.queryAddInfoStartTime = System.currentTimeMillis();
    if (this.add_progress == 0) {
      this.add_progress = 10;
      this.tv_add_camera_progress.setText(this.add_progress + "%");
      this.pb_add_camera.setProgress(this.add_progress);
      // Timer math: 10 s over 50 steps gives a tick every 10000 / 50 = 200 ms, so about 50 ticks
      // carry the bar from 10 % to roughly 60 %.
      startLiveCountDown(10, 50);
    } 
    // The first poll runs immediately; later polls are re-posted by the task's own callbacks.
    this.mHandler.post(this.queryAddInfoTask);
  }
  
  private void showExitDialog() {
    // The dialog's confirm text leaves for MainActivity the same way as the non-connecting exit
    // path, and the other text only dismisses the dialog.
    Dialog dialog = new Dialog(this, 2132018558);
    dialog.setContentView(2131558747);
    dialog.show();
    TextView textView1 = (TextView)dialog.findViewById(2131362297);
    TextView textView2 = (TextView)dialog.findViewById(2131362299);
    TextView textView3 = (TextView)dialog.findViewById(2131365284);
    textView2.setText(2131954289);
    textView1.setText(2131954039);
    textView3.setText(2131951916);
    textView2.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            dialog.dismiss();
            AddIotDeviceControlActivity.this.finish();
            CommonUtils.finishAllActivities2();
            Constant.isMuted = true;
            ActivityUtils.startActivity(AddIotDeviceControlActivity.this, MainActivity.class, true);
          }
        });
    textView1.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            dialog.dismiss();
          }
        });
  }
  
  private void startLiveCountDown(int seconds, int steps) {
    // Does nothing if a timer is already held or the progress view is null. The interval uses
    // integer division, so 88 s over 39 steps gives 88000 / 39 = 2256 ms.
    if (this.mLoadingProgressTimer == null && this.tv_add_camera_progress != null) {
      this.mLoadingProgressTimer = new CountDownTimer(seconds * 1000, (seconds * 1000 / steps)) {
          @Override
          public void onFinish() {
            // If the first phase ends below 80 %, a slower 88 s phase starts. Stopping first nulls
            // the field so the guard in startLiveCountDown lets it through, and about 39 more
            // ticks from roughly 60 % reach the 99 % ceiling.
            if (AddIotDeviceControlActivity.this.add_progress > 0 && AddIotDeviceControlActivity.this.add_progress < 80) {
              AddIotDeviceControlActivity.this.stopLiveCountDown();
              AddIotDeviceControlActivity.this.startLiveCountDown(88, 39);
            } 
          }
          
          @Override
          public void onTick(long millisUntilFinished) {
            // Ticks stop at 99, so only a successful poll can show 100.
            if (AddIotDeviceControlActivity.this.tv_add_camera_progress != null && AddIotDeviceControlActivity.this.add_progress != 99) {
              AddIotDeviceControlActivity.this.add_progress++;
              AddIotDeviceControlActivity.this.tv_add_camera_progress.setText(AddIotDeviceControlActivity.this.add_progress + "%");
              AddIotDeviceControlActivity.this.pb_add_camera.setProgress(AddIotDeviceControlActivity.this.add_progress);
            } 
          }
        }.start();
    } 
  }
  
  private void stopLiveCountDown() {
    CountDownTimer countDownTimer = this.mLoadingProgressTimer;
    if (countDownTimer != null) {
      countDownTimer.cancel();
      this.mLoadingProgressTimer = null;
    } 
  }
  
  @Override
  public void create() {
    setContentView(2131558677);
    // Binding must follow setContentView, and the Handler must exist before queryAddInfo posts the
    // first poll.
    ButterKnife.bind(this);
    AppGlobals.flowActivities.add(this);
    this.navigateTitle.setText(2131951896);
    ((AnimationDrawable)this.iv_add_anim.getDrawable()).start();
    this.mHandler = new Handler();
    Intent intent = getIntent();
    this.token = intent.getStringExtra("add_iot_token");
    String str = intent.getStringExtra("add_device_uid");
    this.uid = str;
    if (!TextUtils.isEmpty(str)) {
      // The pattern is 21 letters or digits, then A, B, C or D in either case, then at least one
      // more letter or digit. A 23-character uid whose 22nd character is 'c' qualifies, while one
      // with 'E' there does not.
      this.isNewIOTDevice = this.uid.matches("^[0-9A-Za-z]{21}[AaBbCcDd][0-9A-Za-z]+$");
    } else {
      this.isNewIOTDevice = false;
    } 
    // Defaults to the doorbell ordinal when the extra is missing.
    this.add_camera_type = intent.getIntExtra("add_camera_type", EAddCameraType.TYPE_DOORBELL.ordinal());
    queryAddInfo();
    ArrayList<String> arrayList = null;
    if (this.isNewIOTDevice) {
      arrayList = new ArrayList();
      arrayList.add(getString(2131954224));
      arrayList.add(getString(2131954130));
      arrayList.add(getString(2131954070));
      arrayList.add(getString(2131954175));
      arrayList.add(getString(2131954214));
      arrayList.add(getString(2131954023));
      arrayList.add(getString(2131954024));
      arrayList.add(getString(2131954176));
      this.fl_device_name.addItems(arrayList);
    } else {
      arrayList = new ArrayList();
      // Unflagged devices get suggestions only for the three alarm-host types; for any other type
      // the list stays empty.
      if (this.add_camera_type == EAddCameraType.TYPE_ALARM_HOST_1.ordinal() || this.add_camera_type == EAddCameraType.TYPE_ALARM_HOST_2.ordinal() || this.add_camera_type == EAddCameraType.TYPE_ALARM_HOST_3.ordinal()) {
        arrayList.add(getString(2131954224));
        arrayList.add(getString(2131954130));
        arrayList.add(getString(2131953009));
        arrayList.add(getString(2131952145));
        arrayList.add(getString(2131954214));
        arrayList.add(getString(2131954024));
      } 
      this.fl_device_name.addItems(arrayList);
    } 
    this.ll_save_uid_qr_code.setVisibility(this.isNewIOTDevice ? View.VISIBLE : View.GONE);
    // Tapping a suggestion copies its text into the name field, so saving uses it.
    this.fl_device_name.setOnCheckChangeListener(new FlowLayout.OnCheckChangeListener() {
          @Override
          public void onCheckChanged(View view, int index) {
            AddIotDeviceControlActivity.this.et_device_name.setText(((CheckBox)view).getText());
          }
        });
  }
  
  @Override
  public void destroy() {
    // Stops the progress timer, drops pending handler posts and reverses the
    // AppGlobals.flowActivities entry added in create().
    stopLiveCountDown();
    this.mHandler.removeCallbacksAndMessages(null);
    AppGlobals.flowActivities.remove(this);
  }
  
  @Override
  public void onBackPressedCompat() {
    // Back presses are swallowed while polling; once a result screen is shown they pass through
    // normally.
    if (!this.is_add_connecting_status)
      super.onBackPressedCompat(); 
  }
  
  public void showAddFailUI(int resId) {
    // Clearing the connecting flag re-enables back and makes the 2131362069 click leave without
    // the dialog.
    this.is_add_connecting_status = false;
    stopLiveCountDown();
    this.ll_add_loading.setVisibility(View.GONE);
    this.iv_add_anim.setVisibility(View.GONE);
    this.tv_add_device_tip.setVisibility(View.GONE);
    this.tv_registe_server_tip.setVisibility(View.GONE);
    this.navigateTitle.setText(2131953937);
    this.ll_add_device_success.setVisibility(View.GONE);
    this.ll_add_device_reset.setVisibility(View.GONE);
    this.ll_add_device_faild.setVisibility(View.VISIBLE);
    this.tv_add_fail_detail.setText(resId);
    // resId is reused as a visibility value: 0 is View.VISIBLE and 8 is View.GONE. The
    // customer-service row therefore shows only when this condition holds, which requires the "US"
    // country code.
    if ("US".equals(Account.getInstance().getCountryCode()) && TextUtils.isEmpty("")) {
      resId = 0;
    } else {
      resId = 8;
    } 
    this.ly_customer_service_email.setVisibility(resId);
  }
  
  public void showAddSuccessUI() {
    this.is_add_connecting_status = false;
    // Prefills the name with the same default chain that performUpdateInfo falls back to.
    if (this.add_camera_type == EAddCameraType.TYPE_ALARM_HOST_1.ordinal()) {
      this.et_device_name.setText(2131953984);
    } else if (this.add_camera_type == EAddCameraType.TYPE_ALARM_HOST_2.ordinal()) {
      this.et_device_name.setText(2131953985);
    } else if (this.add_camera_type == EAddCameraType.TYPE_ALARM_HOST_3.ordinal()) {
      this.et_device_name.setText(2131953986);
    } else if (this.isNewIOTDevice) {
      this.et_device_name.setText(2131954256);
    } else {
      this.et_device_name.setText(2131954257);
    } 
    this.ll_add_loading.setVisibility(View.GONE);
    this.iv_add_anim.setVisibility(View.GONE);
    this.tv_add_device_tip.setVisibility(View.GONE);
    this.tv_registe_server_tip.setVisibility(View.GONE);
    this.ll_add_device_faild.setVisibility(View.GONE);
    this.ll_add_device_reset.setVisibility(View.GONE);
    this.ll_add_device_success.setVisibility(View.VISIBLE);
    // The toggle starts from the stored preference, which is the value the 2131364935 click
    // writes.
    AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
    this.tb_open_qr_code_save.setChecked(appPrefs.isDeviceSaveQrCodeToLocal());
  }
}
