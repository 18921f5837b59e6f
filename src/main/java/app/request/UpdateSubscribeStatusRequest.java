/*
 * Sends an edm subscription flag, on or off, for an account through
 * ApiUrls.updateEdmSubscribeRequest. An empty string means success and null means failure. Params
 * and URL both come from that builder.
 */
package app.request;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

import java.util.Map;

import org.json.JSONObject;

public class UpdateSubscribeStatusRequest extends Response2 {
	private HttpQueryBuilder request;

	public UpdateSubscribeStatusRequest(boolean isActive, String account) {
		super("UpdateSubscribeStatus", 0, 0);
		request = ApiUrls.updateEdmSubscribeRequest(isActive, account);
	}

	@Override
	public Map getParams() {
		return request.params;
	}

	@Override
	public Object parseResponse(JSONObject result) {
		if (Response2.isSuccess(result)) {
			return "";
		} else {
			return null;
		}
	}

	@Override
	public String getApiName() {
		return "user.update_edm_subscribe_status";
	}

	@Override
	public String getRequestUrl() {
		return request.url;
	}

}
