/*
 * Tests the camera account screen reached from the settings hub. Each test fills the five
 * CommonEditText fields through SettingJobs.type and taps Save through SettingJobs.click. The
 * tests then read the account that the camera's device object holds. A valid change must reach
 * that object and close the screen. A refused change must leave both untouched.
 */
package com.zendevo.zendevo.module.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SecuritySettingActivityTest {

    @Test
    public void changingTheCameraAccountChangesItOnTheDevice() throws Exception {
        SettingJobs jobs = new SettingJobs();
        // The hub is opened through the card's more menu, and the tap on its security row gives
        // the intent that starts this screen.
        SecuritySettingActivity security = Robolectric.buildActivity(SecuritySettingActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.ly_secutity_setting)).setup().get();
        SettingJobs.type(security, R.id.et_camera_username, "admin");
        SettingJobs.type(security, R.id.et_camera_password, "Dev1ce-pw");
        SettingJobs.type(security, R.id.et_camera_username_new, "keeper");
        SettingJobs.type(security, R.id.et_camera_password_new1, "New-pw42");
        SettingJobs.type(security, R.id.et_camera_password_new2, "New-pw42");
        SettingJobs.click(security.findViewById(R.id.btn_save_a));

        // Finishing is taken as the sign that the save went through; the device is read only after
        // it.
        JobTestSupport.until(security::isFinishing, 20);
        assertEquals("keeper", jobs.device.user);
        assertEquals("New-pw42", jobs.device.password);
    }

    @Test
    public void aWrongOldPasswordOrAnAllLetterNewOneChangesNothing() throws Exception {
        SettingJobs jobs = new SettingJobs();
        SecuritySettingActivity security = Robolectric.buildActivity(SecuritySettingActivity.class,
                SettingJobs.tap(jobs.hub(), R.id.ly_secutity_setting)).setup().get();
        SettingJobs.type(security, R.id.et_camera_username, "admin");
        SettingJobs.type(security, R.id.et_camera_password, "not-the-pw");
        SettingJobs.type(security, R.id.et_camera_username_new, "keeper");
        SettingJobs.type(security, R.id.et_camera_password_new1, "New-pw42");
        SettingJobs.type(security, R.id.et_camera_password_new2, "New-pw42");
        SettingJobs.click(security.findViewById(R.id.btn_save_a));
        // The second try keeps "keeper" and the matching new passwords already in their fields,
        // and corrects only the old password. It then changes the new password to letters only, so
        // the letter-only rule is the one left to refuse it.
        SettingJobs.type(security, R.id.et_camera_password, "Dev1ce-pw");
        SettingJobs.type(security, R.id.et_camera_password_new1, "onlyletters");
        SettingJobs.type(security, R.id.et_camera_password_new2, "onlyletters");
        SettingJobs.click(security.findViewById(R.id.btn_save_a));

        // Nothing waits here: click already ran what the last tap posted, and both tries must
        // leave the old account "admin" / "Dev1ce-pw" in place.
        assertFalse(security.isFinishing());
        assertEquals("admin", jobs.device.user);
        assertEquals("Dev1ce-pw", jobs.device.password);
    }
}
