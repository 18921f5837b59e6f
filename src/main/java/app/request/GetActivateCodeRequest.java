/*
 * Asks the server to generate a reset-password code for the given account. The query comes from
 * ApiUrls.createGenResetPwdCodeRequest, and the reply is reduced to 0 or null.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

public class GetActivateCodeRequest extends Response2 {
    private String entityName = "GetActivateCodeEntity";
    private HttpQueryBuilder request;

    public GetActivateCodeRequest(String acount) {
        super("GetActivateCodeEntity", 0, 0);
        request = ApiUrls.createGenResetPwdCodeRequest(acount);
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public Object getResponseValue(JSONObject data) {
        // The code itself is not read from the reply; success only tells the caller that
        // generation was accepted.
        if (isSuccess(data)) {
            return 0;
        }
        return null;
    }

    @Override
    public String getMethod() {
        return "user.gen_resetpwd_code";
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
