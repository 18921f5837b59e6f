/*
 * Handles the result of openLiveVideo started from ChannelLoginCallback, and reads the presenter,
 * channel and stream type from that callback. When a view exists, it marks the view connected and
 * stores the stream type for each camera on the channel. It then branches on the integer result. A
 * result of 0 either sends the user to change credentials, when the password is empty, or opens
 * audio on some models and reports success. A result of 15 either logs in again with a new random
 * password or asks for new credentials. Failure and error results are ignored.
 */
package app.presenter;

import app.sdk.ResultCallback;

import android.text.TextUtils;

import app.prefs.AppPrefs;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;

class ChannelOpenLiveCallback implements ResultCallback {
    final ChannelLoginCallback channelLoginCallback;
    final NVR nvr;

    ChannelOpenLiveCallback(ChannelLoginCallback channelLoginCallback, NVR nvr) {
        this.channelLoginCallback = channelLoginCallback;
        this.nvr = nvr;
    }

    @Override
    public void onSuccess(Object object) {
        // With no view nothing happens at all, not even saving the stream type.
        if (channelLoginCallback.presenter.view == null) {
            return;
        }
        if (channelLoginCallback.presenter.view != null) {
            channelLoginCallback.presenter.view.setConnectState(1);
        }
        // Remember the stream type chosen for this channel's camera
        if (nvr.getNvripcInfos().size() > 0) {
            // The key is nvr_stream_type_ followed by the camera's macAddr, so the saved choice
            // follows the camera rather than the channel number.
            for (NVRIPCInfo nvripcInfo : nvr.getNvripcInfos()) {
                if (nvripcInfo.channel == channelLoginCallback.channel) {
                    AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
                    appPrefs.putIntByKey("nvr_stream_type_" + nvripcInfo.macAddr, channelLoginCallback.streamType);
                }
            }
        }

        // Any result other than 0 or 15 leaves the view as it is.
        int result = (int) object;
        switch (result) {
            case 0:
                // An empty stored password sends the user to the change-credentials screen for
                // this MAC instead of reporting success.
                if (channelLoginCallback.nvr.getPassword().equals("")) {
                    channelLoginCallback.presenter.view.forwardChangeUserOrPassword(channelLoginCallback.nvr.getMacAddr());
                    return;
                }
                if (channelLoginCallback.nvr.isLTNVR() || channelLoginCallback.nvr.isHHNVR()) {
                    // Audio is opened only for LT or HH models, before success is reported to the
                    // view.
                    channelLoginCallback.presenter.openAudio(nvr.getSDKHandler(), channelLoginCallback.channel, channelLoginCallback.streamType);
                }
                channelLoginCallback.presenter.view.onOpenVideoSucc(channelLoginCallback.nvr.getSDKHandler());
                break;
            case 15:
                if (!TextUtils.isEmpty(channelLoginCallback.nvr.getUid()) && channelLoginCallback.nvr.getUid().matches("^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$")) {
                    channelLoginCallback.presenter.reloginNvr(channelLoginCallback.nvr, channelLoginCallback.streamType, channelLoginCallback.channel);
                } else {
                    channelLoginCallback.presenter.view.forwardChangeUserOrPassword(channelLoginCallback.nvr.getMacAddr());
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
