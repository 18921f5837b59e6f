/*
 * Robolectric tests of the weekly period editor, AlertCycleActivity2, in a 320x470dp window with
 * native graphics, so layout, scrolling and drawing behave as on a small phone. Each test builds a
 * fresh SettingJobs, seeds the camera's week in jobs.device as seven longs (one bit per half hour,
 * Monday at index 0), opens the editor through the screens a user would pass, and taps views where
 * they appear on screen. The table starts the week on Sunday, so column 0 is array index 6 and
 * column 4 (Thursday) is index 3. Saving is asynchronous, so results are read from jobs.device
 * only after JobTestSupport.until sees the change.
 */
package com.zendevo.zendevo.module.setting.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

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

/**
 * The window size and graphics mode apply to every test, so each tap must reach a view that is
 * really laid out and visible in the small window.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h470dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlertCycleActivity2Test {

    /** 08:00 to 10:00, the half hours 16 to 19. */
    private static final long MORNING = 0xFL << 16;
    /**
     * Sets the low 48 bits, one per half hour from 00:00 (bit 0) to 23:30 (bit 47), so a day equal
     * to ALL_DAY shows one period 00:00 to 24:00.
     */
    private static final long ALL_DAY = (1L << 48) - 1;

    @Test
    public void periodsAddedOnAnEmptyDayAndBesideAnotherAreChangedDeletedAndSavedToTheCamerasMotionSchedule() throws Exception {
        SettingJobs jobs = new SettingJobs();
        // Monday first, as the camera keeps it: Monday has a morning, the other days nothing.
        jobs.device.put("motionDetect", "schedule", new JSONArray().put(MORNING).put(0).put(0).put(0).put(0).put(0).put(0));
        AlertCycleActivity2 plan = motionSchedule(jobs);
        JobTestSupport.layOutAtWindowSize(plan);
        // Column 0 is Sunday, which is empty in this seed, so the editor starts with no rows.
        SettingJobs.tapTableDay(plan.findViewById(R.id.scheTab), 0);
        ViewGroup rows = plan.findViewById(R.id.ll_schedule_time);

        // Sunday, empty: Add gives a whole day, whose start is then moved to 08:00.
        JobTestSupport.tapOnScreen(plan, plan.findViewById(R.id.tv_add));
        // On a day with no period, Add produces the whole day rather than an empty or partial
        // range.
        assertEquals("00:00", time(rows, 0, R.id.tv_start_time));
        assertEquals("24:00", time(rows, 0, R.id.textView2));
        JobTestSupport.tapOnScreen(plan, rows.getChildAt(0).findViewById(R.id.tv_start_time));
        // The picker counts half hours, so 16 means 16 × 30 min = 08:00.
        SettingJobs.chooseTime(16);
        assertEquals("08:00", time(rows, 0, R.id.tv_start_time));

        // Monday, with its morning: Add gives a second period, the whole day; the morning is then deleted.
        JobTestSupport.tapOnScreen(plan, plan.findViewById(R.id.cb_mon));
        // Switching to Monday loads its seeded morning as one row, replacing Sunday's edited rows
        // on screen.
        assertEquals(1, periods(rows));
        JobTestSupport.tapOnScreen(plan, plan.findViewById(R.id.tv_add));
        assertEquals(2, periods(rows));
        // The new period is placed after the existing morning, so it is row 1 and ends at 24:00.
        assertEquals("24:00", time(rows, 1, R.id.textView2));
        // Deleting row 0 removes the morning, so the whole-day period moves up to row 0.
        JobTestSupport.tapOnScreen(plan, rows.getChildAt(0).findViewById(R.id.iv_schecule_time_delete));
        assertEquals(1, periods(rows));
        assertEquals("00:00", time(rows, 0, R.id.tv_start_time));
        assertEquals("24:00", time(rows, 0, R.id.textView2));

        JobTestSupport.tapOnScreen(plan, plan.findViewById(R.id.tv_apply_confirm));
        // Clearing bits 0 to 15 removes 00:00 to 08:00, leaving the 32 half hours from 08:00 to
        // 24:00.
        long sunday = ALL_DAY & ~((1L << 16) - 1); // 08:00 to 24:00
        // Waits on Monday first; once that write has landed, Sunday at index 6 is checked from the
        // same saved array.
        JobTestSupport.until(() -> jobs.device.setting("motionDetect").optJSONArray("schedule").optLong(0) == ALL_DAY, 10);
        assertEquals(sunday, jobs.device.setting("motionDetect").optJSONArray("schedule").optLong(6));

        // Opened again, the schedule reads back from the camera.
        AlertCycleActivity2 again = motionSchedule(jobs);
        JobTestSupport.layOutAtWindowSize(again);
        SettingJobs.tapTableDay(again.findViewById(R.id.scheTab), 0);
        ViewGroup shown = again.findViewById(R.id.ll_schedule_time);
        assertEquals("08:00", time(shown, 0, R.id.tv_start_time));
        JobTestSupport.tapOnScreen(again, again.findViewById(R.id.cb_mon));
        assertEquals("00:00", time(shown, 0, R.id.tv_start_time));
        assertEquals("24:00", time(shown, 0, R.id.textView2));
    }

    /**
     * Taps each day's radio in turn on the small window; every tap must check that radio, so each
     * one has to be visible and reachable where it is drawn.
     */
    @Test
    public void everyDayOfAScheduleIsChosenByItsRadioOnAPhone() throws Exception {
        SettingJobs jobs = new SettingJobs();
        AlertCycleActivity2 plan = motionSchedule(jobs);
        JobTestSupport.layOutAtWindowSize(plan);
        SettingJobs.tapTableDay(plan.findViewById(R.id.scheTab), 0);
        // Goes from Saturday back to Sunday, so every tap switches away from a different day.
        int[] days = { R.id.cb_sat, R.id.cb_fri, R.id.cb_thu, R.id.cb_wed, R.id.cb_tue, R.id.cb_mon, R.id.cb_sun };
        for (int day : days) {
            RadioButton radio = plan.findViewById(day);
            JobTestSupport.tapOnScreen(plan, radio);
            assertTrue(radio.getText() + " is not chosen", radio.isChecked());
        }
    }

    @Test
    public void aWholeDayAddedToTheRecordingPlanReachesTheCamera() throws Exception {
        SettingJobs jobs = new SettingJobs();
        // ability[3] given, bit 0 clear: the camera records on a plan, this one on no day yet
        jobs.device.put("ability", "ability", new JSONArray().put(0).put(0).put(0).put(0));
        // The recording plan is switched on but has no period on any day.
        jobs.device.put("ScheduleRecordConfig", "config", new org.json.JSONObject().put("isEnable", 1)
                .put("schedule", new JSONArray("[0,0,0,0,0,0,0]")));
        com.zendevo.zendevo.module.setting.SDCardSettingsActivity sd = Robolectric.buildActivity(
                com.zendevo.zendevo.module.setting.SDCardSettingsActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.rl_sdcard_record_setting)).setup().get();
        // Waits until the camera object has loaded the recording config, so the next screen opens
        // with it.
        JobTestSupport.until(() -> jobs.camera.getScheduleRecordConfig() != null, 10);
        com.zendevo.zendevo.module.setting.ScheduleRecordingActivity recording = Robolectric.buildActivity(
                com.zendevo.zendevo.module.setting.ScheduleRecordingActivity.class,
                SettingJobs.tap(sd, R.id.rl_scheduled_video)).setup().get();
        JobTestSupport.tapOnScreen(recording, recording.findViewById(R.id.ly_alert_schedule));
        // Uses the intent the recording screen started when the schedule row was tapped, so the
        // editor gets the extras that screen set.
        AlertCycleActivity2 plan = Robolectric.buildActivity(AlertCycleActivity2.class,
                org.robolectric.Shadows.shadowOf(recording).getNextStartedActivity()).setup().get();
        JobTestSupport.layOutAtWindowSize(plan);
        // Thursday (the week starts on Sunday on the screen), empty: Add gives it a whole day, saved to the camera.
        SettingJobs.tapTableDay(plan.findViewById(R.id.scheTab), 4);
        JobTestSupport.tapOnScreen(plan, plan.findViewById(R.id.tv_add));
        JobTestSupport.tapOnScreen(plan, plan.findViewById(R.id.tv_apply_confirm));
        // Here the week sits in config.schedule of ScheduleRecordConfig rather than directly in
        // the setting, as it does for motionDetect.
        JobTestSupport.until(() -> jobs.device.setting("ScheduleRecordConfig").optJSONObject("config")
                .optJSONArray("schedule").optLong(3) == ALL_DAY, 10);
    }

    /**
     * On the small window, five Adds on Sunday must each add one row, with Add still reachable
     * after the rows grow; Clear then removes them all, and All day writes a whole Sunday to the
     * camera without the apply button being tapped.
     */
    @Test
    public void onAPhoneADayTakesAFifthPeriodByAddAndClearAndAllDayAreReached() throws Exception {
        SettingJobs jobs = new SettingJobs();
        jobs.device.put("motionDetect", "schedule", new JSONArray("[0,0,0,0,0,0,0]"));
        AlertCycleActivity2 plan = motionSchedule(jobs);
        JobTestSupport.layOutAtWindowSize(plan);
        SettingJobs.tapTableDay(plan.findViewById(R.id.scheTab), 0);
        ViewGroup rows = plan.findViewById(R.id.ll_schedule_time);
        // The rows scroll in their own place; Add, Clear and All day stay on the page.
        for (int n = 1; n <= 5; n++) {
            JobTestSupport.tapOnScreen(plan, plan.findViewById(R.id.tv_add));
            assertEquals(n, periods(rows));
        }
        // tv_end_time_delete is the Clear button, and it leaves the day with no rows.
        JobTestSupport.tapOnScreen(plan, plan.findViewById(R.id.tv_end_time_delete));
        assertEquals(0, periods(rows));
        // tv_end_time_save is All day; the wait on index 6 shows it saves Sunday as ALL_DAY.
        JobTestSupport.tapOnScreen(plan, plan.findViewById(R.id.tv_end_time_save));
        JobTestSupport.until(() -> jobs.device.setting("motionDetect").optJSONArray("schedule").optLong(6) == ALL_DAY, 10);
    }

    @Test
    public void aPeriodsDeleteShowsItsWordAndItsStartAndEndReadApart() throws Exception {
        SettingJobs jobs = new SettingJobs();
        jobs.device.put("motionDetect", "schedule", new JSONArray().put(MORNING).put(0).put(0).put(0).put(0).put(0).put(0));
        AlertCycleActivity2 plan = motionSchedule(jobs);
        JobTestSupport.layOutAtWindowSize(plan);
        // Column 1 is Monday, whose seeded morning gives one row; the second layout pass sizes
        // that new row.
        SettingJobs.tapTableDay(plan.findViewById(R.id.scheTab), 1); // Monday, its morning
        JobTestSupport.layOutAtWindowSize(plan);
        ViewGroup rows = plan.findViewById(R.id.ll_schedule_time);
        Rect start = new Rect(), end = new Rect();
        rows.getChildAt(0).findViewById(R.id.tv_start_time).getGlobalVisibleRect(start);
        rows.getChildAt(0).findViewById(R.id.textView2).getGlobalVisibleRect(end);
        assertEquals("08:00 10:00", time(rows, 0, R.id.tv_start_time) + " " + time(rows, 0, R.id.textView2));
        // The gap between the start and end labels must be at least 4dp in pixels; at density 2
        // that means 8 px or more.
        assertTrue("08:00 and 10:00 read as one", end.left - start.right >= 4 * plan.getResources().getDisplayMetrics().density);
        View delete = rows.getChildAt(0).findViewById(R.id.iv_schecule_time_delete);
        // The delete button must be brought into view before its drawing and its tap are checked.
        assertTrue(JobTestSupport.broughtOnScreen(delete));
        assertEquals("Delete", String.valueOf(delete.getContentDescription()));
        // Draws the button into an offscreen ARGB bitmap to check that its label is actually
        // painted.
        Bitmap drawn = Bitmap.createBitmap(delete.getWidth(), delete.getHeight(), Bitmap.Config.ARGB_8888);
        delete.draw(new Canvas(drawn));
        int ink = 0; // the word's pixels, darker than the button's light shape
        for (int x = 0; x < drawn.getWidth(); x++) {
            for (int y = 0; y < drawn.getHeight(); y++) {
                // Counts fully opaque pixels whose red channel is below 0xC0, which separates the
                // dark text from the light button shape.
                ink += Color.alpha(drawn.getPixel(x, y)) == 255 && Color.red(drawn.getPixel(x, y)) < 0xC0 ? 1 : 0;
            }
        }
        // More than 10 such pixels means some text was drawn, not just the background shape.
        assertTrue("Delete shows no word", ink > 10);
        JobTestSupport.tapOnScreen(plan, delete);
        assertEquals(0, periods(rows));
    }

    /** The periods the day shows (the rows, without the repeat row under them). */
    private static int periods(ViewGroup rows) {
        int n = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            n += rows.getChildAt(i).findViewById(R.id.tv_start_time) != null ? 1 : 0;
        }
        return n;
    }

    /**
     * Reads a label's text from the row at child index period, which assumes the period rows come
     * before the repeat row.
     */
    private static String time(ViewGroup rows, int period, int id) {
        return ((TextView) rows.getChildAt(period).findViewById(id)).getText().toString();
    }

    /** Camera settings › alarm settings › motion detection › its schedule. */
    private static AlertCycleActivity2 motionSchedule(SettingJobs jobs) throws Exception {
        // Opens alarm settings from the hub, then motion detection, then its schedule.
        AlarmDetectionActivity alarms = Robolectric.buildActivity(AlarmDetectionActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.ly_alarm_setting)).setup().get();
        IntelligentDetectionActivity motion = Robolectric.buildActivity(IntelligentDetectionActivity.class,
                SettingJobs.tap(alarms, R.id.ly_motion_detect_area)).setup().get();
        // Waits for the motion screen's loading dialog to close before tapping the schedule row.
        JobTestSupport.until(() -> !ShadowDialog.getLatestDialog().isShowing(), 10);
        return Robolectric.buildActivity(AlertCycleActivity2.class, SettingJobs.tap(motion, R.id.rl_schedule)).setup().get();
    }
}
