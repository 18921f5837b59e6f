package com.zendevo.zendevo.module.setting;

import static org.junit.Assert.assertEquals;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SleepModeTest {

    @Test
    public void switchingSleepOnInTheSettingsPutsTheCameraToSleep() throws Exception {
        SettingJobs jobs = new SettingJobs();
        // ability[2] bit 9: the camera can sleep
        jobs.device.put("ability", "ability", new JSONArray().put(0).put(0).put(1 << 9));
        CameraSettingActivity hub = jobs.hub();
        SettingJobs.click(hub.findViewById(R.id.tb_sleep_switch));

        JobTestSupport.until(() -> jobs.device.setting("cmd34073").has("state"), 20);
        assertEquals(1, jobs.device.setting("cmd34073").optInt("state"));
    }
}
