/*
 * Third wizard screen, where the user chooses how motion detection is scheduled for the current
 * base station. On start it loads the station's motion-detection config and, in parallel, asks the
 * server whether a free service offer exists. The three mode buttons only change mMode and the
 * highlighted image. The save button pushes the stream quality and a schedule built from mMode to
 * the station. The screen then moves on: to step 4 if the server reported an offer, otherwise to
 * the live video screen. Results from the device SDK and from the network arrive through callbacks
 * that write into shared fields, so the order in which they finish matters.
 */
package com.zendevo.zendevo.module.live;

import com.zendevo.zendevo.R;
import app.sdk.NvrCallback;
import app.sdk.NvrMethodImpl;

import app.util.ActivityUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.ImageQuality;
import com.zendevo.zendevo.entity.basestation.Serialinfo;
import com.ellara.sdk.nvr.MotionDetectConfig1;

import app.config.MotionConfigParser;

import java.util.HashMap;

import app.request.CheckFreeServiceRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

public class SettingWizardStep3Activity extends BaseActivity implements View.OnClickListener {
    /**
     * The three mode codes match the cases in performCall and showSchedule and the values returned
     * by getScheduleMode.
     */
    public static final int CLOSE = 2;

    public static final int FULL_TIME_MODE = 0;

    public static final int SCHEDULE_MODE = 1;

    /**
     * Read from the intent with -1 when absent, and passed unchanged to setMotionDetectConfig.
     */
    private int mAlarmType;

    private BaseStation mBaseStation;

    /**
     * Filled by getMotionDetection at startup, or fetched on demand by setMotionDetection if still
     * null; performCall overwrites its schedules array in place.
     */
    private MotionDetectConfig1 mConfig;

    private NvrMethodImpl mFosNVRMethod;

    private ImageQuality mImageQuality;

    /**
     * Starts at 0, so full-time mode is selected and shown until the user picks another mode.
     */
    private int mMode = 0;

    @BindView(2131363116)
    ImageView mIvBestBatteyLife;

    @BindView(2131363117)
    ImageView mIvBestVideo;

    @BindView(2131363283)
    ImageView mIvOptimized;

    @BindView(2131363357)
    ImageView mIvSettingWizardBg;

    @BindView(2131364186)
    TextView mNavigateTitle;

    private Serialinfo mSerialinfo;

    /**
     * Set to true only when the free-service check returns a result; goahead reads it to pick the
     * next screen.
     */
    private boolean needActive;

    /**
     * Fetches the config in the background; failures are ignored, which leaves mConfig null for
     * setMotionDetection to retry.
     */
    private void getMotionDetection() {
        if (this.mBaseStation == null)
            return;
        this.mFosNVRMethod.getChannelInfo(this.mBaseStation.getSDKHandler(), -1, new NvrCallback() {

            @Override
            public void onSuccess(Object result) {
                if (result == null)
                    return;
                // A null result also leaves mConfig unset, which triggers the same lazy retry on
                // save.
                SettingWizardStep3Activity.this.mConfig = MotionConfigParser.parseConfig(result.toString());
            }

            @Override
            public void onFailure(Object result, int code) {
            }

            @Override
            public void onError(Object result, int code) {
            }
        });
    }

    /**
     * Inverse of performCall: it sums the per-day masks and maps the total back to a mode code.
     */
    private int getScheduleMode(long[] schedules) {
        long total = 0L;
        for (long schedule : schedules) {
            total += schedule;
        }
        // Seven full-day masks add up to the full-time total
        if (total == 1970324836974585L)
            return 0;
        // Any positive total below that counts as scheduled. Example: seven days at
        // 264020229492735 sum to 1848141606449145, which returns 1. A zero total, or anything
        // above the full-time total, returns 2.
        if (total < 1970324836974585L && total > 0L)
            return 1;
        return 2;
    }

