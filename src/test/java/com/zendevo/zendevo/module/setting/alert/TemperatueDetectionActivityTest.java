/*
 * Checks that switching temperature detection on keeps the camera's other linkage bits. The camera
 * is seeded with a temperatureAlarm config, and the screen is reached from the settings hub
 * through alarm detection. After the switch, the camera must hold enable 1 and its old linkage
 * with bit 7 added.
 */
package com.zendevo.zendevo.module.setting.alert;

import static org.junit.Assert.assertEquals;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.module.setting.SettingJobs;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TemperatueDetectionActivityTest {

    @Test
    public void turningDetectionOnInFahrenheitSetsTheAlarmLinkageBit() throws Exception {
        SettingJobs jobs = new SettingJobs();
        // the camera shows °F (linkage bit 10) and its alarm linkage bit 7 is clear
        jobs.device.set("temperatureAlarm", new JSONObject()
                .put("enable", 0).put("linkage", 1024).put("lowerLimit", 64).put("topLimit", 79));
        AlarmDetectionActivity alarms = Robolectric.buildActivity(AlarmDetectionActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.ly_alarm_setting)).setup().get();
        TemperatueDetectionActivity temperature = Robolectric.buildActivity(TemperatueDetectionActivity.class,
                SettingJobs.tap(alarms, R.id.ly_tempe_detect_area)).setup().get();
        Camera camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        // The click waits until the app's cached camera holds the seeded linkage, so the value the
        // switch changes is the camera's own.
        JobTestSupport.until(() -> camera.getDetectConfig().getTempDetectConfig().linkage == 1024, 20);
        SettingJobs.click(temperature.findViewById(R.id.tb_detection));

        JobTestSupport.until(() -> jobs.device.setting("temperatureAlarm").optInt("enable") == 1, 20);
        // 1024 is bit 10, the °F one, and 128 is bit 7, so 1152 shows the alarm bit set and the
        // unit bit kept.
        assertEquals(1024 + 128, jobs.device.setting("temperatureAlarm").optInt("linkage"));
    }
}
