/*
 * Drives the live video screen for one NVR channel. It connects to the device, opens the stream,
 * and controls recording, audio, two-way talk, flip and mirror through NvrApi, reporting each
 * outcome to the LiveVideoListener view. Login starts in loginNvr or loginNvrChannel, whose
 * callback classes open the stream and may call back into reloginNvr, loginNvr, openAudio and
 * ensureChannelProductInfo. The recording, talking and requesting flags are shared between the
 * public methods and the SDK callbacks, so stopLive also ends recording and talk. A main-thread
 * Handler runs a status poll each second between startStatusPolling and stopStatusPolling.
 */
package app.presenter;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import live.LiveVideoListener;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.DeviceInfo2;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView_Nvr_GL;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.sdk.NotInUIException;

import api.VolleyUtil;

import app.request.UpdateUserPwdForNvrRequest;
import app.sdk.FosNvrMethodImpl;
import app.sdk.NvrApi;
import app.sdk.ResultCallback;
import app.log.LogUtil;
import app.util.CommonUtils;
import app.util.FileUtil;
import app.util.StringUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveVideoFramePresenter {
    // Refreshes the recording state and the network speed once a second
    private Runnable statusPoller = new Runnable() {
        public void run() {
            if (LiveVideoFramePresenter.this.recording && LiveVideoFramePresenter.this.view != null) {
                LiveVideoFramePresenter.this.view.recordingStatus();
            }
            // The poll reschedules itself before asking for network speed, so it keeps running,
            // even with no view, until its callbacks are removed from the handler.
            LiveVideoFramePresenter.this.handler.postDelayed(LiveVideoFramePresenter.this.statusPoller, 1000);
            if (LiveVideoFramePresenter.this.view != null) {
                LiveVideoFramePresenter.this.view.getCurrNetFlowSpeed();
            }
        }
    };
    /**
     * Package-visible so the login and open-live callback classes can report to it directly.
     */
    LiveVideoListener view;
    /**
     * Created in the constructor as FosNvrMethodImpl, and also called directly by the callback
     * classes.
     */
    NvrApi sdkService;
    /**
     * Set by toggleRecording and by the start and stop record callbacks. stopLive and
     * stopRecording read it to decide whether a recording must be stopped.
     */
    private boolean recording = false;
    private String recordFilePath;
    /**
     * Set false by startTalk and true by closeTalk, so an openTalk success that arrives after a
     * close is dropped.
     */
    private boolean talkRequested = true;
    /**
     * True while an openTalk or closeTalk call is pending. Each callback path of those calls
     * clears it, except the dropped late openTalk success.
     */
    private boolean requesting = false;
    private int currentChannel = 1;
    private int invalidChannel = -1;
    /**
     * True once openTalk succeeds; stopLive reads it to decide whether talk has to be closed.
     */
    private boolean talking = false;
    /**
     * Ended and cleared by stopTalk.
     */
    private NVRTalkSendPresenter talkSession = null;
    /**
     * Bound to the main looper, so the status poll runs on the UI thread whichever thread starts
     * it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public LiveVideoFramePresenter(LiveVideoListener liveVideoFrameFragment) {
        view = liveVideoFrameFragment;
        sdkService = new FosNvrMethodImpl();
    }

    /**
     * Starts or stops recording and then flips the flag. When external storage is not mounted, or
     * less than 250 MiB (262,144,000 bytes) is free, it shows a toast and returns before the flag
     * changes.
     */
    public void toggleRecording(NVR mNvr, int currentChannel) {
        if (recording) {
            stopRecording(mNvr.getSDKHandler(), currentChannel);
        } else {
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                ToastHelper.showToast(R.string.remain_storage_insufficient);
                return;
            } else if (DeviceInfo2.getAvailableStorageBytes() < 250 * 1024 * 1024) {
                ToastHelper.showToast(R.string.record_capacity_is_insufficient);
                return;
            } else {
                startRecording(mNvr, currentChannel);
            }
        }
        // The flag flips here right after the request, besides being set by the record callbacks.
        recording = !recording;
    }

    /**
     * Stops the live view, then sets a random 8-character password for the current user name on
     * the device. On success it queues a Volley JSON request built from UpdateUserPwdForNvrRequest
     * with the same user name and password, then logs in again. If changePassword fails or errors,
     * nothing more happens and the stream stays stopped.
     */
    final void reloginNvr(final NVR nvr2, final int streamType, final int currentChannel) {
        stopLive(nvr2, currentChannel);
        final String password = StringUtils.randomString(8);
        sdkService.changePassword(nvr2, nvr2.getUserName(), password, new ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, new UpdateUserPwdForNvrRequest(nvr2, nvr2.getUserName(), password)).build());
                // The login starts right after the request is queued, without waiting for its
                // response.
                loginNvr(currentChannel, streamType, nvr2);
            }

            @Override
            public void onFailure(Object object, int errorNo) {

            }

            @Override
            public void onError(Object error, int errorType) {

            }
        });
    }

    /**
     * Sets the GL view's storage path only when external storage is mounted and the app directory
     * path is not empty. An unmounted card shows a toast; an empty path does nothing.
     */
    public void initVideoView(final NVR nvr, final VideoSurfaceView_Nvr_GL gl2) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String ensureAppDirPath = FileUtil.ensureAppDirPath();
            if (!TextUtils.isEmpty(ensureAppDirPath)) {
                gl2.setStoragePath(ensureAppDirPath);
                return;
            }
            return;
        }
        ToastHelper.showToast(R.string.remain_storage_insufficient);
    }

    /**
     * Closes the live video first. Only after that succeeds does it mark the view disconnected,
     * stop the live view and log in again. If the close fails, errors or throws NotInUIException,
     * no reconnect happens.
     */
    public void reconnectNvr(final NVR nvr, final int currentChannel, final int streamType) {
        try {
            this.sdkService.closeLiveVideo(currentChannel, nvr, new ResultCallback() {
                @Override
                public void onSuccess(Object object) {
                    if (view != null) {
                        view.setConnectState(-1);
                    }
                    LiveVideoFramePresenter.this.stopLive(nvr, currentChannel);
                    loginNvr(currentChannel, streamType, nvr);

                }

                @Override
                public void onFailure(Object object, int errorNo) {

                }

                @Override
                public void onError(Object error, int errorType) {

                }
            });
        } catch (NotInUIException e) {
            e.printStackTrace();
        }
    }

    public void startStatusPolling() {
        // Removing first keeps a repeated start from running two poll loops side by side.
        handler.removeCallbacks(statusPoller);
        handler.post(statusPoller);
    }

    public void startRecording(NVR nvr, final int channel) {
        // The path is stored so the stop callback can pass the finished file to scanMediaFile.
        recordFilePath = FileUtil.ensureAppDirPath() + CommonUtils.getCurrentTimestamp() + ".mp4";
        if (!TextUtils.isEmpty(recordFilePath)) {
            // Success marks recording on and shows the open status. Failure or error marks it off
            // and shows the closed status.
            sdkService.startRecord(nvr.getSDKHandler(), channel, recordFilePath, new ResultCallback() {
                @Override
                public void onSuccess(Object object) {
                    recording = true;
                    if (view != null) {
                        view.recordOpenStatus();
                    }

                }

                @Override
                public void onFailure(Object object, int errorNo) {
                    recording = false;
                    if (view != null) {
                        view.recordCloseSatus();
                    }
                }

                @Override
                public void onError(Object error, int errorType) {
                    recording = false;
                    if (view != null) {
                        view.recordCloseSatus();
                    }
                }
            });
        }
    }

    /**
     * Ends recording and talk on this channel before telling the view to stop drawing. A null NVR
     * or channel -1 makes it a no-op.
     */
    public void stopLive(NVR nvr2, int currentChannel2) {

        if (nvr2 == null || currentChannel2 == -1) {
            return;
        }
        if (recording) {
            stopRecording(nvr2.getSDKHandler(), currentChannel2);
            // Cleared at once rather than waiting for the stopRecord callback.
            recording = false;
        }
        if (talking) {
            // closeTalk also ends any local talk session through stopTalk.
            closeTalk(nvr2.getSDKHandler(), currentChannel2);
            talking = false;
        }
        view.stopLiveVideoView(nvr2);
    }

    public void stopStatusPolling() {
        handler.removeCallbacks(statusPoller);
    }

    /**
     * Does nothing unless recording is true. The view shows the closed status before the SDK
     * answers, and the flag is cleared only in the success callback. The file is scanned only when
     * a view and a path exist.
     */
    public void stopRecording(int sdkHandler, int channel) {
        if (!recording) {
            return;
        }
        if (view != null) {
            view.recordCloseSatus();
        }
        sdkService.stopRecord(sdkHandler, channel, new ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                recording = false;
                if (view != null && recordFilePath != null) {
                    CommonUtils.scanMediaFile(new File(recordFilePath));
                    view.recordCloseSatus();
                }
            }

            @Override
            public void onFailure(Object object, int errorNo) {

            }

            @Override
            public void onError(Object error, int errorType) {

            }
        });
    }

    /**
     * Resets the talk UI and ends any local session; closeTalk calls this before asking the SDK to
     * close talk.
     */
    public void stopTalk() {
        if (view != null) {
            view.talkCloseStatus();
        }
        if (talkSession != null) {
            talkSession.stop();
            talkSession = null;
        }
    }

    public void closeAudio(int nvrSDKHandler, int currentChannel) {
        // The channel is passed as a bit mask
        sdkService.closeAudio(nvrSDKHandler, 1 << currentChannel, new ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                if (view != null) {
                    view.closeAudioSuccess();
                }

            }

            @Override
            public void onFailure(Object object, int errorNo) {
                if (view != null) {
                    view.closeAudioFaild();
                }
            }

            @Override
            public void onError(Object error, int errorType) {
                if (view != null) {
                    view.closeAudioFaild();
                }
            }
        });
    }

    /**
     * Tears down audio (LT or HH models only), talk and video. The view is marked disconnected
     * right after the request without waiting for a result, since closeLiveVideo gets a null
     * callback.
     */
    public void closeLiveVideo(NVR nvr2, int currentChannel2) {
        if (nvr2 == null || currentChannel2 == -1) {
            return;
        }
        try {
            if (nvr2.isLTNVR() || nvr2.isHHNVR()) {
                closeAudio(nvr2.getSDKHandler(), currentChannel2);
            }
            closeTalk(nvr2.getSDKHandler(), currentChannel2);
            sdkService.closeLiveVideo(currentChannel2, nvr2, null);
            if (this.view != null) {
                this.view.setConnectState(-1);
            }
        } catch (NotInUIException e) {
            LogUtil.logException("LiveVideoFramePresentor", "closeLiveVideo: NotInUIException", e);
        }
    }

    /**
     * Marks talk as no longer wanted, resets the talk UI, and then asks the SDK to close talk.
     * Success and failure clear talking; an error clears only requesting.
     */
    public void closeTalk(int sdkHandler, int channel) {
        talkRequested = true;
        stopTalk();
        if (!requesting || currentChannel != invalidChannel) {
            requesting = true;
            sdkService.closeTalk(sdkHandler, channel, new ResultCallback() {
                @Override
                public void onSuccess(Object object) {
                    requesting = false;
                    talking = false;
                    if (view != null) {
                        view.ResetVolume();
                    }

                }

                @Override
                public void onFailure(Object object, int errorNo) {
                    requesting = false;
                    talking = false;
                }

                @Override
                public void onError(Object error, int errorType) {
                    requesting = false;
                }
            });
        }
    }

    /**
     * Reads the channel's flip and mirror settings. A null result is ignored, and a missing or
     * JSON-null key counts as 0; for example, an object with only flip 1 gives flip 1 and mirror
     * 0.
     */
    public void loadFlipAndMirror(NVR nvr, int currentChannel) {
        sdkService.getFlipConfig(nvr, currentChannel, new ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                if (object == null) {
                    return;
                }
                try {
                    JSONObject json = (JSONObject) object;
                    int flip = json.isNull("flip") ? 0 : json.getInt("flip");
                    int mirror = json.isNull("mirror") ? 0 : json.getInt("mirror");

                    if (view != null) {
                        view.loadMirroView(mirror);
                        view.loadFlipView(flip);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Object object, int errorNo) {

            }

            @Override
            public void onError(Object error, int errorType) {

            }
        });

    }

    /**
     * On success the view is told that product info for this NVR and channel is ready; the
     * callback's result object is not passed on.
     */
    public void loadChannelProductInfo(final NVR nvr, final int currentChannel) {
        if (nvr == null) {
            return;
        }
        sdkService.getNvrChannelProductAllInfo(nvr, currentChannel, new ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                if (view != null) {
                    view.getNVRChannelProductAllInfoSuccess(nvr, currentChannel);
                }
            }

            @Override
            public void onFailure(Object object, int errorNo) {

            }

            @Override
            public void onError(Object error, int errorType) {

            }
        });
    }

    /**
     * Makes sure channel product info is available. When the NVR has no ability data yet, it
     * fetches the product info first and does the channel check inside that callback; otherwise it
     * checks at once. The check fetches the channel's info only when the camera has none, and
     * reports straight to the view when the info is already there. A missing camera, or an NVR
     * without channel ability support, does nothing.
     */
    public void ensureChannelProductInfo(final NVR nvr, final int currentChannel) {
        if (nvr == null) {
            return;
        }
        if (nvr.getmNVRaAbility() == null) {
            sdkService.getNvrProductInfo(nvr, new ResultCallback() {
                @Override
                public void onSuccess(Object object) {

                    if (nvr.isSupportChannelGetAbility()) {
                        Camera camera = nvr.getNVRIPCInfo(currentChannel);
                        if (camera != null) {
                            if (camera.getProductAllInfo() == null) {
                                loadChannelProductInfo(nvr, currentChannel);
                            } else {
                                if (view != null) {
                                    view.getNVRChannelProductAllInfoSuccess(nvr, currentChannel);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Object object, int errorNo) {

                }

                @Override
                public void onError(Object error, int errorType) {

                }
            });
            return;
        }
        if (nvr.isSupportChannelGetAbility()) {
            Camera camera = nvr.getNVRIPCInfo(currentChannel);
            if (camera != null) {
                if (camera.getProductAllInfo() == null) {
                    loadChannelProductInfo(nvr, currentChannel);
                } else {
                    if (view != null) {
                        view.getNVRChannelProductAllInfoSuccess(nvr, currentChannel);
                    }
                }
            }
        }
    }

    /**
     * The third argument goes to the SDK unchanged; the open-live callbacks pass the stream type
     * here. Failure and error both report openAudioFaild.
     */
    public void openAudio(int nvrSDKHandler, int currentChannel, int pressMute) {
        // The channel is passed as a bit mask
        sdkService.openAudio(nvrSDKHandler, 1 << currentChannel, pressMute, new ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                if (view != null) {
                    view.openAudioSuccess();
                }

            }

            @Override
            public void onFailure(Object object, int errorNo) {
                if (view != null) {
                    view.openAudioFaild();
                }
            }

            @Override
            public void onError(Object error, int errorType) {
                if (view != null) {
                    view.openAudioFaild();
                }
            }
        });
    }

    /**
     * Shows the connecting view and connects; LoginCallback then opens the stream. Returns at once
     * for a null NVR or channel -1.
     */
    public void loginNvr(int currentChannel, int streamType, NVR nvr) {
        if (nvr == null || currentChannel == -1) {
            return;
        }
        view.showConnectingView(nvr.getDeviceName());
        LogUtil.logDebug("LiveVideoFramePresentor", "FosNVRJNI.loginNVR start. nvrSDKHandler=" + nvr.getSDKHandler());
        sdkService.connectDevice(nvr, new LoginCallback(this, nvr, currentChannel, streamType));

    }

    /**
     * Same as loginNvr but with ChannelLoginCallback. Its error path for type 3 does not open the
     * confirm-credentials screen, and its retry goes back through loginNvr.
     */
    public void loginNvrChannel(int currentChannel, int streamType, NVR nvr) {
        if (nvr == null || currentChannel == -1) {
            return;
        }
        view.showConnectingView(nvr.getDeviceName());

        sdkService.connectDevice(nvr, new ChannelLoginCallback(this, nvr, currentChannel, streamType));
    }

    /**
     * Only one open request runs at a time. When requesting is already true the call is dropped,
     * although talkRequested has already been cleared. Any exception from openTalk resets
     * requesting.
     */
    public void startTalk(int sdkHandler, int channel) {
        try {
            talkRequested = false;
            if (!requesting) {
                requesting = true;
                sdkService.openTalk(sdkHandler, channel, new ResultCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        // A closeTalk that arrived while the open was pending has set
                        // talkRequested, so this late success is ignored.
                        if (talkRequested) {
                            return;
                        }
                        talking = true;

                        requesting = false;

                        if (view != null) {
                            view.talkOpenStatus();
                        }
                    }

                    @Override
                    public void onFailure(Object object, int errorNo) {
                        requesting = false;
                        if (view != null) {
                            ToastHelper.showToast(R.string.sendMessageFaild);
                        }
                    }

                    @Override
                    public void onError(Object error, int errorType) {
                        requesting = false;
                    }
                });
            }
        } catch (Exception e) {
            requesting = false;
            e.printStackTrace();
        }
    }

    /**
     * On success the view shows the requested value, and on failure the opposite. For example, a
     * failed request for flip 1 shows 0, and a failed request for 0, or any other value, shows 1.
     * An error leaves the view unchanged.
     */
    public void setFlip(NVR nvr2, int currentChannel2, final int flip) {
        sdkService.setFlip(nvr2, currentChannel2, flip, new ResultCallback() {
            @Override
            public void onSuccess(Object object) {
                if (view != null) {
                    view.loadFlipView(flip);
                }

            }

            @Override
            public void onFailure(Object object, int errorNo) {
                if (view != null) {
                    view.loadFlipView(1 == flip ? 0 : 1);
                }
            }

            @Override
            public void onError(Object error, int errorType) {

            }
        });
    }

    /**
     * Works like setFlip: a failure shows 0 when 1 was requested and 1 otherwise, and an error
     * leaves the view unchanged.
     */
    public void setMirror(NVR nvr2, int currentChannel2, final int mirror) {
        sdkService.setMirror(nvr2, currentChannel2, mirror, new ResultCallback() {
            @Override
            public void onSuccess(Object object) {

                if (view != null) {
                    view.loadMirroView(mirror);
                }
            }

            @Override
            public void onFailure(Object object, int errorNo) {

                if (view != null) {
                    view.loadMirroView(1 == mirror ? 0 : 1);
                }
            }

            @Override
            public void onError(Object error, int errorType) {

            }
        });
    }

}
