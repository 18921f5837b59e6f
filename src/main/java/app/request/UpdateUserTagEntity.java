/*
 * Sends a new user-tag value for a camera to the server. When the reply succeeds, the same value
 * is written into the local Camera through setHasusertag, so the object matches the server. A
 * failed reply leaves the camera unchanged.
 */
package app.request;

import android.util.Log;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import com.zendevo.zendevo.entity.Camera;

import java.util.Map;

import org.json.JSONObject;

public class UpdateUserTagEntity extends Response2 {

    private final String logTag = "UpdateUserTagEntity";

    private HttpQueryBuilder requestInfo;

    private Camera camera;

    private int userTagValue;

    public UpdateUserTagEntity(Camera camera, int userTagValue) {
        super("", 0, 0);
        this.userTagValue = userTagValue;
        // The camera must not be null, since its id is read here. The value is sent as decimal
        // text: 1 becomes "1".
        requestInfo = ApiUrls.updateHasUserTagRequest(camera.getId(), userTagValue + "");
        this.camera = camera;
    }

    @Override
    public Map getParams() {
        return requestInfo.params;
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        if (Response2.isSuccess(resultJson)) {
            // Set only after success, so the local tag never runs ahead of the server.
            camera.setHasusertag(userTagValue);
            Log.d(logTag, "UpdateUserTagEntity success");
            return 0;
        }
        Log.d(logTag, "UpdateUserTagEntity failed");
        return null;
    }

    @Override
    public String getApiName() {
        return "user_ipc_setting_v2_0.update_hasusertag";
    }

    @Override
    public String getUrl() {
        return requestInfo.url;
    }
}
