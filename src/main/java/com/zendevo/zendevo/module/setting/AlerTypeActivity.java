/*
 * Lets the user pick the alarm type for one NVR channel of the current base station. The
 * activity-detection row sends the value 0 and the human-detection row sends 5. create binds the
 * views and registers with EventBus. initData then reads the channel index from the intent and the
 * station from the application cache, and uses the config already on the channel's BpiInfo or
 * queries it through getChannelInfo. refreshUI marks the active type. A tap calls setAlarmType,
 * which sends the current config with the new type and closes the screen on success.
 */
package com.zendevo.zendevo.module.setting;

import app.sdk.BaseStationApi;
import app.sdk.SimpleCallback;
import app.sdk.NvrMethodImpl;
import app.config.MotionConfigParser;

import android.content.Intent;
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

import action.ActionTag;
import app.sdk.manager.EventBus;

/**
 * nvr通道的告警类型设置
 */
public class AlerTypeActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Despite its name, this holds the channel index from the "setting_bpi_channel" extra, or -1
     * when the extra is absent. It indexes getBpiInfos() and is passed to both SDK calls.
     */
    private int mChannelCount;
    private BpiInfo mBpiInfo;
    /**
     * The channel's motion config. After a query it is also stored on mBpiInfo, and initData
     * checks mBpiInfo for a config before it queries.
     */
    private MotionDetectConfig1 mDetecConfig;
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    @BindView(R.id.btn_navigate_left)
    RelativeLayout mBtnNavigateLeft;
    @BindView(R.id.iv_activity_detection)
    ImageView mIvActivityDetection;
    @BindView(R.id.iv_human_detection)
    ImageView mIvHumanDetection;
    private BaseStationApi mFosNVRMethod;
    private BaseStation mBaseStation;

    @Override
    public void create() {
        // Views are bound before initData runs, because initData can call refreshUI and refreshUI
        // reads the bound image views.
        setContentView(R.layout.activity_alerm_type);
        ButterKnife.bind(this);
        // Unregistered in destroy.
        EventBus.getInstance().register(this);
        initData();
        initControl();
    }

    @Override
    public void destroy() {
        EventBus.getInstance().unregister(this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initControl() {
        mNavigateTitle.setText(getResources().getString(R.string.eventInfoTitle));
        // This covers the case where the config was already cached. A config that arrives from the
        // query refreshes the screen again in onSuccess.
        refreshUI();
    }

    private void initData() {
        mFosNVRMethod = new NvrMethodImpl();
        Intent intent = getIntent();
        // With -1, nothing is loaded and setAlarmType returns early.
        mChannelCount = intent.getIntExtra("setting_bpi_channel",-1);//哪个通道
        mBaseStation = (BaseStation) ZendevoApplication.getInstance().getCache("global_current_station",false);
        if(mBaseStation != null && mChannelCount != -1) {
            BpiInfo[] bpiInfos = mBaseStation.getBpiInfos();
            // The index must lie within the station's BpiInfo array; for example, channel 2 reads
            // the third entry.
            mBpiInfo = bpiInfos[mChannelCount];
            // A null entry leaves mDetecConfig null. Both images stay untouched and setAlarmType
            // returns early.
            if(null == mBpiInfo) return;
            mDetecConfig = mBpiInfo.getDetecConfig();
            if (null != mDetecConfig) {
                refreshUI();
            } else {
                checkConfig();
            }
        }
    }
    @ActionTag(value = "getAnbaMotion")
    private void checkConfig() {
        // Asynchronous query. On success the returned value's string form is parsed, stored on
        // mBpiInfo and shown. On failure or error, only the network_error message appears, when
        // popwindow exists.
        mFosNVRMethod.getChannelInfo(mBaseStation.getSDKHandler(), mChannelCount, new SimpleCallback() {
            @Override
            public void onSuccess(Object value) {
                if (null != value && null != mBpiInfo) {
                    mDetecConfig = MotionConfigParser.parseConfig(value.toString());
                    mBpiInfo.setDetecConfig(mDetecConfig);
                    refreshUI();
                }
            }

            @Override
            public void onFailure(Object value, int arg1) {
                //提示查询失败
                if (null != popwindow) {
                    popwindow.showMessage(ly_include, R.string.network_error);
                }
            }

            @Override
            public void onError(Object value, int arg1) {
                if (null != popwindow) {
                    popwindow.showMessage(ly_include, R.string.network_error);
                }
            }
        });
    }
    /**
     * 更新界面
     */
    private void refreshUI() {
        if (null != mDetecConfig && null != mIvActivityDetection && null != mIvHumanDetection) {
            // At most one image shows: type 0 shows only the activity icon and type 5 shows only
            // the human icon. Any other value, such as 3, hides both.
            mIvActivityDetection.setVisibility(0 == mDetecConfig.alarmType ? View.VISIBLE : View.GONE);
            mIvHumanDetection.setVisibility(5 == mDetecConfig.alarmType ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick({R.id.btn_navigate_left, R.id.ll_activity_detection, R.id.ll_human_detection})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                // Both leave-screen paths use the same right_in / left_out transition.
                finish();
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
            case R.id.ll_activity_detection:
                setAlarmType(0);
                break;
            case R.id.ll_human_detection:
                setAlarmType(5);
                break;
        }
    }

    /**
     * 设置告警类型
     */
    @ActionTag(value = "setAnbaMotion")
    public void setAlarmType(int alarmType) {
        // Station, channel and BpiInfo are all needed for the call. If any is missing, the tap
        // does nothing.
        if (null == mBpiInfo || null == mBaseStation || -1 == mChannelCount) {
            return;
        }
        if (null != mDetecConfig) {
            showProgress();
            // Resends sensitivity[0], the enable flag and the schedules unchanged, along with the
            // new type. mDetecConfig.alarmType changes only in onSuccess, so a failed call leaves
            // the stored type unchanged.
            mFosNVRMethod.setMotionDetectConfig(mBaseStation.getSDKHandler(), mChannelCount,
                    mDetecConfig.sensitivity[0], mDetecConfig.isEnable, mDetecConfig.schedules, alarmType, mDetecConfig, new SimpleCallback() {
                @Override
                public void onSuccess(Object value) {
                    hideProgress("");
                    // The new type is recorded locally only after the device accepts it, and then
                    // the screen closes.
                    mDetecConfig.alarmType = alarmType;
                    finish();
                    overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }

                @Override
                public void onFailure(Object value, int arg1) {
                    // The progress indicator is hidden before the timeout message is shown, so it
                    // does not stay on screen after a failure.
                    hideProgress("");
                    if (null != popwindow) {
                        popwindow.showMessage(ly_include, R.string.setting_timeout);
                    }
                }

                @Override
                public void onError(Object value, int arg1) {
                    hideProgress("");
                    if (null != popwindow) {
                        popwindow.showMessage(ly_include, R.string.setting_timeout);
                    }
                }
            });

        } else {
            // With no loaded config there is nothing to resend, so the tap only shows the
            // setting_timeout message.
            if (null != popwindow) {
                popwindow.showMessage(ly_include, R.string.setting_timeout);
            }
        }
    }
}
