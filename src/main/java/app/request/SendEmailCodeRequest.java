/*
 * Sends an email-code request built by ApiUrls.buildSendEmailCodeRequest with the fixed value 9
 * and a null third argument. Success returns an empty string instead of 0, so callers tell success
 * from failure only by checking for null. Params and URL both come from that builder.
 */
package app.request;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

import java.util.Map;

import org.json.JSONObject;

/**
 * This entity is used for getting email verification code,when delete accout.
 */

public class SendEmailCodeRequest extends Response2 {
    private HttpQueryBuilder request;

    public SendEmailCodeRequest(String email) {
        super("delete_account", 0, 0);
        request = ApiUrls.buildSendEmailCodeRequest(9, email, null);
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public Object parseResponse(JSONObject result) {
        if (Response2.isSuccess(result)) {
            return "";
        } else {
            return null;
        }
    }

    @Override
    public String getApiName() {
        return "user.send_code_email_request";
    }

    @Override
    public String getRequestUrl() {
        return request.url;
    }
}
