/*
 * Handles the result of openLiveVideo started from LoginCallback, and reads the presenter, channel
 * and stream type from it. When a view exists, it marks the view connected, stores the stream type
 * for each camera on the channel, and logs the end of the open. A result of 0 either asks for new
 * credentials, when the password is empty, or opens audio on LT or HH models and reports success.
 * A result of 15 either logs in again with a random password or asks for new credentials. Failure
 * and error are ignored.
 */
package app.presenter;

import app.sdk.ResultCallback;

import android.text.TextUtils;

import app.log.LogUtil;
import app.prefs.AppPrefs;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;

class OpenLiveCallback implements ResultCallback {
    final LoginCallback loginCallback;
    final NVR nvr;

    OpenLiveCallback(LoginCallback loginCallback, NVR nvr) {
        this.loginCallback = loginCallback;
        this.nvr = nvr;
    }

    @Override
    public void onSuccess(Object object) {
        // With no view the callback stops here, so nothing is saved or logged.
        if (loginCallback.presenter.view == null) {
            return;
        }
        if (loginCallback.presenter.view != null) {
            loginCallback.presenter.view.setConnectState(1);
        }
        // Remember the stream type chosen for this channel's camera
        if (nvr.getNvripcInfos().size() > 0) {
            for (NVRIPCInfo nvripcInfo : nvr.getNvripcInfos()) {
                // The key is nvr_stream_type_ plus the camera's macAddr, so the choice is kept per
                // camera rather than per channel number.
                if (nvripcInfo.channel == loginCallback.channel) {
                    AppPrefs app = new AppPrefs(ZendevoApplication.getInstance());
                    app.putIntByKey("nvr_stream_type_" + nvripcInfo.macAddr, loginCallback.streamType);
                }
            }
        }
        LogUtil.logDebug("LiveVideoFramePresentor", "FosNVRJNI.openLiveVideo end. nvrSDKHandler=" + loginCallback.nvr.getSDKHandler());
        // Results other than 0 and 15 leave the view unchanged.
        int result = (int) object;
        switch (result) {
            case 0:
                // An empty stored password sends the user to the change-credentials screen for
                // this MAC instead of reporting success.
                if (loginCallback.nvr.getPassword().equals("")) {
                    loginCallback.presenter.view.forwardChangeUserOrPassword(loginCallback.nvr.getMacAddr());
                    return;
                } else {
                    if (loginCallback.nvr.isLTNVR() || loginCallback.nvr.isHHNVR()) {
                        loginCallback.presenter.openAudio(nvr.getSDKHandler(), loginCallback.channel, loginCallback.streamType);
                    }
                    loginCallback.presenter.view.onOpenVideoSucc(loginCallback.nvr.getSDKHandler());
                }
                break;
            case 15:
                if (!TextUtils.isEmpty(loginCallback.nvr.getUid()) && loginCallback.nvr.getUid().matches("^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$")) {
                    loginCallback.presenter.reloginNvr(loginCallback.nvr, loginCallback.streamType, loginCallback.channel);
                } else {
                    loginCallback.presenter.view.forwardChangeUserOrPassword(loginCallback.nvr.getMacAddr());
                }
                break;
        }
    }

    @Override
    public void onFailure(Object object, int errorNo) {

    }

    @Override
    public void onError(Object error, int errorType) {

    }
}
