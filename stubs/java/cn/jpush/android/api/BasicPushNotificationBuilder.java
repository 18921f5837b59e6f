// Stand-in for JPush's BasicPushNotificationBuilder (cn.jpush, not served).
package cn.jpush.android.api;

import android.content.Context;

/** The icon, flags and defaults of push notifications. */
public class BasicPushNotificationBuilder {
    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}
