/*
 * Screen that checks an IoT device for newer firmware, starts the upgrade and follows its progress
 * over MQTT. create reads the device ids and app version from the intent, asks the presenter for
 * the latest version and subscribes to the device's progress topic. The presenter answers through
 * getNewerVersion or isLatestVersion, and each of these shows one panel of a mutually exclusive
 * set through showView. Progress messages update the ProgressUpgrade widget and refresh
 * lastProgressTime, which timeoutCheck polls every 3 seconds through UpgradeHandler, and a stall
 * reports failure. onStop and onRestart drop and restore the subscription once upgradeInfo is
 * known.
 */
package com.zendevo.zendevo.module.device.alarmhost;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ProgressUpgrade;
import com.zendevo.zendevo.core.log.Logger;
import com.zendevo.zendevo.entity.IOTFirmwareUpgradeInfo;
import app.presenter2.IotFirmwarePresenter;
import app.station.view.IotFirmwareUpgradeView;
import app.mqtt.MqttConnectionManager;
import app.mqtt.MqttServiceListener;

import java.lang.ref.WeakReference;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.json.JSONException;
import org.json.JSONObject;

public class IOTDeviceFirmwareUpgradeActivity extends BaseActivity implements View.OnClickListener, IotFirmwareUpgradeView {

    private static final String TAG = "IOTDeviceFirmwareUpgradeActivity";

    /**
     * Fallback stall limit in milliseconds, used by timeoutCheck while no upgradeInfo supplies its
     * own timeout.
     */
    private static final long TIMEOUT = 10000L;

    /**
     * Message code that timeoutCheck sends to UpgradeHandler when progress has stalled.
     */
    private static final int MSG_UPGRADE_TIMEOUT = 10000;

    /**
     * These view fields are filled by ButterKnife.bind in create and stay null before that call.
     */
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

    @BindView(R.id.progress_upgrade)
    ProgressUpgrade progress_upgrade;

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

    @BindView(R.id.ly_firmware_upgade_hlep)
    View ly_firmware_upgade_hlep;

    @BindView(R.id.ly_firmware_upgade_hlep2)
    View ly_firmware_upgade_hlep2;

    @BindView(R.id.ll_upgrade_progress)
    View ll_upgrade_progress;

    @BindView(R.id.btn_upgrade)
    View btn_upgrade;

    @BindView(R.id.tv_firmware_note)
    TextView tv_firmware_note;

    @BindView(R.id.tv_not_support_a_plat_note)
    TextView tv_not_support_a_plat_note;

    private IotFirmwarePresenter presenter;
    /**
     * Set by getNewerVersion. While it is null, startUpgrade does nothing, retry is ignored and
     * timeoutCheck uses TIMEOUT.
     */
    private IOTFirmwareUpgradeInfo upgradeInfo;

    /**
     * Read from the intent or set by retry. When true, getNewerVersion starts the upgrade without
     * waiting for the button.
     */
    private boolean upgradeImmediately;

    /**
     * Falls back to an empty string when the intent lacks it, so the version labels never show
     * "null".
     */
    String appVersion;
    String sysVersion;
    String deviceId;
    String productId;

    private UpgradeHandler handler;
    /**
     * Time in milliseconds of the last parsed progress message or onFirmwareUpgradeSuccessed call,
     * and the point from which timeoutCheck measures a stall.
     */
    private long lastProgressTime;

