/*
 * Sets how long a camera share lasts, using a query built from the device id and expireTime. It
 * returns the number the server sends back in data.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;

public class SetCameraShareExpireTimeRequest extends Response2 {
    private HttpQueryBuilder request;

    public SetCameraShareExpireTimeRequest(String deviceId, int expireTime) {
        // The name passed to super is empty, unlike the named entities elsewhere.
        super("", 0, 0);
        request = ApiUrls.buildExpireTimeRequest(deviceId, expireTime);
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public Object getResponseValue(JSONObject data) {
        if (isSuccess(data)) {
            try {
                long mCurrenTime=0;
                // An accepted reply without data gives 0L. For {"data":1700} the result is the
                // Long 1700.
                if(!data.isNull("data")) {
                    mCurrenTime = data.getLong("data");
                }
                return mCurrenTime;
            }catch (Exception e){
                e.printStackTrace();
                LogUtil.logError("SetCameraShareExpiretimeEntity",e.getMessage());
            }
            return 0;

        }
        return null;
    }

    @Override
    public String getMethod() {
        // The method name is share-device.setup-expiretime.
        return "share-device.setup-expiretime";
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
