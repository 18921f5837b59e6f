/*
 * Switches Dropbox backup on for a camera with storage and saves it, then checks the camera's
 * config and that a reopened screen reads the switch back. The device is prepared before the hub
 * opens, so the hub already sees the storage as present.
 */
package com.zendevo.zendevo.module.setting;

import static org.junit.Assert.assertEquals;

import android.widget.Checkable;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DropboxSettingTest {

    @Test
    public void switchingDropboxBackupOnAndSavingSetsItOnTheCamera() throws Exception {
        SettingJobs jobs = new SettingJobs();
        // isExist 1 is what the hub shows as sdState 1, which is awaited below.
        jobs.device.put("devState", "isExist", 1);
        // Backup starts off, so one click turns it on.
        jobs.device.put("DropboxConfig", "switchState", 0);
        CameraSettingActivity hub = jobs.hub();
        JobTestSupport.until(() -> jobs.camera.getDeviceState() != null && jobs.camera.getDeviceState().sdState == 1, 20);
        DropboxSetting dropbox = Robolectric.buildActivity(DropboxSetting.class,
                SettingJobs.tap(hub, R.id.ly_dropbox)).setup().get();
        // The screen's latest dialog must close before the switch is clicked.
        JobTestSupport.until(() -> !ShadowDialog.getLatestDialog().isShowing(), 20);
        SettingJobs.click(dropbox.findViewById(R.id.tb_drop_box_switch));
        SettingJobs.click(dropbox.findViewById(R.id.tv_dropbox_save));

        // config appears on the camera only once Save has been sent.
        JobTestSupport.until(() -> jobs.device.setting("DropboxConfig").has("config"), 20);
        JSONObject saved = jobs.device.setting("DropboxConfig").getJSONObject("config");
        assertEquals(1, saved.getInt("switchState"));
        // Opened again, the screen reads the switch back from the camera.
        DropboxSetting again = Robolectric.buildActivity(DropboxSetting.class,
                SettingJobs.tap(hub, R.id.ly_dropbox)).setup().get();
        JobTestSupport.until(() -> ((Checkable) again.findViewById(R.id.tb_drop_box_switch)).isChecked(), 20);
    }
}
