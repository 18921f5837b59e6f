/*
 * Drives the card settings screen with a fake camera holding a ScheduleRecordConfig, an ability
 * array and a card state. The overwrite toggle is expected to write spaceFullMode to the camera.
 * It should fall back when the camera has gone offline and write nothing when the camera holds no
 * plan. The card info screen's format is expected to empty the fake's recordings. The first two
 * tests wait until the app's camera object has the config before tapping.
 */
package com.zendevo.zendevo.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Checkable;
import android.widget.TextView;

import com.ixtevex.sdk.IxteVexSdkJni;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;

@RunWith(RobolectricTestRunner.class)
public class SDCardSettingsActivityTest {

    @Test
    public void switchingOverwriteOnMakesTheCameraRecordOverItsOldestFilesWhenFull() throws Exception {
        SettingJobs jobs = new SettingJobs();
        // ability[3] given, bit 0 clear: the camera records on a plan
        jobs.device.put("ability", "ability", new JSONArray().put(0).put(0).put(0).put(0));
        jobs.device.put("ScheduleRecordConfig", "config", new JSONObject().put("isEnable", 1).put("spaceFullMode", 1));
        SDCardSettingsActivity sd = Robolectric.buildActivity(SDCardSettingsActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.rl_sdcard_record_setting)).setup().get();
        // The toggle is read only after the app's camera object has the config, so its state comes
        // from the camera.
        JobTestSupport.until(() -> jobs.camera.getScheduleRecordConfig() != null, 20);
        JobTestSupport.show(sd);
        // the camera records no sound with its alarms: no switch for that shows
        assertFalse(sd.findViewById(R.id.tb_voice_recording_alarm).isShown());
        // spaceFullMode 1 shows as the toggle off; tapping it is expected to store 0.
        assertFalse(((Checkable) sd.findViewById(R.id.tb_record_full_strategy)).isChecked());
        SettingJobs.click(sd.findViewById(R.id.tb_record_full_strategy));

        JobTestSupport.until(() -> jobs.device.setting("ScheduleRecordConfig").optJSONObject("config")
                .optInt("spaceFullMode") == 0, 20);
        // isEnable staying 1 shows the write carries the rest of the config along with
        // spaceFullMode.
        assertEquals(1, jobs.device.setting("ScheduleRecordConfig").optJSONObject("config").optInt("isEnable"));
    }

    @Test
    public void anOverwriteSwitchTheCameraMissesTurnsBackOff() throws Exception {
        SettingJobs jobs = new SettingJobs();
        jobs.device.put("ability", "ability", new JSONArray().put(0).put(0).put(0).put(0));
        jobs.device.put("ScheduleRecordConfig", "config", new JSONObject().put("isEnable", 1).put("spaceFullMode", 1));
        SDCardSettingsActivity sd = Robolectric.buildActivity(SDCardSettingsActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.rl_sdcard_record_setting)).setup().get();
        JobTestSupport.until(() -> jobs.camera.getScheduleRecordConfig() != null, 20);
        JobTestSupport.show(sd);
        // the camera drops off the network before the tap
        jobs.device.online = false;
        // Both the fake and the app's session are taken down, so the write cannot reach the
        // camera.
        IxteVexSdkJni.logout(jobs.camera.getHandlerNO());
        Checkable overwrite = sd.findViewById(R.id.tb_record_full_strategy);
        SettingJobs.click(sd.findViewById(R.id.tb_record_full_strategy));

        // The toggle turning back off and the cached spaceFullMode staying 1 are both awaited, so
        // a screen that only reverts its view still fails.
        JobTestSupport.until(() -> !overwrite.isChecked() && jobs.camera.getScheduleRecordConfig().spaceFullMode == 1, 20);
        assertEquals(1, jobs.device.setting("ScheduleRecordConfig").optJSONObject("config").optInt("spaceFullMode"));
    }

    @Test
    public void aCameraWithNoRecordingPlanKeptStillOpensTheCardSettings() throws Exception {
        SettingJobs jobs = new SettingJobs();
        // ability[3] given, bit 0 clear: the camera records on a plan, but it has kept none and answers none
        jobs.device.put("ability", "ability", new JSONArray().put(0).put(0).put(0).put(0));
        SDCardSettingsActivity sd = Robolectric.buildActivity(SDCardSettingsActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.rl_sdcard_record_setting)).setup().get();
        // The latest dialog closing marks the read as finished, even with no config answered.
        JobTestSupport.until(() -> !ShadowDialog.getLatestDialog().isShowing(), 20);
        assertFalse(sd.isFinishing());
        // With no plan known, the tap must not create one on the camera.
        SettingJobs.click(sd.findViewById(R.id.tb_record_full_strategy));

        assertFalse(jobs.device.setting("ScheduleRecordConfig").has("config"));
    }

    @Test
    public void formattingTheCardEmptiesItsRecordingList() throws Exception {
        SettingJobs jobs = new SettingJobs();
        // ability[2] bit 6: the card can be formatted from the app
        jobs.device.put("ability", "ability", new JSONArray().put(0).put(0).put(1 << 6).put(0));
        jobs.device.put("ScheduleRecordConfig", "config", new JSONObject().put("isEnable", 1).put("spaceFullMode", 1));
        jobs.device.put("devState", "isExist", 1);
        // Sizes are given as strings, and the freeSpace check below compares against the same
        // string form.
        jobs.device.put("devState", "totalSpace", "30000");
        jobs.device.put("devState", "freeSpace", "1000");
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        // One recording from a minute to two minutes after local midnight, so it falls on today's
        // list.
        jobs.device.addRecord(0, today + 60, today + 120, 0);
        SDCardSettingsActivity sd = Robolectric.buildActivity(SDCardSettingsActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.rl_sdcard_record_setting)).setup().get();
        SDCardInfoActivity info = Robolectric.buildActivity(SDCardInfoActivity.class,
                SettingJobs.tapWord(sd, R.string.str_sdcard_info_setting)).setup().get();
        SettingJobs.click(info.findViewById(R.id.ll_sdcard_format));
        TextView format = ShadowDialog.getLatestDialog().findViewById(R.id.second_flag);
        assertEquals(info.getString(R.string.str_sd_card_format), format.getText().toString());
        // The dialog's second button must read as the format label before it is tapped, so the
        // test knows it formats rather than cancels.
        SettingJobs.click(format);

        JobTestSupport.until(() -> info.getString(R.string.str_sdcard_format_success)
                .equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 30);
        assertTrue(jobs.device.records.isEmpty());
        // After formatting, the fake reports free space equal to the 30000 total.
        assertEquals("30000", jobs.device.setting("devState").optString("freeSpace"));
    }
}
