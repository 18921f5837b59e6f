/*
 * Runs the step of adding a ring bell that sends Wi-Fi credentials to the device as sound. Each
 * onResume runs initControl, which reads the intent extras, wires the views and starts a spoken
 * tip; when the tip ends, startSoundWaveConn encrypts and hex-encodes the SSID and password,
 * splits the result into packets and plays them one after another through VoicePlayer. onPause
 * clears isRun, releases the tip player and wake lock, and stops VoicePlayer. mEPlay records
 * whether the screen went to the background straight from creation, in which case the tip, and so
 * the sound wave, is not started again on return.
 */
package com.zendevo.zendevo.module.iot.add;

import app.util.ActivityUtils;
import app.util.ConvertUtils;
import app.util.StringUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltavia.crypt.FosCryptJNI;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.gif.GifView;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.module.add.SetingRingbellNameActivity;

import voice.encoder.DataEncoder;
import voice.encoder.VoicePlayer;
import voice.encoder.VoicePlayerListener;

import app.log.LogUtil;

/**
 * 摇铃连接声波
 *
 * @file AddRingBellStep3Activity.java
 */
public class AddRingBellStep3Activity extends BaseActivity implements View.OnClickListener
{
    TextView hear_beep_sound;
    String mIvid;
    CheckedTextView chk_scannext_agree;
    private Button btn_scan_generate_next;
    private GifView mAddRingbellGif;
    private String wifi_pwd;
    /**
     * Read by the VoicePlayer end callback to decide whether to chain the next packet; onResume
     * sets it and onPause clears it under isRunLock.
     */
    private volatile boolean isRun = true;
    private final Object isRunLock = new Object();

    /**
     * 每包声波数据的最大长度
     */
    private static final int MAXPACKLENGTH = 32;

    private static final String TAG = "RingbellSoundWaveActivity";

    /**
     * WiFi名称
     */
    private String wifi_ssid;
    private byte wifi_encrypt_type = -1;
    //声波的原始数据。
    private String encodeResult;
    private VoicePlayer player;

    private static final float SCREEN_LIGHT_BEST = 0.7f;
    private static final float SCREEN_LIGHT_MIN = 0.4f;
    private static final float SCREEN_LIGHT_MAX = 0.9f;

    /**
     * Manual-mode brightness (0–255) to put back when leaving by the next button; -1 means there
     * is nothing to restore.
     */
    private int savedScreenBrightness = -1;

    private PowerManager.WakeLock wakeLock = null;

    private int smallerDimension;

    private MediaPlayer mediaPlayer;

    /**
     * Counts started runs of the whole packet sequence and is never reset, so the automatic repeat
     * in playSoundWave happens only once per activity instance.
     */
    private int play_times = 0;

    ImageView iv_sound_wave_anim;

    private static final String HEX = "0123456789ABCDEF";

    private enum LifecycleState
    {
        ON_CREATE,
        BACKGROUND,
        START_ACTIVITY

    }

    /**
     * 生命周期的状态
     */
    private LifecycleState mEPlay;

    /**
     * Writes the high nibble and then the low nibble; the masks make negative bytes work, so 0x3A
     * gives "3A" and (byte) -1 gives "FF".
     */
    private static void appendHex(StringBuffer sb, byte b)
    {
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }

