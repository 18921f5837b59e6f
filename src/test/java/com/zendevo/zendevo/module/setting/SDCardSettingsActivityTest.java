package com.zendevo.zendevo.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.Checkable;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        JobTestSupport.until(() -> jobs.camera.getScheduleRecordConfig() != null, 20);
        assertFalse(((Checkable) sd.findViewById(R.id.tb_record_full_strategy)).isChecked());
        SettingJobs.click(sd.findViewById(R.id.tb_record_full_strategy));

        JobTestSupport.until(() -> jobs.device.setting("ScheduleRecordConfig").optJSONObject("config")
                .optInt("spaceFullMode") == 0, 20);
        assertEquals(1, jobs.device.setting("ScheduleRecordConfig").optJSONObject("config").optInt("isEnable"));
    }

    @Test
    public void theSdCardInfoRowShowsItsWordAndOpensTheCardInfo() throws Exception {
        SettingJobs jobs = new SettingJobs();
        SDCardSettingsActivity sd = Robolectric.buildActivity(SDCardSettingsActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.rl_sdcard_record_setting)).setup().get();

        Intent info = SettingJobs.tapWord(sd, R.string.str_sdcard_info_setting);
        assertEquals(SDCardInfoActivity.class.getName(), info.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(SDCardInfoActivity.class, info).setup().get().isFinishing());
    }
}
