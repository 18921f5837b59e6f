package app.util;

import android.text.TextUtils;

import app.database.DatabaseQueries;
import app.prefs.AppPrefs;
import app.request.UpdateChannelListRequest;
import api.VolleyUtil;
import cn.jpush.android.api.JPushInterface;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.SmokeSensor;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.ellara.sdk.ipc.ProductAllInfo;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Semaphore;

public abstract class CommonUtils {/**
	 * 格式化日期
	 */
	public static String formatDate(String dateStr, String formatMode) {
		// The result stays empty when an input is empty or formatMode matches neither pattern.
		String result = "";
		if(TextUtils.isEmpty(dateStr) || TextUtils.isEmpty(formatMode)) {
			return result;
		}
		dateStr = dateStr.trim().replace("-", "");
		
		AppPrefs prefs = new AppPrefs(ZendevoApplication.getInstance());
		
		int formatModeValue = prefs.getDateFormatMode(Account.getInstance().getUserName());
		// -1 means no preference is stored. It, and any value other than 1 or 2, uses mode 0.
		if(formatModeValue == -1) {
			formatModeValue = 0;
		}
		
		switch (formatModeValue) {
		case 0:
		default:
			if("YYYY-MM-DD".equals(formatMode)) {
				// Dashes are stripped first, so the date must reduce to 8 characters; shorter
				// strings throw. Mode 0 gives YYYY/MM/DD for either input order.
				result = dateStr.substring(0, 4) + "/" + dateStr.substring(4, 6)
						+ "/" + dateStr.substring(6);
			} else if("MM-DD-YYYY".equals(formatMode)){
				result = dateStr.substring(4) + "/" + dateStr.substring(0, 2) + "/"
						+ dateStr.substring(2, 4);
			}

			break;
		case 1:
			if("YYYY-MM-DD".equals(formatMode)) {
				// Mode 1 gives DD/MM/YYYY for either input order.
				result = dateStr.substring(6) + "/" + dateStr.substring(4, 6)
						+ "/" + dateStr.substring(0, 4);
			} else if("MM-DD-YYYY".equals(formatMode)){
				result = dateStr.substring(2, 4) + "/" + dateStr.substring(0, 2) + "/"
						+ dateStr.substring(4);
			}
			
			break;
		case 2:
			if("YYYY-MM-DD".equals(formatMode)) {
				// Mode 2 gives MM/DD/YYYY for either input order.
				result = dateStr.substring(4, 6) + "/" + dateStr.substring(6)
						+ "/" + dateStr.substring(0, 4);
			} else if("MM-DD-YYYY".equals(formatMode)){
				result = dateStr.substring(0, 2) + "/" + dateStr.substring(2, 4) + "/"
						+ dateStr.substring(4);
			}
			
			break;
		}

		return result;
	}

	/**
	 * 根据id,在已加载的列表中匹配是否存在smokesensor
	 */
	public static SmokeSensor findSmokeSensorByUid(String uid) {
		if (!TextUtils.isEmpty(uid) && AppGlobals.userItems != null
				&& AppGlobals.userItems.size() > 0) {
			// Every element of userItems must be a SmokeSensor, or the loop throws
			// ClassCastException.
			for (SmokeSensor item : (ArrayList<SmokeSensor>) AppGlobals.userItems) {
				// The argument is upper-cased with Locale.US so that device locale casing rules
				// cannot change it. Stored uids must already be upper-case to match.
				if (item.getUid().equals(uid.toUpperCase(Locale.US))) {
					return item;
				}
			}
		}

		return null;
	}
	
	/**
	 * 判断camera是否支持宽动态
	 */
	public static boolean isWdrEnabled(Camera camera) {
		return camera != null && camera.getProductAllInfo() != null
				&& camera.getProductAllInfo().isEnableWdr == 1;
	}

	/**
	 * 判断nvr ipc channel是否支持全彩checkbox
	 */
	public static boolean isNvrChannelAutoFullColorEnabled(NVR nvr, int channel) {
		return nvr != null
				&& nvr.getNVRIPCInfo(channel) != null
				&& nvr.getNVRIPCInfo(channel).getProductAllInfo() != null
				&& nvr.getNVRIPCInfo(channel).getProductAllInfo().isAutoFullColorBackNightModeZendevo;
	}
	
