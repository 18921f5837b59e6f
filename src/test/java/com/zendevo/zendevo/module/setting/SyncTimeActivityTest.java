package com.zendevo.zendevo.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.TimeUtils;

@RunWith(RobolectricTestRunner.class)
public class SyncTimeActivityTest {

    @Test
    public void syncingSetsTheCamerasClockToThePhonesTime() throws Exception {
        SettingJobs jobs = new SettingJobs();
        jobs.device.put("clock", "offset", -86400);
        SyncTimeActivity time = Robolectric.buildActivity(SyncTimeActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.ly_sync_time)).setup().get();
        SettingJobs.click(time.findViewById(R.id.btn_syc_time));

        JobTestSupport.until(() -> jobs.device.setting("clock").optLong("offset") != -86400, 20);
        assertTrue(Math.abs(jobs.device.setting("clock").optLong("offset")) < 3600);
    }

    @Test
    public void theTimeZoneScreenMarksTheCamerasZoneAndSetsTheOnePicked() throws Exception {
        SettingJobs jobs = new SettingJobs();
        jobs.device.put("systemTime", "timeZone", -28800); // the camera keeps GMT+8
        SyncTimeActivity time = Robolectric.buildActivity(SyncTimeActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.ly_sync_time)).setup().get();
        TextView zone = time.findViewById(R.id.tv_time_zone);
        JobTestSupport.until(() -> TimeUtils.formatTimeZoneOffset(28800).equals(zone.getText().toString()), 20);

        // the zone screen opens on the camera's zone (GMT+8) and shows its list
        NtpTimeActivity zones = Robolectric.buildActivity(NtpTimeActivity.class,
                SettingJobs.tap(time, R.id.ly_ntp_time)).setup().get();
        JobTestSupport.show(zones);
        assertEquals(28800, zones.getIntent().getIntExtra("timeZoneOffset", -1));
        assertEquals(zones.getString(R.string.time_zone), ((TextView) zones.findViewById(R.id.navigate_title)).getText().toString());
        assertEquals(View.VISIBLE, zones.findViewById(R.id.iv_gmt_east_8).getVisibility());
        assertEquals(View.INVISIBLE, zones.findViewById(R.id.iv_gmt_east_9).getVisibility());

        // another zone picked from the list is set on the camera
        SettingJobs.click(zones.findViewById(R.id.ntptime_gmt_east_9));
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
        JobTestSupport.until(() -> TimeUtils.formatTimeZoneOffset(0).equals(zone.getText().toString()), 20);
        assertFalse(((Checkable) time.findViewById(R.id.tb_auto_sync)).isChecked());
        SettingJobs.click(time.findViewById(R.id.tb_auto_sync));

        JobTestSupport.until(() -> jobs.device.setting("systemTime").optInt("timeSource", 1) == 0, 20);
        SyncTimeActivity again = Robolectric.buildActivity(SyncTimeActivity.class, open).setup().get();
        JobTestSupport.until(((Checkable) again.findViewById(R.id.tb_auto_sync))::isChecked, 20);
    }
}
