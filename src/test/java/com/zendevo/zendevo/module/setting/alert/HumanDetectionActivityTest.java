/*
 * Robolectric tests of the human detection screens reached from alarm settings. The humanDetection
 * helper gives the camera the people-detection ability, waits until alarm settings shows its row,
 * and opens HumanDetectionActivity. The tests check where its rows lead, that a mount choice in
 * the advanced screen is written to HumanDetectConfig, and, on a phone-sized window, that the help
 * icon under the rows of a camera with several abilities opens a ResultDialog.
 */
package com.zendevo.zendevo.module.setting.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.ui.dialog.ResultDialog;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.setting.SettingJobs;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HumanDetectionActivityTest {

    @Test
    public void theTriggerIntervalAndScheduleRowsOpenTheirScreens() throws Exception {
        HumanDetectionActivity human = humanDetection(new SettingJobs());

        assertEquals(TriggerIntervalActivity.class.getName(),
                SettingJobs.tap(human, R.id.tv_triggered_interval).getComponent().getClassName());
        assertEquals(AlertCycleActivity2.class.getName(),
                SettingJobs.tap(human, R.id.tv_schedule_time).getComponent().getClassName());
    }

    @Test
    public void aTiltedMountChosenInTheAdvancedSettingsIsSetOnTheCamera() throws Exception {
        SettingJobs jobs = new SettingJobs();
        // Starts with cameraAngle 1, so the tilt choice has to change it.
        jobs.device.put("HumanDetectConfig", "config", new JSONObject().put("enable", 1).put("cameraAngle", 1));
        HumanDetecionAdvanceActivity advanced = Robolectric.buildActivity(HumanDetecionAdvanceActivity.class,
                SettingJobs.tap(humanDetection(jobs), R.id.ly_advanced_setting)).setup().get();
        SettingJobs.click(advanced.findViewById(R.id.rb_install_tilt));

        // Choosing the tilted mount writes cameraAngle 0.
        JobTestSupport.until(() -> jobs.device.setting("HumanDetectConfig").optJSONObject("config").optInt("cameraAngle") == 0, 20);
        SettingJobs.click(advanced.findViewById(R.id.btn_navigate_left));
        // The back arrow finishes the advanced screen.
        assertTrue(advanced.isFinishing());
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onAPhoneTheAlarmSettingsHelpIsReachedUnderTheRowsOfACameraThatDetectsSoundAndPeople() throws Exception {
        SettingJobs jobs = new SettingJobs();
        // ability[1] bits 16 and 20: sound and people; ability[2] bit 24: its own alarm tone; ability[3] bit 19: push interval
        jobs.device.put("ability", "ability", new JSONArray().put(0).put((1 << 16) | (1 << 20)).put(1 << 24).put(1 << 19));
        AlarmDetectionActivity alarms = Robolectric.buildActivity(AlarmDetectionActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.ly_alarm_setting)).setup().get();
        // Waits for the push interval row, which depends on ability[3] bit 19, so the screen has
        // applied the abilities before the help icon is tapped.
        JobTestSupport.until(() -> alarms.findViewById(R.id.ly_alarm_push_interval).isShown(), 20);
        JobTestSupport.tapOnScreen(alarms, alarms.findViewById(R.id.ivWarning));
        // The help opens a ResultDialog, and it must be showing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ResultDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Camera settings › alarm settings › human detection, of a camera that detects people itself. */
    private static HumanDetectionActivity humanDetection(SettingJobs jobs) throws Exception {
        // ability[1] bit 20: the camera detects people itself
        jobs.device.put("ability", "ability", new JSONArray().put(0).put(1 << 20).put(0).put(0));
        AlarmDetectionActivity alarms = Robolectric.buildActivity(AlarmDetectionActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.ly_alarm_setting)).setup().get();
        // The row shows only once the abilities have loaded, so the tap waits for it.
        JobTestSupport.until(() -> alarms.findViewById(R.id.ly_human_detect_area).isShown(), 20);
        return Robolectric.buildActivity(HumanDetectionActivity.class,
                SettingJobs.tap(alarms, R.id.ly_human_detect_area)).setup().get();
    }
}
