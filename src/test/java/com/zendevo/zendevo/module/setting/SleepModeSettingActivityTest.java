/*
 * Tests the sleep mode screen that the settings hub opens for a camera able to sleep. Each test
 * writes the camera's ability list before opening the hub, so the hub shows the sleep row. The
 * first test picks a mode and reopens the screen from the same intent to see the choice read back.
 * The second goes on to the weekly plan screen, marks one day and applies it, then reads the plan
 * the camera saved.
 */
package com.zendevo.zendevo.module.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Checkable;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.setting.alert.AlertCycleActivity2;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class SleepModeSettingActivityTest {

    @Test
    public void sleepingNowChosenOnTheSleepPlanIsShownWhenTheScreenOpensAgain() throws Exception {
        SettingJobs jobs = new SettingJobs();
        // ability[2] bit 9: the camera can sleep; ability[3] bit 1: on a plan
        jobs.device.put("ability", "ability", new JSONArray().put(0).put(0).put(1 << 9).put(1 << 1));
        CameraSettingActivity hub = jobs.hub();
        // The arrow shows only once the hub has read the abilities; tapping the row before that
        // could open nothing.
        JobTestSupport.until(() -> hub.findViewById(R.id.iv_sleep_right_arrow).isShown(), 20);
        // The intent is kept so the screen can be built a second time at the end.
        Intent open = SettingJobs.tap(hub, R.id.rl_camera_sleep_mode);
        SleepModeSettingActivity sleep = Robolectric.buildActivity(SleepModeSettingActivity.class, open).setup().get();
        SettingJobs.click(sleep.findViewById(R.id.rb_sleep_vision_on));
        // jobs.camera is the card's Camera set by menu(); the choice counts as saved once its
        // sleep config reports mode 1.
        JobTestSupport.until(() -> jobs.camera.getScheduleSleepConfig() != null && jobs.camera.getScheduleSleepConfig().mode == 1, 20);

        // A new screen from the same intent has no state of the first one, so a checked button
        // here must come from the saved config.
        SleepModeSettingActivity again = Robolectric.buildActivity(SleepModeSettingActivity.class, open).setup().get();
        JobTestSupport.until(((Checkable) again.findViewById(R.id.rb_sleep_vision_on))::isChecked, 20);
    }

    /**
     * A fixed phone size and native graphics give the views real sizes, which the taps at screen
     * positions below need.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aWholeDayAddedToTheSleepPlanReachesTheCamera() throws Exception {
        SettingJobs jobs = new SettingJobs();
        // ability[2] bit 9: the camera can sleep; ability[3] bit 1: on a plan
        jobs.device.put("ability", "ability", new JSONArray().put(0).put(0).put(1 << 9).put(1 << 1));
        CameraSettingActivity hub = jobs.hub();
        JobTestSupport.until(() -> hub.findViewById(R.id.iv_sleep_right_arrow).isShown(), 10);
        SleepModeSettingActivity sleep = Robolectric.buildActivity(SleepModeSettingActivity.class,
                SettingJobs.tap(hub, R.id.rl_camera_sleep_mode)).setup().get();
        JobTestSupport.tapOnScreen(sleep, sleep.findViewById(R.id.rb_sleep_vision_schedule));
        JobTestSupport.until(() -> sleep.findViewById(R.id.ll_sleep_schedule_setting).isShown(), 10);
        JobTestSupport.tapOnScreen(sleep, sleep.findViewById(R.id.ll_sleep_schedule_setting));
        // The plan screen is whatever the tap on the schedule row started.
        AlertCycleActivity2 plan = Robolectric.buildActivity(AlertCycleActivity2.class,
                shadowOf(sleep).getNextStartedActivity()).setup().get();
        // The table must be laid out before tapTableDay, which works out its tap point from the
        // table's width.
        JobTestSupport.layOutAtWindowSize(plan);
        // Wednesday (the week starts on Sunday on the screen), empty: Add gives it a whole day, saved to the camera.
        SettingJobs.tapTableDay(plan.findViewById(R.id.scheTab), 3);
        JobTestSupport.tapOnScreen(plan, plan.findViewById(R.id.tv_add));
        JobTestSupport.tapOnScreen(plan, plan.findViewById(R.id.tv_apply_confirm));
        // 2^48 − 1 = 281474976710655, all of the lowest 48 bits set, as many as the half hours of
        // a day.
        long allDay = (1L << 48) - 1;
        // Wednesday, day 3 on the screen, is read at place 2 of the saved schedule, so the saved
        // array does not start on Sunday as the table does.
        JobTestSupport.until(() -> jobs.device.setting("sleepSchedule").optJSONArray("schedule") != null
                && jobs.device.setting("sleepSchedule").optJSONArray("schedule").optLong(2) == allDay, 10);
        // Applying a plan also saves mode 3, not the mode 1 that the first test waits for.
        assertEquals(3, jobs.device.setting("sleepSchedule").optInt("mode"));
    }
}
