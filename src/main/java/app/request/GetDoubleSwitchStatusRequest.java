/*
 * Reads the account's function switch states with a query carried by the URL only. It returns the
 * reply's "data" object unparsed, leaving the caller to read the individual switches.
 */
package app.request;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;

/**
 * 获取功能开关状态
 */
public class GetDoubleSwitchStatusRequest extends Response2 {
    private String key;
    private String entityName = "GetDoubleSwitchStatusEntity";

    public GetDoubleSwitchStatusRequest() {
        super("get_function_switch_status",0,0);
        key = ApiUrls.buildFunctionSwitchStatusUrl();
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject result) {
        if (isSuccess(result)) {
            try {
                // Null comes back on a failed reply and also when data is missing or is not an
                // object, so callers cannot tell these cases apart.
                if (!result.isNull("data")) {
                    return result.getJSONObject("data");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public String getApiName() {
        return "function_switch.get_function_switch_status";
    }

    @Override
    public String getUrl() {
        return key;
    }
}
