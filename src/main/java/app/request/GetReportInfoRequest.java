/*
 * Fetches report info and, on success, returns the whole response object so the caller extracts
 * whatever fields it needs. A response that fails isSuccess yields null.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;

public class GetReportInfoRequest extends Response2 {
    private String url = ApiUrls.getReportInfoUrl();

    @Override
    public Object parseResponse(JSONObject jSONObject) {
        if (isSuccess(jSONObject)) {
            return jSONObject;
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
        return "get_report_info";
    }

    public GetReportInfoRequest() {
        super("get_report_info", 0, 0);
    }
}
