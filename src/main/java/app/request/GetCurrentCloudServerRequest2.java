/*
 * Looks up the current cloud service for a continent code and turns the first qualifying record's
 * permission code into a number of hours. On a successful reply it scans data.recordList, skips
 * codes that do not start with "S", and converts the last dash-separated part into hours. On a
 * failed reply it queues a background restore of the stored account info when a user id is known.
 * Every path returns an Integer, and the result is 0 when nothing usable is found.
 */
package app.request;

import android.text.TextUtils;

import api.ApiUrls;
import api.Response2;
import app.database.DatabaseQueries;
import app.log.LogUtil;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.entity.Account;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetCurrentCloudServerRequest2 extends Response2 {
    private String logTag = "GetCurrentCloudServerEntity";
    private String url;

    public GetCurrentCloudServerRequest2(String continentCode) {
        super("getCurrentService", 0, 0);
        this.url = ApiUrls.getCurrentServiceUrl(continentCode);
    }

    @Override
    public Map getHeaders() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        if (isSuccess(resultJson)) {
            JSONArray recordList = null;
            try {
                JSONObject dataObj = resultJson.getJSONObject("data");
                if (!dataObj.isNull("recordList")) {
                    recordList = dataObj.getJSONArray("recordList");
                }
                // The loop returns on the first record that passes the filter below, so later
                // records are never examined.
                for (int index = 0; index < recordList.length(); index++) {
                    JSONObject serviceObj = recordList.getJSONObject(index);
                    String permissionCode = "";
                    if (!serviceObj.isNull("permissionCode")) {
                        permissionCode = serviceObj.getString("permissionCode");
                    }
                    // Only non-empty codes beginning with "S" get past this check.
                    if (TextUtils.isEmpty(permissionCode)
                            || permissionCode.startsWith("P")
                            || permissionCode.startsWith("A")
                            || !permissionCode.startsWith("S")) {
                        continue;
                    }
                    String[] arrays = permissionCode.split("-");
                    // Only the last dash-separated part counts, and it is upper-cased: "S-X-7days"
                    // gives "7DAYS", which the next branch turns into 7 * 24 = 168.
                    permissionCode = arrays[(arrays.length - 1)].toUpperCase();
                    if (permissionCode.contains("DAYS")) {
                        int days = Integer.parseInt(permissionCode.replace("DAYS", ""));
                        return 24 * days;
                    } else if (permissionCode.contains("HOURS")) {
                        return Integer.parseInt(permissionCode.replace("HOURS", ""));
                    }
                    // A suffix with neither DAYS nor HOURS ends the scan with 0 instead of trying
                    // the next record.
                    return 0;
                }
                return 0;
            } catch (Exception e) {
                LogUtil.logError(logTag, e.getMessage());
                return 0;
            }
        } else {

            // On a failed reply the account info is restored from the database on the shared
            // executor, but only when a user id is present; the method still returns 0 at once.
            if (!TextUtils.isEmpty(Account.getInstance().getUserId())) {
                AppGlobals.cachedExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        DatabaseQueries.restoreAccountInfo(Account.getInstance().getUserId());
                    }
                });
            }
        }
        return 0;
    }

    @Override
    public String getApiName() {
        return "fcmall.get_current_service";
    }

    @Override
    public String getUrl() {
        return this.url;
    }
}
