/*
 * Deletes one face from the local database off the main thread, then posts the chain's next step
 * to the activity's main-thread handler.
 */
package com.zendevo.zendevo.module.face;

import app.database.DatabaseQueries;

class DeleteFaceRunnable implements Runnable {

    final DeleteCallback callback;

    DeleteFaceRunnable(DeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        DatabaseQueries.deleteBaseFace(callback.info);
        callback.activity.mainThread.post(new RemoveFirstRunnable(this));
    }
}