    /**
     * needActive and mSerialinfo are set asynchronously by getFreeService, so if that response has
     * not arrived when saving finishes, the flow goes to live video instead of step 4.
     */
    private void goahead() {
        if (needActive) {
            HashMap<Object, Object> hashMap = new HashMap<Object, Object>();
            hashMap.put("serialinfo", mSerialinfo);
            // Step 4 reads the Serialinfo under the same "serialinfo" key.
            ActivityUtils.startActivityWithExtrasAndAnim(this, SettingWizardStep4Activity.class, false, hashMap, true);
            return;
        }
        ActivityUtils.startActivity(this, BpiLiveVideoActivity.class, true);
    }

    /**
     * Runs after ButterKnife.bind in create, because it writes to the bound title and image views.
     */
    private void initControl() {
        mNavigateTitle.setText(getString(2131954665));
        this.mBaseStation = AppGlobals.currentBaseStation;
        this.mImageQuality = (ImageQuality) getIntent().getSerializableExtra(Constant.imageQualityKey);
        this.mAlarmType = getIntent().getIntExtra(Constant.alarmTypeKey, -1);
        this.mFosNVRMethod = new NvrMethodImpl();
        // Draws the default mode before any user input.
        showSchedule(this.mMode);
        getMotionDetection();
        // The config fetch and the free-service request run independently, and either may finish
        // first.
        getFreeService();
    }

    /**
     * Requires mConfig to be non-null; both callers make sure of that before calling.
     */
    private void performCall(int mode) {
        long[] schedules = this.mConfig.schedules;
        long l = 0L;
        // Daily schedule mask: all day for full-time, partial for scheduled, none when closed
        switch (mode) {
            case 0:
                l = 281474976710655L;
                break;
            case 1:
                l = 264020229492735L;
                break;
            default:
                l = 0L;
                break;
        }
        // The parameter is reused as the loop index here; the mask has already been chosen from
        // it.
        for (mode = 0; mode < schedules.length; mode++)
            schedules[mode] = l;
        this.mConfig.schedules = schedules;
        // The schedule is already written into mConfig, but without a base station the activity
        // stays here with progress still showing.
        if (this.mBaseStation == null)
            return;
        NvrMethodImpl nvrMethodImpl = this.mFosNVRMethod;
        int i = this.mBaseStation.getSDKHandler();
        MotionDetectConfig1 motionDetectConfig = this.mConfig;
        // Sensitivity comes from the first channel entry of the loaded config, and enable state
        // and alarm type are sent back as they are.
        nvrMethodImpl.setMotionDetectConfig(i, -1, motionDetectConfig.sensitivity[0], motionDetectConfig.isEnable, schedules, this.mAlarmType, this.mConfig, new NvrCallback() {

            @Override
            public void onSuccess(Object result) {
                // Success, failure and error all end the same way, so the wizard always advances
                // after a save attempt.
                SettingWizardStep3Activity.this.hideProgress(0);
                SettingWizardStep3Activity.this.goahead();
            }

            @Override
            public void onFailure(Object result, int code) {
                SettingWizardStep3Activity.this.hideProgress(0);
                SettingWizardStep3Activity.this.goahead();
            }

            @Override
            public void onError(Object result, int code) {
                SettingWizardStep3Activity.this.hideProgress(0);
                SettingWizardStep3Activity.this.goahead();
            }
        });
    }

    @Override
    public void create() {
        setContentView(2131558614);
        // Binding must happen before initControl, which uses the annotated view fields.
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {
    }

    /**
     * Queries the server with the station's MAC address; a failed or empty response leaves
     * needActive false.
     */
    public void getFreeService() {
        if (this.mBaseStation == null)
            return;
        CheckFreeServiceRequest checkFreeServiceRequest = new CheckFreeServiceRequest(this.mBaseStation.getMacAddr());
        VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(new RequestCallback() {

            @Override
            public void onResponseFailed(Response2 response, int code, String message) {
            }

            @Override
            public void onResponseSucceed(Response2 response, Object result) {
                if (result != null) {
                    // The callback's result object is cast to Serialinfo.
                    SettingWizardStep3Activity.this.mSerialinfo = (Serialinfo) result;
                    SettingWizardStep3Activity.this.needActive = true;
                }
            }
        }, checkFreeServiceRequest).getRequest(), "check_free_service");
    }