	/**
	 * 判断camera是否支持红外侦测
	 */
	public static boolean isPirDetectEnabled(Camera camera) {
		return camera != null && camera.getProductAllInfo() != null
				&& camera.getProductAllInfo().isEnablePIRDetect == 1;
	}
	
	/**
	 * 判断nvr ipc是否具备变焦功能
	 */
	public static boolean isNvrChannelZoomSupported(NVR nvr, int channel) {
		return nvr != null
				&& nvr.getNVRIPCInfo(channel) != null
				&& nvr.getNVRIPCInfo(channel)
						.getProductAllInfo() != null
				&& 1 == nvr
						.getNVRIPCInfo(channel)
						.getProductAllInfo().zoomFlag;
	}

	/**
	 * 关闭推送相关
	 */
	public static void stopPushSafely(Semaphore semaphore) {
		// Only one of FCM or JPush is logged out, and the semaphore goes to that call.
		if (isComZone()) {
			logoutFcmServer(semaphore);
		} else {
			//停止jpush推送
			JPushInterface.stopPush(ZendevoApplication.getInstance());
			logoutJPushServer(semaphore);
		}
	}

	/**
	 * 收集基站mac地址并交给底层处理
	 */
	public static void sendStationMacs(ArrayList<BaseStation> list, String key){
		// A null list throws. An empty list still reaches deleteRedundantBpi.
		ArrayList<String> macsList=new ArrayList<String>();
		for (BaseStation baseStation : list){
			macsList.add(baseStation.getMacAddr());
		}
		DatabaseQueries.deleteRedundantBpi(macsList, key);
}

	/**
	 * 获取两个时间的时间差文字
	 * @param startTime 开始时间
	 * @param endTime   结束时间
	 * @return 解析失败时为null
	 */
	public static String getTimeDifferenceText(String startTime, String endTime) {
		String timeDifferenceText=null;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		try {
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
			Date date= formatter.parse(startTime);
			calendar.setTime(date);
			long minuend = date.getTime();
			long subtrahend = formatter.parse(endTime).getTime();
			long timeDifference = subtrahend-minuend;
			// Minutes and larger units are dropped, so a gap of 61.250 s gives "1秒250毫秒". If the
			// end is before the start, both parts come out negative.
			long milliSeconds=timeDifference%1000;
			long seconds=timeDifference/1000%60;
			timeDifferenceText = seconds+"秒"+milliSeconds+"毫秒";
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return timeDifferenceText;
	}

	/**
	 * 根据macAddr查找基站项
	 */
	public static BaseStation findBaseStationByMac(String macAddr) {
		if (AppGlobals.favoriteItems != null
				&& AppGlobals.favoriteItems.size() > 0
				&& !TextUtils.isEmpty(macAddr)) {
			for (BaseStation item : (ArrayList<BaseStation>) AppGlobals.favoriteItems) {
				// Unlike the uid lookup, MAC addresses match only with exactly the same case.
				if (item.getMacAddr().equals(macAddr)) {
					return item;
				}
			}
		}

		return null;
	}

	/**
	 * 解码出错
	 */
	public static boolean isDecryptError(String msg, int err) {
		// err is checked first, so msg is only read when err is 6. msg must not be null in that
		// case.
		return (6 == err && msg.equals("encryptData decrypt error!"));
	}

	/**
	 * 判断camera是否具备网络适配器
	 */
	public static boolean hasNetworkAdapter(Camera camera) {
		return camera != null && camera.getProductAllInfo() != null
				&& camera.getProductAllInfo().bNetworkAdapter;
	}

	/**
	 * 判断camera是否支持红外灵敏度
	 */
	public static boolean isPirSensitivityEnabled(Camera camera) {
		return camera != null && camera.getProductAllInfo() != null
				&& camera.getProductAllInfo().isEnablePIRSensitivity;
	}

	/**
	 * 判断camera是否支持变焦功能
	 */
	public static boolean hasZoomFlag(ProductAllInfo all) {
		// A null info counts as no zoom support.
		return null == all ? false : (1 == all.zoomFlag ? true : false);
	}
	/**
	 * 发送基站请求
	 */
	public static void sendStationRequest(BaseStation mBaseStation) {
		UpdateChannelListRequest reqild2 =new UpdateChannelListRequest(mBaseStation);
		VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, reqild2).getRequest());
	}
}
