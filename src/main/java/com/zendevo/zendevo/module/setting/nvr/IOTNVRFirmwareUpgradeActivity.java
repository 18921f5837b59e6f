/*
 * Runs the firmware check and upgrade screen for the NVR cached as the current device. create asks
 * IotFirmwarePresenter for the latest version and subscribes to the device's MQTT
 * firmware-progress topic. The presenter answers through the IotFirmwareUpgradeView callbacks, and
 * each one shows its own result panel through showView. After the upgrade request is accepted, a
 * watchdog on eventMsgHandler checks every three seconds that progress messages keep arriving.
 * Each MQTT message refreshes progress_receive_time and moves the bar, completes the upgrade or
 * fails it. If the watchdog times out it posts message 10000, which the handler turns into
 * onFirmwareUpgradeFailed.
 */
package com.zendevo.zendevo.module.setting.nvr;

import com.zendevo.zendevo.R;
import app.util.ActivityUtils;

import app.mqtt.MqttServiceListener;
import app.mqtt.MqttConnectionManager;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.ProgressUpgrade;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.IOTFirmwareUpgradeInfo;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.tsl.IvyTSLMode;
import com.zendevo.zendevo.module.setting.IOTSilentUpgradeInfoActivity;

import app.presenter2.IotFirmwarePresenter;
import app.station.view.IotFirmwareUpgradeView;

import java.lang.ref.WeakReference;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.json.JSONException;
import org.json.JSONObject;

public class IOTNVRFirmwareUpgradeActivity extends BaseActivity implements View.OnClickListener, IotFirmwareUpgradeView {
    private static final int RECEIVE_TIME_OUT = 10000;
    private static final int UPGRADE_FIRST_STAGE_LENGTH = 5;
    private static final int UPGRADE_SECOND_STAGE_LENGTH = 95;
    /**
     * Non-null only while the final-stage countdown exists; startCountDown treats null as "not
     * running", and stopUpgradeCountDown resets it so a later countdown can start.
     */
    private Runnable CountDowRunnable;
    @BindView
    View btn_upgrade;
    private IOTNVRFirmwareUpgradeActivity.ActivityHandler eventMsgHandler;
    private IotFirmwarePresenter firmwareUpgradePresenter;
    @BindView
    View ll_getfirmwaresucc;
    @BindView
    View ll_latestfirmware;
    @BindView
    View ll_nosupport;
    @BindView
    View ll_upgrade_progress;
    @BindView
    View ll_upgradefail;
    @BindView
    View ll_upgradesucc;
    private NVR mNVR;
    /**
     * Set from the intent extra or by the retry click; when true, getNewerVersion starts the
     * upgrade without waiting for the button.
     */
    private boolean mUpgradeImmediate;
    /**
     * Bar value driven by the final-stage countdown, raised by one per tick and capped at 99.
     */
    int mProcess = 0;
    /**
     * Wall-clock time of the last sign of progress: set when the upgrade request is accepted and
     * on every MQTT progress payload that parses as JSON. The watchdog measures silence from this
     * value.
     */
    private long progress_receive_time;
    @BindView
    View ly_firmware_upgade_hlep2;
    @BindView
    View ly_silent_upgrade;
    @BindView
    ProgressUpgrade progress_upgrade;
    // Reports a failed upgrade once no progress message arrived within the timeout.
    private Runnable queryCallbackIsNormal = new Runnable() {
        @Override
        public void run() {
            long currentTimeMillis = System.currentTimeMillis();
            // With upgradeInfo present, the limit is its timeout in seconds converted to
            // milliseconds, e.g. getTimeoutSeconds() of 300 gives 300000 ms; without it the limit
            // is 10000 ms.
            if (IOTNVRFirmwareUpgradeActivity.this.upgradeInfo != null) {
                if (currentTimeMillis - IOTNVRFirmwareUpgradeActivity.this.progress_receive_time > (long)(IOTNVRFirmwareUpgradeActivity.this.upgradeInfo.getTimeoutSeconds() * 1000)) {
                    // Sending 10000 ends the polling, because this branch does not re-post the
                    // runnable and the handler calls onFirmwareUpgradeFailed.
                    IOTNVRFirmwareUpgradeActivity.this.eventMsgHandler.sendEmptyMessage(10000);
                } else {
                    // Re-posting itself every 3 seconds keeps the check alive until it times out
                    // or is removed by upgradeFailed, upgradeSuccessed or destroy.
                    IOTNVRFirmwareUpgradeActivity.this.eventMsgHandler.postDelayed(IOTNVRFirmwareUpgradeActivity.this.queryCallbackIsNormal, 3000L);
                }
            } else if (currentTimeMillis - IOTNVRFirmwareUpgradeActivity.this.progress_receive_time > 10000L) {
                IOTNVRFirmwareUpgradeActivity.this.eventMsgHandler.sendEmptyMessage(10000);
            } else {
                IOTNVRFirmwareUpgradeActivity.this.eventMsgHandler.postDelayed(IOTNVRFirmwareUpgradeActivity.this.queryCallbackIsNormal, 3000L);
            }

        }
    };
    /**
     * Milliseconds between countdown ticks, set by startCountDown.
     */
    int updateInterval;
    /**
     * Set only by getNewerVersion. While it is null, performUpgrade does nothing and the MQTT
     * subscribe and unsubscribe calls are skipped.
     */
    private IOTFirmwareUpgradeInfo upgradeInfo;
    @BindView
    TextView tv_firmware_note;
    @BindView
    TextView tv_getfirmwaresucc_current_version;
    @BindView
    TextView tv_getfirmwaresucc_new_version;
    @BindView
    TextView tv_latest_current_version;
    @BindView
    TextView tv_nosupport_current_version;
    @BindView
    TextView tv_progress_tip;
    @BindView
    TextView tv_whats_new;
    @BindView
    TextView tv_whats_new_tip;

