/*
 * Tests the settings of a camera on an NVR channel, checking that each change made on these
 * screens is held by the NVR under that channel's keys, written with @1 after the setting name.
 * Most tests open the NVR's settings, look up its device by UID, seed the channel's values and
 * then call openPorchSettings. That helper sends a one-camera channel list and the ability words,
 * then starts the settings screen as the NVR's more menu does. Sub-screens are built from the
 * intents that taps return, and the NVR's settings are polled until the expected value appears.
 * The last test gets its NVR and channel from the cloud account instead.
 */
package com.zendevo.zendevo.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.module.setting.nvr.NVRChannelInfoActivityTest;
import com.zendevo.zendevo.module.setting.nvr.NVRIPCMotionDetectionActivity;
import com.zendevo.zendevo.module.setting.nvr.NVRIPCRecordDurationActivity;
import com.zendevo.zendevo.module.setting.nvr.NVRIPCScheduleDetectionActivity;
import com.zendevo.zendevo.module.setting.nvr.NVRLightModeSwitchSettingsActivity;
import com.zendevo.zendevo.module.setting.nvr.NVRSettingActivityTest;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.CloudServer;
import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class NVRIPCSettingActivityTest {

    /**
     * The NVR's settings, its camera "Porch" on channel 1 with these abilities (words of bits), and the settings of
     * that camera opened as the NVR's more menu opens them.
     */
    private static NVRIPCSettingActivity openPorchSettings(StandInDevice nvr, JSONArray ability) throws Exception {
        // The NVR's own list of its channels comes after its login; the one sent here replaces it.
        JobTestSupport.until(() -> !AppGlobals.nvrs.get(0).getNvripcInfos().isEmpty(), 20);
        // The event carries a list with one online camera on channel 1; its MAC address is what
        // the wait below matches, telling this list apart from the one the login brought.
        nvr.addEvent(42020, "{\"ipcListInfo\":[{\"channel\":1,\"ip\":\"127.0.0.2\",\"appVer\":\"1.0\","
                + "\"sysVer\":\"1.0\",\"macAddr\":\"00620EAABBCC\",\"devName\":\"Porch\",\"isOnLine\":1}]}");
        // The abilities sit in the NVR's devInfo as an array of words of bits; the tests set
        // single bits so that the rows they need appear.
        nvr.put("devInfo", "ability", ability);
        // Both checks are needed: a channel 1 from the login list may already exist, so only the
        // injected MAC shows that the new list is in place.
        JobTestSupport.until(() -> AppGlobals.nvrs.get(0).getNVRIPCInfo(1) != null
                && "00620EAABBCC".equals(AppGlobals.nvrs.get(0).getNVRIPCInfo(1).macAddr), 20);

        Intent intent = new Intent(ZendevoApplication.getInstance(), NVRIPCSettingActivity.class);
        intent.putExtra("current_channel", 1);
        // The screen is given its channel through the current_channel extra and its NVR through
        // the application cache, in the same way as the more menu.
        ZendevoApplication.getInstance().putCache("global_current_nvr", AppGlobals.nvrs.get(0));
        return Robolectric.buildActivity(NVRIPCSettingActivity.class, intent).setup().get();
    }

    @Test
    public void turningTheChannelCamerasLightAndSmartTrackingOnIsHeldByTheNvr() throws Exception {
        // The helper reads the NVR at index 0 of AppGlobals.nvrs, so the NVR's settings are opened
        // before it runs.
        NVRSettingActivityTest.openSettings(NVRChannelInfoActivityTest.UID);
        // find returns the device behind the UID, whose settings the assertions read back under
        // channel-suffixed keys.
        StandInDevice nvr = StandInDevice.find(NVRChannelInfoActivityTest.UID, null, null, 0);
        // Beyond the basic abilities, humanoid tracking (ability word 2, bit 28).
        NVRIPCSettingActivity settings = openPorchSettings(nvr, new JSONArray().put(0).put(0).put(1 << 28));
        assertEquals("Porch", ((TextView) settings.findViewById(R.id.device_name)).getText().toString());
        ToggleButton light = settings.findViewById(R.id.mTbLedStatus);
        light.performClick();

        // The light is held under led@1, so the change is tied to channel 1 and not to the NVR
        // itself.
        JobTestSupport.until(() -> nvr.setting("led@1").optInt("isEnable") == 1, 20);
        assertTrue(light.isChecked());

        // show lays the screen out so that isShown reflects what is visible; the tracking row
        // appears only because of the ability bit set above.
        JobTestSupport.show(settings);
        ToggleButton tracking = settings.findViewById(R.id.tb_smarttrackingconfig);
        assertTrue(tracking.isShown());
        SettingJobs.click(tracking);
        // The tracking switch is held under cmd32107@1, and enable must turn 1 before the toggle
        // is checked.
        JobTestSupport.until(() -> nvr.setting("cmd32107@1").optInt("enable") == 1, 20);
        assertTrue(tracking.isChecked());
    }

    @Test
    public void theLightModeScreenOffersOnlyFullColourAndInfraredAndTheNvrHoldsThePick() throws Exception {
        NVRSettingActivityTest.openSettings(NVRChannelInfoActivityTest.UID);
        StandInDevice nvr = StandInDevice.find(NVRChannelInfoActivityTest.UID, null, null, 0);
        // The camera's light can be switched (ability word 0, bit 18); its night vision is infrared (mode 4).
        nvr.put("lightVision@1", "lightVisionMode", 4);
        NVRIPCSettingActivity settings = openPorchSettings(nvr, new JSONArray().put(1 << 18).put(0).put(0));
        JobTestSupport.until(() -> settings.findViewById(R.id.ly_indicator_light_detail).isShown(), 20);
        JobTestSupport.show(settings);
        NVRLightModeSwitchSettingsActivity light = Robolectric.buildActivity(NVRLightModeSwitchSettingsActivity.class,
                SettingJobs.tapWord(settings, R.string.nvr_image_quality_nightvision_settings)).setup().get();
        // The seeded mode 4 shows as rb_night_vision_on, the infrared choice on this screen.
        JobTestSupport.until(() -> ((RadioButton) light.findViewById(R.id.rb_night_vision_on)).isChecked(), 20);
        JobTestSupport.show(light);
        // Auto and the all-off row must both be hidden, which leaves exactly two choices.
        assertFalse(light.findViewById(R.id.rb_night_switch_auto).isShown());
        assertFalse(light.findViewById(R.id.tv_night_vision_off_all).isShown());

        // Choosing full colour by its label must send mode 2 and move the check away from
        // infrared, as the asserts after the wait confirm.
        SettingJobs.tapWord(light, R.string.night_switch_full_color);
        JobTestSupport.until(() -> nvr.setting("lightVision@1").optInt("lightVisionMode") == 2, 20);
        assertTrue(((RadioButton) light.findViewById(R.id.rb_night_switch_fullColor)).isChecked());
        assertFalse(((RadioButton) light.findViewById(R.id.rb_night_vision_on)).isChecked());
    }

    @Test
    public void theAlarmRowLeadsToTheCamerasRecordDurationWhichTheNvrThenHolds() throws Exception {
        NVRSettingActivityTest.openSettings(NVRChannelInfoActivityTest.UID);
        StandInDevice nvr = StandInDevice.find(NVRChannelInfoActivityTest.UID, null, null, 0);
        // The camera records an alarm for 20 s, and can be told how long (ability word 2, bit 23).
        nvr.put("alarmTime@1", "recordSecs", 20);
        // Four ability words with bit 23 set in word 2, the word that carries the record-duration
        // row.
        NVRIPCSettingActivity settings = openPorchSettings(nvr, new JSONArray().put(0).put(0).put(1 << 23).put(0));
        JobTestSupport.show(settings);
        NVRIPCMotionDetectionActivity alarm = Robolectric.buildActivity(NVRIPCMotionDetectionActivity.class,
                SettingJobs.tapWord(settings, R.string.alarm_detection)).setup().get();
        JobTestSupport.show(alarm);
        NVRIPCRecordDurationActivity duration = Robolectric.buildActivity(NVRIPCRecordDurationActivity.class,
                SettingJobs.tapWord(alarm, R.string.alarm_alarm_dynamic_record_duration)).setup().get();
        // The seeded recordSecs of 20 must show as rb_secs_20 before anything is picked.
        JobTestSupport.until(() -> ((RadioButton) duration.findViewById(R.id.rb_secs_20)).isChecked(), 20);

        SettingJobs.click(duration.findViewById(R.id.rb_secs_30));
        // Picking a duration closes the screen, so waiting for it to finish means the read that
        // follows must already see 30.
        JobTestSupport.until(duration::isFinishing, 20);
        assertEquals(30, nvr.setting("alarmTime@1").getInt("recordSecs"));
    }

    @Test
    public void anEmptyMotionScheduleIsRefusedAndTheAllWeekDefaultIsHeldByTheNvr() throws Exception {
        NVRSettingActivityTest.openSettings(NVRChannelInfoActivityTest.UID);
        StandInDevice nvr = StandInDevice.find(NVRChannelInfoActivityTest.UID, null, null, 0);
        // The camera detects motion on Mondays (its schedule Monday first) and has a motion plan (ability word 3).
        long allDay = 281474976710655L;
        // Seven entries, Monday first, where only Monday has time set; keeping it as text lets
        // later reads compare whole arrays with one equals.
        String mondayOnly = new JSONArray().put(allDay).put(0).put(0).put(0).put(0).put(0).put(0).toString();
        nvr.put("motionPir@1", "schedule", new JSONArray(mondayOnly));
        NVRIPCSettingActivity settings = openPorchSettings(nvr, new JSONArray().put(0).put(0).put(0).put(0));
        JobTestSupport.show(settings);
        NVRIPCMotionDetectionActivity alarm = Robolectric.buildActivity(NVRIPCMotionDetectionActivity.class,
                SettingJobs.tapWord(settings, R.string.alarm_detection)).setup().get();
        // The schedule screen is opened only after the channel's motion PIR config has arrived, so
        // that it shows the seeded days.
        JobTestSupport.until(() -> AppGlobals.nvrs.get(0).getNVRIPCInfo(1).getDetectConfig().getMotionPIRDetectConfig() != null, 20);
        JobTestSupport.show(alarm);
        NVRIPCScheduleDetectionActivity plan = Robolectric.buildActivity(NVRIPCScheduleDetectionActivity.class,
                SettingJobs.tapWord(alarm, R.string.schedule)).setup().get();
        JobTestSupport.show(plan);

        // All cleared, then confirmed in the editor that a tap on Monday's column opens: refused, nothing sent.
        SettingJobs.click(plan.findViewById(R.id.tv_delete));
        // After the delete tap the scheduleSelect view is GONE.
        assertEquals(View.GONE, plan.findViewById(R.id.scheduleSelect).getVisibility());
        // Column 1 of the table is Monday, and tapping it opens the editor with cb_mon checked.
        SettingJobs.tapTableDay(plan.findViewById(R.id.sche_tab), 1);
        assertTrue(((RadioButton) plan.findViewById(R.id.cb_mon)).isChecked());
        View confirm = plan.findViewById(R.id.basicSetting_titleBar_confirm);
        JobTestSupport.show(plan);
        assertTrue(confirm.isShown());
        SettingJobs.click(confirm);
        // This is read with no wait, so it proves that the refused confirm sent nothing and the
        // NVR still holds the Monday-only text.
        assertEquals(mondayOnly, nvr.setting("motionPir@1").getJSONArray("schedule").toString());

        // The default: every day all day.
        SettingJobs.click(plan.findViewById(R.id.tv_edit));
        // The wait ends when the held schedule is no longer the Monday-only text, so the loop
        // below sees the values that the edit sent.
        JobTestSupport.until(() -> !mondayOnly.equals(nvr.setting("motionPir@1").optJSONArray("schedule").toString()), 20);
        JSONArray held = nvr.setting("motionPir@1").getJSONArray("schedule");
        // Indexes 0 to 6 are the seven days, Monday first, and each must equal allDay.
        for (int day = 0; day < 7; day++) {
            assertEquals(allDay, held.getLong(day));
        }
    }

    @Test
    public void aMotionScheduleOpenedTwiceIsStillItsDaysWhenConfirmed() throws Exception {
        NVRSettingActivityTest.openSettings(NVRChannelInfoActivityTest.UID);
        StandInDevice nvr = StandInDevice.find(NVRChannelInfoActivityTest.UID, null, null, 0);
        // The camera detects motion on Mondays (its schedule Monday first).
        long allDay = 281474976710655L;
        String mondayOnly = new JSONArray().put(allDay).put(0).put(0).put(0).put(0).put(0).put(0).toString();
        nvr.put("motionPir@1", "schedule", new JSONArray(mondayOnly));
        NVRIPCSettingActivity settings = openPorchSettings(nvr, new JSONArray().put(0).put(0).put(0).put(0));
        JobTestSupport.show(settings);
        NVRIPCMotionDetectionActivity alarm = Robolectric.buildActivity(NVRIPCMotionDetectionActivity.class,
                SettingJobs.tapWord(settings, R.string.alarm_detection)).setup().get();
        JobTestSupport.until(() -> AppGlobals.nvrs.get(0).getNVRIPCInfo(1).getDetectConfig().getMotionPIRDetectConfig() != null, 20);
        JobTestSupport.show(alarm);
        // The schedule is opened and left without a change.
        NVRIPCScheduleDetectionActivity plan = Robolectric.buildActivity(NVRIPCScheduleDetectionActivity.class,
                SettingJobs.tapWord(alarm, R.string.schedule)).setup().get();
        // The first opening is closed with no change, and the second opening must still show only
        // Monday.
        plan.finish();

        // Opened again, Monday's column opens the editor, whose confirm sends the schedule as shown.
        plan = Robolectric.buildActivity(NVRIPCScheduleDetectionActivity.class,
                SettingJobs.tapWord(alarm, R.string.schedule)).setup().get();
        JobTestSupport.show(plan);
        SettingJobs.tapTableDay(plan.findViewById(R.id.sche_tab), 1);
        JobTestSupport.show(plan);
        SettingJobs.click(plan.findViewById(R.id.basicSetting_titleBar_confirm));
        // The confirm raises a dialog, and reading the NVR only once the latest one has closed
        // makes the exact text comparison meaningful.
        JobTestSupport.until(() -> !ShadowDialog.getLatestDialog().isShowing(), 20);
        assertEquals(mondayOnly, nvr.setting("motionPir@1").getJSONArray("schedule").toString());
    }

    @Test
    public void aCameraTheNvrReportedToTheCloudIsItsChannelWithItsOwnSettings() throws Exception {
        // This test uses no seeded device: the NVR and its channel come only from what the cloud
        // returns for this account.
        String uid = "ZDTESTNVR0000001BAAJ8CGZ"; // an NVR whose channels the cloud lists
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        JobTestSupport.ownedDevice("ann@mail.test", "Secret123", 2, uid, "Garage NVR");
        // The cloud lists camera Gate on channel 1 of the NVR, and the name and MAC address
        // checked below come only from this entry.
        CloudServer.nvrChannel(uid, 1, "00620EAABBCD", "Gate");
        Robolectric.buildActivity(MainActivity.class, JobTestSupport.logIn("ann@mail.test", "Secret123")).setup();
        // The wait allows 30 rather than 20 because the login, the device list and the NVR's
        // channel list must all arrive first.
        JobTestSupport.until(() -> !AppGlobals.nvrs.isEmpty() && AppGlobals.nvrs.get(0).getChannelCount() == 1, 30);
        assertEquals("00620EAABBCD", AppGlobals.nvrs.get(0).getNVRIPCInfo(1).getMacAddr());

        // As the NVR's more menu opens the settings of the channel's camera.
        Intent intent = new Intent(ZendevoApplication.getInstance(), NVRIPCSettingActivity.class);
        intent.putExtra("current_channel", 1);
        ZendevoApplication.getInstance().putCache("global_current_nvr", AppGlobals.nvrs.get(0));
        NVRIPCSettingActivity settings = Robolectric.buildActivity(NVRIPCSettingActivity.class, intent).setup().get();
        // The name shown on the screen is the one the cloud reported for the channel.
        assertEquals("Gate", ((TextView) settings.findViewById(R.id.device_name)).getText().toString());
    }
}
