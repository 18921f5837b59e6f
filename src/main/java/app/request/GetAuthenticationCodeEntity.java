/*
 * Requests an authentication code using a builder from ApiUrls.authenticationCodeRequest, which
 * takes no arguments. The reply is only logged, and parseResponse returns 0 on success or null on
 * failure.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;

public class GetAuthenticationCodeEntity extends Response2 {

	private HttpQueryBuilder requestInfo;
	private String tag = "GetAuthenticationCodeSubdeviceEntity";

	public GetAuthenticationCodeEntity() {
		super("GetAuthenticationCodeSubdeviceEntity", 0, 0);
		this.requestInfo = ApiUrls.authenticationCodeRequest();
	}

	@Override
	public Map getParams() {
		return requestInfo.params;
	}

	@Override
	public Object parseResponse(JSONObject result) {
		LogUtil.logError(tag, result.toString());
		if (!Response2.isSuccess(result))
			return null;

		// No code is read from the reply, so the caller receives only the success outcome.
		return 0;
	}

	@Override
	public String getApiName() {
		return "get_authentication_code";
	}

	@Override
	public String getUrl() {
		return requestInfo.url;
	}

}
