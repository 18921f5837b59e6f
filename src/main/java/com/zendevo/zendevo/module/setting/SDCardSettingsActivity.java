/*
 * Shows the SD card settings for the camera cached under "global_current_camera". It reads the
 * schedule record config and the alarm audio-recording flag from the device through a
 * CameraCommands instance, reflects them in two toggles, and writes a change back when a toggle is
 * clicked. CommonUtils capability checks on the camera decide which rows are shown. Device
 * callbacks treat onResult as success, while onProgress and onComplete are handled as failures
 * that show an error or roll the toggle back. When the SD card info screen reports a format, that
 * fact is carried back to this screen's caller as result code 2 on exit.
 */
package com.zendevo.zendevo.module.setting;

import app.sdk.CameraCommands;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import app.util.ActivityUtils;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.VariableToggleButton;
import com.zendevo.zendevo.entity.Camera;
import com.ellara.sdk.ipc.ScheduleRecordConfig;

import org.json.JSONException;
import org.json.JSONObject;

import app.log.LogUtil;

public class SDCardSettingsActivity extends BaseActivity {


    private static final String TAG = "SDCardSettingsActivity";
    /**
     * Request code for SDCardInfoActivity; a result of SD_CARD_RESULT_INFO_CODE for this request
     * marks the disk as formatted.
     */
    private static final int SD_CARD_REQUEST_INFO_CODE = 1;
    /**
     * Compared with the info screen's result code, and reused as this activity's own result when
     * the user leaves after a format.
     */
    private static final int SD_CARD_RESULT_INFO_CODE = 2;
    private Camera currCam;
    /**
     * Set only in onActivityResult and never cleared, so once a format is reported every later
     * back action returns result 2.
     */
    private boolean isFormatDisk = false;
    @BindView(R.id.ly_sd_card_storage_stream_set)
    View ly_sd_card_storage_stream_set;
    @BindView(R.id.tb_record_full_strategy)
    VariableToggleButton tb_record_full_strategy;
    @BindView(R.id.tb_voice_recording_alarm)
    VariableToggleButton tb_voice_recording_alarm;
    /**
     * Assigned in initControl, which runs before any fetch or click that uses it.
     */
    CameraCommands ellaRaMethod;

