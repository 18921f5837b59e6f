/*
 * Checks the firmware upgrade of an IoT-platform camera. SettingJobs registers the camera on
 * CloudServer under product cam-iot-v1, and CloudServer is given a newer firmware for that
 * product. The test opens the upgrade screen from the camera's settings, waits for the offered
 * version, starts the upgrade and has the cloud report the install done.
 */
package com.zendevo.zendevo.module.setting;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.ProgressUpgrade;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class IOTDoorbellFirmwareUpgradeActivityTest {

    @Test
    public void aCameraOfTheIotPlatformTakesTheNewerFirmwareOfItsProduct() throws Exception {
        // A one-element array lets the lambda store the device id that CloudServer.iotCamera
        // answers.
        String[] id = new String[1];
        SettingJobs jobs = new SettingJobs(camera -> id[0] = CloudServer.iotCamera(camera.mac, "cam-iot-v1"));
        CloudServer.firmware("cam-iot-v1", "2.1.0", "http://127.0.0.1/firmware/cam-iot-v1-2.1.0.bin");
        IOTDoorbellFirmwareUpgradeActivity upgrade = Robolectric.buildActivity(IOTDoorbellFirmwareUpgradeActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.ly_firmwareUpgrade)).setup().get();
        TextView version = upgrade.findViewById(R.id.tv_getfirmwaresucc_new_version);
        JobTestSupport.until(() -> version.getText().toString().endsWith(": 2.1.0"), 30);

        // The cloud hands the task to the camera, which installs it and reports it done.
        SettingJobs.click(upgrade.findViewById(R.id.btn_upgrade));
        ProgressUpgrade bar = upgrade.findViewById(R.id.progress_upgrade);
        // Waits for both progress and a subscriber on the progress topic, so the app is listening
        // before iotUpgraded reports the install.
        JobTestSupport.until(() -> bar.getProgress() > 0 && subscribed("/device/cam-iot-v1/" + id[0] + "/firmware/progress"), 30);
        assertEquals("ok", CloudServer.iotUpgraded(id[0]));
        JobTestSupport.until(() -> upgrade.findViewById(R.id.ll_upgradesucc).isShown(), 20);
        // The device's own firmware field must now hold the new version.
        assertEquals("2.1.0", jobs.device.firmware);
    }

    /**
     * Answers false when the subscriber lookup fails, so the wait simply goes on.
     */
    private static boolean subscribed(String topic) {
        try {
            return !CloudServer.mqttSubscribers(topic).isEmpty();
        } catch (Exception e) {
            return false;
        }
    }
}
