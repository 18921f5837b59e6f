/*
 * Sends a call for one user id and device MAC, using the URL and parameter map built by ApiUrls.
 * parseResponse logs the reply at debug level and returns 0 on success, null otherwise.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.HttpQueryBuilder;
import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class DelLabelsRequest extends Response2 {
    private HttpQueryBuilder httpQueryBuilder;


    public DelLabelsRequest( String uid,String mac) {
        super("DelLabelsEntity", 0, 0);
        this.httpQueryBuilder = ApiUrls.buildDeleteLabelsRequest(uid,mac);
    }


    @Override
    public Map getHeaders() {
        // The parameter map is returned as this request's headers.
        return this.httpQueryBuilder.params;
    }

    @Override
    public Object parseResponse(JSONObject json) {
        if (Response2.isSuccess(json)) {
            LogUtil.logDebug("DelLabelsEntity", "DelLabelsEntity result=" + json);
            return 0;
        } else {
            return null;
        }
    }

    @Override
    public String getApiName() {
        return "";
    }

    @Override
    public String getUrl() {
        return this.httpQueryBuilder.url;
    }
}
