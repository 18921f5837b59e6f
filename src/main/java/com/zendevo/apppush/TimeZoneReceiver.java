package com.zendevo.apppush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Notes a change of the phone's time zone. The cloud playback screens then reload the day's
 * records (their times are shown in local time) and clear the flag.
 */
public class TimeZoneReceiver extends BroadcastReceiver {

    public static boolean TIMEZONECHANGE = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction())) {
            TIMEZONECHANGE = true;
        }
    }
}
