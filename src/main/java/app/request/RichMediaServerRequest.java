/*
 * Fetches the rich media server addresses for the given argument and stores them on the shared
 * Account. parseResponse checks the response's own "errorCode" field instead of calling isSuccess.
 * An empty code saves whichever addresses are present, queues a CloudServerSignRequest through
 * VolleyUtil and returns 0. Two specific codes are returned as numbers, and anything else yields
 * null.
 */
package app.request;

import android.text.TextUtils;

import com.zendevo.zendevo.entity.Account;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import api.VolleyUtil;
import app.log.LogUtil;

public class RichMediaServerRequest extends Response2 {
    private String url;

    @Override
    public Object parseResponse(JSONObject jSONObject) {
        try {
            if (jSONObject != null && !TextUtils.isEmpty(jSONObject.toString())) {
                // getString throws when "errorCode" is absent; the catch then yields null, so a
                // response without that field is never treated as success.
                String errorCode = jSONObject.getString("errorCode");
                if (TextUtils.isEmpty(errorCode)) {
                    String securityUrl = "";
                    String richMediaUrl;
                    if (!jSONObject.isNull("url")) {
                        richMediaUrl = jSONObject.getString("url");
                        Account.getInstance().setRichMediaUrl(richMediaUrl);
                    } else {
                        richMediaUrl = "";
                    }
                    // Each address is stored only when present, so a response missing one leaves
                    // the Account's earlier value in place.
                    if (!jSONObject.isNull("securityUrl")) {
                        securityUrl = jSONObject.getString("securityUrl");
                        Account.getInstance().setSecurityRichMediaUrl(securityUrl);
                    }
                    // Queues a follow-up request once the server addresses are known
                    CloudServerSignRequest followUpRequest = new CloudServerSignRequest();
                    VolleyUtil.getInstance().addRequest(VolleyUtil.createJsonRequest(null, followUpRequest).build());
                    LogUtil.logDebug("GetRichMediaServerEntity", "richMedia url=" + richMediaUrl + "\nsecurityUrl=" + securityUrl);
                    return Integer.valueOf(0);
                }
                // The checks use contains, so any code string that includes these digits matches.
                // Codes matching neither check fall through to null.
                if (errorCode.contains("40199")) {
                    return Integer.valueOf(40199);
                }
                if (errorCode.contains("40198")) {
                    return Integer.valueOf(40198);
                }
            }
        } catch (Exception e) {
            LogUtil.logError("GetRichMediaServerEntity", e.getMessage());
        }
        return null;
    }

    @Override
    public String getMethod() {
        return "push.getRichMediaServerInfo";
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    public RichMediaServerRequest(String str) {
        super("GetRichMediaServerEntity", 0, 0);
        this.url = ApiUrls.richMediaServerDomainUrl(str);
    }
}
