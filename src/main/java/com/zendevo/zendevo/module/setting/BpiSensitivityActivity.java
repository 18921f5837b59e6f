/*
 * Shows and changes the motion sensitivity of one BPI channel on the current base station.
 * initData reads the channel from the intent and the station from the app cache, then takes that
 * channel's BpiInfo. It uses the BpiInfo's stored MotionDetectConfig1, or fetches one with
 * checkConfig. getValidValue copies the sensitivity of the first valid entry into
 * mValidSensitivity, and refreshUI shows the one check image that matches it. Tapping a level
 * sends it with setMotionDetectConfig, which resends the config's other settings unchanged, and a
 * success closes the page. The activity registers on EventBus in create and unregisters in
 * destroy.
 */
package com.zendevo.zendevo.module.setting;

import app.sdk.NvrCallback;
import app.sdk.NvrMethodImpl;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.ellara.sdk.nvr.MotionDetectConfig1;

import app.config.MotionConfigParser;
import app.sdk.manager.EventBus;
import action.ActionTag;

public class BpiSensitivityActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Sensitivity levels as they appear in the config's sensitivity array (0 low, 1 mid, 2 high).
     * refreshUI shows the check image whose level matches, and setSensitivity sends the tapped
     * one.
     */
    public static final int SENSITIVE_HIGH = 2;
    public static final int SENSITIVE_LOW = 0;
    public static final int SENSITIVE_MID = 1;

    private BaseStation mBaseStation; //对应的父级设备BaseStation
    private BpiInfo mBpiInfo; // bpi 信息
    @BindView(R.id.btn_navigate_left)
    RelativeLayout mBtnNavigateLeft;

    /**
     * Motion config for this channel, taken from mBpiInfo or fetched by checkConfig.
     * setSensitivity sends nothing while it is null, because it copies the enable flag, schedules
     * and alarm type from it.
     */
    private MotionDetectConfig1 mDetecConfig; // 有效配置
    private NvrMethodImpl mFosNVRMethod;
    @BindView(R.id.iv_bpi_sensitivity_high)
    ImageView mIvBpiSensitivityHigh;
    @BindView(R.id.iv_bpi_sensitivity_low)
    ImageView mIvBpiSensitivityLow;
    @BindView(R.id.iv_bpi_sensitivity_mid)
    ImageView mIvBpiSensitivityMid;
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    /**
     * Channel index from the intent extra, also used to index the station's BpiInfo array. -1
     * means the extra was missing, and every device call is then skipped.
     */
    private int mChannelCount = -1;
    /**
     * Level read by getValidValue. -1 means no config has been read yet, and refreshUI then leaves
     * the check images as the layout set them.
     */
    private int mValidSensitivity = -1;

    @ActionTag("getAnbaMotion")
    private void checkConfig() {
        // The answer arrives through this callback, so onSuccess refreshes the UI itself. If
        // initControl's refreshUI runs first, it still sees -1 and changes nothing.
        mFosNVRMethod.getChannelInfo(mBaseStation.getSDKHandler(), mChannelCount, new NvrCallback() {

            @Override
            public void onSuccess(Object result) {
                if (mBpiInfo != null && result != null) {
                    // The result is parsed from its string form and stored in mBpiInfo, so the
                    // next time this page opens, initData finds a config and skips the fetch.
                    mDetecConfig = MotionConfigParser.parseConfig(result.toString());
                    mBpiInfo.setDetecConfig(mDetecConfig);

                    getValidValue();
                    refreshUI();

                }

            }

            @Override
            public void onFailure(Object result, int errno) {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.tips_net_err);
                }
            }

            @Override
            public void onError(Object result, int errno) {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.tips_net_err);
                }
            }
        });
    }

    /**
     * Takes the sensitivity at the first index whose valid entry is 1. For example, valid {0,1,1}
     * with sensitivity {2,0,1} gives index 1 and level 0 (low). If no entry is 1, the index stays
     * 0. mDetecConfig must be set before this is called.
     */
    private void getValidValue() {
        int[] sens = mDetecConfig.sensitivity;
        int[] valid = mDetecConfig.valid;
        int vindex = 0;
        for (int i = 0; i < valid.length; i++) {
            if (valid[i] == 1) {
                vindex = i;
                break;
            }
        }
        mValidSensitivity = sens[vindex];
    }

    private void initControl() {
        mNavigateTitle.setText(getResources().getString(R.string.motion_sensitivity));
        refreshUI();
    }

    private void initData() {

        mChannelCount = getIntent().getIntExtra("setting_bpi_channel", -1);
        mBaseStation = (BaseStation) ZendevoApplication.getInstance().getCache("global_current_station", false);
        // If the station is not cached or the channel is -1, mBpiInfo and mFosNVRMethod both stay
        // null, and setSensitivity returns at its first check.
        if (mBaseStation != null && mChannelCount != -1) {
            mBpiInfo = mBaseStation.getBpiInfos()[mChannelCount];
            if (mBpiInfo == null) {
                return;
            } else {
                mFosNVRMethod = new NvrMethodImpl();
                // A config already held by mBpiInfo is used directly. Only when there is none is
                // it fetched from the device.
                mDetecConfig = mBpiInfo.getDetecConfig();
                if (mDetecConfig != null) {
                    getValidValue();
                } else {
                    checkConfig();
                }
            }
        }
    }

    private void refreshUI() {
        int s = mValidSensitivity;
        if (s == -1) {
            return;
        }
        if (mIvBpiSensitivityHigh != null && mIvBpiSensitivityLow != null && mIvBpiSensitivityMid != null) {
            mIvBpiSensitivityHigh.setVisibility(mValidSensitivity == SENSITIVE_HIGH ? View.VISIBLE : View.GONE);
            mIvBpiSensitivityMid.setVisibility(mValidSensitivity == SENSITIVE_MID ? View.VISIBLE : View.GONE);
            mIvBpiSensitivityLow.setVisibility(mValidSensitivity == SENSITIVE_LOW ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void create() {
        // Views are bound before initData because a fetch callback may call refreshUI. initData
        // runs before initControl so that a stored config's level is ready for the first refresh.
        setContentView(R.layout.activity_bpi_sensitivity);
        ButterKnife.bind(this);
        // Paired with the unregister in destroy.
        EventBus.getInstance().register(this);
        initData();
        initControl();
    }

    @Override
    public void destroy() {
        EventBus.getInstance().unregister(this);
    }

    @OnClick({R.id.btn_navigate_left, R.id.sensitivity_high, R.id.sensitivity_low, R.id.sensitivity_mid})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sensitivity_high:
                setSensitivity(SENSITIVE_HIGH);
                break;
            case R.id.sensitivity_mid:
                setSensitivity(SENSITIVE_MID);
                break;
            case R.id.sensitivity_low:
                setSensitivity(SENSITIVE_LOW);
                break;
            // Back closes the page with the same slide-out used after a successful save.
            case R.id.btn_navigate_left:
                this.finish();
                overridePendingTransition(
                        R.anim.page_left_fade_in, R.anim.page_right_fade_out);
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @ActionTag("setAnbaMotion")
    public void setSensitivity(final int sensitivity) {
        // Returns silently when initData found no station, channel or BpiInfo. mFosNVRMethod is
        // always set when mBpiInfo is.
        if (mBpiInfo == null || mBaseStation == null || -1 == mChannelCount) {
            return;
        }
        if (mDetecConfig != null) {  //回来的数据是空的，不能再设置了
            showProgress();
            // Only the level is new. The enable flag, schedules and alarm type are resent from the
            // current config, which is also passed whole.
            mFosNVRMethod.setMotionDetectConfig(mBaseStation.getSDKHandler(), mChannelCount, sensitivity, mDetecConfig.isEnable,
                    mDetecConfig.schedules, mDetecConfig.alarmType, mDetecConfig, new NvrCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            hideProgress("");
                            // After a success, all three sensitivity slots of the local config are
                            // set to the chosen level before the page closes. For example, mid
                            // gives {1,1,1}.
                            mDetecConfig.sensitivity = new int[]{sensitivity, sensitivity, sensitivity};
                            BpiSensitivityActivity.this.finish();
                            overridePendingTransition(
                                    R.anim.page_left_fade_in, R.anim.page_right_fade_out);
                        }

                        @Override
                        public void onFailure(Object result, int errno) {
                            hideProgress("");
                            if (popwindow != null) {
                                popwindow.showMessage(ly_include, R.string.tip_set_fail);
                            }
                        }

                        @Override
                        public void onError(Object result, int errno) {
                            hideProgress("");
                            if (popwindow != null) {
                                popwindow.showMessage(ly_include, R.string.tip_set_fail);
                            }
                        }
                    });
        } else {
            // No config was read, so nothing is sent and the failure message is shown instead.
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.tip_set_fail);
            }
            return;
        }

    }

}
