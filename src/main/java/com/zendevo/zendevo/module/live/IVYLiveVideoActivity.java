/*
 * Live view of one camera. create takes the camera from the application cache, connect logs it in
 * and opens its video on a single background worker, and onConnected hands the handle to the
 * surface view to draw. Every EllaRaJNI call in this class is queued on that worker, so camera
 * calls run one at a time in the order they were queued, and their results come back to the main
 * thread through uiHandler. A sequence number ties each connect to its result, so a result that
 * arrives after a close, switch or retry is dropped. Listen, talk and recording ride on the open
 * video, and closeVideo turns them off before the video closes. onClick routes the menu to panels
 * in the fragment area or to other screens, which read the camera from the same cache.
 */
package com.zendevo.zendevo.module.live;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import api.ApiUrls;
import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;
import app.log.LogUtil;
import app.presenter.AudioPlayPresenter;
import app.presenter.AudioTalkSender;
import app.presenter.EchoCanceller;
import app.request.SharedDevicePermissionEntity;
import app.ui.dialog.CameraPickerDialog;
import app.ui.dialog.CommentPickerDialog;
import app.util.ActivityUtils;
import app.util.CommonUtils;
import app.util.ConvertUtils;

import butterknife.ButterKnife;

import com.ellara.sdk.ipc.EllaRaJNI;
import com.ellara.sdk.ipc.ProductAllInfo;
import com.ellara.sdk.ipc.ResetPointList;
import com.ixtevex.sdk.OpenVideoArgsType0;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.userwidget.LiveMenuFlowLayout;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.liveframe.LiveVideoFrame;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.ECloudServiceStatus;
import com.zendevo.zendevo.entity.EPaidConversionType;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.PaidConversionConfig;
import com.zendevo.zendevo.entity.PresetInfo;
import com.zendevo.zendevo.module.cloudvideo.PlaybackManageActivity;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import com.zendevo.zendevo.module.live.fragment.IVYPresetFragment;
import com.zendevo.zendevo.module.live.fragment.IVYPtzOperFragment;
import com.zendevo.zendevo.module.live.fragment.LightningOperFragment;
import com.zendevo.zendevo.module.live.fragment.LiveVideoGraphicsSetingFragment;
import com.zendevo.zendevo.module.live.userwidget.LiveVideoPtzOperView;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.setting.CameraInfoActivity;
import com.zendevo.zendevo.module.setting.CameraSettingActivity;
import com.zendevo.zendevo.module.setting.IvyShareIpcActivity;
import com.zendevo.zendevo.module.setting.alert.AlarmDetectionActivity;
import com.zendevo.zendevo.module.support.SupportActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import liveview.LiveVideoView2;
import org.json.JSONObject;

/**
 * Live view of a single-lens camera, opened from the device card with the camera under
 * "global_current_camera". It logs in to the camera when needed, opens its video and draws it;
 * listen, push-to-talk, snapshot, recording, HD/SD, full screen, mirror and flip act on the
 * camera; the PTZ, preset, picture and light panels open in the fragment area; the other menu
 * entries open their screens.
 */
public class IVYLiveVideoActivity extends BaseFragmentActivity implements LiveVideoView2 {
    private static final String TAG = "IVYLiveVideoActivity";
    /**
     * Request code sent with the RECORD_AUDIO permission request that setTalking makes when the
     * permission is missing.
     */
    private static final int PERMISSIONS_CODE_TALK = 31;
    /**
     * Stream numbers put into OpenVideoArgsType0.streamType and passed to OpenAudio; main is shown
     * as HD, sub as SD.
     */
    private static final int STREAM_MAIN = 0;
    private static final int STREAM_SUB = 1;
    /**
     * Timeout value passed to every EllaRaJNI call here that takes one.
     */
    private static final int TIMEOUT = 30000;

