/*
 * Runs a doorbell video call: it opens the video link through callService and then, on request,
 * turns on listening audio, two-way talk, recording and snapshots, reporting each outcome to a
 * DoorbellViewCallback. Every device command is asynchronous: onResult marks success, while
 * onComplete and, in some calls, onProgress carry the failure paths. Local audio objects
 * (AudioCallSession, DoorbellTalkSender) are built only after the device confirms, and they share
 * one cached VqeWrapper for cloud UIDs or the EchoCanceller singleton otherwise. The flags
 * audioOpen, talking, recording, snapping and loginInProgress block repeated requests and tell
 * release what to tear down. The listener becomes null after detachListener, so most callbacks
 * check it before use.
 */
package app.doorbell;

import app.sdk.CameraCommands;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;

import app.util.CommonUtils;
import app.util.FileUtil;

import app.presenter.EchoCanceller;

import app.log.LogUtil;

import app.ui.DoorbellViewCallback;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.DeviceInfo2;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.liveframe.DoorbellVideoSurfaceView;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EAlexaState;
import com.ellara.sdk.ipc.ProductAllInfo;
import com.ixtevex.crypto.IvyCryptoJni;
import com.ixtevex.sdk.IxteVexInteger;
import com.si.audio.media.javaimpl.VqeWrapper;

public class DoorbellCallPresenter {
    /**
     * Device command interface, created once in the constructor; every remote request below goes
     * through it.
     */
    private CameraCommands callService;
    private DoorbellViewCallback listener;
    /**
     * Set by connectCamera just before doorBellOpenVideo is sent, and cleared by each of its
     * callbacks or by cancelConnect; while it is set, further connect attempts only show the
     * connecting view.
     */
    private boolean loginInProgress;
    private EchoCanceller audioProcessor;
    private VqeWrapper audioVqe;
    /**
     * Reset to -1 by release.
     */
    private int pendingHandle = -1;
    private AudioCallSession audioSession = null;
    private DoorbellTalkSender talkSender = null;
    private int mode = 1;
    /**
     * True from startAudioCall until stopAudioCall; release reads it to decide whether listening
     * audio must be closed.
     */
    private boolean audioOpen = false;
    private boolean audioPending = false;
    /**
     * Set before the open-talk request is sent, so a second open request made while the first is
     * pending returns early; cleared on refusal, on failure and by each close-talk callback.
     */
    public boolean talking = false;
    private CallState previousState = CallState.INITING;
    private CallState state = previousState;
    /**
     * Bound to the main looper, so statusRunnable and its listener calls run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean recording = false;
    /**
     * Reposts itself every 1000 ms. startStatusRefresh removes its callbacks and posts it again at
     * once; detachListener removes them, which ends the chain.
     */
    private Runnable statusRunnable = new Runnable() {
        @Override
        public void run() {
            if (recording && listener != null) {
                listener.recordingStatus();
            }
            handler.postDelayed(statusRunnable, 1000L);

            if (listener != null) {
                listener.getCurrNetFlowSpeed();
            }
        }
    };
    /**
     * Makes takeSnapshot skip overlapping captures; cleared once a local bitmap is saved or when
     * the device snapshot callback returns.
     */
    private boolean snapping = false;

    public DoorbellCallPresenter() {
        callService = new EllaRaMethodImpl();
    }

    private enum CallState {
        INITING, OPENING, CLOSE_SUCCESS
    }

    /**
     * Called from openAudioRemote's onResult. A session is built only when none exists, so a
     * repeated call just reports the audio as open again. The VqeWrapper (8000 Hz) or
     * EchoCanceller is cached in a field, so startTalk reuses the same instance.
     */
    private void startAudioCall(Camera camera) {
        if (listener == null) {
            return;
        }
        audioOpen = true;
        listener.audioOpenStatus();
        if (audioSession == null) {
            if (CommonUtils.isCloudUid(camera.getIpcUid())) {
                if (audioVqe == null) {
                    audioVqe = new VqeWrapper(8000);
                }
                audioSession = new AudioCallSession(camera.getDoorbellCallHandlerNO(), audioVqe);
            } else {
                if (audioProcessor == null) {
                    audioProcessor = EchoCanceller.getInstance();
                }
                audioSession = new AudioCallSession(camera.getDoorbellCallHandlerNO(), audioProcessor);
            }
            audioSession.start();
        }
    }

