/*
 * Drives live viewing of one camera channel of a base station for a LiveVideoView. It logs in and
 * opens the stream through the BaseStationApi, turns listening and two-way talk on and off,
 * records to an .mp4 file, takes snapshots and polls status once a second on the main looper.
 * Listening and talking exclude each other: a successful talk open stops the audio player, and
 * opening audio asks the device to close talk and stops the local talk sender. The flags
 * audioOpened, talkMode, recording and passwordChanged carry state between these calls and the SDK
 * callbacks.
 */
package app.presenter;

import app.common.ClickTimer;
import app.sdk.BaseStationApi;
import app.sdk.NvrMethodImpl;
import app.sdk.SimpleCallback;

import app.log.LogUtil;

import app.util.CommonUtils;
import app.util.FileUtil;

import app.view.LiveVideoView;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.common.userwidget.DeviceInfo2;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView_Bpi;
import com.zendevo.zendevo.entity.ECameraPermission;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.module.cloudvideo.BSCloudVideoPlayActivity;
import com.zendevo.zendevo.sdk.NotInUIException;

import java.io.File;

public class BpiLiveVideoPresenter {
    private LiveVideoView view;
    /**
     * At most one player exists at a time: it is created only when this field is null and set back
     * to null when stopped.
     */
    private BpiAudioPlayPresenter audioPresenter = null;
    /**
     * Same rule for the talk sender: a null field means talk is off locally.
     */
    private  BpiTalkSendPresenter talkPresenter = null;
    private BaseStationApi bpiManager;
    /**
     * True while listening is on. It is set whenever the audio thread is started, even if a player
     * already existed, and is cleared by stopAudioThread.
     */
    private boolean audioOpened = false;
    /**
     * Holds whether the last openLiveVideo asked for talk; startTalkThread does nothing unless it
     * is true.
     */
    private boolean talkMode = false;
    /**
     * Bound to the main looper, so statusRunnable and its view calls run on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set only when the device confirms that a recording started; cleared when a stop is requested
     * or succeeds.
     */
    private boolean recording = false;
    private String recordPath;

    /**
     * Set when an open returns code 15 for an admin; the next successful open then goes to the
     * setting wizard instead of onOpenVideoSucc and clears the flag.
     */
    private boolean passwordChanged = false;

    /**
     * Reposts itself every 1000 ms, so the chain keeps running until stopStatusPolling removes it;
     * recording time is refreshed only while recording is true.
     */
    private Runnable statusRunnable = new Runnable() {
        @Override
        public void run() {
            if (recording) {
                // 同步更新录像时长
                if (view != null) {
                    view.recordingStatus();
                }
            }
            // 每隔一秒更新一次
            mainHandler.postDelayed(statusRunnable, 1000);
            if (view != null) {
                view.getCurrNetFlowSpeed();
            }
        }
    };

    public BpiLiveVideoPresenter(LiveVideoView view) {
        this.view = view;
        bpiManager = new NvrMethodImpl();
    }

    /**
     * Talk starts only when talkMode was requested. The view is told that talk is open even when a
     * sender already runs, but a second sender is never created.
     */
    private void startTalkThread(int sdkHandler, int channel) {
        if (talkMode) {
            if (view != null) {
                view.talkOpenStatus();
            }
            if (talkPresenter == null) {
                talkPresenter = new BpiTalkSendPresenter(sdkHandler, channel, view);
                talkPresenter.startTalk();
            }
        }
    }

    /**
     * Flag and view state are cleared first, then the player is stopped and dropped; when no
     * player exists only the flag and view change.
     */
    private void stopAudioThread() {
        audioOpened = false;
        if (view != null) {
            view.audioCloseStatus();
        }
        if (audioPresenter != null) {
            audioPresenter.stop();
            audioPresenter = null;
        }
    }

    private void stopTalk() {
        view.talkCloseStatus();
        if (talkPresenter != null) {
            talkPresenter.stop();
            talkPresenter = null;
        }
    }

    private void stopAudio() {
        stopAudioThread();
    }

