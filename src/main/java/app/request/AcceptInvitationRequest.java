/*
 * Sends an accept call for a family invitation code. The URL and parameters come from one builder
 * made in the constructor, and getUrl and getParams both read from it.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

public class AcceptInvitationRequest extends Response2 {
    private String entityName = "AcceptInvitationEntity";
    private HttpQueryBuilder request;

    /**
     * @param invitationCode 邀请码
     */
    public AcceptInvitationRequest(String invitationCode) {
        super("acceptInvitation", 0, 0);
        request = ApiUrls.acceptFamilyInvitation(invitationCode);
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public Object parseResponse(JSONObject result) {
        // A successful reply gives 0 and anything else gives null, so callers test for null rather
        // than reading a status.
        if (isSuccess(result)) {
            return 0;
        }
        return null;
    }

    @Override
    public String getApiName() {
        return "share-user.accept";
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