    FrameLayout live_video_frame_parent;
    LiveVideoFrame live_video_frame;
    VideoSurfaceView live_surface_view;
    ImageView imgv_loading;
    TextView tv_connect_error_describe;
    TextView uv_connecting_describe;
    ImageView imgv_conn_fail;
    Button btn_alexa_wake_up;
    TextView tv_alexa_wake_up_tip;
    ImageView ib_audio;
    TextView tv_hdsd;
    ImageView ib_full_screen;
    ImageView ib_menu_capture;
    ImageView ib_menu_talk;
    View ly_menu_talk;
    ImageView doorbell_menu_talk;
    View ly_doorbell_menu_talk;
    ImageButton ib_full_screen_talk;
    ImageButton doorbell_full_screen_talk;
    ImageButton ib_full_screen_ptz;
    CheckBox cb_menu_record;
    CheckBox cb_menu_ptz;
    View ly_menu_ptz;
    CheckBox cb_full_screen_record;
    LiveVideoPtzOperView live_full_screen_ptz_view;
    LinearLayout ll_talk_indicator;
    ImageView iv_talk_indicator;
    TextView iv_net_flow_speed;
    Chronometer iv_recording_time;
    RelativeLayout rl_recording_detail;
    ImageView iv_recording_status;
    TextView navigate_title;
    View ll_navigate_title;
    ImageView img_reddot;
    RelativeLayout rl_live_video_oper_layout;
    LinearLayout ll_live_video_menu_layout;
    FrameLayout live_video_fragment;
    View sv_live_video_other_menu;
    ImageButton ib_full_screen_return;
    LinearLayout ll_full_screen_func_menu;
    LinearLayout ly_wifi_only;
    LinearLayout fl_loading;
    Button btn_play;
    ImageView iv_snap_shot_live;
    ImageView imgv_cameraframe;
    FrameLayout live_full_screen_zoom;
    ImageButton ib_screen_stretch;
    TextView tv_live_video_switch_devices;
    LinearLayout ll_alexa_wake_up;
    ImageButton net_type;
    ImageView iv_swipe_left;
    ImageView iv_swipe_right;
    ImageView iv_swipe_up;
    ImageView iv_swipe_down;
    FrameLayout live_video_window;
    ImageView iv_navigate_left;
    ImageView im_navigate_right;
    View btn_navigate_right;
    View btn_navigate_help;
    TextView tv_live_video_cloud_service;
    FrameLayout tv_live_video_smart_detect;
    TextView tv_live_video_playback;
    TextView tv_live_video_share_device;
    TextView tv_live_video_favor_position;
    TextView tv_live_video_call_faq;
    TextView tv_live_video_device_info;
    TextView tv_live_video_online_support;
    TextView tv_live_video_light_control;
    View ly_menu_traffic;
    View ly_bottom_menu;
    View rl_live_video_bottom_layout;
    ImageView iv_traffic_notice_red_dot;
    ImageView iv_device_batterry_chargeType;
    LinearLayout ll_device_batterry;
    ImageView iv_device_batterry_charging;
    TextView tv_device_batterry_num;
    ImageView net_wifi_signal;
    RelativeLayout rl_lowPower_countdown;
    TextView tv_time_countdown;
    View ly_menu_lightning;
    CheckBox cb_menu_lightning;
    View ly_menu_video_call;
    ImageView ib_menu_video_call;
    TextView video_double_speed;
    TextView full_video_double_speed;
    ListView full_speed_listview;
    View ly_video_double_speed;
    TextView tv_video_scale_rate;
    LiveMenuFlowLayout livemenuflowlayout;
    TextView tv_live_video_radar_detection;
    TextView tv_live_video_rtmp_seting;
    TextView tv_live_video_graphics_seting;
    TextView tv_live_video_diagonal_flip;
    TextView tv_live_video_vertical_flip;
    TextView tv_live_video_horizontal_flip;
    View rl_rtmp;
    ImageView iv_rtmp_status;
    TextView tv_new_label_bj;
    View v_navigate_title_mirror;

    /**
     * One thread, so camera calls never overlap and run in submission order: for example, the
     * CloseVideo that switchDefinition queues runs before the login and OpenVideo that its connect
     * queues next. destroy shuts it down, after which execute throws RejectedExecutionException,
     * so nothing may queue work after destroy.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * Brings worker results back to the main thread, where the views and the state flags below are
     * read and written.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Camera on screen: read from the cache in create and replaced only by switchTo; the worker
     * tasks capture it or its handle first, so a later switch does not change a task already
     * queued.
     */
    private Camera camera;
    /**
     * Starts on the sub stream (SD); switchDefinition flips it, and connect and setListening
     * capture its value when they queue work.
     */
    private int streamType = STREAM_SUB;
    /**
     * True only from a successful onConnected until closeVideo; listen, talk, record and adding a
     * preset all refuse to start while it is false.
     */
    private boolean videoOpened;
    /**
     * True from connect until its result is handled or closeVideo runs, so closeVideo still queues
     * CloseVideo for an open that is in flight.
     */
    private boolean connecting;
    /**
     * Raised by each connect and by each closeVideo that has something to close; a posted result
     * carrying another number is ignored. Example: connect takes 1, a retry's closeVideo makes 2
     * and its connect takes 3, so the first result (1) is dropped and only 3 reaches onConnected.
     */
    private int connectSeq;
    /**
     * These three follow the buttons: each is set at once on the main thread, before the worker's
     * call to the camera has run.
     */
    private boolean listening;
    private boolean talking;
    private boolean recording;
    private boolean isFullScreen;
    /**
     * Made only after OpenAudio succeeds, and stopped and cleared when listening goes off.
     */
    private AudioPlayPresenter audioPlayer;
    /**
     * Made only after OpenTalk succeeds, and stopped and cleared when talking goes off.
     */
    private AudioTalkSender talkSender;
    /**
     * Panel now shown in the fragment area; showFragment hides it when a different panel opens.
     */
    private Fragment currentFragment;
    /**
     * The four panels are built on first use and reused afterwards, each given the current camera
     * every time it opens.
     */
    private IVYPtzOperFragment ptzFragment;
    private IVYPresetFragment presetFragment;
    private LiveVideoGraphicsSetingFragment graphicsFragment;
    private LightningOperFragment lightningFragment;

