/*
 * Drives a camera's live view and its audio for a multi-view screen. connectAndOpenVideo queries
 * the camera's ability and, on a result, calls openLiveVideo; a successful open marks the camera
 * connected, opens the audio channel with openAudio and tells the view. toggleAudio switches
 * playback through startAudioPlay and stopAudioPlay, which keep audioEnabled, the saved switch
 * status and a single AudioPlayPresenter in step. audioChannelOpen is set by the openAudio and
 * closeAudioChannel callbacks, and closeLiveVideo reads both flags to decide whether to close the
 * channel. Callbacks report to view, which may be null or replaced through setView.
 */
package app.presenter;

import app.sdk.CameraCommands;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;
import app.util.CommonUtils;
import app.prefs.AppPrefs;
import app.log.LogUtil;
import live.LiveVideoListener;

import android.os.Handler;
import android.os.Looper;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EAlexaState;
import com.zendevo.zendevo.entity.ECameraPermission;
import com.zendevo.zendevo.sdk.NotInUIException;

public class MultiLiveVideoPresenter {
    private Handler handler = new Handler(Looper.getMainLooper());
    private boolean audioPending = false;
    private boolean alexaWait = false;
    private boolean audioEnabled = false;
    private AudioPlayPresenter audioPlayer = null;
    private boolean audioChannelOpen = false;
    private LiveVideoListener view;
    private CameraCommands liveVideoApi = new EllaRaMethodImpl();

    private Runnable pollTask = new Runnable() {
        public void run() {
            boolean v = audioPending;
            handler.postDelayed(this, 1000);
            LiveVideoListener view = MultiLiveVideoPresenter.this.view;
        }
    };

    /**
     * Cameras whose UID is numeric use stream type 1 regardless of their stored type; type keeps
     * the chosen value so openAudio later uses the same stream.
     */
    private void openLiveVideo(final Camera camera) {
        if(camera ==null)return;
        int Stream = camera.getStreamType();
        if(CommonUtils.isIpcUidNumeric(camera)){
            Stream = 1;
        }
        final int type = Stream;
        try {
            liveVideoApi.openLiveVideo(camera, Stream, new CommandCallback() {
                public void onComplete() {
                }

                public void onProgress(Object ret, int f) {
                    // Progress codes 13, 11 and 14 also send releaseCamera. Every progress report is
                    // shown as a failed open.
                    if (13 == f || 11 == f || 14 == f) {
                        liveVideoApi.releaseCamera(camera, null);
                    }
                    if (view == null) return;
                    view.onOpenVideoFaild(R.string.str_wifi_open_views_failed);
                }

                public void onResult(Object ret) {
                    if (view == null) {
                        return;
                    }
                    // Only cameras with ADMIN permission go on to drawing and result handling;
                    // other permissions return silently after the null view check.
                    if (camera.getPermission() != ECameraPermission.ADMIN)
                        return;

                    // Draw Video
                    view.startDrawVideoData(camera);

                    // The result is unboxed as an int, so a non-Integer result throws
                    // ClassCastException. Code 0 is success, 15 reports alexa_fail_err_1, and any
                    // other code leaves the view unchanged.
                    int code = (int) ret;
                    if (0 == code) {

                        camera.setIsConnected(true);

                        openAudio(camera, type);

                        view.onOpenVideoSucc(camera.getHandlerNO());

                    } else if (15 == code) {
                        view.onOpenVideoFaild(R.string.alexa_fail_err_1);
                    }
                }
            });
        } catch (NotInUIException ex) {
            // The exception is only logged; this method sends the view no failure report for it.
            LogUtil.logException("MutiLiveVideoPresentor", "openLiveVideo: NotInUIException", ex);
        }
    }

    public void setView(LiveVideoListener view) {
       this.view= view;
    }