    /**
     * Returns if the channel has no BpiInfo. Success, failure and error of the closeTalk request
     * all start the audio player, so listening begins even if the device refuses. stopTalk runs
     * right after the request is issued without waiting for the callback; if the request throws
     * NotInUIException, no player starts but talk is still stopped.
     */
    private void openAudioChannel(final BaseStation station, final int channel) {
        if (station.getBpiInfos()[channel] == null) {
            return;
        }
        try {
            this.bpiManager.closeTalk(station, channel, new SimpleCallback() {
                public void onSuccess(Object result) {
                    BpiLiveVideoPresenter.this.startAudioThread(station.getSDKHandler(), channel);
                }

                public void onFailure(Object result, int code) {
                    BpiLiveVideoPresenter.this.startAudioThread(station.getSDKHandler(), channel);
                }

                public void onError(Object result, int code) {
                    BpiLiveVideoPresenter.this.startAudioThread(station.getSDKHandler(), channel);
                }
            });
        } catch (NotInUIException e) {
            e.printStackTrace();
        }

        this.stopTalk();
    }

    /**
     * Starts listening without the closeTalk request that openAudioChannel sends; toggleAudio
     * takes this path.
     */
    private void startAudio(final BaseStation station, final int channel) {
        this.startAudioThread(station.getSDKHandler(), channel);
    }

    /**
     * Only a successful openTalk starts the sender and then stops listening if it was on; failures
     * and errors leave both paths as they were.
     */
    private void openTalk(final BaseStation station, final int channel) {
        try {
            this.bpiManager.openTalk(station, channel, new SimpleCallback() {
                public void onSuccess(Object result) {
                    BpiLiveVideoPresenter.this.startTalkThread(station.getSDKHandler(), channel);
                    if (BpiLiveVideoPresenter.this.audioOpened) {
                        BpiLiveVideoPresenter.this.stopAudioThread();
                    }
                }

                public void onFailure(Object result, int code) {
                }

                public void onError(Object result, int code) {
                }
            });
        } catch (NotInUIException e) {
            e.printStackTrace();
        }

    }

    /**
     * The flag and view are updated before the check, and a player is created only when none
     * exists, so repeated calls never start a second one.
     */
    private void startAudioThread(int sdkHandler, int channel) {
        audioOpened = true;
        if (view != null) {
            view.audioOpenStatus();
        }
        if (audioPresenter == null) {
            audioPresenter = new BpiAudioPlayPresenter(sdkHandler, channel);
            audioPresenter.start();
        }
    }

    /**
     * Removing any pending post first keeps a single polling chain even if this is called twice.
     */
    public void startStatusPolling() {
        mainHandler.removeCallbacks(statusRunnable);
        mainHandler.post(statusRunnable);
    }

    /**
     * The file is named after the current timestamp inside the app directory. recordPath is kept
     * so stopRecording can use it once the recording ends; recording turns true only in onSuccess,
     * and failures or errors change nothing.
     */
    public void startRecording(BaseStation station, int channel) {

        if (station == null) {
            return;
        }
        if (channel == -1) {
            return;
        }
        String dir = FileUtil.ensureAppDirPath();
        recordPath = dir + CommonUtils.getCurrentTimestamp() + ".mp4";
        if(TextUtils.isEmpty(recordPath)) {
            return;
        }
        bpiManager.startRecord(station.getSDKHandler(), channel, recordPath, new SimpleCallback() {
            @Override
            public void onSuccess(Object o) {
                recording = true;
                if (view != null) {
                    view.recordOpenStatus();
                }
            }

            @Override
            public void onFailure(Object o, int i) {

            }

            @Override
            public void onError(Object o, int i) {

            }
        });
    }

    /**
     * Stops listening and any recording, then marks the channel's BpiInfo disconnected before
     * asking the view to stop; talk is not touched here.
     */
    public void stopLiveVideo(BaseStation station, int channel) {

        if (station == null) {
            return;
        }
        if (channel == -1) {
            return;
        }

        if (audioOpened) {
            stopAudioThread();
            audioOpened = false;
        }

        if (this.recording) {
            this.stopRecording(station.getSDKHandler(), channel);
            this.recording = false;
        }

        if (station.getBpiInfos()[channel] != null) {
            station.getBpiInfos()[channel].setIsConnected(false);
        }
        view.stopLiveVideoView(station);
    }

