package com.zendevo.zendevo.module.about;

import com.zendevo.zendevo.storage.database.AlarmMessageStore;

/**
 * Saves the listener's list as it stands when run, not when submitted.
 */
class SaveOrderTask implements Runnable {
    final OrderChangeListener listener;

    SaveOrderTask(OrderChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        AlarmMessageStore.saveDeviceOrder(listener.list);
    }
}
