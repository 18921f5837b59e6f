/*
 * Shows the firmware check and upgrade screen for the camera held in the application cache,
 * switching result layouts from presenter callbacks and MQTT progress reports. create asks
 * IotFirmwarePresenter for the latest version and subscribes to the device's progress topic.
 * getNewerVersion stores the upgrade info, and performUpgrade sends the request, started by the
 * button, the retry button or the immediate-upgrade extra. Once the presenter confirms the
 * request, a watchdog on eventMsgHandler checks every 3 s that progress keeps arriving, and the
 * MQTT listener turns each report into downloadProgress, upgradeSuccessed or upgradeFailed. The
 * subscription is renewed in onResume and dropped in onStop, on success and on failure.
 */
package com.zendevo.zendevo.module.setting;

import com.zendevo.zendevo.util.ActivityNavigator;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;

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
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.ProgressUpgrade;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.IOTFirmwareUpgradeInfo;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.entity.tsl.IvyTSLMode;

import app.station.view.IotFirmwareUpgradeView;
import app.presenter2.IotFirmwarePresenter;
import app.database.DatabaseQueries;

import java.lang.ref.WeakReference;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Iot设备的升级界面
 */
public class IOTDoorbellFirmwareUpgradeActivity extends BaseActivity implements View.OnClickListener, IotFirmwareUpgradeView {
    /**
     * Used twice: as the what code of the timeout message that ActivityHandler handles, and as the
     * 10000 ms silence limit the watchdog applies when no upgrade info is held.
     */
    private static final int RECEIVE_TIME_OUT = 10000;
    private static final int UPGRADE_FIRST_STAGE_LENGTH = 5;
    private static final int UPGRADE_SECOND_STAGE_LENGTH = 0x5f;

    @BindView
    TextView tv_nosupport_current_version;

    @BindView
    TextView tv_latest_current_version;

    @BindView
    TextView tv_getfirmwaresucc_new_version;

    @BindView
    TextView tv_getfirmwaresucc_current_version;

    @BindView
    TextView tv_whats_new;

    @BindView
    TextView tv_whats_new_tip;// 更新内容标题

    /**
     * 进度
     */
    @BindView
    ProgressUpgrade progress_upgrade;

    /**
     * 进度提示文字
     */
    @BindView
    TextView tv_progress_tip;

    /**
     * Moves the bar from 90 toward 99 once the mapped progress reaches 90; while it is non-null,
     * startCountDown will not create a second one.
     */
    private Runnable CountDowRunnable;

    /**
     * 不支持固件升级的情况的布局
     */
    @BindView
    View ll_nosupport;

    /**
     * 已是最新版  没有更新的情况的布局
     */
    @BindView
    View ll_latestfirmware;

    /**
     * 获取到最新版的 情况下 的布局
     */
    @BindView
    View ll_getfirmwaresucc;

    /**
     * 升级成功的布局
     */
    @BindView
    View ll_upgradesucc;

    /**
     * 升级失败的布局
     */
    @BindView
    View ll_upgradefail;

    /**
     * 固件升级文档提示
     */
    @BindView
    View ly_firmware_upgade_hlep2;

    /**
     * 设备升级的进度显示
     */
    @BindView
    View ll_upgrade_progress;

    @BindView
    View btn_upgrade;

    @BindView
    TextView tv_firmware_note;

    @BindView
    View ly_silent_upgrade;

    /**
     * 刷新界面的 handler
     */
    private ActivityHandler eventMsgHandler;

    /**
     * Camera read from the application cache in initControl; most methods use it and save its
     * upgrade state through DatabaseQueries.
     */
    private Camera currCam;

    /**
     * Set only by getNewerVersion; its product and device ids drive the subscribe and unsubscribe
     * calls, and its timeout seconds set the watchdog limit.
     */
    private IOTFirmwareUpgradeInfo upgradeInfo;

    private IotFirmwarePresenter firmwareUpgradePresenter;

