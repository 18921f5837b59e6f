/*
 * Shows a help screen before QR scanning of an IoT device and holds its start button disabled for
 * a short countdown. On creation it binds views, registers itself in the global flow list and
 * reads the device UID and type from the launch intent. Together these decide whether an extra
 * sound-wave note is shown. It then starts the scan animation and a 4 second timer whose ticks
 * update and disable the button, and its finish re-enables it. Pressing the button forwards the
 * same intent, with its extras, to IotDeviceScanQRCodeActivity. destroy cancels the timer,
 * releases the GIF view and unregisters the activity.
 */
package com.zendevo.zendevo.module.add;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.common.userwidget.gif.GifView;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.entity.EIotDeviceType;

public class IotDeviceScanHelperActivity extends BaseActivity_Add {


    @BindView(R.id.navigate_title)
    TextView navigateTitle;

    @BindView(R.id.got_it_start_scanning)
    Button got_it_start_scanning;

    @BindView(R.id.scan_code)
    ImageView scan_code;

    @BindView(R.id.tv_sound_wave_note)
    TextView tv_sound_wave_note;

    @BindView(R.id.gif)
    GifView gif;

    @BindView(R.id.ipcscan_code_tip)
    TextView ipcscan_code_tip;

    /**
     * Countdown length in milliseconds: 4 * 1000 = 4000.
     */
    private final long TOTAL_TIME = 4 * 1000;
    private CountDownTimer timer;

    /**
     * Stays false when no UID extra is present or the UID is empty.
     */
    private boolean isSupportSoundWave = false;
    private int deviceType;

    @Override
    public void create() {
        setContentView(R.layout.activity_iot_device_help);

        ButterKnife.bind(this);
        // 把本Activity加入全局列表
        AppGlobals.flowActivities.add(this);
        String iotDeviceUID = getIntent().getStringExtra("iot_device_uid");
        // When the extra is absent, the type falls back to the ordinal of
        // EIotDeviceType.TYPE_CAMERA.
        deviceType = getIntent().getIntExtra("iot_device_type", EIotDeviceType.TYPE_CAMERA.ordinal());
        if (!TextUtils.isEmpty(iotDeviceUID)) {
            // All three conditions must hold. The UID has more than 20 characters, its first 20
            // are alphanumeric, the 21st is one of the listed letters or 5 or 9, and the rest are
            // alphanumeric. The type must also equal the ordinal of EAddCameraType.TYPE_IPC. A
            // 21-character UID ending in 'S' passes the length and pattern checks, while a
            // 20-character one fails the length check.
            isSupportSoundWave = iotDeviceUID.length() > 20
                    && iotDeviceUID.matches("^[0-9A-Za-z]{20}[59FfIiJjPpSsTt][0-9A-Za-z]+$")
                    && deviceType == EAddCameraType.TYPE_IPC.ordinal();
        }
        initControl();
    }

    private void initControl() {
        // The note is only ever made visible here, so when the check fails its visibility is
        // whatever the layout sets.
        if (isSupportSoundWave) {
            tv_sound_wave_note.setVisibility(View.VISIBLE);
        }
        navigateTitle.setText(getString(R.string.iot_device_add_note1));
        scan_code.setVisibility(View.VISIBLE);
        gif.setVisibility(View.GONE);
        ipcscan_code_tip.setText(getString(R.string.iot_device_scan_code_note));
        // The cast assumes the layout gives scan_code an AnimationDrawable; any other drawable
        // throws ClassCastException.
        AnimationDrawable animationDrawable = (AnimationDrawable) scan_code.getDrawable();
        animationDrawable.start();
        startCountDownTimer(TOTAL_TIME);
    }

    private void startCountDownTimer(long millisInFuture) {
        // Ticks every 1000 ms, so over 4000 ms onTick runs about four times before onFinish.
        CountDownTimer counter = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisCount) {
                // The null check skips the update if the button field has been cleared, for
                // example by the binding's unbind.
                if (got_it_start_scanning != null) {
                    // Integer division truncates, so 3999 ms left shows "(3S)" and 999 ms left
                    // shows "(0S)".
                    String btText = getString(R.string.I_got_it_start_scanning) + "(" + millisCount / 1000 + "S)";
                    got_it_start_scanning.setText(btText);
                    // The button is disabled on every tick, so it can be pressed only after
                    // onFinish.
                    got_it_start_scanning.setEnabled(false);

                }
            }

            @Override
            public void onFinish() {
                if (null != got_it_start_scanning) {
                    got_it_start_scanning.setText(getString(R.string.I_got_it_start_scanning));
                    got_it_start_scanning.setEnabled(true);
                }
            }
        }.start();
        // Kept so destroy can cancel it. Otherwise callbacks could still arrive after the activity
        // is gone.
        timer = counter;
    }


    @Override
    public void destroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // gif is set only by binding, so this assumes the binding has not been cleared before
        // destroy runs.
        gif.release();
        gif = null;
        // 把本Activity从全局列表中移除
        AppGlobals.flowActivities.remove(this);
    }

    @OnClick({R.id.ib_back, R.id.got_it_start_scanning})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.got_it_start_scanning:
                // The activity's own intent is retargeted and reused, so the iot_device_uid and
                // iot_device_type extras carry over to the scan screen.
                Intent intent = getIntent();
                intent.setClass(this, IotDeviceScanQRCodeActivity.class);
                startActivity(intent);
                break;

        }
    }
}
