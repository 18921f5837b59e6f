/*
 * Shows a QR code carrying APN settings and a server-issued bind token, then waits for the server
 * to report the device bound. Each onResume runs initControl, which sizes the QR area and calls
 * getBindDeviceToken. A non-empty token starts a ten-minute expiry timer, background QR encoding
 * and queryAddInfo polling. A non-empty bind check, or ticking the checkbox and pressing next,
 * calls scanGenerateNext to open AddIvyDeviceControlActivity with the token. The shared isRun flag
 * gates token handling and polling, and onPause clears it and stops the timer, polling, audio and
 * wake lock.
 */
package com.zendevo.zendevo.module.add;

import app.sdk.CameraCommands;
import app.sdk.EllaRaMethodImpl;

import app.util.ActivityUtils;
import app.util.CommonUtils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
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

import butterknife.BindView;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.module.add.service.EZLinkService;
import com.lanrotro.DeviceCaptureActivity;
import com.lanrotro.QrCodeEncoder;
import com.ixtevex.sdk.DiscoveryNode;

import org.json.JSONException;
import org.json.JSONObject;

import app.request.BindCheckRequest;
import app.request.BindDeviceGetTokenRequest;

import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

import app.log.LogUtil;

import voice.encoder.VoicePlayer;

/**
 * @Description APN配网,iot设备添加界面
 */
public class AddGenerateAPNQRActivity extends BaseActivity implements View.OnClickListener {
    private final static String TAG = "AddGenerateAPNQRActivity";

    private TextView no_voice_prompt_was_heard;

    private TextView tv_scan_code_tip;
    private ImageView iv_scan_code_tip;
    private ImageView iv_loading_qr_code, iv_scan_generate_qr;
    private RelativeLayout rl_reload_qr_code_bg, rl_loading_qr_code_bg;
    private TextView tv_reloading_qr_code;
    private Bitmap bitmap;

    private Button btn_add_device_next_step;
    private CheckedTextView ck_add_network_success;
    private TextView tv_4g_other_add, tv_add_through_sound_waves;
    private int apnAuthorizeMode;
    private CameraCommands ellaRaMethod;
    private VoicePlayer player;
    /**
     * Lifecycle marker: ON_CREATE while visible, BACKGROUND after a pause from ON_CREATE, and
     * START_ACTIVITY once scanGenerateNext launches the next screen; initMediaPlayer plays nothing
     * in BACKGROUND.
     */
    private ActivityState mEPlay;
    Dialog helpDialog;
    private MediaPlayer mediaPlayer;
    private final long SEARCH_LAND_MAX_TIME = 120 * 1000;

    /**
     * 存放屏幕亮度
     */
    private int savedScreenBrightness = -1;
    /**
     * Created in create, acquired in onResume and released in onPause; it stays null when the
     * power service is unavailable.
     */
    private PowerManager.WakeLock wakeLock = null;
    private int addType;
    /**
     * Bind token from the server; while it is empty or null, no QR has been built and
     * checkIOTDeviceAddTask does nothing.
     */
    private String token;
    private int qr_code_display_width, qr_code_display_height;
    @BindView(R.id.rl_generate_qr)
    RelativeLayout rl_generate_qr;
    private DiscoveryNode device = null;
    private boolean isNeedSend = true;
    private enum ActivityState {
        ON_CREATE, BACKGROUND, START_ACTIVITY
    }
    /**
     * Created during construction on the main thread, so every task posted to it, the bind check
     * and the bitmap flip, runs on the UI thread.
     */
    private Handler mHandler = new Handler();

