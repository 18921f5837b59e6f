/*
 * Drives one Bluetooth add from search to naming. create attaches the adapter and calls
 * getBindToken, which clears old hosts and, once a token arrives, scans through startSearch; hosts
 * come in as bleHandler message 10. Tapping a host runs sendWifi, which stops the scan, hands
 * host, Wi-Fi and token to the shared ZendevoBleManager and posts queryBindTask on pollHandler.
 * queryBindTask and retryOrFail post each other until the server returns the bound device or the
 * window ends, then saveName renames deviceId. The token, bindStartTime, deviceId and destroyed
 * fields carry state across these callbacks.
 */
package com.zendevo.zendevo.module.add;

import app.ble.BleScanResult;
import app.ble.ZendevoBleManager;
import app.log.LogUtil;
import app.prefs.AppPrefs;
import app.request.BindCheckRequest;
import app.request.BindDeviceGetTokenRequest;
import app.request.UpdateDeviceNameRequest;
import app.util.ActivityUtils;
import app.util.CommonUtils;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.FlowLayout;
import com.zendevo.zendevo.common.userwidget.IPCInfoQRCodeView;
import com.zendevo.zendevo.common.userwidget.WaveView;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.module.add.adapter.UniqueScanResultAdapter;

import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds an alarm host over Bluetooth: fetches a bind token, searches for the host, sends it the
 * Wi-Fi chosen on the previous screens (add_wifi_ssid, add_wifi_pwd) with the token through
 * ZendevoBleManager, then asks the server every 2 s, for up to 100 s, whether the host is bound,
 * and lets the user name it.
 */
public class AddBluetoothActivity extends BaseActivity {
    private static final String TAG = "AddBluetoothActivity";
    /**
     * Length of the bind-check window in ms; retryOrFail compares the time since bindStartTime
     * with it and also uses it as the 100 % mark of the progress bar.
     */
    private static final long BIND_WINDOW_MS = 100000;

    TextView navigateTitle;
    WaveView mWaveView;
    View ly_serch;
    View ly_search_bluetooth_no_device;
    View ly_list;
    ListView lv_search;
    TextView tv_add_fail_detail;
    ImageView iv_add_anim;
    TextView tv_add_device_tip;
    TextView tv_registe_server_tip;
    View ll_add_device_success;
    LinearLayout ll_add_device_faild;
    LinearLayout ll_add_device_reset;
    EditText et_device_name;
    FlowLayout fl_camera_name;
    RelativeLayout btn_navigate_left;
    TextView tv_add_camera_progress;
    ProgressBar pb_add_camera;
    View ll_add_loading;
    ToggleButton tb_open_qr_code_save;
    IPCInfoQRCodeView ipc_info_qr_code;
    View ll_save_uid_qr_code;
    View rl_distribution_network;

    /**
     * Collects found hosts; getBindToken empties it before each search and a list tap reads the
     * chosen host from it by position.
     */
    private UniqueScanResultAdapter adapter;
    /**
     * Token from the last token request; sent to the host with the Wi-Fi and passed to every bind
     * check.
     */
    private String token;
    private String deviceId;
    /**
     * Time the Wi-Fi was sent; the bind window and the progress bar are measured from it.
     */
    private long bindStartTime;
    /**
     * Set by destroy so a bind check answered later neither schedules another check nor changes
     * the views.
     */
    private boolean destroyed;
    /**
     * Created with the constructing thread's looper, so queryBindTask runs on that thread; destroy
     * clears every post on it.
     */
    private final Handler pollHandler = new Handler();

