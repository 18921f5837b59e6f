package com.zendevo.zendevo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import stubs.server.CloudServer;

/** What the account and settings job tests share beside JobTestSupport. */
public final class AccountTestSupport {

    private AccountTestSupport() {
    }

    /** Runs the main looper until the cloud has mailed or texted a code to the address, and answers it. */
    public static String code(String address) throws Exception {
        JobTestSupport.until(() -> {
            try {
                return !CloudServer.lastCode(address).isEmpty();
            } catch (Exception e) {
                return false;
            }
        }, 20);
        return CloudServer.lastCode(address);
    }

    /** Runs the main looper until the activity starts another screen, and answers its intent. */
    public static Intent next(Activity activity) throws InterruptedException {
        JobTestSupport.until(() -> shadowOf(activity).peekNextStartedActivity() != null, 20);
        return shadowOf(activity).getNextStartedActivity();
    }
}
