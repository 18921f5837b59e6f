/*
 * Runs a doorbell firmware-upgrade screen. It reads the current camera from the application cache,
 * asks a FirmwareUpgradePresenter to check its firmware version, and switches among five result
 * panels (no support, latest, new version found, upgrade succeeded, upgrade failed) through
 * showView. When a newer version arrives in getNewerVersion, performUpgrade passes the download
 * URI and details id to the presenter. From then on queryUpgradeState polls the upgrade status
 * over Volley every 5 seconds while the screen is resumed. In parallel, queryCallbackIsNormal
 * checks every 3 seconds whether progress_receive_time is more than three minutes old; if so, it
 * sends RECEIVE_TIME_OUT to ActivityHandler, which marks the upgrade as succeeded.
 */
package com.zendevo.zendevo.module.doorbell;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.IOTFirmwareUpgradeLink;

import app.database.DatabaseQueries;
import app.doorbell.FirmwareUpgradePresenter;
import firmware.FirmwareUpgradeView;
import app.request.IotFirmwareUpgradeStatusEntity;

import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class DoorBellFirmwareUpgradeActivity extends BaseActivity implements View.OnClickListener, FirmwareUpgradeView {

    /**
     * 进度接收超时时长
     */
    private final static long UPGRADE_COUNT_DOWN_TIME = 1000 * 60 * 3;
    private final static int UPGRADE_FIRST_STAGE_LENGTH = 5;
    private final static int UPGRADE_SECOND_STAGE_LENGTH = 50;
    private final static int UPGRADE_THIRD_STAGE_LENGTH = 180;

    @BindView(R.id.tv_nosupport_current_version)
    TextView tv_nosupport_current_version;
    @BindView(R.id.tv_latest_current_version)
    TextView tv_latest_current_version;
    @BindView(R.id.tv_getfirmwaresucc_new_version)
    TextView tv_getfirmwaresucc_new_version;
    @BindView(R.id.tv_getfirmwaresucc_current_version)
    TextView tv_getfirmwaresucc_current_version;
    @BindView(R.id.tv_whats_new)
    TextView tv_whats_new;
    @BindView(R.id.imgv_loading)
    ImageView imgv_loading;
    @BindView(R.id.tv_progress_tip)
    TextView tv_progress_tip;

    @BindView(R.id.ll_nosupport)
    View ll_nosupport;
    @BindView(R.id.ll_latestfirmware)
    View ll_latestfirmware;
    @BindView(R.id.ll_getfirmwaresucc)
    View ll_getfirmwaresucc;
    @BindView(R.id.ll_upgradesucc)
    View ll_upgradesucc;
    @BindView(R.id.ll_upgradefail)
    View ll_upgradefail;
    @BindView(R.id.tv_firmware_upgade_hlep)
    TextView tv_firmware_upgade_hlep;
    @BindView(R.id.tv_firmware_upgade_hlep2)
    TextView tv_firmware_upgade_hlep2;
    @BindView(R.id.ll_upgrade_progress)
    View ll_upgrade_progress;
    @BindView(R.id.btn_upgrade)
    View btn_upgrade;
    @BindView(R.id.tv_firmware_note)
    TextView tv_firmware_note;

    /**
     * This is a Message.what code, not a duration: queryCallbackIsNormal sends it and
     * ActivityHandler acts on it.
     */
    private final static int RECEIVE_TIME_OUT = 10000;

    // 获取到新固件后是否立即升级
    private boolean mUpgradeImmediate;

    /**
     * Set only in getNewerVersion. While it is null, performUpgrade does nothing and queryResult
     * only reschedules itself.
     */
    private IOTFirmwareUpgradeLink firmwareUpgradeLink;
    /**
     * Loaded from the application cache in initControl and may be null when nothing is cached.
     * Several methods guard against that case.
     */
    private Camera currCam;
    /**
     * Carries both polling runnables and the timeout message. It is created at the end of
     * create(), after the presenter's version check has been started.
     */
    private ActivityHandler eventMsgHandler;
    private CountDownTimer upgrade_timer;
    private FirmwareUpgradePresenter firmwareUpgradePresenter;

    // 保存最后一次进度接收时间
    private long progress_receive_time;

    // Whether the screen is resumed and status polling may continue.
    private boolean mPollingActive;

    /**
     * The order matters. ButterKnife.bind must fill the view fields before initControl uses them,
     * and initControl must load currCam before checkFirmwareVersion receives it.
     */
    @Override
    public void create() {
        setContentView(R.layout.activity_doorbellfirmwareupgrade);
        ButterKnife.bind(this);
        initControl();
        firmwareUpgradePresenter = new FirmwareUpgradePresenter();
        firmwareUpgradePresenter.attachView(this);
        firmwareUpgradePresenter.checkFirmwareVersion(currCam);
        eventMsgHandler = new ActivityHandler(this);
    }

    /**
     * Removes only the timeout-check runnable. queryUpgradeState is removed separately in onPause.
     */
    @Override
    public void destroy() {
        eventMsgHandler.removeCallbacks(queryCallbackIsNormal);
    }

    /**
     * Shows the new-version panel in its in-progress form by hiding the upgrade button and note.
     * The progress row with the spinning loader appears only when the camera has device info.
     */
    private void getgetfirmwaresucc() {

        showView(ll_getfirmwaresucc);
        btn_upgrade.setVisibility(View.GONE);
        tv_firmware_note.setVisibility(View.GONE);
        if (currCam != null && currCam.getDeviceInfo() != null) {
            ll_upgrade_progress.setVisibility(View.VISIBLE);
            startLoadingAnim();
        }
    }

    /**
     * Clears the stored upgrade time and persists it, then resets the firmware state to UNKNOW and
     * drops the device info. Finally it cancels both the timeout check and status polling so no
     * later callback replaces the success panel.
     */
    public void upgradeSuccessed() {
        showView(ll_upgradesucc);
        if (currCam != null) { // 升级成功
            currCam.setUpgradeTime("");
            DatabaseQueries.updateCameraUpgradeTime(currCam);
        }
        currCam.setFirmwareState(EFirmwareVersion.UNKNOW);
        currCam.setDeviceInfo(null);
        eventMsgHandler.removeCallbacks(queryCallbackIsNormal);
        eventMsgHandler.removeCallbacks(queryUpgradeState);
    }

    /**
     * Shows the failure panel and cancels both pending runnables.
     */
    public void upgradeFailed() {
        showView(ll_upgradefail);
        eventMsgHandler.removeCallbacks(queryUpgradeState);
        eventMsgHandler.removeCallbacks(queryCallbackIsNormal);
    }

    /**
     * Returns to the new-version panel and makes the upgrade button visible again, with the note
     * hidden.
     */
    public void upgradeReset() {
        showView(ll_getfirmwaresucc);
        btn_upgrade.setVisibility(View.VISIBLE);
        tv_firmware_note.setVisibility(View.GONE);
    }

    public void upgrading() {
        tv_progress_tip.setText(2131953263);
    }

    public void downloadProgress(int progress) {
    }

    public void judgeUpgrade() {
    }

    public void netWorkError() {
    }

    public void upgradeComplete() {
    }

    /**
     * Holds the activity through a WeakReference, so queued messages do not keep it strongly
     * reachable. Only the RECEIVE_TIME_OUT code is acted on.
     */
    private final static class ActivityHandler extends Handler {
        WeakReference activityRef;

        ActivityHandler(DoorBellFirmwareUpgradeActivity activity) {

            this.activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            // A timeout counts as success: when no progress has been recorded for three minutes,
            // upgradeSuccessed is called.
            if (msg.what == RECEIVE_TIME_OUT)
                ((DoorBellFirmwareUpgradeActivity) activityRef.get())
                        .upgradeSuccessed();
        }
    }

    /**
     * 初始化界面及控件
     */
    private void initControl() {

        TextView btn_right = (TextView) findViewById(R.id.tv_right);
        btn_right.setText(getResources().getString(R.string.lb_softwareupdate));

        // The camera is read from the application-wide cache under the key global_current_camera.
        currCam = (Camera) ZendevoApplication.getInstance().getCache(
                "global_current_camera", false);

        // The extra extar_upgrade_immediate decides whether getNewerVersion starts the upgrade on
        // its own.
        mUpgradeImmediate = getIntent().getBooleanExtra(
                "extar_upgrade_immediate", false);

        String htmlContent = "";
        if (!TextUtils.isEmpty(htmlContent)) {
            tv_firmware_upgade_hlep.setVisibility(View.GONE);
            tv_firmware_upgade_hlep2.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the three bound clicks. The view-binding class routes each of them through a
     * debounced listener.
     */
    @Override
    @OnClick({R.id.btn_upgrade, R.id.close_button, R.id.rightLayout})
    public void onClick(View v) {

        switch (v.getId()) {
            // The right title action proceeds only when the camera's checkHandle passes. It then
            // starts status polling, forces immediate upgrade, and replays getNewerVersion with
            // any cached link, which in turn calls performUpgrade. If the check fails, it shows
            // the offline toast and closes the screen.
            case R.id.rightLayout:
                if (currCam != null) {
                    if (currCam.checkHandle()) {
                        eventMsgHandler.post(queryUpgradeState);
                        mUpgradeImmediate = true;
                        if (this.firmwareUpgradeLink != null)
                            getNewerVersion(this.firmwareUpgradeLink);
                        showView(ll_getfirmwaresucc);
                    } else {
                        ToastHelper.showToast(R.string.offlineCamera);
                        finish();
                    }
                }
                break;

            case R.id.btn_upgrade: {
                performUpgrade();
            }
            break;
            case R.id.close_button: {
                finish();
                // Closing uses a custom animation pair instead of the default transition.
                overridePendingTransition(R.anim.dialog_slient,
                        R.anim.dialog_alpha_exit);
            }
            break;
        }
    }

    /**
     * Presenter callback that records LATESTVERSION and shows the current version as
     * hardwareVer_firmwareVer. For example, hardware H1 with firmware 2.0 displays as the label
     * followed by H1_2.0.
     */
    @Override
    public void isLatestVersion() {
        currCam.setFirmwareState(EFirmwareVersion.LATESTVERSION);
        if (currCam != null && currCam.getDeviceInfo() != null) {
            tv_latest_current_version.setText(getString(R.string.lb_current_firmware_ver) + currCam.getDeviceInfo().hardwareVer + "_" + currCam.getDeviceInfo().firmwareVer);
        }
        showView(ll_latestfirmware);
    }

    /**
     * Uses the same text format as isLatestVersion, but records NOSUPPORT and shows the no-support
     * panel.
     */
    public void noSupportUpgrade() {
        currCam.setFirmwareState(EFirmwareVersion.NOSUPPORT);
        if (currCam != null && currCam.getDeviceInfo() != null) {
            tv_nosupport_current_version.setText(getString(R.string.lb_current_firmware_ver) + currCam.getDeviceInfo().hardwareVer + "_" + currCam.getDeviceInfo().firmwareVer);
        }
        showView(ll_nosupport);
    }

    /**
     * Presenter callback with the available upgrade. It stores the link, fills the current and new
     * version labels, picks the release notes by locale, and starts the upgrade itself when
     * mUpgradeImmediate is set.
     */
    @Override
    public void getNewerVersion(IOTFirmwareUpgradeLink link) {
        if (currCam == null) {
            return;
        }
        currCam.setFirmwareState(EFirmwareVersion.HASNEWVERSION);
        this.firmwareUpgradeLink = link;
        if (currCam != null && currCam.getDeviceInfo() != null) {
            tv_getfirmwaresucc_current_version.setText(getString(R.string.lb_current_firmware_ver) + currCam.getDeviceInfo().hardwareVer + "_" + currCam.getDeviceInfo().firmwareVer);
        }

        // firmwareType decides which half of the hardware_firmware label changes. Types 2 and 3
        // keep the hardware version and show the new firmware, e.g. H1_3.1. Type 1 puts the new
        // version in the hardware slot and keeps the current firmware, e.g. 1.2_2.0. Any other
        // type leaves the label as it was.
        if (currCam.getDeviceInfo() != null && (firmwareUpgradeLink.firmwareType == 2
                || firmwareUpgradeLink.firmwareType == 3)) {
            tv_getfirmwaresucc_new_version.setText(getString(R.string.lb_new_firmware_ver) +
                    currCam.getDeviceInfo().hardwareVer + "_" + firmwareUpgradeLink.firmwareVersion);
        } else if (currCam.getDeviceInfo() != null && firmwareUpgradeLink.firmwareType == 1) {
            tv_getfirmwaresucc_new_version.setText(getString(R.string.lb_new_firmware_ver) +
                    firmwareUpgradeLink.firmwareVersion + "_" + currCam.getDeviceInfo().firmwareVer);
        }
        // Chinese notes are chosen only when the locale's country code is exactly CN; every other
        // country gets the English notes.
        tv_whats_new.setText(ZendevoApplication.getInstance().getResources()
                .getConfiguration().locale.getCountry().equals("CN") ? firmwareUpgradeLink.desChinese
                : firmwareUpgradeLink.desEnglish);
        showView(ll_getfirmwaresucc);
        tv_firmware_note.setVisibility(View.VISIBLE);

        // Automatic start path. The button is also disabled here, after getgetfirmwaresucc has
        // already hidden it.
        if (mUpgradeImmediate) {
            performUpgrade();
            btn_upgrade.setEnabled(false);
        }
    }

    /**
     * Does nothing until a link has been received. detailsId is turned into a string by
     * concatenating it with an empty string.
     */
    private void performUpgrade() {
        if (firmwareUpgradeLink != null) {
            firmwareUpgradePresenter.upgradeFirmware(currCam, firmwareUpgradeLink.downloadUri, firmwareUpgradeLink.detailsId + "");
            getgetfirmwaresucc();
        }
    }

    /**
     * Each case hides the other four result panels before the requested view is shown, so exactly
     * one panel stays visible. A view whose id matches no case is shown without hiding anything.
     */
    private void showView(View view) {
        switch (view.getId()) {
            case R.id.ll_getfirmwaresucc:
                goneView(ll_latestfirmware);
                goneView(ll_upgradefail);
                goneView(ll_upgradesucc);
                goneView(ll_nosupport);
                break;
            case R.id.ll_upgradesucc:
                goneView(ll_latestfirmware);
                goneView(ll_getfirmwaresucc);
                goneView(ll_upgradefail);
                goneView(ll_nosupport);
                break;
            case R.id.ll_upgradefail:
                goneView(ll_latestfirmware);
                goneView(ll_getfirmwaresucc);
                goneView(ll_upgradesucc);
                goneView(ll_nosupport);
                break;
            case R.id.ll_latestfirmware:
                goneView(ll_getfirmwaresucc);
                goneView(ll_upgradefail);
                goneView(ll_upgradesucc);
                goneView(ll_nosupport);
                break;
            case R.id.ll_nosupport:
                goneView(ll_latestfirmware);
                goneView(ll_getfirmwaresucc);
                goneView(ll_upgradefail);
                goneView(ll_upgradesucc);
                break;
        }
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Calls setVisibility only when the view is not already GONE.
     */
    private void goneView(View view) {
        if (view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

    // 保存接收“超时任务”
    private Runnable queryCallbackIsNormal = new Runnable() {

        @Override
        public void run() {

            long now = System.currentTimeMillis();
            // Reschedules itself every 3 seconds while the last progress is at most 180000 ms old.
            // For example, with the last progress at t=0, a check at t=180001 ms sends
            // RECEIVE_TIME_OUT once and stops the loop.
            if (now - progress_receive_time <= UPGRADE_COUNT_DOWN_TIME) {
                eventMsgHandler.postDelayed(queryCallbackIsNormal, 3 * 1000);
            } else {
                eventMsgHandler.sendEmptyMessage(RECEIVE_TIME_OUT);
            }
        }
    };

    /**
     * Detaches this activity from the presenter that create() attached it to.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        firmwareUpgradePresenter.detachView();
    }

    /**
     * Presenter callback for a failed upgrade request. It calls hideProgress(0), shows the failure
     * panel and clears the camera's upgrading flag.
     */
    @Override
    public void onFirmwareUpgradeFailed() {
        hideProgress(0);
        showView(ll_upgradefail);
        currCam.setIsFirmwareUpgrading(false);
    }

    /**
     * Called both by the presenter and by queryResult for status 0 or 1. Each call marks the
     * camera as upgrading, posts another timeout check and resets the progress timestamp.
     */
    @Override
    public void onFirmwareUpgradeSuccessed() {
        currCam.setIsFirmwareUpgrading(true);

        eventMsgHandler.post(queryCallbackIsNormal);
        // 初始化进度计时
        progress_receive_time = System.currentTimeMillis();
    }

    /**
     * Acts only when popwindow exists. It restores the upgrade button and note, hides the progress
     * row, and shows the doorbell upgrade error on ly_include.
     */
    public void onDoorbelFirmwareUpgradeFailed() {

        if (popwindow != null) {
            btn_upgrade.setVisibility(View.VISIBLE);
            tv_firmware_note.setVisibility(View.VISIBLE);
            ll_upgrade_progress.setVisibility(View.GONE);
            popwindow.showMessage(ly_include, R.string.doorbell_upgrade_err);
        }
    }

    /**
     * The LinearInterpolator keeps the loading rotation at a constant speed. The null check covers
     * an image view that unbind has cleared.
     */
    private void startLoadingAnim() {
        Animation anim = AnimationUtils.loadAnimation(this,
                R.anim.loading_rotation);
        LinearInterpolator lin = new LinearInterpolator();
        anim.setInterpolator(lin);
        if (imgv_loading != null)
            imgv_loading.startAnimation(anim);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * @des 定时查询设备升级进度
     */
    private Runnable queryUpgradeState = new Runnable() {
        @Override
        public void run() {

            queryResult(currCam);
        }
    };

    /**
     * Asks the server for the upgrade status of this camera's ivid and the link's details id.
     * Without a link it only retries after 5 seconds.
     */
    private void queryResult(Camera camera) {
        if (firmwareUpgradeLink == null) {
            eventMsgHandler.postDelayed(queryUpgradeState, 5 * 1000);
            return;
        }
        // The next poll is scheduled only from a successful response, and only while
        // mPollingActive is true. A failed request therefore ends polling until onResume posts it
        // again.
        VolleyUtil.getInstance().addRequest(
                VolleyUtil.createJsonRequest(new RequestCallback() {

                    @Override
                    public void onResponseFailed(Response2 response,
                                                 int errorCode, String msg) {

                    }

                    @Override
                    public void onResponseSucceed(Response2 response,
                                                  Object obj) throws JSONException {

                        JSONObject responseObj = (JSONObject) obj;

                        // 5秒查询一次固件更新进度
                        if (mPollingActive)
                            eventMsgHandler.postDelayed(queryUpgradeState,
                                    5 * 1000);

                        if (responseObj != null) {

                            if (!responseObj.isNull("upgradeStatu")) {

                                int upgradeStatu = responseObj
                                        .getInt("upgradeStatu");
                                // Status 0 or 1 refreshes the progress timestamp and keeps the
                                // in-progress panel, 2 shows failure, and 3 shows success. A
                                // missing upgradeStatu or any other code changes nothing.
                                switch (upgradeStatu) {

                                    case 0:
                                    case 1: {
                                        progress_receive_time = System
                                                .currentTimeMillis();
                                        onFirmwareUpgradeSuccessed();
                                        getgetfirmwaresucc();
                                    }
                                    break;
                                    case 2: {
                                        upgradeFailed();
                                    }
                                    break;
                                    case 3: {
                                        upgradeSuccessed();
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }, new IotFirmwareUpgradeStatusEntity(camera.getIvid(), firmwareUpgradeLink.detailsId + "")).build());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag stops a response that is already in flight from rescheduling the poll
        // after removeCallbacks has run.
        mPollingActive = false;
        eventMsgHandler.removeCallbacks(queryUpgradeState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPollingActive = true;
        // Starts polling at once. queryResult keeps waiting in 5-second steps until a link exists.
        eventMsgHandler.post(queryUpgradeState);
    }
}
