/*
 * Shows a ring bell's firmware status and drives its upgrade. In create the activity takes the
 * cached Ringbell and asks FirmwareUpgradePresenter to check its version. The presenter answers
 * through the FirmwareUpgradeView callbacks, and each answer calls showView to bring up one of
 * five state panels. performUpgrade starts the upgrade, either from the button or automatically
 * when mUpgradeImmediate is set. Two runnables then share eventMsgHandler: queryUpgradeState asks
 * the server for the upgrade status every 5 s while the screen is resumed, and
 * queryCallbackIsNormal ends the wait once no progress has been seen for 180 s.
 */
package com.zendevo.zendevo.module.ringbell;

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
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.IOTFirmwareUpgradeLink;
import com.zendevo.zendevo.entity.Ringbell;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;

import app.doorbell.FirmwareUpgradePresenter;

import app.request.IotFirmwareUpgradeStatusEntity;

import firmware.FirmwareUpgradeView;

public class RingBellFirmwareUpgradeActivity extends BaseActivity implements View.OnClickListener, FirmwareUpgradeView {
    
    /**
     * Used only as the Message.what code that queryCallbackIsNormal sends and the handler checks
     * for, not as a duration.
     */
    private static final int RECEIVE_TIME_OUT = 10000;
    
    @BindView
    TextView tv_nosupport_current_version;
    @BindView
    TextView tv_latest_current_version;
    @BindView
    TextView tv_getfirmwaresucc_new_version;
    @BindView
    TextView tv_getfirmwaresucc_current_version;
    @BindView
    ImageView imgv_loading;
    @BindView
    View ll_nosupport;
    @BindView
    View ll_latestfirmware;
    @BindView
    View ll_getfirmwaresucc;
    @BindView
    View ll_upgradesucc;
    @BindView
    View ll_upgradefail;
    @BindView
    TextView tv_firmware_upgade_hlep;
    @BindView
    TextView tv_firmware_upgade_hlep2;
    @BindView
    TextView tv_progress_tip;
    @BindView
    TextView tv_whats_new;
    @BindView
    View ll_upgrade_progress;
    @BindView
    View btn_upgrade;
    @BindView
    TextView tv_firmware_note;
    /**
     * Read in create from the application cache under "extra_ringbell_entity". It can be null, so
     * most callbacks check it before use.
     */
    Ringbell ringbell;
    
    /**
     * Set only by getNewerVersion. Until then, performUpgrade does nothing and queryResult just
     * re-polls after 5 s.
     */
    private IOTFirmwareUpgradeLink firmwareUpgradeLink;
    
    private FirmwareUpgradePresenter firmwareUpgradePresenter;
    
    /**
     * Time of the last sign of upgrade progress, in milliseconds. queryCallbackIsNormal measures
     * its 180 s window from this value.
     */
    private long progress_receive_time;
    
    private UpgradeMessageHandler eventMsgHandler;
    
    /**
     * True between onPause and onResume. An in-flight status reply can arrive after onPause has
     * removed the pending poll, so the reply checks this flag before queuing another.
     */
    private boolean mPaused;
    private static final long UPGRADE_COUNT_DOWN_TIME = 180_000L;
    private CountDownTimer upgrade_timer;
    /**
     * Set from the "extar_upgrade_immediate" intent extra or by the query button. When true,
     * getNewerVersion starts the upgrade itself.
     */
    private boolean mUpgradeImmediate;
    
    private static final int UPGRADE_FIRST_STAGE_LENGTH = 5;
    private static final int UPGRADE_SECOND_STAGE_LENGTH = 50;
    private static final int UPGRADE_THIRD_STAGE_LENGTH = 180;
    
    public void downloadProgress(int progress) {
    }
    
    public void upgradeComplete() {
    }
    
    /**
     * Labels the current version as system version, underscore, app version. For example, system S
     * and app A give the current-prefix string followed by "S_A".
     */
    @Override
    public void noSupportUpgrade() {
        if (ringbell != null) {
            ringbell.setFirmwareState(EFirmwareVersion.NOSUPPORT);
            tv_nosupport_current_version.setText(getString(R.string.doorbell_setting_current) + ringbell.getVersion_sysVersion() + "_" + ringbell.getVersion_appVersion());
        }
        showView(ll_nosupport);
    }
    
    public void netWorkError() {
    }
    
