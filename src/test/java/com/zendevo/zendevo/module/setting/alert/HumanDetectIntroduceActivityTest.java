/*
 * A Robolectric test of human detection on a camera that is not licensed for it. Tapping the human
 * detection switch on the motion screen opens HumanDetectIntroduceActivity and leaves the switch
 * off; the intro's add-service button then opens the cloud service purchase page. The camera never
 * receives a PedestrianDetectConfig config.
 */
package com.zendevo.zendevo.module.setting.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.Checkable;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.pay.CloudServiceProductH5Activity;
import com.zendevo.zendevo.module.setting.SettingJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HumanDetectIntroduceActivityTest {

    @Test
    public void anUnlicensedCameraGetsThePurchasePageInsteadOfHumanDetection() throws Exception {
        SettingJobs jobs = new SettingJobs();
        AlarmDetectionActivity alarms = Robolectric.buildActivity(AlarmDetectionActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.ly_alarm_setting)).setup().get();
        IntelligentDetectionActivity motion = Robolectric.buildActivity(IntelligentDetectionActivity.class,
                SettingJobs.tap(alarms, R.id.ly_motion_detect_area)).setup().get();
        // Waits for the motion screen's loading dialog to close before tapping the switch.
        JobTestSupport.until(() -> !ShadowDialog.getLatestDialog().isShowing(), 20);
        HumanDetectIntroduceActivity intro = Robolectric.buildActivity(HumanDetectIntroduceActivity.class,
                SettingJobs.tap(motion, R.id.tb_detection_human)).setup().get();
        // The tap opens the intro and does not turn the switch on.
        assertFalse(((Checkable) motion.findViewById(R.id.tb_detection_human)).isChecked());
        Intent next = SettingJobs.tap(intro, R.id.btn_add_cloud_service);

        assertEquals(CloudServiceProductH5Activity.class.getName(), next.getComponent().getClassName());
        // No pedestrian detection config has been written to the camera.
        assertFalse(jobs.device.setting("PedestrianDetectConfig").has("config"));
    }
}
