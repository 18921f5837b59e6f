/*
 * Mirrors the PTZ camera's live cruise and its timed cruise on screen and sends each change back.
 * create first shows whatever timed cruise the camera object already holds, then asks the camera
 * for both the live cruise state and the timed cruise. Every request goes through ptz, which runs
 * the command on AppGlobals.cachedExecutor and, back on the main thread, hands over the reply only
 * when its ret is 0, otherwise null. Edits to the timed cruise are made on a copy from
 * copySchedule, and they become schedule and the camera's stored config only after saveSchedule
 * gets a successful reply. The view fields are used only after ButterKnife.bind(this) in create.
 */
package com.zendevo.zendevo.module.setting;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.ellara.sdk.ipc.EllaRaJNI;
import com.ellara.sdk.ipc.PtzCtrlCmd;
import com.ellara.sdk.ipc.ScheduleCruiseConfig;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.VariableRadioButton2;
import com.zendevo.zendevo.entity.Camera;

import command.CommandSender;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Locale;

/**
 * 巡航设置 of the current PTZ camera (the "global_current_camera" cache): the track the camera
 * cruises (horizontal, vertical or along its presets), cruising now on or off, and the timed
 * cruise (on or off, the track it runs, the minutes between rounds and the weekdays). Everything
 * goes over the camera's PTZ command with the PtzCtrlCmd codes; the timed cruise is the camera's
 * ScheduleCruiseConfig, whose id is the track.
 */
public class CruiseSettingsActivity extends BaseActivity implements View.OnClickListener {
    /** The camera's PTZ control command; its "cmd" is a PtzCtrlCmd code. */
    private static final int MSG_PTZ_CONTROL = 26029;
    /** The track names the camera reports with its cruise state, in the order of the radio buttons. */
    private static final String[] TRACKS = {"Horizontal", "Vertical", "Preset"};
    /**
     * The minutes between rounds that the duration dialog offers.
     */
    private static final int[] INTERVALS = {5, 10, 15, 30, 60};
    /** Every half hour of a day: a weekday of the schedule that cruises all day. */
    private static final long ALL_DAY = 281474976710655L;

    LinearLayout mLlCruiseHelp;
    RadioGroup mRgCruiseSelection;
    VariableRadioButton2 mRbCruiseHorizontal;
    VariableRadioButton2 mRbCruiseVertical;
    VariableRadioButton2 mRbCruisePresets;
    ToggleButton mTbCruiseSwitch;
    ToggleButton tb_cruise_control;
    TextView tv_cruise;
    TextView tv_cruise_mode_tip1;
    TextView tv_cruise_mode_tip2;
    View ly_cruise;
    TextView tv_cruise_duration;
    View item_cruise_duration;
    View rl_cruise_schedule;
    TextView tv_cruise_schedule_time;
    View item_cruise_mode;
    TextView tv_cruise_mode;
    View line;
    View ly_cruise_control_schedule;
    View ly_cruise_control;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Camera camera;
    /**
     * Index into TRACKS and into the three radio buttons: 0 horizontal, 1 vertical, 2 presets.
     */
    private int track;
    /**
     * An empty config until create replaces it with the camera's stored config or with the
     * camera's reply.
     */
    private ScheduleCruiseConfig schedule = new ScheduleCruiseConfig();

