/*
 * Hands a camera the Wi‑Fi name, password and, for some devices, a server bind token by showing
 * them as a QR code and by playing a related payload as encrypted sound-wave chunks. onResume runs
 * initControl, which reads the intent extras and either draws the code at once or first fetches a
 * token. The token's success callback then starts a ten-minute timeout and a bind-check poll,
 * while other devices start EZLinkService and a two-minute LAN search. A successful bind check,
 * the search hand-off and the Next button each lead to the next add screen with the uid,
 * credentials and a scanTimeOut flag. isRun, guarded by isRunLock, and the mEPlay state are shared
 * by the UI thread, executor tasks and callbacks, and onPause stops or cancels the work the flow
 * started.
 */
package com.zendevo.zendevo.module.add;

import app.prefs.AppPrefs;

import app.sdk.CameraCommands;
import app.sdk.EllaRaMethodImpl;

import app.util.ActivityUtils;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import app.util.StringUtils;

import app.log.BehaviorLogs;
import app.log.LogUtil;

import app.request.BindCheckRequest;
import app.request.BindDeviceGetTokenRequest;
import app.request.GetIotProductByDeviceIdEntity;

import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import com.daltavia.crypt.FosCryptJNI;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.add.service.EZLinkService;
import com.freshchat.consumer.sdk.Freshchat;
import com.google.gson.Gson;
import com.lanrotro.DeviceCaptureActivity;
import com.lanrotro.QrCodeEncoder;
import com.norvomex.iCrypto.iCrypto;
import com.ixtevex.sdk.DiscoveryNode;
import com.ixtevex.sdk.IxteVexSdkJni;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import voice.encoder.DataEncoder;
import voice.encoder.VoicePlayer;
import voice.encoder.VoicePlayerListener;

