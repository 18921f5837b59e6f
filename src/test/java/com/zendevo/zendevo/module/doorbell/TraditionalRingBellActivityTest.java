package com.zendevo.zendevo.module.doorbell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.setting.CameraSettingActivity;
import com.zendevo.zendevo.module.setting.SettingJobs;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TraditionalRingBellActivityTest {

    @Test
    public void aDoorbellsTraditionalChimeShowsItsRingDurationAndSetsAnotherOnTheDoorbell() throws Exception {
        // A doorbell (a cloud uid: '7' at index 20) that drives a traditional chime (ability[1] bit 2), an
        // electronic one (bell type 0) that rings 5 seconds.
        SettingJobs jobs = new SettingJobs("ZDTESTDOORBELL00000071AB");
        jobs.device.put("ability", "ability", new JSONArray().put(0).put(1 << 2).put(0));
        jobs.device.put("BellType", "bellType", 0);
        jobs.device.put("BellKeyBellTime", "duration", 5);
        CameraSettingActivity hub = jobs.hub();
        // the chime's row shows once the settings have read the doorbell's abilities, which come in on their own
        JobTestSupport.until(() -> hub.findViewById(R.id.ly_ringbell).getVisibility() == View.VISIBLE, 20);

        TraditionalRingBellActivity chime = Robolectric.buildActivity(TraditionalRingBellActivity.class,
                SettingJobs.tap(hub, R.id.ly_ringbell)).setup().get();
        TextView duration = chime.findViewById(R.id.ring_tone_duration);
        JobTestSupport.until(() -> "5s".equals(duration.getText().toString()), 30);

        ElectronicalDurationActivity times = Robolectric.buildActivity(ElectronicalDurationActivity.class,
                SettingJobs.tap(chime, R.id.ly_ringtone_duration)).setup().get();
        // The list runs 3s, 4s, 5s, ...: the doorbell's 5 seconds are marked, and the user picks 4 seconds.
        ListView list = times.findViewById(R.id.listview);
        JobTestSupport.until(() -> list.getChildCount() > 2 && list.getChildAt(2).findViewById(R.id.tv_type_name).isSelected(), 30);
        shadowOf(list).performItemClick(1);
        JobTestSupport.until(times::isFinishing, 30);
        assertEquals(4, jobs.device.setting("BellKeyBellTime").getInt("duration"));
    }
}
