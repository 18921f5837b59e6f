package com.zendevo.zendevo.module.setting;

import static org.junit.Assert.assertEquals;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RebootDeviceActivityTest {

    @Test
    public void confirmingRebootNowRebootsTheCamera() throws Exception {
        SettingJobs jobs = new SettingJobs();
        RebootDeviceActivity reboot = Robolectric.buildActivity(RebootDeviceActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.ly_reboot_device)).setup().get();
        SettingJobs.click(reboot.findViewById(R.id.btn_log_camera_event_3));
        SettingJobs.click(SettingJobs.dialogWith(R.id.btn_confirm).findViewById(R.id.btn_confirm));

        JobTestSupport.until(() -> jobs.device.reboots == 1, 20);
        assertEquals(1, jobs.device.reboots);
    }
}
