package com.zendevo.zendevo.module.devicedebug.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.constant.IntentKeys;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.module.live.LiveJobs;
import com.zendevo.zendevo.service.DeviceDebugService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.CloudServer;
import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class DeviceDebugActivityTest {

    @Test
    public void aCameraInDebuggingIsAuthorizedFromItsDebugScreen() throws Exception {
        StandInDevice device = LiveJobs.camera();
        // The tip passed here is the text the debug screen must show in tv_debug_tip, so the two
        // strings have to stay equal.
        CloudServer.debugMode(device.mac, "UNAUTHORIZED", "Start02", "May support look into the camera?");
        MainActivity main = LiveJobs.home();
        Camera camera = AppGlobals.cameras.get(0);
        // The started service is matched by its component class name, because the shadow records
        // the Intents passed to startService rather than running services.
        JobTestSupport.until(() -> shadowOf(main).getAllStartedServices().stream().anyMatch(
                s -> DeviceDebugService.class.getName().equals(s.getComponent().getClassName())), 20);
        assertNotNull(main.getPackageManager().resolveService(new Intent(main, DeviceDebugService.class), 0));
        // Both fields must be filled before the debug screen is built. The screen is created
        // straight from an Intent and not through the live view, so nothing else waits for them.
        JobTestSupport.until(() -> camera.getCopyrightContent() != null && camera.getDeviceInfo() != null, 30);

        // As the live view's debug banner opens it.
        DeviceDebugActivity debug = Robolectric.buildActivity(DeviceDebugActivity.class,
                new Intent(main, DeviceDebugActivity.class).putExtra(IntentKeys.MAC_ADDR, camera.getMacAddr())).setup().get();
        assertEquals(View.VISIBLE, debug.findViewById(R.id.btn_start_1).getVisibility());
        assertEquals("May support look into the camera?", ((TextView) debug.findViewById(R.id.tv_debug_tip)).getText().toString());
        debug.findViewById(R.id.btn_start_1).performClick();

        String openId = JobTestSupport.openId("ann@mail.test", "Secret123");
        JobTestSupport.until(() -> {
            try {
                // Any gateway failure counts as not yet, so a passing error only repeats the poll
                // instead of failing the test.
                return JobTestSupport.gateway("service=device_debug.app_get_all_status&openId=" + openId).contains("CHECK_VERSION");
            } catch (Exception e) {
                return false;
            }
        }, 20);
        assertTrue(debug.isFinishing());
    }
}