    public void stopStatusPolling() {
        mainHandler.removeCallbacks(statusRunnable);
    }

    /**
     * The view shows recording as off at once. On success the flag is cleared and, when a view and
     * recordPath exist, that file is passed to CommonUtils.scanMediaFile.
     */
    public void stopRecording(int sdkHandler, int channel) {
        view.recordCloseSatus();
        bpiManager.stopRecord(sdkHandler, channel, new SimpleCallback() {

            public  void onSuccess(Object result) {
                recording = false;

                if(view != null) {
                    if(recordPath != null) {
                        File recordingFile = new File(recordPath);
                        CommonUtils.scanMediaFile(recordingFile);
                    }
                }

            }
            public void onFailure(Object o, int i) {
            }
            public void onError(Object o, int i) {
            }
        });
    }

    /**
     * Checks the channel and its connection, stores the talk choice in talkMode, then opens either
     * the talk path or the audio path, never both.
     */
    public void openLiveVideo(BaseStation station, int channel, boolean talk) {

        if (station == null) {
            return;
        }
        if (channel == -1) {
            return;
        }

        BpiInfo info = station.getBpiInfos()[channel];
        if (info == null) {
            return;
        }
        if (!info.getIsConnected()) {
            ToastHelper.showToast(2131953344);
            return;
        }

        this.talkMode = talk;

        if (talk) {
            openTalk(station, channel);
        } else {
            openAudioChannel(station, channel);
        }
    }

    /**
     * Unlike openLiveVideo, a missing BpiInfo here also shows a toast. audioOpened decides the
     * direction: when on, the player stops; when off, it starts without closing talk.
     */
    public void toggleAudio(BaseStation station, int channel) {

        if (station == null) {
            return;
        }
        if (channel == -1) {
            return;
        }

        BpiInfo info = station.getBpiInfos()[channel];
        if (info == null) {
            ToastHelper.showToast(2131953344);
            return;
        }
        if (!info.getIsConnected()) {
            ToastHelper.showToast(2131953344);
            return;
        }

        if (audioOpened) {
            stopAudio();
        } else {
            startAudio(station, channel);
        }
    }

    /**
     * The close request goes out with a null callback, so its result is not observed;
     * NotInUIException is only logged.
     */
    public void closeLiveVideo(BaseStation station, int channel) {

        if (station == null) {
            return;
        }

        if (channel == -1) {
            return;
        }

        try {
            bpiManager.closeLiveVideo(channel, station, null);
        } catch (NotInUIException e) {
            LogUtil.logException("BpiLiveVideoPresentor", "closeLiveVideo: NotInUIException", e);
        }
    }

    /**
     * The array has getDeviceCount() slots, filled from index 0 with the names of non-null entries
     * whose isOnline() is not -1; unused slots stay null. Example: entries [A online, null, B at
     * -1, C online] with a count of 4 give [A, C, null, null].
     */
    public String[] getOnlineDeviceNames(BaseStation station) {
        String[] bpiNames = new String[station.getDeviceCount()];
        BpiInfo[] bpiInfos = station.getBpiInfos();
        int count = 0;
        BpiInfo[] infos = bpiInfos;
        int length = bpiInfos.length;

        for (int index = 0; index < length; ++index) {
            BpiInfo info = infos[index];
            if (info != null && info.isOnline() != -1) {
                bpiNames[count] = info.getDeviceName();
                ++count;
            }
        }
        return bpiNames;
    }

    /**
     * Returns the target's position among entries whose isOnline() is not -1, matched by MAC
     * address. That is the index of the same device in getOnlineDeviceNames; the result is -1 for
     * a null target or no match. Example: [A online, B at -1, C online] with target C gives 1.
     */
    public int findOnlineIndex(BaseStation station, BpiInfo target) {

        if (target == null) {
            return -1;
        }

        BpiInfo[] bpiInfos = station.getBpiInfos();
        int onlineIndex = 0;
        BpiInfo[] infos = bpiInfos;
        int length = bpiInfos.length;

        for (int index = 0; index < length; ++index) {
            BpiInfo info = infos[index];
            if (info.isOnline() != -1) {
                if (info.getMacAddr().equals(target.getMacAddr())) {
                    return onlineIndex;
                }
                ++onlineIndex;
            }
        }
        return -1;
    }

