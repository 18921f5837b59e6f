/*
 * Screen where the user confirms the phone is on the camera's own Wi-Fi hotspot. On creation it
 * reads the stored HotSpot JSON and the per-MAC device record from preferences and shows the
 * hotspot SSID. Confirm asks for fine location on Android O and later, checks that GPS is on, then
 * goes to dealForPage. If the current SSID already matches, dealForPage opens the connecting
 * screen. Otherwise, on Android Q and later, it copies the password and opens Wi-Fi settings;
 * below Q it runs a one-second polling runnable that keeps trying to join for 20 seconds.
 * onActivityResult and the runnable fall back to the ready-connect screen when Wi-Fi is off or
 * polling stops.
 */
package com.zendevo.zendevo.module.add.hotspot;

import permissionsettings.SettingsLauncher;
import permission.PermissionCallback;
import permission.PermissionManager;
import permission.PermissionRequest;
import app.prefs.AppPrefs;
import rationale.PermissionRationale;
import app.util.ActivityUtils;
import util.WifiConnector;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.common.net.NetManager;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.HotSpot;
import com.zendevo.zendevo.entity.HotSpotDevice;
import com.google.gson.Gson;

import java.util.List;

public class HotSpotAlreadyConnectActivity extends BaseActivity_Add {

    private static final String TAG = "HotSpotAlreadyConnectActivity";

