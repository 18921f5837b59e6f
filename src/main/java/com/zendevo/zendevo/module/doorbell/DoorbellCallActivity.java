/*
 * Runs the incoming doorbell call screen. It picks the device named by the launching intent and
 * shows a preview image for the cached alarm message until the first live frame arrives. It then
 * lets the user answer, talk, toggle sound, record, take snapshots and send swipe modes to the
 * device. The activity drives DoorbellCallPresenter (connect, talk, audio, record, release), and
 * the presenter reports back through the DoorbellViewCallback methods here. create() builds the
 * views and the presenter. DoResume(), run from onResume() or after unlock, starts the connection
 * and audio routing, and onPause() undoes both. Once video opens, a 30 s timeout and a one-second
 * answer-state poll run until the call is answered, refused or times out; refusal and timeout
 * leave through goback().
 */
package com.zendevo.zendevo.module.doorbell;

import app.database.AlarmMessageQueries;
import app.database.DbHelper;
import app.doorbell.DoorbellCallPresenter;
import app.event.EventPollRunnable;
import app.log.LogUtil;
import app.request.CloudServerSignRequest;
import app.request.SharedDevicePermissionEntity;
import app.util.ActivityUtils;
import app.util.CommonUtils;
import app.util.ConvertUtils;
import app.util.FileUtil;
import app.util.StatusBarHelper;

import permission.PermissionCallback;
import permission.PermissionRequest;

import rationale.PermissionRationale;

import app.ui.DoorbellViewCallback;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.apppush.voip.MyInCallService;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.liveframe.DoorbellVideoSurfaceView;
import com.zendevo.zendevo.common.userwidget.liveframe.LiveVideoFrame;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.MessageAlarm;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.module.main.AlarmMessageFragment;
import com.ellara.sdk.ipc.ProductAllInfo;
import com.ixtevex.sdk.FrameData;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import api.RequestCallback;
import api.Response2;
import api.ApiUrls;
import api.VolleyUtil;

/**
 * Implements DoorbellViewCallback so the presenter can push connection, talk, audio and recording
 * state back into the views, and DoorbellVideoSurfaceView.VideoSurfaceListener, which
 * initControl() registers on the surface view.
 */
public class DoorbellCallActivity extends BaseActivity implements DoorbellViewCallback, DoorbellVideoSurfaceView.VideoSurfaceListener {
    private static final String TAG = "DoorbellCallActivity";
    private static final long STOP_RING_TIME = 30000L;
    private static final int CONNECTING_MARQUEE_START_TIME = 3000;
    /**
     * Created and registered in DoResume(), then unregistered and set back to null in onPause().
     */
    HeadsetPlugReceiver headsetPlugReceiver;
    @BindView(R.id.ib_call_accept)
    TextView ibCallAccept;
    @BindView(R.id.ib_call_refuse)
    TextView ibCallRefuse;
    private MediaPlayer mp;
    private Vibrator vibrator;
    /**
     * Mirrors the presenter's audio state: audioOpenStatus() and audioCloseStatus() set it, and
     * the sound button asks the presenter for its inverse.
     */
    private boolean isAudio = false;
    @BindView(R.id.ib_audio)
    ImageView ib_audio;
    @BindView(R.id.ib_menu_capture)
    ImageView ib_menu_capture;
    @BindView(R.id.iv_recording_status)
    ImageView iv_recording_status;
    @BindView(R.id.iv_recording_time)
    Chronometer iv_recording_time;
    @BindView(R.id.stat_tv)
    TextView stat_tv;
    // 用来判断被叫模式和主叫模式
    private boolean is_ANSWER_CALL = false;
    // 记录当前屏幕方向
    private int mOrientation = -1;
    @BindView(R.id.live_video_frame)
    LiveVideoFrame live_video_frame;
    @BindView(R.id.live_surface_view)
    DoorbellVideoSurfaceView live_surface_view;
    @BindView(R.id.iv_swipe_up)
    ImageView iv_swipe_up;
    @BindView(R.id.iv_swipe_down)
    ImageView iv_swipe_down;
    @BindView(R.id.iv_swipe_left)
    ImageView iv_swipe_left;
    @BindView(R.id.iv_swipe_right)
    ImageView iv_swipe_right;
    @BindView(R.id.cb_full_screen_record)
    CheckBox cb_full_screen_record;
    @BindView(R.id.cb_menu_record)
    CheckBox cb_menu_record;

    @BindView(R.id.ly_call_doorbell)
    RelativeLayout ly_call_doorbell;
    @BindView(R.id.iv_net_flow_speed)
    TextView iv_net_flow_speed;

