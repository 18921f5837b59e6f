/*
 * Fetches activity data for a camera at a given position, using a url built by
 * ApiUrls.buildH5ActivityUrl. The caller receives the reply's data object itself.
 */
package app.request;

import com.zendevo.zendevo.entity.Camera;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class GetH5ActivityRequest extends Response2 {
    private String url;

    public GetH5ActivityRequest(Camera camera, int position) {
        super("getH5ActivityEntity", 0, 0);
        url = ApiUrls.buildH5ActivityUrl(camera, position);
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object getResponseValue(JSONObject data) {
        // Logs before the success check, so data must not be null.
        LogUtil.logDebug("TAG", "result=" + data.toString());
        if (isSuccess(data)) {
            try {
                // An accepted reply whose data is absent or JSON null gives null, the same as a
                // rejected reply. Data that is not an object throws, prints the stack trace, and
                // also ends in null.
                if (!data.isNull("data")) {
                    return data.getJSONObject("data");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public String getMethod() {
        // The method name is null here; only the url describes the call.
        return null;
    }


    @Override
    public String getUrl() {
        return url;
    }
}
