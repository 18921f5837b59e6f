package com.zendevo.zendevo;

import com.android.volley.RequestQueue;

/**
 * The app as the tests run it: Robolectric takes this Test-named subclass of the manifest's
 * application, and ends it when a test ends. The cloud requests still open are then cancelled, as
 * the phone drops them with the app's process, so that no answer lands in the last test's screens
 * while the next test sets the app up (a home list laid out then found no application, and failed
 * that test).
 */
public class TestZendevoApplication extends ZendevoApplication {

    @Override
    public void onTerminate() {
        try {
            RequestQueue requests = JobTestSupport.requests();
            if (requests != null) {
                requests.cancelAll(request -> true);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        super.onTerminate();
    }
}
