package com.zendevo.zendevo.module.live;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zendevo.zendevo.AppState;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.userwidget.ToastUtils;
import com.zendevo.zendevo.common.userwidget.dialog.AlertDialog;
import com.zendevo.zendevo.common.userwidget.dialog.CustomDialog;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.core.device.DeviceStatusReporter;
import com.zendevo.zendevo.core.log.Logger;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudServiceExpiredInfo;
import com.zendevo.zendevo.util.CameraUtils;
import com.zendevo.zendevo.util.StringChecks;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarHelper;
import com.zendevo.zendevo.module.cloudvideo.view.CloudVideoView;
import com.zendevo.zendevo.module.live.fragment.MoreFuncFragment;
import com.zendevo.zendevo.module.live.fragment.PtzOperFragment;
import com.zendevo.zendevo.module.live.presenter.LivePresenter;
import com.zendevo.zendevo.module.live.userwidget.NightVisionCollapsingView;
import com.zendevo.zendevo.module.live.userwidget.TalkIndicatorView;
import com.zendevo.zendevo.module.live.view.LiveVideoListener;
import com.ellara.sdk.ipc.BatteryInfo;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveVideoActivity extends BaseFragmentActivity
        implements LiveVideoListener, CalendarHelper.OnDateSelectListener, VideoSurfaceView.VideoSurfaceListener {

    private Camera camera;

    private AlertDialog alertDialog;

    /**
     * Last IR radio id chosen by the IR-cut and light-vision events.
     */
    int irModeRadioId;

    private CustomDialog loadingDialog;

    private LivePresenter liveController2;

    private TalkIndicatorView liveOverlay;

    private boolean enabled = false;

    @BindView(R.id.nc_night_vision)
    NightVisionCollapsingView nc_night_vision;
    @BindView(R.id.ib_flip)
    ImageButton ib_flip;
    @BindView(R.id.ib_mirror)
    ImageButton ib_mirror;
    @BindView(R.id.ib_rotation)
    ImageButton ib_rotation;
    @BindView(R.id.iv_device_batterry_status)
    ImageView iv_device_batterry_status;
    @BindView(R.id.iv_device_batterry_chargeType)
    ImageView iv_device_batterry_chargeType;
    @BindView(R.id.tv_device_batterry_num)
    TextView tv_device_batterry_num;
    private String deviceId;

    private CloudServiceExpiredInfo cloudServiceExpiredInfo;

    private PtzOperFragment ptzFragment;
    private MoreFuncFragment moreFuncFragment;

    BluetoothHeadsetReceiver headsetReceiver;

    private CloudVideoView.SlideState slideState = CloudVideoView.SlideState.NO_SILDE;

    /**
     * Runs the delayed preset-reached callbacks.
     */
    private Handler delayHandler = new Handler();

    private Handler uiHandler = new Handler();

    private int retryCount = 0;

    /**
     * Static, holding the activity through a WeakReference, so that queued messages do not keep a
     * finished activity alive. For the 42xxx events, msg.obj carries a JSON string.
     */
    private static class LiveVideoHandler extends Handler {
        WeakReference<LiveVideoActivity> weakActivity;

        LiveVideoHandler(LiveVideoActivity activity) {
            this.weakActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            switch (msg.what) {
                case 88:
                    this.weakActivity.get().liveController2.reconnect(this.weakActivity.get().camera);
                    break;
                // Stops the stream and also warns about SD card space. The camera null check
                // guards only the stop call, not the toast.
                case 90:
                    ToastUtils.show(R.string.live_video_not_enough_sdsize);
                    if (this.weakActivity.get().camera != null) {
                        this.weakActivity.get().liveController2.stopLive(this.weakActivity.get().camera.getHandlerNO());
                    }
                    break;
                // Restarts the stream: the current handle is stopped before openLive is called on
                // the same camera.
                case 91:
                    if (this.weakActivity.get().camera != null) {
                        this.weakActivity.get().liveController2.stopLive(this.weakActivity.get().camera.getHandlerNO());
                        this.weakActivity.get().liveController2.openLive(this.weakActivity.get().camera);
                    }
                    break;
                case 92:
                    if (this.weakActivity.get().camera != null) {
                        this.weakActivity.get().liveController2.stopLive(this.weakActivity.get().camera.getHandlerNO());
                    }
                    break;
                case 93:
                    if (this.weakActivity.get().camera != null) {
                        this.weakActivity.get().liveController2.stopLive(this.weakActivity.get().camera.getHandlerNO());
                    }
                    break;
                case 95:
                    if (this.weakActivity.get().camera != null) {
                        this.weakActivity.get().liveController2.stopLive(this.weakActivity.get().camera.getHandlerNO());
                        this.weakActivity.get().liveController2.openLive(this.weakActivity.get().camera);
                    }
                    break;
                case 2056:
                    if (this.weakActivity.get().camera != null) {
                        this.weakActivity.get().liveController2.stopLive(this.weakActivity.get().camera.getHandlerNO());
                    }
                    break;
                case 42021:
                    this.handleMirrorFlip((String) msg.obj, this.weakActivity.get());
                    break;
                case 42022:
                    this.handleIrcutEvent((String) msg.obj, this.weakActivity.get());
                    break;
                case 42023:
                    this.handlePresetEvent((String) msg.obj, this.weakActivity.get());
                    break;
                case 42025:
                    this.handlePtzPointReached((String) msg.obj, this.weakActivity.get());
                    break;
                case 42026:
                    this.handleCruiseMapState((String) msg.obj, this.weakActivity.get());
                    break;
                case 42027:
                    ToastUtils.showCustom(R.layout.toast_ptz_to_edge);
                    break;
                case 42029:
                    this.handleProductInfo((String) msg.obj, this.weakActivity.get());
                    break;
                case 42033:
                case 42034:
                    // Stores the id that handleStreamType passes to updateStreamType. A
                    // stream-type event that arrives before this one passes the previous value, or
                    // null.
                    this.weakActivity.get().deviceId = (String) msg.obj;
                    break;
                case 42035:
                case 42036:
                case 42046:
                    this.handleStreamType((String) msg.obj, this.weakActivity.get());
                    break;
                case 42059:
                    Logger.log("LiveVideoActivity", "EventID.IVY_CTRL_MSG_BATTERY_QUANTITY_CHG=" + ((String) msg.obj));
                    this.updateBattery((String) msg.obj, this.weakActivity.get());
                    break;
                case 42060:
                    Logger.log("LiveVideoActivity", "EventID.IVY_CTRL_MSG_LIGHT_VISION_CHG=" + ((String) msg.obj));
                    this.handleLightVision((String) msg.obj, this.weakActivity.get());
                    break;
                default:
                    break;
            }
        }

        private void updateBattery(String jsonData, final LiveVideoActivity activity) {
            Logger.log("LiveVideoActivity", "event message(IVY_CTRL_MSG_BATTERY_QUANTITY_CHG):" + jsonData);
            int batteryQuantity = -1, batteryCharge = -1, batteryChargeType = -1;
            if (!TextUtils.isEmpty(jsonData)) {
                try {
                    // The raw payload is reported before it is parsed, so even a malformed payload
                    // is still reported.
                    DeviceStatusReporter.report(activity.camera, Account.getInstance().getUserName(), jsonData);
                    JSONObject json = new JSONObject(jsonData);
                    if (!json.isNull("quantity")) {
                        batteryQuantity = json.getInt("quantity");
                    }
                    if (!json.isNull("ischarge")) {
                        batteryCharge = json.getInt("ischarge");
                    }
                    if (!json.isNull("chargeType")) {
                        batteryChargeType = json.getInt("chargeType");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Any field that is missing or fails to parse keeps the -1 sentinel, so the whole
            // update is dropped and the icon, text and stored BatteryInfo all keep their previous
            // values.
            if (batteryQuantity == -1 || batteryCharge == -1 || batteryChargeType == -1) {
                return;
            }
            // Maps percent to icon level: 100 gives 6, 80-99 gives 4, 60-79 gives 3, 40-59 gives
            // 2, 20-39 gives 1, and 1-19 gives 0. Level 5 is reserved for charging. A quantity of
            // 0 or above 100 stays at -1, so the icon is left alone while the text is still
            // updated. For example, 85 with ischarge 0 gives level 4, home_list_battery_4 and
            // "85%".
            int batteryLevel = -1;
            if (batteryQuantity == 100) {
                batteryLevel = 6;
            }
            if (80 <= batteryQuantity && batteryQuantity <= 99) {
                batteryLevel = 4;
            }
            if (60 <= batteryQuantity && batteryQuantity <= 79) {
                batteryLevel = 3;
            }
            if (40 <= batteryQuantity && batteryQuantity <= 59) {
                batteryLevel = 2;
            }

            if (20 <= batteryQuantity && batteryQuantity <= 39) {
                batteryLevel = 1;
            }
            if (1 <= batteryQuantity && batteryQuantity <= 19) {
                batteryLevel = 0;
            }
            // Charging overrides the level computed from the percentage. A chargeType other than 0
            // or 1 still shows the charging icon but leaves the charge-type badge visibility
            // unchanged.
            if (batteryCharge == 1) {
                batteryLevel = 5;
                if (batteryChargeType == 0) {
                    activity.iv_device_batterry_chargeType.setVisibility(View.VISIBLE);
                    activity.iv_device_batterry_chargeType.setBackgroundResource(R.drawable.home_plug);
                } else if (batteryChargeType == 1) {
                    if (CameraUtils.isTimeCorrectable(activity.camera)) {
                        AppState.mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                activity.liveController2.refreshDeviceState(activity.camera);
                            }
                        }, 1000L);
                    } else {
                        activity.onSolarCharging();
                    }
                    return;
                }
            } else {
                activity.iv_device_batterry_chargeType.setVisibility(View.GONE);
            }

            switch (batteryLevel) {
                case 0: {
                    int themeStyle = AppState.appConfig.themeStyle;
                    activity.iv_device_batterry_status.setBackgroundResource(R.drawable.home_list_battery_0);
                    break;
                }
                case 1: {
                    int themeStyle = AppState.appConfig.themeStyle;
                    activity.iv_device_batterry_status.setBackgroundResource(R.drawable.home_list_battery_1);
                    break;
                }
                case 2: {
                    int themeStyle = AppState.appConfig.themeStyle;
                    activity.iv_device_batterry_status.setBackgroundResource(R.drawable.home_list_battery_2);
                    break;
                }
                case 3: {
                    int themeStyle = AppState.appConfig.themeStyle;
                    activity.iv_device_batterry_status.setBackgroundResource(R.drawable.home_list_battery_3);
                    break;
                }
                case 4: {
                    int themeStyle = AppState.appConfig.themeStyle;
                    activity.iv_device_batterry_status.setBackgroundResource(R.drawable.home_list_battery_4);
                    break;
                }
                case 5: {
                    int themeStyle = AppState.appConfig.themeStyle;
                    activity.iv_device_batterry_status.setBackgroundResource(R.drawable.home_list_battery_charging);
                    break;
                }
                case 6: {
                    int themeStyle = AppState.appConfig.themeStyle;
                    activity.iv_device_batterry_status.setBackgroundResource(R.drawable.home_list_battery_5);
                    break;
                }
                default:
                    break;
            }

            BatteryInfo batteryInfo = new BatteryInfo();
            batteryInfo.quantity = batteryQuantity;
            batteryInfo.isCharge = batteryCharge;
            batteryInfo.chargeType = batteryChargeType;
            if (activity.camera != null) {
                activity.camera.setBatteryInfo(batteryInfo);
            }
            activity.iv_device_batterry_status.setVisibility(View.VISIBLE);
            activity.tv_device_batterry_num.setVisibility(View.VISIBLE);
            activity.tv_device_batterry_num.setText(String.valueOf(batteryQuantity) + "%");
        }

        private void handleProductInfo(String jsonData, LiveVideoActivity activity) {
            Logger.log("LiveVideoActivity", "event message(GET_ALL_PRODUCT_INFO):" + jsonData);
            // Product info is ignored until a camera is attached.
            if (activity.camera != null && !TextUtils.isEmpty(jsonData)) {
                try {
                    JSONObject json = new JSONObject(jsonData);
                    if (!json.isNull("ambarellaFlag")) {
                        int cameraCap = json.getInt("ambarellaFlag");
                        // Bit 0 of ambarellaFlag decides HDR support in both directions. Bit 2
                        // (value 4) can only clear EPT support here and never sets it to 1. For
                        // example, 5 gives HDR 1 and leaves EPT as it was, while 1 gives HDR 1 and
                        // EPT 0.
                        if ((cameraCap & 1) == 0) {
                            activity.camera.setIsSupportHdr(0);
                        } else {
                            activity.camera.setIsSupportHdr(1);
                        }

                        if ((cameraCap & 4) == 0) {
                            activity.camera.setIsSupportEpt(0);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        private void handleIrcutEvent(String jsonData, LiveVideoActivity activity) {
            Logger.log("LiveVideoActivity", "event message(IRCUT_EVENT_CHG):" + jsonData);
            // The whole IR update is skipped for cameras that CameraUtils.isUnsupported reports.
            if (!CameraUtils.isUnsupported(activity.camera)) {
                int mode = 0, onoff = 0;
                if (!TextUtils.isEmpty(jsonData)) {
                    try {
                        JSONObject json = new JSONObject(jsonData);
                        if (!json.isNull("mode")) {
                            mode = json.getInt("mode");
                        }
                        if (!json.isNull("onoff")) {
                            onoff = json.getInt("onoff");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                int irRadioId = R.id.rb_nightvision_auto;
                // Missing keys default to 0, which selects auto. Mode 1 with an onoff other than 0
                // or 1, or any mode outside 0-2, leaves irModeRadioId unchanged while the
                // night-vision view is reset to auto.
                switch (mode) {
                    case 0:
                        activity.irModeRadioId = R.id.rb_ir_auto;
                        break;
                    case 1:
                        if (onoff == 0) {
                            activity.irModeRadioId = R.id.rb_ir_off;
                            irRadioId = R.id.rb_nightvision_off;
                        } else if (onoff == 1) {
                            activity.irModeRadioId = R.id.rb_ir_on;
                            irRadioId = R.id.rb_nightvision_open;
                        }
                        break;
                    case 2:
                        activity.irModeRadioId = R.id.rb_ir_schedule;
                        irRadioId = R.id.rb_nightvision_scheduled;
                }

                if (activity.nc_night_vision != null) {
                    activity.nc_night_vision.setNightVisionStatus(irRadioId);
                }
            }
        }

        private void handleLightVision(String jsonData, LiveVideoActivity activity) {
            // Unlike the other handlers, this one has no empty-payload check. An unparsable
            // payload ends in the caught JSONException and changes nothing.
            try {
                JSONObject json = new JSONObject(jsonData);
                if (!json.isNull("lightVisionMode")) {
                    int lightVisionMode = json.getInt("lightVisionMode");
                    int irRadioId = R.id.rb_nightvision_auto;
                    if (lightVisionMode == 0) {
                        irRadioId = R.id.rb_nightvision_off_all;
                        activity.irModeRadioId = R.id.rb_ir_off_all;
                    } else {
                        // Bits 0, 1 and 2 are tested in order and later bits overwrite earlier
                        // ones. For example, 5 (bits 0 and 2) ends as rb_ir_on and
                        // rb_nightvision_open. A value with none of these bits, such as 8, leaves
                        // irModeRadioId unchanged and shows the auto night-vision state.
                        int modeAuto = CameraUtils.getBit(json.getInt("lightVisionMode"), 0);
                        int modeOff = CameraUtils.getBit(json.getInt("lightVisionMode"), 1);
                        int modeOn = CameraUtils.getBit(json.getInt("lightVisionMode"), 2);
                        if (modeAuto == 1) {
                            activity.irModeRadioId = R.id.rb_ir_auto;
                        }
                        if (modeOff == 1) {
                            activity.irModeRadioId = R.id.rb_ir_off;
                            irRadioId = R.id.rb_nightvision_off;
                        }
                        if (modeOn == 1) {
                            activity.irModeRadioId = R.id.rb_ir_on;
                            irRadioId = R.id.rb_nightvision_open;
                        }
                    }
                    if (activity.nc_night_vision != null) {
                        activity.nc_night_vision.setNightVisionStatus(irRadioId);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        private void handleMirrorFlip(String jsonData, LiveVideoActivity activity) {
            Logger.log("LiveVideoActivity", "event message(MIRRORFLIP_EVENT_CHG):" + jsonData);
            if (!TextUtils.isEmpty(jsonData)) {
                int flip = 0, mirror = 0;
                try {
                    JSONObject json = new JSONObject(jsonData);
                    if (!json.isNull("flip")) {
                        flip = json.getInt("flip");
                    }
                    if (!json.isNull("mirror")) {
                        mirror = json.getInt("mirror");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Rotation is shown as selected when either flip or mirror is on. For example,
                // flip 1 and mirror 0 selects flip and rotation. If parsing fails, fields not yet
                // read stay 0 and their buttons are deselected.
                activity.ib_flip.setSelected(1 == flip);
                activity.ib_mirror.setSelected(1 == mirror);
                activity.ib_rotation.setSelected(1 == flip || 1 == mirror ? true : false);
            }

        }

        /**
         * The payload is parsed separately for each fragment, so each receives its own list.
         * Either fragment may be absent.
         */
        private void handlePresetEvent(String jsonData, LiveVideoActivity activity) {
            Logger.log("LiveVideoActivity", "event message(PRESET_EVENT_CHG):" + jsonData);
            if (activity.ptzFragment != null) {
                activity.ptzFragment.updatePresetList(this.parsePointList(jsonData));
            }

            if (activity.moreFuncFragment != null) {
                activity.moreFuncFragment.updatePresetList(this.parsePointList(jsonData));
            }

        }

        private void handlePtzPointReached(String jsonData, final LiveVideoActivity activity) {
            Logger.log("LiveVideoActivity", "event message(PTZ_PREST_POINT_REACHED):" + jsonData);
            if (!TextUtils.isEmpty(jsonData)) {
                try {
                    JSONObject json = new JSONObject(jsonData);
                    if (!json.isNull("name")) {
                        final String name = json.getString("name");

                        // The preset-reached callback is delayed by 2000 ms on delayHandler and is
                        // posted only when the payload names a point.
                        activity.delayHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                activity.onPresetPointReached(name);
                            }
                        }, 2000L);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

        /**
         * A missing name or state falls back to "" and 0 before the fragment is updated.
         */
        private void handleCruiseMapState(String jsonData, LiveVideoActivity activity) {
            Logger.log("LiveVideoActivity", "event message(PTZ_CURRENT_CRUISE_MAP_STATE):" + jsonData);
            if (!TextUtils.isEmpty(jsonData)) {
                try {
                    String cruiseMapName = "";
                    int cruiseMapState = 0;
                    JSONObject json = new JSONObject(jsonData);
                    if (!json.isNull("name")) {
                        cruiseMapName = json.getString("name");
                    }
                    if (!json.isNull("state")) {
                        cruiseMapState = json.getInt("state");
                    }

                    if (activity.moreFuncFragment != null) {
                        activity.moreFuncFragment.updateCruiseState(cruiseMapState, cruiseMapName);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

        private void handleStreamType(String jsonData, LiveVideoActivity activity) {
            Logger.log("LiveVideoActivity", "event message(STREAMTYPE_EVENT_CHG):" + jsonData);
            if (!TextUtils.isEmpty(jsonData)) {
                try {
                    JSONObject json = new JSONObject(jsonData);
                    // streamType and streamMode are applied independently, and either may be
                    // absent.
                    if (!json.isNull("streamType")) {
                        activity.updateStreamType(json.getInt("streamType"), activity.deviceId);
                    }

                    if (!json.isNull("streamMode")) {
                        activity.updateStreamMode(json.getInt("streamMode"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

        /**
         * Empty entries are skipped. A missing key or malformed JSON yields an empty list, and an
         * error partway through the array keeps the points read so far.
         */
        private ArrayList<String> parsePointList(String payload) {
            ArrayList<String> pointList = new ArrayList<>();

            try {
                JSONObject json = new JSONObject(payload);
                if (!json.isNull("pointList")) {
                    JSONArray pointListArray = json.getJSONArray("pointList");

                    for (int i = 0; i < pointListArray.length(); ++i) {
                        if (!StringChecks.isEmpty(pointListArray.getString(i))) {
                            pointList.add(pointListArray.getString(i));
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return pointList;
        }
    }


    public interface FinishCallback {
        void onFinish();
    }

    public interface DownloadCallback {
        void onStart();

        void onError(Exception ex);

        void onSuccess();
    }

    public enum DialogShowState {
        NONE,
        NOT_SHOW,
        ALREADY_SHOW
    }

    public static class BluetoothHeadsetReceiver extends BroadcastReceiver {
        /**
         * The AudioManager comes from the application context, so the receiver does not depend on
         * any activity.
         */
        private AudioManager audioManager = (AudioManager) ZendevoApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();

            if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

                Logger.log("", "ACTION_CONNECTION_STATE_CHANGED------------>>>>>>>>>" + mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET));

                // When the headset profile drops, SCO is stopped and audio goes back to the
                // speakerphone. When it connects, SCO is started and the speakerphone is turned
                // off.
                if (mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_DISCONNECTED) {
                    Logger.log("", "关闭蓝牙");
                    audioManager.stopBluetoothSco();
                    audioManager.setBluetoothScoOn(false);
                    audioManager.setSpeakerphoneOn(true);


                } else if (BluetoothProfile.STATE_CONNECTED == mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET)) {
                    Logger.log("", "连接蓝牙");
                    audioManager.startBluetoothSco();
                    audioManager.setBluetoothScoOn(true);
                    audioManager.setSpeakerphoneOn(false);

                }
            } else if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
                BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                // A missing state extra is read as 0, meaning unplugged.
                int headSetState = intent.getIntExtra("state", 0);
                Logger.log("", "ACTION_HEADSET_PLUG------------>>>>>>>>>" + headSetState);

                // Unplugging switches to the speakerphone only when no Bluetooth headset is
                // connected, so a connected Bluetooth headset keeps its routing.
                if (headSetState == 0 && mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_DISCONNECTED) {
                    audioManager.setSpeakerphoneOn(true);
                } else if (headSetState == 1) {
                    audioManager.setSpeakerphoneOn(false);
                }
            } else if (AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(action)) {
                int mSCOHeadsetAudioState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);

                Logger.log("", " mSCOHeadsetAudioState--->onReceive:" + mSCOHeadsetAudioState);


                // SCO state changes are only logged and do not change routing.
                if (mSCOHeadsetAudioState == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                    Logger.log("", "SCO_AUDIO_STATE_CONNECTED--->>" + audioManager.isBluetoothScoOn());

                } else if (mSCOHeadsetAudioState == AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
                    Logger.log("  ", "SCO_AUDIO_STATE_DISCONNECTED--->>" + audioManager.isBluetoothScoOn());
                }
            }
        }
    }
}
