/*
 * Drives the camera live view. Each device call is wrapped in a DeviceCall and run through
 * device() on a single worker thread, and its result comes back to a Result on the main thread.
 * That result updates the presenter's flags and calls the view. Flags such as listening, talking
 * and recording are set when a request is made and reset when its result reports failure. This
 * keeps repeated taps from queuing duplicate opens. Video opens only after a successful login.
 * Cloud-service questions go out as Volley requests tagged with TAG, and release stops polling,
 * audio and talk, cancels those requests and shuts the worker down.
 */
package app.presenter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import api.CloudGrantFlow;
import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;
import app.log.LogUtil;
import app.prefs.AppPrefs;
import app.request.CloudServerSignRequest;
import app.request.GetPaidConversionResultRequest;
import app.request.MultiCurrentCloudServerRequest;
import app.sdk.CommandCallback;
import app.sdk.EllaRaMethodImpl;
import app.util.CommonUtils;
import command.CommandSender;
import ui.LiveVideoView;

import com.ellara.sdk.ipc.DevInfo;
import com.ellara.sdk.ipc.EllaRaJNI;
import com.ellara.sdk.ipc.ProductAllInfo;
import com.ellara.sdk.ipc.ScheduleSleepConfig;
import com.ixtevex.sdk.OpenVideoArgsType0;
import com.ixtevex.sdk.Response;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.ECloudServiceStatus;
import com.zendevo.zendevo.entity.EInfraLedMode;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.PaidConversionConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Presenter of the camera live view (BinocularLiveVideoActivity, which serves single- and
 * dual-lens cameras). It connects to the camera and opens its video, listen, talk and recording,
 * reads and sets the camera's picture, night-vision, PTZ and power settings, and asks the cloud
 * for the camera's services; every outcome goes back to the ui.LiveVideoView on the main thread.
 *
 * Device calls run one at a time on a worker thread. Settings that have an EllaRaJNI wrapper use
 * it; the others go out as the device's named command (EllaRaMethodImpl.CMD_NAMED: a JSON object
 * whose "cmd" names the setting; the reply carries "ret", 0 on success, and the values).
 */
public class LiveVideoPresenter {
    /**
     * Also the Volley tag of the requests made here, which is what cancelRequests cancels by.
     */
    private static final String TAG = "LiveVideoPresenter";
    /**
     * Passed as the timeout argument to every SDK call that takes one.
     */
    private static final int TIMEOUT = 30000;
    /**
     * Interval of statusTick.
     */
    private static final long STATUS_PERIOD_MS = 1000;
    /**
     * How long checkBlackFrame waits before it looks at the picture.
     */
    private static final long BLACK_FRAME_DELAY_MS = 5000;

    /** Told when the picture stays black after the first frame. */
    public interface BlackFrameListener {
        void onBlackFrame();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Single thread: device calls run strictly in the order they are submitted, and their results
     * are posted in that same order. This is what lets an open queued before a close always finish
     * before the close.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * Null after clearView; every result checks it, so results that arrive after the screen has
     * gone are dropped.
     */
    private LiveVideoView view;
    /**
     * Set by loginCamera even when the login fails; stopLiveVideo closes this camera.
     */
    private Camera currentCamera;
    /** Stream the video is open on: 0 main, 1 sub, 2 third, 3 fourth. */
    private int streamType = 1;
    /**
     * True only after an OpenVideo call returned 0. It is cleared by closeLiveVideo,
     * releaseDeviceConnect and a failed setDefinition, and closeLiveVideo sends CloseVideo only
     * while it is true.
     */
    private boolean videoOpened;
    /**
     * True from a definition request until its result arrives on the main thread.
     */
    private boolean definitionChanging;
    /**
     * The three flags are set when a request is made, before the device answers, and reset when
     * the answer is a failure.
     */
    private boolean listening;
    private boolean talking;
    private boolean recording;
    private AudioPlayPresenter audioPlayer;
    private AudioTalkSender talkSender;
    /**
     * The pending black-frame check, or null when none is scheduled.
     */
    private Runnable blackFrameCheck;

    /**
     * Reschedules itself, so once started it asks the view for the network speed every
     * STATUS_PERIOD_MS until its callbacks are removed.
     */
    private final Runnable statusTick = new Runnable() {
        @Override
        public void run() {
            if (view != null) {
                view.getCurrNetFlowSpeed();
            }
            // Reposted even when the view is null, so polling only ends through stopStatusPolling
            // or release.
            mainHandler.postDelayed(this, STATUS_PERIOD_MS);
        }
    };

    public void setView(LiveVideoView view) {
        this.view = view;
    }

    public void clearView() {
        view = null;
    }

    /** Runs the blocking call on the worker, then the result on the main thread. */
    private interface DeviceCall {
        Object run() throws JSONException;
    }

    private interface Result {
        /**
         * value is whatever DeviceCall returned, or null when that call threw.
         */
        void done(Object value);
    }

