/*
 * Handles the Volley response to the grant query sent by queryIpcValidGrant. A failed response
 * closes the H5 screen only if shouldFinish is set. A successful one starts the cloud grant and
 * the rich-media grant activations on one CloudGrantFlow, each with its own close callback, so
 * closing then depends on those flows completing.
 */
package com.zendevo.zendevo.module.pay;

import com.zendevo.zendevo.entity.Camera;

import api.CloudGrantFlow;
import api.Response2;
import api.RequestCallback;

class GrantResponseListener implements RequestCallback {

    final CloudServiceProductH5Activity activity;
    final Camera camera;
    final boolean shouldFinish;

    GrantResponseListener(CloudServiceProductH5Activity activity, Camera cam, boolean shouldFinish) {
        this.activity = activity;
        this.camera = cam;
        this.shouldFinish = shouldFinish;
    }

    @Override
    public void onResponseFailed(Response2 response, int code, String msg) {
        if (shouldFinish) {
            activity.onBackPressedOnAndroid();
        }
    }

    @Override
    public void onResponseSucceed(Response2 response, Object result) {
        CloudGrantFlow cloudGrantFlow = new CloudGrantFlow();
        cloudGrantFlow.activateCloudGrant(camera, new GrantCloseCallbackA(GrantResponseListener.this));
        cloudGrantFlow.activateRichMediaGrant(camera, new GrantCloseCallbackB(GrantResponseListener.this));
    }

}