    public void toggleAudio(Camera camera) {
        if(camera == null) {
            // Each failed precondition shows a toast and leaves audio unchanged: a null or
            // unconnected camera shows the open-failed text, a camera in the SLEEP state a
            // different message.
            ToastHelper.showToast(R.string.str_open_video_failed);
            return;
        }
        if(!camera.getIsConnected()){
            ToastHelper.showToast(R.string.str_open_video_failed);
            return ;
        }
        if(camera.getAlexaState() == EAlexaState.SLEEP) {
            ToastHelper.showToast(R.string.str_senser_node_status);
            return;
        }

        // audioEnabled decides the direction; each branch saves the new switch status, which
        // startAudioPlay also saves on its own.
        if(audioEnabled) {
            stopAudioPlay(camera);
            AppPrefs prefs = new AppPrefs(ZendevoApplication.getInstance());
            prefs.setMultiSaveAudioSwitchStatus(false);
        }else{
            startAudioPlay(camera);
            AppPrefs prefs = new AppPrefs(ZendevoApplication.getInstance());
            prefs.setMultiSaveAudioSwitchStatus(true);
        }
    }

    /**
     * Closing needs the same connected, non-SLEEP camera that opening does; otherwise no request
     * is sent and audioChannelOpen stays as it was.
     */
    public void closeAudioChannel(Camera camera) {
        if(camera == null) {
            return;
        }
        if(!camera.getIsConnected()){
            return ;
        }

        if(camera.getAlexaState() == EAlexaState.SLEEP) {
            return;
        }
        try {
            liveVideoApi.closeLiveAudio(camera, new CommandCallback() {
                public void onComplete() {
                }

                public void onProgress(Object result, int code) {
                }

                // The flag is cleared only on a result; completion or progress reports leave
                // audioChannelOpen as it was.
                public void onResult(Object result) {
                    audioChannelOpen = false;
                }
            });
        } catch (NotInUIException e) {
            e.printStackTrace();
        }
    }

    public void closeLiveVideo(Camera camera) {
        if(camera != null) {
            try {
                liveVideoApi.closeLiveVideo(camera, null);

            } catch (NotInUIException e) {
                LogUtil.logException("MutiLiveVideoPresentor", "closeLiveVideo: NotInUIException", e);

            }
        }
        // The audio channel is closed only if audio was enabled or the channel is open. A null
        // camera returns early inside closeAudioChannel.
        if(audioEnabled || audioChannelOpen) {
           closeAudioChannel(camera);
        }

    }

    /**
     * Opens the camera's audio channel for the given stream type; null, unconnected or SLEEP
     * cameras return with no request sent.
     */
    public void openAudio(Camera camera, int streamType) {
        if (camera == null) {
            return;
        }
        if (!camera.getIsConnected()) {
            return;
        }
        if(camera.getAlexaState() == EAlexaState.SLEEP){
            return;
        }
        LogUtil.logDebug("", "_ellaRaMethod.openAudio openAudio isOpenAudioChannel:" + audioChannelOpen);

        try {
            liveVideoApi.openLiveAudio(camera, streamType, new CommandCallback() {

                // Completion and progress are both treated as failure and clear the flag; only
                // onResult marks the channel open.
                public void onComplete() {
                    audioChannelOpen = false;
                    LogUtil.logDebug("", "_ellaRaMethod.openAudio fail isOpenAudioChannel:" + audioChannelOpen);

                }

                public void onProgress(Object result, int code) {
                    audioChannelOpen = false;
                    LogUtil.logDebug("", "_ellaRaMethod.openAudio error isOpenAudioChannel:" + audioChannelOpen);

                }

                public void onResult(Object result) {
                    audioChannelOpen = true;
                    LogUtil.logDebug("", "_ellaRaMethod.openAudio succ isOpenAudioChannel:" + audioChannelOpen);

                }
            });
        } catch (NotInUIException e) {
            e.printStackTrace();
        }
    }

