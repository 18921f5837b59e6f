/*
 * Queries the user's not-yet-active grants through a URL built when the field is initialized. It
 * reports only success or failure, 0 when Response2.isSuccess accepts the reply and null
 * otherwise, without reading any data.
 */
package app.request;

import java.util.Map;

import org.json.JSONObject;

import api.ApiUrls;
import api.Response2;

public class QueryUserNotGrantRequest extends Response2 {
	private String tag = "QueryUserNotActiveGrantEntity";

	private String url = ApiUrls.getNotActiveGrantDataUrl();

	public QueryUserNotGrantRequest() {
		super("QueryUserNotGrant", 0, 0);
	}

	@Override
	public Map getHeaders() {
		return null;
	}

	@Override
	public Object parseResponse( JSONObject resultJson ) {
		if (Response2.isSuccess(resultJson)) {
			return 0;
		}
		return null;
	}

	@Override
	public String getMethodName() {
		return "permission.query_user_not_active";
	}

	@Override
	public String getUrl() {
		return url;
	}

}
