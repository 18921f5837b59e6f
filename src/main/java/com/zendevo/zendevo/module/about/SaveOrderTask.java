/*
 * Runnable that passes the listener's current device list to
 * DatabaseQueries.updateDevicePriorities when it runs.
 */
package com.zendevo.zendevo.module.about;

import app.database.DatabaseQueries;

class SaveOrderTask implements Runnable {
    final OrderChangeListener listener;

    SaveOrderTask(OrderChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        DatabaseQueries.updateDevicePriorities(listener.list);
    }
}
