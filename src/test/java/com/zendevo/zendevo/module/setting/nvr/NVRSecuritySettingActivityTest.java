/*
 * Drives the NVR's account-change screen from the settings hub and checks what reaches the NVR and
 * the cloud. openSettings logs in, caches the NVR under "global_current_nvr" and waits for its
 * device info. A refused save must leave the NVR's password at "Dev1ce-pw". A save with the right
 * old password and matching new ones changes the user and password and finishes the screen.
 */
package com.zendevo.zendevo.module.setting.nvr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.setting.SettingJobs;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.util.CodeCipher;
import stubs.shadows.device.StandInDevice;

@RunWith(RobolectricTestRunner.class)
public class NVRSecuritySettingActivityTest {

    @Test
    public void theNvrsAccountChangesOnlyOnceItsOldPasswordIsRightAndTheCloudKeepsTheNewOne() throws Exception {
        // An NVR with an SD card (a cloud uid) has its own security settings.
        NVRSettingActivity hub = NVRSettingActivityTest.openSettings("ZDTESTNVR0000001BAAJ8CGZ");
        // Same uid as the hub's NVR, so the user and password fields read below are the ones this
        // screen's save writes.
        StandInDevice nvr = StandInDevice.find("ZDTESTNVR0000001BAAJ8CGZ", null, null, 0);
        JobTestSupport.show(hub);
        NVRSecuritySettingActivity security = Robolectric.buildActivity(NVRSecuritySettingActivity.class,
                SettingJobs.tapWord(hub, R.string.nvr_user_set_security)).setup().get();
        SettingJobs.type(security, R.id.et_camera_username, "admin");
        // This differs from the NVR's "Dev1ce-pw", so this first save must be refused.
        SettingJobs.type(security, R.id.et_camera_password, "Wrong-pw1");
        SettingJobs.type(security, R.id.et_camera_username_new, "keeper");
        SettingJobs.type(security, R.id.et_camera_password_new1, "New-pw123");
        SettingJobs.type(security, R.id.et_camera_password_new2, "New-pw123");
        SettingJobs.tapWord(security, R.string.save);
        // The toast has its own view, so its words are read from toast_view_message_tv; the
        // password still being "Dev1ce-pw" shows nothing reached the NVR.
        assertEquals(security.getString(R.string.nvr_account_password_tip), ((TextView) ShadowToast.getLatestToast()
                .getView().findViewById(R.id.toast_view_message_tv)).getText().toString());
        assertEquals("Dev1ce-pw", nvr.password);

        // Only the old password changes here; the other four fields keep their text, so the same
        // new account goes out.
        SettingJobs.type(security, R.id.et_camera_password, "Dev1ce-pw");
        SettingJobs.tapWord(security, R.string.save);
        // The screen finishes only after a save succeeds, so waiting here keeps the reads below
        // from running before the NVR is updated.
        JobTestSupport.until(security::isFinishing, 20);
        assertEquals("keeper", nvr.user);
        assertEquals("New-pw123", nvr.password);
        // The account's NVR list, which the next log-in reads, holds the new password as the app reads it back.
        JSONObject held = new JSONObject(JobTestSupport.gateway("service=allDevices&openId="
                + JobTestSupport.openId("ann@mail.test", "Secret123"))).getJSONObject("data").getJSONArray("nvrList").getJSONObject(0);
        assertEquals("keeper", held.getString("user"));
        // The cloud holds the password encrypted; CodeCipher.decrypt must give back the plain new
        // one.
        assertEquals("New-pw123", CodeCipher.decrypt(held.getString("password")));
    }

    /**
     * Same flow on a 320 by 470 dp screen with native graphics, opening and saving through
     * JobTestSupport.tapOnScreen on the views.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onAPhoneAfterARefusedSaveDifferingPasswordsAreRefusedAndTheRightInputIsSaved() throws Exception {
        NVRSettingActivity hub = NVRSettingActivityTest.openSettings("ZDTESTNVR0000001BAAJ8CGZ");
        StandInDevice nvr = StandInDevice.find("ZDTESTNVR0000001BAAJ8CGZ", null, null, 0);
        JobTestSupport.tapOnScreen(hub, hub.findViewById(R.id.ly_secutity_setting));
        NVRSecuritySettingActivity security = Robolectric.buildActivity(NVRSecuritySettingActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        SettingJobs.type(security, R.id.et_camera_username, "admin");
        SettingJobs.type(security, R.id.et_camera_password, "Wrong-pw1");
        SettingJobs.type(security, R.id.et_camera_username_new, "keeper");
        SettingJobs.type(security, R.id.et_camera_password_new1, "New-pw123");
        // The confirmation differs from New-pw123 in its last character.
        SettingJobs.type(security, R.id.et_camera_password_new2, "New-pw124");
        JobTestSupport.tapOnScreen(security, security.findViewById(R.id.comfirm));
        // With the old password now right but the new ones still differing, the second save is
        // refused too; the editpwd_pwd_input_tip4 toast checked next gives the reason.
        SettingJobs.type(security, R.id.et_camera_password, "Dev1ce-pw");
        JobTestSupport.tapOnScreen(security, security.findViewById(R.id.comfirm));
        assertEquals(security.getString(R.string.editpwd_pwd_input_tip4), ((TextView) ShadowToast.getLatestToast()
                .getView().findViewById(R.id.toast_view_message_tv)).getText().toString());
        assertEquals("Dev1ce-pw", nvr.password);

        // Both new entries now read New-pw123, so the third save goes through.
        SettingJobs.type(security, R.id.et_camera_password_new2, "New-pw123");
        JobTestSupport.tapOnScreen(security, security.findViewById(R.id.comfirm));
        JobTestSupport.until(security::isFinishing, 20);
        assertEquals("keeper", nvr.user);
        assertEquals("New-pw123", nvr.password);
    }
}