    /**
     * When true, getNewerVersion starts the upgrade without a button press; the retry button sets
     * it to true.
     */
    private boolean mUpgradeImmediate;

    /**
     * Time in ms of the last progress report or of the presenter's confirmation; the watchdog
     * measures silence from this value.
     */
    private long progress_receive_time = 0;

    /**
     * Delay in ms between countdown ticks, set by startCountDown.
     */
    int updateInterval;

    /**
     * Current countdown value pushed to the progress bar.
     */
    int mProcess = 0;

    /**
     * Checks visibility first, so a view that is already gone is not set again.
     */
    private void goneView(View view) {
        if (view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the title, reads the camera and the immediate-upgrade flag, and shows the silent
     * upgrade entry only for cameras on the new IoT platform.
     */
    private void initControl() {
        /*设置 标题*/
        TextView tv_title = (TextView) this.findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.firmware_title));
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);

        // 是否在检测到升级后  直接进行升级
        mUpgradeImmediate = getIntent().getBooleanExtra("extar_upgrade_immediate", false);

        if (!TextUtils.isEmpty("")) {
            // 更新文档提示
            ly_firmware_upgade_hlep2.setVisibility(View.GONE);
        }

        if (currCam != null && currCam.isNewIOTPlatform()) {
            ly_silent_upgrade.setVisibility(View.VISIBLE);

        } else {
            ly_silent_upgrade.setVisibility(View.GONE);

        }
    }

    /**
     * Does nothing until getNewerVersion has stored upgrade info; otherwise sends the request,
     * keeps the upgradable layout, hides the button and note, and shows the progress area.
     */
    private void performUpgrade() {
        if(upgradeInfo!=null) {
            // 请求设备升级固件
            firmwareUpgradePresenter.upgradeIotFirmware(upgradeInfo);
            showView(ll_getfirmwaresucc);
            btn_upgrade.setVisibility(View.GONE);
            tv_firmware_note.setVisibility(View.GONE);
            if (currCam != null) {
                ll_upgrade_progress.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Keeps one of the five result layouts visible: each case hides the other four, and the chosen
     * view is then made visible. A view whose id is not in the switch is shown without hiding
     * anything.
     */
    private void showView(View view) {

        switch (view.getId()) {
            case R.id.ll_nosupport:
                // 不支持升级的win布局
                goneView(ll_latestfirmware);// 已是最新版
                goneView(ll_getfirmwaresucc);// 可升级布局
                goneView(ll_upgradefail);// 升级失败布局
                goneView(ll_upgradesucc);// 升级成功布局
                break;
            case R.id.ll_latestfirmware:
                // 已是最新版本的win布局
                goneView(ll_nosupport);//不支持升级布局
                goneView(ll_upgradefail);//升级失败布局
                goneView(ll_upgradesucc);//升级成功布局
                goneView(ll_getfirmwaresucc);//可升级布局
                break;
            case R.id.ll_getfirmwaresucc:
                // 可升级的win布局
                goneView(ll_latestfirmware);//已是最新版
                goneView(ll_upgradefail);//升级失败布局
                goneView(ll_upgradesucc);//升级成功布局
                goneView(ll_nosupport);//不支持升级布局
                break;
            case R.id.ll_upgradefail:
                // 升级失败
                goneView(ll_nosupport);//不支持升级布局
                goneView(ll_getfirmwaresucc);//可升级布局
                goneView(ll_upgradesucc);//升级成功布局
                goneView(ll_latestfirmware);//已是最新版
                break;
            case R.id.ll_upgradesucc:
                // 升级成功
                goneView(ll_nosupport);//不支持升级布局
                goneView(ll_getfirmwaresucc);//可升级布局
                goneView(ll_upgradefail);//升级失败布局
                goneView(ll_latestfirmware);//已是最新版
                // Reaching the success layout ends the upgrade, so the stored upgrade start time
                // is cleared and saved.
                if (currCam != null) {
                    currCam.setUpgradeTime("");
                    DatabaseQueries.updateCameraUpgradeTime(currCam);
                }
                break;
        }

        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);// 显示其它的布局
        }
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_iotfirmwareupgrade);
        ButterKnife.bind(this);
        initControl();
        eventMsgHandler = new ActivityHandler(this);

        // The presenter gets this activity as its listener before the version check, so the
        // IotFirmwareUpgradeView callbacks below land here.
        firmwareUpgradePresenter = new IotFirmwarePresenter();
        firmwareUpgradePresenter.setListener(this);
        // Nothing is queried without a current camera; a camera without a TSL model is treated as
        // already up to date.
        if (currCam != null) {
            IvyTSLMode ivyTSLMode = currCam.getIvyTSLMode();
            if (ivyTSLMode != null) {
                // 查询固件升级信息
                firmwareUpgradePresenter.checkIotLatestVersion(ivyTSLMode.getDeviceId());
                // 订阅升级进度相关的主题
                MqttConnectionManager.getInstance().subscribeFirmwareProgress(ivyTSLMode.getProductId(), ivyTSLMode.getDeviceId());
                // Replaces the connection manager's listener with one that handles only this
                // device's progress topic; destroy sets it back to null.
                MqttConnectionManager.getInstance().setListener(new MqttServiceListener() {
                    @Override
                    public void onConnectSuccess(IMqttToken iMqttToken) {

                    }

                    @Override
                    public void onMessageArrived(String topic, String message, int qos) {
                        // 接收到升级固件后获取升级进度
                        String part = "/firmware/progress";// 上报固件升级进度
                        // The topic must equal "/device/<productId>/<deviceId>/firmware/progress";
                        // messages on any other topic are ignored.
                        if (("/device/" + ivyTSLMode.getProductId() + "/" + ivyTSLMode.getDeviceId() + part).equals(topic)) {
                            try {
                                JSONObject jsonObject = new JSONObject(message);
                                // 收到数据包的时间
                                progress_receive_time = System.currentTimeMillis();
                                // 升级的结果，true成功，false失败
                                boolean success = false;
                                // Missing or null keys fall back to success false, progress 0 and
                                // complete false, so a report without "success" is handled as a
                                // failure.
                                if (!jsonObject.isNull("success")) {
                                    success = jsonObject.getBoolean("success");
                                }
                                // 升级进度
                                int progress = 0;
                                if (!jsonObject.isNull("progress")) {
                                    progress = jsonObject.getInt("progress");
                                }
                                boolean complete = false;
                                if (!jsonObject.isNull("complete")) {
                                    complete = jsonObject.getBoolean("complete");
                                }

                                // Example: {"success":true,"progress":40} updates the bar, adding
                                // "complete":true finishes the upgrade, and {"success":false}
                                // fails it.
                                if (success) {
                                    progress_receive_time = System.currentTimeMillis();
                                    if (complete) {
                                        // complete为true，代表设备升级已完成
                                        upgradeSuccessed();
                                    } else {
                                        // 升级进行中，更新下载进度
                                        downloadProgress(progress);
                                    }
                                } else {
                                    upgradeFailed();
                                }

                            } catch (JSONException e) {
                                // Unparseable messages are only logged and do not refresh
                                // progress_receive_time, because the JSONObject constructor throws
                                // before the time is set.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onConnectFailure(IMqttToken iMqttToken, Throwable throwable) {

                    }

                    @Override
                    public void connectionLost(Throwable throwable) {

                    }

                    @Override
                    public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {

                    }
                });
            } else {
                isLatestVersion();
            }
        }
    }


    /**
     * Stops the watchdog and detaches the MQTT listener, so no callback reaches this activity
     * after teardown.
     */
    @Override
    public void destroy() {
        eventMsgHandler.removeCallbacks(queryCallbackIsNormal);
        MqttConnectionManager.getInstance().setListener(null);

    }

    /**
     * 升级过程
     */
    public void upgrading() {
        tv_progress_tip.setText(R.string.firmware_text16);
    }

    /**
     * MQTT接收的下载进度
     *
     * @param rawProgress
     */
    public void downloadProgress(int rawProgress) {
        // 实际进度 需要转换一下
        if (progress_upgrade != null) {
           // If the bar is not on screen, for example when the screen was opened while an upgrade
           // was already running, this switches to the progress layout first.
           if(!progress_upgrade.isShown()) {
               showView(ll_getfirmwaresucc);
               btn_upgrade.setVisibility(View.GONE);
               tv_firmware_note.setVisibility(View.GONE);
               ll_upgrade_progress.setVisibility(View.VISIBLE);
           }
            // Maps device progress 0–100 to 5–100 on the bar: raw 0 gives 5, raw 50 gives 52 (52.5
            // truncated), raw 100 gives 100.
            int progress_pre = (int) (rawProgress * 0.95 + 5.0);
            progress_upgrade.setProgress(progress_pre);
            // Only an exact 90 starts the countdown: raw 90 maps to 90 (90.5 truncated), while raw
            // 89 maps to 89.
            if(90 == progress_pre) {
                tv_progress_tip.setText(R.string.firmware_text16);
                startCountDown(90, 90, 9);
             }
        }
    }

    /**
     * 设备升级过程
     *
     * @param seconds 总时长（秒）
     * @param process 进度起始值
     * @param times   总次数
     */
    private void startCountDown(int seconds, int process, int times) {
        // 自动刷新进度
        if (null == CountDowRunnable) {
            // Each tick adds 1 and reposts itself, stopping once the value reaches 99; moving past
            // 99 is left to progress reports.
            CountDowRunnable = new Runnable() {
                @Override
                public void run() {
                    if(mProcess < 99) {
                        mProcess = mProcess + 1;
                        progress_upgrade.setProgress(mProcess);
                        eventMsgHandler.postDelayed(this, updateInterval);
                    }
                }
            };
            mProcess = process;
            // With startCountDown(90, 90, 9) this is 90*1000/9 = 10000 ms per tick, so going from
            // 90 to 99 takes nine ticks, about 90 s.
            updateInterval = seconds * 1000 / times;
            eventMsgHandler.postDelayed(CountDowRunnable, updateInterval);

        }
    }

    /**
     * 停止升级界面的刷新
     */
    private void stopUpgradeCountDown() {
        // Setting the field back to null lets a later startCountDown create a new runnable.
        if (eventMsgHandler != null && CountDowRunnable != null) {
            eventMsgHandler.removeCallbacks(CountDowRunnable);
            CountDowRunnable = null;
        }
    }

    /**
     * 可升级
     *
     * @param upgradeInfo
     */
    @Override
    public void getNewerVersion(IOTFirmwareUpgradeInfo upgradeInfo) {
        // Without a camera the info is not stored, so performUpgrade stays a no-op.
        if(currCam==null) {
            return;
        }

        currCam.setFirmwareState(EFirmwareVersion.HASNEWVERSION);
        this.upgradeInfo = upgradeInfo;

        // 可升级 获取到固件版本
        //设置 固件的版本号
        if (!TextUtils.isEmpty(this.upgradeInfo.getCurrentVersion())) {
            String current = getString(R.string.mainFragment_settings_current_version) + this.upgradeInfo.getCurrentVersion();
            tv_getfirmwaresucc_current_version.setText(current);
        } else if (currCam != null) {
            String current = getString(R.string.mainFragment_settings_current_version) + currCam.getSysVersion() + "_" + currCam.getAppVersion();
            tv_getfirmwaresucc_current_version.setText(current);
        }
        // When the firmware supports auto upgrade, the user's switch is on and the mode is not
        // "appForced", the camera state is reset to UNKNOW instead of HASNEWVERSION.
        if (this.upgradeInfo.isFirmwareSupportAutoUpgrade() && this.upgradeInfo.isUserAutoUpgradeSwitch() && !("appForced".equals(this.upgradeInfo.getMode()))) {
            currCam.setFirmwareState(EFirmwareVersion.UNKNOW);
        }

        tv_getfirmwaresucc_new_version.setText(getString(R.string.firmware_lastversion) + " : " + this.upgradeInfo.getVersion());
        if (!TextUtils.isEmpty(this.upgradeInfo.getFirmwareDescription())) {
            // 更新内容可显示
            tv_whats_new_tip.setVisibility(View.VISIBLE);
            tv_whats_new.setVisibility(View.VISIBLE);
            tv_whats_new.setText(this.upgradeInfo.getFirmwareDescription());
        }
        showView(ll_getfirmwaresucc);
        // Legacy models see the new version but get no upgrade button or note.
        if(CommonUtils.isLegacyModel(currCam.getProductAllInfo())) {
            btn_upgrade.setVisibility(View.GONE);
            tv_firmware_note.setVisibility(View.GONE);
        } else {
            tv_firmware_note.setVisibility(View.VISIBLE);
            // An immediate upgrade also disables the button, so the request is not sent again by a
            // tap.
            if(mUpgradeImmediate) {
                performUpgrade();
                btn_upgrade.setEnabled(false);
            }
        }

    }


    /**
     * 已是 最新版本
     */
    @Override
    public void isLatestVersion() {
        // 标记为最新版本
        currCam.setFirmwareState(EFirmwareVersion.LATESTVERSION);
        // Shows the system and app version joined by an underscore; for example, sys 1.2 and app
        // 3.4 give "1.2_3.4".
        if (currCam != null) {
            // 已获取到固件版本
            String current = getString(R.string.mainFragment_settings_current_version) + currCam.getSysVersion() + "_" + currCam.getAppVersion();
            tv_latest_current_version.setText(current);
        }
        showView(ll_latestfirmware);// 显示 为最新版 的布局
    }

    /**
     * 不支持 升级
     */
    public void noSupportUpgrade() {
        // Same flow as isLatestVersion, but for devices that cannot be upgraded.
        currCam.setFirmwareState(EFirmwareVersion.NOSUPPORT);
        if (currCam != null) {
            // 已获取到固件版本
            String current = getString(R.string.mainFragment_settings_current_version) + currCam.getSysVersion() + "_" + currCam.getAppVersion();
            tv_nosupport_current_version.setText(current);
        }
        showView(ll_nosupport);// 显示 不支持 升级的布局
    }

    /**
     * 立即升级成功
     */
    public void upgradeSuccessed() {
        // 取消订阅
        if(upgradeInfo != null) {
            // Unsubscribes first, so no further progress report reaches the listener after the
            // upgrade has finished.
            MqttConnectionManager.getInstance().unsubscribeFirmwareProgress(upgradeInfo.getProductId(), upgradeInfo.getDeviceId());
        }

        // 取消升级进度刷新
        eventMsgHandler.removeCallbacks(queryCallbackIsNormal);
        // Stops both the watchdog and the countdown, so neither can fire a timeout or move the bar
        // after success.
        stopUpgradeCountDown();
        upgradeComplete();
    }

    /**
     * 升级成功
     */
    public void upgradeComplete() {

        // showView already clears and saves the upgrade time here; the block below also clears the
        // upgrading flag.
        showView(ll_upgradesucc);
        if (progress_upgrade != null) {
            progress_upgrade.stop();
        }

        if (currCam != null) {
            currCam.setIsFirmwareUpgrading(false);
            currCam.setUpgradeTime("");
            DatabaseQueries.updateCameraUpgradeTime(currCam);
        }

        // Drops the firmware state and the device and product info that the camera held from
        // before the upgrade.
        currCam.setFirmwareState(EFirmwareVersion.UNKNOW);
        currCam.setDeviceInfo(null);
        currCam.setProductAllInfo(null);

        firmwareUpgradePresenter.stopTimer();
    }


    /**
     * 升级失败
     */
    public void upgradeFailed() {
        // Failure path: shows the fail layout, stops the bar and countdown, clears and saves the
        // upgrading state, unsubscribes and stops the watchdog.
        showView(ll_upgradefail);
        if (progress_upgrade != null) {
            progress_upgrade.stop();
        }

        stopUpgradeCountDown();
        if (currCam != null) {
            currCam.setIsFirmwareUpgrading(false);
            currCam.setUpgradeTime("");
            DatabaseQueries.updateCameraUpgradeTime(currCam);
        }

        // 取消订阅
        if(upgradeInfo != null) {
            MqttConnectionManager.getInstance().unsubscribeFirmwareProgress(upgradeInfo.getProductId(), upgradeInfo.getDeviceId());
        }
        eventMsgHandler.removeCallbacks(queryCallbackIsNormal);
    }

    /**
     * Watchdog: every 3000 ms it compares the time since progress_receive_time with the limit;
     * once past it, it sends RECEIVE_TIME_OUT so ActivityHandler calls onFirmwareUpgradeFailed,
     * and it stops rescheduling.
     */
    private Runnable queryCallbackIsNormal = new Runnable() {

        @Override
        public void run() {
            long receive_time = System.currentTimeMillis();
            if (upgradeInfo != null) {
                // Example: with getTimeoutSeconds() at 60 the limit is 60000 ms; a report at t0
                // keeps it polling until t0+60000, and the first check after that fails the
                // upgrade.
                if (receive_time - progress_receive_time <= upgradeInfo.getTimeoutSeconds() * 1000) {
                    eventMsgHandler.postDelayed(queryCallbackIsNormal, 3000);
                } else {
                    eventMsgHandler.sendEmptyMessage(RECEIVE_TIME_OUT);
                }
            } else {
                // Without upgrade info the limit is RECEIVE_TIME_OUT, that is 10000 ms.
                if (receive_time - progress_receive_time <= RECEIVE_TIME_OUT) {
                    eventMsgHandler.postDelayed(queryCallbackIsNormal, 3000);
                } else {
                    eventMsgHandler.sendEmptyMessage(RECEIVE_TIME_OUT);
                }
            }
        }
    };

    /**
     * 立即升级的时候 接收的超时
     */
    @Override
    public void onFirmwareUpgradeFailed() {
        // When reached through a watchdog timeout, the watchdog has already stopped rescheduling
        // itself.
        hideProgress(0);
        showView(ll_upgradefail);
        stopUpgradeCountDown();
        currCam.setIsFirmwareUpgrading(false);
        currCam.setUpgradeTime("");
        DatabaseQueries.updateCameraUpgradeTime(currCam);
    }

    /**
     * 立即升级的时候 能接收的到
     */
    @Override
    public void onFirmwareUpgradeSuccessed() {
        // The presenter confirmed the request: the camera is marked as upgrading with the current
        // time in ms, and this is saved.
        if (currCam != null) {
            currCam.setIsFirmwareUpgrading(true);
            currCam.setUpgradeTime(System.currentTimeMillis() + "");
            DatabaseQueries.updateCameraUpgradeTime(currCam);
        }

        if (progress_upgrade != null) {
            progress_upgrade.setProgress(5);
        }

        // Resetting the receive time before posting gives the device the full timeout window; the
        // first check runs at once and, with almost no time elapsed, reschedules.
        progress_receive_time = System.currentTimeMillis();
        eventMsgHandler.post(queryCallbackIsNormal);
    }

    public void judgeUpgrade() {
    }

    /**
     * 重新升级 的UI
     */
    public void upgradeReset() {
        // Returns to the upgradable layout with the button shown and the bar at 0.
        showView(ll_getfirmwaresucc); // 显示 升级的UI
        btn_upgrade.setVisibility(View.VISIBLE);
        tv_firmware_note.setVisibility(View.GONE);
        progress_upgrade.stop();
        progress_upgrade.setProgress(0);
        progress_upgrade.stop();
    }


    @Override
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left: {
                finish();
                overridePendingTransition(R.anim.activity_close_in, R.anim.activity_close_out);
                break;
            }
            case R.id.btn_upgrade: {
                // An NVRIPCInfo camera at 20% battery or less gets a hint instead of an upgrade,
                // when popwindow exists.
                if (currCam != null && currCam instanceof NVRIPCInfo && ((NVRIPCInfo) currCam).batteryLevel <= 20) {
                    if (popwindow != null) {
                        popwindow.showMessage(ly_include, R.string.iot_firmware_upgrade_battery_hint);
                        return;
                    }
                }
                performUpgrade();

                break;
            }
            case R.id.btn_reupgrade: {
                if (currCam != null) {
                    // When checkHandle is false, a too-many-clients toast is shown and the screen
                    // closes.
                    if (currCam.checkHandle()) {
                        if (upgradeInfo != null) {
                            MqttConnectionManager.getInstance().subscribeFirmwareProgress(upgradeInfo.getProductId(), upgradeInfo.getDeviceId());
                        }
                        upgradeReset();
                        // Setting the flag before getNewerVersion makes it re-run with the stored
                        // info and call performUpgrade at once, unless the model is legacy.
                        mUpgradeImmediate = true;
                        getNewerVersion(upgradeInfo);
                        showView(ll_getfirmwaresucc); // 显示 升级的UI
                    } else {
                        ToastHelper.showToast(R.string.Tap2_0manyClients);
                        finish();
                    }
                }
                break;
            }
            case R.id.ly_silent_upgrade:{
                // 静默升级
                AnalyticsTracker.getInstance().logCameraEvent("Sm_Up",null,currCam);
                ActivityNavigator.startActivityWithAnim(this, IOTSilentUpgradeInfoActivity.class, false, true);
                break;
            }
            default:
                break;
        }
    }


    /**
     * Renews the progress subscription each time the screen returns, pairing with onStop; before
     * getNewerVersion runs there is no info, and create subscribes instead.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (upgradeInfo != null) {
            MqttConnectionManager.getInstance().subscribeFirmwareProgress(upgradeInfo.getProductId(), upgradeInfo.getDeviceId());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the presenter listener so that late callbacks do not reach this destroyed
        // activity.
        firmwareUpgradePresenter.clearListener();
        stopUpgradeCountDown();
        firmwareUpgradePresenter.stopTimer();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // 取消订阅
        if(upgradeInfo != null) {
            // The subscription is made again in onResume when the screen becomes visible again.
            MqttConnectionManager.getInstance().unsubscribeFirmwareProgress(upgradeInfo.getProductId(), upgradeInfo.getDeviceId());
        }
    }

    public void netWorkError() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    public void onDoorbelFirmwareUpgradeFailed() {

        // Restores the upgrade button and note and hides the progress area only when popwindow is
        // available to show the failure message.
        if (popwindow != null) {
            btn_upgrade.setVisibility(View.VISIBLE);
            tv_firmware_note.setVisibility(View.VISIBLE);
            ll_upgrade_progress.setVisibility(View.GONE);
            popwindow.showMessage(ly_include, R.string.dev_upgrade_failed);
        }
    }

    /**
     * UI跟新使用 弱引用
     */
    private static class ActivityHandler extends Handler {
        /**
         * A weak reference, so pending delayed messages do not keep the activity reachable.
         */
        WeakReference activityRef;

        ActivityHandler(IOTDoorbellFirmwareUpgradeActivity activity) {
            activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                // Only RECEIVE_TIME_OUT is handled; other codes are ignored.
                switch (msg.what) {
                    case RECEIVE_TIME_OUT:
                        ((IOTDoorbellFirmwareUpgradeActivity) activityRef.get()).onFirmwareUpgradeFailed();
                        break;
                }
            }
        }
    }

}
