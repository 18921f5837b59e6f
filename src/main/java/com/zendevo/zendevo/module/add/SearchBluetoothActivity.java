/*
 * Scans for BLE devices, lists the ones whose names start with the configured prefix, and connects
 * to the one the user taps. After connecting it writes the WiFi SSID, the password and a bind
 * token to the device, then opens AddIotDeviceControlActivity. initLayout binds the views, runs
 * initViews and fetches the token from the server without waiting for the reply. initViews reads
 * the intent extras, picks the UUIDs for alarm-host types and starts Bluetooth once permissions
 * allow. Every scan, GATT and adapter-state event is posted as a numbered Message to uiHandler,
 * which updates the UI and triggers the next step. releaseResources undoes the receiver,
 * animation, scan and connection.
 */
package com.zendevo.zendevo.module.add;

import com.zendevo.zendevo.AppGlobals;
import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.request.TokenRequest;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastUtils;
import com.zendevo.zendevo.common.userwidget.WaveView;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.core.log.Logger;
import api.ApiResponse;
import api.RequestCallback;
import api.RequestManager;
import com.zendevo.zendevo.module.add.adapter.DeviceAdapter;
import com.zendevo.zendevo.util.ActivityNavigator;
import com.zendevo.zendevo.util.AppUtils;
import com.zendevo.zendevo.util.PermissionUtils;
import com.zendevo.zendevo.util.ble.BleManager;
import com.zendevo.zendevo.util.ble.BleScanCallback;
import com.zendevo.zendevo.util.ble.BleScanResult;
import com.zendevo.zendevo.util.ble.GattCallback;

/**
 * 蓝牙搜索设备，连接后通过 BLE 下发 WiFi 名称、密码与绑定 Token
 */
public class SearchBluetoothActivity extends BaseActivity {

    /**
     * Created only in initBluetooth, so it stays null until the permissions pass. Code that uses
     * it checks for null first.
     */
    private BleManager bleManager;
    private BluetoothStateReceiver bluetoothReceiver;

    @BindView(R.id.waveview)
    WaveView mWaveView;

    /**
     * Read from the add_wifi_ssid and add_wifi_pwd extras. A missing extra leaves the field null,
     * and it then appears as the text "null" in the payload.
     */
    private String wifiSsid;
    private String wifiPassword;

    // 绑定用 Token
    private String bindToken;

    /**
     * Ordinal of an EAddCameraType taken from the add_camera_type extra. It defaults to
     * TYPE_DOORBELL.
     */
    private int cameraType;

    // BLE 服务/特征 UUID
    private String serviceUuid = "";
    private String writeCharUuid = "";
    private String notifyCharUuid = "";
    /**
     * The UUIDs and this prefix are set only for the three alarm-host types. For any other type
     * the prefix stays empty, and startsWith("") is true, so every device with a name is listed.
     */
    private String deviceNamePrefix = "";
    /**
     * Scan timeout of 60 * 1000 = 60000 ms. The wave view is given the same value.
     */
    private long scanTimeoutMs = 60 * 1000;

    /**
     * 选中的设备
     */
    private BluetoothDevice selectedDevice;

    @BindView(R.id.navigate_title)
    TextView navigateTitle;

    @BindView(R.id.ly_serch)
    View ly_serch;

    @BindView(R.id.search_bluetooth_no_device)
    View ly_search_bluetooth_no_device;

    @BindView(R.id.ly_list)
    View ly_list;

    /**
     * 当前的展示列表
     */
    @BindView(R.id.lv_search)
    ListView lv_search;

    /**
     * 列表适配器
     */
    private DeviceAdapter deviceAdapter = null;

