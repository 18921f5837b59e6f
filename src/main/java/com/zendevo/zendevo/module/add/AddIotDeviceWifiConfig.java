/*
 * Collects the Wi-Fi name and password an IoT device should join, then passes them to
 * IotDeviceScanHelperActivity together with the device details from the launching Intent and a
 * detected encryption code. create reads the extras, registers the screen in
 * AppGlobals.flowActivities and calls initControl. initControl binds the views and picks the guide
 * picture from the uid; on Android O and later it also asks for fine location and then checks GPS.
 * Each onResume re-reads the connected network through getCurrWifiInfo, which fills the SSID field
 * and wifi_encrypt_type. The next button runs getCurrWifiInfo and then valInput, and either sends
 * the data directly or, for an empty password, asks for confirmation first.
 */
package com.zendevo.zendevo.module.add;

import permission.PermissionCallback;
import permission.PermissionRequest;

import rationale.PermissionRationale;

import permissionsettings.SettingsLauncher;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.common.net.NetManager;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.EIotDeviceType;

import java.util.List;

public class AddIotDeviceWifiConfig extends BaseActivity_Add implements View.OnClickListener {

    /**
     * Text Android reports as the SSID when the app may not see the network name; in that case the
     * field is left for the user to type.
     */
    private static final String UNKNOW_SSID = "<unknown ssid>";
    /**
     * Serves both as the location permission request code and as the request code when opening the
     * location settings screen.
     */
    private final static int PERMISSIONS_WIFI_SSID = 2;
    @BindView(R.id.et_ssid)
    CommonEditText et_ssid;
    @BindView(R.id.pwi_wifi_pwd)
    CommonEditText pwi_wifi_pwd;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(R.id.iv_wifi_config_guide)
    ImageView iv_wifi_config_guide;
    @BindView(R.id.tv_add_camera_tip)
    TextView tv_add_camera_tip;

    private String uid;
    private String ip;
    private int addMethod;
    /**
     * Encryption code sent with the Wi-Fi data: -1 until a scan result for the current SSID is
     * matched, then 0x00 open, 0x01 WEP, 0x02 WPA, 0x03 WPA2 or 0x04 WPA and WPA2 together.
     */
    private byte wifi_encrypt_type = -1;
    @BindView(R.id.ly_include)
    View ly_include;
    private int port;
    private int deviceType;
    private String ivid;


