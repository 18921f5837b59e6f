// Robolectric shadow for android.os.SystemClock: the host's part, so that SystemClock.sleep waits as it does on a phone.
package stubs.shadows;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * Robolectric's clock, but SystemClock.sleep on a thread of the app's own (not the main looper)
 * really sleeps. Robolectric's own sleep moves the shared clock on at once: the app's polling
 * threads (device logins, state checks) then spin without pause and carry the main looper's clock
 * hours ahead, so its delayed work runs without end.
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class ShadowSleepingSystemClock extends ShadowPausedSystemClock {

    @Implementation
    protected static void sleep(long millis) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ShadowPausedSystemClock.sleep(millis);
            return;
        }
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
