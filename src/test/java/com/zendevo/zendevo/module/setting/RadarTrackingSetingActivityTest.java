package com.zendevo.zendevo.module.setting;

import static org.junit.Assert.assertEquals;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RadarTrackingSetingActivityTest {

    @Test
    public void switchingRadarDetectionOnSwitchesItOnInTheCamera() throws Exception {
        SettingJobs jobs = new SettingJobs();
        RadarTrackingSetingActivity radar = Robolectric.buildActivity(RadarTrackingSetingActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.ly_radar_tracking)).setup().get();
        SettingJobs.click(radar.findViewById(R.id.tb_radar));

        JobTestSupport.until(() -> jobs.device.setting("RadarDetection").has("enable"), 20);
        assertEquals(1, jobs.device.setting("RadarDetection").optInt("enable"));
    }
}
