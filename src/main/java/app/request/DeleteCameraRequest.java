/*
 * Requests removal of a device by uid and judges the reply by its errorCode field rather than by
 * Response2.isSuccess. getHeaders and getUrl both read the query built in the constructor.
 */
package app.request;

import android.text.TextUtils;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;

public class DeleteCameraRequest extends Response2 {

	private HttpQueryBuilder request;
	private String tag = "DeleteCameraEntity";

	@Override
	public Map getHeaders() {
		return request.params;
	}

	public DeleteCameraRequest(String uid) {
		super("DeleteCameraEntity", 0, 0);
		this.request = ApiUrls.buildDeleteDeviceRequest(uid);
	}

	@Override
	public Object parseResponse( JSONObject resultJson ) {
		try {
			// The result is 0 when errorCode is empty or contains 020041. A missing errorCode key
			// makes getString throw, which is logged and gives null, as does any other code.
			if (resultJson != null && !TextUtils.isEmpty(resultJson.toString())) {
				String errorCode = resultJson.getString("errorCode");
				if (TextUtils.isEmpty(errorCode) || errorCode.contains("020041")) {
					return 0;
				}
			}
		} catch (Exception e) {
			LogUtil.logError(tag, e.getMessage());
		}
		return null;
	}

	@Override
	public String getMethodName() {
		return "user_ipc_setting.del";
	}

	@Override
	public String getUrl() {
		return request.url;
	}
}