    /**
     * Sets the layout, takes the camera from the cache, closes at once when there is none, links
     * the menu's light box to the lights panel, and starts playing.
     */
    @Override
    public void create() {
        setContentView(R.layout.ivy_live_video_view);
        ButterKnife.bind(this);
        camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        // Without a camera nothing below can run, so the screen finishes and returns before play
        // would read it.
        if (camera == null) {
            finish();
            return;
        }
        // The label starts in step with the initial stream, so it reads SD.
        tv_hdsd.setText(streamType == STREAM_MAIN ? "HD" : "SD");
        // The menu's Light opens the lights panel, as the light settings word does; unchecked, the menu comes back.
        cb_menu_lightning.setOnCheckedChangeListener((box, checked) -> {
            if (checked) {
                onClick(tv_live_video_light_control);
            } else {
                resetLiveVideoMenuView();
            }
        });
        // Runs only once a camera is known; switchTo calls play again for each new camera.
        play();
    }

    /** Shows the camera with the entries that apply to it (a share's rights as its owner gave them) and plays it. */
    private void play() {
        navigate_title.setText(camera.getDeviceName());
        // The full-screen PTZ pad sends its commands to this camera; it calls nothing back here.
        live_full_screen_ptz_view.bindData(null, camera);
        // Shown first on every play, because applySharedRights may hide them for a shared camera;
        // a later switch to an owned camera must get them back.
        ly_menu_ptz.setVisibility(View.VISIBLE);
        ib_full_screen_ptz.setVisibility(View.VISIBLE);
        tv_live_video_playback.setVisibility(View.VISIBLE);
        // Run before connect, with the product info the camera has now; onConnected runs it again
        // once fresher info is loaded.
        showWhatApplies();
        connect();
        // The rights request and the connect both finish later and in either order; each only
        // changes views.
        applySharedRights();
    }

    /**
     * As the dual-lens view: cloud service for a camera that stores to the cloud, the traffic row for a 4G camera,
     * neither for a shared one; the speed for a camera whose product info enables its video source.
     */
    private void showWhatApplies() {
        // Anything other than SHARED counts as this account's own camera.
        boolean owned = ESharedType.SHARED != camera.getShareType();
        // For example, a camera with supportStore 1 owned by this account shows the cloud entry;
        // the same camera shared with this account hides it.
        tv_live_video_cloud_service.setVisibility(1 == camera.getSupportStore() && owned ? View.VISIBLE : View.GONE);
        ly_menu_traffic.setVisibility(CommonUtils.isValidDeviceId2(camera.getIpcUid()) && owned ? View.VISIBLE : View.GONE);
        // The two speed labels, in the menu and in full screen, are shown or hidden together.
        int speedVisibility = CommonUtils.isVideoStreamSourceEnabled(camera) ? View.VISIBLE : View.GONE;
        ly_video_double_speed.setVisibility(speedVisibility);
        full_video_double_speed.setVisibility(speedVisibility);
    }

    /** Switch camera: the picked camera takes this one's place and plays. */
    private void switchTo(Camera next) {
        // Compared by identity: picking the camera already on screen does nothing, while another
        // object for the same camera would reconnect.
        if (next == camera) {
            return;
        }
        // Closed before the field changes, because closeVideo and the listen, talk and record
        // switches act on the current camera's handle.
        closeVideo();
        // Closes any open panel, which still holds the previous camera.
        resetLiveVideoMenuView();
        camera = next;
        // Screens opened from here (settings, info, playback) read the camera from this cache
        // entry, so it must name the new one.
        ZendevoApplication.getInstance().putCache("global_current_camera", camera);
        play();
    }

