/*
 * Sends a new password through the builder from ApiUrls.setPasswordRequest, and returns 0 on
 * success or null on failure.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;

public class SetPasswordEntity extends Response2 {
	private HttpQueryBuilder requestInfo;
	private String tag = "SetPasswordEntity";

	public SetPasswordEntity(String password) {
		super("SetPasswordEntity", 0, 0);
		this.requestInfo = ApiUrls.setPasswordRequest(password);
	}

	@Override
	public Map getParams() {
		return requestInfo.params;
	}

	@Override
	public Object parseResponse(JSONObject result) {
		// The whole reply is written to the error log before the success check.
		LogUtil.logError(tag, result.toString());
		if (!Response2.isSuccess(result))
			return null;
		return 0;
	}

	@Override
	public String getApiName() {
		return "user.set_password";
	}

	@Override
	public String getUrl() {
		return requestInfo.url;
	}

}
