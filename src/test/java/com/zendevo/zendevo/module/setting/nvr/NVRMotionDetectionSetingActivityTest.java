package com.zendevo.zendevo.module.setting.nvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ToggleButton;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.entity.nvr.NVR;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class NVRMotionDetectionSetingActivityTest {

    /** Opens the NVR's motion detection from its settings hub, once the NVR has answered its config. */
    private static NVRMotionDetectionSetingActivity openMotionDetection() throws Exception {
        NVRSettingActivity hub = NVRSettingActivityTest.openSettings(NVRChannelInfoActivityTest.UID);
        hub.findViewById(R.id.ly_nvr_motion_detection_hh).performClick();
        NVRMotionDetectionSetingActivity motion = Robolectric.buildActivity(NVRMotionDetectionSetingActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        JobTestSupport.until(() -> AppGlobals.recordItems.get(0).getMotionDetectConfig() != null, 20);
        return motion;
    }

    @Test
    public void turningMotionDetectionOnIsHeldByTheNvr() throws Exception {
        NVRMotionDetectionSetingActivity motion = openMotionDetection();
        StandInDevice nvr = StandInDevice.find(NVRChannelInfoActivityTest.UID, null, null, 0);
        ToggleButton detection = motion.findViewById(R.id.tb_detection);
        detection.performClick();

        JobTestSupport.until(() -> nvr.setting("motionDetect").optInt("enable") == 1, 20);
        // The screen reads the setting back from the NVR and keeps the switch on.
        NVR shown = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        JobTestSupport.until(() -> shown.getMotionDetectConfig() != null && shown.getMotionDetectConfig().enable == 1, 20);
        assertTrue(detection.isChecked());
    }

    @Test
    public void theAreaSensitivityAndScheduleRowsOpenTheirScreens() throws Exception {
        NVRMotionDetectionSetingActivity motion = openMotionDetection();

        motion.findViewById(R.id.ly_specify_detect_area).performClick();
        assertEquals(NVRAlarmAreaSettingActivity.class.getName(), shadowOf(motion).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        motion.findViewById(R.id.item_sensitivity).performClick();
        assertEquals(NVRSesitivityActivity.class.getName(), shadowOf(motion).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        motion.findViewById(R.id.rl_schedule).performClick();
        assertEquals(NVRScheduleDetectionActivity.class.getName(), shadowOf(motion).getNextStartedActivity().getComponent().getClassName());
    }
}
