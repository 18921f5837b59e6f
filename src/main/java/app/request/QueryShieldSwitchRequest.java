/*
 * Reads a boolean switch from the server, with no parameters and an empty command name, and
 * returns it as a Boolean. A rejected reply, a null data field or a non-boolean data value all
 * give null. A null result therefore means the switch state was not read, not that it is false.
 */
package app.request;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;

public class QueryShieldSwitchRequest extends Response2 {
    private String tag = "GetqueryShieldSwitchEntity";

    private String url = ApiUrls.getShieldSwitchHideUrl();

    public QueryShieldSwitchRequest() {
        super("GetqueryShieldSwitchEntity",0,0);
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject json) {
        Object obj =null;
        if(isSuccess(json)){
            try {
                if(!json.isNull("data")) {
                    return json.getBoolean("data");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return obj;
    }

    @Override
    public String getCommand() {
        return "";
    }

    @Override
    public String getUrl() {
        return url;
    }
}
