/*
 * Sends a new user-tag value for an NVR to the server. When the reply succeeds, the same value is
 * copied into the local NVR through setHasusertag, so the object matches the server. A failed
 * reply leaves the NVR unchanged.
 */
package app.request;

import android.util.Log;

import com.zendevo.zendevo.entity.nvr.NVR;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

import java.util.Map;

import org.json.JSONObject;

public class UpdateUserTagForNvrEntity extends Response2 {

    /**
     * Shares its log tag text with the camera variant, so messages from both look alike.
     */
    private final String logTag = "UpdateUserTagEntity";

    private HttpQueryBuilder requestInfo;

    private NVR nvr;

    private int userTagValue;

    public UpdateUserTagForNvrEntity(NVR nvr, int userTagValue) {
        super("UpdateUserTagForNVREntity", 0, 0);
        this.userTagValue = userTagValue;
        // The NVR must not be null, as its id is read here. The value is sent as decimal text: 2
        // becomes "2".
        requestInfo = ApiUrls.updateNvrHasUserTag(nvr.getNVRId(), userTagValue + "");
        this.nvr = nvr;
    }

    @Override
    public Map getParams() {
        return requestInfo.params;
    }

    @Override
    public Object parseResponse(JSONObject resultJson) {
        if (Response2.isSuccess(resultJson)) {
            // Updated only after success, keeping the local value in step with the server.
            nvr.setHasusertag(userTagValue);
            Log.d(logTag, "UpdateUserTagEntity success");
            return 0;
        }
        Log.d(logTag, "UpdateUserTagEntity failed");
        return null;
    }

    @Override
    public String getApiName() {
        return "user_nvr.update_hasusertag";
    }

    @Override
    public String getUrl() {
        return requestInfo.url;
    }
}