public class ScanGenerateQRActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Window, in milliseconds, for polling the bind check: 480000 ms is 8 minutes counted from
     * queryAddInfoStartTime. Once it has passed, failed or empty checks stop re-posting
     * themselves.
     */
    private final static int QUERY_ADD_INFO_DURATION = 480000;
    /**
     * Regex for one character in the range U+4E00 to U+9FA5. getSoundWaveEncryptContentIvy picks
     * voice type 3 and UTF-8 bytes when the payload holds any such character.
     */
    private final static String ISCONTAINCHINESE_CODE_MATCH = "[\\u4e00-\\u9fa5]";

    /**
     * Upper bound for the LAN search in startEZLinkService: 120000 ms, which is 2 minutes of
     * findDevice calls about 20 ms apart, before the next screen opens with scanTimeOut set.
     */
    private final long SEARCH_LAND_MAX_TIME = 120000L;
    /**
     * Size of each sound-wave packet body: 32 hex characters on the AES path and 32 encrypted
     * bytes on the ivy path. A payload is cut into ceil(length / 32) packets.
     */
    private static final int MAXPACKLENGTH = 32;
    private static final String TAG = "ScanGenerateQRActivity";
    /**
     * Brightness bounds as fractions of 255. onResume replaces a manual brightness below 0.4 (102)
     * or above 0.9 (229.5) with SCREEN_LIGHT_BEST.
     */
    private static final float SCREEN_LIGHT_MIN = 0.4F;
    private static final float SCREEN_LIGHT_MAX = 0.9F;
    private static final float SCREEN_LIGHT_BEST = 0.7F;
    /**
     * Fixed brightness applied in onResume for a 24-character uid ending in UY8M, ahead of the
     * automatic-mode and range checks.
     */
    private static final float SCREEN_LIGHT_UY8M = 0.5F;
    Dialog helpDialog;
    private ImageView iv_loading_qr_code;
    private ImageView iv_scan_generate_qr;
    private Bitmap bitmap;
    private RelativeLayout rl_reload_qr_code_bg;
    private int qr_code_display_width;
    private int qr_code_display_height;
    private TextView tv_reloading_qr_code;
    private Button btn_scan_code_hear_beep;
    private ImageView iv_scan_code_tip;
    private TextView tv_scan_code_tip;
    private int addType;
    private int add_camera_type;
    RelativeLayout ly_navigate_right_livechat;
    private TextView no_voice_prompt_was_heard;
    private CheckedTextView ck_add_network_success;
    /**
     * Writes happen under isRunLock: onResume sets it and onPause clears it. The search loop, its
     * UI-thread hand-off and the sound-wave listener read it to stop work once the screen has
     * paused.
     */
    private boolean isRun = true;
    private final Object isRunLock = new Object();
    private String wifi_ssid = "";
    private String wifi_pwd = "";
    private String uid = "";
    /**
     * 0xFF is (byte) -1, and displayQRCodeImage prints it as 255 in the T tag. initControl
     * overwrites this field with the extra, which defaults to 0 when the extra is missing.
     */
    private byte wifi_encrypt_type = (byte) 0xFF;
    private CameraCommands ellaRaMethod;
    /**
     * Manual brightness to put back when leaving for the next screen. -1 means onResume did not
     * change a manual setting, so nothing is restored.
     */
    private int savedScreenBrightness = -1;

    /**
     * Tracks whether the screen is freshly shown, sent to the background or handing off to the
     * next screen. onPause only moves ON_CREATE to BACKGROUND, and initMediaPlayer skips the
     * spoken prompt while the state is BACKGROUND.
     */
    private PlayState mEPlay;

    private enum PlayState {
        ON_CREATE, BACKGROUND, START_ACTIVITY
    }

    /**
     * Dim wake lock, created in create when PowerManager is available. It is held for at most 100
     * minutes from each onResume and released in onPause.
     */
    private PowerManager.WakeLock wakeLock = null;
    /**
     * Result of the LAN search. A null value after the loop gives the next screen scanTimeOut
     * true.
     */
    private DiscoveryNode device = null;
    /**
     * Turned off by both back actions, so that startEZLinkService no longer starts the service or
     * the search after the user has asked to leave.
     */
    private boolean isNeedSend = true;
    private TextView tv_add_through_sound_waves;
    ImageView iv_sound_wave_anim;
    private boolean isSupportSoundWave = false;
    private Handler mHandler = new Handler();
    /**
     * Set once startEZLinkService has launched the service and the search. It is never cleared, so
     * each activity instance starts them at most once.
     */
    private boolean isStartEZLink = false;
    private RelativeLayout rl_loading_qr_code_bg;
    private TextView tv_4g_other_add;
    private String token;

    /**
     * Two QR bitmaps, each holding half the payload, used for smart uids. R5RCodeEncoderPlay shows
     * them in turn and flips isR5bitmap1 on each step.
     */
    Bitmap R5bitmap1;
    Bitmap R5bitmap2;
    boolean isR5bitmap1 = true;
    /**
     * Music-stream volume saved by setSystemMaxVoice before it raises the stream to the maximum.
     * onPause writes it back only when it is non-zero.
     */
    private int currentVolumeValue = 0;
    private MediaPlayer mediaPlayer;
    @BindView(R.id.scan_code_gif)
    GifImageView scan_code_gif;

    /**
     * ivy 存储是否是 ivyipc
     */
    private boolean IVYIPC;
    /**
     * Start of the bind-check polling window, compared against QUERY_ADD_INFO_DURATION.
     */
    private long queryAddInfoStartTime;

    /**
     * 10 minutes. Once a token arrives, startCountDownTimer runs this long and then shows the
     * reload overlay with the timeout text.
     */
    private final long TOTAL_TIME = 10 * 60 * 1000;//二维码扫描超时
    private CountDownTimer timer;

    private boolean isNewIOTDevice;
    /*sound wave*/
    private boolean isStartSoundWavesEd;
    /**
     * Set when the spoken prompt finishes. Only after that does a tap on the sound-wave text
     * restart the service and the sound.
     */
    private boolean isCompletionGuideAudio;
    private boolean isClickPlaySoundWave;
    /**
     * When true, the sound-wave listener stops after the last chunk instead of scheduling a
     * replay. A token failure and the timer's end set it, and each new playback clears it.
     */
    private boolean isStopSoundWave;

    private VoicePlayer player;

    /**
     * Last built QR payload, written on the executor thread by displayQRCodeImage.
     */
    private String encodeResult;

    @Override
    public void create() {
        // create registers the page in AppGlobals.flowActivities, and destroy removes it.
        mEPlay = PlayState.ON_CREATE;
        setContentView(R.layout.activity_scan_generate_qr);
        AppGlobals.flowActivities.add(this);
        //SDK method
        ellaRaMethod = new EllaRaMethodImpl();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "myApp:myLock");
        }
    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    /**
     * Chooses between replaying and arming the sound wave. If playback already began earlier, it
     * restarts the ripple and plays again. On first use it only shows the ripple and raises the
     * music volume, and playback is left to initMediaPlayer or the prompt's completion. Without
     * sound-wave support both views are hidden.
     */
    private void StartSoundWavesUi() {
        if (isSupportSoundWave) {
            if (isStartSoundWavesEd) {
                tv_add_through_sound_waves.setVisibility(View.GONE);
                iv_sound_wave_anim.setVisibility(View.VISIBLE);
                iv_sound_wave_anim.setImageResource(R.drawable.add_sound_ripple_anim);
                ((AnimationDrawable) iv_sound_wave_anim.getDrawable()).start();

                startSoundWaveConn();
            } else {
                tv_add_through_sound_waves.setVisibility(View.GONE);
                iv_sound_wave_anim.setVisibility(View.VISIBLE);

                setSystemMaxVoice();
            }
        } else {
            iv_sound_wave_anim.setVisibility(View.GONE);
            tv_add_through_sound_waves.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on every onResume, so each return to the screen re-reads the extras, binds views and
     * listeners again, and either redraws the QR code or, for new-platform devices, asks for a
     * fresh bind token. The uid checks set isSupportSoundWave, isNewIOTDevice and IVYIPC, and some
     * camera types then force them on. The last part picks the guide picture and tip text for the
     * device type.
     */
    private void initControl() {
        Intent intent = getIntent();
        add_camera_type = intent.getIntExtra("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
        addType = intent.getIntExtra("add_device_type", 2);
        uid = intent.getStringExtra("add_device_uid");
        wifi_ssid = intent.getStringExtra("add_wifi_ssid");
        wifi_pwd = intent.getStringExtra("add_wifi_pwd");
        // A missing extra gives 0, not the 0xFF value the field starts with, so the T tag then
        // shows 0.
        wifi_encrypt_type = intent.getByteExtra("add_wifi_encrypt_type", (byte) 0);
        isNewIOTDevice = intent.getBooleanExtra("is_new_iot_platform", false);
        token = intent.getStringExtra("add_iot_token");
        if (!TextUtils.isEmpty(uid)) {
            isSupportSoundWave = CommonUtils.isValidSerial(uid);
            // New-platform uids are 21 letters or digits, then A, B, C or D, then at least one
            // more character, so 23 or more in all. The V5P and SDH camera types also count. When
            // a uid is present, this result replaces the is_new_iot_platform extra.
            isNewIOTDevice = uid.matches("^[0-9A-Za-z]{21}[AaBbCcDd][0-9A-Za-z]+$")
                    || this.add_camera_type == EAddCameraType.TYPE_IPC_V5P.ordinal() || this.add_camera_type == EAddCameraType.TYPE_IPC_SDH.ordinal();
            // IVYIPC selects the encoder in startSoundWaveConn: getSoundWaveEncryptContentIvy when
            // true, the AES path otherwise.
            IVYIPC = IxteVexSdkJni.getDeviceUidType(uid) == 0;
        }
        /**
         * 初始化添加提示布局
         */
        no_voice_prompt_was_heard = findViewById(R.id.no_voice_prompt_was_heard);
        tv_scan_code_tip = findViewById(R.id.tv_scan_code_tip);
        iv_scan_code_tip = findViewById(R.id.iv_scan_code_tip);

        findViewById(R.id.btn_navigate_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.navigate_title)).setText(R.string.getOutPutModeCaption_Next);
        findViewById(R.id.btn_navigate_next).setVisibility(View.GONE);
        /**
         * 声波创建
         */
        iv_sound_wave_anim = findViewById(R.id.iv_sound_wave_anim);
        iv_loading_qr_code = findViewById(R.id.iv_loading_qr_code);
        rl_reload_qr_code_bg = findViewById(R.id.rl_reload_qr_code_bg);
        rl_loading_qr_code_bg = findViewById(R.id.rl_loading_qr_code_bg);
        tv_reloading_qr_code = findViewById(R.id.tv_reloading_qr_code);
        iv_scan_generate_qr = (ImageView) findViewById(R.id.iv_scan_generate_qr);
        btn_scan_code_hear_beep = (Button) findViewById(R.id.btn_scan_code_hear_beep);
        ck_add_network_success = (CheckedTextView) findViewById(R.id.ck_add_network_success);
        tv_4g_other_add = (TextView) findViewById(R.id.tv_4g_other_add);

        scan_code_gif = findViewById(R.id.scan_code_gif);
        /**
         * 点击声波模拟动画
         */
        tv_add_through_sound_waves = findViewById(R.id.tv_add_through_sound_waves);
        tv_add_through_sound_waves.setOnClickListener(this);
        tv_4g_other_add.setOnClickListener(this);
        /**按钮点击事件绑定*/
        btn_scan_code_hear_beep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanGenerateNext();
            }
        });
        // Only made visible for 4G cameras, whose Next button starts disabled. Each tap flips the
        // check mark, and Next is enabled exactly while it is checked.
        ck_add_network_success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ck_add_network_success.setChecked(!ck_add_network_success.isChecked());
                btn_scan_code_hear_beep.setEnabled(ck_add_network_success.isChecked());
            }
        });
        // Most of these branches only log. The IOT and 4G branch forces sound-wave support, the
        // new-platform token path and the ivy encoder, and hides the alternate 4G entry.
        if (this.add_camera_type == EAddCameraType.TYPE_DOORBELL.ordinal() || this.add_camera_type == EAddCameraType.TYPE_FLOODLIGHT.ordinal() || this.add_camera_type == EAddCameraType.TYPE_SPOTLIGHT.ordinal()) {
            LogUtil.logDebug(TAG, "add_camera_type DOORBELL FLOODLIGHT TYPE_SPOTLIGHT");
        } else if (this.add_camera_type == EAddCameraType.TYPE_IPC_R5.ordinal()) {
            LogUtil.logDebug(TAG, "add_camera_type IPC_R5");
        } else if (this.add_camera_type == EAddCameraType.TYPE_PHOTODOOEBELL.ordinal()) {
        } else if (this.add_camera_type == EAddCameraType.TYPE_IOT_IPC.ordinal() || this.add_camera_type == EAddCameraType.TYPE_4G_IPC.ordinal()) {
            isSupportSoundWave = true;
            isNewIOTDevice = true;
            tv_4g_other_add.setVisibility(View.GONE);
            IVYIPC = true;
        }

        rl_generate_qr = (RelativeLayout) findViewById(R.id.rl_generate_qr);
        ly_navigate_right_livechat = (RelativeLayout) findViewById(R.id.ly_navigate_right_livechat);
        ly_navigate_right_livechat.setOnClickListener(this);

        /**展示二维码*/
        qr_code_display_width = (AppGlobals.screenWidth - CommonUtils.dpToPx(this, 31));
        // The height equals the width, so the QR area is a square of screen width minus 31 dp. The
        // same size is passed to QrCodeEncoder.
        qr_code_display_height = (AppGlobals.screenWidth - CommonUtils.dpToPx(this, 31));
        LinearLayout.LayoutParams paramsRl = new LinearLayout.LayoutParams(qr_code_display_width, qr_code_display_height);
        paramsRl.gravity = Gravity.CENTER_HORIZONTAL;
        paramsRl.topMargin = 10;
        rl_generate_qr.setLayoutParams(paramsRl);

        // New-platform payloads carry the bind token, so drawing waits for the success callback of
        // getBindDeviceToken. Other devices draw at once.
        if (isNewIOTDevice) {
            getBindDeviceToken();
        } else {
            displayQRCodeImage();
            StartSoundWavesUi();
        }
        /**
         * 启动声波SDK
         * */
        startEZLinkService();
        // The reload overlay appears after a token failure or a timeout. Tapping it repeats the
        // token request, which on success restarts the timer, the code, the sound and the polling.
        rl_reload_qr_code_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBindDeviceToken();
            }
        });
        no_voice_prompt_was_heard.setOnClickListener(v -> {
                    //没听到提示音
                    showNotHearBeepHelpDialog();
                }
        );
        // The guide animation box is 80% of the screen width and half that high. For example, 1080
        // px gives 864 × 432.
        int v1 = (int) (AppGlobals.screenWidth * 0.8);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(v1, (int) (v1 * 0.5));
        params.gravity = Gravity.CENTER;
        scan_code_gif.setLayoutParams(params);

        // Tip selection runs in order and the first matching branch wins. For example, a low-power
        // uid is handled before the R5, V5P and later camera-type checks, whatever its
        // add_camera_type.
        if (this.add_camera_type == EAddCameraType.TYPE_PHOTODOOEBELL.ordinal()) {
            /**
             * doorbell
             */
            iv_scan_code_tip.setVisibility(View.GONE);
            scan_code_gif.setVisibility(View.VISIBLE);
            iv_scan_code_tip.setImageResource(R.drawable.phone_small);
            scan_code_gif.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.light_wifi_light_white : R.drawable.light_wifi_light_black);

            tv_scan_code_tip.setText(R.string.Tap_Next_to_Configure_Wi_Fi_);
        } else if (this.add_camera_type == EAddCameraType.TYPE_DOORBELL.ordinal()) {
            if (CommonUtils.isZbUid(uid)) {
                /**zigbee*/
                iv_scan_code_tip.setImageResource(R.drawable.anim_up_down_gateway);
            } else {
                iv_scan_code_tip.setImageResource(R.drawable.anim_up_down_doorbell);
            }

            iv_scan_code_tip.setVisibility(View.VISIBLE);
            scan_code_gif.setVisibility(View.GONE);

            ((AnimationDrawable) iv_scan_code_tip.getDrawable()).start();
        } else if (this.add_camera_type == EAddCameraType.TYPE_4G_IPC.ordinal()) {
            /**4g*/
            iv_scan_code_tip.setVisibility(View.VISIBLE);
            scan_code_gif.setVisibility(View.GONE);
            iv_scan_code_tip.setImageResource(R.drawable.ic_scan_anim_4g_camera);
            tv_scan_code_tip.setText(R.string.scan_uid_wifi_qrcode);
            no_voice_prompt_was_heard.setVisibility(View.GONE);
            ck_add_network_success.setVisibility(View.VISIBLE);
            btn_scan_code_hear_beep.setEnabled(false);
        } else if (this.add_camera_type == EAddCameraType.TYPE_SPOTLIGHT.ordinal()) {
            iv_scan_code_tip.setVisibility(View.GONE);
            scan_code_gif.setVisibility(View.VISIBLE);
            iv_scan_code_tip.setImageResource(R.drawable.phone_small);
            scan_code_gif.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.anim_light : R.drawable.anim_light_black);
        } else if (this.add_camera_type == EAddCameraType.TYPE_FLOODLIGHT.ordinal()) {
            iv_scan_code_tip.setVisibility(View.GONE);
            scan_code_gif.setVisibility(View.VISIBLE);
            scan_code_gif.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.anim_floodlight : R.drawable.anim_floodlight_black);
        } else if (this.add_camera_type == EAddCameraType.TYPE_BP4_IPC.ordinal()) {
            iv_scan_code_tip.setVisibility(View.VISIBLE);
            scan_code_gif.setVisibility(View.GONE);
            iv_scan_code_tip.setImageResource(R.drawable.ic_scan_anim_4g_camera_outdoor);
            tv_scan_code_tip.setText(R.string.scan_uid_wifi_qrcode);
        } else if (CommonUtils.isLowPowerUid(uid)) {
            iv_scan_code_tip.setVisibility(View.GONE);
            scan_code_gif.setVisibility(View.VISIBLE);
            scan_code_gif.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.anim_cat_eye : R.drawable.anim_cat_eye_black);
            tv_scan_code_tip.setText(R.string.scan_uid_wifi_qrcode);
        } else if (this.add_camera_type == EAddCameraType.TYPE_IPC_R5.ordinal()) {
            iv_scan_code_tip.setVisibility(View.VISIBLE);
            scan_code_gif.setVisibility(View.GONE);
            iv_scan_code_tip.setImageResource(R.drawable.anim_r5_down);
            tv_scan_code_tip.setText(R.string.scan_uid_wifi_qrcode);
        } else if (this.add_camera_type == EAddCameraType.TYPE_IPC_V5P.ordinal()) {
            iv_scan_code_tip.setVisibility(View.GONE);
            scan_code_gif.setVisibility(View.VISIBLE);
            scan_code_gif.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.anim_v5p_wifi : R.drawable.anim_v5p_black_wifi);
        } else if (this.add_camera_type == EAddCameraType.TYPE_IPC_SDH.ordinal()) {
            iv_scan_code_tip.setVisibility(View.GONE);
            scan_code_gif.setVisibility(View.VISIBLE);
            scan_code_gif.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.anim_sdh_wifi : R.drawable.anim_sdh_wifi_black);
        } else if (!TextUtils.isEmpty(uid)
                && uid.length() == 24
                && "UY8M".equals(uid.toUpperCase().substring(20, 24))) {
            // Reached only for a 24-character uid whose last four characters, upper-cased, are
            // UY8M, and only when no earlier branch matched.
            iv_scan_code_tip.setVisibility(View.GONE);
            scan_code_gif.setVisibility(View.VISIBLE);
            scan_code_gif.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.anim_uy8m : R.drawable.anim_uy8m_black);
            tv_scan_code_tip.setText(R.string.scan_uid_wifi_qrcode_water);
        } else if (this.add_camera_type == EAddCameraType.TYPE_C5M_IPC.ordinal()) {
            iv_scan_code_tip.setVisibility(View.GONE);
            scan_code_gif.setVisibility(View.VISIBLE);
            scan_code_gif.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.anim_cat_eye_double : R.drawable.anim_cat_eye_double_black);
        } else if (this.add_camera_type == EAddCameraType.TYPE_SD8P_IPC.ordinal()) {
            iv_scan_code_tip.setVisibility(View.GONE);
            scan_code_gif.setVisibility(View.VISIBLE);
            scan_code_gif.setImageResource(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.anim_sd8p_wifi : R.drawable.anim_sd8p_black_wifi);
        } else if (this.add_camera_type == EAddCameraType.TYPE_PD5_IPC.ordinal()) {
            iv_scan_code_tip.setVisibility(View.VISIBLE);
            scan_code_gif.setVisibility(View.GONE);
            iv_scan_code_tip.setImageResource(R.drawable.anim_add_v5p);
        } else if (this.add_camera_type == EAddCameraType.TYPE_R8M_IPC.ordinal()) {
            iv_scan_code_tip.setVisibility(View.VISIBLE);
            scan_code_gif.setVisibility(View.GONE);
            iv_scan_code_tip.setImageResource(R.drawable.anim_r8m);
        } else if (this.add_camera_type == EAddCameraType.TYPE_D8P_IPC.ordinal()) {
            iv_scan_code_tip.setVisibility(View.VISIBLE);
            scan_code_gif.setVisibility(View.GONE);
            iv_scan_code_tip.setImageResource(R.drawable.anim_d8p);
        } else if (this.add_camera_type == EAddCameraType.TYPE_L8M_IPC.ordinal()) {
            iv_scan_code_tip.setVisibility(View.VISIBLE);
            scan_code_gif.setVisibility(View.GONE);
            iv_scan_code_tip.setImageResource(R.drawable.anim_l8m);
        } else if (this.add_camera_type == EAddCameraType.TYPE_IOT_IPC.ordinal()) {
            iv_scan_code_tip.setVisibility(View.VISIBLE);
            scan_code_gif.setVisibility(View.GONE);
            iv_scan_code_tip.setImageResource(R.drawable.ic_scan_anim_order);
            tv_scan_code_tip.setText(R.string.scan_uid_wifi_qrcode);
        }  else if (this.add_camera_type == EAddCameraType.TYPE_C5W_IPC.ordinal()) {
            iv_scan_code_tip.setVisibility(View.GONE);
            scan_code_gif.setVisibility(View.VISIBLE);
            scan_code_gif.setImageResource(R.drawable.anim_cw5_wifi);
        } else {
            tv_scan_code_tip.setText(R.string.scan_uid_wifi_qrcode);
            iv_scan_code_tip.setVisibility(View.VISIBLE);
            scan_code_gif.setVisibility(View.GONE);
            iv_scan_code_tip.setImageResource(R.drawable.ic_scan_anim_order);
        }

    }


    RelativeLayout rl_generate_qr;

    /**
     * Builds the QR payload on AppGlobals.cachedExecutor and encodes it off the main thread. The
     * bitmap is then handed to the UI thread, where initMediaPlayer continues the flow. The
     * payload format depends on the uid: empty, new-platform pattern, smart, photo doorbell, or
     * the tagged default.
     */
    private void displayQRCodeImage() {
        AppGlobals.cachedExecutor.submit(() -> {
            String ssid = wifi_ssid;
            String pwd = wifi_pwd;
            if (TextUtils.isEmpty(uid)) {
                // Without a uid, the payload starts with a zone tag, C:EN for the COM cloud zone
                // and C:CN otherwise, followed by the S: and P: fields. For example:
                // C:ENS:homeP:secret.
                String H = "C:CN";
                if (Account.getInstance().getZone() != null && Account.getInstance().getZone() == EFosCloudZone.COM) {
                    H = "C:EN";
                }
                String str0 = "";
                String str1 = "";
                // Colons inside the SSID and password are doubled, so a:b becomes a::b and stays
                // distinct from the single colon after each field letter. For 4G cameras both
                // fields stay empty.
                if (this.add_camera_type != EAddCameraType.TYPE_4G_IPC.ordinal()) {
                    str0 = ssid.replaceAll(":", "::");
                    str1 = pwd.replaceAll(":", "::");
                }
                if (TextUtils.isEmpty(token)) {
                    encodeResult = H + "S:" + str0 + "P:" + str1;
                } else {
                    encodeResult = H + "S:" + str0 + "P:" + str1 + "K:" + token;
                }

            } else if (uid.matches("^[0-9A-Za-z]{21}[AaBbCcDd][0-9A-Za-z]+$") || uid.matches("^[0-9A-Za-z]{22}[GgHhIiJj][0-9A-Za-z]+$")) {
                String start = "";
                String qrcode1 = "";
                // A 22nd character of A to D, together with a token, adds a K: field. A 23rd
                // character of G to J puts the zone tag in front. A uid can meet both, for example
                // 21 characters followed by C and then H.
                if (uid.matches("^[0-9A-Za-z]{21}[AaBbCcDd][0-9A-Za-z]+$") && !TextUtils.isEmpty(token)) {
                    qrcode1 = "K:" + token;
                }
                if (uid.matches("^[0-9A-Za-z]{22}[GgHhIiJj][0-9A-Za-z]+$")) {
                    if (Account.getInstance().getZone() != null && Account.getInstance().getZone() == EFosCloudZone.COM) {
                        start = "C:EN";
                    } else {
                        start = "C:CN";
                    }
                }
                // 4G cameras send empty S: and P: fields on this path too.
                if (this.add_camera_type == EAddCameraType.TYPE_4G_IPC.ordinal()) {
                    ssid = "";
                    pwd = "";
                }
                // Colons are doubled here only when the 22nd character is C or D. A and B uids
                // keep their colons as typed.
                if (uid.matches("^[0-9A-Za-z]{21}[CcDd][0-9A-Za-z]+$")) {
                    ssid = ssid.replaceAll(":", "::");
                    pwd = pwd.replaceAll(":", "::");
                }
                encodeResult = start + "S:" + ssid + "P:" + pwd + qrcode1;
            } else if (CommonUtils.isSmartUid(uid)) {
                // Smart uids pass each credential through base32Encode and join the two with the
                // digit 8. This payload is later split across two QR codes.
                LogUtil.logError("", "wifi_ssid==" + wifi_ssid);
                ssid = IxteVexSdkJni.base32Encode(wifi_ssid);
                pwd = IxteVexSdkJni.base32Encode(wifi_pwd);
                encodeResult = ssid + "8" + pwd;
            } else if (this.add_camera_type == EAddCameraType.TYPE_PHOTODOOEBELL.ordinal()) {
                // Photo doorbells use the tagged form with a K tag and no T tag, whatever token
                // holds.
                encodeResult = "<S>" + ssid + "</S><P>" + pwd + "</P><K>" + token + "</K>";
            } else {
                if (TextUtils.isEmpty(token)) {
                    // Without a token the tagged form carries the encryption type. The byte is
                    // compared with (byte) 0xFF, which is -1, so that value prints as 255 instead
                    // of -1. For example: <S>home</S><P>pw</P><T>255</T>.
                    encodeResult = "<S>" + ssid + "</S><P>" + pwd + "</P><T>" + (wifi_encrypt_type == (byte) 0xFF ? 255 : wifi_encrypt_type) + "</T>";
                } else {
                    encodeResult = "<S>" + ssid + "</S><P>" + pwd + "</P><K>" + token + "</K>";
                }
            }

            LogUtil.logError("", "encodeResult length== " + encodeResult.length());

            if (CommonUtils.isSmartUid(uid)) {
                // two QR codes shown in turn, each with half of the content
                String str1 = encodeResult.substring(0, encodeResult.length() / 2);
                // Each half gets its number as a leading digit. A 9-character payload splits into
                // its first 4 and last 5 characters, so the two codes hold 1 plus 4 characters and
                // 2 plus 5 characters.
                str1 = "1" + str1;
                String str2 = encodeResult.substring(encodeResult.length() / 2);
                str2 = "2" + str2;
                LogUtil.logError("", "str1 length== " + str1.length() + "  " + "str2 length== " + str2.length());

                R5bitmap1 = QrCodeEncoder.encodeBitmap(str1, qr_code_display_width, qr_code_display_height);
                R5bitmap2 = QrCodeEncoder.encodeBitmap(str2, qr_code_display_width, qr_code_display_height);

                // mHandler was created on the main thread along with the activity, so the
                // alternation runs there even though this post comes from the executor.
                mHandler.post(R5RCodeEncoderPlay);
                runOnUiThread(this::initMediaPlayer);
            } else {
                bitmap = QrCodeEncoder.encodeBitmap(encodeResult, qr_code_display_width, qr_code_display_height);

                // The image view and the loading views are touched only on the UI thread. A null
                // bitmap leaves the previous picture in place but still moves on to the prompt and
                // hides the spinner.
                runOnUiThread(() -> {
                    if (bitmap != null) {
                        iv_scan_generate_qr.setImageBitmap(bitmap);
                    }
                    initMediaPlayer();
                    loadingStop(iv_loading_qr_code);
                });
            }
        });
    }


    /**
     * Requests a bind token from the server. For new-platform devices, its success callback is the
     * only place that starts the timeout timer, QR drawing, sound-wave UI and bind-check polling.
     */
    private void getBindDeviceToken() {
        loadingRotateAnim(iv_loading_qr_code);
        if (rl_reload_qr_code_bg != null) {
            rl_reload_qr_code_bg.setVisibility(View.GONE);
        }
        BindDeviceGetTokenRequest request = new BindDeviceGetTokenRequest();

        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {

            @Override
            public void onResponseFailed(Response2 responseInfo, int code, String msg) {
                // On failure the sound wave is stopped and flagged so its listener won't loop. The
                // reload overlay then offers another try with the failure text.
                loadingStop(iv_loading_qr_code);
                stopSoundWavePlay();
                isStopSoundWave = true;
                if (rl_reload_qr_code_bg != null) {
                    rl_reload_qr_code_bg.setVisibility(View.VISIBLE);
                    tv_reloading_qr_code.setText(R.string.qr_code_failure);
                }
            }

            @Override
            public void onResponseSucceed(Response2 response, Object result) {
                LogUtil.logDebug("", "getBindDeviceToken token=" + new Gson().toJson(result));
                ScanGenerateQRActivity.this.token = (String) result;
                // An empty token returns here, so no timer, code or polling starts.
                if (TextUtils.isEmpty(ScanGenerateQRActivity.this.token)) {
                    return;
                }
                // displayQRCodeImage reads token on its executor thread, so the field is written
                // above before the code is built. The timer starts first, and the sound and
                // polling follow the drawing.
                startCountDownTimer(TOTAL_TIME);
                displayQRCodeImage();
                StartSoundWavesUi();
                queryAddInfo();
            }
        }, request).build());
    }


    /**
     * The one-second ticks do nothing. Only onFinish acts: it stops the sound wave and shows the
     * reload overlay with the timeout text, which lets the user fetch a new token.
     */
    private void startCountDownTimer(long totalTime) {
        timer = new CountDownTimer(totalTime, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (rl_reload_qr_code_bg != null) {
                    stopSoundWavePlay();
                    isStopSoundWave = true;
                    rl_reload_qr_code_bg.setVisibility(View.VISIBLE);
                    tv_reloading_qr_code.setText(R.string.qr_code_failure_timeout);
                }
            }
        }.start();
    }

    private void stopCountDownTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Shows the loading background and spins the given view with a linear interpolator, which
     * keeps the rotation speed even through each turn.
     */
    private void loadingRotateAnim(View v) {

        rl_loading_qr_code_bg.setVisibility(View.VISIBLE);

        v.setVisibility(View.VISIBLE);
        Animation rotateAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_ct);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnim.setInterpolator(lin);
        v.startAnimation(rotateAnim);
    }

    /**
     * Hides and stops the spinner only while it is on screen, but always hides the loading
     * background.
     */
    public void loadingStop(View v) {
        if (v != null && v.isShown()) {
            v.setVisibility(View.GONE);
            v.clearAnimation();
        }
        rl_loading_qr_code_bg.setVisibility(View.GONE);
    }

    /**
     * Marks the start of the polling window and posts the first bind check at once. Later checks
     * are re-posted by the task itself.
     */
    private void queryAddInfo() {
        queryAddInfoStartTime = System.currentTimeMillis();
        mHandler.post(checkIOTDeviceAddTask);
    }


    /**
     * Asks the server whether the device has been bound with the current token. A non-empty data
     * field moves the flow to scanGenerateNext. A failed request, a null data field or an empty
     * string re-posts the check 2000 ms later, as long as fewer than 480000 ms have passed since
     * queryAddInfo. A null response or a JSON error ends the polling, and onPause removes pending
     * posts.
     */
    private Runnable checkIOTDeviceAddTask = new Runnable() {
        @Override
        public void run() {
            // Without a token there is nothing to check, so the task ends without re-posting.
            if (TextUtils.isEmpty(token)) {
                return;
            }
            BindCheckRequest bindDeviceRequest = new BindCheckRequest(token);

            VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {

                @Override
                public void onResponseFailed(Response2 responseInfo, int code, String msg) {
                    if (System.currentTimeMillis() - queryAddInfoStartTime < QUERY_ADD_INFO_DURATION) {
                        mHandler.postDelayed(checkIOTDeviceAddTask, 2000);
                    }
                }

                @Override
                public void onResponseSucceed(Response2 responseInfo, Object obj) {
                    if (obj != null) {
                        LogUtil.logDebug(TAG, "BindDeviceCheckIsBoundEntity obj:" + obj.toString());
                        JSONObject jsonObject = (JSONObject) obj;
                        try {
                            if (!jsonObject.isNull("data")) {
                                String result = jsonObject.getString("data");
                                if (!TextUtils.isEmpty(result)) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            scanGenerateNext();
                                        }
                                    });
                                } else {
                                    if (System.currentTimeMillis() - queryAddInfoStartTime < QUERY_ADD_INFO_DURATION) {
                                        mHandler.postDelayed(checkIOTDeviceAddTask, 2000);
                                    }
                                }
                            } else {
                                if (System.currentTimeMillis() - queryAddInfoStartTime < QUERY_ADD_INFO_DURATION) {
                                    mHandler.postDelayed(checkIOTDeviceAddTask, 2000);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, bindDeviceRequest).build());
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_back:
                // Blocks later startEZLinkService calls and broadcasts EZLinkService.actionStop
                // before finishing, which tells the service to stop along with the screen.
                isNeedSend = false;
                sendBroadcast(new Intent(EZLinkService.actionStop));
                finish();
                break;
            case R.id.ly_navigate_right_livechat://客服
                CommonUtils.showSupportChat(this, null);

                break;
            case R.id.tv_add_through_sound_waves:
                // Until the spoken prompt has completed, a tap only records the click. After that
                // it starts the service, which does nothing if it is already started, and replays
                // the sound wave.
                if (isCompletionGuideAudio) {
                    startEZLinkService();
                    startSoundWaveConn();
                }
                isClickPlaySoundWave = true;
                break;
            case R.id.tv_4g_other_add:
                ActivityUtils.startActivity(this, DeviceCaptureActivity.class, false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Stops the voice player and resets the ripple image. Callers that must also end the replay
     * loop set isStopSoundWave themselves.
     */
    private void stopSoundWavePlay() {
        if (player != null) {
            player.stop();
        }
        if (iv_sound_wave_anim != null) {
            iv_sound_wave_anim.setImageResource(R.drawable.add_sound_ripple_anim);
            iv_sound_wave_anim.clearAnimation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds the text sent by sound wave. For empty and new-platform pattern uids it follows the
     * QR rules, but it escapes only non-empty values and does not blank the credentials for 4G
     * cameras. Every other uid gets the bracketed form, for example [S:home][P:secret].
     */
    private String getSoundWaveResult() {

        String ssid = wifi_ssid;
        String pwd = wifi_pwd;
        String result;
        if (TextUtils.isEmpty(uid)) {
            String H = "C:CN";
            if (Account.getInstance().getZone() != null && Account.getInstance().getZone() == EFosCloudZone.COM) {
                H = "C:EN";
            }
            if (!TextUtils.isEmpty(ssid)) {
                ssid = ssid.replaceAll(":", "::");
            }
            if (!TextUtils.isEmpty(pwd)) {
                pwd = pwd.replaceAll(":", "::");
            }
            if (TextUtils.isEmpty(token)) {
                result = H + "S:" + ssid + "P:" + pwd;
            } else {
                result = H + "S:" + ssid + "P:" + pwd + "K:" + token;
            }
        } else if (uid.matches("^[0-9A-Za-z]{21}[AaBbCcDd][0-9A-Za-z]+$") || uid.matches("^[0-9A-Za-z]{22}[GgHhIiJj][0-9A-Za-z]+$")) {
            String start = "";
            String qrcode1 = "";
            if (uid.matches("^[0-9A-Za-z]{21}[AaBbCcDd][0-9A-Za-z]+$") && !TextUtils.isEmpty(token)) {
                qrcode1 = "K:" + token;
            }
            if (uid.matches("^[0-9A-Za-z]{22}[GgHhIiJj][0-9A-Za-z]+$")) {
                if (Account.getInstance().getZone() != null && Account.getInstance().getZone() == EFosCloudZone.COM) {
                    start = "C:EN";
                } else {
                    start = "C:CN";
                }
            }
            if (uid.matches("^[0-9A-Za-z]{21}[CcDd][0-9A-Za-z]+$")) {
                if (!TextUtils.isEmpty(ssid)) {
                    ssid = ssid.replaceAll(":", "::");
                }
                if (!TextUtils.isEmpty(pwd)) {
                    pwd = pwd.replaceAll(":", "::");
                }
            }
            result = start + "S:" + ssid + "P:" + pwd + qrcode1;
        } else {
            result = "[S:" + ssid + "]" + "[P:" + pwd + "]";
        }

        return result;
    }

    /**
     * Writes the first len bytes as upper-case hex, two characters per byte. A null buffer, or a
     * len past the end of the buffer, gives an empty string. For example, bytes 0x1F and 0xA7 give
     * 1FA7.
     */
    private static String toHex(byte[] buf, int len) {
        if (buf == null || len > buf.length)
            return "";

        StringBuffer result = new StringBuffer(2 * len);
        for (int i = 0; i < len; ++i) {
            appendHex(result, buf[i]);
        }

        return result.toString();
    }

    private final static String HEX = "0123456789ABCDEF";

    /**
     * The shift keeps the sign bits of a negative byte, and the 0x0f mask removes them. For (byte)
     * 0xA7, which is -89, b >> 4 is -6, and -6 & 0x0f is 10, giving A. b & 0x0f is 7, giving 7.
     */
    private static void appendHex(StringBuffer sb, byte b) {
        //noinspection PointlessBitwiseExpression
        sb.append(HEX.charAt((b >> 4) & 0x0f));
        sb.append(HEX.charAt(b & 0x0f));
    }

    /**
     * The hardware back key runs the same stop steps as the back button. Finishing is left to the
     * default handling in super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isNeedSend = false;
            sendBroadcast(new Intent(EZLinkService.actionStop));
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starts EZLinkService with the uid and Wi-Fi extras, then runs a LAN search for the uid on
     * the executor and, if the screen is still in front, opens the next add screen. initControl,
     * the prompt's completion and the sound-wave tap all call this method, and synchronized
     * together with isStartEZLink keeps the service and the search from starting twice.
     */
    private synchronized void startEZLinkService() {
        // New-platform devices rely on the bind-check polling, so neither the service nor the
        // search starts for them.
        if (isNewIOTDevice) {
            return;
        }
        if (!isNeedSend || isStartEZLink) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("add_device_uid", this.uid);
        bundle.putString("add_wifi_ssid", this.wifi_ssid);
        bundle.putString("add_wifi_pwd", this.wifi_pwd);
        bundle.putByte("add_wifi_encrypt_type", this.wifi_encrypt_type);
        Intent intent = new Intent(this, EZLinkService.class);
        intent.putExtras(bundle);
        startService(intent);
        AppGlobals.cachedExecutor.submit(new Runnable() {
            @Override
            public void run() {
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();

                // Calls findDevice about every 20 ms. The loop leaves with a behavior log when the
                // device answers or 120000 ms have passed, and leaves without logging once onPause
                // has cleared isRun.
                while (true) {
                    device = ellaRaMethod.findDevice(uid);
                    if (device != null || (endTime - startTime) >= SEARCH_LAND_MAX_TIME) {
                        LogUtil.logInfo(TAG, "SCAN CommonUtils.discoveryDeviceInWLAN device=" + device + ",(endTime - startTime)=" + (endTime - startTime));
                        BehaviorLogs.logEvent(CommonUtils.generateRandomString(2) + uid, "logAddDeviceFailedConfig", "Search1");
                        break;
                    }
                    SystemClock.sleep(20);
                    endTime = System.currentTimeMillis();
                    synchronized (isRunLock) {
                        if (!isRun) {
                            break;
                        }
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // isRun is checked again on the UI thread under the lock, so a screen
                        // paused between the end of the loop and this hand-off does not launch the
                        // next activity.
                        synchronized (isRunLock) {
                            if (isRun) {
                                // Puts back the manual brightness saved in onResume before leaving
                                // this screen.
                                if (savedScreenBrightness != -1) {
                                    ActivityUtils.setScreenBrightness(ScanGenerateQRActivity.this, savedScreenBrightness);
                                }
                                Intent intent = new Intent();
                                if (isNewIOTDevice) {
                                    if (add_camera_type == EAddCameraType.TYPE_PHOTODOOEBELL.ordinal()) {
                                        intent.setClass(ScanGenerateQRActivity.this, AddPhotoDoorbellControlActivity.class);
                                        intent.putExtra("add_iot_token", token);
                                    } else {
                                        intent.putExtra("add_iot_token", token);
                                        intent.setClass(ScanGenerateQRActivity.this, AddIvyDeviceControlActivity.class);
                                    }
                                } else {
                                    intent.setClass(ScanGenerateQRActivity.this, AddCameraControl.class);
                                }
                                intent.putExtra("add_device_type", 2);
                                intent.putExtra("add_device_uid", uid);
                                intent.putExtra("add_camera_type", add_camera_type);
                                intent.putExtra("add_wifi_ssid", wifi_ssid);
                                intent.putExtra("add_wifi_pwd", wifi_pwd);
                                intent.putExtra("add_wifi_encrypt_type", wifi_encrypt_type);

                                // scanTimeOut is true only when the search ended without a device.
                                // A found device also makes this screen broadcast the stop action
                                // to EZLinkService.
                                if (device == null) {
                                    intent.putExtra("scanTimeOut", true);
                                } else {
                                    ScanGenerateQRActivity.this.sendBroadcast(new Intent(EZLinkService.actionStop));
                                    intent.putExtra("scanTimeOut", false);
                                }

                                // START_ACTIVITY keeps onPause from switching the state to
                                // BACKGROUND while the next screen opens.
                                mEPlay = PlayState.START_ACTIVITY;
                                AnalyticsTracker.getInstance().logCameraEvent("ScanQRCode_Activity", null, null);
                                ScanGenerateQRActivity.this.startActivity(intent);

                            }
                        }
                    }
                });

            }
        });
        // Set after the search has been submitted. Because the method is synchronized, no second
        // caller can pass the check above before this line runs.
        isStartEZLink = true;
    }

    /**
     * Shows the ripple, encodes the payload into chunks with the ivy or the AES encoder, and plays
     * the chunks one after another through a single VoicePlayer. Playback loops until the screen
     * pauses or the wave is flagged as stopped. A null chunk array leaves the ripple running and
     * plays nothing; it comes from a missing uid or SSID on the AES path, or an encoder error on
     * the ivy path.
     */
    private void startSoundWaveConn() {

        if (isSupportSoundWave) {


            tv_add_through_sound_waves.setVisibility(View.GONE);
            iv_sound_wave_anim.setVisibility(View.VISIBLE);
            iv_sound_wave_anim.setImageResource(R.drawable.add_sound_ripple_anim);
            ((AnimationDrawable) iv_sound_wave_anim.getDrawable()).start();
            String[] soundWaveEncryptContent;
            if (IVYIPC) {
                soundWaveEncryptContent = getSoundWaveEncryptContentIvy();
            } else {
                soundWaveEncryptContent = getSoundWaveEncryptContent();
            }
            if (soundWaveEncryptContent == null) {
                return;
            }
            String[] chunks = soundWaveEncryptContent;
            // player is built once per activity. The listener is set again on each call, with
            // these chunks and a fresh index.
            if (player == null) {
                player = new VoicePlayer(44100, 8000);
            }

                player.setListener(new VoicePlayerListener() {
                    @Override
                    public void onPlayStart() {
                    }

                    // Position within chunks for this listener. Each startSoundWaveConn call
                    // installs a new listener, so the count starts again from 0.
                    int index = 0;

                    @Override
                    public void onPlayEnd() {
                        // After chunk i ends, chunk i+1 plays. With 3 chunks, the ends that bring
                        // index to 1 and 2 play chunks 1 and 2. The end that brings it to 3 equals
                        // the length and schedules a replay from chunk 0 after 2000 ms, unless
                        // isStopSoundWave is set.
                        index++;
                        if (!isRun) {
                            return;
                        }
                        if (index < chunks.length) {
                            player.play(chunks[index]);
                        }
                        if (index == chunks.length) {
                            if (isStopSoundWave) {
                                mHandler.removeCallbacks(this::onPlayEnd);
                                return;
                            }
                            mHandler.postDelayed(() -> replayChunks(chunks), 2000L);
                        }
                    }

                    // Resets the index so the following onPlayEnd calls walk the chunks again.
                    // Once isRun is false the replay is skipped.
                    private void replayChunks(String[] chunks) {
                        if (!isRun || chunks.length <= 0) {
                            return;
                        }
                        index = 0;
                        player.play(chunks[index]);
                    }
                });


            // Marks playback as started, so a later StartSoundWavesUi replays directly, and clears
            // the stop flag so the loop keeps going.
            if (chunks.length > 0) {
                player.play(chunks[0]);
                isStartSoundWavesEd = true;
                isStopSoundWave = false;
            }
        }
    }


    /**
     * @return 无线名称+密码/P/加密方式
     */
    private String[] getSoundWaveEncryptContent() {


        // AES path: encrypts the payload with a key taken from the uid, hex-encodes the result and
        // splits the hex into 32-character packets. Each packet is prefixed with the packet count
        // and its own index, then passed through DataEncoder.encodeString. Returns null when the
        // uid or the SSID is empty.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(wifi_ssid)) {
            return null;
        }
        String soundWaveResult = getSoundWaveResult();
        // The key is characters 8 to 23 of StringUtils.md5(uid), 16 characters whose bytes are
        // passed to AesEncrypt.
        String key = StringUtils.md5(uid).substring(8, 24);
        // The output buffer is twice the input's byte length. AesEncrypt returns how many bytes it
        // wrote, and only that many are hex-encoded.
        byte[] crypt = new byte[soundWaveResult.getBytes().length * 2];
        int len = FosCryptJNI.AesEncrypt(soundWaveResult.getBytes(), soundWaveResult.getBytes().length, crypt, key.getBytes());
        String crypt_r = toHex(crypt, len);

        LogUtil.logError("", "发送的总内容：" + crypt_r);

        // Ceiling division: 70 hex characters give (70 - 1) / 32 + 1 = 3 packets, covering
        // characters 0–32, 32–64 and 64–70.
        int countLen = (crypt_r.length() - 1) / MAXPACKLENGTH + 1;
        String[] chunk = new String[countLen];
        for (int i = 0; i < countLen; i++) {

            // The header is the count followed by the index in decimal with no separator, for
            // example 30, 31 and 32 for three packets. With fewer than 10 packets each part is one
            // digit.
            String soundDevice = "" + (countLen) + (i) + crypt_r.substring(i * MAXPACKLENGTH, (countLen == (i + 1) ? crypt_r.length() : (i + 1) * MAXPACKLENGTH));

            String encodeString = DataEncoder.encodeString(soundDevice);
            LogUtil.logError("", "总包数：" + countLen + ";包序：" + i + ";\n发送文本：" + soundDevice + "\n编码后文本：" + encodeString);
            chunk[i] = encodeString;
        }
        return chunk;
    }

    /**
     * Ivy path: VoiceEncrypt encrypts the payload with a fixed key and a voice type. The returned
     * bytes are cut into 32-byte packets behind a decimal header, and each packet becomes a
     * playable string through DataEncoder.encodeStringEx. A negative length from the encryptor
     * makes this return null.
     */
    private String[] getSoundWaveEncryptContentIvy() {


        String soundWaveResult = getSoundWaveResult();
        Log.e("------", "wifi 信息");
        String[] chunk;
        Pattern p = Pattern.compile(ISCONTAINCHINESE_CODE_MATCH);
        Matcher m = p.matcher(soundWaveResult);

        int len = -1;
        // The output buffer is sized to the payload's byte length in the default charset, and that
        // size is passed to VoiceEncrypt as the capacity.
        byte[] crypt = new byte[soundWaveResult.getBytes().length];
        int voiceType;
        // Voice type 3 with UTF-8 bytes is used when the payload contains a character from the
        // ISCONTAINCHINESE_CODE_MATCH range. Otherwise it is type 2 with the platform's default
        // charset.
        if (m.find()) {
            voiceType = 3;
            len = iCrypto.VoiceEncrypt(voiceType, soundWaveResult.getBytes(StandardCharsets.UTF_8), soundWaveResult.getBytes(StandardCharsets.UTF_8).length, crypt, crypt.length,
                    "@*402kfjKD@*}:?>".getBytes(), "@*402kfjKD@*}:?>".getBytes().length);
        } else {
            voiceType = 2;
            len = iCrypto.VoiceEncrypt(voiceType, soundWaveResult.getBytes(), soundWaveResult.getBytes().length, crypt, crypt.length,
                    "@*402kfjKD@*}:?>".getBytes(), "@*402kfjKD@*}:?>".getBytes().length);
        }
        if (len < 0) {
            return null;
        }
        // The same ceiling division as the AES path, but counted in bytes: 40 encrypted bytes give
        // 2 packets, bytes 0–32 and 32–40.
        int countLen = (len - 1) / MAXPACKLENGTH + 1;
        chunk = new String[countLen];
        for (int i = 0; i < countLen; i++) {

            int start = i * MAXPACKLENGTH;
            int end = (countLen == (i + 1) ? len : (i + 1) * MAXPACKLENGTH);
            byte[] soundDevice;

            if (i == 0) {
                // the first packet also carries the voice type
                byte[] androidDataHeader = ("" + countLen + i + voiceType).getBytes();
                // For packet 0 the start is 0, so end is also the number of bytes copied. With 2
                // packets and voice type 2 the header is the text 202, which gives 3 + 32 bytes.
                soundDevice = new byte[androidDataHeader.length + end];
                System.arraycopy(androidDataHeader, 0, soundDevice, 0, androidDataHeader.length);
                System.arraycopy(crypt, start, soundDevice, androidDataHeader.length, end);
            } else {
                // Later packets carry only the count and the index. For example, 21 followed by
                // bytes 32–40 makes 10 bytes in all.
                byte[] androidDataHeader = ("" + countLen + i).getBytes();
                soundDevice = new byte[androidDataHeader.length + (end - start)];
                System.arraycopy(androidDataHeader, 0, soundDevice, 0, androidDataHeader.length);
                System.arraycopy(crypt, start, soundDevice, androidDataHeader.length, end - start);
            }
            String encodeString = DataEncoder.encodeStringEx(soundDevice, soundDevice.length);

            LogUtil.logError("------", "总包数：" + countLen + ";包序：" + i + ";\n发送文本：\n编码后文本：" + encodeString);
            chunk[i] = encodeString;
        }
        return chunk;
    }

    /**
     * Runs once the QR code is on screen and starts the ripple. With the server language code KOR,
     * EZLink and the sound wave start at once. Otherwise the spoken prompt plays first, and its
     * completion releases the player, marks the guide as done and starts EZLink and the sound
     * wave.
     */
    private void initMediaPlayer() {
        if (isSupportSoundWave) {
            tv_add_through_sound_waves.setVisibility(View.GONE);
            iv_sound_wave_anim.setVisibility(View.VISIBLE);
            iv_sound_wave_anim.setImageResource(R.drawable.add_sound_ripple_anim);
            ((AnimationDrawable) iv_sound_wave_anim.getDrawable()).start();
        }
        if ("KOR".equals(CommonUtils.getServerLanguageCode())) {
            startEZLinkService();
            startSoundWaveConn();
        } else {
            // A screen that went to the background while the code was built on the executor does
            // not start the prompt. onResume resets the state and initControl builds the code
            // again.
            if (mEPlay == PlayState.BACKGROUND) {
                return;
            }
            try {
                if (ActivityUtils.isChineseLocale()) {
                    mediaPlayer = MediaPlayer.create(this, R.raw.pleaselisten_cn);
                } else {
                    mediaPlayer = MediaPlayer.create(this,
                            R.raw.pleaselisten_en);
                }
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer
                        .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                // The completion handler releases the player and clears the field,
                                // so onPause finds nothing left to release.
                                mediaPlayer.stop();
                                mediaPlayer.release();
                                mediaPlayer = null;
                                isCompletionGuideAudio = true;
                                startEZLinkService();
                                startSoundWaveConn();
                            }
                        });
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mediaPlayer.start();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Saves the current music volume in currentVolumeValue, then raises the stream to its maximum
     * with the play-sound flag. onPause writes the saved value back.
     */
    public void setSystemMaxVoice() {
        currentVolumeValue = 0;
        AudioManager audiomanage = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        currentVolumeValue = audiomanage.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audiomanage.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audiomanage.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, AudioManager.FLAG_PLAY_SOUND);
    }

    /**
     * Resets isRun and the play state, rebuilds the screen through initControl, takes the wake
     * lock and adjusts brightness. UY8M uids get 0.5. In automatic mode 0.7 is set and nothing is
     * saved. Otherwise an out-of-range manual value is saved and replaced with 0.7.
     */
    @Override
    protected void onResume() {
        super.onResume();
        synchronized (isRunLock) {
            isRun = true;
        }
        mEPlay = PlayState.ON_CREATE;

        initControl();
        wakeLock.acquire(100 * 60 * 1000L /*100 minutes*/);
        if (!TextUtils.isEmpty(uid)
                && uid.length() == 24
                && "UY8M".equals(uid.toUpperCase().substring(20, 24))) {
            ActivityUtils.setScreenBrightness(this, SCREEN_LIGHT_UY8M);
        } else if (ActivityUtils.getBrightnessMode(this) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
            ActivityUtils.setScreenBrightness(this, SCREEN_LIGHT_BEST);
        } else {
            // For example, 51 of 255 is 0.2, below 0.4, so 0.7 is set and 51 stays saved for
            // scanGenerateNext or the search hand-off to restore. 153 is 0.6, which is in range,
            // so nothing changes and the saved value returns to -1.
            int brightness = ActivityUtils.getScreenBrightness(this);
            savedScreenBrightness = brightness;
            if (brightness / 255f < SCREEN_LIGHT_MIN || brightness / 255f > SCREEN_LIGHT_MAX) {
                //screen brightness is too low or too high, set it to the best value (about 70%).
                ActivityUtils.setScreenBrightness(this, SCREEN_LIGHT_BEST);
            } else {
                savedScreenBrightness = -1;
            }
        }
    }

    /**
     * Clears isRun under the lock, which ends the search loop, its hand-off and the sound
     * listener. It then releases or removes the prompt player, wake lock, voice player, QR
     * alternation, ripple, timeout timer and bind-check polling, and puts the music volume back.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            synchronized (isRunLock) {
                isRun = false;
            }

            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
            mediaPlayer = null;
            wakeLock.release();
            // Only a fresh screen becomes BACKGROUND. A screen that has handed off to the next
            // activity keeps START_ACTIVITY.
            if (mEPlay == PlayState.ON_CREATE) {
                mEPlay = PlayState.BACKGROUND;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (player != null) {
            player.stop();
        }
        if (mHandler != null) {
            if (R5RCodeEncoderPlay != null) {
                mHandler.removeCallbacks(R5RCodeEncoderPlay);
            }
        }
        stopSoundWavePlay();
        stopCountDownTimer();
        if (currentVolumeValue != 0) {
            AudioManager audiomanage = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            audiomanage.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolumeValue, AudioManager.FLAG_PLAY_SOUND);
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(checkIOTDeviceAddTask);
        }
    }


    /**
     * Swaps the two half-payload codes every 300 ms on mHandler by re-posting itself, and onPause
     * removes it. While either bitmap or the image view is null it stops without re-posting.
     */
    java.lang.Runnable R5RCodeEncoderPlay = new java.lang.Runnable() {
        @Override
        public void run() {
            if (iv_scan_generate_qr == null || R5bitmap1 == null || R5bitmap2 == null) {
                return;
            }
            if (isR5bitmap1) {
                iv_scan_generate_qr.setImageBitmap(R5bitmap1);
            } else {
                iv_scan_generate_qr.setImageBitmap(R5bitmap2);
            }
            isR5bitmap1 = !isR5bitmap1;
            mHandler.postDelayed(this, 300);
        }
    };

    /**
     * Listens on the local broadcast manager for the restore-id action. unRegisterLiveChatReceiver
     * clears the field after removing the receiver, so a second call does nothing.
     */
    private void registerLiveChatReceiver() {
        try {
            LogUtil.logDebug("", "fix728 livechat registerLiveChatReceiver...");
            IntentFilter filter = new IntentFilter("com.freshchat.consumer.sdk.UserRestoreIdGenerated");
            LocalBroadcastManager.getInstance(this).registerReceiver(liveChatBroadcastReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unRegisterLiveChatReceiver() {
        try {
            if (liveChatBroadcastReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(liveChatBroadcastReceiver);
                liveChatBroadcastReceiver = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On each broadcast, reads the current chat user's restore id and stores it both in Account
     * and in AppPrefs.
     */
    BroadcastReceiver liveChatBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String restoreId = Freshchat.getInstance(ZendevoApplication.getInstance()).getUser().getRestoreId();
            LogUtil.logDebug("", "fix728 livechat registerLiveChatReceiver onReceive restoreId=" + restoreId);
            Account.getInstance().setFreeChatRestoreId(restoreId);
            AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
            appPrefs.setFreeChatRestoredId(restoreId);
        }
    };

    /**
     * 二维码没成功添加对话框
     */
    private void HearVoiceTipDialog() {
        // Non-cancelable dialog with three exits. Cancel only closes it, confirm routes the uid
        // through dealWithPageForword, and the third option goes to scanGenerateNext.
        final Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(R.layout.activity_add_hear_voice_tip_dialog);
        dialog.show();
        dialog.setCancelable(false);

        TextView tv_wink = (TextView) dialog.findViewById(R.id.tv_wink);
        TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) dialog.findViewById(R.id.tv_confirm);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dealWithPageForword(uid);
            }
        });
        tv_wink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                scanGenerateNext();
            }
        });
    }

    /**
     * Leaves for the next add screen and first puts back any saved manual brightness. New-platform
     * devices go to the photo-doorbell or ivy control screen, both with the bind token, and other
     * devices go to the plain camera control. scanTimeOut is always false here. The Next button, a
     * successful bind check and the dialog all lead here.
     */
    private void scanGenerateNext() {
        if (savedScreenBrightness != -1) {
            ActivityUtils.setScreenBrightness(this, savedScreenBrightness);
        }
        Intent intent = new Intent();
        if (isNewIOTDevice) {
            if (add_camera_type == EAddCameraType.TYPE_PHOTODOOEBELL.ordinal()) {
                intent.setClass(ScanGenerateQRActivity.this, AddPhotoDoorbellControlActivity.class);
                intent.putExtra("add_iot_token", token);
            } else {
                intent.putExtra("add_iot_token", token);
                intent.setClass(ScanGenerateQRActivity.this, AddIvyDeviceControlActivity.class);
            }
        } else {
            intent.setClass(ScanGenerateQRActivity.this, AddCameraControl.class);
        }
        intent.putExtra("add_camera_type", add_camera_type);
        intent.putExtra("add_device_type", 2);
        intent.putExtra("add_device_uid", uid);
        intent.putExtra("add_wifi_ssid", wifi_ssid);
        intent.putExtra("add_wifi_pwd", wifi_pwd);
        intent.putExtra("add_wifi_encrypt_type", wifi_encrypt_type);
        intent.putExtra("scanTimeOut", false);
        mEPlay = PlayState.START_ACTIVITY;

        startActivity(intent);

        AnalyticsTracker.getInstance().logCameraEvent("ScanQRCode_Activity", null, null);
        BehaviorLogs.logEvent(CommonUtils.generateRandomString(2) + uid, "logAddDeviceFailedConfig", "gotoAddCamera_uTag");
    }

    /**
     * 处理页面跳转
     *
     * @param uid
     */
    protected void dealWithPageForword(String uid) {
        // Routes a uid to the matching add screen; the checks run in order and the first match
        // wins. The order is: already added, 21st character 8, cloud uid, K suffix, NVR id format,
        // second device-id format, 24 characters with 42 at positions 21–22, 24 characters with 4
        // at position 21, exactly 20 characters, and finally the general camera rules. An empty
        // uid opens nothing.
        HashMap<String, Object> map;
        if (TextUtils.isEmpty(uid)) {
            LogUtil.logError(TAG, "uid is empty.");
            return;
        }

        // A uid already in the device list goes to the error tip screen instead of being added
        // again.
        if (CommonUtils.isUidLike(uid) && CommonUtils.findDeviceByUid(uid) != null) {
            map = new HashMap<>();
            map.put("uid_result", uid);
            ActivityUtils.startActivityWithExtras(ScanGenerateQRActivity.this, AddDeviceErrorTipActivity.class, false, map);
            return;
        }

        // A valid cloud uid is cached as an NVR with add type 3 for AddNVRControl to read. Any
        // other uid-like value opens the station add screen with type 3.
        if (uid.length() > 20 && uid.charAt(20) == '8') {
            if (CommonUtils.isUidLike(uid)) {
                if (CommonUtils.isValidCloudUid(uid)) {
                    NVR nvr = new NVR();
                    nvr.setUid(uid);
                    nvr.setAddNvrType(3);
                    ZendevoApplication.getInstance().getCache("add_nvr_type_method_info");
                    ZendevoApplication.getInstance().putCache("add_nvr_type_method_info", nvr);
                    ActivityUtils.startActivity(this, AddNVRControl.class, false);
                } else {
                    map = new HashMap<>();
                    map.put("uid_result", uid);
                    map.put("addStationType", 3);
                    ActivityUtils.startActivityWithExtras(ScanGenerateQRActivity.this, AddStationControl.class, false, map);
                }
            }
        } else if (CommonUtils.isCloudUid(uid)) {
            if (CommonUtils.isUidLike(uid)) {
                final String deviceUid = uid;
                GetIotProductByDeviceIdEntity request = new GetIotProductByDeviceIdEntity(deviceUid);
                // The product lookup only decides whether a token is in hand. Both callbacks set
                // the doorbell type and then search the LAN for the uid: a found device gets add
                // type 3, otherwise the guide screen opens with type 2.
                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                    @Override
                    public void onResponseFailed(Response2 responseInfo, int code, String msg) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("add_device_uid", deviceUid);
                        EllaRaMethodImpl ellaRaMethod = new EllaRaMethodImpl();
                        DiscoveryNode device = ellaRaMethod.findDevice(deviceUid);
                        map.put("add_camera_type", EAddCameraType.TYPE_DOORBELL.ordinal());
                        if (device != null) {
                            map.put("add_device_type", 3);
                            ActivityUtils.startActivityWithExtras(ScanGenerateQRActivity.this, AddCameraControl.class, false, map);
                        } else {
                            map.put("add_device_type", 2);
                            ActivityUtils.startActivityWithExtras(ScanGenerateQRActivity.this, AddDeviceGuideTip1Activity.class, false, map);
                        }
                    }

                    @Override
                    public void onResponseSucceed(Response2 responseInfo, Object result) {
                        String token = (String) result;
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("add_device_uid", deviceUid);
                        EllaRaMethodImpl ellaRaMethod = new EllaRaMethodImpl();
                        DiscoveryNode device = ellaRaMethod.findDevice(deviceUid);
                        map.put("add_camera_type", EAddCameraType.TYPE_DOORBELL.ordinal());
                        // A found device with a token opens the IOT add screen; without a token it
                        // opens the plain camera control. When the device is not found, a token
                        // adds the new-platform flag for the guide screen.
                        if (device != null) {
                            map.put("add_device_type", 3);
                            if (!TextUtils.isEmpty(token)) {
                                ActivityUtils.startActivityWithExtras(ScanGenerateQRActivity.this, AddIOTDeviceActivity2.class, false, map);
                            } else {
                                ActivityUtils.startActivityWithExtras(ScanGenerateQRActivity.this, AddCameraControl.class, false, map);
                            }
                        } else {
                            if (!TextUtils.isEmpty(token)) {
                                map.put("is_new_iot_platform", true);
                            }
                            map.put("add_device_type", 2);
                            ActivityUtils.startActivityWithExtras(ScanGenerateQRActivity.this, AddDeviceGuideTip1Activity.class, false, map);
                        }
                    }
                }, request).build());
            }
        } else if (CommonUtils.isKSuffixUid(uid)) {
            if (CommonUtils.isUidLike(uid)) {
                map = new HashMap<String, Object>();
                map.put("add_device_uid", uid);
                EllaRaMethodImpl ellaRaMethod = new EllaRaMethodImpl();
                DiscoveryNode device = ellaRaMethod.findDevice(uid);
                map.put("add_camera_type", EAddCameraType.TYPE_SPOTLIGHT.ordinal());
                if (device != null) {
                    map.put("add_device_type", 3);
                    ActivityUtils.startActivityWithExtras(ScanGenerateQRActivity.this, AddCameraControl.class, false, map);
                } else {
                    map.put("add_device_type", 2);
                    ActivityUtils.startActivityWithExtras(ScanGenerateQRActivity.this, AddDeviceGuideTip1Activity.class, false, map);
                }
            }
        } else if (CommonUtils.isNvrIdFormat(uid)) {

            if (CommonUtils.isUidLike(uid)) {

                map = new HashMap<String, Object>();
                map.put("add_device_uid", uid);
                EllaRaMethodImpl ellaRaMethod = new EllaRaMethodImpl();
                DiscoveryNode device = ellaRaMethod.findDevice(uid);
                map.put("add_camera_type", EAddCameraType.TYPE_FLOODLIGHT.ordinal());
                if (device != null) {
                    map.put("add_device_type", 3);
                    ActivityUtils.startActivityWithExtras(ScanGenerateQRActivity.this, AddCameraControl.class, false, map);
                } else {
                    map.put("add_device_type", 2);
                    ActivityUtils.startActivityWithExtras(ScanGenerateQRActivity.this, AddDeviceGuideTip1Activity.class, false, map);
                }
            }
        } else if (CommonUtils.isValidDeviceId2(uid)) {
            map = new HashMap<String, Object>();
            map.put("add_device_uid", uid);
            map.put("add_camera_type", EAddCameraType.TYPE_4G_IPC.ordinal());
            map.put("add_device_type", 3);
            ActivityUtils.startActivityWithExtras(ScanGenerateQRActivity.this, AddCameraControl.class, false, map);
        } else if (uid.length() == 24 && "42".equals(uid.toUpperCase().substring(20, 22))) {
            /**
             * NVR
             */
            if (CommonUtils.isUidLike(uid)) {
                // This branch comes before the FOS branch because both test for 4 as the 21st
                // character. A uid with 42 at that point lands here, and other 24-character uids
                // with 4 go to the FOS NVR screen.
                NVR nvr = new NVR();
                nvr.setUid(uid);
                nvr.setAddNvrType(3);
                ZendevoApplication.getInstance().getCache("add_nvr_type_method_info");
                ZendevoApplication.getInstance().putCache("add_nvr_type_method_info", nvr);
                ActivityUtils.startActivity(this, AddNVRControl.class, false);
            }
        } else if (uid.length() == 24 && uid.charAt(20) == '4') {
            /**FOS_NVR*/
            if (CommonUtils.isUidLike(uid)) {
                NVR fosNvr = new NVR();
                fosNvr.setUid(uid);
                fosNvr.setAddNvrType(3);
                ZendevoApplication.getInstance().getCache("add_nvr_type_method_info");
                ZendevoApplication.getInstance().putCache("add_nvr_type_method_info", fosNvr);
                ActivityUtils.startActivity(this, AddFosNVRControl.class, false);
            }
        } else if ((uid.length() == 20)) {
            map = new HashMap<String, Object>();
            map.put("add_device_uid", uid);

            ActivityUtils.startActivityWithExtras(ScanGenerateQRActivity.this, AddSelectDeviceTypeActivity.class, false, map);
        } else {
            // General cameras. Strings that fail isUidLike stop here. Smart uids are typed as R5
            // and others as plain IPC, and a LAN hit goes straight to camera control with type 3.
            if (!CommonUtils.isUidLike(uid)) {
                return;
            }
            map = new HashMap<String, Object>();
            map.put("add_device_uid", uid);


            if (CommonUtils.isSmartUid(uid)) {
                map.put("add_camera_type", EAddCameraType.TYPE_IPC_R5.ordinal());

            } else {
                map.put("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
            }
            EllaRaMethodImpl ellaRaMethod = new EllaRaMethodImpl();
            DiscoveryNode device = ellaRaMethod.findDevice(uid);
            if (device != null) {
                map.put("add_device_type", 3);
                ActivityUtils.startActivityWithExtras(ScanGenerateQRActivity.this, AddCameraControl.class, false, map);
            } else {

                // Without a LAN hit, the 21st character picks the path. For A, B, 2 or 3 the wired
                // guide opens with add type 4, or the outdoor guide when the 23rd character is 4,
                // 6, 8, A, C, E, G or I.
                if ((uid.length() == 20)
                        || (uid.length() > 20 && uid.matches("^[0-9A-Za-z]{20}[AaBb23][0-9A-Za-z]+$"))) {
                    //有线连接方式的界面
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    if (!TextUtils.isEmpty(uid)) {
                        bundle.putString("add_device_uid", uid);
                    }
                    bundle.putInt("add_device_type", 4);
                    intent.putExtras(bundle);

                    if (uid.matches("^[0-9A-Za-z]{20}[AaBb23][0-9A-Za-z]+$")
                            && uid.matches("^[0-9A-Za-z]{22}[468AaCcEeGgIi][0-9A-Za-z]+$")) {
                        intent.setClass(this, AddOutdoorGuide1.class);
                    } else {
                        intent.setClass(this, AddCameraWiredWayActivity.class);
                    }
                    startActivity(intent);
                } else if (uid.length() > 20 && uid.matches("^[0-9A-Za-z]{20}[59PpSs][0-9A-Za-z]+$")) {
                    //设置WiFi的界面
                    map.put("add_device_type", 2);
                    // A 21st character of 5, 9, P or S opens the Wi-Fi setup with type 2. S also
                    // appears in the next pattern, but this earlier branch wins.
                    ActivityUtils.startActivityWithExtras(ScanGenerateQRActivity.this, AddCameraWifiWayActivity.class, false, map);

                } else if (uid.length() > 20 && uid.matches("^[0-9A-Za-z]{20}[CcDdEeFfGgHhIiJjOoKkRrSsTtUu][0-9A-Za-z]+$")) {
                    // The letters C to K, O, and R to U open the way chooser with type 2. The
                    // characters 4 and 8 open nothing. Any other character opens the chooser with
                    // type 1.
                    map.put("add_device_type", 2);
                    ActivityUtils.startActivityWithExtras(ScanGenerateQRActivity.this, AddCameraChooseWay.class, false, map);
                } else if (uid.length() > 20 && (uid.charAt(20) == '4' || uid.charAt(20) == '8')) {
                    /**NVR NVRH*/
                } else {
                    //选择添加方式
                    map.put("add_device_type", 1);
                    ActivityUtils.startActivityWithExtras(ScanGenerateQRActivity.this, AddCameraChooseWay.class, false, map);
                }
            }
        }
    }

    /**
     * Builds the help text from two tips, adding a third for 4G cameras, and shows it with only
     * the close button visible.
     */
    private void showNotHearBeepHelpDialog() {
        helpDialog = new Dialog(this, R.style.dialog);
        helpDialog.setContentView(R.layout.add_help_activity1);
        helpDialog.show();

        TextView tvTitle = (TextView) helpDialog.findViewById(R.id.text_main_title);
        TextView tvNext = (TextView) helpDialog.findViewById(R.id.btnGuideNext);
        TextView tvClose = (TextView) helpDialog.findViewById(R.id.btnClose);
        StringBuilder builder = new StringBuilder();
        builder.append(getString(R.string.add_hear_tip1)).append("\n").append(getString(R.string.add_hear_tip2));
        if (add_camera_type == EAddCameraType.TYPE_4G_IPC.ordinal()) {
            builder.append("\n").append(getString(R.string.add_hear_tip3));
        }
        tvClose.setText(R.string.check_fail_network_know);

        tvTitle.setVisibility(View.VISIBLE);
        tvNext.setVisibility(View.GONE);
        tvTitle.setText(R.string.activation_mode_sound_hint_title);
        ((TextView) helpDialog.findViewById(R.id.text_main_tip)).setText(builder.toString());
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helpDialog.dismiss();
            }
        });
    }


}
