/*
 * Asks the server which cloud addresses to use for a push token and device address, and on success
 * stores them in static ApiUrls fields. The request comes from ApiUrls.buildFcmPushUrlRequest;
 * only its url is used, since getParams returns null.
 */
package app.request;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;

import java.util.Map;

import org.json.JSONObject;

public class GetCloudFcmUrlEntity extends Response2 {

    private HttpQueryBuilder request;


    /**
     * @param token 推送Token
     * @param macAddr 查询的设备mac
     */
    public GetCloudFcmUrlEntity(String token, String macAddr) {
        super("GetCloudFepPush", 0, 0);
        request = ApiUrls.buildFcmPushUrlRequest(token, macAddr);
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject jRoot) {
        LogUtil.logDebug("GetCloudFepPushEntity", "GetCloudFepPushEntity getResponseValue:" + jRoot.toString());
        if (Response2.isSuccess(jRoot)) {
            try {
                // A missing "data" object throws here and is logged, so the method returns null
                // and neither address is changed.
                JSONObject jData = jRoot.getJSONObject("data");
                // Each address is replaced only when its key is non-null; otherwise the earlier
                // static value stays in place for every other user of ApiUrls.
                if (!jData.isNull("url")) {
                    ApiUrls.cloudUrl = jData.getString("url");
                }
                if (!jData.isNull("securityUrl")) {
                    ApiUrls.storeBaseUrl = jData.getString("securityUrl");
                }
                return 0;
            } catch (Exception e) {
                LogUtil.logError("GetCloudFepPushEntity", e.getMessage());
            }
        }
        return null;
    }

    @Override
    public String getApiName() {
        return "push.get_fcm_url";
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