    @Override
    public void isLatestVersion() {
        if (ringbell != null) {
            ringbell.setFirmwareState(EFirmwareVersion.NOSUPPORT);
            tv_latest_current_version.setText(getString(R.string.doorbell_setting_current) + ringbell.getVersion_sysVersion() + "_" + ringbell.getVersion_appVersion());
        }
        showView(ll_latestfirmware);
    }
    
    public void judgeUpgrade() {
    }
    
    /**
     * Stores the link for performUpgrade and queryResult, and fills both the current and new
     * version labels before showing the offer panel.
     */
    @Override
    public void getNewerVersion(IOTFirmwareUpgradeLink firmwareUpgradeLink) {
        if (ringbell == null) {
            return;
        }
        
        ringbell.setFirmwareState(EFirmwareVersion.HASNEWVERSION);
        
        this.firmwareUpgradeLink = firmwareUpgradeLink;
        tv_getfirmwaresucc_current_version.setText(getString(R.string.doorbell_setting_current) + ringbell.getVersion_sysVersion() + "_" + ringbell.getVersion_appVersion());
        // The new label changes only the part the firmware type replaces. With current S_A and new
        // version N, types 2 and 3 give "S_N" and type 1 gives "N_A". Any other type leaves the
        // label as it was.
        switch (this.firmwareUpgradeLink.firmwareType) {
            case 2:
            case 3:
                tv_getfirmwaresucc_new_version.setText(getString(R.string.doorbell_setting_new) + ringbell.getVersion_sysVersion() + "_" + this.firmwareUpgradeLink.firmwareVersion);
                break;
            case 1:
                tv_getfirmwaresucc_new_version.setText(getString(R.string.doorbell_setting_new) + this.firmwareUpgradeLink.firmwareVersion + "_" + ringbell.getVersion_appVersion());
            
        }
        //根据系统地区显示中文或英文的更新日志
        tv_whats_new.setText(ZendevoApplication.getInstance().getResources().getConfiguration().locale.getCountry().equals("CN") ? this.firmwareUpgradeLink.desChinese : this.firmwareUpgradeLink.desEnglish);
        
        showView(ll_getfirmwaresucc);
        tv_firmware_note.setVisibility(View.VISIBLE);
        
        // Starts at once for an immediate upgrade. The button is disabled so it cannot send a
        // second request.
        if (mUpgradeImmediate) {
            performUpgrade();
            btn_upgrade.setEnabled(false);
        }
    }
    
    /**
     * Reached when the presenter accepts the upgrade, and again from queryResult on status 0 or 1.
     * Marks the device as upgrading and starts the no-progress watchdog.
     */
    @Override
    public void onFirmwareUpgradeSuccessed() {
        ringbell.setIsFirmwareUpgrading(true);
        eventMsgHandler.post(queryCallbackIsNormal);
        // When this runs on the handler's own thread, the posted runnable runs on a later pass of
        // the queue, so this timestamp is in place before its first check.
        progress_receive_time = System.currentTimeMillis();
    }
    
    /**
     * Re-checks every 3 s. If progress was last seen at t = 0, a check at t = 181 s is past 180000
     * ms, so RECEIVE_TIME_OUT is sent and the handler shows the success panel. Three minutes
     * without progress is therefore treated as completion.
     */
    private Runnable queryCallbackIsNormal = new Runnable() {
        @Override
        public void run() {
            if (System.currentTimeMillis() - progress_receive_time <= UPGRADE_COUNT_DOWN_TIME) {
                eventMsgHandler.postDelayed(queryCallbackIsNormal, 3000);
            } else {
                eventMsgHandler.sendEmptyMessage(RECEIVE_TIME_OUT);
            }
        }
    };
    
    /**
     * Hides the base activity's progress indicator, shows the failure panel and clears the
     * device's upgrading flag.
     */
    @Override
    public void onFirmwareUpgradeFailed() {
        hideProgress(0);
        showView(ll_upgradefail);
        ringbell.setIsFirmwareUpgrading(false);
        
    }
    
    
    /**
     * Returns to the offer panel with the upgrade button visible again and the note hidden.
     */
    public void upgradeReset() {
        showView(ll_getfirmwaresucc);
        btn_upgrade.setVisibility(View.VISIBLE);
        tv_firmware_note.setVisibility(View.GONE);
    }
    
