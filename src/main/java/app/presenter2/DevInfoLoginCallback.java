/*
 * Handles the reply to the device-info request made after an NVR login, used when the NVR had no
 * DevInfo yet. On success it runs the same firmware check and wireless-section toggle that
 * NVRSettingLoginCallback runs when DevInfo is already present; failures are only logged.
 */
package app.presenter2;

import app.log.LogUtil;
import app.sdk.NvrCallback2;

class DevInfoLoginCallback implements NvrCallback2 {

    /**
     * The login callback that created this one; its nvr and presenter fields supply the device,
     * the SDK and the view.
     */
    final NVRSettingLoginCallback loginCallback;

    DevInfoLoginCallback(NVRSettingLoginCallback loginCallback){
        this.loginCallback = loginCallback;
    }

    @Override
    public void onSuccess(Object result2) {
        LogUtil.logDebug("", "getDevInfo" + "devInfo loginSucc-->");
        if (loginCallback.nvr.isNewIOTPlatform()) {
            loginCallback.presenter.checkIotFirmware(loginCallback.nvr);
        } else {
            loginCallback.presenter.checkNvrFirmware(loginCallback.nvr);
        }

        if(loginCallback.presenter.view!=null) {
            // The product name comes from nvr.getDevInfo(), not from result2, so the NVR must
            // carry DevInfo by the time this runs; the wireless section shows only for that exact
            // product name.
            loginCallback.presenter.view.showwireless("FN3104W".equals(loginCallback.nvr.getDevInfo().productName));
        }
    }

    @Override
    public void onFailure(Object result2, int errorNo) {
        LogUtil.logDebug("", "getDevInfo" + "devInfo6 onSDKReturnFail-->" + errorNo);
    }

    @Override
    public void onError(Object result2, int errorNo) {
        LogUtil.logDebug("", "getDevInfo" + "devInfo6 onNVRLoginFail-->" + errorNo);
    }
}
