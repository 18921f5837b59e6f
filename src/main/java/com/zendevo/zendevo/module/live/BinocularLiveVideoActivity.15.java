package com.zendevo.zendevo.module.live;
import util.StringUtils;
import util.CameraCapabilities;

import app.presenter.LiveVideoPresenter;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import view.LiveVideoView2;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarView;
import com.zendevo.zendevo.module.live.fragment.LightningOperFragment;
import com.zendevo.zendevo.module.live.fragment.LiveVideoGraphicsSetingFragment;
import com.google.gson.Gson;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.log.LogUtil;
import permission.PermissionRequest;

/**
 * Live video screen for one camera, play_camera. Device events arrive as Messages in
 * ActivityEventHandler, and most event ids in the 42000 range read msg.obj as a JSON string.
 */
public class BinocularLiveVideoActivity extends BaseFragmentActivity implements LiveVideoView2, CalendarView.CalendarListener, VideoSurfaceView.VideoSurfaceListener, View.OnClickListener {
    /**
     * Gates the mic-mute dialog of event 42068. It starts false, so nothing is shown until it is
     * set.
     */
    private boolean is_run = false;

    private Camera play_camera;

    //带有指针的静态内部类不会影响外部类释放
    private static class ActivityEventHandler extends Handler {
        WeakReference activityRef;

