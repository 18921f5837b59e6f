/*
 * Puts a sleep-capable camera to sleep from its card menu, then checks the settings hub's sleep
 * switch. The switch must show the camera asleep, and one tap on it must wake the camera.
 */
package com.zendevo.zendevo.module.setting;

import android.widget.ToggleButton;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SleepModeTest {

    @Test
    public void aCameraPutToSleepFromItsMenuShowsAsleepInTheSettingsWhoseSwitchWakesIt() throws Exception {
        // ability[2] bit 9: the camera can sleep
        SettingJobs jobs = new SettingJobs(camera -> camera.put("ability", "ability", new JSONArray().put(0).put(0).put(1 << 9)));
        // The hibernation entry acts on the camera itself, so the intent menu() answers is not
        // used; state 1 on the device marks it asleep.
        jobs.menu(R.string.hibernation);
        JobTestSupport.until(() -> jobs.device.setting("sleepState").optInt("state") == 1, 20);

        // The hub is opened after the camera is asleep, so its switch must come checked from the
        // camera's state.
        ToggleButton sleep = jobs.hub().findViewById(R.id.tb_sleep_switch);
        JobTestSupport.until(sleep::isChecked, 20);
        // The tap wakes the camera, which the device reports as state 2.
        SettingJobs.click(sleep);
        JobTestSupport.until(() -> jobs.device.setting("sleepState").optInt("state") == 2, 20);
    }
}
