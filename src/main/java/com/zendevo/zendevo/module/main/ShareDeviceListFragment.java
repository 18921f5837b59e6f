/*
 * Lists the devices the user may share and opens the sharing screen for the one tapped.
 * initControl runs from onActivityCreated, after onCreateView has bound the views. It gathers
 * cameras and NVRs from AppGlobals into one sorted list, which backs both the adapter and the
 * click handler.
 */
package com.zendevo.zendevo.module.main;

import app.util.ActivityUtils;
import app.util.CommonUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.base.BaseFragment;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.main.adapter.DeviceListAdapter2;
import com.zendevo.zendevo.module.setting.IvyShareIpcActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 设置分享列表
 */
public class ShareDeviceListFragment extends BaseFragment {

    private static final String TAG = "ShareDeviceListFragment";
    @BindView
    ListView mRecyclerView;
    private Unbinder unbinder;

    @BindView
    View ll_no_content;

    @BindView
    TextView tv_tip;

    /**
     * Only cameras yield a uid here, and any other device type gives an empty string.
     */
    private String getDeviceUid(Device device){
        if(device.getType() == EDeviceType.CAMERA) return ((Camera)device).getIpcUid();
        return "";
    }

    private void initControl() {
        final ArrayList<Device> list = new ArrayList();
        //判断如果是共享设备，则排除
        for (Camera iter : AppGlobals.cameras) {
            if(ESharedType.SHARED != iter.getShareType()){
                list.add(iter);
            }
        }
        // An NVR must meet both conditions: not SHARED and accepted by CommonUtils.isSpecialNvr.
        for (NVR nvr : (ArrayList<NVR>) AppGlobals.nvrs) {
            if(ESharedType.SHARED != nvr.getShareType() && CommonUtils.isSpecialNvr(nvr))list.add(nvr);
        }
        // Sorting uses the devices' natural order, so Device must be Comparable. It happens before
        // the list reaches the adapter, so the click handler indexes the same order.
        Collections.sort(list);
        DeviceListAdapter2 mDeviceListAdapter = new DeviceListAdapter2(getActivity(), list, null);
        mRecyclerView.setAdapter(mDeviceListAdapter);
        // With no devices the list shows ll_no_content and hides the tip text. With devices, the
        // tip stays as laid out.
        if (list.size() == 0) {
            mRecyclerView.setEmptyView(ll_no_content);
            tv_tip.setVisibility(View.GONE);
        }
        mRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list that was given to the adapter.
                Device camera = list.get(position);
                if (camera != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("share_camera_mac", camera.getMacAddr());
                    map.put("share_camera_uid", getDeviceUid(camera));
                    // The extras carry the MAC address, the uid and the numeric type value of the
                    // tapped device.
                    map.put("device_type", camera.getType().getValue());
                    ActivityUtils.startActivityWithExtras(getActivity(), IvyShareIpcActivity.class, false, map);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initControl();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558802, container, false);
        this.unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because the unbinder is set only once onCreateView has run.
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
    }
}
