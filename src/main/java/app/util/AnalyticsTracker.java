/*
 * Sends Firebase Analytics events with a common parameter set. The user ID, camera count, a fixed
 * app version and the country are added when an Account instance exists. Five device and
 * cloud-service keys are set to "-1" when they are left empty. logCameraEvent first fills those
 * five keys from a Camera and its active cloud service, and the five methods at the end only
 * forward to it. The FirebaseAnalytics handle is static and is created once, by the private
 * constructor, on the first getInstance call.
 */
package app.util;

import android.os.Bundle;
import android.text.TextUtils;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.log.LogUtil;

public class AnalyticsTracker {
	
	/**
	 * Lazily created singleton, returned by getInstance.
	 */
	private volatile static AnalyticsTracker instance;
	/**
	 * 实例化 FirebaseAnalytics，使用FirebaseAnalytics发送事件
	 */
	private static FirebaseAnalytics analytics;
	private AnalyticsTracker(){
		// Uses the application instance as context, so the handle is not tied to any screen.
		analytics = FirebaseAnalytics.getInstance(ZendevoApplication.getInstance());
	}

	public static AnalyticsTracker getInstance(){
		// The tracker is built on the first call and reused after that.
		if(instance == null){
			instance = new AnalyticsTracker();
		}
		return instance;
	}

    public void logEvent(String eventName, Bundle param) {
        // A caller's Bundle is changed in place; a null one is replaced by a fresh Bundle.
        if (param == null) {
            param = new Bundle();
        }
        // The account keys are added only when Account.getInstance() is non-null. IPCAmount is the
        // current size of AppGlobals.cameras.
        if (Account.getInstance() != null) {
            param.putString("UserID", Account.getInstance().getUserId());
            param.putInt("IPCAmount", AppGlobals.cameras.size());
            param.putString("AppVersion", "5.3.27");
            param.putString("Country", Account.getInstance().getCountryCode());
        }
        // TextUtils.isEmpty is true for both a missing key and "". For example, a bundle with
        // DevicesType "X" keeps "X", while one without OrderType gets "-1".
        if (TextUtils.isEmpty(param.getString("DevicesType"))) {
            param.putString("DevicesType", "-1");
        }
        if (TextUtils.isEmpty(param.getString("OwnCloudService"))) {
            param.putString("OwnCloudService", "-1");
        }
        if (TextUtils.isEmpty(param.getString("CycleToPay"))) {
            param.putString("CycleToPay", "-1");
        }
        if (TextUtils.isEmpty(param.getString("OrderType"))) {
            param.putString("OrderType", "-1");
        }

        if (TextUtils.isEmpty(param.getString("OrderContent"))) {
            param.putString("OrderContent", "-1");
        }
        analytics.logEvent(eventName, param);
    }

	/**
	 * Camera values overwrite any caller-supplied values for the same keys. A null camera leaves
	 * only the caller's values and the "-1" defaults.
	 */
	public void logCameraEvent(String eventName, Bundle param, Camera camera){
		if(param == null){
			param = new Bundle();
		}
		if(Account.getInstance()!=null) {
			param.putString("UserID", Account.getInstance().getUserId());
			param.putInt("IPCAmount", AppGlobals.cameras.size());
			param.putString("AppVersion", "5.3.27");
			param.putString("Country", Account.getInstance().getCountryCode());
		}
		if(camera != null){
			param.putString("DevicesType",camera.getProductName());
			// Each cloud-service key is set only when getUsingCloudService() is non-null. When
			// that is null, or the getter returns null or "", the defaults below fill in "-1".
			if(camera.getUsingCloudService()!=null){
				param.putString("OwnCloudService",camera.getUsingCloudService().getCloudServiceStatus());
			}
			if(camera.getUsingCloudService()!=null){
				param.putString("CycleToPay",camera.getUsingCloudService().getIsRecurring());
			}
			if(camera.getUsingCloudService()!=null){
				param.putString("OrderType",camera.getUsingCloudService().getOrderType());
			}

			if(camera.getUsingCloudService()!=null){
				param.putString("OrderContent",camera.getUsingCloudService().getProductDesc());
			}
		}
		if(TextUtils.isEmpty(param.getString("DevicesType"))){
			param.putString("DevicesType", "-1");
		}
		if(TextUtils.isEmpty(param.getString("OwnCloudService"))){
			param.putString("OwnCloudService", "-1");
		}
		if(TextUtils.isEmpty(param.getString("CycleToPay"))){
			param.putString("CycleToPay", "-1");
		}
		if(TextUtils.isEmpty(param.getString("OrderType"))){
			param.putString("OrderType", "-1");
		}

		if(TextUtils.isEmpty(param.getString("OrderContent"))){
			param.putString("OrderContent", "-1");
		}
		// The event name is also written to the error log before it is sent.
		LogUtil.logError("",eventName);
		analytics.logEvent(eventName, param);
	}

	// Other names under which the screens log a camera event.
	public void logEvent(String eventName, Bundle param, Camera camera) {
		// Chosen when a Camera is passed. The two-argument logEvent above never reads camera data.
		logCameraEvent(eventName, param, camera);
	}

	public void track(String eventName, Bundle param, Camera camera) {
		logCameraEvent(eventName, param, camera);
	}

	public void trackEvent(String eventName, Bundle param, Camera camera) {
		logCameraEvent(eventName, param, camera);
	}

	public void trackDeviceEvent(String eventName, Bundle param, Camera camera) {
		logCameraEvent(eventName, param, camera);
	}

	public void onEvent(String eventName, Bundle param, Camera camera) {
		logCameraEvent(eventName, param, camera);
	}
}
