package com.zendevo.zendevo.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixtevex.sdk.DevType;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.pulltorefresh.PullToRefreshListView;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.module.live.LiveJobs;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubs.server.CloudServer;
import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class BpiSettingActivityTest {

    /** Lets the main thread finish what the last tap posted. */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs in with the station "Hall" of this uid and its camera "Gate", whose motion detection the station holds on
     * all week at middle sensitivity (1), and opens the camera's settings from its row on the station's card.
     */
    private static BpiSettingActivity openGateSettings(StandInDevice[] station, String uid) throws Exception {
        // Stored into the caller's array, the only way the station reaches the test, because the
        // method returns the settings screen instead.
        station[0] = LiveJobs.station(uid, "Dev1ce-pw");
        // Set before MainActivity is built, so the value is already on the station when the app
        // first reads it; the tests then expect middle sensitivity (1) from it.
        station[0].set("motionDetect", new JSONObject(LiveJobs.MOTION_ALL_WEEK));
        // logIn gives the Intent that starts MainActivity signed in with this account; setup()
        // runs the activity through create, start and resume.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();

        // The camera's row on the station's card: its more button offers the camera's settings.
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_mycameras)).getRefreshableView();
        // The row is not there right after setup, so until polls for the more button, with a limit
        // of 30.
        JobTestSupport.until(() -> list.findViewById(R.id.iv_BpiMoreSetting) != null, 30);
        SettingJobs.click(list.findViewById(R.id.iv_BpiMoreSetting));
        // The more button opens a dialog, not a screen; dialogWith finds the shown dialog that
        // holds the entry, and the entry inside it is clicked.
        SettingJobs.click(SettingJobs.dialogWith(R.id.id_open_more_settings).findViewById(R.id.id_open_more_settings));
        // Robolectric does not start the activity itself but records the Intent; checking its
        // target first makes a wrong entry fail here with a plain class mismatch.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BpiSettingActivity.class.getName(), next.getComponent().getClassName());
        // Built from the recorded Intent, so the settings screen gets whatever the card's row put
        // into it.
        return Robolectric.buildActivity(BpiSettingActivity.class, next).setup().get();
    }

    /** On a phone, the options of the camera's row on the station's card show its name and its four rows, nothing else. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onAPhoneTheCamerasOptionsShowItsNameAndOnlyRowsThatOpenAScreen() throws Exception {
        // The station is not kept, as this test only looks at the dialog.
        LiveJobs.station("ZDTESTSTATION00000589BP", "Dev1ce-pw");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_mycameras)).getRefreshableView();
        JobTestSupport.until(() -> list.findViewById(R.id.iv_BpiMoreSetting) != null, 30);
        // tapOnScreen is used here rather than SettingJobs.click, at the 320 by 470 dp window set
        // by the Config qualifier.
        JobTestSupport.tapOnScreen(main, list.findViewById(R.id.iv_BpiMoreSetting));
        Dialog options = SettingJobs.dialogWith(R.id.id_open_more_settings);
        // Order matters: the camera's name first, then the four row labels; any extra word on the
        // dialog breaks the equality.
        assertEquals(Arrays.asList("Gate", main.getString(R.string.rolling_file), main.getString(R.string.alert_detection),
                main.getString(R.string.play_back), main.getString(R.string.Setup)), JobTestSupport.shownWords(options));
        // An empty list from deadButtons is what this test takes as every shown row opening a
        // screen.
        assertEquals(Collections.emptyList(), JobTestSupport.deadButtons(options));
    }

    @Test
    public void choosingALowSensitivityInABatteryCamerasSettingsSetsItOnTheStation() throws Exception {
        // A one-element array that openGateSettings fills with the station.
        StandInDevice[] out = new StandInDevice[1];
        BpiSettingActivity settings = openGateSettings(out, "ZDTESTSTATION00000089BP");
        StandInDevice station = out[0];
        // SettingJobs.tap returns the Intent the tap started, which is built straight into the
        // next screen; the same chain then reaches the sensitivity screen.
        BpiAlarmSettingActivity alarm = Robolectric.buildActivity(BpiAlarmSettingActivity.class,
                SettingJobs.tap(settings, R.id.btn_alarm_setting)).setup().get();
        BpiSensitivityActivity sensitivity = Robolectric.buildActivity(BpiSensitivityActivity.class,
                SettingJobs.tap(alarm, R.id.tv_alarm_sensitivity)).setup().get();
        // Once the camera's motion detection is read from the station, only its level (middle) is marked.
        JobTestSupport.until(() -> sensitivity.findViewById(R.id.iv_bpi_sensitivity_high).getVisibility() == View.GONE, 20);
        // Middle is the level set by openGateSettings, so its mark is the only one visible.
        assertEquals(View.VISIBLE, sensitivity.findViewById(R.id.iv_bpi_sensitivity_mid).getVisibility());
        // The test expects the screen to close itself after this choice, which the next line waits
        // for.
        SettingJobs.click(sensitivity.findViewById(R.id.sensitivity_low));

        JobTestSupport.until(sensitivity::isFinishing, 20);
        JSONObject held = station.setting("motionDetect");
        // The level is stored in the first entry of the area array and must equal the screen's own
        // constant for low.
        assertEquals(BpiSensitivityActivity.SENSITIVE_LOW, held.getJSONArray("area").getJSONObject(0).getInt("sensitivity"));
        // enable stays 1: changing the level must not switch motion detection off.
        assertEquals(1, held.getInt("enable"));
    }

    @Test
    public void thePromptSettingsWordFoldsAndUnfoldsTheCamerasLedAndVoiceSwitches() throws Exception {
        StandInDevice[] out = new StandInDevice[1];
        BpiSettingActivity settings = openGateSettings(out, "ZDTESTSTATION00000389BP");
        // Both switches are looked up once and checked after each tap, since folding changes their
        // visibility, not the views themselves.
        View led = settings.findViewById(R.id.tb_led_staus);
        View voice = settings.findViewById(R.id.tb_prompt_voice_status);
        // show lays the screen out so that isShown also reflects each parent's visibility, not
        // just the view's own flag.
        JobTestSupport.show(settings);
        assertTrue(led.isShown());
        assertTrue(voice.isShown());

        // tapWord taps the view showing this text; the second tap below must undo the first.
        SettingJobs.tapWord(settings, R.string.bpi_setting_prompt_setting);
        JobTestSupport.show(settings);
        assertFalse(led.isShown());
        assertFalse(voice.isShown());
        SettingJobs.tapWord(settings, R.string.bpi_setting_prompt_setting);
        JobTestSupport.show(settings);
        assertTrue(led.isShown());
        assertTrue(voice.isShown());
    }

    @Test
    public void theScheduleOpensOnTheTappedDayAndTheAllWeekDefaultIsHeldByTheStation() throws Exception {
        StandInDevice[] out = new StandInDevice[1];
        // The schedule screen is built from the Intent that tapping the schedule button on the
        // camera's settings started.
        BpiScheduleActivity plan = Robolectric.buildActivity(BpiScheduleActivity.class,
                SettingJobs.tap(openGateSettings(out, "ZDTESTSTATION00000189BP"), R.id.btn_schedule_bpi)).setup().get();
        StandInDevice station = out[0];
        // The test waits for the table to show before it taps anything.
        JobTestSupport.until(() -> plan.findViewById(R.id.schedule_table).isShown(), 20);
        JobTestSupport.show(plan);

        // Emptied, then Monday's column opens the editor on Monday; cancelled, nothing more is sent.
        SettingJobs.click(plan.findViewById(R.id.clean));
        // Index 1 is Monday (index 0 is Sunday, as tapping column 1 checks cb_mon below); its
        // value reaching 0 on the station shows the clearing was sent, not just drawn.
        JobTestSupport.until(() -> station.setting("motionDetect").optJSONArray("schedule").optLong(1) == 0, 20);
        assertEquals(View.GONE, plan.findViewById(R.id.schedule_select).getVisibility());
        // Column 1 of the table opens the day editor on Monday.
        SettingJobs.tapTableDay(plan.findViewById(R.id.schedule_table), 1);
        assertTrue(((RadioButton) plan.findViewById(R.id.cb_mon)).isChecked());
        JobTestSupport.show(plan);
        SettingJobs.click(plan.findViewById(R.id.tv_cancel));
        assertEquals(View.GONE, plan.findViewById(R.id.schedule_select).getVisibility());

        // The default: every day all day.
        SettingJobs.click(plan.findViewById(R.id.defult));
        // Waits for Monday to turn nonzero, then every day is checked.
        JobTestSupport.until(() -> station.setting("motionDetect").optJSONArray("schedule").optLong(1) != 0, 20);
        for (int day = 0; day < 7; day++) {
            // 281474976710655 is (1L << 48) - 1, all 48 bits of a day set, the same all-day value
            // the next test calls allDay.
            assertEquals(281474976710655L, station.setting("motionDetect").getJSONArray("schedule").getLong(day));
        }
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onAPhoneEveryDayAddAndAPeriodsTimesAndDeleteAreTouchedAndTheChangedPeriodReadsBackFromTheStation() throws Exception {
        // 48 bits per day; since 18 set bits read back below as 00:00 to 09:00, each bit is one
        // half hour, so this covers the whole day.
        long allDay = (1L << 48) - 1;
        StandInDevice[] out = new StandInDevice[1];
        BpiSettingActivity settings = openGateSettings(out, "ZDTESTSTATION00000489BP");
        StandInDevice station = out[0];
        // Every day all day but the last, Saturday on the screen, which is empty.
        station.put("motionDetect", "schedule", new JSONArray().put(allDay).put(allDay).put(allDay).put(allDay)
                .put(allDay).put(allDay).put(0));
        BpiScheduleActivity plan = schedule(settings);
        // Sunday's column (index 0) opens the editor; the loop below then moves it through every
        // day.
        SettingJobs.tapTableDay(plan.findViewById(R.id.schedule_table), 0);
        for (int day : new int[] {R.id.cb_sun, R.id.cb_mon, R.id.cb_tue, R.id.cb_wed, R.id.cb_thu, R.id.cb_fri, R.id.cb_sat}) {
            RadioButton radio = plan.findViewById(day);
            // Each radio is tapped at its place on the phone-sized window and must end up checked.
            JobTestSupport.tapOnScreen(plan, radio);
            assertTrue(radio.getText() + " is not chosen", radio.isChecked());
        }

        // Saturday: Add gives a period, whose end is moved to 09:00; a second one added is deleted.
        ViewGroup rows = plan.findViewById(R.id.ll_schedule_time);
        // After the loop the editor is on Saturday, the last radio tapped; Add puts a first period
        // in row 0, which reads back below as starting at 00:00.
        JobTestSupport.tapOnScreen(plan, plan.findViewById(R.id.add));
        JobTestSupport.tapOnScreen(plan, rows.getChildAt(0).findViewById(R.id.textView2));
        // 18 half hours from 00:00 ends at 09:00, the end checked on read back.
        SettingJobs.chooseTime(18);
        JobTestSupport.tapOnScreen(plan, plan.findViewById(R.id.add));
        // The second period is removed with its own delete icon, so only the first one is saved.
        JobTestSupport.tapOnScreen(plan, rows.getChildAt(1).findViewById(R.id.iv_schecule_time_delete));
        assertNull(rows.getChildAt(1).findViewById(R.id.tv_start_time));
        JobTestSupport.tapOnScreen(plan, plan.findViewById(R.id.tv_confirm));
        // Saturday is index 6; (1L << 18) - 1 = 262143 sets the low 18 bits, 00:00 to 09:00.
        JobTestSupport.until(() -> station.setting("motionDetect").optJSONArray("schedule").optLong(6) == (1L << 18) - 1, 10);
        // Sunday keeps allDay, so confirming wrote only the edited day.
        assertEquals(allDay, station.setting("motionDetect").optJSONArray("schedule").optLong(0));

        // Opened again, the schedule is read back from the station.
        BpiScheduleActivity again = schedule(settings);
        // Saturday's column again; its period rows are rebuilt from the station's bits.
        SettingJobs.tapTableDay(again.findViewById(R.id.schedule_table), 6);
        ViewGroup shown = again.findViewById(R.id.ll_schedule_time);
        assertEquals("00:00", ((TextView) shown.getChildAt(0).findViewById(R.id.tv_start_time)).getText().toString());
        assertEquals("09:00", ((TextView) shown.getChildAt(0).findViewById(R.id.textView2)).getText().toString());
    }

    /** The camera's schedule touched in its settings, laid out at the window's size once the station answered. */
    private static BpiScheduleActivity schedule(BpiSettingActivity settings) throws Exception {
        JobTestSupport.tapOnScreen(settings, settings.findViewById(R.id.btn_schedule_bpi));
        BpiScheduleActivity plan = Robolectric.buildActivity(BpiScheduleActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        JobTestSupport.until(() -> plan.findViewById(R.id.schedule_table).isShown(), 10);
        JobTestSupport.layOutAtWindowSize(plan);
        return plan;
    }

    @Test
    public void aNewerFirmwareIsHandedToTheStationForTheCameraOnlyOnceItsBatteryIsCharged() throws Exception {
        StandInDevice[] out = new StandInDevice[1];
        BpiSettingActivity settings = openGateSettings(out, "ZDTESTSTATION00000289BP");
        StandInDevice station = out[0];
        // The camera runs the newest firmware of its model (StandInBPI), as the station reported it.
        BpiFirmwareUpgradeActivity latest = Robolectric.buildActivity(BpiFirmwareUpgradeActivity.class,
                SettingJobs.tap(settings, R.id.btn_upgrade_of_bpi)).setup().get();
        // The test takes Upgrade going hidden as the sign that no newer version was found.
        JobTestSupport.until(() -> latest.findViewById(R.id.btn_upgrade).getVisibility() == View.GONE, 20);
        // The current version shown is the one the station reported for the camera.
        assertEquals("1.0.0_1.0.0", ((TextView) latest.findViewById(R.id.tv_curr_firware_ver)).getText().toString());

        // A newer one published; with the battery at level 1 the upgrade is refused with the charge tip.
        CloudServer.firmware("StandInBPI", "2.1.3.7", "http://127.0.0.1/fw/bpi-2.1.3.7.bin");
        // Battery at level 1, status 0, which the screen below must refuse.
        station.set("cmd26059", new JSONObject().put("level", 1).put("status", 0));
        BpiFirmwareUpgradeActivity low = Robolectric.buildActivity(BpiFirmwareUpgradeActivity.class,
                SettingJobs.tap(settings, R.id.btn_upgrade_of_bpi)).setup().get();
        // A fresh screen, built after publishing, so its check finds the newer version.
        JobTestSupport.until(() -> low.findViewById(R.id.btn_upgrade).getVisibility() == View.VISIBLE, 20);
        assertEquals("2.1.3.7", ((TextView) low.findViewById(R.id.tv_upgrade_firware_ver)).getText().toString());
        // With the low battery, Upgrade shows the charge tip dialog instead of sending anything.
        SettingJobs.click(low.findViewById(R.id.btn_upgrade));
        JobTestSupport.until(() -> SettingJobs.dialogWith(R.id.bpi_firmware_upgrade_click_2) != null, 20);
        SettingJobs.click(SettingJobs.dialogWith(R.id.bpi_firmware_upgrade_click_2).findViewById(R.id.bpi_firmware_upgrade_click_2));
        // Confirming the tip closes the screen.
        assertTrue(low.isFinishing());
        // cmd26035 still empty on the station: no firmware was handed over.
        assertEquals(0, station.setting("cmd26035").length());

        // Level 4 with the same status is accepted by a new screen.
        station.set("cmd26059", new JSONObject().put("level", 4).put("status", 0));
        BpiFirmwareUpgradeActivity charged = Robolectric.buildActivity(BpiFirmwareUpgradeActivity.class,
                SettingJobs.tap(settings, R.id.btn_upgrade_of_bpi)).setup().get();
        JobTestSupport.until(() -> charged.findViewById(R.id.btn_upgrade).getVisibility() == View.VISIBLE, 20);
        SettingJobs.click(charged.findViewById(R.id.btn_upgrade));
        // The camera on channel 0.
        JobTestSupport.until(() -> station.setting("cmd26035").optInt("bitCh") == 1, 20);
        // The address handed to the station is the one published above.
        assertEquals("http://127.0.0.1/fw/bpi-2.1.3.7.bin", station.setting("cmd26035").getString("url"));
    }

    @Test
    public void aBatteryCameraNamedFromTheStationsCameraListTakesOnlyAnAllowedName() throws Exception {
        // Made as a station of type FOS_BPI with a camera named Gate paired to it; this test
        // reaches the camera from the station's settings, not from its card.
        StandInDevice station = StandInDevice.add("ZDTESTSTATION00000089BP", "admin", "Dev1ce-pw", DevType.FOS_BPI);
        station.pair("Gate");
        BaseStationSettingActivity hub = BaseStationSettingActivityTest.openStationSettings(station);
        // After its login the station reports the camera paired with it.
        JobTestSupport.until(() -> {
            // The first base station's first camera slot; it is null, or has no MAC address, until
            // the station has reported the camera.
            BpiInfo camera = AppGlobals.baseStations.get(0).getBpiInfos()[0];
            return camera != null && camera.getMacAddr() != null;
        }, 20);
        JobTestSupport.show(hub);
        // The station's camera list opens from the word of its camera settings entry.
        StationBpiListActivity cameras = Robolectric.buildActivity(StationBpiListActivity.class,
                SettingJobs.tapWord(hub, R.string.bpi_setting)).setup().get();
        JobTestSupport.show(cameras);
        View row = ((ViewGroup) cameras.findViewById(R.id.ly_bpi_container)).getChildAt(0);
        assertEquals("Gate", ((TextView) row.findViewById(R.id.tv_camera_setting_title)).getText().toString());
        // Clicking the row starts BpiSettingActivity, which is built from the recorded Intent.
        SettingJobs.click(row);
        BpiSettingActivity settings = Robolectric.buildActivity(BpiSettingActivity.class,
                shadowOf(cameras).getNextStartedActivity()).setup().get();
        BpiInfoActivity info = Robolectric.buildActivity(BpiInfoActivity.class,
                SettingJobs.tap(settings, R.id.btn_bpi_for_station)).setup().get();
        EditText name = info.findViewById(R.id.mEtCameraName);
        // The info screen fills in the camera's name as the station reported it.
        assertEquals("Gate", name.getText().toString());

        // The name admin must be refused with the toast below, with nothing sent.
        name.setText("admin");
        JobTestSupport.show(info);
        SettingJobs.tapWord(info, R.string.save);
        assertEquals(info.getString(R.string.security_setting_val_input_7), ShadowToast.getTextOfLatestToast());
        // osd stays empty: no name reached the station.
        assertEquals(0, station.setting("osd").length());

        name.setText("Gate_2");
        JobTestSupport.show(info);
        SettingJobs.tapWord(info, R.string.save);
        // The screen closes after a successful save.
        JobTestSupport.until(info::isFinishing, 20);
        // The station holds the name Base64-encoded; flag 0 is Base64.DEFAULT.
        assertEquals("Gate_2", new String(Base64.decode(station.setting("osd").getString("name"), 0)));
    }
}