    @BindView(R.id.tv_connecting_describe)
    TextView tv_connecting_describe;
    @BindView(R.id.imgv_loading)
    ImageView imgv_loading;
    @BindView(R.id.tv_connect_error_describe)
    TextView tv_connect_error_describe;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.ib_full_screen)
    ImageButton ib_full_screen;
    @BindView(R.id.ll_full_screen_func_menu)
    View ll_full_screen_func_menu;
    @BindView(R.id.ll_full_screen_call_func_menu)
    View ll_full_screen_call_func_menu;
    @BindView(R.id.ll_live_video_menu_layout)
    LinearLayout ll_live_video_menu_layout;
    @BindView(R.id.ib_full_screen_return)
    ImageButton ib_full_screen_return;
    @BindView(R.id.live_video_window)
    FrameLayout live_video_window;
    @BindView(R.id.tocuch_call_time)
    TextView tocuch_call_time;
    /**
     * 全屏与竖屏状态
     */
    private boolean isFullScreen;
    @BindView(R.id.rl_live_video_oper_layout)
    RelativeLayout rl_live_video_oper_layout;
    @BindView(R.id.s_drop_out)
    TextView s_drop_out;
    @BindView(R.id.device_share_permission)
    TextView device_share_permission;

    /**
     * Starts true, so call controls stay usable unless the shared-device permission request fails
     * or its response carries a non-null "controlDev" set to false. Owned devices never change it.
     */
    private boolean controlDev = true;
    /**
     * Set by call_accept(); it makes both layouts show the live menu instead of the answer/refuse
     * controls.
     */
    private boolean is_call_accept;
    /**
     * The device this call is for, chosen in initControl() by the intent's mac or else the first
     * entry of AppGlobals.cameras; it is passed to every presenter call.
     */
    private Camera play_camera;

    /**
     * Built at the end of initControl(), enabled in DoResume() and disabled in onPause().
     */
    private OrientationEventListener mOrientationListener;

    /**
     * Height-to-width ratio of the portrait video window: 9/16 = 0.5625, so a 1080 px wide screen
     * gets a window 607 px tall after the int cast.
     */
    private double rate = 9.0 / 16.0;

    private List<String> uv_list_data;
    /**
     * Created in create() before initControl(), because the swipe handlers and the resume path
     * call into it.
     */
    private DoorbellCallPresenter mPresentor;

    /**
     * Set to true by either liveVideoFirstFramePlay() variant once the first frame has been drawn.
     */
    private boolean is_first_play = false;
    /**
     * Set by call_accept(). While it is false and the screen was not opened with answer_call,
     * QueryAnswerState(int) keeps posting the poll again every second.
     */
    private boolean CallState = false;

    private static abstract class CallEventHandler extends Handler {

    }


    /**
     * Request codes handed to PermissionRequest; the snapshot code is also reused when asking for
     * the storage permission that recording needs.
     */
    private final int PERMISSIONS_CODE_SNAP = 2;
    private final int PERMISSIONS_CODE_RECORD_AUDIO = 1;
    private final int PERMISSIONS_CODE_AUDIO = 3;
    /**
     * True from DoResume() until onStop(). orientationChg() returns at once while it is false, so
     * configuration changes outside that span leave the layout alone.
     */
    private boolean is_run = false;
    @BindView(R.id.rl_recording_detail)
    RelativeLayout rl_recording_detail;

    @BindView(R.id.richmedia_pic)
    ImageView richmedia_pic;
    /**
     * The preview download for the alarm. It is package-visible so that RichMediaAccountCallback
     * can store the task it starts. goback() and the first video frame cancel it and set it to
     * null.
     */
    BitmapLoadTask bitmapWorkerTask;
    /**
     * The call timeout. It is non-null only while counting, which is how startUpgradeCountDown()
     * avoids starting a second timer.
     */
    private CountDownTimer upgrade_timer;
    private EventPollRunnable eventMessageRunnable;
    private CallEventHandler eventMsgHandler;

    /**
     * Created while the activity's fields are initialised, so it posts to the main thread.
     * handleMessage adds nothing; the handler is used to post, delay and remove the answer poll
     * and the refusal exit.
     */
    @SuppressLint("HandlerLeak")
    private Handler mainHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    // 轮询门铃的应答状态
    private Runnable QueryAnswerState = new Runnable() {
        // Each run makes one query. QueryAnswerState(int) decides from the result whether to post
        // it again, and opentalk(), onPause() and the refused branch remove it.
        @Override
        public void run() {
            mPresentor.queryAnswerState(play_camera);
        }
    };

    /**
     * Starts the live session. onResume() runs it directly when the keyguard is down; otherwise
     * unlockReceiver runs it when the user unlocks, so the connection and audio routing start only
     * after unlock. onPause() undoes these steps.
     */
    private void DoResume() {
        // The listener is enabled only when the device can report orientation readings.
        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        } else {
            mOrientationListener.disable();
        }

        // Set before the orientationChg() call at the end, which returns early while is_run is
        // false.
        is_run = true;
        // The sound permission is asked for on every resume. Once it is granted, the presenter
        // turns call audio on for play_camera.
        final PermissionRequest permissionRequest = PermissionRequest.getInstance();
        permissionRequest.setRequestCode(PERMISSIONS_CODE_AUDIO)
                .setRationale(new PermissionRationale(getString(2131953884),
                        "“" + getString(2131952128) + "”" + getString(2131953868)))
                .setShowRationale(true)
                .setPermissions(Manifest.permission.MODIFY_AUDIO_SETTINGS)
                .setCallback(new PermissionCallback() {
                    @Override
                    public boolean onDenied(int i, List list) {
                        if (permissionRequest != null) {
                            permissionRequest.showDeniedRationale(new PermissionRationale(getString(2131953867),
                                    "“" + getString(2131952128) + "”" + getString(2131953866)));
                        }
                        return true;
                    }

                    @Override
                    public void onGranted(int i) {
                        super.onGranted(i);
                        mPresentor.setAudio(play_camera, true);
                    }
                });
        permissionRequest.request();
        // The connection starts right after the permission request is issued, not from its
        // callback, so video connects even if the audio permission is denied.
        mPresentor.connectCamera(play_camera);

        Log.e("dasdadd", "onResume");

        // Registered before the initial routing, so later plug, unplug and Bluetooth changes
        // re-route the audio from here on.
        registerHeadsetPlugReceiver();
        AudioManager audioManager = (AudioManager) ZendevoApplication.getInstance()
                .getSystemService(AUDIO_SERVICE);
        // Communication mode goes with the SCO and speaker routing below; onPause() puts back
        // MODE_NORMAL.
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        //获取蓝牙默认适配器
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Without BLUETOOTH_CONNECT all routing here is skipped and the output stays as it was.
        // Otherwise the order is: a connected Bluetooth headset (2 is
        // BluetoothProfile.STATE_CONNECTED), then a wired headset, then the loudspeaker.
        if (PermissionRequest.getInstance().hasPermission(Manifest.permission.BLUETOOTH_CONNECT)) {
            if (2 == adapter.getProfileConnectionState(BluetoothProfile.HEADSET)) {//设置了蓝牙接听音频的优先级
                LogUtil.logDebug("", "蓝牙已连接");
                audioManager.startBluetoothSco();
                audioManager.setBluetoothScoOn(true);
                audioManager.setSpeakerphoneOn(false);
            } else {
                //判断是否插上了耳机
                if (audioManager.isWiredHeadsetOn()) {
                    LogUtil.logDebug("", "耳机已连接");
                    audioManager.setSpeakerphoneOn(false);
                } else {
                    //手机的扬声器
                    LogUtil.logDebug("", "耳机和蓝牙都未连接");
                    audioManager.setSpeakerphoneOn(true);
                }
            }
        }

        // Applies the layout for the orientation the activity resumed in, since configuration
        // changes that arrived while is_run was false were ignored.
        orientationChg();
    }

    /**
     * Only shared devices are checked. Before the request is sent, the call controls and the
     * permission notice are hidden, so nothing can be tapped until the server answers.
     */
    private void GetSharedDevicePermission(Camera play_camera) {
        if (play_camera == null) {
            return;
        }

        if (play_camera.getShareType() == ESharedType.SHARED) {
            if (ly_call_doorbell != null) {
                ll_full_screen_call_func_menu.setVisibility(View.GONE);
                ly_call_doorbell.setVisibility(View.GONE);
                device_share_permission.setVisibility(View.GONE);
                s_drop_out.setVisibility(View.GONE);
            }

            SharedDevicePermissionEntity sharedDevicePermissionEntity = new SharedDevicePermissionEntity(play_camera.getMacAddr(), "");
            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                @Override
                public void onResponseSucceed(Response2 response, Object data) {
                    // The response can arrive after the views are gone; a null ly_call_doorbell
                    // stops the update.
                    if (ly_call_doorbell == null) {
                        return;
                    }
                    if (data != null) {
                        try {
                            JSONObject jsonObject = new JSONObject((String) data);
                            // A missing or null "controlDev" leaves both the flag and the hidden
                            // controls unchanged. For example, a body of {} keeps the call
                            // controls hidden.
                            if (!jsonObject.isNull("controlDev")) {
                                controlDev = jsonObject.getBoolean("controlDev");

                                // When control is allowed, the call controls for the current
                                // layout come back. When it is denied they stay hidden; in
                                // portrait the permission notice and the drop-out text appear, and
                                // in landscape neither is shown.
                                if (controlDev) {
                                    if (isFullScreen) {
                                        ll_full_screen_call_func_menu.setVisibility(View.VISIBLE);
                                    } else {
                                        ly_call_doorbell.setVisibility(View.VISIBLE);
                                    }
                                    device_share_permission.setVisibility(View.GONE);
                                    s_drop_out.setVisibility(View.GONE);
                                } else {
                                    if (isFullScreen) {
                                        ll_full_screen_call_func_menu.setVisibility(View.GONE);
                                    } else {
                                        ly_call_doorbell.setVisibility(View.GONE);

                                        device_share_permission.setVisibility(View.VISIBLE);
                                        s_drop_out.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // A body that is not JSON, or a "controlDev" that is not a boolean,
                            // ends here and leaves the controls hidden.
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onResponseFailed(Response2 response, int error_code, String message) {
                    // Failure only clears the flag. The controls stay hidden from the earlier
                    // step, and later layout switches read controlDev, so they stay hidden there
                    // too.
                    controlDev = false;
                }
            }, sharedDevicePermissionEntity).getRequest());
        }
    }

    /**
     * Leaves the call screen. While AppGlobals.isMainActivityAlive is true it only finishes; otherwise it
     * opens MainActivity. It also stops the 30 s timeout and cancels any pending preview download.
     */
    private void goback() {
        // Cleared first, so the global no longer names this call while the screen is leaving.
        AppGlobals.doorbellCallMac = "";
        if (!AppGlobals.isMainActivityAlive) {
            ActivityUtils.startActivity(this, MainActivity.class, true);
        } else {
            finish();
        }
        stopUpgradeCountDown();

        // Cancelling stops a late download from setting the preview on a finishing activity,
        // because a cancelled AsyncTask skips onPostExecute.
        if (bitmapWorkerTask != null) {
            bitmapWorkerTask.cancel(true);
            bitmapWorkerTask = null;
        }

        ZendevoApplication.getInstance().getCache(Constant.messageAlarmDoorbellCallKey, true);
    }

    /**
     * Resolves play_camera from the launching intent, then wires the swipe listener, the
     * shared-device check and the orientation listener. It must run after mPresentor exists, since
     * the swipe handlers call into it.
     */
    private void initControl() {
        live_surface_view.setVideoSurfaceExtendsListener(this);

        uv_list_data = new ArrayList<String>();
        uv_list_data.add(getString(2131953347));
        uv_list_data.add(getString(2131953348));

        Intent intent = this.getIntent();

        if (intent != null) {
            // 获取跳转传参，用来判断是否为直接应答
            is_ANSWER_CALL = intent.getBooleanExtra("answer_call", false);

            // create() has already stored this mac; here it also drives the device lookup below.
            String mac = intent.getStringExtra(Constant.pushCurrentMacKey);
            AppGlobals.doorbellCallMac = mac;

            // The alarm message id. call_accept() marks that message as answered when the id is
            // non-empty.
            msg_id = intent.getStringExtra(Constant.oneCallMessageIdKey);

            if (!TextUtils.isEmpty(mac)) {
                if (AppGlobals.cameras != null && AppGlobals.cameras.size() > 0) {
                    // The first device whose mac equals the pushed mac wins. An empty or missing
                    // mac skips the search.
                    for (Object item : AppGlobals.cameras) {
                        Camera camera = (Camera) item;
                        if (camera.getMacAddr().equals(mac)) {
                            play_camera = camera;
                            // Only a mac match writes the device name; the fallback below leaves
                            // tv_name as the layout set it.
                            tv_name.setText(play_camera.getDeviceName());

                            break;
                        }
                    }
                }
            }
        }

        // 未找到推送对应的设备时，默认使用第一个设备
        if (play_camera == null) {
            // With no device loaded there is nothing to show, so the screen leaves.
            if (AppGlobals.cameras == null || AppGlobals.cameras.size() == 0) {
                goback();
                return;
            }
            // With an unmatched mac, the first loaded device is used: a push for a device not in
            // the list opens the call for cameras.get(0).
            play_camera = (Camera) AppGlobals.cameras.get(0);
        }

        // Swipes send setEptMode codes: up 3, down 2, left 5, right 4, and touch cancel sends 0.
        // Each swipe also shows the matching arrow and starts its animation.
        live_video_frame.setLiveVideoExtendsListener(new LiveVideoFrame.LiveVideoFrameListener() {
            boolean isSwiping = false;

            @Override
            public void onSwipe(LiveVideoFrame.SWIPE_DIRECTION direction) {
                switch (direction) {
                    case UP:
                        iv_swipe_up.setVisibility(View.VISIBLE);
                        iv_swipe_up.setImageResource(2131233186);
                        // The image set just before must be an AnimationDrawable, or this cast
                        // throws.
                        AnimationDrawable tmp_up_drawable = (AnimationDrawable) iv_swipe_up.getDrawable();
                        tmp_up_drawable.start();

                        mPresentor.setEptMode(play_camera, 3);
                        break;
                    case DOWN:
                        iv_swipe_down.setVisibility(View.VISIBLE);
                        iv_swipe_down.setImageResource(2131233183);
                        AnimationDrawable tmp_down_drawable = (AnimationDrawable) iv_swipe_down.getDrawable();
                        tmp_down_drawable.start();

                        mPresentor.setEptMode(play_camera, 2);
                        break;
                    case LEFT:
                        iv_swipe_left.setVisibility(View.VISIBLE);
                        iv_swipe_left.setImageResource(2131233184);
                        AnimationDrawable tmp_left_drawable = (AnimationDrawable) iv_swipe_left.getDrawable();
                        tmp_left_drawable.start();

                        mPresentor.setEptMode(play_camera, 5);
                        break;
                    case RIGHT:
                        iv_swipe_right.setVisibility(View.VISIBLE);
                        iv_swipe_right.setImageResource(2131233185);
                        AnimationDrawable tmp_right_drawable = (AnimationDrawable) iv_swipe_right.getDrawable();
                        tmp_right_drawable.start();

                        mPresentor.setEptMode(play_camera, 4);
                        break;
                }
            }

            public void onPictureCaptured(String imagePath) {

            }

            // On touch cancel, the arrows are cleared and mode 0 is sent only when the product
            // info has the pt flag or getIsSupportEpt() equals 1. Otherwise the arrows are left as
            // they are.
            @Override
            public void onTouchCancleEvent() {
                // 只有上下左右移动
                if (CommonUtils.isPtFlagEnabled(play_camera.getProductAllInfo()) || play_camera.getIsSupportEpt() == 1) {
                    iv_swipe_up.clearAnimation();
                    iv_swipe_up.setVisibility(View.GONE);
                    iv_swipe_down.clearAnimation();
                    iv_swipe_down.setVisibility(View.GONE);
                    iv_swipe_left.clearAnimation();
                    iv_swipe_left.setVisibility(View.GONE);
                    iv_swipe_right.clearAnimation();
                    iv_swipe_right.setVisibility(View.GONE);

                    mPresentor.setEptMode(play_camera, 0);
                }
            }

            @Override
            public void onTouchDownEvent() {
            }

            public void onVideoDataPosition(Constant.VIDEO_DATA_POSITION video_data_position) {

            }
        });

        // Runs after play_camera is settled, so the shared-device check uses the chosen device.
        GetSharedDevicePermission(play_camera);

        // Sorts sensor angles into 0, 90, 180 or 270 using open ±10° windows: 355 or 5 gives 0, 85
        // gives 90, 185 gives 180, 275 gives 270. Angles between windows, such as 45 or exactly
        // 10, return without updating. Only a change of bucket resets the requested orientation to
        // UNSPECIFIED, which lifts an orientation forced by showFullScreen() so the sensor rotates
        // the screen again.
        mOrientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int rotation) {
                // Skipped while finishing and while the system auto-rotate setting is off, so a
                // user with rotation locked keeps any forced orientation.
                if (!DoorbellCallActivity.this.isFinishing()) {
                    if (!isLock()) {
                        int orientation = mOrientation;
                        // 当传入的值为-1时，说明其方向未知，不做操作
                        if (rotation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                            mOrientation = ORIENTATION_UNKNOWN;
                            return;
                        }
                        // 若是传入的角度在350-360与0-10之间，说明是竖屏正方向
                        if ((rotation > 350 || rotation < 10)) {
                            mOrientation = 0;
                        }
                        else if ((rotation > 80 && rotation < 100)) {
                            mOrientation = 90;
                        }
                        else if ((rotation > 170 && rotation < 190)) {
                            mOrientation = 180;
                        }
                        else if ((rotation > 260 && rotation < 280)) {
                            mOrientation = 270;
                        } else {
                            return;
                        }

                        if (orientation != mOrientation) {
                            // 方向变化后交由系统根据传感器决定屏幕方向
                            DoorbellCallActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                        }

                    }
                }
            }
        };
    }


    /**
     * 判断是否锁定屏幕方向
     *
     * @return 锁定返回true，反之false
     */
    private boolean isLock() {
        // 得到是否检测屏幕旋转的设置   1:开启自动旋转 ，0:关闭自动旋转
        int isCanRotate;
        // If the rotation setting cannot be found, the screen is treated as unlocked.
        try {
            isCanRotate = Settings.System.getInt(this.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        // 存在检测屏幕旋转的设置，但是该设置为关闭状态。
        return isCanRotate != 1;
    }

    /**
     * Switches layout only on a real change: to landscape while not full screen, or to portrait
     * while full screen. Any other orientation value changes nothing.
     */
    private void orientationChg() {
        // 屏幕方向发生变化时，需要切换全屏播放状态。
        LogUtil.logDebug(TAG, "orientationChg isFullScreen=" + isFullScreen + " orientation=" + getResources().getConfiguration().orientation);
        if (!is_run) {
            return;
        }
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!isFullScreen) {
                showFullScreenViews();
                // showFullScreenViews() has already set isFullScreen to true, so this passes false
                // and takes the immersive-mode branch; the portrait branch below passes true for
                // the same reason.
                setFullScreenNorchParams(!isFullScreen);
            }
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            LogUtil.logInfo(TAG, "触发竖屏");
            if (isFullScreen) {
                showNotFullScreenViews();
                setFullScreenNorchParams(!isFullScreen);
            }
        }

        LogUtil.logDebug(TAG, "liveVideo isFullScreen" + isFullScreen);
    }

    /**
     * Loops the default ringtone and vibrates with the pattern {1000, 1000} repeated from index 0:
     * 1 s pause, then 1 s buzz, over and over. Both keep going until stopVoiceAndVibrator() stops
     * them.
     */
    private void playVoice() {
        mp = new MediaPlayer();
        Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        try {
            mp.setDataSource(this, alert);
            mp.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mp.start();
        mp.setLooping(true);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        long[] pattern = {1000, 1000};
        vibrator.vibrate(pattern, 0);
    }

    /**
     * Releases the device's doorbell-call session on AppGlobals.cachedExecutor, off the calling
     * thread; destroy() calls it with play_camera.
     */
    private void reLogin(Camera play_camera) {
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                LogUtil.logDebug(TAG, "局域网中搜索到Camera mac:" + play_camera.getMacAddr() + " relogin");

                if (play_camera != null) {
                    play_camera.DoorbellCallrelease();
                }
            }
        });
    }


    //监听耳机插入广播
    private void registerHeadsetPlugReceiver() {
        // Listens for wired headset plugs, Bluetooth headset connection changes and SCO audio
        // state updates. The flag-taking register call is used from API 33 (TIRAMISU) on.
        headsetPlugReceiver = new HeadsetPlugReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        intentFilter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            registerReceiver(headsetPlugReceiver, intentFilter,ContextCompat.RECEIVER_EXPORTED);
        }else{
            registerReceiver(headsetPlugReceiver,intentFilter);
        }
    }

    /**
     * A static nested class holds no reference to the activity. It re-routes audio through its own
     * AudioManager from the application as headsets come and go, and it does nothing at all
     * without BLUETOOTH_CONNECT.
     */
    public static class HeadsetPlugReceiver extends BroadcastReceiver {

        private AudioManager audioManager = (AudioManager) ZendevoApplication.getInstance()
                .getSystemService(AUDIO_SERVICE);

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            //监听蓝牙设备的连接状态
            if (PermissionRequest.getInstance().hasPermission(Manifest.permission.BLUETOOTH_CONNECT)) {
                if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                    //获取蓝牙默认适配器
                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    if (PermissionRequest.getInstance().hasPermission(Manifest.permission.BLUETOOTH_CONNECT)) {
                        LogUtil.logDebug("", "ACTION_CONNECTION_STATE_CHANGED------------>>>>>>>>>" + adapter.getProfileConnectionState(BluetoothProfile.HEADSET));

                        //蓝牙连接断开了，手机中的声音从手机中播放。
                        if (adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_DISCONNECTED) {
                            LogUtil.logDebug("", "关闭蓝牙");
                            audioManager.stopBluetoothSco();
                            audioManager.setBluetoothScoOn(false);
                            audioManager.setSpeakerphoneOn(true);
                        } else if (BluetoothProfile.STATE_CONNECTED == adapter.getProfileConnectionState(BluetoothProfile.HEADSET)) {
                            LogUtil.logDebug("", "连接蓝牙");
                            //蓝牙已连接，开启音频传输通道，从蓝牙设备中传输音频
                            audioManager.startBluetoothSco();
                            audioManager.setBluetoothScoOn(true);
                            audioManager.setSpeakerphoneOn(false);
                        }
                    }
                } else if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
                    //获取蓝牙默认适配器
                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    // The plug broadcast's "state" extra is 0 when unplugged and 1 when plugged
                    // in; a missing extra reads as 0.
                    int state = intent.getIntExtra("state", 0);
                    LogUtil.logDebug("", "ACTION_HEADSET_PLUG------------>>>>>>>>>" + state);
                    if (PermissionRequest.getInstance().hasPermission(Manifest.permission.BLUETOOTH_CONNECT)) {
                        //耳机断开了，绑定手机免提
                        if (state == 0 && adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_DISCONNECTED) {
                            audioManager.setSpeakerphoneOn(true);
                        }
                        //耳机插入了，绑定耳机的语音通道
                        else if (state == 1) {
                            audioManager.setSpeakerphoneOn(false);
                        }
                    }
                } else if (AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(action)) {
                    //BroadcastReceiver通知APP连接了或释放了SCO连接。
                    int mSCOHeadsetAudioState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                    // SCO state updates are only logged; routing is not changed here.
                    LogUtil.logDebug("", " mSCOHeadsetAudioState--->onReceive:" + mSCOHeadsetAudioState);
                    if (mSCOHeadsetAudioState == AudioManager.SCO_AUDIO_STATE_CONNECTED) {//连接成功
                        LogUtil.logDebug("", "SCO_AUDIO_STATE_CONNECTED--->>" + audioManager.isBluetoothScoOn());
                    } else if (mSCOHeadsetAudioState == AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {//连接断开
                        LogUtil.logDebug("  ", "SCO_AUDIO_STATE_DISCONNECTED--->>" + audioManager.isBluetoothScoOn());
                    }
                }
            }
        }
    }


    /**
     * 刘海屏下全屏与非全屏两种状态的参数设置
     *
     * @param isFull 是否为全屏
     */
    private void setFullScreenNorchParams(boolean isFull) {
        // Only notch screens are adjusted. The isFull branch applies the theme status bar and uses
        // margins of 10 dp on the return button and 15 dp on the sound button. The other branch
        // enters immersive mode and offsets both buttons by half of AppGlobals.notchTop, converted
        // as dp.
        if (CommonUtils.isNotchScreen(this)) {
            if (isFull) {
                CommonUtils.applyThemeStatusBar(DoorbellCallActivity.this);
                StatusBarHelper.setStatusBarColor(this, false, 2131100723);

                FrameLayout.LayoutParams backParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                backParam.rightMargin = (int) ConvertUtils.dpToPixels(10, this);
                backParam.topMargin = (int) ConvertUtils.dpToPixels(10, this);
                ib_full_screen_return.setLayoutParams(backParam);// 设置
                RelativeLayout.LayoutParams mutiParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mutiParam.leftMargin = (int) ConvertUtils.dpToPixels(15, this);
                ib_audio.setLayoutParams(mutiParam);// 设置
            } else {
                CommonUtils.enterImmersiveMode(this);
                LogUtil.logDebug("", "当前的分辨率 Global.norchHeight：" + AppGlobals.notchHeight);
                LogUtil.logDebug("", "当前的分辨率 Global.norchTop：" + AppGlobals.notchTop);
                FrameLayout.LayoutParams backParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                backParam.leftMargin = (int) ConvertUtils.dpToPixels(AppGlobals.notchTop / 2, this);
                backParam.topMargin = (int) ConvertUtils.dpToPixels(20, this);
                ib_full_screen_return.setLayoutParams(backParam);// 设置
                RelativeLayout.LayoutParams mutiParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mutiParam.leftMargin = (int) ConvertUtils.dpToPixels(AppGlobals.notchTop / 2, this);
                ib_audio.setLayoutParams(mutiParam);// 设置
            }
        }
    }

    /**
     * True while unlockReceiver is registered. It guards the unregister calls in onPause() and
     * destroy(), and the receiver clears it itself when it fires.
     */
    private boolean isregisterlockReceiver;

    /**
     * Replaces the spinner and connecting text with the error text; desc is the string resource id
     * passed in by onLoginDeviceFaild().
     */
    private void showConnFailView(int desc) {
        if (imgv_loading != null) {
            imgv_loading.setVisibility(View.GONE);
            imgv_loading.clearAnimation();
        }
        if (tv_connecting_describe != null) {
            tv_connecting_describe.setVisibility(View.GONE);
        }

        if (tv_connect_error_describe != null) {
            tv_connect_error_describe.setVisibility(View.VISIBLE);
            tv_connect_error_describe.setText(getString(desc));
        }
    }


    /**
     * 全屏与非全屏页面的切换
     */
    private void showFullScreen() {
        // This only requests the orientation; the view swap happens when orientationChg() sees the
        // new configuration. Nothing happens before a device is chosen.
        if (play_camera == null) {
            return;
        }
        if (isFullScreen) {
            // 若当前是横屏，那么切换到竖屏
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            // 若当前是竖屏，那么切换到横屏
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * 显示全屏样式
     */
    private void showFullScreenViews() {
        LogUtil.logInfo(TAG, "触发  showFullScreenViews");

        // Set first, because orientationChg()'s notch call and the later menu choices read it.
        isFullScreen = true;

        // From API 35 (VANILLA_ICE_CREAM) on, the system bars are hidden through the insets
        // controller and a swipe shows them briefly; older releases use the fullscreen window
        // flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            Window window = getWindow();
            final WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
            windowInsetsController.hide(WindowInsetsCompat.Type.systemBars());
            windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            window.setDecorFitsSystemWindows(false);
        } else {
            // 去掉信息栏
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // 视频上的信息不显示
        if (ll_live_video_menu_layout != null) {
            ll_live_video_menu_layout.setVisibility(View.GONE);
        }

        // 显示出全屏时的返回按钮
        if (ib_full_screen_return != null) {
            ib_full_screen_return.setVisibility(View.VISIBLE);
        }

        if (ly_call_doorbell != null) {
            ly_call_doorbell.setVisibility(View.GONE);
        }

        ib_full_screen.setVisibility(View.INVISIBLE);//隐藏放大

        if (s_drop_out != null) {
            s_drop_out.setVisibility(View.GONE);
        }
        if (device_share_permission != null) {
            device_share_permission.setVisibility(View.GONE);
        }

        live_video_frame.setIs_screen_stretch(true);
        // With control allowed, an answered call shows the full-screen live menu and an unanswered
        // one shows the answer/refuse menu. Without control, neither menu is shown.
        if (controlDev) {
            if (is_call_accept) {
                ll_full_screen_call_func_menu.setVisibility(View.GONE);
                ll_full_screen_func_menu.setVisibility(View.VISIBLE);
            } else {
                ll_full_screen_call_func_menu.setVisibility(View.VISIBLE);
                ll_full_screen_func_menu.setVisibility(View.GONE);
            }
        } else {
            ll_full_screen_call_func_menu.setVisibility(View.GONE);
            ll_full_screen_func_menu.setVisibility(View.GONE);
        }
        // The landscape window swaps the stored sizes: width is AppGlobals.screenHeight and height
        // is AppGlobals.screenWidth.
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(AppGlobals.screenHeight, AppGlobals.screenWidth);

        live_video_window.setLayoutParams(layoutParam);
        live_video_frame.setFullScreen(true);
    }


    /**
     * 显示非全屏样式
     */
    private void showNotFullScreenViews() {
        LogUtil.logInfo(TAG, "触发  showNotFullScreenViews");

        isFullScreen = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            Window window = getWindow();
            final WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
            windowInsetsController.show(WindowInsetsCompat.Type.systemBars());
            windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            window.setDecorFitsSystemWindows(true);
        } else {
            // 显示出信息栏
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            // 重设Window的属性
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }

        if (ib_full_screen_return != null) {
            ib_full_screen_return.setVisibility(View.GONE);
            ib_full_screen_return.clearAnimation();
        }
        // 返回按钮隐藏
        if (ib_full_screen_return != null) {
            ib_full_screen_return.setVisibility(View.GONE);
        }

        ib_full_screen.setVisibility(View.VISIBLE);


        ll_full_screen_call_func_menu.setVisibility(View.GONE);
        ll_full_screen_func_menu.setVisibility(View.GONE);

        // Portrait menus follow the same rule as full screen, except that a denied shared device
        // also shows the permission notice and the drop-out text.
        if (controlDev) {
            if (is_call_accept) {
                ll_live_video_menu_layout.setVisibility(View.VISIBLE);
                ly_call_doorbell.setVisibility(View.GONE);
            } else {
                ll_live_video_menu_layout.setVisibility(View.GONE);
                ly_call_doorbell.setVisibility(View.VISIBLE);
            }

            device_share_permission.setVisibility(View.GONE);
            s_drop_out.setVisibility(View.GONE);
        } else {
            ll_live_video_menu_layout.setVisibility(View.GONE);
            ly_call_doorbell.setVisibility(View.GONE);

            device_share_permission.setVisibility(View.VISIBLE);
            s_drop_out.setVisibility(View.VISIBLE);
        }

        // For example, a screenWidth of 1080 gives 1080 × 0.5625 = 607.5, cast to 607 px tall. The
        // window sits 64 dp down and below the view given in the rule.
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(AppGlobals.screenWidth, (int) ((AppGlobals.screenWidth) * rate));
        layoutParam.topMargin = CommonUtils.dpToPx(this, 64.0F);
        layoutParam.addRule(RelativeLayout.BELOW, 2131365541);

        live_video_window.setLayoutParams(layoutParam);
        live_video_frame.setFullScreen(false);
    }


    /**
     * Linear interpolation keeps the spin at a constant speed instead of easing in and out on each
     * loop.
     */
    private void startLoadingAnim() {
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.loading_spin);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        if (imgv_loading != null) {
            imgv_loading.startAnimation(operatingAnim);
        }
    }

    /**
     * Handles one poll result. A state of 0 is handled as a refusal: polling stops, the status
     * text shows and the screen leaves after 2 s. Any other state opens talk at once if the screen
     * was opened with answer_call or the call is already accepted; otherwise the poll runs again 1
     * s later. For example, state 1 with both flags false repeats every second until the 30 s
     * timer from onOpenVideoSucc() calls goback().
     */
    @Override
    public void QueryAnswerState(int state){
        if (state == 0) {
            mainHandler.removeCallbacks(QueryAnswerState);
            call_refuse();
        } else {
            if (is_ANSWER_CALL)
            {
                opentalk();
            }
            else
            {
                if (CallState == true){
                    opentalk();
                }
                else{
                    mainHandler.postDelayed(QueryAnswerState, 1000);
                }
            }
        }
    }

    @Override
    public void Status_Navigation_Bar(){
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, 2131099815));
        StatusBarHelper.setStatusBarColor(this, false, 2131100723);
    }

    /**
     * isAudio is updated before the view check, so the next sound toggle sends the right value
     * even when the view is gone.
     */
    @Override
    public void audioCloseStatus(){
        isAudio = false;
        if (ib_audio == null) {
            return;
        }
        ib_audio.setSelected(false);

    }

    @Override
    public void audioOpenStatus(){
        isAudio = true;
        if (ib_audio == null) {
            return;
        }

        ib_audio.setSelected(true);
    }

    /**
     * Stopping the countdown keeps an answered call from being closed by the 30 s timeout.
     */
    @Override
    public void call_accept(){
        CallState = true;
        is_call_accept = true;
        tocuch_call_time.setVisibility(View.GONE);

        stopUpgradeCountDown();

        // Swaps the answer/refuse controls for the live menu in whichever layout is showing.
        if (isFullScreen) {
            ll_full_screen_call_func_menu.setVisibility(View.GONE);
            ll_full_screen_func_menu.setVisibility(View.VISIBLE);
        } else {
            ll_live_video_menu_layout.setVisibility(View.VISIBLE);
            ly_call_doorbell.setVisibility(View.GONE);
        }

        // Records the answer against the intent's alarm message; whether the update worked is only
        // logged.
        if (!TextUtils.isEmpty(msg_id)) {
            String sql = AlarmMessageQueries.markAnswered(msg_id);
            boolean isSucc = DbHelper.getInstance().execSqlSafely(sql);
            LogUtil.logError("isSuccTextUtils", isSucc + "  " + msg_id);
        }
    }

    /**
     * The 2 s delay keeps the status text on screen before goback(). It is posted on mainHandler,
     * so the removeCallbacksAndMessages(null) in destroy() drops it if it is still pending.
     */
    @Override
    public void call_refuse(){
        stat_tv.setVisibility(View.VISIBLE);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                goback();
            }
        }, 2000);
    }

    /**
     * Sets up the screen in this order: layout and view binding, the preview download for the
     * cached alarm, the presenter, then initControl().
     */
    @Override
    public void create(){

        Intent foregroundIntent = new Intent(this, MyInCallService.class);
        foregroundIntent.setAction("STOP_FOREGROUND");
        startService(foregroundIntent);

        // Stored before the layout is set. initControl() stores the same extra again, and goback()
        // and onDestroy() clear it.
        AppGlobals.doorbellCallMac = getIntent().getStringExtra(Constant.pushCurrentMacKey);

        setContentView(2131559217);

        ButterKnife.bind(this);

        // A cached MessageAlarm supplies the preview image. If the account lacks a rich-media URL
        // or a subsign, a sign request goes first, chaining through RichMediaCallback and
        // RichMediaAccountCallback before BitmapLoadTask starts; otherwise the task starts at
        // once.
        Object value = ZendevoApplication.getInstance().getCache(Constant.messageAlarmDoorbellCallKey, false);
        if (value != null) {
            MessageAlarm alarm = (MessageAlarm) value;

            if (TextUtils.isEmpty(Account.getInstance().getRichMediaUrl()) || TextUtils.isEmpty(Account.getInstance().getSubsign())) {
                CloudServerSignRequest requestPow = new CloudServerSignRequest();
                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RichMediaCallback(this, alarm), requestPow).getRequest());
            } else {
                bitmapWorkerTask = new BitmapLoadTask(alarm);
                // execute() receives a String[], so doInBackground gets that same array and its
                // (String[]) cast succeeds.
                bitmapWorkerTask.execute(new String[0]);
            }
        }

        mPresentor = new DoorbellCallPresenter();
        mPresentor.setListener(this);

        initControl();
    }

    /**
     * Tears down in this order: the unlock receiver if it is still registered, every pending
     * runnable on mainHandler, the timeout, the device's call session on a worker thread, and
     * finally the presenter's resources and its link back to this activity.
     */
    @Override
    public void destroy(){
        if (unlockReceiver != null && isregisterlockReceiver) {
            unregisterReceiver(unlockReceiver);
        }
        mainHandler.removeCallbacksAndMessages(null);
        stopUpgradeCountDown();
        // reLogin() works on the executor, so the release can finish after the activity is gone.
        reLogin(play_camera);
        mPresentor.releaseResources();
        mPresentor.detachListener();
    }

    /**
     * Formats the surface view's current flow value for the speed label. If either view is
     * missing, nothing is updated.
     */
    @Override
    public void getCurrNetFlowSpeed(){
        if(live_surface_view == null){
            return;
        }

        String str = FileUtil.formatSpeed(live_surface_view.getCurrFlowValue());

        if (iv_net_flow_speed == null) {
            return;
        }
        iv_net_flow_speed.setText(str);
    }

    @Override
    public void liveVideoFrameWH(int w, int h){

    }

    public void liveVideoFirstFramePlay(Bitmap bmp, boolean vga) {

    }

    /**
     * The first live frame replaces the alarm preview. The preview and loading views are hidden
     * and any running preview download is cancelled. Status refresh and pinch scaling start only
     * now, once there is video to scale.
     */
    @Override
    public void liveVideoFirstFramePlay(Bitmap bmp){
        is_first_play = true;
        richmedia_pic.setVisibility(View.GONE);

        if (imgv_loading != null) {
            imgv_loading.setVisibility(View.GONE);
        }
        if (tv_connecting_describe != null) {
            tv_connecting_describe.setVisibility(View.GONE);
        }
        if (tv_connect_error_describe != null) {
            tv_connect_error_describe.setVisibility(View.GONE);
        }

        if (bitmapWorkerTask != null) {
            bitmapWorkerTask.cancel(true);
            bitmapWorkerTask = null;
        }


        mPresentor.startStatusRefresh();

        live_video_frame.setAllowScaleOperate(true);
    }

    /**
     * Same steps as the Bitmap variant, for a first frame delivered as FrameData.
     */
    @Override
    public void liveVideoFirstFramePlay(FrameData bmp){
        is_first_play = true;
        richmedia_pic.setVisibility(View.GONE);

        if (imgv_loading != null) {
            imgv_loading.setVisibility(View.GONE);
        }
        if (tv_connect_error_describe != null) {
            tv_connect_error_describe.setVisibility(View.GONE);
        }
        if (tv_connecting_describe != null) {
            tv_connecting_describe.setVisibility(View.GONE);
        }

        if (bitmapWorkerTask != null) {
            bitmapWorkerTask.cancel(true);
            bitmapWorkerTask = null;
        }

        mPresentor.startStatusRefresh();

        live_video_frame.setAllowScaleOperate(true);
    }

    @Override
    public void TimeOutReconnect(){
    }

    public void forwardChangeUserOrPassword(String user_or_password_info){

    }

    @Override
    public void forwardConfirmUserOrPassword(String name) {
    }

    /**
     * A locked keyguard defers DoResume() to unlockReceiver, which runs it on ACTION_USER_PRESENT.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(!CommonUtils.isKeyguardLocked(DoorbellCallActivity.this)){
            DoResume();
        }else { registerlockReceiver();}
    }
    /**
     * Handles one unlock per registration: it unregisters itself and clears isregisterlockReceiver
     * before resuming, so onPause() and destroy() skip unregistering it.
     */
    BroadcastReceiver unlockReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                unregisterReceiver(this);
                isregisterlockReceiver = false;
                DoResume();
            }
        }
    };
    /**
     * The flag is set first. onPause() unregisters the receiver and clears the flag, so each
     * resume while locked starts from an unregistered receiver.
     */
    public void registerlockReceiver (){
        isregisterlockReceiver = true;
        IntentFilter filter = new IntentFilter(Intent.ACTION_USER_PRESENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            registerReceiver(unlockReceiver, filter,ContextCompat.RECEIVER_EXPORTED);
        }else{
            registerReceiver(unlockReceiver,filter);
        }
    }

    public void setViewByProductAllInfo(ProductAllInfo productAllInfo) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs the layout switch before the superclass handling; orientationChg() ignores the call
     * while is_run is false.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        orientationChg();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        // Clears doorbellCallMac again for exits that did not pass through goback().
        super.onDestroy();
        AppGlobals.doorbellCallMac = "";
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent rebuilds the running activity through recreate() instead of updating its
        // views in place.
        recreate();
    }

    @Override
    protected void onPause() {
        // Undoes DoResume() in this order: orientation listener, answer poll, a pending unlock
        // receiver, the presenter's connection, the headset receiver, then SCO and audio mode.
        // Within this class, only onOpenVideoSucc() posts the poll again after it is removed here.
        super.onPause();
        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.disable();
        }
        //移除定时器
        mainHandler.removeCallbacks(QueryAnswerState);
        if (isregisterlockReceiver) {
            unregisterReceiver(unlockReceiver);
            isregisterlockReceiver = false;
        }
        mPresentor.release(play_camera);
        if (headsetPlugReceiver != null) {
            unregisterReceiver(headsetPlugReceiver);
            headsetPlugReceiver = null;
        }

        //耳机事件恢复
        AudioManager audioManager = (AudioManager) ZendevoApplication.getInstance().getSystemService(AUDIO_SERVICE);
        LogUtil.logDebug("", "audioManager.isBluetoothScoOn()=" + audioManager.isBluetoothScoOn());
        // SCO is stopped only if it is on, but MODE_NORMAL is restored either way.
        if (audioManager.isBluetoothScoOn()) {// 如果有开启过蓝牙sco连接
            audioManager.stopBluetoothSco();
            audioManager.setBluetoothScoOn(false);
        }
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    /**
     * Every click first sets AlarmMessageFragment.onResumeShouldUpdate. The ids fall into groups:
     * two toggle recording, two open talk, five leave through goback(), one toggles sound, two
     * switch full screen and two take a snapshot.
     */
    @OnClick({2131362156, 2131362182, 2131362811, 2131362812, 2131362870, 2131362874, 2131362876, 2131362881,
            2131362883, 2131362886, 2131362896, 2131362940, 2131362945, 2131364701})
    public void onClick(View v) {
        AlarmMessageFragment.onResumeShouldUpdate = true;
        switch (v.getId()) {
            case 2131362156:
            case 2131362182: {
                // Above API 29 (Q), recording toggles with no permission asked. Up to Q,
                // WRITE_EXTERNAL_STORAGE must be granted first, using the snapshot request code.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    mPresentor.toggleRecording(play_camera);
                    break;
                }
                final PermissionRequest permissionRequest = PermissionRequest.getInstance();
                permissionRequest.setRequestCode(PERMISSIONS_CODE_SNAP)
                        .setRationale(new PermissionRationale(getString(2131953884),
                                "“" + getString(2131952128) + "”" + getString(2131953887)))
                        .setShowRationale(true)
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .setCallback(new PermissionCallback() {
                            @Override
                            public boolean onDenied(int i, List list) {
                                if (permissionRequest != null) {
                                    permissionRequest.showDeniedRationale(new PermissionRationale(getString(2131953886),
                                            "“" + getString(2131952128) + "”" + getString(2131953885)));
                                }
                                return true;
                            }

                            @Override
                            public void onGranted(int i) {
                                super.onGranted(i);
                                mPresentor.toggleRecording(play_camera);
                            }
                        });
                permissionRequest.request();
                break;
            }
            case 2131362811:
            case 2131362874:
                opentalk();
                break;
            case 2131362812:
            case 2131362876:
            case 2131362945:
            case 2131364701:
                goback();
                break;
            case 2131362870: {
                // 视频声音开关
                final PermissionRequest permissionRequest = PermissionRequest.getInstance();
                permissionRequest.setRequestCode(PERMISSIONS_CODE_AUDIO)
                        .setRationale(new PermissionRationale(getString(2131953884),
                                "“" + getString(2131952128) + "”" + getString(2131953868)))
                        .setShowRationale(true)
                        .setPermissions(Manifest.permission.MODIFY_AUDIO_SETTINGS)
                        .setCallback(new PermissionCallback() {
                            @Override
                            public boolean onDenied(int i, List list) {
                                if (permissionRequest != null) {
                                    permissionRequest.showDeniedRationale(new PermissionRationale(getString(2131953867),
                                            "“" + getString(2131952128) + "”" + getString(2131953866)));
                                }
                                return true;
                            }

                            @Override
                            public void onGranted(int i) {
                                super.onGranted(i);
                                // !isAudio flips the last state the presenter reported; the button
                                // changes only when audioOpenStatus() or audioCloseStatus()
                                // reports back.
                                mPresentor.setAudio(play_camera, !isAudio);
                            }
                        });
                permissionRequest.request();
                break;
            }
            case 2131362881:
                showFullScreen();
                break;
            // 截图
            case 2131362883:
            case 2131362896: {
                // Uses the same API split as recording: the snapshot is taken at once above Q, and
                // the storage permission is asked for first otherwise.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    mPresentor.takeSnapshot(play_camera, live_surface_view);
                    break;
                }
                final PermissionRequest permissionRequest = PermissionRequest.getInstance();
                permissionRequest.setRequestCode(PERMISSIONS_CODE_SNAP)
                        .setRationale(new PermissionRationale(getString(2131953884),
                                "“" + getString(2131952128) + "”" + getString(2131953887)))
                        .setShowRationale(true)
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .setCallback(new PermissionCallback() {
                            @Override
                            public boolean onDenied(int i, List list) {
                                if (permissionRequest != null) {
                                    permissionRequest.showDeniedRationale(new PermissionRationale(getString(2131953886),
                                            "“" + getString(2131952128) + "”" + getString(2131953885)));
                                }
                                return true;
                            }

                            @Override
                            public void onGranted(int i) {
                                super.onGranted(i);
                                mPresentor.takeSnapshot(play_camera, live_surface_view);
                            }
                        });
                permissionRequest.request();
                break;
            }
            case 2131362886:
                showFullScreen();
                break;
            case 2131362940:
                goback();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the spinning loader and the connecting text, and hides any earlier error text.
     */
    @Override
    public void showConnectingView(String stat_msg) {
        if (imgv_loading != null) {
            imgv_loading.setVisibility(View.VISIBLE);
            startLoadingAnim();
        }
        if (tv_connecting_describe != null) {
            tv_connecting_describe.setVisibility(View.VISIBLE);
        }

        if (tv_connect_error_describe != null) {
            tv_connect_error_describe.setVisibility(View.GONE);
        }
    }

    /**
     * 视频连接成功回调，开始超时倒计时并查询应答状态
     */
    @Override
    public void onOpenVideoSucc(int reslutCode) {
        // startUpgradeCountDown() ignores this call if a timer is already running, so a repeated
        // open keeps the original deadline.
        startUpgradeCountDown(30000L);

        if (tv_connecting_describe != null) {
            tv_connecting_describe.setVisibility(View.GONE);
        }

        // If the presenter is already talking, no answer poll is started.
        if (!mPresentor.talking){
            mainHandler.post(QueryAnswerState);
        }
    }

    /**
     * Setting the timer to null lets startUpgradeCountDown() create a fresh one later.
     */
    private void stopUpgradeCountDown() {
        if (upgrade_timer != null) {
            upgrade_timer.cancel();
            upgrade_timer = null;
        }
    }

    /**
     * Ticks once a second with no per-tick work; with 30000 ms, onFinish runs after about 30 s and
     * goback() closes the screen.
     */
    private void startUpgradeCountDown(long millisInFuture) {
        if (upgrade_timer == null) {
            upgrade_timer = new CountDownTimer(millisInFuture, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    goback();
                }
            };
            upgrade_timer.start();
        }
    }

    /**
     * A null mCamera is treated as a failure for every device. Otherwise, only a failure for this
     * call's mac changes the view.
     */
    @Override
    public void onLoginDeviceFaild(Camera mCamera, int tag_res) {
        Device play_camera = this.play_camera;
        if (play_camera == null) {
            return;
        }

        if (mCamera != null) {
            // 判断是否是自己的设备
            if (play_camera.getMacAddr().equals(mCamera.getMacAddr())) {
                showConnFailView(tag_res);
            }
        } else {
            // 全部都是登录设备失败
            showConnFailView(tag_res);
        }
    }

    public void onOpenVideoFaild(Camera mCamera, int reslutCode) {
    }

    /**
     * The volume keys adjust STREAM_MUSIC and show the system volume UI. Returning true for every
     * key code means no key press is passed on to the superclass handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                //音量增减
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                //音量增减
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_UI);
                break;
        }
        return true;
    }

    /**
     * Runs from the answer buttons and from the poll. It stops the poll and the timeout before
     * asking for RECORD_AUDIO, so the call stays open while the dialog is up or after a denial;
     * talk starts only once the permission is granted.
     */
    public void opentalk(){
        mainHandler.removeCallbacks(QueryAnswerState);

        stopUpgradeCountDown();

        final PermissionRequest permissionRequest = PermissionRequest.getInstance();
        permissionRequest.setRequestCode(PERMISSIONS_CODE_RECORD_AUDIO)
                .setRationale(new PermissionRationale(getString(2131953884),
                        "“" + getString(2131952128) + "”" + getString(2131953880)))
                .setShowRationale(true)
                .setPermissions(Manifest.permission.RECORD_AUDIO)
                .setCallback(new PermissionCallback() {
                    @Override
                    public boolean onDenied(int i, List list) {
                        if (permissionRequest != null) {
                            permissionRequest.showDeniedRationale(new PermissionRationale(getString(2131953879),
                                    "“" + getString(2131952128) + "”" + getString(2131953878)));
                        }
                        return true;
                    }

                    @Override
                    public void onGranted(int i) {
                        super.onGranted(i);
                        mPresentor.setTalk(play_camera, true);
                    }
                });
        permissionRequest.request();
    }

    /**
     * The alarm message id read from the intent in initControl().
     */
    private String msg_id;

    /**
     * Reverses playVoice(); the null checks let it run when nothing is playing.
     */
    private void stopVoiceAndVibrator() {
        if (mp != null) {
            mp.setLooping(false);
            mp.stop();
            mp = null;
        }
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
    }

    /**
     * Clearing is_run makes orientationChg() ignore configuration changes until DoResume() runs
     * again.
     */
    @Override
    protected void onStop() {
        super.onStop();
        is_run = false;
    }

    @Override
    public void onListerTalkDecibel(int decibel) {
    }

    /**
     * Draws from the camera's doorbell-call handler number. A null camera or an unbound surface
     * skips drawing.
     */
    @Override
    public void startDrawVideoData(Camera camera) {
        if (camera != null) {
            if (live_surface_view != null) {
                live_surface_view.setVisibility(View.VISIBLE);
                live_surface_view.startDraw(camera.getDoorbellCallHandlerNO());
            }
        }
    }

    /**
     * Drawing and flow counting stop before the presenter cancels the camera's connection.
     */
    @Override
    public void stopLiveVideoView(Camera camera){
        if(camera == null){
            return;
        }

        if(tv_connecting_describe != null){
            tv_connecting_describe.setVisibility(View.GONE);
        }
        live_surface_view.stopDraw();
        live_surface_view.stopFlowReset();

        // 释放显示窗口
        mPresentor.cancelConnect(camera);
    }

    /**
     * Hides the speed label, turns off scaling and resets flow counting; unlike
     * stopLiveVideoView(), it leaves the connection alone.
     */
    public void videoPlayDisconnect() {
        if (iv_net_flow_speed != null) {
            iv_net_flow_speed.setVisibility(View.INVISIBLE);
        }
        if (live_video_frame != null) {
            live_video_frame.setAllowScaleOperate(false);
        }
        if (live_surface_view != null) {
            live_surface_view.stopFlowReset();
        }
    }

    /**
     * Each call flips the indicator based on isShown(). Because isShown() also checks ancestors,
     * every call sets VISIBLE while a parent is hidden.
     */
    @Override
    public void recordingStatus() {
        if (iv_recording_status == null) {
            return;
        }

        if (iv_recording_status.isShown()) {
            iv_recording_status.setVisibility(View.INVISIBLE);
        } else {
            iv_recording_status.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Unchecks both record toggles so neither layout shows a recording that did not start.
     */
    @Override
    public void recordOpenFail() {
        if (cb_menu_record != null) {
            cb_menu_record.setChecked(false);
        }
        if (cb_full_screen_record != null) {
            cb_full_screen_record.setChecked(false);
        }
    }

    private String recordPath = "";

    /**
     * Keeps the path for the gallery scan at close. Resetting the chronometer base to now makes it
     * count from zero, and both toggles are checked so either layout shows the recording.
     */
    @Override
    public void recordOpenStatus(String recordPath) {
        this.recordPath = recordPath;
        if (rl_recording_detail != null) {
            rl_recording_detail.setVisibility(View.VISIBLE);
        }
        if (iv_recording_status != null) {
            iv_recording_status.setVisibility(View.VISIBLE);
        }

        if (iv_recording_time != null) {
            iv_recording_time.setBase(SystemClock.elapsedRealtime());
            iv_recording_time.start();
        }

        if (cb_menu_record != null) {
            cb_menu_record.setChecked(true);
        }
        if (cb_full_screen_record != null) {
            cb_full_screen_record.setChecked(true);
        }
    }

    /**
     * The gallery scan targets recordPath with ".mp4" appended. recordPath still holds the last
     * value from recordOpenStatus(), or "" if none has arrived.
     */
    @Override
    public void recordCloseSatus() {

        if (rl_recording_detail != null) {
            rl_recording_detail.setVisibility(View.INVISIBLE);
        }

        if (iv_recording_status != null) {
            iv_recording_status.setVisibility(View.INVISIBLE);
        }

        if (iv_recording_time != null) {
            iv_recording_time.setBase(SystemClock.elapsedRealtime());
            iv_recording_time.stop();
        }

        if (cb_menu_record != null) {
            cb_menu_record.setChecked(false);
        }
        if (cb_full_screen_record != null) {
            cb_full_screen_record.setChecked(false);
        }

        ToastHelper.showTextToast(getString(2131954335));

        // 通知相册扫描录像文件
        CommonUtils.notifyGalleryScan(new File(recordPath + ".mp4"));
    }

    @Override
    public void talkCloseStatus(){
    }

    @Override
    public void talkOpenStatus(){
    }


    /**
     * A 100 ms fade from full to 40% opacity on the video marks the capture. Without fill-after,
     * the view returns to full opacity afterwards.
     */
    @Override
    public void onCaptureSuccess(String outPath) {
        if (TextUtils.isEmpty(outPath)) {
            return;
        }

        if (live_surface_view == null) {
            return;
        }

        AlphaAnimation al = new AlphaAnimation(1.0f, 0.4f);
        al.setDuration(100);
        al.setInterpolator(new LinearInterpolator());
        live_surface_view.startAnimation(al);
    }

    /**
     * A raw AsyncTask that downloads the alarm's preview in the background and sets it as
     * richmedia_pic's background on the main thread. Cancelling it, as goback() and the first
     * frame do, means onPostExecute does not run.
     */
    class BitmapLoadTask extends AsyncTask {
        private Bitmap bitmap = null;

        private MessageAlarm alarm;

        BitmapLoadTask(MessageAlarm alarmParam) {
            alarm = alarmParam;
        }

        /**
         * An isPic of 0 skips the work, and only isPic 1 downloads. The URL uses the alarm's mac
         * for cameras and its base mac for BPI devices; any other type leaves it empty. Debug mode
         * uses the debug fetch. A cancel that lands during the fetch returns null.
         */
        protected Bitmap loadBitmap(String... params) {
            if (alarm.getIsPic() != 0) {
                String url = "";
                if (EDeviceType.CAMERA.getValue() == alarm.getDeviceType()) {
                    url = ApiUrls.richMediaSecurityUrl(alarm.getMac(), alarm.getMediaRes(), alarm.getMediaId(), alarm.getMediaPre());
                } else if (EDeviceType.BPI.getValue() == alarm.getDeviceType()) {
                    url = ApiUrls.richMediaSecurityUrl(alarm.getBaseMac(), alarm.getMediaRes(), alarm.getMediaId(), alarm.getMediaPre());
                }

                if (alarm.getIsPic() == 1) {
                    if (!AppGlobals.isDebugMode) {
                        bitmap = FileUtil.getRichMediaBitmap(url, alarm);
                    } else {
                        bitmap = FileUtil.getRichMediaBitmapDebug(url, alarm);
                    }
                }
            }

            if (isCancelled()) {
                return null;
            }

            return bitmap;
        }

        /**
         * A null bitmap, from no picture or a failed fetch, leaves the preview view unchanged.
         */
        protected void showBitmap(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap != null) {
                BitmapDrawable drawable = new BitmapDrawable(bitmap);
                richmedia_pic.setBackground(drawable);
            }
        }

        /**
         * The cast holds because execute() was given a String[]; an array of any other type would
         * fail here.
         */
        @Override
        protected Object doInBackground(Object[] params) {
            return loadBitmap((String[]) params);
        }

        @Override
        protected void onPostExecute(Object o) {
            showBitmap((Bitmap) o);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }
}
