/*
 * Final step of the free-service activation chain. When the grant query sent by
 * FreeServiceCallback answers, it hides the MainActivity progress indicator in both cases. Only on
 * success does it start the dialog's rich-media flow and then its cloud-record flow for the same
 * camera.
 */
package com.zendevo.zendevo.common.userwidget;

import com.zendevo.zendevo.MainActivity;

import api.ApiResponse;
import api.RequestCallback;

class ActivationResultCallback implements RequestCallback {

    final FreeServiceCallback callback;

    ActivationResultCallback(FreeServiceCallback c) {
        callback = c;

    }

    @Override
    public void onResponseFailed(ApiResponse response, int i, String s) {
        if (callback.dialog.context != null) ((MainActivity) callback.dialog.context).hideProgress("");
    }

    @Override
    public void onResponseSucceed(ApiResponse response, Object o) {
        if (callback.dialog.context != null) ((MainActivity) callback.dialog.context).hideProgress("");
        callback.dialog.activateRichMediaFlow(callback.camera);
        callback.dialog.activateCloudRecordFlow(callback.camera);
    }
}
