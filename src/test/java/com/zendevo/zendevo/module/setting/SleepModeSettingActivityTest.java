package com.zendevo.zendevo.module.setting;

import android.content.Intent;
import android.widget.Checkable;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SleepModeSettingActivityTest {

    @Test
    public void sleepingNowChosenOnTheSleepPlanIsShownWhenTheScreenOpensAgain() throws Exception {
        SettingJobs jobs = new SettingJobs();
        // ability[2] bit 9: the camera can sleep; ability[3] bit 1: on a plan
        jobs.device.put("ability", "ability", new JSONArray().put(0).put(0).put(1 << 9).put(1 << 1));
        CameraSettingActivity hub = jobs.hub();
        JobTestSupport.until(() -> hub.findViewById(R.id.iv_sleep_right_arrow).isShown(), 20);
        Intent open = SettingJobs.tap(hub, R.id.rl_camera_sleep_mode);
        SleepModeSettingActivity sleep = Robolectric.buildActivity(SleepModeSettingActivity.class, open).setup().get();
        SettingJobs.click(sleep.findViewById(R.id.rb_sleep_vision_on));
        JobTestSupport.until(() -> jobs.camera.getScheduleSleepConfig() != null && jobs.camera.getScheduleSleepConfig().mode == 1, 20);

        SleepModeSettingActivity again = Robolectric.buildActivity(SleepModeSettingActivity.class, open).setup().get();
        JobTestSupport.until(((Checkable) again.findViewById(R.id.rb_sleep_vision_on))::isChecked, 20);
    }
}
