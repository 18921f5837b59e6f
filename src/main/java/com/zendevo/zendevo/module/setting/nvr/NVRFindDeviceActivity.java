/*
 * Scans for cameras visible to the current NVR and lists them so that an unbound one can be chosen
 * for adding. getIPCListInfo shows a radar animation and requests the NVR's camera list, and each
 * callback outcome (success, failure or error) ends in shwoDevice. shwoDevice stops the radar and
 * shows either the list or a no-camera layout. Found cameras whose MAC address matches a camera
 * already bound to the NVR are marked added and ignore taps. Tapping any other row forwards its
 * address, uid, name and MAC to the protocol-selection screen, and the refresh button reruns the
 * whole scan.
 */
package com.zendevo.zendevo.module.setting.nvr;

import app.sdk.NvrCallback2;

import app.sdk.FosNvrMethodImpl;

import app.util.CommonUtils;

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

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.RadarView;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;

import adapter.NvrDeviceListAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NVRFindDeviceActivity extends BaseActivity {
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(R.id.lv_camerasearch)
    ListView lv_camerasearch;
    @BindView(R.id.btn_navigate_refresh)
    View btn_navigate_refresh;
    @BindView(R.id.lySearch)
    LinearLayout lySearch;
    @BindView(R.id.radar)
    RadarView radar;
    @BindView(R.id.lyRadarView)
    LinearLayout lyRadarView;
    @BindView(R.id.lyNoCameraFound)
    View lyNoCameraFound;
    private NVR mNVR;
    /**
     * Shared between the scan callback, which refills it, and the list adapter and click listener,
     * which read it by position.
     */
    ArrayList<NVRIPCInfo> nvripcInfos = new ArrayList<>();
    NvrDeviceListAdapter adapter;

    private void initControl() {
        // When nothing is cached, mNVR stays null and getIPCListInfo returns at once, so no scan
        // is made.
        mNVR = (NVR) (ZendevoApplication.getInstance().getCache("global_current_nvr", false));
        navigate_title.setText(R.string.add_device);
        btn_navigate_right.setVisibility(View.GONE);
        btn_navigate_refresh.setVisibility(View.VISIBLE);
        getIPCListInfo();
    }

    /**
     * Showing hides both result layouts first, so only the radar is visible while a scan runs.
     */
    private void showRadarView(boolean isShow) {
        if (isShow) {
            lySearch.setVisibility(View.GONE);
            lyNoCameraFound.setVisibility(View.GONE);
            lyRadarView.setVisibility(View.VISIBLE);
            radar.startScan();
        } else {
            radar.stopScan();
            lyRadarView.setVisibility(View.GONE);
        }
    }

    private void shwoDevice() {
        // The binding's unbind sets the view fields to null, and this check makes a callback that
        // arrives afterwards skip all view work.
        if (lySearch != null) {
            showRadarView(false);
            if (nvripcInfos.size() > 0) {
                // mark the cameras already bound to the NVR
                for (int i = 0; i < nvripcInfos.size(); i++) {
                    NVRIPCInfo nvripcInfo = nvripcInfos.get(i);
                    for (int j = 0; j < mNVR.getNvripcInfos().size(); j++) {
                        NVRIPCInfo info = mNVR.getNvripcInfos().get(j);
                        // For example, if the NVR already has a camera with MAC X and the scan
                        // finds X, that row gets added set and its taps are ignored below.
                        if (info.macAddr.equals(nvripcInfo.macAddr)) {
                            nvripcInfo.added = true;
                        }
                    }
                }
                lySearch.setVisibility(View.VISIBLE);
                lyNoCameraFound.setVisibility(View.GONE);
                adapter = new NvrDeviceListAdapter(this, nvripcInfos);
                lv_camerasearch.setAdapter(adapter);
                lv_camerasearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        NVRIPCInfo nvripcInfo = nvripcInfos.get(position);
                        if (nvripcInfo.added) {
                            return;
                        }
                        // Reuses the intent that opened this screen, so its extras travel on to
                        // the protocol screen along with the four added here.
                        Intent intent = getIntent();
                        intent.setClass(NVRFindDeviceActivity.this, NVRAddDeviceSelectProtocolActivity.class);
                        intent.putExtra("ip", nvripcInfo.ip);
                        intent.putExtra("uid", nvripcInfo.uid);
                        intent.putExtra("devName", nvripcInfo.getDeviceName());
                        intent.putExtra("mac", nvripcInfo.macAddr);
                        startActivity(intent);
                    }
                });
            } else {
                lySearch.setVisibility(View.GONE);
                lyNoCameraFound.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_nvr_find_device);
        ButterKnife.bind(this);
        AppGlobals.flowActivities.add(this);
        initControl();
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    public void getIPCListInfo() {
        if (mNVR == null) {
            return;
        }
        // The radar starts before the request, and every callback path below calls shwoDevice,
        // which stops it.
        showRadarView(true);
        FosNvrMethodImpl fosNvrMethod = new FosNvrMethodImpl();
        fosNvrMethod.getIpcList(mNVR, new NvrCallback2() {
            @Override
            public void onSuccess(Object obj) {
                if (nvripcInfos == null) {
                    return;
                }
                // Cleared first so a refresh replaces the previous results instead of appending to
                // them.
                nvripcInfos.clear();
                try {
                    JSONObject jsonObject = (JSONObject) obj;
                    // A missing or null IpcListInfo leaves the list empty, which shwoDevice shows
                    // as the no-camera layout.
                    if (!jsonObject.isNull("IpcListInfo")) {
                        JSONArray ipcListInfo = jsonObject.getJSONArray("IpcListInfo");
                        for (int i = 0; i < ipcListInfo.length(); i++) {
                            jsonObject = ipcListInfo.getJSONObject(i);
                            NVRIPCInfo nvripcInfo = new NVRIPCInfo();
                            nvripcInfo.channel = jsonObject.getInt("channel");
                            nvripcInfo.ip = jsonObject.getString("ip");
                            nvripcInfo.appVer = jsonObject.getString("appVer");
                            nvripcInfo.sysVer = jsonObject.getString("sysVer");
                            nvripcInfo.macAddr = jsonObject.getString("macAddr");
                            nvripcInfo.uid = jsonObject.getString("uid");
                            // Entries whose MAC is empty or reads unknow are dropped before their
                            // name and online state are read, so they never appear in the list.
                            if (!TextUtils.isEmpty(nvripcInfo.macAddr) && !"unknow".equals(nvripcInfo.macAddr)) {
                                String devName = jsonObject.getString("devName");
                                // the device name may arrive Base64-encoded
                                if (!TextUtils.isEmpty(devName) && CommonUtils.isBase64(devName)) {
                                    devName = new String(Base64.decode(devName, Base64.DEFAULT));
                                }
                                nvripcInfo.setDeviceName(devName);
                                nvripcInfo.isOnline = jsonObject.getInt("isOnLine");
                                nvripcInfos.add(nvripcInfo);
                            }
                        }
                    }
                    shwoDevice();
                } catch (Exception e) {
                    // A parse exception partway through the array still shows a result: entries
                    // added before the bad one stay listed. For example, if the third of five
                    // entries lacks a field, the first two are shown.
                    shwoDevice();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Object tag, int errorCode) {
                if (nvripcInfos == null) {
                    return;
                }
                nvripcInfos.clear();
                shwoDevice();
            }

            @Override
            public void onError(Object tag, int errorCode) {
                if (nvripcInfos == null) {
                    return;
                }
                nvripcInfos.clear();
                shwoDevice();
            }
        });
    }

    @OnClick({R.id.btn_navigate_left, R.id.btn_navigate_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.btn_navigate_refresh:
                getIPCListInfo();
                break;
        }
    }
}