    @Override
    @OnClick({2131364654, 2131364658, 2131364549, 2131362105, 2131362069})
    public void onClick(View view) {
        // The three mode views only change and redraw the selection, and nothing is sent to the
        // device until the save view triggers setMotionDetection.
        switch (view.getId()) {
            default:
                return;
            case 2131364654:
                this.mMode = CLOSE;
                showSchedule(CLOSE);
                return;
            case 2131364658:
                this.mMode = SCHEDULE_MODE;
                showSchedule(SCHEDULE_MODE);
                return;
            case 2131364549:
                this.mMode = FULL_TIME_MODE;
                showSchedule(FULL_TIME_MODE);
                return;
            case 2131362105:
                setMotionDetection(this.mMode);
                return;
            case 2131362069:
                // The back view falls through to finish with the back animation.
                break;
        }
        finish();
        overridePendingTransition(R.anim.back_previous_enter, R.anim.back_previous_exit);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Entry point for saving. It pushes the image quality first, then makes sure a config is
     * loaded before performCall builds and sends the schedule.
     */
    public void setMotionDetection(final int mode) {
        if (this.mBaseStation == null)
            return;
        showProgress();
        // Sent with a null callback, so its outcome does not affect the rest of the save.
        this.mFosNVRMethod.setStreamQuality(this.mBaseStation.getSDKHandler(), -1, 0, this.mImageQuality, null);
        // The startup fetch may have failed or not finished yet, so the config is fetched again
        // here.
        if (this.mConfig == null) {
            this.mFosNVRMethod.getChannelInfo(this.mBaseStation.getSDKHandler(), -1, new NvrCallback() {

                @Override
                public void onSuccess(Object result) {
                    // A failed or empty fetch skips the schedule write and still moves the wizard
                    // on.
                    if (result == null) {
                        SettingWizardStep3Activity.this.hideProgress(0);
                        SettingWizardStep3Activity.this.goahead();
                        return;
                    }
                    SettingWizardStep3Activity.this.mConfig = MotionConfigParser.parseConfig(result.toString());
                    SettingWizardStep3Activity.this.performCall(mode);
                }

                @Override
                public void onFailure(Object result, int code) {
                    SettingWizardStep3Activity.this.hideProgress(0);
                    SettingWizardStep3Activity.this.goahead();
                }

                @Override
                public void onError(Object result, int code) {
                    SettingWizardStep3Activity.this.hideProgress(0);
                    SettingWizardStep3Activity.this.goahead();
                }
            });
            return;
        }
        performCall(mode);
    }

    /**
     * Exactly one of the three images is made visible, and the background is switched to match. A
     * value other than 0, 1 or 2 leaves the screen unchanged.
     */
    public void showSchedule(int mode) {
        switch (mode) {
            default:
                return;
            case 2:
                this.mIvBestBatteyLife.setVisibility(View.VISIBLE);
                this.mIvOptimized.setVisibility(View.GONE);
                this.mIvBestVideo.setVisibility(View.GONE);
                this.mIvSettingWizardBg.setBackgroundResource(2131234370);
                return;
            case 1:
                this.mIvBestBatteyLife.setVisibility(View.GONE);
                this.mIvOptimized.setVisibility(View.VISIBLE);
                this.mIvBestVideo.setVisibility(View.GONE);
                this.mIvSettingWizardBg.setBackgroundResource(2131234372);
                return;
            case 0:
                break;
        }
        this.mIvBestBatteyLife.setVisibility(View.GONE);
        this.mIvOptimized.setVisibility(View.GONE);
        this.mIvBestVideo.setVisibility(View.VISIBLE);
        this.mIvSettingWizardBg.setBackgroundResource(2131234371);
    }
}
