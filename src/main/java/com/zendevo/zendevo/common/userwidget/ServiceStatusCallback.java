/*
 * Second step of the activation chain. Once the grant-validity query succeeds, it asks
 * NvrGrantManager to grant rich media, with ToastCallback reporting success, and then cloud record
 * with no callback. Both grants use the NVR and channel held by ChannelQueryCallback.
 */
package com.zendevo.zendevo.common.userwidget;

import api.NvrGrantManager;
import api.RequestCallback;
import api.Response2;

class ServiceStatusCallback implements RequestCallback {
    final ChannelQueryCallback channelQueryCallback;

    ServiceStatusCallback(ChannelQueryCallback channelQueryCallback2) {
        this.channelQueryCallback = channelQueryCallback2;
    }

    @Override
    public void onResponseSucceed(Response2 response, Object o) {

        NvrGrantManager nvrGrantManager = new NvrGrantManager();
        nvrGrantManager.grantRichMedia(channelQueryCallback.nvr, channelQueryCallback.channel, new ToastCallback(this));
        // The cloud record grant is requested right away, without waiting for the rich media
        // result.
        nvrGrantManager.grantCloudRecord(channelQueryCallback.nvr, channelQueryCallback.channel, null);
    }

    @Override
    public void onResponseFailed(Response2 response, int errorCode, String phpCode) {

    }
}
