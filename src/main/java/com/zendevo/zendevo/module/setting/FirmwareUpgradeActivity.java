/*
 * Drives the firmware-upgrade screen for the camera cached in the application. create binds the
 * views and builds a CameraFirmwarePresenter whose callbacks pick which of five panels showView
 * leaves visible. After the upgrade request succeeds on a non-E-platform device, a polling
 * runnable started in onResume delivers JSON state messages to UpgradeStateHandler. The handler
 * turns each message into download progress, success or failure. The bar moves in stages: 5% at
 * start, the download percent scaled into 5–50%, then a 180-second CountDownTimer that carries it
 * to 100% and shows the success panel. A watchdog runnable checks every three seconds and forces
 * that final stage if no state arrives for 180 seconds.
 */
package com.zendevo.zendevo.module.setting;

import app.event.EventPollRunnable;

import app.util.CommonUtils;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ProgressUpgrade;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.module.setting.entity.FirmwareUpgradeLink;

import app.database.DatabaseQueries;

import app.presenter2.CameraFirmwarePresenter;

import app.station.view.FirmwareUpgradeView;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class FirmwareUpgradeActivity extends BaseActivity implements View.OnClickListener, FirmwareUpgradeView
{

    @BindView(2131364753)
    TextView tv_latest_current_version;

    @BindView(2131364177)
    TextView tv_getfirmwaresucc_new_version;

    @BindView(2131364176)
    TextView tv_getfirmwaresucc_current_version;

    @BindView(2131364819)
    TextView tv_whats_new_tip;

    @BindView(2131364251)
    TextView tv_firmware_note;

    @BindView(2131364820)
    TextView tv_whats_new;

    @BindView(2131363586)
    View ll_latestfirmware;

    @BindView(2131363671)
    View ll_upgradefail;

    @BindView(2131363672)
    View ll_upgradesucc;

    @BindView(2131363567)
    View ll_getfirmwaresucc;

    @BindView(2131363611)
    View ll_nosupport;

    @BindView(2131363591)
    View ll_upgrade_progress;

    @BindView(2131365171)
    TextView tv_nosupport_current_version;

    @BindView(2131362129)
    View btn_upgrade;

    @BindView(2131365097)
    TextView tv_progress_tip;

    /**
     * Set by getNewerVersion; performUpgrade does nothing until it is non-null.
     */
    private FirmwareUpgradeLink firmwareUpgradeLink;

    /**
     * Loaded in initControl from the application cache under global_current_camera, and may be
     * null.
     */
    private Camera currCam;

    /**
     * Non-null only while a countdown runs. startUpgradeCountDown skips creating a timer when one
     * exists, and stopUpgradeCountDown cancels and clears it, so at most one timer drives the bar.
     */
    private CountDownTimer upgrade_timer;

    /**
     * Read from the intent extra; when true, getNewerVersion starts the upgrade without a button
     * tap.
     */
    private boolean mUpgradeImmediate;

    @BindView(2131364767)
    ProgressUpgrade progress_upgrade;
    @BindView(2131364711)
    View ly_firmware_upgade_hlep2;

    private CameraFirmwarePresenter firmwareUpgradePresenter;

    /**
     * Both are created in create. onResume passes the handler to the runnable and runs the
     * runnable on a new thread, and onPause stops it.
     */
    private UpgradeStateHandler eventMsgHandler;
    private EventPollRunnable eventMessageRunnable;

    /**
     * Refreshed when the upgrade request succeeds and on every error-free state message; the
     * watchdog measures silence from this value.
     */
    private long progress_receive_time;
    /**
     * E平台设备不轮询升级进度
     */
    private boolean isEPlatform = false;

    private static final int RECEIVE_TIME_OUT = 10000;
    /**
     * Used twice: as the length of the final countdown and as the watchdog's silence limit, both
     * 180 seconds.
     */
    private static final long UPGRADE_COUNT_DOWN_TIME = 180000;
    /**
     * Bar percentages: the upgrade starts at 5 and download progress fills up to 50. The third
     * value is the countdown length in seconds (180000 ms / 1000) and is used to spread the
     * remaining 50 points.
     */
    private static final int UPGRADE_FIRST_STAGE_LENGTH = 5;
    private static final int UPGRADE_SECOND_STAGE_LENGTH = 50;
    private static final int UPGRADE_THIRD_STAGE_LENGTH = 180;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initControl()
    {
        TextView tv_name = (TextView)findViewById(2131364186);
        tv_name.setText(getResources().getString(2131954629));
        // The extra defaults to false when absent.
        currCam = (Camera)ZendevoApplication.getInstance().getCache("global_current_camera", false);
        mUpgradeImmediate = this.getIntent().getBooleanExtra("extar_upgrade_immediate", false);

        if (!TextUtils.isEmpty(""))
        {
            ly_firmware_upgade_hlep2.setVisibility(View.GONE);
        }

    }

    @Override
    @OnClick({2131362069, 2131362096, 2131362129})
    public void onClick(View v) {
        // Id 2131362129 equals btn_upgrade's @BindView id, so that button starts the upgrade.
        switch (v.getId()) {
            case 2131362069:
                finish();
                overridePendingTransition(com.zendevo.zendevo.R.anim.scale_out, com.zendevo.zendevo.R.anim.scale_in);

                break;
            case 2131362129:
                performUpgrade();
                break;
            // Restarts the flow: the bar and button are reset, then the last link is fed through
            // getNewerVersion with mUpgradeImmediate set, so upgrading begins at once unless the
            // model is legacy. If the handle check fails, a toast is shown and the screen closes;
            // with no camera, nothing happens.
            case 2131362096:
                if (null != currCam)
                {
                    if (currCam.checkHandle())
                    {
                        upgradeReset();
                        mUpgradeImmediate = true;
                        getNewerVersion(firmwareUpgradeLink);
                        showView(ll_getfirmwaresucc);
                    } else
                    {
                        ToastHelper.showToast(com.zendevo.zendevo.R.string.video_stream);
                        finish();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 执行更新操作
     */
    private void performUpgrade(){
        if (firmwareUpgradeLink != null) {
            firmwareUpgradePresenter.upgradeFirmware(this.currCam, firmwareUpgradeLink.downloadUri);
            showView(ll_getfirmwaresucc);
            btn_upgrade.setVisibility(View.GONE);
            tv_firmware_note.setVisibility(View.GONE);
            if (null != currCam && null != currCam.getDeviceInfo())
            {
                // E-platform devices are followed by the presenter's upgrade monitor instead of
                // polled state, and their bar is set straight to 100.
                if (isEPlatform)
                {
                    firmwareUpgradePresenter.startUpgradeMonitor(this.currCam);
                    ll_upgrade_progress.setVisibility(View.VISIBLE);
                    progress_upgrade.setProgress(100);
                }else{
                    ll_upgrade_progress.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void destroy() {
        // Passing a null token makes removeCallbacksAndMessages drop every pending watchdog post
        // and state message.
        eventMsgHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The E-platform timer is stopped and the listener cleared before the countdown is
        // cancelled.
        if (null != firmwareUpgradePresenter)
        {
            if (isEPlatform)
            {
                this.firmwareUpgradePresenter.stopTimer();
            }
            firmwareUpgradePresenter.clearListener();
        }
        // Cancelling the timer keeps onFinish from touching the views and the camera after the
        // screen is gone.
        stopUpgradeCountDown();
    }

    @Override
    public void netWorkError() {
    }

    private void showView(View view) {

        // Each case id equals the @BindView id of a panel field. Each case hides the other four
        // panels, then the chosen view is made visible below. ll_upgrade_progress is not one of
        // these panels and keeps whatever visibility it has.
        switch (view.getId()) {
            case 2131363567:
                goneView(ll_latestfirmware);
                goneView(ll_upgradefail);
                goneView(ll_upgradesucc);
                goneView(ll_nosupport);
                break;

            case 2131363611:
                goneView(ll_latestfirmware);
                goneView(ll_getfirmwaresucc);
                goneView(ll_upgradefail);
                goneView(ll_upgradesucc);
                break;

            case 2131363586:
                goneView(ll_getfirmwaresucc);
                goneView(ll_upgradefail);
                goneView(ll_upgradesucc);
                goneView(ll_nosupport);
                break;

            case 2131363671:
                goneView(ll_latestfirmware);
                goneView(ll_getfirmwaresucc);
                goneView(ll_upgradesucc);
                goneView(ll_nosupport);
                break;

            case 2131363672:
                // Reaching the success panel clears the camera's stored upgrade time and writes
                // that change to the database.
                if (currCam != null) {
                    currCam.setUpgradeTime("");
                    DatabaseQueries.updateCameraUpgradeTime(currCam);
                }
                goneView(ll_latestfirmware);
                goneView(ll_getfirmwaresucc);
                goneView(ll_upgradefail);
                goneView(ll_nosupport);
                break;
        }

        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    private void goneView(View view) {
        if (view.getVisibility() != View.GONE)
            view.setVisibility(View.GONE);
    }

    @Override
    public void isLatestVersion()
    {
        currCam.setFirmwareState(EFirmwareVersion.LATESTVERSION);
        if (null != currCam && null != currCam.getDeviceInfo())
        {
            tv_latest_current_version.setText(getString(R.string.firmware_version_current)
                    + currCam.getDeviceInfo().hardwareVer + "_" + currCam.getDeviceInfo().firmwareVer);
        }
        showView(ll_latestfirmware);
    }

    @Override
    public void getNewerVersion(FirmwareUpgradeLink firmwareUpgradeInfo)
    {
        // With no camera the method returns early, so the link is not stored and performUpgrade
        // stays inert.
        if (null == currCam)
        {
            return;
        }
        currCam.setFirmwareState(EFirmwareVersion.HASNEWVERSION);
        this.firmwareUpgradeLink = firmwareUpgradeInfo;
        if (null != currCam && null != currCam.getDeviceInfo())
        {
            tv_getfirmwaresucc_current_version.setText(getString(R.string.firmware_version_current)
                    + currCam.getDeviceInfo().hardwareVer + "_" + currCam.getDeviceInfo().firmwareVer);
        }
        // With no device info, the switch falls to default and the new-version text is left as it
        // was. Example with hardwareVer "V1", firmwareVer "1.0" and link version "2.0": types 2
        // and 3 give "V1_2.0", while type 1 puts the new version first and gives "2.0_1.0".
        switch (null == currCam.getDeviceInfo() ? 0 : firmwareUpgradeLink.type)
        {
            case 2:
            case 3:
                tv_getfirmwaresucc_new_version.setText(getString(R.string.firmware_version_newest)
                        + currCam.getDeviceInfo().hardwareVer + "_" + firmwareUpgradeLink.version);
                break;
            case 1:
                tv_getfirmwaresucc_new_version.setText(getString(R.string.firmware_version_newest)
                        + firmwareUpgradeLink.version + "_" + currCam.getDeviceInfo().firmwareVer);
                break;
            default:
                break;
        }
        // The what's-new label and text appear only when the link has a description.
        if (!TextUtils.isEmpty(firmwareUpgradeLink.description))
        {
            tv_whats_new_tip.setVisibility(View.VISIBLE);
            tv_whats_new.setVisibility(View.VISIBLE);
            tv_whats_new.setText(firmwareUpgradeLink.description);
        }

        showView(ll_getfirmwaresucc);

        // Legacy models can see the newer version but get no upgrade button or note.
        if (CommonUtils.isLegacyModel(currCam.getProductAllInfo()))
        {
            btn_upgrade.setVisibility(View.GONE);
            tv_firmware_note.setVisibility(View.GONE);
        } else{
            tv_firmware_note.setVisibility(View.VISIBLE);
            // Immediate mode upgrades without a tap and then disables the button.
            if (mUpgradeImmediate) {
                performUpgrade();
                btn_upgrade.setEnabled(false);
            }
        }

    }

    @Override
    public void judgeUpgrade() {
    }

    /**
     * 升级倒计时，进度条从50%走到100%
     */
    private void startUpgradeCountDown(long totalMillis)
    {
        // Example with a 180-second total: at 180 s left the bar shows 50, at 90 s left 50 +
        // 90·50/180 = 75, and at 0 s left it would show 100.
        if (null == upgrade_timer)
        {
            upgrade_timer = new CountDownTimer(totalMillis, 1000)
            {

                @Override
                public void onTick(long millisUntilFinished)
                {
                    if (null != progress_upgrade)
                    {
                        progress_upgrade.setProgress((int)(UPGRADE_SECOND_STAGE_LENGTH
                                + (UPGRADE_THIRD_STAGE_LENGTH - (int)(millisUntilFinished / 1000))
                                        * (double) UPGRADE_SECOND_STAGE_LENGTH / UPGRADE_THIRD_STAGE_LENGTH));
                    }
                }

                @Override
                public void onFinish()
                {
                    // Ends the same way as upgradeComplete: success panel, stopped bar, and the
                    // camera's firmware state, device info and product info reset. Unlike
                    // upgradeComplete, it does not stop the presenter timer.
                    showView(ll_upgradesucc);
                    if (null != progress_upgrade)
                    {
                        progress_upgrade.stop();
                    }
                    currCam.setFirmwareState(EFirmwareVersion.UNKNOW);
                    currCam.setDeviceInfo(null);
                    currCam.setProductAllInfo(null);
                }

            }.start();
        }
    }

    private void stopUpgradeCountDown()
    {
        if (null != upgrade_timer)
        {
            upgrade_timer.cancel();
            upgrade_timer = null;
        }
    }

    /**
     * 升级完成
     */
    @Override
    public void upgradeComplete() {
        showView(ll_upgradesucc);
        if (progress_upgrade != null)
            progress_upgrade.stop();
        currCam.setFirmwareState(EFirmwareVersion.UNKNOW);
        currCam.setDeviceInfo(null);
        currCam.setProductAllInfo(null);
        // Stops the presenter's timer, which onDestroy otherwise stops only on E-platform devices.
        firmwareUpgradePresenter.stopTimer();
    }

    @Override
    public void upgradeFailed(){
        // Failure cancels any countdown and the watchdog so that neither can later show success.
        stopUpgradeCountDown();
        showView(ll_upgradefail);
        if (progress_upgrade != null)
            progress_upgrade.stop();
        eventMsgHandler.removeCallbacks(queryCallbackIsNormal);
    }

    /**
     * 升级时显示过程界面
     */
    public void upgrading(){
        tv_progress_tip.setText(com.zendevo.zendevo.R.string.upgrading2);
    }

    @Override
    public void onFirmwareUpgradeSuccessed(){

        // The camera is flagged as upgrading. The link is sent only when device info is known.
        currCam.setIsFirmwareUpgrading(true);
        if (null != currCam.getDeviceInfo())
        {
            firmwareUpgradePresenter.sendFirmwareLink(currCam, firmwareUpgradeLink);
        }
        // Non-E devices get the 5% start and the watchdog. E-platform devices rely on the monitor
        // started in performUpgrade.
        if (!isEPlatform)
        {
            // 从5%显示升级进度
            if (null != progress_upgrade)
            {
                progress_upgrade.setProgress(UPGRADE_FIRST_STAGE_LENGTH);
            }
            // 定时检查是否长时间未收到进度
            eventMsgHandler.post(queryCallbackIsNormal);
            // Starting the clock here gives the device 180 seconds to send its first state before
            // the watchdog forces the countdown.
            progress_receive_time = System.currentTimeMillis();
        }

    }

    @Override
    public void onFirmwareUpgradeFailed()
    {
        hideProgress(0);
        showView(ll_upgradefail);
        currCam.setIsFirmwareUpgrading(false);
    }

    @Override
    public void downloadProgress(final int percent)
    {

        if (null != progress_upgrade)
        {
            // Progress can arrive while the bar is hidden; the upgrade panel is then brought up
            // first, with the button and note hidden.
            if (!progress_upgrade.isShown())
            {
                showView(ll_getfirmwaresucc);
                btn_upgrade.setVisibility(View.GONE);
                tv_firmware_note.setVisibility(View.GONE);
                if (null != currCam && null != currCam.getDeviceInfo())
                {
                    if (isEPlatform)
                    {
                        ll_upgrade_progress.setVisibility(View.VISIBLE);
                    }else{
                        ll_upgrade_progress.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Maps a 0–100 download percent into 5–50 and truncates, e.g. 40 becomes 5 + 18 = 23,
            // 61 becomes 32, and 100 becomes 50.
            final int progress = (int)(UPGRADE_FIRST_STAGE_LENGTH + percent * 0.45);
            progress_upgrade.setProgress(progress);
			// Reaching 50 ends the download stage: polling and the watchdog stop, and
			// upgradeSuccessed starts the countdown.
			if (UPGRADE_SECOND_STAGE_LENGTH <= progress)
			{
			    eventMessageRunnable.stop();
			    eventMsgHandler.removeCallbacks(queryCallbackIsNormal);
                upgradeSuccessed();
			}
        }
        // Set even when there is no bar to update.
        tv_progress_tip.setText(com.zendevo.zendevo.R.string.start_upgrade);
    }

    /**
     * 这里会对返回类型进行解析
     *
     */
    private static class UpgradeStateHandler extends Handler
    {
        /**
         * A weak reference, so pending messages do not keep the activity strongly reachable.
         */
        WeakReference activityRef;

        UpgradeStateHandler(FirmwareUpgradeActivity activity)
        {
            this.activityRef = new WeakReference(activity);

        }

        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                // 42019 carries the device's JSON state string in obj. 10000 is sent by the
                // watchdog with no payload and pushes the bar to the end of the download stage.
                case 42019:
                    String upgradeState = (String)msg.obj;
                    FirmwareUpgradeActivity activity = (FirmwareUpgradeActivity)this.activityRef.get();
                    handleUpgradeState(upgradeState, activity);
                    break;
                case 10000:
                    activity = (FirmwareUpgradeActivity)this.activityRef.get();
                    activity.downloadProgress(100);
                    break;
                default:
                    break;
            }
        }

        /**
         * 处理设备返回的状态值以及进度
         */
        private void handleUpgradeState(String upgradeState, FirmwareUpgradeActivity activity)
        {
            Log.e("FirmwareUpgradeActivity", "event message(CGI_ONLINE_UPGRADE_STATE):" + upgradeState);

            // Empty payloads are ignored and do not refresh the receive time.
            if (TextUtils.isEmpty(upgradeState))
            {
                return;
            }

            JSONObject receiveObject = null;
            try
            {
                receiveObject = new JSONObject(upgradeState);
                // Missing or null fields count as 0, so an object without a state and with no
                // Errno is treated as state 0, which is success. Example:
                // {"state":1,"progress":60} calls downloadProgress(60), which shows 32%.
                int state = receiveObject.isNull("state") ? 0 : receiveObject.getInt("state");
                int progress = receiveObject.isNull("progress") ? 0 : receiveObject.getInt("progress");
                int errNum = receiveObject.isNull("Errno") ? 0 : receiveObject.getInt("Errno");
                // A nonzero Errno fails the upgrade whatever the state says.
                if (errNum != 0)
                {
                    activity.upgradeFailed();
                } else
                {
                    // Only error-free messages count as signs of life for the watchdog.
                    activity.progress_receive_time = System.currentTimeMillis();
                    switch (state)
                    {
                        case 0:
                            activity.upgradeSuccessed();
                            break;
                        case 1:
                            activity.downloadProgress(progress);
                            break;
                        case 2:
                            activity.upgradeFailed();
                            break;
                        // State 3 counts as a finished download and sets the bar to 50, which
                        // starts the countdown.
                        case 3:
                            activity.downloadProgress(100);
                            break;
                        default:
                            break;
                    }
                }
            } catch (JSONException e)
            {
                // Malformed JSON is only logged; the receive time is not refreshed, so the
                // watchdog keeps counting.
                e.printStackTrace();
            }
        }
    }

    public void upgradeSuccessed()
    {
        // E-platform devices skip the countdown; their completion comes through upgradeComplete.
        if (!isEPlatform)
        {
            startUpgradeCountDown(UPGRADE_COUNT_DOWN_TIME);
        }
        eventMsgHandler.removeCallbacks(queryCallbackIsNormal);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without a camera, no polling thread is started.
        if (null == currCam)
        {
            return;
        }
        // The handler number and handler must be set before the thread starts. A new thread is
        // started on every resume and stopped again in onPause.
        eventMessageRunnable.setHandlerNo(currCam.getHandlerNO());
        eventMessageRunnable.setHandler(eventMsgHandler);
        new Thread(eventMessageRunnable).start();

        // Turns off the camera's low-power sleep flag while the screen is in front.
        currCam.setLowPowerSleepEnable(false);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        eventMessageRunnable.stop();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    private Runnable queryCallbackIsNormal = new Runnable()
    {
        @Override
        public void run()
        {
            // Reposts itself every three seconds while the last state is at most 180 seconds old.
            // After that, it sends message 10000 once and stops reposting.
            if (System.currentTimeMillis() - progress_receive_time <= UPGRADE_COUNT_DOWN_TIME)
            {
                eventMsgHandler.postDelayed(this, 3000);
            } else
            {
                eventMsgHandler.sendEmptyMessage(10000);
            }
        };
    };
    public void upgradeReset()
    {
        // Returns to the ready-to-upgrade layout: any countdown is cancelled, the button is shown,
        // the note is hidden and the bar is zeroed.
        stopUpgradeCountDown();
        showView(ll_getfirmwaresucc);
        btn_upgrade.setVisibility(View.VISIBLE);
        tv_firmware_note.setVisibility(View.GONE);
        progress_upgrade.stop();
        progress_upgrade.setProgress(0);
        progress_upgrade.stop();
    }

	public void noSupportUpgrade() {
		// Sets the not-supported state, shows the current version when device info exists, and
		// shows the not-supported panel.
		currCam.setFirmwareState(EFirmwareVersion.NOSUPPORT);
        if (null != currCam && null != currCam.getDeviceInfo())
        {
            tv_nosupport_current_version.setText(getString(R.string.firmware_version_current)
                    + currCam.getDeviceInfo().hardwareVer + "_" + currCam.getDeviceInfo().firmwareVer);
        }
		showView(ll_nosupport);
	}

    @Override
    public void onDoorbelFirmwareUpgradeFailed()
    {
        // When the popup helper exists, the button, note and hidden progress row are restored so
        // the user can retry, and the failure message is shown.
        if (null != popwindow)
        {
            btn_upgrade.setVisibility(View.VISIBLE);
            tv_firmware_note.setVisibility(View.VISIBLE);
            ll_upgrade_progress.setVisibility(View.GONE);
            popwindow.showMessage(ly_include, com.zendevo.zendevo.R.string.doorbell_connet_fail);
        }
    }

    @Override
    public void create()
    {
        // The views must be bound before initControl reads them, and the presenter's listener is
        // set before the first query so its callbacks reach this screen. The handler and runnable
        // are created last, and onResume relies on both existing.
        setContentView(com.zendevo.zendevo.R.layout.activity_firmware_upgrade_info);
        ButterKnife.bind(this);

        initControl();
        this.firmwareUpgradePresenter = new CameraFirmwarePresenter();
        firmwareUpgradePresenter.setListener(this);
        firmwareUpgradePresenter.queryFirmwareState(currCam);
        isEPlatform = firmwareUpgradePresenter.isFirmwareSupported(currCam);
        eventMsgHandler = new UpgradeStateHandler(FirmwareUpgradeActivity.this);
        eventMessageRunnable = new EventPollRunnable();
    }

}
