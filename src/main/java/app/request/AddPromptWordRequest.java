/*
 * Wraps one server call keyed by a user id and a device MAC. The constructor gets a prebuilt query
 * from ApiUrls, and getUrl and getHeaders expose its URL and parameter map. parseResponse maps a
 * successful reply to 0 and anything else to null.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.HttpQueryBuilder;
import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class AddPromptWordRequest extends Response2 {
    private HttpQueryBuilder httpQueryBuilder;

    public AddPromptWordRequest( String uid,String mac) {
        super("addPromptWordEntity", 0, 0);
        this.httpQueryBuilder = ApiUrls.buildDeletePromptWordsRequest(uid,mac);
    }


    @Override
    public Map getHeaders() {
        // The query's parameter map is what this request reports as its headers.
        return this.httpQueryBuilder.params;
    }

    @Override
    public Object parseResponse(JSONObject json) {
        if (Response2.isSuccess(json)) {
            LogUtil.logDebug("delPromptWordEntity", "delPromptWordEntity result=" + json);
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
