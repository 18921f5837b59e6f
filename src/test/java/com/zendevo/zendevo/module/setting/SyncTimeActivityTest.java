package com.zendevo.zendevo.module.setting;

import static org.junit.Assert.assertTrue;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
    public void aTimeZonePickedFromTheListIsSetOnTheCamera() throws Exception {
        SettingJobs jobs = new SettingJobs();
        // A camera whose zone is none of the listed ones: the list marks no row (its rows are not yet
        // children of ll_ntp_time_containter, where the screen looks for the marked one).
        jobs.device.put("systemTime", "timeZone", -1800);
        SyncTimeActivity time = Robolectric.buildActivity(SyncTimeActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.ly_sync_time)).setup().get();
        NtpTimeActivity zones = Robolectric.buildActivity(NtpTimeActivity.class,
                SettingJobs.tap(time, R.id.ly_ntp_time)).setup().get();
        SettingJobs.click(zones.findViewById(R.id.ntptime_gmt_east_8));

        JobTestSupport.until(() -> jobs.device.setting("systemTime").optInt("timeZone") == -28800, 20);
        JobTestSupport.until(zones::isFinishing, 20);
    }
}
