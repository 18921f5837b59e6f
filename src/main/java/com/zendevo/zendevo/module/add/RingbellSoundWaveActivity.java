/*
 * Plays a spoken prompt, then sends the Wi-Fi name and password to the device as encoded sound
 * packets. Each resume runs initControl, which reads the Wi-Fi details, IVID and MAC from the
 * launching intent, sets up views and starts the prompt. The prompt's completion calls
 * startSoundWaveConn. That method encrypts the credentials through FosCryptJNI.AesEncrypt with a
 * key from the MAC's MD5, hex-encodes and splits them, and plays the packets in turn through
 * VoicePlayer. onResume and onPause share mEPlay, isRun, the wake lock and the saved brightness to
 * start and stop this work. Ticking the confirmation box enables Next, which opens the naming or
 * end screen.
 */
package com.zendevo.zendevo.module.add;

import app.util.ActivityUtils;
import app.util.ConvertUtils;
import app.util.StringUtils;
import app.log.LogUtil;

import com.zendevo.zendevo.module.iot.add.AddRingBellEndActivity;
import com.zendevo.zendevo.AppGlobals;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltavia.crypt.FosCryptJNI;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.gif.GifView;
import com.zendevo.zendevo.entity.EAddCameraType;

import voice.encoder.DataEncoder;
import voice.encoder.VoicePlayer;
import voice.encoder.VoicePlayerListener;

