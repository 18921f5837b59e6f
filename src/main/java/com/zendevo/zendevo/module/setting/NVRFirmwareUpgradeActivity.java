/*
 * Checks the firmware of the current NVR and starts its upgrade. initView binds the layout, adds
 * the activity to AppGlobals.activityStack and runs initData, which loads the NVR from the
 * application's global store. If isFosNVR is true, initData goes straight to the latest-version
 * panel; otherwise it shows loading and asks the presenter to check. The presenter answers through
 * the FirmwareUpgradeView callbacks, and each callback dismisses loading and picks a panel through
 * showUpgradeState. onNewFirmware stores the URL that startUpgrade needs, and releaseResource
 * undoes the stack entry and detaches the presenter.
 */
package com.zendevo.zendevo.module.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ProgressUpgrade;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.setting.model.FirmwareInfo;
import com.zendevo.zendevo.module.setting.presenter.NVRFirmwareUpgradePresenter;
import com.zendevo.zendevo.module.setting.view.FirmwareUpgradeView;

public class NVRFirmwareUpgradeActivity extends BaseActivity implements FirmwareUpgradeView, View.OnClickListener {

    @BindView
    View ll_latestfirmware;

    @BindView
    View ll_nosupport;

    @BindView
    View ll_getfirmwaresucc;

    @BindView
    TextView tv_latest_current_version;

    @BindView
    TextView tv_nosupport_current_version;

    @BindView
    TextView tv_whats_new;

    @BindView
    TextView tv_getfirmwaresucc_current_version;

    @BindView
    TextView tv_getfirmwaresucc_new_version;

    @BindView
    Button btn_upgrade;

    @BindView
    TextView tv_upgrade_warn;

    @BindView
    View ll_upgrade_progress;

    @BindView
    ProgressUpgrade progress_upgrade;

    /**
     * Created in initData. releaseResource checks it for null before detaching.
     */
    private NVRFirmwareUpgradePresenter presenter;

    /**
     * Null when the global store holds no current NVR. Every use here checks it first.
     */
    private NVR nvr;

    /**
     * Starts empty and is set only by onNewFirmware. While it is empty, startUpgrade does nothing.
     */
    private String firmwareUrl = "";

