/*
 * Shows and edits a camera's scheduled-recording settings: whether scheduled recording is on, its
 * time window, and whether audio is recorded. The camera comes from the application cache in
 * create. Every screen update reads the ScheduleRecordConfig held on that Camera object, which the
 * get and set commands fill or send. onResume fetches the config each time the screen comes to the
 * front, so edits made in AlertCycleActivity2 show up on return. Toggle clicks write the new flag
 * into the cached config, send it, and flip both flag and toggle back on a failure callback;
 * turning audio on for a camera with mute support checks the mute state first.
 */
package com.zendevo.zendevo.module.setting;

import app.sdk.CameraCommands;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.VariableToggleButton;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.module.setting.alert.AlertCodes;
import com.zendevo.zendevo.module.setting.alert.AlertCycleActivity2;
import com.ellara.sdk.ipc.ScheduleRecordConfig;

/*
 * 录像设置页面
 */
public class ScheduleRecordingActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = ScheduleRecordingActivity.class.getSimpleName();
    /**
     * Created in initControl, so every command method below relies on create having run first; all
     * get and set calls on this screen go through this one instance.
     */
    CameraCommands ellaRaMethod;
    @BindView
    ToggleButton tb_schedule_record_enable;
    @BindView
    TextView tv_schedule_time;
    @BindView
    View ll_schedule_record_setting;
    @BindView
    View ly_motion_alarm_warning;
    @BindView
    VariableToggleButton tb_voice_recording_schedule;
    /**
     * Read once from the application cache in create. Its ScheduleRecordConfig is the shared state
     * that the callbacks read and the setters change in place, and the camera is put back in the
     * cache before the schedule editor opens.
     */
    private Camera currCam;

    @Override
    public void create() {
        // Same cache key the schedule editor reads the camera from when it is opened from this
        // screen.
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        setContentView(2131559272);
        // Views must be bound before onResume calls getDetectionConfig, whose callbacks write to
        // the bound fields.
        ButterKnife.bind(this);
        initControl();
    }

    private void initControl() {
        ellaRaMethod = new EllaRaMethodImpl();

        TextView titleLabel = (TextView) findViewById(R.id.tv_title_bar_a);
        titleLabel.setText(getResources().getString(2131953838));
        // Visibility is decided once here and is not revisited when later config fetches or
        // updates arrive.
        if (CommonUtils.isPlanVideoSupported(currCam)) {
            // 支持计划回放
            findViewById(2131364686).setVisibility(View.VISIBLE);
        } else {
            // 不支持计划回放
            findViewById(2131364686).setVisibility(View.GONE);
        }


    }

    /**
     * Fetches the schedule config for currCam and rebuilds the toggles and warning from it; with
     * no camera nothing is requested and no progress is shown.
     */
    private void getDetectionConfig() {

        if (currCam == null) {
            return;
        }
        showProgress();
        ellaRaMethod.getScheduleRecordConfig(currCam, new CommandCallback() {
            @Override
            public void onResult(Object result) {
                // The callback's result is ignored; the config is read from currCam, so this
                // depends on the get command storing what it fetched on the Camera.
                ScheduleRecordConfig config = currCam.getScheduleRecordConfig();

                setUIByDetectionConfig(config);
                // Runs after setUIByDetectionConfig so the warning reflects the same config that
                // was just shown.
                scheduleUnavailable(config);
                hideProgress("");
            }

            // Treated as failure: progress is hidden and, if popwindow exists, a message is shown,
            // leaving the views as they were.
            @Override
            public void onProgress(Object result, int errorCode) {
                hideProgress("");
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, 2131952687);
                }
            }

            // Handled exactly like onProgress, with the same message.
            @Override
            public void onComplete() {
                hideProgress("");

                if (popwindow != null) {
                    popwindow.showMessage(ly_include, 2131952687);
                }
            }

        });
    }

    /**
     * The warning is shown only when recording is enabled and the schedule's description equals
     * one specific string resource. The schedule is read through currCam; nothing changes when
     * the config is null.
     */
    private void scheduleUnavailable(ScheduleRecordConfig config){
        if (config == null) {
            return;
        }
        // Both conditions must hold: for example isEnable 1 with a schedule whose description
        // differs from the resource string hides the warning, and so does isEnable 0 with a
        // matching description.
        if (CommonUtils.getDurationDescription(this, currCam.getScheduleRecordConfig().schedule)
                .equals(getResources().getString(2131954536)) && config.isEnable == 1) {
            ly_motion_alarm_warning.setVisibility(View.VISIBLE);
        } else {
            ly_motion_alarm_warning.setVisibility(View.GONE);
        }
    }


    /**
     * Only isEnable == 1 counts as on; 0 or any other value unchecks the toggle and hides the
     * settings block. The schedule text is refreshed only in the on branch, while the audio toggle
     * is set from isEnableAudio in both branches.
     */
    private void setUIByDetectionConfig(ScheduleRecordConfig config) {
        if (config == null) {
            return;
        }
        if (config.isEnable == 1) {
            tb_schedule_record_enable.setChecked(true);
            ll_schedule_record_setting.setVisibility(View.VISIBLE);

            tv_schedule_time.setText(CommonUtils.getDurationDescription(this, config.schedule));

        } else {
            tb_schedule_record_enable.setChecked(false);
            ll_schedule_record_setting.setVisibility(View.GONE);
        }

        tb_voice_recording_schedule.setChecked( isVoiceRecordingSchedule(config.isEnableAudio));

    }


    /**
     * Refetching on every resume covers the first display and picks up changes made in the
     * schedule editor opened from ly_alert_schedule.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getDetectionConfig();
    }

    @Override
    @OnClick
    public void onClick(View view) {
        // A ToggleButton has already flipped its checked state when the click is delivered, so
        // isChecked() in these cases is the state the user wants.
        switch (view.getId()) {
            case R.id.btn_title_bar_back_a:
                finish();
                overridePendingTransition(R.anim.back_previous_enter,
                        R.anim.back_previous_exit);
                break;
            case R.id.tb_schedule_record_enable:
                // The analytics event name is picked from the new toggle state before the change
                // is sent.
                AnalyticsTracker.getInstance().logCameraEvent(
                        tb_schedule_record_enable.isChecked() ? "SD_inf_pl_on" : "SD_inf_pl_off", null, currCam);
                setDetection(tb_schedule_record_enable.isChecked());
                break;
            case R.id.ly_alert_schedule:
                AnalyticsTracker.getInstance().logCameraEvent("SD_inf_plan", null, currCam);
                // Put back under the shared key so the opened screen can read this camera from the
                // cache.
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                Intent mIntent = new Intent(this, AlertCycleActivity2.class);
                mIntent.putExtra("alertType", AlertCodes.alertCode6);
                this.startActivity(mIntent);
                overridePendingTransition(R.anim.open_next_enter, R.anim.open_next_exit);
                break;
            case R.id.tb_voice_recording_schedule:
                // Only switching audio on for a camera with mute support goes through getMute;
                // turning it off, or a camera without mute support, sends the change directly.
                if (CommonUtils.isMuteEnabled(currCam) && tb_voice_recording_schedule.isChecked()){
                    getMute(currCam);
                }else{
                    setVoiceRecording(tb_voice_recording_schedule.isChecked());
                }

            default:
                break;
        }

    }

    /**
     * The flag is written into the cached config before it is sent. On success the UI is rebuilt
     * from that config. On either failure callback the toggle and the cached flag are put back.
     */
    private void setDetection(final boolean isEnable) {
        // Nothing is sent when there is no camera or no config to change.
        if (currCam == null || currCam.getScheduleRecordConfig() == null) {
            return;
        }
        showProgress();
        // Example: isEnable true sets the flag to 1 before sending; a failure callback then writes
        // 0 and unchecks the toggle, which assumes the flag held the opposite value before.
        currCam.getScheduleRecordConfig().isEnable = isEnable ? 1 : 0;
        ellaRaMethod.setScheduleRecordConfig(currCam, new CommandCallback() {
            @Override
            public void onResult(Object result) {
                // Rebuilding from the config shows or hides the settings block and refreshes the
                // schedule text to match the new flag.
                setUIByDetectionConfig(currCam.getScheduleRecordConfig());
                scheduleUnavailable(currCam.getScheduleRecordConfig());
                hideProgress("");
            }

            @Override
            public void onProgress(Object result, int errorCode) {
                currCam.getScheduleRecordConfig().isEnable = isEnable ? 0 : 1;
                tb_schedule_record_enable.setChecked(!isEnable);
                hideProgress("");
            }

            @Override
            public void onComplete() {
                currCam.getScheduleRecordConfig().isEnable = isEnable ? 0 : 1;
                tb_schedule_record_enable.setChecked(!isEnable);
                hideProgress("");
            }

        });
    }
    /**
     * Only 1 means audio on; 0 and any other value leave the toggle unchecked.
     */
    private boolean isVoiceRecordingSchedule(int isEnableAudio){

        return 1 == isEnableAudio;
    }


    // 获取禁画面音状态
    public void getMute(final Camera currCam) {
        if (currCam == null) {
            return;
        }
        ellaRaMethod.getMuteState(currCam.getHandlerNO(), new CommandCallback() {
            @Override
            public void onResult(Object result) {
                int state = (Integer) result;
                // State 0 lets the change go through with the toggle's current state, which is
                // checked on this path; any other state unchecks it and shows a dialog instead of
                // sending.
                if (state == 0) {
                    setVoiceRecording(tb_voice_recording_schedule.isChecked());

                } else {
                    tb_voice_recording_schedule.setChecked(false);
                    CommonUtils.showSimpleDialog(ScheduleRecordingActivity.this);
                }
            }

            // Both remaining callbacks uncheck the toggle, so on failure audio stays off on screen
            // and no set command is sent.
            @Override
            public void onComplete() {
                tb_voice_recording_schedule.setChecked(false);
                hideProgress("");
            }

            @Override
            public void onProgress(Object result, int errorCode) {

                tb_voice_recording_schedule.setChecked(false);
                hideProgress("");
            }

        });
    }
    /**
     * Returns early when currCam is null. Without a config nothing
     * is sent and a message is shown instead.
     */
    private void setVoiceRecording(final boolean isEnableAudio) {
        if (currCam == null) {
            return;
        }

        if (currCam.getScheduleRecordConfig() != null) {
            showProgress();
            // Written into the cached config so the set command carries it; for example true
            // becomes 1, and a failure callback writes back 0.
            currCam.getScheduleRecordConfig().isEnableAudio = isEnableAudio ? 1 : 0;
            ellaRaMethod.setScheduleRecordConfig(currCam, new CommandCallback() {
                // Success only hides progress; the toggle already shows the new state, so nothing
                // is rebuilt.
                @Override
                public void onResult(Object result) {
                    hideProgress("");
                }

                @Override
                public void onProgress(Object result, int errorCode) {
                    // Failure undoes the user's flip and the cached value.
                    currCam.getScheduleRecordConfig().isEnableAudio = isEnableAudio ? 0 : 1;
                    tb_voice_recording_schedule.setChecked(!isEnableAudio);
                    hideProgress("");
                }

                @Override
                public void onComplete() {
                    currCam.getScheduleRecordConfig().isEnableAudio = isEnableAudio ? 0 : 1;
                    tb_voice_recording_schedule.setChecked(!isEnableAudio);
                    hideProgress("");
                }

            });
        }else{
            // Reached when no config has been fetched yet, for example after getDetectionConfig
            // failed.
            if (popwindow != null) {
                popwindow.showMessage(ly_include, 2131954613);
            }
        }

    }
    /**
     * Nothing is released here; ellaRaMethod and the cached camera are left as they are.
     */
    @Override
    public void destroy() {

    }

}