    /**
     * UI线程Handler
     */
    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Message codes sent in this class: 1 connected, 2 connect failed or connection error,
            // 3 disconnected, 4 data written, 5 data received, 6 notification value, 8 and 9
            // discovery started and finished, 10 device found, 11 scan finished, 13 and 14 adapter
            // turned on and off.
            switch (msg.what) {

                case 1:
                    // Service discovery comes right after the connection so the write and notify
                    // characteristics can be found before the payload is sent.
                    bleManager.discoverServices();
                    break;
                case 2:
                    Log.d("SearchBluetoothActivity", "连接失败");
                    hideLoading("");
                    isConnecting = false;
                    break;
                case 3:
                    hideLoading("");
                    Log.d("SearchBluetoothActivity", "断开成功");
                    isConnecting = false;
                    break;
                case 4:
                    String params = "";
                    // The handoff happens only while the adapter is still on. If Bluetooth was
                    // switched off in the meantime, the message is dropped and loading stays
                    // shown.
                    if (bleManager != null && bleManager.isEnabled()) {
                        hideLoading(params);
                        //断开连接
                        bleManager.release();
                        //跳转到最终页面
                        Intent intent = getIntent();
                        intent.setClass(SearchBluetoothActivity.this, AddIotDeviceControlActivity.class);
                        intent.putExtra("add_iot_token", bindToken);
                        startActivity(intent);
                    }

                    break;
                case 5:
                    hideLoading("");
                    break;
                case 6:

                    //处理notify数据
                    byte[] notifyData = (byte[]) msg.obj;
                    break;

                case 7:
                    String alert = (String) msg.obj;
                    break;

                case 8:
                    Log.d("SearchBluetoothActivity", "开始搜索设备...");
                    break;

                case 9:
                    Log.d("SearchBluetoothActivity", "停止搜索设备...");
                    // Clears the keep-screen-on flag that initViews added. The same happens on
                    // scan timeout in case 11.
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    break;


                case 10:
                    BleScanResult scanResult = (BleScanResult) msg.obj;
                    // This return leaves handleMessage at once, skipping the rest of the switch.
                    if (scanResult == null) return;
                    // For example, with prefix "AZ" a device named "AZ01" is added and one named
                    // "Cam" is skipped. A device without a name is skipped for any prefix.
                    if (!TextUtils.isEmpty(scanResult.getDevice().getName()) && scanResult.getDevice().getName().startsWith(deviceNamePrefix)) {
                        // The panels switch from the searching view to the list only on the first
                        // match. After that the list is already shown.
                        if (ly_list != null && !ly_list.isShown()) {
                            ly_list.setVisibility(View.VISIBLE);
                            ly_serch.setVisibility(View.GONE);
                            ly_search_bluetooth_no_device.setVisibility(View.GONE);
                        }
                        if (deviceAdapter != null) {
                            deviceAdapter.addDevice(scanResult);
                        }
                    }
                    break;

                case 11:
                    Log.d("SearchBluetoothActivity", "超时搜索设备...");
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    // The no-device panel appears only when the scan ended with nothing listed. If
                    // any device was found, the list stays visible.
                    if (deviceAdapter != null && deviceAdapter.getCount() == 0) {
                        ly_list.setVisibility(View.GONE);
                        ly_serch.setVisibility(View.GONE);
                        ly_search_bluetooth_no_device.setVisibility(View.VISIBLE);
                    }
                    break;

                case 13:
                    Log.d("SearchBluetoothActivity", "系统蓝牙已打开");

                    // When initBluetooth had to ask for Bluetooth to be turned on, this STATE_ON
                    // broadcast is what finally starts the scan.
                    startBtSearch();
                    break;
                case 14:
                    Log.d("SearchBluetoothActivity", "系统蓝牙已关闭");
                    if (mWaveView != null) {
                        mWaveView.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    // BLE 扫描回调
    private BleScanCallback scanCallback = new BleScanCallback() {
        @Override
        public void onDeviceFound(BleScanResult result) {
            // Scan and GATT callbacks only wrap their data in a Message. The uiHandler was built
            // with no looper argument while the activity was being created, so the work runs on
            // the main thread.
            Message message = new Message();
            message.what = 10;
            message.obj = result;
            uiHandler.sendMessage(message);
        }

        @Override
        public void onScanFinished() {
            Message message = new Message();
            message.what = 11;
            uiHandler.sendMessage(message);
        }
    };

    // BLE GATT 回调
    private GattCallback gattCallback = new GattCallback() {

        @Override
        public void onConnected(BluetoothGatt gatt, BluetoothDevice device, int status) {
            Message message = new Message();
            message.what = 1;
            uiHandler.sendMessage(message);
        }

        @Override
        public void onConnectFailed(BluetoothGatt gatt, BluetoothDevice device, String error, int code) {
            Message message = new Message();
            message.what = 2;
            uiHandler.sendMessage(message);
        }

        @Override
        public void onDisconnected(BluetoothGatt gatt, BluetoothDevice device, int code) {
            Message message = new Message();
            message.what = 3;
            message.obj = code;
            uiHandler.sendMessage(message);
        }

        @Override
        public void onDataReceived(BluetoothGatt gatt, BluetoothDevice device, byte[] data, String error) {
            Message message = new Message();
            message.what = 5;
            message.obj = data;
            uiHandler.sendMessage(message);
        }

        @Override
        public void onError(String error) {
            hideLoading("");
        }

        @Override
        public void onSendPayload(String payload, int length) {
            // Builds the tagged payload. For example, SSID "Home", password "1234" and token "t"
            // give "<sd>Home</sd><pd>1234</pd><tk>t</tk>". getBytes uses the platform default
            // charset, so non-ASCII text gives more bytes than characters, which is what the log
            // line compares.
            String retKey = "<sd>" + wifiSsid + "</sd>" + "<pd>" + wifiPassword + "</pd>" + "<tk>" + bindToken + "</tk>";
            byte[] byLength = retKey.getBytes();
            Log.d("SearchBluetoothActivity", "sendMessage==  str.length()===  " + retKey.length() + "   bylength==  " + byLength.length);
            if (bleManager!=null){
                bleManager.write(byLength);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, BluetoothDevice device, int status) {
        }

        @Override
        public void onConnectionError(BluetoothGatt gatt, BluetoothDevice device, String error) {
            Message message = new Message();
            message.what = 2;
            uiHandler.sendMessage(message);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothDevice device) {
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothDevice device, BluetoothGattCharacteristic characteristic, byte[] value) {
            Message message = new Message();
            message.what = 6;
            message.obj = value;
            uiHandler.sendMessage(message);
        }

        @Override
        public void onBondStateChanged(BluetoothGatt gatt, BluetoothDevice device) {
        }

        @Override
        public void onDataWritten(BluetoothGatt gatt, BluetoothDevice device, byte[] data) {
            Message message = new Message();
            message.what = 4;
            // A finished write leads to case 4, which releases the connection and moves on to the
            // next screen.
            message.obj = data;
            uiHandler.sendMessage(message);
        }
    };

    // 申请绑定 Token
    private void requestBindToken() {
        // The request is asynchronous. bindToken stays null until onSuccess runs, and a failure
        // only logs, so the item click must check the token before connecting.
        TokenRequest tokenRequest = new TokenRequest();
        RequestManager.getInstance().send(RequestManager.newRequest(new RequestCallback() {
            @Override
            public void onSuccess(ApiResponse apiResponse, Object data) {
                Logger.info("", "getBindDeviceToken success");
                // The cast assumes the callback delivers the token as a String.
                String token = (String) data;
                bindToken = token;
            }

            @Override
            public void onFailure(ApiResponse apiResponse, int i, String s) {
                Logger.info("", "getBindDeviceToken failed: " + s);
            }
        }, tokenRequest).build());
    }

    // 初始化蓝牙并注册蓝牙状态广播
    private void initBluetooth(){
        // There are three outcomes. Without BLE support it only logs and never scans. With
        // Bluetooth off it asks to enable it, and the scan starts later from the STATE_ON
        // broadcast. With Bluetooth on it scans at once. The receiver is registered in all three
        // cases, so releaseResources must unregister it.
        bleManager = new BleManager();
        if (!bleManager.isBleSupported(this)) {
            Log.d("SearchBluetoothActivity", "该设备不支持低功耗蓝牙");
        } else if (!bleManager.isEnabled()) {
            bleManager.enable(this,false);
        } else {
            startBtSearch();
        }
        registerBtReceiver();
    }
    private void registerBtReceiver(){
        bluetoothReceiver = new BluetoothStateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(bluetoothReceiver, intentFilter);
    }
    private boolean isConnecting;
    private void initViews() {
        // Keeps the screen on while searching. Messages 9 and 11 clear this flag.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // 读取跳转时传入的设备类型，根据不同型号切换 UUID 等配置
        Intent floatIntent = getIntent();
        cameraType = floatIntent.getIntExtra("add_camera_type",
                EAddCameraType.TYPE_DOORBELL.ordinal());

        navigateTitle.setText(R.string.s_search_bluetooth);

        mWaveView.setInitialRadius(AppUtils.dip2px(this, 36.0F));
        mWaveView.setColor(Color.parseColor("#33007AFF"));
        mWaveView.setmTvTime(scanTimeoutMs);
        deviceAdapter = new DeviceAdapter(this);
        lv_search.setAdapter(deviceAdapter);
        //获取WiFi参数
        Intent intent = getIntent();
        wifiSsid = intent.getStringExtra("add_wifi_ssid");
        wifiPassword = intent.getStringExtra("add_wifi_pwd");
        // Only these three alarm-host types get UUIDs and a name prefix.
        if (cameraType == EAddCameraType.TYPE_ALARM_HOST_1.ordinal()
                ||cameraType == EAddCameraType.TYPE_ALARM_HOST_2.ordinal()
                ||cameraType == EAddCameraType.TYPE_ALARM_HOST_3.ordinal()) {
            //告警主机蓝牙配置
            serviceUuid = "0000fee7-0000-1000-8000-00805f9b34fb";
            writeCharUuid = "0000fec8-0000-1000-8000-00805f9b34fb";
            notifyCharUuid = "0000fec7-0000-1000-8000-00805f9b34fb";
            deviceNamePrefix = "AZ";
        }
        // 蓝牙扫描权限：Android 12+ 需要 BLUETOOTH_SCAN/CONNECT，更低版本需要定位权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (PermissionUtils.checkPermissions(this, new String[]{
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT
            }, 1)) {
                initBluetooth();
            }
        } else {
            if (PermissionUtils.checkPermissions(this, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            }, 1)) {
                initBluetooth();
            }
        }

        lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BleScanResult scanResult = (BleScanResult) deviceAdapter.getItem(position);

                selectedDevice = scanResult.getDevice();
                // selectedDevice is stored even when the manager is missing or Bluetooth is off.
                // In that case the click does nothing further.
                if (bleManager == null || !bleManager.isEnabled()) return;
                // The payload carries the token, so without one the app shows a toast and asks for
                // the token again instead of connecting. The user has to tap the device again.
                if (TextUtils.isEmpty(bindToken)) {
                    ToastUtils.show("Failed to get bind token, please try again.");
                    requestBindToken();
                    return;
                }
                // The scan stops before connecting. The connection attempt gets a 15 * 1000 =
                // 15000 ms timeout together with this type's UUIDs.
                bleManager.stopScan();
                showLoading();
                bleManager.connect(SearchBluetoothActivity.this, selectedDevice, 15 * 1000L, serviceUuid, writeCharUuid, notifyCharUuid, gattCallback);
            }
        });
    }
    /**
     * 开始搜索蓝牙
     */
    private synchronized void startBtSearch() {
        if (ly_list != null) {
            ly_list.setVisibility(View.GONE);
        }
        if (ly_serch != null) {
            ly_serch.setVisibility(View.VISIBLE);
        }
        if (ly_search_bluetooth_no_device != null) {
            ly_search_bluetooth_no_device.setVisibility(View.GONE);
        }
        // With no manager, or with Bluetooth off, the animation stops or hides and no scan starts.
        if (bleManager == null) {
            if (mWaveView != null) {
                mWaveView.stop();
            }
            Log.d("SearchBluetoothActivity", "searchBtDevice()-->bleManager == null");
            return;
        }
        if (!bleManager.isEnabled()) {
            if (mWaveView != null) {
                mWaveView.setVisibility(View.GONE);
            }
            Log.d("SearchBluetoothActivity", "searchBtDevice()-->bleManager == null");
            return;
        }
        if (mWaveView != null) {
            mWaveView.setVisibility(View.VISIBLE);
            // stop before start restarts the wave from the beginning when a refresh happens during
            // a running search.
            mWaveView.stop();
            mWaveView.start();
        }
        // Any earlier scan stops and the old results are cleared, so a refresh never lists a
        // device twice or runs two scans at once.
        bleManager.stopScan();
        if (deviceAdapter != null) {
            deviceAdapter.clear();
        }
        Log.d("SearchBluetoothActivity", "searchBtDevice开始搜索");
        bleManager.startScan(scanCallback, scanTimeoutMs);
    }

    @Override
    public void initLayout() {
        // The layout must be set before ButterKnife.bind so the views exist. Binding must come
        // before initViews, which uses the bound fields.
        this.setContentView(R.layout.activity_search_bluetooth);
        ButterKnife.bind(this);
        initViews();
        requestBindToken();
        // Added to AppGlobals.messageItems here and removed at the end of releaseResources.
        AppGlobals.messageItems.add(this);
    }

    @Override
    protected void releaseResources() {
        // The field is nulled after unregistering so a repeated release does not unregister twice.
        if (bluetoothReceiver != null) {
            this.unregisterReceiver(bluetoothReceiver);
            bluetoothReceiver = null;
        }
        if(mWaveView != null){
            mWaveView.stop();
            mWaveView = null;
        }
        // Scan stop and release happen only while the adapter reports enabled.
        if (bleManager != null && bleManager.isEnabled()) {
            bleManager.stopScan();
            bleManager.release();
        }
        AppGlobals.messageItems.remove(this);
    }

    @OnClick({R.id.btn_navigate_left, R.id.btn_navigate_refresh,R.id.on_device_try_again})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                // Going back from the no-device panel ends the whole add-device flow and opens
                // AddAlarmHostActivity. From any other panel it simply closes this screen.
                if (ly_search_bluetooth_no_device.isShown()) {
                    AppUtils.finishAddDeviceFlow();
                    ActivityNavigator.start(this, AddAlarmHostActivity.class, true);
                } else {
                    finish();
                }
                break;
            case R.id.btn_navigate_refresh:
                // isFastClick guards against quick repeated taps on refresh restarting the scan
                // each time.
                if (!AppUtils.isFastClick()) {
                    startBtSearch();
                }
                break;
            case R.id.on_device_try_again:
                finish();
                break;
        }
    }

    /**
     * 权限申请回调：授权成功后初始化蓝牙
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == 1) {
            // Only the first entry of grantResults is checked. For example, if BLUETOOTH_SCAN is
            // granted and BLUETOOTH_CONNECT is denied, initBluetooth still runs.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initBluetooth();
            } else {
                ToastUtils.show("Permissions were not granted.");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private class BluetoothStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, BluetoothAdapter.ACTION_DISCOVERY_STARTED)) {
                Message message = new Message();
                message.what = 8;
                uiHandler.sendMessage(message);
            } else if (TextUtils.equals(action, BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {
                Message message = new Message();
                message.what = 9;
                uiHandler.sendMessage(message);
            } else if (TextUtils.equals(action, BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // The default of 0 matches neither STATE_ON nor STATE_OFF, so a missing extra and
                // the turning-on or turning-off states send no message.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                if (state == BluetoothAdapter.STATE_ON) {
                    Message message = new Message();
                    message.what = 13;
                    uiHandler.sendMessage(message);
                } else if (state == BluetoothAdapter.STATE_OFF) {
                    Message message = new Message();
                    message.what = 14;
                    uiHandler.sendMessage(message);
                }
            }
        }
    }
}
