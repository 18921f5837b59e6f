/*
 * Turns the family-group device shield setting on or off from an int flag and returns whatever the
 * server puts in data.
 */
package app.request;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * 设置是否屏蔽亲情组中的设备
 */
public class UpdateFamilyMemberShieldRequest extends Response2 {
    private HttpQueryBuilder spec;
    private String logTag = "UpdateFamilyMemberShieldEntity";

    public UpdateFamilyMemberShieldRequest(int boolValue) {
        super("UpdateFamilyMemberShieldEntity", 0, 0);
        spec = ApiUrls.familyMemberShieldRequest(boolValue);
    }

    @Override
    public Map getHeaders() {
        return spec.params;
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        // The whole reply is logged with an empty tag before any check.
        LogUtil.logDebug("", "result=" + resultJson.toString());
        // Three outcomes with different types: the data string when present, Integer 0 when the
        // reply succeeds but data is null or unreadable, and null when the reply fails. Callers
        // must check the type before using the result.
        if (isSuccess(resultJson)) {
            try {
                if (!resultJson.isNull("data")) {
                    return resultJson.getString("data");
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.logError(logTag, e.getMessage());
            }
            return 0;
        } else {
            return null;
        }
    }

    @Override
    public String getApiName() {
        return "UpdateFamilyMemberShieldEntity";
    }

    @Override
    public String getUrl() {
        return spec.url;
    }
}
