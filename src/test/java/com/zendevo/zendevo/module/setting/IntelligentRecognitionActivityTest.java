package com.zendevo.zendevo.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.ai.AiClassificationEditActivity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.setting.alert.AlarmDetectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class IntelligentRecognitionActivityTest {

    @Test
    public void withoutACloudAiPlanTheBuyButtonOpensThePlanPage() throws Exception {
        SettingJobs jobs = new SettingJobs();
        AlarmDetectionActivity alarms = Robolectric.buildActivity(AlarmDetectionActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.ly_alarm_setting)).setup().get();
        IntelligentRecognitionActivity ai = Robolectric.buildActivity(IntelligentRecognitionActivity.class,
                SettingJobs.tap(alarms, R.id.item_cloud_intelligent_detection)).setup().get();
        JobTestSupport.until(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing(), 20);
        Intent next = SettingJobs.tap(ai, R.id.btn_intelligent_recognition_buy);

        assertEquals(ThirdWebActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(jobs.camera.isIntelligentCloudService());
    }

    @Test
    public void theTitleButtonOpensTheAiLabelEditor() throws Exception {
        SettingJobs jobs = new SettingJobs();
        AlarmDetectionActivity alarms = Robolectric.buildActivity(AlarmDetectionActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.ly_alarm_setting)).setup().get();
        IntelligentRecognitionActivity ai = Robolectric.buildActivity(IntelligentRecognitionActivity.class,
                SettingJobs.tap(alarms, R.id.item_cloud_intelligent_detection)).setup().get();
        JobTestSupport.until(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing(), 20);

        Intent next = SettingJobs.tap(ai, R.id.ly_navigate_save);

        assertEquals(AiClassificationEditActivity.class.getName(), next.getComponent().getClassName());
    }
}
