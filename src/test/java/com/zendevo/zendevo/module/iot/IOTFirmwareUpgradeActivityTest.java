/*
 * Runs a chime's firmware upgrade against the stub cloud. A newer version is published, the common
 * settings flag it, and the upgrade screen shows it. Once upgrade is tapped, the stub reports
 * completion over MQTT. Idling the main looper for three minutes then brings up the success panel.
 */
package com.zendevo.zendevo.module.iot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.ProgressUpgrade;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class IOTFirmwareUpgradeActivityTest {

    @Test
    public void theChimeTakesTheNewerFirmwareOfferedOnItsCommonSettings() throws Exception {
        IOTRingBellActivity settings = IOTTslDisplayActivityTest.chimeSettings();
        // Published once the settings are open but before the common settings start, so their
        // check sees it.
        CloudServer.firmware("chime-v2", "2.1.0", "http://127.0.0.1/firmware/chime-v2-2.1.0.bin");
        String chime = AppGlobals.ringbells.get(0).getDeviceId();

        // The common settings mark the firmware row, which opens the upgrade with the newer version.
        settings.findViewById(R.id.ly_diagnosis_camera).performClick();
        IOTCommonFunctionListActivity common = Robolectric.buildActivity(IOTCommonFunctionListActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        JobTestSupport.until(() -> common.findViewById(R.id.firmware_red_dot).getVisibility() == View.VISIBLE, 30);
        common.findViewById(R.id.rl_firmware).performClick();
        IOTFirmwareUpgradeActivity upgrade = Robolectric.buildActivity(IOTFirmwareUpgradeActivity.class,
                shadowOf(common).getNextStartedActivity()).setup().get();
        TextView version = upgrade.findViewById(R.id.tv_getfirmwaresucc_new_version);
        JobTestSupport.until(() -> "2.1.0".equals(version.getText().toString()), 30);
        // The success panel stays hidden before the upgrade runs.
        assertEquals(View.GONE, upgrade.findViewById(R.id.ll_upgradesucc).getVisibility());

        // The cloud takes the upgrade; the chime installs it and reports it done over MQTT; the screen counts down.
        upgrade.findViewById(R.id.btn_upgrade).performClick();
        ProgressUpgrade bar = upgrade.findViewById(R.id.progress_upgrade);
        // 5 is the first progress step; also waiting for a subscriber on the chime's progress
        // topic keeps the stub's completion report from going out before the app listens.
        JobTestSupport.until(() -> bar.getProgress() == 5
                && subscribed("/device/chime-v2/" + chime + "/firmware/progress"), 30);
        assertEquals("ok", CloudServer.iotUpgraded(chime));
        JobTestSupport.until(() -> bar.getProgress() >= 50, 30);
        // Advances the main looper's clock three minutes at once instead of waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertEquals(View.VISIBLE, upgrade.findViewById(R.id.ll_upgradesucc).getVisibility());
    }

    /**
     * Used inside until: a failing query counts as not yet subscribed, so the wait retries rather
     * than throws.
     */
    private static boolean subscribed(String topic) {
        try {
            return !CloudServer.mqttSubscribers(topic).isEmpty();
        } catch (Exception e) {
            return false;
        }
    }
}