    private void device(final DeviceCall call, final Result result) {
        // After release has shut the worker down, new calls are dropped without running their
        // Result.
        if (worker.isShutdown()) {
            return;
        }
        worker.execute(new Runnable() {
            @Override
            public void run() {
                Object value;
                try {
                    value = call.run();
                } catch (JSONException | RuntimeException e) {
                    LogUtil.logError(TAG, "device call failed: " + e);
                    value = null;
                }
                final Object out = value;
                // Posted even when out is null, so every submitted call gets exactly one Result on
                // the main thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        result.done(out);
                    }
                });
            }
        });
    }

    /** Sends a named command; returns the reply when its ret is 0, else null. */
    private static JSONObject named(int handle, String name, Object... keysAndValues) throws JSONException {
        // The variable arguments are read as key and value pairs. For example, named(h,
        // "setStreamParam", "streamType", 1, "bitRate", 512) sends
        // {"cmd":"setStreamParam","streamType":1,"bitRate":512}.
        JSONObject params = new JSONObject();
        params.put("cmd", name);
        // The loop needs i + 1 inside the array, so a trailing key that has no value is skipped.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            params.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        JSONObject reply = CommandSender.send(handle, EllaRaMethodImpl.CMD_NAMED, params.toString());
        // A missing ret counts as 1, so only an explicit 0 in the reply gives a result; everything
        // else becomes null, which callers treat as failure.
        return reply != null && reply.optInt("ret", 1) == 0 ? reply : null;
    }

    private static JSONObject reply(int ret, Response response) {
        // A nonzero SDK return or an empty reply body gives null without any attempt to parse it.
        if (ret != 0 || TextUtils.isEmpty(response.resp)) {
            return null;
        }
        try {
            return new JSONObject(response.resp);
        } catch (JSONException e) {
            // Text that does not parse as JSON is also reported as null, not thrown.
            return null;
        }
    }

    // ---- connection and video ---------------------------------------------------------------

    /** Logs in (creating the handle when needed), then opens the video on the current stream. */
    public void loginCamera(final Camera camera) {
        if (camera == null) {
            return;
        }
        currentCamera = camera;
        if (view != null) {
            // Shown before the login is queued, so the view is in its connecting state until the
            // result arrives.
            view.showConnectingView("");
        }
        device(new DeviceCall() {
            @Override
            public Object run() {
                int ret = camera.login();
                // Product info is fetched only after a successful login and only while the camera
                // has none. A failed fetch leaves it null, so the next login tries again.
                if (ret == 0 && camera.getProductAllInfo() == null) {
                    // The view enables record, capture and full screen only once the camera's product info is known.
                    ProductAllInfo info = new ProductAllInfo();
                    if (EllaRaJNI.GetProductAllInfo(camera.getHandlerNO(), TIMEOUT, info, true, camera.getDeviceName()) == 0) {
                        camera.setProductAllInfo(info);
                    }
                }
                return ret;
            }
        }, new Result() {
            @Override
            public void done(Object value) {
                // Null here means the login call threw; it is mapped to -1 so the view still gets
                // a failure code.
                int ret = value == null ? -1 : (Integer) value;
                // When the view is gone by now, the video is not opened at all.
                if (view == null) {
                    return;
                }
                if (ret != 0) {
                    view.onLoginDeviceFaild(camera, ret);
                    return;
                }
                view.onLoginDeviceSucc(camera);
                if (camera.getProductAllInfo() != null) {
                    view.setViewByProductAllInfo(camera.getProductAllInfo());
                }
                // Queued from the main thread after the login result, so the open runs behind any
                // calls already waiting on the worker.
                openVideo(camera);
            }
        });
    }

    private void openVideo(final Camera camera) {
        // The stream is read on the main thread when the open is queued, so a later change to
        // streamType does not affect this open.
        final int stream = streamType;
        device(new DeviceCall() {
            @Override
            public Object run() {
                OpenVideoArgsType0 args = new OpenVideoArgsType0();
                args.streamType = stream;
                return EllaRaJNI.OpenVideo(camera.getHandlerNO(), args, TIMEOUT);
            }
        }, new Result() {
            @Override
            public void done(Object value) {
                int ret = value == null ? -1 : (Integer) value;
                // Set before the view check, so closeLiveVideo still closes a video that opened
                // after the view went away.
                videoOpened = ret == 0;
                if (view == null) {
                    return;
                }
                if (ret == 0) {
                    // Drawing is started before the success callback.
                    view.startDrawVideoData(camera);
                    view.onOpenVideoSucc(ret);
                } else {
                    view.onOpenVideoFaild(camera, ret);
                }
            }
        });
    }

    /** Logs in without telling the view; the callback, when given, gets the login result. */
    public void loginWithCallback(final Camera camera, final CommandCallback callback) {
        if (camera == null) {
            return;
        }
        device(new DeviceCall() {
            @Override
            public Object run() {
                // Login only: no product info is fetched and no video is opened.
                return camera.login();
            }
        }, new Result() {
            @Override
            public void done(Object value) {
                if (callback != null) {
                    // Gets the login code as an Integer, or null when the login threw.
                    callback.onResult(value);
                }
            }
        });
    }

    /** When the live view closes, the camera is logged in again in the background for the list. */
    public void loginHotSpot(Camera camera) {
        loginWithCallback(camera, null);
    }

    /** Logs out and releases the camera's handle, then calls back. */
    public void releaseDeviceConnect(final Camera camera, final CommandCallback callback) {
        // A null camera is not rejected here; the task then does nothing and the callback still
        // runs.
        device(new DeviceCall() {
            @Override
            public Object run() {
                if (camera != null) {
                    camera.logout();
                    camera.release();
                }
                return null;
            }
        }, new Result() {
            @Override
            public void done(Object value) {
                // Cleared only once logout and release have run; the callback always gets null.
                videoOpened = false;
                if (callback != null) {
                    callback.onResult(value);
                }
            }
        });
    }

    /** Reboots the camera (the black-picture remedy); onResult on success, onComplete on failure. */
    public void changePassword(final Camera camera, final CommandCallback callback) {
        device(new DeviceCall() {
            @Override
            public Object run() {
                // A null camera makes this throw, which device() turns into null, so the callback
                // gets onComplete.
                return EllaRaJNI.RebootSystem(camera.getHandlerNO());
            }
        }, new Result() {
            @Override
            public void done(Object value) {
                if (callback == null) {
                    return;
                }
                // Only a return of 0 counts as success; a nonzero code and a thrown call both end
                // in onComplete.
                if (value != null && (Integer) value == 0) {
                    callback.onResult(value);
                } else {
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * Changes only the camera object's own flags; nothing is sent to the device.
     */
    public void markConnected(Camera camera) {
        if (camera != null) {
            camera.setIsConnected(true);
            camera.setOnline(true);
        }
    }

    /**
     * Marks the camera as not connected, stops polling, ends listen, talk and recording, then
     * tells the view. The video is not closed here, and videoOpened stays as it was.
     */
    public void onCameraDisconnected(Camera camera) {
        if (camera != null) {
            camera.setIsConnected(false);
        }
        stopStatusPolling();
        resetCameraState(camera);
        if (view != null) {
            view.videoPlayDisconnect();
        }
    }

    /** Ends listen, talk and recording on the camera. */
    public void resetCameraState(Camera camera) {
        if (camera == null) {
            return;
        }
        // Each step queues its own close on the worker, so all three run in this order: talk,
        // listen, recording.
        if (talking) {
            startLive(camera, false);
        }
        if (listening) {
            // With listening true, the toggle takes its close path.
            toggleListen(camera);
        }
        if (recording) {
            stopRecording(camera.getHandlerNO());
        }
    }

    /** Ends listen, talk and recording, then closes the camera's video. */
    public void closeLiveVideo(final Camera camera) {
        if (camera == null) {
            return;
        }
        resetCameraState(camera);
        // When no video was opened, only the listen, talk and record reset above happens.
        if (!videoOpened) {
            return;
        }
        // Cleared before the close is queued, so a second call does not queue another CloseVideo.
        videoOpened = false;
        device(new DeviceCall() {
            @Override
            public Object run() {
                return EllaRaJNI.CloseVideo(camera.getHandlerNO(), TIMEOUT);
            }
        }, new Result() {
            @Override
            public void done(Object value) {
            }
        });
    }

    public void stopLiveVideo() {
        // Does nothing while no camera has been passed to loginCamera, because closeLiveVideo
        // returns on null.
        closeLiveVideo(currentCamera);
    }

    public void startStatusPolling() {
        // Removing the tick first keeps repeated starts from stacking several ticks, which would
        // poll faster than the set period.
        mainHandler.removeCallbacks(statusTick);
        mainHandler.post(statusTick);
    }

    public void stopStatusPolling() {
        mainHandler.removeCallbacks(statusTick);
    }

    /** Looks at the picture a while after the first frame and reports a black one. */
    public void checkBlackFrame(final VideoSurfaceView surfaceView, final BlackFrameListener listener) {
        // At most one check is pending; a new call replaces the old one.
        cancelBlackFrameCheck();
        blackFrameCheck = new Runnable() {
            @Override
            public void run() {
                // Cleared as it runs, so a later cancel finds nothing to remove.
                blackFrameCheck = null;
                if (surfaceView != null && listener != null && surfaceView.isCurrentFrameBlack()) {
                    listener.onBlackFrame();
                }
            }
        };
        mainHandler.postDelayed(blackFrameCheck, BLACK_FRAME_DELAY_MS);
    }

    public void cancelBlackFrameCheck() {
        if (blackFrameCheck != null) {
            mainHandler.removeCallbacks(blackFrameCheck);
            blackFrameCheck = null;
        }
    }

    // ---- definition and streams ------------------------------------------------------------

    public boolean isDefinitionChanging() {
        return definitionChanging;
    }

    /** Reopens the video on stream definition (0 main, 1 sub, 2 third, 3 fourth). */
    public void setDefinition(final Camera camera, final int definition) {
        if (camera == null) {
            return;
        }
        // streamType changes before the device answers, so later openVideo and toggleListen calls
        // use the new stream even when this reopen fails.
        definitionChanging = true;
        streamType = definition;
        device(new DeviceCall() {
            @Override
            public Object run() {
                // The old video is closed first only while it is open, and the new stream is
                // opened right after in the same task, so no other device call can run between the
                // two.
                if (videoOpened) {
                    EllaRaJNI.CloseVideo(camera.getHandlerNO(), TIMEOUT);
                }
                OpenVideoArgsType0 args = new OpenVideoArgsType0();
                args.streamType = definition;
                return EllaRaJNI.OpenVideo(camera.getHandlerNO(), args, TIMEOUT);
            }
        }, new Result() {
            @Override
            public void done(Object value) {
                definitionChanging = false;
                // A null or nonzero result leaves the video marked closed, so closeLiveVideo will
                // not send CloseVideo after a failed reopen.
                videoOpened = value != null && (Integer) value == 0;
                if (view == null) {
                    return;
                }
                if (videoOpened) {
                    view.changeDefinitionSucc(definition);
                } else {
                    view.onOpenVideoFaild(camera, value == null ? -1 : (Integer) value);
                }
            }
        });
    }

    /** Sets the bit rate and resolution of the current stream. */
    public void changeDefinition(final int handle, final int bitRate, final int resolution) {
        definitionChanging = true;
        // Captured when the request is made; success is reported with this stream index, not with
        // the bit rate or resolution.
        final int stream = streamType;
        device(new DeviceCall() {
            @Override
            public Object run() throws JSONException {
                return named(handle, "setStreamParam", "streamType", stream, "bitRate", bitRate, "resolution", resolution);
            }
        }, new Result() {
            @Override
            public void done(Object value) {
                definitionChanging = false;
                // A failed or refused command only clears definitionChanging; the view is not
                // told.
                if (value != null && view != null) {
                    view.changeDefinitionSucc(stream);
                }
            }
        });
    }

    /** Sets the camera's stream mode (SET_VIDEOSTREAM_MODE). */
    public void setStreamMode(final Camera camera, final int mode) {
        if (camera == null) {
            return;
        }
        device(new DeviceCall() {
            @Override
            public Object run() {
                // The result is ignored; the view is not told.
                return EllaRaJNI.setVideoDefinition(camera.getHandlerNO(), mode);
            }
        }, new Result() {
            @Override
            public void done(Object value) {
            }
        });
    }

    /** Puts the stream mode back to its default, 0. */
    public void resetStreamMode(final int handle) {
        device(new DeviceCall() {
            @Override
            public Object run() {
                // Ignored like setStreamMode's result.
                return EllaRaJNI.setVideoDefinition(handle, 0);
            }
        }, new Result() {
            @Override
            public void done(Object value) {
            }
        });
    }

    /** Playback speed index of the live stream (0 is 1x). */
    public void setVideoSpeed(final Camera camera, final int speedIndex) {
        if (camera == null) {
            return;
        }
        device(new DeviceCall() {
            @Override
            public Object run() throws JSONException {
                return named(camera.getHandlerNO(), "setVideoSpeed", "speed", speedIndex);
            }
        }, new Result() {
            @Override
            public void done(Object value) {
            }
        });
    }

    // ---- listen, talk, record, snapshot ----------------------------------------------------

    public void openAudio(Camera camera) {
        // Only ever opens; closing goes through toggleListen.
        if (!listening) {
            toggleListen(camera);
        }
    }

    public void toggleListen(final Camera camera) {
        if (camera == null) {
            return;
        }
        // The handle is read when the request is made on the main thread.
        final int handle = camera.getHandlerNO();
        if (!listening) {
            // Set before OpenAudio answers, so a second toggle while the call is waiting takes the
            // close path. The single worker then runs CloseAudio after this open.
            listening = true;
            final int stream = streamType;
            device(new DeviceCall() {
                @Override
                public Object run() {
                    // Audio is opened on the stream the video uses at that moment.
                    return EllaRaJNI.OpenAudio(handle, stream, TIMEOUT);
                }
            }, new Result() {
                @Override
                public void done(Object value) {
                    if (value == null || (Integer) value != 0) {
                        listening = false;
                        if (view != null) {
                            view.audioCloseStatus();
                        }
                        return;
                    }
                    // When listening was turned off while the open was waiting, no player is
                    // created. The CloseAudio queued behind the open then closes the audio on the
                    // device.
                    if (listening && audioPlayer == null) {
                        audioPlayer = new AudioPlayPresenter(handle, null, false);
                        audioPlayer.startPlaying();
                    }
                    if (view != null) {
                        view.audioOpenStatus();
                    }
                }
            });
        } else {
            // The local player stops at once on the main thread; the device's audio closes later,
            // when the worker reaches CloseAudio.
            listening = false;
            if (audioPlayer != null) {
                audioPlayer.stop();
                audioPlayer = null;
            }
            device(new DeviceCall() {
                @Override
                public Object run() {
                    return EllaRaJNI.CloseAudio(handle, TIMEOUT);
                }
            }, new Result() {
                @Override
                public void done(Object value) {
                    if (view != null) {
                        view.audioCloseStatus();
                    }
                }
            });
        }
    }

    /** Talk to the camera (talk true) or stop talking (false). */
    public void startLive(final Camera camera, boolean talk) {
        // A request for the state already set is ignored, so an open or a close is never sent
        // twice in a row.
        if (camera == null || talk == talking) {
            return;
        }
        final int handle = camera.getHandlerNO();
        // Set before the device answers, for the same reason as listening in toggleListen.
        talking = talk;
        if (talk) {
            device(new DeviceCall() {
                @Override
                public Object run() {
                    return EllaRaJNI.OpenTalk(handle, TIMEOUT);
                }
            }, new Result() {
                @Override
                public void done(Object value) {
                    if (value == null || (Integer) value != 0) {
                        talking = false;
                        if (view != null) {
                            view.talkCloseStatus();
                        }
                        return;
                    }
                    // A stop that arrived while OpenTalk was waiting has set talking to false, so
                    // no sender is started. The CloseTalk queued after the open then ends the talk
                    // on the device.
                    if (talking && talkSender == null) {
                        talkSender = new AudioTalkSender(handle, null, false, (EchoCanceller) null);
                        talkSender.setListener(new AudioTalkSender.DecibelListener() {
                            @Override
                            public void onListerTalkDecibel(int decibel) {
                                // The decibel callback can fire after the view is cleared, hence
                                // the check.
                                if (view != null) {
                                    view.onListerTalkDecibel(decibel);
                                }
                            }
                        });
                        talkSender.start(false);
                    }
                    if (view != null) {
                        view.talkOpenStatus();
                    }
                }
            });
        } else {
            // The sender stops on the main thread before CloseTalk runs on the worker.
            if (talkSender != null) {
                talkSender.stop();
                talkSender = null;
            }
            device(new DeviceCall() {
                @Override
                public Object run() {
                    return EllaRaJNI.CloseTalk(handle, TIMEOUT);
                }
            }, new Result() {
                @Override
                public void done(Object value) {
                    if (view != null) {
                        view.talkCloseStatus();
                    }
                }
            });
        }
    }

    public void toggleRecord(Camera camera) {
        if (camera == null) {
            return;
        }
        if (recording) {
            stopRecording(camera.getHandlerNO());
        } else {
            startRecording(camera);
        }
    }

    /** Records the live stream into the camera's video folder. */
    public void startRecording(final Camera camera) {
        // A start while a recording is running or being started is ignored.
        if (camera == null || recording) {
            return;
        }
        final String folder = CommonUtils.getVideoDirectory(camera);
        // Built on the main thread, so the view receives the same path that the SDK recorded to.
        final String path = folder + CommonUtils.formatNowForFileName();
        // Set before the call, so toggleRecord takes the stop path while the start is still
        // waiting.
        recording = true;
        device(new DeviceCall() {
            @Override
            public Object run() {
                File dir = new File(folder);
                if (!dir.exists() && !dir.mkdirs()) {
                    // When the folder cannot be created, -1 is returned and the view gets
                    // recordOpenFail.
                    return -1;
                }
                return EllaRaJNI.StartRecord(camera.getHandlerNO(), TIMEOUT, path);
            }
        }, new Result() {
            @Override
            public void done(Object value) {
                boolean ok = value != null && (Integer) value == 0;
                // A failed start clears the flag again.
                recording = ok;
                if (view == null) {
                    return;
                }
                if (ok) {
                    view.recordOpenStatus(path);
                    view.recordingStatus();
                } else {
                    view.recordOpenFail();
                }
            }
        });
    }

    public void stopRecording(final int handle) {
        if (!recording) {
            return;
        }
        // Cleared at once; the view is told when StopRecord has run, whatever it returned.
        recording = false;
        device(new DeviceCall() {
            @Override
            public Object run() {
                return EllaRaJNI.StopRecord(handle);
            }
        }, new Result() {
            @Override
            public void done(Object value) {
                if (view != null) {
                    view.recordCloseSatus();
                }
            }
        });
    }

    /**
     * Runs on the calling thread; no device call is made.
     */
    public Bitmap captureBitmap(Camera camera, VideoSurfaceView surfaceView) {
        if (camera == null || surfaceView == null) {
            return null;
        }
        return surfaceView.getCaptureBitmap(true);
    }

    /** Saves the two lenses' pictures, one above the other, as one JPEG in the camera's image folder. */
    public void snapDualPicture(Camera camera, VideoSurfaceView top, VideoSurfaceView bottom) {
        // The top view is required and the bottom one is optional, so single-lens cameras can use
        // the same method.
        if (camera == null || top == null) {
            return;
        }
        Bitmap upper = top.getCaptureBitmap(true);
        Bitmap lower = bottom == null ? null : bottom.getCaptureBitmap(false);
        // When neither view gives a picture, nothing is saved and the view is not told.
        if (upper == null && lower == null) {
            return;
        }
        Bitmap picture;
        if (upper != null && lower != null) {
            // The canvas is as wide as the wider picture and as tall as both pictures together.
            // For example, 1920x1080 above 1280x720 gives 1920x1800, with the lower picture drawn
            // at y = 1080 and its right 640 pixels left undrawn.
            picture = Bitmap.createBitmap(Math.max(upper.getWidth(), lower.getWidth()),
                    upper.getHeight() + lower.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(picture);
            canvas.drawBitmap(upper, 0, 0, null);
            canvas.drawBitmap(lower, 0, upper.getHeight(), null);
        } else {
            // When only one lens gives a picture, that picture is saved on its own.
            picture = upper != null ? upper : lower;
        }
        // The folder and the file are written on the calling thread, not on the worker.
        File dir = new File(CommonUtils.getImageDir(camera));
        if (!dir.exists() && !dir.mkdirs()) {
            LogUtil.logError(TAG, "cannot create " + dir);
            return;
        }
        File file = new File(dir, CommonUtils.createTimestampJpgName());
        // Try-with-resources closes the stream even when compress throws; 90 is the JPEG quality.
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            LogUtil.logError(TAG, "snapshot: " + e.getMessage());
            // When saving fails, the error is logged and the view is not told.
            return;
        }
        if (view != null) {
            view.onCaptureSuccess(file.getAbsolutePath());
        }
    }

    /** Has the camera itself take a snapshot into path. */
    public void captureSdkSnap(final int handle, final String path, boolean notify) {
        final boolean tell = notify;
        device(new DeviceCall() {
            @Override
            public Object run() {
                return EllaRaJNI.NetSnapPicture(handle, TIMEOUT, path);
            }
        }, new Result() {
            @Override
            public void done(Object value) {
                // Success is reported only when notify was set and the snapshot returned 0, so a
                // silent snapshot gets no callback.
                if (tell && value != null && (Integer) value == 0 && view != null) {
                    view.onCaptureSuccess(path);
                }
            }
        });
    }

    // ---- picture, night vision, PTZ ---------------------------------------------------------

    public void loadFlipMirror(final Camera camera) {
        if (camera == null) {
            return;
        }
        device(new DeviceCall() {
            @Override
            public Object run() {
                Response response = new Response();
                // reply() gives the parsed JSON, or null on a nonzero return or an unreadable
                // body.
                return reply(EllaRaJNI.GetFlipMirrorVideo(camera.getHandlerNO(), response, TIMEOUT), response);
            }
        }, new Result() {
            @Override
            public void done(Object value) {
                if (view == null) {
                    return;
                }
                if (value != null) {
                    view.onGetFlipMirrorSucc(value);
                } else {
                    view.onGetFlipMirrorFail();
                }
            }
        });
    }

    public void setFlip(final Camera camera, final int flip) {
        if (camera == null) {
            return;
        }
        device(new DeviceCall() {
            @Override
            public Object run() {
                return EllaRaJNI.FlipVideo(camera.getHandlerNO(), flip, TIMEOUT);
            }
        }, new Result() {
            @Override
            public void done(Object value) {
                if (view == null) {
                    return;
                }
                // The view gets the requested value back in both the success and the failure
                // callback.
                if (value != null && (Integer) value == 0) {
                    view.setFlipSuccess(flip);
                } else {
                    view.setFlipFailed(flip);
                }
            }
        });
    }

    public void setMirror(final Camera camera, final int mirror) {
        if (camera == null) {
            return;
        }
        device(new DeviceCall() {
            @Override
            public Object run() {
                return EllaRaJNI.MirrorVideo(camera.getHandlerNO(), mirror, TIMEOUT);
            }
        }, new Result() {
            @Override
            public void done(Object value) {
                if (view == null) {
                    return;
                }
                if (value != null && (Integer) value == 0) {
                    view.setMirrorSuccess(mirror);
                } else {
                    view.setMirrorFailed(mirror);
                }
            }
        });
    }

    /** Turns the picture over both ways (the diagonal flip): flip and mirror together. */
    public void setFlipMode(final Camera camera, final int mode) {
        if (camera == null) {
            return;
        }
        device(new DeviceCall() {
            @Override
            public Object run() {
                // Mirror is sent only when flip succeeded. The result is flip's code when flip
                // failed and mirror's code otherwise.
                int ret = EllaRaJNI.FlipVideo(camera.getHandlerNO(), mode, TIMEOUT);
                return ret == 0 ? EllaRaJNI.MirrorVideo(camera.getHandlerNO(), mode, TIMEOUT) : ret;
            }
        }, new Result() {
            @Override
            public void done(Object value) {
                if (view == null) {
                    return;
                }
                // Both the flip and the mirror callbacks are called, with the same mode, on
                // success and on failure alike.
                if (value != null && (Integer) value == 0) {
                    view.setFlipSuccess(mode);
                    view.setMirrorSuccess(mode);
                } else {
                    view.setFlipFailed(mode);
                    view.setMirrorFailed(mode);
                }
            }
        });
    }

    public void getLightVisionConfig(final Camera camera) {
        if (camera == null) {
            return;
        }
        device(new DeviceCall() {
            @Override
            public Object run() {
                Response response = new Response();
                // Unlike the other SDK reads here, this one takes no timeout.
                return reply(EllaRaJNI.GetLightVisionSwitchModeConfig(camera.getHandlerNO(), response), response);
            }
        }, new Result() {
            @Override
            public void done(Object value) {
                if (value != null && view != null) {
                    view.getLightVisionSwitchModeConfig((JSONObject) value);
                }
            }
        });
    }

    public void setLightVisionMode(final Camera camera, final int mode) {
        if (camera == null) {
            return;
        }
        device(new DeviceCall() {
            @Override
            public Object run() {
                // The reply body is thrown away; on a 0 return the configuration is read again, so
                // the view shows what the device now holds.
                return EllaRaJNI.SetLightVisionSwitchModeConfig(camera.getHandlerNO(), mode, new Response());
            }
        }, new Result() {
            @Override
            public void done(Object value) {
                if (value != null && (Integer) value == 0) {
                    getLightVisionConfig(camera);
                }
            }
        });
    }

    /** Reads the infrared (night vision) mode and its on/off state. */
    public void getNightVision(final Camera camera) {
        if (camera == null) {
            return;
        }
        device(new DeviceCall() {
            @Override
            public Object run() throws JSONException {
                // The whole reply, ret included, goes to the view unchanged.
                return named(camera.getHandlerNO(), "getInfraLedConfig");
            }
        }, new Result() {
            @Override
            public void done(Object value) {
                if (value != null && view != null) {
                    view.getNightVision((JSONObject) value);
                }
            }
        });
    }

    public void setInfraLed(Camera camera, EInfraLedMode mode) {
        // Always sends the off state.
        setInfraLedWithFlag(camera, mode, false);
    }

    /** Sets the infrared mode and its on/off state, then reads it back for the view. */
    public void setInfraLedWithFlag(final Camera camera, final EInfraLedMode mode, final boolean on) {
        if (camera == null || mode == null) {
            return;
        }
        device(new DeviceCall() {
            @Override
            public Object run() {
                // The enum's ordinal is what gets sent, so reordering the constants of
                // EInfraLedMode changes the mode the device receives.
                return EllaRaJNI.SetInfraLedConfig(camera.getHandlerNO(), mode.ordinal(), on ? 1 : 0);
            }
        }, new Result() {
            @Override
            public void done(Object value) {
                // The setting is read back whatever the set returned, so the view shows the
                // device's actual state after a failure too.
                getNightVision(camera);
            }
        });
    }

    /** Zoom while Zoom in (11) or Zoom out (12) is held; letting go (restore) stops it (0). */
    public void ptzZoom(final Camera camera, final int mode, final boolean restore) {
        if (camera == null) {
            return;
        }
        device(new DeviceCall() {
            @Override
            public Object run() {
                // restore sends 0 whatever mode is passed.
                return EllaRaJNI.PTZZoom(camera.getHandlerNO(), restore ? 0 : mode);
            }
        }, new Result() {
            @Override
            public void done(Object value) {
            }
        });
    }

    /** Pan/tilt while the picture is swiped: 2-5 move, 0 stops. */
    public void ptzCommand(final Camera camera, final int command) {
        if (camera == null) {
            return;
        }
        device(new DeviceCall() {
            @Override
            public Object run() {
                return EllaRaJNI.PtzCmd(camera.getHandlerNO(), command);
            }
        }, new Result() {
            @Override
            public void done(Object value) {
            }
        });
    }

    // ---- device state -----------------------------------------------------------------------

    /** Reads the camera's device info (product name, versions) into the camera. */
    public void loadDevInfo(final Camera camera) {
        if (camera == null) {
            return;
        }
        device(new DeviceCall() {
            @Override
            public Object run() {
                DevInfo info = new DevInfo();
                // The DevInfo is handed on only when the call returned 0.
                return EllaRaJNI.GetDevInfo(camera.getHandlerNO(), TIMEOUT, info) == 0 ? info : null;
            }
        }, new Result() {
            @Override
            public void done(Object value) {
                if (value != null) {
                    // Stored on the main thread, inside the result, not on the worker.
                    camera.setDeviceInfo((DevInfo) value);
                    // With the device known, its pedestrian detection settings go to the
                    // behaviour log.
                    new EllaRaMethodImpl().queryWatermark(camera.getHandlerNO(), new PedestrianConfigCallback(LiveVideoPresenter.this, camera));
                }
            }
        });
    }

    /** Battery of a low-power camera: quantity (%), isCharge and chargeType. */
    public void loadBatteryStatus(final Camera camera) {
        if (camera == null) {
            return;
        }
        device(new DeviceCall() {
            @Override
            public Object run() throws JSONException {
                return named(camera.getHandlerNO(), "getBatteryInfo");
            }
        }, new Result() {
            @Override
            public void done(Object value) {
                if (view == null) {
                    return;
                }
                if (value == null) {
                    view.onGetBatteryFail();
                    return;
                }
                JSONObject json = (JSONObject) value;
                // A field missing from the reply reaches the view as -1.
                view.onGetBatteryStatusSucc(json.optInt("quantity", -1), json.optInt("isCharge", -1), json.optInt("chargeType", -1));
            }
        });
    }

    /** Restarts a low-power camera's sleep countdown, so it stays awake while watched. */
    public void resetSleepTimer(final Camera camera) {
        if (camera == null) {
            return;
        }
        device(new DeviceCall() {
            @Override
            public Object run() {
                return EllaRaJNI.SetSleepTimer(camera.getHandlerNO(), 1, new Response());
            }
        }, new Result() {
            @Override
            public void done(Object value) {
                if (view == null) {
                    return;
                }
                // Only a return of 0 counts as success.
                if (value != null && (Integer) value == 0) {
                    view.resetSleepTimerSuccess();
                } else {
                    view.resetSleepTimerFail();
                }
            }
        });
    }

    public void setScheduleSleep(final Camera camera, final ScheduleSleepConfig config) {
        if (camera == null || config == null) {
            return;
        }
        device(new DeviceCall() {
            @Override
            public Object run() throws JSONException {
                // Only the config's state and mode are sent; the outcome is not reported to the
                // view.
                return named(camera.getHandlerNO(), "setScheduleSleep", "state", config.state, "mode", config.mode);
            }
        }, new Result() {
            @Override
            public void done(Object value) {
            }
        });
    }

    /** Wakes a camera that Alexa put to sleep, then connects again. */
    public void connectAlexaDevice(final Camera camera) {
        if (camera == null) {
            return;
        }
        device(new DeviceCall() {
            @Override
            public Object run() throws JSONException {
                return named(camera.getHandlerNO(), "setAlexaWakeUp");
            }
        }, new Result() {
            @Override
            public void done(Object value) {
                // When the wake-up succeeds, the whole loginCamera sequence runs again, ending in
                // the video. When it fails, the view shows its wake-up screen for the camera.
                if (value != null) {
                    loginCamera(camera);
                } else if (view != null) {
                    view.loadAlexaWakeupView(camera);
                }
            }
        });
    }

    public void formatSdCard(final Camera camera) {
        if (camera == null) {
            return;
        }
        device(new DeviceCall() {
            @Override
            public Object run() throws JSONException {
                // The outcome is not reported to the view.
                return named(camera.getHandlerNO(), "formatSdCard");
            }
        }, new Result() {
            @Override
            public void done(Object value) {
            }
        });
    }

    /** Wi-Fi signal quality (0-100) of the camera. */
    public void getWifiLinkQuality(final int handle) {
        device(new DeviceCall() {
            @Override
            public Object run() throws JSONException {
                return named(handle, "getWifiLinkQuality");
            }
        }, new Result() {
            @Override
            public void done(Object value) {
                if (view == null) {
                    return;
                }
                if (value != null) {
                    // A reply without a quality field reaches the view as 0.
                    view.getCurrentwifiLinkQualitySuccess(((JSONObject) value).optInt("quality", 0));
                } else {
                    view.getCurrentwifiLinkQualityFail();
                }
            }
        });
    }

    /** A camera reported as wired: when it is found on Wi-Fi after all, its signal is read. */
    public void loadWiredNetState(final Camera camera) {
        if (camera == null) {
            return;
        }
        device(new DeviceCall() {
            @Override
            public Object run() throws JSONException {
                return named(camera.getHandlerNO(), "getNetType");
            }
        }, new Result() {
            @Override
            public void done(Object value) {
                // A missing type counts as 1, so only an explicit 0 reads the signal. Any other
                // outcome, failure included, tells the view nothing.
                if (value != null && ((JSONObject) value).optInt("type", 1) == 0) {
                    getWifiLinkQuality(camera.getHandlerNO());
                }
            }
        });
    }

    public void startRtmp(final Camera camera) {
        if (camera == null) {
            return;
        }
        device(new DeviceCall() {
            @Override
            public Object run() throws JSONException {
                // Only queries the state: any accepted reply tells the view of success, and state
                // 1 also puts it into its streaming status.
                return named(camera.getHandlerNO(), "getRtmpState");
            }
        }, new Result() {
            @Override
            public void done(Object value) {
                if (value == null || view == null) {
                    return;
                }
                view.getLivecameraRtmpSucc();
                if (((JSONObject) value).optInt("state", 0) == 1) {
                    view.rtmpingStatus();
                }
            }
        });
    }

    public void stopRtmp(final Camera camera) {
        if (camera == null) {
            return;
        }
        device(new DeviceCall() {
            @Override
            public Object run() throws JSONException {
                return named(camera.getHandlerNO(), "stopRtmp");
            }
        }, new Result() {
            @Override
            public void done(Object value) {
                // Success is reported only for an accepted reply; failure is not reported.
                if (value != null && view != null) {
                    view.setLivecameraStopRtmpSucc();
                }
            }
        });
    }

    // ---- cloud services ---------------------------------------------------------------------

    private interface ServiceResult {
        void done(CurrentCloudServcer service);
    }

    /**
     * Asks the cloud for the camera's current service, with the free services it holds (their codes activate them in
     * FreeCloudServiceDialog); a shared camera has none of its own.
     */
    private void currentService(Camera camera, final ServiceResult result) {
        // For a shared camera the result is never called, so the three service checks below do
        // nothing for it.
        if (camera == null || ESharedType.SHARED == camera.getShareType()) {
            return;
        }
        MultiCurrentCloudServerRequest request = new MultiCurrentCloudServerRequest(camera.getMacAddr());
        // Tagged with TAG, so cancelRequests drops it when the screen goes away.
        VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response2, Object object) {
                // Only the first service in the list is used; an empty list or a non-list answer
                // calls nothing.
                if (object instanceof List && !((List<?>) object).isEmpty()) {
                    result.done((CurrentCloudServcer) ((List<?>) object).get(0));
                }
            }

            @Override
            public void onResponseFailed(Response2 response2, int errorCode, String errorMsg) {
                // A failure is only logged, so none of the checks reaches the view.
                LogUtil.logError(TAG, "current service: " + errorCode + " " + errorMsg);
            }
        }, request).build(), TAG);
    }

    /** Once per camera, the view's prompt for a camera whose service is active. */
    public void checkPurchasedServices(final Camera camera) {
        final AppPrefs prefs = new AppPrefs(ZendevoApplication.getInstance());
        // The flag is stored per MAC address under this prefix, and a value of 1 skips the check;
        // this method only reads the flag.
        if (camera == null || prefs.getIntValue("sp_show_purchased_services_dialog" + camera.getMacAddr(), 0) == 1) {
            return;
        }
        currentService(camera, new ServiceResult() {
            @Override
            public void done(CurrentCloudServcer service) {
                // Only ACTIVE_SUCCESS shows the prompt; other statuses do nothing.
                if (view != null && ECloudServiceStatus.ACTIVE_SUCCESS == service.getStatus()) {
                    view.showPurchasedSservicesDialog();
                }
            }
        });
    }

    /** A camera on a free service gets the free-service view. */
    public void showFreeCloudService(Camera camera) {
        currentService(camera, new ServiceResult() {
            @Override
            public void done(CurrentCloudServcer service) {
                if (view != null && ECloudServiceStatus.FREE_SERVICE == service.getStatus()) {
                    view.showFreeCloudServiceView(service);
                }
            }
        });
    }

    /** A service that is granted but not activated yet is offered for activation. */
    public void checkFreeCloudTip(Camera camera) {
        currentService(camera, new ServiceResult() {
            @Override
            public void done(CurrentCloudServcer service) {
                if (view == null) {
                    return;
                }
                // Every other status hides the activation prompt, so a prompt left over from an
                // earlier check goes away.
                if (ECloudServiceStatus.NOT_ACTIVE == service.getStatus()) {
                    view.showActiveFreeCloudService(service);
                } else {
                    view.hideActiveFreeCloudService();
                }
            }
        });
    }

    /** After the cloud granted the free service, the grant is pushed to the camera. */
    public void activateFreeCloud(Camera camera) {
        // Not tagged with TAG, so cancelRequests does not stop this flow.
        new CloudGrantFlow().activateCloudGrant(camera, new api.ResultCallback() {
            @Override
            public void onSuccess() {
                if (view != null) {
                    view.activeFreeCloudServiceSucceedOrFail(true);
                }
            }

            @Override
            public void onFailure() {
                if (view != null) {
                    view.activeFreeCloudServiceSucceedOrFail(false);
                }
            }
        });
    }

    /** Refreshes the rich-media server address and sign kept in the account. */
    public void refreshRichMediaService(Camera camera) {
        // Sent without a callback, so the response is not handled here.
        VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(null, new CloudServerSignRequest()).build(), TAG);
    }

    /** Asks which paid offer fits the user; a matching one opens as the view's H5 page. */
    public void requestPaidConversion(final Camera camera) {
        VolleyUtil.getInstance().addRequestWithTag(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response2, Object object) {
                // Any answer that is not a PaidConversionConfig, or one that arrives after the
                // view is gone, is ignored.
                if (!(object instanceof PaidConversionConfig) || view == null) {
                    return;
                }
                PaidConversionConfig config = (PaidConversionConfig) object;
                // Both a match of 1 and a non-empty URL are needed for the page to open.
                if (config.getMatch() == 1 && !TextUtils.isEmpty(config.getUrl())) {
                    view.shwoH5ActivityDialog(0, config.getUrl(), camera);
                }
            }

            @Override
            public void onResponseFailed(Response2 response2, int errorCode, String errorMsg) {
                LogUtil.logError(TAG, "paid conversion: " + errorCode + " " + errorMsg);
            }
        }, new GetPaidConversionResultRequest()).build(), TAG);
    }

    /** A migrated camera whose user has not answered the authorization yet (status 0) is asked. */
    public void showAuthorizeIfNeeded(Camera camera) {
        // Only a status of exactly 0 shows the dialog; the check runs at once, with no request.
        if (camera != null && camera.getMigratedStatus() == 0 && view != null) {
            view.showAuthorizeDialog();
        }
    }

    // ---- teardown ---------------------------------------------------------------------------

    public void cancelTask(String mac) {
        // Cancels the Volley requests tagged with this MAC; a null or empty MAC does nothing.
        if (!TextUtils.isEmpty(mac)) {
            VolleyUtil.getInstance().cancelByTag(mac);
        }
    }

    public void cancelRequests() {
        VolleyUtil.getInstance().cancelByTag(TAG);
    }

    /**
     * Polling and the black-frame check are stopped first, so nothing reschedules itself. The
     * cloud requests are then cancelled and the local audio player and talk sender stopped.
     */
    public void release() {
        stopStatusPolling();
        cancelBlackFrameCheck();
        cancelRequests();
        if (audioPlayer != null) {
            audioPlayer.stop();
            audioPlayer = null;
        }
        if (talkSender != null) {
            talkSender.stop();
            talkSender = null;
        }
        // shutdown lets calls that are already queued finish, and their results are still posted;
        // calls made after this point are dropped by device().
        worker.shutdown();
    }
}
