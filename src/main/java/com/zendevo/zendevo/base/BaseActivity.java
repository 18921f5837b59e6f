/*
 * Abstract base activity that sets up each screen, tracks trips to the background, routes a uid to
 * the matching device-adding screen and owns one shared progress dialog. onCreate runs a startup
 * gate, applies the theme, registers the activity in AppGlobals.openActivities, calls the
 * subclass's create() and sends back presses to onBackPressedCompat; onDestroy undoes this and
 * calls destroy(). When onStop runs while the application is not in front, it cancels registered
 * request tags, pauses base-station polling and posts a message that sets the shared unlock flag
 * after 120000 ms (two minutes). The next onResume restarts discovery and resumes polling, and
 * opens an unlock screen if that message has fired.
 */
package com.zendevo.zendevo.base;

import app.sdk.EllaRaMethodImpl;

import app.util.ActivityUtils;
import app.util.CommonUtils;
import app.util.StatusBarHelper;

import permission.PermissionManager;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.StartupLoadGate;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.LoadingDialog;
import com.zendevo.zendevo.common.userwidget.TipPopupWindow;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.add.AddBluetoothSearchActivity;
import com.zendevo.zendevo.module.add.AddCameraChooseWay;
import com.zendevo.zendevo.module.add.AddCameraControl;
import com.zendevo.zendevo.module.add.AddCameraWifiWayActivity;
import com.zendevo.zendevo.module.add.AddCameraWiredWayActivity;
import com.zendevo.zendevo.module.add.AddDeviceErrorTipActivity;
import com.zendevo.zendevo.module.add.AddDeviceGuideTip1Activity;
import com.zendevo.zendevo.module.add.AddNVRControl;
import com.zendevo.zendevo.module.add.AddNVRpowerTipActivity;
import com.zendevo.zendevo.module.add.AddOutdoorGuide1;
import com.zendevo.zendevo.module.add.AddSelectDeviceTypeActivity;
import com.zendevo.zendevo.module.add.AddStationControl;
import com.zendevo.zendevo.module.security.FingerprintUnlockActivity;
import com.zendevo.zendevo.module.security.GestureUnlockActivity;
import com.ellara.sdk.ipc.EllaRaJNI;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.basestation.event.BaseStationEventManager;
import api.VolleyUtil;
import app.log.LogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseActivity extends AppCompatActivity {
  private static final String TAG = "BaseActivity";
  /**
   * This is static, so all BaseActivity instances share it. The handler message sets it, and
   * onResume reads and clears it.
   */
  private static boolean is_need_unlock;
  /**
   * Never reset once set, so it stays true for the rest of an instance that onCreate finished
   * early.
   */
  protected boolean mOccurGc;
  /**
   * Anchor view for popwindow messages. It is looked up after create() and again on every
   * onResume, and is null when the current layout has no R.id.ly_include view.
   */
  protected View ly_include;
  protected TipPopupWindow popwindow;
  /**
   * Starts true. onStop clears it only when the application reports it is not in front, and
   * onResume sets it back, so only a real trip to the background triggers the resume work.
   */
  protected boolean is_app_frontground = true;
  /**
   * One dialog reused by every show and hide helper below. The show helpers create it on first
   * use, so hide, cancelable and dismiss calls do nothing until then.
   */
  public LoadingDialog connectionProgress = null;
  /**
   * Tags added by registRequest, created lazily and kept free of duplicates. onStop cancels each
   * through VolleyUtil, and the list is not emptied afterwards.
   */
  private ArrayList<String> mRequestTags;
  /**
   * Holds only the latest sheet from showBottomDialog, so dismissBottomDialog closes that one and
   * no earlier sheet.
   */
  BottomSheetDialog bottomSheet;
  /**
   * Created during construction, so it posts to the looper of the thread that built the activity.
   * Messages with code 120000 are queued in onStop and removed in onResume and onDestroy.
   */
  private final ActivityHandler currHandler = new ActivityHandler(this);

  /**
   * Static, and holds the activity only through a WeakReference, so a delayed message still queued
   * does not keep a finished activity in memory; once the activity is collected the message is
   * ignored.
   */
  private static class ActivityHandler extends Handler {
    private WeakReference activity;

    ActivityHandler(BaseActivity activity) {
      this.activity = new WeakReference(activity);
    }

    public void handleMessage(Message msg) {
      BaseActivity outer = (BaseActivity) activity.get();
      if (outer == null) {
        return;
      }
      // This code matches the message onStop posts. No other code path here sets the flag.
      if (msg.what == 120000) {
        is_need_unlock = true;
      }
      super.handleMessage(msg);
    }
  }

  /**
   * Looks up the platform's status_bar_height dimen by name. getIdentifier returns 0 when no such
   * resource exists, and the method then returns 0 instead of throwing.
   */
  private static int getStatusBarHeight(Context context) {
    Resources resources = context.getResources();
    int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
    return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
  }

  /** 设置导航栏颜色 */
  public void Status_Navigation_Bar() {
    // The navigation bar colour changes only when checkSmallNavBar is true: themeStyle 0 picks
    // white and any other value picks bar_color. applyActivityTheme runs in both cases.
    if (StatusBarHelper.checkSmallNavBar(this)) {
      int navigationBarColor;
      if (AppGlobals.appSetting.themeStyle == 0) {
        navigationBarColor = ContextCompat.getColor(this, R.color.white);
      } else {
        navigationBarColor = ContextCompat.getColor(this, R.color.bar_color);
      }
      getWindow().setNavigationBarColor(navigationBarColor);
    }
    CommonUtils.applyActivityTheme(this);
  }

  /**
   * Routes a uid first on hasEightAtUidPosition: such uids go to the NVR flow if they are cloud
   * uids and to the station flow otherwise. Other uids go to the NVR power tip if they are valid
   * device uids, or else to a camera screen chosen by whether findDevice returns a device and by
   * the camera type. An empty uid is only logged.
   */
  protected void dealWithFosPageForward(final String param) {
    if (TextUtils.isEmpty(param)) {
      LogUtil.logError(TAG, "uid is empty.");
      return;
    }

    if (CommonUtils.hasEightAtUidPosition(param)) {
      if (CommonUtils.isValidCloudUid(param)) {
        NVR nvr = new NVR();
        nvr.setUid(param);
        nvr.setAddNvrType(3);
        Object info = ZendevoApplication.getInstance().getCache("add_nvr_type_method_info");
        // The NVR reaches the next screen through the application cache under this key, not as an
        // extra. Each put with the same key replaces the value stored before it.
        ZendevoApplication.getInstance().putCache("add_nvr_type_method_info", nvr);
        ActivityUtils.startActivity(this, AddNVRControl.class, false);
      } else {
        Map<String, Object> map = new HashMap<>();
        map.put("uid_result", param);
        map.put("addStationType", 3);
        ActivityUtils.startActivityWithExtras(this, AddStationControl.class, false, map);
      }
    } else {
      if (CommonUtils.isValidDeviceUid(param)) {
        NVR nvr = new NVR();
        nvr.setUid(param);
        nvr.setAddNvrType(3);
        ZendevoApplication.getInstance().putCache("add_nvr_type_method_info", nvr);
        ActivityUtils.startActivity(this, AddNVRpowerTipActivity.class, false);
        return;
      }
      EAddCameraType currCameraType = CommonUtils.getCameraType(param);
      Map<String, Object> map = new HashMap();
      map.put("add_device_uid", param);
      // Sent as the enum ordinal, so reordering EAddCameraType changes the integer the next screen
      // receives.
      map.put("add_camera_type", currCameraType.ordinal());
      EllaRaMethodImpl ellaRaMethodImpl = new EllaRaMethodImpl();
      Object zendevoDevice = ellaRaMethodImpl.findDevice(param);
      // A non-null result from findDevice sends any camera type to AddCameraControl with device
      // type 3. The switch below runs only when it returns null.
      if (zendevoDevice != null) {
        map.put("add_device_type", 3);
        ActivityUtils.startActivityWithExtras(this, AddCameraControl.class, false, map);
      } else {
        map.put("add_device_type", 2);
        // Camera types with no case here start no screen, and the method returns without any
        // message.
        switch (currCameraType) {
          case TYPE_IPC_V5P:
          case TYPE_IPC_SDH:
          case TYPE_DOORBELL:
          case TYPE_SPOTLIGHT:
          case TYPE_FLOODLIGHT:
          case TYPE_LOW_POWER:
          case TYPE_C5M_IPC:
          case TYPE_C5W_IPC:
          case TYPE_SD8P_IPC:
          case TYPE_R8M_IPC:
          case TYPE_PD5_IPC:
          case TYPE_BP4_IPC:
          case TYPE_D8P_IPC:
          case TYPE_L8M_IPC:
          case TYPE_PD8_IPC:
          case TYPE_X5V7_IPC:
            ActivityUtils.startActivityWithExtras(this, AddDeviceGuideTip1Activity.class, false, map);
            break;
          case TYPE_IPC:
            // A smart uid swaps the camera type to TYPE_IPC_R5 before the branches below, and
            // every screen they open receives that swapped value.
            if (CommonUtils.isSmartUid(param)) {
              map.put("add_camera_type", EAddCameraType.TYPE_IPC_R5.ordinal());
            }
            if (CommonUtils.isValidNvrId(param)) {
              map.put("add_device_type", 2);
              ActivityUtils.startActivityWithExtras(this, AddCameraWifiWayActivity.class, false, map);
            } else if (CommonUtils.isIgnorableUid(param)) {
              ActivityUtils.startActivityWithExtras(this, AddBluetoothSearchActivity.class, false, map);
            } else {
              // Matches 20 letters or digits, then one character from the listed letter set, then
              // at least one more letter or digit, so the uid must be 22 or more characters long.
              // A 20-character uid has no 21st character and falls through to the next branch.
              if (param.matches("^[0-9A-Za-z]{20}[CcDdEeFfGgHhIiJjOoKkRrSsTtUu][0-9A-Za-z]+$")) {
                map.put("add_device_type", 2);
                ActivityUtils.startActivityWithExtras(this, AddCameraChooseWay.class, false, map);
              } else if (param.length() == 20) {
                Map<String, Object> options = new HashMap<>();
                options.put("add_device_uid", param);
                ActivityUtils.startActivityWithExtras(this, AddSelectDeviceTypeActivity.class, false, options);
              } else {
                // Reached by uids that fit neither branch above, such as a 24-character uid whose
                // 21st character is a digit. The screen opened is the same as for the pattern
                // branch, but with device type 1.
                map.put("add_device_type", 1);
                ActivityUtils.startActivityWithExtras(this, AddCameraChooseWay.class, false, map);
              }
            }
            break;
          case TYPE_4G_IPC:
            // The 4G type is sent as TYPE_IPC with device type 3, even though findDevice returned
            // null.
            map.put("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
            map.put("add_device_type", 3);
            ActivityUtils.startActivityWithExtras(this, AddCameraControl.class, false, map);
            break;
          case TYPE_IN_DOOR_WIRED_IPC:
            // Both wired cases build the Intent directly and send only the uid and device type 4,
            // with no add_camera_type extra.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("add_device_uid", param);
            bundle.putInt("add_device_type", 4);
            intent.putExtras(bundle);
            intent.setClass(this, AddCameraWiredWayActivity.class);
            startActivity(intent);
            break;
          case TYPE_OUT_DOOR_WIRED_IPC:
            Intent intent1 = new Intent();
            Bundle bundle1 = new Bundle();
            bundle1.putString("add_device_uid", param);
            bundle1.putInt("add_device_type", 4);
            intent1.putExtras(bundle1);
            intent1.setClass(this, AddOutdoorGuide1.class);
            startActivity(intent1);
            break;
        }
      }
    }
  }

  /**
   * Opens AddDeviceErrorTipActivity only when the call is not from the station flow, the uid looks
   * like a uid, and findDeviceByUid finds a device. Any other input goes through findDevice and
   * the uid-pattern checks below. An empty uid is only logged.
   */
  protected void dealWithIvyPageForward(final String result, boolean is_from_addstatiob) {
    if (TextUtils.isEmpty(result)) {
      LogUtil.logError(TAG, "uid is empty.");
      return;
    }

    // The else branch needs all three conditions false. For example, a uid-like value with a known
    // device gives false, false, false, so the error tip opens; the same value with
    // is_from_addstatiob true is routed normally.
    if (is_from_addstatiob || !CommonUtils.isUidLike(result) || CommonUtils.findDeviceByUid(result) == null) {
      Map<String, Object> map = new HashMap<>();
      map.put("add_device_uid", result);
      EllaRaMethodImpl ellaRaMethodImpl = new EllaRaMethodImpl();
      Object zendevoDevice = ellaRaMethodImpl.findDevice(result);
      if (zendevoDevice != null) {
        EAddCameraType currCameraType = CommonUtils.getCameraType(result);
        map.put("add_camera_type", currCameraType.ordinal());
        map.put("add_device_type", 3);
        ActivityUtils.startActivityWithExtras(this, AddCameraControl.class, false, map);
      } else if (CommonUtils.isUidLike(result)) {
        // Uids that pass isValidDeviceId2 are sent as 4G cameras with device type 3. Those that
        // also pass isValidZhUid go to the Wi-Fi setup screen, and all others go to
        // AddCameraControl.
        if (CommonUtils.isValidDeviceId2(result)) {
          map.put("add_camera_type", EAddCameraType.TYPE_4G_IPC.ordinal());
          map.put("add_device_type", 3);
          if (CommonUtils.isValidZhUid(result)) {
            ActivityUtils.startActivityWithExtras(this, AddCameraWifiWayActivity.class, false, map);
          } else {
            ActivityUtils.startActivityWithExtras(this, AddCameraControl.class, false, map);
          }
        } else if (CommonUtils.isValidDeviceUid(result)) {
          NVR nvr = new NVR();
          nvr.setUid(result);
          nvr.setAddNvrType(3);
          ZendevoApplication.getInstance().putCache("add_nvr_type_method_info", nvr);
          ActivityUtils.startActivity(this, AddNVRpowerTipActivity.class, false);
        } else if (CommonUtils.isLowPowerUid(result)) {
          map.put("add_camera_type", EAddCameraType.TYPE_LOW_POWER.ordinal());
          map.put("add_device_type", 2);
          ActivityUtils.startActivityWithExtras(this, AddDeviceGuideTip1Activity.class, false, map);
        } else {
          if (result.matches("^[0-9A-Za-z]{20}[AaBb23][0-9A-Za-z]+$")) {
            if (result.matches("^[0-9A-Za-z]{22}[468AaCcEeGgIi][0-9A-Za-z]+$")) {
              map.put("add_camera_type", EAddCameraType.OUTDOOR_WIRED_IPC.ordinal());
              map.put("add_device_type", 4);
              ActivityUtils.startActivityWithExtras(this, AddOutdoorGuide1.class, false, map);
            } else {
              map.put("add_camera_type", EAddCameraType.TYPE_IOT_IPC.ordinal());
              map.put("add_device_type", 2);
              ActivityUtils.startActivityWithExtras(this, AddCameraWifiWayActivity.class, false, map);
            }
          } else {
            map.put("add_camera_type", EAddCameraType.TYPE_IOT_IPC.ordinal());
            map.put("add_device_type", 2);
            ActivityUtils.startActivityWithExtras(this, AddCameraWifiWayActivity.class, false, map);
          }
        }
      }
    } else {
      Map<String, Object> map = new HashMap<>();
      map.put("uid_result", result);
      ActivityUtils.startActivityWithExtras(this, AddDeviceErrorTipActivity.class, false, map);
    }
  }

  /** 定义加载页 */
  public abstract void create();

  /** 定义销毁页 */
  public abstract void destroy();

  /** 关闭底部弹出框 */
  protected void dismissBottomDialog() {
    // Does nothing when showBottomDialog has never run.
    if (bottomSheet != null) {
      bottomSheet.dismiss();
    }
  }

  /** 停止加载动画 */
  public void dismissClickButton() {
    // runOnUiThread runs the Runnable right away when already on the UI thread, and posts it
    // otherwise. The Thread object only wraps the Runnable; its run() is called on the UI thread
    // and no new thread starts. This helper calls stopLoading and does not dismiss the dialog.
    try {
      runOnUiThread(
          new Thread(
              new Runnable() {
                @Override
                public void run() {
                  if (connectionProgress != null) {
                    connectionProgress.stopLoading();
                  }
                }
              }));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /** 退出页面 */
  protected void doBack() {
    // Called right after finishActivity so that the fade pair sets the exit animation for this
    // activity.
    ActivityUtils.finishActivity(this);
    overridePendingTransition(R.anim.f_activity_fade_in, R.anim.f_activity_fade_out);
  }

  /**
   * Returns the display density scale, dpi divided by 160: for example 3.0 on a 480 dpi screen.
   */
  protected float getDensity(Context context) {
    DisplayMetrics dm = context.getResources().getDisplayMetrics();
    return dm.density;
  }

  /** 设置配网获取设备信息失败弹框 */
  public void getDeviceInfoFailTip() {
    // The empty prompt makes hideProgress dismiss the dialog. After that, the failure message is
    // shown on popwindow, anchored at ly_include.
    hideProgress("");
    if (popwindow != null) {
      popwindow.showMessage(ly_include, R.string.set_config_get_device_info_fail);
    }
  }

  @Override
  public Resources getResources() {
    return super.getResources();
  }

  /**
   * @description Hide progress
   * @param prompt_string text shown in the dialog before it closes; if empty, the dialog is
   *     dismissed at once
   */
  protected void hideProgress(final String prompt_string) {
    try {
      runOnUiThread(
          new Thread(
              new Runnable() {
                @Override
                public void run() {
                  if (connectionProgress != null) {
                    // Swapping in a listener that always returns false releases the back-key block
                    // that showProgress() sets up, so the dialog handles keys by its defaults
                    // again.
                    connectionProgress.setOnKeyListener(null);
                    connectionProgress.setOnKeyListener(
                        new DialogInterface.OnKeyListener() {
                          public boolean onKey(
                              DialogInterface arg0, int arg1, KeyEvent arg2) {
                            return false;
                          }
                        });
                    // A non-empty prompt is shown as a failure result through
                    // showResultText(false, ...).
                    if (!TextUtils.isEmpty(prompt_string)) {
                      connectionProgress.showResultText(false, prompt_string);
                    } else {
                      connectionProgress.dismiss();
                    }
                  }
                }
              }));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * The back callback registered in onCreate calls this, so it replaces the default back handling.
   * It dismisses the dialog, cancels any toast and leaves through doBack; subclasses override it
   * to change that.
   */
  protected void onBackPressedCompat() {
    if (connectionProgress != null) {
      connectionProgress.dismiss();
    }
    ToastHelper.cancelToast();

    doBack();
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // When the gate redirects, the activity finishes before the theme, popup, registry and
    // create() are set up. mOccurGc tells onDestroy that none of them exist.
    if (StartupLoadGate.getInstance().redirectToLoadIfNeeded(this)) {
      mOccurGc = true;
      finish();
      return;
    }
    ActivityUtils.applyTheme(this, false, false);
    popwindow = new TipPopupWindow(this);
    // The activity is registered before create(), so code inside create() already finds it in
    // openActivities.
    AppGlobals.openActivities.add(this);
    create();
    Status_Navigation_Bar();
    // Looked up after create(), so a layout set inside create() is the one searched.
    ly_include = findViewById(R.id.ly_include);
    // The callback is enabled from the start and is tied to this activity's lifecycle, so it stops
    // receiving back presses once the activity is destroyed.
    getOnBackPressedDispatcher()
        .addCallback(
            this,
            new OnBackPressedCallback(true) {
              @Override
              public void handleOnBackPressed() {
                onBackPressedCompat();
              }
            });
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // mOccurGc is only set when onCreate redirected and returned early. In that case create()
    // never ran and this activity was never added to openActivities, so destroy() and the cleanup
    // below are skipped.
    if (mOccurGc) {
      return;
    }
    AppGlobals.openActivities.remove(this);
    // Removing the pending message stops it from setting the unlock flag after this activity is
    // gone.
    currHandler.removeMessages(120000);
    // The subclass hook runs after super.onDestroy(), so the activity is already in its destroyed
    // state.
    destroy();
  }

  @SuppressWarnings("deprecation")
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Hides the popup and dismisses the dialog on back, then still passes the key to super, so
    // normal back handling goes on.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      if (popwindow != null && popwindow.isShowing()) {
        popwindow.hide();
      }
      if (connectionProgress != null) {
        connectionProgress.dismiss();
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  /** 回调请求授权结果 */
  @Override
  public void onRequestPermissionsResult(
      int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Passes the result on together with this activity, so PermissionManager can finish a request
    // it started from here.
    PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Looked up again because the content view may have changed since onCreate.
    ly_include = findViewById(R.id.ly_include);
    // This flag is per instance. The return-from-background work runs only if this activity itself
    // went through onStop while the app was not in front, or the unlock flag is set (an instance
    // recreated on the return, after a configuration change, starts in front).
    if (!is_app_frontground || is_need_unlock) {
      is_app_frontground = true;
      if (AppGlobals.isMainActivityAlive) {
        // Discovery restarts only while the main activity is alive, and its return value is only
        // logged.
        LogUtil.logDebug(TAG, "RestartDiscovery = " + EllaRaJNI.RestartDiscovery());
      }
      // Cancels the timer that onStop starts through startBackgroundTimer.
      CommonUtils.cancelWakeTimer(this);
      // Example: the app goes to the background at 0 s. Returning at 90 s removes the queued
      // message and shows no lock. Returning at 150 s finds the flag set, clears it, and opens
      // fingerprint unlock if runDeviceCheck is true, or gesture unlock otherwise. Either unlock
      // screen opens only if an account exists and has unlock enabled.
      if (is_need_unlock) {
        is_need_unlock = false;
        if (Account.getInstance() != null && Account.getInstance().isEnableUnlock()) {
          if (CommonUtils.runDeviceCheck()) {
            ActivityUtils.startActivity(this, FingerprintUnlockActivity.class, false);
          } else {
            ActivityUtils.startActivity(this, GestureUnlockActivity.class, false);
          }
        }
      } else {
        currHandler.removeMessages(120000);
      }
      // This mirrors the pausePolling call in onStop, which uses the same baseStations check.
      if (AppGlobals.baseStations.size() > 0) {
        BaseStationEventManager.getInstance().resumePolling();
      }
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  protected void onStop() {
    super.onStop();
    // The popup is hidden on every stop, even when the app stays in front.
    if (popwindow != null) {
      popwindow.hide();
    }
    // The background work runs only when the application flag says it is not in front. A stop
    // caused by another screen of this app covering this one skips it.
    if (!ZendevoApplication.isAppFrontGround) {
      is_app_frontground = false;
      if (AppGlobals.isMainActivityAlive) {
        CommonUtils.startBackgroundTimer(this);
      }
      if (mRequestTags != null) {
        for (String tag : mRequestTags) {
          // Cancels every tag this activity has registered, so pending requests are dropped when
          // the app goes to the background.
          VolleyUtil.getInstance().cancelByTag(tag);
        }
      }
      // The delay is in milliseconds: 120000 is two minutes. Each background stop queues one more
      // message, and onResume or onDestroy removes all messages with this code.
      currHandler.sendEmptyMessageDelayed(120000, 120000);
      if (AppGlobals.baseStations.size() > 0) {
        BaseStationEventManager.getInstance().pausePolling();
      }
    }
  }

  /** 请求置入请求池 */
  public void registRequest(String tag) {
    // The list is created on the first call. A repeated tag is ignored, so each tag is cancelled
    // once per background stop.
    if (mRequestTags == null) {
      mRequestTags = new ArrayList<String>();
    }
    if (!mRequestTags.contains(tag)) {
      mRequestTags.add(tag);
    }
  }

  /** 设置配网失败弹框 */
  public void setFailTip() {
    // Works like getDeviceInfoFailTip, with the general setup-failure string.
    hideProgress("");
    if (popwindow != null) {
      popwindow.showMessage(ly_include, R.string.set_config_fail_tip);
    }
  }

  public void setProgressCancelable(boolean flag) {
    if (connectionProgress != null) {
      // Controls only whether a touch outside closes the dialog, and does nothing before a show
      // helper has created it.
      connectionProgress.setCanceledOnTouchOutside(flag);
    }
  }

  /**
   * show BottomSheetDialog with custom layout
   *
   * @return the dialog
   */
  protected BottomSheetDialog showBottomDialog(int layoutResId) {
    // A new dialog is built on each call and replaces the field.
    bottomSheet = new BottomSheetDialog(this);
    bottomSheet.setCancelable(true);
    bottomSheet.setContentView(layoutResId);
    FrameLayout bottomSheet_view =
        (FrameLayout) bottomSheet.findViewById(R.id.design_bottom_sheet);
    if (bottomSheet_view != null) {
      // R.id.design_bottom_sheet is the Material container around the content. Making it
      // transparent leaves only the inflated layout's own background visible.
      bottomSheet_view.setBackgroundResource(android.R.color.transparent);
    }
    bottomSheet.show();
    return bottomSheet;
  }

  /** showLoading */
  protected void showEnbleProgress() {
    try {
      if (connectionProgress == null) {
        connectionProgress = new LoadingDialog(this, false);
      }
      // Not cancelable, so neither back nor a touch outside closes the dialog; only the hide
      // helpers end it.
      connectionProgress.setCancelable(false);
      // Hides any message left over from an earlier show call.
      connectionProgress.hideMessage();
      connectionProgress.show();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /** show progress without text notice */
  protected void showProgress() {
    // Does not call setCancelable, so the reused dialog keeps whatever cancelable state an earlier
    // call set.
    try {
      if (connectionProgress == null) {
        connectionProgress = new LoadingDialog(this, false);
      }
      connectionProgress.setOnKeyListener(
          new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface arg0, int arg1, KeyEvent arg2) {
              return false;
            }
          });
      // Returns true only for the back key's ACTION_UP, so that event is consumed before the
      // dialog can act on it. The hideProgress overloads later swap in a listener that consumes
      // nothing.
      connectionProgress.setOnKeyListener(
          (arg0, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK
              && event.getAction() == KeyEvent.ACTION_UP);

      connectionProgress.hideMessage();
      connectionProgress.show();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /** Hide progress */
  protected void hideProgress(final int resid) {
    // A resid of 0 dismisses the dialog; any other value shows that string as a failure result
    // through showResult(false, ...).
    try {
      runOnUiThread(
          new Thread(
              new Runnable() {
                @Override
                public void run() {
                  if (connectionProgress != null) {
                    connectionProgress.setOnKeyListener(null);
                    connectionProgress.setOnKeyListener(
                        new DialogInterface.OnKeyListener() {
                          public boolean onKey(
                              DialogInterface arg0, int arg1, KeyEvent arg2) {
                            return false;
                          }
                        });
                    if (resid != 0) {
                      connectionProgress.showResult(false, resid);
                    } else {
                      connectionProgress.dismiss();
                    }
                  }
                }
              }));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /** Hide progress */
  protected void hideProgress(final int resid, final boolean verify_success) {
    try {
      runOnUiThread(
          new Thread(
              new Runnable() {
                @Override
                public void run() {
                  if (connectionProgress != null) {
                    connectionProgress.setOnKeyListener(null);
                    connectionProgress.setOnKeyListener(
                        new DialogInterface.OnKeyListener() {
                          public boolean onKey(
                              DialogInterface arg0, int arg1, KeyEvent arg2) {
                            return false;
                          }
                        });
                    // A resid of 0 dismisses the dialog whatever verify_success is. Otherwise the
                    // flag picks the success or failure result style for the string.
                    if (resid != 0) {
                      if (verify_success) {
                        connectionProgress.showResult(true, resid);
                      } else {
                        connectionProgress.showResult(false, resid);
                      }
                    } else {
                      connectionProgress.dismiss();
                    }
                  }
                }
              }));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Like the no-argument version, but shows the resource text in place of hiding the message.
   */
  protected void showEnbleProgress(final int resid) {
    try {
      if (connectionProgress == null) {
        connectionProgress = new LoadingDialog(this, false);
      }
      connectionProgress.setCancelable(false);
      connectionProgress.setMessage(resid);
      connectionProgress.show();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Unlike showProgress(), this leaves a key listener that consumes nothing, so back is not
   * blocked. It also leaves the cancelable state unchanged: after showEnbleProgress set it false,
   * the dialog stays non-cancelable.
   */
  protected void showProgress(final int resid) {
    try {
      if (connectionProgress == null) {
        connectionProgress = new LoadingDialog(this, false);
      }
      connectionProgress.setOnKeyListener(
          new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface arg0, int arg1, KeyEvent arg2) {
              return false;
            }
          });
      connectionProgress.setMessage(resid);
      connectionProgress.show();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