    /**
     * Shows the connecting view and logs in. On login success it starts drawing with the returned
     * station and opens the stream on it; login onFailure does nothing, and onError maps the code
     * to a message.
     */
    public void openVideo(final int channel,final int streamType,final int videoMode,final int connectType,final int timeout, final BaseStation station) {

        if (channel == -1) {
            return;
        }
        if (station == null) {
            return;
        }

        Device device = station.getBpiInfos()[channel];
        if (device == null) {
            return;
        }

        this.view.showConnectingView(device.getDeviceName());
        this.bpiManager.login(station, new SimpleCallback() {

            public void onFailure(Object result, int code) {
            }

            public void onSuccess(Object result) {
                // The logged-in station from the callback is what openLiveVideo receives;
                // permission, MAC and SDK handle checks below still read the station passed in.
                final BaseStation loggedInStation = (BaseStation) result;
                if (BpiLiveVideoPresenter.this.view != null) {
                    BpiLiveVideoPresenter.this.view.startDrawVideoData(loggedInStation);
                }

                try {
                    final long startTime = System.currentTimeMillis();
                    LogUtil.logDebug("BpiLiveVideoPresentor", "openVideo---------------------->>>>>>" + startTime + ",,,,changePage use time------------>>>>" + (startTime - ClickTimer.lastClickTime));
                    BpiLiveVideoPresenter.this.bpiManager.openLiveVideo(channel, streamType, videoMode, connectType, timeout, loggedInStation, new SimpleCallback() {

                        public void onFailure(Object openResult, int code) {
                        }

                        public void onSuccess(Object openResult) {
                            LogUtil.logDebug("BpiLiveVideoPresentor", "openVideo use time-------------------->>>>>>" + (System.currentTimeMillis() - startTime));
                            // Result codes are acted on only for an admin with a view. Code 15
                            // forwards to the change screen and sets passwordChanged. Otherwise a
                            // pending passwordChanged opens the setting wizard whatever the code
                            // is, and only a plain 0 reports success with the station's SDK
                            // handle.
                            if (BpiLiveVideoPresenter.this.view != null && station.getPermission() == ECameraPermission.ADMIN) {
                                int resultCode = (Integer) openResult;
                                // 15：需要修改用户名或密码
                                if (resultCode == 15) {
                                    BpiLiveVideoPresenter.this.view.forwardChangeUserOrPassword(station.getMacAddr());
                                    BpiLiveVideoPresenter.this.passwordChanged = true;
                                } else if (BpiLiveVideoPresenter.this.passwordChanged) {
                                    BpiLiveVideoPresenter.this.view.forwardSettingWizard();
                                    BpiLiveVideoPresenter.this.passwordChanged = false;
                                } else if (resultCode == 0) {
                                    BpiLiveVideoPresenter.this.view.onOpenVideoSucc(station.getSDKHandler());
                                }

                            }

                        }

                        public void onError(Object openResult, int code) {
                        }
                    });
                } catch (NotInUIException e) {
                    LogUtil.logException("BpiLiveVideoPresentor", "openLiveVideo: NotInUIException", e);
                }

            }

            public void onError(Object result, int code) {
                // Codes 2 and 3 release the station and 7 logs it out, while 8 logs out the
                // station held in BSCloudVideoPlayActivity.mBaseStation rather than the one passed
                // here. Code 3 also opens the user and password confirmation. Each code shows a
                // message; 2 and 6 share one, and 7 shares the default's.
                switch (code) {
                    case 2:
                        BpiLiveVideoPresenter.this.bpiManager.release(station);
                        if (BpiLiveVideoPresenter.this.view != null) {
                            BpiLiveVideoPresenter.this.view.onOpenVideoFaild(2131954139);
                        }
                        break;
                    case 3:
                        if (BpiLiveVideoPresenter.this.view != null) {
                            BpiLiveVideoPresenter.this.view.onOpenVideoFaild(2131954142);
                            BpiLiveVideoPresenter.this.view.forwardConfirmUserOrPassword(station.getMacAddr());
                        }

                        BpiLiveVideoPresenter.this.bpiManager.release(station);
                        break;
                    case 6:
                        if (BpiLiveVideoPresenter.this.view != null) {
                            BpiLiveVideoPresenter.this.view.onOpenVideoFaild(2131954139);
                        }
                        break;
                    case 7:
                        BpiLiveVideoPresenter.this.bpiManager.logout(station);
                        if (BpiLiveVideoPresenter.this.view != null) {
                            BpiLiveVideoPresenter.this.view.onOpenVideoFaild(2131954236);
                        }
                        break;
                    case 8:
                        BpiLiveVideoPresenter.this.bpiManager.logout(BSCloudVideoPlayActivity.mBaseStation);
                        if (BpiLiveVideoPresenter.this.view != null) {
                            BpiLiveVideoPresenter.this.view.onOpenVideoFaild(2131954147);
                        }
                        break;
                    case 11:
                        if (BpiLiveVideoPresenter.this.view != null) {
                            BpiLiveVideoPresenter.this.view.onOpenVideoFaild(2131954237);
                        }
                        break;
                    case 14:
                        if (BpiLiveVideoPresenter.this.view != null) {
                            BpiLiveVideoPresenter.this.view.onOpenVideoFaild(2131954037);
                        }
                        break;
                    case 16:
                        if (BpiLiveVideoPresenter.this.view != null) {
                            BpiLiveVideoPresenter.this.view.onOpenVideoFaild(2131953014);
                        }
                        break;
                    default:
                        if (BpiLiveVideoPresenter.this.view != null) {
                            BpiLiveVideoPresenter.this.view.onOpenVideoFaild(2131954236);
                        }
                        break;
                }

            }
        });
    }

