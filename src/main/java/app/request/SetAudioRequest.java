/*
 * Sets the audio type of one device through a query built from the device id and audioType. An
 * accepted reply is reduced to an empty string.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import android.util.Log;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

public class SetAudioRequest extends Response2 {
    private HttpQueryBuilder request;

    public SetAudioRequest(String deviceId, int audioType) {
        super("SetAudioEntity", 0, 0);
        request = ApiUrls.buildSetAudioRequest(deviceId,audioType);
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public Object getResponseValue(JSONObject data) {
        // The reply is logged at error level through android.util.Log before the check, so data
        // must not be null.
        Log.e("SetAudioEntity", data.toString());
        if (isSuccess(data)) {
            // Success is marked by an empty string rather than 0. Only null signals rejection.
            return "";
        }
        return null;
    }

    @Override
    public String getMethod() {
        // The method name is null here.
        return null;
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
