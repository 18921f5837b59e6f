/*
 * Checks that logging in starts PushService, and that the service reports state 1 once it is
 * created and given a start command.
 */
package com.zendevo.apppush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zendevo.zendevo.JobTestSupport;
import com.zendevo.zendevo.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

    @Test
    public void withoutGoogleServicesTheAppsOwnPushClientStartsAfterLogIn() throws Exception {
        JobTestSupport.cloud();
        JobTestSupport.activatedAccount("ann@mail.test", "Secret123");
        // POST_NOTIFICATIONS is granted before log-in, so the app finds it already given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        Robolectric.buildActivity(MainActivity.class, JobTestSupport.logIn("ann@mail.test", "Secret123")).setup();

        Intent[] started = new Intent[1];
        // Each getNextStartedService call removes the intent it returns, so services started
        // before PushService are skipped; the one-slot array lets the lambda pass the matching
        // intent out.
        JobTestSupport.until(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null
                && PushService.class.getName().equals(started[0].getComponent().getClassName()), 20);
        // Robolectric only records started services, so the test creates PushService from that
        // intent and sends it one start command (flags 0, start id 1).
        Robolectric.buildService(PushService.class, started[0]).create().startCommand(0, 1);

        JobTestSupport.until(() -> PushService.GetCurrentState() == 1, 20); // 1: started
        assertEquals(1, PushService.GetCurrentState());
    }
}