    /**
     * Starts nothing if talking was cleared before the device's accept arrived, for example by
     * closeTalkRemote. An existing talkSender is reused; its start does nothing while its thread
     * is already running.
     */
    private void startTalk(Camera camera) {
        if (listener == null) {
            return;
        }

        if (!talking) {
            return;
        }

        listener.talkOpenStatus();
        if (talkSender == null) {
            if (CommonUtils.isCloudUid(camera.getIpcUid())) {
                if (audioVqe == null) {
                    audioVqe = new VqeWrapper(8000);
                }
                talkSender = new DoorbellTalkSender(camera.getDoorbellCallHandlerNO(),  audioVqe);
            } else {
                if (audioProcessor == null) {
                    audioProcessor = EchoCanceller.getInstance();
                }
                talkSender = new DoorbellTalkSender(camera.getDoorbellCallHandlerNO(),  audioProcessor);
            }
            talkSender.setDecibelListener(new DoorbellTalkSender.TalkDecibelListener() {
                @Override
                public void onListerTalkDecibel(int dB) {
                    // The presenter may have been detached by the time the sender reports a level,
                    // hence the null check.
                    if (listener != null) {
                        listener.onListerTalkDecibel(dB);
                    }
                }
            });
        }
        talkSender.start();
    }

    /**
     * Nulling the session makes the next startAudioCall build a fresh one; calling this twice is
     * harmless.
     */
    private void stopAudioCall() {
        audioOpen = false;

        if (listener != null) {
            listener.audioCloseStatus();
        }
        if (audioSession != null) {
            audioSession.stop();
            audioSession = null;
        }
    }

    private void stopTalk() {
        if (listener != null) {
            listener.talkCloseStatus();
        }

        if (talkSender != null) {
            talkSender.stop();
            talkSender = null;
        }

    }

    /**
     * Both onResult and onComplete stop local playback, so audio stops whether or not the device
     * accepts the close.
     */
    private void closeAudioRemote(final Camera camera) {
        callService.doorBellCloseAudio(camera.getDoorbellCallHandlerNO(), new CommandCallback<Void>() {
            @Override
            public void onResult(Void result) {
                stopAudioCall();
            }

            @Override
            public void onComplete() {
                stopAudioCall();
            }

            @Override
            public void onProgress(Void result, int errorStatus) {

            }
        });
    }

    /**
     * The local sender is stopped at once, without waiting for the device; talking is cleared in
     * every callback.
     */
    private void closeTalkRemote(final Camera camera) {
        if(camera == null){
            return;
        }
        Log.e("dasdasdsa","closeTalk111");
        callService.doorBellCloseTalk(camera.getDoorbellCallHandlerNO(), new CommandCallback<Void>() {
            @Override
            public void onResult(Void result) {
                Log.e("dasdasdsa","closeTalk2222");
                talking = false;
            }

            @Override
            public void onComplete() {
                talking = false;
            }

            @Override
            public void onProgress(Void result, int errorStatus) {
                talking = false;
            }
        });
        stopTalk();
    }

    /**
     * Local playback starts only on onResult; onComplete shows a connection-failure toast and
     * leaves audioOpen false.
     */
    private void openAudioRemote(final Camera camera) {
        callService.doorBellOpenAudio(camera, new CommandCallback<Void>() {
            @Override
            public void onResult(Void result) {
                startAudioCall(camera);
            }

            @Override
            public void onComplete() {
                if (listener != null) {
                    ToastHelper.showToast(R.string.tip_camera_connect_failed);
                }
            }

            @Override
            public void onProgress(Void result, int errorStatus) {
            }
        });
    }