    /**
     * A camera shared with this account offers only what its owner gave: without control no PTZ, without the
     * recordings no playback (as the other live views do).
     */
    private void applySharedRights() {
        // Owned cameras keep every entry that play showed.
        if (ESharedType.SHARED != camera.getShareType()) {
            return;
        }
        // Asks for the rights this share grants, keyed by the camera's MAC; the answer arrives on
        // the callback.
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object object) {
                try {
                    JSONObject rights = new JSONObject((String) object);
                    // optBoolean gives false for a missing key, so an answer without controlDev
                    // hides the PTZ entries.
                    if (!rights.optBoolean("controlDev")) {
                        ly_menu_ptz.setVisibility(View.GONE);
                        ib_full_screen_ptz.setVisibility(View.GONE);
                    }
                    if (!rights.optBoolean("viewVideo")) {
                        tv_live_video_playback.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    LogUtil.logError(TAG, "share rights: " + e.getMessage());
                }
            }

            // A failed request hides nothing.
            @Override
            public void onResponseFailed(Response2 response, int code, String error) {
            }
        }, new SharedDevicePermissionEntity(camera.getMacAddr(), "")).build());
    }

    /** Logs in when the camera is not connected yet, then opens its video and starts drawing. */
    private void connect() {
        // Loading views go up at once; the result of this attempt decides what replaces them.
        showConnecting();
        connecting = true;
        // Number of this attempt, checked when its result comes back.
        final int seq = ++connectSeq;
        // Camera and stream are captured now, so a switch or a definition change made meanwhile
        // does not alter what this task opens.
        final Camera cam = camera;
        final int stream = streamType;
        worker.execute(new Runnable() {
            @Override
            public void run() {
                // login() creates the handle when needed and returns 0 at once for a logged-in camera.
                int ret = cam.login();
                // A non-zero login result skips the open and is reported as it is; the open's
                // result replaces it otherwise.
                if (ret == 0) {
                    // The PTZ pad sends nothing without the camera's product info, which the home list may not have yet.
                    ProductAllInfo info = new ProductAllInfo();
                    if (EllaRaJNI.GetProductAllInfo(cam.getHandlerNO(), TIMEOUT, info, true, cam.getDeviceName()) == 0) {
                        // A failed product-info read is ignored and the video is opened anyway.
                        cam.setProductAllInfo(info);
                    }
                    OpenVideoArgsType0 args = new OpenVideoArgsType0();
                    args.streamType = stream;
                    ret = EllaRaJNI.OpenVideo(cam.getHandlerNO(), args, TIMEOUT);
                }
                final int result = ret;
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A close, retry or switch since this attempt has raised the number, so
                        // this result is stale and is dropped.
                        if (seq != connectSeq) {
                            return;
                        }
                        onConnected(result);
                    }
                });
            }
        });
    }

    /**
     * Shows the spinner and the connecting text and hides any failure left from an earlier
     * attempt.
     */
    private void showConnecting() {
        fl_loading.setVisibility(View.VISIBLE);
        imgv_loading.setVisibility(View.VISIBLE);
        uv_connecting_describe.setVisibility(View.VISIBLE);
        imgv_conn_fail.setVisibility(View.GONE);
        tv_connect_error_describe.setVisibility(View.GONE);
    }

    private void onConnected(int result) {
        // The result can arrive after the screen was closed; its views are then left alone.
        if (isFinishing()) {
            return;
        }
        connecting = false;
        imgv_loading.setVisibility(View.GONE);
        uv_connecting_describe.setVisibility(View.GONE);
        // On failure the loading frame stays up with the failure icon and text, which lead to a
        // retry and to troubleshooting.
        if (result != 0) {
            LogUtil.logError(TAG, "connect failed: " + camera.getIpcUid());
            imgv_conn_fail.setVisibility(View.VISIBLE);
            tv_connect_error_describe.setVisibility(View.VISIBLE);
            // As the binocular view: a refused account is typed again, a factory account is changed.
            if (result == 3) {
                ActivityUtils.startActivity(this, LiveAccountConfirmActivity.class, false);
            } else if (result == 15) {
                ActivityUtils.startActivity(this, LiveModifyAccountActivity.class, false);
            }
            return;
        }
        // Only a successful open removes the loading frame.
        fl_loading.setVisibility(View.GONE);
        // Now with the camera's product info.
        showWhatApplies();
        // The panels and screens opened from here read the connection from the camera.
        camera.setIsConnected(true);
        // From here on listen, talk, record and presets may start.
        videoOpened = true;
        live_surface_view.startDraw(camera.getHandlerNO());
    }

    /** Stops drawing and closes the video (and listen, talk, recording that ride on it). */
    private void closeVideo() {
        // Turned off first, because they use the video being closed; each returns at once when
        // already off.
        setTalking(false);
        setListening(false);
        setRecording(false);
        // Nothing drawn and nothing in flight: there is no video to close.
        if (!videoOpened && !connecting) {
            return;
        }
        // Invalidates the result of any connect still in flight, so it cannot mark the camera
        // connected or start drawing after this close.
        connectSeq++;
        connecting = false;
        // Drawing stops only if it had started; a close during connecting only invalidates the
        // attempt.
        if (videoOpened) {
            videoOpened = false;
            live_surface_view.stopDraw();
        }
        final Camera cam = camera;
        // Queued even when only connecting; because the worker is serial, it runs after that
        // attempt's login and OpenVideo.
        worker.execute(new Runnable() {
            @Override
            public void run() {
                EllaRaJNI.CloseVideo(cam.getHandlerNO(), TIMEOUT);
            }
        });
    }

    private void setListening(boolean on) {
        // No change for the current state, and no listening before the video is open.
        if (on == listening || (on && !videoOpened)) {
            return;
        }
        listening = on;
        ib_audio.setSelected(on);
        // The handle is captured so that the queued open and close act on this camera even after a
        // switch.
        final int handle = camera.getHandlerNO();
        if (on) {
            final int stream = streamType;
            worker.execute(new Runnable() {
                @Override
                public void run() {
                    if (EllaRaJNI.OpenAudio(handle, stream, TIMEOUT) == 0) {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Listening may have been turned off while OpenAudio ran, and a
                                // second player must not start, so both are checked here.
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
            // The player stops on the main thread before CloseAudio is queued.
            if (audioPlayer != null) {
                audioPlayer.stop();
                audioPlayer = null;
            }
            worker.execute(new Runnable() {
                @Override
                public void run() {
                    EllaRaJNI.CloseAudio(handle, TIMEOUT);
                }
            });
        }
    }

    private void setTalking(boolean on) {
        // Same guard as listening: no change for the current state, and no talk without the video.
        if (on == talking || (on && !videoOpened)) {
            return;
        }
        // Without the microphone permission it asks for it and changes nothing; talk starts on the
        // next press once the permission is granted.
        if (on && ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, PERMISSIONS_CODE_TALK);
            return;
        }
        // All four talk buttons and the talk indicator show the new state at once.
        talking = on;
        ib_menu_talk.setSelected(on);
        ib_full_screen_talk.setSelected(on);
        doorbell_menu_talk.setSelected(on);
        doorbell_full_screen_talk.setSelected(on);
        ll_talk_indicator.setVisibility(on ? View.VISIBLE : View.GONE);
        final int handle = camera.getHandlerNO();
        if (on) {
            worker.execute(new Runnable() {
                @Override
                public void run() {
                    if (EllaRaJNI.OpenTalk(handle, TIMEOUT) == 0) {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Talk may have ended while OpenTalk ran, so the sender starts
                                // only if talk is still on and none exists yet.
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
                    EllaRaJNI.CloseTalk(handle, TIMEOUT);
                }
            });
        }
    }

    /** Records the live stream to a file under the camera's video folder. */
    private void setRecording(boolean on) {
        // A press that changes nothing puts both boxes back to the real state, so a box the tap
        // checked does not show recording that never started.
        if (on == recording || (on && !videoOpened)) {
            cb_menu_record.setChecked(recording);
            cb_full_screen_record.setChecked(recording);
            return;
        }
        recording = on;
        cb_menu_record.setChecked(on);
        cb_full_screen_record.setChecked(on);
        rl_recording_detail.setVisibility(on ? View.VISIBLE : View.GONE);
        final int handle = camera.getHandlerNO();
        if (on) {
            // The visible timer counts from now.
            iv_recording_time.setBase(SystemClock.elapsedRealtime());
            iv_recording_time.start();
            File dir = new File(CommonUtils.getVideoDirectory(camera));
            // A folder that cannot be made is only logged; StartRecord is still tried with the
            // path.
            if (!dir.exists() && !dir.mkdirs()) {
                LogUtil.logError(TAG, "cannot create " + dir);
            }
            // One file per recording, named after the current time, as .mp4.
            final String path = new File(dir, CommonUtils.formatNowForFileName() + ".mp4").getAbsolutePath();
            worker.execute(new Runnable() {
                @Override
                public void run() {
                    final int ret = EllaRaJNI.StartRecord(handle, TIMEOUT, path);
                    // On failure the main thread turns recording off again: recording is true at
                    // that point, so the off branch runs, stopping the timer and queuing
                    // StopRecord.
                    if (ret != 0) {
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                LogUtil.logError(TAG, "StartRecord ret=" + ret);
                                setRecording(false);
                            }
                        });
                    }
                }
            });
        } else {
            iv_recording_time.stop();
            worker.execute(new Runnable() {
                @Override
                public void run() {
                    EllaRaJNI.StopRecord(handle);
                }
            });
        }
    }

    /** Saves the current frame as a JPEG under the camera's image folder. */
    private Bitmap capture() {
        Bitmap bitmap = live_surface_view.getCaptureBitmap(true);
        File dir = new File(CommonUtils.getImageDir(camera));
        // If the folder cannot be made, nothing is saved and the frame is returned as it is.
        if (!dir.exists() && !dir.mkdirs()) {
            LogUtil.logError(TAG, "cannot create " + dir);
            return bitmap;
        }
        final File file = new File(dir, CommonUtils.createTimestampJpgName());
        if (bitmap == null) {
            // Software decoding keeps no key frame to draw from: the SDK takes the picture, as the binocular view does.
            final int handle = camera.getHandlerNO();
            worker.execute(() -> {
                if (EllaRaJNI.NetSnapPicture(handle, TIMEOUT, file.getPath()) == 0) {
                    uiHandler.post(() -> iv_snap_shot_live.setImageBitmap(BitmapFactory.decodeFile(file.getPath())));
                }
            });
            // The thumbnail is filled later by the queued snapshot, and only when it succeeds.
            return null;
        }
        // The stream is closed by try-with-resources; a write failure is only logged and the frame
        // is still returned.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            iv_snap_shot_live.setImageBitmap(bitmap);
        } catch (Exception e) {
            LogUtil.logError(TAG, "capture: " + e.getMessage());
        }
        return bitmap;
    }

    /** HD (main stream) and SD (sub stream) switch by reopening the video on the other stream. */
    private void switchDefinition() {
        // For example, SD (1) becomes HD (0) and the label reads HD; a second press goes back to
        // SD.
        streamType = streamType == STREAM_MAIN ? STREAM_SUB : STREAM_MAIN;
        tv_hdsd.setText(streamType == STREAM_MAIN ? "HD" : "SD");
        // Close then connect: closeVideo invalidates any attempt in flight, and the serial worker
        // runs CloseVideo before the new login and OpenVideo on the other stream.
        closeVideo();
        connect();
    }

    /** Mirror, flip and the two together (diagonal) are sent to the camera; the item shows the state. */
    private void toggleImage(final TextView item) {
        // The item's selected state stands for the camera's current setting, so a press asks for
        // the opposite.
        final boolean on = !item.isSelected();
        final int handle = camera.getHandlerNO();
        worker.execute(new Runnable() {
            @Override
            public void run() {
                int ret;
                // The item is matched by identity against the two flip fields; any other item, the
                // diagonal one, takes the last branch.
                if (item == tv_live_video_horizontal_flip) {
                    ret = EllaRaJNI.MirrorVideo(handle, on ? 1 : 0, TIMEOUT);
                } else if (item == tv_live_video_vertical_flip) {
                    ret = EllaRaJNI.FlipVideo(handle, on ? 1 : 0, TIMEOUT);
                } else {
                    // Diagonal sends mirror and then flip with the same value; flip is sent only
                    // if mirror succeeded.
                    ret = EllaRaJNI.MirrorVideo(handle, on ? 1 : 0, TIMEOUT);
                    if (ret == 0) {
                        ret = EllaRaJNI.FlipVideo(handle, on ? 1 : 0, TIMEOUT);
                    }
                }
                final boolean ok = ret == 0;
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The item changes only when the camera accepted the call, so a failure
                        // leaves it showing the earlier setting.
                        if (ok) {
                            item.setSelected(on);
                        }
                    }
                });
            }
        });
    }

    /**
     * Only asks for an orientation; the layout follows in onConfigurationChanged when the new
     * orientation arrives.
     */
    private void setFullScreen(boolean full) {
        isFullScreen = full;
        // Sensor landscape lets either landscape side be used.
        setRequestedOrientation(full ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Landscape shows the full-screen buttons and return, and hides the title bar and the
        // bottom menu; portrait does the reverse.
        ll_full_screen_func_menu.setVisibility(landscape ? View.VISIBLE : View.GONE);
        ib_full_screen_return.setVisibility(landscape ? View.VISIBLE : View.GONE);
        ll_navigate_title.setVisibility(landscape ? View.GONE : View.VISIBLE);
        rl_live_video_bottom_layout.setVisibility(landscape ? View.GONE : View.VISIBLE);
        // The video fills the screen in landscape and is 160 dp tall in portrait.
        live_surface_view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                landscape ? ViewGroup.LayoutParams.MATCH_PARENT : (int) ConvertUtils.dpToPixels(160, this)));
        if (!landscape) {
            // The PTZ pad is toggled only from full screen, so leaving it hides the pad.
            live_full_screen_ptz_view.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the menus, scrolls the page to the fragment area and shows the given panel, hiding the
     * one shown before.
     */
    private void showFragment(Fragment fragment) {
        live_video_fragment.setVisibility(View.VISIBLE);
        sv_live_video_other_menu.setVisibility(View.GONE);
        ll_live_video_menu_layout.setVisibility(View.GONE);
        findViewById(R.id.sv_live_video).scrollTo(0, live_video_fragment.getTop());
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (currentFragment != null && currentFragment != fragment) {
            ft.hide(currentFragment);
        }
        // Added once, under its class name as tag; after that it is only shown again.
        if (!fragment.isAdded()) {
            ft.add(R.id.live_video_fragment, fragment, fragment.getClass().getName());
        } else {
            ft.show(fragment);
        }
        // Allows a commit after the state was saved without throwing; such a change may be lost if
        // the screen is restored.
        ft.commitAllowingStateLoss();
        currentFragment = fragment;
    }

    /**
     * Called by the panels and by switchTo to close the panel area and bring the menus back.
     */
    @Override
    public void resetLiveVideoMenuView() {
        live_video_fragment.setVisibility(View.GONE);
        sv_live_video_other_menu.setVisibility(View.VISIBLE);
        // The main menu stays hidden while in full screen.
        ll_live_video_menu_layout.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        cb_menu_ptz.setChecked(false);
        // Unchecking the light box fires its listener, which calls this method once more; in that
        // call the box is already unchecked, so nothing fires again.
        cb_menu_lightning.setChecked(false);
    }

    /** Asks a name for the current position and adds it to the camera's presets. */
    @Override
    public void shwoAddFavoritePlacesDialog() {
        if (!videoOpened) {
            return;
        }
        final EditText input = new EditText(this);
        new AlertDialog.Builder(this)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    final String name = input.getText().toString().trim();
                    // Blank or space-only names add nothing.
                    if (name.isEmpty()) {
                        return;
                    }
                    final int handle = camera.getHandlerNO();
                    worker.execute(new Runnable() {
                        @Override
                        public void run() {
                            // The preset is saved on the camera with the typed name; the point
                            // list passed is new and empty.
                            final int ret = EllaRaJNI.PTZAddPresetPoint(handle, name, new ResetPointList());
                            uiHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The panel is refreshed only after the camera accepted the
                                    // preset and when the panel has already been built.
                                    if (ret == 0 && presetFragment != null) {
                                        // The panel lists the presets kept on the camera: the new one joins them.
                                        ArrayList<PresetInfo> presets = new ArrayList<>();
                                        if (camera.getPresets() != null) {
                                            presets.addAll(camera.getPresets());
                                        }
                                        presets.add(new PresetInfo(name, camera.getMacAddr(), name, null));
                                        camera.setPresets(presets);
                                        presetFragment.updatePrese();
                                    }
                                }
                            });
                        }
                    });
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Push to talk: a press starts talk and a release or cancel stops it; these touches are
     * consumed so no click follows.
     */
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.ib_menu_talk:
            case R.id.ib_full_screen_talk:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    setTalking(true);
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    setTalking(false);
                }
                return true;
            default:
                // imgv_forward / imgv_back: the touch is left to the view itself.
                return false;
        }
    }

    /**
     * Routes every clickable of the layout; entries that change the camera act here, the others
     * open their screens or dialogs.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_back:
                finish();
                break;
            case R.id.btn_navigate_right:
                ActivityUtils.startActivity(this, CameraSettingActivity.class, false);
                break;
            // Each retry entry hides the wake-up row, closes whatever is open or in flight and
            // connects again.
            case R.id.imgv_conn_fail:
            case R.id.btn_play:
            case R.id.btn_alexa_wake_up:
            case R.id.btn_alexa_to_awake:
                ll_alexa_wake_up.setVisibility(View.GONE);
                closeVideo();
                connect();
                break;
            case R.id.btn_alexa_close_wake_up:
                ll_alexa_wake_up.setVisibility(View.GONE);
                break;
            case R.id.tv_connect_error_describe:
                ActivityUtils.startActivity(this, TroubleShootingActivity.class, false);
                break;
            case R.id.ib_audio:
                // Listen toggles with each tap.
                setListening(!listening);
                break;
            // These talk buttons toggle with each tap instead of needing to be held.
            case R.id.doorbell_menu_talk:
            case R.id.doorbell_full_screen_talk:
                setTalking(!talking);
                break;
            case R.id.tv_hdsd:
                switchDefinition();
                break;
            case R.id.ib_full_screen:
                setFullScreen(true);
                break;
            case R.id.ib_full_screen_return:
                setFullScreen(false);
                break;
            case R.id.ib_menu_capture:
                capture();
                break;
            case R.id.cb_menu_record:
            case R.id.cb_full_screen_record:
                setRecording(!recording);
                break;
            case R.id.ib_screen_stretch:
                // Stretch only flips the button's selected state here.
                ib_screen_stretch.setSelected(!ib_screen_stretch.isSelected());
                break;
            case R.id.ib_full_screen_ptz:
                live_full_screen_ptz_view.setVisibility(live_full_screen_ptz_view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.cb_menu_ptz:
                if (ptzFragment == null) {
                    ptzFragment = new IVYPtzOperFragment();
                }
                // The camera is given on every open, because switchTo may have replaced it since
                // the panel was built.
                ptzFragment.setFragmentData(camera, this);
                showFragment(ptzFragment);
                break;
            case R.id.tv_live_video_favor_position:
                if (presetFragment == null) {
                    presetFragment = new IVYPresetFragment();
                }
                presetFragment.setFragmentData(camera, this);
                showFragment(presetFragment);
                break;
            case R.id.tv_live_video_graphics_seting:
                if (graphicsFragment == null) {
                    graphicsFragment = new LiveVideoGraphicsSetingFragment();
                }
                // The picture and light panels get only the camera, not this screen.
                graphicsFragment.setFragmentData(camera);
                showFragment(graphicsFragment);
                break;
            case R.id.tv_live_video_light_control:
                if (lightningFragment == null) {
                    lightningFragment = new LightningOperFragment();
                }
                lightningFragment.setFragmentData(camera);
                showFragment(lightningFragment);
                break;
            case R.id.tv_live_video_horizontal_flip:
            case R.id.tv_live_video_vertical_flip:
            case R.id.tv_live_video_diagonal_flip:
                toggleImage((TextView) v);
                break;
            case R.id.ib_menu_video_call:
                // The video closes before the call screen opens, and the cache names this camera
                // for that screen.
                closeVideo();
                ZendevoApplication.getInstance().putCache("global_current_camera", camera);
                ActivityUtils.startActivity(this, LiveVideoCallActivity.class, false);
                break;
            case R.id.tv_live_video_playback:
                // Playback opens on today, the day the playback screens read from the cache.
                ZendevoApplication.getInstance().putCache("current_custom_date", CalendarUtils.getToday());
                ActivityUtils.startActivity(this, PlaybackManageActivity.class, false);
                break;
            case R.id.tv_live_video_share_device:
                // The share screen shares the camera of these extras (it loads nothing without them).
                Map<String, Object> shareExtras = new HashMap<>();
                shareExtras.put("share_camera_mac", camera.getMacAddr());
                shareExtras.put("share_camera_uid", camera.getIpcUid());
                ActivityUtils.startActivityWithExtras(this, IvyShareIpcActivity.class, false, shareExtras);
                break;
            case R.id.tv_live_video_smart_detect:
            case R.id.tv_live_video_radar_detection:
                ActivityUtils.startActivity(this, AlarmDetectionActivity.class, false);
                break;
            case R.id.tv_live_video_device_info:
            case R.id.ib_full_screen_info:
                ActivityUtils.startActivity(this, CameraInfoActivity.class, false);
                break;
            case R.id.tv_live_video_rtmp_seting:
            case R.id.rl_rtmp:
                ActivityUtils.startActivity(this, LiveRtmpSetingActivity.class, false);
                break;
            case R.id.tv_live_video_call_faq:
            case R.id.btn_navigate_help:
                ActivityUtils.startActivity(this, LivevideoFaqActivity.class, false);
                break;
            case R.id.tv_live_video_online_support:
                ActivityUtils.startActivity(this, SupportActivity.class, false);
                break;
            case R.id.tv_live_video_switch_devices: {
                // Lists the cameras in AppGlobals.cameras; the picked one goes to switchTo.
                CameraPickerDialog picker = new CameraPickerDialog(this, R.style.wifi_dialog, AppGlobals.cameras);
                picker.setOnCameraSelectedListener(this::switchTo);
                picker.show();
                break;
            }
            case R.id.video_double_speed:
            case R.id.full_video_double_speed: {
                // The camera's events are not read here: the picked speed shows at once.
                CommentPickerDialog speeds = new CommentPickerDialog(this, R.style.wifi_dialog, camera,
                        video_double_speed.getText().toString());
                speeds.setOnSpeedPickedListener(speed -> {
                    video_double_speed.setText(speed);
                    full_video_double_speed.setText(speed);
                });
                speeds.show();
                break;
            }
            case R.id.tv_live_video_cloud_service: {
                // As the dual-lens view: a matched paid-conversion offer's page, else the camera's service page while it
                // uses a service (or has only its free one), else its plans.
                ZendevoApplication.getInstance().putCache(Constant.paymentCameraKey, camera);
                PaidConversionConfig conversion = Account.getInstance().getPaidConversionConfig();
                // An offer counts only when the config exists and its match is 1; it opens its own
                // page unless its type is NONE.
                boolean converting = conversion != null && 1 == conversion.getMatch();
                if (converting && conversion.getConversion_type() != EPaidConversionType.NONE) {
                    CommonUtils.openPaidConversionPage(this, conversion.getUrl());
                    break;
                }
                List<CurrentCloudServcer> services = camera.getCurrentCloudServcerList();
                // Only free means: no offer, exactly one service, and that service in FREE_SERVICE
                // status; for example a camera with one free service opens its service page.
                boolean onlyFree = !converting && services != null && services.size() == 1
                        && services.get(0).getStatus() == ECloudServiceStatus.FREE_SERVICE;
                Map<String, Object> page = new HashMap<>();
                if (camera.getUsingCloudService() != null || onlyFree) {
                    page.put("redirectUrl", CommonUtils.getSmartServiceUrlWithComeFrom(camera, "PlanPage_PV_9"));
                    // The report key is the Free one while a service is in use, else the Cloud
                    // one, which is the only-free case.
                    page.put("DataReport_skip", camera.getUsingCloudService() != null ? "NewH5_Home_DevPopup_Free" : "NewH5_HomeDevPopup_Cloud");
                } else {
                    page.put("redirectUrl", CommonUtils.getSmartServiceUrlFrom(camera, "PlanPage_PV_9"));
                    // The plans page gets its own title only while an offer matched.
                    if (converting) {
                        page.put("extar_third_web_tittle", getString(R.string.nvr_view_put_extra));
                    }
                }
                ActivityUtils.startActivityWithExtras(this, ThirdWebActivity.class, false, page);
                break;
            }
            case R.id.ly_menu_traffic:
                // As the dual-lens view: a 4G camera's data plan page.
                if (CommonUtils.isCellularUid(camera.getIpcUid())) {
                    Map<String, Object> plan = new HashMap<>();
                    plan.put("extar_third_web_tittle", getString(R.string.binocular_live_video_on_click_2));
                    plan.put("redirectUrl", ApiUrls.getDataPlanUrl(camera.getOemCode(), camera.getICCIDNumber()));
                    ActivityUtils.startActivityWithExtras(this, ThirdWebActivity.class, false, plan);
                } else {
                    // A camera that is not cellular gets only a toast.
                    ToastHelper.showToast(R.string.binocular_live_video_on_click);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs even when create finished early, so the camera is checked; any open video is closed,
     * then the worker is shut down, and tasks already queued, such as that CloseVideo, still run.
     */
    @Override
    public void destroy() {
        if (camera != null) {
            closeVideo();
        }
        worker.shutdown();
    }
}
