/*
 * Starts a new loginNvr with LoginCallback's channel, stream type and NVR once releaseDevice
 * reports success, after the user name and password were set to the retry values; failure and
 * error do nothing.
 */
package app.presenter;

import app.sdk.ResultCallback;

class RetryLoginCallback implements ResultCallback {
    final LoginCallback loginCallback;

    RetryLoginCallback(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onSuccess(Object object) {
        loginCallback.presenter.loginNvr(loginCallback.channel, loginCallback.streamType, loginCallback.nvr);
    }

    @Override
    public void onFailure(Object object, int errorNo) {

    }

    @Override
    public void onError(Object error, int errorType) {

    }
}
