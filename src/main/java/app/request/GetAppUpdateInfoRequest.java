/*
 * Fetches the latest app version information and builds an AppVersionInfo from the reply's "data"
 * object. It also stores that object in AppGlobals.latestVersionInfo, so other code can read it
 * without this request. Absent or null fields fall back to empty strings and a forceUpdate of 0.
 */
package app.request;

import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.entity.AppVersionInfo;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class GetAppUpdateInfoRequest extends Response2 {
    private String url;

    public GetAppUpdateInfoRequest() {
        super("getAppUpdateInfo", 0, 0);
        url = ApiUrls.getAppUpdateInfoUrl();
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        LogUtil.logError("", resultJson.toString());

        if (isSuccess(resultJson) && !resultJson.isNull("data")) {
            try {
                JSONObject jsonData = resultJson.getJSONObject("data");
                // Defaults used when a key is missing or JSON null.
                String buildVersion = "";
                String packName = "";
                String releaseDate = "";
                int forceUpdate = 0;
                String title = "";
                String description = "";
                String downloadUri = "";

                if (!jsonData.isNull("buildVersion")) {
                    buildVersion = jsonData.getString("buildVersion");
                }

                if (!jsonData.isNull("packName")) {
                    packName = jsonData.getString("packName");
                }

                if (!jsonData.isNull("releaseDate")) {
                    releaseDate = jsonData.getString("releaseDate");
                }

                if (!jsonData.isNull("forceUpdate")) {
                    forceUpdate = jsonData.getInt("forceUpdate");
                }

                if (!jsonData.isNull("title")) {
                    title = jsonData.getString("title");
                }

                if (!jsonData.isNull("description")) {
                    description = jsonData.getString("description");
                }

                if (!jsonData.isNull("downloadUri")) {
                    downloadUri = jsonData.getString("downloadUri");
                }

                // Only forceUpdate == 1 counts as forced; 0, 2 or any other number gives false.
                AppVersionInfo avi = new AppVersionInfo(title, buildVersion, packName, description, releaseDate, 1 == forceUpdate, downloadUri);
                // The global changes only on a successful parse; any failure leaves the previous
                // value in place.
                AppGlobals.latestVersionInfo = avi;

                return avi;

            } catch (JSONException e) {
                // Only JSONException is caught, e.g. from a non-numeric forceUpdate; it is logged
                // and the method returns null.
                LogUtil.logError("", e.getMessage());
            }
        }

        return null;
    }

    @Override
    public String getApiName() {
        return "app_update.info";
    }

    @Override
    public String getUrl() {
        return url;
    }


}
