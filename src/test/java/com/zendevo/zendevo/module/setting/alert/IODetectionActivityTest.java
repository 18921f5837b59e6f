/*
 * A Robolectric test of the IO alarm screen, opened from alarm settings on a fresh SettingJobs
 * camera. It checks that the trigger interval row starts TriggerIntervalActivity and the schedule
 * row starts the period editor, AlertCycleActivity2.
 */
package com.zendevo.zendevo.module.setting.alert;

import static org.junit.Assert.assertEquals;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.setting.SettingJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IODetectionActivityTest {

    @Test
    public void theTriggerIntervalAndScheduleRowsOpenTheirScreens() throws Exception {
        SettingJobs jobs = new SettingJobs();
        AlarmDetectionActivity alarms = Robolectric.buildActivity(AlarmDetectionActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.ly_alarm_setting)).setup().get();
        IODetectionActivity io = Robolectric.buildActivity(IODetectionActivity.class,
                SettingJobs.tap(alarms, R.id.ly_io_detect_area)).setup().get();

        assertEquals(TriggerIntervalActivity.class.getName(),
                SettingJobs.tap(io, R.id.item_triggered_interval).getComponent().getClassName());
        // IO detection shares the period editor with motion and human detection.
        assertEquals(AlertCycleActivity2.class.getName(),
                SettingJobs.tap(io, R.id.rl_schedule).getComponent().getClassName());
    }
}
