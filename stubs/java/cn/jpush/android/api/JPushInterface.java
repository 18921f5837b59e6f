// Stand-in for JPush's JPushInterface (cn.jpush, not served): there is no push service to register with.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/** Keeps the switches the app sets; it never registers, so the registration id stays empty. */
public final class JPushInterface {
    private static final String TAG = "JPushInterface";
    static boolean debugMode;
    static boolean stopped;
    static BasicPushNotificationBuilder defaultBuilder;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        Log.i(TAG, "init: no push service in this build, not registering");
    }

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void setDefaultPushNotificationBuilder(BasicPushNotificationBuilder builder) {
        defaultBuilder = builder;
    }
}
