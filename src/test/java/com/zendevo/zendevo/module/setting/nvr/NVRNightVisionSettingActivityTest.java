package com.zendevo.zendevo.module.setting.nvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.pickview.WheelView;
import com.zendevo.zendevo.module.setting.SettingJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class NVRNightVisionSettingActivityTest {

    @Test
    public void theHubsLightRowOpensTheNvrsNightVisionSettings() throws Exception {
        NVRSettingActivity hub = NVRSettingActivityTest.openSettings("ZDTESTNVR0000001BAAJ8CGZ");
        NVRNightVisionSettingActivity night = Robolectric.buildActivity(NVRNightVisionSettingActivity.class,
                SettingJobs.tap(hub, R.id.ly_light_settings)).setup().get();
        assertEquals(night.getString(R.string.light_vision_set), ((TextView) night.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aNightVisionPeriodEndingBeforeItStartsIsRefusedAndAProperOneIsHeldByTheNvr() throws Exception {
        NVRSettingActivity hub = NVRSettingActivityTest.openSettings(NVRChannelInfoActivityTest.UID);
        StandInDevice nvr = StandInDevice.find(NVRChannelInfoActivityTest.UID, null, null, 0);
        JobTestSupport.show(hub);
        NVRNightVisionSettingActivity night = Robolectric.buildActivity(NVRNightVisionSettingActivity.class,
                SettingJobs.tapWord(hub, R.string.light_vision_set)).setup().get();
        JobTestSupport.show(night);
        NVRNightVisionScheduleActivity schedule = Robolectric.buildActivity(NVRNightVisionScheduleActivity.class,
                SettingJobs.tapWord(night, R.string.ir_schedule_setting)).setup().get();
        TextView start = schedule.findViewById(R.id.night_vision_start_time_1);
        TextView end = schedule.findViewById(R.id.night_vision_end_time_1);
        // Once the NVR's schedule is read, its empty first period shows as 00:00.
        JobTestSupport.until(() -> "00:00".equals(start.getText().toString()), 20);
        // Night vision on a schedule: the NVR takes the mode (2), and the screen offers the periods' save.
        JobTestSupport.show(schedule);
        SettingJobs.tapWord(schedule, R.string.night_vision_schedule);
        JobTestSupport.until(() -> nvr.setting("cgi13").optInt("mode", -1) == 2, 20);

        pick(schedule, R.id.night_vision_start_1_up, 22, R.id.hour_wv, R.id.mins_wv, R.id.tv_sure);
        pick(schedule, R.id.night_vision_end_1_up, 6, R.id.hour_wv, R.id.mins_wv, R.id.tv_sure);
        assertEquals("22:00", start.getText().toString());
        assertEquals("06:00", end.getText().toString());
        JobTestSupport.show(schedule);
        SettingJobs.tapWord(schedule, R.string.save);
        assertFalse(schedule.isFinishing());
        assertEquals(0, nvr.setting("cgi16").length());

        pick(schedule, R.id.night_vision_end_1_up, 23, R.id.hour_wv, R.id.mins_wv, R.id.tv_sure);
        JobTestSupport.show(schedule);
        SettingJobs.tapWord(schedule, R.string.save);
        JobTestSupport.until(schedule::isFinishing, 20);
        assertEquals(22, nvr.setting("cgi16").getInt("startHour0"));
        assertEquals(23, nvr.setting("cgi16").getInt("endHour0"));
    }

    @Test
    public void aWhiteLightPeriodEndingBeforeItStartsIsRefusedAndAProperOneIsHeldByTheNvr() throws Exception {
        NVRSettingActivity hub = NVRSettingActivityTest.openSettings(NVRChannelInfoActivityTest.UID);
        StandInDevice nvr = StandInDevice.find(NVRChannelInfoActivityTest.UID, null, null, 0);
        JobTestSupport.show(hub);
        NVRNightVisionSettingActivity night = Robolectric.buildActivity(NVRNightVisionSettingActivity.class,
                SettingJobs.tapWord(hub, R.string.light_vision_set)).setup().get();
        JobTestSupport.show(night);
        NVRWhiteLightScheduleActivity light = Robolectric.buildActivity(NVRWhiteLightScheduleActivity.class,
                SettingJobs.tapWord(night, R.string.white_light)).setup().get();
        TextView start = light.findViewById(R.id.day_time_start_1);
        TextView end = light.findViewById(R.id.day_time_end_1);
        JobTestSupport.until(() -> "00:00".equals(start.getText().toString()), 20);
        // The white light on a schedule: the NVR takes the mode (2), and the screen offers the periods' save.
        JobTestSupport.show(light);
        SettingJobs.tapWord(light, R.string.schedule);
        JobTestSupport.until(() -> nvr.setting("cgi18").optInt("mode", -1) == 2, 20);

        pick(light, R.id.day_time_start_1, 22, R.id.wv_time_hour, R.id.wv_time_mins, R.id.btn_confirm);
        pick(light, R.id.day_time_end_1, 6, R.id.wv_time_hour, R.id.wv_time_mins, R.id.btn_confirm);
        assertEquals("22:00", start.getText().toString());
        assertEquals("06:00", end.getText().toString());
        JobTestSupport.show(light);
        SettingJobs.tapWord(light, R.string.save);
        assertFalse(light.isFinishing());
        assertEquals(0, nvr.setting("cgi20").length());

        pick(light, R.id.day_time_end_1, 23, R.id.wv_time_hour, R.id.wv_time_mins, R.id.btn_confirm);
        JobTestSupport.show(light);
        SettingJobs.tapWord(light, R.string.save);
        JobTestSupport.until(light::isFinishing, 20);
        assertEquals(22, nvr.setting("cgi20").getInt("startHour0"));
        assertEquals(23, nvr.setting("cgi20").getInt("endHour0"));
    }

    /** Taps a time of a schedule screen and picks this hour (minute 0) on the wheels it opens, then confirms. */
    private static void pick(android.app.Activity screen, int time, int hour, int hourWheel, int minuteWheel, int ok)
            throws InterruptedException {
        SettingJobs.click(screen.findViewById(time));
        View wheels = shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) wheels.findViewById(hourWheel)).setCurrentItem(hour);
        ((WheelView) wheels.findViewById(minuteWheel)).setCurrentItem(0);
        SettingJobs.click(wheels.findViewById(ok));
    }
}
