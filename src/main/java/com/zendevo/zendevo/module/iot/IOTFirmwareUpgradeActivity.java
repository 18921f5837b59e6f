/*
 * Drives a device firmware-upgrade screen. It asks the presenter for the latest version of the
 * cached ringbell's device, shows one of five result panels, and then follows upgrade progress
 * that arrives over MQTT on the device's firmware/progress topic. Progress is drawn on
 * progress_upgrade in three bands: 0–5 once the upgrade request is accepted, 5–50 scaled from the
 * device's download progress, and 50–100 filled by a three-minute countdown before the success
 * panel appears. A Handler-posted watchdog checks every three seconds and treats the download as
 * finished after three minutes without a progress message. create() must run first, because it
 * builds the handler and presenter that the other methods use.
 */
package com.zendevo.zendevo.module.iot;

import app.mqtt.MqttConnectionManager;
import app.mqtt.MqttServiceListener;
import app.presenter2.IotFirmwarePresenter;
import app.station.view.IotFirmwareUpgradeView;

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

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ProgressUpgrade;
import com.zendevo.zendevo.entity.IOTFirmwareUpgradeInfo;
import com.zendevo.zendevo.entity.PhotoDoorbell;
import com.zendevo.zendevo.entity.Ringbell;
import com.zendevo.zendevo.entity.tsl.IvyTSLMode;

import java.lang.ref.WeakReference;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.json.JSONException;
import org.json.JSONObject;

public class IOTFirmwareUpgradeActivity extends BaseActivity implements View.OnClickListener, IotFirmwareUpgradeView {
    /**
     * These are bar positions rather than durations. Stage one ends at 5 and stage two at 50. The
     * third value is also the countdown length in seconds, which onTick maps onto 50–100.
     */
    private static final int UPGRADE_FIRST_STAGE_LENGTH = 5;  //第一阶段: 远程请求升级
    private static final int UPGRADE_SECOND_STAGE_LENGTH = 50;  // 第二阶段: 固件下载
    private static final int UPGRADE_THIRD_STAGE_LENGTH = 180; // 第三阶段: 倒计时秒数

    /**
     * 180000 ms. It is the countdown length and also the silence limit the watchdog allows before
     * it forces completion.
     */
    private static final long UPGRADE_COUNT_DOWN_TIME = 3 * 60 * 1000;

    /**
     * Used as the msg.what code that the watchdog sends and that ActivityWeakHandler matches.
     */
    private static final int RECEIVE_TIME_OUT = 1000 * 10;
    /**
     * Wall-clock time of the last parsed progress message or accepted upgrade. The watchdog
     * measures silence from this time.
     */
    private long progress_receive_time;   // 收到升级的进度消息时间

    private Ringbell ringbell;
    private IOTFirmwareUpgradeInfo upgradeInfo;
    PhotoDoorbell photoDoorbell;

    /**
     * Read from the launching intent and forced to true by retry. When it is true, getNewerVersion
     * starts the upgrade without a button press.
     */
    private boolean mUpgradeImmediate;// 自动升级

    private IotFirmwarePresenter firmwareUpgradePresenter;
    /**
     * Created by startUpgradeCountDown and cleared only by stopUpgradeCountDown. It stays non-null
     * after the countdown finishes, so a second countdown cannot start until it is stopped.
     */
    private CountDownTimer upgrade_timer;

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
    @BindView(R.id.ly_firmware_upgade_hlep2)
    View ly_firmware_upgade_hlep2;
    @BindView(R.id.ll_upgrade_progress)
    View ll_upgrade_progress;
    @BindView(R.id.btn_upgrade)
    View btn_upgrade;

    @BindView(R.id.tv_firmware_note)
    TextView tv_firmware_note;

    private ActivityWeakHandler eventMsgHandler;

    /**
     * Holds the activity through a WeakReference so that queued messages do not keep it reachable.
     * The only message it acts on is RECEIVE_TIME_OUT.
     */
    private static class ActivityWeakHandler extends Handler {
        WeakReference activityRef;

