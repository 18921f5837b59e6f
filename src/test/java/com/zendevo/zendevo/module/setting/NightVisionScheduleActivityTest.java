package com.zendevo.zendevo.module.setting;

import static org.junit.Assert.assertEquals;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.entity.EInfraLedMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NightVisionScheduleActivityTest {

    @Test
    public void turningNightVisionOffSetsTheCamerasInfraredLightOff() throws Exception {
        SettingJobs jobs = new SettingJobs();
        jobs.device.put("cmd24053", "onoff", 1);
        LightSettingsActivity lights = Robolectric.buildActivity(LightSettingsActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.ly_light_settings)).setup().get();
        NightVisionScheduleActivity night = Robolectric.buildActivity(NightVisionScheduleActivity.class,
                SettingJobs.tap(lights, R.id.fl_red_night_vision_schedule_settings)).setup().get();
        SettingJobs.click(night.findViewById(R.id.rb_night_vision_off));

        JobTestSupport.until(() -> jobs.device.setting("cmd24053").optInt("onoff") == 0, 20);
        assertEquals(EInfraLedMode.MANUEL.ordinal(), jobs.device.setting("cmd24053").optInt("mode"));
    }
}