    /**
     * Stops both polling loops, so the failure panel stays in place.
     */
    public void upgradeFailed() {
        showView(ll_upgradefail);
        eventMsgHandler.removeCallbacks(queryUpgradeState);
        eventMsgHandler.removeCallbacks(queryCallbackIsNormal);
    }
    
    /**
     * Shows the success panel, resets the device's firmware state to UNKNOW and stops both loops.
     */
    public void upgradeSuccessed() {
        showView(ll_upgradesucc);
        ringbell.setFirmwareState(EFirmwareVersion.UNKNOW);
        eventMsgHandler.removeCallbacks(queryCallbackIsNormal);
        eventMsgHandler.removeCallbacks(queryUpgradeState);
    }
    
    public void upgrading() {
        tv_progress_tip.setText(R.string.doorbell_state_updating);
        
    }
    
    /**
     * ringbell must be loaded before initControl and checkVersion use it. The view is attached
     * before checkVersion so the presenter's answers have somewhere to go.
     */
    @Override
    public void create() {
        ringbell = (Ringbell) ZendevoApplication.getInstance().getCache("extra_ringbell_entity", false);
        setContentView(R.layout.ringbell_b1_firmware_upgrade);
        ButterKnife.bind(this);
        initControl();
        firmwareUpgradePresenter = new FirmwareUpgradePresenter();
        firmwareUpgradePresenter.attachView(this);
        firmwareUpgradePresenter.checkVersion(ringbell);
        eventMsgHandler = new UpgradeMessageHandler(this);
        
    }
    
