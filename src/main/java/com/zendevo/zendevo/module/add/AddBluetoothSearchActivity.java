/*
 * Runs a Bluetooth search for camera devices: after the Bluetooth permissions are granted it
 * fetches a bind token from the server, then scans, and either lists the cameras found for the
 * user to pick or, when a device uid came in the launch intent, picks the matching device by
 * itself. All scan, adapter-state and data events go through one Handler, which the shared
 * ZendevoBleManager also holds. For some device types it then connects and gathers a Wi-Fi list
 * sent in numbered packets, buffered in a StringBuilder. A 30-second fallback runnable and the
 * wifiListTimedOut flag decide whether the flow moves on with or without that list. The next
 * screen is either the Wi-Fi list screen or the camera Wi-Fi config screen, and both receive the
 * token.
 */
package com.zendevo.zendevo.module.add;

import app.ble.BleScanResult;
import app.ble.ZendevoBleManager;
import app.log.LogUtil;
import app.request.BindDeviceGetTokenRequest;
import app.ui.dialog.NoticeDialog;
import app.util.ActivityUtils;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import permission.PermissionCallback;
import permission.PermissionRequest;
import rationale.PermissionRationale;

import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.WaveView;
import com.zendevo.zendevo.entity.EBluetoothType;
import com.zendevo.zendevo.module.add.adapter.ScanResultAdapter;
import com.ellara.sdk.ipc.WifiDetail;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddBluetoothSearchActivity extends BaseActivity {
    private static final int PERMISSIONS_CODE_SNAP = 1;

    @BindView
    TextView navigateTitle;
    @BindView
    View ly_search_bluetooth_no_device;
    @BindView
    View ly_list;
    @BindView
    ListView lv_search;
    @BindView
    View ly_serch;
    @BindView
    WaveView mWaveView;


    /**
     * Created in initControl and cleared at the start of every search and token fetch;
     * bluetooth_no_device_ui_shwo reads its count to tell whether anything was found.
     */
    private ScanResultAdapter adapter = null;

    BLEBroadcastReceiver bleBroadcastReceiver;
    ZendevoBleManager mBluetoothInSingleton;
    private static final String TAG = "BluetoothAdvertise";

    /**
     * False until the first onResume ends, so that call skips the permission request and rescan,
     * which create already starts.
     */
    private boolean FirstonResume;
    /**
     * Bind token from the server; it is set only when getBindDeviceToken succeeds, and it is
     * passed on as the "add_iot_token" extra.
     */
    private String token;
    /**
     * Taken from the "add_device_uid" extra; when it is non-empty, discoveryDevice matches one
     * device by this uid instead of filling the list.
     */
    private String uid;
    /**
     * Holds the payloads of the Wi-Fi list packets until the last one arrives.
     */
    private StringBuilder stringBuilder = new StringBuilder();

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 8:
                    LogUtil.logDebug(TAG, "开始搜索设备...");
                    break;
                case 9:
                    LogUtil.logDebug(TAG, "停止搜索设备...");
                    // Releases the keep-screen-on flag that initControl set when the search began.
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    break;
                case 10:
                    BleScanResult bleScanResult = (BleScanResult) msg.obj;
                    discoveryDevice(bleScanResult);
                    break;
                case 11:
                    LogUtil.logDebug(TAG, "超时搜索设备...");
                    bluetooth_no_device_ui_shwo();
                    break;
                case 13:
                    LogUtil.logDebug(TAG, "系统蓝牙已打开");
                    searchBtDevice();
                    break;
                case 14:
                    LogUtil.logDebug(TAG, "系统蓝牙已关闭");
                    if (mWaveView != null) {
                        mWaveView.setVisibility(View.GONE);
                    }
                    if (mBluetoothInSingleton != null) {
                        mBluetoothInSingleton.disconnect();
                        mBluetoothInSingleton.stop();
                    }
                    if (mWaveView != null) {
                        mWaveView.stop();
                    }
                    bluetooth_no_device_ui_shwo();
                    break;
                case 1:
                    // For a TYPE_IVY_4 device, any message with code 1 cancels the running scan.
                    if(mBluetoothInSingleton.getDeviceType() == EBluetoothType.TYPE_IVY_4){
                        mBluetoothInSingleton.cancelScan();
                    }
                    break;
                case 6:
                    // one data packet: 2 chars current index, 2 chars total count, then payload
                    byte[] data = (byte[]) msg.obj;
                    // Once the 30-second fallback has fired, late packets are dropped, so they
                    // cannot start a second navigation. The packet must be at least four
                    // characters long for the header split below.
                    if (wifiListTimedOut) {
                        break;
                    }
                    String ssid = new String(data, StandardCharsets.UTF_8);
                    LogUtil.logError("", "receiveResult===  " + ssid);
                    String strTotalPackages = ssid.substring(2, 4);
                    String strCurrentPackages = ssid.substring(0, 2);
                    String strData = ssid.substring(4);
                    // Payloads pile up across packets in arrival order, and parseWifiList reads
                    // and empties the whole buffer once the last packet arrives.
                    stringBuilder.append(strData);
                    LogUtil.logError("", "strTotalPackages===  " + strTotalPackages + " strCurrentPackages===  " + strCurrentPackages + "  strData===  " + strData);
                    // The header fields are compared as text, so "0303" ends the list and "0103"
                    // does not. The match must be exact: "3" and "03" are not equal.
                    if (strCurrentPackages.equals(strTotalPackages)) {
                        parseWifiList();
                    } else {
                        // While more packets are still expected from a TYPE_IVY_4 device, the scan
                        // is cancelled again.
                        if(mBluetoothInSingleton.getDeviceType() == EBluetoothType.TYPE_IVY_4){
                            mBluetoothInSingleton.cancelScan();
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Switches to the "no device" view only when it is not shown already and the list is empty. An
     * empty list is the only case that switches, so results already listed stay on screen when the
     * wave timer or scan timeout ends. Because of the isShown guard, the analytics event is logged
     * once for each switch.
     */
    private void bluetooth_no_device_ui_shwo() {
        if (ly_search_bluetooth_no_device != null && !ly_search_bluetooth_no_device.isShown()) {
            if (adapter != null && adapter.getCount() == 0) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                ly_list.setVisibility(View.GONE);
                ly_serch.setVisibility(View.GONE);
                ly_search_bluetooth_no_device.setVisibility(View.VISIBLE);
                AnalyticsTracker.getInstance().logCameraEvent("Search_for_Bluetooth_nofound", null, null);
            }
        }
    }

    /**
     * Puts the screen back into the searching state (list and no-device views hidden, wave shown)
     * and clears earlier results before it asks the manager to scan. It is called after the first
     * token fetch, when the adapter turns on, and on later resumes.
     */
    private synchronized void searchBtDevice() {

        if (ly_list != null) ly_list.setVisibility(View.GONE);
        if (ly_serch != null) ly_serch.setVisibility(View.VISIBLE);
        if (ly_search_bluetooth_no_device != null) ly_search_bluetooth_no_device.setVisibility(View.GONE);
        if (mWaveView != null) {
            mWaveView.setVisibility(View.VISIBLE);
            // The animation is stopped before start so that it restarts from the beginning on
            // every new search.
            mWaveView.stop();
            mWaveView.start();
        }

        if (adapter != null) adapter.clearResults();
        LogUtil.logDebug(TAG, "searchBtDevice开始搜索");
        mBluetoothInSingleton.startScan();
    }


    /**
     * Results without a device name are ignored. With no uid, every camera result goes into the
     * list, and the first one swaps the search view for the list. With a uid, verifyDevice picks
     * the type. IVY_1, IVY_2, ZENDEVO_1 and ZENDEVO_2 go straight to Wi-Fi config. IVY_3 and IVY_4
     * connect, and the 30-second fallback is armed. Any other type is ignored, and scanning goes
     * on.
     */
    private void discoveryDevice(BleScanResult result) {

        if (result != null && !TextUtils.isEmpty(result.getDevice().getName())) {
            if (TextUtils.isEmpty(uid)) {
                if (mBluetoothInSingleton.isCameraDevice(result)) {
                    if (ly_list != null && !ly_list.isShown()) {
                        ly_list.setVisibility(View.VISIBLE);
                        ly_serch.setVisibility(View.GONE);
                        ly_search_bluetooth_no_device.setVisibility(View.GONE);
                    }

                    if (adapter != null) {
                        adapter.addResult(result);
                    }
                }
            } else {
                // When the manager already reports a device type, a device has been chosen and
                // later results are dropped.
                if (mBluetoothInSingleton.getDeviceType() != null) return;
                EBluetoothType type = mBluetoothInSingleton.verifyDevice(result, uid);
                if (type == EBluetoothType.TYPE_IVY_1 || type == EBluetoothType.TYPE_IVY_2 ||
                        type == EBluetoothType.TYPE_ZENDEVO_1 || type == EBluetoothType.TYPE_ZENDEVO_2) {
                    mBluetoothInSingleton.disconnect();
                    mBluetoothInSingleton.setScanResult(result);
                    goAddCameraWifiConfig();
                } else if (type == EBluetoothType.TYPE_IVY_3) {
                    if (TextUtils.isEmpty(uid))
                        showEnbleProgress();
                    // If no Wi-Fi list arrives within 30 seconds, the goAddCameraWifiConfig
                    // runnable moves on without it; parseWifiList cancels this callback when the
                    // list does arrive.
                    mHandler.postDelayed(goAddCameraWifiConfig, 30000);
                    mBluetoothInSingleton.disconnect();
                    mBluetoothInSingleton.setScanResult(result);
                    mBluetoothInSingleton.reconnect();
                } else if (type == EBluetoothType.TYPE_IVY_4) {
                    if (TextUtils.isEmpty(uid))
                        showEnbleProgress();
                    mHandler.postDelayed(goAddCameraWifiConfig, 30000);
                    mBluetoothInSingleton.disconnect();
                    mBluetoothInSingleton.setScanResult(result);
                    mBluetoothInSingleton.connect();
                }
            }
        }
    }

    /**
     * Wraps an event code and optional payload into a Message for mHandler; nothing is sent when
     * the handler is null.
     */
    private void sendHandlerMessage(int whatFlag, Object obj) {
        if (mHandler != null) {
            Message msg = new Message();
            msg.what = whatFlag;
            if (obj != null) {
                msg.obj = obj;
            }
            mHandler.sendMessage(msg);
        }
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_bluetooth_search);
        ButterKnife.bind(this);
        mBluetoothInSingleton = ZendevoBleManager.getInstance();
        if (mBluetoothInSingleton != null) {
            mBluetoothInSingleton.setHandler(mHandler);
        }
        initControl();
        AppGlobals.flowActivities.add(this);


        // Android 12 and later use BLUETOOTH_SCAN, BLUETOOTH_CONNECT and BLUETOOTH_ADVERTISE;
        // older versions need the location permissions and BLUETOOTH_ADMIN for scanning.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PermissionRequest request = PermissionRequest.newInstance();
            request.setRequestCode(PERMISSIONS_CODE_SNAP)
                    .setRationale(new PermissionRationale(
                            getString(R.string.bluetoothPermissionStatementS),
                            "“" + getString(R.string.app_name) + "”" + getString(R.string.lostAuthorization)))
                    .setCancelable(true)
                    .permissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE)
                    .setCallback(new PermissionCallback() {
                        @Override
                        public boolean onPermissionDenied(int requestCode, List<String> deniedPermission) {
                            if (request != null) {
                                request.showRationale(new PermissionRationale(
                                        getString(R.string.locationPermissionNeeded),
                                        "“" + getString(R.string.app_name) + "”" + getString(R.string.IfDeniedGoSet)
                                ), 0);
                            }
                            return true;
                        }

                        @Override
                        public void onPermissionGranted(int requestCode) {
                            super.onPermissionGranted(requestCode);
                            getBindDeviceToken();
                        }
                    });
            request.request();
        } else {
            PermissionRequest request = PermissionRequest.newInstance();
            request.setRequestCode(PERMISSIONS_CODE_SNAP)
                    .setRationale(new PermissionRationale(
                            getString(R.string.bluetoothPermissionStatementS),
                            "“" + getString(R.string.app_name) + "”" + getString(R.string.lostAuthorization)))
                    .setCancelable(true)
                    .permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH,
                            Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .setCallback(new PermissionCallback() {
                        @Override
                        public boolean onPermissionDenied(int requestCode, List<String> deniedPermission) {
                            if (request != null) {
                                request.showRationale(new PermissionRationale(
                                        getString(R.string.locationPermissionNeeded),
                                        "“" + getString(R.string.app_name) + "”" + getString(R.string.IfDeniedGoSet)
                                ), 0);
                            }
                            return true;
                        }

                        @Override
                        public void onPermissionGranted(int requestCode) {
                            super.onPermissionGranted(requestCode);
                            getBindDeviceToken();
                        }
                    });
            request.request();
        }
    }

    /**
     * Clears stale results and requests a bind token. Only a successful reply stores the token and
     * calls initBLE. On failure a toast is shown and no scan starts.
     */
    private void getBindDeviceToken() {
        if (adapter != null) adapter.clearResults();
        BindDeviceGetTokenRequest request = new BindDeviceGetTokenRequest();
        VolleyUtil.getInstance().addRequest(
                VolleyUtil.createJsonRequest(new RequestCallback() {
                    @Override
                    public void onResponseSucceed(Response2 response, Object content) {
                        LogUtil.logDebug("", "getBindDeviceToken succeeded");
                        token = (String) content;
                        initBLE();
                    }

                    @Override
                    public void onResponseFailed(Response2 response, int faultCode, String faultReason) {
                        ToastHelper.showToast(R.string.getDevInfoFailed);
                    }
                }, request).build());
    }


    /**
     * Turns the system Bluetooth broadcasts into handler codes: discovery started gives 8,
     * finished gives 9, adapter off gives 14 and adapter on gives 13.
     */
    public class BLEBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(action, BluetoothAdapter.ACTION_DISCOVERY_STARTED)) {
                sendHandlerMessage(8, null);
            } else if (TextUtils.equals(action, BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {
                sendHandlerMessage(9, null);
            } else if (TextUtils.equals(action, BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // The default of 0 matches neither STATE_OFF nor STATE_ON, so an intent without
                // the extra sends nothing.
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
     * A scan starts here only if ensureReady reports the adapter usable. The receiver is
     * registered either way, so when the adapter turns on later, code 13 starts the search.
     */
    private void initBLE() {
        if (mBluetoothInSingleton.ensureReady(this)) {
            searchBtDevice();
        }
        initBLEBroadcastReceiver();
    }

    private void initBLEBroadcastReceiver() {
        //广播注册 开始
        if (bleBroadcastReceiver == null) {
            bleBroadcastReceiver = new BLEBroadcastReceiver();
            IntentFilter foundFilter = new IntentFilter();
            foundFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
            foundFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            foundFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            // Android 13 added the overload that takes an export flag; this receiver is registered
            // as exported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(bleBroadcastReceiver, foundFilter, Context.RECEIVER_EXPORTED);
            } else {
                registerReceiver(bleBroadcastReceiver, foundFilter);
            }
            //广播注册 结束
        }
    }


    /**
     * Reads the uid that picks the mode, sets up the wave animation (its run length is the
     * manager's scan timeout, and when it ends the no-device view may be shown) and wires list
     * taps to onItemClickBLEDevice.
     */
    private void initControl() {
        //使手机不进入休眠
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        uid = getIntent().getStringExtra("add_device_uid");
        navigateTitle.setText(R.string.NFC_20);
        mWaveView.setInitialRadius(CommonUtils.dpToPx(this, 36.0F));
        mWaveView.setColor(Color.parseColor("#33007AFF"));
        mWaveView.setmTvTime(ZendevoBleManager.scanTimeoutMs);
        mWaveView.setListener(new WaveView.FinishListener() {
            @Override
            public void onFinish() {
                //搜索时间到了
                bluetooth_no_device_ui_shwo();
            }
        });

        adapter = new ScanResultAdapter(this);
        lv_search.setAdapter(adapter);
        lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BleScanResult result = (BleScanResult) adapter.getItem(position);
                onItemClickBLEDevice(result);
            }
        });
    }

    @Override
    public void destroy() {
        mHandler.removeCallbacks(goAddCameraWifiConfig);
        if (bleBroadcastReceiver != null) {
            unregisterReceiver(bleBroadcastReceiver);
            bleBroadcastReceiver = null;
        }
        if (mBluetoothInSingleton != null) {
            if(isStopBLE)
            mBluetoothInSingleton.release();
            mBluetoothInSingleton.setHandler(null);
        }
        AppGlobals.flowActivities.remove(this);
    }

    /**
     * Cleared only when a uid-driven flow hands off to the next screen and finishes, so that
     * destroy leaves the manager unreleased for that screen.
     */
    boolean isStopBLE=true;

    /**
     * Set once the 30-second fallback has run; a reply arriving afterwards is ignored until the
     * next selection.
     */
    private boolean wifiListTimedOut = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the activity started with request code 5 comes back with RESULT_CANCELED, this search
        // screen closes as well.
        if (requestCode == 5) {
            if (resultCode == RESULT_CANCELED) {
                finish();
            }
        }
    }

    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.tv_no_find_add_device:
                NoticeDialog noticeDialog = new NoticeDialog(this,R.style.dialog2);
                noticeDialog.show();
                break;
            case R.id.btn_Camera_is_ready:
                // The pending fallback is removed first, so it cannot launch a second config
                // screen after this manual choice.
                mHandler.removeCallbacks(goAddCameraWifiConfig);
                AnalyticsTracker.getInstance().logCameraEvent("Search_for_Bluetooth", null, null);
                // Reuses the launch intent, so extras such as the uid go along to the config
                // screen.
                Intent AddCameraWifiConfig_intent = getIntent();
                AddCameraWifiConfig_intent.putExtra("add_device_type", 2);
                AddCameraWifiConfig_intent.setClass(this, AddCameraWifiConfig.class);
                startActivity(AddCameraWifiConfig_intent);
                finish();
                break;
            case R.id.step_Repair_next:
                AnalyticsTracker.getInstance().logCameraEvent("Search_for_Bluetooth_nofound_try", null, null);
                // Finishes the activities of the flow, then opens the device choice screen again.
                CommonUtils.finishAllActivities2();
                ActivityUtils.startActivity(this, NewAddDeviceChoiceActivity.class, true);
                break;
        }
    }

    /**
     * The 30-second fallback: it marks the wait as timed out, so that late packets are dropped,
     * hides the progress and moves on without a Wi-Fi list.
     */
    public Runnable goAddCameraWifiConfig = new Runnable() {
        @Override
        public void run() {
            wifiListTimedOut = true;
            hideProgress("");
            goAddCameraWifiConfig();
        }
    };

    /**
     * Forwards the launch intent plus the token. This screen finishes only when a uid is set, and
     * isStopBLE is cleared first so the manager is not released. In list mode this screen stays
     * underneath.
     */
    private void goAddCameraWifiConfig(){
        Intent AddCameraWifiConfig_intent = getIntent();
        AddCameraWifiConfig_intent.putExtra("add_iot_token", token);
        AddCameraWifiConfig_intent.setClass(this, AddCameraWifiConfig.class);
        startActivity(AddCameraWifiConfig_intent);
        if(!TextUtils.isEmpty(uid)){
            isStopBLE=false;
            finish();
        }
    }

    /**
     * Same hand-off as goAddCameraWifiConfig, but it opens the screen that shows the Wi-Fi list
     * parseWifiList stored in the manager.
     */
    private void ADDWiFiConfigurationActivity() {
        Intent AddBLuetoothIntent = getIntent();
        AddBLuetoothIntent.putExtra("add_iot_token", token);
        AddBLuetoothIntent.setClass(this, ADDWiFiConfigurationActivity.class);
        startActivity(AddBLuetoothIntent);
        if(!TextUtils.isEmpty(uid)){
            isStopBLE=false;
            finish();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if (mBluetoothInSingleton != null) {
            mBluetoothInSingleton.disconnect();
            mBluetoothInSingleton.stop();
        }
        if (mWaveView != null) mWaveView.stop();
        LogUtil.logError("", "fffffffononPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped on the first resume, since create already requests permissions. Later resumes
        // attach the handler again, ask for permissions again and rescan without fetching a new
        // token.
        if (FirstonResume) {
            if (mBluetoothInSingleton != null)
                mBluetoothInSingleton.setHandler(mHandler);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PermissionRequest request = PermissionRequest.newInstance();
                request.setRequestCode(PERMISSIONS_CODE_SNAP)
                        .setRationale(new PermissionRationale(
                                getString(R.string.bluetoothPermissionStatementS),
                                "“" + getString(R.string.app_name) + "”" + getString(R.string.lostAuthorization)))
                        .setCancelable(true)
                        .permissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_SCAN,
                                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE)
                        .setCallback(new PermissionCallback() {
                            @Override
                            public boolean onPermissionDenied(int requestCode, List<String> deniedPermission) {
                                if (request != null) {
                                    request.showRationale(new PermissionRationale(
                                            getString(R.string.locationPermissionNeeded),
                                            "“" + getString(R.string.app_name) + "”" + getString(R.string.IfDeniedGoSet)
                                    ), 0);
                                }
                                return true;
                            }

                            @Override
                            public void onPermissionGranted(int requestCode) {
                                super.onPermissionGranted(requestCode);
                                if (mBluetoothInSingleton.ensureReady(AddBluetoothSearchActivity.this)) {
                                    searchBtDevice();
                                }
                            }
                        });
                request.request();
            } else {
                PermissionRequest request = PermissionRequest.newInstance();
                request.setRequestCode(PERMISSIONS_CODE_SNAP)
                        .setRationale(new PermissionRationale(
                                getString(R.string.bluetoothPermissionStatementS),
                                "“" + getString(R.string.app_name) + "”" + getString(R.string.lostAuthorization)))
                        .setCancelable(true)
                        .permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH,
                                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_COARSE_LOCATION)
                        .setCallback(new PermissionCallback() {
                            @Override
                            public boolean onPermissionDenied(int requestCode, List<String> deniedPermission) {
                                if (request != null) {
                                    request.showRationale(new PermissionRationale(
                                            getString(R.string.locationPermissionNeeded),
                                            "“" + getString(R.string.app_name) + "”" + getString(R.string.IfDeniedGoSet)
                                    ), 0);
                                }
                                return true;
                            }

                            @Override
                            public void onPermissionGranted(int requestCode) {
                                super.onPermissionGranted(requestCode);
                                if (mBluetoothInSingleton.ensureReady(AddBluetoothSearchActivity.this)) {
                                    searchBtDevice();
                                }
                            }
                        });
                request.request();
            }
        }
        LogUtil.logError("", "fffffffononResume");
        FirstonResume = true;
    }


    /**
     * The user picks a device from the list. The timeout flag is reset for this new attempt, and
     * the type comes from the advertised name. The result is stored in the manager before routing,
     * which uses the same types as discoveryDevice.
     */
    private void onItemClickBLEDevice(BleScanResult result) {
        if (result != null && !TextUtils.isEmpty(result.getDevice().getName())) {
            AnalyticsTracker.getInstance().logCameraEvent("Search_for_Bluetooth_Seldevice", null, null);
            wifiListTimedOut = false;
            EBluetoothType type = mBluetoothInSingleton.identifyTypeByName(result);
            mBluetoothInSingleton.disconnect();
            mBluetoothInSingleton.setScanResult(result);
            if (type == EBluetoothType.TYPE_IVY_1 || type == EBluetoothType.TYPE_IVY_2 ||
                    type == EBluetoothType.TYPE_ZENDEVO_1 || type == EBluetoothType.TYPE_ZENDEVO_2) {
                goAddCameraWifiConfig();
            } else if (type == EBluetoothType.TYPE_IVY_3) {
                if (TextUtils.isEmpty(uid))
                    showEnbleProgress();
                mHandler.postDelayed(goAddCameraWifiConfig, 30000);
                mBluetoothInSingleton.reconnect();
            } else if (type == EBluetoothType.TYPE_IVY_4) {
                if (TextUtils.isEmpty(uid))
                    showEnbleProgress();
                mHandler.postDelayed(goAddCameraWifiConfig, 30000);
                mBluetoothInSingleton.connect();
            }
        }
    }


    /**
     * Called on the last packet. It cancels the fallback and empties the buffer, then reads "list"
     * entries whose "e", "k" and "q" fields become ssid, isEncrypt and quality. A non-empty list
     * goes to the Wi-Fi list screen; an empty or unparsable one goes to camera Wi-Fi config.
     */
    private void parseWifiList() {
        List<WifiDetail> list = new ArrayList<WifiDetail>();
        JSONObject rootObj = null;
        hideProgress("");
        mHandler.removeCallbacks(goAddCameraWifiConfig);
        String jsdon = stringBuilder.toString();
        stringBuilder.setLength(0);
        LogUtil.logError("", "stringBuilder.toString111  " + jsdon);
        try {
            rootObj = new JSONObject(jsdon);
        } catch (Exception e) {
            // This fallback handles a truncated buffer: it cuts after the last "}" and closes the
            // array and the object. For example, {"list":[{"e":"a","k":1,"q":5},{"e":"b becomes
            // {"list":[{"e":"a","k":1,"q":5}]}. With no "}" at all, only "]}" remains, that fails
            // too, and the flow moves on without a list.
            try {
                int lastIndex = jsdon.lastIndexOf("}");
                jsdon = jsdon.substring(0, lastIndex + 1);
                String json = jsdon + "]}";
                LogUtil.logError("", "stringBuilder.toString222  " + json);
                rootObj = new JSONObject(json);
            } catch (Exception e2) {
                goAddCameraWifiConfig();
                e.printStackTrace();
                return;
            }
            e.printStackTrace();
        }
        try {
            if (!rootObj.isNull("list")) {
                JSONArray jsonArray = rootObj.getJSONArray("list");
                // An entry that lacks one of the keys throws, and the outer catch ends the loop,
                // so entries before it are kept. Entries with an empty ssid are skipped.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    if (jsonObject != null) {
                        WifiDetail wifiInfo = new WifiDetail();
                        wifiInfo.ssid = jsonObject.getString("e");
                        wifiInfo.isEncrypt = jsonObject.getInt("k");
                        wifiInfo.quality = jsonObject.getInt("q");
                        if (!TextUtils.isEmpty(wifiInfo.ssid))
                            list.add(wifiInfo);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (list.size() > 0) {
            // The list is stored in the manager and the scan is stopped before the hand-off.
            mBluetoothInSingleton.setUuidList(list);
            mBluetoothInSingleton.stop();
            ADDWiFiConfigurationActivity();
        } else {
            goAddCameraWifiConfig();
        }
    }
}
