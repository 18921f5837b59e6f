/*
 * Wraps the delete_account_delay call, which takes no arguments. ApiUrls supplies the URL and
 * parameter map, and getHeaders returns that map. parseResponse logs every reply, then maps
 * success to 0 and anything else to null.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.HttpQueryBuilder;
import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

public class DeleteAccountDelayRequest extends Response2 {
    private String entityName = "DeleteAccountDelayEntity";
    private HttpQueryBuilder httpQueryBuilder;

    public DeleteAccountDelayRequest() {
        super("DeleteAccountDelayEntity", 0, 0);
        this.httpQueryBuilder = ApiUrls.createDeleteAccountDelayRequest();
    }

    @Override
    public Map getHeaders() {
        return this.httpQueryBuilder.params;
    }

    @Override
    public Object parseResponse(JSONObject json) {
        // This logs at error level whatever the outcome, so every reply body appears in the error
        // log.
        LogUtil.logError(entityName,json.toString());
        if (isSuccess(json)) {
            return 0;
        } else {
            return null;
        }
    }

    @Override
    public String getApiName() {
        return "delete_account_delay";
    }

    @Override
    public String getUrl() {
        return this.httpQueryBuilder.url;
    }
}