        private void handleCruiseMapState(String json, BinocularLiveVideoActivity activity) {
            LogUtil.logDebug("LiveVideoActivity", "event message(PTZ_CURRENT_CRUISE_MAP_STATE):" + json);
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject jsonObj = new JSONObject(json);
                    String cruiseMapName = "";
                    if (!jsonObj.isNull("name")) {
                        cruiseMapName = jsonObj.getString("name");
                    }
                    if (!jsonObj.isNull("state")) {
                        int state = jsonObj.getInt("state");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Applies a stream change. streamType and streamMode are read independently, so a message
         * carrying only one of them updates only that part, and the -1 defaults are never passed
         * on.
         */
        private void handleStreamTypeEvent(String json, BinocularLiveVideoActivity activity) {
            LogUtil.logDebug("LiveVideoActivity", "event message(STREAMTYPE_EVENT_CHG):" + json + " strStreamParam:" + new Gson().toJson(activity.strStreamParam));
            if (!TextUtils.isEmpty(json)) {
                if (activity == null) {
                    return;
                }
                try {
                    JSONObject jsonObj = new JSONObject(json);
                    int index = -1;
                    if (!jsonObj.isNull("streamType")) {
                        index = jsonObj.getInt("streamType");
                        activity.analyseVideoParam(index, activity.strStreamParam);
                    }

                    int index2 = -1;
                    if (!jsonObj.isNull("streamMode")) {
                        index2 = jsonObj.getInt("streamMode");
                        LogUtil.logDebug("", "fixbug721 changeDefinitionSucc index2:" + index2);
                        activity.changeDefinitionSucc(index2);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Forwards the "rssi" value unchanged, with no range check here. Empty input or a message
         * without "rssi" changes nothing.
         */
        private void handle4gQualityEvent(String json, BinocularLiveVideoActivity activity) {
            LogUtil.logDebug("LiveVideoActivity", "get4gquality:" + json);
            if (!TextUtils.isEmpty(json)) {
                if (activity == null) {
                    return;
                }
                try {
                    JSONObject jsonObj = new JSONObject(json);
                    int index = -1;
                    if (!jsonObj.isNull("rssi")) {
                        index = jsonObj.getInt("rssi");
                        activity.get4gQuality(index);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Collects the non-blank strings of the "pointList" array. A missing key gives an empty
         * list. A parse failure returns whatever was collected before it, never null.
         */
        private ArrayList parsePointList(String pointList) {
            ArrayList list = new ArrayList();
            try {
                JSONObject jsonObj = new JSONObject(pointList);
                if (!jsonObj.isNull("pointList")) {
                    JSONArray getlist = jsonObj.getJSONArray("pointList");
                    for (int i = 0; i < getlist.length(); i++) {
                        if (!StringUtils.isBlank(getlist.getString(i))) {
                            list.add(getlist.getString(i));
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return list;
        }

        /**
         * Only stat 6 closes the screen: after a 1000 ms delay on playHandler the activity
         * finishes and the goto_charging toast is shown. Any other stat, an empty string or
         * invalid JSON leaves the screen open. The posted Runnable holds the activity strongly
         * until it runs.
         */
        public void finishOnStat6Error(String obj, final BinocularLiveVideoActivity target) {
            if (TextUtils.isEmpty(obj)) return;
            try {
                JSONObject jsonObj = new JSONObject(obj);
                if (!jsonObj.isNull("stat")) {
                    int stat = jsonObj.getInt("stat");
                    if (stat == 6) {
                        // 对这个对象的单独操作 下一秒后结束这个页面
                        if (target == null) return;
                        target.playHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (target != null) {
                                    target.finish();
                                    ToastHelper.showLongToast(R.string.goto_charging);
                                }
                            }
                        }, 1000);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the activity has been collected are dropped here. Each
            // case below fetches the reference again.
            if (activityRef.get() == null) return;
            super.handleMessage(msg);
            LogUtil.logDebug("LiveVideoActivity", "eventMsgHandler handleMessage msg.what=" + msg.what);
            switch (msg.what) {
                case 88:
                    ((BinocularLiveVideoActivity) activityRef.get()).liveVideoPresentor.onCameraDisconnected(((BinocularLiveVideoActivity) activityRef.get()).play_camera);
                    break;
                case 92:
                    if (((BinocularLiveVideoActivity) activityRef.get()).play_camera != null) {
                        ((BinocularLiveVideoActivity) activityRef.get()).liveVideoPresentor.stopRecording(((BinocularLiveVideoActivity) activityRef.get()).play_camera.getHandlerNO());
                    }
                    break;
                // Stop comes before start, so the recording on this handler number is closed
                // before a new one begins on the same camera.
                case 91:
                    if (((BinocularLiveVideoActivity) activityRef.get()).play_camera != null) {
                        ((BinocularLiveVideoActivity) activityRef.get()).liveVideoPresentor.stopRecording(((BinocularLiveVideoActivity) activityRef.get()).play_camera.getHandlerNO());
                        ((BinocularLiveVideoActivity) activityRef.get()).liveVideoPresentor.startRecording(((BinocularLiveVideoActivity) activityRef.get()).play_camera);
                    }
                    break;
                case 93:
                    if (((BinocularLiveVideoActivity) activityRef.get()).play_camera != null) {
                        ((BinocularLiveVideoActivity) activityRef.get()).liveVideoPresentor.stopRecording(((BinocularLiveVideoActivity) activityRef.get()).play_camera.getHandlerNO());
                    }
                    break;
                case 90:
                    ToastHelper.showToast(R.string.device_disconnected);
                    if (((BinocularLiveVideoActivity) activityRef.get()).play_camera != null) {
                        ((BinocularLiveVideoActivity) activityRef.get()).liveVideoPresentor.stopRecording(((BinocularLiveVideoActivity) activityRef.get()).play_camera.getHandlerNO());
                    }
                    break;
                case 42035:
                case 42036:
                case 42046:
                    handleStreamTypeEvent((String) msg.obj, (BinocularLiveVideoActivity) activityRef.get());
                    break;
                case 42068:

                    LogUtil.logError("", "IVY_CTRL_MSG_DEVICE_MIC_MUTE==  " + (String) msg.obj);

                    BinocularLiveVideoActivity activity = (BinocularLiveVideoActivity) activityRef.get();
                    if (activity != null) {
                        // The mic-mute dialog is shown only while is_run is set. Otherwise the
                        // event is only logged.
                        if (activity.is_run) {
                            CameraCapabilities.showSimpleDialog(activity);
                        }
                    }

                    break;
                case 42067:

                    LogUtil.logError("", "IVY_CTRL_MSG_LIVECAMERA_RTMP_PUSHING_CHG==  " + (String) msg.obj);

                    try {
                        JSONObject jsonObj = new JSONObject((String) msg.obj);
                        if (!jsonObj.isNull("pushing")) {

                            activity = (BinocularLiveVideoActivity) activityRef.get();
                            if (activity != null) {
                                if (activity.play_camera != null) {
                                    // Shared cameras ignore this pushing-state event. For other
                                    // cameras the value is stored on the camera before
                                    // getLivecameraRtmpSucc is called.
                                    if (ESharedType.SHARED != activity.play_camera.getShareType()) {
                                        int light_pos = jsonObj.getInt("pushing");
                                        activity.play_camera.setRTMPSTARTED(light_pos);
                                        activity.getLivecameraRtmpSucc();
                                    }
                                }
                            }

                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    break;
                case 42065:

                    LogUtil.logError("", "IVY_CTRL_MSG_LIVECARMERA_PICTURE_STYLE_CHG==  " + (String) msg.obj);

                    activity = (BinocularLiveVideoActivity) activityRef.get();
                    if (activity.liveVideoGraphicsSetingFragment != null) {
                        if (activity.play_camera != null) {
                            // Picture-style changes reach the graphics fragment only when it
                            // exists and the camera is not shared.
                            if (ESharedType.SHARED != activity.play_camera.getShareType()) {
                                activity.liveVideoGraphicsSetingFragment.SetEventUI((String) msg.obj);
                            }
                        }
                    }
                    break;
                case 42064:
                    try {
                        JSONObject jsonObj = new JSONObject((String) msg.obj);
                        if (!jsonObj.isNull("value")) {
                            int light_value = jsonObj.getInt("value");
                            activity = (BinocularLiveVideoActivity) activityRef.get();
                            // If no lightning fragment exists yet, one is created here just to
                            // hold the brightness. This code does not attach it to the screen.
                            if (activity.lightningOperFragment == null) {

                                LogUtil.logError("", "IVY_CTRL_MSG_LIGHT_BRIGHTNESS_VALUE_CHG==  " + msg + "    ---------null");

                                activity.lightningOperFragment = new LightningOperFragment();
                            }
                            activity.lightningOperFragment.setBrightness(light_value);
                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    break;
                case 42066:
                    try {
                        JSONObject jsonObj = new JSONObject((String) msg.obj);
                        if (!jsonObj.isNull("status")) {
                            activity = (BinocularLiveVideoActivity) activityRef.get();
                            if (activity != null) {
                                if (activity.play_camera != null) {
                                    if (ESharedType.SHARED != activity.play_camera.getShareType()) {
                                        // Only status 1 shows the unsupported toast, and shared
                                        // cameras never show it.
                                        if (jsonObj.getInt("status") == 1) {
                                            ToastHelper.showToast(R.string.Light_setup_unsupport);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    break;
                case 42021:
                    handleEvent42021((String) msg.obj, (BinocularLiveVideoActivity) activityRef.get());
                    break;
                case 42022:
                    handleEvent42022((String) msg.obj, (BinocularLiveVideoActivity) activityRef.get());
                    break;
                case 42023:
                    handleEvent42023((String) msg.obj, (BinocularLiveVideoActivity) activityRef.get());
                    break;
                case 42026:
                    handleCruiseMapState((String) msg.obj, (BinocularLiveVideoActivity) activityRef.get());
                    break;

                case 42033:
                case 42034:
                    ((BinocularLiveVideoActivity) activityRef.get()).strStreamParam = (String) msg.obj;
                    break;

                case 42027:
                    ToastHelper.showViewToast(2131559317);
                    break;

                case 42029:
                    handleEvent42029((String) msg.obj, (BinocularLiveVideoActivity) activityRef.get());
                    break;
                case 42060:
                    handleEvent42060((String) msg.obj, (BinocularLiveVideoActivity) activityRef.get());
                    break;
                case 42058:     //sd卡状态

                    String obj = (String) msg.obj;
                    LogUtil.logDebug("LiveVideoActivity", "EventID.IVY_CTRL_MSG_SDCARD_STATE_CHG=" + (String) msg.obj);
                    if (!TextUtils.isEmpty(obj)) {
                        try {
                            JSONObject jsonObj = new JSONObject(obj);
                            if (!jsonObj.isNull("stat")) {
                                int stat = jsonObj.getInt("stat");
                                // Here stat 6 only shows the SD-card dialog, while stat 6 on event
                                // 42062 closes the screen.
                                if (stat == 6) {
                                    ((BinocularLiveVideoActivity) activityRef.get()).showSDCardAbnormalDialog();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    break;
                case 42061:
                    // playback speed index from the device, shown 1-based
                    obj = (String) msg.obj;
                    if (!TextUtils.isEmpty(obj)) {
                        try {
                            JSONObject jsonObj = new JSONObject(obj);
                            if (!jsonObj.isNull("src")) {
                                // For example, src 0 shows "1x" and src 1 shows "2x". Both the
                                // normal and the full-screen label are set.
                                int speed = jsonObj.getInt("src") + 1;
                                ((BinocularLiveVideoActivity) activityRef.get()).video_double_speed.setText(speed + "x");
                                ((BinocularLiveVideoActivity) activityRef.get()).full_video_double_speed.setText(speed + "x");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 42059:

                    LogUtil.logDebug("LiveVideoActivity", "EventID.IVY_CTRL_MSG_BATTERY_QUANTITY_CHG=" + (String) msg.obj);
                    handleBatteryEvent((String) msg.obj, (BinocularLiveVideoActivity) activityRef.get());
                    break;
                case 42062:
                    String json = (String) msg.obj;
                    finishOnStat6Error(json, (BinocularLiveVideoActivity) activityRef.get());
                    break;
                case 42071:
                    handle4gQualityEvent((String) msg.obj, (BinocularLiveVideoActivity) activityRef.get());
                    break;
                case 2056:
                    if (((BinocularLiveVideoActivity) activityRef.get()).play_camera != null) {
                        ((BinocularLiveVideoActivity) activityRef.get()).liveVideoPresentor.stopRecording(((BinocularLiveVideoActivity) activityRef.get()).play_camera.getHandlerNO());
                    }
                    break;
                // Same stop-then-start order as event 91.
                case 95:
                    if (((BinocularLiveVideoActivity) activityRef.get()).play_camera != null) {
                        ((BinocularLiveVideoActivity) activityRef.get()).liveVideoPresentor.stopRecording(((BinocularLiveVideoActivity) activityRef.get()).play_camera.getHandlerNO());
                        ((BinocularLiveVideoActivity) activityRef.get()).liveVideoPresentor.startRecording(((BinocularLiveVideoActivity) activityRef.get()).play_camera);
                    }
                    break;
            }
        }
    }

    //监听切换声道的广播
    public static class HeadsetPlugReceiver extends BroadcastReceiver {

        /**
         * Fetched once from the application context when the receiver is created, so it holds no
         * activity.
         */
        private AudioManager audioManager = (AudioManager) ZendevoApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                // getProfileConnectionState needs BLUETOOTH_CONNECT on Android 12 and later.
                // Without the permission the event is ignored.
                if (PermissionRequest.getInstance().hasPermission(Manifest.permission.BLUETOOTH_CONNECT)) {
                    LogUtil.logDebug("", "ACTION_CONNECTION_STATE_CHANGED------------>>>>>>>>>" + mBluetoothAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET));
                    // When the headset profile disconnects, SCO is ended and audio returns to the
                    // speaker. When it connects, audio goes through SCO with the speaker off.
                    // Connecting and disconnecting states change nothing.
                    if (mBluetoothAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET) == BluetoothHeadset.STATE_DISCONNECTED) {
                        LogUtil.logDebug("", "关闭蓝牙");
                        audioManager.stopBluetoothSco();
                        audioManager.setBluetoothScoOn(false);
                        audioManager.setSpeakerphoneOn(true);
                    } else if (BluetoothHeadset.STATE_CONNECTED == mBluetoothAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET)) {
                        LogUtil.logDebug("", "连接蓝牙");
                        audioManager.startBluetoothSco();
                        audioManager.setBluetoothScoOn(true);
                        audioManager.setSpeakerphoneOn(false);
                    }
                }
            } else if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
                // This wired-headset branch is also gated on BLUETOOTH_CONNECT because it queries
                // the Bluetooth headset state.
                if (PermissionRequest.getInstance().hasPermission(Manifest.permission.BLUETOOTH_CONNECT)) {
                    BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    // "state" is 1 when a wired headset is plugged in and 0 when it is unplugged.
                    // A missing extra counts as unplugged.
                    int state = intent.getIntExtra("state", 0);
                    LogUtil.logDebug("", "ACTION_HEADSET_PLUG------------>>>>>>>>>" + state);
                    // Unplugging a wired headset switches back to the speaker only when no
                    // Bluetooth headset is connected, so Bluetooth routing is not overridden.
                    if (state == 0 && mBluetoothAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET) == BluetoothHeadset.STATE_DISCONNECTED) {
                        audioManager.setSpeakerphoneOn(true);
                    } else if (state == 1) {
                        audioManager.setSpeakerphoneOn(false);
                    }
                }

            } else if (AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(action)) {
                // 这里监听蓝牙电话的建立与断开。
                int mSCOHeadsetAudioState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                // The SCO audio state is only logged. The -1 default for a missing extra matches
                // neither branch.
                LogUtil.logDebug("", " mSCOHeadsetAudioState--->onReceive:" + mSCOHeadsetAudioState);
                if (AudioManager.SCO_AUDIO_STATE_CONNECTED == mSCOHeadsetAudioState) {
                    LogUtil.logDebug("", "SCO_AUDIO_STATE_CONNECTED--->>" + audioManager.isBluetoothScoOn());
                } else if (AudioManager.SCO_AUDIO_STATE_DISCONNECTED == mSCOHeadsetAudioState) {
                    LogUtil.logDebug("  ", "SCO_AUDIO_STATE_DISCONNECTED--->>" + audioManager.isBluetoothScoOn());
                }
            }
        }

    }

    public interface ActivityCallback {}


    @BindView
    TextView full_video_double_speed;
    private LiveVideoPresenter liveVideoPresentor;
    private LiveVideoGraphicsSetingFragment liveVideoGraphicsSetingFragment;
    /**
     * Null until event 42033 or 42034 stores the latest stream parameters.
     */
    private String strStreamParam;
    /**
     * Bound to the looper of the thread that constructs the activity. finishOnStat6Error posts its
     * delayed finish here.
     */
    private Handler playHandler = new Handler();
    @BindView
    TextView video_double_speed;
    public LightningOperFragment lightningOperFragment;
}
