/*
 * Searches for cameras the current NVR can add, lists them, and hands a chosen one to
 * NVRAddDeviceSelectProtocolActivity. initData loads the NVR and calls searchDevices, which shows
 * the radar and asks NVRDiscoverApi for cameras. Each callback refills devices and calls
 * refreshDeviceList, which hides the radar and shows either the result list or the no-camera
 * panel. The refresh button repeats the same cycle, so devices is cleared and rebuilt on every
 * search.
 */
package com.zendevo.zendevo.module.setting;

import com.zendevo.zendevo.AppGlobals;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.RadarView;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.request.nvr.NVRDiscoverApi;
import com.zendevo.zendevo.request.nvr.OperationCallback;
import com.zendevo.zendevo.util.AppUtils;
import com.zendevo.zendevo.module.setting.adapter.SearchResultAdapter;

import java.util.ArrayList;

import l.c.a;
import l.c.c;

public class NVRFindDeviceActivity extends BaseActivity {
    @BindView(R.id.lv_camerasearch)
    ListView lv_camerasearch;

    @BindView(R.id.btn_navigate_refresh)
    View btn_navigate_refresh;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.ly_search)
    LinearLayout lySearch;
    @BindView(R.id.radar)
    RadarView radar;
    @BindView(R.id.ly_radarView)
    LinearLayout lyRadarView;
    @BindView(R.id.ly_no_camera_found)
    View lyNoCameraFound;
    private NVR nvr;

    /**
     * Shared by the search callbacks and the item click listener. A tapped row's position indexes
     * into this list, so it must hold what the adapter was built from.
     */
    ArrayList<NVRIPCInfo> devices = new ArrayList<>();

    private void initData() {
        nvr = (NVR) ZendevoApplication.getInstance().getGlobalObject("global_current_nvr", false);
        navigate_title.setText(R.string.add_search_camera_list);
        btn_navigate_right.setVisibility(View.GONE);
        btn_navigate_refresh.setVisibility(View.VISIBLE);
        searchDevices();
    }

    /**
     * Passing true hides both result panels and starts the animation. Passing false only stops and
     * hides the radar, leaving refreshDeviceList to pick which result panel to show.
     */
    private void showRadar(boolean b) {
        if (b) {
            lySearch.setVisibility(View.GONE);
            lyNoCameraFound.setVisibility(View.GONE);
            lyRadarView.setVisibility(View.VISIBLE);
            radar.start();
        } else {
            radar.stop();
            lyRadarView.setVisibility(View.GONE);
        }
    }

    SearchResultAdapter adapter;

    private void refreshDeviceList() {
        // Guards against a search callback arriving when the bound views are null.
        if (lySearch != null) {
            showRadar(false);
            if (devices.size() > 0) {

                // mark cameras that are already bound to the NVR
                for (int i=0;i<devices.size();i++) {
                    NVRIPCInfo information = devices.get(i);
                    for (int k=0;k<nvr.getNvripcInfos().size();k++) {
                        NVRIPCInfo nvripcInfo = nvr.getNvripcInfos().get(k);
                        // Matching is done by MAC address. added is only ever set to true here,
                        // which is enough because each search builds fresh NVRIPCInfo objects.
                        if (nvripcInfo.macAddr.equals(information.macAddr)) {
                            information.added = true;
                        }
                    }
                }

                lySearch.setVisibility(View.VISIBLE);
                lyNoCameraFound.setVisibility(View.GONE);
                adapter = new SearchResultAdapter(this, devices);
                lv_camerasearch.setAdapter(adapter);
                lv_camerasearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        NVRIPCInfo ipcInfo = devices.get(position);
                        // Rows for cameras already bound to the NVR ignore taps.
                        if (!ipcInfo.added) {
                            // Reuses this screen's own launching intent, so the "channel" extra
                            // from NVRChannelInfoActivity travels on together with the camera's
                            // ip, uid, name and MAC.
                            Intent intent = getIntent();
                            intent.setClass(NVRFindDeviceActivity.this, NVRAddDeviceSelectProtocolActivity.class);
                            intent.putExtra("ip", ipcInfo.ip);
                            intent.putExtra("uid", ipcInfo.uid);
                            intent.putExtra("devName", ipcInfo.devName);
                            intent.putExtra("mac", ipcInfo.macAddr);
                            startActivity(intent);
                        }
                    }
                });
            } else {
                lySearch.setVisibility(View.GONE);
                lyNoCameraFound.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onCreateView() {

        setContentView(R.layout.activity_nvrfind_device);
        ButterKnife.bind(this);
        AppGlobals.messageItems.add(this);

        initData();
    }

    @Override
    protected void onDestroyView() {
        AppGlobals.messageItems.remove(this);
    }

    @OnClick({R.id.btn_navigate_left, R.id.btn_navigate_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.btn_navigate_refresh:
                searchDevices();
                break;
        }
    }

    public void searchDevices() {
        // Without an NVR no search starts and the radar is never shown.
        if (nvr == null) return;
        showRadar(true);
        new NVRDiscoverApi().searchIpcList(nvr, new OperationCallback() {
            @Override
            public void onSuccess(Object result) {
                // devices is cleared before parsing so results from an earlier search never mix
                // with new ones.
                if (devices != null) {
                    devices.clear();
                    try {
                        c resultObject = (c) result;

                        // When this branch is skipped, devices stays empty and refreshDeviceList
                        // shows the no-camera panel.
                        if (!resultObject.j("IpcListInfo")) {
                            a ipcList = resultObject.e("IpcListInfo");
                            for (int i = 0; i < ipcList.k(); i++) {
                                c ipcObject = ipcList.f(i);
                                NVRIPCInfo device = new NVRIPCInfo();
                                device.channel = ipcObject.d("channel");
                                device.ip = ipcObject.h("ip");
                                device.appVer = ipcObject.h("appVer");
                                device.sysVer = ipcObject.h("sysVer");
                                device.macAddr = ipcObject.h("macAddr");
                                device.uid = ipcObject.h("uid");
                                // skip entries without a usable MAC address
                                if (TextUtils.isEmpty(device.macAddr) || "unknow".equals(device.macAddr)) {
                                    continue;
                                }
                                String devName = ipcObject.h("devName");
                                // Names accepted by AppUtils.isBase64 are decoded to text; any
                                // other name, including an empty one, is kept as received.
                                if (!TextUtils.isEmpty(devName) && AppUtils.isBase64(devName)) {
                                    byte[] bytes = Base64.decode(devName, Base64.DEFAULT);
                                    devName = new String(bytes);
                                }
                                device.devName = devName;
                                // The key is spelled isOnLine, unlike the field it fills.
                                device.isOnline = ipcObject.d("isOnLine");

                                devices.add(device);
                            }
                        }
                        refreshDeviceList();
                    } catch (Exception e) {
                        refreshDeviceList();
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Object error, int code) {
                // Failure and error both end with an empty list, so the radar stops and the
                // no-camera panel appears.
                if (devices != null) {
                    devices.clear();
                    refreshDeviceList();
                }
            }

            @Override
            public void onError(Object exception, int code) {
                if (devices != null) {
                    devices.clear();
                    refreshDeviceList();
                }
            }
        });
    }
}
