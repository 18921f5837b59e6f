/*
 * Step of the hotspot add flow that makes sure the phone is on the camera's Wi-Fi before moving on
 * to HotSpotConnectingActivity. Below Android O, a connect tap goes straight to dealForPage. From
 * O on, it first asks for fine location through PermissionRequest, then checks that GPS is on, and
 * only then calls dealForPage. dealForPage reads the current SSID and either advances, or copies
 * the hotspot password to the clipboard and opens the system Wi-Fi settings so the user can join
 * by hand.
 */
package com.zendevo.zendevo.module.add.hotspot;

import app.util.ActivityUtils;

import permission.PermissionCallback;
import permission.PermissionManager;
import permission.PermissionRequest;
import rationale.PermissionRationale;
import permissionsettings.SettingsLauncher;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.common.net.NetManager;
import com.zendevo.zendevo.common.userwidget.ToastHelper;

import java.util.List;

public class HotSpotReadyConnectActivity extends BaseActivity_Add {
  private static final String CONNECTED_SSID = "Cam_";

  private static final String HOT_SPOT_PASSWORD = "12345678";

  /**
   * Request code given to PermissionRequest for the fine location prompt.
   */
  private static final int PERMISSIONS_WIFI_SSID = 2;

  private static final String TAG = "HotSpotDeviceReset";

  private static final String UNKNOW_SSID = "<unknown ssid>";

  /**
   * Request code for the Wi-Fi settings screen opened from dealForPage.
   */
  private static final int WIFI_SETTING_REQUEST_CODE = 1;

  @BindView(R.id.navigate_title)
  TextView navigate_title;

  /**
   * Decides between advancing and sending the user to Wi-Fi settings. It is reached only after the
   * version, permission and GPS checks in onViewClicked pass.
   */
  private void dealForPage() {
    String str = getCurrWifiInfo();
    // An empty SSID, which covers Wi-Fi off or no info, counts as not connected. So does any SSID
    // without the Cam_ prefix, including the platform's <unknown ssid> placeholder. For example,
    // Cam_01 advances and HomeNet opens the settings.
    if (TextUtils.isEmpty(str) || !str.startsWith("Cam_")) {
      // Not on the camera's hotspot yet: copy its password and open the Wi-Fi settings
      ((ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Label", "12345678"));
      ToastHelper.showToast(R.string.ap_setting_password_copied);
      startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), WIFI_SETTING_REQUEST_CODE);
      return;
    }
    ActivityUtils.startActivity(this, HotSpotConnectingActivity.class, false);
  }

  /**
   * Returns the SSID with its surrounding quotes stripped. It returns an empty string when Wi-Fi
   * is off or no WifiInfo is available, and the Wi-Fi-off case also shows a toast.
   */
  private String getCurrWifiInfo() {
    boolean bool = NetManager.isWifiEnabled(this);
    String str = "";
    if (bool) {
      WifiInfo wifiInfo = NetManager.getWifiInfo(this);
      if (wifiInfo != null) {
        String str1 = wifiInfo.getSSID();
        str = str1;
        // The SSID is reported wrapped in double quotes
        if (str1.startsWith("\"")) {
          str = str1;
          // Quotes are removed only when they sit at both ends, so a doubly quoted Cam_01 becomes
          // Cam_01 and an unquoted Cam_01 is returned unchanged.
          if (str1.endsWith("\""))
            str = str1.substring(1, str1.length() - 1);
        }
        return str;
      }
    } else {
      ToastHelper.showTextToast(getResources().getString(R.string.lang_wifi_not_opened));
    }
    return "";
  }

  private void initControl() {
    this.navigate_title.setText(R.string.ap_connect_tips_connect_device_wifi);
  }

  /**
   * Returns whether the GPS provider is enabled. When it is off, it also shows the settings dialog
   * before returning false. When no LocationManager is available, it returns false without a
   * dialog.
   */
  private boolean isGPSOpening() {
    LocationManager ms = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
    if (ms != null) {
      boolean bool = ms.isProviderEnabled("gps");
      if (!bool)
        showSetGPSGuideDialog();
      return bool;
    }
    return false;
  }

  /**
   * The dialog is shown before its buttons are looked up and labelled. The right button opens
   * location source settings and the left one only dismisses.
   */
  private void showSetGPSGuideDialog() {
    Dialog dialog = new Dialog(this, R.style.common_dialog);
    dialog.setContentView(R.layout.dialog_message_menu);
    dialog.show();
    TextView textView3 = (TextView)dialog.findViewById(R.id.tv_btn_right);
    TextView textView1 = (TextView)dialog.findViewById(R.id.tv_btn_left);
    TextView textView2 = (TextView)dialog.findViewById(R.id.tv_alert_dialog_title);
    textView3.setText(R.string.ap_connect_go_settings);
    textView1.setText(R.string.lang_cancel);
    textView2.setText(R.string.ap_confirm_fine_location_permission_2);
    textView3.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View param1View) {
            dialog.dismiss();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            HotSpotReadyConnectActivity.this.startActivityForResult(intent, 2);
          }
        });
    textView1.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View param1View) {
            dialog.dismiss();
          }
        });
  }

  @Override
  public void create() {
    setContentView(R.layout.activity_hot_spot_ready_connect);
    ButterKnife.bind(this);
    initControl();
    AppGlobals.flowActivities.add(this);
  }

  @Override
  public void destroy() {
    AppGlobals.flowActivities.remove(this);
  }

  @Override
  public void onRequestPermissionsResult(int paramInt, @NonNull String[] paramArrayOfString, @NonNull int[] paramArrayOfint) {
    super.onRequestPermissionsResult(paramInt, paramArrayOfString, paramArrayOfint);
    PermissionManager.getInstance().handleResult(paramInt, paramArrayOfString, paramArrayOfint, this);
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @OnClick({2131362069, 2131362057})
  public void onViewClicked(View view) {
    int id = view.getId();
    if (id == R.id.btn_connect) {
      // Below Android O, no runtime location request is made here and the SSID is read directly.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        dealForPage();
        return;
      }
      // Reading the current SSID needs the fine location permission
      PermissionRequest permissionRequest = PermissionRequest.getInstance();
      // The rationale text wraps the app name in curly quotes.
      permissionRequest.setRequestCode(PERMISSIONS_WIFI_SSID).setRationale(new PermissionRationale(getString(R.string.permission_soft_alert), "\u201c" + getString(R.string.app_name) + "\u201d" + getString(R.string.ap_confirm_fine_location_permission))).setShowRationale(true).addPermission(Manifest.permission.ACCESS_FINE_LOCATION).setCallback(new PermissionCallback() {
            @Override
            public void onPermissionGranted(int param1Int) {
              super.onPermissionGranted(param1Int);
              if (HotSpotReadyConnectActivity.this.isGPSOpening())
                HotSpotReadyConnectActivity.this.dealForPage();
            }

            @Override
            public boolean onPermissionDenied(int param1Int, List param1List) {
              SettingsLauncher.openAppSettings(HotSpotReadyConnectActivity.this);
              return true;
            }
          });
      permissionRequest.request();
      return;
    }
    // Any id other than connect and back is ignored.
    if (id == R.id.btn_back)
      finish();
  }
}
