package app.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import cn.jpush.android.api.JPushInterface;

import com.zendevo.apppush.PushService;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.R;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.Gateway;
import com.zendevo.zendevo.entity.PhotoDoorbell;
import com.zendevo.zendevo.entity.Ringbell;
import com.zendevo.zendevo.entity.SmokeSensor;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.zendevo.zendevo.module.about.AboutActivity;
import com.zendevo.zendevo.module.pay.MyCouponActivity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.roll.RollActivity;
import com.zendevo.zendevo.module.support.SupportActivity;
import com.ellara.sdk.nvr.MotionDetectConfig;
import com.ellara.sdk.ipc.ProductAllInfo;
import java.io.File;
import java.util.concurrent.Semaphore;
import java.util.regex.Pattern;
import api.ApiUrls;
import api.Response2;
import api.RequestCallback;
import api.VolleyUtil;
import app.log.LogUtil;
import app.prefs.AppPrefs;
import app.request.JPushServerLogoutRequest;
import app.request.PushServerLogoutRequest;
import app.task.TaskCallback;

public abstract class CommonUtils {
	// 置位后不再弹出通知栏消息
	private static boolean			dialogShowing;
	
	public static boolean isSpecialSensorCamera(Camera camera){
		boolean result = false;
		ProductAllInfo productAllInfo;
		if (camera != null && camera.getProductAllInfo() != null) {
			productAllInfo = camera.getProductAllInfo();
			int sensorType = productAllInfo.sensorType;
			if ((sensorType == 29&&productAllInfo.model == 10521) ||
					(sensorType == 29&&productAllInfo.model == 10522)){
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * Requires exactly 24 alphanumerics, with index 20 being Q/q and index 21 being '2'. For
	 * example, 20 characters followed by "Q2AB" passes.
	 */
	public static boolean isValidUid2(String uid) {
		boolean result = false;
		if (!StringUtils.isBlank(uid) && uid.matches("[a-zA-Z0-9]{24}")) {
			result = uid.matches("^[0-9A-Za-z]{20}[Qq][2][0-9A-Za-z]+$");
		}
		return result;
	}

	/**
	 * The length check keeps substring(20, 22) in range. Characters 20 and 21 equal to "42" are
	 * accepted before the cloud check is tried.
	 */
	public static boolean isValidDeviceUid2(String uid) {
		if (TextUtils.isEmpty(uid) || uid.length() != 24) {
			return false;
		}
		String subUid = uid.toUpperCase().substring(20, 22);
		return "42".equals(subUid) || isValidCloudUid(uid);
	}
	
	/**
	 * An empty string returns true, and a null argument throws.
	 */
	public static boolean isDigitsOnly(String str) {
		Pattern pattern = Pattern.compile("[0-9]*");
		return pattern.matcher(str).matches();
	}

	public static boolean isMuteEnabled(Camera getDeviceBaseInfo) {
		return getDeviceBaseInfo != null && getDeviceBaseInfo.getProductAllInfo() != null && getDeviceBaseInfo.getProductAllInfo().isSetMute;
	}

	public static boolean isSdCardTimelineEnabled(Camera getDeviceBaseInfo) {
		// The timeline flag is an int, and only 1 means enabled.
		return getDeviceBaseInfo != null && getDeviceBaseInfo.getProductAllInfo() != null && 1 == getDeviceBaseInfo.getProductAllInfo().isEnableSDCardTimeLine;
	}

	public static boolean isHdrEnabled(Camera getDeviceBaseInfo) {
		return getDeviceBaseInfo != null && getDeviceBaseInfo.getProductAllInfo() != null && getDeviceBaseInfo.getProductAllInfo().isEnableHDR;
	}
	
	public static boolean isSdCardFormatEnabled(ProductAllInfo productAllInfo) {
		if (productAllInfo == null) {
			return false;
		}
		return 1 == productAllInfo.isEnableSDCardFormat;
	}	

	public static boolean isSdCardStorageStreamEnabled(Camera camera) {
		return (camera != null && camera.getProductAllInfo() != null) ? camera.getProductAllInfo().isEnableSDCardStorageStream : false;
	}

	public static boolean isHumanRecognitionEnabled(Camera camera) {
		return (camera != null && camera.getProductAllInfo() != null) ? camera.getProductAllInfo().isEnableHumanRecognition : false;
	}

	public static boolean isSensor33Or29Camera(Camera camera){
		boolean result = false;
		ProductAllInfo productAllInfo;
		int model;
		if (camera != null && camera.getProductAllInfo() != null) {
			productAllInfo = camera.getProductAllInfo();
			int sensorType = productAllInfo.sensorType;
			if (sensorType == 33|| sensorType == 29){
				// Bounds are exclusive, so models 12101 to 12199 plus four listed models qualify.
				model = productAllInfo.model;
				if ((model > 12100 && model < 12200) || model == 10523||model == 10524
						||model == 10525||model == 10526){
					result = true;
				}
			}
		}
		return result;
	}
	public static boolean isSelfTestTimeSettable(Camera camera) {
		return (camera != null && camera.getProductAllInfo() != null) ? camera.getProductAllInfo().isEnableSetSelfTestTime : false;
	}
	
	public static String getDatePatternForType(String type) {
		Account account = Account.getInstance();
		AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
		int mode = appPrefs.getDateFormatMode(account.getUserName());
		// An unset mode (-1) falls back to year-first order. An unknown type returns "".
		if(mode == -1) {
			mode = 0;
		}
		String pattern = "";
		switch (mode) {
			case 1:
				if ("YYYY-MM-DD".equals(type)) {
						pattern = "dd/MM/yyyy";
				} else if ("YYYY-MM".equals(type)) {
					pattern = "MM/yyyy";
				} else if ("MM-DD".equals(type)) {
					pattern = "dd/MM";
				}
				break;
			case 2:
				if ("YYYY-MM-DD".equals(type)) {
					pattern = "MM/dd/yyyy";
				} else if ("YYYY-MM".equals(type)) {
					pattern = "MM/yyyy";
				} else if ("MM-DD".equals(type)) {
					pattern = "MM/dd";
				}
				break;
			default:
				if ("YYYY-MM-DD".equals(type)) {
					pattern = "yyyy/MM/dd";
				} else if ("YYYY-MM".equals(type)) {
					pattern = "yyyy/MM";
				} else if ("MM-DD".equals(type)) {
					pattern = "MM/dd";
				}
				break;
		}
		return pattern;
	}

	
	public static  boolean isNetworkConnected(Context context) {
		try {
			ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(
					Context.CONNECTIVITY_SERVICE);

			if (connectivity != null) {
				NetworkInfo info = connectivity.getActiveNetworkInfo();
				if (info != null && info.isConnected() && info.getState() == NetworkInfo.State.CONNECTED) {
					// 当前网络是连接的
					// 当前所连接的网络可用
					return true;
				}
			}
		} catch (Exception e) {

		}
		return false;
	}
	
	
	/**
	 * Lists are searched in a fixed order and the first match wins; "" means no match. Smoke
	 * sensors are matched by uid and photo doorbells by device id, not MAC.
	 */
	public static String getDeviceNameByAddressAndParent(String address, String parent) {
		if (AppGlobals.deviceItems != null && AppGlobals.deviceItems.size() > 0) {
			for (Device ipc : AppGlobals.deviceItems) {
				if (ipc.getMacAddr().equals(address)) {
					return ipc.getDeviceName();
				}
			}
		}
		if (AppGlobals.favoriteItems != null && AppGlobals.favoriteItems.size() > 0) {
			for (BaseStation baseStation : AppGlobals.favoriteItems) {
				for (int j = 0; j < baseStation.getChannelCount(); j++) {
					// A base-station channel matches only if its own MAC equals the address and
					// the station's MAC equals the parent.
					if (baseStation.getBpiInfos()[j] != null && baseStation.getBpiInfos()[j].getMacAddr().equals(address) && baseStation.getMacAddr().equals(parent)) {
						return baseStation.getBpiInfos()[j].getDeviceName();
					}
				}
			}
		}
		if (AppGlobals.recordItems != null && AppGlobals.recordItems.size() > 0) {
			for (NVR nvr : AppGlobals.recordItems) {
				// For NVRs with a cloud uid, the address is matched against their channel devices.
				// Other NVRs are matched by their own MAC.
				if (CommonUtils.isValidCloudUid(nvr.getUid())) {
					if (nvr.getNvripcInfos() != null) {
						for (NVRIPCInfo ipc : nvr.getNvripcInfos()) {
							if (ipc.getMacAddr().equals(address)) {
								return ipc.getDeviceName();
							}
						}
					}
				} else if (nvr.getMacAddr().equals(address)) {
					return nvr.getDeviceName();
				}
			}
		}
		if (AppGlobals.eventItems != null && AppGlobals.eventItems.size() > 0) {
			for (Gateway event : AppGlobals.eventItems) {
				if (event.getMacAddr().equals(address)) {
					return event.getDeviceName();
				}
			}
		}
		if (AppGlobals.userItems != null && AppGlobals.userItems.size() > 0) {
			for (SmokeSensor sensor : AppGlobals.userItems) {
				if (sensor.getUid().equals(address)) {
					return sensor.getDeviceName();
				}
			}
		}
		if (AppGlobals.taskItems != null && AppGlobals.taskItems.size() > 0) {
			for (PhotoDoorbell photoDoorbell : AppGlobals.taskItems) {
				if (photoDoorbell.getDeviceId().equals(address)) {
					return photoDoorbell.getDeviceName();
				}
			}
		}
		return "";
	}
	/**
	 * Requires 24 alphanumerics, with index 20 being Z/z and the last character, index 23, being
	 * H/h.
	 */
	public static boolean isValidZhUid(String uid) {
		boolean result = false;
		if (!StringUtils.isBlank(uid) && uid.matches("[a-zA-Z0-9]{24}")) {
			result = ("Z".equals(uid.substring(20, 21)) || "z".equals(uid.substring(20, 21))) && ("H".equals(uid.substring(23, 24)) || "h".equals(uid.substring(23, 24)));
		}
		return result;
	}

	public static boolean isIvDetectEnabled(Camera camera) {
		if (camera != null && camera.getProductAllInfo() != null) {
			return !camera.isHotSpotDevice() && camera.getProductAllInfo().enableIVDetect;
		}
		return false;
	}

	public static boolean isHumidityOrTemperatureEnabled(Camera camera) {
		// The -1 defaults make a missing camera or product info report false.
		int humidityDetect = -1, temperatureDetect = -1;
		if (camera != null && camera.getProductAllInfo() != null) {
			humidityDetect = camera.getProductAllInfo().isEnableHumidityDetect;
			temperatureDetect = camera.getProductAllInfo().isEnableTemperatureDetect;
		}
		return humidityDetect == 1 || temperatureDetect == 1;
	}

	public static boolean isHumanoidTrackingEnabled(Camera camera) {
		return camera != null && camera.getProductAllInfo() != null && camera.getProductAllInfo().isEnableHumanoidTracking;
	}

	public static boolean isSensor33Or38Camera(Camera camera){
		boolean result = false;
		ProductAllInfo productAllInfo;
		int model;
		if (camera != null && camera.getProductAllInfo() != null) {
			productAllInfo = camera.getProductAllInfo();
			int sensorType = productAllInfo.sensorType;
			if (sensorType == 33|| sensorType == 38){
				model = productAllInfo.model;
				// Bounds are exclusive, so only models 12601 to 12699 qualify.
				if (model > 12600 && model < 12700){
					result = true;
				}
			}
		}
		return result;
	}



	/**
	 * A lock-style id needs 20 alphanumerics, then L/l/M/m, then at least one more, so its length
	 * is at least 22. A Zh uid is also accepted.
	 */
	public static boolean isValidDeviceId2(String uid) {
		boolean result = false;
		if (!TextUtils.isEmpty(uid)) {
			boolean isLock = uid.matches("^[0-9A-Za-z]{20}[LlMm][0-9A-Za-z]+$");
			boolean isVZh = isValidZhUid(uid);
			result = isLock || isVZh;
		}
		return result;
	}

	public static int findEnabledMotionAreaIndex(MotionDetectConfig config) {
		if (config == null) {
			return 0;
		}
		// Only a config with exactly three areas is searched. A result of 0 means either area 0 is
		// enabled or no area is enabled and drawn, so callers cannot tell these apart.
		if (config.area_object == null || config.area_object.length != 3) {
			return 0;
		}
		for (int i = 0; i < config.area_object.length; i++) {
			MotionDetectConfig.AreaInfo areaInfo = config.area_object[i];
			// An area counts only if it is enabled and has a nonzero width and height.
			if (areaInfo.width > 0 && areaInfo.height > 0 && areaInfo.enable == 1) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * An empty address skips only the camera lookup. The ringbell and doorbell lists are still
	 * searched, case-insensitively.
	 */
	public static String getDeviceNameByAddress(String address) {
		if (!TextUtils.isEmpty(address)) {
			if (AppGlobals.deviceItems != null && AppGlobals.deviceItems.size() > 0) {
				for (Camera ipc : AppGlobals.deviceItems) {
					if (ipc.getMacAddr().equals(address) || address.equals(ipc.getIpcUid())) {
						return ipc.getDeviceName();
					}
				}
			}
		}
		if (AppGlobals.groupItems != null && AppGlobals.groupItems.size() > 0) {
			for (Ringbell device : AppGlobals.groupItems) {
				if (device.getMacAddr().equalsIgnoreCase(address)) {
					return device.getDeviceName();
				}
			}
		}
		if (AppGlobals.taskItems != null && AppGlobals.taskItems.size() > 0) {
			for (PhotoDoorbell device : AppGlobals.taskItems) {
				if (device.getMacAddr().equalsIgnoreCase(address)) {
					return device.getDeviceName();
				}
			}
		}
		return "";
	}

	/**
	 * Requires 18 alphanumerics, then "ZB" in either case, then at least one more, so its length
	 * is at least 21.
	 */
	public static boolean isZbUid(String uid) {
		boolean result = false;
		if (!TextUtils.isEmpty(uid)) {
			result = uid.matches("^[0-9A-Za-z]{18}[Zz][Bb][0-9A-Za-z]+$");// ZB
		}
		return result;
	}


	/**
	 * <b>概述:</b><br>
	 *     开子线程去解析图片用弹出通知栏
	 */
	public static void showNotificationAsync(final Context context, final Intent pendingIntent, boolean isAppForeground, final String type, final String msgTitle, final String msgText, String picUrl) {
		// Once dialogShowing is set, every later call returns here without notifying, and nothing
		// in this class clears it. A call made while the app is in the background also sets it, so
		// all later calls are suppressed too.
		if (!isAppForeground || dialogShowing) {
			dialogShowing = true;
			return;
		}

		if (TextUtils.isEmpty(picUrl)) {
			// Without a picture URL the notification is posted at once on the caller's thread.
			showNotification(context, pendingIntent, type, msgTitle, null);
		} else {
			BitmapDownloadTask task = new BitmapDownloadTask(new TaskCallback() {

				@Override
				public void onTaskStarted() {

				}

				@Override
				public void onTaskCancelled() {

				}

				@Override
				public void onTaskResult(Object result) {
					// The downloaded result is cast to Bitmap. A null result posts the
					// notification without a picture.
					showNotification(context, pendingIntent, type, msgTitle, (Bitmap) result);
				}
			});

			task.execute(picUrl);
		}

	}

	public static NotificationManager notificationManager;

	/**
	 * <b>概述:</b><br>
	 *     弹出一条通知栏消息
	 */
	public static void showNotification(Context context, Intent pendingIntent, String type, String text, Bitmap bitmap) {

		if (notificationManager == null) {
			notificationManager = (NotificationManager) ZendevoApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
		}
		// The channel check uses the caller's context manager, but posting goes through the cached
		// application-level manager.
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel channel = nm.getNotificationChannel("alarm_message_notification_channel_id");
			// From Android O on, a missing or user-disabled alarm channel drops the notification
			// silently rather than posting to a channel that would not show it.
			if (channel == null || channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
				return;
			}
		}
		// Pinning the package keeps the PendingIntent from resolving to another app's activity.
		pendingIntent.setPackage("com.zendevo.zendevo");
		// Each PendingIntent gets a distinct request code. Otherwise an equal intent with the same
		// code would reuse the earlier PendingIntent and keep its old extras. The long-to-int cast
		// truncates, which is fine because only distinctness matters.
		int requestCode = (int) SystemClock.uptimeMillis();
		PendingIntent pi = PendingIntent.getActivity(context, requestCode, pendingIntent, PendingIntent.FLAG_IMMUTABLE);
		NotificationCompat.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			builder = new NotificationCompat.Builder(context, "alarm_message_notification_channel_id");
		} else {
			builder = new NotificationCompat.Builder(context);
		}
		builder.setAutoCancel(true);
		builder.setContentIntent(pi);
		builder.setSmallIcon(R.drawable.push_icon);
		builder.setTicker(type);
		builder.setWhen(System.currentTimeMillis());
		builder.setContentTitle(type);
		builder.setContentText(text);
		if (bitmap != null) {
			builder.setLargeIcon(bitmap);
			// Passing a null big large icon hides the thumbnail when expanded, so the picture is
			// not shown twice.
			builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap).bigLargeIcon((Bitmap) null));

		}
		Notification n = builder.build();

		AudioManager audioManager =  (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		LogUtil.logDebug("CommonUtils", "当前手机的模式是："+audioManager.getRingerMode());
		// Vibrate mode clears the vibration pattern, normal mode plays only the default sound, and
		// any other mode takes all defaults.
		switch (audioManager.getRingerMode()) {
			case AudioManager.RINGER_MODE_VIBRATE:
				n.vibrate = null;
				break;
			case AudioManager.RINGER_MODE_NORMAL:
				n.defaults = Notification.DEFAULT_SOUND;
				break;
			default:
				n.defaults = Notification.DEFAULT_ALL;
				break;
		}
		// The shared counter gives every notification its own id, so a new alarm never replaces an
		// earlier one.
		notificationManager.notify(Constant.notificationId++, n);
		LogUtil.logInfo("CommonUtils","send notification succ , msgTitle = " + type + " ,  msgText = " + text);
	}

	/**
	 * Names are compared case-insensitively. A true result means the name is known, not that a
	 * target was set: "family", or "mall" with no URL, leaves the intent unchanged.
	 */
	public static boolean openPageByName(String pageName, Intent intent) {
		switch (pageName.toLowerCase()) {
			case "home":
				Constant.isFlagL = false;
				// Home clears the existing task so the main activity becomes the only one in it.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				intent.setClass(ZendevoApplication.getInstance(), MainActivity.class);
				Constant.isFlagM = false;
				return true;
			case "album":
				intent.setClass(ZendevoApplication.getInstance(), RollActivity.class);
				return true;
			case "faq":
				intent.putExtra("redirectUrl", "http://www.vendor.example/appfaq?hideTit=1");
				intent.setClass(ZendevoApplication.getInstance(), ThirdWebActivity.class);
				return true;
			case "family":
				return true;
			case "appsettings":
				intent.setClass(ZendevoApplication.getInstance(), AboutActivity.class);
				return true;
			case "mall":
				String url = getMallUrl();
				if (!TextUtils.isEmpty(url)) {
					intent.putExtra("redirectUrl", url);
					intent.setClass(ZendevoApplication.getInstance(), ThirdWebActivity.class);
				}
				return true;
			case "support":
				intent.setClass(ZendevoApplication.getInstance(), SupportActivity.class);
				return true;
			case "mycoupon":
				intent.setClass(ZendevoApplication.getInstance(), MyCouponActivity.class);
				return true;
			case "cloudservice":
				url = getSmartRecognitionUrl();
				intent.putExtra("extar_third_web_tittle", ZendevoApplication.getInstance().getString(R.string.cloudserve));
				intent.setClass(ZendevoApplication.getInstance(), ThirdWebActivity.class);
				intent.putExtra("redirectUrl", url);
				return true;
			default:
				break;
		}
		return false;
	}

	// 从FCM推送服务器登出，结束后释放信号量
	private static void logoutFcmServer(final Semaphore done){
		String accountId;
		if (AppGlobals.isDebugMode) {
			accountId = ApiUrls.storeBaseUrl;
		}else{
			accountId = ApiUrls.cloudUrl;
		}
		String pushToken = Constant.emptyString;
		if (!TextUtils.isEmpty(accountId) && !TextUtils.isEmpty(pushToken)){
			try {
				LogUtil.logDebug("CommonUtils", "登出FCM服务器");
				PushServerLogoutRequest logoutRequest = new PushServerLogoutRequest(accountId, pushToken);
				RequestCallback logoutCallback = new RequestCallback() {
					@Override
					public void onResponseSucceed(Response2 response, Object code) {
						if (done != null) {
							done.release();
						}
					}

					@Override
					public void onResponseFailed(Response2 response, int failType, String message) {
						if (done != null) {
							done.release();
						}
					}
				};
				VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(logoutCallback, logoutRequest).build());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			if (done != null) {
				done.release();
			}
		}
		//将推送服务停止
		Intent pushService = new Intent(ZendevoApplication.getInstance(), PushService.class);
		ZendevoApplication.getInstance().stopService(pushService);
	}

	// 从极光推送服务器登出，结束后释放信号量
	private static void logoutJPushServer(final Semaphore done){
		String accountId;
		if (AppGlobals.isDebugMode) {
			accountId = ApiUrls.regionCode;
		}else{
			accountId = ApiUrls.deviceId;
		}
		String pushToken = JPushInterface.getRegistrationID(ZendevoApplication.getInstance());
		if (!TextUtils.isEmpty(accountId) && !TextUtils.isEmpty(pushToken)){
			try {
				LogUtil.logDebug("CommonUtils", "登出极光推送服务器");
				JPushServerLogoutRequest logoutRequest = new JPushServerLogoutRequest(accountId, pushToken);
				RequestCallback logoutCallback = new RequestCallback() {
					@Override
					public void onResponseSucceed(Response2 response, Object code) {
						if (done != null) {
							done.release();
						}
					}

					@Override
					public void onResponseFailed(Response2 response, int failType, String message) {
						if (done != null) {
							done.release();
						}
					}
				};
				VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(logoutCallback, logoutRequest).build());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else{
			if (done != null) {
				done.release();
			}
		}
	}

	/**
	 * @return 按用户设置的日期格式生成的日期文本
	 */
	public static String getCurrentDateText() {
		Account account = Account.getInstance();
		AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
		// Uses the same mode rules as getDatePatternForType, so this text matches its "YYYY-MM-DD"
		// pattern.
		int mode = appPrefs.getDateFormatMode(account.getUserName());
		if(mode == -1) {
			mode = 0;
		}
		if(mode == 1) {
			return DateUtils.formatNow("dd/MM/yyyy");
		} else if(mode == 2) {
			return DateUtils.formatNow("MM/dd/yyyy");
		}
		return DateUtils.formatNow("yyyy/MM/dd");
	}

	/**
	 * @return 按用户设置的日期格式返回：yyyy/MM/dd，dd/MM/yyyy 日/月/年，MM/dd/yyyy 月/日/年
	 */
	public static String getLocalizedDatePattern() {
		String pattern = "yyyy/MM/dd";
		Account account = Account.getInstance();
		AppPrefs appPrefs = new AppPrefs(ZendevoApplication.getInstance());
		int mode = appPrefs.getDateFormatMode(account.getUserName());
		if(mode == -1) {
			mode = 0;
		}
		if(mode == 1) {
			pattern = "dd/MM/yyyy";
		} else if(mode == 2) {
			pattern = "MM/dd/yyyy";
		}
		return pattern;
	}

	//获取手机存储相册的路径
	public static String getDeviceDirectory(Device device) {
		String directory = null;
		// 检查是否有SD卡
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			directory = String.valueOf(getPicturesDirectory("/ZendevoApp/")) + File.separator + device.getMacAddr() + File.separator;
			FileUtil.makeDirs(directory);
		}
		return directory;
	}

}
