/*
 * Cancels a family member invitation identified by an invitation code and a phone number. The
 * builder made in the constructor supplies both the URL and the parameters, and a successful reply
 * maps to 0, anything else to null.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

public class CancelShareUserRequest extends Response2 {
    private HttpQueryBuilder request;

    public CancelShareUserRequest(String invitationCode, String phone) {
        super("", 0, 0);
        // Both values go straight into the builder; neither is checked here.
        request = ApiUrls.removeFamilyMemberInvitation(invitationCode, phone);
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
        return "share-user.cancel";
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
