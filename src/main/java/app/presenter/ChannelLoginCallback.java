/*
 * Handles the result of the device connect started by LiveVideoFramePresenter.loginNvrChannel for
 * one channel and stream type. On success it asks the view to start drawing, opens the live stream
 * with a ChannelOpenLiveCallback that reads this object's fields, and then makes sure the
 * channel's product info is loaded. On error it first releases the connection and then turns the
 * error type into a failure message on the view. For error type 3 with a matching UID it may
 * instead store the generated password, or switch to admin credentials and retry through
 * ChannelRetryLoginCallback.
 */
package app.presenter;

import app.sdk.ResultCallback;

import android.text.TextUtils;

import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.sdk.NotInUIException;
import com.ixtevex.crypto.IvyCryptoJni;

import app.log.LogUtil;

class ChannelLoginCallback implements ResultCallback {
    /**
     * The presenter whose view and sdkService every path here uses; ChannelOpenLiveCallback and
     * ChannelRetryLoginCallback reach it through this field.
     */
    final LiveVideoFramePresenter presenter;

    final NVR nvr;

    final int channel;

    final int streamType;

    ChannelLoginCallback(LiveVideoFramePresenter presenter, NVR nvr, int channel, int streamType) {
        this.presenter = presenter;
        this.nvr = nvr;
        this.channel = channel;
        this.streamType = streamType;
    }

    @Override
    public void onSuccess(Object object) {
        // The device object handed back by the connect call. The live stream is opened on it,
        // while the view and the product-info lookup get the NVR this callback was built with.
        NVR nvr2 = (NVR) object;
        if (presenter.view != null) {
            presenter.view.startDrawVideoData(nvr);
        }
        try {
            // A NotInUIException from openLiveVideo is only logged, and ensureChannelProductInfo
            // below still runs either way.
            presenter.sdkService.openLiveVideo(channel, streamType, nvr2, new ChannelOpenLiveCallback(this, nvr2));
        } catch (NotInUIException e) {
            LogUtil.logException("LiveVideoFramePresentor", "openLiveVideo: NotInUIException", e);
        }
        presenter.ensureChannelProductInfo(nvr, channel);
    }

    @Override
    public void onFailure(Object object, int errorNo) {

    }

    @Override
    public void onError(Object error, int errorType) {
        // The connection is released before the switch, so every error type, including the retry
        // branch of case 3, drops the current connection first.
        presenter.sdkService.releaseConnection2(nvr);
        switch (errorType) {
            case 2:
            case 6:
                if (presenter.view != null) {
                    presenter.view.onOpenVideoFaild(2131954139);
                    return;
                }
                return;
            case 3:
                // UIDs of this form use a password generated from the UID
                if (!TextUtils.isEmpty(nvr.getUid()) && nvr.getUid().matches("^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$")) {
                    // If the stored password already equals the generated one, the failure is
                    // reported as it is. Otherwise the view is told, and the generated password is
                    // saved on the NVR for the next attempt, with no retry started now.
                    if (nvr.getPassword().equals(IvyCryptoJni.generatePassword(nvr.getUid()))) {
                        if (presenter.view != null) {
                            presenter.view.onOpenVideoFaild(2131952320);
                        }
                    } else {
                        if (presenter.view != null) {
                            presenter.view.onOpenVideoFaild(2131954236);
                        }
                        nvr.setPassword(IvyCryptoJni.generatePassword(nvr.getUid()));
                    }
                    return;
                }
                if (!TextUtils.isEmpty(nvr.getUid()) && nvr.getUid().matches("^[0-9A-Za-z]{22}[89AaBbGgHh][0-9A-Za-z]+$")) {
                    // Retries only while the stored password differs from the generated one. Once
                    // the generated password has failed too, the code falls through to the message
                    // below, so the retry cannot repeat forever.
                    if (!nvr.getPassword().equals(IvyCryptoJni.generatePassword(nvr.getUid()))) {
                        // Retry the login with the default credentials
                        nvr.setUserName("admin");
                        nvr.setPassword(IvyCryptoJni.generatePassword(nvr.getUid()));
                        // releaseDevice runs first, and its success callback calls loginNvr again
                        // with the updated user name and password; a failed release ends the
                        // attempt without a message.
                        presenter.sdkService.releaseDevice(nvr, new ChannelRetryLoginCallback(this));
                        return;
                    }
                }
                if (presenter.view != null) {
                    presenter.view.onOpenVideoFaild(2131954142);
                    return;
                }
                return;
            case 7:
                if (presenter.view != null) {
                    presenter.view.onOpenVideoFaild(2131952153);
                    return;
                }
                return;
            case 8:
                if (presenter.view != null) {
                    presenter.view.onOpenVideoFaild(2131954147);
                    return;
                }
                return;
            case 11:
                if (presenter.view != null) {
                    presenter.view.onOpenVideoFaild(2131954237);
                    return;
                }
                return;
            case 14:
                if (presenter.view != null) {
                    presenter.view.onOpenVideoFaild(2131954037);
                    return;
                }
                return;
            case 16:
                if (presenter.view != null) {
                    presenter.view.onOpenVideoFaild(2131953014);
                    return;
                }
                return;
            // Error types without their own case show the same message id as the
            // mismatched-password branch of case 3.
            default:
                if (presenter.view != null) {
                    presenter.view.onOpenVideoFaild(2131954236);
                    return;
                }
                return;
        }
    }
}