    public void connectAndOpenVideo(final Camera camera) {
        if(camera ==null)return;
        if(view ==null)return;
        // The connecting view is shown before the SLEEP check, so a SLEEP camera sees it followed
        // by the wake-up view, and no query is sent.
        view.showConnectingView(camera.getDeviceName()) ;

        if(camera.getAlexaState() == EAlexaState.SLEEP){

            if(null != view) {
                view.loadAlexaWakeupView(camera);
            }
            return;
        }
        liveVideoApi.queryAbility(camera, new CommandCallback() {

            public void onComplete() {
            }

            public void onProgress(Object ret, int code) {
                Camera tmpCamera = (Camera) ret;
                if (tmpCamera == null) return;
                // Reports for a camera already marked connected are ignored, as are reports with
                // no view. Codes 3, 8 and 16 only report a failure; unlisted codes fall back to
                // connect_failed_main.
                if (tmpCamera.getIsConnected()) return;
                if (view == null) return;
                // Codes 2, 11 and 14 also send releaseCamera before the failure is reported.
                switch (code) {
                case 2:
                    liveVideoApi.releaseCamera(tmpCamera, null);
                    view.onOpenVideoFaild(2131954235);
                    break;
                case 3:
                    view.onOpenVideoFaild(2131954142);
                    break;
                case 8:
                    view.onOpenVideoFaild(2131954147);
                    break;
                case 11:
                    liveVideoApi.releaseCamera(tmpCamera, null);
                    view.onOpenVideoFaild(2131954237);
                    break;
                case 14:
                    liveVideoApi.releaseCamera(tmpCamera, null);
                    view.onOpenVideoFaild(2131954037);
                    break;
                case 16:
                    view.onOpenVideoFaild(R.string.str_wifi_open_views_failed);
                    break;

                default:
                    view.onOpenVideoFaild(R.string.connect_failed_main);
                    break;
                }
            }

            public void onResult(Object result) {
                Camera tmpCamera = (Camera) result;
                if (tmpCamera == null) return;
                // The returned camera is only null-checked; the open uses the camera passed to
                // connectAndOpenVideo.
                openLiveVideo(camera);
            }

        });
    }

    public void resetSleepTimer(Camera camera) {
        // Completion and progress both count as failure; only onResult reports success. The camera
        // is passed on without a null check.
        liveVideoApi.setSleepTimer(camera, 1, new CommandCallback() {
            public void onComplete() {
                if(view != null) {
                    view.resetSleepTimerFail();
                }
            }

            public void onProgress(Object result, int code) {
                if(view != null) {
                    view.resetSleepTimerFail();
                }
            }

            public void onResult(Object result) {
                if(view != null) {
                    view.resetSleepTimerSuccess();
                }
            }
        });
    }

    /**
     * Low-power cameras may start audio even when not marked connected. Only one AudioPlayPresenter
     * exists at a time; later calls reuse it.
     */
    public void startAudioPlay(Camera camera) {
        if (view == null) {
            return;
        }
        if (camera == null) {
            return;
        }
        if (!camera.getIsConnected() && !CommonUtils.isLowPowerCamera(camera)) {
            return;
        }
        if(camera.getAlexaState() == EAlexaState.SLEEP) {
            return;
        }
        LogUtil.logDebug("", "_ellaRaMethod.openAudio startAudioPlay isOpenAudioChannel:" + audioChannelOpen);

        // audioEnabled and the saved switch status are set before the player exists, and the view
        // is told audio is on.
        audioEnabled = true;

        AppPrefs prefs = new AppPrefs(ZendevoApplication.getInstance());
        prefs.setMultiSaveAudioSwitchStatus(true);
        this.view.audioOpenStatus();
        // When a player already exists it is kept and startPlaying is not called again, so a
        // second call only repeats the flag, preference and view updates.
        if (this.audioPlayer == null) {
            AudioPlayPresenter audioSender = new AudioPlayPresenter(camera.getHandlerNO(), null, false);
            this.audioPlayer = audioSender;
            this.audioPlayer.startPlaying();

        }

    }

    public void stopAudioPlay(Camera camera) {
        if(camera == null) {
            return;
        }
        // Unlike startAudioPlay there is no low-power allowance: a camera not marked connected
        // returns before audioEnabled is cleared or the player is stopped.
        if(!camera.getIsConnected()) {
            return;
        }

        if(camera.getAlexaState() ==EAlexaState.SLEEP) {
            return;
        }
        audioEnabled = false;
        if(view != null){

            view.audioCloseStatus();
        }
        // Dropping the reference lets the next startAudioPlay build a new player.
        if(audioPlayer != null) {
            audioPlayer.stop();
            audioPlayer = null;
        }

    }

    public void stopLiveView(Camera camera) {
        // A null camera does nothing; otherwise the view stops the live view for that camera.
        if(camera ==null) return;

        view.stopLiveVideoView(camera);
    }
}
