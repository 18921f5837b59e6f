/*
 * The same display step for a bare UID: it shows the cached bitmap on the INVISIBLE card and
 * schedules SaveUidQrRunnable after 1000 ms.
 */
package com.zendevo.zendevo.common.userwidget;

import android.view.View;

class ShowUidQrRunnable implements Runnable {

    final IPCInfoQRCodeView qrView;
    final String uid;

    ShowUidQrRunnable(final IPCInfoQRCodeView qrView, final String uid) {
        this.qrView = qrView;
        this.uid = uid;
    }

    @Override
    public void run() {
        qrView.setVisibility(View.INVISIBLE);
        qrView.qrImageView.setImageBitmap(qrView.qrBitmap);
        qrView.handler.postDelayed(new SaveUidQrRunnable(this), 1000);
    }
}
