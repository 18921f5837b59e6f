/*
 * Sends a defense setting change for one sensor of a device, combining action, defense mode and
 * arm time into a single request built in the constructor. The outcome is judged from errorCode
 * instead of Response2.isSuccess. parseResponse returns 0 for success and null otherwise.
 */
package app.request;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

import android.text.TextUtils;

import java.util.Map;

import app.log.LogUtil;

import org.json.JSONObject;

public class SetDefenseSettingEntity extends Response2 {

    private String tag = "SetDefenseSettingEntity";

    private HttpQueryBuilder request;

    public SetDefenseSettingEntity(String uid, String sensorId, String action, int defenseMode, int armTime) {
        super("SetDefenseSettingEntity", 0, 0);
        request = ApiUrls.createSetDefenseSettingRequest(uid, sensorId, action, defenseMode, armTime);
    }

    @Override
    public String getMethod() {
        return "setDefenseSetting";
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
            // A null result or a non-empty errorCode returns null. A missing errorCode makes
            // getString throw, which is logged and also ends in null, so success needs an
            // errorCode key with an empty value.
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
