/*
 * Runs on the handler's thread once the QR bitmap exists. It puts the bitmap on the card while the
 * card is INVISIBLE, so it keeps its layout space unseen, and queues SaveQrRunnable one second
 * later.
 */
package com.zendevo.zendevo.common.userwidget;

import android.view.View;

import com.zendevo.zendevo.entity.Camera;

class ShowQrRunnable implements Runnable {

    final IPCInfoQRCodeView qrView;
    final Camera camera;

    ShowQrRunnable(final IPCInfoQRCodeView qrView, final Camera camera) {
        this.qrView = qrView;
        this.camera = camera;
    }

    @Override
    public void run() {
        qrView.setVisibility(View.INVISIBLE);
        qrView.qrImageView.setImageBitmap(qrView.qrBitmap);
        qrView.handler.postDelayed(new SaveQrRunnable(this), 1000);
    }
}
