/*
 * Asks for the smart review video URL for one device, region and time, and returns the secureUrl
 * string from the reply. It does not call isSuccess: any reply carrying secureUrl counts as a
 * result, and anything else gives null.
 */
package app.request;

import android.text.TextUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;

public class SmartReviewVideoUrlRequest extends Response2 {

    private final String url;

    public SmartReviewVideoUrlRequest(String deviceId, String regionCode, long time) {
        super("get_smart_review_video_url", 0, 0);
        url = ApiUrls.getSmartReviewVideoUrl(deviceId, regionCode, time);
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject jsonResult) {
        // A null or empty reply, or one without secureUrl, returns null without attempting a read.
        if (jsonResult != null && !TextUtils.isEmpty(jsonResult.toString()) && !jsonResult.isNull("secureUrl")) {
            try {
                return jsonResult.getString("secureUrl");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public String getApiName() {
        return "dailyreview.play";
    }

    @Override
    public String getUrl() {
        return url;
    }
}
