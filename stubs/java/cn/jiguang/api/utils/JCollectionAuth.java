// Stand-in for JiGuang's JCollectionAuth (cn.jiguang, not served).
package cn.jiguang.api.utils;

import android.content.Context;

/** Whether the user has allowed the SDK to collect data. */
public final class JCollectionAuth {
    private static boolean auth;

    private JCollectionAuth() {
    }

    public static void setAuth(Context context, boolean allowed) {
        auth = allowed;
    }
}
