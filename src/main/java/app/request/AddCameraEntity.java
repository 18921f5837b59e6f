/*
 * Builds an add-camera request from a Camera and a flag, both passed to
 * ApiUrls.buildAddCameraRequest. It exposes that request's URL and parameter map to Response2, and
 * turns the reply into the new camera's id string. The result is null when the reply is not a
 * success or has no data.id.
 */
package app.request;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;
import com.zendevo.zendevo.entity.Camera;

import java.util.Map;

import org.json.JSONObject;

public class AddCameraEntity extends Response2 {

    private HttpQueryBuilder requestInfo;

    public AddCameraEntity(Camera camera, boolean isOperateNvr) {
        super("AddCamera", 0, 0);
        requestInfo = ApiUrls.buildAddCameraRequest(camera,isOperateNvr);

    }

    @Override
    public Map getParams() {
        return requestInfo.params;
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        // resultJson must not be null, because toString is called on it before any check.
        LogUtil.logDebug("AddCameraEntity", "AddCameraEntity resultJson=" + resultJson.toString());
        if (Response2.isSuccess(resultJson)) {
            try {
                JSONObject resObj = resultJson.getJSONObject("data");
                // Any exception here, from a missing data object or a missing id key, is logged
                // and turns into null below.
                return resObj.getString("id");
            } catch (Exception e) {
                e.printStackTrace();
                String e1 = e.getMessage();
                LogUtil.logError("AddCameraEntity", e1);
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public String getApiName() {
        return "user_ipc_setting_v2_0.add";
    }

    @Override
    public String getUrl() {
        return requestInfo.url;
    }
}