    /** One PTZ command off the main thread: its reply (ret 0) or null. */
    private interface Reply {
        void done(JSONObject reply);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_cruise_settings);
        ButterKnife.bind(this);
        camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        // The stored config gives the screen something to show before the camera answers.
        if (camera != null && camera.getScheduleCruiseConfig() != null) {
            schedule = camera.getScheduleCruiseConfig();
        }
        showSchedule();
        ptz(PtzCtrlCmd.IVY_PTZ_GET_CURRENT_CRUISE_STATE, null, reply -> {
            if (reply != null) {
                // indexOf gives -1 for a name not in TRACKS, which max turns into 0 (horizontal);
                // "Preset", for example, gives track 2.
                track = Math.max(0, Arrays.asList(TRACKS).indexOf(reply.optString("name")));
                checkTrack();
                // Only a state of exactly 1 counts as cruising.
                mTbCruiseSwitch.setChecked(reply.optInt("state") == 1);
            }
        });
        ptz(PtzCtrlCmd.IVY_PTZ_GET_CRUISE_WITH_INTERVAL_SCHEDULE, null, reply -> {
            if (reply != null) {
                schedule = readSchedule(reply);
                // Keeps the camera object's stored config in step, so the next opening of this
                // screen starts from it.
                camera.setScheduleCruiseConfig(schedule);
                showSchedule();
            }
        });
    }

    @Override
    public void destroy() {
    }

    /**
     * When camera is null, nothing is sent and the callback never runs.
     */
    private void ptz(final int code, final JSONObject params, final Reply reply) {
        if (camera == null) {
            return;
        }
        final int handle = camera.getHandlerNO();
        AppGlobals.cachedExecutor.submit(() -> {
            JSONObject result = null;
            try {
                // params is changed in place, because "cmd" is added to the caller's own object.
                JSONObject json = params == null ? new JSONObject() : params;
                json.put("cmd", code);
                result = CommandSender.send(handle, MSG_PTZ_CONTROL, json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A missing "ret" reads as 1, so only an explicit 0 passes; a failed send, a
            // JSONException and any other ret all reach the callback as null.
            final JSONObject answer = result != null && result.optInt("ret", 1) == 0 ? result : null;
            mainHandler.post(() -> {
                // Once the activity is finishing the callback is dropped, so the caller's
                // hideProgress does not run either.
                if (!isFinishing()) {
                    reply.done(answer);
                }
            });
        });
    }

    /**
     * Builds a config from the camera's reply, where absent keys read as 0. At most as many
     * scheduleTime entries are copied as the config's own array holds, and entries the reply lacks
     * keep their initial values.
     */
    private static ScheduleCruiseConfig readSchedule(JSONObject json) {
        ScheduleCruiseConfig config = new ScheduleCruiseConfig();
        config.enable = json.optInt("enable");
        config.interval = json.optInt("interval");
        config.id = json.optInt("id");
        JSONArray days = json.optJSONArray("scheduleTime");
        for (int i = 0; days != null && i < days.length() && i < config.scheduleTime.length; i++) {
            config.scheduleTime[i] = days.optLong(i);
        }
        return config;
    }

    private void checkTrack() {
        // Any track other than 1 or 2 checks the horizontal button.
        mRgCruiseSelection.check(track == 1 ? R.id.rb_cruise_vertical : track == 2 ? R.id.rb_cruise_presets : R.id.rb_cruise_horizontal);
    }

    private CharSequence trackLabel(int index) {
        // The labels are the radio buttons' own texts, so the dialog and the summary always match
        // the layout.
        return (index == 1 ? mRbCruiseVertical : index == 2 ? mRbCruisePresets : mRbCruiseHorizontal).getText();
    }

    /**
     * Brings every timed-cruise view into line with schedule; saveSchedule also calls it after a
     * failure, to undo what a tap has already changed on screen.
     */
    private void showSchedule() {
        tb_cruise_control.setChecked(schedule.enable == 1);
        ly_cruise_control_schedule.setVisibility(schedule.enable == 1 ? View.VISIBLE : View.GONE);
        // schedule.id is the track of the timed cruise, named through trackLabel.
        tv_cruise_mode.setText(trackLabel(schedule.id));
        tv_cruise_duration.setText(schedule.interval + " " + getString(R.string.minutes));
        // getShortWeekdays is indexed by the Calendar day constants, where SUNDAY is 1, so entry i
        // of scheduleTime is named by names[i + 1] and entry 0 is Sunday.
        String[] names = DateFormatSymbols.getInstance(Locale.getDefault()).getShortWeekdays();
        StringBuilder days = new StringBuilder();
        for (int i = 0; i < schedule.scheduleTime.length; i++) {
            // Any non-zero mask counts as that day being on, however many half hours it covers.
            if (schedule.scheduleTime[i] != 0) {
                days.append(days.length() > 0 ? " " : "").append(names[i + 1]);
            }
        }
        tv_cruise_schedule_time.setText(days);
    }

    /** Cruises the chosen track now, or stops cruising. */
    private void setCruising(final boolean on) {
        showProgress();
        JSONObject params = new JSONObject();
        try {
            // Only a start sends the track name; a stop sends no parameters.
            params.put("name", TRACKS[track]);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ptz(on ? PtzCtrlCmd.IVY_PTZ_START_CRUISE : PtzCtrlCmd.IVY_PTZ_STOP_CRUISE, on ? params : null, reply -> {
            hideProgress(0);
            if (reply == null) {
                // The tap has already flipped the switch, so a failure flips it back.
                mTbCruiseSwitch.setChecked(!on);
                popwindow.showMessage(ly_include, R.string.set_fail);
            }
        });
    }

    /** Sends the timed cruise as changed; on failure the screen goes back to what the camera holds. */
    private void saveSchedule(final ScheduleCruiseConfig changed) {
        showProgress();
        JSONObject params = new JSONObject();
        try {
            // scheduleTime goes out as a JSON array of its longs, in the same order that
            // readSchedule reads them.
            params.put("enable", changed.enable).put("interval", changed.interval).put("id", changed.id)
                    .put("scheduleTime", new JSONArray(changed.scheduleTime));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ptz(PtzCtrlCmd.IVY_PTZ_SET_CRUISE_WITH_INTERVAL_SCHEDULE, params, reply -> {
            hideProgress(0);
            if (reply != null) {
                // The copy becomes the state only here; on failure schedule is left untouched and
                // showSchedule below redraws it.
                schedule = changed;
                camera.setScheduleCruiseConfig(schedule);
            } else {
                popwindow.showMessage(ly_include, R.string.set_fail);
            }
            showSchedule();
        });
    }

    /**
     * scheduleTime is cloned so that changing the copy's days leaves schedule alone until the
     * camera accepts the change.
     */
    private ScheduleCruiseConfig copySchedule() {
        ScheduleCruiseConfig copy = new ScheduleCruiseConfig();
        copy.enable = schedule.enable;
        copy.interval = schedule.interval;
        copy.id = schedule.id;
        copy.scheduleTime = schedule.scheduleTime.clone();
        return copy;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        } else if (id == R.id.rb_cruise_horizontal || id == R.id.rb_cruise_vertical || id == R.id.rb_cruise_presets) {
            // A new track is only remembered while cruising is off; while it is on, cruising
            // restarts on the new track at once.
            track = id == R.id.rb_cruise_vertical ? 1 : id == R.id.rb_cruise_presets ? 2 : 0;
            if (mTbCruiseSwitch.isChecked()) {
                setCruising(true);
            }
        } else if (id == R.id.tb_cruise_switch) {
            // The toggle has already changed state by the time onClick runs, so its checked state
            // is the one being requested.
            setCruising(mTbCruiseSwitch.isChecked());
        } else if (id == R.id.tb_cruise_control) {
            ScheduleCruiseConfig changed = copySchedule();
            changed.enable = tb_cruise_control.isChecked() ? 1 : 0;
            saveSchedule(changed);
        } else if (id == R.id.item_cruise_mode) {
            CharSequence[] labels = {trackLabel(0), trackLabel(1), trackLabel(2)};
            // An id outside 0..2 preselects nothing, and the chosen position becomes the new track
            // id.
            new AlertDialog.Builder(this).setSingleChoiceItems(labels, schedule.id >= 0 && schedule.id < TRACKS.length ? schedule.id : -1, (dialog, which) -> {
                dialog.dismiss();
                ScheduleCruiseConfig changed = copySchedule();
                changed.id = which;
                saveSchedule(changed);
            }).show();
        } else if (id == R.id.item_cruise_duration) {
            CharSequence[] labels = new CharSequence[INTERVALS.length];
            int checked = -1;
            for (int i = 0; i < INTERVALS.length; i++) {
                labels[i] = INTERVALS[i] + " " + getString(R.string.minutes);
                // The last entry equal to the current interval is checked, and an interval not in
                // INTERVALS checks none.
                checked = INTERVALS[i] == schedule.interval ? i : checked;
            }
            new AlertDialog.Builder(this).setSingleChoiceItems(labels, checked, (dialog, which) -> {
                dialog.dismiss();
                ScheduleCruiseConfig changed = copySchedule();
                // which indexes INTERVALS, so the saved interval is always one of its five values.
                changed.interval = INTERVALS[which];
                saveSchedule(changed);
            }).show();
        } else if (id == R.id.rl_cruise_schedule) {
            // getWeekdays is indexed from 1 like getShortWeekdays, so the seven labels run Sunday
            // to Saturday and match scheduleTime 0..6.
            String[] names = DateFormatSymbols.getInstance(Locale.getDefault()).getWeekdays();
            CharSequence[] labels = new CharSequence[7];
            final boolean[] days = new boolean[7];
            for (int i = 0; i < 7; i++) {
                labels[i] = names[i + 1];
                days[i] = schedule.scheduleTime[i] != 0;
            }
            // The multi-choice listener writes into days, which the OK button then reads; Cancel
            // leaves schedule as it was.
            new AlertDialog.Builder(this)
                    .setMultiChoiceItems(labels, days, (dialog, which, isChecked) -> days[which] = isChecked)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        ScheduleCruiseConfig changed = copySchedule();
                        for (int i = 0; i < 7; i++) {
                            // Each checked day is set to ALL_DAY whatever its mask was, and each
                            // unchecked day to 0, so a day that cruised only some hours becomes
                            // all day if it is left checked.
                            changed.scheduleTime[i] = days[i] ? ALL_DAY : 0;
                        }
                        saveSchedule(changed);
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
    }
}
