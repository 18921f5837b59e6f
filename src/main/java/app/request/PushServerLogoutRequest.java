/*
 * Unregisters the device and its push id from the push server. An accepted reply clears the
 * application-wide fcmLoginSucc flag that the login request sets.
 */
package app.request;

import com.zendevo.zendevo.ZendevoApplication;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;

public class PushServerLogoutRequest extends Response2 {
    private final String entityName = "PushServerLogoutEntity";
    private HttpQueryBuilder request;

    public PushServerLogoutRequest(String deviceId, String fcmId) {
        super("PushServerLogout", 0, 0);
        request = ApiUrls.pushServerLogout(deviceId, fcmId);
    }

    @Override
    public Map getParams() {
        // Returns null rather than request.params, so only the builder's url is used.
        return null;
    }

    @Override
    public Object getResponseValue(JSONObject data) {
        // Unlike the login request, a null reply is logged safely here. It still passes on to
        // isSuccess.
        if (data != null) {
            LogUtil.logDebug(entityName, "getResponseValue:" + data.toString());
        } else {
            LogUtil.logDebug(entityName, "getResponseValue:" + "null");
        }

        if (isSuccess(data)) {
            //成功
            ZendevoApplication.fcmLoginSucc = false;
            return 0;
        }
        return null;
    }

    @Override
    public String getMethod() {
        // The method name is fcm_logout, the counterpart of fcm_login.
        return "fcm_logout";
    }


    @Override
    public String getUrl() {
        return request.url;
    }
}
