/*
 * Builds the accept-by-QR-code call from an invite code in the constructor, then returns its URL
 * and parameters from that one builder. parseResponse turns the reply into 0 for success or null
 * for failure.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

/**
 * Accepts a device share invitation by QR code.
 */
public class AcceptInviteByQrCodeRequest extends Response2 {
    private String entityName = "AcceptInviteByQrCodeEntity";
    private HttpQueryBuilder request;

    public AcceptInviteByQrCodeRequest(String inviteCode) {
        super("AcceptInviteByQrCodeEntity", 0, 0);
        request = ApiUrls.acceptInvitationByQrCode(inviteCode);
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public Object parseResponse(JSONObject result) {
        // 0 only marks success; no data from the reply is read or returned.
        if (isSuccess(result)) {
            return 0;
        }
        return null;
    }

    @Override
    public String getApiName() {
        return "share-device.acceptByQrCode";
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
