/*
 * Tells the server that a popup was shown successfully. The popup id, serial number and camera are
 * folded by ApiUrls.buildPopupSuccessUrl into a URL, so getParams returns null and getApiName
 * gives null. The reply is reduced to 0 on success and null otherwise.
 */
package app.request;

import com.zendevo.zendevo.entity.Camera;

import api.ApiUrls;
import api.Response2;
import app.log.LogUtil;

import java.util.Map;

import org.json.JSONObject;

public class PopupSuccessEntity extends Response2 {
    private String url;

    public PopupSuccessEntity(int popupId, int serialNo, Camera camera) {
        super("PopupSuccessEntity", 0, 0);
        url = ApiUrls.buildPopupSuccessUrl(popupId, serialNo, camera);
    }

    @Override
    public Map getParams() {
        return null;
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        // resultJson must not be null, as it is logged before it is checked.
        LogUtil.logDebug("TAG", "result=" + resultJson.toString());
        if (Response2.isSuccess(resultJson)) {
            return 0;
        }
        // error return null
        return null;
    }

    @Override
    public String getApiName() {
        return null;
    }

    @Override
    public String getUrl() {
        return url;
    }
}
