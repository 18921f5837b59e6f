/*
 * Reads the station from the app cache, shows its version and asks FirmwareUpgradePresenter
 * whether a newer one exists. The presenter answers through this view's callbacks: getNewerVersion
 * keeps the link and shows the upgrade button, isLatestVersion shows the up-to-date tip, and the
 * error callbacks show a message. showState switches the views between the three states. After an
 * upgrade tap, downloadProgress enters the upgrading state, which starts a dot animation and a
 * timer that leads back to the device list. destroy removes both pending tasks from the shared
 * main-thread handler.
 */
package com.zendevo.zendevo.module.setting;

import app.presenter2.FirmwareUpgradePresenter;
import app.station.view.FirmwareUpgradeView;
import app.util.ActivityUtils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.module.setting.entity.FirmwareUpgradeLink;

/**
 * 基站固件升级: the firmware of the current base station (the "global_current_station" cache).
 * The cloud is asked for a newer version; the upgrade button hands its download address to the
 * station, which then upgrades and restarts, so the app goes back to the device list.
 */
public class BSFirmwareUpgradeActivity extends BaseActivity implements View.OnClickListener, FirmwareUpgradeView {
    private static final int STATE_LATEST = 0;
    private static final int STATE_NEWER = 1;
    /**
     * These three values are the only states showState expects.
     */
    private static final int STATE_UPGRADING = 2;
    /** How long the upgrading dots run before the app returns to the device list. */
    private static final long UPGRADE_WAIT_MS = 5000L;

    /**
     * These fields are filled by ButterKnife.bind in create.
     */
    TextView mNavigateTitle;
    TextView mTvCurrFirwareVerTittle;
    TextView mTvCurrFirwareVer;
    TextView mTvUpToDateTip;
    TextView mTvUpgradeFirwareVerTittle;
    TextView mTvUpgradeFirwareVer;
    TextView mTvWhatIsNew;
    TextView mTvNewDesc;
    TextView mTvUpgrading;
    TextView mTvUpgradingDot;
    Button mBtnUpgrade;
    TextView mTvUpgradeNote1;
    TextView mTvUpgradeNote2;

    /**
     * Runs the dot animation and the return timer on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BaseStation mBaseStation;
    private FirmwareUpgradePresenter mUpgradePresenter;
    /**
     * Set only by getNewerVersion; until then the upgrade tap does nothing.
     */
    private FirmwareUpgradeLink firmwareUpgradeLink;
    /**
     * Cycles 1, 2, 3.
     */
    private int dots;

    private final Runnable dotTask = new Runnable() {
        @Override
        public void run() {
            // Example: 3 % 3 + 1 wraps to 1. Each step takes a three-character slice, so the text
            // keeps its width: 1 gives ".  ", 2 gives ".. " and 3 gives "...".
            dots = dots % 3 + 1;
            mTvUpgradingDot.setText(".  .. ...".substring((dots - 1) * 3, dots * 3));
            // Reposts itself every 500 ms until destroy removes it.
            handler.postDelayed(this, 500L);
        }
    };