    /**
     * Asks the user to confirm joining with an empty password. Cancel only closes the dialog;
     * continue builds the same bundle as the next button, reading the field values at tap time,
     * and starts the scan helper screen.
     */
    private void NoPasswordDialog() {
        final Dialog dialog = new Dialog(this, R.style.my_dialog);
        dialog.setContentView(R.layout.dialog_no_password);
        dialog.show();
        // Back and outside taps cannot close the dialog, so one of its two buttons must be used.
        dialog.setCancelable(false);
        final TextView cancle = (TextView) dialog.findViewById(R.id.dialog_no_pwd_cancle);
        final TextView continue_connect = (TextView) dialog.findViewById(R.id.dialog_no_pwd_coninue);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        continue_connect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("iot_device_add_method", addMethod);
                // A null or empty uid is left out of the bundle rather than sent.
                if (!TextUtils.isEmpty(uid))
                    bundle.putString("iot_device_uid", uid);
                bundle.putString("iot_device_ivid", ivid);
                bundle.putInt("iot_device_type", deviceType);
                bundle.putString("iot_device_ip", ip);
                bundle.putInt("iot_device_port", port);
                bundle.putString("add_wifi_ssid", et_ssid.getText().trim());
                String strpwd = pwi_wifi_pwd.getText().trim();
                bundle.putString("add_wifi_pwd", strpwd);
                bundle.putByte("add_wifi_encrypt_type", wifi_encrypt_type);
                intent.putExtras(bundle);
                intent.setClass(AddIotDeviceWifiConfig.this, IotDeviceScanHelperActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Refreshes the SSID field and wifi_encrypt_type from the connected network and reports
     * whether the next step may proceed. It returns false when Wi-Fi is off or the SSID is longer
     * than 31 characters, and true otherwise, including when no WifiInfo is available.
     */
    private boolean getCurrWifiInfo() {
        boolean isWifi = NetManager.isWifiEnabled(this);
        if (isWifi) {
            WifiInfo currWifi = NetManager.getWifiInfo(this);
            if (currWifi != null) {
                String SSID = currWifi.getSSID();
                // Android wraps a UTF-8 network name in double quotes, so "Home" with quotes
                // becomes Home here and can be compared with ScanResult.SSID.
                if (SSID.startsWith("\"") && SSID.endsWith("\"")) {
                    SSID = SSID.substring(1, SSID.length() - 1);
                }
                // Reset before the scan so a value from an earlier network is not kept when the
                // current SSID is missing from the results.
                wifi_encrypt_type = -1;
                List<ScanResult> scanResultList = NetManager.scanWifi(this);
                if (scanResultList != null) {
                    for (ScanResult scanResult : scanResultList) {
                        if (scanResult.SSID.equals(SSID)) {
                            String capabilities = scanResult.capabilities;
                            // WEP is checked first and wins. For capabilities
                            // "[WPA-PSK-CCMP][WPA2-PSK-CCMP][ESS]" both tokens match and the code
                            // is 0x04. "[WPA2-PSK-CCMP][ESS]" gives 0x03, because "WPA2-" does not
                            // contain "WPA-".
                            if (capabilities.contains("WEP")) {
                                //加密方式WEP
                                wifi_encrypt_type = 0x01;
                            } else if (capabilities.contains("WPA2-") && capabilities.contains("WPA-")) {
                                wifi_encrypt_type = 0x04;
                            } else if (capabilities.contains("WPA2-")) {
                                //加密方式WPA2
                                wifi_encrypt_type = 0x03;
                            } else if (capabilities.contains("WPA-")) {
                                //加密方式WPA
                                wifi_encrypt_type = 0x02;
                            } else {
                                //加密方式OPEN
                                wifi_encrypt_type = 0x00;
                            }
                            break;
                        }
                    }
                }
                if (!UNKNOW_SSID.equals(SSID)) {
                    et_ssid.setText(SSID);
                } else {
                    // The real name is hidden, so the field is unlocked for manual entry and its
                    // current text is kept.
                    et_ssid.setEnabled(true);
                }

                // A 32-character SSID, for example, opens the invalid-SSID dialog and returns
                // false, which blocks the next step even though the field was filled.
                if (SSID.length() > 31) {
                    return ssidInvalidDialog();
                }
            }
        } else {
            // With Wi-Fi off, the toast asks for an SSID if the field is empty and otherwise says
            // Wi-Fi is disabled; in both cases the method returns false.
            String ssid = et_ssid.getText().trim();
            if (TextUtils.isEmpty(ssid)) {
                et_ssid.requestFocus();
                ToastHelper.showTextToast(getResources().getString(R.string.ipc_add_device_tip3));
            } else {
                ToastHelper.showTextToast(getResources().getString(R.string.wifi_not_enabled));
            }
        }
        return isWifi;
    }

    /**
     * Must run after setContentView in create, because ButterKnife.bind looks the views up in the
     * inflated layout.
     */
    private void initControl() {
        ButterKnife.bind(this);
        navigate_title.setText(R.string.wifi_configuration);
        btn_navigate_right.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(uid) && uid.length() > 20) {
            if (uid.charAt(20) == 'H' || uid.charAt(20) == 'h' || uid.charAt(20) == 'I' || uid.charAt(20) == 'i') {
                iv_wifi_config_guide.setImageResource(R.drawable.add_camera_no_password);
                tv_add_camera_tip.setText(R.string.add_camera_tip_no_password);
            } else {
                iv_wifi_config_guide.setImageResource(R.drawable.add_camera_password);
                tv_add_camera_tip.setText(R.string.add_camera_tip);
            }
        } else {
            iv_wifi_config_guide.setImageResource(R.drawable.add_camera_password);
            tv_add_camera_tip.setText(R.string.add_camera_tip);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            /**
             * Android Oreo以上版本，同时需要检查对应权限。
             */
            PermissionRequest instance = PermissionRequest.getInstance();
            // On denial the user is sent to the app settings page; on grant the GPS check runs,
            // which may show the guide to turn location on.
            instance.setRequestCode(PERMISSIONS_WIFI_SSID)
                    .setRationale(new PermissionRationale(getString(R.string.permission_location_for_wifi)
                            , "“" + getString(R.string.app_name) + "”" + getString(R.string.permission_location_wifi)))
                    .setCancelable(true)
                    .addPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .setCallback(new PermissionCallback() {
                        @Override
                        public boolean onDenied(int requestCode, List<String> deniedPermissions) {
                            SettingsLauncher.openAppSettings(AddIotDeviceWifiConfig.this);
                            return true;
                        }

                        @Override
                        public void onGranted(int requestCode) {
                            super.onGranted(requestCode);
                            isGPSOpenning();
                        }
                    });
            instance.request();
        }
    }

    /**
     * Shows the dialog that leads to location settings when GPS is off. Returns false without
     * showing anything when no LocationManager is available.
     */
    private boolean isGPSOpenning() {
        boolean isGPSOpen = false;
        LocationManager locationManager = (LocationManager) getSystemService(Context
                .LOCATION_SERVICE);
        if (locationManager != null) {
            isGPSOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!isGPSOpen) {
                showSetGPSGuideDialog();
            }
        }
        return isGPSOpen;
    }

