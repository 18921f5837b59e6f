/*
 * Reacts to the NVR connection started by NVRSettingPresenter.loadDevInfo. On success it runs the
 * NVR firmware check (IoT or classic path) and toggles the wireless view, first fetching DevInfo
 * through DevInfoLoginCallback when it is missing. It then checks IPC firmware. On error it may
 * release the connection or log out, depending on the error number.
 */
package app.presenter2;

import app.log.LogUtil;
import app.sdk.NvrCallback2;

import com.zendevo.zendevo.entity.nvr.NVR;

class NVRSettingLoginCallback implements NvrCallback2 {
    final NVR nvr;
    final NVRSettingPresenter presenter;

    NVRSettingLoginCallback(NVRSettingPresenter presenter, NVR nvr){
        this.presenter = presenter;
        this.nvr = nvr;
    }

    @Override
    public void onSuccess(Object result2) {
        if (nvr.getDevInfo() == null) {
            // The firmware checks read DevInfo, so they move into DevInfoLoginCallback;
            // checkIpcFirmware below still runs straight away and does not wait for that fetch.
            presenter.sdk.getDeviceInfo(nvr, new DevInfoLoginCallback(this));
        } else {
            if (nvr.isNewIOTPlatform()) {
                presenter.checkIotFirmware(nvr);
            } else {
                presenter.checkNvrFirmware(nvr);
            }

            if(presenter.view!=null) {
                presenter.view.showwireless("FN3104W".equals(nvr.getDevInfo().productName));
            }
        }
        presenter.checkIpcFirmware(this.nvr);
    }

    @Override
    public void onFailure(Object result2, int errorNo) {
        LogUtil.logDebug("", "getDevInfo" + "devInfo onSDKReturnFail-->" + errorNo);
    }

    @Override
    public void onError(Object result2, int errorNo) {
        LogUtil.logDebug("", "getDevInfo" + "devInfo onNVRLoginFail-->" + errorNo);

        // Error 3 releases the connection and asks the view to re-confirm credentials for this MAC
        // address; 7, 8 and 16 only log out; any other number is just logged.
        if (errorNo == 3) {
            presenter.sdk.releaseConnection2(nvr);
            if (null != presenter.view) {
                presenter.view.forwardConfirmUserOrPassword(this.nvr.getMacAddr());
            }
        } else if (errorNo == 8 || errorNo == 7 || errorNo == 16) {
            presenter.sdk.logoutNvr(nvr);
        }
    }
}
