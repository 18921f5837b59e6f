/*
 * Registers the device and its push id with the push server, using a query built from the device
 * id, push id and app type. An accepted reply sets the application-wide fcmLoginSucc flag.
 */
package app.request;

import com.zendevo.zendevo.ZendevoApplication;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;

public class PushServerLoginRequest extends Response2 {
    private final String entityName = "PushServerLoginEntity";
    private HttpQueryBuilder request;

    public PushServerLoginRequest(String deviceId, String fcmId, String apptype) {
        super("PushServerLogin", 0, 0);
        request = ApiUrls.pushServerLogin(deviceId, fcmId, apptype);
    }

    @Override
    public Map getParams() {
        // Returns null instead of request.params, so only request.url from the builder is handed
        // out.
        return null;
    }

    @Override
    public Object getResponseValue(JSONObject data) {
        // The reply is logged at error level before the success check, so data must not be null.
        LogUtil.logError(entityName, "PushServerLoginEntity getResponseValue" + data.toString());
        if (isSuccess(data)) {
            //成功
            ZendevoApplication.fcmLoginSucc = true;
            return 0;
        }
        return null;
    }

    @Override
    public String getMethod() {
        // The method name is fcm_login, the counterpart of the logout request's method.
        return "fcm_login";
    }

    @Override
    public String getUrl() {
        return request.url;
    }

}
