package com.zendevo.zendevo.module.setting;

import static org.junit.Assert.assertEquals;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyOcclusionSettingActivityTest {

    @Test
    public void savingAMaskAreaSwitchesTheCamerasPrivacyMaskOn() throws Exception {
        SettingJobs jobs = new SettingJobs();
        jobs.device.put("devInfo", "val11", 1);
        PrivacyOcclusionSettingActivity mask = Robolectric.buildActivity(PrivacyOcclusionSettingActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.ly_privacy_mask)).setup().visible().get();
        SettingJobs.click(mask.findViewById(R.id.add_area));
        SettingJobs.click(mask.findViewById(R.id.save_area));

        JobTestSupport.until(mask::isFinishing, 20);
        assertEquals(1, jobs.device.setting("PrivacyEnable").optInt("isEnable"));
    }
}
