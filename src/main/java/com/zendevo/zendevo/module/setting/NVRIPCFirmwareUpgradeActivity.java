/*
 * Builds the camera firmware screen for the current NVR. initView reads upgradeImmediate before
 * initData runs. initData picks a reference camera from a sorted copy of the NVR's camera list,
 * choosing the first online one and otherwise the first entry, and collects every channel with the
 * same version. It then registers the presenter with ListenerRegistry and asks it to check
 * firmware for that camera alone. The presenter's callbacks switch panels through
 * showUpgradeState, and the upgrade button or upgradeImmediate sends the channel list and stored
 * URL to the presenter. releaseResource detaches and unregisters the presenter.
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
import com.zendevo.zendevo.core.event.ListenerRegistry;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.module.setting.model.FirmwareInfo;
import com.zendevo.zendevo.module.setting.presenter.NVRIPCFirmwareUpgradePresenter;
import com.zendevo.zendevo.module.setting.view.FirmwareUpgradeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Upgrades the cameras attached to the current NVR. Firmware is checked for one chosen camera, and
 * the upgrade is sent to every channel whose version matches the chosen camera.
 */
public class NVRIPCFirmwareUpgradeActivity extends BaseActivity implements View.OnClickListener, FirmwareUpgradeView {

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

    /**
     * Created only when the NVR is not a Fos NVR and has cameras. releaseResource checks it for
     * null.
     */
    private NVRIPCFirmwareUpgradePresenter presenter;

    private NVR nvr;

    /**
     * Set by onNewFirmware. Until then it holds the empty string.
     */
    private String firmwareUrl = "";

    /**
     * Read in initView before initData, so the flag is set before the presenter's check starts.
     */
    private boolean upgradeImmediate;

    /**
     * Filled in initData with the channel numbers that share the reference camera's version,
     * including that camera's own channel.
     */
    private List<Integer> channels;

    /**
     * The camera whose version is checked and shown, and whose version decides which channels are
     * upgraded.
     */
    private NVRIPCInfo selectedIpc;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void initView() {
        setContentView(R.layout.nvr_ipc_firmware_upgrade);
        ButterKnife.bind(this);
        AppGlobals.activityStack.add(this);
        upgradeImmediate = getIntent().getBooleanExtra("extar_upgrade_immediate", false);
        initData();
    }

    private void initData() {

        ((TextView) findViewById(R.id.navigate_title)).setText(getResources().getString(R.string.nvr_ipc_firmware));
        nvr = (NVR) ZendevoApplication.getInstance().getGlobalObject("global_current_nvr", false);
        // A Fos NVR gets the latest-version panel with the version text hidden, and no presenter
        // or check is set up.
        if (nvr != null && nvr.isFosNVR()) {
            showUpgradeState(0);
            tv_latest_current_version.setVisibility(View.GONE);
        } else {
            // An NVR with no cameras shows nothing further and starts no check.
            if (nvr != null && nvr.getNvripcInfos().size() > 0) {
                channels = new ArrayList<>();

                // Sorting a copy leaves the list returned by getNvripcInfos in its own order. The
                // order used comes from NVRIPCInfo's compareTo.
                ArrayList<NVRIPCInfo> ipcNVRs = new ArrayList<>();
                ipcNVRs.addAll(nvr.getNvripcInfos());
                Collections.sort(ipcNVRs);
                for (NVRIPCInfo nvripcInfo : ipcNVRs) {
                    // Only isOnline equal to 1 counts as online, and the first such camera in
                    // sorted order wins.
                    if (1 == nvripcInfo.isOnline) {
                        selectedIpc = nvripcInfo;
                        break;
                    }
                }
                if (selectedIpc == null) {
                    // When no camera is online, the first sorted entry becomes the reference.
                    selectedIpc = ipcNVRs.get(0);
                }
                // Collect the channels whose firmware matches the chosen camera's version
                String version = selectedIpc.sysVer + "_" + selectedIpc.appVer;
                // The chosen camera sets the reference version. For example, if it runs A_1,
                // sorted entries with versions A_1, A_1, B_2 on channels 0, 2, 4 give channels [0, 2].
                for (int i = 0; i < ipcNVRs.size(); i++) {
                    NVRIPCInfo nvripcInfo = ipcNVRs.get(i);
                    // Because the reference camera is in the list, its own channel always matches.
                    // Two cameras with null version fields also match, since both concatenate to
                    // the same "null" text.
                    if ((nvripcInfo.sysVer + "_" + nvripcInfo.appVer).equals(version))
                        channels.add(nvripcInfo.channel);
                }
                // The version text is set only if at least one part is non-empty; otherwise the
                // layout's text stays.
                if (!TextUtils.isEmpty(selectedIpc.sysVer) || !TextUtils.isEmpty(selectedIpc.appVer)) {
                    tv_latest_current_version.setText(getResources().getString(R.string.firmwareupgrade_current_version) + String.format("%s_%s", selectedIpc.sysVer, selectedIpc.appVer));
                }
                showUpgradeState(0);
                presenter = new NVRIPCFirmwareUpgradePresenter(nvr, this);
                presenter.attachView(this);
                // Registered after attachView and before checkFirmware. releaseResource must
                // unregister it so ListenerRegistry stops reaching the presenter.
                ListenerRegistry.getInstance().register(presenter);
                presenter.checkFirmware(selectedIpc);
            }
        }

    }


