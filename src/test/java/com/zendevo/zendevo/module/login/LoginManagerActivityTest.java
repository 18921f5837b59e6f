/*
 * Tests that a session ended on the cloud sends a signed-in user back to log in. It logs ann into
 * MainActivity and resets her password through two raw gateway requests, as another phone would.
 * Next it drains the application's queue of started intents and taps the Messages tab. It then
 * polls until an intent with the logout action appears and checks that this action resolves to
 * LoginManagerActivity.
 */
package com.zendevo.zendevo.module.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.constant.Constant;

import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.CloudServer;

@RunWith(RobolectricTestRunner.class)
public class LoginManagerActivityTest {

    @Test
    public void anEndedSessionSendsTheUserToLogIn() throws Exception {
        // cloud returns the base address of the stubbed server, which the gateway URLs below are
        // built on.
        String cloud = JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                JobTestSupport.logIn("ann@mail.test", "Secret123")).setup().get();
        // The log-in screen has finished; Robolectric does not destroy it, so its destroy() is done here.
        Constant.isOpenFlag = false;

        // The password is reset on another phone, which ends this phone's session on the cloud.
        read(cloud + "/gateway?service=user.gen_resetpwd_code&acount=ann%40mail.test");
        // lastCode returns the reset code generated by the request just before, so the two reads
        // must happen in this order.
        read(cloud + "/gateway?service=user.resetpwd&userName=ann%40mail.test&pwd=Other456&token="
                + CloudServer.lastCode("ann@mail.test"));
        Application app = RuntimeEnvironment.getApplication();
        // Each call removes one queued intent, so the loop empties the queue and the wait below
        // only sees intents started after the reset.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // forget what was started before
        }

        // Opening the tab makes the app talk to the cloud again, now with the ended session.
        main.findViewById(R.id.rb_mainbar_menu_alert).performClick();

        // A one-element array lets the lambda keep the intent it removed, since a captured local
        // must be effectively final.
        Intent[] started = new Intent[1];
        // Each poll removes one intent, so any start without the logout action is dropped and the
        // polling goes on for up to 30.
        JobTestSupport.until(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null
                && "com.zendevo.zendevo.logout".equals(started[0].getAction()), 30);
        Intent logout = started[0];
        // resolveActivity looks up which activity is registered for the intent's action.
        assertEquals(LoginManagerActivity.class.getName(),
                app.getPackageManager().resolveActivity(logout, 0).activityInfo.name);
    }

    /**
     * Reads the whole response so the request runs to completion; try-with-resources closes the
     * stream even if reading throws.
     */
    private static void read(String address) throws Exception {
        try (InputStream in = new URL(address).openStream()) {
            in.readAllBytes();
        }
    }
}
