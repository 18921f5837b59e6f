package com.zendevo.zendevo.module.setting.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.setting.SettingJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomAIDetectionTest {

    @Test
    public void withoutCustomAiTheEntryOpensTheCameraServicePage() throws Exception {
        SettingJobs jobs = new SettingJobs();
        AlarmDetectionActivity alarms = Robolectric.buildActivity(AlarmDetectionActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.ly_alarm_setting)).setup().get();
        Intent next = SettingJobs.tap(alarms, R.id.ll_ai_custom_detection);

        assertEquals(ThirdWebActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("redirectUrl").contains(jobs.device.mac));
    }
}
