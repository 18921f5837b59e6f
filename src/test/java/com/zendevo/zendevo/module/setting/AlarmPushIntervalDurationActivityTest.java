/*
 * Opens the alarm settings from the settings hub, then the push-interval list, and clicks the row
 * whose text begins with "10 ". It then checks that the cloud's messageFilter answer for this
 * device's MAC holds 600 in data.
 */
package com.zendevo.zendevo.module.setting;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.setting.alert.AlarmDetectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlarmPushIntervalDurationActivityTest {

    @Test
    public void aPushIntervalPickedInTheAlarmSettingsIsKeptByTheCloud() throws Exception {
        SettingJobs jobs = new SettingJobs();
        AlarmDetectionActivity alarms = Robolectric.buildActivity(AlarmDetectionActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.ly_alarm_setting)).setup().get();
        AlarmPushIntervalDurationActivity interval = Robolectric.buildActivity(AlarmPushIntervalDurationActivity.class,
                SettingJobs.tap(alarms, R.id.ly_alarm_push_interval)).setup().get();
        ListView rows = interval.findViewById(R.id.listview);
        // Rows are built straight from the adapter. Every row whose text starts with "10 " is
        // clicked; if none does, nothing is clicked and the wait below runs out.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            TextView row = rows.getAdapter().getView(i, null, rows).findViewById(R.id.tv_itemk);
            if (row != null && row.getText().toString().startsWith("10 ")) {
                rows.performItemClick(null, i, i);
            }
        }

        JobTestSupport.until(interval::isFinishing, 20);
        assertEquals(600, SettingJobs.cloud("messageFilter", "&iotDevId=" + jobs.device.mac).getInt("data"));
    }
}
