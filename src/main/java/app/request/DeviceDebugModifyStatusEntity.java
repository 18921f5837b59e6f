/*
 * Sends a new firmware debug status for a camera and, once the server accepts it, mirrors that
 * status on the Camera object as an integer code. The status string given to the constructor is
 * used both to build the request and to pick the code in parseResponse.
 */
package app.request;

import com.zendevo.zendevo.entity.Camera;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

import app.log.LogUtil;

import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * 固件升级：维护升级状态
 */
public class DeviceDebugModifyStatusEntity extends Response2 {

    private HttpQueryBuilder request;
    private Camera camera;
    /**
     * Kept for parseResponse. It must be non-null, because it is upper-cased there.
     */
    private String status;

    public DeviceDebugModifyStatusEntity(Camera camera, String status) {

        super("deviceDebugModifyStatus", 0, 0);
        this.camera = camera;
        this.status = status;
        request = ApiUrls.buildModifyDebugStatusRequest(camera.getMacAddr(), status);
    }

    @Override
    public Object parseResponse(JSONObject response) {
        LogUtil.logDebug("DeviceDebugModifyStatusEntity", response != null ? response.toString() : "return json is null.");
        if (isSuccess(response)) {
            // Upper-casing with Locale.US makes the match case-insensitive without locale-specific
            // letter rules; for example "authorized" becomes "AUTHORIZED" and sets 1. The camera
            // changes only on success, and an unknown status sets -1.
            switch (status.toUpperCase(Locale.US)) {
                case "UNAUTHORIZED":
                    camera.setDebugStatus(0);
                    break;
                case "AUTHORIZED":
                    camera.setDebugStatus(1);
                    break;
                case "REJECTED":
                    camera.setDebugStatus(2);
                    break;
                case "CHECK_VERSION":
                    camera.setDebugStatus(3);
                    break;
                case "INIT":
                    camera.setDebugStatus(4);
                    break;
                case "ACCEPTED":
                    camera.setDebugStatus(5);
                    break;
                case "CHECK_ACCEPTED":
                    camera.setDebugStatus(6);
                    break;
                case "CHECK_INIT":
                    camera.setDebugStatus(7);
                    break;
                case "CLOSED":
                    camera.setDebugStatus(8);
                    break;
                case "FEEDBACK":
                    camera.setDebugStatus(9);
                    break;
                default:
                    camera.setDebugStatus(-1);
                    break;
            }
            return 0;
        }
        // A failed reply returns null and leaves the camera's debug status as it was.
        return null;
    }

    @Override
    public Map getParams() {
        return request.params;
    }

    @Override
    public String getMethod() {
        return "device_debug.app_modify_status";
    }

    @Override
    public String getUrl() {
        return request.url;
    }
}