    /**
     * Polling window: 8 × 60 × 1000 = 480,000 ms; with a 2 s pause between checks, that allows no
     * more than about 240 requests.
     */
    private static final int QUERY_ADD_INFO_DURATION = 8 * 60 * 1000;
    /**
     * Brightness targets as fractions of full scale; onResume divides the manual brightness by
     * 255, compares it with MIN and MAX, and applies BEST when it falls outside them.
     */
    private static final float SCREEN_LIGHT_BEST = 0.7f;
    private static final float SCREEN_LIGHT_MAX = 0.9f;
    private static final float SCREEN_LIGHT_MIN = 0.4f;
    private boolean isStartEZLink = false;
    private boolean isCompletionGuideAudio = false;
    private int add_camera_type;
    boolean isR5bitmap1 = true;
    Bitmap R5bitmap1, R5bitmap2;
    /**
     * Alternates between R5bitmap1 and R5bitmap2 every 300 ms, rescheduling itself only while the
     * view and both bitmaps are non-null; onPause removes it.
     */
    Runnable R5RCodeEncoderPlay = new Runnable() {
        @Override
        public void run() {
            if (iv_scan_generate_qr != null && R5bitmap1 != null && R5bitmap2 != null) {
                if (isR5bitmap1) {
                    iv_scan_generate_qr.setImageBitmap(R5bitmap1);
                } else {
                    iv_scan_generate_qr.setImageBitmap(R5bitmap2);
                }
                isR5bitmap1 = !isR5bitmap1;
                mHandler.postDelayed(this, 300); //300ms切换一次图片
            }
        }
    };
    private String encodeResult;
    private String apnName = "", apnUsername = "", apnPassword = "";

    private int currentVolumeValue = 0;

