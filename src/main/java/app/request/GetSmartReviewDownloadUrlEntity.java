/*
 * Asks for a download address for one smart review file, identified by device id, file path and
 * start time, and returns the "secureUrl" string from the response.
 */
package app.request;

import android.text.TextUtils;

import api.ApiUrls;
import api.Response2;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSmartReviewDownloadUrlEntity extends Response2 {

    private final String url;

    public GetSmartReviewDownloadUrlEntity(String devId, String filePath, long startTime) {

        super("get_smart_review_download_url", 0, 0);
        url = ApiUrls.smartReviewDownloadUrl(devId, filePath, startTime);
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject jRoot) {
        // No isSuccess check is made: any non-null response carrying a non-null "secureUrl" yields
        // that string, and everything else yields null.
        if (jRoot != null && !TextUtils.isEmpty(jRoot.toString())) {
            if (!jRoot.isNull("secureUrl")) {
                try {
                    return jRoot.getString("secureUrl");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    @Override
    public String getApiName() {
        return "dailyreview.download";
    }

    @Override
    public String getUrl() {
        return url;
    }
}
