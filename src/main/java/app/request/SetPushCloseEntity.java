/*
 * Sends the push-close request for one device id, using the URL and parameters from
 * ApiUrls.closePush. It returns 0 on success, or null when Response2.isSuccess rejects the reply.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;

public class SetPushCloseEntity extends Response2 {
	private HttpQueryBuilder requestInfo;
	private String tag = "SetPushCloseEntity";

	public SetPushCloseEntity(String deviceId) {
		super("SetPushCloseEntity", 0, 0);
		this.requestInfo = ApiUrls.closePush(deviceId);
	}

	@Override
	public Map getParams() {
		return requestInfo.params;
	}

	@Override
	public Object parseResponse(JSONObject result) {
		// The reply is logged before the success check, so rejected replies are recorded too.
		LogUtil.logDebug(tag, "SetPushCloseEntity getResponseValue=" + result.toString());
		if (!Response2.isSuccess(result))
			return null;

		return 0;
	}

	@Override
	public String getApiName() {
		return "push.close";
	}

	@Override
	public String getUrl() {
		return requestInfo.url;
	}

}
