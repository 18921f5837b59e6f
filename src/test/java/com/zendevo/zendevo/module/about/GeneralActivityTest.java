/*
 * Checks a camera's push toggle on the push settings screen, reached as Me, then About, then the
 * push messages row. The lambda given to SettingJobs receives the camera it sets up and calls the
 * gateway with that camera's MAC so that push starts on. Turning the toggle off raises a dialog:
 * its btn_save button keeps push on and the cloud still subscribed. Its btn_cancel button turns
 * push off, and the cloud and the toggle follow asynchronously. subscribed() reads the cloud's
 * push.subscribe_status for that MAC.
 */
package com.zendevo.zendevo.module.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.TextView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.setting.SettingJobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GeneralActivityTest {

    @Test
    public void aCamerasPushTurnedOffInThePushSettingsIsOffOnTheCloudOnceConfirmed() throws Exception {
        // The camera's push is set up, as adding it with push on leaves it (hasusertag 2).
        SettingJobs jobs = new SettingJobs(cam -> JobTestSupport.gateway("service=user_ipc_setting_v2_0.update&macAddr="
                + cam.mac + "&hasusertag=2&openId=" + JobTestSupport.openId("ann@mail.test", "Secret123")));
        MainActivity main = jobs.main;
        main.findViewById(R.id.rb_mainbar_menu_mine).performClick();
        JobTestSupport.until(() -> main.findViewById(R.id.ly_about_us) != null, 20);
        JobTestSupport.show(main);
        // tapWord's result is the intent from which the next screen is built, here the About
        // screen reached through the row with the About string.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, SettingJobs.tapWord(main, R.string.About)).setup().get();
        JobTestSupport.show(about);
        GeneralActivity push = Robolectric.buildActivity(GeneralActivity.class,
                SettingJobs.tapWord(about, R.string.set_push_msg)).setup().get();
        ListView devices = push.findViewById(R.id.lv_msg_camera);
        // The device list fills asynchronously, so the test polls until its adapter holds the one
        // camera.
        JobTestSupport.until(() -> devices.getAdapter() != null && devices.getAdapter().getCount() == 1, 20);
        JobTestSupport.show(push);
        assertEquals("Porch", ((TextView) devices.getChildAt(0).findViewById(R.id.camera_name)).getText().toString());
        View toggle = devices.getChildAt(0).findViewById(R.id.camera_toggle);
        assertTrue(((Checkable) toggle).isChecked());

        // The warning's keep button leaves push on.
        SettingJobs.click(toggle);
        // dialogWith locates the open dialog by its btn_save view; in this first round that same
        // button is the keep choice.
        SettingJobs.click(SettingJobs.dialogWith(R.id.btn_save).findViewById(R.id.btn_save));
        assertTrue(((Checkable) toggle).isChecked());
        // Keeping push on leaves the cloud subscribed, checked at once without polling.
        assertTrue(subscribed(jobs));

        SettingJobs.click(toggle);
        // Cancel in the same warning dialog is the choice that turns push off.
        SettingJobs.click(SettingJobs.dialogWith(R.id.btn_save).findViewById(R.id.btn_cancel));
        // The cloud change is made asynchronously, so the test polls both the cloud and, after
        // that, the toggle.
        JobTestSupport.until(() -> !subscribed(jobs), 20);
        // The toggle is looked up afresh in row 0 rather than through the earlier reference, so
        // the check reads whatever view row 0 holds then.
        JobTestSupport.until(() -> !((Checkable) devices.getChildAt(0).findViewById(R.id.camera_toggle)).isChecked(), 20);
    }

    private static boolean subscribed(SettingJobs jobs) {
        // Only one MAC is sent, so the first element of the data array is the camera's own status.
        try {
            return SettingJobs.cloud("push.subscribe_status", "&macAddrs=" + jobs.device.mac).getJSONArray("data")
                    .getJSONObject(0).getBoolean("subscribed");
        } catch (Exception e) {
            // Any failure, such as a network error or a missing key, becomes an unchecked
            // exception, so callers, including the polled lambdas, need not handle checked ones.
            throw new IllegalStateException(e);
        }
    }
}
