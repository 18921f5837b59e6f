package com.zendevo.zendevo.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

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

    @Test
    public void leavingACameraSharedWithMeRemovesItFromMyDevicesOnly() throws Exception {
        SettingJobs jobs = SettingJobs.sharedWith("bob@mail.test", "Secret456");
        CameraSettingActivity hub = jobs.hub();
        SettingJobs.click(hub.findViewById(R.id.ly_delete_camera));
        Dialog ask = SettingJobs.dialogWith(R.id.dialogText);
        assertEquals(hub.getString(R.string.delete_shared_device_msg), ((TextView) ask.findViewById(R.id.dialogText)).getText().toString());
        // cancelled first: nothing is left
        SettingJobs.click(ask.findViewById(R.id.tv_dialog_cancel));
        assertTrue(bobsDevices().contains(jobs.device.mac));
        SettingJobs.click(hub.findViewById(R.id.ly_delete_camera));
        SettingJobs.click(SettingJobs.dialogWith(R.id.dialogText).findViewById(R.id.tv_dialog_confirm));

        JobTestSupport.until(hub::isFinishing, 20);
        assertFalse(bobsDevices().contains(jobs.device.mac));
        assertEquals(1, SettingJobs.cloudCameras().length());
    }

    private static String bobsDevices() throws Exception {
        return JobTestSupport.gateway("service=allDevices&openId=" + JobTestSupport.openId("bob@mail.test", "Secret456"));
    }
}
