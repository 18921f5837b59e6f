/*
 * Sets the promotion popup switch to the given integer, which is sent through the URL and
 * parameters built by ApiUrls.createSwitchPopupRequest. The response body is not read: 0 means
 * isSuccess passed and null means it did not.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

public class SetPushPromotionSwitchRequest extends Response2 {
    private String tag = "SetPushPromotionSwitchEntity";
    private HttpQueryBuilder request;

    @Override
    public Map getParams() {
        return this.request.params;
    }

    @Override
    public Object parseResponse(JSONObject jSONObject) {
        if (isSuccess(jSONObject)) {
            return Integer.valueOf(0);
        }
        return null;
    }

    @Override
    public String getUrl() {
        return this.request.url;
    }

    @Override
    public String getMethod() {
        return "function_banlist.switch_popup";
    }

    public SetPushPromotionSwitchRequest(int i) {
        super("", 0, 0);
        this.request = ApiUrls.createSwitchPopupRequest(i);
    }
}
