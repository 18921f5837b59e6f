/*
 * Shows a device-specific tip before QR code pairing and holds the continue button behind a short
 * countdown. create binds views, registers the activity in AppGlobals.flowActivities and reads the
 * device uid and camera type from the intent. It then calls initControl, which picks the image or
 * animation for that type or uid, starts a token request for photo doorbells, and starts the
 * countdown. When the countdown ends the button is enabled. Tapping it forwards this activity's
 * own intent to ScanGenerateQRActivity, with the token added for photo doorbells. destroy cancels
 * the timer and removes the activity from the flow list.
 */
package com.zendevo.zendevo.module.add;

import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import app.log.BehaviorLogs;
import app.log.LogUtil;
import app.request.BindDeviceGetTokenRequest;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.EAddCameraType;

import pl.droidsonroids.gif.GifImageView;

import api.RequestCallback;
import api.Response2;
import api.VolleyUtil;

/**
 * 添加设备-IPC二维码添加提示框界面
 */
public class IPCScanCodeTipActivity extends BaseActivity_Add{

    /**
     * 4000 ms with the 1000 ms tick used below gives a countdown of about four seconds on the
     * button.
     */
    private final long TOTAL_TIME = 4 * 1000;
    /**
     * Kept so destroy can cancel the countdown.
     */
    private CountDownTimer timer;
    /**
     * Filled asynchronously by getBindDeviceToken. It stays null until a request succeeds, and the
     * continue tap checks it for photo doorbells.
     */
    private String token;
    /**
     * Holds an EAddCameraType ordinal taken from the intent.
     */
    private int add_camera_type;//页面类型，走不同的流程
    private String uid;
    /**
     * Set in create from CommonUtils.isValidSerial(uid) before initControl reads it.
     */
    private boolean isSupportSoundWave = false;//是否支持声波配网

    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.got_it_start_scanning)
    Button got_it_start_scanning;
    @BindView(R.id.scan_code)
    ImageView scan_code;
    @BindView(R.id.tv_sound_wave_note)
    TextView tv_sound_wave_note;
    @BindView(R.id.gif)
    GifImageView gif;
    @BindView(R.id.ipcscan_code_tip)
    TextView ipcscan_code_tip;
    @BindView(R.id.tv_ipcscan_code_tip1)
    TextView tv_ipcscan_code_tip1;

    /**
     * Sends the token request and stores the result in token on success. Failures are ignored, so
     * token keeps its previous value and the continue tap retries.
     */
    private void getBindDeviceToken() {
        BindDeviceGetTokenRequest request = new BindDeviceGetTokenRequest();
        VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(new RequestCallback() {
            @Override
            public void onResponseSucceed(Response2 response, Object data) {
                LogUtil.logDebug("", "getBindDeviceToken succeed");
                // The callback's data is cast to String, so the request must deliver the token as
                // a String.
                token = (String) data;
            }

            @Override
            public void onResponseFailed(Response2 response, int status, String msg) {

            }
        }, request).build());
    }

    private void initControl() {
        // Only made visible here; otherwise the note keeps the visibility set in the layout.
        if (isSupportSoundWave) {
            tv_sound_wave_note.setVisibility(View.VISIBLE);
        }
        navigateTitle.setText(getString(R.string.ipc_scan_code_tip));
        // Width is 80% of AppGlobals.screenWidth and height is half of that width. For example,
        // 1000 gives 800 by 400.
        int gifWidth = (int) (AppGlobals.screenWidth * 0.8);
        int gifHeight = (int) (gifWidth * 0.5);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gifWidth, gifHeight);
        params.gravity = Gravity.CENTER;
        gif.setLayoutParams(params);
        // Branches are tested in order and the first match wins. The uid checks sit between the
        // type checks, so a low-power uid gets the low-power animation even when the type is
        // TYPE_IPC_R5 or any type tested after it. For example, with no type extra the value is
        // TYPE_IPC, which no type branch matches, so the uid tests or the final generic branch
        // decide.
        if (add_camera_type == EAddCameraType.TYPE_PHOTODOOEBELL.ordinal()) {
            scan_code.setVisibility(View.GONE);
            gif.setVisibility(View.VISIBLE);
            scan_code.setImageResource(R.drawable.scan_code_nor);
            int gifResID = R.drawable.doorbell_display;
            // themeStyle 0 picks the light drawable and any other value picks the dark one. The
            // same rule repeats in the branches below.
            if(AppGlobals.appSetting.themeStyle == 0){
                // light主题
                gifResID = R.drawable.doorbell_display;
            }else {
                gifResID = R.drawable.doorbell_display_dark;
            }
            gif.setImageResource(gifResID);
            ipcscan_code_tip.setText(getString(R.string.direct_doorbell_scan_code_tip));
            tv_ipcscan_code_tip1.setText(R.string.direct_doorbell_scan_code_tip1);
            // Only the photo doorbell needs a bind token, so the request starts here and runs
            // alongside the countdown.
            getBindDeviceToken();
        } else if (add_camera_type == EAddCameraType.TYPE_DOORBELL.ordinal()) { // 门铃扫码介绍
            scan_code.setVisibility(View.VISIBLE);
            gif.setVisibility(View.GONE);
            scan_code.setImageResource(R.drawable.scan_animation_doorbell);
            ipcscan_code_tip.setText(getString(R.string.doorbell_scan_code_tip));
            // The cast requires the drawable set just above to be an AnimationDrawable, otherwise
            // it throws ClassCastException. start is needed for the frames to play.
            AnimationDrawable anim = (AnimationDrawable) scan_code.getDrawable();
            anim.start();// 播放动画;
        } else if (add_camera_type == EAddCameraType.TYPE_SPOTLIGHT.ordinal()) {
            scan_code.setVisibility(View.GONE);
            gif.setVisibility(View.VISIBLE);
            scan_code.setImageResource(R.drawable.scan_code_nor);
            int gifResID = R.drawable.set_camera_wifi_B1P;
            if(AppGlobals.appSetting.themeStyle == 0){
                // light主题
                gifResID = R.drawable.set_camera_wifi_B1P;
            }else {
                gifResID = R.drawable.set_camera_wifi_B1P_dark;
            }
            gif.setImageResource(gifResID);
        } else if (add_camera_type == EAddCameraType.TYPE_FLOODLIGHT.ordinal()) {
            scan_code.setVisibility(View.GONE);
            gif.setVisibility(View.VISIBLE);
            int gifResID = R.drawable.set_camera_wifi_B7P_EU;
            if(AppGlobals.appSetting.themeStyle == 0){
                // light主题
                gifResID = R.drawable.set_camera_wifi_B7P_EU;
            }else {
                gifResID = R.drawable.set_camera_wifi_B7P_EU_dark;
            }
            gif.setImageResource(gifResID);
        } else if (CommonUtils.isLowPowerUid(uid)) {
                        // 低功耗IPC
            scan_code.setVisibility(View.GONE);
            gif.setVisibility(View.VISIBLE);
            int gifResID = R.drawable.set_camera_wifi_lp;
            if(AppGlobals.appSetting.themeStyle == 0){
                // light主题
                gifResID = R.drawable.set_camera_wifi_lp;
            }else {
                gifResID = R.drawable.set_camera_wifi_lp_dark;
            }
            gif.setImageResource(gifResID);
            } else if(add_camera_type == EAddCameraType.TYPE_IPC_R5.ordinal()) {
                        scan_code.setVisibility(View.GONE);
                        gif.setVisibility(View.VISIBLE);
                        int gifResID = R.drawable.set_camera_wifi_SDF;
                       if(AppGlobals.appSetting.themeStyle == 0){
                           // light主题
                           gifResID = R.drawable.set_camera_wifi_SDF;
                       }else {
                           gifResID = R.drawable.set_camera_wifi_SDF_Dark;
                       }
                       gif.setImageResource(gifResID);
        }else if(add_camera_type == EAddCameraType.TYPE_IPC_V5P.ordinal()) {

                        scan_code.setVisibility(View.GONE);
                        gif.setVisibility(View.VISIBLE);
                        int gifResID = R.drawable.set_camera_wifi_SDI;
                       if(AppGlobals.appSetting.themeStyle == 0){
                           // light主题
                           gifResID = R.drawable.set_camera_wifi_SDI;
                       }else {
                           gifResID = R.drawable.set_camera_wifi_SDI_Dark;
                       }

                       gif.setImageResource(gifResID);
        }else if(add_camera_type == EAddCameraType.TYPE_IPC_SDH.ordinal()) {

                        scan_code.setVisibility(View.GONE);
                        gif.setVisibility(View.VISIBLE);
                        int gifResID = R.drawable.set_camera_wifi_SDG;
                       if(AppGlobals.appSetting.themeStyle == 0){
                           // light主题
                           gifResID = R.drawable.set_camera_wifi_SDG;
                       }else {
                           gifResID = R.drawable.set_camera_wifi_SDG_Dark;
                       }

                       gif.setImageResource(gifResID);
        }else if (!TextUtils.isEmpty(uid) && uid.length() == 24 && "UY8M".equals(uid.toUpperCase().substring(20, 24))) {
            scan_code.setVisibility(View.GONE);
            gif.setVisibility(View.VISIBLE);
            int gifResID = R.drawable.set_camera_wifi_SDJ;
            if(AppGlobals.appSetting.themeStyle == 0){
                // light主题
                gifResID = R.drawable.set_camera_wifi_SDJ;
            }else {
                gifResID = R.drawable.set_camera_wifi_SDJ_Dark;
            }
            gif.setImageResource(gifResID);

            // Apart from the photo doorbell, this is the only branch that changes the second tip
            // line.
            tv_ipcscan_code_tip1.setText(R.string.ipcscan_code_sdj_tip1);

        } else if (add_camera_type == EAddCameraType.TYPE_C5M_IPC.ordinal()) {
            scan_code.setVisibility(View.GONE);
            gif.setVisibility(View.VISIBLE);
            int gifResID = R.drawable.set_camera_wifi_C5M;
            if(AppGlobals.appSetting.themeStyle == 0){
                // light主题
                gifResID = R.drawable.set_camera_wifi_C5M;
            }else {
                gifResID = R.drawable.set_camera_wifi_C5M_dark;
            }
            gif.setImageResource(gifResID);
        } else if (add_camera_type == EAddCameraType.TYPE_SD8P_IPC.ordinal()) {
            scan_code.setVisibility(View.GONE);
            gif.setVisibility(View.VISIBLE);
            int gifResID = R.drawable.set_camera_wifi_SD8P;
            if(AppGlobals.appSetting.themeStyle == 0){
                // light主题
                gifResID = R.drawable.set_camera_wifi_SD8P;
            }else {
                gifResID = R.drawable.set_camera_wifi_SD8P_dark;
            }
            gif.setImageResource(gifResID);
        }else if (add_camera_type == EAddCameraType.TYPE_C5W_IPC.ordinal()) {
            // C5W
            scan_code.setVisibility(View.GONE);
            gif.setVisibility(View.VISIBLE);
            // C5W uses a single image with no dark variant.
            int gifResID = R.drawable.c5w_wifi_hint_icon;
            gif.setImageResource(gifResID);
        }else if (add_camera_type == EAddCameraType.TYPE_X5V7_IPC.ordinal()) {
            // X5V7
            scan_code.setVisibility(View.VISIBLE);
            gif.setVisibility(View.GONE);
            int gifResID = R.drawable.x5v7_connection_guide;
            // The X5V7 guide is shown in scan_code rather than gif and is not started as an
            // animation.
            scan_code.setImageResource(gifResID);
        }else { // 普通IPC
            scan_code.setVisibility(View.VISIBLE);
            gif.setVisibility(View.GONE);
            scan_code.setImageResource(R.drawable.scan_animation);
            // Same AnimationDrawable requirement as the doorbell branch, here for scan_animation.
            AnimationDrawable anim = (AnimationDrawable) scan_code.getDrawable();
            anim.start();// 播放动画;
        }

        // Runs after every branch, so the continue button is held the same way whatever device is
        // shown.
        startCountDownTimer(TOTAL_TIME);
    }

    //启动计时
    private void startCountDownTimer(long millisInFuture) {
        // The second argument is the tick interval, so onTick runs about once a second until the
        // total has elapsed.
        timer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // unbind nulls the bound views, so a tick that arrives after that returns here
                // instead of throwing NullPointerException.
                if (got_it_start_scanning == null) {
                    return;
                }
                String leftCountDown = "";
                // Integer division floors the remaining time; for example, 2500 ms shows
                // GotIt(2S).
                leftCountDown = getString(R.string.GotIt) + "(" + millisUntilFinished / 1000 + "S)";
                got_it_start_scanning.setText(leftCountDown);
                // Disabled on each tick so the button cannot be used until onFinish enables it.
                got_it_start_scanning.setEnabled(false);
            }

            @Override
            public void onFinish() {
                if (got_it_start_scanning == null) {
                    return;
                }
                got_it_start_scanning.setText(getString(R.string.GotIt));
                got_it_start_scanning.setEnabled(true);
            }
        }.start();
    }

    @Override
    public void create() {
        setContentView(R.layout.ipc_scan_code_tip_activity);
        ButterKnife.bind(this);
        // Registers the activity in the shared flow list. destroy removes it, so the two calls
        // must stay paired.
        AppGlobals.flowActivities.add(this);
        uid = getIntent().getStringExtra("add_device_uid");
        // Falls back to the TYPE_IPC ordinal when the extra is absent.
        add_camera_type = getIntent().getIntExtra("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
        // Must run before initControl, which reads isSupportSoundWave.
        isSupportSoundWave = CommonUtils.isValidSerial(uid);
        initControl();
    }

    @Override
    public void destroy() {
        // Cancelling stops further onTick and onFinish calls once the screen is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (gif != null) {
            gif = null;
        }
        AppGlobals.flowActivities.remove(this);
    }

    /**
     * The continue and back buttons are routed here by IPCScanCodeTipActivity_ViewBinding.
     */
    @OnClick({2131362069, 2131362833})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_back:
                finish();
                break;
            case R.id.got_it_start_scanning:
                // Reuses the incoming intent, so add_device_uid, add_camera_type and any other
                // extras received here pass on to ScanGenerateQRActivity.
                Intent intent = getIntent();
                if (add_camera_type == EAddCameraType.TYPE_PHOTODOOEBELL.ordinal()) {
                    // Without a token the QR step does not start. The tap shows a toast, sends a
                    // new request and returns, so the user must tap again after the token arrives.
                    if (TextUtils.isEmpty(token)) {
                        ToastHelper.showTextToast(getString(R.string.TC_MSG_56));
                        getBindDeviceToken();
                        return;
                    } else {
                        intent.putExtra("add_iot_token", token);
                        intent.putExtra("is_new_iot_platform", true);
                    }
                }
                AnalyticsTracker.getInstance().logCameraEvent("ScanQRCode_Wifi", null, null);
                // setClass redirects the reused intent to the next screen.
                intent.setClass(this, ScanGenerateQRActivity.class);
                startActivity(intent);
                // uid is concatenated as is, so a null uid appears as "null" in the logged key.
                BehaviorLogs.logEvent(CommonUtils.generateRandomString(2) + uid, "logAddDeviceFailedConfig", "GenQRCode_uTag");
                break;
        }
    }
}
