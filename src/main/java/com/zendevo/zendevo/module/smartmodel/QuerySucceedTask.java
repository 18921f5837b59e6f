/*
 * Runs on the shared cached executor once the settings query succeeds, logs the success, and
 * starts the per-camera run for the listener's type.
 */
package com.zendevo.zendevo.module.smartmodel;

import app.log.LogUtil;

class QuerySucceedTask implements Runnable {
    final QueryResponseListener listener;

    QuerySucceedTask(QueryResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        LogUtil.logError("", "SmartSettingQueryEntity Succeed");
        this.listener.executor.startAsyncTasks(this.listener.type);
    }
}
