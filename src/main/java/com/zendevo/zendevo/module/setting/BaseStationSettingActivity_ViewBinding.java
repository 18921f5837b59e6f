/*
 * Connects the settings activity's fields and click handling to the views under a given root, in
 * the style of ButterKnife bindings. The constructor looks up each view id and stores the view in
 * the matching activity field. Clickable rows get a DebouncedClickListener that forwards the tap
 * to the activity's onClick. Each clickable view is also kept in a field here, so that unbind can
 * detach its listener. unbind reverses the constructor and can run only once.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import app.binding.DebouncedClickListener;
import app.binding.ViewFinder;

import com.zendevo.zendevo.R;

public class BaseStationSettingActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    private BaseStationSettingActivity target;
    private View myplanView;
    private View stationInfoView;
    private View syncTimeView;
    private View powerFrequencyView;
    private View bpiSettingView;
    private View storageStationView;
    private View maintainView;
    private View firmwareUpgradeView;
    private View restartView;
    private View deleteStationView;
    /**
     * backView, moreFuncView, checkView and securityView have no field in the activity, so this
     * class holds the only reference used to clear their listeners.
     */
    private View backView;
    private View moreFuncView;
    private View checkView;
    private View securityView;

    @UiThread
    public BaseStationSettingActivity_ViewBinding(final BaseStationSettingActivity target, View root) {
        this.target = target;

        // One reused local holds each found view while it is assigned and given a listener.
        View view;
        view = ViewFinder.findRequiredView(root, R.id.ly_base_station_myplan, "field 'mLyMyplanStation' and method 'onClick'");
        target.mLyMyplanStation = view;
        myplanView = view;
        // Every listener forwards to target.onClick, where the view id picks the action.
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewFinder.findRequiredView(root, R.id.ly_base_station_info, "field 'mLyStationInfo' and method 'onClick'");
        target.mLyStationInfo = view;
        stationInfoView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewFinder.findRequiredView(root, R.id.ly_sync_time, "field 'mLySyncTimeStation' and method 'onClick'");
        target.mLySyncTimeStation = view;
        syncTimeView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewFinder.findRequiredView(root, R.id.ly_power_frequency, "field 'mLyPowerFrrequency' and method 'onClick'");
        target.mLyPowerFrrequency = view;
        powerFrequencyView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewFinder.findRequiredView(root, R.id.ly_bpi_setting, "field 'mLyBpiSetting' and method 'onClick'");
        target.mLyBpiSetting = view;
        bpiSettingView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewFinder.findRequiredView(root, R.id.ly_storage_station, "field 'mLyStorageStation' and method 'onClick'");
        target.mLyStorageStation = view;
        storageStationView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        // The storage container, the firmware dot image and the time label are fields only and get
        // no listener.
        target.mLyStorageContainer = ViewFinder.findRequiredView(root, R.id.ly_storage_container, "field 'mLyStorageContainer'");
        view = ViewFinder.findRequiredView(root, R.id.ly_base_station_maintain, "field 'mLyMaintain' and method 'onClick'");
        target.mLyMaintain = view;
        maintainView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        // Typed lookup, so the field receives an ImageView rather than a plain View.
        target.mImgvFirmwareNewStation = ViewFinder.findRequiredViewAsType(root, R.id.imgv_firmware_upgrade_station, "field 'mImgvFirmwareNewStation'", ImageView.class);
        view = ViewFinder.findRequiredView(root, R.id.ly_base_station_firmware_upgrade, "field 'mLyFirmwareUpgradeStation' and method 'onClick'");
        target.mLyFirmwareUpgradeStation = view;
        firmwareUpgradeView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewFinder.findRequiredView(root, R.id.ly_base_station_restart, "field 'mLyRestart' and method 'onClick'");
        target.mLyRestart = view;
        restartView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewFinder.findRequiredView(root, R.id.ly_base_station_delete, "field 'mLyDeleteStation' and method 'onClick'");
        target.mLyDeleteStation = view;
        deleteStationView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvTime = ViewFinder.findRequiredViewAsType(root, R.id.txtv_sys_time, "field 'mTvTime'", TextView.class);
        // The back button and the three views after it only get a listener; no activity field is
        // set for them.
        view = ViewFinder.findRequiredView(root, R.id.img_back_btn_id, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        // More-functions taps also reach onClick, where no case matches this id.
        view = ViewFinder.findRequiredView(root, R.id.imgbtn_more_func_id, "method 'onClick'");
        moreFuncView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewFinder.findRequiredView(root, R.id.ly_base_station_check, "method 'onClick'");
        checkView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewFinder.findRequiredView(root, R.id.ly_base_station_security, "method 'onClick'");
        securityView = view;
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        BaseStationSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulled so the activity no longer refers to the views after unbinding.
        target.mLyMyplanStation = null;
        target.mLyStationInfo = null;
        target.mLySyncTimeStation = null;
        target.mLyPowerFrrequency = null;
        target.mLyBpiSetting = null;
        target.mLyStorageStation = null;
        target.mLyStorageContainer = null;
        target.mLyMaintain = null;
        target.mImgvFirmwareNewStation = null;
        target.mLyFirmwareUpgradeStation = null;
        target.mLyRestart = null;
        target.mLyDeleteStation = null;
        target.mTvTime = null;

        // Detaching drops the anonymous listeners, which capture target, so taps after unbind no
        // longer reach onClick.
        myplanView.setOnClickListener(null);
        myplanView = null;
        stationInfoView.setOnClickListener(null);
        stationInfoView = null;
        syncTimeView.setOnClickListener(null);
        syncTimeView = null;
        powerFrequencyView.setOnClickListener(null);
        powerFrequencyView = null;
        bpiSettingView.setOnClickListener(null);
        bpiSettingView = null;
        storageStationView.setOnClickListener(null);
        storageStationView = null;
        maintainView.setOnClickListener(null);
        maintainView = null;
        firmwareUpgradeView.setOnClickListener(null);
        firmwareUpgradeView = null;
        restartView.setOnClickListener(null);
        restartView = null;
        deleteStationView.setOnClickListener(null);
        deleteStationView = null;
        backView.setOnClickListener(null);
        backView = null;
        moreFuncView.setOnClickListener(null);
        moreFuncView = null;
        checkView.setOnClickListener(null);
        checkView = null;
        securityView.setOnClickListener(null);
        securityView = null;
    }
}
