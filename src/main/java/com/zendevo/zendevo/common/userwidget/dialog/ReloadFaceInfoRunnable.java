/*
 * Run on the dialog's handler after a failed face-list sync, it falls back to the dialog's
 * loadFacePicture.
 */
package com.zendevo.zendevo.common.userwidget.dialog;

class ReloadFaceInfoRunnable implements Runnable {
    final FaceInfoSyncCallback callback;

    ReloadFaceInfoRunnable(FaceInfoSyncCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.dialog.loadFacePicture();
    }
}
