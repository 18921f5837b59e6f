/*
 * Sends the message filter list in a POST body built by ApiUrls.messageFilterIntervalRequest.
 * Unlike the other requests here, it extends ApiCallSpec, and an accepted reply is reduced to 0.
 */
package app.request;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

import api.ApiCallSpec;
import api.ApiUrls;
import api.HttpPostBuilder;

/**
 * 更新消息过滤列表
 */
public class PutMessageFilterRequest extends ApiCallSpec {

    private String entityName = "PutMessageFilterEntity";
    /**
     * This class holds an HttpPostBuilder, while the other requests in this package hold query
     * builders or plain urls.
     */
    private HttpPostBuilder request;

    public PutMessageFilterRequest( ArrayList filterList) {
        super("PutMessageFilterEntity", 0, 0);
        request = ApiUrls.messageFilterIntervalRequest(filterList);
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public Object getResponseValue(JSONObject data) {
        // isSuccess is called through ApiCallSpec, and the reply body is not read.
        if (ApiCallSpec.isSuccess(data)) {
            return 0;
        }
        return null;
    }

    @Override
    public String getMethod() {
        // Returns an empty method name.
        return "";
    }


    @Override
    public String getUrl() {
        return request.url;
    }
}