public class RingbellSoundWaveActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "RingbellSoundWaveActivity";
    private static final int MAXPACKLENGTH = 32;
    private static final String HEX = "0123456789ABCDEF";
    /**
     * Bounds, as fractions of full brightness, that onResume accepts unchanged; outside them it
     * sets SCREEN_LIGHT_BEST.
     */
    private static final float SCREEN_LIGHT_MIN = 0.4f;
    private static final float SCREEN_LIGHT_BEST = 0.7f;
    private static final float SCREEN_LIGHT_MAX = 0.9f;
    String mIvid, mMac;
    ImageView iv_sound_wave_anim;
    CheckedTextView chk_scannext_agree;
    private Button btn_scan_generate_next;
    TextView hear_beep_sound;
    private VoicePlayer player;
    private String encodeResult;
    private String wifi_ssid;
    private String wifi_pwd;
    /**
     * Cleared in onPause and set in onResume; the VoicePlayer end callback reads it to decide
     * whether to chain the next packet, hence volatile.
     */
    private volatile boolean isRun = true;
    private final Object isRunLock = new Object();
    private byte wifi_encrypt_type = -1;
    private GifView mAddRingbellGif;
    /**
     * Null until create(), then ON_CREATE; onPause turns ON_CREATE into BACKGROUND, and the Next
     * button sets START_ACTIVITY, which onPause leaves alone.
     */
    private PlayState mEPlay;
    private MediaPlayer mediaPlayer;
    private PowerManager.WakeLock wakeLock = null;


    private int smallerDimension;

    /**
     * 屏幕原来的亮度
     */
    private int savedScreenBrightness = -1;

    /**
     * Writes one byte as two uppercase hex digits; masking with 15 after the shift drops sign
     * extension, so (byte) 0xAB, which is -85, gives -85 >> 4 = -6, & 15 = 10 → 'A', and -85 & 15
     * = 11 → 'B'.
     */
    private static void appendHex(StringBuffer sb, byte b) {
        sb.append("0123456789ABCDEF".charAt(b >> 4 & 15));
        sb.append("0123456789ABCDEF".charAt(b & 15));
    }

    /**
     * Returns null when the SSID is null or empty, which makes startSoundWaveConn do nothing;
     * otherwise one encoded string per packet, in send order.
     */
    private String[] getSoundWaveEncryptContent() {
        if (TextUtils.isEmpty(this.wifi_ssid)) {
            return null;
        } else {
            String soundInfo = "[S:" + ConvertUtils.escapeRegex(this.wifi_ssid) + "][P:" + ConvertUtils.escapeRegex(this.wifi_pwd) + "]";
            // The key is characters 8 to 23 of the MAC's MD5 string, 16 characters whose bytes are
            // passed as the key.
            String deviceCode = StringUtils.md5(this.mMac).substring(8, 24);
            // The output buffer is twice the plain-text length, and only the returned count of
            // bytes is hex-encoded, so unused tail bytes are not sent.
            byte[] enBuf = new byte[soundInfo.getBytes().length * 2];
            int enLen = FosCryptJNI.AesEncrypt(soundInfo.getBytes(), soundInfo.getBytes().length, enBuf, deviceCode.getBytes());
            String enResult = toHex(enBuf, enLen);
            LogUtil.logError("", "发送的总内容：" + enResult);
            // Ceiling division into 32-character packets: 70 hex characters give 69 / 32 + 1 = 3
            // packets of 32, 32 and 6; an empty result gives -1 / 32 + 1 = 1 packet holding only
            // its header.
            int contentTotal = (enResult.length() - 1) / 32 + 1;
            String[] arrResult = new String[contentTotal];

            // each packet: total packet count, packet index, then up to 32 hex chars of the cipher text
            for (int i = 0; i < contentTotal; ++i) {
                // The leading empty string makes the counts concatenate as decimal text rather
                // than add, so packet 1 of 3 starts with "31"; the last packet takes everything up
                // to the end.
                String formatResult = "" + contentTotal + i + enResult.substring(i * 32, contentTotal == i + 1 ? enResult.length() : 32 * (i + 1));
                String str = DataEncoder.encodeString(formatResult);
                LogUtil.logError("", "总包数：" + contentTotal + ";包序：" + i + ";\n发送文本：" + formatResult + "\n编码后文本：" + str);
                arrResult[i] = str;
            }

            return arrResult;
        }
    }

    /**
     * Called from every onResume, so each time it re-reads the intent, re-registers listeners,
     * restarts the animation and may start the prompt again.
     */
    private void initControl() {
        Intent intentGet = this.getIntent();
        this.wifi_ssid = intentGet.getStringExtra("add_wifi_ssid");
        this.wifi_pwd = intentGet.getStringExtra("add_wifi_pwd");
        this.mIvid = intentGet.getStringExtra("iot_device_ivid");
        this.mMac = intentGet.getStringExtra("iot_device_mac");
        this.wifi_encrypt_type = intentGet.getByteExtra("add_wifi_encrypt_type", (byte) 0);
        this.findViewById(2131362069).setOnClickListener(this);
        TextView navigateTitle = this.findViewById(2131364186);
        this.mAddRingbellGif = this.findViewById(2131361900);
        // The GIF resource depends on whether themeStyle is 0; it is shown at 80% of screen width
        // and half that height, e.g. 1080 pixels wide gives 864 by 432.
        this.mAddRingbellGif.setGifImage(AppGlobals.appSetting.themeStyle == 0 ? 2131233245 : 2131231852);
        int desiredWidth = (int) (AppGlobals.screenWidth * 0.8);
        int desiredHeight = (int) (desiredWidth * 0.5);
        this.mAddRingbellGif.setShowDimension(desiredWidth, desiredHeight);
        this.mAddRingbellGif.setGifImageType(GifView.GifImageType.COVER);
        hear_beep_sound = this.findViewById(2131362853);
        navigateTitle.setText(2131951884);
        this.findViewById(2131362071).setVisibility(View.GONE);
        this.iv_sound_wave_anim = this.findViewById(2131363377);
        this.chk_scannext_agree = this.findViewById(2131362220);
        this.chk_scannext_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RingbellSoundWaveActivity.this.chk_scannext_agree.setChecked(!RingbellSoundWaveActivity.this.chk_scannext_agree.isChecked());
                if (RingbellSoundWaveActivity.this.chk_scannext_agree.isChecked()) {
                    RingbellSoundWaveActivity.this.btn_scan_generate_next.setEnabled(true);
                } else {
                    RingbellSoundWaveActivity.this.btn_scan_generate_next.setEnabled(false);
                }

            }
        });
        this.btn_scan_generate_next = this.findViewById(2131362100);
        this.btn_scan_generate_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the level saved by onResume only when onResume changed it; -1 means
                // there is nothing to restore.
                if (savedScreenBrightness != -1) {
                    ActivityUtils.setScreenBrightness(RingbellSoundWaveActivity.this, savedScreenBrightness);
                }
                // With no IVID the Wi-Fi details go to the naming screen as new extras; with one,
                // the incoming intent, carrying all its extras, is retargeted to
                // AddRingBellEndActivity.
                if (TextUtils.isEmpty(mIvid)) {
                    Intent intent = new Intent(RingbellSoundWaveActivity.this, SetingRingbellNameActivity.class);
                    intent.putExtra("add_camera_type", EAddCameraType.TYPE_RINGBELL);
                    intent.putExtra("add_device_type", 2);
                    intent.putExtra("add_wifi_ssid", RingbellSoundWaveActivity.this.wifi_ssid);
                    intent.putExtra("add_wifi_pwd", RingbellSoundWaveActivity.this.wifi_pwd);
                    intent.putExtra("add_wifi_encrypt_type", RingbellSoundWaveActivity.this.wifi_encrypt_type);
                    intent.putExtra("scanTimeOut", false);
                    // START_ACTIVITY keeps onPause from marking this screen BACKGROUND, so
                    // returning from the next screen plays the prompt and the packets again.
                    mEPlay = PlayState.START_ACTIVITY;
                    RingbellSoundWaveActivity.this.startActivity(intent);
                } else {
                    Intent intent = getIntent();
                    intent.setClass(RingbellSoundWaveActivity.this, AddRingBellEndActivity.class);
                    mEPlay = PlayState.START_ACTIVITY;
                    RingbellSoundWaveActivity.this.startActivity(intent);
                }

            }
        });
        WindowManager display = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        if (display != null) {
            Display display1 = display.getDefaultDisplay();
            Point size = new Point();
            display1.getSize(size);
            int width = size.x;
            int height = size.y;
            this.smallerDimension = width >= height ? height : width;
        }
        this.smallerDimension = this.smallerDimension * 7 / 8;
        this.encodeResult = "<S>" + this.wifi_ssid + "</S><P>" + this.wifi_pwd + "</P>" + "<T>" + (this.wifi_encrypt_type == -1 ? "255" : Byte.valueOf(this.wifi_encrypt_type)) + "</T>";
        // Starts the prompt; the sound packets are sent only from its completion callback, so if
        // the prompt is skipped no packets are sent.
        this.initMediaPlayer();
        this.iv_sound_wave_anim.setVisibility(View.VISIBLE);
        this.iv_sound_wave_anim.setImageResource(2131231314);
        ((AnimationDrawable) this.iv_sound_wave_anim.getDrawable()).start();
        this.btn_scan_generate_next.setVisibility(View.VISIBLE);
        this.chk_scannext_agree.setVisibility(View.VISIBLE);
        hear_beep_sound.setText(getString(2131953897));

    }

    private void initMediaPlayer() {
        // After a pause from the ON_CREATE state no player is created, so neither the prompt nor
        // the packets restart on return.
        if (this.mEPlay != PlayState.BACKGROUND) {
            try {
                if (ActivityUtils.isChineseLocale()) {
                    this.mediaPlayer = MediaPlayer.create(this, 2131886080);
                } else {
                    this.mediaPlayer = MediaPlayer.create(this, 2131886081);
                }

                this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // the sound wave is sent once the prompt has finished playing
                this.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        RingbellSoundWaveActivity.this.mediaPlayer.stop();
                        RingbellSoundWaveActivity.this.mediaPlayer.release();
                        // Nulling the field stops onPause from stopping and releasing a player
                        // that is already released.
                        RingbellSoundWaveActivity.this.mediaPlayer = null;
                        RingbellSoundWaveActivity.this.startSoundWaveConn();
                    }
                });
                this.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        RingbellSoundWaveActivity.this.mediaPlayer.start();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Does nothing when there is no SSID; otherwise plays packet 0 and lets the listener chain the
     * rest.
     */
    private void startSoundWaveConn() {
        final String[] contents = getSoundWaveEncryptContent();
        if (contents != null) {
            if (this.player == null) {
                this.player = new VoicePlayer(44100, 8000);
            }
                this.player.setListener(new VoicePlayerListener() {
                    int playIndex = 0;

                    @Override
                    public void onPlayStart() {
                    }

                    @Override
                    public void onPlayEnd() {
                        // Each end moves to the next packet, and the chain stops after the last
                        // one or once onPause clears isRun; e.g. with 3 packets it plays 1 and 2,
                        // then stops at index 3.
                        ++this.playIndex;
                        if (RingbellSoundWaveActivity.this.isRun && this.playIndex < contents.length) {
                            RingbellSoundWaveActivity.this.player.play(contents[this.playIndex]);
                        }

                    }
                });

            if (contents.length > 0) {
                this.player.play(contents[0]);
            }
        }

    }

    private static String toHex(byte[] buffer, int len) {
        if (buffer != null && len <= buffer.length) {
            StringBuffer sb = new StringBuffer(len * 2);

            for (int i = 0; i < len; ++i) {
                appendHex(sb, buffer[i]);
            }

            return sb.toString();
        } else {
            return "";
        }
    }

    @Override
    public void create() {
        // Sets ON_CREATE before the first onResume, so the prompt plays when the screen is first
        // shown.
        this.mEPlay = PlayState.ON_CREATE;
        this.setContentView(2131559248);
        AppGlobals.flowActivities.add(this);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            this.wakeLock = pm.newWakeLock(6, "myApp:myLock");
        }

    }

    @Override
    public void destroy() {
        AppGlobals.flowActivities.remove(this);
        this.mAddRingbellGif.release();
        this.mAddRingbellGif = null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == 2131362069) {
            this.finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();

        try {
            // Clearing isRun first stops the packet chain at the next end callback; player.stop()
            // below halts the current packet.
            synchronized (this.isRunLock) {
                this.isRun = false;
            }

            if (this.mediaPlayer != null) {
                this.mediaPlayer.stop();
                this.mediaPlayer.release();
            }

            this.mediaPlayer = null;
            if (this.wakeLock.isHeld()) {
                this.wakeLock.release();
            }
            if (this.mEPlay == PlayState.ON_CREATE) {
                this.mEPlay = PlayState.BACKGROUND;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (this.player != null) {
            this.player.stop();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // isRun must be true before initControl starts the prompt, or the packet chain would stop
        // after the first packet.
        synchronized (this.isRunLock) {
            this.isRun = true;
        }

        this.initControl();
        // The timeout is 6,000,000 ms, 100 minutes, after which the lock lapses even if onPause
        // never runs.
        this.wakeLock.acquire(6000000L);
        // When the mode check returns 1, brightness is forced to SCREEN_LIGHT_BEST without saving
        // the old level, so Next has nothing to restore.
        if (ActivityUtils.getBrightnessMode(this) == 1) {
            ActivityUtils.setScreenBrightness(this, SCREEN_LIGHT_BEST);
        } else {
            // the original brightness is kept for restoring only when it had to be changed
            this.savedScreenBrightness = ActivityUtils.getScreenBrightness(this);
            // Treats the saved level as 0–255: 50 gives about 0.20, below 0.4, so brightness
            // becomes 0.7 and 50 is kept; 150 gives about 0.59, inside the range, so nothing
            // changes and -1 is stored.
            if (this.savedScreenBrightness / 255f < SCREEN_LIGHT_MIN || this.savedScreenBrightness / 255f > SCREEN_LIGHT_MAX) {
                ActivityUtils.setScreenBrightness(this, SCREEN_LIGHT_BEST);
            } else {
                this.savedScreenBrightness = -1;
            }
        }

    }

    private enum PlayState {
        ON_CREATE,
        BACKGROUND,
        START_ACTIVITY
    }
}
