package com.zendevo.zendevo.module.setting.nvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.pickview.WheelView;
import com.zendevo.zendevo.module.setting.SettingJobs;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;


import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class NVRNightVisionSettingActivityTest {

    @Test
    public void theHubsLightRowOpensTheNvrsNightVisionSettings() throws Exception {
        NVRSettingActivity hub = NVRSettingActivityTest.openSettings("ZDTESTNVR0000001BAAJ8CGZ");
        NVRNightVisionSettingActivity night = Robolectric.buildActivity(NVRNightVisionSettingActivity.class,
                SettingJobs.tap(hub, R.id.ly_light_settings)).setup().get();
        assertEquals(night.getString(R.string.light_vision_set), ((TextView) night.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void anInfraredOnlyCameraOffersOnlyItsInfraredModesAndTheNvrHoldsThePick() throws Exception {
        // The camera on channel 1 has an IR cut (ability[1] bit 27) and no white or full colour light.
        NVRSettingActivity hub = NVRSettingActivityTest.openSettings(NVRChannelInfoActivityTest.UID, nvr -> abilities(nvr, 1 << 27));
        StandInDevice nvr = StandInDevice.find(NVRChannelInfoActivityTest.UID, null, null, 0);
        NVRNightVisionSettingActivity night = Robolectric.buildActivity(NVRNightVisionSettingActivity.class,
                SettingJobs.tapWord(hub, R.string.light_vision_set)).setup().get();
        RadioButton auto = night.findViewById(R.id.rb_night_vision_auto_layout);
        // Once the camera's abilities and its mode (auto, as the NVR holds it) are read, only the infrared modes show.
        JobTestSupport.until(auto::isChecked, 20);
        JobTestSupport.show(night);
        assertTrue(auto.isShown());
        assertFalse(night.findViewById(R.id.rb_night_switch_fullColor).isShown());
        assertFalse(night.findViewById(R.id.ly_white_wight_settings).isShown());

        SettingJobs.click(night.findViewById(R.id.rb_night_vision_on_layout));
        JobTestSupport.until(() -> nvr.setting("cgi13").optInt("onoff") == 1, 20);
        assertEquals(1, nvr.setting("cgi13").getInt("mode"));
        assertTrue(((RadioButton) night.findViewById(R.id.rb_night_vision_on_layout)).isChecked());
        assertFalse(auto.isChecked());
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onAPhoneAnInfraredOnlyCamerasNightVisionOffTurnsItsInfraredOff() throws Exception {
        NVRSettingActivity hub = NVRSettingActivityTest.openSettings(NVRChannelInfoActivityTest.UID, nvr -> abilities(nvr, 1 << 27));
        StandInDevice nvr = StandInDevice.find(NVRChannelInfoActivityTest.UID, null, null, 0);
        NVRNightVisionSettingActivity night = Robolectric.buildActivity(NVRNightVisionSettingActivity.class,
                SettingJobs.tapWord(hub, R.string.light_vision_set)).setup().get();
        JobTestSupport.until(((RadioButton) night.findViewById(R.id.rb_night_vision_auto_layout))::isChecked, 20);
        JobTestSupport.layOutAtWindowSize(night);
        // the one Night vision off the screen shows, touched where it shows, sets the camera's IR cut off, no full colour mode
        View decor = night.getWindow().getDecorView();
        ArrayList<View> words = new ArrayList<>();
        decor.findViewsWithText(words, "Night vision off", View.FIND_VIEWS_WITH_TEXT);
        words.removeIf(w -> !w.isShown() || !"Night vision off".contentEquals(((TextView) w).getText()));
        assertEquals(1, words.size());
        View off = words.get(0);
        assertTrue(JobTestSupport.broughtOnScreen(off));
        int[] at = new int[2];
        off.getLocationInWindow(at);
        JobTestSupport.tapAt(decor, at[0] + off.getWidth() / 2f, at[1] + off.getHeight() / 2f);
        JobTestSupport.until(() -> nvr.setting("cgi13").optInt("mode", -1) == 1 && nvr.setting("cgi13").optInt("onoff", -1) == 0, 20);
        assertEquals(0, nvr.setting("cgi11").length());
    }

    @Test
    public void aNightVisionPeriodEndingBeforeItStartsIsRefusedAndAProperOneIsHeldByTheNvr() throws Exception {
        // Night vision on a schedule: the NVR takes the mode (2), and the screen offers the periods' save.
        periodEndingBeforeItStartsIsRefusedAndAProperOneIsHeld(NVRNightVisionScheduleActivity.class, R.string.ir_schedule_setting,
                R.string.night_vision_schedule, "cgi13", "cgi16", R.id.night_vision_start_time_1, R.id.night_vision_end_time_1,
                new int[] {R.id.night_vision_start_1_up, R.id.night_vision_end_1_up, R.id.hour_wv, R.id.mins_wv, R.id.tv_sure});
    }

    @Test
    public void aWhiteLightPeriodEndingBeforeItStartsIsRefusedAndAProperOneIsHeldByTheNvr() throws Exception {
        // The white light on a schedule: the NVR takes the mode (2), and the screen offers the periods' save.
        android.app.Activity schedule = periodEndingBeforeItStartsIsRefusedAndAProperOneIsHeld(NVRWhiteLightScheduleActivity.class,
                R.string.white_light, R.string.schedule, "cgi18", "cgi20", R.id.day_time_start_1, R.id.day_time_end_1,
                new int[] {R.id.day_time_start_1, R.id.day_time_end_1, R.id.wv_time_hour, R.id.wv_time_mins, R.id.btn_confirm});
        // its mode choice is only the group it binds (white_light_*); deadButtons passes radio buttons over
        for (int loose : new int[] {R.id.rg_night_vision_status, R.id.rb_night_vision_auto, R.id.rb_night_vision_schedule}) {
            assertNull(schedule.findViewById(loose));
        }
    }

    /**
     * Opens a schedule screen by its word from the NVR's night vision settings, sets the schedule mode by its word (the
     * NVR takes mode 2 by modeCommand), then saves 22:00-06:00, which is refused with nothing sent, and 22:00-23:00, which
     * the NVR holds by periodCommand. picker: the start and end taps, the hour and minute wheels and the wheels' confirm.
     * Answers the schedule screen.
     */
    private static android.app.Activity periodEndingBeforeItStartsIsRefusedAndAProperOneIsHeld(Class<? extends android.app.Activity> type,
            int screenWord, int scheduleWord, String modeCommand, String periodCommand, int startId, int endId, int[] picker)
            throws Exception {
        // The camera on channel 1 has an IR cut (ability[1] bit 27) and a white light (bit 28).
        NVRSettingActivity hub = NVRSettingActivityTest.openSettings(NVRChannelInfoActivityTest.UID,
                nvr -> abilities(nvr, (1 << 27) | (1 << 28)));
        StandInDevice nvr = StandInDevice.find(NVRChannelInfoActivityTest.UID, null, null, 0);
        JobTestSupport.show(hub);
        NVRNightVisionSettingActivity night = Robolectric.buildActivity(NVRNightVisionSettingActivity.class,
                SettingJobs.tapWord(hub, R.string.light_vision_set)).setup().get();
        JobTestSupport.show(night);
        android.app.Activity schedule = Robolectric.buildActivity(type, SettingJobs.tapWord(night, screenWord)).setup().get();
        TextView start = schedule.findViewById(startId);
        TextView end = schedule.findViewById(endId);
        // Once the NVR's schedule is read, its empty first period shows as 00:00.
        JobTestSupport.until(() -> "00:00".equals(start.getText().toString()), 20);
        assertEquals("[]", JobTestSupport.deadButtons(schedule).toString());
        JobTestSupport.show(schedule);
        SettingJobs.tapWord(schedule, scheduleWord);
        JobTestSupport.until(() -> nvr.setting(modeCommand).optInt("mode", -1) == 2, 20);

        pick(schedule, picker[0], 22, picker);
        pick(schedule, picker[1], 6, picker);
        assertEquals("22:00", start.getText().toString());
        assertEquals("06:00", end.getText().toString());
        JobTestSupport.show(schedule);
        SettingJobs.tapWord(schedule, R.string.save);
        assertFalse(schedule.isFinishing());
        assertEquals(0, nvr.setting(periodCommand).length());

        pick(schedule, picker[1], 23, picker);
        JobTestSupport.tapOnScreen(schedule, schedule.findViewById(R.id.ly_navigate_save)); // the Save row, beside its word
        JobTestSupport.until(schedule::isFinishing, 20);
        assertEquals(22, nvr.setting(periodCommand).getInt("startHour0"));
        assertEquals(23, nvr.setting(periodCommand).getInt("endHour0"));
        return schedule;
    }

    /**
     * The NVR reads its cameras' abilities (its ability[4] bit 4), and its camera's second ability word is lights
     * (the NVR and the camera answer one array here).
     */
    static void abilities(StandInDevice nvr, long lights) {
        JSONArray ability = new JSONArray().put(0).put(lights).put(0).put(0).put(1 << 4);
        nvr.put("ability", "ability", ability);
        nvr.put("devInfo", "ability", ability);
    }

    /** Taps a time of a schedule screen and picks this hour (minute 0) on the wheels it opens (picker 2, 3), then confirms (picker 4). */
    private static void pick(android.app.Activity screen, int time, int hour, int[] picker) throws InterruptedException {
        SettingJobs.click(screen.findViewById(time));
        View wheels = shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) wheels.findViewById(picker[2])).setCurrentItem(hour);
        ((WheelView) wheels.findViewById(picker[3])).setCurrentItem(0);
        SettingJobs.click(wheels.findViewById(picker[4]));
    }
}
