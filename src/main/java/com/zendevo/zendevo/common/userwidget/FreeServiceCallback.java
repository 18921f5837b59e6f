/*
 * First callback in the free-service activation chain started by
 * DevicePopupDialog.activateFreeService. A failed activation only hides the progress indicator. On
 * success it sends a valid-grant query for the camera and hands the answer to
 * ActivationResultCallback, which hides the indicator and runs the follow-up flows.
 */
package com.zendevo.zendevo.common.userwidget;

import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.entity.Camera;

import app.request.QueryIpcValidGrantEntity;
import api.VolleyUtil;
import api.ApiResponse;
import api.RequestCallback;

class FreeServiceCallback implements RequestCallback {
    final DevicePopupDialog dialog;
    final Camera camera;

    FreeServiceCallback(DevicePopupDialog d, Camera c) {
        dialog = d;
        camera = c;
    }

    @Override
    public void onResponseFailed(ApiResponse response, int i, String s) {
        if (dialog.context != null) ((MainActivity) dialog.context).hideProgress("");
    }

    @Override
    public void onResponseSucceed(ApiResponse response, Object o) {
        QueryIpcValidGrantEntity validGrantEntity = new QueryIpcValidGrantEntity(camera);
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new ActivationResultCallback(this), validGrantEntity).build());

    }
}
