/*
 * Settings page for one BPI channel of the current base station. initData reads the channel and
 * the cached station, picks that channel's BpiInfo, creates BpiSettingPresenter with this activity
 * as its view and registers the presenter on EventBus. initControl wires the volume bar and asks
 * the presenter to load LED, prompt voice, volume, motion config, stream type and firmware state.
 * Results come back through the DeviceSettingView methods at the bottom, which update toggles, the
 * bar and the firmware dot. Taps either show or hide sub-rows, send a device option through the
 * presenter, open a sub-page for the channel, or delete the BPI after a confirmation dialog.
 * Sub-pages that need a live device are first gated by reloginStation.
 */
package com.zendevo.zendevo.module.setting;

import app.ui.dialog.ConfigurableDialog;

import app.util.ActivityUtils;
import app.util.CommonUtils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.module.setting.view.SeekbarTextView;

import app.prefs.AppPrefs;
import app.log.LogUtil;
import app.presenter2.BpiSettingPresenter;
import app.station.view.DeviceSettingView;
import app.sdk.manager.EventBus;

import java.io.Serializable;
import java.util.HashMap;

public class BpiSettingActivity extends BaseActivity implements View.OnClickListener, DeviceSettingView {
    private String TAG = BpiSettingActivity.class.getSimpleName();

    //=========控件=============
    @BindView(R.id.btn_navigate_left)
    View mBtnNavigateLeft;
    @BindView(R.id.ib_navi_right1)
    View mLyDeleteBpi;
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    @BindView(R.id.imgv_firmware_new)
    ImageView mImgvFirmwareNew;
    @BindView(R.id.btn_prompt_led)
    RelativeLayout mPromptLed;
    @BindView(R.id.btn_prompt_voice)
    RelativeLayout mPromptVoice;
    @BindView(R.id.tb_led_staus)
    ToggleButton mTbLedStatus;
    @BindView(R.id.tb_prompt_voice_status)
    ToggleButton mTbPromptVoice;

    @BindView(R.id.ly_volume_of_bpi)
    View mLyVolumeOfBpi;//音量那一行
    @BindView(R.id.btn_volume_pregress)
    View mLyVolumePregress;//音响设置
    @BindView(R.id.sb_volume)
    SeekBar mSbVolume;//音响设置

    /**
     * Screen density from getDensity, used to size the delete dialog.
     */
    private float mDensity;
    /**
     * Set in onResume and cleared in onPause. deleteCamera opens its dialog only while this is
     * true.
     */
    private boolean isRun; // 标记是否在前台
    private BaseStation mBaseStation; //对应的父级设备BaseStation
    private BpiInfo mBpiInfo; // bpi 信息
    /**
     * Holds only the channel, under setting_bpi_channel, and is reused when opening the info,
     * video, schedule and alarm pages.
     */
    private HashMap<String, Serializable> mParam; //存放进入下一个页面时所需要的参数
    private BpiSettingPresenter mBpiSettingPresenter;
    @BindView(R.id.tv_seekbar_value)
    SeekbarTextView mSeekbarValue;
    /**
     * Comes from the intent extra. -1 means it was missing; initControl then loads nothing, and
     * the click cases log and return.
     */
    private int mChannelCount = -1;

    //======= 菜单==================

    @BindView(R.id.btn_bpi_for_station)
    View mLyBpiInfo;
    @BindView(R.id.btn_upgrade_of_bpi)
    View mLyFirmwareUpgradeBpi;
    @BindView(R.id.rl_video_setting_bpi)
    View mLyVideoSettingBpi;
    @BindView(R.id.ly_prompt_setting)
    View mLyPromptSetting;


