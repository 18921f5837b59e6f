package com.zendevo.zendevo.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.ProgressUpgrade;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubs.server.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class FirmwareUpgradeActivityTest {

    @Test
    public void aNewerFirmwareOnTheCloudIsInstalledOnTheCamera() throws Exception {
        SettingJobs jobs = new SettingJobs();
        // Published for the model StandIn before any screen asks for versions.
        CloudServer.firmware("StandIn", "2.1.3.7", "http://127.0.0.1/fw/standin-2.1.3.7.bin");
        ActivityController<CameraSettingActivity> hub = Robolectric.buildActivity(CameraSettingActivity.class,
                jobs.menu(R.string.Setup)).setup();
        Intent open = SettingJobs.tap(hub.get(), R.id.ly_firmwareUpgrade);
        hub.pause(); // the hub stops reading the camera's events once the upgrade screen is in front
        FirmwareUpgradeActivity upgrade = Robolectric.buildActivity(FirmwareUpgradeActivity.class, open).setup().get();

        // The offer panel shows once the screen has found the newer version.
        JobTestSupport.until(() -> upgrade.findViewById(R.id.ll_getfirmwaresucc).isShown(), 20);
        assertTrue(((TextView) upgrade.findViewById(R.id.tv_getfirmwaresucc_new_version)).getText().toString()
                .endsWith("2.1.3.7"));
        SettingJobs.click(upgrade.findViewById(R.id.btn_upgrade));
        // the camera downloads the image and reports it; the screen then counts down the camera's restart
        JobTestSupport.until(() -> ((ProgressUpgrade) upgrade.findViewById(R.id.progress_upgrade)).getProgress() >= 50, 30);
        // Runs the looper's delayed tasks through three minutes of simulated time, so the
        // countdown ends at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));

        JobTestSupport.until(() -> upgrade.findViewById(R.id.ll_upgradesucc).isShown(), 20);
        // The device now runs the published version.
        assertEquals("2.1.3.7", jobs.device.firmware);
        // The camera restarted exactly once for the upgrade.
        assertEquals(1, jobs.device.reboots);
        // Once upgraded, the offer's new version and its Upgrade are gone with their panel.
        assertFalse(upgrade.findViewById(R.id.tv_getfirmwaresucc_new_version).isShown() || upgrade.findViewById(R.id.btn_upgrade).isShown());
    }
}
