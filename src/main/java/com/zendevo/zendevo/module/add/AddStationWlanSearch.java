/*
 * Searches the local network for host stations and lists them. create makes an NvrMethodImpl, and
 * initControl wires the list and starts the first search. Each search restarts discovery and,
 * through a callback, saves the node array and its count and updates the adapter. A tap turns the
 * chosen node into a BaseStation in AppGlobals.currentBaseStation and opens AddStationControl with
 * addStationType 8, which reads that global.
 */
package com.zendevo.zendevo.module.add;

import app.sdk.NvrMethodImpl;
import app.sdk.StationSdk;

import app.util.ActivityUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.module.add.adapter.NvrNodeAdapter;
import com.zendevo.zendevo.sdk.basestation.ISyncBaseStationSDKAll;
import com.ellara.sdk.nvr.FosNVRJNI;
import com.ellara.sdk.nvr.NVR_Node;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加路由器主机,通过同一局域网内搜索。
 */
public class AddStationWlanSearch extends BaseActivity_Add {

    @BindView(R.id.tv_navigate_center_title)
    TextView navigate_title;//标题
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;//右边布局
    @BindView(R.id.btn_navigate_rignt)
    View btn_navigate_refresh;//右边刷新
    @BindView(R.id.tv_search_cameraList_title)
    TextView mTvSearchTitle;//标题*
    @BindView(R.id.lv_add_camera_cameraSearch)
    ListView lv_camerasearch;//搜索显示的列表*


    private NvrNodeAdapter mSearchAdapter;
    private StationSdk mFosNVRMethod;
    /**
     * Replaced on every discovery callback; list taps index into it directly, so it must stay in
     * step with the adapter's nodes.
     */
    private NVR_Node[] searchNodeArray;
    /**
     * Node count reported by the last callback; the adapter is given it together with the array.
     */
    private int searchNum;

    @Override
    public void create() {

        setContentView(R.layout.activity_add_station_wlan_search);
        ButterKnife.bind(this);
        mFosNVRMethod = new NvrMethodImpl();

        initControl();
        AppGlobals.flowActivities.add(this);
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    private void initControl() {

        navigate_title.setText(R.string.device_discovery);
        btn_navigate_right.setVisibility(View.GONE);
        btn_navigate_refresh.setVisibility(View.VISIBLE);

        lv_camerasearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position comes straight from the list, so it relies on the adapter showing
                // the nodes in array order.
                NVR_Node searchNode = searchNodeArray[position];
                BaseStation needAddStation = new BaseStation();
                needAddStation.setMacAddr(searchNode.mac);
                needAddStation.setUid(searchNode.uid);
                needAddStation.setDeviceName(searchNode.name);
                needAddStation.setIp(searchNode.ip);
                needAddStation.setPort(searchNode.port);
                needAddStation.setDdns(searchNode.dns);
                // The station goes out through this global rather than as an extra, and
                // AddStationControl picks it up for type 8.
                AppGlobals.currentBaseStation = needAddStation;
                Map<String, Object> addPar = new HashMap<>();
                addPar.put("addStationType", 8);
                ActivityUtils.startActivityWithExtras(AddStationWlanSearch.this, AddStationControl.class, false, addPar);
            }
        });
        searchStationInWLAN();
    }

    private void searchStationInWLAN() {

        // Discovery is restarted before each search, so the refresh button starts over instead of
        // adding to a search already running.
        FosNVRJNI.RestartDiscovery();
        // The callback overwrites the array and the count on every call.
        mFosNVRMethod.discoverNodes(10, new ISyncBaseStationSDKAll() {
            @Override
            public void onDiscovery(int err, Integer num, NVR_Node[] nodes) {
                searchNodeArray = nodes;
                searchNum = num;
                // Once an adapter exists, later results, empty ones included, only replace its
                // data.
                if (mSearchAdapter != null) {
                    mSearchAdapter.setNodes(searchNodeArray, searchNum);
                } else {
                    // No adapter is created while every result so far is empty, so the list stays
                    // blank until a node turns up.
                    if (searchNum != 0) {
                        mSearchAdapter = new NvrNodeAdapter(AddStationWlanSearch.this, searchNodeArray, searchNum);
                        lv_camerasearch.setAdapter(mSearchAdapter);
                    }
                }
            }
        });
    }

    @OnClick({R.id.btn_navigate_back, R.id.btn_navigate_refresh})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_navigate_back:
                finish();
                break;
            case R.id.btn_navigate_refresh:
                // Refresh runs the same search again, which restarts discovery.
                searchStationInWLAN();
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
     * Counts the nodes whose type is 1002 and moves them to the front of the array in place; every
     * other slot is set to null. A node that fails the test is replaced by the last live node,
     * which is tested next. For example, [A(1002), B(other), C(1002)] becomes [A, C, null] and
     * returns 2. The order of the nodes is not kept.
     */
    public static int filterBpi(NVR_Node[] nodes) {
        int length = nodes.length;
        int cnt = 0;
        for (int i = 0; i < length; i++) {
            NVR_Node node = nodes[i];
            if (node != null && node.type == 1002) {
                cnt++;
            } else {
                // The loop index is stepped back so that the node moved into slot i is checked on
                // the next pass, and the shrinking length keeps the loop out of the cleared tail.
                nodes[i] = nodes[length - 1];  //fill blank
                nodes[length - 1] = null;
                length--; //length decrease
                i--; //refill by the end one
            }
        }
        return cnt;
    }
}