    @Override
    protected void releaseResource() {
        AppGlobals.activityStack.remove(this);
        if (presenter != null) {
            presenter.detachView();
            ListenerRegistry.getInstance().unregister(presenter);
        }
    }

    @OnClick
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id != R.id.btn_navigate_left) {
            // Acts only for an NVR with cameras. It sends every matching channel together with the
            // URL from onNewFirmware, which is the empty string if none arrived.
            if (id == R.id.btn_upgrade && nvr != null && nvr.getNvripcInfos().size() > 0) {
                showLoading();
                presenter.upgrade(nvr, channels, firmwareUrl);
                // The state becomes UNKNOW as soon as the request is sent, before any callback
                // reports the outcome.
                nvr.setFirmwareState(EFirmwareVersion.UNKNOW);
            }
        } else {
            finish();
            // Runs after finish so the closing slide animation replaces the default transition.
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        }
    }

    @Override
    public void onLatestVersion() {
        hideLoading(0);
        if (selectedIpc != null) {
            // onLatestVersion and onNoNewVersion behave the same: they show the reference camera's
            // version and the latest-version panel.
            tv_latest_current_version.setText(getResources().getString(R.string.firmwareupgrade_current_version) + String.format("%s_%s", selectedIpc.sysVer, selectedIpc.appVer));
        }
        showUpgradeState(0);
    }

    @Override
    public void onNoNewVersion() {
        hideLoading(0);
        if (selectedIpc != null) {
            tv_latest_current_version.setText(getResources().getString(R.string.firmwareupgrade_current_version) + String.format("%s_%s", selectedIpc.sysVer, selectedIpc.appVer));
        }
        showUpgradeState(0);
    }

    @Override
    public void onNewFirmware(FirmwareInfo firmware) {
        hideLoading(0);
        // The panel switches before the texts are set, and the texts depend only on a reference
        // camera existing.
        showUpgradeState(1);

        if (selectedIpc != null) {
            tv_getfirmwaresucc_new_version.setText(getResources().getString(R.string.upgrade_ver_tittle) + firmware.version);
            tv_getfirmwaresucc_current_version.setText(getResources().getString(R.string.firmwareupgrade_current_version) + String.format("%s_%s", selectedIpc.sysVer, selectedIpc.appVer));
            tv_whats_new.setText(firmware.whatsNew);
        }
        firmwareUrl = firmware.firmwareUrl;
        // Automatic start repeats the button's steps, and needs a loaded NVR because the upgrade
        // call takes it.
        if (upgradeImmediate&&nvr!=null) {
            showLoading();
            presenter.upgrade(nvr, channels, firmwareUrl);
            nvr.setFirmwareState(EFirmwareVersion.UNKNOW);
        }
    }

    @Override
    public void onUpgradeNotSupported() {
        hideLoading(0);
        if (selectedIpc != null) {
            tv_latest_current_version.setText(getResources().getString(R.string.firmwareupgrade_current_version) + String.format("%s_%s", selectedIpc.sysVer, selectedIpc.appVer));
        }
        // State 2 shows the not-supported panel.
        showUpgradeState(2);
    }

    @Override
    public void onUpgradeStarted() {
        hideLoading(0);
        // State 3 hides the upgrade button and shows the warning. Unlike the single NVR screen,
        // nothing on the NVR object is cleared.
        showUpgradeState(3);
    }

    @Override
    public void onUpgradeFailed() {
        // Only loading is dismissed. The panels and button keep whatever visibility they had.
        hideLoading(0);
    }

    /**
     * hideView and showView change visibility only when it differs from the current value.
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
     * Uses the same mapping as the NVR screen: 0 is latest, 1 new firmware, 2 not supported, and 3
     * upgrade started with the button hidden and the warning shown. Other values do nothing.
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
