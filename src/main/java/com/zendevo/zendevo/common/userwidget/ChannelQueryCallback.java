/*
 * First step of the free cloud activation chain that NvrDevicePopupDialog.requestCloudInfo starts.
 * It holds the dialog, camera, NVR and channel. When the activation request succeeds, it sends a
 * grant-validity query for the camera, and ServiceStatusCallback handles the reply.
 */
package com.zendevo.zendevo.common.userwidget;

import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;

import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;
import app.request.QueryIpcValidGrantEntity;

class ChannelQueryCallback implements RequestCallback {
    final NvrDevicePopupDialog dialog;
    final NVRIPCInfo ipcInfo;
    final NVR nvr;
    final int channel;

    ChannelQueryCallback(NvrDevicePopupDialog dialog, NVRIPCInfo ipcInfo, NVR nvr, int channel) {
        this.dialog = dialog;
        this.ipcInfo = ipcInfo;
        this.nvr = nvr;
        this.channel = channel;
    }

    @Override
    public void onResponseSucceed(Response2 response, Object o) {
        QueryIpcValidGrantEntity entity = new QueryIpcValidGrantEntity(ipcInfo);
        // Passes this object on because ServiceStatusCallback reads nvr and channel from it, so
        // these fields have to be set here.
        VolleyUtil.getInstance().addRequest(
                VolleyUtil.createJsonRequest(new ServiceStatusCallback(this), entity).build());
    }

    @Override
    public void onResponseFailed(Response2 response, int errorCode, String phpCode) {

    }
}