    /**
     * Removes only the watchdog. The status poll is removed in onPause.
     */
    @Override
    public void destroy() {
        eventMsgHandler.removeCallbacks(queryCallbackIsNormal);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    /**
     * Detaches the view that create attached to the presenter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        firmwareUpgradePresenter.detachView();
    }
    
    //固件升级--开始初始化数据
    private void initControl() {
        ((TextView) findViewById(R.id.tv_title)).setText(this.getResources().getString(R.string.common_firmware_upgrade));
        mUpgradeImmediate = getIntent().getBooleanExtra("extar_upgrade_immediate", false);
        
        if (!TextUtils.isEmpty("")) {
            tv_firmware_upgade_hlep.setVisibility(View.GONE);
            tv_firmware_upgade_hlep2.setVisibility(View.GONE);
        }
    }
    
    /**
     * Receives the back, upgrade and query clicks that the binding class forwards.
     */
    @OnClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                overridePendingTransition(R.anim.slide_buttom_in, R.anim.slide_buttom_out);
                return;
            case R.id.btn_upgrade:
                performUpgrade();
                break;
            // Restarts polling and replays getNewerVersion with the stored link. Because
            // mUpgradeImmediate is now set, that call runs performUpgrade again.
            case R.id.btn_query:
                eventMsgHandler.post(queryUpgradeState);
                mUpgradeImmediate = true;
                
                getNewerVersion(firmwareUpgradeLink);
                showView(ll_getfirmwaresucc);
                break;
            
            
            default:
                break;
        }
    }
    
    /**
     * Passes detailsId as a string. Without a link from getNewerVersion, nothing is sent and the
     * screen does not change.
     */
    private void performUpgrade() {
        if (firmwareUpgradeLink != null) {
            firmwareUpgradePresenter.upgradeFirmware(ringbell, firmwareUpgradeLink.downloadUri, firmwareUpgradeLink.detailsId + "");
            getgetfirmwaresucc();
        }
    }
    
    /**
     * Turns the offer panel into progress mode: the button and note are hidden, and the progress
     * row and spinner are shown.
     */
    private void getgetfirmwaresucc() {
        showView(ll_getfirmwaresucc);
        btn_upgrade.setVisibility(View.GONE);
        tv_firmware_note.setVisibility(View.GONE);
        ll_upgrade_progress.setVisibility(View.VISIBLE);
        startLoadingAnim();
    }
    
    /**
     * Setting the linear interpolator replaces any interpolator given in the resource, so the
     * spinner turns at a constant speed.
     */
    private void startLoadingAnim() {
        Animation rotateAnim = AnimationUtils.loadAnimation(this, R.anim.anim_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnim.setInterpolator(lin);
        if (imgv_loading != null) {
            imgv_loading.startAnimation(rotateAnim);
        }
    }
    
    /**
     * 隐藏指定布局
     */
    private void goneView(View v) {
        // Changes visibility only when the view is not already GONE.
        if (v.getVisibility() != View.GONE) {
            v.setVisibility(View.GONE);
        }
    }
    
    /**
     * 显示某个布局，隐藏其他布局
     */
    private void showView(View v) {
        // Hides the other four panels for each known panel id. A view with any other id is only
        // made visible, and nothing else is hidden.
        switch (v.getId()) {
            case R.id.ll_getfirmwaresucc:
                goneView(ll_latestfirmware);
                goneView(ll_upgradefail);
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
        }
        
        if (v.getVisibility() != View.VISIBLE) {
            v.setVisibility(View.VISIBLE);
        }
    }
    
    
    /**
     * Drops the queued status poll while the screen is in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mPaused = true;
        eventMsgHandler.removeCallbacks(queryUpgradeState);
    }
    
    /**
     * Polls once right away each time the screen comes to the foreground, including the first
     * start. Later polls are queued by the response callback.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPaused = false;
        eventMsgHandler.post(queryUpgradeState);
    }
    
    /**
     * A static class holding a WeakReference, so messages still queued do not keep the activity
     * itself reachable.
     */
    private static class UpgradeMessageHandler extends Handler {
        
        WeakReference activityRef;
        
        UpgradeMessageHandler(RingBellFirmwareUpgradeActivity ac) {
            activityRef = new WeakReference(ac);
        }
        
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only the timeout code is handled; any other message is ignored.
            if (msg.what == RECEIVE_TIME_OUT) {
                ((RingBellFirmwareUpgradeActivity) activityRef.get()).upgradeSuccessed();
            }
            
            
        }
    }
    
    /**
     * When ringbell is null nothing is queried and nothing is rescheduled, so polling stops until
     * the next onResume.
     */
    private Runnable queryUpgradeState = new Runnable() {
        @Override
        public void run() {
            if (ringbell != null) {
                queryResult(ringbell);
            }
        }
    };
    
    /**
     * The next poll is queued only after a successful reply or while the link is still missing. A
     * failed request therefore ends polling until the next onResume.
     */
    private void queryResult(Ringbell ringbell) {
        if (firmwareUpgradeLink == null) {
            //升级信息未就绪时继续轮询
            eventMsgHandler.postDelayed(queryUpgradeState, 5000);
            return;
        }
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object result) throws JSONException {
                JSONObject json = (JSONObject) result;
                // The next poll is queued before the reply is parsed, so a reply that makes getInt
                // throw still leaves it in place.
                if (!mPaused) {
                    eventMsgHandler.postDelayed(queryUpgradeState, 5000);
                }
                // A missing or null upgradeStatu field changes nothing.
                if (json == null || json.isNull("upgradeStatu")) {
                } else {
                    // Status codes: 0 and 1 mean in progress, so the watchdog time is refreshed
                    // and progress mode is shown; 2 shows failure; 3 shows success. Other values
                    // are ignored.
                    switch (json.getInt("upgradeStatu")) {
                        case 0:
                        case 1:
                            progress_receive_time = System.currentTimeMillis();
                            onFirmwareUpgradeSuccessed();
                            getgetfirmwaresucc();
                            break;
                        case 2:
                            upgradeFailed();
                            break;
                        case 3:
                            upgradeSuccessed();
                            
                            break;
                        default:
                            
                            break;
                    }
                }
            }
            
            @Override
            public void onResponseFailed(Response2 response, int errorCode, String errorMsg) {
            }
        };
        // The status request identifies the device by its ivid and the upgrade by the link's
        // detailsId.
        IotFirmwareUpgradeStatusEntity request = new IotFirmwareUpgradeStatusEntity(ringbell.getIvid(), firmwareUpgradeLink.detailsId + "");
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(callback, request).build());
    }
    
    /**
     * Puts the upgrade button and note back, hides the progress row and shows the start-failed
     * message. All of this happens only when the base activity's popwindow exists.
     */
    public void onDoorbelFirmwareUpgradeFailed() {
        if (popwindow != null) {
            btn_upgrade.setVisibility(View.VISIBLE);
            tv_firmware_note.setVisibility(View.VISIBLE);
            ll_upgrade_progress.setVisibility(View.GONE);
            popwindow.showMessage(ly_include, R.string.common_upgrade_start_failed);
        }
    }
}
