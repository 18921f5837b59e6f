/*
 * Asks the server whether Crv support applies, stores the integer "data" on the shared Account and
 * returns it boxed.
 */
package app.request;

import com.zendevo.zendevo.entity.Account;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class CheckSupportCrvRequest extends Response2 {
    private String tag = "CheckSupportCrvEntity";
    private String url = ApiUrls.buildSupportCrvUrl();

    @Override
    public Object parseResponse(JSONObject jSONObject) {
        if (isSuccess(jSONObject)) {
            try {
                int i = jSONObject.getInt("data");
                Account.getInstance().setIsSupportCrv(i);
                return Integer.valueOf(i);
            } catch (Exception e) {
                LogUtil.logError(this.tag, e.getMessage());
                // A failure after a successful response, such as a missing or non-integer "data"
                // or an exception from Account, is logged and reported as 0. A returned 0 can
                // therefore be either a real value or an error, while a failed response yields
                // null.
                return Integer.valueOf(0);
            }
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
        return "location.ip_check_iscrv";
    }

    public CheckSupportCrvRequest() {
        super("checkSupportCrv", 0, 0);
    }
}
