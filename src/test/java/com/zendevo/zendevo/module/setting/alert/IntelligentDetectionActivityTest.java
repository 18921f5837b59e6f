package com.zendevo.zendevo.module.setting.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.Checkable;
import android.widget.TextView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.setting.SettingJobs;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class IntelligentDetectionActivityTest {

    @Test
    public void switchingMotionDetectionOnLeavesItOnInTheCamera() throws Exception {
        SettingJobs jobs = new SettingJobs();
        AlarmDetectionActivity alarms = Robolectric.buildActivity(AlarmDetectionActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.ly_alarm_setting)).setup().get();
        IntelligentDetectionActivity motion = Robolectric.buildActivity(IntelligentDetectionActivity.class,
                SettingJobs.tap(alarms, R.id.ly_motion_detect_area)).setup().get();
        JobTestSupport.until(() -> !ShadowDialog.getLatestDialog().isShowing(), 20);
        assertFalse(((Checkable) motion.findViewById(R.id.tb_detection)).isChecked());
        motion.findViewById(R.id.tb_detection).performClick();

        JobTestSupport.until(() -> jobs.device.setting("motionDetect").optInt("enable") == 1, 20);
        assertEquals(1, jobs.device.setting("motionDetect").optInt("enable"));
    }

    @Test
    public void theMotionScheduleListsTheCamerasPeriods() throws Exception {
        SettingJobs jobs = new SettingJobs();
        JSONArray allDay = new JSONArray();
        for (int day = 0; day < 7; day++) {
            allDay.put(281474976710655L); // all 48 half hours
        }
        jobs.device.put("motionDetect", "schedule", allDay);
        AlarmDetectionActivity alarms = Robolectric.buildActivity(AlarmDetectionActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.ly_alarm_setting)).setup().get();
        IntelligentDetectionActivity motion = Robolectric.buildActivity(IntelligentDetectionActivity.class,
                SettingJobs.tap(alarms, R.id.ly_motion_detect_area)).setup().get();
        JobTestSupport.until(() -> !ShadowDialog.getLatestDialog().isShowing(), 20);

        AlertCycleActivity2 plan = Robolectric.buildActivity(AlertCycleActivity2.class,
                SettingJobs.tap(motion, R.id.rl_schedule)).setup().get();
        JobTestSupport.until(() -> plan.findViewById(R.id.tv_start_time) != null, 20);
        assertEquals("00:00", ((TextView) plan.findViewById(R.id.tv_start_time)).getText().toString());
        assertEquals("24:00", ((TextView) plan.findViewById(R.id.textView2)).getText().toString());
    }
}
