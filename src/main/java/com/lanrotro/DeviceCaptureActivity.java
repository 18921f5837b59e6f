/*
 * Scans QR codes, either live through the HMS scan kit's RemoteView or from a gallery image picked
 * in onActivityResult, strips newlines and NUL characters, and sends the text to dealWithRealUID.
 * That method routes it by content: doorbell text starts a product lookup that opens a ring-bell
 * add screen, recharge mode returns the raw text as the result, share links start an accept-invite
 * request, and anything else is parsed by getRealUID as a camera UID. The camera view exists only
 * after the camera permission requested in initControl is granted, so every lifecycle override and
 * tip callback checks remoteView for null. is_app_frontground drops results while paused, and the
 * dealWithMac and dealWithShareCode flags stop a second request while one is in flight. Error tips
 * show for two seconds, then resume the scanner that dealWithRealUID paused.
 */
package com.lanrotro;

import app.io.IoUtils;
import app.sdk.EllaRaMethodImpl;

import app.util.ActivityUtils;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import permission.PermissionCallback;
import permission.PermissionRequest;

import rationale.PermissionRationale;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastHelper;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.ECaptureType;
import com.zendevo.zendevo.entity.Gateway;
import com.zendevo.zendevo.module.add.AddDeviceErrorTipActivity;
import com.zendevo.zendevo.module.add.AddIvyDeviceTypeChoiceActivity;
import com.zendevo.zendevo.module.iot.add.AddRingBellEndActivity;
import com.zendevo.zendevo.module.iot.add.AddRingBellStep1Activity;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.ixtevex.sdk.DiscoveryNode;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.request.AcceptInviteByQrCodeRequest;
import app.request.GetIotProductByDeviceIdEntity;

import api.ApiUrls;
import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;

import app.log.BehaviorLogs;
import app.log.LogUtil;

public class DeviceCaptureActivity extends BaseActivity {

	final String TAG = "DeviceCaptureActivity";
	private MediaPlayer mediaPlayer;
	private boolean playBeep;
	private boolean vibrate;
	/**
	 * Cleared in onPause and set in onResume; while false, dealWithRealUID and
	 * playBeepSoundAndVibrate return at once, so scan results arriving in the background are
	 * dropped.
	 */
	private boolean is_app_frontground = true;
	/**
	 * Guards the album button: cleared when the chooser is started and set back by a background
	 * thread one second after each tap, so repeated taps within that second open one chooser.
	 */
	boolean enableCancel = true;
	boolean dealWithIvid = false;
	/**
	 * True only while a doorbell product lookup is in flight; both callback branches clear it, and
	 * dealWithRingbellForward returns immediately while it is set.
	 */
	boolean dealWithMac = false;

	/**
	 * Applied to both left and right channels in initBeepSound, on MediaPlayer's 0 to 1 scale.
	 */
	private static final float BEEP_VOLUME = 0.10f;
	private static final long VIBRATE_DURATION = 200L;
	private static final int PERMISSIONS_CODE_CAMERA = 1;
	private static final int PARSE_QRCODE_REQUEST_CODE = 100;
	/**
	 * Duration in milliseconds of one top-to-bottom sweep of the scan line; the animation repeats
	 * without end.
	 */
	private static final int SCAN_LINE_ANIM_TIME = 3000;
	/**
	 * In dp; initControl multiplies it by display density, so at density 3 the square frame is 750
	 * px wide.
	 */
	final int SCAN_FRAME_SIZE = 250;
	int mScreenWidth;
	int mScreenHeight;

	/**
	 * Holds an ECaptureType ordinal; initControl replaces it from the "capture_type" intent extra,
	 * defaulting to CAPTURE_UID, and it selects both the header layout and the recharge branch of
	 * dealWithRealUID.
	 */
	public int capture_type = ECaptureType.CAPTURE_UID.ordinal();

