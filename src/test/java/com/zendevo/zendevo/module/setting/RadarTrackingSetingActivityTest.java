package com.zendevo.zendevo.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import android.widget.TextView;

import com.zendevo.zendevo.module.setting.alert.AlertCycleActivity2;

@RunWith(RobolectricTestRunner.class)
public class RadarTrackingSetingActivityTest {

    @Test
    public void switchingRadarDetectionOnSwitchesItOnInTheCamera() throws Exception {
        // A uid with its soft-AP code (A) four places from the end: not one of the app's numeric uids.
        SettingJobs jobs = new SettingJobs("ZDTESTCAMERA00000000A1XY");
        // ability[4] bit 20: the camera has a radar
        jobs.device.put("ability", "ability", new JSONArray().put(0).put(0).put(0).put(0).put(1 << 20));
        CameraSettingActivity hub = jobs.hub();
        JobTestSupport.until(() -> hub.findViewById(R.id.ly_radar_tracking).getVisibility() == View.VISIBLE, 20);
        RadarTrackingSetingActivity radar = Robolectric.buildActivity(RadarTrackingSetingActivity.class,
                SettingJobs.tap(hub, R.id.ly_radar_tracking)).setup().get();
        JobTestSupport.show(radar);
        // the camera has no humanoid tracking: only the radar's switch shows
        assertFalse(radar.findViewById(R.id.tb_humanoid_tracking).isShown());
        SettingJobs.click(radar.findViewById(R.id.tb_radar));

        JobTestSupport.until(() -> jobs.device.setting("RadarDetection").has("enable"), 20);
        assertEquals(1, jobs.device.setting("RadarDetection").optInt("enable"));
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTrackingPeriodOpensWithTheCamerasScheduleAndOneSavedReachesTheCameraAndReadsBack() throws Exception {
        SettingJobs jobs = new SettingJobs("ZDTESTCAMERA00000000A1XY");
        // ability[4] bit 20: a radar; ability[5] bit 2: its tracking has a schedule
        jobs.device.put("ability", "ability", new JSONArray().put(0).put(0).put(0).put(0).put(1 << 20).put(1 << 2));
        jobs.device.put("RadarDetection", "enable", 1);
        // Monday first, as the camera keeps it: Tuesday all day.
        long allDay = (1L << 48) - 1;
        jobs.device.put("RadarSchedule", "schedule", new JSONArray().put(0).put(allDay).put(0).put(0).put(0).put(0).put(0));
        CameraSettingActivity hub = jobs.hub();
        JobTestSupport.until(() -> hub.findViewById(R.id.ly_radar_tracking).getVisibility() == View.VISIBLE, 10);
        ActivityController<RadarTrackingSetingActivity> radar = Robolectric.buildActivity(RadarTrackingSetingActivity.class,
                SettingJobs.tap(hub, R.id.ly_radar_tracking)).setup();
        AlertCycleActivity2 plan = trackingPeriod(radar);
        // Tuesday (the third column, the week starting on Sunday) shows the camera's whole day.
        SettingJobs.tapTableDay(plan.findViewById(R.id.scheTab), 2);
        assertEquals("24:00", ((TextView) plan.findViewById(R.id.textView2)).getText().toString());

        // Friday gets a whole day too, saved to the camera.
        JobTestSupport.tapOnScreen(plan, plan.findViewById(R.id.cb_fri));
        JobTestSupport.tapOnScreen(plan, plan.findViewById(R.id.tv_add));
        JobTestSupport.tapOnScreen(plan, plan.findViewById(R.id.tv_apply_confirm));
        JobTestSupport.until(() -> jobs.device.setting("RadarSchedule").optJSONArray("schedule").optLong(4) == allDay, 10);
        assertEquals(allDay, jobs.device.setting("RadarSchedule").optJSONArray("schedule").optLong(1));

        // The radar page opened again asks the camera again: the period opens with Friday's day.
        AlertCycleActivity2 again = trackingPeriod(Robolectric.buildActivity(RadarTrackingSetingActivity.class,
                SettingJobs.tap(hub, R.id.ly_radar_tracking)).setup());
        SettingJobs.tapTableDay(again.findViewById(R.id.scheTab), 5);
        assertEquals("00:00", ((TextView) again.findViewById(R.id.tv_start_time)).getText().toString());
        assertEquals("24:00", ((TextView) again.findViewById(R.id.textView2)).getText().toString());
    }

    /** The radar page's tracking period, once the page has the camera's schedule. */
    private static AlertCycleActivity2 trackingPeriod(ActivityController<RadarTrackingSetingActivity> radar) throws Exception {
        View period = radar.get().findViewById(R.id.rl_tracking_period);
        TextView days = radar.get().findViewById(R.id.tv_tracking_period);
        JobTestSupport.until(() -> period.getVisibility() == View.VISIBLE && days.getText().length() > 0, 10);
        JobTestSupport.tapOnScreen(radar.get(), period);
        AlertCycleActivity2 plan = Robolectric.buildActivity(AlertCycleActivity2.class,
                org.robolectric.Shadows.shadowOf(radar.get()).getNextStartedActivity()).setup().get();
        JobTestSupport.layOutAtWindowSize(plan);
        return plan;
    }
}
