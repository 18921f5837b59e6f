/*
 * Reports an integer type and state pair. Both go through ApiUrls.reportInfo into one builder
 * whose URL and parameters are returned by getUrl and getParams, and a successful reply gives 0,
 * otherwise null.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

public class ReportInfoRequest extends Response2 {
    private HttpQueryBuilder request;

    public ReportInfoRequest(int type, int state) {
        super("report_info", 0, 0);
        request = ApiUrls.reportInfo(type, state);
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public Object parseResponse(JSONObject result) {
        if (isSuccess(result)) {
            return 0;
        }
        return null;
    }

    @Override
    public String getApiName() {
        return "report_info";
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