        ActivityWeakHandler(IOTFirmwareUpgradeActivity activity) {
            activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case RECEIVE_TIME_OUT:
                    ((IOTFirmwareUpgradeActivity) activityRef.get()).downloadProgress(100);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void create() {
        setContentView(2131558538);
        ButterKnife.bind(this);
        initControl();

        // The handler must exist before any progress message arrives, because
        // onFirmwareUpgradeSuccessed posts the watchdog to it.
        eventMsgHandler = new ActivityWeakHandler(this);
        firmwareUpgradePresenter = new IotFirmwarePresenter();
        firmwareUpgradePresenter.setListener(this);
        // Without a cached ringbell or its device model, no version check, subscription or
        // listener is set up.
        if (ringbell != null) {
            IvyTSLMode device = ringbell.getIvyTSLMode();
            if (device != null) {
                firmwareUpgradePresenter.checkIotLatestVersion(device.getDeviceId());
                MqttConnectionManager.getInstance().subscribeFirmwareProgress(device.getProductId(), device.getDeviceId());
                MqttConnectionManager.getInstance().setListener(new MqttServiceListener() {
                    @Override
                    public void onMessageArrived(String topic, String message, int qos) {
                        // Online and offline notices for the ringbell update its IOTonline flag,
                        // independently of the progress topic.
                        if (ringbell != null) {
                            String onlineTopic = "/device/" + ringbell.getProductId() + "/" + ringbell.getDeviceId() + "/online";
                            if (onlineTopic.equals(topic)) {
                                ringbell.setIOTonline(true);
                            }
                            String offlineTopic = "/device/" + ringbell.getProductId() + "/" + ringbell.getDeviceId() + "/offline";
                            if (offlineTopic.equals(topic)) {
                                ringbell.setIOTonline(false);
                            }
                        }
                        // Built from the device captured in create(). Progress for any other
                        // device falls through.
                        String subTopic = "/device/" + device.getProductId() + "/" + device.getDeviceId() + "/firmware/progress";
                        if (subTopic.equals(topic)) {
                            try {
                                JSONObject jsonObject = new JSONObject(message);
                                // Reached only after the payload parses as JSON, so a failure
                                // message also resets the watchdog clock.
                                progress_receive_time = System.currentTimeMillis();
                                // Missing or null fields default to false or 0. A message without
                                // "success" is therefore handled as a failure.
                                boolean isSuccess = !jsonObject.isNull("success") && jsonObject.getBoolean("success");
                                int progress = !jsonObject.isNull("progress") ? jsonObject.getInt("progress") : 0;
                                boolean isComplete = !jsonObject.isNull("complete") && jsonObject.getBoolean("complete");
                                // Each successful message first resets the bar to 5 and posts the
                                // watchdog, then either ends the download or applies its progress.
                                // For example, {"success":true,"progress":40} leaves the bar at
                                // 23.
                                if (isSuccess) {
                                    onFirmwareUpgradeSuccessed();
                                    if (isComplete) {
                                        upgradeSuccessed();
                                    } else {
                                        downloadProgress(progress);
                                    }
                                } else {
                                    upgradeFailed();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onConnectSuccess(IMqttToken mqttToken) {

                    }

                    @Override
                    public void onConnectFailure(IMqttToken mqttToken, Throwable throwable) {

                    }

                    @Override
                    public void connectionLost(Throwable throwable){

                    }

                    @Override
                    public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {

                    }
                });
            }
        }
    }

    @Override
    public void destroy() {
        // Stops the watchdog and detaches this screen from the presenter and from the MQTT
        // listener set in create(). The countdown and the presenter timer are stopped in onDestroy
        // instead.
        eventMsgHandler.removeCallbacks(queryCallbackIsNormal);
        firmwareUpgradePresenter.clearListener();
        MqttConnectionManager.getInstance().setListener(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initControl() {
        TextView tvTopic = (TextView) findViewById(R.id.navigateTitle);
        tvTopic.setText(getResources().getString(2131954629));
        // ringbell and photoDoorbell come from the application cache; only the immediate-upgrade
        // flag comes from the intent.
        ringbell = (Ringbell) ZendevoApplication.getInstance().getCache("extra_ringbell_entity", false);
        photoDoorbell = (PhotoDoorbell) ZendevoApplication.getInstance().getCache("extra_photodoorbell_entity", false);
        if (photoDoorbell != null) {
            tv_latest_current_version.setText(getString(2131952728) + photoDoorbell.getFirmwareVersionApplication());
        }
        mUpgradeImmediate = getIntent().getBooleanExtra("extar_upgrade_immediate", false);
        String firmwareVersion = "";
        if (!TextUtils.isEmpty(firmwareVersion)) {
            ly_firmware_upgade_hlep2.setVisibility(View.GONE);
        }
    }

    @Override
    @OnClick({2131362069, 2131362096, R.id.btn_upgrade})
    public void onClick(View v) {
        // Reached through the binding's debounced listeners for the back, upgrade and retry views.
        switch (v.getId()) {
            // 返回
            case 2131362069:
                finish();
                overridePendingTransition(R.anim.back_previous_enter, R.anim.back_previous_exit);
                break;
            case R.id.btn_upgrade:
                performUpgrade();
                break;
            // 重新升级
            case 2131362096:
                // Retry resubscribes to progress, resets the bar and button, then replays
                // getNewerVersion with the stored info and mUpgradeImmediate forced on. This
                // restarts the upgrade at once and disables the button. Nothing happens when
                // ringbell is null.
                if (ringbell != null) {
                    IvyTSLMode retryDevice = ringbell.getIvyTSLMode();
                    if (retryDevice != null) {
                        MqttConnectionManager.getInstance().subscribeFirmwareProgress(retryDevice.getProductId(), retryDevice.getDeviceId());
                    }
                    upgradeReset();
                    mUpgradeImmediate = true;
                    getNewerVersion(upgradeInfo);
                    showView(ll_getfirmwaresucc);
                }
                break;
            default:
                break;
        }
    }

    private void performUpgrade() {
        // Does nothing until getNewerVersion has stored upgradeInfo. Otherwise it asks the
        // presenter to upgrade and swaps the button and note for the progress row.
        if (upgradeInfo != null) {
            firmwareUpgradePresenter.upgradeIotFirmware(upgradeInfo);
            showView(ll_getfirmwaresucc);
            btn_upgrade.setVisibility(View.GONE);
            tv_firmware_note.setVisibility(View.GONE);
            ll_upgrade_progress.setVisibility(View.VISIBLE);
        }
    }

    private void showView(View v) {
        //隐藏其他view
        switch (v.getId()) {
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
            default:
                break;
        }
        //显示需要展示的view
        if (v.getVisibility() != View.VISIBLE) {
            v.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the countdown stops further onTick and onFinish calls once the screen is
        // gone.
        super.onDestroy();
        stopUpgradeCountDown();
        firmwareUpgradePresenter.stopTimer();
    }

    /**
     * Returns to the new-version panel with the button visible and the bar at 0. upgradeInfo and
     * subscriptions are left as they are.
     */
    public void upgradeReset() {
        showView(ll_getfirmwaresucc);
        btn_upgrade.setVisibility(View.VISIBLE);
        tv_firmware_note.setVisibility(View.GONE);
        progress_upgrade.stop();
        progress_upgrade.setProgress(0);
        progress_upgrade.invalidate();
    }

    private void goneView(View v) {
        // The check skips setVisibility when the view is already gone.
        if (v.getVisibility() != View.GONE) {
            v.setVisibility(View.GONE);
        }
    }

    public void judgeUpgrade() {
    }

    public void noSupportUpgrade() {
        // Current version is the system and app versions joined by "_" after the prefix string,
        // e.g. "1.2" and "3.4" give "1.2_3.4".
        tv_nosupport_current_version.setText(getString(2131952728) + ringbell.getVersion_sysVersion() + "_" + ringbell.getVersion_appVersion());
        showView(ll_nosupport);
    }

    @Override
    public void getNewerVersion(IOTFirmwareUpgradeInfo upgradInfo) {
        // Presenter callback for a newer version; it is ignored when no ringbell is cached. The
        // stored info is later used by performUpgrade, retry, failure, and the stop/restart
        // subscription handling.
        if (ringbell == null)
            return;
        upgradeInfo = upgradInfo;
        tv_getfirmwaresucc_current_version.setText(getString(2131952728) + ringbell.getVersion_sysVersion() + "_" + ringbell.getVersion_appVersion());
        tv_getfirmwaresucc_new_version.setText(upgradeInfo.getVersion());
        tv_whats_new.setText(upgradeInfo.getFirmwareDescription());
        showView(ll_getfirmwaresucc);
        tv_firmware_note.setVisibility(View.VISIBLE);
        if (mUpgradeImmediate) {
            performUpgrade();
            btn_upgrade.setEnabled(false);
        }
    }

    @Override
    public void isLatestVersion() {
        // Without a ringbell the version text is left unchanged, but the latest-firmware panel is
        // still shown.
        if (ringbell != null)
            tv_latest_current_version.setText(getString(2131952728) + ringbell.getVersion_sysVersion() + "_" + ringbell.getVersion_appVersion());
        showView(ll_latestfirmware);
    }

    public void onDoorbelFirmwareUpgradeFailed() {
        // Restores the pre-upgrade controls and shows a message through popwindow. Nothing at all
        // changes when popwindow is null.
        if (popwindow != null) {
            btn_upgrade.setVisibility(View.VISIBLE);
            tv_firmware_note.setVisibility(View.VISIBLE);
            ll_upgrade_progress.setVisibility(View.GONE);
            popwindow.showMessage(ly_include, 2131951720);
        }
    }

    public void netWorkError() {
    }

    @Override
    public void onFirmwareUpgradeSuccessed() {
        // Marks stage one done at bar 5. It then posts the watchdog, which keeps reposting itself
        // every 3 s until it is removed or fires.
        if (progress_upgrade != null) {
            progress_upgrade.setProgress(UPGRADE_FIRST_STAGE_LENGTH);
        }
        eventMsgHandler.post(queryCallbackIsNormal);
        progress_receive_time = System.currentTimeMillis();
    }

    public void upgrading() {
        tv_progress_tip.setText(2131952743);
    }

    public void downloadProgress(int progress) {
        if (progress_upgrade != null)  {
            if (!progress_upgrade.isShown()) {
                showView(ll_getfirmwaresucc);
                btn_upgrade.setVisibility(View.GONE);
                tv_firmware_note.setVisibility(View.GONE);
                ll_upgrade_progress.setVisibility(View.VISIBLE);
            }
            // Maps device progress 0–100 onto bar 5–50. For example, 40 gives (int)(40*0.45+5) =
            // 23, and 100 gives 50. A hidden bar is revealed first, so that progress arriving
            // while another panel shows becomes visible.
            int mprogress = (int) (progress * 0.45 + UPGRADE_FIRST_STAGE_LENGTH);
            progress_upgrade.setProgress(mprogress);

            // Reaching 50 ends stage two: progress messages are no longer needed, the watchdog
            // stops and the countdown begins.
            if (UPGRADE_SECOND_STAGE_LENGTH <= mprogress) {  // 第二阶段完成
                if (upgradeInfo != null) {
                    MqttConnectionManager.getInstance().unsubscribeFirmwareProgress(upgradeInfo.getProductId(), upgradeInfo.getDeviceId());
                }
                eventMsgHandler.removeCallbacks(queryCallbackIsNormal);

                upgradeSuccessed();
            }
        }
        // The tip text is set even when progress_upgrade is null.
        tv_progress_tip.setText(2131952730);
    }

    private Runnable queryCallbackIsNormal = new Runnable() {

        @Override
        public void run()  {
            // Below 180000 ms of silence the watchdog reposts itself after 3000 ms. Past that
            // limit it sends RECEIVE_TIME_OUT, whose handler calls downloadProgress(100).
            long differtime = System.currentTimeMillis() - progress_receive_time;
            if (differtime <= UPGRADE_COUNT_DOWN_TIME) {
                eventMsgHandler.postDelayed(queryCallbackIsNormal, 3000);
            } else {  //长时间没收到升级进度消息, 直接认为是升级成功
                eventMsgHandler.sendEmptyMessage(RECEIVE_TIME_OUT);
            }
        }
    };

    public void upgradeSuccessed()  {
        //第三阶段: 倒计时
        startUpgradeCountDown(UPGRADE_COUNT_DOWN_TIME);
        // Removing the watchdog stops it from forcing downloadProgress(100) during the countdown.
        // This also covers a "complete" message, which posts the watchdog just before this call.
        eventMsgHandler.removeCallbacks(queryCallbackIsNormal);
    }

    private void startUpgradeCountDown(long time) {
        // A timer is created only when none exists, so repeated calls do not restart a running
        // countdown, and time takes effect only at creation.
        if (upgrade_timer == null) {
            upgrade_timer = new CountDownTimer(time, 1 * 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    int sec = (int) (millisUntilFinished / 1000);
                    if (progress_upgrade != null) {
                        // Fills 50–100 linearly over 180 s. With 180 s left the bar is 50; with 90
                        // s left it is 50 + (180-90)*50/180 = 75.
                        int progress = (int) (UPGRADE_SECOND_STAGE_LENGTH + (UPGRADE_THIRD_STAGE_LENGTH - sec) * (100.0 - UPGRADE_SECOND_STAGE_LENGTH) / UPGRADE_THIRD_STAGE_LENGTH);
                        progress_upgrade.setProgress(progress);
                    }

                }

                @Override
                public void onFinish() {
                    // The success panel appears only when the full countdown ends.
                    showView(ll_upgradesucc);
                    if (progress_upgrade != null) {
                        progress_upgrade.stop();
                    }
                }
            }.start();
        }
    }

    private void stopUpgradeCountDown() {
        if (upgrade_timer != null) {
            upgrade_timer.cancel();
            // Nulling the field lets a later startUpgradeCountDown create a fresh timer.
            upgrade_timer = null;
        }
    }

    public void upgradeComplete()  {
        // Jumps straight to the success panel without the countdown and also stops the presenter's
        // timer.
        showView(ll_upgradesucc);
        if (progress_upgrade != null) {
            progress_upgrade.stop();
        }
        firmwareUpgradePresenter.stopTimer();
    }

    public void upgradeFailed() {
        // Runs for any progress message without success: true. Stopping the watchdog keeps it from
        // later pushing the bar toward success.
        showView(ll_upgradefail);
        if (progress_upgrade != null) {
            progress_upgrade.stop();
        }
        if (upgradeInfo != null) {
            MqttConnectionManager.getInstance().unsubscribeFirmwareProgress(upgradeInfo.getProductId(), upgradeInfo.getDeviceId());
        }
        eventMsgHandler.removeCallbacks(queryCallbackIsNormal);
    }

    @Override
    public void onFirmwareUpgradeFailed() {
        // Presenter callback for a rejected upgrade. The fail panel it shows is where retry can
        // start again.
        hideProgress(0);
        showView(ll_upgradefail);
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
    protected void onStop() {
        super.onStop();

        // Runs on every stop. onRestart subscribes again when the screen returns.
        if (upgradeInfo != null) {
            MqttConnectionManager.getInstance().unsubscribeFirmwareProgress(upgradeInfo.getProductId(), upgradeInfo.getDeviceId());
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resubscribes only when upgradeInfo is known, matching the condition in onStop.
        if (upgradeInfo != null) {
            MqttConnectionManager.getInstance().subscribeFirmwareProgress(upgradeInfo.getProductId(), upgradeInfo.getDeviceId());
        }
    }
}
