package com.zendevo.zendevo.common.userwidget.dialog;

/**
 * Falls back to requesting the face rectangle when the base face list could not be loaded.
 */
class FaceRetryRunnable implements Runnable {
    final FaceInfoLoadCallback callback;

    FaceRetryRunnable(FaceInfoLoadCallback response) {
        callback = response;
    }

    /**
     * Posted to the dialog's handler, so the rectangle request starts there.
     */
    @Override
    public void run() {
        callback.dialog.loadFaceRect();
    }
}
