/*
 * Queries a device's defense delay time through a URL from ApiUrls with no parameters. It returns
 * the reply's data object, or null when the reply fails, when data is null, or when data is not an
 * object.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class DefenseDelayTimeEntity extends Response2 {

    private String url;
    private String tag = "QueryGwDefenseDelayTimeEntity";

    public DefenseDelayTimeEntity(String deviceId) {
        super("QueryGwDefenseDelayTimeEntity", 0, 0);
        this.url = ApiUrls.queryDefenseDelayTimeUrl(deviceId);
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject result) {
        if (!isSuccess(result)) {
            return null;
        }
        try {
            // Unlike AlarmCallsEntity, a null data field yields null rather than 0, so callers
            // cannot tell it apart from a failed reply.
            if (result.isNull("data"))
                return null;
            JSONObject json = result.getJSONObject("data");
            LogUtil.logDebug(tag, "result=" + json.toString());
            return json;
        } catch (Exception e) {
            LogUtil.logError(tag, e.getMessage());
        }
        return null;
    }

    @Override
    public String getApiName() {
        return "queryDefenseDelayTime";
    }

    @Override
    public String getUrl() {
        return this.url;
    }

}
