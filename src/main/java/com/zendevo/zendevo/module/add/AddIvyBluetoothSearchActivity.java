/*
 * Drives the Bluetooth step of adding a camera. It checks permissions first: the nearby-device
 * permissions on Android 12 and up, or fine location plus GPS below that. It then fetches a bind
 * token from the server and scans for BLE devices through the shared manager singleton. Most
 * control passes through mHandler, which takes numbered messages from BLEBroadcastReceiver and
 * from the manager for radio on/off, discoveries, a search timeout and packetized replies.
 * Choosing a device either jumps straight to Wi-Fi configuration or connects and waits up to 30
 * seconds for a Wi-Fi list, which is rebuilt in stringBuilder and parsed as JSON. The show methods
 * switch between the list, searching, no-device, no-permission and no-network panels by hiding the
 * others.
 */
package com.zendevo.zendevo.module.add;

import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import app.ble.BleScanResult;
import app.ble.ZendevoBleManager;

import app.log.LogUtil;

import app.prefs.AppPrefs;

import app.ui.dialog.AddDeviceDialog;
import app.ui.dialog.NoticeDialog;

import permission.PermissionCallback;
import permission.PermissionManager;
import permission.PermissionRequest;
import rationale.PermissionRationale;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.BluetoothWaveView;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.EBluetoothType;
import com.zendevo.zendevo.module.add.adapter.UniqueScanResultAdapter;
import com.ellara.sdk.ipc.WifiDetail;
import com.freshchat.consumer.sdk.Freshchat;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.request.BindDeviceGetTokenRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

/**
 * Lifecycle work lives in create() and destroy(), which override BaseActivity hooks; view fields
 * are bound by ButterKnife in create() before any of them is touched.
 */
public class AddIvyBluetoothSearchActivity extends BaseActivity {

    /**
     * Request code checked in onActivityResult; a cancelled result with this code shows the
     * permission panel instead of retrying.
     */
    private static final int BLUETOOTH_ENABLE_RESULT = 5;

