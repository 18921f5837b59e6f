/*
 * Handles the response to the valid-grant query sent by ThirdWebActivity.queryIpcValidGrant. A
 * failed query exits the activity only when exitWhenDone is set. A successful query starts both
 * the cloud and rich-media grant activations on one new CloudGrantFlow. The listeners for those
 * activations read this object's activity and exitWhenDone to decide whether to exit.
 */
package com.zendevo.zendevo.module.pay;

import com.zendevo.zendevo.entity.Camera;

import api.CloudGrantFlow;
import api.RequestCallback;
import api.Response2;

class GrantQueryCallback implements RequestCallback {
    final ThirdWebActivity activity;
    final Camera camera;
    final boolean exitWhenDone;

    GrantQueryCallback(ThirdWebActivity activity, Camera camera, boolean exitWhenDone) {
        this.activity = activity;
        this.camera = camera;
        this.exitWhenDone = exitWhenDone;
    }

    @Override
    public void onResponseFailed(Response2 response, int errorCode, String additionalReason) {
        if (exitWhenDone) {
            activity.onBackPressedOnAndroid();
        }
    }

    @Override
    public void onResponseSucceed(Response2 response, Object additionalData) {
        CloudGrantFlow grantFlow = new CloudGrantFlow();

        grantFlow.activateCloudGrant(camera, new GrantSuccessExitListener(this));
        grantFlow.activateRichMediaGrant(camera, new GrantFailureExitListener(this));
    }
}
