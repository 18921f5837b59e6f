/*
 * Shows the devices found on the local Wi-Fi network and starts the add flow for the one the user
 * taps. On resume, showView checks Wi-Fi: without it only the no-WLAN panel shows; with it the
 * radar animates and, 2000 ms later, searchCameraInWLAN asks the SDK for the device list, keeps
 * nodes whose uid passes isUidLike, and swaps the radar for either the list or the no-device
 * panel. When the "from" extra is "AddCameraOtherWay", the search runs at once without the radar,
 * and the failure callbacks leave the panels as they are. Tapping a node routes by its type to a
 * camera, NVR, base station or ring-bell add screen, handing data over through intent extras, the
 * application cache or AppGlobals.
 */
package com.zendevo.zendevo.module.add;

import app.sdk.CameraCommands;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import com.zendevo.zendevo.util.ActivityNavigator;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import app.log.LogUtil;

import app.request.GetIotProductByDeviceIdEntity;
import app.request.IotDeviceConfigRequest;

import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;

import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.common.userwidget.RadarView;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.DiscoveryNodeList;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.add.adapter.DiscoveryNodeAdapter;
import com.zendevo.zendevo.module.iot.add.AddRingBellEndActivity;
import com.zendevo.zendevo.util.NetworkUtils;
import com.lanrotro.DeviceCaptureActivity;
import com.ixtevex.sdk.DiscoveryNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddDeviceWlanSearchActivity extends BaseActivity_Add {
    private static final String TAG = "AddDeviceWlanSearchActivity";

    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(R.id.lvCameraSearch)
    ListView lv_camerasearch;
    @BindView(R.id.btn_navigate_refresh)
    View btn_navigate_refresh;
    @BindView(R.id.lySearch)
    LinearLayout lySearch;
    @BindView(R.id.lyNoWlan)
    LinearLayout lyNoWlan;
    @BindView(R.id.lyNoCameraFound)
    ScrollView lyNoCameraFound;
    @BindView(R.id.radar)
    RadarView radar;
    @BindView(R.id.lyRadarView)
    LinearLayout lyRadarView;
    @BindView(R.id.new_scan_the_qr_code)
    TextView new_scan_the_qr_code;
    @BindView(R.id.know_how_to_add_your_device)
    TextView know_how_to_add_your_device;

    /**
     * Holds the filtered search results. The adapter is built on this same list object, so each
     * search clears and refills it in place and then notifies the adapter instead of replacing the
     * list.
     */
    ArrayList<DiscoveryNode> discoveryNodes = new ArrayList<>();
    /**
     * Null until the first search that keeps at least one node; it is built then and only notified
     * afterwards.
     */
    DiscoveryNodeAdapter adapter;
    CameraCommands sdkMethod;
    /**
     * Read from the "add_device_iot_to_wlan" extra. When true, both the back key and the left
     * navigation button ask for confirmation through showExitDialog instead of closing the screen.
     */
    private boolean isFromIOTAdd;
    /**
     * Runs the delayed search that showRadarView posts; destroy empties its queue.
     */
    Handler handler = new Handler();
    /**
     * Only the value "AddCameraOtherWay" is checked; null or any other value takes the default
     * radar flow.
     */
    private String mFrom;
    NetworkUtils networkUtils;

    /**
     * Reads the launch extras and sets up the SDK and network helpers. It touches bound views, so
     * it must run after ButterKnife.bind.
     */
    private void initControl() {
        mFrom = getIntent().getStringExtra("from");
        isFromIOTAdd = getIntent().getBooleanExtra("add_device_iot_to_wlan", false);
        sdkMethod = new EllaRaMethodImpl();

        navigate_title.setText(R.string.Add_NVR_Search);
        btn_navigate_right.setVisibility(View.GONE);
        btn_navigate_refresh.setVisibility(View.VISIBLE);
        networkUtils = new NetworkUtils(this);
    }

    /**
     * Order matters: layout first, then binding, then initControl, which needs the bound views.
     * Registering in AppGlobals.flowActivities is undone in destroy.
     */
    @Override
    public void create() {
        setContentView(R.layout.activity_add_camera_search_wlan_list);
        ButterKnife.bind(this);
        initControl();

        AppGlobals.flowActivities.add(this);
    }

    @Override
    public void destroy() {
        // Passing null removes every pending runnable, including a search still waiting out the
        // 2000 ms radar delay, so no search fires after the screen is gone.
        handler.removeCallbacksAndMessages(null);
        AppGlobals.flowActivities.remove(this);
    }

    /**
     * Starts one SDK discovery; the three callbacks decide which panel is shown. onResult gets a
     * DiscoveryNodeList, while onProgress and onComplete are both treated as "nothing found".
     */
    private void searchCameraInWLAN() {
        sdkMethod.queryDeviceList(new CommandCallback() {
            @Override
            public void onResult(Object result) {
                // The radar stops on every reply, even null or malformed ones, so the scan
                // animation never keeps running after the SDK answers.
                showRadarView(false);
                DiscoveryNodeList nodeList = (DiscoveryNodeList) result;
                if (nodeList == null) return;
                // Rejects a count that would index past the array. For example, nodeCount 5 with a
                // 3-element array returns here before the list is touched, so the previous results
                // stay on screen.
                if (nodeList.nodeList == null || nodeList.nodeCount > nodeList.nodeList.length) return;
                // Clearing happens only after the reply has passed the checks above, so a rejected
                // reply never empties the list.
                discoveryNodes.clear();
                for (int i = 0; i < nodeList.nodeCount; i++) {
                    DiscoveryNode node = nodeList.nodeList[i];
                    LogUtil.e(TAG, "searchCameraInWLAN  name" + node.name + "  type" + node.type);
                    // Nodes whose uid fails isUidLike are dropped, so a reply made only of such
                    // nodes takes the empty branch below.
                    if (CommonUtils.isUidLike(node.uid)) {
                        discoveryNodes.add(node);
                    }
                }
                if (discoveryNodes.size() > 0) {
                    showSearchDeviceView(true);
                    // The adapter shares discoveryNodes, so after the first build a notify is
                    // enough to show the refilled list.
                    if (adapter == null) {
                        adapter = new DiscoveryNodeAdapter(AddDeviceWlanSearchActivity.this, discoveryNodes);
                        lv_camerasearch.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Notifying here makes the list, now cleared, show as empty.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    // In AddCameraOtherWay mode an empty result changes no panel, so the list panel
                    // from an earlier search stays visible, now empty.
                    if (mFrom != null) {
                        if ("AddCameraOtherWay".equals(mFrom)) {
                            return;
                        }
                    }
                    showSearchDeviceView(false);
                    showNoCameraFound(true);
                }
            }

            // Any progress report is handled as a failed search: the radar and list hide and the
            // no-device panel shows, except in AddCameraOtherWay mode. Neither argument is read.
            @Override
            public void onProgress(Object obj, int progress) {
                if (mFrom != null) {
                    if ("AddCameraOtherWay".equals(mFrom)) {
                        return;
                    }
                }
                showRadarView(false);
                showSearchDeviceView(false);
                showNoCameraFound(true);
            }

            // Handles completion exactly like onProgress, including the early return in
            // AddCameraOtherWay mode.
            @Override
            public void onComplete() {
                LogUtil.e(TAG, "onDiscoveryFail");
                if (mFrom != null) {
                    if ("AddCameraOtherWay".equals(mFrom)) {
                        return;
                    }
                }
                showRadarView(false);
                showSearchDeviceView(false);
                showNoCameraFound(true);
            }
        });
    }

    /**
     * In the IoT add flow, back asks for confirmation, because confirming exits the whole flow to
     * MainActivity.
     */
    @Override
    public void onBackPressedCompat() {
        //back show exit dialog
        if (isFromIOTAdd) {
            showExitDialog();
        } else {
            super.onBackPressedCompat();
        }
    }

    /**
     * Both QR entries open the capture screen and log the same event. Refresh in AddCameraOtherWay
     * mode searches at once, skipping the Wi-Fi check and the radar; in every other case it
     * behaves like scan again.
     */
    @OnClick({R.id.new_scan_the_qr_code, R.id.scan_qr_code, R.id.btn_navigate_left, R.id.btn_wlan_setting, R.id.btn_scan_again, R.id.scan_again, R.id.btn_navigate_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.new_scan_the_qr_code:
                ActivityNavigator.startActivity(this, com.lanrotro.DeviceCaptureActivity.class, false);
                AnalyticsTracker.getInstance().logCameraEvent("WLANSearch_ScanQRCode" ,null,null);
                break;
            case R.id.scan_qr_code:
                ActivityNavigator.startActivity(this, com.lanrotro.DeviceCaptureActivity.class, false);
                AnalyticsTracker.getInstance().logCameraEvent("WLANSearch_ScanQRCode" ,null,null);
                break;
            case R.id.btn_navigate_left:
                if (isFromIOTAdd) {
                    showExitDialog();
                } else {
                    finish();
                }
                break;
            case R.id.btn_wlan_setting:
                networkUtils.openWifiSettings();
                break;
            case R.id.btn_scan_again:
            case R.id.scan_again:
                showView();
                break;
            case R.id.btn_navigate_refresh:
                if (mFrom != null) {
                    if ("AddCameraOtherWay".equals(mFrom)) {
                        searchCameraInWLAN();
                        return;
                    }
                }
                showView();
                break;
        }
    }

    /**
     * Exit confirmation for the IoT flow. Exit finishes this screen, calls finishAllActivities2,
     * sets Constant.isMuted to true and opens MainActivity; cancel only dismisses the dialog and
     * leaves the search screen as it was.
     */
    private void showExitDialog() {
        final Dialog dialog = new Dialog(this, R.style.Theme_PowerDialog);
        dialog.setContentView(R.layout.alertdialog_annual_vas_exit);

        dialog.show();
        TextView btn_cancel = dialog.findViewById(R.id.btn_cancel);
        TextView btn_exit = dialog.findViewById(R.id.btn_exit);
        TextView tv_message = dialog.findViewById(R.id.tv_message);
        btn_exit.setText(R.string.Smart_Home_Reset_IOT_Cancel);
        btn_cancel.setText(R.string.Remove_PPPP_Device_Cancel);
        tv_message.setText(R.string.Smart_Home_Reset_IOTDEVICE_Title);
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
                CommonUtils.finishAllActivities2();
                Constant.isMuted = true;
                ActivityNavigator.startActivity(AddDeviceWlanSearchActivity.this, MainActivity.class, true);
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void showNoWlan(boolean isShow) {
        if (isShow) {
            lyNoWlan.setVisibility(View.VISIBLE);
        } else {
            lyNoWlan.setVisibility(View.GONE);
        }
    }

    /**
     * Every time the panel is shown, it logs "WLANSearch_nofound". So each failure callback that
     * reaches this method records one event, even if the panel is already visible.
     */
    private void showNoCameraFound(boolean isShow) {
        if (isShow) {
            AnalyticsTracker.getInstance().logCameraEvent("WLANSearch_nofound" ,null,null);
            lyNoCameraFound.setVisibility(View.VISIBLE);
        } else {
            lyNoCameraFound.setVisibility(View.GONE);
        }
    }

    /**
     * Showing the radar also schedules a search 2000 ms later. Each call adds its own search, so
     * two calls within two seconds run two searches. Hiding stops the animation but does not
     * remove a search already scheduled.
     */
    private void showRadarView(boolean isShow) {
        if (isShow) {
            lyRadarView.setVisibility(View.VISIBLE);
            radar.startScan();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    searchCameraInWLAN();
                }
            }, 2000);
        } else {
            radar.stopScan();
            lyRadarView.setVisibility(View.GONE);
        }
    }

    private void showSearchDeviceView(boolean isShow) {
        if (isShow) {
            lySearch.setVisibility(View.VISIBLE);
        } else {
            lySearch.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the panel set from the current Wi-Fi state, hiding the others first. With Wi-Fi, the
     * radar shows and a search is scheduled. Without it, only the no-WLAN panel is visible and no
     * search runs.
     */
    private void showView() {
        if (networkUtils.isWifiConnected()) {
            showSearchDeviceView(false);
            showNoWlan(false);
            showNoCameraFound(false);
            showRadarView(true);
        } else {
            showSearchDeviceView(false);
            showNoCameraFound(false);
            showRadarView(false);
            showNoWlan(true);
        }
    }


    /**
     * True while the selectOldIOTRingBell config request is outstanding; either reply resets it to
     * false.
     */
    boolean dealWithMac = false;

    /**
     * The tapped node is read from the row view's tag, so the adapter's rows must carry their
     * DiscoveryNode there. Any exception in the routing is caught and logged, and the analytics
     * event is then skipped.
     */
    @OnItemClick(R.id.lvCameraSearch)
    public void onItemClick(View view) {
        try {
            final DiscoveryNode node = (DiscoveryNode) view.getTag();
            int deviceType = node.type;

            //Type of camera to determine
            if (deviceType == 1000
                    || deviceType == 8
                    || deviceType == 4
                    || deviceType == 0
                    || deviceType == 1004
                    || deviceType == 1
                    || deviceType == 7
                    || deviceType == 6
            ) {
                // Every type in the list above takes this camera route. add_device_type is always
                // 8, and add_camera_type is the ordinal of the camera type that CommonUtils
                // derives from the uid, not from node.type.
                Map<String, Object> map = new HashMap<>();
                map.put("add_device_mac", node.mac);
                map.put("add_device_ip", node.ip);
                map.put("add_device_ipport", node.port);
                map.put("add_device_uid", node.uid);
                map.put("add_device_type", 8);
                map.put("add_camera_type", CommonUtils.getCameraType(node.uid).ordinal());
                ActivityNavigator.startActivityWithExtras(this, AddCameraControl.class, false, map);
            } else if (deviceType == 2) {//NVR
                NVR nvr = new NVR();
                LogUtil.i(TAG, "nodeList.nodeList[i].mac=" + node.mac);
                nvr.setMacAddr(node.mac);
                LogUtil.i(TAG, "nodeList.nodeList[i].ip=" + node.ip);
                nvr.setIp(node.ip);
                LogUtil.i(TAG, "nodeList.nodeList[i].port=" + node.port);
                nvr.setIpPort(node.port);
                LogUtil.i(TAG, "nodeList.nodeList[i].name=" + node.name);
                nvr.setDeviceName(node.name);
                LogUtil.i(TAG, "nodeList.nodeList[i].type=" + node.type);
                nvr.setDeviceType(node.type);
                LogUtil.i(TAG, "nodeList.nodeList[i].uid=" + node.uid);
                nvr.setUid(node.uid);
                nvr.setAddNvrType(8);
                ZendevoApplication.getInstance().getCache("add_nvr_type_method_info");
                ZendevoApplication.getInstance().putCache("add_nvr_type_method_info", nvr);
                ActivityNavigator.startActivity(this, AddNVRControl.class, false);
            } else if (deviceType == 1001) {//FosNVR
                NVR nvr = new NVR();
                LogUtil.i(TAG, "nodeList.nodeList[i].mac=" + node.mac);
                nvr.setMacAddr(node.mac);
                LogUtil.i(TAG, "nodeList.nodeList[i].ip=" + node.ip);
                nvr.setIp(node.ip);
                LogUtil.i(TAG, "nodeList.nodeList[i].port=" + node.port);
                nvr.setIpPort(node.port);
                LogUtil.i(TAG, "nodeList.nodeList[i].name=" + node.name);
                nvr.setDeviceName(node.name);
                LogUtil.i(TAG, "nodeList.nodeList[i].type=" + node.type);
                nvr.setDeviceType(node.type);
                LogUtil.i(TAG, "nodeList.nodeList[i].uid=" + node.uid);
                nvr.setUid(node.uid);
                nvr.setAddNvrType(8);
                ZendevoApplication.getInstance().getCache("add_nvr_type_method_info");
                ZendevoApplication.getInstance().putCache("add_nvr_type_method_info", nvr);
                ActivityNavigator.startActivity(this, AddFosNVRControl.class, false);
            } else if (deviceType == 1002) {//base station
                BaseStation baseStation = new BaseStation();
                baseStation.setMacAddr(node.mac);
                baseStation.setUid(node.uid);
                baseStation.setDeviceName(node.name);//相机名称
                baseStation.setIp(node.ip);//IP地址
                baseStation.setPort(node.port);//设备端口号
                baseStation.setDdns(node.dns);
                AppGlobals.currentBaseStation = baseStation;
                Map<String, Object> map = new HashMap<>();
                map.put("addStationType", 8);
                ActivityNavigator.startActivityWithExtras(this, AddStationControl.class, false, map);
            } else if (deviceType == 1005) {//ring bell
                GetIotProductByDeviceIdEntity entity = new GetIotProductByDeviceIdEntity(node.mac);
                VolleyUtil.getInstance().addRequest(VolleyUtil.createRequest(new RequestCallback() {
                    @Override
                    public void onResponseFailed(Response2 response2, int i, String s) {
                        selectOldIOTRingBell(node.mac);
                    }

                    @Override
                    public void onResponseSucceed(Response2 response2, Object o) {
                        String deviceType = (String) o;
                        if (!TextUtils.isEmpty(deviceType)) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("iot_device_ivid", node.mac);
                            ActivityNavigator.startActivityWithExtras(AddDeviceWlanSearchActivity.this, AddRingBellEndActivity.class, false, map);
                        } else {
                            selectOldIOTRingBell(node.mac);
                        }
                    }
                }, entity)
                        .build());
            }

            // Logged for every tapped node that raises no exception, including a type no branch
            // matches, which opens nothing.
            AnalyticsTracker.getInstance().logCameraEvent("WLANSearch_IPC", null, null);
        } catch (Exception e) {
            LogUtil.e(TAG, "搜索设备列表的item点击错误：" + e.getMessage());
        }
    }

    /**
     * Callers pass the node MAC as uid. Asks for the "mqtt" config and needs ivid, host and a
     * non-zero port before opening AddRingBellEndActivity; anything missing shows the binding-failed
     * toast.
     */
    private void selectOldIOTRingBell(final String uid) {
        dealWithMac = true;
        IotDeviceConfigRequest request = new IotDeviceConfigRequest(uid, "mqtt");
        VolleyUtil.getInstance().addRequest(VolleyUtil.createRequest(new RequestCallback() {
            @Override
            public void onResponseFailed(Response2 response2, int i, String s) {
                dealWithMac = false;
                ToastHelper.showToast(R.string.Smart_Home_Binding_Fail);
            }

            @Override
            public void onResponseSucceed(Response2 response2, Object o) {
                dealWithMac = false;
                try {
                    JSONObject json2 = (JSONObject) o;
                    // The defaults null and 0 mean that a missing or JSON-null key fails the check
                    // below rather than throwing. For example, devServerInfo with "port": null
                    // leaves port at 0 and shows the toast.
                    String ivid = null;
                    if (!json2.isNull("ivid")) {
                        ivid = json2.getString("ivid");
                    }
                    String ipAddress = null;
                    int port = 0;
                    if (!json2.isNull("devServerInfo")) {
                        JSONObject devServerInfo = json2.getJSONObject("devServerInfo");
                        if (!devServerInfo.isNull("ipOrHost")) {
                            ipAddress = devServerInfo.getString("ipOrHost");
                        }
                        if (!devServerInfo.isNull("port")) {
                            port = devServerInfo.getInt("port");
                        }
                    }
                    // All three values must be present. The uid argument is passed on as
                    // iot_device_mac next to the ivid the server returned.
                    if (!TextUtils.isEmpty(ivid) && !TextUtils.isEmpty(ipAddress) && port != 0) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("iot_device_ivid", ivid);
                        map.put("iot_device_ip", ipAddress);
                        map.put("iot_device_port", port);
                        map.put("iot_device_mac", uid);
                        ActivityNavigator.startActivityWithExtras(AddDeviceWlanSearchActivity.this, AddRingBellEndActivity.class, false, map);
                    } else {
                        ToastHelper.showToast(R.string.Smart_Home_Binding_Fail);
                    }
                } catch (JSONException e) {
                    ToastHelper.showToast(R.string.Smart_Home_Binding_Fail);
                    e.printStackTrace();
                }
            }
        }, request).build());

    }

    /**
     * Runs on every return to this screen, such as coming back from Wi-Fi settings, so the Wi-Fi
     * check and search run again. In AddCameraOtherWay mode, the search starts at once and the QR
     * and help texts are hidden.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mFrom != null) {
            if ("AddCameraOtherWay".equals(mFrom)) {
                searchCameraInWLAN();
                new_scan_the_qr_code.setVisibility(View.GONE);
                know_how_to_add_your_device.setVisibility(View.GONE);
                return;
            }
        }
        showView();
    }
}