    @Override
    public void create() {
        // The cached camera may be null; the read method and the voice-alarm methods return early
        // in that case.
        currCam = (com.zendevo.zendevo.entity.Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        setContentView(R.layout.activity_sdcard_setting);
        ButterKnife.bind(this);
        // Registered here and removed in destroy, so the shared list holds this screen only while
        // it is alive.
        AppGlobals.flowActivities.add(this);

        initControl();

        AnalyticsTracker.getInstance().logCameraEvent("SD_pb_set", null, currCam);
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }


    private void initControl() {
        // Must be created before the fetches below, which call through it.
        ellaRaMethod = new EllaRaMethodImpl();
        TextView view_title = findViewById(R.id.tv_title);
        view_title.setText(getResources().getString(R.string.sdcard_settings_title));

        // The motion-recording row is only hidden in the unsupported case; otherwise it keeps its
        // layout visibility.
        if (CommonUtils.isPlanVideoSupported(currCam)) {
            findViewById(R.id.rl_scheduled_video).setVisibility(View.VISIBLE);
            getDetectionConfig();
        } else {
            findViewById(R.id.rl_motion_recording).setVisibility(View.GONE);
            findViewById(R.id.rl_scheduled_video).setVisibility(View.GONE);
        }

        if (CommonUtils.isAlarmAudioRecordEnabled(currCam)) {
            findViewById(R.id.rl_voice_recording).setVisibility(View.VISIBLE);
            // Runs without a progress indicator, unlike the schedule-config fetch.
            getVoiceRecordingAlarm();

        } else {
            findViewById(R.id.rl_voice_recording).setVisibility(View.GONE);
        }

        if (CommonUtils.isSdCardStorageStreamEnabled(currCam)) {
            ly_sd_card_storage_stream_set.setVisibility(View.VISIBLE);
        } else {
            ly_sd_card_storage_stream_set.setVisibility(View.GONE);
        }
    }

    /**
     * The callback ignores its result argument and reads the config held on currCam instead. The
     * toggle is checked when spaceFullMode is 0, so a stored mode of 1 leaves it unchecked.
     */
    private void getDetectionConfig() {

        if (currCam == null) {
            return;
        }

        showProgress();
        ellaRaMethod.getScheduleRecordConfig(currCam, new CommandCallback() {
            @Override
            public void onResult(Object result) {
                ScheduleRecordConfig sSheduleRecordConfig = currCam.getScheduleRecordConfig();
                // With no config on the camera, the toggle keeps its layout state.
                if (sSheduleRecordConfig != null)
                    tb_record_full_strategy.setChecked(sSheduleRecordConfig.spaceFullMode == 0);
                hideProgress("");
            }

            @Override
            public void onProgress(Object result, int progress) {
                // Both non-result callbacks hide progress and show the same operation error.
                hideProgress("");
                if (popwindow != null)
                    popwindow.showMessage(ly_include, R.string.err_ptz_operate);
            }

            @Override
            public void onComplete() {
                hideProgress("");
                if (popwindow != null)
                    popwindow.showMessage(ly_include, R.string.err_ptz_operate);
            }
        });
    }

    /**
     * An "enable" value of 1 checks the toggle and any other number unchecks it. A missing or null
     * key leaves the toggle unchanged. Failure callbacks are empty, so a failed read leaves the
     * toggle as laid out, with no message.
     */
    private void getVoiceRecordingAlarm() {
        if (currCam == null) {
            return;
        }

        ellaRaMethod.getAlarmRecordAudio(currCam, new CommandCallback() {
            @Override
            public void onResult(Object result) {
                // Assumes the command delivers a JSONObject; any other type throws
                // ClassCastException here.
                JSONObject jsonObject = (JSONObject) result;
                LogUtil.logDebug(TAG, "getAlarmRecordAudio succ:" + jsonObject.toString());
                if (!jsonObject.isNull("enable")) {
                    try {
                        int enable = jsonObject.getInt("enable");
                        tb_voice_recording_alarm.setChecked(enable == 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onProgress(Object result, int progress) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match: for example, backing out of the info screen without formatting
        // returns a different result and leaves the flag false.
        if (SD_CARD_REQUEST_INFO_CODE == requestCode && SD_CARD_RESULT_INFO_CODE == resultCode) {
            isFormatDisk = true;
        }
    }

    @Override
    public void onBackPressedCompat() {
        // The result is set before the base back handling finishes the screen, so the caller
        // receives it.
        if (isFormatDisk) {
            setResult(SD_CARD_RESULT_INFO_CODE, new Intent());
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
        }
        super.onBackPressedCompat();
    }

    @OnClick({R.id.iv_back, R.id.rl_sd_card_info, R.id.tb_record_full_strategy, R.id.rl_scheduled_video, R.id.tb_voice_recording_alarm,
            R.id.ly_sd_card_storage_stream_set})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // onBackPressedCompat repeats this setResult and transition when isFormatDisk is
                // set.
                if (isFormatDisk) {
                    setResult(SD_CARD_RESULT_INFO_CODE, new Intent());
                    overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
                }
                onBackPressedCompat();
                break;
            case R.id.tb_voice_recording_alarm:
                // Sends the toggle's checked state as read at click time.
                setVoiceRecordingAlarm(tb_voice_recording_alarm.isChecked());
                break;
            case R.id.tb_record_full_strategy:
                // The event name follows the checked state read at click time, for example checked
                // gives "SD_inf_pl_cy_on".
                AnalyticsTracker.getInstance().logCameraEvent(
                        tb_record_full_strategy.isChecked() ? "SD_inf_pl_cy_on" : "SD_inf_pl_cy_off", null, currCam);
                setRecordFullStrategy(tb_record_full_strategy.isChecked());
                break;
            case R.id.rl_scheduled_video:
                AnalyticsTracker.getInstance().logCameraEvent("SD_inf_pl", null, currCam);
                ActivityUtils.startActivity(this, ScheduleRecordingActivity.class, false);
                break;

            case R.id.rl_sd_card_info:
                AnalyticsTracker.getInstance().logCameraEvent("SD_inf", null, currCam);

                Intent intent = new Intent(this, SDCardInfoActivity.class);
                // The info screen's result comes back through onActivityResult under this request
                // code.
                startActivityForResult(intent, SD_CARD_REQUEST_INFO_CODE);
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_no_out);
                break;
            case R.id.ly_sd_card_storage_stream_set:
                ActivityUtils.startActivity(this, SDCardStorageStreamSetActivity.class, false);
                break;
        }
    }

    /**
     * A missing cached config shows set_err and sends nothing. Otherwise checked maps to
     * spaceFullMode 0 and unchecked to 1, and that value is written into the camera's config
     * before the command. For example, unchecking stores 1; if the device then fails, the mode
     * goes back to 0 and the toggle is re-checked.
     */
    private void setRecordFullStrategy(boolean isChecked) {
        if (currCam.getScheduleRecordConfig() == null) {
            if (popwindow != null)
                popwindow.showMessage(ly_include, R.string.set_err);
            return;
        }
        showProgress();
        // setScheduleRecordConfig receives only the camera, so the new mode must already be on its
        // config when the call is made.
        currCam.getScheduleRecordConfig().spaceFullMode = isChecked ? 0 : 1;
        ellaRaMethod.setScheduleRecordConfig(currCam, new CommandCallback() {
            @Override
            public void onResult(Object result) {
                hideProgress("");
            }

            @Override
            public void onProgress(Object result, int progress) {
                // On failure the toggle and the cached mode are put back to their state before the click.
                currCam.getScheduleRecordConfig().spaceFullMode = isChecked ? 1 : 0;
                tb_record_full_strategy.setChecked(!isChecked);
                hideProgress("");
            }

            @Override
            public void onComplete() {
                // Same rollback as onProgress: the mode and toggle return to their values before
                // the click.
                currCam.getScheduleRecordConfig().spaceFullMode = isChecked ? 1 : 0;
                tb_record_full_strategy.setChecked(!isChecked);
                hideProgress("");
            }
        });
    }


    /**
     * true sends mode 1 and false sends 0. Success sets the toggle to the requested state, while
     * either failure callback sets it to the opposite state without showing a message.
     */
    private void setVoiceRecordingAlarm(final boolean enable) {
        if (currCam == null) {
            return;
        }
        showProgress();
        int mode = enable ? 1 : 0;
        ellaRaMethod.setAlarmRecordAudio(currCam, mode, new CommandCallback() {
            @Override
            public void onResult(Object result) {
                hideProgress("");
                tb_voice_recording_alarm.setChecked(enable);
            }

            @Override
            public void onProgress(Object result, int progress) {
                hideProgress("");
                tb_voice_recording_alarm.setChecked(!enable);
            }

            @Override
            public void onComplete() {
                hideProgress("");
                tb_voice_recording_alarm.setChecked(!enable);
            }
        });
    }
}
