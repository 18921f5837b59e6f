/*
 * Asks the server whether 24H support applies and stores the integer "data" on the shared Account.
 */
package app.request;

import com.zendevo.zendevo.entity.Account;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class CheckSupport24HRequest extends Response2 {
    private String tag = "CheckSupport24HEntity";
    private String url = ApiUrls.buildSupport24HUrl();

    @Override
    public Object parseResponse(JSONObject jSONObject) {
        if (isSuccess(jSONObject)) {
            try {
                Account.getInstance().setIsSupport24H(jSONObject.getInt("data"));
            } catch (Exception e) {
                LogUtil.logError(this.tag, e.getMessage());
            }
            // The result is 0 on every successful response, even when reading or storing "data"
            // failed. Callers learn only that the call passed isSuccess, not the stored value, and
            // failed responses yield null.
            return Integer.valueOf(0);
        }
        return null;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public String getMethod() {
        return "location.ip_location_check";
    }

    public CheckSupport24HRequest() {
        super("checkSupport24H", 0, 0);
    }
}
