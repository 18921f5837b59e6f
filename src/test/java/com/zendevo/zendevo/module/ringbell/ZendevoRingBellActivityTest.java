/*
 * Exercises a chime (ring bell) end to end against the stubbed cloud. The static helpers log the
 * test account in and wait until AppGlobals.ringbells holds exactly the chime of the given ivid.
 * They then open the device tab, tap the chime's card, and read the chime's stored properties back
 * through the gateway. The tests change the ring duration, the chime's account and name, and reset
 * it, checking both the screen and what the cloud keeps each time. openChime is package-visible
 * because the firmware upgrade test reuses it.
 */
package com.zendevo.zendevo.module.ringbell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.module.live.LiveJobs;
import com.zendevo.zendevo.module.setting.SettingJobs;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class ZendevoRingBellActivityTest {

    @Test
    public void aChimeOnlyAccountOpensItsChimeFromTheDeviceTabAndSetsItsRingDurationOnTheCloud() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        // Fetched once and reused for the gateway read at the end.
        String openId = JobTestSupport.openId("ann@mail.test", "Secret123");
        // The account has a chime and nothing else.
        String ivid = CloudServer.ringbell("ann@mail.test", "0062AA0B0C0D", "chime-b1", "Door chime",
                "{\"ring_setting\":{\"volume\":60,\"time\":5},\"nightlight_switch\":0,\"promptlight_enable\":1}");

        // The controller is kept, not just the activity, so the screen can be paused and resumed
        // later.
        ActivityController<ZendevoRingBellActivity> chime = openChime(ivid);
        TextView duration = chime.get().findViewById(R.id.tvRingtoneDuration);
        // The label fills from the cloud's ring_setting.time of 5, shown as 5s.
        JobTestSupport.until(() -> "5s".equals(duration.getText().toString()), 30);
        chime.get().findViewById(R.id.ly_rings_duration).performClick();

        RingBellDurationActivity times = Robolectric.buildActivity(RingBellDurationActivity.class,
                shadowOf(chime.get()).getNextStartedActivity()).setup().get();
        // Idling the main looper lets the list lay out its rows, so getChildAt returns views.
        shadowOf(Looper.getMainLooper()).idle();
        // The list runs 3s, 4s, 5s, ...: the chime's 5 seconds are marked, and the user picks 4 seconds.
        ListView list = times.findViewById(R.id.listview);
        assertTrue(list.getChildAt(2).findViewById(R.id.tv_type_name).isSelected());
        shadowOf(list).performItemClick(1);
        // The list screen closes after a pick, and the wait for isFinishing marks that point
        // before the cloud is read.
        JobTestSupport.until(times::isFinishing, 30);

        JSONObject ring = new JSONObject(JobTestSupport.gateway("service=iot_app.get_dev_properties&ivid=" + ivid
                + "&openId=" + openId)).getJSONObject("data").getJSONObject("ring_setting");
        // The time is now 4 while the volume is still 60, so changing the duration leaves the
        // other ring setting as it was.
        assertEquals(4, ring.getInt("time"));
        assertEquals(60, ring.getInt("volume"));
        // Pausing and resuming the chime screen makes it show the new value in the same TextView
        // found earlier.
        chime.pause().resume();
        assertEquals("4s", duration.getText().toString());
    }

    @Test
    public void theChimesAccountChangesOnlyWithItsCurrentPasswordAndItsNameOnlyToAValidOne() throws Exception {
        String ivid = chimeWithAccount("0062AA0B0C0E");
        ZendevoRingBellActivity chime = openChime(ivid).get();
        JobTestSupport.show(chime);

        RingBellSecuritySettingActivity security = Robolectric.buildActivity(RingBellSecuritySettingActivity.class,
                SettingJobs.tapWord(chime, R.string.human_detection_tracking)).setup().get();
        SettingJobs.type(security, R.id.et_camera_username, "chimeusr");
        // This differs from the stored Old-pw1, so the save below must leave the screen open.
        SettingJobs.type(security, R.id.et_camera_password, "Wrong-pw1");
        SettingJobs.type(security, R.id.et_camera_username_new, "frontbell");
        SettingJobs.type(security, R.id.et_camera_password_new1, "New-pw12");
        SettingJobs.type(security, R.id.et_camera_password_new2, "New-pw12");
        SettingJobs.click(security.findViewById(R.id.btn_save));
        assertFalse(security.isFinishing());
        // Only the current password is corrected; the other fields keep what was typed.
        SettingJobs.type(security, R.id.et_camera_password, "Old-pw1");
        SettingJobs.click(security.findViewById(R.id.btn_save));
        JobTestSupport.until(security::isFinishing, 20);
        // The cloud now stores the new user name typed above.
        assertEquals("frontbell", properties(ivid).getJSONObject("account").getString("user"));

        RingBellInfoActivity info = Robolectric.buildActivity(RingBellInfoActivity.class,
                SettingJobs.tapWord(chime, R.string.device)).setup().get();
        JobTestSupport.show(info);
        ((EditText) info.findViewById(R.id.et_camera_name)).setText("Door #1");
        SettingJobs.tapWord(info, R.string.save);
        // A name containing # is refused, so the info screen stays open.
        assertFalse(info.isFinishing());
        ((EditText) info.findViewById(R.id.et_camera_name)).setText("Front bell");
        SettingJobs.tapWord(info, R.string.save);
        JobTestSupport.until(info::isFinishing, 20);
        // The accepted name is what the cloud stores as deviceName.
        assertEquals("Front bell", properties(ivid).getString("deviceName"));

        // the one Back shown, touched at its place, closes the chime's settings
        LiveJobs.leaveByItsOneBack(chime);
    }

    @Test
    public void aResetChimeAsksOnItsCardForANewAccountAndTakesItWhenBothPasswordsMatch() throws Exception {
        String ivid = chimeWithAccount("0062AA0B0C0F");
        // The main screen is kept so the same card can be tapped again after the reset.
        MainActivity main = deviceTab(ivid);
        ZendevoRingBellActivity chime = open(main, ZendevoRingBellActivity.class);
        JobTestSupport.show(chime);
        ResetRingBellActivity reset = Robolectric.buildActivity(ResetRingBellActivity.class,
                SettingJobs.tapWord(chime, R.string.reset)).setup().get();
        JobTestSupport.show(reset);
        SettingJobs.tapWord(reset, R.string.reset);
        // The reset asks for confirmation in a dialog, and its right button confirms.
        SettingJobs.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_right));
        JobTestSupport.until(reset::isFinishing, 20);
        // After the reset the cloud's properties hold no account object at all.
        assertFalse(properties(ivid).has("account"));

        // Back home, the chime's card now opens the form for its new account.
        chime.finish();
        // With no account on the cloud, the card opens the account form instead of the chime
        // settings; open() asserts which screen started.
        RingBellModifyAccountActivity account = open(main, RingBellModifyAccountActivity.class);
        SettingJobs.type(account, R.id.et_username, "frontbell");
        SettingJobs.type(account, R.id.et_password1, "New-pw12");
        // The two new passwords differ, so confirming must not close the form.
        SettingJobs.type(account, R.id.et_password2, "New-pw21");
        SettingJobs.click(account.findViewById(R.id.btn_modify_confirm));
        assertFalse(account.isFinishing());
        SettingJobs.type(account, R.id.et_password2, "New-pw12");
        SettingJobs.click(account.findViewById(R.id.btn_modify_confirm));
        JobTestSupport.until(account::isFinishing, 20);
        // Once the account is accepted, the form hands over to the chime settings screen.
        assertEquals(ZendevoRingBellActivity.class.getName(),
                shadowOf(account).getNextStartedActivity().getComponent().getClassName());
        assertEquals("New-pw12", properties(ivid).getJSONObject("account").getString("password"));
        // and its card opens its settings again
        open(main, ZendevoRingBellActivity.class);
    }

    /**
     * Ann's one chime, "Door chime", with its account; answers its ivid. Each test's chime has its own MAC: the app
     * takes a chime it still lists under the same MAC for the same one.
     */
    private static String chimeWithAccount(String mac) throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        // Ring settings plus an account whose user and password the security test types against.
        return CloudServer.ringbell("ann@mail.test", mac, "chime-b1", "Door chime",
                "{\"ring_setting\":{\"volume\":60,\"time\":5},\"account\":{\"user\":\"chimeusr\",\"password\":\"Old-pw1\"}}");
    }

    /** The chime's settings as the cloud keeps them. */
    private static JSONObject properties(String ivid) throws Exception {
        // get_dev_properties returns the stored settings under data, and the openId is looked up
        // again on each call.
        return new JSONObject(JobTestSupport.gateway("service=iot_app.get_dev_properties&ivid=" + ivid + "&openId="
                + JobTestSupport.openId("ann@mail.test", "Secret123"))).getJSONObject("data");
    }

    /** Logs ann in and opens her one chime, "Door chime" (of that ivid), from the device tab. */
    static ActivityController<ZendevoRingBellActivity> openChime(String ivid) throws Exception {
        MainActivity main = deviceTab(ivid);
        // Idling first applies the device tab's posted updates before the card is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ((View) main.findViewById(R.id.device_name_tv).getParent()).performClick();
        // Returns the set-up controller so callers can take get() or drive the lifecycle.
        return Robolectric.buildActivity(ZendevoRingBellActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    /**
     * Logs ann in and opens the device tab, which shows her one chime, "Door chime", once the cloud's list (with the
     * chime of that ivid) has replaced the one an earlier test left.
     */
    private static MainActivity deviceTab(String ivid) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        // AppGlobals.ringbells is static and outlives a single test, so the wait needs exactly one
        // chime with this ivid; a stale list does not pass.
        JobTestSupport.until(() -> AppGlobals.ringbells.size() == 1 && ivid.equals(AppGlobals.ringbells.get(0).getIvid())
                && main.findViewById(R.id.tv_head_device) != null, 30);
        // Switches to the device tab, then waits until the chime's card has been inflated.
        main.findViewById(R.id.tv_head_device).performClick();
        JobTestSupport.until(() -> main.findViewById(R.id.device_name_tv) != null, 30);
        assertEquals("Door chime", ((TextView) main.findViewById(R.id.device_name_tv)).getText().toString());
        return main;
    }

    /** Taps the chime's card on the device tab and answers the screen it opens, which must be of that kind. */
    private static <T extends Activity> T open(MainActivity main, Class<T> screen) throws Exception {
        SettingJobs.click((View) main.findViewById(R.id.device_name_tv).getParent());
        Intent next = shadowOf(main).getNextStartedActivity();
        // Fails with both class names when the card opens another screen, which is how the reset
        // test tells the account form from the settings.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }
}