    private void initControl()
    {

        Intent intent = getIntent();
        wifi_ssid = intent.getStringExtra("add_wifi_ssid");
        wifi_pwd = intent.getStringExtra("add_wifi_pwd");
        mIvid = intent.getStringExtra("iot_device_ivid");
        // A missing extra yields 0 here, replacing the field's -1 default.
        wifi_encrypt_type = intent.getByteExtra("add_wifi_encrypt_type", (byte) 0);

        findViewById(R.id.btn_back).setOnClickListener(this);

        TextView tv_title = (TextView) findViewById(R.id.tv_title);

        mAddRingbellGif = (GifView) findViewById(R.id.barcode);
        mAddRingbellGif.setGifImage(AppGlobals.appSetting.themeStyle == 0 ? R.drawable.ic_add_ringbell : R.drawable.ic_add_ringbell_black);
        // The GIF is 0.8 of AppGlobals.screenWidth wide and half that high: 1000 gives 800 x
        // 400.
        int pic_width = (int) (AppGlobals.screenWidth * 0.8);
        mAddRingbellGif.setShowDimension(pic_width, (int) (pic_width * 0.5));
        mAddRingbellGif.setGifImageType(GifView.GifImageType.COVER);
        hear_beep_sound = (TextView) findViewById(R.id.hear_beep_sound);

        tv_title.setText(R.string.add_device_sound_wave);

        findViewById(R.id.btn_scan_generate).setVisibility(View.GONE);

        iv_sound_wave_anim = (ImageView) findViewById(R.id.iv_sound_wave_anim);

        chk_scannext_agree = (CheckedTextView) findViewById(R.id.chk_scannext_agree);
        // The next button is enabled only while this box is checked, so the user must confirm
        // before continuing.
        chk_scannext_agree.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                chk_scannext_agree.setChecked(!chk_scannext_agree.isChecked());
                if (chk_scannext_agree.isChecked())
                {
                    btn_scan_generate_next.setEnabled(true);
                }
                else
                {
                    btn_scan_generate_next.setEnabled(false);
                }


            }
        });

        btn_scan_generate_next = (Button) findViewById(R.id.btn_scan_generate_next);
        btn_scan_generate_next.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Puts back the brightness onResume saved, only when it had been overridden from
                // an out-of-range manual value.
                if (savedScreenBrightness != -1)
                {
                    ActivityUtils.setScreenBrightness(AddRingBellStep3Activity.this, savedScreenBrightness);
                }
                // Without a device id, the flow continues to the naming screen with fresh extras;
                // otherwise the current intent, with all its extras, is redirected to
                // AddRingBellEndActivity.
                if (TextUtils.isEmpty(mIvid))
                {
                    Intent intent = new Intent(AddRingBellStep3Activity.this, SetingRingbellNameActivity.class);
                    intent.putExtra("add_camera_type", EAddCameraType.TYPE_RINGBELL);
                    intent.putExtra("add_device_type", 2);
                    intent.putExtra("add_wifi_ssid", wifi_ssid);
                    intent.putExtra("add_wifi_pwd", wifi_pwd);
                    intent.putExtra("add_wifi_encrypt_type", wifi_encrypt_type);
                    intent.putExtra("scanTimeOut", false);
                    mEPlay = LifecycleState.START_ACTIVITY;
                    startActivity(intent);
                }
                else
                {
                    Intent intent = getIntent();
                    intent.setClass(AddRingBellStep3Activity.this, AddRingBellEndActivity.class);
                    mEPlay = LifecycleState.START_ACTIVITY;
                    startActivity(intent);
                }
            }
        });
        WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);
        if (manager != null)
        {
            final Display display = manager.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            int height = size.y;
            // Keeps the shorter screen side; the next line takes seven eighths of it, so 1080 x
            // 1920 gives 945.
            smallerDimension = width < height ? width : height;
        }
        smallerDimension = smallerDimension * 7 / 8;

        encodeResult = "<S>" + wifi_ssid + "</S>" + "<P>" + wifi_pwd + "</P>" + "<T>" + (wifi_encrypt_type == -1 ? "255" : wifi_encrypt_type) + "</T>";

        // Runs on every onResume, so views and listeners are rewired each time; the tip restarts
        // unless the state is BACKGROUND.
        initMediaPlayer();
        iv_sound_wave_anim.setVisibility(View.VISIBLE);
        iv_sound_wave_anim.setImageResource(R.drawable.ring_bell_anim);
        AnimationDrawable ad = (AnimationDrawable) iv_sound_wave_anim.getDrawable();
        ad.start();
        btn_scan_generate_next.setVisibility(View.VISIBLE);
        chk_scannext_agree.setVisibility(View.VISIBLE);
        hear_beep_sound.setText(getString(R.string.ringbell_wait_for_beep_sound_tips));
    }

    /**
     * 初始化播放声音；
     */
    private void initMediaPlayer()
    {
        // Only BACKGROUND skips the tip; after returning from a started activity the state is
        // START_ACTIVITY and the tip and sound wave play again.
        if (mEPlay == LifecycleState.BACKGROUND)
        {
            return;
        }

        try
        {
            if (ActivityUtils.isChineseLocale())
            {
                mediaPlayer = MediaPlayer.create(this, R.raw.add_ringbell_tips_cn);
            }
            else
            {
                mediaPlayer = MediaPlayer.create(this, R.raw.add_ringbell_tips);
            }
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
            {
                // The tip player is released and nulled before the sound wave begins, so onPause
                // does not release it a second time.
                @Override
                public void onCompletion(MediaPlayer mp)
                {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    //播放结束后，开始播放声波；
                    startSoundWaveConn();
                }
            });

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
            {

                @Override
                public void onPrepared(MediaPlayer mp)
                {
                    mediaPlayer.start();
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds the packets to play, or returns null when the SSID is empty, which makes
     * playSoundWave do nothing.
     */
    private String[] getSoundWaveEncryptContent()
    {
        if (TextUtils.isEmpty(wifi_ssid))
        {
            return null;
        }

        StringBuilder builder = new StringBuilder();
        builder.append("[S:");
        builder.append(ConvertUtils.escapeRegex(wifi_ssid));
        builder.append("][P:");
        builder.append(ConvertUtils.escapeRegex(wifi_pwd));
        builder.append("]");

        String wifiConnInfo = builder.toString();

        // The AES key is the 16 characters at positions 8 through 23 of StringUtils.md5(mIvid),
        // used as its bytes.
        String key = StringUtils.md5(mIvid).substring(8, 24);
        // The output buffer is twice the plaintext byte length, and only the bytes the cipher reports
        // as written are hex-encoded.
        byte[] byteDatas = new byte[wifiConnInfo.getBytes().length * 2];
        // AesEncrypt's return value is taken as the count of bytes written and becomes toHex's
        // length argument.
        String encodeStr = toHex(byteDatas, FosCryptJNI.AesEncrypt(wifiConnInfo.getBytes(),
                wifiConnInfo.getBytes().length, byteDatas, key.getBytes()));

        LogUtil.logError("", "发送的总内容：" + encodeStr);
        // Ceiling division: 70 hex characters give 69 / 32 + 1 = 3 packets (0–32, 32–64, 64–70);
        // an empty string still gives 1 packet with no payload.
        int packCount = (encodeStr.length() - 1) / MAXPACKLENGTH + 1;
        String[] contents = new String[packCount];

        for (int i = 0; i < packCount; i++)
        {
            int start = i * MAXPACKLENGTH;

            int end = packCount == (i + 1) ? encodeStr.length() : (i + 1) * MAXPACKLENGTH;
            // Each packet starts with the packet count and then its index written as decimal
            // digits, so the packets of a 3-packet message begin "30", "31" and "32".
            String sendContent = packCount + "" + i + encodeStr.substring(start, end);
            String sendContent2 = DataEncoder.encodeString(sendContent);

            LogUtil.logError("", "总包数：" + packCount + ";包序：" + i + ";\n发送文本：" + sendContent + "\n编码后文本：" + sendContent2);
            contents[i] = sendContent2;
        }

        return contents;
    }

    /**
     * Plays contents[0] right away and lets the listener chain the rest; a repeat builds a new
     * VoicePlayer and listener, and the field always holds the latest so onPause stops that one.
     */
    private void playSoundWave(final String[] contents)
    {
        if (contents == null)
        {
            return;
        }

        player = new VoicePlayer(44100, 8000);
        player.setListener(new VoicePlayerListener()
        {
            // Per-run position in contents; it starts at 0 for every call, because each call makes
            // a new listener.
            int index = 0;

            @Override
            public void onPlayStart()
            {
            }

            @Override
            public void onPlayEnd()
            {
                index++;
                // Once onPause clears isRun, a packet that finishes later starts nothing further.
                if (isRun)
                {
                    if (index < contents.length)
                    {
                        player.play(contents[index]);
                    }
                    //播放完成后继续播放原声波
                    else if (play_times < 2)
                    {
                        playSoundWave(contents);
                    }
                }
            }
        });

        if (contents.length > 0)
        {
            player.play(contents[0]);
            play_times += 1;
        }
    }

    private void startSoundWaveConn()
    {
        playSoundWave(getSoundWaveEncryptContent());
    }

    @Override
    public void create()
    {
        // Marks a fresh start so initMediaPlayer will play the tip on the first onResume.
        mEPlay = LifecycleState.ON_CREATE;
        setContentView(R.layout.activity_set_ringbell_sound_wave);
        // Registered in AppGlobals.flowActivities for the length of the flow and removed again in
        // destroy.
        AppGlobals.flowActivities.add(this);
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null)
        {
            wakeLock = powerManager.newWakeLock((PowerManager.SCREEN_DIM_WAKE_LOCK), "myApp:myLock");
        }
    }

    @Override
    public void destroy()
    {
        AppGlobals.flowActivities.remove(this);
        mAddRingbellGif.release();
        mAddRingbellGif = null;
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        try
        {
            synchronized (isRunLock)
            {
                // isRun is cleared before VoicePlayer is stopped, so a callback arriving during
                // the stop does not queue another packet.
                isRun = false;
            }

            if (mediaPlayer != null)
            {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
            mediaPlayer = null;
            wakeLock.release();

            // Only a screen still in ON_CREATE becomes BACKGROUND; leaving through the next button
            // keeps START_ACTIVITY.
            if (mEPlay == LifecycleState.ON_CREATE)
            {
                mEPlay = LifecycleState.BACKGROUND;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Outside the try, so VoicePlayer is stopped even if a release above throws.
        if (player != null)
        {
            player.stop();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        synchronized (isRunLock)
        {
            isRun = true;
        }
        // initControl runs before the wake lock is taken; the lock then holds the screen for at
        // most 6,000,000 ms, which is 100 minutes.
        initControl();
        wakeLock.acquire(6000000L);

        // In automatic mode the brightness is forced to 0.7 and nothing is saved to restore.
        if (ActivityUtils.getBrightnessMode(this) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC)
        {
            ActivityUtils.setScreenBrightness(this, SCREEN_LIGHT_BEST);
        }
        else
        {
            savedScreenBrightness = ActivityUtils.getScreenBrightness(this);
            // The manual value is checked as a fraction of 255: 50 gives about 0.20, below 0.4, so
            // it is raised to 0.7 and 50 is kept; 150 gives about 0.59, inside the range, so
            // nothing changes.
            if (savedScreenBrightness / 255f < SCREEN_LIGHT_MIN || savedScreenBrightness / 255f > SCREEN_LIGHT_MAX)
            {
                ActivityUtils.setScreenBrightness(this, SCREEN_LIGHT_BEST);
            }
            else
            {
                savedScreenBrightness = -1;
            }
        }
    }


    /**
     * Hex-encodes only the first outOffset bytes, two characters each, so 16 bytes give 32
     * characters; null data or an outOffset beyond the array gives "".
     */
    private static String toHex(byte[] datas, int outOffset)
    {
        if (datas == null || outOffset > datas.length)
        {
            return "";
        }
        StringBuffer sb = new StringBuffer(outOffset * 2);
        for (int i = 0; i < outOffset; ++i)
        {
            appendHex(sb, datas[i]);
        }

        return sb.toString();
    }

}
