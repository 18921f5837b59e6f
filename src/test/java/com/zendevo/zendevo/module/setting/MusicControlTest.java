/*
 * Checks that the settings hub's next-tune button makes the camera move its music index forward by
 * one, with the camera's ability bits set so the hub offers its music controls.
 */
package com.zendevo.zendevo.module.setting;

import static org.junit.Assert.assertEquals;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MusicControlTest {

    @Test
    public void nextOnTheSettingsMusicControlsPlaysTheCamerasNextTune() throws Exception {
        SettingJobs jobs = new SettingJobs();
        // ability[1] bit 22: the camera plays lullabies
        jobs.device.put("ability", "ability", new JSONArray().put(0).put(1 << 22).put(0));
        jobs.device.put("music", "index", 2);
        CameraSettingActivity hub = jobs.hub();
        SettingJobs.click(hub.findViewById(R.id.iv_next_music));

        JobTestSupport.until(() -> jobs.device.setting("music").optInt("index") != 2, 20);
        // Waiting first for any change away from 2 lets this exact check tell one step from any
        // other: index 2 must become 3.
        assertEquals(3, jobs.device.setting("music").optInt("index"));
    }
}
