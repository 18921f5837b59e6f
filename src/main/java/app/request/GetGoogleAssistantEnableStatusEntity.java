/*
 * Fetches whether the account's assistant link is enabled, saves that flag in the Account
 * singleton and its shared preferences, and returns it. The URL is built once in the constructor,
 * and no parameters are sent.
 */
package app.request;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.entity.Account;

import api.ApiUrls;
import api.Response2;

import app.log.LogUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetGoogleAssistantEnableStatusEntity extends Response2 {

    private String url;
    private String entityName = "GetGoogleAssistantEnableStatusEntity";

    public GetGoogleAssistantEnableStatusEntity() {
        super("GetGoogleAssistantEnableStatusEntity", 0, 0);
        url = ApiUrls.buildAlexaSkillStatusUrl();
    }

    @Override
    public Object parseResponse(JSONObject response) {
        LogUtil.logDebug(entityName, "result=" + response.toString());
        // Reads data as a boolean only on success with a non-null data field. Otherwise it returns
        // null and leaves the account as it was.
        if (isSuccess(response) && !response.isNull("data")) {
            boolean isGoogleAssistantLinkEnable = false;
            try {
                isGoogleAssistantLinkEnable = response.getBoolean("data");
                Account account = Account.getInstance();
                account.setGoogleAssistantLink(isGoogleAssistantLinkEnable);
                account.writeSharePreference(ZendevoApplication.getInstance());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return isGoogleAssistantLinkEnable;
        }
        return null;
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public String getMethod() {
        return "googleAssistant.enableStatus";
    }

    @Override
    public String getUrl() {
        return url;
    }
}
