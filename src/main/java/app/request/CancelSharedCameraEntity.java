/*
 * Sends a cancel-sharing request whose URL and parameters both come from
 * ApiUrls.cancelSharedCamera. It reports 0 on success, or null when Response2.isSuccess rejects
 * the reply.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

/**
 * 功能 ：删除共享设备
 */
public class CancelSharedCameraEntity extends Response2 {
    private HttpQueryBuilder requestInfo;

    public CancelSharedCameraEntity(String idJson) {
        super("", 0, 0);
        // The id argument is a JSON string passed straight to the builder, which supplies both the
        // URL and the parameter map.
        requestInfo = ApiUrls.cancelSharedCamera(idJson);
    }

    @Override
    public Map getParams() {
        return requestInfo.params;
    }

    @Override
    public Object parseResponse(JSONObject result) {
        if (!Response2.isSuccess(result))
            return null;
        return 0;
    }

    @Override
    public String getApiName() {
        return "share-device.cancel-sharedCamera";
    }

    @Override
    public String getUrl() {
        return requestInfo.url;
    }

}
