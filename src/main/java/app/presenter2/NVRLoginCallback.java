/*
 * First step of the NVR firmware lookup chain, started by
 * NVRFirmwareUpgradePresenter.loadFirmwareVersion when the NVR has no device info. After a
 * successful connect it requests device info and chains an NVRDevInfoCallback that uses this
 * object's presenter and NVR. A connect failure or error reports a firmware lookup failure to any
 * attached view.
 */
package app.presenter2;

import app.log.LogUtil;
import app.sdk.NvrCallback2;
import com.zendevo.zendevo.entity.nvr.NVR;

class NVRLoginCallback implements NvrCallback2 {
    final NVRFirmwareUpgradePresenter presenter;
    final NVR nvr;

    NVRLoginCallback(NVRFirmwareUpgradePresenter presenter, NVR nvr) {
        this.presenter = presenter;
        this.nvr = nvr;
    }

    @Override
    public void onSuccess(Object result) {
        LogUtil.logDebug("NVRFirmwareUpgradePresenter", "loadFirmwareVersion loginNVR succ:");
        presenter.api.getDeviceInfo(nvr, new NVRDevInfoCallback(this));
    }

    @Override
    public void onFailure(Object result, int error) {
        LogUtil.logDebug("NVRFirmwareUpgradePresenter", "loadFirmwareVersion loginNVR fail 2:");
        if(presenter.view != null) {
            presenter.view.onGetNVRFirmwareFail();
        }

    }

    @Override
    public void onError(Object result, int state) {
        LogUtil.logDebug("NVRFirmwareUpgradePresenter", "loadFirmwareVersion loginNVR fail 1:" + state);
        if(presenter.view != null) {
            presenter.view.onGetNVRFirmwareFail();
        }
    }
}
