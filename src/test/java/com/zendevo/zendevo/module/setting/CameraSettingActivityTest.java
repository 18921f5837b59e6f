package com.zendevo.zendevo.module.setting;

import static org.junit.Assert.assertEquals;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraSettingActivityTest {

    @Test
    public void deletingTheCameraRemovesItFromTheAccount() throws Exception {
        SettingJobs jobs = new SettingJobs();
        CameraSettingActivity hub = jobs.hub();
        SettingJobs.click(hub.findViewById(R.id.ly_delete_camera));
        JobTestSupport.until(() -> SettingJobs.dialogWith(R.id.check_isUpgrading_del) != null, 20);
        SettingJobs.click(SettingJobs.dialogWith(R.id.check_isUpgrading_del).findViewById(R.id.tv_dialog_confirm));

        JobTestSupport.until(hub::isFinishing, 20);
        assertEquals(0, SettingJobs.cloudCameras().length());
    }
}
