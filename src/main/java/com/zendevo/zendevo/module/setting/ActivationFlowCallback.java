/*
 * Final step of free-service activation. Once the grant query sent by FreeServiceActivateCallback
 * succeeds, it hides the progress and starts the rich-media and then the cloud-record activation
 * for the same camera. On failure it only hides the progress.
 */
package com.zendevo.zendevo.module.setting;

import api.Response2;
import api.RequestCallback;

class ActivationFlowCallback implements RequestCallback {
    final FreeServiceActivateCallback callback;

    ActivationFlowCallback(FreeServiceActivateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponseSucceed(Response2 response, Object o) {
        this.callback.activity.hideProgress("");
        this.callback.activity.activateRichMediaFlow(this.callback.camera);
        this.callback.activity.activateCloudRecordFlow(this.callback.camera);
    }

    @Override
    public void onResponseFailed(Response2 response, int code, String msg) {
        this.callback.activity.hideProgress("");
    }
}
