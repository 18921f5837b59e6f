/*
 * Turns call notifications on for a camera and checks that the cloud then reports calls switched
 * on for the camera's MAC address. The notification and audio permissions are granted to the app
 * before the screen is built from the hub's row.
 */
package com.zendevo.zendevo.module.setting;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.Checkable;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceCallSettingActivityTest {

    @Test
    public void switchingCallsOnMakesTheCloudRingThePhoneForTheCamera() throws Exception {
        SettingJobs jobs = new SettingJobs();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.RECORD_AUDIO);
        DeviceCallSettingActivity calls = Robolectric.buildActivity(DeviceCallSettingActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.rl_call_notification)).setup().get();
        SettingJobs.click(calls.findViewById(R.id.tb_call_notification));

        // Polls until the toggle shows checked.
        JobTestSupport.until(((Checkable) calls.findViewById(R.id.tb_call_notification))::isChecked, 20);
        // The cloud is asked for viopSwitch with the camera's MAC as account; data.viopSwitch must
        // be true.
        assertTrue(SettingJobs.cloud("viopSwitch", "&account=" + jobs.device.mac)
                .getJSONObject("data").getBoolean("viopSwitch"));
    }
}