    /**
     * Runs before onResume: registers the screen in AppGlobals.flowActivities (destroy removes
     * it), keeps the screen on and creates, but does not acquire, the dim wake lock.
     */
    @Override
    public void create() {
        mEPlay = ActivityState.ON_CREATE;
        setContentView(R.layout.activity_add_generate_apn_qr);
        AppGlobals.flowActivities.add(this);
        ellaRaMethod = new EllaRaMethodImpl();
        // 亮屏状态
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        if (pm != null) {
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "myApp:myLock");
        }

    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
    }

    /**
     * Hides the given spinner only if it is showing, but always hides the loading background, so
     * callers may pass a view that was never started.
     */
    public void loadingStop(View loadingView) {
        if (loadingView != null && loadingView.isShown()) {
            loadingView.setVisibility(View.GONE);
            loadingView.clearAnimation();
        }
        rl_loading_qr_code_bg.setVisibility(View.GONE);
    }

    private boolean isStartSoundWavesEd;

    /**
     * Called on every onResume, so each resume rebinds the listeners and requests a fresh token;
     * missing extras fall back to TYPE_IPC and device type 2.
     */
    private void initControl() {
        Intent intent = getIntent();
        this.add_camera_type = intent.getIntExtra("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
        addType = intent.getIntExtra("add_device_type", 2);
        apnName = intent.getStringExtra("add_4g_apn_name");
        apnUsername = intent.getStringExtra("add_4g_apn_username");
        apnPassword = intent.getStringExtra("add_4g_apn_password");
        apnAuthorizeMode = intent.getIntExtra("add_4g_apn_authorize_mode", 0);

        no_voice_prompt_was_heard = findViewById(R.id.no_voice_prompt_was_heard);
        tv_scan_code_tip = findViewById(R.id.tv_scan_code_tip);
        iv_scan_code_tip = findViewById(R.id.iv_scan_code_tip);
        findViewById(R.id.back_button).setOnClickListener(this);
        TextView tv_top_bar = (TextView) findViewById(R.id.tv_top_bar);
        tv_top_bar.setText(R.string.go_to_network_distribution);
        findViewById(R.id.iv_next_step).setVisibility(View.GONE);
        iv_sound_wave_anim = findViewById(R.id.iv_sound_wave_anim);
        iv_loading_qr_code = findViewById(R.id.iv_loading_qr_code);
        rl_reload_qr_code_bg = findViewById(R.id.rl_reload_qr_code_bg);
        rl_loading_qr_code_bg = findViewById(R.id.rl_loading_qr_code_bg);
        tv_reloading_qr_code = findViewById(R.id.tv_reloading_qr_code);
        iv_scan_generate_qr = findViewById(R.id.iv_scan_generate_qr);
        btn_add_device_next_step = findViewById(R.id.btn_add_device_next_step);
        ck_add_network_success = findViewById(R.id.ck_add_network_success);
        tv_4g_other_add = findViewById(R.id.tv_4g_other_add);
        tv_add_through_sound_waves = findViewById(R.id.tv_add_through_sound_waves);
        tv_add_through_sound_waves.setOnClickListener(this);
        tv_add_through_sound_waves.setVisibility(View.GONE);
        tv_4g_other_add.setOnClickListener(this);

        btn_add_device_next_step.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanGenerateNext();
            }
        });

        ck_add_network_success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox toggles itself on click, and the next button is enabled only while
                // it is checked.
                ck_add_network_success.setChecked(!ck_add_network_success.isChecked());
                btn_add_device_next_step.setEnabled(ck_add_network_success.isChecked());
            }
        });

        rl_generate_qr = findViewById(R.id.rl_generate_qr);
        // The QR area is square: AppGlobals.screenWidth less 31 dp on each side. The encoder
        // gets the same size, so the bitmap fills the area exactly.
        qr_code_display_width = AppGlobals.screenWidth - CommonUtils.dpToPx(this, 31);
        qr_code_display_height = AppGlobals.screenWidth - CommonUtils.dpToPx(this, 31);

        // Width and height are in pixels, and the top margin of 10 is also raw pixels, not dp.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(qr_code_display_width, qr_code_display_height);
        params.gravity = Gravity.CENTER_HORIZONTAL; //设置居中
        params.topMargin = 10;
        rl_generate_qr.setLayoutParams(params);

        getBindDeviceToken();

        rl_reload_qr_code_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBindDeviceToken();
            }
        });

        no_voice_prompt_was_heard.setOnClickListener(v -> showNotHearBeepHelpDialog());
        iv_scan_code_tip.setVisibility(View.VISIBLE);
    }

    /**
     * Set by queryAddInfo; every retry measures the elapsed time from this moment.
     */
    private long queryAddInfoStartTime;
    /**
     * Bind check loop on the main handler. Each failure, null data or empty data reposts it after
     * 2 s while isRun holds and less than 480,000 ms have passed. A non-empty data string posts
     * scanGenerateNext instead. A null response object or a JSONException ends the loop with no
     * retry.
     */
    private Runnable checkIOTDeviceAddTask = new Runnable() {
        @Override
        public void run() {
            // Returns at once when no token exists or the screen is paused; onPause also removes
            // any pending post.
            if (TextUtils.isEmpty(token) || !isRun) {
                return;
            }

                BindCheckRequest bindCheckRequest = new BindCheckRequest(token);
                VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
                    @Override
                    public void onResponseFailed(Response2 response, int httpStatusCode, String exceptionMessage) {
                        if (isRun && System.currentTimeMillis() - queryAddInfoStartTime < QUERY_ADD_INFO_DURATION) {
                            mHandler.postDelayed(checkIOTDeviceAddTask, 2 * 1000);
                        }
                    }

                    @Override
                    public void onResponseSucceed(Response2 succeedResponse, Object o) {
                        if (o == null) {
                            return;
                        }

                        LogUtil.logDebug(TAG, "BindDeviceCheckIsBoundEntity obj:" + o.toString());

                        JSONObject jsonObject = (JSONObject) o;
                        try {
                            if (!jsonObject.isNull("data")) {
                                String device = jsonObject.getString("data");
                                if (!TextUtils.isEmpty(device)) {
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            scanGenerateNext();
                                        }
                                    });
                                } else {
                                    if (isRun && System.currentTimeMillis() - queryAddInfoStartTime < QUERY_ADD_INFO_DURATION) {
                                        mHandler.postDelayed(checkIOTDeviceAddTask, 2 * 1000);
                                    }
                                }
                            } else {
                                if (isRun && System.currentTimeMillis() - queryAddInfoStartTime < QUERY_ADD_INFO_DURATION) {
                                    mHandler.postDelayed(checkIOTDeviceAddTask, 2 * 1000);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, bindCheckRequest).build());

        }
    };

    /**
     * Restores the saved manual brightness before leaving (-1 means onResume did not change it)
     * and marks START_ACTIVITY so the next onPause keeps that state. The device type extra is
     * always 2, whatever addType holds.
     */
    private void scanGenerateNext() {
        if (savedScreenBrightness != -1) {
            ActivityUtils.setScreenBrightness(AddGenerateAPNQRActivity.this, savedScreenBrightness);
        }
        Intent intent = new Intent();
        intent.putExtra("add_iot_token", token);
        intent.setClass(AddGenerateAPNQRActivity.this, AddIvyDeviceControlActivity.class);
        intent.putExtra("add_camera_type", add_camera_type);
        intent.putExtra("add_device_type", 2);
        intent.putExtra("scanTimeOut", false);
        mEPlay = ActivityState.START_ACTIVITY;
        startActivity(intent);
    }

    ImageView iv_sound_wave_anim;

    /**
     * QR lifetime: 10 × 60 × 1000 = 600,000 ms; when it runs out, the reload overlay covers the
     * code.
     */
    private final long TOTAL_TIME = 10 * 60 * 1000;

    private CountDownTimer timer;

    /**
     * Shows the spinner, hides the reload overlay and asks the server for a bind token. A failure
     * and an empty token both stop the spinner and show the overlay with reload_qr_code_again, but
     * only the failure path also stops the sound wave.
     */
    private void getBindDeviceToken() {
        loadingRotateAnim(iv_loading_qr_code);
        if (rl_reload_qr_code_bg != null) {
            rl_reload_qr_code_bg.setVisibility(View.GONE);
        }
        BindDeviceGetTokenRequest bindDeviceGetTokenRequest = new BindDeviceGetTokenRequest();
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseFailed(Response2 failedResponse, int httpStatusCode, String exceptionMessage) {
                loadingStop(iv_loading_qr_code);
                stopSoundWavePlay();
                if (rl_reload_qr_code_bg != null) {
                    rl_reload_qr_code_bg.setVisibility(View.VISIBLE);
                    tv_reloading_qr_code.setText(R.string.reload_qr_code_again);
                }
            }

            @Override
            public void onResponseSucceed(Response2 succeedResponse, Object o) {
                LogUtil.logDebug("", "getBindDeviceToken token received");
                token = (String) o;
                if (TextUtils.isEmpty(token)) {
                    loadingStop(iv_loading_qr_code);
                    if (rl_reload_qr_code_bg != null) {
                        rl_reload_qr_code_bg.setVisibility(View.VISIBLE);
                        tv_reloading_qr_code.setText(R.string.reload_qr_code_again);
                    }
                    return;
                }
                // A token that arrives while paused is stored, but the timer, QR and polling do
                // not start; the next resume requests a new token anyway.
                if (!isRun) {
                    return;
                }
                // The expiry timer starts before encoding begins, so the ten minutes include the
                // time spent building the QR.
                startCountDownTimer(TOTAL_TIME);
                displayQRCodeImage();
                queryAddInfo();

            }
        }, bindDeviceGetTokenRequest).build());
    }

    /**
     * Shows the loading background and spins the view with a linear interpolator so the speed
     * stays constant; loadingStop undoes both.
     */
    private void loadingRotateAnim(View loadingView) {
        rl_loading_qr_code_bg.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.loading_spin);
        animation.setInterpolator(new LinearInterpolator());
        loadingView.startAnimation(animation);
    }

    /**
     * Stops the voice player if one exists and resets the wave image to its static drawable.
     */
    private void stopSoundWavePlay() {
        if (player != null) {
            player.stop();
        }
        if (iv_sound_wave_anim != null) {
            iv_sound_wave_anim.setImageResource(R.drawable.anim_net_wave_cable);
            iv_sound_wave_anim.clearAnimation();
        }
    }

    /**
     * Builds the payload and the bitmap on AppGlobals.cachedExecutor to keep encoding off the UI
     * thread. It then sets the image, starts the beep and hides the spinner back on the UI thread.
     */
    private void displayQRCodeImage() {
            AppGlobals.cachedExecutor.submit(() -> {
                // The payload language tag is EN only when the account zone is EFosCloudZone.COM;
                // otherwise, including a null zone, it is CN.
                String languageCode = "CN";
                if (Account.getInstance().getZone()!=null) {
                    if (Account.getInstance().getZone() == EFosCloudZone.COM) {
                        languageCode = "EN";
                    }
                }

                // Each field is preceded by '$', in fixed order. For example, APN name internet,
                // empty user and password, mode 0, zone CN and token abc give
                // $internet$$$0$CN$abc.
                encodeResult = "$" + apnName + "$" + apnUsername + "$" + apnPassword + "$" + apnAuthorizeMode + "$" + languageCode + "$" + token;
                LogUtil.logError("", "encodeResult length== " + encodeResult.length());
                // The bitmap matches the display size so it fills rl_generate_qr; a null result
                // leaves the previous image in place.
                bitmap = QrCodeEncoder.createQrCode(encodeResult, qr_code_display_width, qr_code_display_height);
                runOnUiThread(() -> {
                    if (bitmap != null) {
                        iv_scan_generate_qr.setImageBitmap(bitmap);
                    }
                    initMediaPlayer();
                    loadingStop(iv_loading_qr_code);
                });
            });
    }

    private void HearVoiceTipDialog() {
        // 用我们自己的样式创建Dialog实例
        final Dialog dialog = new Dialog(this, R.style.DialogReloading);
        dialog.setContentView(R.layout.view_do_you_hear_the_beep_voice_dialog);
        dialog.show();

        dialog.setCancelable(false);

        TextView okConfirm = (TextView) dialog.findViewById(R.id.confirm_btn);
        TextView cancelConfirm = (TextView) dialog.findViewById(R.id.cancel_btn);
        TextView reloadInited = (TextView) dialog.findViewById(R.id.reloadInitiation);
        cancelConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        reloadInited.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        okConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                scanGenerateNext();
            }
        });
    }


    /**
     * Plays a beep prompt unless the server language code is KOR or the screen is in BACKGROUND.
     * Any earlier player is released first so only one exists at a time. A Chinese locale picks
     * beep and any other locale picks beep_en. An exception while building the player is printed,
     * and the screen continues without sound.
     */
    private void initMediaPlayer() {
        if("KOR".equals(CommonUtils.getServerLanguageCode())){
            return;
        }

        if (mEPlay == ActivityState.BACKGROUND) {
            return;
        }
        try {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            if (ActivityUtils.isChineseLocale()) {
                mediaPlayer = MediaPlayer.create(this, R.raw.beep);
            } else {
                mediaPlayer = MediaPlayer.create(this, R.raw.beep_en);
            }
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // After playback the player releases itself and clears the field, so onPause finds
            // nothing to stop.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;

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

    private static final int MAXPACKLENGTH = 32;
    // 匹配中文字符
    private static final String ISCONTAINCHINESE_CODE_MATCH = "[\\u4e00-\\u9fa5]";

    /**
     * 开始定时器
     *
     * @param durationMillis 定时时长
     */
    private void startCountDownTimer(long durationMillis) {
        // Ticks come every second and do nothing; only onFinish acts. The timer is kept in a field
        // so stopCountDownTimer can cancel it on pause.
        timer = new CountDownTimer(durationMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {


            }

            @Override
            public void onFinish() {
                // On expiry the sound wave stops and the reload overlay with reload_qr_code covers
                // the stale code; tapping it fetches a new token.
                if (rl_reload_qr_code_bg != null) {
                    stopSoundWavePlay();
                    rl_reload_qr_code_bg.setVisibility(View.VISIBLE);
                    tv_reloading_qr_code.setText(R.string.reload_qr_code);
                }
            }
        }.start();
    }

    /**
     * The null check lets this run when no timer was started, and the field is cleared after
     * cancelling.
     */
    private void stopCountDownTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Records the start of the 480,000 ms window and runs the first check on the next main-loop
     * pass rather than inline.
     */
    private void queryAddInfo() {
        queryAddInfoStartTime = System.currentTimeMillis();
        mHandler.post(checkIOTDeviceAddTask);
    }

    /**
     * 展示声音提示帮助dialog
     */
    private void showNotHearBeepHelpDialog() {
        // The message holds two tips, plus a third only when add_camera_type equals the ordinal of
        // TYPE_4G_IPC. The single visible button just dismisses the dialog.
        helpDialog = new Dialog(this, R.style.DialogReloading);
        helpDialog.setContentView(R.layout.view_not_hear_beep_voice_dialog);
        helpDialog.show();

        TextView tv_title = helpDialog.findViewById(R.id.textView_title);
        TextView tv_yes = helpDialog.findViewById(R.id.textView_yesRemove);
        TextView tv_no = helpDialog.findViewById(R.id.textView_no);
        TextView textView_prompt = helpDialog.findViewById(R.id.textView_prompt);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.hear_sound_tip);
        tv_yes.setText(R.string.visit_help_center_webpage);

        tv_no.setVisibility(View.GONE);
        textView_prompt.setText(getString(R.string.not_hear_sound_tip1) + "\n" + getString(R.string.not_hear_sound_tip2) + (add_camera_type == EAddCameraType.TYPE_4G_IPC.ordinal() ? ("\n" + getString(R.string.not_hear_sound_tip3)) : ""));

        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helpDialog.dismiss();
            }
        });
    }


    @Override
    public void onClick(View v) {
        // tv_4g_other_add opens DeviceCaptureActivity without finishing this screen, while
        // back_button sends EZLinkService.actionStop and then finishes.
        switch (v.getId()) {
            case R.id.tv_4g_other_add:
                ActivityUtils.startActivity(AddGenerateAPNQRActivity.this, DeviceCaptureActivity.class, false);
                break;
            case R.id.back_button:
                //关闭ezlink扫码
                isNeedSend = false;
                sendBroadcast(new Intent(EZLinkService.actionStop));
                finish();
                break;
        }

    }

    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the back key clears isNeedSend and sends the stop broadcast.
            isNeedSend = false;
            sendBroadcast(new Intent(EZLinkService.actionStop));
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * True between onResume and onPause. It is written under isRunLock and read by the token
     * callback and the bind check loop, which drop their work once it is false.
     */
    private boolean isRun = true;
    private final Object isRunLock = new Object();

    @Override
    protected void onPause() {
        super.onPause();
        // Exceptions from stopping the player or releasing the wake lock are caught and printed,
        // so the steps after the try still run.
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
            // START_ACTIVITY is left unchanged, so only a pause from ON_CREATE becomes BACKGROUND.
            if (mEPlay == ActivityState.ON_CREATE) {
                mEPlay = ActivityState.BACKGROUND;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (null != player) {
            player.stop();
        }
        if (mHandler != null && R5RCodeEncoderPlay != null) {
            mHandler.removeCallbacks(R5RCodeEncoderPlay);
        }

        stopSoundWavePlay();
        stopCountDownTimer();

        // currentVolumeValue is non-zero only after setSystemMaxVoice saved a non-zero level, and
        // that level is put back here.
        if (currentVolumeValue != 0) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolumeValue, AudioManager.FLAG_PLAY_SOUND);
        }
        // Removing the queued check stops polling, and a request already in flight sees isRun
        // false and does not repost.
        if (mHandler != null) {
            mHandler.removeCallbacks(checkIOTDeviceAddTask);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        synchronized (isRunLock) {
            isRun = true;
        }
        // Reset to ON_CREATE so a beep can play again after a background pause.
        mEPlay = ActivityState.ON_CREATE;
        initControl();

        // The 6,000,000 ms timeout (100 minutes) lets the lock lapse on its own if onPause does
        // not release it.
        wakeLock.acquire(6000000L);
        // When getBrightnessMode returns 1, brightness is set to 0.7 without saving the old value,
        // so scanGenerateNext restores nothing. Otherwise a level outside 40–90% is saved and
        // replaced. For example, 80/255 ≈ 0.31 is below 0.4, so 80 is kept and 0.7 is applied. By
        // contrast, 150/255 ≈ 0.59 is in range, so the saved value goes back to -1.
        if (ActivityUtils.getBrightnessMode(this) == 1) {
            ActivityUtils.setScreenBrightness(this, SCREEN_LIGHT_BEST);
        } else {
            int currentBright = ActivityUtils.getScreenBrightness(this);
            savedScreenBrightness = currentBright;
            if ((savedScreenBrightness / 255f < SCREEN_LIGHT_MIN) || (savedScreenBrightness / 255f > SCREEN_LIGHT_MAX)) {

                // 如果系统亮度大于90%或者小于40%，设置亮度为APP最好亮度
                ActivityUtils.setScreenBrightness(this, SCREEN_LIGHT_BEST);
            } else {
                savedScreenBrightness = -1;
            }
        }
    }

    /**
     * Saves the current music volume, then raises that stream to its maximum; onPause puts the
     * saved level back.
     */
    public void setSystemMaxVoice() {
        currentVolumeValue = 0;
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        currentVolumeValue = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_PLAY_SOUND);
    }
}