    /**
     * Request code for the system location-source settings screen, opened from the permission
     * panel below Android 12; the return is handled in onActivityResult.
     */
    private static final int GPS_SETTING_REQUEST_CODE = 2;
    private static final String TAG = "BluetoothAdvertise";
    @BindView(R.id.ly_navigate_right_livechat)
    RelativeLayout ly_navigate_right_livechat;
    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.lv_search)
    ListView lv_search;
    @BindView(R.id.ly_list)
    View ly_list;
    @BindView(R.id.ly_serch)
    View ly_serch;
    @BindView(R.id.mWaveView)
    BluetoothWaveView mWaveView;
    @BindView(R.id.ly_search_bluetooth_no_device)
    View ly_search_bluetooth_no_device;

    @BindView(R.id.ly_no_wlan)
    View ly_no_wlan;


    @BindView(R.id.search_bluetooth_no_permissions)
    View search_bluetooth_no_permissions;


    @BindView(R.id.ly_authorization_nearby)
    View ly_authorization_nearby;


    @BindView(R.id.ly_authorization_location)
    View ly_authorization_location;

    @BindView(R.id.ly_authorization_gps)
    View ly_authorization_gps;


    @BindView(R.id.ly_authorization_bluetooth)
    View ly_authorization_bluetooth;
    /**
     * Holds the most recent help dialog opened from the out-tips click, so a new discovery or the
     * no-device panel can dismiss it.
     */
    AddDeviceDialog addBluetoothSearchDialog;
    /**
     * Created in initControl; the handler and panel methods null-check it because broadcasts can
     * arrive around setup.
     */
    private UniqueScanResultAdapter adapter = null;
    /**
     * Collects the payloads of packets handled in message 6 until the last packet arrives; it is
     * emptied on each device selection and when parseWifiList consumes it.
     */
    private StringBuilder stringBuilder = new StringBuilder();

    /**
     * When empty, discoveries are listed for the user to pick; when set, discoveryDevice matches
     * each discovery against it and proceeds without a click, and leaving the flow also finishes
     * this activity.
     */
    private String uid;
    /**
     * Bind token from getBindDeviceToken, forwarded to the next screen as the "add_iot_token"
     * extra.
     */
    private String token;
    /**
     * 处理蓝牙状态变化、搜索结果及设备返回的数据
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages 8, 9, 13 and 14 come from BLEBroadcastReceiver via sendHandlerMessage; the
            // others come from the manager, which is given this handler in create().
            switch (msg.what) {
                default:
                    break;

                case 1:
                    // Only a TYPE_IVY_4 connection stops the scan here; other device types keep
                    // scanning.
                    if (mBluetoothInSingleton.getDeviceType() == EBluetoothType.TYPE_IVY_4) {
                        mBluetoothInSingleton.cancelScan();
                    }
                    break;

                //停止搜索
                case 9:
                    LogUtil.logDebug(TAG, "停止搜索设备...");

                    // Undoes the keep-screen-on flag set in initControl, so the screen may turn
                    // off once discovery ends.
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    break;

                //搜索超时
                case 11:
                    LogUtil.logDebug(TAG, "超时搜索设备...");
                    // The no-device panel appears only if nothing has been listed yet; see
                    // bluetooth_no_device_ui_shwo.
                    bluetooth_no_device_ui_shwo();
                    break;


                //开始搜索
                case 8:
                    LogUtil.logDebug(TAG, "开始搜索设备...");
                    break;

                //发现设备
                case 10:
                    BleScanResult device = (BleScanResult) msg.obj;
                    if (device != null) {
                        discoveryDevice(device);
                    }
                    break;

                //系统蓝牙已打开
                case 13:
                    LogUtil.logDebug(TAG, "系统蓝牙已打开");
                    // Bluetooth was switched on. The same checks as PermissionShwo's grant path
                    // decide what happens: on Android 12+ the permissions alone are enough to
                    // fetch a token and rescan. Below that, GPS must also be on, otherwise the
                    // permission panel shows.
                    if (easyPermission.hasPermissions()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            getBindDeviceToken();
                        } else if (isGPSOpenning()) {
                            getBindDeviceToken();
                        } else {
                            bluetooth_no_permissions_shwo();
                        }
                    } else {
                        bluetooth_no_permissions_shwo();
                    }

                    break;

                //系统蓝牙已关闭
                case 14:
                    LogUtil.logDebug(TAG, "系统蓝牙已关闭");
                    // Bluetooth was switched off. The wave stops, the manager drops its connection
                    // and stops, and the permission panel shows; its Bluetooth row becomes visible
                    // because isReady no longer passes.
                    if (mWaveView != null) {
                        mWaveView.setVisibility(View.GONE);
                        mWaveView.stop();
                    }

                    if (mBluetoothInSingleton != null) {
                        mBluetoothInSingleton.disconnect();
                        mBluetoothInSingleton.stop();
                    }
                    bluetooth_no_permissions_shwo();
                    break;

                //收到设备返回的分包数据
                case 6:
                    // After the 30-second fallback has already moved on, late packets are dropped
                    // so they cannot open a second screen.
                    if (wifiListTimedOut) {
                        break;
                    }
                    String strReceiveResult = new String((byte[]) msg.obj, StandardCharsets.UTF_8);

                    LogUtil.logError("", "receiveResult===  " + strReceiveResult);

                    // Each packet is text: two characters of current index, two of total count,
                    // then payload. For "0103{..." the current index is "01", the total is "03"
                    // and the data is "{...". A packet shorter than four characters has no such
                    // layout.
                    String strTotalPackages = strReceiveResult.substring(2, 4);
                    String strCurrentPackages = strReceiveResult.substring(0, 2);
                    String strData = strReceiveResult.substring(4);

                    stringBuilder.append(strData);

                    LogUtil.logError("", "strTotalPackages===  " + strTotalPackages + " strCurrentPackages===  " + strCurrentPackages + "  strData===  " + strData);
                    // The indices are compared as strings, so the last packet of three is the one
                    // reading "03" = "03". Payloads are appended in arrival order, not sorted by
                    // index.
                    if (strCurrentPackages.equals(strTotalPackages)) {
                        parseWifiList();
                    } else {
                        if (mBluetoothInSingleton.getDeviceType() == EBluetoothType.TYPE_IVY_4) {
                            mBluetoothInSingleton.cancelScan();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Posted with a 30-second delay after connecting to an IVY_3 or IVY_4 device, and removed in
     * parseWifiList and destroy. If it fires, it marks the reply as too late, hides the progress
     * and calls the method of the same name, moving on without a scanned list.
     */
    public Runnable goAddCameraWifiConfig = () -> {
        wifiListTimedOut = true;
        hideProgress("");
        goAddCameraWifiConfig();
    };
    /**
     * Registered once through initBLEBroadcastReceiver in create() and unregistered and nulled in
     * destroy().
     */
    BLEBroadcastReceiver bleBroadcastReceiver;
    /**
     * Shared permission request; hasPermissions() checks whichever permission set PermissionShwo
     * last configured for this SDK level.
     */
    private PermissionRequest easyPermission = PermissionRequest.getInstance();
    /**
     * Taken from the singleton in create(); the same instance carries the chosen device and Wi-Fi
     * list to the next screen.
     */
    ZendevoBleManager mBluetoothInSingleton;
    private static final int PERMISSIONS_CODE_SNAP = 1;

    /**
     * Stays true unless the flow hands off while uid is set; destroy() releases the manager only
     * when true, so a handed-off connection survives this activity.
     */
    boolean isStopBLE = true;

    /**
     * Set once the 30-second fallback has run; a reply arriving afterwards is ignored until the
     * next selection.
     */
    private boolean wifiListTimedOut = false;

    /**
     * Same hand-off as goAddCameraWifiConfig, but to the screen that uses the Wi-Fi list already
     * stored in the manager. Reusing getIntent() carries the caller's extras along with the token.
     */
    private void ADDWiFiConfigurationActivity() {
        Intent intent = getIntent();
        intent.putExtra("add_iot_token", token);
        intent.setClass(this, ADDWiFiConfigurationActivity.class);
        startActivity(intent);

        if (!TextUtils.isEmpty(uid)) {
            isStopBLE = false;
            finish();
        }
    }

    /**
     * Both branches build the same rationale; they differ in the permissions requested and in
     * whether GPS must also be on before the token fetch starts. Every denial ends on the
     * permission panel.
     */
    private void PermissionShwo() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            easyPermission
                    .setRequestCode(PERMISSIONS_CODE_SNAP)
                    .setRationale(new PermissionRationale(getString(R.string.wv_permission_dialog_content), "“" + getString(R.string.app_name) + "”" + getString(R.string.wv_permission_dialog_title)))
                    .setShowRationale(true)
                    .permissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE)
                    .callback(new PermissionCallback() {
                        @Override
                        public boolean onPermanentlyDenied(int requestCode, List<String> deniedPermissions) {
                            bluetooth_no_permissions_shwo();
                            return true;
                        }

                        @Override
                        public void onGranted(int requestCode) {
                            super.onGranted(requestCode);

                            getBindDeviceToken();
                        }

                        @Override
                        public boolean onDenied(int requestCode, List<String> deniedPermissions) {
                            super.onDenied(requestCode, deniedPermissions);
                            bluetooth_no_permissions_shwo();
                            return false;
                        }
                    });
            easyPermission.execute();
        } else {
            easyPermission
                    .setRequestCode(PERMISSIONS_CODE_SNAP)
                    .setRationale(new PermissionRationale(getString(R.string.wv_permission_dialog_content), "“" + getString(R.string.app_name) + "”" + getString(R.string.wv_permission_dialog_title)))
                    .setShowRationale(true)
                    .permissions(Manifest.permission.ACCESS_FINE_LOCATION)
                    .callback(new PermissionCallback() {
                        @Override
                        public boolean onPermanentlyDenied(int requestCode, List<String> deniedPermissions) {
                            bluetooth_no_permissions_shwo();
                            return true;
                        }

                        @Override
                        public void onGranted(int requestCode) {
                            super.onGranted(requestCode);
                            // Below Android 12, BLE scanning also needs the location provider, so
                            // a grant with GPS off still shows the permission panel and its GPS
                            // row.
                            if (isGPSOpenning()) {
                                getBindDeviceToken();
                            } else {
                                bluetooth_no_permissions_shwo();
                            }
                        }

                        @Override
                        public boolean onDenied(int requestCode, List<String> deniedPermissions) {
                            super.onDenied(requestCode, deniedPermissions);
                            bluetooth_no_permissions_shwo();
                            return false;
                        }
                    });
            easyPermission.execute();
        }

    }

    /**
     * Used for the timeout message and the wave view's listener. It always dismisses the help
     * dialog, but switches panels only when the no-device panel is not already shown and the
     * adapter exists with zero results. A timeout after devices were found leaves the list in
     * place.
     */
    private void bluetooth_no_device_ui_shwo() {
        if (addBluetoothSearchDialog != null && addBluetoothSearchDialog.isShowing()) {
            addBluetoothSearchDialog.dismiss();
        }

        if (ly_search_bluetooth_no_device != null && !ly_search_bluetooth_no_device.isShown()) {
            if (adapter != null && adapter.getCount() == 0) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//允许屏幕灭屏
                ly_list.setVisibility(View.GONE);
                ly_serch.setVisibility(View.GONE);
                ly_search_bluetooth_no_device.setVisibility(View.VISIBLE);
                search_bluetooth_no_permissions.setVisibility(View.GONE);
                ly_no_wlan.setVisibility(View.GONE);
                AnalyticsTracker.getInstance().logCameraEvent("Search_for_Bluetooth_nofound", null, null);
            }
        }
    }

    //未开启蓝牙功能设置
    private void bluetooth_no_permissions_shwo() {
        ly_no_wlan.setVisibility(View.GONE);
        search_bluetooth_no_permissions.setVisibility(View.VISIBLE);
        ly_list.setVisibility(View.GONE);
        ly_serch.setVisibility(View.GONE);
        ly_search_bluetooth_no_device.setVisibility(View.GONE);

        // Each authorization row is shown only for what is missing. The Bluetooth row shows when
        // the manager is absent or not ready. On Android 12+ the nearby row follows the
        // permissions; below that, the location and GPS rows follow them separately.
        ly_authorization_bluetooth.setVisibility(mBluetoothInSingleton != null && mBluetoothInSingleton.isReady(this) ? View.GONE : View.VISIBLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ly_authorization_nearby.setVisibility(easyPermission.hasPermissions() ? View.GONE : View.VISIBLE);
        } else {
            ly_authorization_location.setVisibility(easyPermission.hasPermissions() ? View.GONE : View.VISIBLE);
            ly_authorization_gps.setVisibility(isGPSOpenning() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Shown when the bind-token request fails, since scanning never starts without a token.
     */
    private void bluetooth_no_wlan_shwo() {
        ly_no_wlan.setVisibility(View.VISIBLE);
        search_bluetooth_no_permissions.setVisibility(View.GONE);
        ly_list.setVisibility(View.GONE);
        ly_serch.setVisibility(View.GONE);
        ly_search_bluetooth_no_device.setVisibility(View.GONE);
    }


    /**
     * 特定设备处理
     *
     * @param device 返回的对象
     */
    private void discoveryDevice(BleScanResult device) {
        // Devices without a name are ignored here and on click, so they never reach the list or
        // the type checks.
        if (device == null || TextUtils.isEmpty(device.getDevice().getName())) {
            return;
        }

        // Without uid, only devices the manager accepts as cameras are listed. The list panel is
        // switched to the first time it is not shown.
        if (TextUtils.isEmpty(uid)) {
            if (mBluetoothInSingleton.isCameraDevice(device)) {
                if (ly_list != null && !ly_list.isShown()) {
                    ly_list.setVisibility(View.VISIBLE);
                    ly_serch.setVisibility(View.GONE);
                    ly_search_bluetooth_no_device.setVisibility(View.GONE);
                    search_bluetooth_no_permissions.setVisibility(View.GONE);
                    ly_no_wlan.setVisibility(View.GONE);
                }
                if (adapter != null) {
                    //添加成功后关闭提示框
                    if (adapter.addUniqueResult(device) && addBluetoothSearchDialog != null && addBluetoothSearchDialog.isShowing()) {
                        addBluetoothSearchDialog.dismiss();
                    }
                }
            }
        } else {
            // Once the manager holds a device type, further discoveries are ignored, so only the
            // first device verified against uid is acted on.
            if (mBluetoothInSingleton.getDeviceType() != null) {
                return;
            }

            EBluetoothType eBluetoothType = mBluetoothInSingleton.verifyDevice(device, uid);

            // IVY_1, IVY_2, ZENDEVO_1 and ZENDEVO_2 go straight to Wi-Fi configuration. IVY_3
            // reconnects and IVY_4 connects, then waits for a Wi-Fi list. Any other result,
            // including null, does nothing and scanning continues.
            if (eBluetoothType == EBluetoothType.TYPE_IVY_1 || eBluetoothType == EBluetoothType.TYPE_IVY_2 || eBluetoothType == EBluetoothType.TYPE_ZENDEVO_1 || eBluetoothType == EBluetoothType.TYPE_ZENDEVO_2) {
                mBluetoothInSingleton.disconnect();
                mBluetoothInSingleton.setScanResult(device);

                goAddCameraWifiConfig();
            } else if (eBluetoothType == EBluetoothType.TYPE_IVY_3) {
                if (TextUtils.isEmpty(uid)) {
                    showEnbleProgress();
                }

                // 30 * 1000 ms gives the device 30 seconds to send the complete Wi-Fi list before
                // goAddCameraWifiConfig runs anyway.
                mHandler.postDelayed(goAddCameraWifiConfig, 30 * 1000);

                mBluetoothInSingleton.disconnect();
                mBluetoothInSingleton.setScanResult(device);
                mBluetoothInSingleton.reconnect();
            } else if (eBluetoothType == EBluetoothType.TYPE_IVY_4) {
                if (TextUtils.isEmpty(uid)) {
                    showEnbleProgress();
                }
                mHandler.postDelayed(goAddCameraWifiConfig, 30 * 1000);

                mBluetoothInSingleton.disconnect();

                mBluetoothInSingleton.setScanResult(device);

                mBluetoothInSingleton.connect();
            }
        }
    }

    /**
     * Clears the list and shows progress before the request. On success the token is stored and
     * initBLE starts scanning; on failure the no-network panel shows.
     */
    private void getBindDeviceToken() {
        if (adapter != null) {
            adapter.clearResults();
        }

        showProgress();

        BindDeviceGetTokenRequest request = new BindDeviceGetTokenRequest();
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object object) {
                LogUtil.logDebug("", "getBindDeviceToken succeed");
                hideProgress("");
                token = (String) object;

                // Scanning starts only after a token is held, so any device picked later has a
                // token to forward.
                initBLE();
            }

            @Override
            public void onResponseFailed(Response2 response, int error, String message) {
                hideProgress("");

                bluetooth_no_wlan_shwo();
            }
        }, request).build());
    }

    /**
     * 跳转
     */
    private void goAddCameraWifiConfig() {
        // Reuses getIntent() so the caller's extras travel on along with the token.
        Intent intent = getIntent();
        intent.putExtra("add_iot_token", token);
        intent.setClass(this, AddCameraWifiConfig.class);
        startActivity(intent);

        // With uid set, this screen finishes and keeps the manager alive for the next one; with
        // uid empty it stays in the back stack and destroy() later releases the manager.
        if (!TextUtils.isEmpty(uid)) {
            isStopBLE = false;
            finish();
        }


    }

    /**
     * If ensureReady reports Bluetooth unusable, no scan starts here. Message 13, sent when
     * Bluetooth turns on, later runs getBindDeviceToken and then this method again.
     */
    private void initBLE() {
        if (mBluetoothInSingleton.ensureReady(this)) {
            searchBtDevice();
        }
    }

    /**
     * 初始化蓝牙广播
     */
    private void initBLEBroadcastReceiver() {
        // The null check keeps a second call from registering a duplicate receiver.
        if (bleBroadcastReceiver == null) {
            bleBroadcastReceiver = new BLEBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            // Android 13 and up takes an explicit export flag in registerReceiver; both branches
            // filter the same three adapter actions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                //如果target API大于33，需要添加上Context.RECEIVER_NOT_EXPORTED或者Context.RECEIVER_EXPORTED。否则接收不到广播
                //2表示Context.RECEIVER_EXPORTED,需要本地广播则为4
                filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
                filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
                filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
                registerReceiver(bleBroadcastReceiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
                filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
                filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
                registerReceiver(bleBroadcastReceiver, filter);
            }
        }
    }

    /**
     * 初始化选择设备界面的控件
     */
    private void initControl() {
        // The screen stays on while searching; the flag is cleared when discovery finishes or the
        // no-device panel shows.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕常亮

        navigateTitle.setText(R.string.add_by_add_wlan_camera);


        mWaveView.setInitialRadius(CommonUtils.dpToPx(this, 36));
        mWaveView.setColor(Color.parseColor("#33007AFF"));

        // The wave view's listener runs the same empty-list check as the search timeout.
        mWaveView.setListener(() -> {
            bluetooth_no_device_ui_shwo();
        });

        adapter = new UniqueScanResultAdapter(AddIvyBluetoothSearchActivity.this);
        lv_search.setAdapter(adapter);
        // The clicked row's item is cast back to the scan result that addUniqueResult stored.
        lv_search.setOnItemClickListener((parent, view, position, id) -> {
            BleScanResult device = (BleScanResult) adapter.getItem(position);
            onItemClickBLEDevice(device);
        });

    }

    /**
     * Android 8.0 以下直接返回 true，否则返回 GPS 是否开启
     */
    private boolean isGPSOpenning() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        } else {
            LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            if (locationManager != null) {
                return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            }
            // A missing LocationManager counts as GPS off, which leads to the permission panel.
            return false;
        }
    }

    /**
     * 扫描到设备的点击操作
     *
     * @param device 被点击的设备
     */
    private void onItemClickBLEDevice(BleScanResult device) {
        if (device == null || TextUtils.isEmpty(device.getDevice().getName())) {
            return;
        }
        AnalyticsTracker.getInstance().logCameraEvent("Search_for_Bluetooth_Seldevice", null, null);
        // The timeout flag and packet buffer are reset so a previous attempt's late or partial
        // reply cannot mix into this one.
        wifiListTimedOut = false;
        stringBuilder.setLength(0);

        // Here the type comes from the name alone, while discoveryDevice verifies against uid. The
        // manager disconnects and takes the new device before branching, so even an unrecognised
        // type replaces the current device.
        EBluetoothType eBluetoothType = mBluetoothInSingleton.identifyTypeByName(device);
        mBluetoothInSingleton.disconnect();
        mBluetoothInSingleton.setScanResult(device);

        if (eBluetoothType == EBluetoothType.TYPE_IVY_1 || eBluetoothType == EBluetoothType.TYPE_IVY_2 || eBluetoothType == EBluetoothType.TYPE_ZENDEVO_1 || eBluetoothType == EBluetoothType.TYPE_ZENDEVO_2) {
            goAddCameraWifiConfig();
        } else if (eBluetoothType == EBluetoothType.TYPE_IVY_3) {
            if (TextUtils.isEmpty(uid)) {
                showEnbleProgress();
            }
            mHandler.postDelayed(goAddCameraWifiConfig, 30 * 1000);

            mBluetoothInSingleton.reconnect();
        } else if (eBluetoothType == EBluetoothType.TYPE_IVY_4) {
            if (TextUtils.isEmpty(uid)) {
                showEnbleProgress();
            }
            mHandler.postDelayed(goAddCameraWifiConfig, 30 * 1000);

            mBluetoothInSingleton.connect();
        }


    }


    //数据解析
    private void parseWifiList() {
        List<WifiDetail> resultList = new ArrayList<>();

        hideProgress("");
        // Cancels the 30-second fallback so it cannot open a second screen after this one.
        mHandler.removeCallbacks(goAddCameraWifiConfig);

        String strReceive = stringBuilder.toString();
        // The buffer is emptied before parsing, so a failed parse does not leak into the next
        // reply.
        stringBuilder.setLength(0);
        try {
            JSONObject jsonObjectReceive;
            try {
                LogUtil.logError("", "stringBuilder.toString111  " + strReceive);
                jsonObjectReceive = new JSONObject(strReceive);
            } catch (Exception e) {
                try {
                    // Repairs a truncated reply by cutting after the last "}" and closing the
                    // array and object. For example, '{"list":[{"e":"A","k":1,"q":80},{"e":"B"'
                    // becomes '{"list":[{"e":"A","k":1,"q":80}]}'. With no "}" at all, lastIndexOf
                    // gives -1 and the text becomes just "]}", which fails and falls back to
                    // goAddCameraWifiConfig.
                    int lastIndexOf = strReceive.lastIndexOf("}");
                    strReceive = strReceive.substring(0, lastIndexOf + 1) + "]}";

                    LogUtil.logError("", "stringBuilder.toString222  " + strReceive);

                    jsonObjectReceive = new JSONObject(strReceive);
                } catch (Exception ex) {
                    goAddCameraWifiConfig();
                    e.printStackTrace();
                    return;
                }
                e.printStackTrace();
            }

            // Each entry maps "e" to ssid, "k" to isEncrypt and "q" to quality, and entries with
            // an empty ssid are skipped. If a key is missing, the outer catch ends the loop but
            // keeps the entries already parsed.
            if (!jsonObjectReceive.isNull("list")) {
                JSONArray jsonArray = jsonObjectReceive.getJSONArray("list");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    if (jsonObject != null) {
                        WifiDetail wifiDetail = new WifiDetail();
                        wifiDetail.ssid = jsonObject.getString("e");
                        wifiDetail.isEncrypt = jsonObject.getInt("k");
                        wifiDetail.quality = jsonObject.getInt("q");

                        if (!TextUtils.isEmpty(wifiDetail.ssid)) {
                            resultList.add(wifiDetail);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A non-empty list is stored in the manager, scanning stops and the list-based screen
        // opens. An empty or unparseable reply goes to the generic Wi-Fi config screen.
        if (resultList.size() > 0) {
            mBluetoothInSingleton.setUuidList(resultList);
            mBluetoothInSingleton.stop();
            ADDWiFiConfigurationActivity();
        } else {
            goAddCameraWifiConfig();
        }

    }

    @Override
    public void create() {
        // Views are bound before initControl uses them, and the handler is attached before the
        // permission request can lead to a scan.
        setContentView(R.layout.activity_ipc_bluetooth_search);

        ButterKnife.bind(this);
        mBluetoothInSingleton = ZendevoBleManager.getInstance();
        if (mBluetoothInSingleton != null) {
            mBluetoothInSingleton.setHandler(mHandler);
        }

        initControl();
        // Registers this screen in the shared flow list; destroy() removes it.
        AppGlobals.flowActivities.add(this);

        initBLEBroadcastReceiver();

        PermissionShwo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled Bluetooth-enable result shows the permission panel. Coming back from
        // location settings with RESULT_CANCELED rechecks GPS and either fetches a token or asks
        // for Bluetooth again. Every other result, including a location-settings result other than
        // cancelled, goes to PermissionManager.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BLUETOOTH_ENABLE_RESULT && resultCode == RESULT_CANCELED) {
            bluetooth_no_permissions_shwo();
            return;
        }
        if (requestCode == GPS_SETTING_REQUEST_CODE && resultCode == RESULT_CANCELED) {
            if (isGPSOpenning()) {
                if (mBluetoothInSingleton.isReady(this)) {
                    getBindDeviceToken();
                } else {
                    mBluetoothInSingleton.ensureReady(this);
                }
            } else {
                bluetooth_no_permissions_shwo();
            }
        } else {
            PermissionManager.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The retry button steps through what is missing. Without permissions it opens app settings.
     * If Bluetooth is not ready it calls ensureReady, and below Android 12 with GPS off it opens
     * location settings. With everything in place it fetches a token, which restarts the scan.
     */
    @OnClick(value = {R.id.btn_back, R.id.iv_navigate_right, R.id.btn_add_common, R.id.ly_navigate_right_livechat, R.id.ivy_add_device_outtips, R.id.tv_no_find_add_device, R.id.btn_switch_wired, R.id.btn_search_bluetooth_no_permissions, R.id.tv_authorization_bluetooth})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.btn_switch_wired:
                Intent intentSnap = new Intent();
                intentSnap.setClass(this, AddDeviceWlanSearchActivity.class);
                startActivity(intentSnap);
                finish();
                break;

            case R.id.btn_add_common:
                Intent intent = getIntent();
                // Manual path that skips Bluetooth: opens the Wi-Fi config screen directly with an
                // extra add_device_type and closes this one.
                intent.putExtra("add_device_type", 2);
                intent.setClass(this, AddCameraWifiConfig.class);
                startActivity(intent);
                finish();
                break;

            case R.id.iv_navigate_right:
            case R.id.tv_authorization_bluetooth:
                PermissionShwo();
                break;

            case R.id.ly_navigate_right_livechat:
                CommonUtils.showSupportChat(this, null);
                finish();
                break;

            case R.id.btn_search_bluetooth_no_permissions:
                if (!easyPermission.hasPermissions()) {
                    easyPermission.openAppSettings();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        if (mBluetoothInSingleton.isReady(this)) {
                            getBindDeviceToken();
                        } else {
                            mBluetoothInSingleton.ensureReady(this);
                        }
                    } else {
                        if (isGPSOpenning()) {
                            if (mBluetoothInSingleton.isReady(AddIvyBluetoothSearchActivity.this)) {
                                getBindDeviceToken();
                            } else {
                                mBluetoothInSingleton.ensureReady(AddIvyBluetoothSearchActivity.this);
                            }
                        } else {
                            Intent intent1 = new Intent();
                            intent1.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent1, GPS_SETTING_REQUEST_CODE);
                        }
                    }
                }
                break;


            case R.id.tv_no_find_add_device:
                new NoticeDialog(this, R.style.DialogTheme).show();
                break;

            case R.id.ivy_add_device_outtips:
                // A new dialog is created on each click; the field keeps only the latest, which is
                // the one discovery can dismiss.
                addBluetoothSearchDialog = new AddDeviceDialog(this, R.style.DialogTheme);
                addBluetoothSearchDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void destroy() {
        // Cancelling the pending fallback first keeps it from starting a screen after this one is
        // gone.
        mHandler.removeCallbacks(goAddCameraWifiConfig);
        if (mBluetoothInSingleton != null) {
            mBluetoothInSingleton.disconnect();
            mBluetoothInSingleton.stop();
        }

        if (mWaveView != null) {
            mWaveView.stop();
        }

        if (bleBroadcastReceiver != null) {
            unregisterReceiver(bleBroadcastReceiver);
            bleBroadcastReceiver = null;
        }

        // Safe to call when the chat receiver was never registered, because it is only
        // unregistered while non-null.
        unRegisterLiveChatReceiver();

        if (mBluetoothInSingleton != null) {
            // The manager is released only when nothing was handed off, and its handler reference
            // to this activity is cleared in both cases.
            if (isStopBLE) {
                mBluetoothInSingleton.release();
            }
            mBluetoothInSingleton.setHandler(null);
        }
        AppGlobals.flowActivities.remove(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 发送消息
     *
     * @param handlerMessage HandlerMessage
     * @param obj            消息内容
     */
    private void sendHandlerMessage(int handlerMessage, Object obj) {
        // A null obj leaves msg.obj unset; message codes from the broadcast receiver never carry
        // data.
        if (mHandler != null) {
            Message msg = new Message();
            msg.what = handlerMessage;
            if (obj != null) {
                msg.obj = obj;
            }
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Listens through LocalBroadcastManager for the chat SDK's restore-id action, handled by
     * liveChatBroadcastReceiver.
     */
    private void registerLiveChatReceiver() {
        try {
            LogUtil.logDebug("", "fix728 livechat registerLiveChatReceiver...");
            IntentFilter localIntentFilter = new IntentFilter("com.freshchat.consumer.sdk.UserRestoreIdGenerated");
            LocalBroadcastManager.getInstance(this).registerReceiver(liveChatBroadcastReceiver, localIntentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unRegisterLiveChatReceiver() {
        try {
            if (liveChatBroadcastReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(liveChatBroadcastReceiver);
                liveChatBroadcastReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On that broadcast, reads the user's restore id from the chat SDK and stores it both in the
     * Account singleton and in AppPrefs.
     */
    BroadcastReceiver liveChatBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String mFreeChatRestoredId = Freshchat.getInstance(ZendevoApplication.getInstance()).getUser().getRestoreId();
            LogUtil.logDebug("", "fix728 livechat registerLiveChatReceiver onReceive restoreId=" + mFreeChatRestoredId);
            Account.getInstance().setFreeChatRestoreId(mFreeChatRestoredId);
            AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
            appPrefs.setFreeChatRestoredId(mFreeChatRestoredId);
        }
    };

    /**
     * 蓝牙广播接收器：监听搜索开始、搜索结束及系统蓝牙开关状态变化
     */
    public class BLEBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            /**
             * 判断是什么样的广播
             */
            if (TextUtils.equals(action, BluetoothAdapter.ACTION_DISCOVERY_STARTED)) {

                sendHandlerMessage(8, null);

            } else if (TextUtils.equals(action, BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {

                sendHandlerMessage(9, null);

            } else if (TextUtils.equals(action, BluetoothAdapter.ACTION_STATE_CHANGED)) {

                // A missing extra defaults to 0, which matches neither STATE_OFF nor STATE_ON; the
                // turning-on and turning-off states are ignored as well.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);

                if (state == BluetoothAdapter.STATE_OFF) {
                    sendHandlerMessage(14, null);

                } else if (state == BluetoothAdapter.STATE_ON) {
                    sendHandlerMessage(13, null);

                }
            }
        }
    }

    /**
     * 扫描设备
     */
    private synchronized void searchBtDevice() {
        // Switches to the searching panel, restarts the wave from scratch by stopping it before
        // starting it, and clears old results before the manager starts scanning. It is
        // synchronized, so overlapping calls run one at a time.
        if (ly_list != null) {
            ly_list.setVisibility(View.GONE);
        }
        if (ly_serch != null) {
            ly_serch.setVisibility(View.VISIBLE);
        }

        if (ly_search_bluetooth_no_device != null) {
            ly_search_bluetooth_no_device.setVisibility(View.GONE);
            search_bluetooth_no_permissions.setVisibility(View.GONE);
            ly_no_wlan.setVisibility(View.GONE);
        }

        if (mWaveView != null) {
            mWaveView.setVisibility(View.VISIBLE);
            mWaveView.stop();
            mWaveView.start();
        }

        if (adapter != null) {
            adapter.clearResults();
        }

        LogUtil.logDebug(TAG, "searchBtDevice开始搜索");

        mBluetoothInSingleton.startScan();
    }
}
