package com.zendevo.zendevo.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RadarTrackingSetingActivityTest {

    @Test
    public void switchingRadarDetectionOnSwitchesItOnInTheCamera() throws Exception {
        // A uid with its soft-AP code (A) four places from the end: not one of the app's numeric uids.
        SettingJobs jobs = new SettingJobs("ZDTESTCAMERA00000000A1XY");
        // ability[4] bit 20: the camera has a radar
        jobs.device.put("ability", "ability", new JSONArray().put(0).put(0).put(0).put(0).put(1 << 20));
        CameraSettingActivity hub = jobs.hub();
        JobTestSupport.until(() -> hub.findViewById(R.id.ly_radar_tracking).getVisibility() == View.VISIBLE, 20);
        RadarTrackingSetingActivity radar = Robolectric.buildActivity(RadarTrackingSetingActivity.class,
                SettingJobs.tap(hub, R.id.ly_radar_tracking)).setup().get();
        JobTestSupport.show(radar);
        // the camera has no humanoid tracking: only the radar's switch shows
        assertFalse(radar.findViewById(R.id.tb_humanoid_tracking).isShown());
        SettingJobs.click(radar.findViewById(R.id.tb_radar));

        JobTestSupport.until(() -> jobs.device.setting("RadarDetection").has("enable"), 20);
        assertEquals(1, jobs.device.setting("RadarDetection").optInt("enable"));
    }
}
