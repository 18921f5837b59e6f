/*
 * Requests a sharing QR code for a device and a list of account ids, with a permission level and
 * an operation type, and returns the reply's data string or null.
 */
package app.request;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

import java.util.Map;

import org.json.JSONObject;

public class InviteGenQrCodeRequest extends Response2 {
    private String logTag = "InviteGenQrCodeEntity";
    private String url;

    public InviteGenQrCodeRequest(String deviceId, String accountIds, int permission, String optType) {
        super("", 0, 0);
        this.url = ApiUrls.invitationQrCodeUrl(deviceId, accountIds, permission, optType);
    }

    @Override
    public Map getHeaders() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        // The full reply is logged at error level on every call, before success is checked.
        LogUtil.logError(logTag, resultJson.toString());
        if (isSuccess(resultJson)) {
            try {
                // A missing data key throws; the exception is printed and logged, and the method
                // returns null, the same as for a failed reply.
                return resultJson.getString("data");
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.logError(logTag, e.getMessage());
            }
        }
        return null;
    }

    @Override
    public String getApiName() {
        return "share-device.genQrCode";
    }

    @Override
    public String getUrl() {
        return url;
    }
}
