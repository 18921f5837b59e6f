/*
 * Fetches the id of the last user-behavior block and records it in AppGlobals.lastBehaviorBlockId,
 * returning it as a Long. A null or absent "data" counts as 0, and failed responses or JSON errors
 * yield null.
 */
package app.request;

import com.zendevo.zendevo.AppGlobals;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class LastBlockIdRequest extends Response2 {
    private String tag = "GetBehaviorLastBlockIdEntity";
    private String url = ApiUrls.buildLastBlockIdUrl();

    @Override
    public Object parseResponse(JSONObject jSONObject) {
        if (isSuccess(jSONObject)) {
            long j;
            LogUtil.logDebug(this.tag, "GetBehaviorLastBlockIdEntity getResponseValue=" + jSONObject);
            try {
                if (jSONObject.isNull("data")) {
                    j = 0;
                } else {
                    // The string form of "data" is parsed as a long, so "42" becomes
                    // 42L.
                    j = Long.parseLong(jSONObject.getString("data"));
                }
                AppGlobals.lastBehaviorBlockId = j;
                return Long.valueOf(j);
            } catch (JSONException e) {
                LogUtil.logError(this.tag, e.getMessage());
            }
        }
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
        return "user-behavior.get_last_blockId";
    }

    public LastBlockIdRequest() {
        super("GetBehaviorLastBlockIdEntity", 0, 0);
    }
}
