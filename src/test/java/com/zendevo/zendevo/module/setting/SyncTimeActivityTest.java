/*
 * Tests the time screen of the settings hub and the time zone and daylight saving screens it
 * opens. Each test first writes the camera's clock or systemTime settings, then opens the hub and
 * taps the time row. The tests check what the screens show from those settings and what the camera
 * holds after a tap. Two tests reopen a screen from the same intent to see a saved choice read
 * back.
 */
package com.zendevo.zendevo.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.pickview.WheelView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.util.TimeUtils;

@RunWith(RobolectricTestRunner.class)
public class SyncTimeActivityTest {

    @Test
    public void syncingSetsTheCamerasClockToThePhonesTime() throws Exception {
        SettingJobs jobs = new SettingJobs();
        // An offset far outside the 3600 that the test accepts after the sync.
        jobs.device.put("clock", "offset", -86400);
        SyncTimeActivity time = Robolectric.buildActivity(SyncTimeActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.ly_sync_time)).setup().get();
        SettingJobs.click(time.findViewById(R.id.btn_syc_time));

        JobTestSupport.until(() -> jobs.device.setting("clock").optLong("offset") != -86400, 20);
        // The phone's time is only within 3600 of the camera's once the sync has set it.
        assertTrue(Math.abs(jobs.device.setting("clock").optLong("offset")) < 3600);
    }

    @Test
    public void theTimeZoneScreenMarksTheCamerasZoneAndSetsTheOnePicked() throws Exception {
        SettingJobs jobs = new SettingJobs();
        jobs.device.put("systemTime", "timeZone", -28800); // the camera keeps GMT+8
        SyncTimeActivity time = Robolectric.buildActivity(SyncTimeActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.ly_sync_time)).setup().get();
        TextView zone = time.findViewById(R.id.tv_time_zone);
        // The camera keeps −28800 but the screen shows the zone of +28800, so the sign is flipped
        // between the two.
        JobTestSupport.until(() -> TimeUtils.formatTimeZoneOffset(28800).equals(zone.getText().toString()), 20);

        // the zone screen opens on the camera's zone (GMT+8) and shows its list
        NtpTimeActivity zones = Robolectric.buildActivity(NtpTimeActivity.class,
                SettingJobs.tap(time, R.id.ly_ntp_time)).setup().get();
        JobTestSupport.show(zones);
        // The zone screen gets the flipped, positive offset in its intent.
        assertEquals(28800, zones.getIntent().getIntExtra("timeZoneOffset", -1));
        assertEquals(zones.getString(R.string.time_zone), ((TextView) zones.findViewById(R.id.navigate_title)).getText().toString());
        assertEquals(View.VISIBLE, zones.findViewById(R.id.iv_gmt_east_8).getVisibility());
        assertEquals(View.INVISIBLE, zones.findViewById(R.id.iv_gmt_east_9).getVisibility());

        // another zone picked from the list is set on the camera
        SettingJobs.click(zones.findViewById(R.id.ntptime_gmt_east_9));
        // Picking GMT+9 saves −32400 (9 × 3600), flipped the same way as the GMT+8 value.
        JobTestSupport.until(() -> jobs.device.setting("systemTime").optInt("timeZone") == -32400, 20);
        JobTestSupport.until(zones::isFinishing, 20);
    }

    @Test
    public void automaticSyncSwitchedOnStaysOnWhenTheScreenOpensAgain() throws Exception {
        SettingJobs jobs = new SettingJobs();
        jobs.device.put("systemTime", "timeSource", 1); // the camera keeps the time it was given
        Intent open = SettingJobs.tap(jobs.hub(), R.id.ly_sync_time);
        SyncTimeActivity time = Robolectric.buildActivity(SyncTimeActivity.class, open).setup().get();
        TextView zone = time.findViewById(R.id.tv_time_zone);
        // No zone is set, so the screen shows offset 0; waiting for it means the camera's time
        // settings are loaded before the switch is read.
        JobTestSupport.until(() -> TimeUtils.formatTimeZoneOffset(0).equals(zone.getText().toString()), 20);
        // timeSource 1 shows the automatic switch off.
        assertFalse(((Checkable) time.findViewById(R.id.tb_auto_sync)).isChecked());
        SettingJobs.click(time.findViewById(R.id.tb_auto_sync));

        // The default of 1 makes a missing key count as still off; switched on, the camera holds
        // timeSource 0.
        JobTestSupport.until(() -> jobs.device.setting("systemTime").optInt("timeSource", 1) == 0, 20);
        SyncTimeActivity again = Robolectric.buildActivity(SyncTimeActivity.class, open).setup().get();
        JobTestSupport.until(((Checkable) again.findViewById(R.id.tb_auto_sync))::isChecked, 20);
    }

    @Test
    public void theDaylightSavingMonthsShowAndSaveAsTheCameraHoldsThem() throws Exception {
        SettingJobs jobs = new SettingJobs();
        // The camera keeps daylight saving from the second Sunday of March, 2:00, to the last Sunday of October, 3:00.
        jobs.device.put("systemTime", "isDst", 1);
        jobs.device.put("systemTime", "dst_month", new JSONObject("{s:3,e:10}"));
        jobs.device.put("systemTime", "dst_week", new JSONObject("{s:2,e:5}"));
        jobs.device.put("systemTime", "dst_day", new JSONObject("{s:7,e:7}"));
        jobs.device.put("systemTime", "dst_hour", new JSONObject("{s:2,e:3}"));
        SyncTimeActivity time = Robolectric.buildActivity(SyncTimeActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.ly_sync_time)).setup().get();
        DSTTimeActivity dst = Robolectric.buildActivity(DSTTimeActivity.class,
                SettingJobs.tap(time, R.id.ly_dst_time)).setup().get();
        TextView from = dst.findViewById(R.id.tv_from_month);
        // The camera's start month 3 shows as March once the settings are loaded.
        JobTestSupport.until(() -> dst.getString(R.string.mar).contentEquals(from.getText()), 20);
        assertEquals(dst.getString(R.string.oct), ((TextView) dst.findViewById(R.id.tv_to_month)).getText().toString());

        // April to April is refused; April to September is saved as months 4 and 9.
        pickMonth(dst, R.id.ly_from_month, 3);
        pickMonth(dst, R.id.ly_to_month, 3);
        SettingJobs.click(dst.findViewById(R.id.ly_navigate_rightsave));
        // The same start and end month is refused with a toast, and nothing is saved.
        assertEquals(dst.getString(R.string.error_dst), ShadowToast.getTextOfLatestToast());
        pickMonth(dst, R.id.ly_to_month, 8);
        SettingJobs.click(dst.findViewById(R.id.ly_navigate_rightsave));
        // The save is done once the camera's start month reads 4.
        JobTestSupport.until(() -> jobs.device.setting("systemTime").optJSONObject("dst_month").optInt("s") == 4, 20);
        assertEquals(9, jobs.device.setting("systemTime").getJSONObject("dst_month").optInt("e"));
    }

    @Test
    public void daylightSavingDatesShowOnlyOnceItIsSwitchedOn() throws Exception {
        SettingJobs jobs = new SettingJobs();
        // The camera keeps a daylight saving rule, switched off.
        jobs.device.put("systemTime", "isDst", 0);
        jobs.device.put("systemTime", "dst_month", new JSONObject("{s:3,e:10}"));
        jobs.device.put("systemTime", "dst_week", new JSONObject("{s:2,e:5}"));
        jobs.device.put("systemTime", "dst_day", new JSONObject("{s:7,e:7}"));
        jobs.device.put("systemTime", "dst_hour", new JSONObject("{s:2,e:3}"));
        SyncTimeActivity time = Robolectric.buildActivity(SyncTimeActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.ly_sync_time)).setup().get();
        DSTTimeActivity dst = Robolectric.buildActivity(DSTTimeActivity.class,
                SettingJobs.tap(time, R.id.ly_dst_time)).setup().get();
        // With daylight saving off, the save button is hidden, and so are the date rows.
        JobTestSupport.until(() -> !dst.findViewById(R.id.ly_navigate_rightsave).isShown(), 20);
        assertFalse(dst.findViewById(R.id.ly_from_month).isShown());

        // The switch saves isDst 1 to the camera by itself, with no tap on save.
        SettingJobs.click(dst.findViewById(R.id.tb_time_dst));
        JobTestSupport.until(() -> jobs.device.setting("systemTime").optInt("isDst") == 1, 20);
        JobTestSupport.until(() -> dst.findViewById(R.id.ly_from_month).isShown(), 20);
        assertTrue(dst.findViewById(R.id.ly_to_hour).isShown());
    }

    /** Taps a month row, turns the picker it opens to the month at this index, and confirms. */
    private static void pickMonth(DSTTimeActivity dst, int row, int index) throws Exception {
        SettingJobs.click(dst.findViewById(row));
        // The month row opens its picker in a popup window, found as the latest one the
        // application shows.
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) picker.findViewById(R.id.wheel)).setCurrentItem(index);
        SettingJobs.click(picker.findViewById(R.id.public_confirm_bt));
    }
}
