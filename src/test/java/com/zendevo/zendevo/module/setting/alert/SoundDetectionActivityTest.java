/*
 * Drives the sound detection screen the way a user reaches it: from the settings hub of a
 * SettingJobs, through the alarm detection screen, with each screen built by Robolectric from the
 * Intent the previous tap started. One test checks where the sensitivity and schedule rows lead by
 * the class names in their Intents. The other flips the detection switch and then waits until the
 * camera held by jobs.device has its audioDetect enable at 1.
 */
package com.zendevo.zendevo.module.setting.alert;

import static org.junit.Assert.assertEquals;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.setting.SettingJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundDetectionActivityTest {

    @Test
    public void theSensitivityAndPlanRowsOpenTheirScreens() throws Exception {
        SettingJobs jobs = new SettingJobs();
        AlarmDetectionActivity alarms = Robolectric.buildActivity(AlarmDetectionActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.ly_alarm_setting)).setup().get();
        SoundDetectionActivity sound = Robolectric.buildActivity(SoundDetectionActivity.class,
                SettingJobs.tap(alarms, R.id.ly_sound_detect_area)).setup().get();

        assertEquals(AlertSensitivityActivity.class.getName(),
                SettingJobs.tap(sound, R.id.item_sensitivity).getComponent().getClassName());
        assertEquals(AlertCycleActivity2.class.getName(),
                SettingJobs.tap(sound, R.id.rl_schedule).getComponent().getClassName());
    }

    @Test
    public void turningSoundDetectionOnSetsTheCamerasSoundAlarm() throws Exception {
        SettingJobs jobs = new SettingJobs();
        AlarmDetectionActivity alarms = Robolectric.buildActivity(AlarmDetectionActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.ly_alarm_setting)).setup().get();
        SoundDetectionActivity sound = Robolectric.buildActivity(SoundDetectionActivity.class,
                SettingJobs.tap(alarms, R.id.ly_sound_detect_area)).setup().get();
        // The camera's config is waited for rather than read at once, because the click only
        // starts the send.
        SettingJobs.click(sound.findViewById(R.id.tb_detection));

        // the camera's sound alarm config, as its query (getAudioDetectConfig) reads it
        JobTestSupport.until(() -> jobs.device.setting("audioDetect").optInt("enable") == 1, 20);
    }
}
