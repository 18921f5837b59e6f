/*
 * Checks that switching on automatic firmware update for an IoT-platform camera is kept by the
 * cloud and shown again. The path runs from the camera's settings to the firmware screen, then to
 * the silent-upgrade information screen and its setting screen. The information screen's
 * controller is kept so it can be paused while the setting screen is used and resumed afterwards.
 * On resume it must read the new state from the cloud.
 */
package com.zendevo.zendevo.module.setting;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.server.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class IOTSilentUpgradeSettingActivityTest {

    @Test
    public void automaticFirmwareUpdateSwitchedOnIsKeptByTheCloud() throws Exception {
        // A camera of the IoT platform: its firmware screen offers the silent upgrade.
        SettingJobs jobs = new SettingJobs(camera -> CloudServer.iotCamera(camera.mac, "cam-iot-v1"));
        IOTDoorbellFirmwareUpgradeActivity firmware = Robolectric.buildActivity(IOTDoorbellFirmwareUpgradeActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.ly_firmwareUpgrade)).setup().get();
        ActivityController<IOTSilentUpgradeInfoActivity> screen = Robolectric.buildActivity(IOTSilentUpgradeInfoActivity.class,
                SettingJobs.tap(firmware, R.id.ly_silent_upgrade)).setup();
        IOTSilentUpgradeInfoActivity info = screen.get();
        TextView state = info.findViewById(R.id.tv_automatic_firmware_update_value);
        // Before any change, the information screen must show the off text.
        JobTestSupport.until(() -> info.getString(R.string.auto_upgrade_off).equals(state.getText().toString()), 20);

        IOTSilentUpgradeSettingActivity setting = Robolectric.buildActivity(IOTSilentUpgradeSettingActivity.class,
                SettingJobs.tap(info, R.id.ly_automatic_firmware_update)).setup().get();
        // The information screen is paused while the setting screen is on top, as it would be on a
        // device.
        screen.pause();
        SettingJobs.click(setting.findViewById(R.id.tb_automatic_firmware_update));
        // The device id comes from the camera's IvyTSL mode and keys the cloud query in kept.
        String id = jobs.camera.getIvyTSLMode().getDeviceId();
        // kept asks deviceSilentUpgradeState for the id and reads data as a boolean, which is
        // false when the field is missing.
        JobTestSupport.until(() -> kept(id), 20);

        // Back on the information screen, it reads the state again from the cloud.
        screen.resume();
        // After resume, the text must switch to the on text read from the cloud.
        JobTestSupport.until(() -> info.getString(R.string.auto_upgrade_on).equals(state.getText().toString()), 20);
    }

    private static boolean kept(String deviceId) {
        try {
            return SettingJobs.cloud("deviceSilentUpgradeState", "&id=" + deviceId).optBoolean("data");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