    /**
     * The guard on talking plus setting it before the request keeps at most one open-talk request
     * in flight.
     */
    private void openTalkRemote(final Camera camera) {
        Log.e("dasdasdsa","openTalk11111");
        if (talking) {
            return;
        }
        talking = true;
        Log.e("dasdasdsa","openTalk22222");
        callService.doorBellOpenTalk(camera, new CommandCallback<Integer>() {
            @Override
            public void onResult(Integer result) {
                int ret = result;
                // Code 0 means the device accepted the talk; audioPending records whether
                // listening audio was already open at that moment.
                if (ret == 0) {
                    if (audioOpen) {
                        audioPending = true;
                        int mode = DoorbellCallPresenter.this.mode;
                        int handle = pendingHandle;
                    } else {
                        audioPending = false;
                    }
                    startTalk(camera);
                    if (listener != null) {
                        listener.call_accept();
                    }
                } else if (ret == 9) {
                    talking = false;
                    if (listener != null) {
                        listener.call_refuse();
                    }
                }
            }

            @Override
            public void onComplete() {
                // On failure, both this path and onProgress clear talking, show a toast and still
                // call call_accept.
                talking = false;
                if (listener != null) {
                    ToastHelper.showToast(R.string.tip_camera_connect_failed);
                    listener.call_accept();
                }
            }

            @Override
            public void onProgress(Integer result, int errorStatus) {
                talking = false;
                if (listener != null) {
                    ToastHelper.showToast(R.string.tip_camera_connect_failed);
                    listener.call_accept();
                }

            }
        });
    }

    /**
     * Requires a connected camera that is not in SLEEP state. Starting a recording also needs
     * mounted external storage and at least 262144000 bytes (250 × 1024 × 1024) free. The start
     * branch returns early, so only startRecording's callback sets recording.
     */
    public void toggleRecording(final Camera camera) {
        if ( camera== null){
            return;
        }
        if (!camera.getIsConnected()) {
            ToastHelper.showToast(R.string.tip_play_fisheye_live_video_error);
            listener.recordOpenFail();
            return;
        }

        if (camera.getAlexaState() == EAlexaState.SLEEP) {
            ToastHelper.showToast(R.string.tip_camera_sleep_record_tips);
            listener.recordOpenFail();
            return;
        }

        if (recording) {
            stopRecording(camera.getDoorbellCallHandlerNO());
        } else {
            if (!Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                ToastHelper.showToast(R.string.tip_sdcard_unmount);
                return;
            }

            if (DeviceInfo2.getAvailableStorageBytes() < 262144000) {
                ToastHelper.showToast(R.string.sdcard_storage_capacity);
                return;
            }

            startRecording(camera);
            return;
        }
        // Flipped here as soon as the stop request is sent. startRecording's callback sets it to
        // true once the device confirms.
        recording = !recording;
    }