    private void showSetGPSGuideDialog() {
        final Dialog dialog = new Dialog(this, R.style.my_dialog);
        dialog.setContentView(R.layout.dialog_twobtn);
        dialog.show();
        final TextView cancle = (TextView) dialog.findViewById(R.id.dialog_btn_cancle);
        final TextView close = (TextView) dialog.findViewById(R.id.dialog_btn_ok);
        final TextView content = (TextView) dialog.findViewById(R.id.dialog_content);
        close.setText(R.string.go_open);
        cancle.setText(R.string.cancel);
        content.setText(R.string.add_ly_live_wifi_tip2);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // When the user leaves the settings screen, onResume runs and re-reads the Wi-Fi
                // info.
                startActivityForResult(intent, PERMISSIONS_WIFI_SSID);
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Always returns false, so getCurrWifiInfo can return its result directly.
     */
    private boolean ssidInvalidDialog() {
        final Dialog dialog = new Dialog(this, R.style.my_dialog);
        dialog.setContentView(R.layout.dialog_twobtn);
        dialog.show();
        final TextView cancle = dialog.findViewById(R.id.dialog_btn_cancle);
        final TextView close = (TextView) dialog.findViewById(R.id.dialog_btn_ok);
        final TextView content = (TextView) dialog.findViewById(R.id.dialog_content);
        // only the confirm button of the two-button dialog is shown
        cancle.setVisibility(View.GONE);
        dialog.findViewById(2131365871).setVisibility(View.GONE);
        close.setText(R.string.ipc_sure_know);
        content.setText(R.string.iot_provision_ssid_invalid);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return false;
    }

    /**
     * An empty SSID fails and takes focus. The password rules apply only while the password field
     * is visible.
     */
    private boolean valInput() {
        String ssid = et_ssid.getText().trim();
        if (TextUtils.isEmpty(ssid)) {
            et_ssid.requestFocus();
            return false;
        }
        if (pwi_wifi_pwd.getVisibility() == View.VISIBLE) {
            String pwd = pwi_wifi_pwd.getText().trim();
            // && binds tighter than ||, so the password fails with 1 to 7 characters or more than
            // 63. An empty password passes here and goes to the no-password dialog: "abc" fails,
            // and "abcdefgh" passes.
            if (pwd.length() > 0 && pwd.length() < 8 || pwd.length() > 63) {
                ToastHelper.showLongToast(R.string.iot_provision_passwd_invalid);
                return false;
            }
            // The whole uid must match: at least 20 letters or digits, then one of AaCcEe5, then
            // exactly three more. A 24-character uid with 'C' at index 20 matches, and for such a
            // uid a password containing ']' is refused.
            if (!TextUtils.isEmpty(uid) && uid.matches("[a-zA-Z0-9]{20,}[AaCcEe5][a-zA-Z0-9]{3}")) {
                if (pwd.contains("]")) {
                    pwi_wifi_pwd.requestFocus();
                    ToastHelper.showLongToast(R.string.add_wifi_tip_unadmission_characters);
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_add_iot_device_wifi_config);
        final Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Missing extras get defaults: port 0, add method 2 and the camera type ordinal. An empty
        // uid only shows a toast; the screen still opens and the uid is later left out of the
        // bundle.
        Intent intent = getIntent();
        uid = intent.getStringExtra("iot_device_uid");
        ivid = intent.getStringExtra("iot_device_ivid");
        ip = intent.getStringExtra("iot_device_ip");
        port = intent.getIntExtra("iot_device_port", 0);
        addMethod = intent.getIntExtra("iot_device_add_method", 2);
        deviceType = intent.getIntExtra("iot_device_type", EIotDeviceType.TYPE_CAMERA.ordinal());
        if (TextUtils.isEmpty(uid)) {
            ToastHelper.showLongToast(R.string.ipc_empty_uid);
        }
        // Stays registered in AppGlobals.flowActivities until destroy removes it.
        AppGlobals.flowActivities.add(this);
        initControl();
    }

    @Override
    public void destroy() {
        // Pairs with the add in create, so the finished activity does not stay in the shared list.
        AppGlobals.flowActivities.remove(this);
    }

    @Override
    public void onBackPressedCompat() {
        finish();
    }

    @OnClick({R.id.btn_back, R.id.btn_next})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_next:
                // The && runs valInput only after getCurrWifiInfo returns true, so disabled Wi-Fi
                // or an over-long SSID stops the flow before any input checks.
                if (getCurrWifiInfo() && valInput()) {
                    String pwd = pwi_wifi_pwd.getText().trim();
                    // Both branches put the same keys, so a change to the bundle must be made here
                    // and in NoPasswordDialog.
                    if (TextUtils.isEmpty(pwd)) {
                        NoPasswordDialog();
                    } else {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();

                        bundle.putInt("iot_device_add_method", addMethod);
                        if (!TextUtils.isEmpty(uid))
                            bundle.putString("iot_device_uid", uid);
                        bundle.putString("iot_device_ivid", ivid);
                        bundle.putString("iot_device_ip", ip);
                        bundle.putInt("iot_device_port", port);
                        bundle.putInt("iot_device_type", deviceType);
                        bundle.putString("add_wifi_ssid", et_ssid.getText().trim());
                        bundle.putString("add_wifi_pwd", pwi_wifi_pwd.getText().trim());
                        bundle.putByte("add_wifi_encrypt_type", wifi_encrypt_type);
                        intent.putExtras(bundle);
                        intent.setClass(this, IotDeviceScanHelperActivity.class);
                        startActivity(intent);
                    }

                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, for example from the settings pages opened by the
        // permission and GPS flows, so the SSID and encryption type follow the current connection.
        // The boolean result is ignored here.
        getCurrWifiInfo();
        pwi_wifi_pwd.refresh();
    }

    @Override
    public void onStop() {
        // Cancels any pending toast so it does not outlive the hidden screen.
        ToastHelper.cancelToast();
        super.onStop();
    }
}
