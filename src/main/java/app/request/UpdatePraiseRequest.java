/*
 * Updates a praise record by its integer id through a builder made in the constructor. getUrl and
 * getParams both read from that builder, and the reply maps to 0 on success or null on failure.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

public class UpdatePraiseRequest extends Response2 {
    private String entityName = "updatePraiseEntity";
    private HttpQueryBuilder request;

    public UpdatePraiseRequest(int praiseId) {
        super("updatePraiseEntity", 0, 0);
        request = ApiUrls.updatePraiseRequest(praiseId);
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
        return "adver.updatePraise";
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
