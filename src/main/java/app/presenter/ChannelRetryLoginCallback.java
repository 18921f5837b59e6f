/*
 * Runs once releaseDevice succeeds in ChannelLoginCallback's retry path, and starts a fresh
 * loginNvr with the same channel, stream type and NVR, whose credentials were already replaced;
 * failure and error do nothing.
 */
package app.presenter;

import app.sdk.ResultCallback;

class ChannelRetryLoginCallback implements ResultCallback {
    final ChannelLoginCallback channelLoginCallback;

    ChannelRetryLoginCallback(ChannelLoginCallback channelLoginCallback) {
        this.channelLoginCallback = channelLoginCallback;
    }

    @Override
    public void onSuccess(Object object) {
        channelLoginCallback.presenter.loginNvr(channelLoginCallback.channel, channelLoginCallback.streamType, channelLoginCallback.nvr);
    }

    @Override
    public void onFailure(Object object, int errorNo) {

    }

    @Override
    public void onError(Object error, int errorType) {

    }
}
