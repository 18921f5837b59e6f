/*
 * Sends the prompt-word switch request for a device, given its type and id, using the builder's
 * URL and parameters. It returns 0 on success or null on failure.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;

public class SetPromptWordSwitchEntity extends Response2 {

	private HttpQueryBuilder requestInfo;

	public SetPromptWordSwitchEntity(int deviceType, String deviceId) {
		super("setPromptWordSwitch", 0, 0);

		this.requestInfo = ApiUrls.createSetPromptWordSwitchRequest(deviceType, deviceId);

	}

	@Override
	public Map getParams() {
		return requestInfo.params;
	}

	@Override
	public Object parseResponse(JSONObject result) {
		if (!Response2.isSuccess(result))
			return null;

		// Logging comes after the success check, so only accepted replies reach the debug log.
		LogUtil.logDebug("SetPromptWordSwitchEntity", "SetPromptWordSwitchEntity result=" + result);

		return 0;
	}

	@Override
	public String getApiName() {
		return "";
	}

	@Override
	public String getUrl() {
		return this.requestInfo.url;
	}

}
