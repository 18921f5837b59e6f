/*
 * Shows a QR code holding the Wi-Fi SSID, password and encryption type for a camera to scan. It
 * then plays a prompt sound whose end starts EZLinkService, a LAN search for the UID and, for
 * matching devices, an encrypted sound-wave transfer of the same credentials. onResume runs
 * initControl, which reads the intent extras and encodes the QR bitmap on
 * AppGlobals.cachedExecutor before building the prompt player on the UI thread. isRun, guarded by
 * isRunLock, is cleared in onPause to end the search loop and the packet chain. The Next button or
 * the end of the search opens AddIotCameraActivity, restoring any brightness changed in onResume.
 */
package com.zendevo.zendevo.module.add;

import app.sdk.CameraCommands;
import app.sdk.EllaRaMethodImpl;

import com.zendevo.zendevo.util.ActivityNavigator;
import app.util.StringUtils;

import app.log.LogUtil;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.R;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltavia.crypt.FosCryptJNI;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.entity.EIotDeviceType;
import com.zendevo.zendevo.module.add.service.EZLinkService;
import com.lanrotro.QrCodeEncoder;
import com.ixtevex.sdk.DiscoveryNode;

import voice.encoder.DataEncoder;
import voice.encoder.VoicePlayer;
import voice.encoder.VoicePlayerListener;

/**
 * 生成从wifi连接过程扫描的二维码
 */
public class IotDeviceScanQRCodeActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Digit table for appendHex; a nibble value from 0 to 15 indexes its upper-case hex character.
	 */
	private static final String HEX = "0123456789ABCDEF";
	/**
	 * Number of hex characters in each sound-wave packet before the count and index prefix is
	 * added.
	 */
	private static final int MAXPACKLENGTH = 32; // 发送的最大长度
	/**
	 * The LAN search in startEZLinkService gives up after 90,000 ms, that is 90 seconds.
	 */
	private final long SEARCH_LAND_MAX_TIME = 1000 * 90;
	/**
	 * Brightness thresholds are fractions of 255; in manual mode, onResume replaces a brightness
	 * below 0.4 or above 0.9 of full with 0.7.
	 */
	private static final float SCREEN_LIGHT_MIN = 0.4f; // 屏幕过暗的临界值
	private static final float SCREEN_LIGHT_BEST = 0.7f; // 最理想值
	private static final float SCREEN_LIGHT_MAX = 0.9f; // 屏幕过亮的临界值
	private static final String TAG = "ScanGenerateQRActivity";

	/**
	 * Writes a byte as two upper-case hex digits; the masks keep sign extension out, so byte 0xA5
	 * indexes 0x0A and then 0x05 and appends "A5".
	 */
	private static void appendHex(StringBuffer sb, byte b) {
		sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
	}

	/**
	 * ON_CREATE is set by create(), BACKGROUND when the screen is paused before opening the next
	 * screen, and START_ACTIVITY once AddIotCameraActivity is launched.
	 */
	private enum ActivityPhase {
		ON_CREATE, BACKGROUND, START_ACTIVITY
	}

	/**
	 * Checked by initMediaPlayer, which skips the prompt sound in BACKGROUND; only create() sets
	 * this back to ON_CREATE.
	 */
	private ActivityPhase mEPlay;
	/**
	 * Cleared in onPause and set in onResume under isRunLock; while it is false, the search
	 * thread, its UI callback and the packet chain stop or do nothing.
	 */
	private boolean isRun = true;
	private final Object isRunLock = new Object();

	/**
	 * Returns null when uid or wifi_ssid is empty. Otherwise it AES-encrypts "[S:ssid][P:pwd]"
	 * with a 16-character key taken from StringUtils.md5(uid), hex-encodes the result and cuts it
	 * into packets that DataEncoder turns into playable strings.
	 */
	private String[] getSoundWaveEncryptContent() {
		if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(wifi_ssid)) {
			return null;
		}
		String httpcommand = "[S:" + wifi_ssid + "][P:" + wifi_pwd + "]";
		String key = StringUtils.md5(uid).substring(8, 24);
		// The output buffer is twice the plaintext length plus 16; backCount reports how many of
		// its bytes the encryption filled.
		byte[] soundEncodemsg = new byte[httpcommand.getBytes().length * 2 + 16];
		// 加密
		int backCount = FosCryptJNI.AesEncrypt(httpcommand.getBytes(), httpcommand.getBytes().length, soundEncodemsg, key.getBytes());
		String sendText = toHex(soundEncodemsg, backCount);
		LogUtil.logError("", "发送的总内容：" + sendText);
		int packSize = sendText.length();
		// Ceiling division: 70 hex characters give 69 / 32 + 1 = 3 packets of 32, 32 and 6
		// characters, and an empty string still yields one packet.
		int count = (packSize - 1) / MAXPACKLENGTH + 1;
		String[] datas = new String[count];
		for (int i = 0; i < count; i++) {
			// Each packet starts with the packet count and then its zero-based index as decimal
			// text, so packet 1 of 3 begins "31"; the last packet takes whatever remains.
			String tempSendText = "" + count + i
					+ sendText.substring(i * MAXPACKLENGTH, count == (i + 1) ? sendText.length() : (i + 1) * MAXPACKLENGTH);
			// 每一包的声波数据（加密后的）
			String sendStr = DataEncoder.encodeString(tempSendText);

			LogUtil.logError("", "总包数：" + count + ";包序：" + i + ";\n发送文本：" + tempSendText + "\n编码后文本：" + sendStr);
			datas[i] = sendStr;
		}
		return datas;
	}

	// 设备的类型
	private int deviceType;
	// 添加方式
	private int addMethod;
	// 设备的UID
	private String uid;
	// 获取指定wifi的ivid
	private String ivid;

	// 设备的IP:Port
	private String ip;
	private int port;
	// WIFI SSID和密码
	private String wifi_ssid, wifi_pwd;
	/**
	 * Passed on unchanged in extras; encodeResult writes 255 in the QR text when this is -1.
	 */
	private byte wifi_encrypt_type = -1;
	private Bitmap bitmap;
	/**
	 * Side of the QR bitmap in pixels: seven eighths of the shorter screen edge.
	 */
	private int smallerDimension;
	ImageView iv_sound_wave_anim;
	private ImageView iv_scan_generate_qr;
	private VoicePlayer player;
	private Button btn_scan_generate_next;
	TextView hear_beep_sound;
	CheckedTextView chk_scannext_agree;
	/**
	 * Read only before launching AddIotCameraActivity from the search result; that launch happens
	 * only while this is false.
	 */
	private boolean isIndoor;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_navigate_left:
				// Left navigation clears isNeedSend so a pending startEZLinkService call does
				// nothing, and broadcasts EZLinkService.actionStop before finishing.
				isNeedSend = false;
				Intent stopBle = new Intent(EZLinkService.actionStop);
				sendBroadcast(stopBle);
				// 发送消息停止服务
				finish();
				break;

			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private String encodeResult;
	private MediaPlayer mediaPlayer;
	private CameraCommands ellaRaMethod;
	/**
	 * Manual-mode brightness saved in onResume when it was changed, and restored before opening
	 * the next screen; -1 means there is nothing to restore.
	 */
	private int savedScreenBrightness = -1;// 此时屏幕亮度
	private PowerManager.WakeLock wakeLock = null;
	private DiscoveryNode device = null;
	/**
	 * Runs on every onResume, so the extras are re-read, the listeners re-bound and a new QR
	 * encode submitted each time the screen returns.
	 */
	private void initControl() {
		Intent intent = getIntent();
		deviceType = intent.getIntExtra("iot_device_type", EIotDeviceType.TYPE_CAMERA.ordinal());
		// When extras are missing, add method defaults to 2, port to 0 and encrypt type to 0.
		addMethod = intent.getIntExtra("iot_device_add_method", 2);
		uid = intent.getStringExtra("iot_device_uid");
		ivid = intent.getStringExtra("iot_device_ivid");
		ip = intent.getStringExtra("iot_device_ip");
		port = intent.getIntExtra("iot_device_port", 0);
		wifi_ssid = intent.getStringExtra("add_wifi_ssid");
		wifi_pwd = intent.getStringExtra("add_wifi_pwd");
		wifi_encrypt_type = intent.getByteExtra("add_wifi_encrypt_type", (byte) 0);
		// Sound wave is offered only for a UID longer than 20 characters whose first 20 are
		// letters or digits, whose 21st is 5, 9, F, I, J, P, S or T in either case, followed by at
		// least one more letter or digit. deviceType must also equal the TYPE_IPC ordinal. An
		// empty UID leaves the flag unchanged.
		if (!TextUtils.isEmpty(uid)) {
			// （III,IJJPFSS,TT）系列和新版声波型 输入长度一样大于20才可以
			// 是否在支持声波配网的范围内(I,J,S,T 开头)
			isSupportSoundWave = (uid.length() > 20)
					&& (uid.matches("^[0-9A-Za-z]{20}[59FfIiJjPpSsTt][0-9A-Za-z]+$")) &&
					(deviceType == EAddCameraType.TYPE_IPC.ordinal());
		}

		findViewById(R.id.btn_navigate_left).setOnClickListener(this);
		TextView waitview = (TextView) findViewById(R.id.tv_navigate_title);
		hear_beep_sound = (TextView) findViewById(R.id.hear_beep_sound);
		waitview.setText(R.string.scan_qrcode_beep);
		findViewById(R.id.btn_navigate_right).setVisibility(View.GONE);
		iv_sound_wave_anim = (ImageView) findViewById(R.id.sound_wave_anim);
		chk_scannext_agree = (CheckedTextView) findViewById(R.id.chk_scannext_agree);
		// Each tap flips the checked state, and the Next button is enabled exactly while the box
		// is checked.
		chk_scannext_agree.setOnClickListener(v -> {
			chk_scannext_agree.setChecked(!chk_scannext_agree.isChecked());
			if (chk_scannext_agree.isChecked()) {
				btn_scan_generate_next.setEnabled(true);
			} else {
				btn_scan_generate_next.setEnabled(false);
			}
		});
		// 二维码
		iv_scan_generate_qr = (ImageView) findViewById(R.id.iv_scan_generate_qr);
		btn_scan_generate_next = (Button) findViewById(R.id.btn_scan_generate_next);
		btn_scan_generate_next.setOnClickListener(v -> {
			// Restores the brightness saved in onResume before leaving; -1 skips the restore.
			if (savedScreenBrightness != -1) {
				ActivityNavigator.setScreenBrightness(IotDeviceScanQRCodeActivity.this, savedScreenBrightness);
			}
			Intent manual = new Intent();
			manual.setClass(IotDeviceScanQRCodeActivity.this, AddIotCameraActivity.class);
			manual.putExtra("iot_device_type", deviceType);
			// Forwards the extras under the iot_ and add_wifi_ keys with add method 2 and
			// scanTimeOut false; the search-result path uses add_device_ keys instead.
			manual.putExtra("iot_device_add_method", 2);
			manual.putExtra("iot_device_uid", uid);
			manual.putExtra("iot_device_ivid", ivid);
			manual.putExtra("iot_device_ip", ip);
			manual.putExtra("iot_device_port", port);
			manual.putExtra("add_wifi_ssid", wifi_ssid);
			manual.putExtra("add_wifi_pwd", wifi_pwd);
			manual.putExtra("add_wifi_encrypt_type", wifi_encrypt_type);
			manual.putExtra("scanTimeOut", false);
			// Marks the next screen as started so onPause does not switch the phase to BACKGROUND.
			mEPlay = ActivityPhase.START_ACTIVITY;
			IotDeviceScanQRCodeActivity.this.startActivity(manual);
		});
		// 屏幕管理
		WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		if (wm != null) {
			Display display = wm.getDefaultDisplay();
			Point point = new Point();
			display.getSize(point);
			smallerDimension = point.x < point.y ? point.x : point.y;
		}
		// Example: a 1080 by 2340 display gives 1080, then 1080 * 7 / 8 = 945 pixels. If no
		// WindowManager is returned, the previous value (initially 0) is scaled.
		smallerDimension = smallerDimension * 7 / 8;
		// QR payload, e.g. SSID Home, password abc12345 and type 2 give
		// <S>Home</S><P>abc12345</P><T>2</T>; a type of -1 is written as 255.
		encodeResult = "<S>" + wifi_ssid + "</S>" + "<P>" + wifi_pwd + "</P>" + "<T>" + (wifi_encrypt_type == -1 ? 255 : wifi_encrypt_type)
				+ "</T>";
		// The QR is encoded off the UI thread, and initMediaPlayer runs only after that, back on
		// the UI thread, so the prompt follows the QR display; a null bitmap still leads to the
		// prompt.
		AppGlobals.cachedExecutor.submit(() -> {
			bitmap = QrCodeEncoder.encode(encodeResult, smallerDimension, smallerDimension);
			runOnUiThread(() -> {
				if (bitmap != null) {
					iv_scan_generate_qr.setBackgroundColor(getResources().getColor(R.color.white4));
					iv_scan_generate_qr.setImageBitmap(bitmap);
				}
				initMediaPlayer();
			});

		});

		// The animation is shown only when the UID passed the sound-wave check above.
		if (isSupportSoundWave) {
			iv_sound_wave_anim.setVisibility(View.VISIBLE);
			iv_sound_wave_anim.setImageResource(R.drawable.sound_wave_anim);
			AnimationDrawable ad = (AnimationDrawable) iv_sound_wave_anim.getDrawable();
			ad.start();
		} else {
			iv_sound_wave_anim.setVisibility(View.GONE);
		}
		btn_scan_generate_next.setVisibility(View.VISIBLE);
		chk_scannext_agree.setVisibility(View.VISIBLE);
		hear_beep_sound.setText(getString(R.string.scan_qrcode_qr_next));
	}

	@Override
	public void create() {
		// create() sets up only the layout, flow registration, the CameraCommands instance and the
		// wake lock; view binding waits for initControl in onResume.
		mEPlay = ActivityPhase.ON_CREATE;
		setContentView(R.layout.iot_device_scan_qrcode);
		// Stays in AppGlobals.flowActivities until destroy() removes it.
		AppGlobals.flowActivities.add(this);
		ellaRaMethod = new EllaRaMethodImpl();
		PowerManager powerManager = (PowerManager) getSystemService(IotDeviceScanQRCodeActivity.this.POWER_SERVICE);
		if (powerManager != null) {
			// Keeps the screen on while the code is shown; onResume acquires it with a timeout and
			// onPause releases it.
			wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "myApp:myLock");
		}
	}

	@Override
	public void destroy() {
		AppGlobals.flowActivities.remove(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back stops the sound-wave start and the service, like the left button, and then passes
		// the key on to default handling.
		if(keyCode ==KeyEvent.KEYCODE_BACK){
			isNeedSend = false;
			Intent stopBle = new Intent(EZLinkService.actionStop);
			sendBroadcast(stopBle);
		}
		return super.onKeyDown(keyCode, event);
	}

	private void initMediaPlayer() {

		// Skipped if the screen was paused before the QR encode finished, so no prompt, service or
		// sound wave starts in that case.
		if (mEPlay == ActivityPhase.BACKGROUND) {
			return;
		}
		try {
			// Picks the Chinese or English prompt clip by locale.
			if (ActivityNavigator.isChineseLocale()) {
				mediaPlayer = MediaPlayer.create(this, R.raw.qrcode_sound_zn);
			} else {
				mediaPlayer = MediaPlayer.create(this, R.raw.qrcode_sound_en);
			}
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			// 设置播放完成监听
			mediaPlayer.setOnCompletionListener(mp -> {
				// When the prompt ends, this starts the service and search, releases the player
				// and clears the field so onPause does not release it again, then begins the
				// sound-wave packets.
				startEZLinkService();
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
				startSoundWaveConn();
			});
			// 设置准备监听
			mediaPlayer.setOnPreparedListener(mp -> mediaPlayer.start());
		} catch (Exception e1) {
			// A failed player setup is only logged, and then the service, search and sound wave
			// are not started from here.
			e1.printStackTrace();
		}
	}

	// 启动EZLink服务并在局域网搜索设备
    private synchronized void startEZLinkService() {
        // Starts only once per instance (isStartEZLink), only while isNeedSend is true, and only
        // for the TYPE_IPC device type; synchronized so two calls cannot both pass the check.
        if (isNeedSend && !isStartEZLink && deviceType == EAddCameraType.TYPE_IPC.ordinal()) {
            Bundle bundle = new Bundle();
            bundle.putString("add_device_uid", uid);
            bundle.putString("add_wifi_ssid", wifi_ssid);
            bundle.putString("add_wifi_pwd", wifi_pwd);
            bundle.putByte("add_wifi_encrypt_type", wifi_encrypt_type);
            Intent i = new Intent(IotDeviceScanQRCodeActivity.this, EZLinkService.class);
            i.putExtras(bundle);
            startService(i);
            //启动局域网搜索
            AppGlobals.cachedExecutor.submit(() -> {
                // Polls findDevice every 20 ms until a device is returned, 90 seconds pass or
                // isRun is cleared; startTime equals endTime on the first pass, so at least one
                // lookup always happens.
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                while (true) {
                    device = ellaRaMethod.findDevice(uid);
                    if ((device != null) || ((endTime - startTime) >= SEARCH_LAND_MAX_TIME)) {
                        LogUtil.logInfo(TAG, "SCAN CommonUtils.discoveryDeviceInWLAN device=" + device + ",(endTime - startTime)=" + (endTime - startTime));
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
                // isRun is checked again on the UI thread, so a screen paused during the search
                // opens nothing.
                runOnUiThread(() -> {
                    synchronized (isRunLock) {
                        if (isRun) {
                            if (savedScreenBrightness != -1) {
                                ActivityNavigator.setScreenBrightness(IotDeviceScanQRCodeActivity.this, savedScreenBrightness);
                            }
                            Intent manual = new Intent(IotDeviceScanQRCodeActivity.this, AddIotCameraActivity.class);
                            // This path uses the add_device_ and add_camera_type keys and sets
                            // add_device_type to 2, unlike the Next button path.
                            manual.putExtra("add_device_type", 2);
                            manual.putExtra("add_device_uid", uid);
                            manual.putExtra("iot_device_ip", ip);
                            manual.putExtra("iot_device_port", port);
                            manual.putExtra("add_camera_type", deviceType);
                            manual.putExtra("add_wifi_ssid", wifi_ssid);
                            manual.putExtra("add_wifi_pwd", wifi_pwd);
                            manual.putExtra("add_wifi_encrypt_type", wifi_encrypt_type);
                            // With no device, scanTimeOut is true; a found device first stops
                            // EZLinkService by broadcast and sends scanTimeOut false.
                            if (device == null) {
                                manual.putExtra("scanTimeOut", true);
                            } else {
                                Intent stopBle = new Intent(EZLinkService.actionStop);
                                IotDeviceScanQRCodeActivity.this.sendBroadcast(stopBle);
                                manual.putExtra("scanTimeOut", false);
                            }
                            mEPlay = ActivityPhase.START_ACTIVITY;
                            if (!isIndoor) {
                                IotDeviceScanQRCodeActivity.this.startActivity(manual);
                            }
                        }
                    }
                });
            });
            // Set after the submit, so later calls reuse the running search instead of starting
            // another.
            isStartEZLink = true;
        }
    }

	/** 是否支持声波配网 */
	private boolean isSupportSoundWave = false;
	/** 是否需要发送声波配网 */
	private boolean isNeedSend = true;
	private boolean isStartEZLink = false;
	// 开启播放声波 配网
	private void startSoundWaveConn() {
		// Plays nothing unless sound wave is supported and getSoundWaveEncryptContent produced
		// packets.
		if (isSupportSoundWave) {
			final String[] segments = getSoundWaveEncryptContent();
			if (segments != null) {
				if (player == null) {
					// The player is created once and reused; its listener chains the packets by
					// playing the next one each time one ends.
					player = new VoicePlayer(44100, 8000);
					player.setListener(new VoicePlayerListener() {

						/** 发送的次数 */
						int playIndex = 0;

						@Override
						public void onPlayEnd() {
							// playIndex counts finished packets: when the first of 3 ends it
							// becomes 1 and packet 1 plays; after the third it becomes 3 and the
							// chain stops, as it also does once isRun is false.
							playIndex++;
							if (isRun && playIndex < segments.length) {
								player.play(segments[playIndex]);
							}
						}

						@Override
						public void onPlayStart() {
						}
					});
				}
				if (segments.length > 0) {
					player.play(segments[0]);
				}
			}
		}
	}

	/**
	 * byte数组转16进制字符串
	 */
	private static String toHex(byte[] buf, int len) {
		// Returns an empty string for a null buffer or a length past its end; otherwise it gives
		// two hex characters for each of the first len bytes.
		if ((buf != null) && (len <= buf.length)) {
			final StringBuffer result = new StringBuffer(len * 2);
			for (int j = 0; j < len; j++) {
				appendHex(result, buf[j]);
			}
			return result.toString();
		} else {
			return "";
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			synchronized (isRunLock) {
				// Clearing isRun under the lock ends the search loop and halts the packet chain
				// and the search-result handling.
				isRun = false;
			}
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.release();
			}
			mediaPlayer = null;
			wakeLock.release();
			// Only a screen still in ON_CREATE becomes BACKGROUND; START_ACTIVITY is kept, so
			// leaving for the next screen does not count as going to the background.
			if (mEPlay == ActivityPhase.ON_CREATE) {
				mEPlay = ActivityPhase.BACKGROUND;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Stopped outside the try, so this still runs when an earlier step throws.
		if (player != null) {
			player.stop();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		synchronized (isRunLock) {
			isRun = true;
		}
		// isRun is set before initControl so the work that initControl starts is allowed to run.
		initControl();
		// The timeout is 6,000,000 ms, which is 100 minutes.
		wakeLock.acquire(6000000);
		if (ActivityNavigator.getBrightnessMode(this) == Settings.System
				.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {// 自动调节模式下
			ActivityNavigator.setScreenBrightness(this, SCREEN_LIGHT_BEST);// 改为最佳值
		} else {// 手动调节模式下
			int screenBrightness = ActivityNavigator.getScreenBrightness(this);
			savedScreenBrightness = screenBrightness;
			// In manual mode, 80 / 255 ≈ 0.31 is below 0.4, so 0.7 is set and 80 is kept for
			// restore; 150 / 255 ≈ 0.59 is in range, so nothing changes and the saved value is
			// reset to -1.
			if (screenBrightness / 255f < SCREEN_LIGHT_MIN || screenBrightness / 255f > SCREEN_LIGHT_MAX) {
				ActivityNavigator.setScreenBrightness(this, SCREEN_LIGHT_BEST);
			} else {
				savedScreenBrightness = -1;
			}
		}
	}
}
