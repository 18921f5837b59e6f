/*
 * Drives the step that joins the phone to the device's open "alarm-system" Wi-Fi and then finds
 * the device over UDP. Next opens a confirm dialog whose accept button starts performConnect. On
 * Android Q and later it requests the network through a callback and binds the process to it; on
 * older versions it waits for the network and connects directly. Both paths then call
 * getModuleInfo, which broadcasts a discovery string and hands any found Module to
 * AddGatewayWifiSettingActivity. A failure swaps in the manual view, whose button opens system
 * Wi-Fi settings and retries discovery on return; destroy stops the scan, unregisters the callback
 * and clears the process binding.
 */
package com.zendevo.zendevo.module.add;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.wifi.WifiConfiguration;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ui.dialog.ConfigurableDialog;
import app.net.UdpBroadcast;
import app.log.LogUtil;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.common.net.NetManager;
import com.zendevo.zendevo.module.add.iot.model.Module;

public class AddGatewayConfigGuideThirActivity extends BaseActivity_Add {

    /**
     * showSwitchManual swaps these two layouts: the automatic-setup view is hidden and the
     * go-to-settings view is shown.
     */
    @BindView(2131363677)
    LinearLayout ll_wifi_cfg_view;
    @BindView(2131363568)
    LinearLayout ll_goto_wlan_setting_view;
    @BindView(2131364186)
    TextView navigate_title;
    /**
     * onActivityResult matches this request code to know the user is back from system Wi-Fi
     * settings.
     */
    private int WIFI_SETTING_REQUEST = 1000;
    /**
     * Each getModuleInfo call creates a new scanner; destroy stops whichever one is current.
     */
    private UdpBroadcast mScanBroadcast;
    /**
     * Created in create(), so performConnect must not run before it; on older Android the connect
     * results are posted through it.
     */
    private Handler mHandler;
    /**
     * Set only by performConnect on Android Q and later; it is nulled right after each unregister,
     * in destroy or when discovery finds nothing, so it is never unregistered twice.
     */
    ConnectivityManager.NetworkCallback mNetworkCallback;
    /**
     * Lets only the first of onAvailable or onUnavailable act; it is reset to false at the start
     * of each Q+ connect attempt.
     */
    boolean connectRet;

    private WifiConfiguration createWifiConfig(String SSID) {
        WifiConfiguration miniWifiConfig = new WifiConfiguration();
        miniWifiConfig.allowedAuthAlgorithms.clear();
        miniWifiConfig.allowedGroupCiphers.clear();
        miniWifiConfig.allowedKeyManagement.clear();
        miniWifiConfig.allowedPairwiseCiphers.clear();
        miniWifiConfig.allowedProtocols.clear();
        miniWifiConfig.SSID = "\"" + SSID + "\"";
        miniWifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        return miniWifiConfig;
    }

