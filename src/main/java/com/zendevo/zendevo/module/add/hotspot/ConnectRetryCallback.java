package com.zendevo.zendevo.module.add.hotspot;

import app.sdk.CommandCallback;

/**
 * Callback for the releaseCamera retry. A result finishes setup with the parent's activity, camera and
 * ssid. Progress and completion are ignored, leaving the UI unchanged.
 */
class ConnectRetryCallback implements CommandCallback {
    final DeviceSearchCallback searchCallback;

    ConnectRetryCallback(DeviceSearchCallback patent) {
        this.searchCallback = patent;
    }

    @Override
    public void onResult(final Object result) {
        HotSpotConnectingActivity activity = searchCallback.activity;
        activity.connectHotSpotSuccessProcess(searchCallback.camera, searchCallback.ssid);
    }

    @Override
    public void onProgress(final Object result,
                           int progress) {

    }

    @Override
    public void onComplete() {
    }
}