    /**
     * Held in a field so destroy can remove the same Runnable that was posted.
     */
    private final Runnable finishTask = this::onFirmwareUpgradeSuccessed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_bs_firmware_up);
        ButterKnife.bind(this);
        mNavigateTitle.setText(R.string.bpi_firmware_upgrade_set_text);
        mBaseStation = (BaseStation) ZendevoApplication.getInstance().getCache("global_current_station", false);
        // Without a cached station nothing is requested and no version is shown.
        if (mBaseStation != null) {
            mTvCurrFirwareVer.setText(currentVersion());
            mUpgradePresenter = new FirmwareUpgradePresenter(this);
            // The progress stays up until one of the presenter callbacks hides it.
            showProgress();
            mUpgradePresenter.checkFirmwareUpgrade(mBaseStation, this);
        }
    }

    @Override
    public void destroy() {
        handler.removeCallbacks(dotTask);
        // Removing both stops the dots and prevents a jump to the device list after the screen is
        // gone.
        handler.removeCallbacks(finishTask);
    }

    private String currentVersion() {
        String sys = mBaseStation.getSysVersion();
        String app = mBaseStation.getAppVersion();
        // Example: "1.0" and "2.3" give "1.0_2.3"; if either part is empty the result is "".
        return !TextUtils.isEmpty(sys) && !TextUtils.isEmpty(app) ? sys + "_" + app : "";
    }

    private static void show(View view, boolean visible) {
        // GONE, so hidden rows take no space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** 0 the current version is the latest, 1 a newer one can be had, 2 the station is upgrading. */
    private void showState(int state) {
        // The newer-version rows show in both the newer and upgrading states.
        show(mTvUpgradeFirwareVer, state != STATE_LATEST);
        show(mTvUpgradeFirwareVerTittle, state != STATE_LATEST);
        show(mTvNewDesc, state != STATE_LATEST);
        show(mTvWhatIsNew, state != STATE_LATEST);
        show(mTvUpgradeNote1, state != STATE_LATEST);
        show(mTvUpgrading, state == STATE_UPGRADING);
        show(mTvUpgradingDot, state == STATE_UPGRADING);
        show(mBtnUpgrade, state == STATE_NEWER);
        show(mTvCurrFirwareVer, state != STATE_UPGRADING);
        show(mTvCurrFirwareVerTittle, state != STATE_UPGRADING);
        // The current version hides only while upgrading, and the up-to-date tip shows only in the
        // latest state.
        show(mTvUpToDateTip, state == STATE_LATEST);
        if (state == STATE_NEWER) {
            mTvUpgradeNote1.setText(R.string.bpi_upgrade_note1);
        } else if (state == STATE_UPGRADING) {
            mTvUpgradeNote1.setText(R.string.bpi_upgrade_note2);
            // Dots start at once, and the return to the device list follows after UPGRADE_WAIT_MS.
            handler.post(dotTask);
            handler.postDelayed(finishTask, UPGRADE_WAIT_MS);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_navigate_left) {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        } else if (id == R.id.btn_upgrade) {
            // Ignored until the cloud has offered a newer version.
            if (mBaseStation == null || firmwareUpgradeLink == null) {
                return;
            }
            showProgress();
            // Only the download address is handed over; the station fetches and installs the
            // firmware itself.
            mUpgradePresenter.downloadFirmware(mBaseStation, firmwareUpgradeLink.downloadUri);
        }
    }

    @Override
    public void getNewerVersion(FirmwareUpgradeLink link) {
        hideProgress(0);
        // The result is recorded on the station object as well as shown.
        mBaseStation.setFirmwareState(EFirmwareVersion.HASNEWVERSION);
        firmwareUpgradeLink = link;
        mTvUpgradeFirwareVer.setText(link.version);
        mTvNewDesc.setText(link.description);
        showState(STATE_NEWER);
    }

    @Override
    public void isLatestVersion() {
        hideProgress(0);
        mBaseStation.setFirmwareState(EFirmwareVersion.LATESTVERSION);
        showState(STATE_LATEST);
    }

    @Override
    public void downloadProgress(int progress) {
        hideProgress(0);
        mBaseStation.setIsFirmwareUpgrading(true);
        // The state stays unknown while the station upgrades.
        mBaseStation.setFirmwareState(EFirmwareVersion.UNKNOW);
        showState(STATE_UPGRADING);
    }

    @Override
    public void netWorkError() {
        hideProgress(0);
        popwindow.showMessage(ly_include, R.string.bpi_firmware_upgrade_net_work_error);
    }

    @Override
    public void onFirmwareUpgradeFailed() {
        hideProgress(0);
        // A failed upgrade shows the same message as a network error.
        popwindow.showMessage(ly_include, R.string.bpi_firmware_upgrade_net_work_error);
    }

    @Override
    public void onFirmwareUpgradeSuccessed() {
        // finishTask calls this after the wait, so the return to the device list follows the
        // timer.
        ActivityUtils.startActivityWithAnim(this, MainActivity.class, true, true);
    }

    @Override
    public void judgeUpgrade() {
    }

    @Override
    public void onDoorbelFirmwareUpgradeFailed() {
    }

    @Override
    public void upgradeComplete() {
    }

    @Override
    public void upgradeFailed() {
    }
}
