/*
 * Reports whether a custom AI label was adopted for a record by passing the record id and adoption
 * value to ApiUrls.recordAiAdoption, which builds the URL and parameters. The result is 0 when
 * isSuccess accepts the reply and null otherwise.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.HttpQueryBuilder;
import api.ApiUrls;
import api.Response2;

/**
 * @Description:RecordCustomAIAdoptionEntity
 * @Function:上传自定义标签采纳信息
 */

public class RecordCustomAiAdoptionRequest extends Response2 {
    private String tag = "RecordCustomAIAdoptionEntity";

    private HttpQueryBuilder request;

    public RecordCustomAiAdoptionRequest(String apEcordId, String adoption) {
        // The same text serves as the superclass name and as the command returned by getCommand.
        super("record_ai_adoption_v2", 0, 0);
        request = ApiUrls.recordAiAdoption(apEcordId, adoption);
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public Object parseResponse(JSONObject json) {
        Object obj = null;
        if (isSuccess(json)) {
            obj = 0;
        }
        return obj;
    }

    @Override
    public String getCommand() {
        return "record_ai_adoption_v2";
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
