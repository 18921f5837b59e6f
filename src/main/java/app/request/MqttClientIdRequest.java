/*
 * Requests the app's MQTT client id. getUrl returns the address that ApiUrls.getMqttAppClientId
 * gave at construction. parseResponse returns the reply's data field as a string, or null when the
 * call failed, data is null or reading it throws.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class MqttClientIdRequest extends Response2 {
    private String clientId;
    public MqttClientIdRequest() {
        super("mqttAppClientId", 0, 0);
        this.clientId = ApiUrls.getMqttAppClientId();
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject result) {
        // result is dereferenced here, before the success check.
        LogUtil.logDebug("TAG", "result="+result.toString());
        if (isSuccess(result) && !result.isNull("data")) {
            String data = null;
            try {
                data = result.getString("data");
                return data;
            } catch (Exception e) {

            }
        }
        return null;
    }

    @Override
    public String getApiName() {
        return "mqttAppClientId";
    }

    @Override
    public String getUrl() {
        return clientId;
    }
}
