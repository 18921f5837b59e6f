// Robolectric shadow standing in for the vendor push client of com.zendevo.apppush.PushService (libCommon.so, libAppPush.so, not available here).
package stubs.shadows;

import com.zendevo.apppush.PushService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * A push client with no server behind it: Start and Stop only move its state (0 stopped, 1
 * started), and no message ever arrives.
 */
@Implements(value = PushService.class, isInAndroidSdk = false)
public class ShadowPushService {
    private static int state;

    @Resetter
    public static void reset() {
        state = 0;
    }

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static int Init(String logPath, boolean encrypt, String logLevel) {
        return 0;
    }

    @Implementation
    protected static int Start(String host, int port, String deviceUnique, String userTag) {
        state = 1;
        return 0;
    }

    @Implementation
    protected static int Stop() {
        state = 0;
        return 0;
    }

    @Implementation
    protected static int GetCurrentState() {
        return state;
    }
}
