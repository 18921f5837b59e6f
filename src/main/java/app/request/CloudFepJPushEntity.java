/*
 * Fetches push-service addresses for a device and stores them in static fields of ApiUrls, so
 * later requests built through ApiUrls see the new values. The constructor builds the URL from the
 * device id and app id, and getParams returns null. parseResponse returns Integer 0 once data has
 * been read, and null on a failed reply or an exception.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.HttpQueryBuilder;
import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class CloudFepJPushEntity extends Response2 {
    private HttpQueryBuilder requestInfo;

    public CloudFepJPushEntity(String deviceId, String appid) {
        super("GetCloudFepJPush", 0, 0);
        this.requestInfo = ApiUrls.buildJpushUrlRequest(deviceId, appid);
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject responseJson) {
        LogUtil.logDebug("GetCloudFepJPushEntity", "GetCloudFepJPushEntity getResponseValue:" + responseJson.toString());
        if(Response2.isSuccess(responseJson)) {
            try {
                // A successful reply lacking a data object throws here and is caught, giving null.
                JSONObject data = responseJson.getJSONObject("data");
                if(!data.isNull("url")) {
                    // data.url is kept in ApiUrls.deviceId and data.securityUrl in
                    // ApiUrls.regionCode. A missing key leaves the previous static value in place.
                    ApiUrls.deviceId = data.getString("url");
                }

                if(!data.isNull("securityUrl")) {
                    ApiUrls.regionCode = data.getString("securityUrl");
                }

                return Integer.valueOf(0);
            } catch (Exception e) {
                LogUtil.logError("GetCloudFepJPushEntity", e.getMessage());
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public String getApiName() {
        return "push.get_jpush_url";
    }

    @Override
    public String getRequestUrl() {
        return this.requestInfo.url;
    }
}