	@BindView
	LinearLayout ll_qrcode_operate;
	@BindView
	View ly_navigate_righ_skip;
	@BindView
	TextView navigateTitle;
	@BindView
	TextView tv_navigate_righ_skip;
	@BindView
	TextView tv_scan_the_qr_code_tip;
	@BindView
	ImageView iv_scan_line;
	@BindView
	FrameLayout frameLayout;
	@BindView
	ViewfinderView mViewfinderView;

	/**
	 * Stays null until the camera permission is granted, which is why every caller checks it
	 * first.
	 */
	private RemoteView remoteView;
	/**
	 * Runs the delayed runnables that clear the error tip and resume scanning.
	 */
	private Handler handler = new Handler();

	/**
	 * Loaded from the application cache only when capture_type is
	 * CAPTURE_GATEWAY_ACCESSORIES_IMEI.
	 */
	private Gateway mGateway;
	protected String mIvid;

	/**
	 * True only while an accept-invite request is in flight; both callbacks clear it.
	 */
	boolean dealWithShareCode;

	boolean dealWithGwSubDevice;

	/** 扫码处理不同版本 */
	private void dealWithRealUID(String uid) {

		// Checks run in a fixed order: doorbell text is handled before the beep and before pausing
		// the camera, so a doorbell scan neither beeps nor pauses scanning.
		if (!is_app_frontground) 
		{
			return;
		}
		LogUtil.logDebug(TAG, "realUID----------------->>>>>>>" + uid);

		// IVY 门铃
		if (uid.matches("m=[a-zA-Z0-9]{12};t=[a-zA-Z]{6}")) {
			// For "m=AABBCCDDEEFF;t=abcdef" the first twelve word characters are "AABBCCDDEEFF",
			// which is used as the ivid.
			String mac = getRealMac(uid);
			dealWithRingbellForward(mac);
			return;
		}

		// Every non-doorbell result beeps here, including those that later end in an error tip.
		playBeepSoundAndVibrate();

		// 暂停扫码
		if (remoteView != null) {
			// Pausing stops further results while this one is handled; error tips resume the
			// scanner after two seconds, and paths that open another screen leave it paused until
			// the activity's onResume resumes it.
			remoteView.onPause();
		}
		// data recharge code
		if (this.capture_type == ECaptureType.CAPTURE_DATARECHARGE_CODE.ordinal()) {
			// In recharge mode the raw text is handed back unparsed, with result code
			// RESULT_FIRST_USER, and the screen closes.
			Intent data = new Intent();
			data.putExtra("extra_capture_data_recharge_code", uid);
			setResult(RESULT_FIRST_USER, data);
			finish();
			return;
		}

		// 分享设备给好友
		if (uid.contains("share_invitation") || uid.contains("token=")) {
			// A share link is accepted only when it is a page of the cloud of the region the app is
			// in (ApiUrls.baseUrl, see shareInvitationUrl). Any other share text shows an error tip.
			if (uid.startsWith(ApiUrls.baseUrl + "/page/")) {
				// For baseUrl + "/page/x?token=abc" the token is "abc"; it is passed to
				// dealWithShareCodeForward as returned.
				Uri dataUri = Uri.parse(uid);
				String token = dataUri.getQueryParameter("token");
				LogUtil.logInfo("", " 接收到的二维码设备分享内容");
				dealWithShareCodeForward(token);
			} else {
				this.setScanErrorTip(2131954519);
			}
			return;
		}

		// [uid=AABBCCDDEEVFF]

		// otherwise is camera
		String real_uid = getRealUID(uid);
		// getRealUID returns an empty string for text in no supported format, so empty means the
		// code is not a device UID.
		if (!TextUtils.isEmpty(real_uid)) 
		{
			// A UID already in the device list opens the error screen with the UID in "uid_result"
			// instead of continuing the add flow.
			if (CommonUtils.findDeviceByUid(real_uid) != null) 
			{
				Map<String, Object> intentExtras = new HashMap<>();
				intentExtras.put("uid_result", real_uid);
				ActivityUtils.startActivityWithExtras(this, AddDeviceErrorTipActivity.class, false, intentExtras);
				return;
			}
			//Normal Camera
			dealWithFosPageForward(real_uid);
			// The scan is logged only for new UIDs, after forwarding.
			writeScanUidBiInfo(real_uid);
		}
		else 
		{
			this.setScanErrorTip(2131954141);
		}
	}

