/*
 * Searches the phone's current hotspot network for the camera whose MAC matches the SSID, then
 * hands it to the SDK and opens live video. onResume starts the radar, which schedules the search
 * two seconds later. The search runs on a background executor until the camera is found, 120
 * seconds pass, or onPause clears isRun. The found node becomes a Camera, with stored or generated
 * credentials, that is passed to queryAbility. DeviceSearchCallback then calls back into
 * connectHotSpotSuccessProcess or showRadarView. Success saves the hotspot record, caches the
 * camera, starts live video and finishes this screen.
 */
package com.zendevo.zendevo.module.add.hotspot;

import app.log.LogUtil;
import app.prefs.AppPrefs;
import app.sdk.CameraCommands;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;
import app.util.ActivityUtils;
import app.util.CommonUtils;

import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.common.net.NetManager;
import com.zendevo.zendevo.common.userwidget.RadarView;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.HotSpot;
import com.zendevo.zendevo.entity.HotSpotDevice;
import com.zendevo.zendevo.module.live.IVYLiveVideoActivity;
import com.ellara.sdk.ipc.EllaRaJNI;
import com.google.gson.Gson;
import com.ixtevex.crypto.IvyCryptoJni;
import com.ixtevex.sdk.DiscoveryNode;

import java.util.Locale;

public class HotSpotConnectingActivity extends BaseActivity_Add {
    private static final String TAG = "HotSpotDeviceReset";

