/*
 * Adds a gateway to the user's account after sending it Wi-Fi settings from the phone. create
 * reads the target SSID, password, capabilities and a Module from the intent, then submits a
 * background task that opens and closes a TCP link to the module and sends AT commands through
 * DeviceConfigClient; each sendAtCmd call blocks on mAtResponse until the listener built in create
 * fills it. performConnect then connects the phone to the same SSID, queryAddInfo polls the
 * module's online status on mHandler, and performAddToCloud registers it and keeps the returned
 * ivid, which performUpdaeInfo later uses to rename the gateway. Failures switch to the failure
 * panel through showAddFailUI, and a registered gateway shows the success panel.
 */
package com.zendevo.zendevo.module.add;

import app.iot.DeviceConfigClient;
import app.iot.ResponseListener;
import app.log.LogUtil;
import app.net.TcpInteractor;
import app.net.UdpBroadcast;
import app.request.AddGatewayEntity;
import app.request.QueryGwOnlineStatusRequest;
import app.request.SetGatewayInfoEntity;
import app.util.ActivityUtils;
import app.util.CommonUtils;

import wifi.setup.WifiUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.net.NetManager;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.FlowLayout;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.module.add.iot.model.Module;

import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AddGatewayWifiSettingActivity extends BaseActivity {
    private static final String TAG = "AddGatewayWifiSettingActivity";
    /**
     * Set by whichever of onAvailable or onUnavailable fires first in performConnect; later
     * callbacks find it true and return without acting.
     */
    private boolean connectRet;
    @BindView
    CommonEditText et_gateway_name;
    @BindView
    FlowLayout fl_gateway_name;
    @BindView
    ImageView iv_add_gateway_anim;
    @BindView
    LinearLayout llAddGatewaySuccess;
    @BindView
    LinearLayout ll_add_gateway_faild;
    private DeviceConfigClient mATCommand;
    private ResponseListener mATCommandListener;
    /**
     * Lock and mailbox shared by sendAtCmd, which clears it and waits on it, and
     * mATCommandListener, which writes one reply into it and notifies; it holds at most one reply
     * at a time.
     */
    private final StringBuffer mAtResponse = new StringBuffer();
    private String mCapabilities;
    private Handler mHandler;
    private String mIvid;
    /**
     * Send time of the latest AT command; the listener drops replies that arrive 2000 ms or more
     * after it.
     */
    private long mLastCMD;
    private Module mModule;
    ConnectivityManager.NetworkCallback mNetworkCallback;
    private String mPassword;
    private UdpBroadcast mScanBroadcast;
    private String mSsid;
    @BindView
    TextView navigateTitle;
    private long queryAddInfoStartTime;
    @BindView
    TextView tv_add_gateway_tip;
    /**
     * Request code that ties the settings screen opened by jumpWifiSetting to the branch in
     * onActivityResult.
     */
    private int WIFI_SETTING_REQUEST = 1000;
    /**
     * Polls the online status of mModule's MAC. Each response that is not final reposts the task
     * 2000 ms later, so it repeats until the result is "online" or 100000 ms (100 s) have passed
     * since queryAddInfoStartTime.
     */
    private Runnable queryAddInfoTask = new Runnable() {
        @Override
        public void run() {
            QueryGwOnlineStatusRequest entity = new QueryGwOnlineStatusRequest(mModule.getMac());
            RequestCallback listener = new RequestCallback() {
                @Override
                public void onResponseFailed(final Response2 response, int code, String msg) {
                    // Still inside the 100 s window: drop the network callback and, on Android Q
                    // and later, clear the process binding made in onAvailable, so the retried
                    // request uses the default network rather than the one bound there.
                    if (System.currentTimeMillis() - queryAddInfoStartTime < 100000) {

                        ConnectivityManager cm =
                                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                        if (mNetworkCallback != null) {
                            cm.unregisterNetworkCallback(mNetworkCallback);
                            mNetworkCallback = null;
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            cm.bindProcessToNetwork(null);
                        }
                        mHandler.postDelayed(queryAddInfoTask, 2000);
                    } else {
                        showAddFailUI();
                    }

                }

                @Override
                public void onResponseSucceed(final Response2 response, Object o) {
                    // Only the exact result "online" ends the poll and registers the gateway; any
                    // other value keeps polling until the window closes.
                    if (o.equals("online")) {
                        performAddToCloud(mModule);
                        return;
                    }
                    if (System.currentTimeMillis() - queryAddInfoStartTime < 100000) {
                        mHandler.postDelayed(queryAddInfoTask, 2000);
                    } else {
                        showAddFailUI();
                    }
                }
            };
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(listener, entity).build());

        }
    };

    /**
     * Maps the text WifiUtils.parseEncryption returns for the capabilities string to the numeric
     * security type passed to NetManager.connectWifi: WPA-PSK 1, WPA2-PSK 2, WEP 3, open 4, and 0
     * for any unlisted string. For example "wpa2psk,aes" gives 2.
     */
    private int getType(String capabilities) {
        switch (WifiUtils.parseEncryption(capabilities)) {
            case "wpapsk,aes":
            case "wpapsk,tkip":
                return 1;
            case "wpa2psk,tkip":
            case "wpa2psk,aes":
                return 2;
            case "wep":
                return 3;
            case "open,none":
                return 4;
        }
        return 0;
    }

    /**
     * Opens the system Wi-Fi settings; the user's return is handled in onActivityResult under
     * WIFI_SETTING_REQUEST.
     */
    private void jumpWifiSetting() {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivityForResult(intent, WIFI_SETTING_REQUEST);
    }

    /**
     * Registers the module's MAC with the server through AddGatewayEntity, whose second argument
     * is 1. A failed request shows the failure panel. On success the reply's "ivid" is kept in
     * mIvid when present, and the success panel is shown even when it is absent or unreadable,
     * leaving mIvid unchanged.
     */
    private void performAddToCloud(Module module) {
        LogUtil.logDebug(TAG, "add to server!!!");
        AddGatewayEntity entity = new AddGatewayEntity(module.getMac(), 1);
        RequestCallback listener = new RequestCallback() {
            @Override
            public void onResponseFailed(Response2 response, int action, String error) {
                LogUtil.logDebug(TAG, "add to server fail");
                showAddFailUI();
            }

            @Override
            public void onResponseSucceed(Response2 response, Object result) {
                if (result != null) {
                    JSONObject resultObj = (JSONObject) result;
                    if (!resultObj.isNull("ivid")) {
                        try {
                            mIvid = resultObj.getString("ivid");
                            LogUtil.logDebug(TAG, "add to server success,ivid=" + mIvid);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
                showAddSuccessUI();
            }
        };
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(listener, entity).build());
    }

    /**
     * Connects the phone to mSsid with mPassword after the module has been given those settings.
     * On Android Q and later it requests the network through NetManager.requestWpa2Wifi and reacts
     * in a callback; on older versions it waits for the SSID to appear, connects, and polls for
     * the link. Both branches start queryAddInfo on success.
     */
    private void performConnect() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            connectRet = false;
            mNetworkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    if (connectRet) {
                        return;
                    } else {
                        connectRet = true;
                    }
                    LogUtil.logError("", "==onAvailable===");
                    ConnectivityManager cm =
                            (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    // Binding the whole process to this network routes the following status
                    // requests through it; destroy and the poll's failure branch undo it with
                    // bindProcessToNetwork(null).
                    cm.bindProcessToNetwork(network);
                    queryAddInfo();
                }

                @Override
                public void onUnavailable() {
                    super.onUnavailable();
                    if (connectRet) {
                        return;
                    } else {
                        connectRet = true;
                    }
                    LogUtil.logError("", "==onUnavailable===");
                    // NetworkCallback methods may run off the main thread, so the view change is
                    // posted to it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showAddFailUI();
                        }
                    });
                }
            };
            NetManager.requestWpa2Wifi(this, mSsid, mPassword, mNetworkCallback);
        } else {
            // When scanResult is false the callback does nothing further.
            NetManager.waitForWifi(this, mSsid, (scanResult) -> {
                LogUtil.logDebug("", "onPresent result:" + scanResult);
                if (scanResult) {
                    boolean resultc = NetManager.connectWifi(AddGatewayWifiSettingActivity.this, mSsid, mPassword,
                            getType(mCapabilities), false, false);
                    LogUtil.logDebug("", "performConnect result:" + resultc);
                    if (resultc) {
                        // Checks isConnectedTo every 500 ms and gives up after 10000 ms; a link
                        // that appears after 3 s ends the loop on the seventh check (at 0, 0.5, 1,
                        // 1.5, 2, 2.5 and 3 s). The sleeps block the thread running this callback.
                        long start = System.currentTimeMillis();
                        while (true) {
                            if (NetManager.isConnectedTo(AddGatewayWifiSettingActivity.this, mSsid) ||
                                    System.currentTimeMillis() - start > 10000) {
                                break;
                            }
                            LogUtil.logError("", "wait for complete!!!!!!!!!");
                            SystemClock.sleep(500);
                        }
                        // Checked again because the loop also exits on timeout; the extra 1000 ms
                        // pause comes before polling starts.
                        if (NetManager.isConnectedTo(AddGatewayWifiSettingActivity.this, mSsid)) {
                            LogUtil.logError("", "connect complete!!!!!!!!!");
                            SystemClock.sleep(1000);
                            queryAddInfo();
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showAddFailUI();
                                }
                            });
                        }

                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showAddFailUI();
                            }
                        });
                    }
                }
            });
        }

    }

    private void performUpdaeInfo() {

        String gatewayName = et_gateway_name.getText().trim();
        if (TextUtils.isEmpty(gatewayName)) {
            gatewayName = getString(R.string.my_gateway);
        }

        if (!gatewayName.matches("[ 0-9a-zA-Z+_\\-\\s\u4e00-\u9fa5]{1,20}")) {
            ToastHelper.showLongToast(R.string.wifi_name_tips);
            return;
        }
        showProgress();
        SetGatewayInfoEntity entity = new SetGatewayInfoEntity(mIvid, "", gatewayName, null, null);
        RequestCallback listener = new RequestCallback() {
            @Override
            public void onResponseFailed(Response2 response, int action, String error) {
                // A failure keeps this screen open and shows R.string.request_error in popwindow
                // over ly_include, but only when both exist.
                hideProgress("");
                if (popwindow != null && ly_include != null) {
                    ly_include.setVisibility(View.VISIBLE);
                    popwindow.showMessage(ly_include, R.string.request_error);
                }
            }

            @Override
            public void onResponseSucceed(Response2 response, Object result) {
                hideProgress("");
                // Success calls finishAllActivities2 and then opens MainActivity.
                CommonUtils.finishAllActivities2();
                ActivityUtils.startActivity(AddGatewayWifiSettingActivity.this, MainActivity.class, true);
            }
        };

        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(listener, entity).build());
    }

    /**
     * Resets the 100 s window and runs the poll at once on mHandler, so each call starts a fresh
     * timeout.
     */
    private void queryAddInfo() {
        queryAddInfoStartTime = System.currentTimeMillis();
        mHandler.post(queryAddInfoTask);
    }

    /**
     * Sends one AT command and, except for "AT+Z\r", waits up to 2000 ms for mATCommandListener to
     * put a reply in mAtResponse. It returns true only for the exact reply "+ok"; "+ERR...", no
     * reply or any other text gives false, and "AT+Z\r" gives true without waiting. With
     * mATCommand null nothing is sent, but the wait still happens.
     */
    private boolean sendAtCmd(String cmd) {
        synchronized (mAtResponse) {
            // Cleared before sending so a reply left over from an earlier command is not read as
            // this command's answer.
            mAtResponse.setLength(0);
            boolean result = false;
            if (mATCommand != null) {
                mLastCMD = System.currentTimeMillis();
                mATCommand.send(cmd);
            }
            if (!"AT+Z\r".equals(cmd)) {
                try {
                    // wait releases the mAtResponse lock, which lets the listener enter its
                    // synchronized block and call notifyAll; it returns on that notify or after
                    // 2000 ms.
                    mAtResponse.wait(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                String response = mAtResponse.toString().trim();
                if (response.equals("+ok")) {
                    result = true;
                } else {
                    if (response.startsWith("+ERR")) {
                        result = false;
                    }
                }
            } else {
                result = true;
            }
            return result;
        }
    }

    /**
     * Opens a TCP connection to the module and closes it at once, before the AT exchange in
     * setWifi; it runs from the task create submits to AppGlobals.cachedExecutor, not from create
     * itself.
     */
    private void setCloudIp(Module module) {
        TcpInteractor tcpInteractor = new TcpInteractor(module);
        tcpInteractor.connect();
        tcpInteractor.close();
        setWifi(module);
    }

    /**
     * Order matters: SSID, then the key built from mCapabilities and mPassword, then station mode,
     * then "AT+Z\r". Only a failed station-mode command aborts, showing the failure panel and
     * stopping mATCommand; failed SSID or key commands are only logged, and the result of the
     * first "+ok" send is ignored.
     */
    private void setWifi(Module module) {
        mATCommand.connect(module);
        sendAtCmd("+ok");
        if (!sendAtCmd(WifiUtils.buildWssidCommand(mSsid))) {
            LogUtil.logDebug("", "Failed: send AT+WSSSID=%s");
        }
        if (!sendAtCmd(WifiUtils.buildWifiCommand(mCapabilities, mPassword))) {
            LogUtil.logDebug("", "Failed: send AT+WSKEY=%s");
        }
        if (!sendAtCmd("AT+WMODE=STA\r\n")) {
            LogUtil.logDebug("", "Failed: send AT+WMODE=STA");
            runOnUiThread(() -> showAddFailUI());
            mATCommand.stop();
            return;
        }
        // No reply is awaited for "AT+Z\r" (see sendAtCmd); the 300 ms pause follows before the
        // client is stopped and the phone reconnects.
        sendAtCmd("AT+Z\r");

        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        LogUtil.logDebug("", "set wifi success");
        mATCommand.stop();
        performConnect();
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_gateway_wifi_setting);
        ButterKnife.bind(this);
        navigateTitle.setText(R.string.configure_wifi);
        mHandler = new Handler();
        AnimationDrawable drawable = (AnimationDrawable) iv_add_gateway_anim.getDrawable();
        drawable.start();
        Intent intent = getIntent();
        // The extras "add_gateway_ssid", "add_gateway_pw", "add_gateway_capabilities" and
        // "extra_module" supply the flow's inputs; with no module the failure panel shows at once
        // and no configuration starts.
        mSsid = intent.getStringExtra("add_gateway_ssid");
        mPassword = intent.getStringExtra("add_gateway_pw");
        mCapabilities = intent.getStringExtra("add_gateway_capabilities");

        mModule = (Module) intent.getSerializableExtra("extra_module");
        if (mModule == null) {
            showAddFailUI();
        } else {
            AppGlobals.cachedExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    setCloudIp(mModule);
                }
            });
        }
        // Stores only "+ok" or "+ERR..." replies that arrive less than 2000 ms after mLastCMD;
        // each replaces the buffer and wakes the waiting sendAtCmd. A "+ok" arriving 2.5 s after
        // the last command is dropped.
        mATCommandListener = response -> {
            response = response.trim();
            boolean success = "+ok".equals(response) || response.startsWith("+ERR");
            if (success && System.currentTimeMillis() - mLastCMD < 2000) {
                synchronized (mAtResponse) {
                    mAtResponse.setLength(0);
                    mAtResponse.append(response);
                    mAtResponse.notifyAll();
                }
            }
        };
        mATCommand = new DeviceConfigClient();
        mATCommand.setListener(mATCommandListener);
        // Tapping a preset name in fl_gateway_name copies its CheckBox text into the name field.
        fl_gateway_name.setOnCheckChangeListener((v, pos) -> et_gateway_name.setText(((CheckBox) v).getText().toString()));
    }

    /**
     * Undoes performConnect's callback registration and, on Android Q and later, the process
     * binding, so traffic after this screen is no longer pinned to the network bound in
     * onAvailable.
     */
    @Override
    public void destroy() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mNetworkCallback != null) {
            cm.unregisterNetworkCallback(mNetworkCallback);
            mNetworkCallback = null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            cm.bindProcessToNetwork(null);
        }
    }

    /**
     * Handles the return from the system Wi-Fi settings. Polling starts only if Wi-Fi is
     * connected, the current network is not "alarm-system", and mModule exists; otherwise the
     * failure panel shows.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == WIFI_SETTING_REQUEST) {
            boolean result = NetManager.isWifiConnected(this);
            LogUtil.logDebug("", "connect to wifi:" + result);
            if (NetManager.isConnectedTo(this, "alarm-system") || !result || mModule == null) {
                showAddFailUI();
            } else {
                queryAddInfo();
            }

        }
    }

    /**
     * Back finishes this screen; the guide link opens AddGatwayConfigGuideFirActivity and then
     * calls finishAllActivities2; the finish icon finishes this screen and calls
     * finishAllActivities2; the finish button starts the rename in performUpdaeInfo.
     */
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_navigation_back:
                finish();
                break;
            case R.id.tv_add_gateway_guide:
                ActivityUtils.startActivity(AddGatewayWifiSettingActivity.this, AddGatwayConfigGuideFirActivity.class, true);
                CommonUtils.finishAllActivities2();
                break;
            case R.id.iv_add_gateway_finish:
                finish();
                CommonUtils.finishAllActivities2();
                break;
            case R.id.btn_add_gateway_finish:
                performUpdaeInfo();
                break;
            default:
                break;
        }
    }

    /**
     * The two panels are shown one at a time: each of these methods hides the animation, the tip
     * and the other panel.
     */
    public void showAddFailUI() {
        iv_add_gateway_anim.setVisibility(View.GONE);
        tv_add_gateway_tip.setVisibility(View.GONE);
        llAddGatewaySuccess.setVisibility(View.GONE);
        ll_add_gateway_faild.setVisibility(View.VISIBLE);
    }

    public void showAddSuccessUI() {
        iv_add_gateway_anim.setVisibility(View.GONE);
        tv_add_gateway_tip.setVisibility(View.GONE);
        ll_add_gateway_faild.setVisibility(View.GONE);
        llAddGatewaySuccess.setVisibility(View.VISIBLE);
    }


}
