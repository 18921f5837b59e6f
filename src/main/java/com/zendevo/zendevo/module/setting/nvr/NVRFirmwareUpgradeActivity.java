/*
 * Shows the current NVR's firmware state and runs an upgrade through NVRFirmwareUpgradePresenter.
 * initControl reads the cached NVR and, for a Fos NVR, shows the latest-version panel at once;
 * otherwise it asks the presenter for the firmware version. The presenter answers through the view
 * callbacks, each of which hides the progress and switches among the latest, needs-upgrade and
 * not-supported panels with showView(int). A new-version answer stores the download URI, which the
 * upgrade button or the immediate-upgrade extra hands back to the presenter.
 */
package com.zendevo.zendevo.module.setting.nvr;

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
import com.zendevo.zendevo.module.setting.entity.FirmwareUpgradeLink;
import com.ellara.sdk.ipc.DevInfo;

import app.presenter2.NVRFirmwareUpgradePresenter;

import app.station.view.IpcFirmwareUpgradeView;

public class NVRFirmwareUpgradeActivity extends BaseActivity implements IpcFirmwareUpgradeView, View.OnClickListener {
    /**
     * Panel states for showView(int); UPGRADING also hides the upgrade button and shows the
     * warning.
     */
    public static final int LATEST = 0;//最新版case
    public static final int NEED_UPGRADE = 1;//需要升级
    public static final int NOTSUPPORT = 2;//不支持升级
    public static final int UPGRADING = 3;//开始升级
    @BindView(R.id.ll_latestfirmware)
    View ll_latestfirmware;
    @BindView(R.id.ll_getfirmwaresucc)
    View ll_getfirmwaresucc;
    @BindView(R.id.tv_getfirmwaresucc_current_version)
    TextView tv_getfirmwaresucc_current_version;
    @BindView(R.id.tv_getfirmwaresucc_new_version)
    TextView tv_getfirmwaresucc_new_version;
    @BindView(R.id.btn_upgrade)
    Button btn_upgrade;
    @BindView(R.id.ll_nosupport)
    View ll_nosupport;
    @BindView(R.id.ll_upgrade_progress)
    View ll_upgrade_progress;

    @BindView(R.id.tv_latest_current_version)
    TextView tv_latest_current_version;//最新版

    @BindView(R.id.tv_nosupport_current_version)
    TextView tv_nosupport_current_version;//不支持升级
    @BindView(R.id.tv_whats_new)
    TextView tv_whats_new;
    @BindView(R.id.tv_upgrade_warn)
    TextView tv_upgrade_warn;
    @BindView(R.id.progress_upgrade)
    ProgressUpgrade progress_upgrade;
    private NVRFirmwareUpgradePresenter presenter;
    private String TAG = "NVRFirmwareUpgradeActivity";
    /**
     * Set from an intent extra; when true, a new-version answer starts the upgrade without waiting
     * for a tap.
     */
    private boolean mUpgradeImmediate;
    /**
     * Empty until onNewFirmwareUpgradeVersion sets it, and performUpgrade does nothing while it is
     * empty.
     */
    private String downloadUri = "";
    private NVR mNVR;

    /**
     * Writes visibility only when that changes it; showView(View) mirrors this for VISIBLE.
     */
    private void goneView(View view) {
        if (view.getVisibility() == View.GONE) return;
        view.setVisibility(View.GONE);
    }

    @Override
    public void getIpcDeviceInfoSucc(com.zendevo.zendevo.entity.basestation.DevInfo devInfo) {

    }

    private void initControl() {
        ((TextView) findViewById(R.id.navigate_title)).setText(getResources().getString(R.string.nvr_firmware_upgrade));
        // The presenter is created before any call that could reach a callback, and destroy
        // detaches it again with clearView.
        presenter = new NVRFirmwareUpgradePresenter(this);
        presenter.setView(this);
        mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        mUpgradeImmediate = getIntent().getBooleanExtra("extar_upgrade_immediate", false);
        // Without a cached NVR the screen stops here, and no version request is made.
        if (mNVR == null) return;
        if (mNVR.getDevInfo() != null) {
            tv_latest_current_version.setVisibility(View.VISIBLE);
            tv_latest_current_version.setText(getResources().getString(R.string.tv_current_device_version_latest) + String.format("%s_%s", mNVR.getDevInfo().hardwareVersion, mNVR.getDevInfo().firmwareVersion));
        }
        // A Fos NVR is treated as up to date without asking the presenter.
        if (mNVR.isFosNVR()) {
            isLatestVersion();
        } else {
            showProgress();
            presenter.loadFirmwareVersion(mNVR);
        }
    }

    private void performUpgrade() {
        // Guards both paths into this method, the button and the immediate-upgrade flag, until a
        // download URI has arrived.
        if (TextUtils.isEmpty(downloadUri)) {
            return;
        }
        showProgress();
        presenter.upgradeFirmware(mNVR, downloadUri);
        // This is the View overload of showView, not a panel state.
        showView(ll_getfirmwaresucc);
        btn_upgrade.setVisibility(View.GONE);
        if (mNVR != null && mNVR.getDevInfo()!=null) {
            ll_upgrade_progress.setVisibility(View.VISIBLE);
            // The bar is set straight to 100 rather than stepped, and only when device info is
            // present.
            progress_upgrade.setProgress(100);
        }
    }

