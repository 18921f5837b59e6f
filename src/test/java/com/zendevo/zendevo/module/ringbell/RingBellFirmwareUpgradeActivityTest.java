/*
 * Checks the chime's firmware upgrade screen against the stubbed cloud. Each test activates an
 * account, registers a chime with given versions and publishes a firmware for its product. It then
 * opens the chime through ZendevoRingBellActivityTest.openChime and taps the firmware row. In one
 * test the chime's app version is older, so the new version is offered and the upgrade is written
 * back to the cloud. In the other the chime is already current, so only its current version shows.
 */
package com.zendevo.zendevo.module.ringbell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.setting.SettingJobs;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class RingBellFirmwareUpgradeActivityTest {

    @Test
    public void aFirmwarePublishedForTheChimesProductIsOfferedOnItsUpgradeScreenAndTheChimeUpgradesToIt() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        String ivid = CloudServer.ringbell("ann@mail.test", "0062AA0B0C0D", "chime-b1", "Door chime",
                "{\"version\":{\"appVersion\":\"1.0.2\",\"sysVersion\":\"2.1.0\"}}");
        // The published 1.0.3 is newer than the chime's appVersion 1.0.2 set above, which is what
        // makes an upgrade available.
        CloudServer.firmware("chime-b1", "1.0.3", "http://127.0.0.1/chime-b1-1.0.3.bin");

        // openChime returns a controller that is already set up; get() takes its activity.
        ZendevoRingBellActivity chime = ZendevoRingBellActivityTest.openChime(ivid).get();
        JobTestSupport.show(chime);
        RingBellFirmwareUpgradeActivity upgrade = Robolectric.buildActivity(RingBellFirmwareUpgradeActivity.class,
                SettingJobs.tapWord(chime, R.string.common_firmware_upgrade)).setup().get();

        // The cloud is asked for the chime's app version 1.0.2 and offers the app firmware 1.0.3.
        TextView newer = upgrade.findViewById(R.id.tv_getfirmwaresucc_new_version);
        // Worked example: the label is the new-version prefix followed by sysVersion 2.1.0 and the
        // offered 1.0.3 joined by an underscore, giving 2.1.0_1.0.3.
        String expected = upgrade.getString(R.string.doorbell_setting_new) + "2.1.0_1.0.3";
        JobTestSupport.until(() -> expected.equals(newer.getText().toString()), 30);
        // The latest-firmware panel must stay hidden while a newer version is on offer.
        assertEquals(View.GONE, upgrade.findViewById(R.id.ll_latestfirmware).getVisibility());

        // Upgrade: the chime takes it and the screen says so once the cloud reports it done.
        SettingJobs.click(upgrade.findViewById(R.id.btn_upgrade));
        JobTestSupport.until(() -> upgrade.findViewById(R.id.ll_upgradesucc).getVisibility() == View.VISIBLE, 30);
        // Reads the chime's properties back through the gateway. version.appVersion must now be
        // 1.0.3, so the upgrade changed the cloud's record and not only the screen.
        assertEquals("1.0.3", new JSONObject(JobTestSupport.gateway("service=iot_app.get_dev_properties&ivid=" + ivid
                + "&openId=" + JobTestSupport.openId("ann@mail.test", "Secret123"))).getJSONObject("data")
                .getJSONObject("version").getString("appVersion"));
    }

    @Test
    public void aChimeOnTheLatestFirmwareShowsItsVersionAndNoUpgradeToTap() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        // its own MAC: the app takes a chime it still lists under the same MAC for the same one
        String ivid = CloudServer.ringbell("ann@mail.test", "0062AA0B0C0E", "chime-b1", "Door chime",
                "{\"version\":{\"appVersion\":\"1.0.3\",\"sysVersion\":\"2.1.0\"}}");
        // This is the chime's own appVersion, so nothing newer exists.
        CloudServer.firmware("chime-b1", "1.0.3", "http://127.0.0.1/chime-b1-1.0.3.bin");

        ZendevoRingBellActivity chime = ZendevoRingBellActivityTest.openChime(ivid).get();
        JobTestSupport.show(chime);
        RingBellFirmwareUpgradeActivity upgrade = Robolectric.buildActivity(RingBellFirmwareUpgradeActivity.class,
                SettingJobs.tapWord(chime, R.string.common_firmware_upgrade)).setup().get();
        JobTestSupport.show(upgrade);

        // the latest firmware with the chime's version, and none of a new version's words or its upgrade
        TextView current = upgrade.findViewById(R.id.tv_latest_current_version);
        // The current-version label has the same form: the prefix, then sysVersion and appVersion
        // joined by an underscore, 2.1.0_1.0.3.
        String expected = upgrade.getString(R.string.doorbell_setting_current) + "2.1.0_1.0.3";
        // isShown() is required as well as the text, because text set in a hidden panel would not
        // count.
        JobTestSupport.until(() -> current.isShown() && expected.equals(current.getText().toString()), 30);
        assertFalse(upgrade.findViewById(R.id.btn_upgrade).isShown());
        assertFalse(upgrade.findViewById(R.id.tv_getfirmwaresucc_new_version).isShown());
        assertFalse(upgrade.findViewById(R.id.tv_nosupport_current_version).isShown());
    }
}