    private void getModuleInfo() {

        // The scanner's onModuleFound decides the outcome: a module moves the flow on, and null
        // means no reply, which falls back to manual setup.
        mScanBroadcast = new UdpBroadcast(this) {
            @Override
            public void onModuleFound(Module module) {
                // The broadcast is stopped before anything else, so no further replies arrive
                // after a decision.
                this.stop();
                if (module != null) {
                    jumpToAddPage(module);
                } else {
                    LogUtil.logDebug("", "no modules received");
                    ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(
                            Context.CONNECTIVITY_SERVICE);
                    // Releases the Q+ network request and clears the process binding so later
                    // traffic uses the default network again; on older versions nothing was bound.
                    if (mNetworkCallback != null) {
                        connectivityManager.unregisterNetworkCallback(
                                mNetworkCallback);
                        mNetworkCallback = null;
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        connectivityManager.bindProcessToNetwork(null);
                    }
                    // runOnUiThread keeps the layout swap on the main thread, whichever thread
                    // delivers the callback.
                    runOnUiThread(() -> {
                        showManualSwitch();
                    });
                }
            }

            private void showManualSwitch() {
                showSwitchManual();
            }
        };

        // If the phone is already on the device network, discovery starts at once; otherwise a
        // background task polls for it first.
        boolean isWifiConnected =
                NetManager.isConnectedTo(this, "alarm-system");
        if (isWifiConnected) {
            mScanBroadcast.send("HF-A11ASSISTHREAD");
        } else {
            // wait up to 10 seconds for the device's network to become the current one
            Runnable connectTask = new Runnable() {
                @Override
                public void run() {
                    // Polls every 500 ms while not connected and under 10000 ms have passed, so at
                    // most about 20 checks and roughly 10.5 s before giving up.
                    long start = System.currentTimeMillis();
                    while (!NetManager.isConnectedTo(
                            AddGatewayConfigGuideThirActivity.this,
                            "alarm-system")
                           &&
                           System.currentTimeMillis() - start <= 10000) {
                        LogUtil.logError("", "wait for complete!!!!!!!!!");
                        SystemClock.sleep(500);
                    }
                    // Re-checks after the loop because the loop can end on the timeout; on success
                    // a 1000 ms pause comes before the send.
                    if (NetManager.isConnectedTo(
                            AddGatewayConfigGuideThirActivity.this,
                            "alarm-system")) {
                        LogUtil.logError("", "complete success!!!!!!!!!");
                        SystemClock.sleep(1000);
                        mScanBroadcast.send("HF-A11ASSISTHREAD");
                    } else {
                        //if not success, show manual
                        mScanBroadcast.stop();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showSwitchManual();
                            }
                        });
                    }
                }
            };
            // Runs on the shared cached executor because the loop blocks with sleep calls.
            AppGlobals.cachedExecutor.submit(connectTask);
        }
    }

    /**
     * The result of this settings screen comes back in onActivityResult under
     * WIFI_SETTING_REQUEST.
     */
    private void jumpWifiSetting() {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);

        startActivityForResult(intent, WIFI_SETTING_REQUEST);
    }

    private void performConnect() {
        // On Android Q and later the network is requested through a callback kept in
        // mNetworkCallback, so destroy or a failed scan can unregister it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            connectRet = false;
            NetManager.requestOpenWifi(this, "alarm-system",
                    mNetworkCallback = new ConnectivityManager.NetworkCallback() {
                        @Override
                        public void onAvailable(Network network) {
                            super.onAvailable(network);
                            if (connectRet) {
                                return;
                            }
                            // Binding the whole process to this network makes the following UDP
                            // discovery go over the device's Wi-Fi and not over another network.
                            connectRet = true;
                            LogUtil.logError("", "==onAvailable===");
                            ((ConnectivityManager) getSystemService(
                                    Context.CONNECTIVITY_SERVICE)).bindProcessToNetwork(
                                    network);
                            getModuleInfo();
                        }

                        @Override
                        public void onUnavailable() {
                            super.onUnavailable();
                            if (connectRet) {
                                return;
                            }
                            // Marked as handled, so a later onAvailable is ignored.
                            connectRet = true;
                            LogUtil.logError("", "==onUnavailable===");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showSwitchManual();
                                }
                            });
                        }
                    });
        } else {

            // On older versions waitForWifi reports whether the network is present, and
            // connectWifi's boolean result then picks either discovery or the manual view.
            NetManager.waitForWifi(AddGatewayConfigGuideThirActivity.this,
                    "alarm-system", present -> {
                        LogUtil.logDebug("", "onPresent result:" + present);
                        if (present) {
                            //condition ok, connect wifi
                            boolean connectRet = NetManager.connectWifi(AddGatewayConfigGuideThirActivity.this,
                                    "alarm-system", null, 0, true, false);
                            LogUtil.logDebug("", "performConnect result:" + connectRet);
                            LogUtil.logDebug("",
                                    "NetManager.isWifiComplete:" + NetManager.isConnectedTo(AddGatewayConfigGuideThirActivity.this,
                                            "alarm-system"));
                            if (connectRet) {
                                // Results go through mHandler so they run on the thread whose
                                // Looper it was bound to in create().
                                mHandler.post(() -> getModuleInfo());
                            } else {
                                //if not success, show manual
                                mHandler.post(() -> showSwitchManual());
                            }
                        } else {
                            // condition failed, show manual
                            mHandler.post(() -> showSwitchManual());
                        }

                    });
        }
    }

    @Override
    public void create() {
        setContentView(2131558450);
        ButterKnife.bind(this);

        navigate_title.setText(getString(2131954936));
        // Registers this screen in the shared flowActivities list; destroy removes it again.
        AppGlobals.flowActivities.add(this);

        // A Handler built without a Looper argument binds to the calling thread's Looper, and
        // performConnect later posts to that Looper.
        mHandler = new Handler();
    }

    private void showWifiConnectDia() {
        // The width is 320 density-independent pixels converted to pixels (density 3.0 gives 960
        // px), and the height wraps the content.
        ConfigurableDialog connectDia = new ConfigurableDialog.Builder(this)
                .setLayout(2131558815)
                .setSize((int) (getResources().getDisplayMetrics().density * 320.0F),
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelable(false)
                .create();
        // The accept button starts performConnect before dismissing; the other button only
        // dismisses and leaves the screen unchanged.
        connectDia.setOnClickListener(2131365207, v -> {
            performConnect();
            connectDia.dismiss();
        });
        connectDia.setOnClickListener(2131365206, v -> connectDia.dismiss());
        connectDia.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void destroy() {
        // Teardown stops the scan, then unregisters the Q+ callback and clears the process
        // binding; the binding is cleared only when a callback was still held.
        AppGlobals.flowActivities.remove(this);
        if (mScanBroadcast != null) {
            mScanBroadcast.stop();
        }
        if (mNetworkCallback != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            connectivityManager.unregisterNetworkCallback(mNetworkCallback);
            mNetworkCallback = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                connectivityManager.bindProcessToNetwork(null);
            }
        }
    }

    /**
     * Switches to the manual route after any automatic failure.
     */
    private void showSwitchManual() {
        ll_goto_wlan_setting_view.setVisibility(View.VISIBLE);
        ll_wifi_cfg_view.setVisibility(View.GONE);
    }

    public void jumpToAddPage(Module module) {
        // Reuses the intent that started this screen so its extras travel on, adds the found
        // module under "extra_module" and retargets it to AddGatewayWifiSettingActivity.
        Intent intent = getIntent();
        intent.putExtra("extra_module", module);
        intent.setClass(this, AddGatewayWifiSettingActivity.class);
        startActivity(intent);

    }

    private void showConnectFailDia() {
        // Shown when the user returns from Wi-Fi settings still not on the device network; its
        // only button just dismisses it.
        ConfigurableDialog failDia = new ConfigurableDialog.Builder(
                this).setLayout(2131558716)
                .setText(2131365284, getString(2131951951))
                .setSize((int) (getResources().getDisplayMetrics().density * 320.0F),
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelable(false)
                .create();
        failDia.setOnClickListener(2131362299, v -> failDia.dismiss());

        failDia.show();
    }

    @OnClick
    public void onViewClicked(View v) {
        // Back finishes the screen, Next opens the connect dialog, and the settings button opens
        // system Wi-Fi settings for the manual route.
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.add_gateway_config_guide_thir_click_2: // Next
                showWifiConnectDia();
                break;
            case R.id.add_gateway_config_guide_thir_click: // Wi-Fi settings
                jumpWifiSetting();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from system Wi-Fi settings: discovery runs only if the phone is now on
        // "alarm-system", and this path does no process binding.
        if (requestCode == WIFI_SETTING_REQUEST) {
            boolean connectToMiniWifi =
                    NetManager.isConnectedTo(this, "alarm-system");
            LogUtil.logDebug("", "connect to alarm-system " + connectToMiniWifi);
            if (connectToMiniWifi) {
                getModuleInfo();
            } else {
                showConnectFailDia();
            }
        }
    }
}
