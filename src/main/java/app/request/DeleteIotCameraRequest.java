/*
 * Deletes a device by MAC address and judges the reply by its errorCode field rather than by the
 * shared success check used elsewhere.
 */
package app.request;

import android.text.TextUtils;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;

/**
 * 删除物联网设备
 */
public class DeleteIotCameraRequest extends Response2 {
    private HttpQueryBuilder request;
    private String entityName = "DeleteIotCameraEntity";

    public DeleteIotCameraRequest(String mac) {
        super("DeleteCameraEntity", 0, 0);
        request = ApiUrls.deleteIotCamera(mac);
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public Object parseResponse(JSONObject result) {
        // A reply without an errorCode key makes getString throw; the catch logs it and the method
        // falls through to null.
        try {
            if (result != null && !TextUtils.isEmpty(result.toString())) {
                String errorCode = result.getString("errorCode");
                // An empty errorCode, or one containing "020041", counts as a completed delete and
                // yields 0; any other code yields null.
                if (TextUtils.isEmpty(errorCode) || errorCode.contains("020041")) {
                    return 0;
                }
            }
        } catch (Exception e) {
            LogUtil.logError(entityName,e.getMessage());
        }
        return null;
    }

    @Override
    public String getApiName() {
        return "iot_app.delete";
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
