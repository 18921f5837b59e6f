/*
 * Robolectric tests of the motion detection screen and of the schedule and recording length
 * screens it opens. The motion helper opens alarm settings, then motion detection, and waits for
 * the loading dialog to close; motionSchedule continues to AlertCycleActivity2. Settings are
 * seeded in jobs.device before a screen opens, and after each tap the test waits until the
 * camera's stored setting changes. The schedule is seven longs, one bit per half hour, Monday at
 * index 0, while the table starts on Sunday. One test takes the camera offline to show that a
 * siren switch that failed is not carried into the next write.
 */
package com.zendevo.zendevo.module.setting.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import com.ixtevex.sdk.IxteVexSdkJni;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.setting.SettingJobs;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class IntelligentDetectionActivityTest {

    @Test
    public void switchingMotionDetectionOnLeavesItOnInTheCamera() throws Exception {
        SettingJobs jobs = new SettingJobs();
        IntelligentDetectionActivity motion = motion(jobs);
        // The camera starts with motion detection off.
        assertFalse(((Checkable) motion.findViewById(R.id.tb_detection)).isChecked());
        motion.findViewById(R.id.tb_detection).performClick();

        JobTestSupport.until(() -> jobs.device.setting("motionDetect").optInt("enable") == 1, 20);
        assertEquals(1, jobs.device.setting("motionDetect").optInt("enable"));
    }

    @Test
    public void theMotionScheduleListsTheCamerasPeriods() throws Exception {
        SettingJobs jobs = new SettingJobs();
        JSONArray allDay = new JSONArray();
        for (int day = 0; day < 7; day++) {
            // 281474976710655 is 2^48 − 1, one bit for each of the 48 half hours.
            allDay.put(281474976710655L); // all 48 half hours
        }
        jobs.device.put("motionDetect", "schedule", allDay);
        AlertCycleActivity2 plan = motionSchedule(jobs);
        // The rows are added after the schedule loads, so the test waits for the first one.
        JobTestSupport.until(() -> plan.findViewById(R.id.tv_start_time) != null, 20);
        assertEquals("00:00", ((TextView) plan.findViewById(R.id.tv_start_time)).getText().toString());
        assertEquals("24:00", ((TextView) plan.findViewById(R.id.textView2)).getText().toString());
    }

    @Test
    public void daysTickedInTheRepeatDialogReachTheCamerasMotionSchedule() throws Exception {
        SettingJobs jobs = new SettingJobs();
        long allDay = 281474976710655L; // all 48 half hours
        jobs.device.put("motionDetect", "schedule", new JSONArray().put(allDay).put(0).put(0).put(0).put(0).put(0).put(0));
        AlertCycleActivity2 plan = motionSchedule(jobs);

        // Taps Monday's column of the table (the week starts on Sunday on the screen).
        SettingJobs.tapTableDay(plan.findViewById(R.id.scheTab), 1);
        // Lets the tap's posted work run before the repeat row is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        SettingJobs.tapWord(plan, R.string.schedule_repeat);
        Dialog days = SettingJobs.dialogWith(R.id.checkBoxWednesday_internal);
        // The day being edited is ticked already in the repeat dialog.
        assertTrue(((Checkable) days.findViewById(R.id.checkBoxMonday_internal)).isChecked());
        SettingJobs.click(days.findViewById(R.id.checkBoxWednesday_internal));
        SettingJobs.click(days.findViewById(R.id.checkBoxFriday_internal));
        SettingJobs.click(days.findViewById(R.id.finish));
        SettingJobs.click(plan.findViewById(R.id.tv_apply_confirm));

        // Waits for Wednesday, at index 2, to become the whole day, then checks all seven days.
        JobTestSupport.until(() -> jobs.device.setting("motionDetect").optJSONArray("schedule").optLong(2) == allDay, 20);
        JSONArray sent = jobs.device.setting("motionDetect").optJSONArray("schedule");
        // Monday at index 0, Wednesday at index 2 and Friday at index 4 carry the whole day;
        // Sunday at index 6 stays empty.
        long[] week = { allDay, 0, allDay, 0, allDay, 0, 0 }; // Monday first, as the camera keeps it
        for (int day = 0; day < 7; day++) {
            assertEquals(week[day], sent.optLong(day));
        }
    }

    @Test
    public void theRecordingLengthIsLeftByItsBackArrowAndAnotherPickedIsSetOnTheCamera() throws Exception {
        SettingJobs jobs = new SettingJobs();
        // ability[2] bit 23: the user picks how long the camera records an alarm
        jobs.device.put("ability", "ability", new JSONArray().put(0).put(0).put(1 << 23));
        jobs.device.put("AlarmRecordConfig", "recordSecs", 10);
        IntelligentDetectionActivity motion = motion(jobs);
        Intent open = SettingJobs.tap(motion, R.id.item_alarm_recording_duration);
        AlarmRecordingDurationActivity length = Robolectric.buildActivity(AlarmRecordingDurationActivity.class, open).setup().get();
        // The saved 10-second length shows as checked once it has loaded.
        JobTestSupport.until(() -> ((Checkable) length.findViewById(R.id.rb_secs_10)).isChecked(), 20);
        SettingJobs.click(length.findViewById(R.id.btn_navigate_left));
        // The back arrow leaves without a choice and finishes the screen.
        assertTrue(length.isFinishing());

        // A second screen from the same intent checks that a new choice is written to the camera.
        AlarmRecordingDurationActivity again = Robolectric.buildActivity(AlarmRecordingDurationActivity.class, open).setup().get();
        SettingJobs.click(again.findViewById(R.id.rb_secs_60));
        JobTestSupport.until(() -> jobs.device.setting("AlarmRecordConfig").optInt("recordSecs") == 60, 20);
    }

    @Test
    public void aSirenSwitchTheCameraMissesIsNotSentWithTheNextSwitch() throws Exception {
        SettingJobs jobs = new SettingJobs();
        // ability[2] bit 27: the camera sounds its siren on an alarm
        jobs.device.put("ability", "ability", new JSONArray().put(0).put(0).put(1 << 27));
        IntelligentDetectionActivity motion = motion(jobs);
        Checkable siren = motion.findViewById(R.id.tb_alarm_linkage);
        assertFalse(siren.isChecked());
        // the camera drops off the network before the tap
        jobs.device.online = false;
        IxteVexSdkJni.logout(jobs.camera.getHandlerNO());
        SettingJobs.click(motion.findViewById(R.id.tb_alarm_linkage));
        // The failed tap leaves the switch off and closes its progress dialog.
        JobTestSupport.until(() -> !siren.isChecked() && !ShadowDialog.getLatestDialog().isShowing(), 20);

        // back on the network, motion detection is switched on
        jobs.device.online = true;
        // Logs back in, and login must return 0 before motion detection is switched on.
        assertEquals(0, IxteVexSdkJni.login(jobs.camera.getHandlerNO(), 5000));
        SettingJobs.click(motion.findViewById(R.id.tb_detection));
        JobTestSupport.until(() -> jobs.device.setting("motionDetect").optInt("enable") == 1, 20);
        // Bit 0 of linkage is the siren; it must still be 0 after the write that turned motion
        // detection on.
        assertEquals(0, jobs.device.setting("motionDetect").optInt("linkage") & 1);
    }

    /** Camera settings › alarm settings › motion detection. */
    private static IntelligentDetectionActivity motion(SettingJobs jobs) throws Exception {
        AlarmDetectionActivity alarms = Robolectric.buildActivity(AlarmDetectionActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.ly_alarm_setting)).setup().get();
        IntelligentDetectionActivity motion = Robolectric.buildActivity(IntelligentDetectionActivity.class,
                SettingJobs.tap(alarms, R.id.ly_motion_detect_area)).setup().get();
        JobTestSupport.until(() -> !ShadowDialog.getLatestDialog().isShowing(), 20);
        return motion;
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onAPhoneAnEmptyMotionScheduleIsRefusedAndItsWarningClosesByItsOk() throws Exception {
        // A fresh camera has no period on any day.
        SettingJobs jobs = new SettingJobs(); // the camera's week has no period yet
        AlertCycleActivity2 plan = motionSchedule(jobs);
        // Monday, with no period, is shown before Apply is tapped.
        SettingJobs.tapTableDay(plan.findViewById(R.id.scheTab), 1);
        JobTestSupport.tapOnScreen(plan, plan.findViewById(R.id.tv_apply_confirm));
        Dialog warning = SettingJobs.dialogWith(R.id.dialog_tvConfirm);
        // The warning can't be cancelled: its OK, scrolled on screen and touched where it shows, closes it.
        View ok = warning.findViewById(R.id.dialog_tvConfirm);
        assertTrue(JobTestSupport.broughtOnScreen(ok));
        Rect shown = new Rect();
        ok.getGlobalVisibleRect(shown);
        // Taps the decor view at the centre of OK's visible rect, so the touch only lands if OK is
        // really drawn there.
        JobTestSupport.tapAt(warning.getWindow().getDecorView(), shown.exactCenterX(), shown.exactCenterY());
        // Runs the main looper so the dismissal takes effect before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(warning.isShowing());
    }

    /** Camera settings › alarm settings › motion detection › its schedule. */
    private static AlertCycleActivity2 motionSchedule(SettingJobs jobs) throws Exception {
        // Taps the motion screen's schedule row and builds the editor from the intent it started.
        return Robolectric.buildActivity(AlertCycleActivity2.class,
                SettingJobs.tap(motion(jobs), R.id.rl_schedule)).setup().get();
    }
}
