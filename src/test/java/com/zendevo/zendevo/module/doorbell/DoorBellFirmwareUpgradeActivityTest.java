/*
 * Opens the firmware upgrade screen from the settings hub of a camera bound to the smart-cam-v1
 * product, with firmware 2.1.0 published for that product. It waits for the new version to be
 * offered, taps Upgrade, and checks two things: the device now reports 2.1.0, and the offer's
 * texts and button are hidden.
 */
package com.zendevo.zendevo.module.doorbell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.setting.SettingJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class DoorBellFirmwareUpgradeActivityTest {

    @Test
    public void aSmartCameraOfTheOlderIotPlatformTakesTheNewerFirmwareOfItsProduct() throws Exception {
        // The lambda reads the mac of the device it is given, so the product binding follows
        // whatever device SettingJobs sets up.
        SettingJobs jobs = new SettingJobs(camera -> CloudServer.smartCamera(camera.mac, "smart-cam-v1"));
        CloudServer.firmware("smart-cam-v1", "2.1.0", "http://127.0.0.1/firmware/smart-cam-v1-2.1.0.bin");
        DoorBellFirmwareUpgradeActivity upgrade = Robolectric.buildActivity(DoorBellFirmwareUpgradeActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.ly_firmwareUpgrade)).setup().get();
        TextView version = upgrade.findViewById(R.id.tv_getfirmwaresucc_new_version);
        // The label holds more than the bare version, so only its ending is compared.
        JobTestSupport.until(() -> version.getText().toString().endsWith("2.1.0"), 30);

        SettingJobs.click(upgrade.findViewById(R.id.btn_upgrade));
        JobTestSupport.until(() -> upgrade.findViewById(R.id.ll_upgradesucc).isShown(), 30);
        // The device's own firmware field is checked, not just the success panel, so the upgrade
        // must really reach the device.
        assertEquals("2.1.0", jobs.device.firmware);
        // Once upgraded, the offer's versions, what's new and its Upgrade are gone with their panel.
        assertFalse(upgrade.findViewById(R.id.tv_whats_new).isShown() || upgrade.findViewById(R.id.btn_upgrade).isShown());
    }
}