	private void dealWithRingbellForward(final String ivid) {
		if (dealWithMac) {
			return;
		}
		// 已添加
		if (CommonUtils.findDeviceByUid(ivid) != null) {
			Map<String, Object> intentExtras = new HashMap<>();
			intentExtras.put("uid_result", ivid);
			ActivityUtils.startActivityWithExtras(this, AddDeviceErrorTipActivity.class, false, intentExtras);
			return;
		}
		// Set only after the already-added check, so that early return never leaves the flag
		// stuck.
		dealWithMac = true;
		GetIotProductByDeviceIdEntity request = new GetIotProductByDeviceIdEntity(ivid);
		RequestCallback callback = new RequestCallback() {
			@Override
			public void onResponseSucceed(Response2 response, Object pdata) {
				// pdata is the product id as a String; an empty value is treated like a failed
				// request and shows the same tip.
				String productId = (String) pdata;
				if (!TextUtils.isEmpty(productId)) {
					Map<String, Object> intentExtras = new HashMap<>();
					intentExtras.put("iot_device_ivid", ivid);
					// A non-null DiscoveryNode for the ivid leads to AddRingBellEndActivity,
					// otherwise to AddRingBellStep1Activity; both receive the ivid as
					// "iot_device_ivid".
					DiscoveryNode node = new EllaRaMethodImpl().findDevice(ivid);
					dealWithMac = false;
					if (node != null) {
						ActivityUtils.startActivityWithExtras(DeviceCaptureActivity.this, AddRingBellEndActivity.class,
								false, intentExtras);
					} else {
						ActivityUtils.startActivityWithExtras(DeviceCaptureActivity.this, AddRingBellStep1Activity.class,
								false, intentExtras);
					}
				} else {
					dealWithMac = false;
					setScanErrorTip(2131954141);
				}
			}

			@Override
			public void onResponseFailed(Response2 pResponse, int rspCode, String rspMessage) {
				dealWithMac = false;
				setScanErrorTip(2131954141);
			}
		};
		VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(callback, request).build());
	}

	private void dealWithShareCodeForward(String token) {
		if (dealWithShareCode) {
			return;
		}
		// Set before queueing so a second scan of the same code while the request runs is ignored.
		dealWithShareCode = true;
		AcceptInviteByQrCodeRequest request = new AcceptInviteByQrCodeRequest(token);
		RequestCallback callback = new RequestCallback() {
			@Override
			public void onResponseSucceed(Response2 response, Object pdata) {
				dealWithShareCode = false;
				ToastHelper.showToast(2131954722);
				// Success shows a toast and closes the scanner; failure keeps it open and maps
				// rspCode to a tip.
				finish();
			}

			@Override
			public void onResponseFailed(Response2 pResponse, int rspCode, String rspMessage) {
				dealWithShareCode = false;
				setScanInviteErrorTip(rspCode);
			}
		};
		VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(callback, request).build());
	}

	/**
	 * 获取IVY门铃Mac
	 */
	private String getRealMac(String strResult) 
	{
		// Finds the first run of twelve word characters; if none is found the input is returned
		// unchanged.
		Pattern pattern = Pattern.compile("\\w{12}");
		Matcher matcher = pattern.matcher(strResult);
		if (matcher.find()) 
		{
			strResult = matcher.group(0);
		}
		return strResult;
	}

	/**
	 * 获取摄像机UID
	 */
	private String getRealUID(String strResult) 
	{
		// a camera device uid is [a-zA-Z0-9]{20}
		if (strResult.matches("[a-zA-Z0-9]{20}")) 
		{
			return strResult;
		} 
		 
		// others is [a-zA-Z0-9]{24}
		else if (strResult.matches("[a-zA-Z0-9]{24}")) 
		{
			return strResult;
		} 
		else if (strResult.matches("UID:[a-zA-Z0-9]{20,}")) 
		{
			// "UID:" followed by at least twenty characters: the text after the prefix is
			// returned.
			int index = strResult.indexOf("UID:");
			return strResult.substring(index + 4);
		} 
		else if (strResult.matches("u=[a-zA-Z0-9]+;e=[a-zA-Z0-9]+")) 
		{
			// uid split into a "u=" part and an "e=" part
			String[] result = strResult.split(";");
			String uid1 = result[0];
			int index = uid1.indexOf("u=");
			String right1 = uid1.substring(index + 2);
			String uid2 = result[1];
			index = uid2.indexOf("e=");
			String right2 = uid2.substring(index + 2);
			return right1 + right2;
		} 
		else if (strResult.matches("u=[a-zA-Z0-9]{20,}")) 
		{
			// for camera uid is longer than 20 bit
			int index = strResult.indexOf("u=");
			return strResult.substring(index + 2);
		} 
		else 
		{
			try 
			{
				// 判断[uid=AABBCCDDEEVFF]
				String subPattern = "\\[uid=[a-zA-Z0-9]+\\]+?";
				Pattern pattern = Pattern.compile(subPattern);
				Matcher matcher = pattern.matcher(strResult);
				if (matcher.find()) 
				{
					String uid = matcher.group(0);
					int index = uid.indexOf("uid=");
					return uid.substring(index + 4, uid.indexOf("]"));
				}
			} 
			catch (Exception e) 
			{

			}
		}
		// Empty result: the caller shows the invalid-code tip.
		return "";
	}

	private void initBeepSound() {
		// Builds the player once; it depends on playBeep, so create() must set playBeep before
		// calling this.
		if (playBeep && mediaPlayer == null) {
			// Play the beep on the music stream.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(2131886083);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
				// The descriptor is closed once setDataSource has taken it; the player keeps its
				// own reference to the data.
				file.close();
				mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				mediaPlayer.prepare();
			} catch (IOException e) {
				// On failure the player is released and nulled, so playBeepSoundAndVibrate then
				// only vibrates.
				IoUtils.closeSilently(file);
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}
	}

	private void playBeepSoundAndVibrate() {
		if (!is_app_frontground) 
		{
			return;
		}
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
			// Vibrates for VIBRATE_DURATION, 200 ms.
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}

	private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mediaPlayer) {
			// Rewinds after each playback so the next start() plays the beep from the beginning.
			mediaPlayer.seekTo(0);
		}
	};

	@Override
	public void create() 
	{
		setContentView(2131558491);
		// Views must be bound before initControl, which reads the bound fields.
		ButterKnife.bind(this);

		playBeep = true;
		vibrate = true;
		// Registered here and removed in destroy().
		AppGlobals.flowActivities.add(this);
		initBeepSound();
		initControl();
		// 统计事件
		AnalyticsTracker.getInstance().logCameraEvent("ScanQRCode_scan", null, null);
	}

	@Override
	public void destroy() {
		AppGlobals.flowActivities.remove(this);
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	public void drawViewfinder()
	{
		mViewfinderView.clearResultBitmap();
	}

	protected void initControl() {
		tv_navigate_righ_skip.setText(2131954756);
		navigateTitle.setText(2131951865);

		tv_navigate_righ_skip.setTextSize(14);
		navigateTitle.setTextSize(14);

		ly_include = findViewById(2131363908);

		// Frame example: width 1080 px at density 3 gives frame_size 750, left 540 - 375 = 165,
		// right 915, and top 360 px plus the height of ly_include.
		float density = getResources().getDisplayMetrics().density;
		mScreenWidth = getResources().getDisplayMetrics().widthPixels;
		mScreenHeight = getResources().getDisplayMetrics().heightPixels;
		// 计算扫码区域
		int frame_size = (int) (SCAN_FRAME_SIZE * density);
		final Rect frameRect = new Rect();
		frameRect.left = mScreenWidth / 2 - frame_size / 2;
		frameRect.right = mScreenWidth / 2 + frame_size / 2;
		frameRect.top = (int) (120 * density + ly_include.getHeight());
		frameRect.bottom = frameRect.top + frame_size;

		// Read before the permission request and the layout switch below, which both depend on it.
		capture_type = this.getIntent().getIntExtra("capture_type", ECaptureType.CAPTURE_UID.ordinal());
		mIvid = this.getIntent().getStringExtra("extra_gateway_ivid");

		mViewfinderView.setFrame(frameRect);

		mViewfinderView.setRemainingHeightListeners(new ViewfinderView.RemainingHeightListener() {
			@Override
			public void onRemainingHeight(int diff) {

			}
		});

		mViewfinderView.setScanFindViewListener(new ViewfinderView.ScanFindViewListener() {
			@Override
			public void onFirstDraw() {
				// On first draw the scan line is moved to the frame's top-left corner and slid
				// down by the frame height minus its own height, so it stays inside the frame.
				if (frameRect != null) {
					setLayout(iv_scan_line, frameRect.left, frameRect.top);
					ObjectAnimator animatorY = ObjectAnimator.ofFloat(iv_scan_line, "translationY", 0,
							(frameRect.bottom - frameRect.top - iv_scan_line.getMeasuredHeight()));
					animatorY.setDuration(SCAN_LINE_ANIM_TIME);
					animatorY.setRepeatCount(ValueAnimator.INFINITE);
					animatorY.start();
				}
			}
		});

		mViewfinderView.setMaskColorForTheme(this, true);

		if (capture_type == ECaptureType.CAPTURE_GATEWAY_ACCESSORIES_IMEI.ordinal()) {
			mGateway = (Gateway) ZendevoApplication.getInstance().getCache("extra_gateway_entity", false);
		}

        // 权限申请
        final PermissionRequest permissionRequest = PermissionRequest.getInstance();
        // The scanner is created only in onGranted; a denial shows a second rationale dialog and
        // leaves remoteView null.
        permissionRequest.setRequestCode(PERMISSIONS_CODE_CAMERA)
                .setRationale(new PermissionRationale(getString(2131953884), "“" + getString(2131952128) + "”" + getString(2131953874)))
                .setShowSettings(true).setPermissions(Manifest.permission.CAMERA)
                .setCallback(new PermissionCallback() {
                    @Override
                    public void onGranted(int requestCode) {
                        super.onGranted(requestCode);
                        // The bounding box limits decoding to frameRect, and only QR codes are
                        // scanned.
                        remoteView = new RemoteView.Builder().setContext(DeviceCaptureActivity.this).setBoundingBox(frameRect)
                                .setFormat(HmsScan.QRCODE_SCAN_TYPE).build();
                        remoteView.setOnResultCallback(new OnResultCallback() {
							@Override
							public void onResult(HmsScan[] result) {
								//check the result
								if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) 
								{
									LogUtil.logError("", "扫码的结果==" + result[0].getOriginalValue());
									// Newlines and NUL characters are stripped so the whole-string
									// patterns in getRealUID still match codes that end with them.
									String realUid = result[0].getOriginalValue().replaceAll("\n", "").replaceAll("\0", "");
									dealWithRealUID(realUid);
								}
							}
						});
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                        // Fills frameLayout; the viewfinder mask and scan line are separate views.
                        frameLayout.addView(remoteView, params);
                        if (remoteView != null) {
                            remoteView.onCreate(null);
                        }
                    }

                    @Override
                    public boolean onDenied(int requestCode, List deniedPermissions) {
                        if (permissionRequest != null) {
                            permissionRequest.showRationaleDialog(new PermissionRationale(getString(2131953873), "“" + getString(2131952128) + "”" + getString(2131953872)));
                        }
                        return true;
                    }
                });
        permissionRequest.request();

		// Share-code mode hides the skip control and the tip; recharge mode changes the title and
		// tip; other modes show both.
		if (capture_type == ECaptureType.CAPTURE_SHARE_CODE.ordinal()) {
			View ly_navigate_righ_skip = findViewById(2131363726);
			ly_navigate_righ_skip.setVisibility(View.INVISIBLE);
			View ly_navigate_center = findViewById(2131363639);
			ly_navigate_center.setVisibility(View.VISIBLE);
			// The local variable shadows the bound field, so the field is reached through this.
			this.ly_navigate_righ_skip.setVisibility(View.GONE);

			tv_scan_the_qr_code_tip.setVisibility(View.GONE);
		} else if (capture_type == ECaptureType.CAPTURE_DATARECHARGE_CODE.ordinal()) {

			tv_scan_the_qr_code_tip.setText(2131954318);
			navigateTitle.setText(2131954457);
			this.ly_navigate_righ_skip.setVisibility(View.GONE);
			tv_scan_the_qr_code_tip.setVisibility(View.VISIBLE);
		} else {
			this.ly_navigate_righ_skip.setVisibility(View.VISIBLE);
			tv_scan_the_qr_code_tip.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 从相册中获取要解析的图片
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed picks are ignored.
		if (resultCode != RESULT_OK) {
			return;
		}
		if (requestCode == PARSE_QRCODE_REQUEST_CODE) {
			Bitmap bitmap = null;
			try {
				Uri uri = data.getData();
				bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
				// Photo mode decodes a still image instead of camera frames.
				HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(DeviceCaptureActivity.this,
	                    bitmap, new HmsScanAnalyzerOptions.Creator().setPhotoMode(true).create());
				if (hmsScans != null && hmsScans.length > 0 && hmsScans[0] != null
	                    && !TextUtils.isEmpty(hmsScans[0].getOriginalValue())) 
	            {
					LogUtil.logError("", "扫码的结果==" + hmsScans[0].getOriginalValue());
					String realUid = hmsScans[0].getOriginalValue().replaceAll("\n", "").replaceAll("\0", "");
					// onActivityResult runs before onResume, so without this the result would be
					// dropped by the foreground check in dealWithRealUID.
					is_app_frontground = true;
					dealWithRealUID(realUid);
					return;
				}
				// Reached when the image contains no readable code.
				setScanErrorTip(2131951866);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@OnClick
	public void onClick(View v) 
	{
		switch (v.getId()) 
		{
		case 2131362069: {
			finish();
			break;
		}
		case 2131363962: {
			showQRCodeHelpDialog();
			break;
		}
		// Opens a chooser for any image; the result arrives in onActivityResult with
		// PARSE_QRCODE_REQUEST_CODE.
		case 2131362076: {

			if (enableCancel) 
			{
				enableCancel = false;
				Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT);
				innerIntent.setType("image/*");
				Intent wrapperIntent = Intent.createChooser(innerIntent, null);
				startActivityForResult(wrapperIntent, PARSE_QRCODE_REQUEST_CODE);
			}
			
			// re-enable the album button after a second
			new Thread(new Runnable() 
			{
				@Override
				public void run() 
				{
					SystemClock.sleep(1000);
					enableCancel = true;
				}
			}).start();
			
			break;
		}
		case 2131362188: {
			// Toggles the flashlight; does nothing before the permission is granted.
			if (remoteView != null) {
				remoteView.switchLight();
			}
		}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (remoteView!=null) {
			remoteView.onDestroy();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			// Closes the screen and still passes the event to the superclass.
			finish();
			break;
		}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (remoteView!=null) {
			remoteView.onPause();
		}
		// Pausing the scanner first stops results while the flag is still true.
		is_app_frontground = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (remoteView!=null) {
			remoteView.onResume();
		}
		is_app_frontground = true;
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (remoteView!=null) {
			remoteView.onStart();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (remoteView!=null) {
			remoteView.onStop();
		}
	}

	/** 设置扫码区域提示文字 */
	public void setScanErrorTip(int res_id) {
		if (handler == null) {
			return;
		}
		// The tip stays for 2000 ms; the runnable then clears it and resumes the scanner paused in
		// dealWithRealUID.
		mViewfinderView.setTipText(true, getString(res_id));
		handler.postDelayed(new Runnable() 
		{
			@Override
			public void run() 
			{
				mViewfinderView.setTipText(false, "");
				if (remoteView != null) 
				{
					remoteView.onResume();
				}
			}
		}, 2000);
	}

	public void setScanInviteErrorTip(int res_id) {
		if (handler == null) {
			return;
		}
		String errorStr;
		// The argument is the server's rspCode, not a resource id; codes not listed get the
		// default message.
		switch (res_id) {
		case 20201:
			errorStr = getString(2131954516);
			break;
		case 20315:
			errorStr = getString(2131954518);
			break;
		case 20316:
			errorStr = getString(2131954513);
			break;
		case 20310:
			errorStr = getString(2131954515);
			break;
		case 20311:
			errorStr = getString(2131951665);
			break;
		case 20010:
			errorStr = getString(2131954517);
			break;
		default:
			errorStr = getString(2131954514);
			break;
		}
		// Same two-second show-then-resume cycle as setScanErrorTip.
		mViewfinderView.setTipText(true, errorStr);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mViewfinderView.setTipText(false, "");
				if (remoteView != null) {
					remoteView.onResume();
				}
			}
		}, 2000);
	}

	public void setScanErrorTip(String errorTip) {
		if (handler == null) {
			return;
		}
		// Variant for ready-made text; the tip clears and scanning resumes after 2000 ms.
		mViewfinderView.setTipText(true, errorTip);
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mViewfinderView.setTipText(false, "");
				if (remoteView != null) {
					remoteView.onResume();
				}
			}
		}, 2000);
	}

	public static void setLayout(View view, int x, int y) {
		// Copies the view's current size, sets left and top margins to x and y, and wraps the
		// result as RelativeLayout params.
		ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(view.getLayoutParams());
		margin.setMargins(x, y, x + margin.width, y + margin.height);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(margin);
		view.setLayoutParams(layoutParams);
	}

	private void showDownloadGuideDialog() {
		final Dialog dialog = new Dialog(this, 2132018558);
		dialog.setContentView(2131558747);
		dialog.show();

		TextView btn_filter_clear = (TextView) dialog.findViewById(2131362297);
		TextView btn_filter_sure = (TextView) dialog.findViewById(2131362299);
		TextView tv_filter_header = (TextView) dialog.findViewById(2131365284);

		btn_filter_sure.setText(2131953945);
		btn_filter_clear.setText(2131954039);
		tv_filter_header.setText(2131954378);

		btn_filter_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				ActivityUtils.startActivity(DeviceCaptureActivity.this, AddIvyDeviceTypeChoiceActivity.class, false);
			}
		});

		btn_filter_clear.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (remoteView != null) {
					remoteView.onResume();
				}
			}
		});
	}

	private void showQRCodeHelpDialog() {
		final Dialog dialog = new Dialog(this, 2132018558);
		dialog.setContentView(2131559263);
		dialog.show();

		TextView tv_dialog_close = (TextView) dialog.findViewById(2131365585);
		// The only control wired in the help dialog just dismisses it.
		tv_dialog_close.setOnClickListener(v -> dialog.dismiss());
	}

	private void writeScanUidBiInfo(String uid) {
		try {
			StringBuffer biUtagInfo = new StringBuffer();
			biUtagInfo.append("Scan_uTag:" + Account.getInstance().getOpenID());
			// The event key is two random characters plus the UID, and the info is "Scan_uTag:"
			// plus the account's open ID; any exception is only printed.
			BehaviorLogs.logEvent(CommonUtils.generateRandomString(2) + uid, "logAddDeviceFailedConfig", biUtagInfo.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
