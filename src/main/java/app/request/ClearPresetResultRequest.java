/*
 * Clears a preset identified by the two constructor arguments, which are built into the request
 * URL.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class ClearPresetResultRequest extends Response2 {
    private String url;

    @Override
    public Object parseResponse(JSONObject jSONObject) {
        LogUtil.logDebug("TAG", "result=" + jSONObject.toString());
        // The isSuccess result does not affect the return value: parseResponse returns null for
        // every response it parses, and the outcome appears only in the debug log.
        isSuccess(jSONObject);
        return null;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public String getMethod() {
        return "user_ipc_setting_v3_0.preset.clear";
    }

    public ClearPresetResultRequest(String str, String str2) {
        super("ClearPresetResultEntity", 0, 0);
        this.url = ApiUrls.buildClearPresetUrl(str, str2);
    }
}