    /**
     * Asks for confirmation before deleting this channel's BPI. OK shows progress and calls the
     * presenter's deleteBpi, whose outcome comes back through setDeleteBpiSuccess or
     * setDeleteBpiFail.
     */
    private void deleteCamera() {

        if (!isRun) {
            return;
        }
        // The width is 320 dp converted to pixels, e.g. 640 px at density 2.0. The checkbox starts
        // from AppGlobals.deleteHistoryFiles.
        final ConfigurableDialog dialog = new ConfigurableDialog.Builder(this).setLayout(R.layout.dialog_delete_camera).setSize((int) (320 * mDensity), WindowManager.LayoutParams.WRAP_CONTENT).setChecked(R.id.tv_dialog_check,
                AppGlobals.deleteHistoryFiles).create();

        dialog.setOnClickListener(R.id.tv_dialog_check, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The checkbox is toggled by hand. Its new state is saved to prefs and copied into
                // AppGlobals.deleteHistoryFiles, which sets the box the next time the dialog opens.
                CheckedTextView cTextView = (CheckedTextView) v;
                cTextView.setChecked(!cTextView.isChecked());
                new AppPrefs(BpiSettingActivity.this).setDelHisFile(cTextView.isChecked());
                AppGlobals.deleteHistoryFiles = cTextView.isChecked();
            }
        });
        dialog.setOnClickListener(R.id.btn_dialog_ok, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ToastHelper.cancelToast();
                dialog.dismiss();
                if (mBaseStation != null) {
                    showProgress();
                    mBpiSettingPresenter.deleteBpi(mBaseStation, mChannelCount);
                }
            }
        });

        dialog.setOnClickListener(R.id.btn_dialog_cancel, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ToastHelper.cancelToast();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void initControl() {
        ButterKnife.bind(this);
        mNavigateTitle.setText(getResources().getString(R.string.device));
        // The bar's progress tint is parsed from the app-wide color setting string.
        mSbVolume.setProgressTintList(ColorStateList.valueOf(Color.parseColor(AppGlobals.appSetting.variableColorNor)));
        // While the bar is dragged, the label follows the value; only the value at release is sent
        // to the device.
        mSbVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (null != mSeekbarValue) {
                    mSeekbarValue.setVisibility(View.VISIBLE);
                    // The label receives the progress twice, as a number and as its text, for
                    // example 35 and "35".
                    mSeekbarValue.setProgressText(progress, progress + "");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (null != mSeekbarValue) {
                    mSeekbarValue.setVisibility(View.GONE);
                }
                // Without a station or channel the bar still moves, but nothing is sent.
                if (null != mBaseStation && -1 != mChannelCount) {
                    mBpiSettingPresenter.setDeviceOption(mBaseStation.getSDKHandler(), mChannelCount, seekBar.getProgress());
                }

            }
        });
        // The seek bar listener is wired before this return, so the bar still works when all
        // loading is skipped.
        if (null == mBaseStation || mChannelCount == -1) {
            return;
        }
        // The presenter was given this activity as its view in initData, and the view methods
        // further down apply what these loads return.
        mBpiSettingPresenter.loadLedState(mBaseStation.getSDKHandler(), mChannelCount);
        mBpiSettingPresenter.loadPromptVoiceState(mBaseStation.getSDKHandler(), mChannelCount);
        mBpiSettingPresenter.loadVolume(mBaseStation.getSDKHandler(), mChannelCount);
        mBpiSettingPresenter.loadMotionConfig(mBaseStation, mChannelCount);
        mBpiSettingPresenter.loadStreamType(mBaseStation, mChannelCount);
        mBpiSettingPresenter.checkFirmwareLatest(mBaseStation, mChannelCount);
    }

    private void initData() {
        mChannelCount = getIntent().getIntExtra("setting_bpi_channel", -1);
        mBaseStation = (BaseStation) ZendevoApplication.getInstance().getCache("global_current_station", false);
        if (mBaseStation != null && mChannelCount != -1) {
            // The BpiInfo array is indexed directly by channel. mBpiInfo stays null when the
            // station or channel is missing, and most click cases check for that.
            mBpiInfo = mBaseStation.getBpiInfos()[mChannelCount];
        }
        // The presenter, not the activity, is registered on EventBus. It is created even without a
        // station, so destroy's unregister has a matching register.
        mBpiSettingPresenter = new BpiSettingPresenter(this);
        EventBus.getInstance().register(mBpiSettingPresenter);
        mDensity = getDensity(this);
        mParam = new HashMap<>();
        // mParam is built once, here, from the channel read above.
        mParam.put("setting_bpi_channel", mChannelCount);

    }

    @Override
    public void create() {
        setContentView(R.layout.activity_bpi_setting);
        // Views are bound before initData and initControl, which attach listeners to them and
        // update them.
        ButterKnife.bind(this);
        initData();
        initControl();
    }

    @Override
    public void destroy() {
        if (mBpiSettingPresenter != null) {
            EventBus.getInstance().unregister(mBpiSettingPresenter);
        }
    }

    public void getMotionDetectionFail() {
        ToastHelper.showMessageToast(this, getResources().getString(R.string.tips_net_err));
    }

    @OnClick({R.id.btn_navigate_left, R.id.ib_navi_right1, R.id.btn_bpi_for_station, R.id.btn_video_setting_bpi, R.id.btn_upgrade_of_bpi, R.id.btn_schedule_bpi, R.id.btn_alarm_setting, R.id.ly_prompt_setting, R.id.ly_volume_of_bpi, R.id.btn_power_frequency_setting_bpi, R.id.tb_led_staus, R.id.tb_prompt_voice_status})
    @Override
    public void onClick(View v) {
        // Each case that uses the station first checks station, channel and BpiInfo and only logs
        // on failure. Pages that need a live device also stop when reloginStation returns true.
        switch (v.getId()) {
            case R.id.btn_bpi_for_station:
                if (mBaseStation == null || mChannelCount == -1 || mBpiInfo == null) {
                    LogUtil.logDebug(TAG, " station is null");
                    return;
                }
                // The station is put back into the app cache under the same key initData reads.
                ZendevoApplication.getInstance().putCache("global_current_station", mBaseStation);
                ActivityUtils.startActivityWithExtrasAndAnim(this, BpiInfoActivity.class, false, mParam, true);
                break;
            case R.id.ib_navi_right1:
                if (mBaseStation == null || mChannelCount == -1 || mBpiInfo == null) {
                    LogUtil.logDebug(TAG, " station is null");
                    return;
                }
                deleteCamera();
                break;
            case R.id.btn_upgrade_of_bpi:
                if (mBaseStation == null || mChannelCount == -1 || mBpiInfo == null) {
                    LogUtil.logDebug(TAG, " station is null");
                    return;
                }
                if (reloginStation()) {
                    return;
                }
                ZendevoApplication.getInstance().putCache("global_current_station", mBaseStation);
                // A separate map carrying the same channel key as mParam.
                HashMap<String, Serializable> param = new HashMap<>();
                param.put("setting_bpi_channel", mChannelCount);
                ActivityUtils.startActivityWithExtrasAndAnim(this, BpiFirmwareUpgradeActivity.class, false, param, true);
                break;
            case R.id.ly_prompt_setting:
                // Each tap flips both prompt rows between shown and gone together.
                mPromptLed.setVisibility(mPromptLed.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                mPromptVoice.setVisibility(mPromptVoice.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.ly_volume_of_bpi:
                mLyVolumePregress.setVisibility(mLyVolumePregress.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                // The value label is hidden whenever the volume row is toggled, and it reappears
                // while the bar moves.
                mSeekbarValue.setVisibility(View.INVISIBLE);
                break;
            case R.id.tb_led_staus:
                if (mBaseStation == null || mChannelCount == -1 || mBpiInfo == null) {
                    LogUtil.logDebug(TAG, " station is null");
                    return;
                }
                // By the time onClick runs, the toggle has already flipped, so isChecked gives the
                // new state: turning it on sends 1, turning it off sends 0.
                int isOpenLed = mTbLedStatus.isChecked() ? 1 : 0;
                mBpiSettingPresenter.setDeviceOptionAlt(mBaseStation.getSDKHandler(), mChannelCount, isOpenLed);
                break;
            case R.id.tb_prompt_voice_status:
                if (mBaseStation == null || mChannelCount == -1 || mBpiInfo == null) {
                    LogUtil.logDebug(TAG, " station is null");
                    return;
                }
                int isOpenVoice = mTbPromptVoice.isChecked() ? 1 : 0;
                // Same pattern for the prompt voice, sent through setDeviceOptionExtra.
                mBpiSettingPresenter.setDeviceOptionExtra(mBaseStation.getSDKHandler(), mChannelCount, isOpenVoice);
                break;

            case R.id.btn_video_setting_bpi:
                if (mBaseStation == null || mChannelCount == -1 || mBpiInfo == null) {
                    LogUtil.logDebug(TAG, " station is null");
                    return;
                }
                if (reloginStation()) {
                    return;
                }
                ZendevoApplication.getInstance().putCache("global_current_station", mBaseStation);
                ActivityUtils.startActivityWithExtrasAndAnim(this, ImageQualityActivity.class, false, mParam, true);

                break;
            case R.id.btn_schedule_bpi:
                if (mBaseStation == null || mChannelCount == -1 || mBpiInfo == null) {
                    LogUtil.logDebug(TAG, " station is null");
                    return;
                }
                if (reloginStation()) {
                    return;
                }
                ZendevoApplication.getInstance().putCache("global_current_station", mBaseStation);
                ActivityUtils.startActivityWithExtrasAndAnim(this, BpiScheduleActivity.class, false, mParam, true);

                break;
            case R.id.btn_alarm_setting:
                if (mBaseStation == null || mChannelCount == -1 || mBpiInfo == null) {
                    LogUtil.logDebug(TAG, " station is null");
                    return;
                }
                if (reloginStation()) {
                    return;
                }
                ZendevoApplication.getInstance().putCache("global_current_station", mBaseStation);
                ActivityUtils.startActivityWithExtrasAndAnim(this, BpiAlarmSettingActivity.class, false, mParam, true);

                break;
            case R.id.btn_power_frequency_setting_bpi:
                if (mBaseStation == null || mChannelCount == -1 || mBpiInfo == null) {
                    LogUtil.logDebug(TAG, " station is null");
                    return;
                }
                if (reloginStation()) {
                    return;
                }
                // This page gets the station's SDK handle in its extras rather than reading the
                // cached station.
                HashMap<String, Serializable> param2 = new HashMap<>();
                param2.put("setting_bpi_channel", mChannelCount);
                param2.put("setting_station_handler", mBaseStation.getSDKHandler());
                ActivityUtils.startActivityWithExtrasAndAnim(this, BpiPowerFrequencyActivity.class, false, param2, true);
                break;
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.page_left_fade_in, R.anim.page_right_fade_out);
                break;
        }
    }

    // Returns true when the station handle is invalid and a new login was requested
    private boolean reloginStation() {
        // When checkHandle fails, the offline message is shown and the presenter's deleteBpiRecord
        // is called for the station. Callers return on true, so no sub-page opens.
        if (!mBaseStation.checkHandle()) {
            popwindow.showMessage(ly_include, R.string.station_offline);
            mBpiSettingPresenter.deleteBpiRecord(mBaseStation);
            return true;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps deleteCamera from opening a dialog while the page is paused.
        isRun = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isRun = true;
        onGetMotionConfigSucc();
        onGetStreamType();
        onGetRecordAudioStatus();
        onGetRecordMode();
    }

    @Override
    public void setDeleteBpiFail() {
        // Hides the progress started by the dialog's OK button before the error toast appears.
        hideProgress(0);
        ToastHelper.showMessageToast(this, getResources().getString(R.string.tips_net_err));
    }

    @Override
    public void setDeleteBpiSuccess() {
        // After a deletion, CommonUtils.finishAllActivities2 runs, then this page closes with the
        // back animation.
        CommonUtils.finishAllActivities2();
        hideProgress(0);
        finish();
        overridePendingTransition(R.anim.page_left_fade_in, R.anim.page_right_fade_out);

    }

    @Override
    public void setFailUI() {
        popwindow.showMessage(ly_include, R.string.tip_set_fail);
    }

    @Override
    public void setLedEnable(boolean isEnable) {
        // setChecked only updates the toggle. onClick is not triggered, so nothing is sent back to
        // the device.
        mTbLedStatus.setChecked(isEnable);
    }

    @Override
    public void setPromptVoiceEnable(boolean isEnable) {
        mTbPromptVoice.setChecked(isEnable);
    }

    @Override
    public void setVolume(int currentVolume) {
        // setProgress calls onProgressChanged above when the value changes, which shows the value
        // label. onStopTrackingTouch does not run, so the value is not sent back.
        mSbVolume.setProgress(currentVolume);
    }

    @Override
    public void showUpgradeDot() {
        // The dot shows only when mBpiInfo reports HASNEWVERSION and is hidden for every other
        // state. Nothing changes if the view or the info is missing.
        if (mImgvFirmwareNew != null && mBpiInfo != null) {
            if (mBpiInfo.getFirmwareState() == EFirmwareVersion.HASNEWVERSION) {
                mImgvFirmwareNew.setVisibility(View.VISIBLE);
            } else {
                mImgvFirmwareNew.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onGetStreamType() {

    }

    @Override
    public void onGetMotionConfigSucc() {

    }

    public void onGetRecordAudioStatus() {

    }

    public void onGetRecordMode() {

    }
}
