/*
 * Sends one batch of user behavior messages together with a data UUID and a report type.
 * parseResponse returns 0 on success and null otherwise, without reading any data from the reply.
 */
package app.request;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

import java.util.Map;

import org.json.JSONObject;

public class ReportUserBehaviorBatchEntity extends Response2 {

    private HttpQueryBuilder request;
    private String entityName = "ReportUserBehaviorBatchEntity";

    /**
     * messages is passed to the URL builder as a single string; this class does not format it.
     */
    public ReportUserBehaviorBatchEntity(String dataUuid, String reportType, String messages){
        super("ReportUserBehaviorBatchEntity", 0, 0);
        request = ApiUrls.buildUserBehaviorReport(dataUuid, reportType, messages);
    }

    @Override
    public Object parseResponse(JSONObject response) {
        if (isSuccess(response)) {
            return 0;
        } else {
            return null;
        }
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public String getMethod() {
        return "user-behavior.batch_report_messages";
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