    @Override
    public void create() {
        // The layout must be set before bind looks up views, and bind must run before initData
        // writes to tv_latest_current_version.
        setContentView(R.layout.activity_iot_firmware_upgrade);
        ButterKnife.bind(this);
        initData();

        handler = new UpgradeHandler(this);

        presenter = new IotFirmwarePresenter();
        presenter.setListener(this);
        // Without both ids there is no version check, no subscription and no MQTT listener, so the
        // screen keeps its layout defaults.
        if (null == productId) {
            return;
        }
        if (null == deviceId) {
            return;
        }
        presenter.checkIotLatestVersion(deviceId);
        MqttConnectionManager.getInstance().subscribeFirmwareProgress(productId, deviceId);
        // destroy sets this listener back to null.
        MqttConnectionManager.getInstance().setListener(new MqttServiceListener() {
            @Override
            public void onConnectSuccess(IMqttToken token) {
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
            }

            @Override
            public void onMessageArrived(String topic, String message, int messageId) {
                Logger.log(TAG, "IvyMqttManager.getInstance FirmwareUpgrade message:" + message + " topic:" + topic);
                // Only this device's progress topic is parsed. For example, productId "p1" and
                // deviceId "d1" give "/device/p1/d1/firmware/progress".
                String topicStr = "/device/" + productId + "/" + deviceId + "/firmware/progress";
                if (topicStr.equals(topic)) {
                    try {
                        JSONObject jsonObject = new JSONObject(message);
                        // Any message that parses refreshes the stall clock, even one that then
                        // reports failure.
                        lastProgressTime = System.currentTimeMillis();
                        // Missing or null fields read as false or 0. For example, {"progress":40}
                        // has no success field, so it goes down the failure branch.
                        boolean success = !jsonObject.isNull("success") && jsonObject.getBoolean("success");
                        int progress = !jsonObject.isNull("progress") ? jsonObject.getInt("progress") : 0;
                        boolean complete = !jsonObject.isNull("complete") && jsonObject.getBoolean("complete");
                        // A success message goes through onFirmwareUpgradeSuccessed every time. Its progress
                        // of 5 is overwritten at once by updateProgress, or the success panel
                        // replaces it.
                        if (success) {
                            onFirmwareUpgradeSuccessed();
                            if (complete) {
                                onUpgradeSucceeded();
                            } else {
                                updateProgress(progress);
                            }
                        } else {
                            onUpgradeFailed();
                        }
                    } catch (JSONException exception) {
                        // Malformed JSON is only printed and does not refresh lastProgressTime, so
                        // timeoutCheck can still expire.
                        exception.printStackTrace();
                    }
                }
            }

            @Override
            public void onConnectFailure(IMqttToken token, Throwable theThrowable) {
            }

            @Override
            public void connectionLost(Throwable cause) {
            }
        });
    }

    /**
     * Fills the title and the intent values, and must run after bind because it writes to bound
     * views.
     */
    private void initData() {
        TextView tv_navigate_title = findViewById(R.id.navigate_title);
        tv_navigate_title.setText(getResources().getString(R.string.setting_firmwareupgrade));
        if (null != getIntent()) {
            deviceId = getIntent().getStringExtra("deviceId");
            productId = getIntent().getStringExtra("productId");
            appVersion = getIntent().getStringExtra("appVersion");
            Logger.log(TAG, "deviceId:" + deviceId + "  productId：" + productId + " sysVersion:" + sysVersion + " appVersion:" + appVersion);
            if (null != appVersion) {
                tv_latest_current_version.setText(getString(R.string.firmwareupgrade_current_version) + appVersion);
            } else {
                appVersion = "";
            }
        }

        upgradeImmediately = getIntent().getBooleanExtra("extar_upgrade_immediate", false);
        if (!TextUtils.isEmpty("")) {
            ly_firmware_upgade_hlep.setVisibility(View.GONE);
            ly_firmware_upgade_hlep2.setVisibility(View.GONE);
        }

    }