    private void goneView(View view) {
        if (view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }

    }

    /**
     * Must run before the rest of create, which reads mNVR and mUpgradeImmediate. mNVR is null
     * when the cache holds no current NVR, and create then stops after setting up the presenter.
     */
    private void initControl() {
        ((TextView)this.findViewById(2131364186)).setText(this.getResources().getString(2131954629));
        this.mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        this.mUpgradeImmediate = this.getIntent().getBooleanExtra("extar_upgrade_immediate", false);
        if (!TextUtils.isEmpty("")) {
            this.ly_firmware_upgade_hlep2.setVisibility(View.GONE);
        }

        if (this.mNVR != null && this.mNVR.isNewIOTPlatform()) {
            this.ly_silent_upgrade.setVisibility(View.GONE);
        } else {
            this.ly_silent_upgrade.setVisibility(View.GONE);
        }

    }

    /**
     * Does nothing until getNewerVersion has stored upgradeInfo. Otherwise it sends the upgrade
     * request and hides the button and note; the progress row appears only when the NVR has an id.
     */
    private void performUpgrade() {
        if (this.upgradeInfo != null) {
            this.firmwareUpgradePresenter.upgradeIotFirmware(this.upgradeInfo);
            this.showView(this.ll_getfirmwaresucc);
            this.btn_upgrade.setVisibility(View.GONE);
            this.tv_firmware_note.setVisibility(View.GONE);
            NVR nvr = this.mNVR;
            if (nvr != null && nvr.getNVRId() != null) {
                this.ll_upgrade_progress.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * For the five panel ids listed, it hides the other result panels and then shows the given
     * view; for any other id it only makes the view visible and hides nothing.
     */
    private void showView(View view) {
        switch(view.getId()) {
            case 2131363567:
                this.goneView(this.ll_latestfirmware);
                this.goneView(this.ll_upgradefail);
                this.goneView(this.ll_upgradesucc);
                this.goneView(this.ll_nosupport);
                break;
            case 2131363586:
                this.goneView(this.ll_getfirmwaresucc);
                this.goneView(this.ll_upgradefail);
                this.goneView(this.ll_upgradesucc);
                this.goneView(this.ll_nosupport);
                break;
            case 2131363611:
                this.goneView(this.ll_latestfirmware);
                this.goneView(this.ll_getfirmwaresucc);
                this.goneView(this.ll_upgradefail);
                this.goneView(this.ll_upgradesucc);
                break;
            case 2131363671:
                this.goneView(this.ll_latestfirmware);
                this.goneView(this.ll_getfirmwaresucc);
                this.goneView(this.ll_upgradesucc);
                this.goneView(this.ll_nosupport);
                break;
            case 2131363672:
                this.goneView(this.ll_latestfirmware);
                this.goneView(this.ll_getfirmwaresucc);
                this.goneView(this.ll_upgradefail);
                this.goneView(this.ll_nosupport);
                break;
            default:
                break;
        }

        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Simulates the last stretch of the bar: starting at startProgress, it adds 1 every
     * durationSeconds*1000/steps ms until the value reaches 99. steps must not be zero. The call
     * (90, 90, 9) gives an interval of 10000 ms, so the bar climbs from 90 to 99 in nine ticks
     * over about 90 seconds. A call made while a countdown exists is ignored.
     */
    private void startCountDown(int durationSeconds, int startProgress, int steps) {
        if (this.CountDowRunnable == null) {
            this.CountDowRunnable = new Runnable() {
                @Override
                public void run() {
                    IOTNVRFirmwareUpgradeActivity activity = IOTNVRFirmwareUpgradeActivity.this;
                    int process = activity.mProcess;
                    // The countdown never takes the bar past 99; once mProcess reaches 99 the
                    // runnable stops re-posting itself.
                    if (process < 99) {
                        process += 1;
                        activity.mProcess = process;
                        activity.progress_upgrade.setProgress(process);
                        IOTNVRFirmwareUpgradeActivity.this.eventMsgHandler.postDelayed(this, (long)IOTNVRFirmwareUpgradeActivity.this.updateInterval);
                    }

                }
            };
            this.mProcess = startProgress;
            this.updateInterval = durationSeconds * 1000 / steps;
            this.eventMsgHandler.postDelayed(this.CountDowRunnable, (long)this.updateInterval);
        }

    }

    /**
     * Cancels a pending tick and clears CountDowRunnable so that startCountDown can schedule
     * again.
     */
    private void stopUpgradeCountDown() {
        IOTNVRFirmwareUpgradeActivity.ActivityHandler handler = this.eventMsgHandler;
        if (handler != null) {
            Runnable runnable = this.CountDowRunnable;
            if (runnable != null) {
                handler.removeCallbacks(runnable);
                this.CountDowRunnable = null;
            }
        }

    }

    @Override
    public void create() {
        this.setContentView(2131558537);
        ButterKnife.bind(this);
        this.initControl();
        this.eventMsgHandler = new IOTNVRFirmwareUpgradeActivity.ActivityHandler(this);
        this.firmwareUpgradePresenter = new IotFirmwarePresenter();
        this.firmwareUpgradePresenter.setListener(this);
        Device nvr = this.mNVR;
        if (nvr != null) {
            IvyTSLMode tslMode = nvr.getIvyTSLMode();
            if (tslMode != null) {
                this.firmwareUpgradePresenter.checkIotLatestVersion(tslMode.getDeviceId());
                MqttConnectionManager.getInstance().subscribeFirmwareProgress(tslMode.getProductId(), tslMode.getDeviceId());
                // Replaces the MQTT listener with one that handles this device's progress topic;
                // destroy sets it back to null.
                MqttConnectionManager.getInstance().setListener(new MqttServiceListener() {
                    @Override
                    public void connectionLost(Throwable cause) {
                    }

                    @Override
                    public void deliveryComplete(IMqttDeliveryToken token) {
                    }

                    @Override
                    public void onConnectFailure(IMqttToken token, Throwable exception) {
                    }

                    @Override
                    public void onConnectSuccess(IMqttToken token) {
                    }

                    @Override
                    public void onMessageArrived(String topic, String payload, int qos) {
                        // Only the topic built from this device's product id and device id is
                        // handled, so messages on other topics of the same connection are ignored.
                        if (("/device/" + tslMode.getProductId() + "/" + tslMode.getDeviceId() + "/firmware/progress").equals(topic)) {
                            try {
                                JSONObject json = new JSONObject(payload);
                                IOTNVRFirmwareUpgradeActivity.this.progress_receive_time = System.currentTimeMillis();
                                // Missing or JSON-null fields fall back to success false, progress
                                // 0 and complete false, so a message without success counts as a
                                // failure. For example, {"success":true,"progress":40} leads to
                                // downloadProgress(40), and {"success":true,"complete":true}
                                // finishes the upgrade.
                                boolean defaultComplete = false;
                                boolean success;
                                if (!json.isNull("success")) {
                                    success = json.getBoolean("success");
                                } else {
                                    success = false;
                                }

                                int progress;
                                if (!json.isNull("progress")) {
                                    progress = json.getInt("progress");
                                } else {
                                    progress = 0;
                                }

                                boolean complete = defaultComplete;
                                if (!json.isNull("complete")) {
                                    complete = json.getBoolean("complete");
                                }

                                if (success) {
                                    IOTNVRFirmwareUpgradeActivity.this.progress_receive_time = System.currentTimeMillis();
                                    if (complete) {
                                        IOTNVRFirmwareUpgradeActivity.this.upgradeSuccessed();
                                    } else {
                                        IOTNVRFirmwareUpgradeActivity.this.downloadProgress(progress);
                                    }
                                } else {
                                    IOTNVRFirmwareUpgradeActivity.this.upgradeFailed();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });
            } else {
                // An NVR without a TSL mode skips the version query and is shown as up to date.
                this.isLatestVersion();
            }
        }

    }

    @Override
    public void destroy() {
        // Stops the watchdog and detaches the MQTT listener; the countdown and the presenter timer
        // are stopped in onDestroy.
        this.eventMsgHandler.removeCallbacks(this.queryCallbackIsNormal);
        MqttConnectionManager.getInstance().setListener(null);
    }

    /**
     * Switches to the progress layout first if the bar is not yet on screen, for example when the
     * first message arrives before the upgrade view was shown.
     */
    public void downloadProgress(int progress) {
        ProgressUpgrade progressView = this.progress_upgrade;
        if (progressView != null) {
            if (!progressView.isShown()) {
                this.showView(this.ll_getfirmwaresucc);
                this.btn_upgrade.setVisibility(View.GONE);
                this.tv_firmware_note.setVisibility(View.GONE);
                this.ll_upgrade_progress.setVisibility(View.VISIBLE);
            }

            // Maps the reported 0..100 onto the 5..90 part of the bar.
            progress = (int)((double)progress * 0.85 + 5.0);
            // Example: a report of 40 becomes 40 * 0.85 + 5 = 39, and a report of 100 becomes 90.
            this.progress_upgrade.setProgress(progress);
            // Only a result of exactly 90, which reports of 100 and 101 produce, starts the
            // countdown; results that jump past 90 do not.
            if (90 == progress) {
                this.tv_progress_tip.setText(2131954473);
                this.startCountDown(90, 90, 9);
            }
        }

    }

    @Override
    public void getNewerVersion(IOTFirmwareUpgradeInfo info) {
        Device nvr = this.mNVR;
        if (nvr == null) {
            return;
        }

        nvr.setFirmwareState(EFirmwareVersion.HASNEWVERSION);
        this.upgradeInfo = info;
        nvr = this.mNVR;
        if (nvr != null && nvr.getDevInfo() != null) {
            TextView versionView = this.tv_getfirmwaresucc_current_version;
            StringBuilder versionText = new StringBuilder();
            // The current version is shown as the label, the hardware version, "_" and the
            // firmware version.
            versionText.append(this.getString(2131952728));
            versionText.append(this.mNVR.getDevInfo().hardwareVersion);
            versionText.append("_");
            versionText.append(this.mNVR.getDevInfo().firmwareVersion);
            versionView.setText(versionText.toString());
        }

        // When both the firmware and the user switch allow auto-upgrade and the mode is not
        // "appForced", the HASNEWVERSION state set above is replaced with UNKNOW.
        if (this.upgradeInfo.isFirmwareSupportAutoUpgrade() && this.upgradeInfo.isUserAutoUpgradeSwitch() && !"appForced".equals(this.upgradeInfo.getMode())) {
            this.mNVR.setFirmwareState(EFirmwareVersion.UNKNOW);
        }

        TextView newVersionView = this.tv_getfirmwaresucc_new_version;
        StringBuilder newVersionText = new StringBuilder();
        newVersionText.append(this.getString(2131952742));
        newVersionText.append(" : ");
        newVersionText.append(this.upgradeInfo.getVersion());
        newVersionView.setText(newVersionText.toString());
        if (!TextUtils.isEmpty(this.upgradeInfo.getFirmwareDescription())) {
            this.tv_whats_new_tip.setVisibility(View.VISIBLE);
            this.tv_whats_new.setVisibility(View.VISIBLE);
            this.tv_whats_new.setText(this.upgradeInfo.getFirmwareDescription());
        }

        this.showView(this.ll_getfirmwaresucc);
        this.tv_firmware_note.setVisibility(View.VISIBLE);
        if (this.mUpgradeImmediate) {
            this.performUpgrade();
            this.btn_upgrade.setEnabled(false);
        }

    }

    @Override
    public void isLatestVersion() {
        this.mNVR.setFirmwareState(EFirmwareVersion.LATESTVERSION);
        Device nvr = this.mNVR;
        if (nvr != null && nvr.getDevInfo() != null) {
            TextView versionView = this.tv_latest_current_version;
            StringBuilder versionText = new StringBuilder();
            versionText.append(this.getString(2131952728));
            versionText.append(this.mNVR.getDevInfo().hardwareVersion);
            versionText.append("_");
            versionText.append(this.mNVR.getDevInfo().firmwareVersion);
            versionView.setText(versionText.toString());
        }

        this.showView(this.ll_latestfirmware);
    }

    public void judgeUpgrade() {
    }

    public void netWorkError() {
    }

    /**
     * Requires a non-null mNVR. It marks the NVR as not supported and shows its version in the
     * no-support panel.
     */
    public void noSupportUpgrade() {
        this.mNVR.setFirmwareState(EFirmwareVersion.NOSUPPORT);
        Device nvr = this.mNVR;
        if (nvr != null && nvr.getDevInfo() != null) {
            TextView versionView = this.tv_nosupport_current_version;
            StringBuilder versionText = new StringBuilder();
            versionText.append(this.getString(2131952728));
            versionText.append(this.mNVR.getDevInfo().hardwareVersion);
            versionText.append("_");
            versionText.append(this.mNVR.getDevInfo().firmwareVersion);
            versionView.setText(versionText.toString());
        }

        this.showView(this.ll_nosupport);
    }

    @Override
    @OnClick
    public void onClick(View view) {
        switch(view.getId()) {
            case 2131362069:
                this.finish();
                this.overridePendingTransition(R.anim.back_previous_enter, R.anim.back_previous_exit);
                break;
            case 2131362096:
                NVR nvr = this.mNVR;
                if (nvr == null) {
                    break;
                }

                // When the NVR handle check fails, a toast is shown and the screen closes instead
                // of retrying.
                if (!nvr.checkHandle()) {
                    ToastHelper.showToast(2131954037);
                    this.finish();
                    break;
                }

                if (this.upgradeInfo != null) {
                    MqttConnectionManager.getInstance().subscribeFirmwareProgress(this.upgradeInfo.getProductId(), this.upgradeInfo.getDeviceId());
                }
                // The retry resubscribes to progress, resets the bar and replays getNewerVersion
                // with the immediate flag set, so the upgrade restarts without another tap.
                this.upgradeReset();
                this.mUpgradeImmediate = true;
                this.getNewerVersion(this.upgradeInfo);
                this.showView(this.ll_getfirmwaresucc);
                break;
            case 2131362129:
                this.performUpgrade();
                break;
            case 2131364054:
                ActivityUtils.startActivityWithAnim(this, IOTSilentUpgradeInfoActivity.class, false, true);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown and the presenter timer and detaches the presenter, so that no tick
        // or presenter callback reaches the views after teardown.
        super.onDestroy();
        this.firmwareUpgradePresenter.clearListener();
        this.stopUpgradeCountDown();
        this.firmwareUpgradePresenter.stopTimer();
    }

    public void onDoorbelFirmwareUpgradeFailed() {
        // Does nothing while popwindow is null. Otherwise it restores the button and note, hides
        // the progress row and shows a message in the popup.
        if (this.popwindow != null) {
            this.btn_upgrade.setVisibility(View.VISIBLE);
            this.tv_firmware_note.setVisibility(View.VISIBLE);
            this.ll_upgrade_progress.setVisibility(View.GONE);
            this.popwindow.showMessage(this.ly_include, 2131951720);
        }
    }

    @Override
    public void onFirmwareUpgradeFailed() {
        this.hideProgress(0);
        this.stopUpgradeCountDown();
        this.showView(this.ll_upgradefail);
        this.mNVR.setIsFirmwareUpgrading(false);
    }

    @Override
    public void onFirmwareUpgradeSuccessed() {
        Device nvr = this.mNVR;
        if (nvr != null) {
            nvr.setIsFirmwareUpgrading(true);
        }

        ProgressUpgrade progressView = this.progress_upgrade;
        if (progressView != null) {
            progressView.setProgress(5);
        }

        this.progress_receive_time = System.currentTimeMillis();
        this.eventMsgHandler.post(this.queryCallbackIsNormal);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resubscribes to progress after onStop unsubscribed, so that messages resume when the
        // screen comes back.
        if (this.upgradeInfo != null) {
            MqttConnectionManager.getInstance().subscribeFirmwareProgress(this.upgradeInfo.getProductId(), this.upgradeInfo.getDeviceId());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the subscription is dropped here. The watchdog keeps running, so being away longer
        // than the timeout ends in the failure panel.
        if (this.upgradeInfo != null) {
            MqttConnectionManager.getInstance().unsubscribeFirmwareProgress(this.upgradeInfo.getProductId(), this.upgradeInfo.getDeviceId());
        }

    }

    /**
     * Shows the success panel and resets the cached NVR: its state goes back to UNKNOW and its
     * device and product info are cleared.
     */
    public void upgradeComplete() {
        this.showView(this.ll_upgradesucc);
        ProgressUpgrade progressView = this.progress_upgrade;
        if (progressView != null) {
            progressView.stop();
        }

        Device nvr = this.mNVR;
        if (nvr != null) {
            nvr.setIsFirmwareUpgrading(false);
        }

        this.mNVR.setFirmwareState(EFirmwareVersion.UNKNOW);
        this.mNVR.setDevInfo(null);
        this.mNVR.setProductAllInfo(null);
        this.firmwareUpgradePresenter.stopTimer();
    }

    /**
     * Handles a failure report from MQTT. Besides stopping the countdown, it unsubscribes and
     * removes the watchdog, so a later timeout cannot report the failure a second time.
     */
    public void upgradeFailed() {
        this.showView(this.ll_upgradefail);
        ProgressUpgrade progressView = this.progress_upgrade;
        if (progressView != null) {
            progressView.stop();
        }

        this.stopUpgradeCountDown();
        Device nvr = this.mNVR;
        if (nvr != null) {
            nvr.setIsFirmwareUpgrading(false);
        }

        if (this.upgradeInfo != null) {
            MqttConnectionManager.getInstance().unsubscribeFirmwareProgress(this.upgradeInfo.getProductId(), this.upgradeInfo.getDeviceId());
        }

        this.eventMsgHandler.removeCallbacks(this.queryCallbackIsNormal);
    }

    /**
     * Returns the screen to its pre-upgrade state: new-version panel, upgrade button visible, note
     * hidden and bar at 0.
     */
    public void upgradeReset() {
        this.showView(this.ll_getfirmwaresucc);
        this.btn_upgrade.setVisibility(View.VISIBLE);
        this.tv_firmware_note.setVisibility(View.GONE);
        this.progress_upgrade.stop();
        this.progress_upgrade.setProgress(0);
        this.progress_upgrade.stop();
    }

    /**
     * Stops the watchdog and the countdown before showing completion, so that neither can change
     * the finished screen.
     */
    public void upgradeSuccessed() {
        if (this.upgradeInfo != null) {
            MqttConnectionManager.getInstance().unsubscribeFirmwareProgress(this.upgradeInfo.getProductId(), this.upgradeInfo.getDeviceId());
        }

        this.eventMsgHandler.removeCallbacks(this.queryCallbackIsNormal);
        this.stopUpgradeCountDown();
        this.upgradeComplete();
    }

    public void upgrading() {
        this.tv_progress_tip.setText(2131954473);
    }

    /**
     * Holds the activity through a WeakReference so that pending watchdog and countdown posts do
     * not keep a finished activity reachable; message 10000 is the only one it acts on.
     */
    private static class ActivityHandler extends Handler {
        WeakReference activityRef;

        ActivityHandler(IOTNVRFirmwareUpgradeActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == 10000) {
                ((IOTNVRFirmwareUpgradeActivity)this.activityRef.get()).onFirmwareUpgradeFailed();
            }

        }
    }
}