    /**
     * Any SSID starting with this prefix is accepted as the camera's hotspot, even if it differs
     * from the stored SSID.
     */
    private static final String CONNECTED_SSID = "Cam_";
    private static final String UNKNOW_SSID = "<unknown ssid>";
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.tv_hot_spot_name)
    TextView tv_hot_spot_name;
    private HotSpot hotSpot;
    private HotSpotDevice hotSpotDevice;

    /**
     * Also used as the request code for the location-settings screen, so returning from there runs
     * onActivityResult without the Wi-Fi-disabled check.
     */
    private static final int PERMISSIONS_WIFI_SSID = 2;

    private static final int WIFI_SETTING_REQUEST_CODE = 1;

    private WifiConnector wifiManager;

    private Handler mainHandler = new Handler();

    /**
     * Start time of the 20-second polling window, set just before the runnable is first posted.
     */
    public  long   currentTime = 0;

    /**
     * Set in onResume and cleared in onStop. A polling tick that runs while it is false sends the
     * user to the ready-connect screen.
     */
    private boolean isRun;
    @Override
    public void create() {
        setContentView(R.layout.hotspot_endready_setting_layout);
        ButterKnife.bind(this);
        initControl();
        AppGlobals.flowActivities.add(this);
    }

    private void initControl() {
        navigate_title.setText(R.string.scan_qrcode_add2);
        AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());

        String hotSpotStr = appPrefs.getHotSpot();
        Gson gson = new Gson();
        // Gson returns null for a missing or empty preference string, which leaves hotSpot null
        // and the SSID label unchanged.
        hotSpot = gson.fromJson(hotSpotStr, HotSpot.class);
        if (hotSpot != null) {
            String hotSpotDeviceStr = appPrefs.getHotSpotDevice(hotSpot.getMac());

            hotSpotDevice = gson.fromJson(hotSpotDeviceStr, HotSpotDevice.class);
            tv_hot_spot_name.setText(hotSpot.getSsid());
        }

        wifiManager = new WifiConnector(this);

    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Runs for every request code. The label is refreshed when the phone has joined a "Cam_"
        // network or the stored SSID.
        String currentSSID = getCurrWifiInfo();
        if (!TextUtils.isEmpty(currentSSID)) {
            if (currentSSID.startsWith(CONNECTED_SSID) || (hotSpot != null && currentSSID.equals(hotSpot.getSsid()))) {
                tv_hot_spot_name.setText(currentSSID);
            }
        }
        // Coming back from Wi-Fi settings with Wi-Fi still off sends the user back to the
        // ready-connect screen.
        if (requestCode == WIFI_SETTING_REQUEST_CODE) {
            if (!((WifiManager)getApplicationContext().getSystemService(Context.WIFI_SERVICE)).isWifiEnabled()) {
                ActivityUtils.startActivity(this, HotSpotReadyConnectActivity.class, false);
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system's answer to PermissionManager, which delivers it to the callback set
        // up on the confirm button.
        PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        isRun = true;
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        isRun = false;
        // Removing pending ticks stops the polling loop, so no navigation happens after the screen
        // is no longer visible.
        mainHandler.removeCallbacks(checkWifiChangeSuccess);
        hideProgress("");
    }

    @OnClick({R.id.btn_back, R.id.btn_confirm, R.id.wifi_settings})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_confirm:
                // Below Android O, no permission check or GPS check is made before dealForPage.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
                    PermissionRequest request = PermissionRequest.create();
                    request.requestCode(PERMISSIONS_WIFI_SSID)
                            .rationale(new PermissionRationale(getString(R.string.permission_location_title), "“" + getString(R.string.ok) + "”" + getString(R.string.permission_location_tip2)))
                            .showSettingsDialog(true)
                            .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                            .callback(new PermissionCallback() {
                                @Override
                                public boolean onDenied(int requestCode, List<String> deniedPermissions) {
                                    // A denial opens this app's system settings page so the user
                                    // can grant location there.
                                    SettingsLauncher.openAppSettings(HotSpotAlreadyConnectActivity.this);
                                    return true;
                                }

                                @Override
                                public void onGranted(int requestCode) {
                                    super.onGranted(requestCode);
                                    // If GPS is off, isGPSOpening shows the guide dialog and
                                    // dealForPage is skipped; the user must press confirm again
                                    // later.
                                    if (isGPSOpening()) {
                                        dealForPage();
                                    }
                                }
                            });
                    request.start();
                } else {
                    dealForPage();
                }
                break;
            case R.id.wifi_settings:
                Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                startActivityForResult(intent, WIFI_SETTING_REQUEST_CODE);
                break;
        }
    }

    private void dealForPage() {
        // Does nothing without a stored hotspot, with Wi-Fi off, or with an empty current SSID.
        if (hotSpot != null && wifiManager.isWifiEnabled()) {
            String currentSSID = getCurrWifiInfo();
            if (!TextUtils.isEmpty(currentSSID)) {
                if (currentSSID.startsWith(CONNECTED_SSID) || currentSSID.equals(hotSpot.getSsid())) {
                    ActivityUtils.startActivity(this, HotSpotConnectingActivity.class, false);
                } else {
                    showProgress();
                    // From Android Q on, the user joins the network by hand: the stored password
                    // goes on the clipboard and Wi-Fi settings open, and onActivityResult takes
                    // over on return.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText("Label", hotSpot.getPassword());
                        clipboardManager.setPrimaryClip(clipData);
                        ToastHelper.showToast(R.string.ipc_guide_paw);
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivityForResult(intent, WIFI_SETTING_REQUEST_CODE);
                    } else {
                        // Below Q, the first tick is posted straight away and later ticks re-post
                        // themselves every second.
                        currentTime = System.currentTimeMillis();
                        mainHandler.post(checkWifiChangeSuccess);
                    }
                }
            }
        }
    }

    /**
     * Each tick first checks isRun, then the 20-second window measured from currentTime. Success
     * needs an SSID starting with "Cam_"; if not, it asks WifiConnector to join the stored hotspot
     * and schedules the next tick in 1000 ms. With polling from t = 0, ticks run at about 0, 1, …,
     * 19 s, and the first tick at 20 s or later opens the ready-connect screen.
     */
    Runnable checkWifiChangeSuccess = new Runnable() {
        @Override
        public void run() {
            if (isRun) {
                long currentTime1 = System.currentTimeMillis();

                if (currentTime1 - currentTime < 20 * 1000) {

                    String currentSsid = getCurrWifiInfo();
                    if (!TextUtils.isEmpty(currentSsid) && currentSsid.startsWith(CONNECTED_SSID)){
                        hideProgress("");
                        ActivityUtils.startActivity(HotSpotAlreadyConnectActivity.this, HotSpotConnectingActivity.class, false);
                    } else {
                        // This runnable is posted from the below-Q branch of dealForPage and by
                        // itself, so a join attempt is made on each tick that is not yet
                        // connected.
                        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.Q) {
                            wifiManager.connect(hotSpot.getSsid(), hotSpot.getPassword(), new WifiConnector.ConnectCallback() {
                                @Override
                                public void onSuccess() {
                                    // A successful join opens the connecting screen right away,
                                    // without waiting for the next tick.
                                    hideProgress("");
                                    ActivityUtils.startActivity(HotSpotAlreadyConnectActivity.this, HotSpotConnectingActivity.class, false);
                                }

                                @Override
                                public void onFailure() {

                                }
                            });
                        }
                        mainHandler.postDelayed(checkWifiChangeSuccess,1000);
                    }
                } else {
                    ActivityUtils.startActivity(HotSpotAlreadyConnectActivity.this, HotSpotReadyConnectActivity.class, false);
                }
            } else {
                // Reached when the screen was stopped between ticks.
                ActivityUtils.startActivity(HotSpotAlreadyConnectActivity.this, HotSpotReadyConnectActivity.class, false);
            }
        }
    };

    /**
     * 获取当前wifi名称
     */
    private String getCurrWifiInfo() {
        // Returns an empty string when Wi-Fi is disabled, and also shows a toast in that case.
        String ssid = "";
        if (NetManager.isWifiEnabled(this)) {
            WifiInfo wifiInfo = NetManager.getWifiInfo(this);
            if (wifiInfo != null) {
                ssid = wifiInfo.getSSID();
                // The platform reports the SSID in double quotes, for example "\"Cam_BBCC\"",
                // which becomes Cam_BBCC here so it can be compared with prefixes and stored
                // values.
                if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                    ssid = ssid.substring(1, ssid.length() - 1);
                }
            }
        } else {
            ToastHelper.showTextToast(getResources().getString(R.string.device_wifi_disconnected));
        }
        return ssid;
    }

    /**
     * 判断时候开启定位功能GPS
     */
    private boolean isGPSOpening() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean enable = false;
        // If there is no LocationManager, the method returns false and shows no dialog.
        if (manager != null) {
            enable = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!enable) {
                showSetGPSGuideDialog();
            }
        }
        return enable;
    }

    private void showSetGPSGuideDialog() {
        final Dialog dialog = new Dialog(this, R.style.dialog_light);
        dialog.setContentView(R.layout.prompt_dialog);
        dialog.show();

        final TextView tvCancel = (TextView) dialog.findViewById(R.id.cancel);
        final TextView tvConfirm = (TextView) dialog.findViewById(R.id.confirm);
        final TextView tvContent = (TextView) dialog.findViewById(R.id.grpc_tipsContent);
        tvConfirm.setText(R.string.string_set);
        tvCancel.setText(R.string.ipc_date_zoom);
        tvContent.setText(R.string.gps_tips);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Opens the system location settings; the result returns through onActivityResult.
                startActivityForResult(intent, PERMISSIONS_WIFI_SSID);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
}
