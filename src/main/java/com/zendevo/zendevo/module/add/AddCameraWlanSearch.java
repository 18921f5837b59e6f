/*
 * Lists cameras found on the local network and opens the add-camera screen for the one the user
 * taps. create() sets the layout, and initControl() binds the views, creates the SDK command
 * object and starts the first search. searchCameraInWLAN() asks the SDK for discovered devices,
 * rebuilds cameraArr in its callback and shows it through a single CameraListAdapter. The refresh
 * button repeats the search, and a row tap puts that row's Camera details into extras for
 * AddCameraControl. The screen stays in AppGlobals.flowActivities from create() until destroy().
 */
package com.zendevo.zendevo.module.add;

import app.sdk.CameraCommands;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import app.util.ActivityUtils;
import app.util.CommonUtils;

import app.log.LogUtil;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.DiscoveryNodeList;
import com.zendevo.zendevo.module.add.adapter.CameraListAdapter;
import com.ixtevex.sdk.DiscoveryNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件描述:搜中局域网摄像机界面
 */
public class AddCameraWlanSearch extends BaseActivity_Add {

    private static final String TAG = "IPCamera_Wlan_Search";
    // 控件
    @BindView
    ListView lv_camerasearch;
    @BindView
    View btn_navigate_refresh;
    @BindView
    TextView navigate_title;
    @BindView
    View btn_navigate_right;

    /**
     * Created in initControl() before the first search, because searchCameraInWLAN() needs it, so
     * the search must never run earlier.
     */
    CameraCommands sdkMethod;
    // 摄像机list列表
    private ArrayList<Camera> cameraArr = new ArrayList<>();
    private CameraListAdapter camAda = null;

    private void initControl() {
        sdkMethod = new EllaRaMethodImpl();
        // Must follow setContentView() in create() and come before the field uses below, which
        // would hit null views if binding moved after them.
        ButterKnife.bind(this);
        this.navigate_title.setText(2131952020);
        this.btn_navigate_right.setVisibility(View.GONE);
        this.btn_navigate_refresh.setVisibility(View.VISIBLE);
        // 查找
        searchCameraInWLAN();
    }

    /**
     * 搜索局域网内的摄像机
     */
    private void searchCameraInWLAN() {
        sdkMethod.queryDeviceList(new CommandCallback() {
            @Override
            public void onResult(Object result) {
                // The callback result is taken as a DiscoveryNodeList; a null result leaves the
                // current list unchanged.
                DiscoveryNodeList nodeList = (DiscoveryNodeList) result;
                if (nodeList != null) {
                    if (nodeList.nodeList == null){
                        return;
                    }
                    // Guards the loop below: with nodeCount 6 and an array of 5, the result is
                    // dropped and the old list kept instead of reading past the array end; with
                    // nodeCount 3 and an array of 5, only indices 0 to 2 are read.
                    if (nodeList.nodeCount > nodeList.nodeList.length){
                        return;
                    }
                    // The list is cleared only after both checks pass, so a rejected result never
                    // empties the shown list.
                    cameraArr.clear();
                    for (int i = 0; i < nodeList.nodeCount; i++) {
                        DiscoveryNode node = nodeList.nodeList[i];
                        if (node == null) {
                            continue;
                        }
                        // Only nodes whose type is 1000 or 0 become rows; null entries and all
                        // other types are skipped.
                        if (node.type != 1000 && node.type != 0) {
                            continue;
                        }
                        Camera m = new Camera();
                        CommonUtils.applyDiscoveryNode(m, nodeList.nodeList[i]);
                        cameraArr.add(m);
                    }

                    // The adapter is made on the first result and reused after that, with
                    // notifyDataSetChanged() telling it that the shared list changed.
                    if (AddCameraWlanSearch.this.camAda == null) {
                        camAda = new CameraListAdapter(AddCameraWlanSearch.this, cameraArr);
                        lv_camerasearch.setAdapter(camAda);
                    } else {
                        camAda.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onProgress(Object result, int progress) {

            }

            @Override
            public void onComplete() {
                LogUtil.logError(TAG, "onDiscoveryFail");

            }
        });
    }

    /**
     * 返回键，刷新键
     */
    @OnClick({R.id.btn_navigate_left, R.id.btn_navigate_refresh})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                this.finish();
                break;
            case R.id.btn_navigate_refresh:
                // Reruns discovery; its result replaces the current rows.
                searchCameraInWLAN();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * item按钮的点击时间!
     */
    @OnItemClick(R.id.lv_camerasearch)
    public void onItemClick(View arg1) {
        try {
            // Relies on the tapped row's tag holding its Camera; a null or different tag throws,
            // the catch below only logs it, and nothing opens.
            Camera camera = (Camera) arg1.getTag();
            Map<String, Object> bundle = new HashMap<String, Object>();
            bundle.put("add_device_mac", camera.getMacAddr());
            bundle.put("add_device_ip", camera.getIp());
            bundle.put("add_device_ipport", camera.getIpPort());
            bundle.put("add_device_uid", camera.getIpcUid());
            // These keys are what AddCameraControl receives; the type is fixed at 8 for every
            // device picked here.
            bundle.put("add_device_type", 8);
            ActivityUtils.startActivityWithExtras(this, AddCameraControl.class, false, bundle);

        } catch (Exception e) {
            LogUtil.logError(TAG, "搜索设备列表的item点击错误：" + e.getMessage());

        }
    }

    @Override
    public void create() {
        setContentView(2131558663);
        initControl();
        // Registers this screen in the shared flow list; destroy() removes it again, so the two
        // calls must stay paired.
        AppGlobals.flowActivities.add(this);
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }
}
