/*
 * Updates an authentication state for the given account. The constructor builds the query that
 * supplies the URL and the parameter map returned as headers, and the reply parses to 0 on success
 * or null otherwise.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.HttpQueryBuilder;
import api.Response2;
import app.log.LogUtil;

public class UpdateSubdeviceAuthStateRequest extends Response2 {

	private HttpQueryBuilder request;
	private String tag = "UpdateAuthenticationStateSubdeviceEntity";

	@Override
	public Map getHeaders() {
		return request.params;
	}

	public UpdateSubdeviceAuthStateRequest(String account) {
		super("UpdateAuthenticationStateSubdeviceEntity", 0, 0);
		this.request = ApiUrls.updateAuthenticationState(account);
	}

	@Override
	public Object parseResponse( JSONObject resultJson ) {
		// A null reply throws here, because toString is called before Response2.isSuccess sees the
		// reply.
		LogUtil.logError(tag, resultJson.toString());
		if (Response2.isSuccess(resultJson)) {
			return 0;
		}
		return null;
	}

	@Override
	public String getMethodName() {
		return "update_authentication_state";
	}

	@Override
	public String getUrl() {
		return request.url;
	}
}
