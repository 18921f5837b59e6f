/*
 * Fetches server settings for an area code and stores them in the shared Account singleton. On
 * success the three strings under data go into Account, and the push base URL in ApiUrls is
 * refreshed from the account. Preferences are then written at once, and a database save is queued
 * on the shared executor. On failure, if a user id is known, the account is restored from the
 * database in the background instead, and the caller gets null either way.
 */
package app.request;

import android.text.TextUtils;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.AppGlobals;
import com.zendevo.zendevo.entity.Account;

import java.util.Map;

import org.json.JSONObject;

import api.HttpQueryBuilder;
import api.ApiUrls;
import api.Response2;
import app.database.DatabaseQueries;
import app.log.LogUtil;

public class CloudServerInfoRequest extends Response2 {
    private HttpQueryBuilder httpQueryBuilder;

    public CloudServerInfoRequest(String areaCode) {
        super("GetCloudServerInfo", 0, 0);
        this.httpQueryBuilder = ApiUrls.buildSecureServerInfoForAreaRequest(areaCode);
    }


    @Override
    public Map getHeaders() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject json) {
        LogUtil.logError("", "GetCloudServerInfoByAreaEntity resultJson" + json.toString());
        if (Response2.isSuccess(json)) {
            try {
                // A reply without a data object throws here, so nothing is written to Account and
                // null is returned.
                JSONObject dataObj = json.getJSONObject("data");
                String alexaUrl = "";
                if (!dataObj.isNull("alexaUrl")) {
                    alexaUrl = dataObj.getString("alexaUrl");
                }
                String securityAlexaUrl = "";
                if (!dataObj.isNull("securityAlexaUrl")) {
                    securityAlexaUrl = dataObj.getString("securityAlexaUrl");
                }
                String alexaTag = "";
                if (!dataObj.isNull("alexaTag")) {
                    alexaTag = dataObj.getString("alexaTag");
                }

                Account accountInfo = Account.getInstance();
                accountInfo.setAlexaUrl(alexaUrl);
                accountInfo.setSecurityAlexaUrl(securityAlexaUrl);
                accountInfo.setAlexaTag(alexaTag);
                // This runs after the three setters but reads Account.getUrl, which this method
                // does not set. The pushed base URL therefore reflects whatever URL the account
                // already held.
                ApiUrls.pushBaseUrl = accountInfo.getUrl();
                accountInfo.writeSharePreference(ZendevoApplication.getInstance());
                // The database save runs asynchronously, so it may finish after this method has
                // returned 0.
                AppGlobals.cachedExecutor.submit(new Runnable() {
                    public void run() {
                        DatabaseQueries.saveAccountInfo();
                    }
                });
                return 0;
            } catch (Exception ex) {
                LogUtil.logError("GetCloudServerInfoByAreaEntity", ex.getMessage());
                return null;
            }
        }else{
            if(!TextUtils.isEmpty(Account.getInstance().getUserId())){
                AppGlobals.cachedExecutor.submit(new Runnable() {
                    public void run() {
                        DatabaseQueries.restoreAccountInfo(Account.getInstance().getUserId());
                    }
                });
            }
        }
        return null;
    }

    @Override
    public String getApiName() {
        return "center.get_secure_serverInfo";
    }

    @Override
    public String getUrl() {
        return this.httpQueryBuilder.url;
    }
}
