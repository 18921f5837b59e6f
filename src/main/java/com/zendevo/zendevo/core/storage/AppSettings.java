package com.zendevo.zendevo.core.storage;

import android.content.Context;

/**
 * The name under which some screens use {@link ConnectionSettings}.
 */
public class AppSettings extends ConnectionSettings {

    public AppSettings() {
        super();
    }

    public AppSettings(Context context) {
        super(context);
    }
}
