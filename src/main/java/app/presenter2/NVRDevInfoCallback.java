/*
 * Second step of the NVR firmware lookup chain. When the device-info request succeeds, it hands
 * the same NVR to NVRFirmwareUpgradePresenter.queryFirmwareVersion. Both failure paths tell the
 * presenter's view, if one is still attached, that the lookup failed. It reaches the presenter and
 * NVR only through the NVRLoginCallback that created it.
 */
package app.presenter2;

import app.log.LogUtil;
import app.sdk.NvrCallback2;

class NVRDevInfoCallback implements NvrCallback2 {
    final NVRLoginCallback loginCallback;

    NVRDevInfoCallback(NVRLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void onSuccess(Object result) {
        LogUtil.logDebug("NVRFirmwareUpgradePresenter", "loadFirmwareVersion getDevInfo succ:");
        loginCallback.presenter.queryFirmwareVersion(loginCallback.nvr);
    }

    @Override
    public void onFailure(Object result, int error) {
        LogUtil.logDebug("NVRFirmwareUpgradePresenter", "loadFirmwareVersion getDevInfo fail 2:");
        if(loginCallback.presenter.view != null) {
            loginCallback.presenter.view.onGetNVRFirmwareFail();
        }
    }

    @Override
    public void onError(Object result, int state) {
        LogUtil.logDebug("NVRFirmwareUpgradePresenter", "loadFirmwareVersion getDevInfo fail 1:");
        if(loginCallback.presenter.view != null) {
            loginCallback.presenter.view.onGetNVRFirmwareFail();
        }
    }
}
