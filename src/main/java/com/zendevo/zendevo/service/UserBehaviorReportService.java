package com.zendevo.zendevo.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.log.BehaviorLogs;

/**
 * Started by MainActivity: hands the behaviour records gathered in the temp file on to the block
 * files that BehaviorLogs reports, and removes the blocks the server already holds (below the last
 * block id it returned).
 */
public class UserBehaviorReportService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        BehaviorLogs.sendTempLogs(getApplicationContext());
        BehaviorLogs.deleteOldLogs(getApplicationContext());
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