    /**
     * ZendevoBleManager's messages: 10 a host found, 11 the search timed out, 1 connected and
     * 4, 5, 6 an answer of the host, after which the next piece of the Wi-Fi is sent.
     */
    @SuppressLint("HandlerLeak")
    private final Handler bleHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 10:
                    if (msg.obj instanceof BleScanResult && adapter.addUniqueResult((BleScanResult) msg.obj)) {
                        ly_list.setVisibility(View.VISIBLE);
                    }
                    break;
                case 11:
                    mWaveView.stop();
                    // Message 11 also follows a failed token request or an unready BLE manager;
                    // only an empty list gets the no-device panel, otherwise found hosts stay for
                    // picking.
                    if (adapter.getCount() == 0) {
                        ly_serch.setVisibility(View.GONE);
                        ly_search_bluetooth_no_device.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                case 4:
                case 5:
                case 6:
                    // Connecting and each host answer trigger one startSending call, so the Wi-Fi
                    // goes out step by step as the host replies.
                    ZendevoBleManager.getInstance().startSending();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * One bind check: non-empty data stops polling and, while the page lives, shows the success
     * panel; any failure or empty answer goes through retryOrFail, which may post this task again.
     */
    private final Runnable queryBindTask = new Runnable() {
        @Override
        public void run() {
            BindCheckRequest request = new BindCheckRequest(token);
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                @Override
                public void onResponseFailed(Response2 response, int errorCode, String message) {
                    retryOrFail();
                }

                @Override
                public void onResponseSucceed(Response2 response, Object result) {
                    String data = null;
                    // isNull comes first because optString gives the text "null" for a JSON null;
                    // a missing or null data field counts as not bound yet.
                    if (result instanceof JSONObject && !((JSONObject) result).isNull("data")) {
                        data = ((JSONObject) result).optString("data");
                    }
                    if (TextUtils.isEmpty(data)) {
                        retryOrFail();
                    } else if (!destroyed) {
                        deviceId = data;
                        showAddSuccessUI();
                    }
                }
            }, request).getRequest());
        }
    };

    @Override
    public void create() {
        setContentView(R.layout.activity_bluetooth_advertise);
        ButterKnife.bind(this);
        AppGlobals.flowActivities.add(this);
        navigateTitle.setText(R.string.tittle_add_device);
        adapter = new UniqueScanResultAdapter(this);
        lv_search.setAdapter(adapter);
        lv_search.setOnItemClickListener((parent, view, position, id) -> sendWifi((BleScanResult) adapter.getItem(position)));
        getBindToken();
    }

    @Override
    public void destroy() {
        destroyed = true;
        // A null token clears every pending check.
        pollHandler.removeCallbacksAndMessages(null);
        mWaveView.stop();
        ZendevoBleManager.getInstance().release();
        AppGlobals.flowActivities.remove(this);
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_navigate_left) {
            finish();
        } else if (id == R.id.iv_search_anim || id == R.id.tv_hint_change || id == R.id.btn_add_bluetooth_faild_retry) {
            getBindToken();
        } else if (id == R.id.btn_add_next_step) {
            saveName();
        } else if (id == R.id.btn_add_check_device_reset) {
            ll_add_device_faild.setVisibility(View.GONE);
            ll_add_device_reset.setVisibility(View.VISIBLE);
        } else if (id == R.id.tb_open_qr_code_save) {
            new AppPrefs(ZendevoApplication.getInstance()).setDeviceSaveQrCodeToLocal(tb_open_qr_code_save.isChecked());
        }
    }

    /**
     * A token is fetched before every search; without one the search shows nothing found.
     */
    private void getBindToken() {
        // Old hosts are cleared and the search panel shown before the token request, so a repeat
        // starts from an empty list.
        adapter.clearResults();
        showSearchUI();
        BindDeviceGetTokenRequest request = new BindDeviceGetTokenRequest();
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object object) {
                token = (String) object;
                startSearch();
            }

            @Override
            public void onResponseFailed(Response2 response, int error, String message) {
                // Without a token no scan starts; the page shows the same result as a search that
                // timed out.
                bleHandler.sendEmptyMessage(11);
            }
        }, request).getRequest());
    }

    private void startSearch() {
        ZendevoBleManager ble = ZendevoBleManager.getInstance();
        ble.setHandler(bleHandler);
        // When ensureReady returns false no scan starts and message 11 ends the search.
        if (ble.ensureReady(this)) {
            mWaveView.stop();
            mWaveView.start();
            ble.startScan();
        } else {
            bleHandler.sendEmptyMessage(11);
        }
    }

    private void sendWifi(BleScanResult result) {
        ZendevoBleManager ble = ZendevoBleManager.getInstance();
        // The scan is cancelled first so no further hosts are added while sending.
        ble.cancelScan();
        mWaveView.stop();
        ble.setScanResult(result);
        ble.identifyTypeByName(result);
        String ssid = getIntent().getStringExtra("add_wifi_ssid");
        String pwd = getIntent().getStringExtra("add_wifi_pwd");
        LogUtil.logDebug(TAG, "sending Wi-Fi " + ssid + " to " + result.getDevice().getAddress());
        // Missing extras become empty strings, so setCredentials gets no null ssid or password.
        ble.setCredentials(ssid == null ? "" : ssid, pwd == null ? "" : pwd, token);
        showAddingUI();
        // The window starts now, and the first check is posted at once rather than after 2 s.
        bindStartTime = System.currentTimeMillis();
        pollHandler.post(queryBindTask);
    }

    private void retryOrFail() {
        if (destroyed) {
            return;
        }
        // Example: 30000 ms elapsed gives 30000 * 100 / 100000 = 30 % and another check 2 s later;
        // from 100000 ms on the failure panel shows and polling stops.
        long elapsed = System.currentTimeMillis() - bindStartTime;
        if (elapsed < BIND_WINDOW_MS) {
            showProgressValue((int) (elapsed * 100 / BIND_WINDOW_MS));
            pollHandler.postDelayed(queryBindTask, 2000);
        } else {
            showAddFailUI(R.string.Add_Fail_Error23);
        }
    }

    private void showProgressValue(int progress) {
        pb_add_camera.setProgress(progress);
        tv_add_camera_progress.setText(progress + "%");
    }

    private void saveName() {
        // A blank name falls back to the default camera name.
        String name = et_device_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            name = getString(R.string.default_camera_name);
        }
        final String deviceName = name;
        showProgress();
        UpdateDeviceNameRequest request = new UpdateDeviceNameRequest(deviceId, deviceName, null);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseFailed(Response2 response, int errorCode, String message) {
                hideProgress("");
                // The failure message shows only when the page's popup and its anchor exist; the
                // progress is hidden either way.
                if (popwindow != null && ly_include != null) {
                    popwindow.showMessage(ly_include, R.string.failed);
                }
            }

            @Override
            public void onResponseSucceed(Response2 response, Object result) {
                hideProgress("");
                CommonUtils.finishAllActivities2();
                Constant.isMuted = true;
                ActivityUtils.startActivity(AddBluetoothActivity.this, MainActivity.class, true);
            }
        }, request).getRequest());
    }

    private void showSearchUI() {
        ly_serch.setVisibility(View.VISIBLE);
        ly_search_bluetooth_no_device.setVisibility(View.GONE);
        ly_list.setVisibility(View.GONE);
        rl_distribution_network.setVisibility(View.GONE);
    }

    private void showAddingUI() {
        ly_serch.setVisibility(View.GONE);
        ly_list.setVisibility(View.GONE);
        rl_distribution_network.setVisibility(View.VISIBLE);
        ll_add_loading.setVisibility(View.VISIBLE);
        ll_add_device_success.setVisibility(View.GONE);
        ll_add_device_faild.setVisibility(View.GONE);
        ll_add_device_reset.setVisibility(View.GONE);
        // Progress starts from 0 so a new attempt does not show the last one's value.
        showProgressValue(0);
    }

    private void showAddFailUI(int msgResId) {
        ll_add_loading.setVisibility(View.GONE);
        ll_add_device_faild.setVisibility(View.VISIBLE);
        tv_add_fail_detail.setText(msgResId);
    }

    private void showAddSuccessUI() {
        // The bar is set to 100 % before the naming panel shows.
        showProgressValue(100);
        ll_add_loading.setVisibility(View.GONE);
        ll_add_device_success.setVisibility(View.VISIBLE);
        // This page keeps no uid, so the QR save row stays hidden.
        ll_save_uid_qr_code.setVisibility(View.GONE);
        et_device_name.setText(R.string.default_camera_name);
        List<String> names = new ArrayList<>();
        names.add(getString(R.string.Living_Room));
        names.add(getString(R.string.bedroom));
        names.add(getString(R.string.kitchen));
        names.add(getString(R.string.yard));
        fl_camera_name.addDeviceItems(names, AppGlobals.cameras);
        // Picking a suggested name copies it into the name field.
        fl_camera_name.setOnCheckChangeListener((v, position) -> et_device_name.setText(names.get(position)));
    }
}
