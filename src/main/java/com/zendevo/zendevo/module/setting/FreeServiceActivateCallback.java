/*
 * Handles the reply to the free-service activation request that
 * IntelligentRecognitionActivity.activeFreeCloudService sends. On success it queries the camera's
 * valid grants and passes the reply to ActivationFlowCallback, which reads activity and camera
 * from this object. On failure it hides the progress the activity showed before sending.
 */
package com.zendevo.zendevo.module.setting;

import com.zendevo.zendevo.entity.Camera;

import app.request.QueryIpcValidGrantEntity;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

class FreeServiceActivateCallback implements RequestCallback {
    final IntelligentRecognitionActivity activity;
    final Camera camera;

    FreeServiceActivateCallback(IntelligentRecognitionActivity intelligentRecognitionActivity, Camera camera) {
        this.activity = intelligentRecognitionActivity;
        this.camera = camera;
    }

    @Override
    public void onResponseSucceed(Response2 response, Object o) {
        QueryIpcValidGrantEntity queryLogoEntity = new QueryIpcValidGrantEntity(this.camera);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new ActivationFlowCallback(this), queryLogoEntity).build());
    }

    @Override
    public void onResponseFailed(Response2 response, int errorCode, String msg) {
        this.activity.hideProgress("");
    }
}
