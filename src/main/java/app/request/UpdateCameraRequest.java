/*
 * Sends a camera's settings as a modify request built from the Camera passed in, and reports 0
 * when the reply is a success or null otherwise.
 */
package app.request;

import com.zendevo.zendevo.entity.Camera;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;

public class UpdateCameraRequest extends Response2 {

	private HttpQueryBuilder request;
	private String tag = "UpdateCameraEntity";
	private Camera camera;

	@Override
	public Map getHeaders() {
		return request.params;
	}

	public UpdateCameraRequest(Camera camera) {
		super("UpdateCameraEntity", 0, 0);
		// Every request of this class passes an empty string as the second argument.
		this.request = ApiUrls.buildModifyDeviceRequest(camera, "");
		this.camera = camera;
	}

	@Override
	public Object parseResponse( JSONObject resultJson ) {
		// The raw reply is logged only when present; a null reply is still handed to
		// Response2.isSuccess unchanged.
		if (resultJson != null) {
			LogUtil.logError("", "UpdateCameraEntity" + resultJson.toString());
		}
		if (Response2.isSuccess(resultJson)) {
			return 0;
		}
		return null;
	}

	@Override
	public String getMethodName() {
		return "user_ipc_setting_v2_0.update";
	}

	@Override
	public String getUrl() {
		return request.url;
	}
}
