package com.zendevo.zendevo.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;
import android.widget.ToggleButton;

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
        // The confirmation dialog is found by a view it holds; until waits for it to appear.
        JobTestSupport.until(() -> SettingJobs.dialogWith(R.id.check_isUpgrading_del) != null, 20);
        SettingJobs.click(SettingJobs.dialogWith(R.id.check_isUpgrading_del).findViewById(R.id.tv_dialog_confirm));

        JobTestSupport.until(hub::isFinishing, 20);
        // The account's cloud list of cameras ends up empty.
        assertEquals(0, SettingJobs.cloudCameras().length());
    }

    @Test
    public void leavingACameraSharedWithMeRemovesItFromMyDevicesOnly() throws Exception {
        // sharedWith sets the camera up as shared with this second account.
        SettingJobs jobs = SettingJobs.sharedWith("bob@mail.test", "Secret456");
        CameraSettingActivity hub = jobs.hub();
        SettingJobs.click(hub.findViewById(R.id.ly_delete_camera));
        Dialog ask = SettingJobs.dialogWith(R.id.dialogText);
        // The dialog shows the message for a shared device.
        assertEquals(hub.getString(R.string.delete_shared_device_msg), ((TextView) ask.findViewById(R.id.dialogText)).getText().toString());
        // cancelled first: nothing is left
        SettingJobs.click(ask.findViewById(R.id.tv_dialog_cancel));
        // After Cancel the camera is still among the second account's devices.
        assertTrue(bobsDevices().contains(jobs.device.mac));
        SettingJobs.click(hub.findViewById(R.id.ly_delete_camera));
        SettingJobs.click(SettingJobs.dialogWith(R.id.dialogText).findViewById(R.id.tv_dialog_confirm));

        JobTestSupport.until(hub::isFinishing, 20);
        assertFalse(bobsDevices().contains(jobs.device.mac));
        // The cloud still lists one camera, so leaving removed only this account's access.
        assertEquals(1, SettingJobs.cloudCameras().length());
    }

    @Test
    public void aCameraThatOnlyFlipsShowsOnlyTheFlipSwitchAndItFlipsThePicture() throws Exception {
        SettingJobs jobs = new SettingJobs();
        // val10 bit 1: the camera flips its picture upside down; it mirrors nothing and has no other switch of the hub
        jobs.device.put("ability", "val10", 2);
        CameraSettingActivity hub = jobs.hub();
        // The hub reads the abilities from the camera; the switches are checked only after
        // isEnableFlip is 1.
        JobTestSupport.until(() -> jobs.camera.getProductAllInfo() != null && jobs.camera.getProductAllInfo().isEnableFlip == 1, 20);
        JobTestSupport.show(hub);
        ToggleButton flip = hub.findViewById(R.id.tb_vertical_flip);
        assertTrue(flip.isShown());
        for (int other : new int[] {R.id.tb_horizontal_flip, R.id.tb_rotation_flip, R.id.tb_wdr, R.id.tb_hdr, R.id.tb_led,
                R.id.tb_show_time, R.id.tb_camera_onvif, R.id.tb_voice_wake_up, R.id.tb_device_audio_collection}) {
            // The resource name is the failure message, so a failing check names the switch left
            // showing.
            assertFalse(hub.getResources().getResourceEntryName(other), hub.findViewById(other).isShown());
        }

        SettingJobs.click(flip);
        // The click must set flip to 1 in the camera's mirrorFlip setting.
        JobTestSupport.until(() -> jobs.device.setting("mirrorFlip").optInt("flip") == 1, 20);
        assertTrue(flip.isChecked());
    }

    private static String bobsDevices() throws Exception {
        // contains on this raw text is how the tests look for the camera's MAC address.
        return JobTestSupport.gateway("service=allDevices&openId=" + JobTestSupport.openId("bob@mail.test", "Secret456"));
    }
}
