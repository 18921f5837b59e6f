package com.zendevo.zendevo.module.setting;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class FirmwareUpgradeActivityTest {

    @Test
    public void aNewerFirmwareOnTheCloudIsOfferedForTheCamera() throws Exception {
        SettingJobs jobs = new SettingJobs();
        CloudServer.firmware("StandIn", "2.1.3.7", "http://127.0.0.1/fw/standin-2.1.3.7.bin");
        FirmwareUpgradeActivity upgrade = Robolectric.buildActivity(FirmwareUpgradeActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.ly_firmwareUpgrade)).setup().get();

        JobTestSupport.until(() -> upgrade.findViewById(R.id.ll_getfirmwaresucc).isShown(), 20);
        assertTrue(((TextView) upgrade.findViewById(R.id.tv_getfirmwaresucc_new_version)).getText().toString()
                .endsWith("2.1.3.7"));
    }
}
