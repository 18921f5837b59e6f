/*
 * Lets the user pick an alarm host from AppGlobals.alarmHosts before pairing an accessory to it.
 * create registers the screen in the flow list, binds views and calls refresh, which fills the
 * list or shows the empty view. Tapping an online host stores it in the app cache and forwards
 * this screen's own intent, extras included, to AddAlarmHostAccessoriesActivity. An offline host
 * only shows a toast. The help link closes the flow and restarts it at AddDeviceChooseActivity.
 */
package com.zendevo.zendevo.module.add;

import app.util.ActivityUtils;
import app.util.CommonUtils;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.iot.AlarmHostDevice;
import com.zendevo.zendevo.module.add.adapter.AlarmHostAdapter;

/**
 * 绑定报警主机下的外设: 选择在线的报警主机后进入配置外设页面.
 */
public class AddAlarmHostAccessoriesBindActivity extends BaseActivity {
    @BindView(R.id.navigateTitle)
    TextView mNavigateTitle;
    @BindView(R.id.ly_devices_list)
    View ly_devices_list;
    @BindView(R.id.lv_device)
    ListView lv_device;
    @BindView(R.id.ly_no_devices)
    View ly_no_devices;
    @BindView(R.id.btn_navigate_refresh)
    View btn_navigate_refresh;

    private void initControl() {
        mNavigateTitle.setText(R.string.add_device);
        refresh();
    }

    /**
     * Rebuilds the list from AppGlobals.alarmHosts on each call, which is how the refresh
     * button picks up changes. An empty list shows the no-devices view and sets no click listener.
     */
    private void refresh() {
        // The size check picks between the list and the no-devices view, and exactly one of them
        // is visible after each call.
        if (AppGlobals.alarmHosts.size() > 0) {
            ly_no_devices.setVisibility(View.GONE);
            ly_devices_list.setVisibility(View.VISIBLE);
            // The adapter and the click handler both index AppGlobals.alarmHosts, so position maps
            // straight to the host shown at that row.
            AlarmHostAdapter adapter = new AlarmHostAdapter(AddAlarmHostAccessoriesBindActivity.this, AppGlobals.alarmHosts);
            lv_device.setAdapter(adapter);
            lv_device.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    AlarmHostDevice alarmHostDevice = (AlarmHostDevice) AppGlobals.alarmHosts.get(position);
                    // Only online hosts continue, since the next screen waits for the host to
                    // report the new child over MQTT.
                    if (alarmHostDevice.isIOTonline()) {
                        // Reusing getIntent carries the add_camera_type extra set by
                        // AddAlarmHostActivity through to the pairing screen.
                        Intent intent = getIntent();
                        // The host is passed through the app cache under "extra_alarmhost_entity",
                        // the key AddAlarmHostAccessoriesActivity.create reads.
                        ZendevoApplication.getInstance().putCache("extra_alarmhost_entity", alarmHostDevice);
                        intent.setClass(AddAlarmHostAccessoriesBindActivity.this, AddAlarmHostAccessoriesActivity.class);
                        startActivity(intent);
                    } else {
                        ToastHelper.showTextToast(getString(R.string.error_cmd_no_ret));
                    }
                }
            });
        } else {
            ly_no_devices.setVisibility(View.VISIBLE);
            ly_devices_list.setVisibility(View.GONE);
        }
    }

    // ==================================================================================================================================
    // ================================= 以下为系统调用和初始化基类 =========================================================================
    // ==================================================================================================================================
    @Override
    public void create() {
        // Paired with the removal in destroy.
        AppGlobals.flowActivities.add(this);
        setContentView(R.layout.activity_add_alarm_host_accessories_bind);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    @OnClick({R.id.backBtn, R.id.btn_navigate_refresh, R.id.tv_for_help})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.btn_navigate_refresh:
                refresh();
                break;
            case R.id.tv_for_help:
                // Closes the flow's activities before reopening the device-type chooser.
                CommonUtils.finishAllActivities2();
                ActivityUtils.startActivity(this, AddDeviceChooseActivity.class, true);
                break;
        }
    }
}
