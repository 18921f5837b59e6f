/*
 * Sends the user's do-not-disturb settings, built from a UserDisturbTimeInfo by ApiUrls, and
 * reports 0 on success or null on failure. It pairs with the request that reads the same settings
 * back.
 */
package app.request;

import com.zendevo.zendevo.entity.UserDisturbTimeInfo;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

public class ReportDisturbTimeRequest extends Response2{
    private HttpQueryBuilder request;

    public ReportDisturbTimeRequest(UserDisturbTimeInfo mUserDisturbInfo) {
        super("user.report_disturb_time", 0, 0);
        request = ApiUrls.reportDisturbTime(mUserDisturbInfo);
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public Object parseResponse(JSONObject result) {
        // Only the success check is used; nothing from the reply body reaches the caller.
        if (isSuccess(result)) {
            return 0;
        }
        return null;
    }

    @Override
    public String getApiName() {
        return "report_disturb_time";
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