    /**
     * Password recorded in the saved HotSpot when the stored SSID is missing or differs from the
     * current one.
     */
    private static final String HOT_SPOT_PASSWORD = "12345678";
    /**
     * Default password for devices without a stored record. Generated or stored passwords are
     * kept per device and do not replace this value.
     */
    private static  String IPC_PASSWORD = "zendevo1";
    private static final String IPC_USERNAME = "admin";
    private static final int SEARCH_TIME_OUT = 120 * 1000;

    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.radar)
    RadarView radar;
    /**
     * Created in create() and package-visible because DeviceSearchCallback releases cameras
     * through it.
     */
    CameraCommands sdkMethod;
    @BindView(R.id.ly_no_device_found)
    View ly_no_device_found;
    @BindView(R.id.ly_radar_view)
    LinearLayout lyRadarView;

    private Handler mainHandler = new Handler();

    @Override
    public void create() {
        setContentView(R.layout.hotspot_connecting_layout);
        ButterKnife.bind(this);
        initControl();
        AppGlobals.flowActivities.add(this);
        sdkMethod = new EllaRaMethodImpl();
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    private void initControl() {
        navigate_title.setText(R.string.scan_qrcode_add3);
    }

    @Override
    protected void onPause() {
        isRun = false;
        // Removes the pending delayed search start; clearing isRun also ends any search loop
        // already running.
        mainHandler.removeCallbacksAndMessages(null);
        super.onPause();

    }

    /**
     * Volatile because the search loop reads it on an executor thread while the UI thread changes
     * it.
     */
    private volatile boolean isRun = false;

    @Override
    protected void onResume() {
        super.onResume();
        isRun = true;
        showRadarView(true);
    }

    /**
     *  搜索局域网中的设备
     */
    private void startDevSearch() {

        // The SSID is read on the UI thread before the task starts and is fixed for the whole
        // search.
        final String ssid = getCurrWifiInfo();
        AppGlobals.cachedExecutor.submit(() ->
        {
            DiscoveryNode result = null;
            long beginTime = System.currentTimeMillis();
            long currentTime = System.currentTimeMillis();

            while (isRun) {
                // Discovery2 fills at most 50 nodes and returns how many it found.
                DiscoveryNode[] mDiscoveryList = new DiscoveryNode[50];
                int count = EllaRaJNI.Discovery2(mDiscoveryList,50);

                //搜索到的ipc设备数
                LogUtil.logInfo(TAG, "EllaRaJNI.Discovery2:，搜索到的ipc数为：" + count);
                // The timeout is checked after each discovery call, so one more call is made once
                // 120 s have passed.
                if (currentTime - beginTime >= SEARCH_TIME_OUT) {
                    break;
                }
                LogUtil.logInfo(TAG, "over search, device=" + count + ",spend time=" + (currentTime - beginTime));

                // Counts that are zero, negative or larger than the array skip matching for this
                // round.
                if (count > 0 && count <= mDiscoveryList.length){

                    for (int k = 0; k < count; k++) {
                        DiscoveryNode node = mDiscoveryList[k];
                        String mac = node.mac.toUpperCase(Locale.US);
                        // Uses the last four characters of the upper-cased MAC, so a MAC of
                        // 001122aabbcc expects SSID Cam_BBCC; the comparison with the phone's SSID
                        // is case-sensitive.
                        String expectSsid = "Cam_" + mac.substring(mac.length() - 4, mac.length());
                        //同一热点下多个搜索到多个IPC设备，只获取目标设备的Camera对象,查询IPC场景
                        if (expectSsid.equals(ssid)) {
                            result = node;
                            break;
                        }
                    }
                }

                if (result != null) {
                    break;
                }
                // Waits 20 ms between discovery rounds.
                SystemClock.sleep(20);
                currentTime = System.currentTimeMillis();
            }

            if (result != null) {
                DiscoveryNode node = result;
                runOnUiThread(() -> {
                    final AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
                    final Gson gson = new Gson();
                    Camera camera = new Camera();
                    CommonUtils.applyDiscoveryNode(camera, node);
                    camera.setDeviceName(getString(R.string.hotspot_config_hint3));
                    camera.setHotSpotDevice(true);
                    String hsdStr = appPrefs.getHotSpotDevice(node.mac);

                    // Default credentials are used when no record is stored for this MAC or the
                    // node reports state 1, and a record is then written. Otherwise the stored
                    // username and password are used.
                    if (TextUtils.isEmpty(hsdStr) || 1 == node.state) {
                        String password = IPC_PASSWORD;
                        camera.setUsername(IPC_USERNAME);
                        camera.setPassword(password);
                        if (!TextUtils.isEmpty(node.uid)) {
                            camera.setIpcUid(node.uid);
                            // UIDs with 22 letters or digits followed by one of the listed letter
                            // or digit groups get a password derived from the UID instead of the
                            // default.
                            if (node.uid.matches("^[0-9A-Za-z]{22}[89AaBbGgHh][0-9A-Za-z]+$") ||
                                    node.uid.matches("^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$")) {
                                password = IvyCryptoJni.generatePassword(node.uid);
                                LogUtil.logDebug("", "有感无感设备");
                                camera.setPassword(password);
                            }
                        }
                        String mac = node.mac;
                        // The record stores the password actually used, default or generated, so a
                        // later search can reuse it.
                        appPrefs.setHotSpotDevice(
                                mac,
                                gson.toJson(new HotSpotDevice(IPC_USERNAME, password, node.uid, mac)));
                    } else {
                        HotSpotDevice hsd = gson.fromJson(hsdStr, HotSpotDevice.class);
                        camera.setUsername(hsd.getUserName());
                        camera.setPassword(hsd.getPassword());
                    }

                    sdkMethod.queryAbility(camera, new DeviceSearchCallback(this, camera, ssid));
                });
            } else {
                // Reached on timeout or when onPause stopped the loop; the radar is hidden and the
                // no-device view is shown.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showRadarView(false);
                        ly_no_device_found.setVisibility(View.VISIBLE);

                    }
                });
            }
        });

    }

    /**
     * 连接热点成功处理并跳转页面
     */
    final void connectHotSpotSuccessProcess(Camera device, String ssid) {

        // Does nothing once the screen is paused, so a late SDK callback does not navigate.
        if (isRun) {
            final AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
            final Gson gson = new Gson();
            String hotSpotStr = appPrefs.getHotSpot();
            HotSpot hotSpot = gson.fromJson(hotSpotStr, HotSpot.class);
            // A one-element array, because the anonymous callback cannot assign to a local
            // variable.
            final String[] json = new String[1];
            if (hotSpot != null) {
                // If the SSID matches the stored one, the stored password is kept and only the
                // device MAC is updated.
                if (ssid.equals(hotSpot.getSsid())) {
                    json[0] = gson.toJson(
                            new HotSpot(hotSpot.getSsid(), hotSpot.getPassword(), device.getMacAddr()));
                    appPrefs.setHotSpot(json[0]);
                } else {
                    // The default password is saved first; getHotspot then replaces the whole
                    // record asynchronously if the device returns one, possibly after this screen
                    // has finished.
                    json[0] = gson.toJson(
                            new HotSpot(ssid, HOT_SPOT_PASSWORD, device.getMacAddr()));
                    appPrefs.setHotSpot(json[0]);
                    //当获取的racSsid与原先保存的不一致时，重新去设备获取
                    sdkMethod.getHotspot(device, new CommandCallback() {
                        @Override
                        public void onResult(Object obj) {
                            HotSpot hotSpot = (HotSpot) obj;
                            if (hotSpot != null) {
                                json[0] = gson.toJson(hotSpot);
                                appPrefs.setHotSpot(json[0]);
                            }
                        }

                        @Override
                        public void onProgress(Object obj, int progress) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                }
            } else {
                json[0] = gson.toJson(
                        new HotSpot(ssid, HOT_SPOT_PASSWORD, device.getMacAddr()));
                appPrefs.setHotSpot(json[0]);
            }
            Intent intent = new Intent(this, IVYLiveVideoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // Consumers read the selected camera from the application cache under this key.
            ZendevoApplication.getInstance().putCache("global_current_camera", device);
            finish();
        }

    }

    @OnClick({R.id.btn_done, R.id.btn_back, R.id.btn_retry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_done:
                CommonUtils.finishAllActivities2();
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_retry:
                // Closes the flow's screens, then restarts at the already-connect step when a
                // hotspot is stored, or at factory configuration when none is.
                CommonUtils.finishAllActivities2();
                dealHotSpotPageForward();
                break;
        }
    }

    private void dealHotSpotPageForward() {
        AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
        String hotSpotStr = appPrefs.getHotSpot();
        Gson gson = new Gson();
        HotSpot hotSpot = gson.fromJson(hotSpotStr, HotSpot.class);
        if (hotSpot != null) {
            ActivityUtils.startActivity(this, HotSpotAlreadyConnectActivity.class, false);
        } else {
            ActivityUtils.startActivity(this, HotSpotFactoryConfig.class, false);
        }
    }

    /**
     * 显示扫描雷达
     */
    final void showRadarView(boolean isShow) {
        // Each call with true schedules another search two seconds later; onResume and the retry
        // path in DeviceSearchCallback both reach it.
        if (isShow) {
            ly_no_device_found.setVisibility(View.GONE);
            lyRadarView.setVisibility(View.VISIBLE);
            radar.startScan();
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startDevSearch();
                }
            }, 2000);
        } else {
            // Hiding the radar does not stop a search loop; only clearing isRun does.
            radar.stopScan();
            lyRadarView.setVisibility(View.GONE);
        }
    }

    private String getCurrWifiInfo() {
        // Returns an empty string when Wi-Fi is off, which no discovered device's SSID can match.
        String ssid = "";
        if (NetManager.isWifiEnabled(this)) {
            WifiInfo wifiInfo = NetManager.getWifiInfo(this);
            if (wifiInfo != null) {
                ssid = wifiInfo.getSSID();
                // Removes the double quotes the platform puts around the SSID so it can be
                // compared with the expected name.
                if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                    ssid = ssid.substring(1, ssid.length() - 1);
                }
            }
        } else {
            ToastHelper.showTextToast(getResources().getString(R.string.device_wifi_disconnected));
        }
        return ssid;
    }
}
