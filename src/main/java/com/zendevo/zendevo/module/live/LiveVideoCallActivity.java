/*
 * Runs the call in two stages: openCall logs in and opens the camera's video and then the send
 * stream on the single worker thread, and onCallOpened, back on the UI thread, starts drawing, the
 * call timer, the encoder, the phone preview and listening. Every device open and close goes
 * through worker, so they run in the order they were queued. Listening and talking flip their
 * flags at once on the UI thread, and their players are built later only if the flag is still set.
 * hangUp undoes these steps in reverse order and then shuts worker down, so any device close after
 * that needs its own thread.
 */
package com.zendevo.zendevo.module.live;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.log.LogUtil;
import app.presenter.AudioPlayPresenter;
import app.presenter.AudioTalkSender;
import app.presenter.EchoCanceller;
import app.util.CommonUtils;

import butterknife.ButterKnife;

import com.ellara.sdk.ipc.EllaRaJNI;
import com.ixtevex.sdk.IxteVexSdkJni;
import com.ixtevex.sdk.OpenVideoArgsType0;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.userwidget.SnapLiveVideoView;
import com.zendevo.zendevo.common.userwidget.liveframe.LiveVideoFrame;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.module.live.fragment.IVYLiveCallPtzFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

import video.H264Encoder;

/**
 * Two-way video call with a camera: the camera's live video and sound play here while the
 * phone's front camera is sent to it (NV21 preview frames go to YUVQueue, H264Encoder encodes
 * them and sends them on the stream that openSendLive opened) and the phone's microphone talks
 * to it. The camera is the one the live view put under "global_current_camera".
 */
public class LiveVideoCallActivity extends BaseFragmentActivity {
    private static final String TAG = "LiveVideoCallActivity";
    /**
     * Shared by the camera-plus-microphone request and the microphone-only request from
     * setTalking; onRequestPermissionsResult tells them apart only by the first result.
     */
    private static final int PERMISSIONS_CODE_CALL = 21;
    /** Sub stream of the camera; the call view is small. */
    private static final int STREAM_SUB = 1;
    /**
     * Passed to both openSendLive and closeSendLive, so the two calls name the same send stream.
     */
    private static final int SEND_TRANS_ID = 0;
    /**
     * Used for both the phone preview size and the encoder, so they must stay equal: one NV21
     * frame at 320x240 is 320*240*3/2 = 115200 bytes.
     */
    private static final int PREVIEW_WIDTH = 320;
    private static final int PREVIEW_HEIGHT = 240;

    /** Phone camera frames (NV21) waiting for H264Encoder; it polls them. */
    public static final LinkedBlockingQueue<byte[]> YUVQueue = new LinkedBlockingQueue<>(10);

    ImageView imgv_loading;
    TextView tv_connect_error_describe;
    TextView tocuch_call_time;
    RelativeLayout rl_live_video_oper_layout;
    ImageView ib_audio;
    TextView iv_net_flow_speed;
    Chronometer iv_recording_time;
    RelativeLayout rl_recording_detail;
    ImageView iv_recording_status;
    SnapLiveVideoView live_video_snap_view;
    ImageView ib_menu_capture;
    TextView tv_connecting_describe;
    View fl_camera_preview;
    ImageView cb_menu_close_camera_preview;
    ImageView ib_menu_talk;
    LiveVideoFrame live_video_frame;
    VideoSurfaceView live_surface_view;
    SurfaceView sv_camera_preview;
    TextView tv_video_call_title;
    TextView tv_video_call_device_name;
    LinearLayout ll_live_video_menu_layout;
    LinearLayout ll_live_call_ptz_layout;

    /**
     * One thread, so a close queued after an open always runs after it; after hangUp calls
     * shutdown, further execute calls are rejected.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private Camera camera;
    /**
     * Set only when OpenVideo succeeded; setListening, setTalking and hangUp do nothing with the
     * device while it is false.
     */
    private boolean videoOpened;
    /**
     * True only when openSendLive also succeeded; no encoder or phone preview is started without
     * it.
     */
    private boolean sending;
    /**
     * The user's choice from the preview toggle, separate from whether the phone camera is
     * actually open.
     */
    private boolean previewOn = true;
    private boolean listening;
    private boolean talking;
    private long callStart;
    /**
     * Non-null exactly while the phone preview runs; startPreviewIfAllowed checks it so the camera
     * is never opened twice.
     */
    private android.hardware.Camera phoneCamera;
    private H264Encoder encoder;
    private AudioPlayPresenter audioPlayer;
    private AudioTalkSender talkSender;