    /**
     * Read from the intent. When true, onNewFirmware starts the upgrade without waiting for the
     * button.
     */
    private boolean upgradeImmediate;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, because binding looks views up by id in
        // it. Binding must come before initData, which writes to the bound TextViews.
        setContentView(R.layout.nvr_firmware_upgrade);
        ButterKnife.bind(this);
        AppGlobals.activityStack.add(this);
        initData();
    }

    private void initData() {
        ((TextView) findViewById(R.id.navigate_title)).setText(getResources().getString(R.string.nvr_firmware));
        this.presenter = new NVRFirmwareUpgradePresenter(this);
        this.presenter.attachView(this);
        this.nvr = (NVR) ZendevoApplication.getInstance().getGlobalObject("global_current_nvr", false);

        upgradeImmediate = getIntent().getBooleanExtra("extar_upgrade_immediate", false);
        // With no NVR, no text is set and no check starts, so the panels keep the visibility the
        // layout gives them.
        if (nvr != null) {
            if (nvr.getDevInfo() != null) {
                tv_latest_current_version.setVisibility(View.VISIBLE);
                // The label is followed by hardware and firmware versions joined by an underscore,
                // for example "H1" and "2.0" give "H1_2.0".
                tv_latest_current_version.setText(getResources().getString(R.string.firmwareupgrade_current_version) + String.format("%s_%s", nvr.getDevInfo().hardwareVersion, nvr.getDevInfo().firmwareVersion));
            }
            // This branch skips the presenter check and reports the NVR as up to date at once.
            if (nvr.isFosNVR()) {
                onLatestVersion();
            } else {
                showLoading();
                // Loading stays on screen until one of the callbacks below calls hideLoading.
                this.presenter.checkFirmware(nvr);
            }
        }

    }


    @Override
    protected void releaseResource() {
        AppGlobals.activityStack.remove(this);
        if (presenter != null)
            presenter.detachView();
    }

    @OnClick
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back button closes the screen. The upgrade button acts only when an NVR was loaded.
        if (id != R.id.btn_navigate_left) {
            if (id == R.id.btn_upgrade && nvr != null) {
                startUpgrade();
            }
        } else {
            finish();
            // Called right after finish so that the closing uses the slide animations instead of
            // the default transition.
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        }
    }

    @Override
    public void onLatestVersion() {
        hideLoading(0);
        if (nvr != null && nvr.getDevInfo() != null) {
            // Besides updating the text, this callback records LATESTVERSION on the NVR object,
            // and onNoNewVersion does the same.
            nvr.setFirmwareState(EFirmwareVersion.LATESTVERSION);
            tv_latest_current_version.setVisibility(View.VISIBLE);
            tv_latest_current_version.setText(getResources().getString(R.string.firmwareupgrade_current_version) + String.format("%s_%s", nvr.getDevInfo().hardwareVersion, nvr.getDevInfo().firmwareVersion));
        }
        showUpgradeState(0);
    }

    @Override
    public void onNoNewVersion() {
        hideLoading(0);
        if (nvr != null && nvr.getDevInfo() != null) {
            nvr.setFirmwareState(EFirmwareVersion.LATESTVERSION);
            tv_latest_current_version.setVisibility(View.VISIBLE);
            tv_latest_current_version.setText(getResources().getString(R.string.firmwareupgrade_current_version) + String.format("%s_%s", nvr.getDevInfo().hardwareVersion, nvr.getDevInfo().firmwareVersion));
        }
        showUpgradeState(0);
    }

    @Override
    public void onNewFirmware(FirmwareInfo firmware) {
        hideLoading(0);
        // The panel switches even without device info. The version texts are filled only when
        // devInfo is present.
        showUpgradeState(1);
        if (nvr != null && nvr.getDevInfo() != null) {
            tv_getfirmwaresucc_new_version.setText(getResources().getString(R.string.upgrade_ver_tittle) + firmware.version);
            tv_getfirmwaresucc_current_version.setText(getResources().getString(R.string.firmwareupgrade_current_version) + String.format("%s_%s", nvr.getDevInfo().hardwareVersion, nvr.getDevInfo().firmwareVersion));
            tv_whats_new.setText(firmware.whatsNew);
        }
        // The URL is kept whether or not devInfo exists, so the upgrade button can still start an
        // upgrade.
        firmwareUrl = firmware.firmwareUrl;
        if (upgradeImmediate) {
            // With upgradeImmediate set, the upgrade follows directly on a successful check.
            startUpgrade();
        }
    }

    @Override
    public void onUpgradeNotSupported() {
        hideLoading(0);
        if (nvr != null && nvr.getDevInfo() != null) {
            tv_nosupport_current_version.setText(getResources().getString(R.string.firmwareupgrade_current_version) + String.format("%s_%s", nvr.getDevInfo().hardwareVersion, nvr.getDevInfo().firmwareVersion));
        }
        showUpgradeState(2);
    }

    @Override
    public void onUpgradeStarted() {
        hideLoading(0);
        // State 3 hides the upgrade button and shows the warning. Clearing devInfo afterwards
        // means later devInfo checks, such as the one in startUpgrade, skip their view updates.
        showUpgradeState(3);
        if (nvr != null) {
            nvr.setDevInfo(null);
        }
    }

    @Override
    public void onUpgradeFailed() {
        hideLoading(0);
        // Restores the button that startUpgrade hid and hides the warning, so the user can retry
        // with the stored URL.
        btn_upgrade.setVisibility(View.VISIBLE);
        tv_upgrade_warn.setVisibility(View.GONE);
    }

    private void startUpgrade() {
        // Before onNewFirmware has supplied a URL this is a no-op. For example, a tap while
        // "latest version" is shown changes nothing.
        if (!TextUtils.isEmpty(firmwareUrl)) {
            showLoading();
            presenter.upgrade(nvr, firmwareUrl);
            // The upgrade request is sent first. The new-version panel is then forced visible and
            // the button hidden, so it can't be tapped twice while loading.
            showView(ll_getfirmwaresucc);
            btn_upgrade.setVisibility(View.GONE);
            if (nvr != null && nvr.getDevInfo() != null) {

                ll_upgrade_progress.setVisibility(View.VISIBLE);
                // The bar is set to 100 at once, and nothing in this class changes it afterwards.
                progress_upgrade.setProgress(100);
            }
        }
    }

    /**
     * hideView and showView write the visibility only when it differs from the current one.
     */
    private void hideView(View view) {
        if (view.getVisibility() != View.GONE)
            view.setVisibility(View.GONE);
    }

    private void showView(View view) {
        if (view.getVisibility() != View.VISIBLE)
            view.setVisibility(View.VISIBLE);
    }

    /**
     * Maps states to panels: 0 shows latest version, 1 new firmware, 2 not supported, and 3 the
     * new-firmware panel with the button hidden and the warning shown. Any other value changes
     * nothing.
     */
    private void showUpgradeState(int state) {
        switch (state) {
            case 0:
                hideView(ll_nosupport);
                hideView(ll_getfirmwaresucc);
                showView(ll_latestfirmware);
                break;
            case 1:
                hideView(ll_nosupport);
                showView(ll_getfirmwaresucc);
                hideView(ll_latestfirmware);
                break;
            case 2:
                showView(ll_nosupport);
                hideView(ll_getfirmwaresucc);
                hideView(ll_latestfirmware);
                break;
            case 3:
                hideView(ll_nosupport);
                showView(ll_getfirmwaresucc);
                hideView(ll_latestfirmware);
                hideView(btn_upgrade);
                showView(tv_upgrade_warn);
                break;
        }
    }

}
