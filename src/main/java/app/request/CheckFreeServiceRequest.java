/*
 * Checks whether a free service is available for the given argument, which is built into the
 * request URL. On a successful response with a non-null "data" object, parseResponse copies seven
 * fields into a new Serialinfo. Missing or null string fields become null, and missing or null
 * integer fields become 0. A failed response, a null "data" or any JSON error yields null.
 */
package app.request;

import com.zendevo.zendevo.entity.basestation.Serialinfo;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;

public class CheckFreeServiceRequest extends Response2 {
    private String url;

    @Override
    public Object parseResponse(JSONObject jSONObject) {
        if (isSuccess(jSONObject)) {
            try {
                if (!jSONObject.isNull("data")) {
                    JSONObject data = jSONObject.getJSONObject("data");
                    // Each field is guarded by isNull, so a partial object still produces a
                    // Serialinfo. Only a field of the wrong type, such as a non-numeric
                    // "capacity", throws and discards the whole result.
                    String tradeOrderNo = !data.isNull("tradeOrderNo") ? data.getString("tradeOrderNo") : null;
                    String serialDesc = !data.isNull("serialDesc") ? data.getString("serialDesc") : null;
                    String grantValue = !data.isNull("grantValue") ? data.getString("grantValue") : null;
                    int channelCount = !data.isNull("channelCount") ? data.getInt("channelCount") : 0;
                    int serviceStatus = !data.isNull("serviceStatus") ? data.getInt("serviceStatus") : 0;
                    int capacity = !data.isNull("capacity") ? data.getInt("capacity") : 0;
                    int free = !data.isNull("free") ? data.getInt("free") : 0;
                    return new Serialinfo(tradeOrderNo, serialDesc, grantValue, channelCount, serviceStatus, capacity, free);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public String getMethod() {
        return "fcmall.check_bpi_free";
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    public CheckFreeServiceRequest(String str) {
        super("CheckFreeService", 0, 0);
        this.url = ApiUrls.buildCheckFreeBpiUrl(str);
    }
}