    private final Runnable callTimeTick = new Runnable() {
        @Override
        public void run() {
            // Whole seconds since callStart, e.g. 125 s shows "02:05"; minutes are not wrapped, so
            // 3700 s shows "61:40".
            long s = (SystemClock.elapsedRealtime() - callStart) / 1000;
            tocuch_call_time.setText(String.format("%02d:%02d", s / 60, s % 60));
            // Reposts itself every second until hangUp removes it.
            uiHandler.postDelayed(this, 1000);
        }
    };

    @Override
    public void create() {
        setContentView(R.layout.live_video_call_view);
        ButterKnife.bind(this);
        camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        // Without a current camera the activity closes at once; destroy checks camera so hangUp is
        // skipped in that case.
        if (camera == null) {
            finish();
            return;
        }
        tv_video_call_device_name.setText(camera.getDeviceName());
        // The preview needs a valid surface and an open send stream, and either can come first, so
        // both surfaceCreated and onCallOpened try to start it and the guards turn the later call
        // into a no-op.
        sv_camera_preview.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                startPreviewIfAllowed();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // The phone camera is released with the surface it drew on; a new surfaceCreated
                // opens it again.
                stopPreview();
            }
        });
        openCall();
    }

    /** Opens the camera's video and the stream the phone's video goes out on. */
    private void openCall() {
        // Also resets the screen when the reconnect button calls this again after a failure.
        tv_connect_error_describe.setVisibility(View.GONE);
        tv_connecting_describe.setVisibility(View.VISIBLE);
        imgv_loading.setVisibility(View.VISIBLE);
        worker.execute(new Runnable() {
            @Override
            public void run() {
                // login() creates the handle when needed and returns 0 at once for a logged-in camera.
                int login = camera.login();
                int handle = camera.getHandlerNO();
                OpenVideoArgsType0 args = new OpenVideoArgsType0();
                args.streamType = STREAM_SUB;
                // -1 marks a step that was skipped because an earlier one failed; only 0 counts as
                // success.
                final int video = login == 0 ? EllaRaJNI.OpenVideo(handle, args, 30000) : -1;
                // The send stream is opened only after the video is open.
                final int send = video == 0 ? IxteVexSdkJni.openSendLive(handle, SEND_TRANS_ID, STREAM_SUB) : -1;
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onCallOpened(video == 0, send == 0);
                    }
                });
            }
        });
    }

    private void onCallOpened(boolean videoOk, boolean sendOk) {
        // The activity closed while opening was in progress. hangUp closed nothing because
        // videoOpened was still false, and it may already have shut down worker, so a plain thread
        // closes what was opened.
        if (isFinishing()) {
            if (videoOk) {
                // The call ended while it was connecting: close what the open task opened.
                final int handle = camera.getHandlerNO();
                final boolean wasSending = sendOk;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (wasSending) {
                            IxteVexSdkJni.closeSendLive(handle, SEND_TRANS_ID, STREAM_SUB);
                        }
                        EllaRaJNI.CloseVideo(handle, 30000);
                    }
                }).start();
            }
            return;
        }
        imgv_loading.setVisibility(View.GONE);
        tv_connecting_describe.setVisibility(View.GONE);
        // videoOpened stays false, so the reconnect button can run openCall again.
        if (!videoOk) {
            LogUtil.logError(TAG, "open video failed");
            tv_connect_error_describe.setVisibility(View.VISIBLE);
            return;
        }
        videoOpened = true;
        sending = sendOk;
        live_surface_view.startDraw(camera.getHandlerNO());
        // The fragment lookup keeps a retry from adding a second PTZ pad.
        if (camera.getIsSupportEpt() == 1 && getSupportFragmentManager().findFragmentById(R.id.ll_live_call_ptz_layout) == null) {
            // A camera that turns gets the PTZ pad; a tap on its picture opens it in place of the menu.
            IVYLiveCallPtzFragment ptzFragment = new IVYLiveCallPtzFragment();
            ptzFragment.setFragmentData(camera);
            getSupportFragmentManager().beginTransaction().add(R.id.ll_live_call_ptz_layout, ptzFragment).commitAllowingStateLoss();
            live_surface_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ll_live_video_menu_layout.setVisibility(View.GONE);
                    ll_live_call_ptz_layout.setVisibility(View.VISIBLE);
                }
            });
        }
        callStart = SystemClock.elapsedRealtime();
        uiHandler.post(callTimeTick);
        // The encoder is created before the preview, so queued frames have a consumer from the
        // start.
        if (sending) {
            encoder = new H264Encoder(PREVIEW_WIDTH, PREVIEW_HEIGHT, camera.getHandlerNO());
            encoder.startEncoding(false);
            startPreviewIfAllowed();
        }
        // Sound is turned on by default once video is up.
        setListening(true);
    }

    private void startPreviewIfAllowed() {
        // Returns quietly when not sending, when the user has turned the preview off, when the
        // camera is already open, or before the surface is valid.
        if (!sending || !previewOn || phoneCamera != null || sv_camera_preview == null
                || !sv_camera_preview.getHolder().getSurface().isValid()) {
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // The microphone is asked for together with the camera, so a later tap on talk need
            // not ask again; the answer comes back in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, PERMISSIONS_CODE_CALL);
            return;
        }
        try {
            phoneCamera = android.hardware.Camera.open(frontCameraId());
            android.hardware.Camera.Parameters parameters = phoneCamera.getParameters();
            parameters.setPreviewFormat(ImageFormat.NV21);
            // If the device refuses this size or format, setParameters throws and the catch
            // releases the camera.
            parameters.setPreviewSize(PREVIEW_WIDTH, PREVIEW_HEIGHT);
            phoneCamera.setParameters(parameters);
            // Rotates only the on-screen preview; frames handed to the callback keep the sensor's
            // orientation.
            phoneCamera.setDisplayOrientation(90);
            phoneCamera.setPreviewDisplay(sv_camera_preview.getHolder());
            // With setPreviewCallback, not the buffer variant, each frame comes in its own array,
            // so frames already queued are not overwritten.
            phoneCamera.setPreviewCallback(new android.hardware.Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, android.hardware.Camera cam) {
                    // offer fails once 10 frames are waiting, e.g. an eleventh frame pushes out
                    // the head of the queue and takes the free slot.
                    if (data != null && !YUVQueue.offer(data)) {
                        // The encoder is behind: drop the oldest frame for the newest.
                        YUVQueue.poll();
                        YUVQueue.offer(data);
                    }
                }
            });
            phoneCamera.startPreview();
            fl_camera_preview.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            LogUtil.logError(TAG, "phone camera: " + e.getMessage());
            stopPreview();
        }
    }

    /**
     * Returns the index of the first front-facing camera, or 0 when there is none; with no cameras
     * at all, open then fails into the catch in startPreviewIfAllowed.
     */
    private static int frontCameraId() {
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        for (int i = 0; i < android.hardware.Camera.getNumberOfCameras(); i++) {
            android.hardware.Camera.getCameraInfo(i, info);
            if (info.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        return 0;
    }

    private void stopPreview() {
        if (phoneCamera != null) {
            // The callback is cleared first so no frame is queued after the camera stops.
            phoneCamera.setPreviewCallback(null);
            phoneCamera.stopPreview();
            phoneCamera.release();
            phoneCamera = null;
        }
        // Cleared even when no camera was open, so a restarted preview never hands stale frames to
        // the encoder.
        YUVQueue.clear();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For the camera request the first result is the camera. For the talk request it is the
        // microphone, and startPreviewIfAllowed then checks the camera permission itself. A grant
        // does not start talking; the talk button must be tapped again.
        if (requestCode == PERMISSIONS_CODE_CALL && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startPreviewIfAllowed();
        }
    }

    private void setListening(boolean on) {
        // No-op when the state is unchanged or the video is not open.
        if (on == listening || !videoOpened) {
            return;
        }
        listening = on;
        ib_audio.setSelected(on);
        final int handle = camera.getHandlerNO();
        if (on) {
            worker.execute(new Runnable() {
                @Override
                public void run() {
                    if (EllaRaJNI.OpenAudio(handle, STREAM_SUB, 30000) == 0) {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // If listening was turned off while OpenAudio ran, no player is
                                // made, and the CloseAudio queued behind it on worker closes the
                                // audio.
                                if (listening && audioPlayer == null) {
                                    audioPlayer = new AudioPlayPresenter(handle, null, false);
                                    audioPlayer.startPlaying();
                                }
                            }
                        });
                    }
                }
            });
        } else {
            // The player stops on the UI thread before the device close is queued.
            if (audioPlayer != null) {
                audioPlayer.stop();
                audioPlayer = null;
            }
            worker.execute(new Runnable() {
                @Override
                public void run() {
                    EllaRaJNI.CloseAudio(handle, 30000);
                }
            });
        }
    }

    private void setTalking(boolean on) {
        if (on == talking || !videoOpened) {
            return;
        }
        // Only turning talk on needs the microphone; talking stays false, so the next tap asks
        // again.
        if (on && ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, PERMISSIONS_CODE_CALL);
            return;
        }
        talking = on;
        ib_menu_talk.setSelected(on);
        final int handle = camera.getHandlerNO();
        if (on) {
            worker.execute(new Runnable() {
                @Override
                public void run() {
                    if (EllaRaJNI.OpenTalk(handle, 30000) == 0) {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Same race guard as for listening: a talk turned off meanwhile
                                // gets no sender, and the queued CloseTalk follows OpenTalk.
                                if (talking && talkSender == null) {
                                    talkSender = new AudioTalkSender(handle, null, false, (EchoCanceller) null);
                                    talkSender.start(false);
                                }
                            }
                        });
                    }
                }
            });
        } else {
            if (talkSender != null) {
                talkSender.stop();
                talkSender = null;
            }
            worker.execute(new Runnable() {
                @Override
                public void run() {
                    EllaRaJNI.CloseTalk(handle, 30000);
                }
            });
        }
    }

    /** Saves the camera's current frame under the camera's image folder. */
    private void capture() {
        Bitmap bitmap = live_surface_view.getCaptureBitmap(true);
        // No bitmap means no frame to save, and nothing is written.
        if (bitmap == null) {
            return;
        }
        File dir = new File(CommonUtils.getImageDir(camera));
        // A folder that cannot be created stops the capture with a log line.
        if (!dir.exists() && !dir.mkdirs()) {
            LogUtil.logError(TAG, "cannot create " + dir);
            return;
        }
        File file = new File(dir, CommonUtils.createTimestampJpgName());
        // The stream is closed by try-with-resources even when writing fails.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            LogUtil.logError(TAG, "capture: " + e.getMessage());
        }
    }

    /** Shows the call's menu again in place of the PTZ panel. */
    public void resetLiveVideoMenuView() {
        ll_live_call_ptz_layout.setVisibility(View.GONE);
        ll_live_video_menu_layout.setVisibility(View.VISIBLE);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_audio:
                setListening(!listening);
                break;
            case R.id.ib_menu_talk:
                setTalking(!talking);
                break;
            case R.id.ib_menu_capture:
                capture();
                break;
            case R.id.cb_menu_close_camera_preview:
                // The selected state of the button shows that the preview is closed.
                previewOn = !previewOn;
                cb_menu_close_camera_preview.setSelected(!previewOn);
                if (previewOn) {
                    // Restarts only if the other guards in startPreviewIfAllowed allow it.
                    startPreviewIfAllowed();
                } else {
                    stopPreview();
                    fl_camera_preview.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_device_reconnect_count_down:
                // A reconnect is only tried while the video is not open.
                if (!videoOpened) {
                    openCall();
                }
                break;
            case R.id.cb_menu_close:
            case R.id.ib_hangoff:
                // Both buttons only finish the activity; the streams are closed through destroy
                // and hangUp.
                finish();
                break;
            default:
                break;
        }
    }

    /** Ends the call: phone camera, encoder, talk and listen, then the device streams. */
    private void hangUp() {
        uiHandler.removeCallbacks(callTimeTick);
        // The phone camera stops first, so no frame is queued for an encoder that has already
        // stopped.
        stopPreview();
        if (encoder != null) {
            encoder.stopEncoding();
            encoder = null;
        }
        // Runs while videoOpened is still true, since their guards would skip otherwise; CloseTalk
        // and CloseAudio are queued on worker before CloseVideo.
        setTalking(false);
        setListening(false);
        if (videoOpened) {
            live_surface_view.stopDraw();
            final int handle = camera.getHandlerNO();
            final boolean wasSending = sending;
            worker.execute(new Runnable() {
                @Override
                public void run() {
                    if (wasSending) {
                        // The send stream is closed before the video, the reverse of the open
                        // order.
                        IxteVexSdkJni.closeSendLive(handle, SEND_TRANS_ID, STREAM_SUB);
                    }
                    EllaRaJNI.CloseVideo(handle, 30000);
                }
            });
            videoOpened = false;
            sending = false;
        }
        // Queued close tasks still run, but new tasks are rejected; this is why onCallOpened uses
        // its own thread when it closes late.
        worker.shutdown();
    }

    @Override
    public void destroy() {
        // camera is null when create finished early, and hangUp needs it for the handle.
        if (camera != null) {
            hangUp();
        }
    }
}