    /**
     * When flag is true, the callback clears snapping and reports the path on success. When it is
     * false, the request is sent with no callback and snapping is left as it is.
     */
    public void saveSnapshot(int handle, final String path, boolean flag) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        if (flag) {
            callService.netSnapPicture(handle, path, new CommandCallback<Void>() {
                @Override
                public void onResult(Void result) {
                    snapping = false;
                    if (listener != null) {
                        listener.onCaptureSuccess(path);
                    }
                }

                @Override
                public void onComplete() {
                    snapping = false;
                }

                @Override
                public void onProgress(Void result, int errorStatus) {

                }
            });
        } else {
            callService.netSnapPicture(handle, path, null);
        }
    }

    /**
     * ptzCommand is sent only when the camera is connected, has product info, and either the pt
     * flag is enabled in that info or getIsSupportEpt is nonzero.
     */
    public void setEptMode(final Camera camera, int mode) {
       if (camera == null) {
            return;
        }

        if (!camera.getIsConnected()) {
            return;
        }

        ProductAllInfo deviceInfo = camera.getProductAllInfo();
        if (deviceInfo == null) {
            return;
        }

        if (!CommonUtils.isPtFlagEnabled(deviceInfo)
                && camera.getIsSupportEpt() == 0) {
            return;
        }
        callService.ptzCommand(camera.getDoorbellCallHandlerNO(), mode);
    }

    /**
     * Saves a snapshot to the app directory under a timestamped jpg name. Connection, sleep state
     * and storage are checked before snapping is set, so those early returns leave the flag
     * untouched.
     */
    public void takeSnapshot(Camera camera, DoorbellVideoSurfaceView liveVideoSurfaceView) {
        if (camera== null) {
            return;
        }
        if (!camera.getIsConnected()) {
            ToastHelper.showToast(R.string.tip_play_fisheye_live_video_error);
            return;
        }

        if (camera.getAlexaState() == EAlexaState.SLEEP) {
            ToastHelper.showToast(R.string.tip_camera_sleep_record_tips);
            return;
        }

        if (!Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED)) {
            ToastHelper.showToast(R.string.tip_sdcard_unmount);
            return;
        }

        if (snapping) {
            return;
        }
        snapping = true;
        String path = FileUtil.ensureAppDirPath();
        String timestamp = CommonUtils.createTimestampJpgName();
        String value = path + timestamp;
        LogUtil.logDebug("LiveVideoPresentor", "snapAction path=" + path);

        // Returning here after snapping was set requires clearing it, or every later snapshot
        // would be skipped.
        if (TextUtils.isEmpty(path)) {
            snapping = false;
            return;
        }

        // First tries getCaptureBitmap, then getLastBitmap. Only when both return null does the device
        // take the picture.
        Bitmap localBitmap = liveVideoSurfaceView.getCaptureBitmap(true);
        LogUtil.logDebug("LiveVideoPresentor", "snapAction snapBitmap:" + localBitmap);
        if (localBitmap != null) {
            FileUtil.saveBitmapToAlbum(localBitmap, path, timestamp);
            snapping = false;
            if (listener != null) {
                listener.onCaptureSuccess(value);
            }
        } else {
            localBitmap = liveVideoSurfaceView.getLastBitmap(true);
            if (localBitmap != null) {
                FileUtil.saveBitmapToAlbum(localBitmap, path, timestamp);
                if (listener != null) {
                    listener.onCaptureSuccess(value);
                }
                snapping = false;
            } else {
                // no local frame available, let the device take the snapshot
                saveSnapshot(camera.getHandlerNO(), value, true);
            }
        }
    }

    /**
     * Removing first keeps a single repost chain, even if this is called repeatedly.
     */
    public void startStatusRefresh() {
        handler.removeCallbacks(statusRunnable);
        handler.post(statusRunnable);
    }


    /**
     * Uses the app directory plus the current timestamp as the device recording path. recording
     * and the view update change only on onResult; onComplete does nothing, so a failed start
     * leaves recording false.
     */
    public void startRecording(Camera camera) {
        if (camera == null) {
            return;
        }
        String path = FileUtil.ensureAppDirPath() + CommonUtils.getCurrentTimestamp();

        if (!TextUtils.isEmpty(path)) {
            callService.doorBellStartRecord(camera.getDoorbellCallHandlerNO(), path, new CommandCallback<Void>() {
                @Override
                public void onResult(Void result) {
                    recording = true;
                    if (listener != null) {
                        listener.recordOpenStatus(path);
                    }
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onProgress(Void result, int errorStatus) {

                }
            });
        }
    }

    /**
     * Tears down in this order: listening audio, recording, talk, then marks the camera
     * disconnected and stops the video view. audioOpen and recording are cleared at once; talking
     * is cleared only by closeTalkRemote's callbacks. stopTalk runs twice on the talk path, and
     * the second run only notifies the view again.
     */
    public void release(Camera camera) {
        if (camera == null) {
            return;
        }
        if (audioOpen) {
            stopAudioCall();
            closeAudioRemote(camera);
            audioOpen = false;
        }
        if (recording) {
            stopRecording(camera.getDoorbellCallHandlerNO());
            recording = false;
        }
        if (talking) {
            stopTalk();
            closeTalkRemote(camera);
        }
        pendingHandle = -1;
        camera.setIsConnected(false);
        if (listener != null) {
            listener.stopLiveVideoView(camera);
        }
    }

    /**
     * The view is told at once; recording is cleared only when the device confirms.
     */
    public void stopRecording(int handle) {

        if (listener != null) {
            listener.recordCloseSatus();
        }
        callService.doorBellStopRecord(handle, new CommandCallback<Void>() {
            @Override
            public void onResult(Void result) {
                recording = false;
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onProgress(Void result, int errorStatus) {

            }
        });
    }

    /**
     * Unlike setAudio, this shows a toast and sends nothing when the camera is not connected.
     */
    public void setTalk(Camera camera, boolean open) {
        if (camera == null) {
           return;
        }
        if (!camera.getIsConnected()) {
            ToastHelper.showToast(R.string.tip_play_fisheye_live_video_error);
            return;
        }

        if (open) {
            openTalkRemote(camera);
        } else {
             closeTalkRemote(camera);
         }
    }


    public void setListener(DoorbellViewCallback listener2) {
        listener = listener2;
    }

    public void setAudio(Camera camera, boolean open) {
        if (camera == null) {
            return;
        }
        if (open) {
            openAudioRemote(camera);
        } else {
            closeAudioRemote(camera);
        }
    }

    /**
     * Clearing the flag lets the next connectCamera send a new request even if the old one never
     * answers; the hang-up is sent with no callback.
     */
    public void cancelConnect(final Camera camera) {
        loginInProgress = false;
        if (camera != null) {
            callService.doorBellHangUp(camera.getDoorbellCallHandlerNO(), null);
        }
    }

    /**
     * After this, startAudioCall or startTalk builds a new VqeWrapper or fetches the EchoCanceller
     * again.
     */
    public void releaseResources() {
        if (audioVqe != null) {
            audioVqe.destroy();
            audioVqe = null;
        }

        if (audioProcessor != null) {
            audioProcessor.clearQueue();
            audioProcessor = null;
        }
    }

    /**
     * Removing the callbacks ends statusRunnable's repost chain, since it reposts itself
     * unconditionally.
     */
    public void detachListener() {
        listener = null;
        handler.removeCallbacks(statusRunnable);
    }

    /**
     * onResult passes the device's answer-state code to the view; onComplete reports -1 instead.
     */
    public void queryAnswerState(final Camera camera){
        if(camera == null){
            return;
        }
        callService.videoCallQueryAnswerState(camera.getDoorbellCallHandlerNO(), new IxteVexInteger(-1), new CommandCallback<Integer>() {
            @Override
            public void onResult(Integer result) {
                int ret = result;
                if(listener != null) {
                    listener.QueryAnswerState(ret);
                }
            }

            @Override
            public void onComplete() {
                if(listener != null) {
                    listener.QueryAnswerState(-1);
                }
            }

            @Override
            public void onProgress(Integer result, int errorStatus) {

            }
        });
    }
    /**
     * The connecting view is shown even when a login is already pending; that second call then
     * returns without sending. onResult marks the camera connected and starts drawing video.
     * onComplete releases the call and reports a failure using a fixed resource id.
     */
    public void connectCamera(final Camera camera) {
        if (camera == null) {
            return;
        }

        if (listener == null) {
            return;
        }

        listener.showConnectingView(camera.getDeviceName());
        if (loginInProgress) {
            return;
        }
        loginInProgress = true;

        callService.doorBellOpenVideo(camera, new CommandCallback<Object>() {
            @Override
            public void onResult(Object result) {
                loginInProgress = false;
                camera.setIsConnected(true);
                if (listener != null) {
                    listener.startDrawVideoData(camera);
                    listener.onOpenVideoSucc(camera.getDoorbellCallHandlerNO());
                }
            }

            @Override
            public void onComplete() {
                loginInProgress = false;

                if (listener == null) {
                    return;
                }

                callService.releaseDoorbellCall(camera, null);

                listener.onLoginDeviceFaild(camera, 2131953345);
            }

            @Override
            public void onProgress(Object result, int res) {
                // The progress result is cast to Camera. A null or already-connected camera is
                // ignored; otherwise the call is released, and res selects the message: 3 not
                // found, 4 user limit, 6 credential handling, any other value the generic id.
                Camera tempCamera = (Camera) result;

                loginInProgress = false;

                if (tempCamera == null) {
                    return;
                }
                if (tempCamera.getIsConnected()) {
                    return;
                }

                if (listener == null) {
                    return;
                }

                callService.releaseDoorbellCall(tempCamera, null);
                switch (res) {
                    case 3:
                        listener.onLoginDeviceFaild(tempCamera,
                                R.string.tip_camera_notexist);
                        break;
                    case 4:
                        listener.onLoginDeviceFaild(tempCamera,
                                R.string.tip_camera_user_exceeds_limit);
                        break;
                    case 6:
                        // UIDs are split by the character after 22 leading alphanumerics. For this
                        // first set, if the password already equals the UID-derived one, the error
                        // is reported as a wrong user or password; otherwise it is replaced as
                        // below.
                        if (!TextUtils.isEmpty(tempCamera.getIpcUid())
                                && tempCamera
                                .getIpcUid()
                                .matches(
                                        "^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$")) {
                            if (tempCamera
                                    .getPassword()
                                    .equals(IvyCryptoJni
                                            .generatePassword(tempCamera.getIpcUid()))) {
                                listener.onLoginDeviceFaild(tempCamera,
                                        R.string.error_userpwd);
                            } else {
                                // fall back to the password derived from the UID
                                tempCamera.setPassword(IvyCryptoJni
                                        .generatePassword(tempCamera.getIpcUid()));
                                listener.onLoginDeviceFaild(tempCamera,
                                        2131954236);
                            }
                        } else if (!TextUtils.isEmpty(tempCamera.getIpcUid())
                                && tempCamera
                                .getIpcUid()
                                .matches(
                                        "^[0-9A-Za-z]{22}[89AaBbGgHh][0-9A-Za-z]+$")) {
                            // For the second set, a password that differs from the derived one is
                            // replaced and the username is set to admin. A matching one is
                            // reported as incorrect and sends the user to the confirmation screen.
                            if (!tempCamera
                                    .getPassword()
                                    .equals(IvyCryptoJni
                                            .generatePassword(tempCamera.getIpcUid()))) {
                                tempCamera.setUsername("admin");
                                tempCamera.setPassword(IvyCryptoJni
                                        .generatePassword(tempCamera.getIpcUid()));
                                listener.onLoginDeviceFaild(tempCamera,
                                        2131954236);
                            } else {
                                listener.onLoginDeviceFaild(tempCamera,
                                        R.string.web_user_or_password_incorrect);
                                listener.forwardConfirmUserOrPassword(tempCamera.getMacAddr());
                            }

                        } else {
                            // A UID matching neither pattern always goes to the user or password
                            // confirmation screen.
                            listener.onLoginDeviceFaild(tempCamera,
                                    R.string.web_user_or_password_incorrect);
                            listener.forwardConfirmUserOrPassword(tempCamera.getMacAddr());
                        }
                        break;
                    default:
                        listener.onLoginDeviceFaild(tempCamera,
                                2131954236);
                }
            }
        });
    }
}
