/*
 * On the main thread, drops the just-deleted face from the head of the list, since deleteBaseInfo
 * always sends the first entry, and asks the activity to delete the next one.
 */
package com.zendevo.zendevo.module.face;

class RemoveFirstRunnable implements Runnable {

    final DeleteFaceRunnable deleteFaceRunnable;

    RemoveFirstRunnable(DeleteFaceRunnable deleteFaceRunnable) {
        this.deleteFaceRunnable = deleteFaceRunnable;
    }

    @Override
    public void run() {
        deleteFaceRunnable.callback.list.remove(0);
        deleteFaceRunnable.callback.activity.deleteBaseInfo(deleteFaceRunnable.callback.list);

    }
}
