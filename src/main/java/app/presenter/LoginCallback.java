/*
 * Handles the result of the device connect started by LiveVideoFramePresenter.loginNvr. On success
 * it asks the view to start drawing, opens the live stream with an OpenLiveCallback tied to this
 * object, and then makes sure the channel's product info is loaded. On error it releases the
 * connection and turns the error type into a view message. For type 3 it may store a generated
 * password, retry as admin through RetryLoginCallback, or report the failure and open the
 * confirm-credentials screen for the device's MAC.
 */
package app.presenter;

import app.sdk.ResultCallback;

import android.text.TextUtils;

import app.log.LogUtil;

import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.sdk.NotInUIException;
import com.ixtevex.crypto.IvyCryptoJni;

class LoginCallback implements ResultCallback {
    /**
     * The presenter used on every path; OpenLiveCallback and RetryLoginCallback reach its view and
     * sdkService through this field.
     */
    final LiveVideoFramePresenter presenter;

    final NVR nvr;

    final int channel;

    final int streamType;

    LoginCallback(LiveVideoFramePresenter presenter, NVR nvr, int channel, int streamType) {
        this.presenter = presenter;
        this.nvr = nvr;
        this.channel = channel;
        this.streamType = streamType;
    }

    @Override
    public void onSuccess(Object object) {
        // The device object returned by the connect call.
        NVR nvr2 = (NVR) object;

        if (presenter.view != null) {
            presenter.view.startDrawVideoData(nvr);
        }

        try {
            LogUtil.logDebug("LiveVideoFramePresentor", "FosNVRJNI.openLiveVideo start. nvrSDKHandler=" + nvr.getSDKHandler());
            // The stream is opened on the returned NVR, while the log line, the view and the
            // product-info call use this callback's own NVR. A NotInUIException is only logged.
            presenter.sdkService.openLiveVideo(channel, streamType, nvr2, new OpenLiveCallback(this, nvr2));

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
        // Released before the switch, so every error type, including the retry branch, drops the
        // current connection first.
        presenter.sdkService.releaseConnection2(nvr);
        switch (errorType) {
            case 2:
            case 6:
                if (presenter.view != null) {
                    presenter.view.onOpenVideoFaild(2131954139);
                }
                break;
            case 3:
                // UIDs of this form use a password generated from the UID
                if (!TextUtils.isEmpty(nvr.getUid()) && nvr.getUid().matches("^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$")) {
                    // A stored password equal to the generated one is reported as a failure.
                    // Otherwise the failure is shown, and the generated password is saved on the
                    // NVR for the next attempt, with no automatic retry.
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
                    // Retries only while the stored password is not yet the generated one. A
                    // second failure with the generated password therefore falls through to the
                    // message below instead of looping.
                    if (!nvr.getPassword().equals(IvyCryptoJni.generatePassword(nvr.getUid()))) {
                        // Retry the login with the default credentials
                        nvr.setUserName("admin");
                        nvr.setPassword(IvyCryptoJni.generatePassword(nvr.getUid()));
                        // RetryLoginCallback calls loginNvr again after the device is released; a
                        // failed release ends the attempt without a message.
                        presenter.sdkService.releaseDevice(nvr, new RetryLoginCallback(this));
                        return;
                    }
                }
                if (presenter.view != null) {
                    presenter.view.onOpenVideoFaild(2131954142);
                    // Unlike ChannelLoginCallback, this path also sends the user to confirm the
                    // credentials for this device's MAC.
                    presenter.view.forwardConfirmUserOrPassword(nvr.getMacAddr());
                }
                return;
            case 7:
                if (presenter.view != null) {
                    presenter.view.onOpenVideoFaild(2131952153);
                    return;
                }
                break;
            case 8:
                if (presenter.view != null) {
                    presenter.view.onOpenVideoFaild(2131954147);
                    return;
                }
                break;
            case 11:
                if (presenter.view != null) {
                    presenter.view.onOpenVideoFaild(2131954237);
                    return;
                }
                break;
            case 14:
                if (presenter.view != null) {
                    presenter.view.onOpenVideoFaild(2131954037);
                    return;
                }
                break;
            case 16:
                if (presenter.view != null) {
                    presenter.view.onOpenVideoFaild(2131953014);
                    return;
                }
                break;
            // Unlisted error types show the same message id as the mismatched-password branch of
            // case 3.
            default:
                if (presenter.view != null) {
                    presenter.view.onOpenVideoFaild(2131954236);
                    return;
                }
                return;
        }
    }
}