    /**
     * Each case sets all three panels explicitly, so the result does not depend on which panel was
     * shown before.
     */
    private void showView(int status) {
        switch (status) {
            case LATEST:
                goneView(ll_nosupport);
                goneView(ll_getfirmwaresucc);
                showView(ll_latestfirmware);
                break;
            case NEED_UPGRADE:
                goneView(ll_nosupport);
                showView(ll_getfirmwaresucc);
                goneView(ll_latestfirmware);
                break;
            case NOTSUPPORT:
                showView(ll_nosupport);
                goneView(ll_getfirmwaresucc);
                goneView(ll_latestfirmware);
                break;
            case UPGRADING:
                goneView(ll_nosupport);
                showView(ll_getfirmwaresucc);
                goneView(ll_latestfirmware);
                goneView(btn_upgrade);
                showView(tv_upgrade_warn);
                break;
        }
    }

    private void showView(View view) {
        if (view.getVisibility() == View.VISIBLE) return;
        view.setVisibility(View.VISIBLE);
    }
    @Override
    public void create() {
        setContentView(R.layout.activity_device_set_firmware_upgrade);
        ButterKnife.bind(this);
        AppGlobals.flowActivities.add(this);
        initControl();
    }
    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
        if (presenter != null) {
            presenter.clearView();
        }
    }
    @Override
    public void isLatestVersion() {
        hideProgress(0);
        if (null != mNVR && mNVR.getDevInfo() != null) {
            mNVR.setFirmwareState(EFirmwareVersion.LATESTVERSION);
            // Without device info the version label is left as it is, but the latest panel is
            // still shown.
            tv_latest_current_version.setVisibility(View.VISIBLE);
            tv_latest_current_version.setText(getResources().getString(R.string.tv_current_device_version_latest) + String.format("%s_%s", mNVR.getDevInfo().hardwareVersion, mNVR.getDevInfo().firmwareVersion));
        }
        showView(LATEST);
    }
    @Override
    public void notSupportUpgrade() {
        hideProgress(0);
        if (null != mNVR && mNVR.getDevInfo() != null) {
            // Unlike the latest case, this label's visibility is not touched; only its text is
            // set.
            tv_nosupport_current_version.setText(getResources().getString(R.string.tv_current_device_version_latest) + String.format("%s_%s", mNVR.getDevInfo().hardwareVersion, mNVR.getDevInfo().firmwareVersion));
        }
        showView(NOTSUPPORT);
    }

    @OnClick({R.id.btn_navigate_left, R.id.btn_upgrade})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(com.zendevo.zendevo.R.anim.anim_slide_exit_from_left_in, com.zendevo.zendevo.R.anim.anim_slide_exit_from_left_out);
                break;
            case R.id.btn_upgrade:
                // The button needs a cached NVR as well as a download URI before an upgrade
                // starts.
                if (mNVR == null) return;
                performUpgrade();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onFirmwareUpgradeFail() {
        hideProgress(0);
        // Restores the button that performUpgrade hid, so the upgrade can be started again.
        btn_upgrade.setVisibility(View.VISIBLE);
        tv_upgrade_warn.setVisibility(View.GONE);
    }
    @Override
    public void onFirmwareUpgradeSucc() {
        hideProgress(0);
        showView(UPGRADING);
        if (mNVR != null) {
            // Clearing device info makes every later version-label branch guarded by getDevInfo()
            // != null skip, until the info is set again.
            mNVR.setDevInfo(null);
        }
    }
    public void onGetNVRDevInfoSucc(DevInfo devInfo) {
        // Reads the version from the cached NVR, not from the devInfo argument.
        if (mNVR.getDevInfo() != null) {
            tv_latest_current_version.setVisibility(View.VISIBLE);
            tv_latest_current_version.setText(getResources().getString(R.string.tv_current_device_version_latest) + String.format("%s_%s", mNVR.getDevInfo().hardwareVersion, mNVR.getDevInfo().firmwareVersion));
        }
    }
    @Override
    public void onGetNVRFirmwareFail() {
        hideProgress(0);
        if (null != mNVR && mNVR.getDevInfo() != null) {
            mNVR.setFirmwareState(EFirmwareVersion.LATESTVERSION);
            tv_latest_current_version.setVisibility(View.VISIBLE);
            tv_latest_current_version.setText(getResources().getString(R.string.tv_current_device_version_latest) + String.format("%s_%s", mNVR.getDevInfo().hardwareVersion, mNVR.getDevInfo().firmwareVersion));
        }
        showView(LATEST);
    }
    @Override
    public void onNewFirmwareUpgradeVersion(FirmwareUpgradeLink firmwareUpgradeLink) {
        hideProgress(0);
        showView(NEED_UPGRADE);
        // Without device info, only the panel switch and the storing of the URI happen.
        if (mNVR != null && mNVR.getDevInfo() != null) {
            tv_getfirmwaresucc_new_version.setText(getResources().getString(R.string.tv_new_firmware_version) + firmwareUpgradeLink.version);
            tv_getfirmwaresucc_current_version.setText(getResources().getString(R.string.tv_current_device_version_latest) + String.format("%s_%s", mNVR.getDevInfo().hardwareVersion, mNVR.getDevInfo().firmwareVersion));
            tv_whats_new.setText(firmwareUpgradeLink.description);
        }
        downloadUri = firmwareUpgradeLink.downloadUri;
        // For example, when the screen is opened with the immediate flag and a new version
        // arrives, this calls performUpgrade straight away, which shows progress and asks the
        // presenter to upgrade from this URI.
        if (mUpgradeImmediate) {
            performUpgrade();
        }
    }
}
