package com.zendevo.zendevo.module.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The camera's light vision mode (auto, full colour, infrared), which the live view reads back, as both
 *  settings screens that offer it set it. */
@RunWith(RobolectricTestRunner.class)
public class LightModeSwitchSettingsActivityTest {

    @Test
    public void fullColourChosenInTheNightVisionSettingsIsTheCamerasLightVisionMode() throws Exception {
        SettingJobs jobs = new SettingJobs();
        // ability[1] bit 27: a manual IR cut; ability[3] bit 8: full colour at night
        jobs.device.put("ability", "ability", new JSONArray().put(0).put(1 << 27).put(0).put(1 << 8));
        LightModeSwitchSettingsActivity modes = Robolectric.buildActivity(LightModeSwitchSettingsActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.ly_light_settings)).setup().get();
        SettingJobs.click(modes.findViewById(R.id.rb_night_switch_fullColor));

        JobTestSupport.until(() -> jobs.device.setting("lightVision").optInt("lightVisionMode") == 2, 20);
        modes = Robolectric.buildActivity(LightModeSwitchSettingsActivity.class, modes.getIntent()).setup().get();
        // opened again, the screen shows the mode that the camera answers
        JobTestSupport.until(((RadioButton) modes.findViewById(R.id.rb_night_switch_fullColor))::isChecked, 20);
    }

    @Test
    public void infraredChosenOnTheNightVisionLightsScreenIsTheCamerasLightVisionMode() throws Exception {
        SettingJobs jobs = new SettingJobs();
        // ability[3] bit 8: full colour at night, with no IR cut of its own
        jobs.device.put("ability", "ability", new JSONArray().put(0).put(0).put(0).put(1 << 8));
        jobs.device.put("lightVision", "lightVisionMode", 2);
        CameraSettingActivity hub = jobs.hub();
        JobTestSupport.until(() -> hub.findViewById(R.id.ly_light_vision).isShown(), 20);
        LightVisionSettingActivity lights = Robolectric.buildActivity(LightVisionSettingActivity.class,
                SettingJobs.tapWord(hub, R.string.public_ui_nightvisionlights)).setup().get();
        RadioButton fullColour = lights.findViewById(R.id.rb_night_vision_full_color);
        JobTestSupport.until(fullColour::isChecked, 20);
        SettingJobs.click(lights.findViewById(R.id.rb_night_vision_ir));

        JobTestSupport.until(() -> jobs.device.setting("lightVision").optInt("lightVisionMode") == 4, 20);
        assertTrue(((RadioButton) lights.findViewById(R.id.rb_night_vision_ir)).isChecked());
        // the mode the camera held before is no longer marked
        assertFalse(fullColour.isChecked());
    }
}