    /**
     * Writes the visibility only when it actually changes.
     */
    private void hideView(View view) {
        if (view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * For the five known panels, hides the other four so that only the requested one is visible.
     * ll_upgrade_progress and the help views are not part of this group. The failure panel also
     * hides the first help view. An unknown id only makes the given view visible.
     */
    private void showView(View view) {
        switch (view.getId()) {
            case R.id.ll_nosupport:
                hideView(ll_latestfirmware);
                hideView(ll_getfirmwaresucc);
                hideView(ll_upgradefail);
                hideView(ll_upgradesucc);
                break;
            case R.id.ll_latestfirmware:
                hideView(ll_nosupport);
                hideView(ll_getfirmwaresucc);
                hideView(ll_upgradefail);
                hideView(ll_upgradesucc);
                break;
            case R.id.ll_getfirmwaresucc:
                hideView(ll_nosupport);
                hideView(ll_latestfirmware);
                hideView(ll_upgradefail);
                hideView(ll_upgradesucc);
                break;
            case R.id.ll_upgradesucc:
                hideView(ll_nosupport);
                hideView(ll_latestfirmware);
                hideView(ll_getfirmwaresucc);
                hideView(ll_upgradefail);
                break;
            case R.id.ll_upgradefail:
                hideView(ll_nosupport);
                hideView(ll_latestfirmware);
                hideView(ll_getfirmwaresucc);
                hideView(ll_upgradesucc);
                ly_firmware_upgade_hlep.setVisibility(View.GONE);
                break;
            default: break;
        }
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops timeout polling and detaches both listeners that create registered.
     */
    @Override
    public void destroy() {
        handler.removeCallbacks(timeoutCheck);
        presenter.clearListener();
        MqttConnectionManager.getInstance().setListener(null);
    }

    /**
     * Ignored without a productId. Otherwise it caches the info that startUpgrade, retry,
     * timeoutCheck and the lifecycle resubscription rely on.
     */
    @Override
    public void getNewerVersion(IOTFirmwareUpgradeInfo upgradeInfo) {
        if (null == productId) {
            return;
        }
        this.upgradeInfo = upgradeInfo;
        tv_getfirmwaresucc_current_version.setText(getString(R.string.firmwareupgrade_current_version) + appVersion);
        tv_getfirmwaresucc_new_version.setText(this.upgradeInfo.getVersion());
        tv_whats_new.setText(this.upgradeInfo.getFirmwareDescription());
        showView(ll_getfirmwaresucc);

        tv_not_support_a_plat_note.setVisibility(View.GONE);
        tv_firmware_note.setVisibility(View.VISIBLE);
        // The button is disabled after startUpgrade has already hidden it, so it stays unusable if
        // it is shown again.
        if (upgradeImmediately) {
            startUpgrade();
            btn_upgrade.setEnabled(false);
        }
    }

    @Override
    public void isLatestVersion() {
        if (null != productId) {
            tv_latest_current_version.setText(getString(R.string.firmwareupgrade_current_version) + appVersion);
        }
        showView(ll_latestfirmware);
    }

    @Override
    public void onFirmwareUpgradeFailed() {
        showView(ll_upgradefail);
    }

    /**
     * Called for every success message. The progress of 5 is a visible starting value until
     * updateProgress or a result panel replaces it.
     */
    @Override
    public void onFirmwareUpgradeSuccessed() {
        if (progress_upgrade != null) {
            progress_upgrade.setProgress(5);
        }
        // 开启定时器
        handler.post(timeoutCheck);
        // timeoutCheck then reschedules itself every 3 seconds until a result or a stall ends the
        // polling.
        lastProgressTime = System.currentTimeMillis();
    }

    // 重置升级界面为初始载态
    public void resetUpgradeView() {
        // Returns to the pre-upgrade panel with the upgrade button visible and the widget reset to
        // 0.
        showView(ll_getfirmwaresucc);
        btn_upgrade.setVisibility(View.VISIBLE);
        tv_firmware_note.setVisibility(View.GONE);
        progress_upgrade.stop();
        progress_upgrade.setProgress(0);
        progress_upgrade.init();
    }

    /**
     * Shows the success panel and ends timeout polling. The subscription is kept until onStop.
     */
    public void onUpgradeSucceeded() {
        showView(ll_upgradesucc);
        if (progress_upgrade != null) {
            progress_upgrade.stop();
        }
        handler.removeCallbacks(timeoutCheck);
    }

    /**
     * Unsubscribes using the ids from upgradeInfo, not the intent extras that create subscribed
     * with.
     */
    public void onUpgradeFailed() {
        showView(ll_upgradefail);
        if (progress_upgrade != null) {
            progress_upgrade.stop();
        }

        if (null != upgradeInfo) {
            MqttConnectionManager.getInstance().unsubscribeFirmwareProgress(upgradeInfo.getProductId(), upgradeInfo.getDeviceId());
        }
        handler.removeCallbacks(timeoutCheck);
    }

    /**
     * Also bound through the view binder's debouncing listeners, which call this same method.
     */
    @OnClick({
            R.id.btn_navigate_left, R.id.btn_retry, R.id.btn_upgrade
    })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.btn_retry:
                // Retry needs the cached info. Without it the tap does nothing.
                if (null != productId && null != upgradeInfo) {
                    resetUpgradeView();
                    // Makes getNewerVersion restart the upgrade straight away with the cached
                    // upgradeInfo.
                    upgradeImmediately = true;
                    getNewerVersion(upgradeInfo);
                    showView(ll_getfirmwaresucc);
                }
                break;
            case R.id.btn_upgrade:
                startUpgrade();
                break;
            default: break;
        }
    }

    /**
     * Does nothing until getNewerVersion has cached upgradeInfo. Otherwise it switches to the
     * in-progress layout as soon as the request is sent.
     */
    private void startUpgrade() {
        if (upgradeInfo != null) {
            // Start upgrade.
            presenter.upgradeIotFirmware(upgradeInfo);
            showView(ll_getfirmwaresucc);
            btn_upgrade.setVisibility(View.GONE);
            tv_firmware_note.setVisibility(View.GONE);
            ll_upgrade_progress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Cancels the local countdown and asks the presenter to stop its own timer after the activity
     * is torn down.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelTimer();
        presenter.stopTimer();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Progress messages are not received while the screen is stopped, but only once upgradeInfo
     * exists.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (null != upgradeInfo) {
            MqttConnectionManager.getInstance().unsubscribeFirmwareProgress(upgradeInfo.getProductId(), upgradeInfo.getDeviceId());
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (null != upgradeInfo) {
            MqttConnectionManager.getInstance().subscribeFirmwareProgress(upgradeInfo.getProductId(), upgradeInfo.getDeviceId());
        }
    }

    /**
     * Example: with getTimeoutSeconds() of 60, a gap of more than 60000 ms since lastProgressTime
     * sends the timeout message and stops rescheduling. Otherwise it checks again in 3000 ms.
     * Without upgradeInfo the limit is TIMEOUT, 10000 ms.
     */
    private Runnable timeoutCheck = new Runnable() {
        @Override
        public void run() {
            long now = System.currentTimeMillis();
            if (upgradeInfo != null) {
                if (now - lastProgressTime > upgradeInfo.getTimeoutSeconds() * 1000) {
                    handler.sendEmptyMessage(MSG_UPGRADE_TIMEOUT);
                } else {
                    handler.postDelayed(timeoutCheck, 3000);
                }
            } else {
                if (now - lastProgressTime > TIMEOUT) {
                    handler.sendEmptyMessage(MSG_UPGRADE_TIMEOUT);
                } else {
                    handler.postDelayed(timeoutCheck, 3000);
                }
            }

        }
    };

    /**
     * Static and holding only a WeakReference, so queued timeout messages do not keep the activity
     * strongly reachable.
     */
    private static class UpgradeHandler extends Handler {
        WeakReference<IOTDeviceFirmwareUpgradeActivity> activityRef;

        UpgradeHandler(IOTDeviceFirmwareUpgradeActivity activity) {
            super();
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Shows the failure panel through onFirmwareUpgradeFailed, which, unlike
            // onUpgradeFailed, neither stops the widget nor unsubscribes.
            if (msg.what == MSG_UPGRADE_TIMEOUT) {
                activityRef.get().onFirmwareUpgradeFailed();
            }
        }
    }

    private CountDownTimer countDownTimer;

    /**
     * Safe to call repeatedly, because the field is nulled after the first cancel.
     */
    private void cancelTimer() {
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 更新进度
     * @param progress 当前进度
     */
    public void updateProgress(int progress) {
        // If the widget is hidden, for example when progress arrives before the upgrade button was
        // pressed, this switches to the same in-progress layout that startUpgrade shows.
        if (null != progress_upgrade) {
            if (!progress_upgrade.isShown()) {
                showView(ll_getfirmwaresucc);
                btn_upgrade.setVisibility(View.GONE);
                tv_firmware_note.setVisibility(View.GONE);
                ll_upgrade_progress.setVisibility(View.VISIBLE);
            }
            progress_upgrade.stop();
            progress_upgrade.setProgress(progress);
            progress_upgrade.init();
            // At 100 or more, timeout polling stops.
            // The success panel still depends on the message's complete flag.
            if (100 <= progress) {
                handler.removeCallbacks(timeoutCheck);
            }
        }
        // The tip is set even when the widget is null, so it always shows the downloading text
        // after any progress update.
        tv_progress_tip.setText(R.string.firmwareupgrade_downloading);
    }
}
