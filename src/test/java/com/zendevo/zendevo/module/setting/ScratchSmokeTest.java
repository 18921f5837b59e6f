package com.zendevo.zendevo.module.setting;

import android.content.Intent;

import com.zendevo.zendevo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchSmokeTest {

    @Test
    public void open() throws Exception {
        SettingJobs jobs = new SettingJobs();
        int[] ids = {R.id.ll_wifi_view_root, R.id.ly_light_settings, R.id.ly_light_vision, R.id.ly_ir_led_schedule, R.id.ly_motion_zone_for_light,
                R.id.ly_default_definition_setting, R.id.ly_privacy_mask, R.id.rl_sdcard_record_setting, R.id.ly_dropbox, R.id.ly_wifi_detection,
                R.id.ly_camera_power_status, R.id.rl_camera_sleep_mode, R.id.ly_breath_screen_setting, R.id.ly_ringtone, R.id.ly_leave_message,
                R.id.ly_firmwareUpgrade, R.id.ly_radar_tracking, R.id.ly_nvr_association, R.id.ly_ringbell, R.id.rl_call_notification, R.id.rl_switch_alexa, R.id.ly_reset_device, R.id.ly_sd_card};
        for (int id : ids) {
            String name = jobs.main.getResources().getResourceEntryName(id);
            CameraSettingActivity hub0 = null;
            try {
                hub0 = jobs.hub();
                final CameraSettingActivity hub = hub0;
                try { com.zendevo.zendevo.JobTestSupport.until(() -> jobs.camera.getcheckHandle() == 2 && jobs.camera.getProductAllInfo() != null, 20); } catch (Throwable t) { System.out.println("SMOKE handle " + jobs.camera.getcheckHandle() + " " + jobs.camera.getProductAllInfo()); }
                Intent next = SettingJobs.tap(hub, id);
                if (next == null) {
                    System.out.println("SMOKE " + name + " -> nothing, visible=" + hub.findViewById(id).isShown());
                    continue;
                }
                Class<?> cls = Class.forName(next.getComponent().getClassName());
                Robolectric.buildActivity((Class) cls, next).setup();
                System.out.println("SMOKE " + name + " -> " + cls.getSimpleName() + " OK, visible=" + hub.findViewById(id).isShown());
            } catch (Throwable t) {
                System.out.println("SMOKE " + name + " FAIL " + t);
                StackTraceElement[] st = t.getStackTrace();
                for (int i = 0; i < Math.min(4, st.length); i++) System.out.println("SMOKE    at " + st[i]);
            }
        }
    }
}
