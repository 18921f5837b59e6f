/*
 * Checks the night-vision and white-light schedule screens against a fake camera reached through
 * the settings hub and the light settings. Mode radio buttons are expected to write the camera's
 * infrared settings under cmd24053. Times picked from a popup wheel are expected to land in
 * scheduleInfraLed once saved, and a reopened screen is expected to show the mode the camera now
 * holds. The last two tests lay the white-light screen out at a small phone size with native
 * graphics, so visibility, reach and the picker's background are measured on real layout.
 */
package com.zendevo.zendevo.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.pickview.WheelView;
import com.zendevo.zendevo.entity.EInfraLedMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class NightVisionScheduleActivityTest {

    @Test
    public void turningNightVisionOffSetsTheCamerasInfraredLightOff() throws Exception {
        SettingJobs jobs = new SettingJobs();
        // With onoff at 1 the screen opens on auto, which the first assertion relies on; the tap
        // on off must then move onoff from 1 to 0.
        jobs.device.put("cmd24053", "onoff", 1);
        LightSettingsActivity lights = Robolectric.buildActivity(LightSettingsActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.ly_light_settings)).setup().get();
        NightVisionScheduleActivity night = Robolectric.buildActivity(NightVisionScheduleActivity.class,
                SettingJobs.tap(lights, R.id.fl_red_night_vision_schedule_settings)).setup().get();
        RadioButton auto = night.findViewById(R.id.rb_night_vision_auto);
        assertTrue(auto.isChecked());
        SettingJobs.click(night.findViewById(R.id.rb_night_vision_off));

        JobTestSupport.until(() -> jobs.device.setting("cmd24053").optInt("onoff") == 0, 20);
        // Turning off is stored as manual mode rather than a mode of its own, so the stored mode
        // is compared with the MANUEL ordinal.
        assertEquals(EInfraLedMode.MANUEL.ordinal(), jobs.device.setting("cmd24053").optInt("mode"));
        // One mode is checked at a time.
        assertFalse(auto.isChecked());
    }

    @Test
    public void aScheduleTimePickedOnItsRowIsSavedToTheCamera() throws Exception {
        SettingJobs jobs = new SettingJobs();
        LightSettingsActivity lights = Robolectric.buildActivity(LightSettingsActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.ly_light_settings)).setup().get();
        NightVisionScheduleActivity night = Robolectric.buildActivity(NightVisionScheduleActivity.class,
                SettingJobs.tap(lights, R.id.fl_red_night_vision_schedule_settings)).setup().get();
        TextView start = night.findViewById(R.id.night_vision_start_time_1);
        // Waits until the start time reads as a time, so the pick below lands on a screen already
        // filled from the camera.
        JobTestSupport.until(() -> start.getText().toString().contains(":"), 20);

        // Row click_4 edits the first period's start: wheel indexes 20 and 30 read back as "20:30"
        // on start_time_1, so index and value coincide on both wheels.
        pick(night, R.id.night_vision_schedule_click_4, 20, 30);
        assertEquals("20:30", start.getText().toString());
        // The end row is picked as 23:00 before save, and the camera is checked only after the
        // save tap.
        pick(night, R.id.night_vision_schedule_click, 23, 0);
        SettingJobs.click(night.findViewById(R.id.ly_navigate_save));

        // Suffix 0 on the keys is the first period, which the layout shows as row 1.
        JobTestSupport.until(() -> jobs.device.setting("scheduleInfraLed").optInt("startHour0") == 20, 20);
        assertEquals(30, jobs.device.setting("scheduleInfraLed").optInt("startMin0"));
        assertEquals(23, jobs.device.setting("scheduleInfraLed").optInt("endHour0"));
    }

    @Test
    public void aScheduleChosenIsCheckedWhenTheNightVisionIsOpenedAgainFromTheLightSettings() throws Exception {
        SettingJobs jobs = new SettingJobs();
        // Each screen stops hearing the camera while another covers it.
        ActivityController<CameraSettingActivity> hub = Robolectric.buildActivity(CameraSettingActivity.class,
                jobs.menu(R.string.Setup)).setup();
        Intent lit = SettingJobs.tap(hub.get(), R.id.ly_light_settings);
        hub.pause();
        ActivityController<LightSettingsActivity> lights = Robolectric.buildActivity(LightSettingsActivity.class, lit).setup();
        Intent opened = SettingJobs.tap(lights.get(), R.id.fl_red_night_vision_schedule_settings);
        lights.pause();
        NightVisionScheduleActivity night = Robolectric.buildActivity(NightVisionScheduleActivity.class, opened).setup().get();
        assertEquals(View.VISIBLE, night.findViewById(R.id.rb_night_vision_schedule).getVisibility());
        SettingJobs.click(night.findViewById(R.id.rb_night_vision_schedule));
        // The tap is confirmed by waiting for the camera's stored mode, so the write has landed
        // before the screen is left.
        JobTestSupport.until(() -> jobs.device.setting("cmd24053").optInt("mode") == EInfraLedMode.SCHEDULE.ordinal(), 20);
        SettingJobs.click(night.findViewById(R.id.btn_navigate_left));
        assertTrue(night.isFinishing());

        // Back on the light settings, which hear the camera's new mode.
        lights.resume();
        // Resuming lights lets the queued camera events reach it; waiting for an empty queue makes
        // sure the schedule mode was delivered before the screen is opened again from it.
        JobTestSupport.until(jobs.device.events::isEmpty, 20);
        night = Robolectric.buildActivity(NightVisionScheduleActivity.class,
                SettingJobs.tap(lights.get(), R.id.fl_red_night_vision_schedule_settings)).setup().get();
        // Schedule, not auto, is checked on the new screen, matching the mode the camera was
        // given.
        assertTrue(((RadioButton) night.findViewById(R.id.rb_night_vision_schedule)).isChecked());
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theWhiteLightsScheduleTimesShowOnlyOnceItsScheduleIsChosen() throws Exception {
        SettingJobs jobs = new SettingJobs();
        LightSettingsActivity lights = Robolectric.buildActivity(LightSettingsActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.ly_light_settings)).setup().get();
        WhiteLightScheduleActivity white = Robolectric.buildActivity(WhiteLightScheduleActivity.class,
                SettingJobs.tap(lights, R.id.fl_white_light_schedule_settings)).setup().get();
        // Layout at the qualifier's 320 by 470 dp window is needed for isShown and on-screen taps
        // to reflect real sizes.
        JobTestSupport.layOutAtWindowSize(white);
        // On auto, the schedule's rows and times stay hidden.
        assertFalse(white.findViewById(R.id.ly_night_vision_schedule_time_1).isShown());
        assertFalse(white.findViewById(R.id.night_vision_start_time_button_1).isShown());

        // tapOnScreen is used rather than a click, so the radio must sit where a finger would
        // touch it.
        JobTestSupport.tapOnScreen(white, white.findViewById(R.id.rb_night_vision_schedule));
        JobTestSupport.until(() -> white.findViewById(R.id.ly_night_vision_schedule_end_time_3).isShown(), 20);
        // On a phone, the last period's end opens the time picker where it shows, and save, the modes and back stay in reach.
        JobTestSupport.tapOnScreen(white, white.findViewById(R.id.night_vision_end_time_button_3));
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(picker.isShowing());
        // Cancel closes the picker so the following checks see the page, not the popup.
        SettingJobs.click(picker.getContentView().findViewById(R.id.layout_popupwindow_cancel_tv));
        assertTrue(JobTestSupport.broughtOnScreen(white.findViewById(R.id.ly_navigate_save)));
        assertTrue(JobTestSupport.broughtOnScreen(white.findViewById(R.id.rb_night_vision_auto)));
        JobTestSupport.tapOnScreen(white, white.findViewById(R.id.btn_navigate_left));
        assertTrue(white.isFinishing());
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theWhiteLightsTimePickerCoversThePageUnderIt() throws Exception {
        SettingJobs jobs = new SettingJobs();
        LightSettingsActivity lights = Robolectric.buildActivity(LightSettingsActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.ly_light_settings)).setup().get();
        WhiteLightScheduleActivity white = Robolectric.buildActivity(WhiteLightScheduleActivity.class,
                SettingJobs.tap(lights, R.id.fl_white_light_schedule_settings)).setup().get();
        JobTestSupport.layOutAtWindowSize(white);
        JobTestSupport.tapOnScreen(white, white.findViewById(R.id.rb_night_vision_schedule));
        JobTestSupport.until(() -> white.findViewById(R.id.ly_night_vision_schedule_end_time_3).isShown(), 10);
        JobTestSupport.tapOnScreen(white, white.findViewById(R.id.night_vision_end_time_button_3));
        // The latest popup is read straight after the tap, since any later popup would take its
        // place.
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(picker.isShowing());
        // The picker, the whole window's size, is opaque: the page's rows don't show through its wheels.
        android.graphics.drawable.Drawable under = picker.getContentView().getBackground();
        // A null background fails too, so the check needs a drawable that reports itself opaque.
        assertTrue(under != null && under.getOpacity() == android.graphics.PixelFormat.OPAQUE);
    }

    /** Taps a time row, turns the picker it opens to the hour and minute, and confirms. */
    private static void pick(NightVisionScheduleActivity night, int row, int hour, int minute) throws Exception {
        // The row must have its popup showing as soon as the click returns, because the latest
        // popup is read straight after it.
        SettingJobs.click(night.findViewById(row));
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(picker.isShowing());
        ((WheelView) picker.getContentView().findViewById(R.id.hour)).setCurrentItem(hour);
        ((WheelView) picker.getContentView().findViewById(R.id.mins)).setCurrentItem(minute);
        // Wheel items are set by index; the caller's values double as indexes, as the 20:30 check
        // in the second test shows.
        SettingJobs.click(picker.getContentView().findViewById(R.id.pkv_hour_min_id_confirm));
    }
}
