/*
 * Checks the NVR time screen opened from the hub's ly_sync_time row: syncing sets the NVR's clock
 * to the phone's time, and a 12-hour NVR clock shows in AM/PM form. Each test sets the device's
 * "clock" offset in seconds before the screen opens.
 */
package com.zendevo.zendevo.module.setting.nvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class NVRSyncTimeActivityTest {

    @Test
    public void syncingSetsTheNvrsClockToThePhonesTime() throws Exception {
        NVRSettingActivity hub = NVRSettingActivityTest.openSettings("ZDTESTNVR0000001BAAJ8CGZ");
        StandInDevice nvr = StandInDevice.find("ZDTESTNVR0000001BAAJ8CGZ", null, null, 0);
        // Puts the NVR 400 days behind: -400 * 86400 = -34,560,000 seconds.
        nvr.put("clock", "offset", -400L * 86400);

        hub.findViewById(R.id.ly_sync_time).performClick();
        NVRSyncTimeActivity sync = Robolectric.buildActivity(NVRSyncTimeActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        assertEquals("[]", JobTestSupport.deadButtons(sync).toString());
        sync.findViewById(R.id.btn_relogin_nvr).performClick();

        // After the sync the offset must be less than one day (86400 s) from zero, and the time
        // line must start with today's date.
        JobTestSupport.until(() -> Math.abs(nvr.setting("clock").optLong("offset")) < 86400, 20);
        JobTestSupport.until(() -> ((TextView) sync.findViewById(R.id.tv_mobile_time)).getText().toString()
                .startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())), 20);
    }

    @Test
    public void aTwelveHourNvrClockAtNoonReadsTwelvePm() throws Exception {
        NVRSettingActivity hub = NVRSettingActivityTest.openSettings(NVRChannelInfoActivityTest.UID);
        StandInDevice nvr = StandInDevice.find(NVRChannelInfoActivityTest.UID, null, null, 0);
        // The NVR's clock in 12-hour form (0) at 12:30:30.
        nvr.put("systemTime", "timeFormat", 0);
        Calendar noon = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        noon.set(Calendar.HOUR_OF_DAY, 12);
        noon.set(Calendar.MINUTE, 30);
        noon.set(Calendar.SECOND, 30);
        // Seconds from now to 12:30:30 UTC today; at 10:00:00.000 UTC that is 9030.
        nvr.put("clock", "offset", (noon.getTimeInMillis() - System.currentTimeMillis()) / 1000);

        hub.findViewById(R.id.ly_sync_time).performClick();
        NVRSyncTimeActivity sync = Robolectric.buildActivity(NVRSyncTimeActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        TextView shown = sync.findViewById(R.id.tv_mobile_time);
        // The pattern also accepts 00:30, so the wait ends once any form of the time shows. The
        // assertion below then prints the text and checks for the PM form.
        JobTestSupport.until(() -> shown.getText().toString().matches(".* (00|12):30 .*"), 20);
        assertTrue(shown.getText().toString(), shown.getText().toString().endsWith(" 12:30 PM"));
    }
}
