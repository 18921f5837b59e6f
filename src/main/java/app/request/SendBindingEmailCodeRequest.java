/*
 * Asks the server to send a code for binding the given email address, using the builder from
 * ApiUrls.buildBindingEmailCodeRequest. Success gives 0 and anything else null. Params and URL
 * come from that one builder.
 */
package app.request;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;

import java.util.Map;

import org.json.JSONObject;

public class SendBindingEmailCodeRequest extends Response2 {
	private HttpQueryBuilder request;
	private String logTag = "SendCodeForBindingEmailEntity";

	public SendBindingEmailCodeRequest(String email) {
		super("SendCodeForBindingEmailEntity", 0, 0);
		request = ApiUrls.buildBindingEmailCodeRequest(email);
	}

	@Override
	public Map getParams() {
		return request.params;
	}

	@Override
	public Object parseResponse(JSONObject result) {
		if (Response2.isSuccess(result)) {
			return 0;
		} else {
			return null;
		}
	}

	@Override
	public String getApiName() {
		return "user.set_bind_relation";
	}

	@Override
	public String getRequestUrl() {
		return request.url;
	}

}