    public void toggleRecording(BaseStation station, int channel) {

        if (station == null) {
            return;
        }

        if (channel == -1) {
            return;
        }

        BpiInfo info = station.getBpiInfos()[channel];
        if (info == null) {
            return;
        }

        if (!info.getIsConnected()) {
            ToastHelper.showToast(2131953344);
            return;
        }
        // Stopping clears recording at once; starting sets it only when the start request succeeds.
        if (recording) {
            this.stopRecording(station.getSDKHandler(), channel);
            recording = false;
        } else {
            // Starting needs mounted external storage and at least 262144000 bytes (250 MiB) free;
            // otherwise a toast is shown and nothing starts.
            if (!Environment.getExternalStorageState().equals("mounted")) {
                ToastHelper.showToast(2131953381);
                return;
            } else if (DeviceInfo2.getAvailableStorageBytes() < 262144000L) {
                ToastHelper.showToast(2131953380);
                return;
            }

            this.startRecording(station, channel);
        }
    }

    /**
     * Online is set to 1, so the entry counts in getOnlineDeviceNames and findOnlineIndex, which
     * skip only -1.
     */
    public void markConnected(BpiInfo info) {
        if (info == null) {
            return;
        }
        info.setIsConnected(true);
        info.setOnline(1);
    }

    /**
     * Needs a connected channel and mounted external storage. The path from createBpiImagePath is
     * handed to the surface view's snap(), and nothing happens when that path is empty.
     */
    public void showSnapshot(BaseStation station, int channel, VideoSurfaceView_Bpi surfaceView) {
        if (station == null) {
            return;
        }
        if (channel == -1) {
            return;
        }
        BpiInfo info = station.getBpiInfos()[channel];
        if (info == null) {
            return;
        }
        if (!info.getIsConnected()) {
            ToastHelper.showToast(2131953344);
            return;
        }
        String storageState = Environment.getExternalStorageState();
        if (!storageState.equals("mounted")) {
            ToastHelper.showToast(2131953381);
            return;
        }
        String imagePath = CommonUtils.createBpiImagePath(info);
        if (!TextUtils.isEmpty(imagePath)) {
            surfaceView.snap(imagePath);
        }
    }
}
