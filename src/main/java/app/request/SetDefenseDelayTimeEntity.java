/*
 * Sends a new defense delay time for a device, with the URL and parameters built once from the uid
 * and delayTime. Success is judged from the errorCode field, not from Response2.isSuccess, and
 * parseResponse returns 0 for success and null otherwise.
 */
package app.request;

import android.text.TextUtils;

import api.HttpQueryBuilder;
import api.ApiUrls;
import api.Response2;

import app.log.LogUtil;

import java.util.Map;

import org.json.JSONObject;

public class SetDefenseDelayTimeEntity extends Response2 {

    private String tag = "SetDefenseDelayTimeEntity";

    private HttpQueryBuilder request;

    public SetDefenseDelayTimeEntity(String uid, int delayTime) {
        super("SetDefenseDelayTimeEntity", 0, 0);
        request = ApiUrls.setDefenseDelayTime(uid, delayTime);
    }

    @Override
    public String getMethod() {
        return "setDefenseDelayTime";
    }

    @Override
    public String getUrl() {
        return request.url;
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public Object parseResponse(JSONObject result) {
        try {
            // 0 comes back only when errorCode is present and empty. getString throws when the key
            // is absent, and the catch then returns null, as happens for a non-empty errorCode or
            // a null result.
            if (result == null || TextUtils.isEmpty(result.toString()) ||
                    !TextUtils.isEmpty(result.getString("errorCode"))) {
                return null;
            }
            return 0;
        } catch (Exception e) {
            LogUtil.logError(tag, e.getMessage());
        }
        return null;
    }
}
