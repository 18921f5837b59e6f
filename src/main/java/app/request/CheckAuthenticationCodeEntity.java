/*
 * Submits a device id and authentication code through the request from
 * ApiUrls.createCheckAuthenticationCodeRequest. It reduces the reply to 0 on success or null
 * otherwise.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;

public class CheckAuthenticationCodeEntity extends Response2 {

	private HttpQueryBuilder requestInfo;
	private String tag = "CheckAuthenticationCodeSubdeviceEntity";

	public CheckAuthenticationCodeEntity(String deviceId, String authenticationCode) {
		super("CheckAuthenticationCodeSubdeviceEntity", 0, 0);

		this.requestInfo = ApiUrls.createCheckAuthenticationCodeRequest(deviceId, authenticationCode);
	}

	@Override
	public Map getParams() {
		return requestInfo.params;
	}

	@Override
	public Object parseResponse(JSONObject result) {
		// The raw reply is logged at error level before the success check, so failed replies are
		// logged as well.
		LogUtil.logError(tag, result.toString());
		if (!Response2.isSuccess(result))
			return null;
		return 0;
	}

	@Override
	public String getApiName() {
		return "check_authentication_code";
	}

	@Override
	public String getUrl() {
		return requestInfo.url;
	}

}
