package com.zendevo.zendevo.module.setting.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.setting.SettingJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.zendevo.zendevo.JobTestSupport;

import stubs.server.CloudServer;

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

    @Test
    public void withACustomLabelPlanAndNoLabelYetTheEntryLeadsToHowToAddOne() throws Exception {
        SettingJobs jobs = new SettingJobs(camera -> CloudServer.grant(camera.mac, "A-AI-CUSTOM-LABEL", 30));
        AlarmDetectionActivity alarms = Robolectric.buildActivity(AlarmDetectionActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.ly_alarm_setting)).setup().get();
        JobTestSupport.until(jobs.camera::isEnableCustomAI, 30);
        Intent next = SettingJobs.tap(alarms, R.id.ll_ai_custom_detection);
        assertEquals(CustomAIDetectionActivity.class.getName(), next.getComponent().getClassName());

        CustomAIDetectionActivity custom = Robolectric.buildActivity(CustomAIDetectionActivity.class, next).setup().get();
        JobTestSupport.until(() -> shadowOf(custom).peekNextStartedActivityForResult() != null, 20);
        Intent intro = shadowOf(custom).getNextStartedActivity();
        assertEquals(CustomAIDetectionIntroduceActivity.class.getName(), intro.getComponent().getClassName());
        assertTrue(intro.getBooleanExtra("is_need_add_custom_ai", false));
    }
}
